/*
 * Callback for player state codes; AdPlayer also receives its ad core's events through it.
 */
package com.lecloud.sdk.listener;

import android.os.Bundle;

public interface OnPlayStateListener {
    /**
     * 全局的播放事件ID
     */
    public void videoState(int eventType, Bundle bundle);
}
