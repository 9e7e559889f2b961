package com.ixvetor.plugin.meet.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.ixvetor.plugin.meet.animation.AnimationScheduler;
import com.ixvetor.plugin.meet.animation.InterpolatedAnimation;
import com.ixvetor.plugin.meet.animation.TimedAnimation;
import com.ixvetor.plugin.meet.card.GestureTracker;

/**
 * Drags the front card. Once a touch moves past the slop, the card (cardView) is drawn here and
 * follows the finger, tilting as it goes; let go far enough to the side, it flies off that side
 * (FlingStart, then onSlideDone when it is gone), else it springs back (TouchCancel).
 */
public class LayerGestureView extends View {

    private static final long FLING_DURATION = 250;
    private static final long RETURN_DURATION = 150;
    private static final float MAX_ROTATION = 15f;

    public View cardView;
    public OnLayerGestureListener gestureListener;

    private final GestureTracker tracker;
    private final AnimationScheduler scheduler = new AnimationScheduler();
    /** The card's offset from its place: x, y. */
    private final float[] offset = new float[2];
    private Bitmap cardBitmap;
    private float cardLeft;
    private float cardTop;
    private boolean flinging;

    public LayerGestureView(Context context) {
        this(context, null);
    }

    public LayerGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tracker = new GestureTracker(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event);
    }

    public boolean handleTouch(MotionEvent event) {
        if (flinging || cardView == null) {
            return true;
        }
        if (scheduler.hasAnimations()) {
            tracker.downPoint.set(event.getX(), event.getY());
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracker.downPoint.set(x, y);
                tracker.currentPoint.set(x, y);
                tracker.dragging = false;
                tracker.downTime = event.getEventTime();
                break;
            case MotionEvent.ACTION_MOVE:
                tracker.currentPoint.set(x, y);
                float dx = x - tracker.downPoint.x;
                float dy = y - tracker.downPoint.y;
                if (!tracker.dragging && Math.hypot(dx, dy) > tracker.touchSlop && captureCard()) {
                    tracker.dragging = true;
                    notifyGesture(LayerGestureType.TouchStart);
                }
                if (tracker.dragging) {
                    notifyGesture(LayerGestureType.TouchMoveBefore);
                    offset[0] = dx;
                    offset[1] = dy;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracker.dragging) {
                    tracker.dragging = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset[0]) > getWidth() / 4f) {
                        flingAway(offset[0] > 0 ? 1 : -1);
                    } else {
                        springBack();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Takes a picture of the card to drag; false when the card has not been laid out. */
    private boolean captureCard() {
        if (cardView.getWidth() <= 0 || cardView.getHeight() <= 0) {
            return false;
        }
        cardBitmap = Bitmap.createBitmap(cardView.getWidth(), cardView.getHeight(), Bitmap.Config.ARGB_8888);
        cardView.draw(new Canvas(cardBitmap));
        int[] card = new int[2];
        int[] self = new int[2];
        cardView.getLocationInWindow(card);
        getLocationInWindow(self);
        cardLeft = card[0] - self[0];
        cardTop = card[1] - self[1];
        return true;
    }

    private void flingAway(int direction) {
        flinging = true;
        notifyGesture(LayerGestureType.FlingStart);
        InterpolatedAnimation animation = new InterpolatedAnimation();
        animation.start(offset, 0, offset[0], direction * (getWidth() + cardBitmap.getWidth()), FLING_DURATION,
                new AccelerateInterpolator());
        animation.listener = new TimedAnimation.OnFinishListener() {
            @Override
            public void onFinished(TimedAnimation ta) {
                flinging = false;
                releaseCard();
                if (gestureListener != null) {
                    gestureListener.onSlideDone();
                }
            }
        };
        scheduler.add(animation);
        invalidate();
    }

    private void springBack() {
        InterpolatedAnimation back = new InterpolatedAnimation();
        back.start(offset, 0, offset[0], 0, RETURN_DURATION, new DecelerateInterpolator());
        InterpolatedAnimation up = new InterpolatedAnimation();
        up.start(offset, 1, offset[1], 0, RETURN_DURATION, new DecelerateInterpolator());
        up.listener = new TimedAnimation.OnFinishListener() {
            @Override
            public void onFinished(TimedAnimation ta) {
                releaseCard();
                notifyGesture(LayerGestureType.TouchCancel);
            }
        };
        scheduler.add(back);
        scheduler.add(up);
        invalidate();
    }

    private void releaseCard() {
        cardBitmap = null;
        offset[0] = 0;
        offset[1] = 0;
        invalidate();
    }

    private void notifyGesture(LayerGestureType type) {
        if (gestureListener != null) {
            gestureListener.onGesture(type);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scheduler.hasAnimations()) {
            scheduler.tick();
            postInvalidateOnAnimation();
        }
        if (cardBitmap != null) {
            canvas.save();
            canvas.translate(cardLeft + offset[0], cardTop + offset[1]);
            float rotation = getWidth() > 0 ? MAX_ROTATION * offset[0] / getWidth() : 0;
            canvas.rotate(rotation, cardBitmap.getWidth() / 2f, cardBitmap.getHeight());
            canvas.drawBitmap(cardBitmap, 0, 0, null);
            canvas.restore();
        }
    }

    public enum LayerGestureType {
        TouchStart, TouchMoveBefore, TouchCancel, FlingStart
    }

    public interface OnLayerGestureListener {
        void onGesture(LayerGestureType type);

        void onSlideDone();
    }
}
