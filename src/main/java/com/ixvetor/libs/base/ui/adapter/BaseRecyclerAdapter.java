package com.ixvetor.libs.base.ui.adapter;

import android.content.Context;

import com.ixvetor.libs.base.ui.viewholder.BaseListAdapter;

import java.util.List;

/**
 * The list adapter base (see viewholder.BaseListAdapter) under its older package name.
 */
public abstract class BaseRecyclerAdapter<T> extends BaseListAdapter<T> {

    public BaseRecyclerAdapter(Context context, List<T> list) {
        super(context, list);
    }
}
