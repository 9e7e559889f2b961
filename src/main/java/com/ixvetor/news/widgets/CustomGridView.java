package com.ixvetor.news.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A GridView that shows all its rows at full height inside a scrolling parent (as MyGridView).
 */
public class CustomGridView extends MyGridView {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
