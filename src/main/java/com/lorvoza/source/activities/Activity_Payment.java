/*
 * Premium-upgrade screen that builds one row for each payment package cached in ApplicationSocial
 * and starts a subscription purchase when a row's button is pressed. The billing result comes back
 * through onActivityResult into the payment builder, then to onBillingComplete or
 * onBillingAutoRenew, and from there to callPaymentChargeService. A successful charge fires
 * confetti and opens a dialog whose button re-runs the init call, which refreshes the cached
 * account and returns to Activity_Main. The charge step and the init step share the progressDialog
 * field.
 */
package com.lorvoza.source.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.Utils;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.github.jinatonic.confetti.confetto.ShimmeringConfetto;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.simpayment.callbacks.BillingAutoRenewCallback;
import com.simpayment.callbacks.BillingCompleteCallback;
import com.simpayment.core.SimPayment;
import com.simpayment.utils.BillingType;
import com.lorvoza.source.Activity_Main;
import com.lorvoza.source.ApplicationSocial;
import com.lorvoza.source.R;
import com.lorvoza.source.models.AccountsResponseModel;
import com.lorvoza.source.models.ChargingResponseModel;
import com.lorvoza.source.models.PaymentPackagesResponeModel;
import com.lorvoza.source.network.Service;
import com.lorvoza.source.utils.DeviceInfoUtil;
import com.lorvoza.source.utils.SharedPreferencesManager;
import com.lorvoza.source.views.PaymentListItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Implements both payment callbacks so the builder can report results to this activity, and
 * ConfettoGenerator so ConfettiManager asks it for each confetto.
 */
