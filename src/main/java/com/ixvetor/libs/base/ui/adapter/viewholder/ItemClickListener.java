package com.ixvetor.libs.base.ui.adapter.viewholder;

/**
 * The row click listener under its older package name.
 */
public interface ItemClickListener extends com.ixvetor.libs.base.ui.viewholder.listener.ItemClickListener {
}
