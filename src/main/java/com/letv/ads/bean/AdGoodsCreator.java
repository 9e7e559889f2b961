/*
 * Rebuilds AdGoods from a Parcel through its Parcel constructor and returns typed AdGoods arrays
 * of a given size; AdGoods.CREATOR holds an instance.
 */
package com.letv.ads.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AdGoodsCreator implements Parcelable.Creator {
	
	  @Override
	  public AdGoods createFromParcel(Parcel source) {
	    return readAdGoods(source);
	  }
	  
	  @Override
	  public AdGoods[] newArray(int size) {
	    return newAdGoodsArray(size);
	  }

	  public AdGoods readAdGoods(Parcel source) {
		  return new AdGoods(source);
	  }

    public AdGoods[] newAdGoodsArray(int size) {
		  return new AdGoods[size];
	  }
	}
