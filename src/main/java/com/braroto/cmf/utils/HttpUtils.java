package com.braroto.cmf.utils;

import java.net.URLEncoder;

public class HttpUtils {

    private HttpUtils() {
    }

    /**
     * UTF-8 URL encoding; null gives "".
     */
    public static String getEncodedParam(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
