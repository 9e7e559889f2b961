/*
 * Wraps a native buffer spec handle that is released once, either by an explicit shutdown call or,
 * as a fallback, when the object is finalized.
 */
package com.google.vr.ndk.base;

import android.util.Log;

/** Holds a native buffer spec handle. */
public class BufferSpec {
  private static final String TAG = BufferSpec.class.getSimpleName();

  public static boolean isValidTarget(int target) {
    // Accepts 255 or any value from 0 to 5 inclusive: 3 and 255 pass, while 6 and -1 fail.
    return target == 255 || (target >= 0 && target < 6);
  }

  // Native handle, released through GvrApi.nativeBufferSpecDestroy.
  long nativeHandle;

  /**
   * Safe to call repeatedly, because the handle is destroyed only while it is non-zero.
   */
  public void shutdown() {
    if (nativeHandle != 0) {
      GvrApi.nativeBufferSpecDestroy(nativeHandle);
      // Zeroing the handle stops a later shutdown call or the finalizer from destroying the same
      // handle twice.
      nativeHandle = 0;
    }
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      if (nativeHandle != 0) {
        // Reaching this means the owner never called shutdown, so the handle is freed late, on the
        // finalizer thread.
        Log.w(TAG, "BufferSpec.shutdown() should be called to ensure resource cleanup");
        shutdown();
      }
    } finally {
      super.finalize();
    }
  }
}
