/*
 * Wraps the AdColony SDK so native code can play rewarded video ads and learn whether one was
 * shown. initialize must run before anything else, because it configures the SDK and stores the
 * activity that onResume and showAd use. showAd first checks the zone's status on the caller's
 * thread, then builds and shows the ad on the UI thread, and reports the outcome through
 * nativeOnVideoCompleted.
 */
package norronia;

import android.app.Activity;
import android.util.Log;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

public class CRAdColony {

    /**
     * Set only by initialize. Until then it is null, and onResume and showAd depend on it.
     */
    private static Activity _activity;

    public static void initialize(Activity appActivity, String clientoptions, String appid, String... zoneIDs)
    {
        _activity = appActivity;
        AdColony.configure(appActivity, clientoptions, appid, zoneIDs);
        AdColony.addV4VCListener(_listener);
    }

    public static void onPause()
    {
        AdColony.pause();
    }
    public static void onResume()
    {
        // Resume needs the activity stored by initialize, while pause needs none.
        AdColony.resume(_activity);
    }

    static native void nativeOnVideoCompleted(boolean complete);

    static AdColonyV4VCListener _listener  = new AdColonyV4VCListener()
    {
        public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
            if (reward.success()) {
            }
        }
    };


    static boolean checkAd(String adZoneId)
    {
        String result =  AdColony.statusForZone(adZoneId);
        Log.i("AdColony.java : ", "checkAd result = " + result);
        // Only the exact status string "active" counts as ready, and any other status makes showAd
        // do nothing.
        return result.equals("active");
    }

    static void showAd(final String zoneID)
    {

        if(checkAd(zoneID) == true)
        {
            // Only creating and showing the ad is posted to the UI thread. If the zone is not
            // active, no callback is sent at all.
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdColonyV4VCAd ad = new AdColonyV4VCAd(zoneID);
                    ad.withListener(new AdColonyAdListener() {
                        @Override
                        public void onAdColonyAdStarted(AdColonyAd ad) {
                        }

                        @Override
                        public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
                            // True when the ad was shown.
                            nativeOnVideoCompleted(!ad.notShown());
                        }
                    });
                    ad.show();
                }
            });

        }
    }
}
