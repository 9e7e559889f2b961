/*
 * Rebuilds Commodity objects from a Parcel through its Parcel constructor and returns typed
 * Commodity arrays of the requested size for Parcelable array reads.
 */
package com.letv.ads.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CommodityCreator implements Parcelable.Creator {

	@Override
	public Commodity createFromParcel(Parcel source) {
		return readCommodity(source);
	}

	@Override
	public Commodity[] newArray(int size) {
		return newCommodityArray(size);
	}

	public Commodity readCommodity(Parcel source) {
		return new Commodity(source);
	}

	public Commodity[] newCommodityArray(int size) {
		return new Commodity[size];
	}
}
