/*
 * Models one rendition of a cloud video: a main URL, three backup URLs, width and height, and
 * type, sharpness, definition and store path strings. fromJsonArray checks six definition keys in
 * a fixed order and hands each one present to fromJson, which reads the fields from the nested
 * play_url object. The entity can be written to a Parcel and rebuilt from it, and both directions
 * keep the same field order.
 */
package com.lecloud.sdk.api.md.entity.vod.cloud;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MediaEntity implements Parcelable {
    private String backup_url_1;
    private String backup_url_2;
    private String backup_url_3;
    private int gbr;
    private String main_url;
    private String sharpness;
    private String storePath;
    private int vheight;
    private String vtype;
    private int vwidth;
    private String definition;
    public static final Creator<MediaEntity> CREATOR = new Creator<MediaEntity>() {
        public final MediaEntity createFromParcel(Parcel parcel) {
            return new MediaEntity(parcel);
        }

        public final MediaEntity[] newArray(int i) {
            return new MediaEntity[i];
        }
    };

    /**
     * Leaves the strings null and the ints 0; fromJson is what replaces them with empty strings
     * and parsed values.
     */
    public MediaEntity() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. Parcel values carry no field names, so
     * swapping two string reads would silently exchange their values.
     */
    protected MediaEntity(Parcel parcel) {
        backup_url_1 = parcel.readString();
        backup_url_2 = parcel.readString();
        backup_url_3 = parcel.readString();
        gbr = parcel.readInt();
        main_url = parcel.readString();
        sharpness = parcel.readString();
        storePath = parcel.readString();
        vheight = parcel.readInt();
        vtype = parcel.readString();
        vwidth = parcel.readInt();
        definition = parcel.readString();
    }

    /**
     * Takes the definition object, not play_url itself. Missing strings become empty and missing
     * ints become 0, also when play_url is absent.
     */
    public static MediaEntity fromJson(JSONObject jsonObject) {
        // No field below is read from the outer definition object, so a definition with main_url
        // at its top level yields an entity of empty strings and zeros.
        JSONObject jsonObjectPlayUrl = jsonObject.optJSONObject("play_url");
        if (jsonObjectPlayUrl == null) {
            jsonObjectPlayUrl = new JSONObject();
        }
        MediaEntity entity = new MediaEntity();
        entity.backup_url_1 = jsonObjectPlayUrl.optString("backup_url_1");
        entity.backup_url_2 = jsonObjectPlayUrl.optString("backup_url_2");
        entity.backup_url_3 = jsonObjectPlayUrl.optString("backup_url_3");
        entity.gbr = jsonObjectPlayUrl.optInt("gbr");
        entity.main_url = jsonObjectPlayUrl.optString("main_url");
        entity.sharpness = jsonObjectPlayUrl.optString("sharpness");
        entity.storePath = jsonObjectPlayUrl.optString("storePath");
        entity.vheight = jsonObjectPlayUrl.optInt("vheight");
        entity.vtype = jsonObjectPlayUrl.optString("vtype");
        entity.vwidth = jsonObjectPlayUrl.optInt("vwidth");
        entity.definition = jsonObjectPlayUrl.optString("definition");
        return entity;
    }

    /**
     * The result follows the order of defs, not the JSON key order. Absent keys are skipped, other
     * keys are ignored, and no match or no object gives an empty list. For example, an object with
     * "1080p" and "low" yields [low, 1080p].
     */
    public static List<MediaEntity> fromJsonArray(JSONObject jsonObject) {
        List<MediaEntity> playUrls = new ArrayList<MediaEntity>();
        String[] defs = {"low", "high", "super", "720p", "1080p", "yuanhua"};
        for (String def : defs) {
            if (jsonObject != null && jsonObject.has(def)) {
                // optJSONObject gives null when the key holds a non-object value, and fromJson
                // then throws NullPointerException on its first line.
                playUrls.add(MediaEntity.fromJson(jsonObject.optJSONObject(def)));
            }
        }
        return playUrls;
    }

    /**
     * After fromJson, an absent backup URL is the empty string rather than null, so an empty
     * value, not null, marks it as missing.
     */
    public String getBackup_url_1() {
        return backup_url_1;
    }

    public String getBackup_url_2() {
        return backup_url_2;
    }

    public String getBackup_url_3() {
        return backup_url_3;
    }

    public String getDefinition() {
        return definition;
    }

    /**
     * Returns 0 both when gbr is absent and when the JSON holds 0, so the two cases cannot be told
     * apart.
     */
    public int getGbr() {
        return gbr;
    }

    public String getMain_url() {
        return main_url;
    }

    public String getSharpness() {
        return sharpness;
    }

    public String getStorePath() {
        return storePath;
    }

    public int getVheight() {
        return vheight;
    }

    public String getVtype() {
        return vtype;
    }

    public int getVwidth() {
        return vwidth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes in the same order the Parcel constructor reads. A new field must be added at the
        // same position in both methods.
        parcel.writeString(this.backup_url_1);
        parcel.writeString(this.backup_url_2);
        parcel.writeString(this.backup_url_3);
        parcel.writeInt(this.gbr);
        parcel.writeString(this.main_url);
        parcel.writeString(this.sharpness);
        parcel.writeString(this.storePath);
        parcel.writeInt(this.vheight);
        parcel.writeString(this.vtype);
        parcel.writeInt(this.vwidth);
        parcel.writeString(this.definition);
    }
}
