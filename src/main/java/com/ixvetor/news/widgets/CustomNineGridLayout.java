package com.ixvetor.news.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvetor.libs.utils.images.ImageLoader;

import java.util.List;

/**
 * The feed's picture grid: loads each picture (a server url or a "file://" path) and reports a
 * tapped picture by its index.
 */
public class CustomNineGridLayout extends NewNineGridLayout {

    private static final String FILE_SCHEME = "file://";

    private ImageLoader imageLoader;
    private OnItemClickListener onItemClickListener;

    public CustomNineGridLayout(Context context) {
        super(context);
        imageLoader = new ImageLoader(context);
    }

    public CustomNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageLoader = new ImageLoader(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void loadImage(RatioImageView imageView, String url) {
        if (url != null && url.startsWith(FILE_SCHEME)) {
            imageLoader.displayLocalFile(url.substring(FILE_SCHEME.length()), imageView);
        } else {
            imageLoader.displayWithCache(url, imageView);
        }
    }

    @Override
    protected boolean shouldLoad(RatioImageView imageView, String url, int width) {
        return true;
    }

    @Override
    protected void onImageClick(int index, String url, List<String> urlList) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(index);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
