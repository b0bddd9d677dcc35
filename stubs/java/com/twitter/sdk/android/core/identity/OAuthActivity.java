// Stand-in for the Twitter Kit's sign-in screen (not served; the sign-in is Twitter's):
// it cancels at once.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.os.Bundle;

public class OAuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
