/*
 * A GridView that measures itself tall enough for all its rows, so it shows every item without
 * scrolling itself inside a scrolling parent.
 */
package com.ixvetor.news.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {// GridView自适应，高度按内容全部展开

		// MeasureSpec 中 mode 就是前2位 size 就是后30位
		// mode的值有3个 AT_MOST EXACTLY UNSPECIFIED
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, // 足够大的size
				View.MeasureSpec.AT_MOST);
		// The width spec is passed unchanged; shifting right by 2 keeps the huge size inside the
		// 30 size bits so it cannot corrupt the mode bits.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
