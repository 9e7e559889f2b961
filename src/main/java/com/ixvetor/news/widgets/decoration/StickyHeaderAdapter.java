package com.ixvetor.news.widgets.decoration;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * An adapter whose rows fall into sections with a header each: rows of one section share a
 * header id; StickyHeaderDecoration.NO_HEADER_ID (-1) means the row starts no header.
 */
public interface StickyHeaderAdapter {

    long getHeaderId(int position);

    RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position);
}
