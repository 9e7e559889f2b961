/*
 * Shows share targets as rows with an icon and a name. Each row is inflated from
 * item_addfriend_share, and onBindView fills the icon and the name text from the bean at that
 * position.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseListAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.AddfriendShareBean;

import java.util.List;

public class AddfriendShareAdapter extends BaseListAdapter<AddfriendShareBean> {

    public AddfriendShareAdapter(Context context, List<AddfriendShareBean> data) {
        super(context, data);
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_addfriend_share, viewGroup, false);
        return new ViewCacheHolder(view);
    }

    @Override
    protected void onBindView(ViewCacheHolder viewHolder, int position) {
        AddfriendShareBean bean = mList.get(position);
        ImageView iconView = (ImageView) viewHolder.getView(R.id.img_icon);
        // getIcon is passed straight to setImageResource, so it must return a drawable resource
        // id, not a URL or a bitmap.
        iconView.setImageResource(bean.getIcon());

        TextView nameView = (TextView) viewHolder.getView(R.id.tv_icon);
        nameView.setText(bean.getName());
    }
}
