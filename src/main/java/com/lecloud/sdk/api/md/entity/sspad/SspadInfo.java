/*
 * Holds an SSP media id and its ad slots. fromJson fills it, handing the slot array to
 * SlotsInfo.fromJsonArry, and the pair is sent through a Parcel as an int followed by a generic
 * list.
 */
package com.lecloud.sdk.api.md.entity.sspad;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SspadInfo implements Parcelable {

    private int sspid;
    private List<SlotsInfo> mSlotsList;

    public SspadInfo() {
    }

    /**
     * readList fills a fresh list using SlotsInfo's class loader so the Parcelable elements can be
     * recreated. The int must be read before the list, matching the write order.
     */
    protected SspadInfo(Parcel in) {
        sspid = in.readInt();
        mSlotsList = new ArrayList<SlotsInfo>();
        in.readList(mSlotsList, SlotsInfo.class.getClassLoader());
    }

    /**
     * Returns null for a null object. Otherwise the slot list is never null and is empty when the
     * slots key is absent; the id comes from the sspMediaId key.
     */
    public static SspadInfo fromJson(JSONObject o) {
        if (o == null) {
            return null;
        }
        SspadInfo sspadInfo = new SspadInfo();
        sspadInfo.sspid = o.optInt("sspMediaId");
        sspadInfo.mSlotsList = SlotsInfo.fromJsonArry(o.optJSONArray("slots"));
        return sspadInfo;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSspid() {
        return sspid;
    }

    public List<SlotsInfo> getmSlotsList() {
        return mSlotsList;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sspid);
        dest.writeList(mSlotsList);
    }



    public static final Creator<SspadInfo> CREATOR = new Creator<SspadInfo>() {
        @Override
        public SspadInfo createFromParcel(Parcel in) {
            return new SspadInfo(in);
        }

        @Override
        public SspadInfo[] newArray(int size) {
            return new SspadInfo[size];
        }
    };
}
