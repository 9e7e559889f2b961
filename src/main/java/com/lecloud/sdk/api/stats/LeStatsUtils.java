/*
 * Collects shared stats parameters and sends play events as asynchronous stats requests. init
 * replaces the static statsParams map with device and network values plus the caller's params, and
 * addParam and setStatsParams change the same map. The map is static, so every caller sees the
 * same one. onEvent maps each EventType either to an init request or to a playing request with an
 * action from IPlayAction. Each request gets its own new parameter map and is started through
 * executeOnPoolExecutor.
 */
package com.lecloud.sdk.api.stats;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.sdk.api.stats.request.ErrorRequest;
import com.lecloud.sdk.api.stats.request.InitRequest;
import com.lecloud.sdk.api.stats.request.PlayingRequest;
import com.lecloud.sdk.api.stats.utils.DataUtils;
import com.lecloud.sdk.api.stats.utils.DesUtil;
import com.lecloud.sdk.api.stats.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点类
 */
public enum LeStatsUtils {
    INSTANCE;
    /**
     * Shared by the whole process; it stays null until init, addParam or setStatsParams runs.
     */
    protected static Map<String, String> statsParams;
    private static final String STATS_VER = "3.7.5";
    private static String desKey = "YOUR_DES_KEY";


    /**
     * Creates the map lazily so it can be called before init, but init later replaces the map and
     * drops entries added earlier. Empty keys and null values are ignored; an empty value is still
     * stored.
     */
    public static void addParam(String key, String value) {
        if (statsParams == null) {
            statsParams = new HashMap<String, String>();
        }
        if (!TextUtils.isEmpty(key) && value != null)
            statsParams.put(key, value);
    }

    public static Map<String, String> getStatsParams() {
        return statsParams;
    }

    /**
     * 初始化参数
     *
     * @param mContext
     * @param params
     */
    public static void init(Context mContext, Map<String, String> params) {
        // Builds a new map on each call. MAC and WMAC both come from getMacAddress, and IM holds
        // the IMEI bytes DES-encoded with desKey.
        statsParams = new HashMap<String, String>();
        statsParams.put(IBaseStatsContext.VER, STATS_VER);
        statsParams.put(IBaseStatsContext.AUID, DataUtils.generateDeviceId(mContext));
        statsParams.put(IBaseStatsContext.NT, DataUtils.getNetType(mContext));
        statsParams.put(IBaseStatsContext.MAC, DataUtils.getMacAddress(mContext));
        statsParams.put(IBaseStatsContext.WMAC, DataUtils.getMacAddress(mContext));
        statsParams.put(IBaseStatsContext.IM, DesUtil.encode(desKey, DataUtils.getIMEI(mContext).getBytes()));
        String im = "IM" + DesUtil.encode(desKey, DataUtils.getIMEI(mContext).getBytes());
        statsParams.put(IBaseStatsContext.IMSI, DataUtils.getIMSI(mContext));
        // apprunid is written into the caller's own params map before putAll, so the caller's map
        // is changed. Caller values override the device entries above, and params must not be
        // null.
        params.put("apprunid", DataUtils.apprunid(mContext));
        statsParams.putAll(params);
    }

