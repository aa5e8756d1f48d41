// Stand-in for Twitter Kit: told of an outcome.
package com.twitter.sdk.android.core;

public interface Callback<T> {
    void success(Result<T> result);
    void failure(TwitterException exception);
}
