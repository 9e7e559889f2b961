package com.ixvetor.libs.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * DateUtils with the text checks and highlighting the list and form screens use.
 */
public class DateUtils2 extends DateUtils {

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
