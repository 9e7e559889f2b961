package com.lecloud.sdk.api.linepeople;

/**
 * @description 获取现场直播的在线人数回调接口
 */
public interface OnlinePeopleChangeListener {

	/**
	 * 回调
	 * @param count 在线人数
	 */
	public void onChange(String count);
}
