package com.ixvetor.libs.base.ui.viewholder;

import android.content.Context;

import java.util.List;

/**
 * The list adapter base (see BaseListAdapter) under the name some adapters use; these adapters
 * keep showing the list they were made with.
 */
public abstract class BaseViewHolderAdapter<T> extends BaseListAdapter<T> {

    public BaseViewHolderAdapter(Context context, List<T> list) {
        super(context, list);
    }

    /**
     * Fills the list the adapter was given with list's items, so a caller that keeps the list it
     * handed over sees them.
     */
    @Override
    public void setList(List<T> list) {
        if (list != mList) {
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }
}
