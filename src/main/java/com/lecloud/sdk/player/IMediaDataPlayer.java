/*
 * Extends the ad player with sources built from a media-data bundle, a custom ID or a rate. It
 * also adds a media-data event listener and access to report parameters.
 */
package com.lecloud.sdk.player;

import android.os.Bundle;

import com.lecloud.sdk.listener.MediaDataPlayerListener;

/**
 * MediaData播放相关接口
 */
public interface IMediaDataPlayer extends IAdPlayer {

	void setOnMediaDataPlayerListener(MediaDataPlayerListener mediaDataPlayerListener);

	void setDataSourceByMediaData(Bundle bundle);

	void setCustomId(String id);

	/**
	 * 对使用自定义rate时，被系统降级处理的再重新请求时使用该接口
	 */
	void setDataSourceByRate(String rate);

	/** 获得在降级式的preparing时，获取上次所播放的清晰度 **/
	String getLastRate();

	Bundle getReportParams();

}
