// Stand-in for the AdColony ad SDK: a rewarded video. It plays at once, in full, when its zone is
// active and the ads are not paused; otherwise it is not shown.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {

    private final String zoneId;
    private AdColonyAdListener listener;

    public AdColonyV4VCAd(String zoneId)
    {
        this.zoneId = zoneId;
    }

    public AdColonyV4VCAd withListener(AdColonyAdListener listener)
    {
        this.listener = listener;
        return this;
    }

    public void show()
    {
        if (!AdColony.paused && AdColony.statusForZone(zoneId).equals("active")) {
            listener.onAdColonyAdStarted(this);
            for (AdColonyV4VCListener v4vc : AdColony.v4vcListeners) {
                v4vc.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
            }
            shown = true;
        }
        listener.onAdColonyAdAttemptFinished(this);
    }
}
