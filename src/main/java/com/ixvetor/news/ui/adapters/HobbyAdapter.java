/*
 * Shows hobby categories in a RecyclerView, each row holding the category name and a grid of that
 * category's interests. Each grid gets a HobbyLabelAdapter of type 5, which falls into that
 * adapter's interest branch. Every grid shares the same click listener and the same list of
 * selected names, so checks in all rows are drawn from that one list.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetor.news.R;
import com.ixvetor.news.entities.Hobby;
import com.ixvetor.news.widgets.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class HobbyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private android.view.View.OnClickListener onClickListener;
    private List<Hobby> hobbyList;
    private ArrayList<String> list;
    private Context context;

    /**
     * The hobby list is a raw List and must hold Hobby objects, because bind reads each element as
     * one.
     */
    public HobbyAdapter(Context context, android.view.View.OnClickListener clickListener, List list,
                        ArrayList<String> strings) {
        this.context = context;
        onClickListener = clickListener;
        hobbyList = list;
        this.list = strings;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HobbyViewHolder)holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HobbyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hobby, parent,false));
    }

    @Override
    public int getItemCount() {
        return hobbyList.size();
    }

    class HobbyViewHolder extends RecyclerView.ViewHolder {
        TextView typeTextView;
        CustomGridView gv;

        HobbyViewHolder(View itemView) {
            super(itemView);

            typeTextView = (TextView)itemView.findViewById(R.id.tv_hobby_typt);
            gv = (CustomGridView)itemView.findViewById(R.id.gv_hobby);
        }

        public void bind(int position) {
            Hobby h = hobbyList.get(position);
            typeTextView.setText(h.interestName);
            // A fresh label adapter is created on every bind, so a recycled grid always shows the
            // current hobby's interests.
            gv.setAdapter(new HobbyLabelAdapter(context, h.item, onClickListener, list, 5));
        }
    }

}
