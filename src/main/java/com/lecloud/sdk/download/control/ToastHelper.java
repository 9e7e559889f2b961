/*
 * Shows short toasts through one process-wide instance, replacing any toast still on screen, and
 * can be switched off with setEnabled.
 */
package com.lecloud.sdk.download.control;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class ToastHelper {
    private static ToastHelper instance;
    private Context context;
    private boolean enabled = true;
    private WeakReference<Toast> toastRef;

    private ToastHelper(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is kept, and contexts passed on later calls are ignored.
     */
    public static synchronized ToastHelper getInstance(Context context) {
        if(instance == null)
            instance = new ToastHelper(context);
        return instance;
    }

    public final void showToast(String msg) {
        if (enabled) {
            // The previous toast is cancelled so messages replace each other instead of queueing.
            // The weak reference means the helper does not keep an old toast alive.
            if (null != toastRef && null != toastRef.get()) {
                toastRef.get().cancel();
            }
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toastRef = new WeakReference<>(toast);
            toast.show();
        }
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
