// Stand-in for Twitter Kit: what Twitter.initialize is given.
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig {

    private final Builder builder;

    private TwitterConfig(Builder builder)
    {
        this.builder = builder;
    }

    public static class Builder {

        private final Context context;
        private DefaultLogger logger;
        private TwitterAuthConfig authConfig;
        private boolean debug;

        public Builder(Context context)
        {
            this.context = context;
        }

        public Builder logger(DefaultLogger logger)
        {
            this.logger = logger;
            return this;
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig)
        {
            this.authConfig = authConfig;
            return this;
        }

        public Builder debug(boolean debug)
        {
            this.debug = debug;
            return this;
        }

        public TwitterConfig build()
        {
            return new TwitterConfig(this);
        }
    }
}
