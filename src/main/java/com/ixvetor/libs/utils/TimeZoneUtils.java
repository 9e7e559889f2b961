package com.ixvetor.libs.utils;

import java.util.Calendar;
import java.util.Locale;

/**
 * The device's time zone as its offset from UTC in hours, e.g. "8.0", as the web pages take it.
 */
public class TimeZoneUtils {

    public static String getTimeZone() {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        return "" + (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 60.0 / 60.0 / 1000.0;
    }
}
