// Stand-in for Twitter Kit: the logger it is set to; nothing is logged here.
package com.twitter.sdk.android.core;

public class DefaultLogger {

    public DefaultLogger(int level)
    {
    }
}
