/*
 * Lists travel guides, each with a title, a description and an image. Titles of read guides are
 * shown disabled. Tapping a row opens the guide's web page through Navigator with a guide-detail
 * header.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseRecyclerAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.TravelStrategy;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.utils.AppHelper;

import java.util.List;

public class TravelStrategyAdapter extends BaseRecyclerAdapter<TravelStrategy> {

    public TravelStrategyAdapter(Context context, List<TravelStrategy> list) {
        super(context, list);
    }


    /**
     * There is no view type override here, so this single layout is returned for whatever type the
     * base adapter asks for.
     */
    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup parent, int position) {
        return new TravelStrategyAdapter.StrategyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trave_main, parent, false));
    }

    @Override
    protected void onBindView(ViewCacheHolder holder, int position) {
        ((StrategyViewHolder) holder).bind(position);
    }

    class StrategyViewHolder extends ViewCacheHolder {
        public TextView titleView;
        public ImageView imageView;
        public TextView descView;
        public LinearLayout itemLayout;


        public StrategyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            descView = (TextView) itemView.findViewById(R.id.tv_description);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);

        }

        /**
         * 绑定数据
         *
         * @param position 数据索引
         */
        public void bind(final int position) {
            final TravelStrategy strategy = mList.get(position);
            titleView.setText(strategy.getStrategyTitle());
            // A read guide disables the title view, so the layout's enabled-state styling marks it
            // as read.
            titleView.setEnabled(!strategy.isRead());
            descView.setText(strategy.getSubContent());

            // Made absolute for loading only. The Bundle carries the stored title image value.
            String imageUrl = AppHelper.toAbsoluteUrl(strategy.getTitleImage());
            mImageManager.displayWithPlaceholder(imageUrl, imageView, R.drawable.new_base_list_default_icon);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the package adapters, this Bundle sends no travelId or company
                    // coordinates, so the opened page gets only the URL, image, content and
                    // titles.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", strategy.getTravelURL());
                    bundle.putString("imageUrl", strategy.getTitleImage());
                    bundle.putString("content", strategy.getSubContent());
                    bundle.putString("title", strategy.getStrategyTitle());
                    bundle.putString("headertitle", mContext.getString(R.string.strategy_detail));
                    Navigator.openTravelVacationWeb(mContext, bundle);
                }
            });

        }


    }

}
