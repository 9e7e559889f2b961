package com.ixvetor.plugin.photoalbum.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture: a file on the device (isLocal) or one on the server, which then has the id the
 * server gave it (memberImgId).
 */
public class ImageItem extends MediaItem {

    public String memberImgId;
    public boolean isLocal;
    /** The server's id of a dynamic's picture. */
    public String imageId;

    public ImageItem(String path) {
        super(IMAGE);
        this.path = path;
    }

    public ImageItem(String id, String url, boolean isLocal) {
        this(url);
        this.imageId = id;
        this.isLocal = isLocal;
    }

    protected ImageItem(Parcel in) {
        super(in);
        memberImgId = in.readString();
        isLocal = in.readByte() != 0;
        imageId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(memberImgId);
        dest.writeByte((byte) (isLocal ? 1 : 0));
        dest.writeString(imageId);
    }

    public static final Parcelable.Creator<ImageItem> CREATOR = new Parcelable.Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
