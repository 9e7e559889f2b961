/*
 * A Chronometer that keeps ticking when its window is hidden, because every window visibility
 * change reaches the base class as VISIBLE.
 */
package com.ixvetor.news.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class MyChronometer extends Chronometer {

	public MyChronometer(Context context) {
		super(context);
	}

	public MyChronometer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyChronometer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 始终按可见状态交给父类处理，窗口不可见时计时也不停止。
	 */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(VISIBLE);
	}
}
