/*
 * Base callback for a state code and bundle; both stats listeners extend it.
 */
package com.lecloud.sdk.listener;

import android.os.Bundle;

public interface IListener {
	
	/**
	 * 上报状态事件
	 */
	public void onStateResult(int state, Bundle bundle);
}
