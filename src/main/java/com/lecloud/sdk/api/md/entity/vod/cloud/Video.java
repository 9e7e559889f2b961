/*
 * Holds a parsed cloud on-demand video response and exposes it through the VideoHolder interface.
 * fromJson reads the top-level code, message, total and timestamp, hands the "data" object to
 * DataEntity.fromJson, and then derives a CoverConfig from the player info, so coverConfig is set
 * only when data was present. Most holder getters walk from data into the video, user or player
 * info, while several return fixed values such as 0, null or "100". uu and vu are not read from
 * JSON and come only from setUu and setVu. The Parcel constructor and writeToParcel must keep the
 * same field order.
 */
package com.lecloud.sdk.api.md.entity.vod.cloud;

import android.annotation.TargetApi;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.lecloud.sdk.api.md.entity.action.CoverConfig;
import com.lecloud.sdk.api.md.entity.action.WaterConfig;
import com.lecloud.sdk.api.md.entity.vod.VideoHolder;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 点播视频
 */

public class Video implements Parcelable, VideoHolder {

    /**
     * Set only through setUu and setVu and carried through the Parcel; fromJson leaves both null.
     */
    private String uu;
    private String vu;

    private int code;
    private DataEntity data;
    private String message;
    private String timestamp;
    private int total;
    private CoverConfig coverConfig;

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    public Video(){

    }
    /**
     * Reads fields in the order writeToParcel writes them: code, data, message, timestamp, total,
     * coverConfig, uu, vu. Changing one side without the other misaligns every later field.
     */
    protected Video(Parcel in) {
        code = in.readInt();
        data = in.readParcelable(DataEntity.class.getClassLoader());
        message = in.readString();
        timestamp = in.readString();
        total = in.readInt();
        coverConfig = in.readParcelable(CoverConfig.class.getClassLoader());
        uu = in.readString();
        vu = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeParcelable(data, flags);
        dest.writeString(message);
        dest.writeString(timestamp);
        dest.writeInt(total);
        dest.writeParcelable(coverConfig, flags);
        dest.writeString(uu);
        dest.writeString(vu);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Missing keys fall back to optInt's 0 and optString's empty string, so an absent "code" gives
     * 0 and isError() reports success. parseCoverConfig must run after data is assigned because it
     * reads the player info from it.
     */
    public static Video fromJson(JSONObject o) {
        Video v = new Video();
        v.code = o.optInt("code");
        v.message = o.optString("message");
        v.total = o.optInt("total");
        if(o.optJSONObject("data") != null)
            v.data = DataEntity.fromJson(o.optJSONObject("data"));
        v.timestamp = o.optString("timestamp");
        parseCoverConfig(v);
        return v;
    }

    /**
     * The logo needs both a picture and a position, and the loading image needs only its URL.
     * Watermarks are added only when watermarking is on, with up to two entries for non-empty
     * pw_url1 and pw_url2. Example: is_use_water true, pw_url1 set and pw_url2 empty gives a
     * one-element list whose position is String.valueOf(position1).
     */
    private static void parseCoverConfig(Video v) {
        if (v.data != null) {
            PlayerInfoEntity playerInfo = v.data.getPlayerInfo();
            v.coverConfig = new CoverConfig();
            if (!TextUtils.isEmpty(playerInfo.getLogo_pic()) && !TextUtils.isEmpty(playerInfo.getLogo_pos())) {
                v.coverConfig.setLogoConfig(new WaterConfig(playerInfo.getLogo_pic(), playerInfo.getLogo_url(),
                        playerInfo.getLogo_pos()));
            }
            if (!TextUtils.isEmpty(playerInfo.getLoading_url())) {
                v.coverConfig.setLoadingConfig(new WaterConfig(playerInfo.getLoading_url(), "", ""));
            }
            if (playerInfo.is_use_water()) {
                List<WaterConfig> list = new ArrayList<WaterConfig>();
                if (!TextUtils.isEmpty(playerInfo.getPw_url1()))
                    list.add(new WaterConfig(playerInfo.getPw_url1(), "", String.valueOf(playerInfo.getPw_position1())));
                if (!TextUtils.isEmpty(playerInfo.getPw_url2()))
                    list.add(new WaterConfig(playerInfo.getPw_url2(), "", String.valueOf(playerInfo.getPw_position2())));
                v.coverConfig.setWaterMarks(list);
            }
        }
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public CoverConfig getCoverConfig() {
        return coverConfig;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public boolean isDownload() {
        return "1".equals(getData().getVideoInfo().getIsdownload());
    }

    @Override
    public boolean isPano() {
        return "1".equals(getData().getVideoInfo().getPa());
    }

    /**
     * 判断是否视频信息获取成功
     *
     * @return true  获取信息失败
     * false  获取信息成功
     */
    public boolean isError() {
        // A response without "code" reads as 0 and so counts as success here.
        return code != 0;
    }

    @Override
    @TargetApi(11)
    public String getUrl(String vType) {
        // main_url 为 Base64 编码的播放地址
        List<MediaEntity> medias = getData().getVideoInfo().getMedia();
        String url = null;
        // Takes the first media whose vtype equals vType and decodes its Base64 main_url as UTF-8
        // text; if none matches, the result is null. Example: media vtypes ["13","22"] with vType
        // "22" decodes the second entry.
        for (MediaEntity media : medias) {
            if (media.getVtype().equals(vType)) {
                url = new String(Base64.decode(media.getMain_url(), Base64.DEFAULT), Charset.forName("UTF-8"));
                break;
            } else {
                url = null;
            }
        }
        return url;
    }

    @Override
    public String getVideoId() {
        return getData().getVideoInfo().getVideoId();
    }

    /**
     * This type reports 0 for the sspid and both slot ids.
     */
    @Override
    public int getSspid() {
        return 0;
    }

    @Override
    public int getPreSlotid() {
        return 0;
    }

    @Override
    public int getPauseSlotid() {
        return 0;
    }

    @Override
    public String getUserId() {
        return getData().getUserInfo().getUserId();
    }

    @Override
    public String getVideoDuration() {
        return getData().getVideoInfo().getVideoDuration();
    }

    @Override
    public String getTitle() {
        return data.getVideoInfo().getVideoName();
    }

    @Override
    public String getAutoPlay() {
        return getData().getPlayerInfo().getAuto_play();
    }

    @Override
    public int getNeedbuy() {
        return getData().getVideoInfo().getNeedbuy();
    }

    @Override
    public String getArk() {
        return getData().getUserInfo().getArk();
    }

    @Override
    public int getTryLookTime() {
        return getData().getVideoInfo().getTryLookTime();
    }

    @Override
    public String getPa() {
        // Unlike the other getters, this one checks for missing data or video info and reports "0"
        // in that case.
        if (getData() == null || getData().getVideoInfo() == null) {
            return "0";
        }
        return getData().getVideoInfo().getPa();
    }

    @Override
    public String getCid() {
        // Constant for every instance; it is not taken from the response.
        return "100";
    }

    @Override
    public String getBusinessline() {
        return null;
    }

    @Override
    public String getDefaultVtype() {
        return getData().getVideoInfo().getDefaultvtype();
    }

    @Override
    public int getMowner() {
        return 0;
    }

    @Override
    public String getPid() {
        return null;
    }

    @Override
    public String getUU() {
        return uu;
    }

    @Override
    public String getVU() {
        return vu;
    }

    @Override
    public Video getCloudVideo() {
        // Returns itself, so a caller holding a VideoHolder can reach the cloud-specific getters.
        return this;
    }

    @Override
    public LinkedHashMap<String, String> getVtypes() {
        List<MediaEntity> medias = getData().getVideoInfo().getMedia();
        // LinkedHashMap keeps the vtypes in media-list order. A duplicate vtype keeps its first
        // position but takes the later definition.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        for (MediaEntity media : medias) {
            linkedHashMap.put(media.getVtype(), media.getDefinition());
        }
        return linkedHashMap;
    }

    public void setUu(String uu) {
        this.uu = uu;
    }

    public void setVu(String vu) {
        this.vu = vu;
    }
}
