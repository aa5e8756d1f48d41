// Stand-in for the Facebook SDK: the share screen is started for a result. Links can always be shared;
// photos only when the Facebook app is installed.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {

    public static final String ACTION_SHARE = "com.facebook.share.SHARE";
    public static final int REQUEST_CODE = 64101;

    private final Activity activity;

    public ShareDialog(Activity activity)
    {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback)
    {
        // Each success gives an empty Result, without the post id the SDK's Result carries.
        callbackManager.registerCallback(REQUEST_CODE, callback, data -> new Sharer.Result());
    }

    public static boolean canShow(Class<? extends ShareContent> contentType)
    {
        if (contentType == ShareLinkContent.class) {
            return true;
        }
        if (contentType != SharePhotoContent.class) {
            return false;
        }
        try {
            FacebookSdk.getApplicationContext().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void show(ShareContent content)
    {
        // Starts one Intent for any content, unlike the SDK's native-or-web choice.
        activity.startActivityForResult(new Intent(ACTION_SHARE).putExtras(content.toBundle()), REQUEST_CODE);
    }
}
