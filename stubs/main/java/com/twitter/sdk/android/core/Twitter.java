// Stand-in for Twitter Kit (a sign-in and share service no reachable registry serves): called members
// only. Each initialize starts a new TwitterCore, with no session.
package com.twitter.sdk.android.core;

public class Twitter {

    public static void initialize(TwitterConfig config)
    {
        TwitterCore.instance = new TwitterCore();
    }
}
