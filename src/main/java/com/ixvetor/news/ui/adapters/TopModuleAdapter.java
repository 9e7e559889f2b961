/*
 * Shows one page of a paged set of top modules: every page shares the full list, and pageIndex and
 * pageSize pick the slice starting at pageIndex * pageSize. Positions given to this adapter are
 * page-relative, and getModule, getItemId and getView add the page start to reach the list.
 * Tapping an icon sends the page-relative position to the ItemClickListener. Logos whose path ends
 * in gif are loaded by a different ImageLoader call.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseListAdapter.ItemClickListener;
import com.ixvetor.libs.utils.FileUtils;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.TopModule;

import java.util.List;

public class TopModuleAdapter extends BaseAdapter {

    private List<TopModule> modules;
    private int pageIndex;
    private int pageSize;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private ItemClickListener listener;

    public TopModuleAdapter(Context context, List<TopModule> modules, int pageIndex, int pageSize) {
        inflater = LayoutInflater.from(context);
        this.modules = modules;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        imageLoader = new ImageLoader(context);
    }

    /**
     * Adds the page start to the page-relative position; with pageIndex 2 and pageSize 8, position
     * 3 reads module 19.
     */
    public TopModule getModule(int position) {
        return modules.get(pageIndex * pageSize + position);
    }
    public void setListener(ItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getCount() {

        // A full page when more modules lie beyond this page, otherwise the remainder. With 20
        // modules and pageSize 8: page 0 gives 8, page 1 gives 8 (20 > 16), page 2 gives 20 - 16 =
        // 4.
        return modules.size() > (pageIndex + 1) * pageSize ? pageSize : modules.size()- pageIndex * pageSize;
    }

    @Override
    public Object getItem(int position) {
        return getModule(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the absolute index in the full list, so ids are unique across pages.
        return pageIndex * pageSize + position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TopModuleViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_jump_entry_medium_new, parent, false);
            holder = new TopModuleViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.entry_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.entry_icon);
            convertView.setTag(holder);
        } else {
            holder = (TopModuleViewHolder) convertView.getTag();
        }
        // The listener is called without a null check, so setListener must be called before an
        // icon can be tapped.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
        // Same absolute index that getModule computes.
        int maxPosition = pageIndex * pageSize + position;
        holder.name.setText(modules.get(maxPosition).getModuleName());
        final TopModule module = getModule(position);
        // The extension check ignores case, so "GIF" and "gif" both use displaySourceCache; every
        // other path uses displayWithCache.
        if (FileUtils.getExtension(module.getModuleLogo()).equalsIgnoreCase("gif")) {
            imageLoader.displaySourceCache(module.getModuleLogo(), holder.icon);
        } else {
            imageLoader.displayWithCache(module.getModuleLogo(), holder.icon);
        }

        return convertView;
    }

    class TopModuleViewHolder {
        public TextView name;
        public ImageView icon;
    }
}
