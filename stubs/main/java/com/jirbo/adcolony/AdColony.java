// Stand-in for the AdColony ad SDK (an ad service, not served by a reachable registry): called members only.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdColony {

    static final Set<String> zones = new HashSet<>();
    static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<>();
    static boolean paused;

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds)
    {
        zones.clear();
        zones.addAll(Arrays.asList(zoneIds));
        v4vcListeners.clear();
        paused = false;
    }

    public static void addV4VCListener(AdColonyV4VCListener listener)
    {
        v4vcListeners.add(listener);
    }

    public static void pause()
    {
        paused = true;
    }

    public static void resume(Activity activity)
    {
        paused = false;
    }

    public static String statusForZone(String zoneId)
    {
        // Only active or invalid here; the SDK also reports zones still loading or turned off.
        return zones.contains(zoneId) ? "active" : "invalid";
    }
}
