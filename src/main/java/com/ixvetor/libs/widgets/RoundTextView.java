package com.ixvetor.libs.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small label with white text on a rounded background; setBackgroundColor fills the rounded
 * shape.
 */
public class RoundTextView extends TextView {

    private final GradientDrawable shape = new GradientDrawable();

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        shape.setCornerRadius(10 * density);
        setBackgroundDrawable(shape);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setPadding((int) (6 * density), (int) (1 * density), (int) (6 * density), (int) (1 * density));
    }

    @Override
    public void setBackgroundColor(int color) {
        shape.setColor(color);
        invalidate();
    }
}
