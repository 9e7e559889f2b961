// Part of the AMap stand-in: the position the stand-in location device reports, from a setting
// (system properties news.latitude and news.longitude), by default -34.61315, -58.37723, and the
// country and city names of its address (news.country and news.city), by default none.
package com.amap.api.location;

public final class DevicePosition {
    private static final double DEFAULT_LATITUDE = -34.61315d;
    private static final double DEFAULT_LONGITUDE = -58.37723d;

    private DevicePosition() {
    }

    public static double latitude() {
        return read("news.latitude", DEFAULT_LATITUDE);
    }

    public static double longitude() {
        return read("news.longitude", DEFAULT_LONGITUDE);
    }

    public static String country() {
        return System.getProperty("news.country", "");
    }

    public static String city() {
        return System.getProperty("news.city", "");
    }

    private static double read(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        return Double.parseDouble(value.trim());
    }
}
