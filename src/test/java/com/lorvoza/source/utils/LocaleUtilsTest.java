/*
 * Checks language choice in LocaleUtils: the selector lists the languages with the current one
 * checked, and picking one saves it under PREF_LANGUAGE, applies it to the screen's resources and
 * restarts the screen. With nothing chosen, the device language is used where listed, else
 * Turkish. LocaleUtils keeps its locale in static fields, so each test clears them first, and the
 * JVM default locale the tests change is put back after each.
 */
package com.lorvoza.source.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.lorvoza.source.AppTest;
import com.lorvoza.source.activities.Activity_Info;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

public class LocaleUtilsTest extends AppTest {
    /**
     * Read when the test object is built, before a test changes the default.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @Before
    public void forgetTheCachedLocale() {
        ReflectionHelpers.setStaticField(LocaleUtils.class, "locale", null);
        ReflectionHelpers.setStaticField(LocaleUtils.class, "defaultLocale", null);
    }

    @After
    public void restoreTheDeviceLocale() {
        Locale.setDefault(deviceLocale);
    }

    @Test
    public void aChosenLanguageIsSavedAppliedAndRestartsTheScreen() {
        Locale.setDefault(Locale.US);
        Activity_Info screen = Robolectric.buildActivity(Activity_Info.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // With the default set to US, English is item 0 and the checked one.
        LocaleUtils.displayLanguageSelectorDialog(screen);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("English", dialog.getListView().getAdapter().getItem(0).toString());
        assertEquals(0, dialog.getListView().getCheckedItemPosition());

        shadowOf(dialog).clickOnItem(1);

        // Item 1 is Turkish: saved as tr_TR, applied as tr-TR, and the restart intent names
        // Activity_Info with ACTION_VIEW while the old screen finishes.
        assertEquals("tr_TR", PreferenceManager.getDefaultSharedPreferences(screen).getString("PREF_LANGUAGE", null));
        assertEquals(new Locale("tr", "TR"), screen.getResources().getConfiguration().locale);
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Info.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, restart.getAction());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theDeviceLanguageIsUsedWhereListedElseTurkish() {
        Locale.setDefault(Locale.GERMANY);
        assertEquals(new Locale("tr", "TR"), LocaleUtils.getLocale(RuntimeEnvironment.getApplication()));
        // Cleared between lookups so the locale found for Germany cannot stay in the static fields
        // and hide the UK result.
        forgetTheCachedLocale();
        Locale.setDefault(Locale.UK);
        assertEquals(new Locale("en"), LocaleUtils.getLocale(RuntimeEnvironment.getApplication()));
    }
}
