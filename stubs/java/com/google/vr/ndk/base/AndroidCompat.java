/*
 * Stands in for the GVR SDK's activity switches (obfuscated in the video SDK as
 * com.google.vr.ndk.base.a; no registry serves the GVR SDK): a plain stand-in. VR mode is not
 * available, and sustained performance mode only keeps the screen on.
 */
package com.google.vr.ndk.base;

import android.app.Activity;
import android.view.WindowManager;

public class AndroidCompat {

    public static boolean setVrModeEnabled(Activity activity, boolean enabled) {
        return false;
    }

    public static void setSustainedPerformanceMode(Activity activity, boolean enabled) {
        if (enabled) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
