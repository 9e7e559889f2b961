/*
 * Holds one ad slot, a numeric slot id and a roll type string, parsed from JSON and passed through
 * a Parcel. fromJsonArry builds the slot list that SspadInfo stores.
 */
package com.lecloud.sdk.api.md.entity.sspad;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：广告槽
 */
public class SlotsInfo implements Parcelable {

    private int slotid;
    private String adzoneType;

    public SlotsInfo() {
    }

    protected SlotsInfo(Parcel in) {
        slotid = in.readInt();
        adzoneType = in.readString();
    }

    /**
     * The JSON keys differ from the field names: slotId fills slotid and rollType fills
     * adzoneType. Missing keys give 0 and an empty string.
     */
    public static SlotsInfo fromJson(JSONObject o) {
        SlotsInfo slotsInfo = new SlotsInfo();
        slotsInfo.slotid = o.optInt("slotId");
        slotsInfo.adzoneType = o.optString("rollType");
        return slotsInfo;
    }

    public static List<SlotsInfo> fromJsonArry(JSONArray array) {
        List<SlotsInfo> list = new ArrayList<SlotsInfo>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws for an element that is not an object. That element is
                // logged and skipped, so the list can be shorter than the array while the loop
                // carries on.
                try {
                    list.add(SlotsInfo.fromJson(array.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAdzoneType() {
        return adzoneType;
    }

    public int getSlotid() {
        return slotid;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(slotid);
        dest.writeString(adzoneType);
    }



    public static final Creator<SlotsInfo> CREATOR = new Creator<SlotsInfo>() {
        @Override
        public SlotsInfo createFromParcel(Parcel in) {
            return new SlotsInfo(in);
        }

        @Override
        public SlotsInfo[] newArray(int size) {
            return new SlotsInfo[size];
        }
    };
}
