/*
 * Image button that shades itself with a translucent colour while pressed. Its own touch listener
 * marks the view pressed on down, and posts a reset task through a Handler on up or cancel.
 * Outside code cannot replace that listener.
 */
package com.ixvetor.plugin.sns.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;


public class MaskImageButton extends ImageButton {

	/**
	 * These values go straight to drawARGB over the drawn image. Alpha 0x5A is 90 of 255, about
	 * 35% opacity of black.
	 */
	private int alpha = 0x5A;
	private int red = 0;
	private int green = 0;
	private int blue = 0;

	public MaskImageButton(Context context) {
		super(context);
		init();
	}

	public MaskImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The Handler binds to the looper of the thread that builds the view, so the reset runs on
		// that thread.
		this.handler = new Handler();
		this.resetTask = new ResetPressedRunnable();
		super.setOnTouchListener(new PressedTouchListener());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (this.isPressed()) {
			canvas.drawARGB(alpha, red, green, blue);
		}
	}

	/**
	 * Throwing keeps the internal listener in place; init installs it through
	 * super.setOnTouchListener to get past this override.
	 */
	@Deprecated
	@Override
	public void setOnTouchListener(OnTouchListener l) {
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
				// Dropping a reset still queued from the previous up keeps a quick second press
				// from being cleared right after it starts.
				MaskImageButton.this.handler
						.removeCallbacks(MaskImageButton.this.resetTask);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				// The reset runs from the handler queue after this event returns, not in the
				// middle of handling it.
				MaskImageButton.this.handler
						.post(MaskImageButton.this.resetTask);
				break;
			}
			}

			// When the button is clickable, returning false lets ImageButton's own onTouchEvent
			// deliver clicks and long clicks. Otherwise the listener consumes the event.
			if (MaskImageButton.this.isClickable()
					|| MaskImageButton.this.isLongClickable()) {
				return false;
			}

			return result;
		}
	}

	class ResetPressedRunnable implements Runnable {

		public final void run() {
			MaskImageButton.this.setPressed(false);
			MaskImageButton.this.invalidate();
		}
	}
}
