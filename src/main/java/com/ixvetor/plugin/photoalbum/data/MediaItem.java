package com.ixvetor.plugin.photoalbum.data;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.Serializable;

/**
 * One picture or video: its store id, file path, name and the time it was taken, plus whether
 * the user has picked it. Serializable too, as the paragraphs of a saved draft hold one.
 */
public abstract class MediaItem extends MediaItemBase implements Parcelable, Serializable {

    protected long id;
    protected String path;
    protected String displayName;
    protected Long dateTaken;
    protected boolean selected;
    protected int type;

    protected MediaItem(int type) {
        this.type = type;
    }

    protected MediaItem(Parcel in) {
        id = in.readLong();
        path = in.readString();
        displayName = in.readString();
        dateTaken = in.readByte() == 0 ? null : in.readLong();
        selected = in.readByte() != 0;
        type = in.readInt();
    }

    /**
     * The item of the cursor's current row, read with the columns of MediaProjections.IMAGE_COLUMNS.
     */
    public static ImageItem createItem(Cursor cursor, int type) {
        ImageItem item = new ImageItem(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
        item.type = type;
        item.id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
        item.displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
        int taken = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
        if (taken >= 0 && !cursor.isNull(taken)) {
            item.dateTaken = cursor.getLong(taken);
        }
        return item;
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
        return type;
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

    public Long getDateTaken() {
        return dateTaken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(displayName);
        dest.writeByte((byte) (dateTaken == null ? 0 : 1));
        if (dateTaken != null) {
            dest.writeLong(dateTaken);
        }
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(type);
    }
}
