/*
 * Shows each area as a card with its flag image, its name and, when it has sub-areas, a marker.
 * Tapping the image calls the listener: an area with sub-areas goes out with its child list so it
 * can expand, and any other area goes out as a plain area click. The listener must be set through
 * setListener before any tap.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseListAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.CitysBean;

import java.util.List;

public class CityCardAdapter extends BaseListAdapter<CitysBean.AreaListBean> {
    private AreaClickListener listener;

    public CityCardAdapter(Context context, List<CitysBean.AreaListBean> list) {
        super(context, list);
    }

    public void setListener(AreaClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewCacheHolder(mInflater.inflate(R.layout.item_city_card, parent, false));
    }

    @Override
    protected void onBindView(ViewCacheHolder holder, int position) {
        final CitysBean.AreaListBean area = mList.get(position);
        // haveChild works as a flag. A value of 0 hides the marker, and 1 expands on tap. Any
        // other value shows the marker but is still handled as a plain area click.
        final int hasChild = area.getHaveChild();
        mImageManager.displayWithPlaceholder(area.getFlag(), (ImageView) holder.getView(R.id.tv_city_image), R.drawable.ic_city_default);
        ((TextView) holder.getView(R.id.tv_city_name)).setText(area.getAreaName());
        if (hasChild == 0) {
            holder.getView(R.id.iv_city_isDrap).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_city_isDrap).setVisibility(View.VISIBLE);
        }
        // 给图片设置监听器，有下级地区时展开列表，否则回调地区点击
        holder.getView(R.id.tv_city_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasChild == 1) {
                    // The listener receives the tapped card's image view, the child areas and the
                    // area itself.
                    listener.onExpandClick((ImageView) holder.getView(R.id.tv_city_image), area.getAreas(), area);
                } else {
                    listener.onAreaClick(area);
                }
            }
        });
    }

    /**
     * Receives taps on a card's image; which method runs depends on the area's haveChild value.
     */
    public interface AreaClickListener {
        void onExpandClick(ImageView imageView, List<CitysBean.AreaListBean.AreasBean> areas, CitysBean.AreaListBean area);

        void onAreaClick(CitysBean.AreaListBean area);
    }
}
