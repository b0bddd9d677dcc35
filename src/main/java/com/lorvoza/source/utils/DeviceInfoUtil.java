package com.lorvoza.source.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Device information the service calls send.
 */
public class DeviceInfoUtil {

    /**
     * This device's id, Settings.Secure.ANDROID_ID.
     */
    public static String getDeviceUDID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
