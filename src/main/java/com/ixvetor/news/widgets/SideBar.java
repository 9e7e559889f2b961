/*
 * A vertical strip of index letters, a star and then A to Z, that reports the letter under the
 * finger. dispatchTouchEvent maps the touch's y to an index into LETTERS and tells the listener
 * and an optional hint TextView whenever that index changes, then clears the selection on release.
 * onDraw lays the letters out from top to bottom and highlights the selected one.
 */
package com.ixvetor.news.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixvetor.news.R;

/**
 * 自定义的索引排序Sidebar
 */
public class SideBar extends View {

    /**
     * Public and mutable; both touch mapping and drawing read its length, so replacing it changes
     * the slot count for both.
     */
    public static String[] LETTERS = {"☆","A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener listener;
    private Paint paint = new Paint();
    private TextView hintView;
    /**
     * Index of the highlighted letter, or -1 when no finger is down.
     */
    private int selectedIndex = -1;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Splits the full height into equal slots, one per letter: on a 540 px view with 27
        // entries, y 100 gives 100/540*27 = 5.0, index 5, which is E. Indices below 0 or past the
        // end are ignored below.
        final int selectedIndex = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            // Release restores the transparent background, clears the highlight and hides the
            // hint.
            case MotionEvent.ACTION_UP:
                setBackgroundResource(R.color.transparence);
                this.selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(INVISIBLE);
                }
                break;

            // Every other action, including down, move and cancel, shows the translucent
            // background and acts only when the finger enters a new letter's slot, so moves within
            // one slot do not repeat callbacks.
            default:
                setBackgroundResource(R.color.transparence_white);
                if (oldSelectedIndex != selectedIndex) {
                    if (selectedIndex >= 0 && selectedIndex < LETTERS.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(LETTERS[selectedIndex]);
                        }
                        if (hintView != null) {
                            hintView.setText(LETTERS[selectedIndex]);
                            hintView.setVisibility(View.VISIBLE);
                        }

                        this.selectedIndex = selectedIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Consumes every event, so onTouchEvent and any touch listener on this view are bypassed.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int height = getHeight();
        final int width = getWidth();
        // Slot height leaves half a slot spare: with height 540 and 27 letters it is (540 -
        // 10)/27, about 19.6 px, and each letter's baseline sits at the bottom of its slot.
        final float singleHeight = (height * 1F - height * 1F / LETTERS.length / 2) / LETTERS.length;

        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(R.color.green_one));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(30f);
            if (i == selectedIndex) {
                paint.setColor(getResources().getColor(R.color.p_bg_color));
                paint.setFakeBoldText(true);
            }
            final float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            final float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // Reset drops the highlight colour and fake bold before the next letter; the loop sets
            // the base style again.
            paint.reset();
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

}
