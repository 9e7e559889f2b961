/*
 * Shows travel packages in one row layout with title, description, price and image. Tapping a row
 * packs the item's fields into a Bundle and opens the travel web page through Navigator, with the
 * package-detail header title.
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
import com.ixvetor.news.entities.Travel;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.utils.AppHelper;

import java.util.List;

public class TravelComboAdapter extends BaseRecyclerAdapter<Travel> {

    public TravelComboAdapter(Context context, List<Travel> list) {
        super(context, list);
    }

    /**
     * Every row returns the same type, so a single holder kind and layout is used and
     * getViewHolder ignores the type argument.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }


    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup parent, int position) {
        return new TravelComboAdapter.ComboViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trave_combo, parent, false));
    }

    @Override
    protected void onBindView(ViewCacheHolder holder, int position) {
        ((ComboViewHolder) holder).bind(position);
    }

    class ComboViewHolder extends ViewCacheHolder {
        public TextView titleView;
        public ImageView imageView;
        public TextView descView;
        public TextView priceView;
        public LinearLayout itemLayout;


        public ComboViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            descView = (TextView) itemView.findViewById(R.id.tv_description);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);

        }

        /**
         * 绑定数据
         *
         * @param position 数据索引
         */
        public void bind(final int position) {
            final Travel travel = mList.get(position);

            titleView.setText(travel.getTravelTitle());
            // A read item disables the title view, so the title can be styled by the layout's
            // enabled state.
            titleView.setEnabled(!travel.isRead());
            descView.setText(travel.getSubContent());
            priceView.setText(travel.getTravelPreferentialPriceStr());

            // The image URL is made absolute for display, but the click Bundle below passes the
            // raw getTravelImg value.
            String imageUrl = AppHelper.toAbsoluteUrl(travel.getTravelImg());
            mImageManager.displayWithPlaceholder(imageUrl, imageView, R.drawable.new_base_list_default_icon);
            // The listener is set again on each bind, so the recycled row always opens the item
            // bound now. It captures the final travel reference.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", travel.getTravelURL());
                    bundle.putString("imageUrl", travel.getTravelImg());
                    bundle.putString("content", travel.getSubContent());
                    bundle.putString("title", travel.getTravelTitle());
                    bundle.putString("travelId", travel.getTravelId());
                    bundle.putString("companyLatitude", travel.getCompanyLatitude());
                    bundle.putString("companyLongitude", travel.getCompanyLongitude());
                    // The header title comes from a string resource, and only this key is not
                    // copied from the item.
                    bundle.putString("headertitle", mContext.getString(R.string.combol_detail));
                    Navigator.openTravelVacationWeb(mContext, bundle);
                }
            });

        }


    }

}
