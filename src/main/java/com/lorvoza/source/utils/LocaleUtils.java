/*
 * Chooses, persists and applies the app's UI locale. getLocale resolves it once per process,
 * either from the saved PREF_LANGUAGE string or from the device locale matched against the
 * locale_values array, with tr_TR as the fallback. The result is cached in a static field and
 * pushed into the Resources configuration. displayLanguageSelectorDialog lets the user pick from
 * locale_keys and locale_values, saves the choice through setLocale and restarts the current
 * activity so that it is rebuilt with the new resources.
 */
package com.lorvoza.source.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lorvoza.source.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Helper class to hanle with the PreferenceManager
 * and hanle Languages and operate locale operation
 */
public class LocaleUtils {
    private static final String PREF_LANGUAGE = "PREF_LANGUAGE";
    /**
     * Fallback when the device language is not in locale_values.
     */
    private static final Locale DEFAULT_LOCALE = new Locale("tr", "TR");
    /**
     * Process-wide cache of the active locale: null until the first getLocale call, after which
     * every caller sees the same value until setLocale replaces it.
     */
    private static Locale locale = null;

    /**
     * Displays a language selector dialog
     *
     * @param context
     */
    public static void displayLanguageSelectorDialog(final Context context) {
        final CharSequence[] languages = context.getResources().getTextArray(R.array.locale_keys);
        final CharSequence[] languagesCodes = context.getResources().getTextArray(R.array.locale_values);
        Spinner spinner = new Spinner(context);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(context, android.R.layout.simple_spinner_item, languages);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        String defaultLocaleString = getLocale(context).toString().toLowerCase(Locale.ROOT);
        // The current locale is compared in lowercase, so tr_TR is looked up as "tr_tr" in
        // locale_values. A result of -1 leaves no item checked.
        int defaultPosition = Arrays.asList(languagesCodes).indexOf(defaultLocaleString);
        new AlertDialog.Builder(context).setTitle(R.string.change_lang)
                .setSingleChoiceItems(languages, defaultPosition, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        setLocale(context, localeFromString(languagesCodes[which]));
                        // Relaunches the current activity with its own intent so the new locale
                        // takes effect. A launcher ACTION_MAIN intent is relabeled ACTION_VIEW
                        // before the start, and then the old instance finishes. Requires context
                        // to be an Activity.
                        Intent intent = ((Activity) context).getIntent();
                        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
                            intent.setAction(Intent.ACTION_VIEW);
                        }
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                })
                .show();
    }

    /**
     * Sets a Locale and saves it via PreferenceManager
     *
     * @param context
     * @param locale  the new Locale
     */
    private static void setLocale(Context context, Locale locale) {
        // Applies the locale in memory first, then stores locale.toString(), for example "pt_BR",
        // which localeFromString splits back into the same locale on the next load. apply writes
        // to disk asynchronously.
        internalSetLocale(context, locale);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_LANGUAGE, locale.toString());
        editor.apply();
    }

    @NonNull
    public static synchronized Locale getLocale(@NonNull Context context) {
        if (locale == null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            Locale newLocale = loadLocale(context, preferences);
            internalSetLocale(context, newLocale);
        }
        return locale;
    }

    private static synchronized void internalSetLocale(Context context, Locale locale) {
        // The field is assigned before refreshAndroidLocale runs, so its nested getLocale call
        // finds a non-null value and returns it instead of loading again.
        LocaleUtils.locale = locale;
        refreshAndroidLocale(context);
    }

    /**
     * The locale might have changed, so let's update it
     *
     * @param c
     */
    public static void refreshAndroidLocale(Context c) {
        // A fresh Configuration carrying only the locale is applied. A context whose resources are
        // null is skipped.
        Configuration config = new Configuration();
        config.locale = getLocale(c);
        Resources res = c.getResources();
        if (res != null) res.updateConfiguration(config, res.getDisplayMetrics());
    }

    private static synchronized Locale loadLocale(Context context, SharedPreferences preferences) {
        String localName = preferences.getString(PREF_LANGUAGE, null);
        if (localName == null) {
            // The device-based default is detected once and cached in defaultLocale in both
            // branches.
            if (LocaleUtils.defaultLocale == null) LocaleUtils.defaultLocale = detectLocale(context);
            return LocaleUtils.defaultLocale;
        } else {
            if (LocaleUtils.defaultLocale == null) LocaleUtils.defaultLocale = detectLocale(context);
            localName = preferences.getString(PREF_LANGUAGE, LocaleUtils.defaultLocale.toString());
            // A stored string with zero parts or more than three underscore-separated parts makes
            // localeFromString throw.
            return localeFromString(localName);
        }
    }

    private static Locale defaultLocale;

    private static Locale detectLocale(Context context) {
        Locale locale = Locale.getDefault();
        // Tries the full lowercased tag, then the bare language. On an en_US device, "en_us" is
        // checked first and "en" second, and the first one found in locale_values wins. No match
        // gives DEFAULT_LOCALE.
        String[] checks = new String[]{locale.toString().toLowerCase(Locale.ROOT), locale.getLanguage()};
        List<String> locales = Arrays.asList(context.getResources().getStringArray(R.array.locale_values));
        Locale newLocale = null;
        for (String check : checks) {
            if (locales.contains(check)) {
                newLocale = localeFromString(check);
                break;
            }
        }
        if (newLocale == null) newLocale = DEFAULT_LOCALE;
        return newLocale;
    }

    /**
     * @param localeString a list of locale keys separated by _
     * @return a new locale for the key
     */
    private static Locale localeFromString(CharSequence localeString) {
        // Splits on underscores: "pt_br" gives two parts and new Locale("pt", "br"). Four or more
        // parts fall through to the InstantiationError.
        String[] args = localeString.toString().split("_");
        switch (args.length) {
            case 1:
                return new Locale(args[0]);
            case 2:
                return new Locale(args[0], args[1]);
            case 3:
                return new Locale(args[0], args[1], args[2]);
        }
        throw new InstantiationError("Can't create a Locale from " + localeString);
    }
}
