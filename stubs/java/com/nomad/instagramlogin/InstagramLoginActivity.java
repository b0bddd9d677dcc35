// Stand-in for the Instagram sign-in screen (not served; the sign-in is Instagram's): it cancels
// at once.
package com.nomad.instagramlogin;

import android.app.Activity;
import android.os.Bundle;

public class InstagramLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
