/*
 * Starts the push registration service when Google Play Services is usable, and logs whether the
 * token reached the server when a local broadcast with action REGISTRATION_COMPLETE arrives.
 * checkPlayServices starts the service only after an availability check, and that check may show a
 * resolution dialog or finish the activity. registerReceiver and unRegisterReceiver share one
 * lazily built receiver and the isReceiverRegistered flag, so each registration should be paired
 * with one unregistration. The ad manager singleton is fetched once at construction and is used
 * only to show an interstitial on demand.
 */
package com.lorvoza.source.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lorvoza.source.Activity_Main;
import com.lorvoza.source.ads.InterstitialAdManager;
import com.lorvoza.source.utils.gcm.LorvoZaRegistrationIntentService;

/**
 * Service calls that must fire on application start
 * are managed here.
 */
public class AppStartServiceCallManager {

    private final Context context;
    /**
     * Stops registerReceiver from registering the same receiver twice; unRegisterReceiver sets it
     * back to false.
     */
    private boolean isReceiverRegistered;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private final InterstitialAdManager adManager;

    public AppStartServiceCallManager(Context context){
        this.context = context;
        adManager = InterstitialAdManager.getInstance(this.context);
    }

    public void checkPlayServices() {
        if (checkPlayServicesAvailability()) {
            Intent intent = new Intent(context, LorvoZaRegistrationIntentService.class);
            context.startService(intent);
        }
    }

    public void registerReceiver() {
        if (!isReceiverRegistered) {
            // The action string equals T.args.REGISTRATION_COMPLETE, so broadcasts sent under that
            // constant reach this receiver.
            LocalBroadcastManager.getInstance(context).registerReceiver(getBroadCastReceiver(), new IntentFilter("REGISTRATION_COMPLETE"));
            isReceiverRegistered = true;
        }
    }

    public void unRegisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(getBroadCastReceiver());
        isReceiverRegistered = false;
    }

    private boolean checkPlayServicesAvailability() {
        final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        // Precondition: context must be an Activity_Main here, or the cast throws
        // ClassCastException. A resolvable error shows the system dialog with request code
        // PLAY_SERVICES_RESOLUTION_REQUEST, an unresolvable one finishes the activity, and both
        // cases return false, so no service is started.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode))
                apiAvailability.getErrorDialog((Activity_Main) context, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            else {
                Log.i("SERVICE_CALL_GCM", "This device is not supported.");
                ((Activity_Main) context).finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Builds the receiver once and returns that same instance afterwards, because
     * LocalBroadcastManager unregisters by instance and a new object would not match the one that
     * was registered.
     */
    private BroadcastReceiver getBroadCastReceiver() {
        if (mRegistrationBroadcastReceiver == null) {

            mRegistrationBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    // The flag comes from default shared preferences and reads as false when the
                    // key is absent.
                    boolean sentToken = sharedPreferences.getBoolean(T.args.SENT_TOKEN_TO_SERVER, false);
                    Log.d("SERVICE_CALL_REGISTER", sentToken ? "token has been registered on gcm." : "token has not been registered on gcm.");
                }
            };
        }
        return mRegistrationBroadcastReceiver;
    }

    public void showInterstitialAd() {
        adManager.showAd();
    }
}
