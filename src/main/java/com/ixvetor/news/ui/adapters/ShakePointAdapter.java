/*
 * Shows a list of shake records, one row each, with the reward text and input time. replaceData
 * swaps the contents of the base adapter's list in place and asks for a full redraw.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseRecyclerAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.ShakeRecord;

import java.util.List;

public class ShakePointAdapter extends BaseRecyclerAdapter<ShakeRecord> {

    private Context context;

    public ShakePointAdapter(Context context, List<ShakeRecord> list) {
        super(context, list);
        this.context = context;
    }

    /**
     * Clears and refills the same list instance the base adapter reads, then notifies a full data
     * change so every visible row is bound again.
     */
    public void replaceData(List<ShakeRecord> records) {
        mList.clear();
        mList.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup viewGroup, int i) {
        return new PointViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_mine_point_info, viewGroup, false));
    }

    @Override
    protected void onBindView(ViewCacheHolder viewCacheHolder, int i) {
        ((PointViewHolder) viewCacheHolder).bind(i);
    }

    /**
     * 积分记录ViewHolder
     */
    class PointViewHolder extends ViewCacheHolder {
        private TextView grade;
        private TextView explain;
        private TextView time;

        public PointViewHolder(View itemView) {
            super(itemView);
            explain = (TextView) itemView.findViewById(R.id.integrationExplain);
            time = (TextView) itemView.findViewById(R.id.inputTime);
            grade = (TextView) itemView.findViewById(R.id.grade);
        }

        public void bind(int position) {
            ShakeRecord record = mList.get(position);
            // Builds the reward line around the gained grade, so a record with 5 shows "奖励：5积分".
            explain.setText("奖励：" + record.getGainGrade() + "积分");
            time.setText(record.getInputTime());
        }
    }

}
