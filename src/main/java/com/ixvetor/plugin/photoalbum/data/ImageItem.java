package com.ixvetor.plugin.photoalbum.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture: a local file or a server image (then imageId is the server's id of it).
 */
public class ImageItem extends MediaItem implements Parcelable {

	/** The server's id of the image, null for a picked file. */
	public String imageId;
	/** The server's id of a member photo (profile editing). */
	public String memberImgId;
	/** True when path is a file on the device. */
	public boolean isLocal;

	public ImageItem(String path) {
		this.path = path;
	}

	public ImageItem(String id, String url, boolean isLocal) {
		this.imageId = id;
		this.path = url;
		this.isLocal = isLocal;
	}

	protected ImageItem(Parcel in) {
		id = in.readLong();
		path = in.readString();
		displayName = in.readString();
		dateTaken = (Long) in.readValue(Long.class.getClassLoader());
		selected = in.readByte() != 0;
		imageId = in.readString();
		memberImgId = in.readString();
		isLocal = in.readByte() != 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(path);
		dest.writeString(displayName);
		dest.writeValue(dateTaken);
		dest.writeByte((byte) (selected ? 1 : 0));
		dest.writeString(imageId);
		dest.writeString(memberImgId);
		dest.writeByte((byte) (isLocal ? 1 : 0));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
		@Override
		public ImageItem createFromParcel(Parcel in) {
			return new ImageItem(in);
		}

		@Override
		public ImageItem[] newArray(int size) {
			return new ImageItem[size];
		}
	};

	@Override
	public int getType() {
		return IMAGE;
	}
}
