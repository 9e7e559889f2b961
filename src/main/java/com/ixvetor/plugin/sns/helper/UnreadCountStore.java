package com.ixvetor.plugin.sns.helper;

import android.content.Context;

/**
 * Keeps the count of unread comment notices of the social plugin.
 */
public class UnreadCountStore {

    private static final String PREFS = "sns_unread";
    private static final String KEY = "unread_count";

    public static void saveUnreadCount(int count, Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY, count).apply();
    }
}
