/*
 * Binds Food entries into recycler rows with a title, sub content, start time, service state,
 * thumbnail and distance. A click on a row copies the food's fields into a new LifeServiceItem and
 * hands it to Navigator, so the opened screen receives only the fields copied there. The display
 * mode string given at construction decides whether the distance area is made visible.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseRecyclerAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.utils.DateUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.Food;
import com.ixvetor.news.entities.LifeServiceItem;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.utils.AppHelper;

import java.util.List;

public class FoodAdapter extends BaseRecyclerAdapter<Food> {

    /**
     * Must be non-null, because bind calls equals on it; only the value "2" changes anything.
     */
    private String displayMode = ""; //显示模式

    private final String tag;

    public FoodAdapter(Context context, List<Food> list, String tag, String displayMode) {
        super(context, list);
        this.tag = tag;
        this.displayMode = displayMode;
    }

    @Override
    protected void onBindView(ViewCacheHolder holder, int position) {
        ((FoodViewHolder) holder).bind(position);
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same row layout, inflated against the parent without attaching
        // it so that RecyclerView can add it.
        return new FoodViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_custom_service, parent, false));
    }

    class FoodViewHolder extends ViewCacheHolder {
        private TextView titleView;
        private TextView subContentView;
        private TextView startTimeView;
        private TextView stateView;
        private LinearLayout itemLayout;
        private ImageView iconView;
        private RelativeLayout distanceLayout;

        private final TextView distanceView;

        public FoodViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.img);
            titleView = (TextView) itemView.findViewById(R.id.title);
            subContentView = (TextView) itemView.findViewById(R.id.subContent);
            startTimeView = (TextView) itemView.findViewById(R.id.startTime);
            stateView = (TextView) itemView.findViewById(R.id.serviceState);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
            distanceLayout = (RelativeLayout) itemView.findViewById(R.id.releative);
            distanceView = (TextView) itemView.findViewById(R.id.distance);
        }

        public void bind(int position) {
            // mList, mContext and mImageManager come from the base adapter, and the position
            // indexes straight into that list.
            final Food food = mList.get(position);
            titleView.setText(food.getTitle());
            subContentView.setText(food.getSubContent());
            // Null or empty start times are shown unformatted. Only non-empty strings go through
            // DateUtils.formatTime.
            if (!TextUtils.isEmpty(food.getStartTime())) {
                startTimeView.setText(DateUtils.formatTime(food.getStartTime()));
            } else {
                startTimeView.setText(food.getStartTime());
            }
            // Only mode "2" touches the distance area, and it only makes it visible; for any other
            // mode, bind leaves its visibility as it already is.
            if (displayMode.equals("2")) {
                distanceLayout.setVisibility(View.VISIBLE);
            }
            stateView.setText(food.getServiceStateName());
            // The listener is replaced on each bind and captures the final food, so a recycled row
            // opens the item it currently shows.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LifeServiceItem item = new LifeServiceItem();
                    item.setDetailsUrl(food.getDetailsUrl());
                    item.setTel(food.getTel());
                    item.setSubContent(food.getSubContent());
                    item.setTitleImgUrl(food.getTitleImgUrl());
                    item.setTitle(food.getTitle());
                    item.setId(food.getFoodId());
                    item.setMemberPetName(food.getMemberPetName());
                    item.setEasemobAccount(food.getEasemobAccount());
                    Navigator.openLifeServiceItem(mContext, 1, item);
                }
            });
            // The image path is made absolute through AppHelper before loading, and the default
            // list icon is shown until the image arrives.
            String url = AppHelper.toAbsoluteUrl(food.getTitleImgUrl());
            mImageManager.displayWithPlaceholder(url, iconView, R.drawable.new_base_list_default_icon);
            // Read items get a disabled title and unread ones an enabled title; both states are
            // set, so a recycled row is always reset.
            titleView.setEnabled(food.isRead() ? false : true);
            // An empty distance is written as an empty string rather than skipped, which clears
            // text left over from a recycled row.
            if (!TextUtils.isEmpty(food.getDistance())) {
                distanceView.setText(food.getDistance());
            } else {
                distanceView.setText("");
            }

        }

    }


}
