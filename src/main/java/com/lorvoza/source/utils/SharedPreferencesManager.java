/*
 * Wraps one private SharedPreferences file in a process-wide singleton with typed get, save and
 * remove helpers. Every accessor is synchronized on the instance. Reads return a fixed default
 * when the key is missing, and writes go through apply, so they land in memory at once and reach
 * disk asynchronously.
 */
package com.lorvoza.source.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper class to handle SharedPreferences easily
 */
public class SharedPreferencesManager {

    private final String JIGLE_PRIVATE_PREFERENCES_KEY = "preferences_jigle";
    private final SharedPreferences mPref;
    private static SharedPreferencesManager sInstance;

    private SharedPreferencesManager(Context context) {
        this.mPref = context.getSharedPreferences(JIGLE_PRIVATE_PREFERENCES_KEY, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context opens the file; contexts passed on later calls are ignored.
     */
    public static synchronized SharedPreferencesManager getInstance(final Context context) {
        if (sInstance == null) {
            sInstance = new SharedPreferencesManager(context);
        }
        return sInstance;
    }

    public synchronized String getStringValue(final String key) {
        // To callers, a missing key and a stored default value look the same, here and in the
        // boolean and int getters below.
        return mPref.getString(key, "");
    }

    public synchronized void saveStringValue(final String key, final String value) {
        mPref.edit().putString(key, value).apply();
    }

    public synchronized boolean getBooleanValue(final String key) {
        return mPref.getBoolean(key, false);
    }

    public synchronized void saveBooleanValue(final String key, final boolean value) {
        mPref.edit().putBoolean(key, value).apply();
    }

    public synchronized int getIntegerValue(final String key) {
        return mPref.getInt(key, 0);
    }

    public synchronized void saveIntegerValue(final String key, final int value) {
        mPref.edit().putInt(key, value).apply();
    }

    public synchronized void removeValue(final String key){
        mPref.edit().remove(key).apply();
    }
}
