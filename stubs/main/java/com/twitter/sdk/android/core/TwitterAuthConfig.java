// Stand-in for Twitter Kit: the app's consumer key and secret, which no stand-in sign-in checks.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {

    public TwitterAuthConfig(String consumerKey, String consumerSecret)
    {
    }
}
