package com.ixvetor.plugin.meet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One layer of the card stack. A rear layer is drawn smaller (its base scale); when the card in
 * front of it flies away it grows to the scale of the place it moves into, and tells its listener
 * when that is done.
 */
public class Layer3DLayout extends FrameLayout {

    private static final long SCALE_DURATION = 200;

    private float baseScale = 1f;
    private int listenerId;
    private OnAnimationFinishListener listener;

    public Layer3DLayout(Context context) {
        super(context);
    }

    public Layer3DLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBaseScale(float scale) {
        baseScale = scale;
        resetScale();
    }

    /** The listener is told id when an animateScale ends. */
    public void setOnAnimationFinishListener(int id, OnAnimationFinishListener listener) {
        this.listenerId = id;
        this.listener = listener;
    }

    /** Grows (or shrinks) from the present scale to scale. */
    public void animateScale(float scale) {
        animate().cancel();
        animate().scaleX(scale).scaleY(scale).setDuration(SCALE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLayerAnimationEnd(listenerId);
                }
            }
        }).start();
    }

    /** Back to the base scale at once. */
    public void resetScale() {
        animate().cancel();
        setScaleX(baseScale);
        setScaleY(baseScale);
    }

    public interface OnAnimationFinishListener {
        void onLayerAnimationEnd(int id);
    }
}
