package com.google.vr.ndk.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.List;

/**
 * Utility methods for detecting VR application specific information.
 */
public class VrAppDetector {
  private static boolean highPerformanceCache;

  /**
   * Queries whether a specified component is VR-enabled, using the {@code Platform Package Manager}.
   *
   * @param context The context supplying access to the {@code Platform Package Manager}.
   * @param component The fully qualified component name to query.
   * @return The support level of the component: 0, 1 or 2.
   */
  public static int getSupportLevel(Context context, ComponentName component) {
    return resolveSupportLevel(context, context.getPackageManager(), component);
  }

  /**
   * Returns 0 with no activity in the DAYDREAM category, 1 if it also matches CARDBOARD, and
   * otherwise 2. CARDBOARD is checked only after DAYDREAM matched.
   */
  static int resolveSupportLevel(Context context, PackageManager pm, ComponentName component) {
    Intent intent = new Intent();
    intent.setPackage(component.getPackageName());
    intent.addCategory("com.google.intent.category.DAYDREAM");
    if (!hasMatchingActivity(pm, component, intent)) {
      return 0;
    }

    // A fresh intent is used so that DAYDREAM is not also required in the second query.
    intent = new Intent();
    intent.setPackage(component.getPackageName());
    intent.addCategory("com.google.intent.category.CARDBOARD");
    if (hasMatchingActivity(pm, component, intent)) {
      return 1;
    }
    return 2;
  }

  /**
   * Queries whether the device supports high performance VR.
   *
   * @param context The context supplying access to the {@code Platform Package Manager}.
   * @return {@code true} if the device supports high performance VR.
   */
  public static boolean isHighPerformance(Context context) {
    if (highPerformanceCache) {
      return true;
    }

    // Not available before Android N.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      return false;
    }

    return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE);
  }

  /**
   * Compares only the activity class name within the package. A null list or null entries count as
   * no match.
   */
  private static boolean hasMatchingActivity(PackageManager pm, ComponentName component, Intent intent) {
    List<ResolveInfo> infos = pm.queryIntentActivities(intent, PackageManager.GET_META_DATA);
    if (infos != null) {
      for (ResolveInfo info : infos) {
        if (info != null && info.activityInfo != null && info.activityInfo.name != null
            && info.activityInfo.name.equals(component.getClassName())) {
          return true;
        }
      }
    }
    return false;
  }
}
