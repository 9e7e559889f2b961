package com.lecloud.sdk.api.stats.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device fields of the stats parameters. Values the device will not give (no permission, no
 * radio) are sent as "-".
 */
public class DataUtils {

    private static final String NONE = "-";
    private static String sAppRunId;

    /**
     * The SDK's installation id (see the http DataUtils).
     */
    public static String generateDeviceId(Context context) {
        return com.lecloud.sdk.http.httputils.DataUtils.getUUID(context);
    }

    /**
     * "wifi", "ethernet", "mobile" or "none".
     */
    public static String getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            default:
                return "mobile";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        WifiInfo info = getWifiInfo(context);
        String mac = info == null ? null : info.getMacAddress();
        return TextUtils.isEmpty(mac) ? NONE : mac;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI(Context context) {
        try {
            if (hasPhoneState(context)) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = manager == null ? null : manager.getDeviceId();
                if (!TextUtils.isEmpty(imei)) {
                    return imei;
                }
            }
        } catch (Exception ignored) {
        }
        return NONE;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMSI(Context context) {
        try {
            if (hasPhoneState(context)) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imsi = manager == null ? null : manager.getSubscriberId();
                if (!TextUtils.isEmpty(imsi)) {
                    return imsi;
                }
            }
        } catch (Exception ignored) {
        }
        return NONE;
    }

    /**
     * The Wi-Fi network name as the system gives it (quoted), or null.
     */
    public static String getSSID(Context context) {
        WifiInfo info = getWifiInfo(context);
        return info == null ? null : info.getSSID();
    }

    /**
     * One id per process run, shared by every play of that run.
     */
    public static synchronized String apprunid(Context context) {
        if (sAppRunId == null) {
            sAppRunId = generateDeviceId(context) + "_" + UUID.randomUUID().toString().substring(0, 8);
        }
        return sAppRunId;
    }

    private static boolean hasPhoneState(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE")
                == PackageManager.PERMISSION_GRANTED;
    }

    private static WifiInfo getWifiInfo(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return manager == null ? null : manager.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
