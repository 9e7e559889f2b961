package com.ixvetor.plugin.sns.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowIndicator which draws circles (one for each view). The current view
 * position is highlighted.
 */
public class CircleFlowIndicator extends View implements ViewFlowIndicator {

	/**
	 * Radius and spacing start in dp and are converted to pixels in the constructor.
	 */
	private float radius = 2;
	private float spacing = 14;
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int currentPage = 0;
	private int fillColor = 0xff454545;
	private int pageColor = 0xffbbbbbb;

	private ViewFlow viewFlow;

	public CircleFlowIndicator(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		final Resources res = getResources();
		final float density = res.getDisplayMetrics().density;
		spacing = spacing * density;
		radius = radius * density;
		// After this, spacing is the distance between circle centres: the gap plus one diameter.
		// At density 2 the radius is 4px and spacing is 28 + 8 = 36px.
		spacing += radius * 2;
		pagePaint.setStyle(Style.FILL);
		pagePaint.setColor(pageColor);
		fillPaint.setStyle(Style.FILL);
		fillPaint.setColor(fillColor);
	}

	/**
	 * When not EXACTLY, the width fits count circles: one diameter plus (count - 1) centre steps.
	 * At density 2 with 3 circles and no padding that is 8 + 2 * 36 = 80px.
	 */
	private int measureWidth(int measureSpec) {
		int result = 0;
		// Base on our width
		final int specMode = MeasureSpec.getMode(measureSpec);
		final int specWidth = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			// We were told how big to be
			result = specWidth;
		} else {
			// Calculate the width according the views count
			int count = 3;
			// With no ViewFlow attached, 3 circles are assumed, the same default onDraw uses.
			if (viewFlow != null) {
				count = viewFlow.getViewsCount();
			}
			result = (int) (getPaddingLeft() + getPaddingRight()
					+ (2 * radius) + (count - 1) * spacing);
			// Respect AT_MOST value if that was what is called for by
			// measureSpec
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specWidth);
			}
		}
		return result;
	}

	/**
	 * When not EXACTLY, the height is one diameter plus vertical padding plus one extra pixel.
	 */
	private int measureHeight(int measureSpec) {
		int result = 0;
		// Base on our height
		final int specMode = MeasureSpec.getMode(measureSpec);
		final int specHeight = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			// We were told how big to be
			result = specHeight;
		} else {
			// Measure the height
			result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
			// Respect AT_MOST value if that was what is called for by
			// measureSpec
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specHeight);
			}
		}
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int count = 3;
		if (viewFlow != null) {
			count = viewFlow.getViewsCount();
		}

		int paddingLeft = getPaddingLeft();

		for (int iLoop = 0; iLoop < count; iLoop++) {
			float dX = paddingLeft + radius + (iLoop * spacing);
			float dY = getPaddingTop() + radius;

			canvas.drawCircle(dX, dY, radius, pagePaint);
		}
		// The current-page circle is drawn after all page circles so it covers the one at
		// currentPage.
		float dX = (paddingLeft + radius) + currentPage * spacing;
		float dY = getPaddingTop() + radius;

		canvas.drawCircle(dX, dY, radius, fillPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec));
	}

	/**
	 * Sets the fill color.
	 * 
	 * @param color
	 *            The fill color as 32-bit ARGB integer.
	 */
	public void setFillColor(int color) {
		fillPaint.setColor(color);
		invalidate();
	}

	/**
	 * Sets the page color.
	 * 
	 * @param color
	 *            The page color as 32-bit ARGB integer.
	 */
	public void setPageFillColor(int color) {
		pagePaint.setColor(color);
		invalidate();
	}

	/**
	 * Stores the position to highlight and makes the indicator visible in case it was hidden.
	 */
	@Override
	public void onSwitched(View view, int position) {
		currentPage = position;
		setVisibility(VISIBLE);
		invalidate();
	}

	/**
	 * @param view
	 *            flow layout
	 */
	@Override
	public void setViewFlow(ViewFlow view) {
		viewFlow = view;
		invalidate();
	}

	/**
	 * Scroll offsets are ignored. A scroll only makes the indicator visible and redraws it.
	 */
	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		setVisibility(VISIBLE);
		invalidate();
	}
}
