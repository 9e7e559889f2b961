/*
 * A Scroller that multiplies the duration of each startScroll by a factor, which defaults to 1 so
 * durations stay unchanged.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class a extends Scroller
{
	private double a = 1;

	public a(Context context, Interpolator interpolator)
	{
		super(context, interpolator);
	}

	/**
	 * Values above 1 slow scrolls down and values below 1 speed them up.
	 */
	public void a(double factor)
	{
		this.a = factor;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy,
			int duration)
	{
		// The product is truncated toward zero, e.g. duration 250 with factor 1.5 gives 375.
		super.startScroll(startX, startY, dx, dy,
				(int) (duration * this.a));
	}
}
