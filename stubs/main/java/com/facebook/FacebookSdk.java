// Stand-in for the Facebook SDK (a sign-in and share service whose SDK needs support libraries that
// no reachable registry serves): called members only. It keeps no login across starts.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    private static Context applicationContext;

    public static void sdkInitialize(Context context)
    {
        applicationContext = context;
        AccessToken.setCurrentAccessToken(null);
    }

    public static Context getApplicationContext()
    {
        return applicationContext;
    }
}
