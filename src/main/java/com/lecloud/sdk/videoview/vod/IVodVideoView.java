/*
 * Extends the media-data video view contract with getters for trial viewing time and getNeedbuy,
 * plus a switch for automatic playback.
 */
package com.lecloud.sdk.videoview.vod;

import com.lecloud.sdk.videoview.IMediaDataVideoView;

public abstract interface IVodVideoView extends IMediaDataVideoView{

    /**
     * 试看时长
     */
    public abstract int getTryLookTime();

    public abstract int getNeedbuy();

    /**
     * 设置是否自动播放
     */
    public abstract void setVideoAutoPlay(boolean autoPlay);


}
