/*
 * Holds a live-stream authorization result: error fields, live id, play type, timestamp and a
 * stream list. fromJson hands the stream array to Stream.fromJsonArray, so only live-playing
 * streams are kept. The getters derive a default rate type, a rate-type-to-name map and an HLS
 * decision from that data.
 */
package com.lecloud.sdk.api.md.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Description：直播鉴权信息
 */
public class LiveAuthInfo implements Parcelable {

    private String errCode;
    private String errMsg;
    private String liveId;
    private int playType;
    private long timestamp;
    private List<Stream> streams;


    public LiveAuthInfo() {
    }

    /**
     * Missing keys become empty strings or zero through the opt getters, and streams always comes
     * back as a list, possibly empty. The argument itself must not be null.
     */
    public static LiveAuthInfo fromJson(JSONObject o) {
        LiveAuthInfo liveAuthInfo = new LiveAuthInfo();
        liveAuthInfo.errCode = o.optString("errCode");
        liveAuthInfo.errMsg = o.optString("errMsg");
        liveAuthInfo.liveId = o.optString("liveId");
        liveAuthInfo.streams = Stream.fromJsonArray(o.optJSONArray("streams"));
        liveAuthInfo.playType = o.optInt("playType");
        liveAuthInfo.timestamp = o.optLong("timestamp");
        return liveAuthInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Returns the rate type of the first kept stream, or an empty string when there are none.
     */
    public String getDefaultVtype() {
        if (streams != null && streams.size() > 0) {
            return streams.get(0).getRateType();
        }
        return "";
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getLiveId() {
        return liveId;
    }

    public List<Stream> getStreams() {
        return streams;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Iteration order follows the stream list. If two streams share a rate type, the later name
     * replaces the earlier one, but the key keeps its first position.
     */
    public LinkedHashMap<String, String> getVtypes() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        if (streams != null) {
            for (Stream stream : streams) {
                map.put(stream.getRateType(), stream.getRateName());
            }
        }
        return map;
    }

    /**
     * playType 0 returns the caller's default, 2 returns true and any other value returns false.
     * So playTypeHls(false) is false for 1 and true for 2.
     */
    public boolean playTypeHls(boolean defaultIsHls) {
        if (playType == 0) {
            return defaultIsHls;
        } else if (playType == 2) {
            return true;
        }
        return false;
    }

    /**
     * This write order must match the Parcel constructor's read order, which differs from the
     * order the fields are declared in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errCode);
        dest.writeString(errMsg);
        dest.writeString(liveId);
        dest.writeTypedList(streams);
        dest.writeInt(playType);
        dest.writeLong(timestamp);
    }

    protected LiveAuthInfo(Parcel in) {
        errCode = in.readString();
        errMsg = in.readString();
        liveId = in.readString();
        streams = in.createTypedArrayList(Stream.CREATOR);
        playType = in.readInt();
        timestamp = in.readLong();
    }

    public static final Creator<LiveAuthInfo> CREATOR = new Creator<LiveAuthInfo>() {
        @Override
        public LiveAuthInfo createFromParcel(Parcel in) {
            return new LiveAuthInfo(in);
        }

        @Override
        public LiveAuthInfo[] newArray(int size) {
            return new LiveAuthInfo[size];
        }
    };
}
