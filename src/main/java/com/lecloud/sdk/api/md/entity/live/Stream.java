/*
 * Describes one live stream: its dimensions, rate name and type, id, state and URL. fromJsonArray
 * parses a JSON array and keeps only streams whose state equals STATE_LIVE_PlAYING. That filtered
 * list is what LiveAuthInfo exposes and takes its default rate type from. Parcel reading and
 * writing share one fixed field order.
 */
package com.lecloud.sdk.api.md.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Stream implements Parcelable {

    private int width;
    private int height;
    private String rateName;
    private String rateType;
    private String streamId;
    private int streamState;
    private String streamUrl;

    /**
     * streamState is compared with STATE_LIVE_PlAYING when filtering in fromJsonArray, so streams
     * holding any of the other codes are dropped there.
     */
    public static int STATE_LIVE_NOT_BEGINING = 0;//未开始直播
    public static int STATE_LIVE_PlAYING = 1; //正在直播
    public static int STATE_LIVE_IDIE = 2;//直播中断
    public static int STATE_LIVE_END = 3;//直播结束

    public Stream() {
    }

    protected Stream(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        rateName = in.readString();
        rateType = in.readString();
        streamId = in.readString();
        streamState = in.readInt();
        streamUrl = in.readString();
    }

    /**
     * Absent keys give 0 or an empty string. A missing streamState therefore reads as 0, the
     * not-begun value, and that stream is later filtered out.
     */
    public static Stream fromJson(JSONObject o) {
        Stream stream = new Stream();
        stream.width = o.optInt("width");
        stream.height = o.optInt("height");
        stream.rateName = o.optString("rateName");
        stream.rateType = o.optString("rateType");
        stream.streamId = o.optString("streamId");
        stream.streamState = o.optInt("streamState");
        stream.streamUrl = o.optString("streamUrl");
        return stream;
    }

    /**
     * A null array yields an empty list. For states 0, 1 and 3 in the array, only the middle
     * stream is returned, and kept streams stay in array order.
     */
    public static List<Stream> fromJsonArray(JSONArray array) {
        List<Stream> streams = new ArrayList<Stream>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                Stream s = Stream.fromJson(array.optJSONObject(i));
                // only streams that are currently live are kept
                if (s.getStreamState() == STATE_LIVE_PlAYING) {
                    streams.add(s);
                }
            }
        }
        return streams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getHeight() {
        return height;
    }

    public String getRateName() {
        return rateName;
    }

    public String getRateType() {
        return rateType;
    }

    public String getStreamId() {
        return streamId;
    }

    public int getStreamState() {
        return streamState;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public int getWidth() {
        return width;
    }

    /**
     * This order must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(rateName);
        dest.writeString(rateType);
        dest.writeString(streamId);
        dest.writeInt(streamState);
        dest.writeString(streamUrl);
    }



    public static final Creator<Stream> CREATOR = new Creator<Stream>() {
        @Override
        public Stream createFromParcel(Parcel in) {
            return new Stream(in);
        }

        @Override
        public Stream[] newArray(int size) {
            return new Stream[size];
        }
    };
}
