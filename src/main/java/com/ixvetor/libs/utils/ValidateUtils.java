package com.ixvetor.libs.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks of what the user typed.
 */
public class ValidateUtils {

    /**
     * A value is valid when it is not empty, or when it is empty and empty is allowed.
     */
    public static boolean isValidPassword(Context context, String value, boolean allowEmpty) {
        return allowEmpty || !TextUtils.isEmpty(value);
    }

    /**
     * An e-mail address of the usual form name@domain.tld.
     */
    public static boolean isValidEmail(String value) {
        return !TextUtils.isEmpty(value) && Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }
}
