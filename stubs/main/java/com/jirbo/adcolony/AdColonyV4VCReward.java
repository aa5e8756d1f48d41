// Stand-in for the AdColony ad SDK: the reward for a watched video.
package com.jirbo.adcolony;

public class AdColonyV4VCReward {

    private final boolean success;

    AdColonyV4VCReward(boolean success)
    {
        this.success = success;
    }

    public boolean success()
    {
        return success;
    }
}
