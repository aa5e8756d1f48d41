// The start: launches AppActivity under Robolectric and plays the game's native side once for each
// bridge, on a PNG it writes, answering each started screen as a user would. NativeSide prints each
// callback. Run it with: mvn -B test -Dtest=Example
package norronia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.login.LoginManager;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void playOnce() throws Exception
    {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        File png = writePng(activity);

        CRAdColony.showAd(AppActivity.ADCOLONY_ZONE_ID);

        Facebook.startFacebookLogin();
        answer(activity, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_USER_ID, "1001")
                .putExtra(LoginManager.EXTRA_TOKEN, "example-token"));

        DWTwitter.startTwitterLogin();
        answer(activity, Activity.RESULT_OK, new Intent().putExtra(TwitterAuthClient.EXTRA_USER_ID, "2002")
                .putExtra(TwitterAuthClient.EXTRA_USER_NAME, "example"));

        Instagram.sendInstagramPhoto(png.getPath(), "example");
        answer(activity, Activity.RESULT_OK, null);

        OneStorePayment.startOneStorePayment("example-app", "example-item");
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File writePng(Activity activity) throws IOException
    {
        File png = new File(activity.getCacheDir(), "example.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        return png;
    }

    static void answer(Activity activity, int resultCode, Intent data)
    {
        ShadowActivity screens = shadowOf(activity);
        screens.receiveResult(screens.getNextStartedActivityForResult().intent, resultCode, data);
    }
}
