/*
 * Supplies rows for an adapter-backed list from a List of items and leaves building each row to
 * subclasses through createView. A null list counts as empty, so an adapter can be made before any
 * data arrives.
 */
package com.ixvetor.news.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public List<T> items;
    public LayoutInflater inflater;
    public Context context;

    public BaseListAdapter(Context context) {
        this(context, null);
    }

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.items = list;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract View createView(int position);

    @Override
    public int getCount() {
        return this.items != null && !this.items.isEmpty() ? this.items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return position < getCount() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so createView runs again for every row each time it is shown.
        return this.createView(position);
    }
}
