package com.lecloud.sdk.player;

/**
 * vod点播视频播放器
 */
public interface IVodPlayer extends IMediaDataPlayer {

    /**
     * The same autoplay and prepare pair as IMediaDataActionPlayer, plus an ad data request by
     * URL.
     */
    public void videoAutoPlay(boolean autoPlay);

    public void prepareVideoPlay();

    public void requestAdData(String adUrl);

}
