package com.ixvetor.libs.base.ui.adapter;

import android.view.View;

import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;

/**
 * The caching view holder (see viewholder.ViewCacheHolder) under its older package name.
 */
public class BaseViewHolder extends ViewCacheHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
