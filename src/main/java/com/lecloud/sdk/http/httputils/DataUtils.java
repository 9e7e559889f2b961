package com.lecloud.sdk.http.httputils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

/**
 * Device and play identifiers for requests and stats.
 */
public class DataUtils {

    private static final String PREFS = "lecloud_sdk";
    private static final String KEY_UUID = "device_uuid";

    /**
     * A random id made once per installation and kept in the preferences.
     */
    public static synchronized String getUUID(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = preferences.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /**
     * A new id for one play: the device id, then the time and a random part.
     */
    public static String createJsUUID(Context context) {
        return getUUID(context) + Long.toHexString(System.currentTimeMillis())
                + UUID.randomUUID().toString().substring(0, 8);
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getBrandName() {
        return Build.BRAND;
    }
}
