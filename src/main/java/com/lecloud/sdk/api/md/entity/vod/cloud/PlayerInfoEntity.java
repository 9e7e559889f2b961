/*
 * Holds the player_info section: autoplay, loading, logo and skin strings, two pw URLs with their
 * positions, and one boolean flag. fromJson gives every field a default when its key is missing.
 * The Parcel constructor and writeToParcel move the fields in the order they are declared.
 */
package com.lecloud.sdk.api.md.entity.vod.cloud;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PlayerInfoEntity implements Parcelable {
    private String auto_play;
    private boolean is_use_water;
    private String loading_url;
    private String logo_pic;
    private String logo_pos;
    private String logo_url;
    private String player_unique;
    /**
     * These are ints here, while UserInfoEntity keeps its pw_position1 and pw_position2 as
     * strings, so values taken from one class must be converted before use with the other.
     */
    private int pw_position1;
    private int pw_position2;
    private String pw_url1;
    private String pw_url2;
    private String skin_style;
    private String skin_url;
    public static final Creator<PlayerInfoEntity> CREATOR = new Creator<PlayerInfoEntity>() {
        public final PlayerInfoEntity createFromParcel(Parcel parcel) {
            return new PlayerInfoEntity(parcel);
        }

        public final PlayerInfoEntity[] newArray(int i) {
            return new PlayerInfoEntity[i];
        }
    };

    /**
     * Leaves strings null, ints 0 and the flag false until fromJson or the Parcel constructor sets
     * them.
     */
    public PlayerInfoEntity() {
    }

    protected PlayerInfoEntity(Parcel parcel) {
        this.auto_play = parcel.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        this.is_use_water = parcel.readByte() != 0;
        this.loading_url = parcel.readString();
        this.logo_pic = parcel.readString();
        this.logo_pos = parcel.readString();
        this.logo_url = parcel.readString();
        this.player_unique = parcel.readString();
        this.pw_position1 = parcel.readInt();
        this.pw_position2 = parcel.readInt();
        this.pw_url1 = parcel.readString();
        this.pw_url2 = parcel.readString();
        this.skin_style = parcel.readString();
        this.skin_url = parcel.readString();
    }
    /**
     * jsonObject must be non-null. Missing keys give empty strings, 0 and false, so an empty
     * object yields an entity with no nulls.
     */
    public static PlayerInfoEntity fromJson(JSONObject jsonObject) {
        PlayerInfoEntity entity = new PlayerInfoEntity();
        entity.auto_play = jsonObject.optString("auto_play");
        // optBoolean accepts a JSON true or the string "true" in any letter case; anything else,
        // including 1, gives false.
        entity.is_use_water = jsonObject.optBoolean("is_use_water");
        entity.loading_url = jsonObject.optString("loading_url");
        entity.logo_pic = jsonObject.optString("logo_pic");
        entity.logo_pos = jsonObject.optString("logo_pos");
        entity.logo_url = jsonObject.optString("logo_url");
        entity.player_unique = jsonObject.optString("player_unique");
        // optInt truncates numbers and parses numeric strings, so 2.7 and "2.7" both become 2; a
        // non-numeric value gives 0.
        entity.pw_position1 = jsonObject.optInt("pw_position1");
        entity.pw_position2 = jsonObject.optInt("pw_position2");
        entity.pw_url1 = jsonObject.optString("pw_url1");
        entity.pw_url2 = jsonObject.optString("pw_url2");
        entity.skin_style = jsonObject.optString("skin_style");
        entity.skin_url = jsonObject.optString("skin_url");
        return entity;
    }

    public String getAuto_play() {
        return auto_play;
    }

    public String getLoading_url() {
        return loading_url;
    }

    public String getLogo_pic() {
        return logo_pic;
    }

    public String getLogo_pos() {
        return logo_pos;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getPlayer_unique() {
        return player_unique;
    }

    public int getPw_position1() {
        return pw_position1;
    }

    public int getPw_position2() {
        return pw_position2;
    }

    public String getPw_url1() {
        return pw_url1;
    }

    public String getPw_url2() {
        return pw_url2;
    }

    public String getSkin_style() {
        return skin_style;
    }

    public String getSkin_url() {
        return skin_url;
    }

    /**
     * Returns false both when is_use_water was false and when fromJson found no usable boolean.
     */
    public boolean is_use_water() {
        return is_use_water;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.auto_play);
        // The flag goes into the Parcel as one byte, 1 or 0, and the Parcel constructor turns it
        // back into a boolean at the same position.
        parcel.writeByte(this.is_use_water ? (byte) 1 : (byte) 0);
        parcel.writeString(this.loading_url);
        parcel.writeString(this.logo_pic);
        parcel.writeString(this.logo_pos);
        parcel.writeString(this.logo_url);
        parcel.writeString(this.player_unique);
        parcel.writeInt(this.pw_position1);
        parcel.writeInt(this.pw_position2);
        parcel.writeString(this.pw_url1);
        parcel.writeString(this.pw_url2);
        parcel.writeString(this.skin_style);
        parcel.writeString(this.skin_url);
    }
}
