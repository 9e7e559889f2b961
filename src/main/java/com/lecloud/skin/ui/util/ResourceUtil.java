/*
 * Finds resource ids by name and type in the app's own package through getIdentifier, which
 * returns 0 when no resource matches.
 */
package com.lecloud.skin.ui.util;

import android.content.Context;

/**
 * 获取资源在layout、drawable和id下的id
 */
public class ResourceUtil {
	public static int getLayoutId(Context context, String layoutStr) {
		return getResourceId(context, layoutStr, "layout");
	}

	private static int getResourceId(Context context, String name,
			String resource) {
		return context.getResources().getIdentifier(name, resource,
				context.getPackageName());
	}

	public static int getDrawableId(Context context, String drawableStr) {
		return getResourceId(context, drawableStr, "drawable");
	}

	public static int getViewId(Context ctx, String name) {
		return getResourceId(ctx, name, "id");
	}
}
