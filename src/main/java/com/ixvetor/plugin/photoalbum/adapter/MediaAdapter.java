/*
 * Feeds a grid whose first cell is a camera tile and whose other cells show ImageItem thumbnails,
 * so an item's index is always its position minus one. Tapping a thumbnail reports that index to
 * MediaListener. Tapping the check area toggles selection through the ImageSelectListener. Tapping
 * the camera cell calls onCameraClick. Selection state lives on each ImageItem, and the checkbox
 * and mask are redrawn from it on every bind.
 */
package com.ixvetor.plugin.photoalbum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.plugin.photoalbum.R;
import com.ixvetor.plugin.photoalbum.data.ImageItem;
import com.ixvetor.plugin.photoalbum.widget.ImageSelectListener;

import java.util.List;

/**
 *        有cameral那一个不能被选中       
 */
public class MediaAdapter extends BaseAdapter {

	/**
	 * Must be set before any check area is tapped, because the select listener calls it directly.
	 */
	public ImageSelectListener selectionManager;
	private Context context;
	private LayoutInflater inflater;
	private List<ImageItem> items;
	private ImageLoader imageLoader;
	public MediaListener listener;
	public void setListener(MediaListener listener) {
		this.listener = listener;
	}
	public interface MediaListener{
		public void onItemClick(int position);
		public void onCameraClick();
	}
	/**
	 * Set on each getView call from getItemViewType and only steers the bind in progress.
	 */
	private int viewType;
	private final int typeFolder=2;
	private final int typeCamera=0;
	private final int typeImage=1;


	public void setSelectionManager(ImageSelectListener selectionManager) {
		this.selectionManager = selectionManager;
	}
	public MediaAdapter(Context c ,List<ImageItem> d) {
		context = c;
		inflater = LayoutInflater.from(c);
		items = d;
		imageLoader = new ImageLoader(c);
	}

	/**
	 * The extra slot is the camera tile: 5 images give a count of 6.
	 */
	public int getCount() {
		return items.size()+1;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Two view types let the list recycle camera and image views separately. A recycled view's tag
	 * then always matches the holder class cast in the branch taken.
	 */
	@Override
	public int getItemViewType(int position) {
		return position==0?typeCamera:typeImage;
	}
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		viewType=getItemViewType(position);

		if (viewType==typeCamera) {
			CameraHolder cameraHolder;
			if (convertView ==null) {
				convertView=inflater.inflate(R.layout.cemera_icon, null);
				cameraHolder=new CameraHolder();
				cameraHolder.label=(TextView) convertView.findViewById(R.id.media_thumb);
				convertView.setTag(cameraHolder);
			}else{
				cameraHolder=(CameraHolder) convertView.getTag();
			}
			if (cameraHolder.label!=null) {
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener!=null) {
							listener.onCameraClick();
						}
					}
				});
			}
		}else{

			MediaHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.sd_card_media_folder_preview_item, null);
				holder = new MediaHolder();
				holder.thumb = (ImageView) convertView.findViewById(R.id.media_thumb);
				holder.mask = (ImageView) convertView.findViewById(R.id.media_mask);
				holder.clickArea = convertView.findViewById(R.id.media_cbx_clickarea);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.media_cbx);
				convertView.setTag(holder);
			} else {
				holder = (MediaHolder) convertView.getTag();
			}
			if (holder.thumb!=null) {
				// Position 2 maps to items.get(1) because position 0 is the camera tile;
				// onItemClick receives the same shifted index.
				ImageItem media = items.get(position-1);

				imageLoader.displayLocalFile(media.getPath(), holder.thumb);

				if (media.isSelected()) {
					holder.mask.setVisibility(View.VISIBLE);
					holder.checkBox.setChecked(true);
				} else {
					holder.mask.setVisibility(View.GONE);
					holder.checkBox.setChecked(false);
				}

				// Listeners are rebound on every bind so a recycled view acts on its current item,
				// not the one it showed before.
				holder.clickArea.setOnClickListener(createSelectListener(holder, media));

				holder.thumb.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (listener!=null) {
							listener.onItemClick(position-1);
						}
					}
				});
			}
		}



		return convertView;
	}

	/**
	 * Deselecting always succeeds and notifies onDeselect. Selecting first asks canSelect. When
	 * canSelect refuses, the item, checkbox and mask are forced back to unselected, so the views
	 * never show a selection the manager rejected.
	 */
	private View.OnClickListener createSelectListener(final MediaHolder holder, final ImageItem media) {

		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (media.isSelected()) {
					media.setSelected(false);
					holder.checkBox.setChecked(false);
					holder.mask.setVisibility(View.GONE);
					selectionManager.onDeselect(media);
				} else {

					boolean shouldBeSelected = selectionManager.canSelect(media);
					if (shouldBeSelected) {
						media.setSelected(true);
						holder.checkBox.setChecked(true);
						holder.mask.setVisibility(View.VISIBLE);
					} else {
						media.setSelected(false);
						holder.checkBox.setChecked(false);
						holder.mask.setVisibility(View.GONE);

					}
				}
			}
		};
	}

	static class MediaHolder {
		public ImageView thumb;
		public ImageView mask;
		public View clickArea;
		public CheckBox checkBox;
	}
	/**
	 * Only label is looked up; the camera click is bound only when that view exists in the layout.
	 */
	static class CameraHolder {
		public TextView label;
	}

}
