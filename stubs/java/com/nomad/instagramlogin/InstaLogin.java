// Stand-in for the Instagram login library (not served): starts InstagramLoginActivity for a
// result; an OK result carries the access token in the extra "token".
package com.nomad.instagramlogin;

import android.app.Activity;
import android.content.Intent;

public class InstaLogin {
    public static final int REQUEST_CODE = 38;

    private final Activity activity;

    public InstaLogin(Activity activity, String clientId, String clientSecret, String callbackUrl) {
        this.activity = activity;
    }

    public void login() {
        activity.startActivityForResult(new Intent(activity, InstagramLoginActivity.class), REQUEST_CODE);
    }
}
