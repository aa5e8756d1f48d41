// Stand-in for Twitter Kit: the tweet composer screen, and the Intent that opens it with a session,
// an image, a text and hashtags.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.twitter.sdk.android.core.TwitterSession;

public class ComposerActivity extends Activity {

    public static final String EXTRA_SESSION = "session";
    public static final String EXTRA_IMAGE = "image";
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_HASHTAGS = "hashtags";

    public static class Builder {

        private final Intent intent;

        public Builder(Context context)
        {
            intent = new Intent(context, ComposerActivity.class);
        }

        public Builder session(TwitterSession session)
        {
            intent.putExtra(EXTRA_SESSION, session);
            return this;
        }

        public Builder image(Uri image)
        {
            intent.putExtra(EXTRA_IMAGE, image);
            return this;
        }

        public Builder text(String text)
        {
            intent.putExtra(EXTRA_TEXT, text);
            return this;
        }

        public Builder hashtags(String... hashtags)
        {
            intent.putExtra(EXTRA_HASHTAGS, hashtags);
            return this;
        }

        /**
         * Twitter Kit throws IllegalStateException here when no session was set; this stub returns
         * the Intent whether or not one was given.
         */
        public Intent createIntent()
        {
            return intent;
        }
    }
}
