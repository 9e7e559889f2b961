/*
 * Extends IPlayer with ad events, ad clicks and ad teardown; AdTime keys remaining ad seconds.
 */
package com.lecloud.sdk.player;

import com.lecloud.sdk.listener.AdPlayerListener;

/**
 * 广告播放类基础接口
 */
public interface IAdPlayer extends IPlayer {

    String AD_TIME = "AdTime";
    int AD_PLAY_ERROR = 0;

    public void setOnAdPlayerListener(AdPlayerListener listener);

    public void clickAd();

    public void onAdDestroy();
}
