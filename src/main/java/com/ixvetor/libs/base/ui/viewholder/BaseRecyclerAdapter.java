package com.ixvetor.libs.base.ui.viewholder;

import android.content.Context;

import java.util.List;

/**
 * The list adapter base (see BaseListAdapter) under the name some adapters use.
 */
public abstract class BaseRecyclerAdapter<T> extends BaseListAdapter<T> {

    public BaseRecyclerAdapter(Context context, List<T> list) {
        super(context, list);
    }
}
