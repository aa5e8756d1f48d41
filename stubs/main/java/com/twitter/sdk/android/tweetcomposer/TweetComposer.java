// Stand-in for Twitter Kit: a tweet of text, shared through a text share Intent.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;

public class TweetComposer {

    public static class Builder {

        private final Context context;
        private String text;

        public Builder(Context context)
        {
            this.context = context;
        }

        public Builder text(String text)
        {
            this.text = text;
            return this;
        }

        public void show()
        {
            context.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
        }
    }
}
