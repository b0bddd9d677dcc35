/*
 * Checks the splash screen's start-up path against the test server: online it posts /init and then
 * /packages, stores both answers in the ApplicationSocial instance and moves on to the main
 * screen. An init answered with status false shows a fail toast and keeps the splash open, a
 * failed call shows the internal-server-error text and finishes, and no network shows a dialog
 * whose button finishes without any call. The server's recorded calls are read in order, as full
 * calls or as their paths.
 */
package com.lorvoza.source.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.lorvoza.backend.AppStart;
import com.lorvoza.backend.BackendStub;
import com.lorvoza.source.Activity_Main;
import com.lorvoza.source.AppTest;
import com.lorvoza.source.ApplicationSocial;
import com.lorvoza.source.R;
import com.lorvoza.source.utils.SharedPreferencesManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

public class Activity_SplashTest extends AppTest {

    @Test
    public void onlineStartInitsLoadsPackagesAndOpensMain() {
        // Saved before launch so the init call can send it as notification_token.
        SharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).saveStringValue("NOTIFICATION_TOKEN", "push-1");
        Activity splash = AppStart.launch();
        Activity main = AppStart.follow(splash);

        assertTrue(main instanceof Activity_Main);
        assertTrue(splash.isFinishing());
        // /packages comes after /init, and the next tests show it is not sent when init is refused
        // or fails.
        assertEquals(Arrays.asList("/init", "/packages"), paths());
        BackendStub.Call init = server.calls().get(0);
        assertEquals(Locale.getDefault().getLanguage(), init.fields.get("language"));
        // token carries the device id; the next test blanks ANDROID_ID to make the server refuse
        // it.
        assertEquals("device-1", init.fields.get("token"));
        assertEquals("push-1", init.fields.get("notification_token"));
        assertTrue(ApplicationSocial.getInstance().getAccountsResponseModel().status);
        assertEquals("premium_monthly", ApplicationSocial.getInstance().getPaymentPackagesResponeModel().packages.get(0).name);
    }

    @Test
    public void initWithStatusFalseShowsFailAndStays() {
        // The back end refuses an init without a device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "");
        Activity splash = AppStart.launch();

        // The toast appears only after the call returns, so settle is given a condition to wait
        // for and its result is asserted.
        assertTrue(AppStart.settle(() -> "fail".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(Arrays.asList("/init"), paths());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void failingInitOrPackagesShowsTheErrorAndFinishes() {
        server.fail("/init");
        Activity splash = AppStart.launch();
        assertTrue(AppStart.settle(splash::isFinishing));
        assertEquals(splash.getString(R.string.err_internal_server_error), ShadowToast.getTextOfLatestToast());

        // The second launch shares the same server, so its call list still holds the first run's
        // /init: /init, /init, /packages.
        server.fail("/packages");
        Activity second = AppStart.launch();
        assertTrue(AppStart.settle(second::isFinishing));
        assertEquals(Arrays.asList("/init", "/init", "/packages"), paths());
        // Neither failure starts another screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void offlineShowsWarningWhoseButtonFinishes() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline case, met before any call is made.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = AppStart.launch();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppStart.settle(splash::isFinishing));
        assertTrue(server.calls().isEmpty());
    }
}
