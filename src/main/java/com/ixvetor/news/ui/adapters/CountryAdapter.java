/*
 * Groups countries under their first letter: each row shows the letter and a nested list of that
 * group's country names. Every bind creates a new CountryNameAdapter for the nested list and hands
 * it the click listener from the constructor. findPositionByLetter lets a letter index jump to a
 * group, and setCountries swaps the whole list.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseListAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.Country;
import com.ixvetor.news.widgets.MyListView;

import java.util.List;
import java.util.Locale;

public class CountryAdapter extends BaseListAdapter<Country> {
    private View.OnClickListener clickListener;

    public CountryAdapter(Context context, List<Country> list, View.OnClickListener listener) {
        super(context, list);
        this.clickListener = listener;
    }

    /**
     * Compares the uppercased first character of each group's letter with the given code. Example:
     * 'C' (67) returns the index of the first group whose letter starts with c or C, and -1 when
     * none does. Each group's letter must be non-empty.
     */
    public int findPositionByLetter(int char1) {
        for (int i = 0; i < mList.size(); i++) {
            if ((mList.get(i).cFistLetter.toUpperCase(Locale.CHINESE)).charAt(0) == char1) {
                return i;
            }
        }
        return -1;
    }

    public void setCountries(List<Country> countries) {
        // The given list becomes mList itself, and the refresh rebinds every visible group.
        mList = countries;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup parent, int viewType) {
        return new CountryGroupHolder(LayoutInflater.from(mContext).inflate(R.layout.item_city, parent, false));
    }

    @Override
    protected void onBindView(ViewCacheHolder holder, int position) {
        CountryGroupHolder countryGroupHolder = (CountryGroupHolder) holder;
        countryGroupHolder.bind(position);
    }

    class CountryGroupHolder extends ViewCacheHolder {
        public CountryGroupHolder(View view) {
            super(view);
            letterView = (TextView) view.findViewById(R.id.tv_letter);
            cityList = (MyListView) view.findViewById(R.id.lv_city);
        }

        private final TextView letterView;
        private final MyListView cityList;

        public void bind(int position) {
            Country country = mList.get(position);
            // A new nested adapter is made on every bind, so a recycled row never shows the names
            // of its previous group.
            cityList.setAdapter(new CountryNameAdapter(mContext, country.item, clickListener));
            letterView.setText(country.cFistLetter);
        }
    }

}
