/*
 * Tracks the TxtClickableSpan under the finger during a touch gesture. The span shows as pressed
 * and selected while the finger stays on it, and the release goes to LinkMovementMethod only if
 * the span is still pressed. The pressed span is instance state, so one instance serves one
 * gesture at a time.
 */
package com.ixvetor.plugin.sns.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ixvetor.plugin.sns.bean.TxtClickableSpan;

public class TxtClickableSpanMovementMethod extends LinkMovementMethod {


	private TxtClickableSpan pressedSpan;

	private TxtClickableSpan findClickableSpan(TextView textview,
			Spannable spannable, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		// Converts view coordinates to layout coordinates: a touch at x=50 with 10px total left
		// padding and scrollX 0 lands at layout x=40, which is then mapped to a line and a
		// character offset.
		x -= textview.getTotalPaddingLeft();
		y -= textview.getTotalPaddingTop();

		x += textview.getScrollX();
		y += textview.getScrollY();

		Layout layout = textview.getLayout();
		int line = layout.getLineForVertical(y);
		int off = layout.getOffsetForHorizontal(line, x);
		TxtClickableSpan[] spans = spannable.getSpans(off, off,
				TxtClickableSpan.class);

		return spans.length > 0 ? spans[0] : null;
	}

	@Override
	public boolean onTouchEvent(TextView textview, Spannable spannable,
			MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			pressedSpan = findClickableSpan(textview, spannable, event);
			if (pressedSpan != null) {
				pressedSpan.setPressed(true);
				Selection.setSelection(spannable,
						spannable.getSpanStart(pressedSpan),
						spannable.getSpanEnd(pressedSpan));
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			TxtClickableSpan touchedSpan = findClickableSpan(textview,
					spannable, event);
			// Dragging off the span, or onto a different one, cancels the press, so a later lift
			// does nothing.
			if (pressedSpan != null && touchedSpan != pressedSpan) {
				pressedSpan.setPressed(false);
				pressedSpan = null;
				Selection.removeSelection(spannable);
			}
		} else {
			// Any other action, such as up or cancel, ends the gesture, and the press and
			// selection are reset every time.
			if (pressedSpan != null) {
				pressedSpan.setPressed(false);
				super.onTouchEvent(textview, spannable, event);
			}
			pressedSpan = null;
			Selection.removeSelection(spannable);
		}
		return true;
	}
}
