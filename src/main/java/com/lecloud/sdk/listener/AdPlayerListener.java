/*
 * Receives ad event codes and their bundles, which AdPlayer forwards here.
 */
package com.lecloud.sdk.listener;

import android.os.Bundle;

public interface AdPlayerListener {

	/**
	 * 返回全局的播放事件ID
	 */
	public void onAdPlayerEvent(int state, Bundle bundle);

}
