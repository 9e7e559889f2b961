/*
 * Its methods match the lifecycle callbacks of android.app.Service (onCreate, onBind,
 * onStartCommand, onTrimMemory and the rest), plus setContext to pass in a Context.
 */
package com.braroto.cmf.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

public interface PluginService {

    void setContext(Context context);

    IBinder onBind(Intent intent);

    void onStart(Intent intent, int startId);

    int onStartCommand(Intent intent, int flags, int startId);

    boolean onUnbind(Intent intent);

    void onRebind(Intent intent);

    void onDestroy();

    void onConfigurationChanged(Configuration newConfig);

    void onLowMemory();

    void onTrimMemory(int level);

    void onTaskRemoved(Intent rootIntent);

    void onCreate();
}
