/*
 * Process-wide Application subclass that sets up image loading, multidex, preferences, crash
 * reporting and the Twitter kit when the process starts, then holds server responses in memory for
 * activities to share. Activities reach it through the static getInstance, which returns null
 * until onCreate has run. The splash screen stores the accounts and payment-package responses
 * here, and the payment screen reads them back. The models live only in memory, so they are gone
 * when the process dies and must be fetched again.
 */
package com.lorvoza.source;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvoza.source.models.AccountsResponseModel;
import com.lorvoza.source.models.PaymentPackagesResponeModel;
import com.lorvoza.source.models.ReportFacebookResponseModel;
import com.lorvoza.source.models.ReportInstagramResponseModel;
import com.lorvoza.source.models.ReportTwitterResponseModel;
import com.lorvoza.source.utils.PreferencesManager;
import com.lorvoza.source.utils.SharedPreferencesManager;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Fabric;

public class ApplicationSocial extends MultiDexApplication {
    public static String TAG;
    /**
     * Set in onCreate; a caller that runs before that sees null.
     */
    public static ApplicationSocial instance;

    public static ApplicationSocial getInstance() {
        return instance;
    }

    private static Context mContext;
    protected SharedPreferencesManager preferencesManager;
    private PreferencesManager preferences;
    /**
     * Each response model below is null until its setter is called, and each setter simply
     * replaces the previous value.
     */
    public ReportFacebookResponseModel reportResponseModel;
    public ReportInstagramResponseModel reportInstagramResponseModel;
    public ReportTwitterResponseModel reportTwitterResponseModel;
    public AccountsResponseModel accountsResponseModel;
    public PaymentPackagesResponeModel paymentPackagesResponeModel;

    static {
        TAG = "socialone-android";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco has to be initialized before any of its image views are inflated, so it runs
        // first in the process lifecycle.
        Fresco.initialize(this);
        MultiDex.install(this);
        // Publishing the instance here makes getInstance usable from every activity, because
        // Application.onCreate runs before any activity is created.
        instance = this;
        mContext = getApplicationContext();
        // PreferencesManager needs this one-time setup before getPreferences can fetch its
        // instance.
        PreferencesManager.initializeInstance(this);
        TwitterAuthConfig authConfig = new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        // Starts crash reporting and the Twitter kit in one Fabric call, with the Twitter side
        // using the auth config built on the line above.
        Fabric.with(this, new Crashlytics(), new Twitter(authConfig));
    }

    public AccountsResponseModel getAccountsResponseModel() {
        return accountsResponseModel;
    }

    public void setAccountsResponseModel(AccountsResponseModel accountsResponseModel) {
        this.accountsResponseModel = accountsResponseModel;
    }


    public ReportInstagramResponseModel getReportInstagramResponseModel() {
        return reportInstagramResponseModel;
    }

    public void setReportInstagramResponseModel(ReportInstagramResponseModel reportInstagramResponseModel) {
        this.reportInstagramResponseModel = reportInstagramResponseModel;
    }

    public ReportTwitterResponseModel getReportTwitterResponseModel() {
        return reportTwitterResponseModel;
    }

    public PaymentPackagesResponeModel getPaymentPackagesResponeModel() {
        return paymentPackagesResponeModel;
    }

    public void setPaymentPackagesResponeModel(PaymentPackagesResponeModel paymentPackagesResponeModel) {
        this.paymentPackagesResponeModel = paymentPackagesResponeModel;
    }

    public void setReportTwitterResponseModel(ReportTwitterResponseModel reportTwitterResponseModel) {
        this.reportTwitterResponseModel = reportTwitterResponseModel;
    }

    public ReportFacebookResponseModel getReportResponseModel() {
        return reportResponseModel;
    }

    public void setReportResponseModel(ReportFacebookResponseModel reportResponseModel) {
        this.reportResponseModel = reportResponseModel;
    }

    /**
     * Fetches the PreferencesManager singleton on the first call and caches it; it only works
     * after onCreate has called initializeInstance.
     */
    public PreferencesManager getPreferences() {
        if (preferences == null) {
            preferences = PreferencesManager.getInstance();
        }
        return preferences;
    }

    /**
     * Creates the SharedPreferencesManager on the first call, with this Application as its
     * context, and returns that same object on later calls.
     */
    public SharedPreferencesManager getPreferencesManager() {
        if (preferencesManager == null) {
            preferencesManager = SharedPreferencesManager.getInstance(this);
        }
        return preferencesManager;
    }

}
