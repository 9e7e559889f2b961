/*
 * Lists countries with their dialing codes under letter headers, and filters them by text. Two
 * lists are kept: allItems, filled once at construction, and items, the caller's list, which
 * filter empties and refills in place. catalogs holds each visible row's letter code and must be
 * rebuilt whenever items changes, because getView reads it by position to place headers. Row taps
 * report the position through the PositionCallback set with setListener.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvetor.news.R;
import com.ixvetor.news.entities.CountryCode;
import com.ixvetor.news.ui.listener.PositionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家区号列表适配器
 *
 */
public class CountryCodeAdapter extends BaseAdapter {

    private PositionCallback listener;
    private Context context;
    /**
     * 用于在过滤时缓存原始数据
     */
    private List<CountryCode> allItems = new ArrayList<CountryCode>();
    /**
     * 数据源
     */
    private List<CountryCode> items;
    /**
     * 过滤条件
     */
    private String filterText;
    /**
     * 所有条目的首字母列表
     */
    private int[] catalogs;


    public CountryCodeAdapter(Context context, List<CountryCode> items) {
        this.context = context;
        this.items = items;
        cacheAllItems();
        buildCatalogs();

    }

    /**
     * 返回接收到的数字字符所对应的英文字符
     *
     * @param c 数字字符
     * @return 并未作数字字符校验
     */
    private String toLetter(int c) {
        // Example: 65 becomes "A", because the value is cast straight to a char.
        return String.valueOf((char) c);
    }

    /**
     * 缓存所有条目
     */
    private void cacheAllItems() {
        // Copies the element references, so that clearing items during a filter leaves the full
        // set intact here.
        for (int i = 0; i < items.size(); i++) {
            allItems.add(items.get(i));
        }
    }

    /**
     * 创建首字母导航列表
     */
    private void buildCatalogs() {
        // Holds one entry per current item in the same order, so catalogs[i] always describes row
        // i.
        catalogs = new int[items.size()];
        for (int i = 0; i < items.size(); ) {
            catalogs[i] = items.get(i).getCatalog();
            i++;
        }
    }


    public void setListener(PositionCallback listener) {
        this.listener = listener;
    }

    /**
     * 扩展定义过滤器，实现数据集过滤
     */
    public final void filter(String text) {
        // A null text leaves the list unchanged. An empty or blank text matches every item, since
        // every string contains the empty string.
        if (text != null) {
            filterText = text.trim();
            // 清除数据源
            items.clear();
            for (int i = 0; i < allItems.size(); i++) {
                // 按国家名称、签名或区号匹配
                if (allItems.get(i).getCountryName().toUpperCase().contains(filterText.toUpperCase()) ||
                        allItems.get(i).getSignature().toUpperCase().contains(filterText.toUpperCase()) ||
                        allItems.get(i).getCountryCode().contains(filterText)) {
                    items.add(allItems.get(i));
                }
            }
            buildCatalogs();
            super.notifyDataSetChanged();
        }
    }

    /**
     * 返回首字母列表
     */
    public final int[] getCatalogs() {
        return catalogs;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        CountryCode contact = (CountryCode) getItem(position);
        CountryCodeViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.item_country_code, null);
            holder = new CountryCodeViewHolder();
            holder.catalogView = (TextView) convertView.findViewById(R.id.contactitem_catalog);
            holder.nickView = (TextView) convertView.findViewById(R.id.contactitem_nick);
            holder.signatureView = (TextView) convertView.findViewById(R.id.contactitem_signature);
            holder.itemLayout = convertView.findViewById(R.id.contactitem_layout);
            convertView.setTag(holder);
        } else {
            holder = (CountryCodeViewHolder) convertView.getTag();
        }

        // A header shows on row 0 and wherever a row's letter differs from the row before it.
        // Example: catalogs {65,65,66} shows header A on row 0 and B on row 2 only.
        int section = -1;
        if (position > 0) {
            section = catalogs[position - 1];
        }
        if (position == 0) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(toLetter(catalogs[position]));
        } else if (position > 0 && catalogs[position] != section) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(toLetter(catalogs[position]));
        } else {
            holder.catalogView.setVisibility(View.GONE);
        }

        holder.nickView.setText(contact.getCountryName());
        holder.signatureView.setText(contact.getCountryCode());
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The position is captured at bind time, so after a filter it indexes the filtered
                // items. The listener must be set before any tap.
                listener.onPosition(position);
            }
        });
        return convertView;
    }

    class CountryCodeViewHolder {
        TextView catalogView;
        TextView nickView;
        TextView signatureView;
        View itemLayout;
    }
}
