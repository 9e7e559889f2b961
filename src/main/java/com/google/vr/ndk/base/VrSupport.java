package com.google.vr.ndk.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;

/** Query VR capabilities of the device. */
public class VrSupport {

  /**
   * Convenience method for {@code getSupportLevel(activity) != 0}.
   *
   * @see VrSupport#getSupportLevel(Context)
   */
  public boolean isVrSupported(Activity activity) {
    // The cast selects the Context overload; without it this method would call itself.
    return isVrSupported((Context) activity);
  }

  /**
   * Convenience method for {@code getSupportLevel(context) != 0}.
   *
   * @see VrSupport#getSupportLevel(Context)
   */
  public boolean isVrSupported(Context context) {
    return getSupportLevel(context) != 0;
  }

  /**
   * Convenience method for {@code getSupportLevel(context) == 2}.
   *
   * @see VrSupport#getSupportLevel(Context)
   */
  public boolean isCardboardOnly(Context context) {
    // Level 2 here means the component matched DAYDREAM but not CARDBOARD in VrAppDetector.
    return getSupportLevel(context) == 2;
  }

  /**
   * Returns the host application's VR support level, or 0 if no host component is found.
   */
  public int getSupportLevel(Context context) {
    // With no host component the level is 0, which isVrSupported reads as unsupported.
    ComponentName cn = com.google.vr.cardboard.d.c(context);
    if (cn == null) {
      return 0;
    }
    return VrAppDetector.getSupportLevel(context, cn);
  }

  /**
   * Returns whether the device supports high performance VR.
   */
  public boolean isHighPerformance(Context context) {
    return VrAppDetector.isHighPerformance(context);
  }
}
