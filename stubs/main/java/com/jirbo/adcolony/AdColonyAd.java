// Stand-in for the AdColony ad SDK: an ad, shown or not.
package com.jirbo.adcolony;

public class AdColonyAd {

    boolean shown;

    public boolean notShown()
    {
        return !shown;
    }
}
