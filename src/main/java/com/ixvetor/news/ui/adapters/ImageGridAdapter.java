/*
 * Feeds a grid of thumbnails from a list of image entries, loading each entry's small image URL
 * through an ImageLoader created with the adapter.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.plugin.sns.bean.BaseSnsImages;

import java.util.List;

public class ImageGridAdapter extends AbstractListAdapter {

    private ImageLoader imageLoader;

    // selectable 为 true 时显示全部图片，否则最多显示 3 张
    public ImageGridAdapter(Context context, List list, boolean selectable) {
        super(context, list, selectable);

        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        // Example: five images give 5 cells when selectable and 3 otherwise; a null list gives
        // none.
        int num = 3;
        if (list == null) {
            num = 0;
        } else if (selectable) {
            num = list.size();
        } else {
            num = list.size() > 3 ? 3 : list.size();
        }
        return num;
    }

    @Override
    public View getView(int position, View convertView) {
        ImageView image;
        // Only an ImageView can be reused as a cell; any other recycled view is replaced by a new
        // ImageView.
        if (convertView != null && convertView instanceof ImageView) {
            image = (ImageView) convertView;
        } else {
            image = new ImageView(context);
        }
        image.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        // 居中裁剪
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.displayWithCache(getImageUrl(position), image);
        String imageUrl = getImageUrl(position);
        // An empty or null URL leaves the view's tag as it was.
        if (!TextUtils.isEmpty(imageUrl)) {
            image.setTag(imageUrl);
        }
        return image;
    }

    public String getImageUrl(int position) {
        // Each entry must be a BaseSnsImages, or the cast throws.
        return getItemAt(position) == null ? null : ((BaseSnsImages) getItemAt(position)).lifeshareimgSmallImg;
    }

    public Object getItemAt(int position) {
        return list == null ? null : list.get(position);
    }
}
