// Stands in for EaseUI's com.hyphenate.easeui.controller.EaseUI: the chat UI library's entry point,
// holding its notifier. EMHelper.init sets it up.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();
    private EaseNotifier notifier;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** Sets up the notifier for the application. */
    public synchronized void init(Context context) {
        notifier = new EaseNotifier(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
