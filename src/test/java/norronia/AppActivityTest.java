/*
 * Drives every bridge through the Activity under Robolectric and checks the strings the bridges
 * add to NativeSide.callbacks, in order. A typical test starts a login or share, reads the screen
 * it started, feeds a result code and Intent back through Example.answer, then compares the
 * callbacks. Payment answers are posted to the main looper, so those tests idle it first.
 */
package norronia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.facebook.login.LoginManager;
import com.skplanet.dodo.IapPlugin;
import com.skplanet.dodo.IapResponse;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private ActivityController<AppActivity> app;
    private AppActivity activity;

    @Before
    public void start()
    {
        // The list is static and outlives each test, so it is emptied before onCreate can add to
        // it.
        NativeSide.callbacks.clear();
        // setup runs create, start and resume, so onCreate sets every bridge going again for each
        // test.
        app = Robolectric.buildActivity(AppActivity.class).setup();
        activity = app.get();
    }

    private static void assertCallbacks(String... expected)
    {
        // The recorded strings must equal the expected ones as lists, so an extra or missing
        // callback fails.
        assertEquals(Arrays.asList(expected), NativeSide.callbacks);
    }

    private Intent nextScreen()
    {
        return shadowOf(activity).peekNextStartedActivityForResult().intent;
    }

    private void answer(int resultCode, Intent data)
    {
        Example.answer(activity, resultCode, data);
    }

    private static void runMainLooper()
    {
        // Runs every task already posted to the main looper, which is where the payment plugin
        // posts its answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void install(String packageName)
    {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Registers the package so lookups by name find it, such as the Facebook share check on
        // com.facebook.katana.
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void startSetsEveryBridgeGoingAndHandsOnResultsAndDestroy()
    {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage("norronia.app");
        // The manifest must make AppActivity the launch screen of norronia.app.
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(CRAdColony.checkAd(AppActivity.ADCOLONY_ZONE_ID));

        // Request code 1 belongs to none of the bridges, so nothing is reported.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertCallbacks();

        OneStorePayment.startOneStorePayment("app", "item");
        // runOneTask runs a single main-looper task and leaves later ones pending when the
        // Activity is destroyed; the idle afterwards shows that no payment answer arrives after
        // destroy.
        shadowOf(Looper.getMainLooper()).runOneTask();
        app.pause().stop().destroy();
        runMainLooper();
        assertCallbacks();
    }

    @Test
    public void rewardedVideoReportsCompletion()
    {
        CRAdColony.showAd(AppActivity.ADCOLONY_ZONE_ID);
        // The stub plays the whole video at once and rewards it, which is reported as true.
        assertCallbacks("nativeOnVideoCompleted true");
    }

    @Test
    public void unknownAdZoneShowsNothing()
    {
        // A zone not given to CRAdColony makes no callback at all, not even false.
        CRAdColony.showAd("unknown-zone");
        assertCallbacks();
    }

    @Test
    public void adsPauseAndResumeWithTheActivity()
    {
        app.pause();
        // While paused, the video is not shown and false is reported; after resume, the same call
        // plays.
        CRAdColony.showAd(AppActivity.ADCOLONY_ZONE_ID);
        app.resume();
        CRAdColony.showAd(AppActivity.ADCOLONY_ZONE_ID);
        assertCallbacks("nativeOnVideoCompleted false", "nativeOnVideoCompleted true");
    }

    private void facebookLogin(int resultCode, String userId)
    {
        Facebook.startFacebookLogin();
        // The token extra is always token-1; only the result code and user id vary between tests.
        answer(resultCode, new Intent().putExtra(LoginManager.EXTRA_USER_ID, userId).putExtra(LoginManager.EXTRA_TOKEN, "token-1"));
    }

    @Test
    public void facebookLoginSucceedsThenIsAlreadyAuthorized()
    {
        facebookLogin(Activity.RESULT_OK, "user-1");
        assertCallbacks("onFacebookLoginCallback 0,");

        // Already logged in, the second call reports code 2 at once without starting the login
        // screen.
        Facebook.startFacebookLogin();
        assertCallbacks("onFacebookLoginCallback 0,", "onFacebookLoginCallback 2,");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void facebookLoginCancelledOrWithoutUserFails()
    {
        facebookLogin(Activity.RESULT_CANCELED, "user-1");
        assertCallbacks("onFacebookLoginCallback 1,");
        // With no user id the login reader throws, so the failure arrives as code 3 followed by
        // the exception's toString, which is its class name and message.
        facebookLogin(Activity.RESULT_OK, null);
        assertCallbacks("onFacebookLoginCallback 1,", "onFacebookLoginCallback 3,com.facebook.FacebookException: no user in the login result");
        // Neither failure stores a token: a cancel skips the reader, and a missing user throws
        // before a token is made.
        assertFalse(Facebook.isAuthorized());
    }

    @Test
    public void facebookAccountIsEmptyUntilLogin()
    {
        assertFalse(Facebook.isAuthorized());
        assertEquals("", Facebook.getUserId());
        assertEquals("", Facebook.getToken());
        facebookLogin(Activity.RESULT_OK, "user-1");
        assertTrue(Facebook.isAuthorized());
        assertEquals("user-1", Facebook.getUserId());
        assertEquals("token-1", Facebook.getToken());
    }

    @Test
    public void facebookLinkShare()
    {
        Facebook.startFacebookShare("title", "description", "https://example.com/page");
        // The link's Uri travels as the url extra of the started share screen.
        assertEquals(Uri.parse("https://example.com/page"), nextScreen().getParcelableExtra("url"));
        answer(Activity.RESULT_OK, null);
        assertCallbacks("onFacebookSharePhotoCallback 0");
    }

    @Test
    public void facebookLinkShareWithImage()
    {
        Facebook.startFacebookShareImage("title", "description", "https://example.com/page", "https://example.com/a.png");
        assertEquals(Uri.parse("https://example.com/a.png"), nextScreen().getParcelableExtra("image_url"));
        answer(Activity.RESULT_OK, null);
        assertCallbacks("onFacebookSharePhotoCallback 0");
    }

    @Test
    public void facebookShareCancelled()
    {
        Facebook.startFacebookShare("title", "description", "https://example.com/page");
        answer(Activity.RESULT_CANCELED, null);
        assertCallbacks("onFacebookSharePhotoCallback 5");
    }

    @Test
    public void facebookPhotoShare() throws Exception
    {
        // The Facebook app must be installed, or the photo share cannot be shown.
        install("com.facebook.katana");
        Facebook.startFacebookSharePhoto("caption", Example.writePng(activity).getPath());
        assertEquals(Arrays.asList("caption"), nextScreen().getStringArrayListExtra("captions"));
        answer(Activity.RESULT_OK, null);
        assertCallbacks("onFacebookSharePhotoCallback 0");
    }

    @Test
    public void facebookPhotoShareWithoutFacebookAppFails() throws Exception
    {
        Facebook.startFacebookSharePhoto("caption", Example.writePng(activity).getPath());
        // Without the Facebook app, the share fails with code 4 and no screen starts.
        assertCallbacks("onFacebookSharePhotoCallback 4");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void installedChecks()
    {
        assertFalse(Facebook.isFacebookAppInstalled() || DWTwitter.isTwitterAppInstalled() || Instagram.canOpenInstagram());
        install("com.facebook.katana");
        install("com.twitter.android");
        install("com.instagram.android");
        assertTrue(Facebook.isFacebookAppInstalled() && DWTwitter.isTwitterAppInstalled() && Instagram.canOpenInstagram());
    }

    private void twitterLogin(int resultCode)
    {
        DWTwitter.startTwitterLogin();
        // The Twitter screen answers with user 42 named player; only the result code varies.
        answer(resultCode, new Intent().putExtra(TwitterAuthClient.EXTRA_USER_ID, "42").putExtra(TwitterAuthClient.EXTRA_USER_NAME, "player"));
    }

    @Test
    public void twitterLogin()
    {
        assertFalse(DWTwitter.isAuthorized());
        twitterLogin(Activity.RESULT_OK);
        assertCallbacks("onTwitterLoginCallback true,");
        assertTrue(DWTwitter.isAuthorized());
    }

    @Test
    public void twitterLoginCancelled()
    {
        twitterLogin(Activity.RESULT_CANCELED);
        assertCallbacks("onTwitterLoginCallback false,authorization cancelled");
        assertFalse(DWTwitter.isAuthorized());
    }

    @Test
    public void tweetText()
    {
        DWTwitter.startTwitterMessage("hello");
        // A text tweet is started without asking for a result, so the plain next started screen is
        // read.
        assertEquals("hello", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tweetPhotoFile() throws Exception
    {
        File png = Example.writePng(activity);
        DWTwitter.startTwitterPhoto("look", png.getPath(), "tweets");
        // The image Uri points at a file of the same length, placed in the public Pictures folder
        // under the subfolder named by the third argument.
        File copy = new File(((Uri) nextScreen().getParcelableExtra(ComposerActivity.EXTRA_IMAGE)).getPath());
        assertEquals(png.length(), copy.length());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/tweets"), copy.getParentFile());
        answer(Activity.RESULT_OK, null);
        assertCallbacks("onTwitterSharePhotoCallback 0");
    }

    @Test
    public void tweetMissingPhotoFileFails()
    {
        // A path that does not exist fails at once with code 1.
        DWTwitter.startTwitterPhoto("look", "/no/such.png", "tweets");
        assertCallbacks("onTwitterSharePhotoCallback 1");
    }

    @Test
    public void tweetPhotoUrl() throws Exception
    {
        DWTwitter.startTwitterPhotoUrl("look", Example.writePng(activity).toURI().toString());
        Uri image = nextScreen().getParcelableExtra(ComposerActivity.EXTRA_IMAGE);
        // A file URL reaches the composer as a content Uri.
        assertEquals("content", image.getScheme());
        answer(Activity.RESULT_OK, null);
        assertCallbacks("onTwitterSharePhotoUrlCallback 0");
    }

    @Test
    public void tweetBadPhotoUrlFails() throws Exception
    {
        DWTwitter.startTwitterPhotoUrl("look", "not a url");
        assertCallbacks("onTwitterSharePhotoUrlCallback 1");
        File text = new File(activity.getCacheDir(), "not-an-image.txt");
        Files.write(text.toPath(), "text".getBytes());
        // By default Robolectric decodes any bytes into a bitmap; with that turned off, the text
        // file fails to decode and gives code 1, like the malformed URL.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        DWTwitter.startTwitterPhotoUrl("look", text.toURI().toString());
        assertCallbacks("onTwitterSharePhotoUrlCallback 1", "onTwitterSharePhotoUrlCallback 1");
    }

    @Test
    public void instagramPhoto() throws Exception
    {
        File png = Example.writePng(activity);
        Instagram.sendInstagramPhoto(png.getPath(), "shares");
        // The started screen wraps the share Intent under EXTRA_INTENT, and its stream is a file
        // of the same length as the photo.
        Intent share = nextScreen().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri copy = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(png.length(), new File(copy.getPath()).length());
        answer(Activity.RESULT_OK, null);
        assertCallbacks("onInstagramSharePhotoCallback 0");
    }

    @Test
    public void instagramMissingPhotoFails()
    {
        Instagram.sendInstagramPhoto("/no/such.png", "shares");
        assertCallbacks("onInstagramSharePhotoCallback 1");
    }

    @Test
    public void oneStorePurchaseUnpaid()
    {
        OneStorePayment.startOneStorePayment("app", "item");
        runMainLooper();
        // The plugin answers unpaid with code 9000, so the bridge reports 3005, then 9000 and the
        // message: finishOneStorePayment 3005,9000,no payment was made for item.
        assertCallbacks("finishOneStorePayment 3005," + IapPlugin.UNPAID + ",no payment was made for item");
    }

    static final String PAID = "{\"result\":{\"code\":\"0000\",\"message\":\"paid\"}}";

    /** Makes the One Store stand-in's answer a paid one. */
    @Implements(IapResponse.class)
    public static class PaidIapResponse {
        /**
         * Replaces the response's content so the bridge receives PAID instead of the unpaid
         * answer.
         */
        @Implementation
        protected String getContentToString()
        {
            return PAID;
        }
    }

    @Test
    @Config(shadows = PaidIapResponse.class)
    public void oneStorePurchasePaid()
    {
        OneStorePayment.startOneStorePayment("app", "item");
        runMainLooper();
        // A paid purchase reports 0 followed by the whole JSON answer.
        assertCallbacks("finishOneStorePayment 0," + PAID);
    }

    @Test
    public void oneStorePurchaseWithoutProductCannotStart()
    {
        // The plugin refuses a request with an empty product_id, and the bridge reports 3001 with
        // an empty message.
        OneStorePayment.startOneStorePayment("app", "");
        runMainLooper();
        assertCallbacks("finishOneStorePayment 3001,");
    }
}
