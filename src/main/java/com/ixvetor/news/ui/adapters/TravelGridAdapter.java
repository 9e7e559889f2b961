/*
 * Shows travel items as grid cells with image, name, struck-through market price and preferential
 * price. Tapping a cell passes the item's fields in a Bundle to Navigator to open the travel web
 * page, with the travel title header.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.graphics.Paint;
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
import com.ixvetor.news.entities.Travel;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.utils.AppHelper;

import java.util.List;

public class TravelGridAdapter extends BaseRecyclerAdapter<Travel> {

    public TravelGridAdapter(Context context, List<Travel> list) {
        super(context, list);
    }

    /**
     * One fixed type means one holder and layout for all cells, whatever position is passed.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }


    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup parent, int position) {
        return new TravelGridAdapter.GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.listitem_grid_trave, parent, false));

    }

    @Override
    protected void onBindView(ViewCacheHolder holder, int position) {
        ((GridViewHolder) holder).bind(position);
    }

    /**
     * Cell views are found once in the constructor and filled in again on each bind.
     */
    class GridViewHolder extends ViewCacheHolder {
        public ImageView imageView;
        public TextView nameView;

        public TextView costPriceView;
        public TextView priceView;

        public LinearLayout itemLayout;


        public GridViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            costPriceView = (TextView) itemView.findViewById(R.id.cost_price);
            priceView = (TextView) itemView.findViewById(R.id.price);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);

        }

        /**
         * 绑定数据
         *
         * @param position 数据索引
         */
        public void bind(final int position) {
            final Travel travel = mList.get(position);
            nameView.setText(travel.getTravelTitle());

            // The strike-through flag is added to the existing paint flags. It is
            // applied on every bind, so recycled cells keep the style.
            costPriceView.setPaintFlags(costPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // The preferential price is set on priceView, and the market price goes to
            // costPriceView, which carries the strike-through style.
            priceView.setText(travel.getTravelPreferentialPriceStr());
            costPriceView.setText(travel.getTravelMarketPriceStr());

            // The image shown uses the absolute form of the URL, while the Bundle gets the raw
            // value.
            String imageUrl = AppHelper.toAbsoluteUrl(travel.getTravelImg());
            mImageManager.displayWithPlaceholder(imageUrl, imageView, R.drawable.new_base_list_default_icon);
            // Reset on each bind so a reused cell opens the item it now shows.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // These keys match the ones TravelComboAdapter sends to the same Navigator
                    // method. Only the header title resource is different.
                    bundle.putString("url", travel.getTravelURL());
                    bundle.putString("imageUrl", travel.getTravelImg());
                    bundle.putString("content", travel.getSubContent());
                    bundle.putString("title", travel.getTravelTitle());
                    bundle.putString("travelId", travel.getTravelId());
                    bundle.putString("companyLatitude", travel.getCompanyLatitude());
                    bundle.putString("companyLongitude", travel.getCompanyLongitude());
                    bundle.putString("headertitle", mContext.getString(R.string.travel_title));
                    Navigator.openTravelVacationWeb(mContext, bundle);
                }
            });

        }


    }

}
