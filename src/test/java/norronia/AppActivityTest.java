package norronia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private ActivityController<AppActivity> app;
    private AppActivity activity;

    @Before
    public void start()
    {
        NativeSide.callbacks.clear();
        app = Robolectric.buildActivity(AppActivity.class).setup();
        activity = app.get();
    }

    private static void assertCallbacks(String... expected)
    {
        assertEquals(Arrays.asList(expected), NativeSide.callbacks);
    }

    private static void runMainLooper()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startSetsEveryBridgeGoingAndHandsOnResultsAndDestroy()
    {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage("norronia.app");
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(CRAdColony.checkAd(AppActivity.ADCOLONY_ZONE_ID));

        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertCallbacks("onTwitterSharePhotoCallback 1", "onInstagramSharePhotoCallback 1");

        NativeSide.callbacks.clear();
        OneStorePayment.startOneStorePayment("app", "item");
        shadowOf(Looper.getMainLooper()).runOneTask();
        app.pause().stop().destroy();
        runMainLooper();
        assertCallbacks();
    }

    @Test
    public void adsPauseAndResumeWithTheActivity()
    {
        app.pause();
        CRAdColony.showAd(AppActivity.ADCOLONY_ZONE_ID);
        app.resume();
        CRAdColony.showAd(AppActivity.ADCOLONY_ZONE_ID);
        assertCallbacks("nativeOnVideoCompleted false", "nativeOnVideoCompleted true");
    }
}
