// Stands in for EaseUI's com.hyphenate.easeui.model.EaseNotifier: the status-bar notice of new chat
// messages and friend requests. reset() takes it away again.
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.hyphenate.easeui.R;

public class EaseNotifier {
    private static final int NOTIFICATION_ID = 341;
    private static final String CHANNEL_ID = "easeui_chat";

    private final Context context;
    private final NotificationManager manager;
    private int count;

    public EaseNotifier(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Shows the text in the one chat notice, with how many things arrived since the last reset. */
    public synchronized void showNotification(String text) {
        count++;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.ease_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getString(R.string.ease_notification_title, count))
                .setContentText(text)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public synchronized void reset() {
        count = 0;
        manager.cancel(NOTIFICATION_ID);
    }
}
