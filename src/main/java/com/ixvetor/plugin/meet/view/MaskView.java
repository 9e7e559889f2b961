package com.ixvetor.plugin.meet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The touch surface over the card stack: every touch is handed to the listener, and a tap (a
 * short press that does not move) is reported as one.
 */
public class MaskView extends View {

    public OnMaskListener listener;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean moved;

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return false;
        }
        listener.onMaskTouch(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
                    performClick();
                    listener.onMaskTap();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnMaskListener {
        void onMaskTouch(MotionEvent event);

        /** A tap; true when a card is there to take it. */
        boolean onMaskTap();
    }
}
