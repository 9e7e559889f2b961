/*
 * Lists the sub-areas of one area, one row per area showing its name. The list passed in is used
 * directly, and its size sets the row count.
 */
package com.ixvetor.news.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvetor.news.R;
import com.ixvetor.news.entities.CitysBean;

import java.util.ArrayList;
import java.util.List;

public class AreaChildAdapter extends BaseAdapter {
    private final Activity activity;
    private List<CitysBean.AreaListBean.AreasBean> areas = new ArrayList<>();

    public AreaChildAdapter(Activity activity, List<CitysBean.AreaListBean.AreasBean> areas) {
        this.activity = activity;
        this.areas = areas;
    }

    public int getCount() {
        return areas.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row without a parent, so convertView is never reused and no
        // holder is kept.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_citychild_detail, null);
        CitysBean.AreaListBean.AreasBean area = areas.get(position);
        TextView tvArea = (TextView) view.findViewById(R.id.tv_area);
        tvArea.setText(area.getAreaName());
        return view;
    }

}
