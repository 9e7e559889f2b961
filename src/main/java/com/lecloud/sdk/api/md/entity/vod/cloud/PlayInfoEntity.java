/*
 * Holds the init_pic and end_pic strings of the play_info section, filled from JSON or restored
 * from a Parcel.
 */
package com.lecloud.sdk.api.md.entity.vod.cloud;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PlayInfoEntity implements Parcelable {
    private String end_pic;
    private String init_pic;
    public static final Creator<PlayInfoEntity> CREATOR = new Creator<PlayInfoEntity>() {
        public final PlayInfoEntity createFromParcel(Parcel parcel) {
            return new PlayInfoEntity(parcel);
        }

        public final PlayInfoEntity[] newArray(int i) {
            return new PlayInfoEntity[i];
        }
    };

    public PlayInfoEntity() {
    }

    /**
     * Reads init_pic before end_pic to match writeToParcel, not the order in which the fields are
     * declared.
     */
    protected PlayInfoEntity(Parcel parcel) {
        this.init_pic = parcel.readString();
        this.end_pic = parcel.readString();
    }
    /**
     * jsonObject must be non-null, or optString throws NullPointerException. A missing key becomes
     * the empty string, so an empty object yields two empty strings.
     */
    public static PlayInfoEntity fromJson(JSONObject jsonObject) {
        PlayInfoEntity entity = new PlayInfoEntity();
        entity.init_pic = jsonObject.optString("init_pic");
        entity.end_pic = jsonObject.optString("end_pic");
        return entity;
    }

    public String getEnd_pic() {
        return end_pic;
    }

    public String getInit_pic() {
        return init_pic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // init_pic stays first here to match the Parcel constructor.
        parcel.writeString(this.init_pic);
        parcel.writeString(this.end_pic);
    }
}
