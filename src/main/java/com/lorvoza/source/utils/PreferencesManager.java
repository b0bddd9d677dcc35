package com.lorvoza.source.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Application-wide holder of the app's own preferences file (T.PREREFENCES). It is created once
 * by ApplicationSocial.onCreate through initializeInstance, and read through getInstance.
 */
public class PreferencesManager {

    private static PreferencesManager sInstance;
    private final SharedPreferences mPref;

    private PreferencesManager(Context context) {
        mPref = context.getSharedPreferences(T.PREREFENCES, Context.MODE_PRIVATE);
    }

    /**
     * The first call creates the instance; later calls keep it.
     */
    public static synchronized void initializeInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreferencesManager(context);
        }
    }

    /**
     * initializeInstance must have run first.
     */
    public static synchronized PreferencesManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException(PreferencesManager.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) method first.");
        }
        return sInstance;
    }
}
