// Test helper: the result Facebook's sign-in screen (com.facebook.FacebookActivity) hands back on a
// device, built from the login request the SDK put in the intent it started.
package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;

public class FacebookSignIn {

    /** The data of a successful sign-in that grants the requested permissions with this token. */
    public static Intent result(Intent started, String token) {
        LoginClient.Request request = started.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken accessToken = new AccessToken(token, request.getApplicationId(), "user-1",
                request.getPermissions(), null, AccessTokenSource.WEB_VIEW, null, null);
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken));
    }
}
