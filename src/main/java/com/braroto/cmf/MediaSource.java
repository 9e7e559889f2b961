/*
 * Describes one media resource (its type, URLs, names, IDs, play position, protocol, token and
 * four on/off flags) and carries it across Android Parcel boundaries. Each setter stores its
 * argument unchecked and returns this, so a source can be built in one chained expression, and
 * getters hand the fields back unchanged. writeToParcel writes the twenty fields in a fixed order,
 * the Parcel constructor reads them back in that same order, and CREATOR connects that constructor
 * to the framework. Unset fields keep their defaults: type vod, other "ext=m3u8", protocol http,
 * and overload protection, encryption and transfer on.
 */
package com.braroto.cmf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资源数据类。用于存储播放、下载等资源属性。封装给上层使用提高扩展性。
 */
public class MediaSource implements Parcelable {

	/**
	 * Protocol constants accepted by setProtocolType; an unset source uses PROTOCOL_TYPE_HTTP, and
	 * any other string is stored as given.
	 */
	public static final String PROTOCOL_TYPE_HTTP = "http";

	public static final String PROTOCOL_TYPE_RTMP = "rtmp";

	public static final String PROTOCOL_TYPE_RTSP = "rtsp";

	/**
	 * 视频源类型，分为3类
	 *
	 */

	public static final String TYPE_VOD = "vod";

	/**
	 * The live type value is the three-letter "liv", so callers should compare against TYPE_LIVE
	 * rather than a typed literal.
	 */
	public static final String TYPE_LIVE = "liv";

	public static final String TYPE_DOWNLOAD = "dl";

	/**
	 * Public static CREATOR is what the Android Parcelable contract looks up to rebuild instances;
	 * createFromParcel delegates to the Parcel constructor, so both stay tied to writeToParcel's
	 * field order.
	 */
	public static final Parcelable.Creator<MediaSource> CREATOR = new Parcelable.Creator<MediaSource>() {

		@Override
		public MediaSource createFromParcel(Parcel source) {

			return new MediaSource(source);
		}

		@Override
		public MediaSource[] newArray(int size) {

			// Returns an array of the requested size whose elements are all null.
			return new MediaSource[size];
		}

	};

	/** 资源类型（点播、直播、下载）*/
	private String mType = TYPE_VOD;

	/** URI字符串 */
	private String mSource;

    /** 推流地址 */
    private String mPushToUrl;

	/** 源URL */
	private String mOriginalUrl;

	/** 播放其他参数 */
	private String mOther = "ext=m3u8";

	/** 视频名 */
	private String mName;

	/** 任务ID */
	private String mTaskId;

	/** 当前播放位置 */
	private int mPlayPosition;

	/** 过载保护，true：开启，false：关闭 */
	private boolean mNeedOverLoadProtect = true;

	/** 是否加密传输，true：加密，false：不加密 */
	private boolean mNeedEncrypt = true;

	/** 是否转发 true：开启，false：关闭 */
	private boolean mNeedTransfer = true;

	/** 是否拼接视频 true：开启，false：关闭（默认） */
	private boolean mIsSpliced;

	/** 播放协议，默认http */
	private String mProtocolType = PROTOCOL_TYPE_HTTP;

	/** 播放token */
	private String mToken;

	/** 频道ID */
	private String mChannleId;

	/** 专辑ID */
	private String mAlbumId;

	/** 视频ID */
	private String mVideoId;

	/** 直播流ID */
	private String mLiveId;

	/** 台ID */
	private String mStation;

	/**
	 * Ad duration is kept as a string and never parsed here; it is the last field in parcel order.
	 */
	private String mAdDuration;

	/**
	 * Leaves every field at its declared default, e.g. getType() returns TYPE_VOD until setType is
	 * called.
	 */
	public MediaSource() {

	}

	/**
	 * Reads must follow writeToParcel's sequence exactly: adding, removing or reordering a field
	 * in only one of the two shifts every later read and mixes values up. A null parcel leaves all
	 * defaults in place.
	 */
	public MediaSource(Parcel source) {

		if (source != null) {
			mType = source.readString();
			mSource = source.readString();
			mPushToUrl = source.readString();
			mOriginalUrl = source.readString();
			mOther = source.readString();
			mName = source.readString();
			mTaskId = source.readString();
			mPlayPosition = source.readInt();
			// Flags arrive as ints; only 1 yields true, so a written 0 (or any other value) yields
			// false.
			mNeedOverLoadProtect = source.readInt() == 1 ? true : false;
			mNeedEncrypt = source.readInt() == 1 ? true : false;
			mNeedTransfer = source.readInt() == 1 ? true : false;
			mIsSpliced = source.readInt() == 1 ? true : false;
			mProtocolType = source.readString();
			mToken = source.readString();
			mChannleId = source.readString();
			mAlbumId = source.readString();
			mVideoId = source.readString();
			mLiveId = source.readString();
			mStation = source.readString();
			mAdDuration = source.readString();
		}
	}

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {

		return 0;
	}

	public String getAdDuration() {

		return mAdDuration;
	}

	public String getAlbumId() {

		return mAlbumId;
	}

	public String getChannleId() {

		return mChannleId;
	}

	public String getLiveId() {

		return mLiveId;
	}

	public String getName() {

		return mName;
	}

	public String getOriginalUrl() {

		return mOriginalUrl;
	}

	public String getOther() {

		return mOther;
	}

	public int getPlayPosition() {

		return mPlayPosition;
	}

	public String getProtocolType() {

		return mProtocolType;
	}

    public String getPushToUrl() {

        return mPushToUrl;
    }

	public String getSource() {

		return mSource;
	}

	public String getStation() {

		return mStation;
	}

	public String getTaskId() {

		return mTaskId;
	}

	public String getToken() {

		return mToken;
	}

