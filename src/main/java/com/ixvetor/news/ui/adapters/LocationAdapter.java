/*
 * Shows candidate places as rows with the site name and address, and shows a marker on the row at
 * selectedPosition. Tapping a row hands its holder, bean and position to
 * OnLocationSelectedListener. The adapter never changes the selection itself, so the caller sets
 * it with setSelectedPosition and refreshes the list.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseListAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.news.R;
import com.ixvetor.plugin.sns.bean.LocationBean;

import java.util.List;

public class LocationAdapter extends BaseListAdapter<LocationBean> {

    /**
     * Index of the marked row; it starts at 0, so the first row is marked until this is changed.
     */
    private int selectedPosition = 0;
    private View selectedIcon;
    private View itemView;
    private SparseBooleanArray selectedMap = new SparseBooleanArray();

    public OnLocationSelectedListener listener;

    public LocationAdapter(Context context, List<LocationBean> data) {
        super(context, data);
    }

    /**
     * Stores the index only. The marker moves when rows are next bound, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
    
    public void setListener(OnLocationSelectedListener l) {
        this.listener = l;
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_location, viewGroup, false);
        return new ViewCacheHolder(view);
    }

    @Override
    protected void onBindView(final ViewCacheHolder holder, final int position) {
        final LocationBean bean = mList.get(position);

        TextView name = (TextView) holder.getView(R.id.tv_place);
        name.setText(bean.getSite());
        TextView info = (TextView) holder.getView(R.id.tv_specifical_place);
        info.setText(bean.getAddress());

        selectedIcon = holder.getView(R.id.rb_selected);
        itemView = holder.getView(R.id.item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(holder, bean, position);
                }
            }
        });

        if (selectedPosition == position) {
            selectedIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the marker's space in every row, so the text does not
            // shift when the selection moves.
            selectedIcon.setVisibility(View.INVISIBLE);
        }
    }

    public interface OnLocationSelectedListener {
        public void onItemSelected(ViewCacheHolder holder, LocationBean location, int position);
    }

}
