package com.ixvetor.libs.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the server sends them ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or
 * milliseconds) shown to the user.
 */
public class DateUtils {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * @return the time, or null when the text is not one
     */
    public static Date parse(String text) {
        if (isEmpty(text)) {
            return null;
        }
        String value = text.trim();
        if (value.matches("\\d{10,}")) {
            return new Date(Long.parseLong(value));
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                return format.parse(value);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    public static boolean isValidTime(String text) {
        return parse(text) != null;
    }

    public static boolean isValidDate(String text) {
        return parse(text) != null;
    }

    /**
     * How long ago, e.g. "5 minutes ago"; the text as it is when it is not a time.
     */
    public static String formatTime(String text) {
        Date date = parse(text);
        if (date == null) {
            return text == null ? "" : text;
        }
        return android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime(),
                System.currentTimeMillis(), android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * The day, "yyyy-MM-dd"; the text as it is when it is not a time.
     */
    public static String formatDate(String text) {
        Date date = parse(text);
        if (date == null) {
            return text == null ? "" : text;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /**
     * Passwords are 6 to 20 characters long.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }

    /**
     * The text with every occurrence of each word (ignoring case) in the given colour.
     */
    public static CharSequence highlight(Context context, String text, int colorRes, String[] words) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        int color = ContextCompat.getColor(context, colorRes);
        String lower = text.toLowerCase();
        for (String word : words) {
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            String w = word.toLowerCase();
            int start = lower.indexOf(w);
            while (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), start, start + w.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = lower.indexOf(w, start + w.length());
            }
        }
        return spannable;
    }
}
