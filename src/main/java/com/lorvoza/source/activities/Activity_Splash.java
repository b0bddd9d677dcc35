/*
 * Launch screen that checks for a network connection and then chains two backend calls before
 * opening Activity_Main. The init call sends the device language, the device id and the stored
 * notification token. When it succeeds, payment packages are requested, and that response is
 * cached in ApplicationSocial before the main screen starts. Offline, a dialog that can't be
 * cancelled only lets the user close the screen, and a network error in either call shows a toast
 * and finishes.
 */
package com.lorvoza.source.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.lorvoza.source.Activity_Main;
import com.lorvoza.source.ApplicationSocial;
import com.lorvoza.source.R;
import com.lorvoza.source.models.AccountsResponseModel;
import com.lorvoza.source.models.PaymentPackagesResponeModel;
import com.lorvoza.source.network.Service;
import com.lorvoza.source.utils.DeviceInfoUtil;
import com.lorvoza.source.utils.SharedPreferencesManager;

import java.util.Locale;

public class Activity_Splash extends Activity {
    SharedPreferencesManager sharedPreferencesManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        sharedPreferencesManager = ApplicationSocial.getInstance().getPreferencesManager();
        if (isOnline()) {
            // The Facebook SDK is initialized only on the online path, before any backend call is
            // made.
            FacebookSdk.sdkInitialize(getApplicationContext());
            callAppInitService();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.err_internet))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setIcon(R.drawable.logo)
                    .setCancelable(false)
                    .show();
        }

    }

    public void callAppInitService() {
        String locale = Locale.getDefault().getLanguage();

        final String deviceToken = DeviceInfoUtil.getDeviceUDID(this);
        final String notificationToken = sharedPreferencesManager.getStringValue("NOTIFICATION_TOKEN");

        Service.service.init(locale, deviceToken, notificationToken, new Service.BaseCallBack<AccountsResponseModel>() {
            @Override
            public void onSuccess(String body, AccountsResponseModel loginResponse) {
                if (loginResponse.status) {

                    // Packages are requested only after init succeeds, so Activity_Main opens only
                    // when both responses report status true.
                    callPaymentPackagesService();
                    ApplicationSocial.getInstance().setAccountsResponseModel(loginResponse);

                } else {
                    // A false status only shows a toast, and the splash stays open.
                    Toast.makeText(Activity_Splash.this, "fail", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(String error) {
                Toast.makeText(Activity_Splash.this, error, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    public void callPaymentPackagesService() {


        final String deviceToken = DeviceInfoUtil.getDeviceUDID(this);


        Service.service.getPaymentPlans(deviceToken, new Service.BaseCallBack<PaymentPackagesResponeModel>() {
            @Override
            public void onSuccess(String body, PaymentPackagesResponeModel responseModel) {
                // The packages model is cached before the intent is sent, so Activity_Payment can
                // read it later from ApplicationSocial.
                if (responseModel.status) {
                    ApplicationSocial.getInstance().setPaymentPackagesResponeModel(responseModel);
                    Intent i = new Intent(Activity_Splash.this, Activity_Main.class);
                    startActivity(i);
                    // finish keeps the splash out of the back stack, so Back from the main screen
                    // does not return here.
                    finish();

                }

            }

            @Override
            public void onError(String error) {
                Toast.makeText(Activity_Splash.this, error, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }


    /**
     * Returns false when there is no active network; otherwise it reports whether that network is
     * connected or connecting, which says nothing about whether the server can be reached.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

}
