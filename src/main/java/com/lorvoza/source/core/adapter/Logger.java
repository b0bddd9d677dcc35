package com.lorvoza.source.core.adapter;

import android.util.Log;

import com.lorvoza.source.ApplicationSocial;

/**
 * Logging over android.util.Log; messages without a tag go under the application tag.
 */
public class Logger {

    public static void log(String msg) {
        Log.d(ApplicationSocial.TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
