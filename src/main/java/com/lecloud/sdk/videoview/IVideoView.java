/*
 * Contract for the embeddable video views: host lifecycle callbacks, data source and listener
 * setup, playback queries and seeking, volume, cache and delay settings, and retry or reset of the
 * underlying player. BaseVideoView implements it, and BaseMediaDataVideoView adds the media-data
 * methods through IMediaDataVideoView.
 */
package com.lecloud.sdk.videoview;

import android.content.res.Configuration;

import com.lecloud.sdk.api.timeshift.ItimeShiftListener;

public interface IVideoView {

    void onStart();

    void onResume();

    void onPause();

    void onDestroy();

    void onConfigurationChanged(Configuration newConfig);

    void setDataSource(String url);

    void setVideoViewListener(VideoViewListener listener);

    long getCurrentPosition();

    long getDownloadRate();

    /**
     * 返回视频的时长
     *
     * @return 总时长
     */
    long getDuration();

    void seekTo(long msec);

    void seekTimeShift(long delta);

    void setTimeShiftListener(ItimeShiftListener listener);

    int getVideoWidth();

    int getVideoHeight();

    void setVolume(float leftVolume, float rightVolume);

    boolean isPlaying();

    /**
     * 停止播放并释放所有占用资源
     */
    void stopAndRelease();

    void setPanorama(boolean isPanorama);

    //设置从剩余空间扣除多大时开始检查是否写入缓存(单位 M)
    void setCachePreSize(int size);

    //设置允许的缓存目录的最大值(单位:M)
    void setCacheMaxSize(int size);

    //缓存空间低水位/高水位(单位:M)
    void setCacheWatermark(int lowerWm, int highWm);

    //最大延迟时间配置(单位 s)
    void setMaxDelayTime(int time);

    /**
     * In BaseVideoView the result comes from the player's own retry, or is false when there is no
     * player.
     */
    boolean retry();

    void resetPlayer();
}
