/*
 * Shows hot spot service types as tiles, each with a name and an icon. A tap opens the
 * add-publishing web page for that service type or opens the hot spot itself, depending on the
 * showSettings flag fixed at construction.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseRecyclerAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.utils.FileUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.NewHotSpot;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.utils.AppHelper;

import java.util.List;

public class HotSpotEntryAdapter extends
        BaseRecyclerAdapter<NewHotSpot> {
    /**
     * Fixed at construction; it chooses the tap target for every tile.
     */
    private boolean showSettings;

    public HotSpotEntryAdapter(Context context, List<NewHotSpot> list,
                               boolean showSettings) {
        super(context, list);
        this.showSettings = showSettings;
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup group, int resId) {
        // Every row uses the same layout, so the type passed in is not consulted.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.big_item_jump_entry_medium, group, false);
        EntryViewHolder holder = new EntryViewHolder(view);
        return holder;
    }

    @Override
    protected void onBindView(ViewCacheHolder holder, int position) {
        ((EntryViewHolder) holder).bind(position);
    }

    class EntryViewHolder extends ViewCacheHolder {
        public TextView entryName;
        public ImageView entryIcon;
        private LinearLayout entryContainer;

        public EntryViewHolder(View view) {
            super(view);
            entryContainer = (LinearLayout) view
                    .findViewById(R.id.jump_entry);
            entryName = (TextView) view.findViewById(R.id.entry_name);

            entryIcon = (ImageView) view.findViewById(R.id.entry_icon);
        }

        public void bind(final int position) {

            final NewHotSpot spot = mList.get(position);
            entryName.setText(spot.getServiceTypeName());
            // The stored image path is made absolute before its extension is read.
            String imgUrl = AppHelper.toAbsoluteUrl(spot.getServiceTypeImg());

            String ext = FileUtils.getExtension(imgUrl);
            // The match ignores case, so both .GIF and .gif go through displaySourceCache; every
            // other extension uses displayWithCache.
            if (ext.equalsIgnoreCase("gif")) {
                mImageManager.displaySourceCache(imgUrl, entryIcon);
            } else {
                mImageManager.displayWithCache(imgUrl, entryIcon);
            }
            entryContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The spot is captured per row, so each tile opens its own service type.
                    if (showSettings)
                        Navigator.openAddPublishingWeb(mContext, spot.getModuleId(), spot.getServiceTypeId(),
                                spot.getServiceTypeName(), false);
                    else
                        Navigator.openHotSpot(spot);
                }
            });
        }
    }
}
