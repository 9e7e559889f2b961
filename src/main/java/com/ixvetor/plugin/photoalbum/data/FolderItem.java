package com.ixvetor.plugin.photoalbum.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder (bucket) of the media store with the pictures loaded from it.
 */
public class FolderItem extends MediaItemBase {

	private long id;
	private String path;
	private String displayName;
	private boolean selected;
	private int itemCount;
	public List<ImageItem> childMedias = new ArrayList<ImageItem>();

	/**
	 * Builds a folder from a row read with MediaProjections' folder columns
	 * (bucket_id, data, bucket_display_name).
	 */
	public FolderItem(Cursor cursor) {
		id = cursor.getLong(0);
		path = cursor.getString(1);
		displayName = cursor.getString(2);
	}

	/** A folder made by the app, such as the one of all pictures. */
	public FolderItem(String name, boolean selected) {
		this.displayName = name;
		this.selected = selected;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(boolean b) {
		selected = b;
	}

	@Override
	public int getType() {
		return FOLDER;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}
}
