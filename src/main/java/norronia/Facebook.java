/*
 * Bridges Facebook SDK login and the share dialog to native callbacks. initialize must run first:
 * it initialises the SDK, creates the CallbackManager and builds one ShareDialog whose callback
 * reports every share outcome. The host activity has to forward its results to onActivityResult,
 * and the CallbackManager then fires the registered login or share callback. isAuthorized,
 * getUserId and getToken read the current access token directly and need no callback.
 */
package norronia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

public class Facebook {

    private static final String     LOG_TAG                     =   "dongwonlibrary_facebook";


    /**
     * Login result codes 0 to 3 go to onFacebookLoginCallback. Share codes 0, 4 and 5 go to
     * onFacebookSharePhotoCallback, so the value 0 meaning success in both does not clash.
     */
    static final int                SUCCESS                     =   0;
    static final int                ALREADY_AUTHORIZED          =   2;
    static final int                ERROR                       =   3;
    static final int                USER_CANCELLED              =   1;
    static final int                SHARE_SUCCESS               =   0;
    static final int                SHARE_FAIL_WITH_ERROR       =   4;
    static final int                SHARE_CANCELLED             =   5;


    private static Activity _activity;


    private static ShareDialog _shareDialog;

    private static CallbackManager callbackManager;

    public static void initialize(Activity appActivity)
    {

        _activity = appActivity;

        FacebookSdk.sdkInitialize(_activity.getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        _shareDialog = new ShareDialog(_activity);

        // Registered once for the single dialog, so link shares as well as photo shares report
        // through onFacebookSharePhotoCallback.
        _shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                onFacebookSharePhotoCallback(SHARE_SUCCESS);
            }

            @Override
            public void onCancel() {
                onFacebookSharePhotoCallback(SHARE_CANCELLED);
            }
            @Override
            public void onError(FacebookException exception) {
                onFacebookSharePhotoCallback(SHARE_FAIL_WITH_ERROR);
            }
        });
    }


    public static void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Both the login callback and the share callback depend on this forwarding. Without it,
        // neither ever fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    static native void onFacebookLoginCallback( int retCode, String message );
    static native void onFacebookSharePhotoCallback( int retCode );

    static void startFacebookLogin()
    {
        Log.i( LOG_TAG, "startFacebookLogin" );

        // A token with a non-empty user id skips the login dialog and reports ALREADY_AUTHORIZED
        // at once.
        if( isAuthorized() )
        {
            Log.i( LOG_TAG, "startFacebookLogin : isAuthorized() == true" );
            onFacebookLoginCallback( ALREADY_AUTHORIZED, "" );
        }
        else
        {
            // A new login callback is registered on each login attempt. It fires once the activity
            // result is forwarded, and an error passes the exception's toString as the message.
            LoginManager.getInstance().registerCallback( callbackManager, new FacebookCallback<LoginResult>() {

                @Override
                public void onSuccess( LoginResult loginResult ) {
                    Log.i( LOG_TAG, "registerCallback : onSuccess() == true" );
                    onFacebookLoginCallback( SUCCESS, "" );
                }

                @Override
                public void onCancel() {
                    Log.i( LOG_TAG, "registerCallback : onCancel() == true" );
                    onFacebookLoginCallback( USER_CANCELLED, "" );
                }

                @Override
                public void onError( FacebookException exception ) {
                    Log.i( LOG_TAG, "registerCallback : onError() == true" );
                    onFacebookLoginCallback( ERROR, exception.toString() );
                }
            });

            // Login asks only for read permissions, here the public profile and the friend list.
            LoginManager.getInstance().logInWithReadPermissions( _activity, Arrays.asList( "public_profile", "user_friends" ) );
        }
    }

    static void startFacebookShare(String title,String description,String imgurl)
    {
        // When the dialog cannot show link content, nothing is displayed and no callback is sent.
        // Here imgurl becomes the shared link itself.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(title)
                    .setContentDescription(description)
                    .setContentUrl(Uri.parse(imgurl))
                    .build();
            _shareDialog.show(linkContent);
        }
    }
    static void startFacebookShareImage(String title,String description, String linkurl, String imgurl)
    {
        // Same as startFacebookShare, except that linkurl is the shared link and imgurl is
        // attached as its image.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(title)
                    .setContentDescription(description)
                    .setContentUrl(Uri.parse(linkurl))
                    .setImageUrl(Uri.parse(imgurl))
                    .build();
            _shareDialog.show(linkContent);
        }
    }
    static void startFacebookSharePhoto(String text, String path)
    {
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            // The photo is decoded from a local file path and shared as a bitmap with the text as
            // its caption.
            Bitmap image = BitmapFactory.decodeFile(path);
            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(image)
                    .setCaption(text)
                    .build();
            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();
            _shareDialog.show(content);
        }
        else
        {
            // Unlike the two link-share methods, photo sharing reports SHARE_FAIL_WITH_ERROR when
            // the dialog cannot show this content.
            onFacebookSharePhotoCallback(SHARE_FAIL_WITH_ERROR);
        }
    }

    public static boolean isFacebookAppInstalled()
    {
        boolean installed;

        try
        {
            _activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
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
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if( accessToken != null )
        {
            String userName = accessToken.getUserId();
            // A token whose user id is null or empty counts as not logged in.
            if( userName != null && !userName.isEmpty() )
                return true;
        }
        return false;
    }

    static String getUserId()
    {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if( accessToken != null )
            return accessToken.getUserId();
        // With no current token, an empty string is returned rather than null. getToken does the
        // same.
        return "";
    }

    static String getToken()
    {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if( accessToken != null )
            return accessToken.getToken();
        return "";
    }
}
