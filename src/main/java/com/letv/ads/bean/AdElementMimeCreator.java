/*
 * Rebuilds AdElementMime objects from a Parcel by calling its Parcel constructor, and returns
 * typed AdElementMime arrays of the requested size for Parcelable array reads.
 */
package com.letv.ads.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AdElementMimeCreator implements Parcelable.Creator{
	
	  @Override
	  public AdElementMime createFromParcel(Parcel source) {
	    return readAdElementMime(source);
	  }
	  
	  @Override
	  public AdElementMime[] newArray(int size) {
	    return newAdElementMimeArray(size);
	  }

	  public AdElementMime readAdElementMime(Parcel source) {
		  return new AdElementMime(source);
	  }

      public AdElementMime[] newAdElementMimeArray(int size) {
		  return new AdElementMime[size];
	  }
	}
