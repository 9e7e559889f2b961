/*
 * Media-data contract for on-demand video, adding the on-demand play info request.
 */
package com.lecloud.sdk.api.md;

public interface IVodMediaData extends IMediaData {

	/**
	 * 获取媒资播放信息
	 */
	void requestVod();
}
