// Stand-in for the Twitter Kit (not served): starts OAuthActivity for a result; an OK result with
// the token and secret extras becomes the active session, anything else is a failure.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public static final int REQUEST_CODE = 140;
    public static final String EXTRA_TOKEN = "tk";
    public static final String EXTRA_TOKEN_SECRET = "ts";

    private Callback<TwitterSession> callback;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        this.callback = callback;
        activity.startActivityForResult(new Intent(activity, OAuthActivity.class), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        Callback<TwitterSession> pending = callback;
        callback = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_TOKEN)
                && data.hasExtra(EXTRA_TOKEN_SECRET)) {
            // The session holds only the token and secret; the Twitter Kit's TwitterSession also
            // carries the user id and screen name, which this stub neither reads nor keeps.
            TwitterSession session = new TwitterSession(new TwitterAuthToken(
                    data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_TOKEN_SECRET)));
            Twitter.getSessionManager().setActiveSession(session);
            pending.success(new Result<>(session));
        } else {
            pending.failure(new TwitterException("Authorization failed, result code " + resultCode));
        }
    }
}
