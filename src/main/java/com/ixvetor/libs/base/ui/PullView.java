package com.ixvetor.libs.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The app's pull-to-refresh list: an XRecyclerView (refresh header at position 0, load-more footer
 * at the end).
 */
public class PullView extends XRecyclerView {

    public PullView(Context context) {
        super(context);
    }

    public PullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
