/*
 * Shows a list of strings, highlights the ones equal to the selected value, and reports taps by
 * position to an optional listener. The adapter is itself the click listener for every label. Each
 * label's tag holds its position, and onClick reads it back. setSelected only stores the value, so
 * the highlight changes on the next bind.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseListAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.news.R;

import java.util.List;

public class SingleSelectAdapter extends BaseListAdapter<String> implements View.OnClickListener {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }


    private OnItemSelectedListener listener;

    /**
     * Each item is compared to this value with equals, so every equal item is highlighted; null
     * highlights none.
     */
    private String selected;

    public SingleSelectAdapter(Context context, List<String> items) {
        super(context, items);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_list, parent, false);
        return new SingleSelectViewHolder(view);
    }

    @Override
    protected void onBindView(ViewCacheHolder holder, int position) {
        SingleSelectViewHolder viewHolder = (SingleSelectViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public void onClick(View v) {
        if(listener != null) {
            // Taps are ignored while no listener is set. The tag must be the Integer stored in
            // bind.
            listener.onItemSelected((Integer)v.getTag());
        }
    }

    class SingleSelectViewHolder extends ViewCacheHolder {
        public TextView label;
        public RelativeLayout background;

        public SingleSelectViewHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.text);
            background = (RelativeLayout) view.findViewById(R.id.rl_bg);
        }

        public void bind(int position) {
            label.setText(mList.get(position));
            if(mList.get(position).equals(selected)) {
                // Both colors are set in each branch, so a recycled row never keeps the previous
                // highlight.
                background.setBackgroundColor(Color.parseColor("#18c6cc"));
                label.setTextColor(Color.parseColor("#ffffff"));
            } else {
                background.setBackgroundColor(Color.parseColor("#ffffff"));
                label.setTextColor(Color.parseColor("#666666"));
            }
            // The position tag is rewritten on every bind, because recycled labels move between
            // positions.
            label.setTag(position);
            label.setOnClickListener(SingleSelectAdapter.this);
        }
    }
}
