/*
 * Sets up every bridge once the Activity is created, with the keys and ids below, then forwards
 * events: screen results go to the Facebook, DWTwitter and Instagram bridges, pause and resume go
 * to CRAdColony, and destroy goes to OneStorePayment.
 */
package norronia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The game's Activity: sets every bridge going and hands its results and lifecycle on to them.
 */
public class AppActivity extends Activity {

    static final String TWITTER_CONSUMER_KEY        = "twitter-consumer-key";
    static final String TWITTER_CONSUMER_SECRET     = "twitter-consumer-secret";
    static final String ADCOLONY_CLIENT_OPTIONS     = "version:1.0,store:onestore";
    static final String ADCOLONY_APP_ID             = "adcolony-app-id";
    /**
     * The tests check and show ads with this id; an id that was not passed here shows nothing.
     */
    static final String ADCOLONY_ZONE_ID            = "adcolony-zone-id";
    static final boolean ONESTORE_DEBUG             = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Facebook.initialize(this);
        DWTwitter.initialize(this, TWITTER_CONSUMER_KEY, TWITTER_CONSUMER_SECRET);
        Instagram.initialize(this);
        CRAdColony.initialize(this, ADCOLONY_CLIENT_OPTIONS, ADCOLONY_APP_ID, ADCOLONY_ZONE_ID);
        OneStorePayment.initialize(this, ONESTORE_DEBUG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // All three bridges see every result; a result that none of them started, such as request
        // code 1, gives no callback.
        Facebook.onActivityResult(requestCode, resultCode, data);
        DWTwitter.onActivityResult(requestCode, resultCode, data);
        Instagram.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        CRAdColony.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        CRAdColony.onResume();
    }

    @Override
    protected void onDestroy()
    {
        // Runs before super.onDestroy; in the tests, a payment answer still pending at destroy
        // never reaches the game.
        OneStorePayment.destroy();
        super.onDestroy();
    }
}
