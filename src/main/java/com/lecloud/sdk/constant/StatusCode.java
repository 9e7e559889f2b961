/*
 * Integer status and error codes from media data requests, CDE, dispatch, ads and playback,
 * grouped by numeric range: small values for SDK and content errors, 50–64 for live requests,
 * 100–105 for CDE, 150–155 for the global service, 470–483 for dispatch and VOD, 500001–500008 for
 * playback and 600001–600006 for overall results. Every value here is distinct, so one int names
 * one code.
 */
package com.lecloud.sdk.constant;

public interface StatusCode {
    /**
     * SDK 初始化错误对应的错误码
     */
    int MEDIADATA_SDK_PARAMS_ERROR = 1;

    /**
     * 点播错误map
     */
    int MEDIADATA_VIDEO_NOT_EXIST = 10;
    int MEDIADATA_OVERSEAS_SHIELDING = 11;
    int MEDIADATA_BLACK_LIST = 12;
    int MEDIADATA_NOT_ONLINE = 13;
    int MEDIADATA_COPYRIGHT_EXPIRES = 14;
    int MEDIADATA_MAINLAND_SHIELD = 15;

    /**
     * 直播错误map
     */
    int MEDIADATA_LIVE_NOT_START = 2;//―-直播还未开始
    /**
     * Live codes 2–6 fill the gap between the SDK parameter code 1 and the VOD content codes
     * 10–15.
     */
    int MEDIADATA_LIVE_INTURRPT = 3; //直播被打断
    int MEDIADATA_LIVE_NO_PLAN = 4; // 无直播单
    int MEDIADATA_PEOPLE_OUT_OF_NUM = 5;//―-直播停止：人数超过限制
    int MEDIADATA_WHITE_LIST_NOT_ACCESS = 6;//―-直播停止：直播暂时下线

    /***
     * 基本的错误码
     */
    int MEDIADATA_LECLOUD_DEFUALT_CODE = 1024;

    /**
     * 无效的全局服务
     */
    int MEDIADATA_GPC_REQUEST_FAILED = 150;
    int MEDIADATA_GPC_REQUEST_TIMEOUT = 151;
    int MEDIADATA_GPC_SAFE_ERROR = 152;
    int MEDIADATA_GPC_RETURN_DATA_ILLEGAL = 153;
    int MEDIADATA_GPC_RETURN_DATA_PARSE_FAILED = 154;
    int MEDIADATA_GPC_DEFINITION_LIST_EMPTY = 155;


    /***
     * http
     */
    int MEDIADATA_LIVE_SERVER_REQUESST_FAILED = 50;
    int MEDIADATA_LIVE_SERVER_REQUESST_TIME_OUT = 51;
    int MEDIADATA_LIVE_SERVER_SAFE_ERROR = 52;
    int MEDIADATA_LIVE_SERVER_REQUEST_PARSE_ERROR = 53;
    int MEDIADATA_LIVE_DEFINITION_LIST_EMPTY = 54;
    /**
     * 直播失败
     */
    int MEDIADATA_ACTION_LIVE_REQUEST_ERROR = 60;
    /**
     * 直播失败
     */
    int MEDIADATA_ACTION_LIVE_REQUEST_PARSE_ERROR = 63;
    int MEDIADATA_ACTION_LIVE_NOT_USE_LIVE = 64;
    /**
     * cde点播
     */
    int MEDIADATA_CDE_START_FAILED = 100;
    int MEDIADATA_CDE_REQUEST_ERROR = 101;
    int MEDIADATA_CDE_NO_RESPONSE = 102;
    int MEDIADATA_CDE_PASSING_DATA_ERROR = 103;
    int MEDIADATA_ERROR_CODE_CDE_LINKSHELL = 104;
    int MEDIADATA_ERROR_CDE_OVERLOAD_PROTECTION = 105;

    /**
     * 播放错误
     */
    int MEDIADATA_PLAY_ERROR_CDE_NOT_INIT = 1003;
    /**
     * 201 lies next to 200 numerically, not next to 1003, and equals PlayerEvent.PLAY_BUFFERING,
     * so status codes and event codes must not be compared across the two interfaces.
     */
    int MEDIADATA_PLAY_LAG_TIMEOUT = 201;//播放卡顿超时..

    /**
     * 下载模块 playUrl 解析失败
     */
    int MEDIADATA_ANALYSIS_VIDEO_DATA_ERROR = 200;

    /**
     * 用户反馈
     */
    int MEDIADATA_USER_FEEDBACK_PLAY_ERROR = 991;
    int MEDIADATA_USER_FEEDBACK_PLAY_LAG = 992;
    int MEDIADATA_USER_FEEDBACK_PLAY_IN_BAD_MODE = 993;
    int MEDIADATA_USER_FEEDBACK_PLAY_LIMIT = 994;


    /**
     * dispatch error
     */
    int MEDIADATA_DISPATCH_NETWORK_ERROR = 470;
    int MEDIADATA_DISPATCH_TIMEOUT = 471;
    int MEDIADATA_DISPATCH_SAFETY_ERROR = 472;
    int MEDIADATA_DISPATCH_PARSE_DATA_ERROR = 473;
    int MEDIADATA_DISPATCH_DATA_OTHER_ERROR = 474;
    int MEDIADATA_DISPATCH_OTHER_ERROR = 479;

    /**
     * vod  error
     */
    int MEDIADATA_VIDEO_NOT_FOUND = 480;
    int MEDIADATA_VIDEO_PLAY_TIMEOUT = 481;
    int MEDIADATA_VIDEO_PLAY_SAFETY_ERROR = 482;
    int MEDIADATA_VIDEO_PLAY_ILLEGAL = 483;
    /**
     * Although listed with the VOD errors, 1004 follows 1003 from the playback error group.
     */
    int MEDIADATA_UNAVAILABLE_DEFINITION = 1004;

    /**
     * 网络错误
     */
    int MEDIADATA_NETWORK_ERROR = 600004;
    /**
     * 服务器错误
     */
    int MEDIADATA_SERVER_ERROR = 600003;

    /**
     * 广告相关
     */
    int AD_SUCCESS = 80000;
    int AD_FAIL = 80001;
    int AD_PLAY_ERROR = 80002;


    /***
     * 开始下载
     */
    int MEDIADATA_SUCCESS = 600001;
    /**
     * 获取内部错误
     */
    int MEDIADATA_INTERNAL_ERROR = 600005;

    /****
     * 播放错误状态码
     */
    // 播放状态码 相关
    int PLAY_ERROR_PREPARE = 500001;
    int PLAY_ERROR_DECODE = 500002;
    int PLAY_ERROR_UNKNOWN = 500003;

    int PLAY_ERROR_NOADASSETS = 500007;
    int PLAY_ERROR_NONETWORK = 500008;
    /**
     * Info codes 500004–500006 are numbered between the prepare, decode and unknown errors and the
     * 500007–500008 errors, so a single range check cannot separate info from errors.
     */
    int PLAY_INFO_BUFFERING_START = 500004;
    int PLAY_INFO_BUFFERING_END = 500005;
    int PLAY_INFO_VIDEO_RENDERING_START = 500006;
    /**
     * The buffer-percent info code leaves the 500000 playback range and sits with the 600000
     * result codes.
     */
    int PLAY_INFO_VIDEO_BUFFERPERCENT = 600006;
}
