/*
 * RecyclerView holder that caches child view lookups by id, so repeated binds of a recycled item
 * skip the findViewById tree search.
 */
package com.ixvetor.libs.base.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 缓存ViewHolder
 */

public class ViewCacheHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> viewCache;
    
    public ViewCacheHolder(View itemView) {
        super(itemView);
        viewCache = new SparseArray<>();
    }
    
    //查找View控件
    public <T extends View> T getView(int viewId) {
        View view = viewCache.get(viewId);
        // A missing id is stored as null, so the null check makes each later call search the tree
        // again.
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }
}
