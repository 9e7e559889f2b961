package com.lecloud.skin.ui.util;

import android.content.Context;

public class DensityUtils {

	/**
	 * Rounded to the nearest pixel, e.g. 40dp at density 3 gives 120.
	 */
	public static int dpToPx(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
