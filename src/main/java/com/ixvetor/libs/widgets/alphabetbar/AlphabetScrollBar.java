package com.ixvetor.libs.widgets.alphabetbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lib.cooby.R;

/**
 * A vertical index bar: the search entry (string scroll_bar_search), A to Z and #. Touching or
 * sliding over it reports each entry reached to the OnLetterSelectedListener.
 */
public class AlphabetScrollBar extends View {

    private final String[] letters = new String[28];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterSelectedListener listener;
    private int selected = -1;

    public AlphabetScrollBar(Context context) {
        this(context, null);
    }

    public AlphabetScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        letters[0] = context.getString(R.string.scroll_bar_search);
        for (int i = 0; i < 26; i++) {
            letters[i + 1] = String.valueOf((char) ('A' + i));
        }
        letters[27] = "#";
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnScrollLocation(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == selected ? Color.BLUE : Color.DKGRAY);
            canvas.drawText(letters[i], getWidth() / 2f, slot * i + slot / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) (event.getY() / getHeight() * letters.length);
                index = Math.max(0, Math.min(letters.length - 1, index));
                if (index != selected) {
                    selected = index;
                    invalidate();
                    if (listener != null) {
                        listener.onLetterSelected(letters[index]);
                    }
                }
                return true;
            default:
                selected = -1;
                invalidate();
                return true;
        }
    }
}
