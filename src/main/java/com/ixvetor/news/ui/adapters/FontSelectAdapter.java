/*
 * Lists font names in a picker and marks one row with a checked circle icon. All other rows show
 * the unchecked icon. Rows are recycled through a holder kept in each view's tag, so a view is
 * inflated and its children are looked up only once.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.news.R;

import java.util.ArrayList;
import java.util.List;

public class FontSelectAdapter extends BaseAdapter {
    private List<String> names = new ArrayList<>();
    private int selectedIndex;
    private LayoutInflater inflater;

    public FontSelectAdapter(Context context, List<String> names, int selectedIndex) {
        inflater = LayoutInflater.from(context);
        this.names = names;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int i) {
        return names.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FontViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_select_font_list, null);
            holder = new FontViewHolder();
            holder.checkIcon = (ImageView)view.findViewById(R.id.ic_check);
            holder.titleView = (TextView)view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
            holder = (FontViewHolder)view.getTag();
        }

        // The checked row counts back from 4. With selectedIndex 1 the icon is on for row 3, and
        // with selectedIndex 4 it is on for row 0. Both icons are set on every call, so a recycled
        // row never keeps an earlier check.
        if (4 - selectedIndex == i) {
            holder.checkIcon.setImageResource(R.drawable.ic_circle_check_on);
        } else {
            holder.checkIcon.setImageResource(R.drawable.ic_circle_check_off);
        }

        holder.titleView.setText(names.get(i));

        return view;
    }

    private final class FontViewHolder {
        TextView titleView;
        ImageView checkIcon;
    }

}
