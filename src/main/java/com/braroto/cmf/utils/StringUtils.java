package com.braroto.cmf.utils;

import java.util.HashMap;

/**
 * 字符串工具
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * True only for a non-empty run of decimal digits, optionally signed, e.g. "30" or "-1".
     */
    public static boolean isNumeric(String text) {
        if (isEmpty(text)) {
            return false;
        }
        int start = (text.charAt(0) == '-' || text.charAt(0) == '+') ? 1 : 0;
        if (start == text.length()) {
            return false;
        }
        for (int i = start; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Leading digits of the text, e.g. "7-A" gives 7; 0 when there are none.
     */
    public static int convertToInt(String text) {
        if (isEmpty(text)) {
            return 0;
        }
        int end = 0;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(text.substring(0, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 解析 "key=value&key2=value2" 形式的参数; 空文本返回 null
     */
    public static HashMap<String, String> parseParams(String params) {
        if (isEmpty(params)) {
            return null;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        for (String pair : params.split("&")) {
            if (isEmpty(pair)) {
                continue;
            }
            int index = pair.indexOf('=');
            if (index < 0) {
                map.put(pair, "");
            } else {
                map.put(pair.substring(0, index), pair.substring(index + 1));
            }
        }
        return map;
    }

    /**
     * 纳秒时长, e.g. 1500000 gives "1.500ms"
     */
    public static String formatTime(long nanoTime) {
        return String.format("%.3fms", nanoTime / 1000000.0);
    }

    /**
     * 毫秒时长, e.g. 3723000 gives "01:02:03"
     */
    public static String formatTime2(long millis) {
        long seconds = millis / 1000;
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }
}
