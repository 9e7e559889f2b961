/*
 * String keys for Bundle entries passed between player, media data and download code, plus integer
 * codes naming the play type; the four VALUE_PLAYER_ codes run consecutively from 10000 to 10003.
 */
package com.lecloud.sdk.constant;

public interface PlayerParams {

    String KEY_PLAYER_ERROR_WHAT = "error_what";
    String KEY_PLAYER_ERROR_EXTRA = "error_extra";

    String KEY_STATS_CODE = "stats_code";
    String KEY_STATS_CONTENT = "stats_content";

    String KEY_HTTP_CODE = "http_code";

    String KEY_TASK_RETRY = "task_retry";
    String KEY_TASK_SWITCH = "task_switch";

    String KEY_CUID = "cuid";


    /* video width and height */
    String KEY_WIDTH = "width";
    String KEY_HEIGHT = "height";

    /* play video buffer value */
    String KEY_VIDEO_BUFFER = "videobuff";
    String KEY_PLAY_BUFFERPERCENT = "bufferpercent";

    /* play video info */
    String KEY_PLAY_PU = "pu";
    /**
     * DownloadCenter.dispatchWorker fills the uuid, vuid, userkey, checkCode and payname keys from
     * a LeDownloadInfo before it requests VOD data.
     */
    String KEY_PLAY_VUID = "vuid";
    String KEY_PLAY_UUID = "uuid";
    String KEY_PLAY_USERKEY = "userkey";
    String KEY_PLAY_CUSTOMERID = "customerId";
    String KEY_PLAY_PAYNAME = "payname";
    String KEY_PLAY_RAN = "ran";
    String KEY_PLAY_CHECK_CODE = "checkCode";
    String KEY_PLAY_BUSINESSLINE = "businessline";
    String KEY_PLAY_ACTIONID = "actionId";
    /**
     * Differs from KEY_LIVE_ID only in letter case; Bundle keys are case-sensitive, so "liveid"
     * and "liveId" are separate entries.
     */
    String KEY_PLAY_LIVEID = "liveid";
    String KEY_PLAY_STREAMID = "streamid";
    String KEY_PLAY_MODE = "playMode";

    /**
     * for vod
     */
    int VALUE_PLAYER_VOD = 10000;

    /**
     * for live
     */
    String KEY_PLAY_ISLETV = "isletv";
    String KEY_PLAY_USEHLS = "usehls";
    int VALUE_PLAYER_LIVE = 10001;


    /**
     * for event live
     */
    int VALUE_PLAYER_ACTION_LIVE = 10002;

    /**
     * for mobile live
     */
    String KEY_LIVE_ID = "liveId";
    int VALUE_PLAYER_MOBILE_LIVE = 10003;


    /* request result info */
    String KEY_RESULT_STATUS_CODE = "status_code";
    /**
     * Keys for a request result: a status code, an error code and message, and the payload under
     * "data".
     */
    String KEY_RESULT_ERROR_CODE = "error_code";
    String KEY_RESULT_ERROR_MSG = "error_msg";
    String KEY_RESULT_DATA = "data";


    String KEY_AD_URL = "adUrl";
    String KEY_AD_DURATION = "adDuration";
    String KEY_AD_ELEMENTS = "adElements";

    String KEY_UTOKEN = "utoken";
}
