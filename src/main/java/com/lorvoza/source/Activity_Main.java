/*
 * Drives the main screen, which shows one card per enabled social network. Tapping a card starts
 * that network's login, or, when a token is already saved, sends a report request to the service.
 * Login results come back through onActivityResult or SDK callbacks; they are saved to preferences
 * and feed the same report calls. A report with a true status is stored on the application
 * singleton. An init call then refreshes the account model, redraws the cards and opens the report
 * screen. A billing renewal callback runs a charge call and, after the user confirms, a second
 * init that only refreshes state, with the tapped account type and one progress dialog field
 * shared across these steps.
 */
package com.lorvoza.source;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nomad.instagramlogin.InstaLogin;
import com.simpayment.callbacks.BillingAutoRenewCallback;
import com.simpayment.core.SimPayment;
import com.lorvoza.instagram.InstagramApp;
import com.lorvoza.source.activities.Activity_Info;
import com.lorvoza.source.activities.Activity_Report;
import com.lorvoza.source.models.AccountsResponseModel;
import com.lorvoza.source.models.ChargingResponseModel;
import com.lorvoza.source.models.ReportFacebookResponseModel;
import com.lorvoza.source.models.ReportInstagramResponseModel;
import com.lorvoza.source.models.ReportTwitterResponseModel;
import com.lorvoza.source.models.enums.LinkableAccountsEnum;
import com.lorvoza.source.network.Service;
import com.lorvoza.source.utils.AppStartServiceCallManager;
import com.lorvoza.source.utils.DeviceInfoUtil;
import com.lorvoza.source.utils.SharedPreferencesManager;
import com.lorvoza.source.utils.Utils;
import com.lorvoza.source.views.LorvoZaLinkableAccountsView;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Registered as the drawer's item listener in onCreate and as the renewal callback of the payment
 * builder, so both the drawer and the payment code call back into this activity.
 */
public class Activity_Main extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, BillingAutoRenewCallback {

    private static final int REQUEST_CODE_TUMBLR_LOGIN = 5593;
    AppStartServiceCallManager   appStartServiceCallManager;
    SharedPreferencesManager     preferences;
    AccountsResponseModel        accountsResponseModel;
    ReportFacebookResponseModel  reportResponseModel;
    LinearLayout                 linkableAccountsLayout;
    CallbackManager              facebookCallbackManager;
    TwitterAuthClient            twitterAuthClient;
    InstagramApp                 mApp;
    ProgressDialog               progressDialog;
    SimPayment.PaymentBuilder    paymentBuilder;
    /**
     * One-element holder for the account type of the card tapped last. The report request, the
     * analytics event and the extra passed to the report screen all read it, so a card tap sets it
     * before any report call starts.
     */
    final String[]               accountType       = {""};
    /**
     * These saved values are reloaded from preferences by checkAccessTokens. An empty string means
     * no login yet, which makes a card tap start the login flow instead of a report call.
     */
    String                       savedFbToken       = "";
    String                       savedInstagramToken = "";
    String                       savedInstagramUsername = "";
    String                       savedInstagramPass = "";
    String                       savedTwitterToken  = "";
    String                       savedTwitterSecret = "";
    String                       registrationKey    = "";
    /**
     * Set when the user confirms the premium dialog, so the next init success only clears it
     * instead of redrawing cards and opening the report screen.
     */
    boolean isRenewPurchaseCompleted = false;
    Tracker                      tracker;

    // Lazily created in getAnalyticsTracker().
    private Tracker              mTracker;