public class Activity_Payment extends AppCompatActivity implements BillingAutoRenewCallback, BillingCompleteCallback, ConfettoGenerator {
    /**
     * Colour ints read from resources in onCreate; only goldLight and goldDark reach the confetti,
     * as the shimmer colours.
     */
    int goldDark, goldMed, gold, goldLight;
    protected ViewGroup container;
    LinearLayout listItemsLayout;
    private List<Bitmap> confettoBitmaps;
    private int size;
    private int velocitySlow;
    private int velocityNormal;
    protected int[] colors;
    PaymentPackagesResponeModel paymentPackagesResponeModel;
    AccountsResponseModel accountsResponseModel;
    SharedPreferencesManager preferences;
    private Tracker mTracker;
    SimPayment.PaymentBuilder paymentBuilder;
    /**
     * Product names in package order, so index i matches row i, which each row's click listener
     * relies on.
     */
    ArrayList<String> productArray;
    ProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_payments);
        // Built before initPackages, so every row's listener can use it, and before any activity
        // result is forwarded to it.
        paymentBuilder = new SimPayment.PaymentBuilder(this);
        preferences = ApplicationSocial.getInstance().getPreferencesManager();
        productArray = new ArrayList<String>();
        container = (ViewGroup) findViewById(R.id.container);
        listItemsLayout = (LinearLayout) findViewById(R.id.paymentListItemLayout);
        // Filled in by the splash screen; initPackages goes through its packages list right away.
        paymentPackagesResponeModel = ApplicationSocial.getInstance().getPaymentPackagesResponeModel();
        accountsResponseModel = ApplicationSocial.getInstance().getAccountsResponseModel();
        initPackages();
        Resources res = getResources();
        size = res.getDimensionPixelSize(R.dimen.default_confetti_size);
        velocitySlow = res.getDimensionPixelOffset(R.dimen.default_velocity_slow);
        velocityNormal = res.getDimensionPixelOffset(R.dimen.default_velocity_normal);
        int[] colors = new int[]{
                Color.BLACK,
        };
        // The bitmaps come in a single colour; the visible colour change comes from the shimmer
        // set in generateConfetto.
        confettoBitmaps = Utils.generateConfettiBitmaps(colors, size);
        goldDark = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        goldMed = ContextCompat.getColor(this, R.color.colorAccent);
        gold = ContextCompat.getColor(this, R.color.colorPrimary);
        goldLight = ContextCompat.getColor(this, R.color.facebook_blue);

        // Records a screen view each time onCreate runs, including when the activity is recreated.
        Tracker t = getAnalyticsTracker();

        t.setScreenName("Activity_Payment");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Builds the tracker once from the XML config and then reuses it; synchronized so two first
     * calls cannot each build one.
     */
    synchronized public Tracker getAnalyticsTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(R.xml.tracker);
        }

        return mTracker;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the builder, the object the payment callbacks in initPackages
        // were registered on.
        paymentBuilder.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBillingAutoRenew(String purchaseData) {
        // On auto-renewal the confetti plays at once, before the server has answered, and then the
        // purchase data is sent to be charged.
        generateOnce();
        callPaymentChargeService(purchaseData);

    }

    protected void generateOnce() {
        // Releases 100 confetti in a single burst; an emission duration of zero means none are
        // added afterwards.
        getConfettiManager().setNumInitialCount(100).setEmissionDuration(0).animate();
    }

    @Override
    public void onBillingComplete(String purchaseData, String billingType) {

        // Null purchase data means the payment dialog was closed, so nothing is charged.
        if (purchaseData == null) {
            Log.d("onBillingComplete", "onBillingComplete: canceled payment dialog");
        } else {
            // An in-app purchase only shows a toast; only a subscription result goes to the charge
            // service, and every row asks for a subscription.
            if (billingType.equals(BillingType.IN_APP_BILLING.getType())) {
                Toast.makeText(Activity_Payment.this, "CREDID HAS BEEN CHARGE!" + purchaseData, Toast.LENGTH_SHORT).show();
            }
            if (billingType.equals(BillingType.SUBSCRIPTION.getType())) {
                callPaymentChargeService(purchaseData);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Slide-up animations for the transition now starting; onPause sets slide-down ones for
        // the screen leaving.
        overridePendingTransition(
                R.anim.slide_in_up,
                R.anim.slide_out_up);

    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(
                R.anim.slide_in_down,
                R.anim.slide_out_down);

    }

    private ConfettiManager getConfettiManager() {
        // The source is a horizontal line one confetto size above the container, spanning its full
        // width, so pieces fall in from off screen; the width is read when each burst is built.
        ConfettiSource confettiSource = new ConfettiSource(0, -size, container.getWidth(), -size);

        // A new manager is built for each burst, with this activity as both the context and the
        // confetto generator.
        return new ConfettiManager(this, this, confettiSource, container)
                .setVelocityX(0, velocitySlow)
                .setVelocityY(velocityNormal, velocitySlow)
                .setInitialRotation(180, 180)
                .setRotationalAcceleration(360, 180)
                .setTargetRotationalVelocity(360);
    }

    @Override
    public Confetto generateConfetto(Random random) {
        // Picks a random bitmap from the list and makes it shimmer between goldLight and goldDark.
        return new ShimmeringConfetto(confettoBitmaps.get(random.nextInt(confettoBitmaps.size())), goldLight, goldDark, 1000, random);
    }

    public void initPackages() {
        // Clears any existing rows before adding one for each package.
        listItemsLayout.removeAllViewsInLayout();
        // The device id becomes the developer payload of every purchase started from these rows.
        final String deviceToken = DeviceInfoUtil.getDeviceUDID(this);
        for (int i = 0; i < paymentPackagesResponeModel.packages.size(); i++) {
            productArray.add(paymentPackagesResponeModel.packages.get(i).name);
            final PaymentListItemView view = new PaymentListItemView(this);
            view.setPackageName(paymentPackagesResponeModel.packages.get(i).title);
            view.setPackagePrice(paymentPackagesResponeModel.packages.get(i).price + " " + paymentPackagesResponeModel.packages.get(i).currency);
            view.setPackagePromo(paymentPackagesResponeModel.packages.get(i).promo);
            // Copy of i that the anonymous listener can capture; it picks the product name at the
            // same index as this row.
            final int finalI = i;
            view.getActionsItemButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every row sends the full product list, a subscription request and this
                    // activity as both callbacks; only the chosen item differs. For example, the
                    // third row sends productArray.get(2).
                    paymentBuilder
                            .developerPayload(deviceToken)
                            .products(productArray)
                            .paymentCompleteCallback(Activity_Payment.this)
                            .paymentRenewCallback(Activity_Payment.this)
                            .requestItem()
                            .isSubscription(true)
                            .item(productArray.get(finalI))
                            .buildPayItem();
                }
            });

            listItemsLayout.addView(view);

        }
    }

    /**
     * Shows a progress dialog, then sends the device id, a store label and the purchase data to
     * the charge endpoint; when the status is true it hides the dialog, fires confetti and opens
     * the congratulations dialog.
     */
    public void callPaymentChargeService(String purchaseData) {
        String deviceToken = DeviceInfoUtil.getDeviceUDID(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.premium_upgrating_text));
        progressDialog.show();
        Service.service.charge(deviceToken, "Google play", purchaseData, new Service.BaseCallBack<ChargingResponseModel>() {
            @Override
            public void onSuccess(String body, ChargingResponseModel responseModel) {
                if (responseModel.status) {
                    Log.d("onBillingCompleted", "onSuccess: OLDU AMK");
                    progressDialog.dismiss();
                    generateOnce();
                    billingCompletedDialog();

                }

            }

            @Override
            public void onError(String error) {
                Toast.makeText(Activity_Payment.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void callAppInitService() {
        String deviceToken = DeviceInfoUtil.getDeviceUDID(this);
        String notificationToken = preferences.getStringValue("NOTIFICATION_TOKEN");
        String locale = Locale.getDefault().getLanguage();

        Service.service.init(locale, deviceToken, notificationToken, new Service.BaseCallBack<AccountsResponseModel>() {
            @Override
            public void onSuccess(String body, AccountsResponseModel loginResponse) {
                // On success the fresh account replaces the cached one before Activity_Main
                // starts, and finish takes this screen off the back stack.
                if (loginResponse.status) {
                    // Closes the please-wait dialog opened by billingCompletedDialog.
                    progressDialog.dismiss();
                    ApplicationSocial.getInstance().setAccountsResponseModel(loginResponse);
                    Intent i = new Intent(Activity_Payment.this, Activity_Main.class);
                    startActivity(i);
                    finish();

                } else {
                    Toast.makeText(Activity_Payment.this, "fail", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    public void billingCompletedDialog() {

        // The dialog can't be cancelled, so its positive button, which starts the account refresh,
        // is the only way out.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.premium_congrats))
                .setMessage(getString(R.string.you_are_a_premium_text))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Assigns a new dialog to the field; the charge dialog was already
                        // dismissed in onSuccess.
                        progressDialog = new ProgressDialog(Activity_Payment.this);
                        progressDialog.setMessage(getString(R.string.please_wait));
                        progressDialog.show();
                        callAppInitService();

                    }
                })
                .setIcon(R.drawable.logo)
                .setCancelable(false)
                .show();

    }
}
