/*
 * A two-thumb range slider drawn by hand on top of SeekBar: a grey track, a green segment between
 * the thumbs, and left and right thumb images. Positions are kept two ways, as pixel centres lowX
 * and highX and as stored percentages progressLow and progressHigh; onMeasure and the setters turn
 * percentages into pixels, and the end of a touch turns pixels back. On press the touch handling
 * decides which thumb or track zone was hit, and on move it drags that thumb. Each redraw reports
 * the current percentages to the listener unless a setter asked for silence.
 */
package com.ixvetor.news.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.ixvetor.news.R;

import java.math.BigDecimal;

/**
 * 双向拖动SeekBar
 */
public class SeekBarPressure extends SeekBar {

    /**
     * Drawable states applied to a thumb while it is pressed; EMPTY_STATE returns both thumbs to
     * normal on release.
     */
    private static final int[] PRESSED_FOCUSED_STATE = {
            android.R.attr.state_pressed, android.R.attr.state_window_focused};
    private static final int[] EMPTY_STATE = {};

    private Drawable bgGrayDrawable;
    private Drawable bgGreenDrawable;
    private Drawable leftThumbDrawable;
    private Drawable rightThumbDrawable;

    /**
     * Starts as the grey track's intrinsic width and is replaced by the measured view width in
     * onMeasure.
     */
    private int barWidth;
    private int barHeight;
    private int thumbWidth;
    private int thumbHeight;
    /**
     * Centres of the left and right thumbs in view pixels; touch handling clamps them between
     * thumbWidth/2 and thumbWidth/2 + trackWidth.
     */
    private int lowX = 0;
    private int highX = 0;
    /**
     * Travel available to a thumb centre, the bar width minus one thumb width, so half a thumb
     * fits at each end; percentages are fractions of this.
     */
    private int trackWidth = 0;
    /**
     * Vertical offset of the thumbs from the view's top, used for drawing, hit testing and the
     * measured height.
     */
    private int thumbTop = 30;
    /**
     * Region code from getTouchRegion, recorded on press and read on move; only 1 and 2 make later
     * moves drag a thumb.
     */
    private int touchedThumb = 0;
    /**
     * Stored percentages, 0..100. onMeasure turns them back into pixel positions. The setters
     * change them, and so does the end of a touch gesture.
     */
    private int progressLow = 0;
    private int progressHigh = 100;

    private OnRangeChangeListener listener;
    /**
     * Set by the progress setters so the redraws they trigger do not report to the listener;
     * cleared on the next press when a listener is set.
     */
    private boolean suppressCallback = false;

