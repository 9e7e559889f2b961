package com.ixvetor.news.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A scroll view whose header (the first view of its content) grows while the page is pulled down
 * at its top, and springs back on release.
 */
public class DropZoomScrollView extends ScrollView {

    private float startY = -1;
    private View header;

    public DropZoomScrollView(Context context) {
        super(context);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup && ((ViewGroup) getChildAt(0)).getChildCount() > 0) {
            header = ((ViewGroup) getChildAt(0)).getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (header == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() == 0) {
                    if (startY < 0) {
                        startY = ev.getY();
                    }
                    float pulled = ev.getY() - startY;
                    if (pulled > 0 && header.getHeight() > 0) {
                        float scale = 1 + pulled / 2 / header.getHeight();
                        header.setPivotY(0);
                        header.setScaleX(scale);
                        header.setScaleY(scale);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                header.animate().scaleX(1).scaleY(1).setDuration(200).start();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
