/*
 * Integer event codes for player callbacks, kept apart by numeric range: 200–212 for playback,
 * 6000–6003 for media data, 7003–7009 for ads, 8001–8005 for views and others, and 1–2 for CDE.
 */
package com.lecloud.sdk.constant;

/**
 * 播放器事件定义
 */
public interface PlayerEvent {

    /**
     * MediaData events
     */
    int MEDIADATA_VOD = 6000;
    int MEDIADATA_LIVE = 6001;
    int MEDIADATA_GET_PLAYURL = 6002;

    int MEDIADATA_ACTION = 6003;

    /**
     * Play 事件定义
     */
    int PLAY_INIT = 200;// 初始化
    int PLAY_BUFFERING = 201;// 缓冲
    int PLAY_COMPLETION = 202;// 播放完毕
    int PLAY_DECODER_CHANGED = 203;// 解码变化
    int PLAY_DOWNLOAD_FINISHED = 204;// 下载完成
    int PLAY_ERROR = 205;// 播放出错
    int PLAY_INFO = 206;// 播放信息
    int PLAY_LOADINGSTART = 207;// 开始加载
    int PLAY_PREPARED = 208;// 播放准备完成
    int PLAY_SEEK_COMPLETE = 209;// seek完成
    int PLAY_VIDEOSIZE_CHANGED = 210;// 视频尺寸变化

    /**
     * Overload protection and the CDE error continue the playback run at 211 and 212, so the next
     * free playback code is 213.
     */
    int PLAY_OVERLOAD_PROTECTED = 211;// 过载保护
    int PLAY_ERROR_CDE = 212;// CDE播放出错

    /**
     * 其他事件
     */
    int VIEW_PREPARE_VIDEO_SURFACE = 8001;
    int VIEW_PREPARE_AD_SURFACE = 8002;

    int ACTION_LIVE_PLAY_PROTOCOL = 8003;

    int AD_BUFFERING_START = 8004;
    int AD_BUFFERING_END = 8005;

    /**
     * 广告事件
     */
    int AD_COMBINE = 7003;

    int AD_TIME = 7004;
    int AD_START = 7005;
    int AD_COMPLETE = 7006;
    int AD_PROGRESS = 7007;
    int AD_ERROR = 7008;
    int AD_ELEMENT_RESULT = 7009;

    /**
     * CDE
     */
    int CDEEVENT_EVENT_CDE_LINK_SHELL_ERROR = 1;
    int CDEEVENT_EVENT_CDE_READY = 2;


}
