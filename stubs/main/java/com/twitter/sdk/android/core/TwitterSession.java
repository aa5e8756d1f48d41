// Stand-in for Twitter Kit: a logged-in user.
package com.twitter.sdk.android.core;

import java.io.Serializable;

/**
 * Twitter Kit's real constructor takes an auth token, a long user id and a name.
 */
public class TwitterSession implements Serializable {

    private final String userId;
    private final String userName;
    private final String token;

    public TwitterSession(String userId, String userName, String token)
    {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
    }

    @Override
    public String toString()
    {
        return "TwitterSession(" + userId + ", @" + userName + ")";
    }
}
