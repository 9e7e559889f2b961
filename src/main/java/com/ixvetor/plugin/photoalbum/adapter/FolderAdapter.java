/*
 * Binds a list of FolderItem entries to list rows, one row per folder, showing a thumbnail, the
 * folder name, its media count and a selected marker. Rows are recycled through a FolderHolder
 * kept as the view tag. Each getView call therefore resets every view it may have changed for an
 * earlier folder.
 */
package com.ixvetor.plugin.photoalbum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.plugin.photoalbum.R;
import com.ixvetor.plugin.photoalbum.data.FolderItem;

import java.util.List;

public class FolderAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<FolderItem> folders;
	private ImageLoader imageLoader;

	public FolderAdapter(Context c, List<FolderItem> f) {
		context = c;
		inflater = LayoutInflater.from(c);
		folders = f;
		imageLoader = new ImageLoader(c);
	}

	public int getCount() {
		return folders.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		FolderHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sd_card_medial_folder_item, null);
			holder = new FolderHolder();
			holder.thumb = (ImageView) convertView.findViewById(R.id.folder_thumb);
			holder.name = (TextView) convertView.findViewById(R.id.folder_name);
			holder.count = (TextView) convertView.findViewById(R.id.folder_count);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.folder_selected_iv);
			convertView.setTag(holder);
		} else {
			holder = (FolderHolder) convertView.getTag();
		}
		FolderItem item = folders.get(position);
		int size = item.childMedias.size();
		// Count and selected icon are hidden first and shown only when needed, because a recycled
		// row may still show the previous folder's state.
		holder.count.setVisibility(View.GONE);
		// The count text is the child media size plus a fixed suffix, so 12 children show 12
		// followed by it. The thumbnail path comes from the first child.
		if (size > 0) {
			holder.count.setVisibility(View.VISIBLE);
			holder.count.setText(size+"张");
			imageLoader.displayLocalFile(item.childMedias.get(0).getPath(), holder.thumb);

		}

		holder.name.setText(item.getDisplayName());
		holder.selectedIcon.setVisibility(View.GONE);
		if (item.isSelected()) {
			holder.selectedIcon.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	

	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated.
	 */
	static class FolderHolder {
		public ImageView thumb;
		public TextView name;
		public TextView count;
		public ImageView selectedIcon;
	}

}
