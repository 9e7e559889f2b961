/*
 * Returns the app's external cache directory, which the platform reports as null when shared
 * storage is unavailable.
 */
package com.ixvetor.news.utils;

import android.annotation.TargetApi;
import android.content.Context;

import java.io.File;

public class CacheUtils {

    @TargetApi(8)
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
}
