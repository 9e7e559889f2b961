/*
 * Action values for the "ac" parameter of playing-stats requests. LeStatsUtils.onEvent turns its
 * play event types into these strings; for example, STATS_EVENT_PLAY_DRAG becomes "drag".
 */
package com.lecloud.sdk.api.stats;

public interface IPlayAction {
    public static final String INIT = "init";//初始页
    public static final String PLAY = "play";
    public static final String BLOCK = "block";//不流畅计数
    public static final String EBLOCK = "eblock";//播放器自动切换不流畅
    public static final String FINISH = "finish";
    public static final String END = "end";
    public static final String RESUME = "resume";//播放器重新播放操作
    public static final String CP = "cp";//停止播放的播放行为
    public static final String BG = "bg";//设备发回后台
    public static final String TG = "tg";//设备发回前台
    public static final String PA = "pa";//用户在第一视角下拖动视频做展开收缩操作
    public static final String TIME = "time";
    public static final String DRAG = "drag";//拖动
}
