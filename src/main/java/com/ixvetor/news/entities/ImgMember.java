/*
 * Holds one photo entry that can pass between Android components either as a Parcelable or as a
 * Serializable object. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, so a change to one side must be mirrored in the other.
 */
package com.ixvetor.news.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 相片墙个人相册类
 */
public class ImgMember implements Parcelable,Serializable {
	public String memberImgId;
	public String memberBigImg;
	public String memberSmallImg;
    public int position;
    public boolean isNetwork;
	public ImgMember() {
	}

	protected ImgMember(Parcel in) {
		memberImgId = in.readString();
		position = in.readInt();
		// A single byte carries the flag: writeToParcel writes 1 for true and 0 for false, and any
		// non-zero byte reads back as true.
		isNetwork = in.readByte()!=0;
		memberBigImg = in.readString();
		memberSmallImg = in.readString();
	}

	public static final Creator<ImgMember> CREATOR = new Creator<ImgMember>() {
		@Override
		public ImgMember createFromParcel(Parcel in) {
			return new ImgMember(in);
		}

		@Override
		public ImgMember[] newArray(int size) {
			return new ImgMember[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(memberImgId);
		dest.writeInt(position);
		dest.writeByte((byte)(isNetwork?1:0));
		dest.writeString(memberBigImg);
		dest.writeString(memberSmallImg);
	}
}
