// Stand-in for Twitter Kit: the log level it is set to.
package com.twitter.sdk.android.core;

public class DefaultLogger {

    private final int level;

    public DefaultLogger(int level)
    {
        this.level = level;
    }
}