    /**
     * Setup order matters: preferences and the cached models must be read before checkAccessTokens
     * and fillVerifiedCardContent use them. callExternalAPIs creates the manager that onStart and
     * onPause rely on.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Registers this activity as the renewal callback, so onBillingAutoRenew can be called
        // once the pay item is built.
        paymentBuilder = new SimPayment.PaymentBuilder(this);
        paymentBuilder.paymentRenewCallback(this).buildPayItem();
        // Models come from the application singleton, so values stored there by earlier report or
        // init calls are seen by a new activity instance.
        preferences = ApplicationSocial.getInstance().getPreferencesManager();
        accountsResponseModel = ApplicationSocial.getInstance().getAccountsResponseModel();
        reportResponseModel = ApplicationSocial.getInstance().getReportResponseModel();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        linkableAccountsLayout = (LinearLayout) findViewById(R.id.linkableAccountsLayoutVertical);
        twitterAuthClient = new TwitterAuthClient();
        tracker = getAnalyticsTracker();
        tracker.setScreenName("Activity_Main");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        checkAccessTokens();
        fillVerifiedCardContent();
        // Must run in onCreate, before onStart, because onStart calls registerReceiver on the
        // manager this creates.
        callExternalAPIs();
        startNativeAd();
    }

    /**
     * Synchronized so two callers can't each build a tracker. The first call creates it from the
     * tracker XML and later calls return that same tracker.
     */
    synchronized public Tracker getAnalyticsTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.tracker);
        }
        return mTracker;
    }

    /**
     * Every result is passed to both SDK handlers. The Facebook manager only exists after
     * performFacebookLogin has run, hence the null check.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // Result of the Instagram login screen
        if (requestCode == InstaLogin.REQUEST_CODE && resultCode == RESULT_OK) {
            // Only reached on a successful Instagram login, so data is expected to carry the token
            // extra. It is saved first so checkAccessTokens picks it up on the next resume.
            Bundle extras = data.getExtras();
            preferences.saveStringValue("token_instagram", extras.getString("token"));
            callGetInstagramReportService(extras.getString("token"));
        }
    }

    /**
     * Back closes an open drawer first and only leaves the screen when the drawer is already
     * closed.
     */
    @Override public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity__main, menu);
        return true;
    }

    /**
     * Relies on the manager built in onCreate; onPause calls unRegisterReceiver on the same
     * manager.
     */
    @Override protected void onStart() { super.onStart(); appStartServiceCallManager.registerReceiver(); }

    /**
     * Reloading tokens here lets a login saved while another screen was on top change what the
     * next card tap does.
     */
    @Override protected void onResume() {
        super.onResume();
        checkAccessTokens();
        startNativeAd();
    }

    @Override protected void onPause() {
        appStartServiceCallManager.unRegisterReceiver();
        super.onPause();
    }

    /**
     * Only the about item opens a screen. Every item closes the drawer, and returning true marks
     * it selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.about) {
                Intent i = new Intent(this, Activity_Info.class);
                startActivity(i);
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Clears the layout and rebuilds all cards, so it can be called again after init to show new
     * connection states. Example: with system data where only Facebook and Twitter are on, two
     * cards are added and Instagram is left out.
     */
    private void fillVerifiedCardContent() {
        linkableAccountsLayout.removeAllViewsInLayout();
        ArrayList<String> linkedAccountArray = new ArrayList<>();
        // Without system flags in the account model, all three networks are shown.
        if (accountsResponseModel.system != null) {
            if (accountsResponseModel.system.sysFacebook) {
                linkedAccountArray.add(LinkableAccountsEnum.FACEBOOK.getType());
            }
            if (accountsResponseModel.system.sysInstagram) {
                linkedAccountArray.add(LinkableAccountsEnum.INSTAGRAM.getType());
            }
            if (accountsResponseModel.system.sysTwitter) {
                linkedAccountArray.add(LinkableAccountsEnum.TWITTER.getType());
            }
        } else {
            linkedAccountArray.add(LinkableAccountsEnum.FACEBOOK.getType());
            linkedAccountArray.add(LinkableAccountsEnum.INSTAGRAM.getType());
            linkedAccountArray.add(LinkableAccountsEnum.TWITTER.getType());
        }
        for (int i = 0; i < linkedAccountArray.size(); i++) {
            final LorvoZaLinkableAccountsView accountCard = new LorvoZaLinkableAccountsView(this);
            // For each network, the account's connected flag picks the icon, status text, color,
            // button background and button text. True gives the report look; false gives the
            // connect look.
            switch (Utils.getLinkableAccountsItemType(linkedAccountArray.get(i))) {
                case FACEBOOK : {
                    accountCard.setCentralIcon((accountsResponseModel.accounts.boolFacebook ?
                            R.drawable.ic_facebook_logo : R.drawable.ic_facebook_logo_notconnected));
                    accountCard.setConnStatusText((accountsResponseModel.accounts.boolFacebook ?
                            getString(R.string.connected_text) : getString(R.string.not_connected_text)));
                    accountCard.setConnStatusTextColor((accountsResponseModel.accounts.boolFacebook ?
                            getResources().getColor(R.color.social_green) : Color.GRAY));
                    accountCard.setVerifiedButtonBackground((accountsResponseModel.accounts.boolFacebook ?
                            R.drawable.report_button_round : R.drawable.connect_button_round));
                    accountCard.setVerifiedButtonText((accountsResponseModel.accounts.boolFacebook ?
                            getString(R.string.get_report) : getString(R.string.connect)));
                    break;
                }
                case INSTAGRAM : {
                    accountCard.setCentralIcon((accountsResponseModel.accounts.boolInstagram ?
                            R.drawable.ic_instagram_logo : R.drawable.ic_instagram_logo_notconnected));
                    accountCard.setConnStatusText((accountsResponseModel.accounts.boolInstagram ?
                            getString(R.string.connected_text) : getString(R.string.not_connected_text)));
                    accountCard.setConnStatusTextColor((accountsResponseModel.accounts.boolInstagram ?
                            getResources().getColor(R.color.social_green) : Color.GRAY));
                    accountCard.setVerifiedButtonBackground((accountsResponseModel.accounts.boolInstagram ?
                            R.drawable.report_button_round : R.drawable.connect_button_round));
                    accountCard.setVerifiedButtonText((accountsResponseModel.accounts.boolInstagram ?
                            getString(R.string.get_report) : getString(R.string.connect)));
                    break;
                }
                case TWITTER : {
                    accountCard.setCentralIcon((accountsResponseModel.accounts.boolTwitter ?
                            R.drawable.ic_twitter_logo : R.drawable.ic_twitter_logo_notconnected));
                    accountCard.setConnStatusText((accountsResponseModel.accounts.boolTwitter ?
                            getString(R.string.connected_text) : getString(R.string.not_connected_text)));
                    accountCard.setConnStatusTextColor((accountsResponseModel.accounts.boolTwitter ?
                            getResources().getColor(R.color.social_green) : Color.GRAY));
                    accountCard.setVerifiedButtonBackground((accountsResponseModel.accounts.boolTwitter ?
                            R.drawable.report_button_round : R.drawable.connect_button_round));
                    accountCard.setVerifiedButtonText((accountsResponseModel.accounts.boolTwitter ?
                            getString(R.string.get_report) : getString(R.string.connect)));
                    break;
                }
                // The list built above only ever holds the Facebook, Instagram and Twitter types.
                // These cases would set only an icon and keep the card's default texts.
                case TUMBLR : {
                    accountCard.setCentralIcon(R.drawable.ic_tumblr_logo);
                    break;
                }
                case PINTEREST : {
                    accountCard.setCentralIcon(R.drawable.ic_pinterest_logo);
                    break;
                }
                case VK : {
                    accountCard.setCentralIcon(R.drawable.ic_vk_logo);
                    break;
                }
                default:
                    break;
            }
            // The label is the type string with its first letter capitalized.
            accountCard.setVerifiedText(Utils.capitalizeFirstLetter(linkedAccountArray.get(i)));
            // A final copy of the loop index for the click listener to capture.
            final int linkedIndex = i;
            accountCard.getVerifyButton().setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The tapped card's type chooses the flow. Each branch sets accountType first,
                    // so the report request and the report screen get that type.
                    if (linkedAccountArray.get(linkedIndex).equals(LinkableAccountsEnum.FACEBOOK.getType())) {
                        accountType[0] = LinkableAccountsEnum.FACEBOOK.getType();
                        if (TextUtils.isEmpty(savedFbToken)) {
                            performFacebookLogin();
                        } else {
                            callGetFacebookReportService(savedFbToken);
                        }
                    } else if (linkedAccountArray.get(linkedIndex).equals(LinkableAccountsEnum.INSTAGRAM.getType())) {
                        accountType[0] = LinkableAccountsEnum.INSTAGRAM.getType();
                        if (TextUtils.isEmpty(savedInstagramToken)) {
                            // Opens the Instagram login screen. Its result returns to
                            // onActivityResult with InstaLogin.REQUEST_CODE.
                            InstaLogin instaLogin = new InstaLogin(Activity_Main.this,
                                    getString(R.string.instagram_client_id),
                                    getString(R.string.instagram_client_secret),
                                    getString(R.string.instagram_callback_url));
                            instaLogin.login();
                        } else {
                            callGetInstagramReportService(savedInstagramToken);
                        }
                    } else if (linkedAccountArray.get(linkedIndex).equals(LinkableAccountsEnum.TWITTER.getType())) {
                        accountType[0] = LinkableAccountsEnum.TWITTER.getType();
                        // Twitter needs both token and secret. If either is empty, a fresh
                        // authorization is started.
                        if (!TextUtils.isEmpty(savedTwitterToken) && !TextUtils.isEmpty(savedTwitterSecret)) {
                            callGetTwitterReportService(savedTwitterToken, savedTwitterSecret);
                        } else {
                            getTwitterAccessToken();
                        }
                    }
                    // Logged on every tap, whether a login or a report call was started. The
                    // action is named after the type, e.g. "Report-" followed by the Twitter type
                    // string.
                    tracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Report-" + accountType[0]).build());
                }
            });
            linkableAccountsLayout.addView(accountCard);
        }
    }

    /**
     * Reads the four saved values from preferences; called from onCreate and onResume.
     */
    public void checkAccessTokens() {
        savedFbToken = preferences.getStringValue("token_facebook");
        savedTwitterToken = preferences.getStringValue("token_twitter");
        savedTwitterSecret = preferences.getStringValue("secret_twitter");
        savedInstagramToken = preferences.getStringValue("token_instagram");
    }

    //FACEBOOK PERMISSION & LOGIN PROCESS
    private void performFacebookLogin() {
        // A new callback manager per login attempt, stored in the field so onActivityResult can
        // hand it the login result.
        AppEventsLogger.activateApp(this);
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager loginManager = LoginManager.getInstance();
        // Permissions come from a string array resource. The callback is registered right after
        // this call, and the result only arrives later through onActivityResult.
        loginManager.logInWithReadPermissions(this,
                Arrays.asList(
                        getResources().getStringArray(R.array.facebook_permissions)
                )
        );
        loginManager.registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override public void onSuccess(LoginResult loginResult) {
                // The token is saved first, so later taps skip the login, then the report is
                // requested with the same token.
                preferences.saveStringValue("token_facebook", loginResult.getAccessToken().getToken());
                callGetFacebookReportService(loginResult.getAccessToken().getToken());
            }
            // Cancel and error save no token and show nothing, so the next tap starts the login
            // again.
            @Override public void onCancel() { }
            @Override public void onError(FacebookException exception) { }
        });
    }

    //TWITTER PERMISSION & LOGIN PROCESS
    private void getTwitterAccessToken() {
        // The authorization result comes back through onActivityResult, which forwards every
        // result to this client.
        twitterAuthClient.authorize(this, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override public void success(Result<TwitterSession> twitterSessionResult) {
                // Token and secret are read from the session manager's active session, and both
                // are saved before the report call.
                TwitterSession session = Twitter.getSessionManager().getActiveSession();
                TwitterAuthToken authToken = session.getAuthToken();
                preferences.saveStringValue("token_twitter", authToken.token);
                preferences.saveStringValue("secret_twitter", authToken.secret);
                callGetTwitterReportService(authToken.token, authToken.secret);
            }
            @Override public void failure(TwitterException e) {}
        });
    }

    //GET FACEBOOK SERVICE(INIT REPORT)
    public void callGetFacebookReportService(String token) {
        // Not cancelable. It is dismissed when the report fails or answers a false status, or
        // when the init that follows a report answers.
        gettingReportProgressDialog();
        // Device id sent with every report, init and charge call in this class.
        String deviceToken = DeviceInfoUtil.getDeviceUDID(this);
        // The type argument is the lowercased accountType, set by the Facebook branch of the card
        // click.
        Service.service.getFacebookReport(token, accountType[0].toLowerCase(), deviceToken,
                new Service.BaseCallBack<ReportFacebookResponseModel>() {
            @Override public void onSuccess(String body, ReportFacebookResponseModel reportResponseModel) {
                // A true status stores the report and chains into init, which keeps the dialog
                // open until init answers. A false status just closes the dialog.
                if (reportResponseModel.status) {
                    ApplicationSocial.getInstance().setReportResponseModel(reportResponseModel);
                    callAppInitService();
                } else {
                    progressDialog.dismiss();
                }
            }
            @Override public void onError(String errorMessage) {
                progressDialog.dismiss();
                Toast.makeText(Activity_Main.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //GET INSTAGRAM SERVICE(INIT REPORT)
    public void callGetInstagramReportService(final String token) {
        // Same dialog and chaining as the Facebook report, but the type is sent as a fixed string
        // here.
        gettingReportProgressDialog();
        String deviceToken = DeviceInfoUtil.getDeviceUDID(this);
        Service.service.getInstagramReport(token, "instagram",
                deviceToken, new Service.BaseCallBack<ReportInstagramResponseModel>() {
            @Override public void onSuccess(String body, ReportInstagramResponseModel reportResponseModel) {
                if (reportResponseModel.status) {
                    // The token is saved again on a true status, right before the report is stored
                    // and init starts.
                    preferences.saveStringValue("token_instagram", token);
                    ApplicationSocial.getInstance().setReportInstagramResponseModel(reportResponseModel);
                    callAppInitService();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(Activity_Main.this, "hata instagram", Toast.LENGTH_SHORT).show();
                }
            }
            @Override public void onError(String errorMessage) {
                progressDialog.dismiss();
                Toast.makeText(Activity_Main.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //GET TWITTER SERVICE(INIT REPORT)
    public void callGetTwitterReportService(String token, String secret) {
        // Needs both token and secret. On a true status the report is stored and init follows;
        // otherwise the dialog just closes.
        gettingReportProgressDialog();
        String deviceToken = DeviceInfoUtil.getDeviceUDID(this);
        Service.service.getTwitterReport(token, "twitter", deviceToken, secret,
                new Service.BaseCallBack<ReportTwitterResponseModel>() {
            @Override public void onSuccess(String body, ReportTwitterResponseModel reportResponseModel) {
                if (reportResponseModel.status) {
                    ApplicationSocial.getInstance().setReportTwitterResponseModel(reportResponseModel);
                    callAppInitService();
                } else {
                    progressDialog.dismiss();
                }
            }
            @Override public void onError(String errorMessage) {
                progressDialog.dismiss();
                Toast.makeText(Activity_Main.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //GETTING REPORT PROGRESS DIALOG
    public void gettingReportProgressDialog() {
        // Each call makes a new dialog and replaces the field, so later dismiss calls act on the
        // newest dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.getting_report));
        // Not cancelable, so the screen stays blocked until a callback dismisses the dialog.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    //APP INIT SERVICE(INIT ACCOUNTS)
    public void callAppInitService() {
        // Collects the device id, the saved notification token and the device language, which the
        // init call sends.
        String deviceToken = DeviceInfoUtil.getDeviceUDID(this);
        registrationKey = preferences.getStringValue("NOTIFICATION_TOKEN");
        String language = Locale.getDefault().getLanguage();
        // Called after a true report status and after the premium confirmation. The renew flag
        // decides which of the two this call serves.
        Service.service.init(language, deviceToken, registrationKey, new Service.BaseCallBack<AccountsResponseModel>() {
            @Override public void onSuccess(String body, AccountsResponseModel loginResponse) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A false status leaves the cards unchanged.
                if (loginResponse.status) {
                    // After a report: store the new account model, redraw the cards so connection
                    // states update, and open the report screen with the tapped type.
                    if (!isRenewPurchaseCompleted) {
                        accountsResponseModel = loginResponse;
                        ApplicationSocial.getInstance().setAccountsResponseModel(loginResponse);
                        fillVerifiedCardContent();
                        Intent i = new Intent(Activity_Main.this, Activity_Report.class);
                        i.putExtra("PROFILEINFO_BUNDLE_EXTRA", accountType[0]);
                        startActivity(i);
                    } else {
                        // After a premium upgrade, the flag is cleared and the cards and screen
                        // stay as they are.
                        isRenewPurchaseCompleted = false;
                    }
                }
            }
            @Override public void onError(String errorMessage) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The failed init was the one the flag was set for.
                isRenewPurchaseCompleted = false;
                Toast.makeText(Activity_Main.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //PREMIUM CHARGE
    @Override public void onBillingAutoRenew(String purchaseData) {
        // Charges only while the cached account is not premium; a renewal for a premium account
        // does nothing.
        if (!accountsResponseModel.isPremium) {
            callPaymentChargeService(purchaseData);
        }
    }

    //CHARGE SERVICE FOR IN_APP ITEMS
    public void callPaymentChargeService(String purchaseData) {
        String deviceToken = DeviceInfoUtil.getDeviceUDID(this);
        // This dialog is not made non-cancelable, unlike the report dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.premium_upgrating_text));
        progressDialog.show();
        // Sends the purchase data with a fixed store name; a true status leads to the confirmation
        // dialog.
        Service.service.charge(deviceToken, "Google play", purchaseData, new Service.BaseCallBack<ChargingResponseModel>() {
            @Override public void onSuccess(String body, ChargingResponseModel responseModel) {
                if (responseModel.status) {
                    // Dismissed on a true status or an error. A false status leaves this dialog
                    // showing.
                    progressDialog.dismiss();
                    billingCompletedDialog();
                } else {
                    Toast.makeText(Activity_Main.this, "sdflksdfsd", Toast.LENGTH_SHORT).show();
                }
            }
            @Override public void onError(String errorMessage) {
                progressDialog.dismiss();
                Toast.makeText(Activity_Main.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Can't be cancelled, so the user must press the positive button, which triggers the refresh.
     */
    public void billingCompletedDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.premium_congrats))
                .setMessage(getString(R.string.you_are_a_premium_text))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The flag must be set before init so that init's success path skips
                        // opening the report screen.
                        isRenewPurchaseCompleted = true;
                        progressDialog = new ProgressDialog(Activity_Main.this);
                        progressDialog.setMessage(getString(R.string.please_wait));
                        progressDialog.show();
                        callAppInitService();
                    }
                })
                .setIcon(R.drawable.logo)
                .setCancelable(false)
                .show();
    }

    /**
     * Creates the manager kept in the field and calls its three start-up methods in this order.
     */
    private void callExternalAPIs() {
        appStartServiceCallManager = new AppStartServiceCallManager(this);
        appStartServiceCallManager.checkPlayServices();
        appStartServiceCallManager.registerReceiver();
        appStartServiceCallManager.showInterstitialAd();
    }

    /**
     * Loads a new ad request on each call, both from onCreate and from onResume.
     */
    public void startNativeAd() {
        NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
