/*
 * Bridges Twitter Kit login, tweet composing and photo sharing to native callbacks. initialize
 * must run first: it stores the activity and creates the auth client, and both startTwitterLogin
 * and onActivityResult use that client. The two photo share methods launch the composer for a
 * result under separate request codes. The host activity has to forward its results to
 * onActivityResult, which maps each code back to the matching native share callback. Failures that
 * happen before the composer is launched report SHARE_FAILED at once, through the same callbacks.
 */
package norronia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

public class DWTwitter {

    static final String         LOG_TAG                     =   "dongwonlibrary_twitter";

    private static TwitterAuthClient _twitterAuthClient;
    private static Activity _activity;
    /**
     * These request codes are how onActivityResult tells the two photo flows apart. Any other
     * result the host forwards with the same value would also be reported as a share.
     */
    static final int TWITTER_SHARE_PHOTO_RESULT        = 38778;
    static final int TWITTER_SHARE_PHOTO_URL_RESULT    = 38779;

    /**
     * Result values passed to the two native share callbacks.
     */
    static final int SHARE_SUCCESS                        = 0;
    static final int SHARE_FAILED                       = 1;
    private static Intent TwitterIntent;

    public static void initialize(Activity appActivity, String consumerKey, String consumerSecret)
    {

        _activity = appActivity;
        TwitterAuthConfig authConfig = new TwitterAuthConfig( consumerKey, consumerSecret );
        TwitterConfig config = new TwitterConfig.Builder( _activity )
                .logger(new DefaultLogger(Log.DEBUG))
                .twitterAuthConfig(authConfig)
                .debug(true)
                .build();
        Twitter.initialize(config);
        // Created after Twitter.initialize. Login and onActivityResult both go through this single
        // instance.
        _twitterAuthClient = new TwitterAuthClient();
    }

    static native void onTwitterLoginCallback( boolean retCode, String message );
    static void startTwitterLogin()
    {
        // The login result reaches this callback only after onActivityResult forwards the activity
        // result to _twitterAuthClient. Success sends an empty message, and failure sends the
        // exception's message.
        _twitterAuthClient.authorize( _activity, new Callback<TwitterSession>()
        {
            @Override
            public void success( Result<TwitterSession> result ) {
                Log.d( LOG_TAG , result.data.toString() );
                onTwitterLoginCallback( true, "" );
            }

            @Override
            public void failure( TwitterException e ) {
                Log.d( LOG_TAG, "FAILED" );
                onTwitterLoginCallback( false, e.getMessage() );
            }
        } );
    }
    static void startTwitterMessage(String keyword)
    {
        Log.d( LOG_TAG, "startTwitterMessage : " + keyword );

        // A text-only tweet. No result is reported back to native code for it.
        TweetComposer.Builder builder = new TweetComposer.Builder(_activity)
                .text(keyword);
        builder.show();
    }
    static void startTwitterPhoto(String message, String imagepath, String saveForder)
    {
        Log.d( LOG_TAG, "startTwitterPhoto : " + message + ", path:" + imagepath);
            try {

                // The image is copied into a subfolder of the public Pictures directory under a
                // random UUID name, so each share makes a new file and never overwrites an earlier
                // one.
                File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/" + saveForder);
                path.mkdirs();
                File orginfile = new File(imagepath);
                File outfile = new File(path + "/" + UUID.randomUUID().toString() + ".png");

                // An IOException from the copy skips the composer and reports SHARE_FAILED.
                Platform.copy(orginfile, outfile);

                Uri bmpUri = Uri.fromFile(outfile);

                // The active session is passed as it is. isAuthorized uses the same lookup to
                // decide whether a user is logged in.
                final TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
                Intent intent = new ComposerActivity.Builder(_activity)
                        .session(session)
                        .image(bmpUri)
                        .text(message)
                        .hashtags("")
                        .createIntent();
                // The native callback fires later, when onActivityResult sees
                // TWITTER_SHARE_PHOTO_RESULT.
                _activity.startActivityForResult(intent, TWITTER_SHARE_PHOTO_RESULT);
            }
            catch (IOException e)
            {
                onTwitterSharePhotoCallback(SHARE_FAILED);
            }
    }


    static void startTwitterPhotoUrl(String message, String path)
    {
        Log.d( LOG_TAG, "startTwitterPhotoUrl : " +message + ", url : " + path );

        // A string that cannot be turned into a URL fails here, before any network access.
        URL url = ConvertToUrl(path);
        if (url == null)
        {
            onTwitterSharePhotoUrlCallback(SHARE_FAILED);
            return;
        }
        // The download runs on the calling thread, and try-with-resources closes the stream
        // whether or not the composer is launched.
        try (InputStream stream = url.openConnection().getInputStream())
        {
            Bitmap imagebitmap = BitmapFactory.decodeStream(stream);
            final TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
            Intent intent = new ComposerActivity.Builder(_activity)
                    .session(session)
                    .image(getImageUri(_activity, imagebitmap))
                    .text(message)
                    .hashtags("")
                    .createIntent();
            // The result returns with TWITTER_SHARE_PHOTO_URL_RESULT, which onActivityResult turns
            // into the photo URL callback.
            _activity.startActivityForResult(intent, TWITTER_SHARE_PHOTO_URL_RESULT);
        }
        catch (IOException e)
        {
            onTwitterSharePhotoUrlCallback(SHARE_FAILED);
        }
    }


    static URL ConvertToUrl(String urlString)
    {
        java.net.URL url = null;
        try
        {
            java.net.URL given = new java.net.URL(urlString);
            java.net.URI newUri = new java.net.URI(
                    given.getProtocol(), given.getUserInfo(),
                    given.getHost(), given.getPort(),
                    given.getPath(), given.getQuery(),
                    given.getRef());
            url = newUri.toURL();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return url;
    }

    static Uri getImageUri(Context inContext, Bitmap inImage) throws IOException {
        // A download that decodes to no image, or an image MediaStore does not store, is reported
        // as SHARE_FAILED by the caller's IOException catch.
        if (inImage == null) throw new IOException("not an image");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // The bitmap is stored in the device's image collection under the title "Title". The
        // returned content URI string becomes the image the composer attaches.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        if (path == null) throw new IOException("the image was not stored");
        return Uri.parse(path);
    }

    public static boolean isTwitterAppInstalled()
    {
        boolean installed;

        try
        {
            // The lookup throws NameNotFoundException when no package of that name is installed,
            // which maps to false.
            _activity.getPackageManager().getApplicationInfo("com.twitter.android", 0);
            installed = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            installed = false;
        }
        return installed;
    }
    static boolean isAuthorized()
    {
        // Logged in means only that an active session exists. Nothing about the session is checked
        // beyond that.
        final TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        return session != null;
    }

    public static void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Every result is forwarded to the auth client first, so login results reach
        // startTwitterLogin's callback. The two share codes are then checked.
        _twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        // resultCode is not examined, so any return from the composer, cancelled or not, is
        // reported as SHARE_SUCCESS.
        if (requestCode == TWITTER_SHARE_PHOTO_RESULT )
        {
            onTwitterSharePhotoCallback(SHARE_SUCCESS);
        }
        else if (requestCode == TWITTER_SHARE_PHOTO_URL_RESULT )
        {
            onTwitterSharePhotoUrlCallback(SHARE_SUCCESS);
        }
        // Any other request code, including a login result, is not a share and reports nothing.
    }

    public static native void onTwitterSharePhotoCallback(int result);
    public static native void onTwitterSharePhotoUrlCallback(int result);

}
