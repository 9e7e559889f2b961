/*
 * Image view that tracks a pressed state through its own touch listener. Pressed is set on down,
 * and a task posted through a Handler clears it on up or cancel. External touch listeners are
 * refused.
 */
package com.ixvetor.plugin.sns.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;


public class MaskImageView extends ImageView {

	private int alpha = 0x5A;
	private int red = 0;
	private int green = 0;
	private int blue = 0;

	public MaskImageView(Context context) {
		super(context);
		init();
	}

	public MaskImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		this.handler = new Handler();
		this.resetTask = new ResetPressedRunnable();
		super.setOnTouchListener(new PressedTouchListener());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.isPressed()) {
		}
	}

	@Deprecated
	@Override
	public void setOnTouchListener(OnTouchListener l) {
		// Throwing keeps the internal listener installed; init bypasses this through
		// super.setOnTouchListener.
		throw new AssertionError();
	}

	private Handler handler;
	private Runnable resetTask;

	class PressedTouchListener implements OnTouchListener {

		public final boolean onTouch(View v, MotionEvent event) {

			boolean result = true;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				v.setPressed(true);
				v.invalidate();
				MaskImageView.this.handler
						.removeCallbacks(MaskImageView.this.resetTask);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				MaskImageView.this.handler
						.post(MaskImageView.this.resetTask);
				break;
			}
			}

			// A clickable view returns false so ImageView's onTouchEvent still performs clicks;
			// otherwise the event is consumed here.
			if (MaskImageView.this.isClickable()
					|| MaskImageView.this.isLongClickable()) {
				return false;
			}

			return result;
		}
	}

	class ResetPressedRunnable implements Runnable {

		public final void run() {
			MaskImageView.this.setPressed(false);
			MaskImageView.this.invalidate();
		}
	}
}
