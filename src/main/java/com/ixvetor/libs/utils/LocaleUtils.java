package com.ixvetor.libs.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The locale the app's resources use.
 */
public class LocaleUtils {

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    public static void setLocale(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
