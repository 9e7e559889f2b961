/*
 * Text view that converts any non-empty text through EmojiconUtils.emojify before handing it to
 * TextView, so every setText overload that reaches this method displays emojified content.
 */
package com.ixvetor.plugin.sns.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ixvetor.plugin.sns.helper.EmojiconUtils;

/**
 * Custom text view to support showing Emojicon images
 * 
 */
public class EmojiconTextView extends TextView {

	public EmojiconTextView(Context context) {
		super(context);
	}

	public EmojiconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both calls discard their results; the event is then handled entirely by TextView.
		getMovementMethod();
		getText();

		return super.onTouchEvent(event);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Null or empty text skips emojify and is passed to TextView unchanged.
		if (!TextUtils.isEmpty(text)) {
			text = EmojiconUtils.emojify(getContext(), text);
		}
		super.setText(text, type);
	}
}
