package com.ixvetor.libs.utils;

import android.content.Context;
import android.text.TextUtils;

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
}
