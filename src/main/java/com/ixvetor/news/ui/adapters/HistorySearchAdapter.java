/*
 * Lists past search strings, one text row each, reading the string from the adapter's list at bind
 * time.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseViewHolderAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.news.R;

import java.util.List;

public class HistorySearchAdapter extends BaseViewHolderAdapter<String> {

    private Context context;

    public HistorySearchAdapter(Context context, List<String> mList) {
        super(context, mList);
        this.context = context;
        // Assigns the passed list to mList again after the super call; binding reads mList, so
        // changes to this list appear once the adapter is notified.
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        // Only delegates to the base count and adds no rows of its own.
        return super.getItemCount();
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_history_search, parent, false));
    }

    @Override
    protected void onBindView(ViewCacheHolder holder, int position) {
        ((HistoryViewHolder) holder).bind(position);
    }

    class HistoryViewHolder extends ViewCacheHolder {
        TextView historyText;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            historyText = (TextView) itemView.findViewById(R.id.item_tv_his);
        }

        public void bind(int position) {
            // Indexes mList directly by the given position, with no header offset applied here.
            historyText.setText(mList.get(position));
        }
    }
}
