/*
 * A ScrollView meant to sit inside another ScrollView, handing vertical drags over to
 * parentScrollView once its own content reaches the top or bottom edge. A touch down records the
 * finger's y and stops the parent from intercepting, and lifting the finger lets it intercept
 * again. Each move in onTouchEvent compares the new y with lastTouchY to decide which view
 * scrolls. Callers must assign parentScrollView; while it is null every event goes straight to the
 * plain ScrollView behaviour.
 */
package com.ixvetor.news.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class InnerScrollView extends ScrollView {
    /**
     * Outer scroll view that takes over the gesture at the edges; it must be set by the caller.
     */
    public ScrollView parentScrollView;
    /**
     * Finger y of the last handled event, set on touch down and advanced on each move this view
     * keeps.
     */
    int lastTouchY;
    private int scrollMode = 0;

	public InnerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private int getScrollRange() {
		return getChildCount() > 0 ? Math.max(0, getChildAt(0).getHeight() -
				getHeight()) : 0;
	}

	private void setParentScrollAble(boolean flag) {
		// The argument means "disallow", so it is inverted: true lets the parent intercept and
		// take over the drag.
		parentScrollView.requestDisallowInterceptTouchEvent(!flag);
	}

	int slopThreshold = 10;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parentScrollView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        int lastY = 0;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = (int) ev.getY();
            lastTouchY = lastY;
            setParentScrollAble(false);
            return super.onInterceptTouchEvent(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            setParentScrollAble(true);

        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean b = false;
        View child = getChildAt(0);
        if (parentScrollView != null) {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                int height = child.getMeasuredHeight();
                height = height - getMeasuredHeight();
                int scrollY = getScrollY();
                int y = (int) ev.getY();
                // y growing means the finger moves down; with scrollY 0 the content is already at
                // its top, so the parent scrolls instead.
                if (lastTouchY < y) {
                    if (scrollY <= 0) {
                        setParentScrollAble(true);
                        // Returning false leaves the move unconsumed here, so the released parent
                        // can act on the gesture.
                        return b;
                    } else {
                        setParentScrollAble(false);
                    }
                } else if (lastTouchY > y) {
                    // Bottom edge: scrollY reaches content height minus view height, e.g. 1200 -
                    // 800 = 400.
                    if (scrollY >= height) {
                        setParentScrollAble(true);
                        return b;
                    } else {
                        setParentScrollAble(false);
                    }
                }
                // Only moves kept by this view advance the reference point.
                lastTouchY = y;
            }
        }
        b = super.onTouchEvent(ev);
        return b;
    }
}
