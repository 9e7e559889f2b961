package com.ixvetor.libs.utils;

/**
 * See TimeZoneUtils.
 */
public class TimeUtils {

    public static String getTimeZone() {
        return TimeZoneUtils.getTimeZone();
    }
}
