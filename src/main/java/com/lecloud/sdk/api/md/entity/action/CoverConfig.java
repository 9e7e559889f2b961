package com.lecloud.sdk.api.md.entity.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器覆盖层配置: logo, loading picture and watermarks. Any of them may be absent (null).
 */
public class CoverConfig implements Parcelable {

    private WaterConfig logoConfig;
    private WaterConfig loadingConfig;
    private List<WaterConfig> waterMarks;

    public static final Creator<CoverConfig> CREATOR = new Creator<CoverConfig>() {
        @Override
        public CoverConfig createFromParcel(Parcel in) {
            return new CoverConfig(in);
        }

        @Override
        public CoverConfig[] newArray(int size) {
            return new CoverConfig[size];
        }
    };

    public CoverConfig() {
    }

    /**
     * Same order as writeToParcel: logo, loading, watermarks.
     */
    protected CoverConfig(Parcel in) {
        logoConfig = in.readParcelable(WaterConfig.class.getClassLoader());
        loadingConfig = in.readParcelable(WaterConfig.class.getClassLoader());
        if (in.readInt() == 1) {
            waterMarks = new ArrayList<WaterConfig>();
            in.readTypedList(waterMarks, WaterConfig.CREATOR);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(logoConfig, flags);
        dest.writeParcelable(loadingConfig, flags);
        dest.writeInt(waterMarks == null ? 0 : 1);
        if (waterMarks != null) {
            dest.writeTypedList(waterMarks);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setLogoConfig(WaterConfig logoConfig) {
        this.logoConfig = logoConfig;
    }

    public void setLoadingConfig(WaterConfig loadingConfig) {
        this.loadingConfig = loadingConfig;
    }

    public void setWaterMarks(List<WaterConfig> waterMarks) {
        this.waterMarks = waterMarks;
    }
}
