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

    public ImageItem(String path) {
        super(IMAGE);
        this.path = path;
    }

    protected ImageItem(Parcel in) {
        super(in);
        memberImgId = in.readString();
        isLocal = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(memberImgId);
        dest.writeByte((byte) (isLocal ? 1 : 0));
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
