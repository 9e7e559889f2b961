/*
 * Media-data contract for activity-based live playback. It adds activity and source availability
 * checks, selection of the first enabled source, the HLS flag, and replacement of the stored
 * activity auth info.
 */
package com.lecloud.sdk.api.md;

import com.lecloud.sdk.api.md.entity.action.ActionLiveAuthInfo;
import com.lecloud.sdk.api.md.entity.action.LiveInfo;

public interface IActionMediaData extends ILiveMediaData {

	/**
	 * 活动是否可用
	 * */
	boolean actionIsAvailable();

	/**
	 * 普通直播源是否可用
	 * */
	boolean machineIsAvailable();

	/**
	 * 获取第一个可用视频源数据
	 */
	LiveInfo getFirstEnableLive(ActionLiveAuthInfo actionLiveAuthInfo);

	/**
	 * @return 是否使用HLS播放
	 */
	boolean getPlayTypeHls();

	/**
	 * 请求活动播放信息
	 */
	@Override
	void requestAction();

	void resetActionInfo(ActionLiveAuthInfo actionLiveAuthInfo);
}