	public String getType() {

		return mType;
	}

	public String getVideoId() {

		return mVideoId;
	}

	public boolean isSpliced() {

		return mIsSpliced;
	}

	public boolean needEncrypt() {

		return mNeedEncrypt;
	}

	public boolean needOverLoadProtect() {

		return mNeedOverLoadProtect;
	}

	public boolean needTransfer() {

		return mNeedTransfer;
	}

	/**
	 * Chaining example: new MediaSource().setType(TYPE_LIVE).setSource(url).setToken(token)
	 * returns the same instance at every step.
	 */
	public MediaSource setAdDuration(String duration) {

		this.mAdDuration = duration;
		return this;
	}

	public MediaSource setAlbumId(String albumId) {

		this.mAlbumId = albumId;
		return this;
	}

	public MediaSource setChannleId(String channleId) {

		this.mChannleId = channleId;
		return this;
	}

	/**
	 * Sets the flag that needEncrypt() reports; it starts as true.
	 */
	public MediaSource setEncrypt(boolean encrypt) {

		this.mNeedEncrypt = encrypt;
		return this;
	}

	public MediaSource setLiveId(String liveId) {

		this.mLiveId = liveId;
		return this;
	}

	public MediaSource setName(String name) {

		this.mName = name;
		return this;
	}

	public MediaSource setOriginalUrl(String url) {

		this.mOriginalUrl = url;
		return this;
	}

	/**
	 * Replaces the whole default "ext=m3u8" string rather than appending to it.
	 */
	public MediaSource setOther(String other) {

		this.mOther = other;
		return this;
	}

	/**
	 * Sets the flag that needOverLoadProtect() reports; it starts as true.
	 */
	public MediaSource setOverLoadProtect(boolean protect) {

		this.mNeedOverLoadProtect = protect;
		return this;
	}

	public MediaSource setPlayPosition(int position) {

		this.mPlayPosition = position;
		return this;
	}

	public MediaSource setProtocolType(String type) {

		this.mProtocolType = type;
		return this;
	}

    public MediaSource setPushToUrl(String url) {

        this.mPushToUrl = url;
        return this;
    }

	public MediaSource setSource(String url) {

		this.mSource = url;
		return this;
	}

	public MediaSource setSpliced(boolean spliced) {

		this.mIsSpliced = spliced;
		return this;
	}

	public MediaSource setStation(String station) {

		this.mStation = station;
		return this;
	}

	public MediaSource setTaskId(String taskId) {

		this.mTaskId = taskId;
		return this;
	}

	public MediaSource setToken(String token) {

		this.mToken = token;
		return this;
	}

	/**
	 * Sets the flag that needTransfer() reports; it starts as true.
	 */
	public MediaSource setTransfer(boolean transfer) {

		this.mNeedTransfer = transfer;
		return this;
	}

	/**
	 * No check against TYPE_VOD, TYPE_LIVE or TYPE_DOWNLOAD is made; any string, including null,
	 * is stored.
	 */
	public MediaSource setType(String type) {

		this.mType = type;
		return this;
	}

	public MediaSource setVideoId(String videoId) {

		this.mVideoId = videoId;
		return this;
	}

	/**
	 * Lists all twenty fields by their member names, in the same order as the parcel layout.
	 */
	@Override
	public String toString() {

		final StringBuffer sb = new StringBuffer("MediaSource [");
		sb.append("mType=").append(mType);
		sb.append(", mSource=").append(mSource);
        sb.append(", mPushToUrl=").append(mPushToUrl);
		sb.append(", mOriginalUrl=").append(mOriginalUrl);
		sb.append(", mOther=").append(mOther);
		sb.append(", mName=").append(mName);
		sb.append(", mTaskId=").append(mTaskId);
		sb.append(", mPlayPosition=").append(mPlayPosition);
		sb.append(", mNeedOverLoadProtect=").append(mNeedOverLoadProtect);
		sb.append(", mNeedEncrypt=").append(mNeedEncrypt);
		sb.append(", mNeedTransfer=").append(mNeedTransfer);
		sb.append(", mIsSpliced=").append(mIsSpliced);
		sb.append(", mProtocolType=").append(mProtocolType);
		sb.append(", mToken=").append(mToken);
		sb.append(", mChannleId=").append(mChannleId);
		sb.append(", mAlbumId=").append(mAlbumId);
		sb.append(", mVideoId=").append(mVideoId);
		sb.append(", mLiveId=").append(mLiveId);
		sb.append(", mStation=").append(mStation);
		sb.append(", mAdDuration=").append(mAdDuration).append("]");
		return sb.toString();
	}

	/**
	 * flags is not consulted; the layout is the same whatever flags are passed.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// Order here defines the wire layout the Parcel constructor reads: seven strings, the play
		// position, four flag ints, then seven more strings.
		dest.writeString(mType);
		dest.writeString(mSource);
        dest.writeString(mPushToUrl);
		dest.writeString(mOriginalUrl);
		dest.writeString(mOther);
		dest.writeString(mName);
		dest.writeString(mTaskId);
		dest.writeInt(mPlayPosition);
		// Booleans go out as 1 or 0 because the reading side tests == 1.
		dest.writeInt(mNeedOverLoadProtect ? 1 : 0);
		dest.writeInt(mNeedEncrypt ? 1 : 0);
		dest.writeInt(mNeedTransfer ? 1 : 0);
		dest.writeInt(mIsSpliced ? 1 : 0);
		dest.writeString(mProtocolType);
		dest.writeString(mToken);
		dest.writeString(mChannleId);
		dest.writeString(mAlbumId);
		dest.writeString(mVideoId);
		dest.writeString(mLiveId);
		dest.writeString(mStation);
		dest.writeString(mAdDuration);
	}

}