    public SeekBarPressure(Context context) {
        this(context, null);
    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarPressure(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources r = getResources();
        bgGrayDrawable = r.getDrawable(R.drawable.ic_seekbar_bg_gray);
        bgGreenDrawable = r.getDrawable(R.drawable.ic_seekbar_bg_green);
        leftThumbDrawable = r.getDrawable(R.drawable.ic_left_thumb);
        rightThumbDrawable = r.getDrawable(R.drawable.ic_right_thumb);
        leftThumbDrawable.setState(EMPTY_STATE);
        rightThumbDrawable.setState(EMPTY_STATE);
        barWidth = bgGrayDrawable.getIntrinsicWidth();
        barHeight = bgGrayDrawable.getIntrinsicHeight();
        thumbWidth = leftThumbDrawable.getIntrinsicWidth();
        thumbHeight = leftThumbDrawable.getIntrinsicHeight();
    }

    /**
     * Returns the same integer it is given, since an int has no fraction; any truncation seen in
     * callers comes from their own integer division, e.g. 100*37/300 is already 12 before this
     * call.
     */
    public static int roundToInt(int scale) {
        BigDecimal decimal = new BigDecimal(scale);
        decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return decimal.intValue();
    }

    private void refresh() {
        invalidate();
    }

    private int getMeasuredSize(int spec) {
        int mode = MeasureSpec.getMode(spec);
        return MeasureSpec.getSize(spec);
    }

    /**
     * Classifies a touch, checking in this order: 1 on the left thumb, 2 on the right thumb, 3
     * left of the left thumb or between it and the midpoint of the two thumbs, 4 between that
     * midpoint and the right thumb or right of the right thumb up to barWidth, 0 for other points
     * across the bar, and 5 otherwise. Zones 0 to 4 all need y within the thumb band. With
     * thumbWidth 40, lowX 100 and highX 500: x 110 gives 1, x 490 gives 2, x 300 gives 3 and x 301
     * gives 4.
     */
    public int getTouchRegion(MotionEvent event) {
        int top = thumbTop;
        int bottom = thumbHeight + thumbTop;

        if (event.getY() >= top && event.getY() <= bottom && event.getX() >= lowX - thumbWidth / 2 && event.getX() <= lowX + thumbWidth / 2) {
            return 1;
        } else if (event.getY() >= top && event.getY() <= bottom && event.getX() >= highX - thumbWidth / 2 && event.getX() <= highX + thumbWidth / 2) {
            return 2;
        } else if (event.getY() >= top && event.getY() <= bottom && (event.getX() >= 0 && event.getX() < lowX - thumbWidth / 2 || event.getX() > lowX + thumbWidth / 2 && event.getX() <= (highX + lowX) / 2)) {
            return 3;
        } else if (event.getY() >= top && event.getY() <= bottom && (event.getX() > (highX + lowX) / 2 && event.getX() < highX - thumbWidth / 2 || event.getX() > highX + thumbWidth / 2 && event.getX() <= barWidth)) {
            return 4;
        } else if (event.getX() >= 0 && event.getX() <= barWidth && event.getY() >= top && event.getY() <= bottom) {
            return 0;
        } else {
            return 5;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the track on the thumbs: with thumbTop 30, thumbHeight 40 and barHeight 10, the
        // track spans y 45 to 55.
        int top = thumbTop + thumbHeight / 2 - barHeight / 2;
        int bottom = top + barHeight;
        // The grey track runs from half a thumb in from each side; the green segment is drawn over
        // it between the thumb centres, then the thumbs on top, so drawing order sets the
        // layering.
        bgGrayDrawable.setBounds(thumbWidth / 2, top, barWidth - thumbWidth / 2, bottom);
        bgGrayDrawable.draw(canvas);
        bgGreenDrawable.setBounds(lowX, top, highX, bottom);
        bgGreenDrawable.draw(canvas);
        leftThumbDrawable.setBounds(lowX - thumbWidth / 2, thumbTop, lowX + thumbWidth / 2, thumbHeight + thumbTop);
        leftThumbDrawable.draw(canvas);
        rightThumbDrawable.setBounds(highX - thumbWidth / 2, thumbTop, highX + thumbWidth / 2, thumbHeight + thumbTop);
        rightThumbDrawable.draw(canvas);
        // Turns centres back into percentages of the track for the listener: with thumbWidth 40,
        // trackWidth 400 and lowX 120, 100*100/400 gives 25. These locals shadow the stored fields
        // and leave them unchanged.
        int progressLow = roundToInt(100 * ((this.lowX - this.thumbWidth / 2)) / this.trackWidth);
        int progressHigh = roundToInt(100 * ((this.highX - this.thumbWidth / 2)) / this.trackWidth);
        // Reports on every unsuppressed redraw, so the listener hears each step of a drag, not
        // just its end.
        if (listener != null && !suppressCallback) {
            listener.onRangeChanged(this, progressLow, progressHigh);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Derives the track from the width and places the thumbs from the stored percentages:
        // barWidth 440 and thumbWidth 40 give trackWidth 400, and progressLow 25 puts lowX at
        // 25*400/100 + 20 = 120.
        this.barWidth = getMeasuredSize(widthMeasureSpec);
        this.highX = this.barWidth - this.thumbWidth / 2;
        this.lowX = this.thumbWidth / 2;
        this.trackWidth = this.barWidth - this.thumbWidth;
        this.lowX = this.roundToInt(this.progressLow * this.trackWidth / 100) + this.thumbWidth / 2;
        this.highX = this.roundToInt(this.progressHigh * this.trackWidth / 100) + this.thumbWidth / 2;
        // Height fits the thumbs below thumbTop with two extra pixels.
        setMeasuredDimension(barWidth, thumbHeight + thumbTop + 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ((event.getAction()) == MotionEvent.ACTION_DOWN) {
            //touch down
            if (this.listener != null) {
                this.listener.onStartTrackingTouch();
                // Re-enables listener reports that a setter may have silenced, so the redraws
                // during this gesture are reported.
                suppressCallback = false;
            }

            touchedThumb = getTouchRegion(event);
            if (touchedThumb == 1) {
                leftThumbDrawable.setState(PRESSED_FOCUSED_STATE);
            } else if (touchedThumb == 2) {
                rightThumbDrawable.setState(PRESSED_FOCUSED_STATE);
            } else if (touchedThumb == 3) {
                leftThumbDrawable.setState(PRESSED_FOCUSED_STATE);
                // Region 3 moves the left thumb straight to the tap, clamped to the track ends.
                if (event.getX() < 0 || event.getX() <= thumbWidth / 2) {
                    lowX = thumbWidth / 2;
                } else if (event.getX() > barWidth - thumbWidth / 2) {
                    lowX = thumbWidth / 2 + trackWidth;
                } else {
                    lowX = roundToInt((int) event.getX());
                }
            } else if (touchedThumb == 4) {
                rightThumbDrawable.setState(PRESSED_FOCUSED_STATE);
                // Region 4 moves the right thumb straight to the tap, clamped only at the right
                // end, since region 4 lies right of the midpoint between the thumbs.
                if (event.getX() >= barWidth - thumbWidth / 2) {
                    highX = trackWidth + thumbWidth / 2;
                } else {
                    highX = roundToInt((int) event.getX());
                }
            }

            // touchedThumb keeps its region code, so later moves drag a thumb only after a press
            // in region 1 or 2.
            refresh();

        } else if ((event.getAction()) == MotionEvent.ACTION_MOVE) {
            //move
            if (touchedThumb == 1) {
                // The left thumb is clamped to the track; pushing it to the right end drags the
                // right thumb there too.
                if (event.getX() < 0 || event.getX() <= thumbWidth / 2) {
                    lowX = thumbWidth / 2;
                } else if (event.getX() >= barWidth - thumbWidth / 2) {
                    lowX = thumbWidth / 2 + trackWidth;
                    highX = lowX;
                } else {
                    // Inside the track the left thumb follows the finger, and if it reaches or
                    // passes the right thumb, the right thumb is set to the same spot, so the
                    // thumbs meet rather than cross.
                    lowX = roundToInt((int) event.getX());
                    if (this.highX - this.lowX <= 0) {
                        highX = lowX > trackWidth + thumbWidth / 2 ? trackWidth + thumbWidth / 2 : lowX;
                    }
                }
            } else if (touchedThumb == 2) {
                // Right thumb drags mirror the left: past the left end both thumbs go to the
                // start, and reaching the left thumb pulls it along.
                if (event.getX() < thumbWidth / 2) {
                    highX = thumbWidth / 2;
                    lowX = thumbWidth / 2;
                } else if (event.getX() > barWidth - thumbWidth / 2) {
                    highX = thumbWidth / 2 + trackWidth;
                } else {
                    highX = roundToInt((int) event.getX());
                    if (this.highX - this.lowX <= 0) {
                        lowX = highX < thumbWidth / 2 ? thumbWidth / 2 : highX;
                    }
                }
            }

            refresh();

        } else if ((event.getAction()) == MotionEvent.ACTION_UP || (event.getAction()) == MotionEvent.ACTION_CANCEL) {
            //touch up
            leftThumbDrawable.setState(EMPTY_STATE);
            rightThumbDrawable.setState(EMPTY_STATE);
            // The stored percentages change only here and in the setters; onMeasure rebuilds lowX
            // and highX from them, so the drag result must be saved before the next layout.
            this.progressLow = roundToInt(100 * (this.lowX - this.thumbWidth / 2) / this.trackWidth);
            this.progressHigh = roundToInt(100 * (this.highX - this.thumbWidth / 2) / this.trackWidth);

            if (this.listener != null) {
                this.listener.onStopTrackingTouch();
            }

        }
        // Consumes every event so the whole gesture keeps coming to this view, and the base
        // SeekBar touch handling never runs.
        return true;
    }

    public void setOnSeekBarChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Takes a percentage from 0 to 100, stores it for later measures and moves the right thumb at
     * once, e.g. 75 on a 400 px track puts highX at 300 + thumbWidth/2. Before the first measure
     * trackWidth is 0, but onMeasure applies the stored value. This redraw and any after it stay
     * silent until the next press.
     */
    public void setProgressHigh(int progress) {
        this.progressHigh = progress;
        this.highX = roundToInt(progress * this.trackWidth / 100) + this.thumbWidth / 2;
        suppressCallback = true;
        refresh();
    }

    /**
     * Same as setProgressHigh for the left thumb; the setters do not order the two values, so
     * callers keep low at or below high.
     */
    public void setProgressLow(int progress) {
        this.progressLow = progress;
        this.lowX = roundToInt(progress * this.trackWidth / 100) + this.thumbWidth / 2;
        suppressCallback = true;
        refresh();
    }

    /**
     * onRangeChanged receives percentages on every unsuppressed redraw; onStartTrackingTouch fires
     * on each press and onStopTrackingTouch on release or cancel.
     */
    public interface OnRangeChangeListener {
        void onRangeChanged(SeekBarPressure seekBar, int low, int high);

        void onStartTrackingTouch();

        void onStopTrackingTouch();

    }
}
