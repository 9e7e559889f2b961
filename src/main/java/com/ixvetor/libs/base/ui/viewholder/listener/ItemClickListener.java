package com.ixvetor.libs.base.ui.viewholder.listener;

import android.view.View;

/**
 * Told when a list row is clicked, with the row's index in the adapter's list. An adapter may
 * report a second kind of click in a row through onItemClicked, which goes to onItemClick2 and,
 * unless that is overridden, to onItemClick.
 */
public interface ItemClickListener {

    void onItemClick(View view, int position);

    default void onItemClick2(View view, int position) {
        onItemClick(view, position);
    }

    default void onItemClicked(View view, int position) {
        onItemClick2(view, position);
    }
}
