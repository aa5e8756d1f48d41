// Stand-in for Twitter Kit: the sessions that Twitter.initialize set up.
package com.twitter.sdk.android.core;

public class TwitterCore {

    static TwitterCore instance;

    private final SessionManager sessionManager = new SessionManager();

    public static TwitterCore getInstance()
    {
        return instance;
    }

    public SessionManager getSessionManager()
    {
        return sessionManager;
    }
}
