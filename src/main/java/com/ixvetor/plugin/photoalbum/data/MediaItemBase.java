/*
 * Abstract contract for album entries: selection state, a type code from the constants below,
 * path, id and display name.
 */
package com.ixvetor.plugin.photoalbum.data;

public abstract class MediaItemBase {
	public static final int IMAGE = 0;
	public static final int VIDEO = 1;
	public static final int FOLDER = 2;

	public abstract boolean isSelected();

	public abstract void setSelected(boolean b);

	public abstract int getType();

	public abstract String getPath();

	public abstract long getId();

	public abstract String getDisplayName();
	
}
