/*
 * A RelativeLayout that lays itself out as a square, with the side length taken from the width
 * constraint its parent passes in.
 */
package com.ixvetor.plugin.photoalbum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FoursquareRelativeLayout extends RelativeLayout {

	public FoursquareRelativeLayout(Context context) {
		this(context, null);
	}

	public FoursquareRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FoursquareRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Passing the width spec as both specs makes the height obey the same constraint, so an
		// exact width of 120px gives a 120x120 layout.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec); // 此处为关键
	}

}
