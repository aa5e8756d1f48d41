// Stand-in for Twitter Kit: the configuration and the sessions that Twitter.initialize set up.
package com.twitter.sdk.android.core;

public class TwitterCore {

    static TwitterCore instance;

    private final TwitterConfig config;
    private final SessionManager sessionManager = new SessionManager();

    TwitterCore(TwitterConfig config)
    {
        this.config = config;
    }

    public static TwitterCore getInstance()
    {
        return instance;
    }

    public SessionManager getSessionManager()
    {
        return sessionManager;
    }
}
