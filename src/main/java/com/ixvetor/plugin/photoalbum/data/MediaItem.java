package com.ixvetor.plugin.photoalbum.data;

import android.database.Cursor;
import android.provider.MediaStore;

/**
 * A picture or video of the device's media store: its id, file path, name and date taken.
 */
public abstract class MediaItem extends MediaItemBase {

	protected long id;
	protected String path;
	protected String displayName;
	protected Long dateTaken;
	protected boolean selected;

	/**
	 * Builds an item from a row read with MediaProjections.IMAGE_COLUMNS.
	 */
	public static ImageItem createItem(Cursor cursor, int type) {
		ImageItem item = new ImageItem(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
		item.id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
		item.displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
		int date = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
		item.dateTaken = cursor.isNull(date) ? null : cursor.getLong(date);
		return item;
	}

	public Long getDateTaken() {
		return dateTaken;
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
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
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
