/*
 * Media-data contract for live streams: requesting play info by default or by live id,
 * load-balancing lookup, and the activity begin time.
 */
package com.lecloud.sdk.api.md;

import com.lecloud.sdk.api.md.entity.action.LiveInfo;

public interface ILiveMediaData extends IMediaData {
	
	/**
	 * 获取媒资播放信息
	 */
	void requestLive();

	/**
	 * 获取媒资播放信息
	 */
	void requestLive(String liveId);
	
	/**
	 * 调用返回全局负载地址
	 */
	void requestGSLB(String urlGslb);
	
	void resetLiveInfo(LiveInfo liveInfo);
	
	String getmActivityBeginTime();
}
