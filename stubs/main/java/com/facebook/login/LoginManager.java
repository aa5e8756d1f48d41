// Stand-in for the Facebook SDK: the login screen is started for a result; a RESULT_OK carrying
// EXTRA_USER_ID and EXTRA_TOKEN makes the current AccessToken.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_TOKEN = "access_token";
    public static final int REQUEST_CODE = 64100;

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance()
    {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback)
    {
        callbackManager.registerCallback(REQUEST_CODE, callback, data -> {
            String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
            if (userId == null || userId.isEmpty()) {
                throw new FacebookException("no user in the login result");
            }
            AccessToken accessToken = new AccessToken(data.getStringExtra(EXTRA_TOKEN), userId);
            AccessToken.setCurrentAccessToken(accessToken);
            return new LoginResult(accessToken);
        });
    }

    /**
     * No permission is checked here; the SDK throws a FacebookException for publish permissions.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions)
    {
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
