/*
 * Shows the Chinese names of the countries in one letter group, and sends taps on any row to one
 * shared click listener supplied by the caller.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.news.R;
import com.ixvetor.news.entities.Country;

import java.util.ArrayList;
import java.util.List;

public class CountryNameAdapter extends BaseAdapter {

    private List<Country.Nation> nations;

    private Context context;

    private View.OnClickListener clickListener;

    public CountryNameAdapter(Context context, List<Country.Nation> nations, View.OnClickListener listener){
        this.context = context;
        this.nations = nations;
        this.clickListener = listener;
    }



    public void setNations(List<Country.Nation> nations) {
        // A null list is replaced with an empty one, so getCount after this call counts zero rows.
        if (nations == null){
            this.nations = new ArrayList<>();
        } else {
            this.nations = nations;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return nations.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_city, null);
        Country.Nation nation = nations.get(position);
        LinearLayout llCity = (LinearLayout) view.findViewById(R.id.ll_city);
        TextView tvCity = (TextView) view.findViewById(R.id.tv_country);
        tvCity.setText(nation.cacChineseName);
        // The name is also stored as the text view's tag under R.id.id, so a listener can read
        // which country a text view shows.
        tvCity.setTag(R.id.id, nation.cacChineseName);
        // Both the row layout and the text view get the listener, but only the text view carries
        // the name tag.
        llCity.setOnClickListener(clickListener);
        tvCity.setOnClickListener(clickListener);
        return view;
    }
}
