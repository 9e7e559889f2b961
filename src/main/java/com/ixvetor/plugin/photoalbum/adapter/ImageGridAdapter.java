/*
 * Feeds a grid of picked images followed by one trailing add tile. Image tiles load local files or
 * remote URLs and open a full-screen ImageViewerFragment on tap. The add tile forwards taps to an
 * AddClickListener and hides once the image limit is reached. Every getView inflates a new view,
 * so no state carries over between tiles.
 */
package com.ixvetor.plugin.photoalbum.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.plugin.photoalbum.R;
import com.ixvetor.plugin.photoalbum.data.ImageItem;
import com.ixvetor.plugin.photoalbum.widget.FoursquareRelativeLayout;
import com.ixvetor.plugin.photoalbum.widget.ImageViewerFragment;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

	/**
	 * Upper bound on images. Once items reaches it the add tile is hidden. The constructor always
	 * overwrites the default.
	 */
	private int maxCount=9;
	private FragmentActivity activity;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	private ArrayList<ImageItem> items;
	private String source;
	

	public ImageGridAdapter(FragmentActivity c, ArrayList<ImageItem> d,int maxCount,String source) {
		this.activity = c;
		imageLoader = new ImageLoader(c);	
		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = d;
		this.maxCount=maxCount;
		this.source=source;
	}

	/**
	 * One extra position for the add tile: with 3 images the count is 4, and position 3 is the add
	 * tile.
	 */
	public int getCount() {
		return items.size() + 1;
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.media_item, null);
		FoursquareRelativeLayout root_view = (FoursquareRelativeLayout) view.findViewById(R.id.root_view);
		ImageView thumb = (ImageView) view.findViewById(R.id.media_thumb);
		if (position == items.size()) {
			if("1".equals(source)){
				thumb.setImageResource(R.drawable.sns_add_item);
			}else {
				thumb.setImageResource(R.drawable.ic_head_add);
			}
			thumb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onAddClick();
					}
				}
			});
			// With maxCount 9 and 9 images, position 9 is the add tile and is hidden, leaving only
			// the images visible.
			if (items.size()>=maxCount) {
				root_view.setVisibility(View.GONE);
			}
		} else {
			root_view.setVisibility(View.VISIBLE);
			String path = items.get(position).getPath();
			// Any path containing http goes through the cached network display; everything else is
			// read as a local file.
			if (!path.contains("http")) {
				imageLoader.displayLocalFile(path, thumb);
			} else {
				imageLoader.displayWithCache(path, thumb);
			}
			
			bindPreviewClick(thumb,position);
		}
		return view;
	}

	private void bindPreviewClick(View view, final int position) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The viewer gets the adapter's items and the tapped position. onDelete refreshes
				// the grid so the count and the add tile are recomputed from items.
				ImageViewerFragment viewFragment = ImageViewerFragment.newInstance(1, -1, -1, position, true,items);
				viewFragment.setCallback(new ImageViewerFragment.ImageViewerCallback() {
					@Override
					public void onDismiss() {

					}
					@Override
					public void onDelete() {
						notifyDataSetChanged();
					}
				});
				
				viewFragment.show(activity.getSupportFragmentManager(), "ImageViewFragment");
			}
		});

	}

	/**
	 * Public and may be null; taps on the add tile do nothing until it is set.
	 */
	public AddClickListener listener;

	public void setListener(AddClickListener listener) {
		this.listener = listener;
	}

	public interface AddClickListener {
		void onAddClick();
	}

}
