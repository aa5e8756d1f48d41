// Stand-in for Twitter Kit: the login screen is started for a result. A RESULT_OK carrying EXTRA_USER_ID
// becomes the active session and a success; anything else is a failure.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public static final String ACTION_AUTHORIZE = "com.twitter.sdk.android.AUTHORIZE";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_USER_NAME = "screen_name";
    public static final String EXTRA_TOKEN = "token";
    public static final int REQUEST_CODE = 38700;

    private Callback<TwitterSession> callback;

    /**
     * Twitter Kit checks that activity and callback are not null and opens the Twitter app or a
     * web login; this stub checks nothing and starts only an ACTION_AUTHORIZE Intent.
     */
    public void authorize(Activity activity, Callback<TwitterSession> callback)
    {
        this.callback = callback;
        activity.startActivityForResult(new Intent(ACTION_AUTHORIZE), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        Callback<TwitterSession> pending = callback;
        callback = null;
        String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
        if (resultCode != Activity.RESULT_OK) {
            pending.failure(new TwitterException("authorization cancelled"));
        } else if (userId == null || userId.isEmpty()) {
            pending.failure(new TwitterException("no user in the authorization result"));
        } else {
            TwitterSession session = new TwitterSession(userId, data.getStringExtra(EXTRA_USER_NAME), data.getStringExtra(EXTRA_TOKEN));
            TwitterCore.getInstance().getSessionManager().setActiveSession(session);
            pending.success(new Result<>(session));
        }
    }
}
