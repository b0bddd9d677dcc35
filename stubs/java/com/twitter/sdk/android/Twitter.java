// Stand-in for the Twitter Kit (not served): the Fabric kit holding the session manager.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterSession;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Twitter extends Kit {
    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    public Twitter(TwitterAuthConfig authConfig) {
    }

    /** The session manager of the Twitter kit last registered with Fabric.with. */
    public static SessionManager<TwitterSession> getSessionManager() {
        return Fabric.getKit(Twitter.class).sessionManager;
    }
}