    /**
     * Events without a case, such as STATS_EVENT_PLAY_ERROR, fall to the default branch and send
     * nothing. Error reporting is the separate instance method playerErrorRequest.
     */
    public static void onEvent(Context context, EventType event, Map<String, String> params) {
        switch (event) {
            case STATS_EVENT_PLAY_INIT:
                playerInitRequest(context, params);
                break;
            case STATS_EVENT_PLAYING:
                playerPlayingRequest(context, IPlayAction.PLAY, params);
                break;
            case STATS_EVENT_PLAY_TIME:
                playerPlayingRequest(context, IPlayAction.TIME, params);
                break;
            case STATS_EVENT_PLAY_BLOCK:
                playerPlayingRequest(context, IPlayAction.BLOCK, params);
                break;
            case STATS_EVENT_PLAY_EBLOCK:
                playerPlayingRequest(context, IPlayAction.EBLOCK, params);
                break;
            case STATS_EVENT_PLAY_FINISH:
                playerPlayingRequest(context, IPlayAction.FINISH, params);
                break;
            case STATS_EVENT_PLAY_END:
                playerPlayingRequest(context, IPlayAction.END, params);
                break;
            case STATS_EVENT_PLAY_TG:
                playerPlayingRequest(context, IPlayAction.TG, params);
                break;
            case STATS_EVENT_PLAY_DRAG:
                playerPlayingRequest(context, IPlayAction.DRAG, params);
                break;
            case STATS_EVENT_PLAY_PA:
                playerPlayingRequest(context, IPlayAction.PA, params);
                break;
            default:
                break;
        }
    }

    /**
     * 播放初始化
     */
    public static void playerInitRequest(Context context, Map<String, String> params) {
        InitRequest mStatsInitRequest = new InitRequest(context);
        Map<String, String> p = new HashMap<String, String>();
        p.put("src", "pl");// 固定播放器值为pl
        // A failure reading the CPU clock is printed and leaves "cs" out without stopping the
        // request.
        try {
            p.put("cs", SystemUtils.getCPUClock());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty SSID is sent as "". Otherwise its double quotes are stripped, so
        // "\"home\"" becomes "home".
        if (TextUtils.isEmpty(DataUtils.getSSID(context))) {
            p.put("ssid", "");
        } else {
            p.put("ssid", DataUtils.getSSID(context).replaceAll("\"", ""));
        }
        // Caller params go in last, so they override src, cs and ssid.
        p.putAll(params);
        mStatsInitRequest.setParams(p);
        mStatsInitRequest.executeOnPoolExecutor();
    }

    /**
     * 播放过程中行为
     */
    public static void playerPlayingRequest(Context context, String act, Map<String, String> params) {
        PlayingRequest mStatsPlayingRequest = new PlayingRequest(context);
        Map<String, String> p = new HashMap<String, String>();
        // The action goes in first, so an "ac" entry in params replaces it.
        p.put(IStatsContext.AC, act);
        p.putAll(params);
        mStatsPlayingRequest.setParams(p);
        mStatsPlayingRequest.executeOnPoolExecutor();
    }

    /**
     * 错误统计
     *
     * @param errData
     * @param keyValues
     */
    public final void playerErrorRequest(Context context, Bundle errData,
                                         Map<String, String> keyValues) {
        // Unlike the static helpers, this method is reached through INSTANCE. errData must not be
        // null; a missing status_code reads as 0, so err becomes "0". keyValues may be null, and
        // when given its entries override ap and err.
        ErrorRequest mStatsErrorRequest = new ErrorRequest(context);
        Map<String, String> p = new HashMap<String, String>();
        p.put(IStatsContext.AP, "1");
        p.put("err", String.valueOf(errData.getInt("status_code")));
        if (keyValues != null) {
            p.putAll(keyValues);
        }
        mStatsErrorRequest.setParams(p);
        mStatsErrorRequest.executeOnPoolExecutor();
    }

    public static void setStatsParams(Map<String, String> params) {
        // Stores the caller's map itself rather than a copy, so later addParam calls write into
        // that map.
        statsParams = params;
    }

    public enum EventType {
        STATS_EVENT_PLAY_INIT,
        STATS_EVENT_PLAYING,
        STATS_EVENT_PLAY_ERROR,
        STATS_EVENT_PLAY_TIME,
        STATS_EVENT_PLAY_BLOCK,//不流畅
        STATS_EVENT_PLAY_EBLOCK,
        STATS_EVENT_PLAY_FINISH,
        STATS_EVENT_PLAY_END,
        STATS_EVENT_PLAY_TG,//设备发回前台
        STATS_EVENT_PLAY_DRAG,//拖动
        STATS_EVENT_PLAY_PA
    }
}
