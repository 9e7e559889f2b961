/*
 * Shows life service groups as rows, each with the group's type name, a "more" link and a nested
 * MyListView listing the group's items. bind gives the nested list a new LifeServiceItemAdapter
 * built from the group's type number and info list. A tap on an item opens it through Navigator
 * with that type. A tap on "more" goes to the food list for type 1 or the life category for type
 * 2. The inner adapter uses the outer adapter's mContext and mImageManager.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseListAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.utils.DateUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.LifeServiceGroup;
import com.ixvetor.news.entities.LifeServiceItem;
import com.ixvetor.news.entities.LifeServiceType;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.widgets.MyListView;

import java.util.List;

public class LifeServiceGroupAdapter extends BaseListAdapter<LifeServiceGroup> {

    public LifeServiceGroupAdapter(Context context, List<LifeServiceGroup> data) {
        super(context, data);
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_life_service_list, parent, false);
        return new LifeServiceGroupViewHolder(view);
    }

    @Override
    protected void onBindView(ViewCacheHolder holder, int position) {
        ((LifeServiceGroupViewHolder) holder).bind(position);
    }

    class LifeServiceGroupViewHolder extends ViewCacheHolder {
        public TextView name;
        public TextView more;
        public MyListView itemList;

        public LifeServiceGroupViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            more = (TextView) view.findViewById(R.id.tv_more);
            itemList = (MyListView) view.findViewById(R.id.life_item_listview);
        }

        public void bind(final int position) {
            final LifeServiceGroup lifeServiceGroup = mList.get(position);
            // Captured as final so the "more" click handler reads the group bound at this time.
            final LifeServiceType type = lifeServiceGroup.getInfoType();
            name.setText(lifeServiceGroup.getInfoType().getTypeName());
            // A new item adapter is set on every bind, which replaces the one left on a recycled
            // row.
            itemList.setAdapter(new LifeServiceItemAdapter(lifeServiceGroup.getInfoType().getType(), lifeServiceGroup.getInfoList()));
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A type other than 1 or 2 makes the "more" tap do nothing.
                    if (type.getType() == 1) {
                        // Type and module id are turned into strings by appending an empty string.
                        Navigator.postFoodList(type.getType() + "", type.getModuleId() + "", type.getTypeId(), type.getTypeName());
                    } else if (type.getType() == 2) {
                        Navigator.postLifeCategory(type.getTypeId());
                    }
                }
            });

        }

    }

    /**
     * Plain BaseAdapter for one group's items. groupType is passed on to Navigator when an item is
     * opened.
     */
    class LifeServiceItemAdapter extends BaseAdapter {

        private List<LifeServiceItem> items;
        private int groupType;

        public LifeServiceItemAdapter(int groupType, List<LifeServiceItem> items) {
            this.groupType = groupType;
            this.items = items;
        }

        @Override
        public int getCount() {
            // items must be non-null because size is called on it.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are bound from the list directly in getView, so getItem and getItemId are not
            // used to find items.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LifeServiceItemViewHolder holder;
            // A new row inflates the layout and stores its views in a holder set as the tag; a
            // recycled row gets the holder back from the tag.
            if (convertView == null) {
                holder = new LifeServiceItemViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_life_info_list, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.img);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.subContent = (TextView) convertView.findViewById(R.id.subContent);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.distance = (TextView) convertView.findViewById(R.id.distance);
                convertView.setTag(holder);
            } else {
                holder = (LifeServiceItemViewHolder) convertView.getTag();
            }

            final LifeServiceItem item = items.get(position);
            holder.title.setEnabled(!item.isRead());
            // Time and distance are filled only when present and cleared otherwise, so a null start
            // time is never passed to formatTime.
            if(item.getStartTime()!=null){
                holder.time.setText(DateUtils.formatTime(item.getStartTime()));
            }else{
                holder.time.setText("");
            }
            if(item.getDistance()!=null){
                holder.distance.setText(item.getDistance());
            }else{
                holder.distance.setText("");
            }
            holder.title.setText(item.getTitle());
            holder.subContent.setText(item.getSubContent());

            // The image path is passed as stored, without making it absolute.
            mImageManager.displayBannerCrop(item.getTitleImgUrl(), holder.icon);
            // The click listener is set again on every call, so a recycled row opens the item it
            // now shows.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Navigator.openLifeServiceItem(mContext, groupType, item);
                }
            });

            return convertView;
        }

        class LifeServiceItemViewHolder {
            public ImageView icon;
            public TextView title;
            public TextView subContent;
            public TextView time;
            public TextView distance;
        }
    }
}
