package com.lorvoza.source;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.lorvoza.backend.AppStart;
import com.lorvoza.backend.BackendStub;
import com.lorvoza.source.utils.SharedPreferencesManager;
import com.lorvoza.source.views.LorvoZaLinkableAccountsView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each test starts where a user starts: the host as AppStart sets it up, a new back-end state, and
 * no app-wide singleton (preferences, local broadcasts) left by an earlier test in the same process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendStub server;

    @Before
    public void setUpHost() throws IOException {
        ReflectionHelpers.setStaticField(SharedPreferencesManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        server = AppStart.host();
    }

    /** Launches the app and returns Activity_Main once the splash has opened it. */
    protected Activity_Main openMain() {
        return (Activity_Main) AppStart.follow(AppStart.launch());
    }

    /** Saves a value where the app keeps its credentials and tokens. */
    protected static void save(String key, String value) {
        SharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).saveStringValue(key, value);
    }

    /** The main screen's card at this index (Facebook, Instagram, Twitter with all flags on). */
    protected static LorvoZaLinkableAccountsView card(Activity_Main main, int index) {
        return (LorvoZaLinkableAccountsView) ((ViewGroup) main.findViewById(R.id.linkableAccountsLayoutVertical)).getChildAt(index);
    }

    /**
     * Makes the device premium the way the app can: a paid renewal reported on the main screen, the
     * congratulations dialog's button, and the init that follows. Returns that dialog.
     */
    protected static AlertDialog renewToPremium(Activity_Main main) {
        main.paymentBuilder.renew("renewal-1");
        assertTrue(AppStart.settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog congrats = (AlertDialog) ShadowDialog.getLatestDialog();
        congrats.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait dialog closes once the init has answered.
        assertTrue(AppStart.settle(() -> !ShadowDialog.getLatestDialog().isShowing()));
        return congrats;
    }

    /** The paths the app has posted to the back end, in order. */
    protected List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (BackendStub.Call call : server.calls()) paths.add(call.path);
        return paths;
    }
}
