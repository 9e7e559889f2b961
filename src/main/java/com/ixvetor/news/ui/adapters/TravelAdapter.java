/*
 * Lists travel articles with a title, summary and image, and opens a web screen for the tapped
 * one. Each row's views are found once in TravelViewHolder and then filled in bind. The row's
 * click listener captures the bound Travel and packs its fields into a Bundle for
 * Navigator.openTravelVacationWeb.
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

import com.ixvetor.libs.base.ui.viewholder.BaseListAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.Travel;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.utils.AppHelper;

import java.util.List;

public class TravelAdapter extends BaseListAdapter<Travel> {

    public TravelAdapter(Context context, List<Travel> data) {
        super(context, data);
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_trave_main, viewGroup, false);
        return new TravelViewHolder(view);
    }

    @Override
    protected void onBindView(ViewCacheHolder viewHolder, int position) {
        ((TravelViewHolder)viewHolder).bind(position);
    }

    class TravelViewHolder extends ViewCacheHolder {
        public TextView title;
        public ImageView image;
        public TextView description;
        public LinearLayout itemLayout;

        public TravelViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            image = (ImageView) itemView.findViewById(R.id.img);
            description = (TextView) itemView.findViewById(R.id.tv_description);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }

        public void bind(int position) {
            final Travel travel = mList.get(position);

            title.setText(travel.getTravelTitle());
            // Read articles get a disabled title, so state-based text styling can set them apart
            // from unread ones, which stay enabled.
            title.setEnabled(!travel.isRead());
            description.setText(travel.getSubContent());

            // The image path is made absolute for display, with a default icon as the placeholder,
            // while the bundle below passes the raw getTravelImg value.
            String url = AppHelper.toAbsoluteUrl(travel.getTravelImg());
            mImageManager.displayWithPlaceholder(url, image, R.drawable.new_base_list_default_icon);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bundle is built at tap time from the captured Travel, so it carries that
                    // row's data. headertitle comes from a fixed string resource, not from the
                    // article.
                    Bundle bundle = new Bundle();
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
