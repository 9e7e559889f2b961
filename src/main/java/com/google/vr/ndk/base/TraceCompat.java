/*
 * Static helpers that open and close a named systrace section and do nothing below the version
 * check; callers pair each begin with an end.
 */
package com.google.vr.ndk.base;

import android.os.Build;
import android.os.Trace;

// android.os.Trace is only available from API level 18.
class TraceCompat {
    static void endTrace() {
        if (Build.VERSION.SDK_INT >= 18) {
            Trace.endSection();
        }
    }

    static void beginTrace(String sectionName) {
        if (Build.VERSION.SDK_INT >= 18) {
            Trace.beginSection(sectionName);
        }
    }
}
