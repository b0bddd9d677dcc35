package com.lorvoza.source.utils.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class LorvoZaInstanceIDListenerService extends InstanceIDListenerService {

    /**
     * Called if InstanceID token is updated. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {
        // Fetch updated Instance ID token via the registration service.
        Intent intent = new Intent(this, LorvoZaRegistrationIntentService.class);
        startService(intent);
    }
}
