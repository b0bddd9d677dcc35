/*
 * Opens the info screen from the main screen's navigation drawer and walks its settings: info and
 * support each show a dialog that its own close button dismisses, and terms of use starts a
 * browser view intent. closeWith checks the latest dialog is showing, taps the given button and
 * checks it closed.
 */
package com.lorvoza.source.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.lorvoza.backend.AppStart;
import com.lorvoza.source.Activity_Main;
import com.lorvoza.source.AppTest;
import com.lorvoza.source.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class Fragment_SettingsTest extends AppTest {

    private static Dialog closeWith(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void infoSupportAndTermsFromTheInfoScreen() {
        Activity_Main main = openMain();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.about, 0);
        AppCompatActivity info = (AppCompatActivity) AppStart.follow(main);
        Fragment_Settings settings = (Fragment_Settings) info.getSupportFragmentManager().findFragmentById(R.id.container_account);

        settings.findPreference("info").performClick();
        closeWith(R.id.btnDialogClose);

        settings.findPreference("support").performClick();
        // The support dialog shows the contact address in textView19.
        TextView address = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView19);
        assertEquals("info@vendor-site.example", address.getText().toString());
        closeWith(R.id.btnDialogCloseSupport);

        settings.findPreference("terms_of_use").performClick();
        Intent browser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://vendor-site.example/terms-of-use", browser.getDataString());
    }
}
