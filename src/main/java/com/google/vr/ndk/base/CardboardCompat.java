/*
 * Static pass-throughs that forward an activity and a flag to another class and return its result
 * unchanged.
 */
package com.google.vr.ndk.base;

import android.app.Activity;

/**
 * Cardboard compatibility utilities.
 */
public final class CardboardCompat {
  public static boolean isCardboardMode(Activity activity, boolean isVrRequested) {
    return com.google.vr.cardboard.a.a(activity, isVrRequested);
  }

  public static void applyCardboardMode(Activity activity, boolean isHostVr) {
    com.google.vr.cardboard.a.b(activity, isHostVr);
  }
}
