// Stand-in for GCM's instance id (not served): the token this device keeps, a random UUID made
// once and kept in its own SharedPreferences file.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    public static final String PREFERENCES = "com.google.android.gms.iid";
    private static final String KEY_TOKEN = "token";

    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }
}
