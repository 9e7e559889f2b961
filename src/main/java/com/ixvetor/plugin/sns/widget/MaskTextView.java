/*
 * Text view that feeds each touch to its movement method before normal TextView handling. It
 * places itself between the view and the caller's click listener, so a click can be swallowed once
 * whenever suppressClick is set.
 */
package com.ixvetor.plugin.sns.widget;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class MaskTextView extends TextView implements View.OnClickListener {
	private android.view.View.OnClickListener userClickListener;
	private boolean suppressClick;

	boolean touching;

	public MaskTextView(Context context) {
		super(context);
	}

	public MaskTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * With suppressClick set, exactly one click is dropped and the flag is cleared. Otherwise the
	 * click goes to the caller's listener when one is present.
	 */
	public void onClick(View v) {
		if (suppressClick) {
			suppressClick = false;
			return;
		} else if (userClickListener != null) {
			userClickListener.onClick(v);
			return;
		} else {
			return;
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (getMovementMethod() != null)
			getMovementMethod().onTouchEvent(this, (Spannable) getText(), event);
		// The touching flag is true only while TextView handles this event.
		touching = true;
		boolean result = super.onTouchEvent(event);
		touching = false;
		return result;
	}

	/**
	 * Keeps the caller's listener and registers this view itself, so every click passes through
	 * onClick above.
	 */
	public void setOnClickListener(android.view.View.OnClickListener l) {
		userClickListener = l;
		super.setOnClickListener(this);
	}
}
