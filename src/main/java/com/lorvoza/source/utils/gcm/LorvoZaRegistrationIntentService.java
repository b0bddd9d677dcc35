package com.lorvoza.source.utils.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.lorvoza.source.ApplicationSocial;
import com.lorvoza.source.R;
import com.lorvoza.source.utils.T;

import java.io.IOException;

/**
 * Gets this device's GCM instance token and keeps it as NOTIFICATION_TOKEN, which every /init
 * sends. Started by LorvoZaInstanceIDListenerService and by the main screen's Play services check.
 */
public class LorvoZaRegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public LorvoZaRegistrationIntentService() {
        super(TAG);
    }

    /**
     * Runs on the service's worker thread. SENT_TOKEN_TO_SERVER goes to the default
     * SharedPreferences, where AppStartServiceCallManager's receiver reads it when the
     * REGISTRATION_COMPLETE broadcast arrives.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), "GCM");
            ApplicationSocial.getInstance().getPreferencesManager().saveStringValue(T.args.NOTIFICATION_TOKEN, token);
            sharedPreferences.edit().putBoolean(T.args.SENT_TOKEN_TO_SERVER, true).apply();
        } catch (IOException e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            sharedPreferences.edit().putBoolean(T.args.SENT_TOKEN_TO_SERVER, false).apply();
        }
        Intent registrationComplete = new Intent(T.args.REGISTRATION_COMPLETE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
