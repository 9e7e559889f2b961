package com.google.vr.ndk.base;

import android.util.Log;

/**
 * Owns a native swap chain handle. {@link #shutdown()} should be called to release it; the
 * finalizer only releases it as a fallback and logs a warning.
 */
public class SwapChain {
    private static final String logTag = SwapChain.class.getSimpleName();
    private long nativeHandle;

    public void shutdown() {
        if (nativeHandle != 0L) {
            GvrApi.nativeSwapChainDestroy(nativeHandle);
            // Zeroing the handle makes shutdown idempotent, so a later call or the finalizer never
            // destroys the same native swap chain twice.
            nativeHandle = 0L;
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void finalize() throws Throwable {
        try {
            if (nativeHandle != 0L) {
                Log.w(logTag, "SwapChain.shutdown() should be called to ensure resource cleanup");
                shutdown();
            }
        } finally {
            super.finalize();
        }
    }
}
