/*
 * Groups the four sections of a cloud video response (video, user, player and play info) and
 * builds them either from JSON, by section key, or from a Parcel. Each section parses and parcels
 * itself. This class only routes JSON keys to the section parsers and fixes the order in which the
 * sections travel through a Parcel.
 */
package com.lecloud.sdk.api.md.entity.vod.cloud;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class DataEntity implements Parcelable {
    private PlayInfoEntity play_info;
    private PlayerInfoEntity player_info;
    private UserInfoEntity user_info;
    private VideoInfoEntity video_info;

    public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
        public final DataEntity createFromParcel(Parcel parcel) {
            return new DataEntity(parcel);
        }

        public final DataEntity[] newArray(int i) {
            return new DataEntity[i];
        }
    };

    public DataEntity() {
    }

    /**
     * Reads the sections in the order writeToParcel writes them: video, user, player, play. The
     * fields are declared in a different order, so this read sequence is the one to keep.
     */
    protected DataEntity(Parcel parcel) {
        video_info = parcel.readParcelable(VideoInfoEntity.class.getClassLoader());
        user_info = parcel.readParcelable(UserInfoEntity.class.getClassLoader());
        player_info = parcel.readParcelable(PlayerInfoEntity.class.getClassLoader());
        play_info = parcel.readParcelable(PlayInfoEntity.class.getClassLoader());
    }

    /**
     * A missing or non-object user_info, player_info or play_info is passed to a parser that calls
     * methods on it, which throws NullPointerException.
     */
    public static DataEntity fromJson(JSONObject jsonObject) {
        DataEntity entity = new DataEntity();
        entity.video_info = VideoInfoEntity.fromJson(jsonObject.optJSONObject("video_info"));
        entity.user_info = UserInfoEntity.fromJson(jsonObject.optJSONObject("user_info"));
        entity.player_info = PlayerInfoEntity.fromJson(jsonObject.optJSONObject("player_info"));
        entity.play_info = PlayInfoEntity.fromJson(jsonObject.optJSONObject("play_info"));
        return entity;
    }

    public PlayInfoEntity getPlayInfo() {
        return play_info;
    }

    public PlayerInfoEntity getPlayerInfo() {
        return player_info;
    }

    public UserInfoEntity getUserInfo() {
        return user_info;
    }

    public VideoInfoEntity getVideoInfo() {
        return video_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.video_info, i);
        parcel.writeParcelable(this.user_info, i);
        parcel.writeParcelable(this.player_info, i);
        parcel.writeParcelable(this.play_info, i);
    }
}
