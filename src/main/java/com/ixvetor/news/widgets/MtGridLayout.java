package com.ixvetor.news.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A grid built from an adapter's rows: columnCount views per line, with the given spaces between
 * columns and lines. Each item view is tagged with its Integer index and gets the item click
 * listener.
 */
public class MtGridLayout extends LinearLayout {

    private int columnCount = 1;
    private int columnSpace;
    private int rowSpace;
    private View.OnClickListener onItemClickListener;

    public MtGridLayout(Context context) {
        super(context);
    }

    public MtGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = Math.max(1, columnCount);
    }

    public void setColumnSpace(int columnSpace) {
        this.columnSpace = columnSpace;
    }

    public void setRowSpace(int rowSpace) {
        this.rowSpace = rowSpace;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setAdapter(BaseListAdapter<?> adapter) {
        removeAllViews();
        setOrientation(VERTICAL);
        LinearLayout line = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i % columnCount == 0) {
                line = new LinearLayout(getContext());
                line.setOrientation(HORIZONTAL);
                LayoutParams lineParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lineParams.topMargin = i == 0 ? 0 : rowSpace;
                addView(line, lineParams);
            }
            View item = adapter.getView(i, null, line);
            item.setTag(i);
            if (onItemClickListener != null) {
                item.setOnClickListener(onItemClickListener);
            }
            LayoutParams itemParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            itemParams.leftMargin = i % columnCount == 0 ? 0 : columnSpace;
            line.addView(item, itemParams);
        }
        // The last line keeps its columns as wide as those of a full line.
        int rest = adapter.getCount() % columnCount;
        if (line != null && rest != 0) {
            for (int i = rest; i < columnCount; i++) {
                LayoutParams fillerParams = new LayoutParams(0, 0, 1);
                fillerParams.leftMargin = columnSpace;
                line.addView(new View(getContext()), fillerParams);
            }
        }
    }
}
