/*
 * Base contract for media-data loaders. Parameters go in as a Bundle, requests are started and
 * cancelled, and results reach a MediaDataListener. Timing, ids and per-rate URLs are read
 * afterwards.
 */
package com.lecloud.sdk.api.md;

import android.os.Bundle;

import com.lecloud.sdk.listener.MediaDataListener;

public interface IMediaData {

	boolean isActive();

	void requestAction();

	/**
	 * 取消请求
	 */
	void cancel();

	/**
	 * 设置请求参数
	 */
	void setMediaDataParams(Bundle bundle);

	/**
	 * 查找播放地址
	 */
	String findUrlByRate(String rate);

	String getVideoId();

	String getUserId();

	/**
	 * 获取请求参数
	 */
	Bundle getMediaDataParams();

	/**
	 * 将媒资回调添加到控制器
	 */
	void setMediaDataListener(MediaDataListener listener);

	/**
	 * 获取mz请求耗时
	 *
	 */
	long getMzUseTime();

	/**
	 * 获取gslb请求耗时
	 *
	 */
	long getGslbUseTime();

}
