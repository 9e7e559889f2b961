/*
 * Callback carrying a media-data event type and its data bundle.
 */
package com.lecloud.sdk.listener;

import android.os.Bundle;

public interface MediaDataListener{

	/**
	 * 媒体数据事件回调
	 */
	public void onMediaDataEvent(int eventType, Bundle bundle);
	
}
