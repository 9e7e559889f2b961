/*
 * Turns the RelativeLayout children of a LinearLayout into tabs and moves a single selected state
 * between them. onFinishInflate attaches this click listener to each RelativeLayout child and
 * preselects the first child. A click clears the old child's selected state, selects the new one
 * and notifies the listener, all inside a task posted to a Handler; setSelectedIndex changes the
 * state at once and posts only the callback.
 */
package com.ixvetor.news.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Tab layout.
 */
public class TabLayout extends LinearLayout implements View.OnClickListener {

    protected Handler handler = new Handler();
    /**
     * Stays -1 until the first child is preselected in onFinishInflate or a tab is clicked.
     */
    protected int selectedIndex = -1;
    protected TabSelectedIndexChangedListener listener;

    public TabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public void onClick(final View v) {
        // The whole selection change is deferred to the handler, so getSelectedIndex still returns
        // the old index until the posted task runs.
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (selectedIndex >= 0) {
                    ((RelativeLayout) getChildAt(selectedIndex)).setSelected(false);
                }
                ((RelativeLayout) getChildAt(indexOfChild(v))).setSelected(true);
                // The clicked view is passed as sender; setSelectedIndex passes null instead,
                // which lets listeners tell the two apart.
                selectedIndex = indexOfChild(v);
                if (listener != null) {
                    listener.onSelectedIndexChanged(v, selectedIndex);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof RelativeLayout) {
                ((RelativeLayout) child).setOnClickListener(this);
                // Only child 0 is preselected, and only if it is a RelativeLayout.
                if (i == 0) {
                    child.setSelected(true);
                    selectedIndex = 0;
                }
            }
        }
    }

    public void setOnSelectedIndexChangedListener(TabSelectedIndexChangedListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        // Ignores out-of-range indices and the current index, so no callback fires when nothing
        // changes.
        if (index >= 0 && index < this.getChildCount() && selectedIndex != index) {
            if (selectedIndex >= 0) {
                getChildAt(selectedIndex).setSelected(false);
            }
            this.selectedIndex = index;
            getChildAt(selectedIndex).setSelected(true);
            if (listener != null) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Rechecks the listener because it may be cleared before the task runs;
                        // the index is read from the field when the task runs, not when it was
                        // posted.
                        if (listener != null) {
                            listener.onSelectedIndexChanged(null, selectedIndex);
                        }
                    }
                });
            }
        }
    }

    public interface TabSelectedIndexChangedListener {
        public void onSelectedIndexChanged(View sender, int index);
    }
}
