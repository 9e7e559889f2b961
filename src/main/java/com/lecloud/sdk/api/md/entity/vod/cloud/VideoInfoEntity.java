/*
 * Holds the video-info section of a cloud on-demand response: string and int fields read by
 * fromJson, the list of media entries, and a derived default vtype. fromJson fills every field
 * with optString or optInt defaults, so absent keys become empty strings or 0 rather than null.
 * The Parcel constructor and writeToParcel must list fields in the same order. That order differs
 * from the declaration order: media and default_vtype follow the strings, and the two ints come
 * last.
 */
package com.lecloud.sdk.api.md.entity.vod.cloud;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONObject;

public class VideoInfoEntity implements Parcelable {
    private String add_time;
    /**
     * Used as the key into the "media" object when fromJson derives default_vtype.
     */
    private String default_play;
    /**
     * Video.isDownload treats exactly "1" as downloadable.
     */
    private String isdownload;
    private String isdrm;
    private String media_id;
    /**
     * Video.isPano treats exactly "1" as panoramic.
     */
    private String pa;
    private int needbuy;
    private int tryLookTime;
    private String pad;
    private String play_url;
    private String qrurl;
    private String user_id;
    private String userqrurl;
    private String video_duration;
    private String video_id;
    private String video_name;
    /**
     * Not a top-level JSON key; fromJson computes it from the media object.
     */
    private String default_vtype;
    private List<MediaEntity> media;

    public static final Creator<VideoInfoEntity> CREATOR = new Creator<VideoInfoEntity>() {
        @Override
        public VideoInfoEntity createFromParcel(Parcel in) {
            return new VideoInfoEntity(in);
        }

        @Override
        public VideoInfoEntity[] newArray(int size) {
            return new VideoInfoEntity[size];
        }
    };

    public VideoInfoEntity(){

    }
    /**
     * createTypedArrayList rebuilds media through MediaEntity.CREATOR, pairing with writeTypedList
     * on the write side. The ints are read last, matching writeToParcel.
     */
    protected VideoInfoEntity(Parcel in) {
        add_time = in.readString();
        default_play = in.readString();
        isdownload = in.readString();
        isdrm = in.readString();
        media_id = in.readString();
        pa = in.readString();
        pad = in.readString();
        play_url = in.readString();
        qrurl = in.readString();
        user_id = in.readString();
        userqrurl = in.readString();
        video_duration = in.readString();
        video_id = in.readString();
        video_name = in.readString();
        media = in.createTypedArrayList(MediaEntity.CREATOR);
        default_vtype = in.readString();
        needbuy = in.readInt();
        tryLookTime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(add_time);
        dest.writeString(default_play);
        dest.writeString(isdownload);
        dest.writeString(isdrm);
        dest.writeString(media_id);
        dest.writeString(pa);
        dest.writeString(pad);
        dest.writeString(play_url);
        dest.writeString(qrurl);
        dest.writeString(user_id);
        dest.writeString(userqrurl);
        dest.writeString(video_duration);
        dest.writeString(video_id);
        dest.writeString(video_name);
        dest.writeTypedList(media);
        dest.writeString(default_vtype);
        dest.writeInt(needbuy);
        dest.writeInt(tryLookTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static VideoInfoEntity fromJson(JSONObject o) {
        VideoInfoEntity entity = new VideoInfoEntity();
        // optInt gives 0 when the key is missing or not numeric.
        entity.needbuy = o.optInt("needbuy");
        entity.tryLookTime = o.optInt("tryLookTime");
        entity.add_time = o.optString("add_time");
        entity.default_play = o.optString("default_play");
        entity.isdownload = o.optString("isdownload");
        entity.isdrm = o.optString("isdrm");
        entity.media_id = o.optString("media_id");
        entity.pa = o.optString("pa");
        entity.pad = o.optString("pad");
        entity.play_url = o.optString("play_url");
        entity.qrurl = o.optString("qrurl");
        entity.user_id = o.optString("user_id");
        entity.userqrurl = o.optString("userqrurl");
        entity.video_duration = o.optString("video_duration");
        entity.video_id = o.optString("video_id");
        entity.video_name = o.optString("video_name");
        // "media" is read as a JSON object keyed by entry name, not as an array, and
        // MediaEntity.fromJsonArray receives null when the key is missing or not an object.
        entity.media = MediaEntity.fromJsonArray(o.optJSONObject("media"));
        // default_vtype is the path media[default_play].play_url.vtype, so default_play must
        // already be set above. If "media", the entry named by default_play, or its "play_url" is
        // absent, default_vtype is the empty string.
        JSONObject mediaObj = o.optJSONObject("media");
        // Example: default_play "a" with media {"a":{"play_url":{"vtype":"22"}}} gives
        // default_vtype "22"; if default_play names no entry, the result is "".
        JSONObject defaultObj = mediaObj == null ? null : mediaObj.optJSONObject(entity.getDefaultPlay());
        JSONObject playUrlObj = defaultObj == null ? null : defaultObj.optJSONObject("play_url");
        entity.default_vtype = playUrlObj == null ? "" : playUrlObj.optString("vtype");
        return entity;
    }

    public String getAddTime() {
        return add_time;
    }

    public String getDefaultPlay() {
        return default_play;
    }

    public String getIsdownload() {
        return isdownload;
    }

    public String getIsdrm() {
        return isdrm;
    }

    public String getMediaId() {
        return media_id;
    }

    public String getPa() {
        return pa;
    }

    public String getPad() {
        return pad;
    }

    public String getPlayUrl() {
        return play_url;
    }

    public String getQrurl() {
        return qrurl;
    }

    public String getUserId() {
        return user_id;
    }

    public String getUserqrurl() {
        return userqrurl;
    }

    public String getVideoDuration() {
        return video_duration;
    }

    public String getVideoId() {
        return video_id;
    }

    public String getVideoName() {
        return video_name;
    }

    public List<MediaEntity> getMedia() {
        return media;
    }

    public String getDefaultvtype() {
        return default_vtype;
    }

    public int getNeedbuy() {
        return needbuy;
    }

    public int getTryLookTime() {
        return tryLookTime;
    }
}
