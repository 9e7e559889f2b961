/*
 * Holds a watermark's image path, link address and position as three strings and carries them
 * across an Android Parcel; the values are set only at construction and read back through getters.
 */
package com.lecloud.sdk.api.md.entity.action;

import android.os.Parcel;
import android.os.Parcelable;

public class WaterConfig implements Parcelable {
    private String picUrl;// 水印图片路径
    private String targetUrl;// 水印链接地址
    private String pos;// 水印位置

    /**
     * Reads the three strings in the same order that writeToParcel writes them; changing only one
     * of the two orders would swap fields on the receiving side.
     */
    protected WaterConfig(Parcel in) {
        picUrl = in.readString();
        targetUrl = in.readString();
        pos = in.readString();
    }

    public WaterConfig(String picUrl, String targetUrl, String pos) {
        this.picUrl = picUrl;
        this.targetUrl = targetUrl;
        this.pos = pos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPos() {
        return pos;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
        dest.writeString(targetUrl);
        dest.writeString(pos);
    }



    /**
     * Rebuilds instances from a Parcel through the protected constructor.
     */
    public static final Creator<WaterConfig> CREATOR = new Creator<WaterConfig>() {
        @Override
        public WaterConfig createFromParcel(Parcel in) {
            return new WaterConfig(in);
        }

        @Override
        public WaterConfig[] newArray(int size) {
            return new WaterConfig[size];
        }
    };
}
