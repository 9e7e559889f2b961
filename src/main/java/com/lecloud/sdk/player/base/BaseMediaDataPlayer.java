/*
 * Adds media-data lookup and playback statistics to the ad-capable player.
 * setDataSourceByMediaData builds a fresh IMediaData request, and the request's events pass
 * through onInterceptMediaDataEvent to the listener and to error feedback; subclasses then play
 * through the prepareMediaDataAsync and playByBuildFinalUrl hooks and playByPlayerCore. The
 * lifecycle calls (start, pause, resume, seekTo, stop, release) record into statsData, guarded by
 * initedMediaPlayer, before or after delegating to the superclass, and notifyPlayerEvent turns
 * core event codes into stats and error reports. A session id, made of a base id plus a counter,
 * is shared with statsData: a rate change or resumePlay bumps the counter, and clearDataSource
 * rebuilds the stats and the id.
 */
package com.lecloud.sdk.player.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;

import cn.com.iresearch.VideoTracker;

import com.lecloud.sdk.api.feedback.LeFeedBack;
import com.lecloud.sdk.api.md.IMediaData;
import com.lecloud.sdk.api.md.impl.MediaDataImpl;
import com.lecloud.sdk.api.stats.LeStatsUtils;
import com.lecloud.sdk.api.stats.impl.BaseStatsData;
import com.lecloud.sdk.api.stats.impl.StatsData;
import com.lecloud.sdk.config.LeCloudPlayerConfig;
import com.lecloud.sdk.http.httputils.DataUtils;
import com.lecloud.sdk.http.logutils.LeLog;
import com.lecloud.sdk.listener.MediaDataListener;
import com.lecloud.sdk.listener.MediaDataPlayerListener;
import com.lecloud.sdk.player.IMediaDataPlayer;
import com.lecloud.sdk.utils.PlayErrorFormatter;
import com.lecloud.sdk.utils.StatsCollector;
import com.letv.ads.utils.LogInfo;
import com.braroto.cmf.CmfHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stats calls in the lifecycle overrides mostly assume statsData is set, which the constructors
 * ensure through initStatsDataAndListener.
 */
public class BaseMediaDataPlayer extends AdPlayer implements IMediaDataPlayer {


    private final String TAG = "BaseMediaDataPlayer";
    /**
     * Rate that last resolved to a URL; setDataSourceByRate compares against it to decide whether
     * to bump the id counter, and createJsUuid clears it.
     */
    protected String lastRate;
    private MediaDataPlayerListener mediaDataPlayerListener;
    protected BaseStatsData statsData;
    protected Context context;
    protected IMediaData mediaData;
    /**
     * Most recent error bundle, read by getReportParams; cleared on status 500006 and by
     * clearDataSource.
     */
    protected Bundle errorBundle;
    private Map<String, String> playStatsMap;
    /**
     * Stays 0 (PlayerTypeVod) until setPlayerType is called.
     */
    private int playerType;
    protected final int PlayerTypeVod = 0;
    protected final int PlayerTypeLive = 1;
    protected final int PlayerTypeMobileLive = 2;

    /**
     * Picks the errSectionName written into event 205 error bundles from playerType, with a
     * generic fallback for any value other than the three constants.
     */
    private String getSectionName() {
        String name = null;
        switch (playerType) {
            case PlayerTypeVod:
                name = "点播播放内核";
                break;
            case PlayerTypeLive:
                name = "直播播放内核";
                break;
            case PlayerTypeMobileLive:
                name = "移动直播播放内核";
                break;
            default:
                name = "播放内核";
                break;
        }
        return name;
    }


    /**
     * The request must exist before its listener is attached, so this order is required.
     */
    private void initMediaDataAndListener() {
        initMediaData();
        initMediaDataListener();
    }

    private void initMediaDataListener() {
        mediaData.setMediaDataListener(new MediaDataListener() {
            @Override
            public void onMediaDataEvent(int event, Bundle bundle) {
                onInterceptMediaDataEvent(event, bundle);
            }
        });
    }

    /**
     * Runs from both constructors and clearDataSource, so each call replaces statsData and drops
     * what the earlier instance held. The "android-tv" cf value selects different p2/p3 values.
     * LeStatsUtils is initialised before the new BaseStatsData is built.
     */
    private void initStatsDataAndListener() {
        Map<String, String> params = new HashMap<>();
        params.put("p1", "3");
        if (LeCloudPlayerConfig.getInstance().getCf().equals("android-tv")) {
            params.put("p2", "33");
            params.put("p3", "330");
        } else {
            params.put("p2", "32");
            params.put("p3", "322");
        }
        params.put("app_name", LeCloudPlayerConfig.getmAppName());
        VideoTracker.getInstance().init(context, "YOUR_IRESEARCH_APP_KEY", DataUtils.getUUID(context));
        LeStatsUtils.init(context, params);
        statsData = new BaseStatsData(context);
        setStatsData(context);
        initStatsDataListener();
    }

    /**
     * Lets statsData pull live values on demand; the GSLB and timing getters read mediaData at
     * call time, so they reflect whichever request is current.
     */
    private void initStatsDataListener() {
        if (statsData != null) {
            statsData.setOnPlayPositionListener(new BaseStatsData.OnPlayPositionListener() {

                @Override
                public long getPlayPosition() {
                    return getCurrentPosition();
                }

                @Override
                public long getVideoDuration() {
                    return getDuration();
                }

                @Override
                public int adIsJoint() {
                    return isAdJoin();
                }

                @Override
                public boolean getIsThirdUrlPlay() {
                    return isThirdUrlPlay;
                }

                @Override
                public long getGslbTime() {
                    return mediaData.getGslbUseTime();
                }

                @Override
                public long getMeiziTime() {
                    return mediaData.getMzUseTime();
                }
            });
        }
    }

    /**
     * Stats calls in the lifecycle overrides are skipped whenever no underlying media player
     * exists yet.
     */
    private boolean initedMediaPlayer() {
        return getMediaPlayer() != null;
    }


    /**
     * Stats are created before createJsUuid so the new id reaches statsData, and initDeviceStats
     * comes last because it reads that id.
     */
    public BaseMediaDataPlayer(Context context, int uri) {
        super(context, uri);
        this.context = context;
        initStatsDataAndListener();
        createJsUuid();
        initDeviceStats();
    }

    public BaseMediaDataPlayer(Context context) {
        super(context);
        this.context = context;
        initStatsDataAndListener();
        createJsUuid();
        initDeviceStats();
    }

    /**
     * Reports device init with the current session id and app version; does nothing when statsData
     * is null.
     */
    protected void initDeviceStats() {
        if (statsData != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("uuid", getCurrentJsUUID());
            params.put("app", LeCloudPlayerConfig.getmAppVersionName());
            statsData.onInitDevice(params);
        }
    }

    /**
     * Protected so a subclass can supply its own IMediaData implementation.
     */
    protected void initMediaData() {
        mediaData = new MediaDataImpl(context);
    }

    /**
     * Every event goes to the listener first. Any status_code other than 600001 is then treated as
     * an API error, including a missing code, which reads as 0: stats are flagged, feedback is
     * posted and the bundle is kept for getReportParams.
     */
    protected void onInterceptMediaDataEvent(int event, Bundle bundle) {
        LeLog.ePrint(TAG, "onInterceptMediaDataEvent Event: " + event);
        if (this.mediaDataPlayerListener != null) {
            this.mediaDataPlayerListener.onMediaDataPlayerEvent(event, bundle);
        }
        statsData.setEc(bundle.getInt("status_code", 0));
        if (bundle.getInt("status_code", 0) != 600001) {
            statsData.apiError();
            apiError(bundle);
            errorBundle = bundle;
        }
    }

    /**
     * Posts the map from buildAPIError to LeFeedBack.
     */
    public void apiError(Bundle bundle) {
        LogInfo.log("请求或者播放出错");
        LeFeedBack.postPlayError(context, buildAPIError(bundle));
    }

    @TargetApi(12)
    protected Map<String, String> buildAPIError(Bundle bundle) {
        Map<String, String> params = new HashMap<>();
        params.put("ec", bundle.getString("ec"));
        params.put("subcode", bundle.getString("subcode"));
        params.put("errSectionName", bundle.getString("errSectionName"));
        params.put("errSectionVersion", bundle.getString("errSectionVersion"));
        params.put("uuid", getCurrentJsUUID());
        params.put("ch", "bcloud_" + getCustId());
        params.put("cuid", getCustId());
        params.put("logcontent", bundle.getString("logcontent", ""));
        params.put("leid", bundle.getString("leid", ""));
        params.put("leport", bundle.getString("leport", ""));
        params.put("cdn_ip", bundle.getString("cdn_ip", ""));
        return params;
    }

    /**
     * Example: ec "500" with subcode "2" gives err "a500-2", and an empty subcode gives "a500".
     * With a null bundle only uuid and app are added.
     */
    protected void buildPlayErrorParams(Bundle bundle) {
        if (statsData != null) {
            if (bundle != null) {
                StringBuilder errorLevelCodeBuilder = new StringBuilder().append(bundle.getString("ec"));
                if (!TextUtils.isEmpty(bundle.getString("subcode"))) {
                    errorLevelCodeBuilder.append("-").append(bundle.getString("subcode"));
                }
                statsData.addErrStatsParam("err", "a" + errorLevelCodeBuilder.toString());
            }
            statsData.addErrStatsParam("uuid", statsData.getUuid());
            statsData.addErrStatsParam("app", LeCloudPlayerConfig.getmAppVersionName());
        }
    }

    /**
     * The fixed fields are ipt and ry set to "0", with empty url and ref.
     */
    protected void buildPlayStatsParams() {
        if (statsData != null) {
            statsData.addPlayStatsParam("uuid", statsData.getUuid());
            statsData.addPlayStatsParam("ipt", "0");
            statsData.addPlayStatsParam("vt", statsData.getmVtype());
            statsData.addPlayStatsParam("ry", "0");
            statsData.addPlayStatsParam("url", "");
            statsData.addPlayStatsParam("ref", "");
            statsData.addPlayStatsParam("app", LeCloudPlayerConfig.getmAppVersionName());
            statsData.addPlayStatsParam("ch", "bcloud_" + getCustId());
        }
    }

    @Override
    protected void notifyPlayerEvent(int event, Bundle bundle) {

        switch (event) {
            case 202: //成功
                statsData.playCompleted();
                break;
            case 208: //准备好
                // Prepare stats are sent only with a live player. Example py: replaytype 3 and
                // businessline "101" give "replaytype=3&p=101".
                if (initedMediaPlayer()) {
                    buildPlayStatsParams();
                    statsData.addPlayStatsParam("cdev", CmfHelper.getInstance().getCdeVersion());
                    statsData.addPlayStatsParam("caid", "600");

                    if (mediaData != null && mediaData.getMediaDataParams() != null) {
                        statsData.addPlayStatsParam(
                                "py",
                                "replaytype=" + statsData.getReplaytype() + "&p=" +
                                        mediaData.getMediaDataParams().getString("businessline")
                        );
                    }
                    statsData.playPrepare();
                }
                break;
            // Sub-status 500004 starts buffering stats and 500005 ends them; 500006 records the
            // setDataSource end time and clears the kept error.
            case 206:
                int statusCode = bundle.getInt("status_code");
                if (statusCode == 500004) {
                    statsData.playBufferStart();
                } else if (statusCode == 500005) {
                    statsData.playBufferEnd();
                } else if (statusCode == 500006) {
                    StatsCollector.getInstance().addEntry("setDataSource", "end", System.currentTimeMillis());
                    errorBundle = null;
                }
                break;
            case 209:
                statsData.playSeekEnd();
                break;
            // Events 205 and 212 run the same error path and differ only in section name: the
            // player-core name from getSectionName versus "CDE".
            case 205:
                bundle.putString("errSectionName", getSectionName());
                buildPlayErrorParams(bundle);
                statsData.playError();
                statsData.apiError();
                apiError(bundle);
                errorBundle = bundle;
                break;
            case 212:
                bundle.putString("errSectionName", "CDE");
                buildPlayErrorParams(bundle);
                statsData.playError();
                statsData.apiError();
                apiError(bundle);
                errorBundle = bundle;
                break;
        }
        super.notifyPlayerEvent(event, bundle);
    }

    /**
     * Empty hook, called after the new request has its params.
     */
    protected void prepareMediaDataAsync() {
    }

    @Override
    public void setDataSourceByMediaData(Bundle bundle) {
        if (mediaData != null) {
            mediaData.cancel();
            mediaData = null;
        }
        setDefaultBusinessline(bundle);
        initMediaDataAndListener();
        mediaData.setMediaDataParams(bundle);
        prepareMediaDataAsync();
    }

    /**
     * Example: playMode 10000 with no businessline gets "101". A missing playMode reads as 0 and
     * gets no default, and a non-empty businessline is kept.
     */
    private void setDefaultBusinessline(Bundle bundle) {
        String businessline = bundle.getString("businessline");
        int playMode = bundle.getInt("playMode");
        if (TextUtils.isEmpty(businessline)) {
            if (playMode == 10002)
                bundle.putString("businessline", "100");
            else if (playMode == 10000)
                bundle.putString("businessline", "101");
            else if (playMode == 10003)
                bundle.putString("businessline", "102");
        }
    }

    @Override
    public void setOnMediaDataPlayerListener(
            MediaDataPlayerListener mediaDataPlayerListener) {
        this.mediaDataPlayerListener = mediaDataPlayerListener;
    }

    @Override
    public void seekTo(long position) {
        if (initedMediaPlayer()) {
            // Offset is target minus current position: seeking to 60000 from 45000 passes 15000,
            // and backward seeks pass a negative value.
            statsData.playSeekStart(position - getCurrentPosition());
        }
        super.seekTo(position);
    }

    @Override
    public void pause() {
        if (initedMediaPlayer()) {
            statsData.playPause();
        }
        super.pause();
    }

    /**
     * Only the stats object receives the custom id.
     */
    @Override
    public void setCustomId(String custom_id) {
        if (statsData != null) {
            statsData.setCustomId(custom_id);
        }
    }

    @Override
    public void resume() {
        if (initedMediaPlayer()) {
            statsData.playResume();
        }
        super.resume();
    }

    /**
     * Holds the bundle of a play deferred by playByPlayerCore; interrupting is true while that
     * play waits for a surface.
     */
    private Bundle tempbBundle;
    private boolean interrupting;

    protected final void playByPlayerCore(Bundle bundle) {
        tempbBundle = bundle;
        // Event 8001 is sent on every call, before the surface check.
        notifyPlayerEvent(8001, new Bundle());
        // without a surface, playback is deferred until setDisplay
        if (getDisplay() == null) {
            interrupting = true;
            return;
        }
        interrupting = false;
        setCdeParamsPlay(bundle);

    }

    /**
     * With useCde the whole bundle goes to the base player; otherwise only its "url". It calls
     * super.setDataSource directly, so this class's third-party-URL branch in setDataSource is not
     * taken.
     */
    private void setCdeParamsPlay(Bundle bundle) {
        boolean useCde = bundle.getBoolean("useCde", false);
        String url = bundle.getString("url");
        if (useCde) {
            super.setDataSource(bundle); // 把整个bundle传过去
        } else {
            super.setDataSource(url);
        }
        statsData.playByUrl();
    }

    @Override
    public void setDisplay(Surface surface) {
        super.setDisplay(surface);
        // Clears the flag before playing, so a later setDisplay does not start the deferred play
        // again.
        if (interrupting) {
            interrupting = false;
            setCdeParamsPlay(tempbBundle);
        }
    }

    @Override
    public void stop() {
        // Cancels only a request that is still active; stop stats are recorded before the base
        // player stops.
        if (mediaData != null && mediaData.isActive()) {
            mediaData.cancel();
        }
        if (initedMediaPlayer()) {
            statsData.playStop();
        }
        super.stop();
    }

    @Override
    public void release() {
        super.release();
        // The player check runs after super.release(), while VideoTracker's play end is reported
        // on every call.
        if (initedMediaPlayer()) {
            statsData.playRelease();
        }
        VideoTracker.getInstance().onPlayEnd(context);
    }

    @Override
    public void setDataSource(String url) {
        // A non-empty URL set before any player exists counts as third-party URL play, with device
        // init and play-by-URL stats; the base setDataSource is called in every case.
        if (!TextUtils.isEmpty(url) && statsData != null) {
            if (!initedMediaPlayer()) {
                isThirdUrlPlay = true;
                statsData.setCdeUrl(url);
                Map<String, String> params = new HashMap<String, String>();
                params.put("uuid", getCurrentJsUUID());
                params.put("app", LeCloudPlayerConfig.getmAppVersionName());
                statsData.onInitDevice(params);
                statsData.playByUrl();
            }
        }
        super.setDataSource(url);
    }

    @Override
    public Bundle getReportParams() {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", getCurrentJsUUID());
        // cid is null without a request, ec is added only after an error is kept (defaulting to -1
        // when its key is absent), and logcontent is formatted from the bundle built so far plus
        // the request params.
        bundle.putString("cid", mediaData != null ? mediaData.getUserId() : null);
        if (errorBundle != null) {
            bundle.putInt("ec", errorBundle.getInt("stats_code", -1));
        }
        bundle.putString("logcontent",
                PlayErrorFormatter.buildErrorMessage(bundle, mediaData != null ? mediaData.getMediaDataParams() : null));
        return bundle;
    }

    @Override
    public void setDataSourceByRate(String rate) {
        // Example: lastRate "A" then rate "B" with a URL moves the id from _0 to _1, while a first
        // call (lastRate null) or the same rate keeps it. An unknown rate only logs, and nothing
        // happens without a request.
        if (mediaData != null) {
            String url = mediaData.findUrlByRate(rate);
            if (!TextUtils.isEmpty(url)) {
                if (lastRate != null && !lastRate.equals(rate)) {
                    refreshJsUUid();
                }
                lastRate = rate;
                statsData.playByVtype(rate);
                playByBuildFinalUrl(url);
            } else {
                LeLog.ePrint("LeCloudPlayer", "Illegal Definition, This video does not include this definition!");
            }
        }
    }

    /**
     * Empty hook that receives the URL resolved for a rate.
     */
    protected void playByBuildFinalUrl(String url) {
    }

    /**
     * The counter and base id form the session id returned by getCurrentJsUUID.
     */
    private int tmpJSuuidFlag;
    private String tmpJsUUID;

    /**
     * Starts a new base id with counter 0 and clears lastRate, so the next rate choice does not
     * count as a change.
     */
    protected void createJsUuid() {
        tmpJsUUID = DataUtils.createJsUUID(context);
        tmpJSuuidFlag = 0;
        lastRate = null;
        if (statsData != null) {
            statsData.setUuid(getCurrentJsUUID());
        }
    }

    protected String getCurrentJsUUID() {
        // Example: base id "abc" with counter 2 gives "abc_2".
        return tmpJsUUID + "_" + tmpJSuuidFlag;
    }

    /**
     * The counter is advanced first; statsData is then given the new current id.
     */
    private void refreshJsUUid() {
        new StringBuilder("uuid==").append(getCurrentJsUUID());
        tmpJSuuidFlag++;
        if (statsData != null) {
            statsData.setUuid(getCurrentJsUUID());
        }
    }

    /**
     * Returns "" here; subclasses may return a customer id used in ch and cuid.
     */
    protected String getCustId() {
        return "";
    }

    @Override
    public String getLastRate() {
        // Returns lastRate only while the current request still resolves it to a non-empty URL;
        // otherwise null.
        return (mediaData != null && !TextUtils.isEmpty(mediaData.findUrlByRate(lastRate))) ? lastRate : null;
    }

    @Override
    public void resumePlay() {
        // The id bump and replaytype 3 happen whatever retry returns.
        retry();
        refreshJsUUid();
        if (statsData != null) {
            statsData.setReplaytype(3);
        }
    }

    protected int getPlayerType() {
        return playerType;
    }


    @Override
    public void start() {
        long startAdTime = 0;
        if (initedMediaPlayer()) {
            if (getStartAdTime() != 0) {
                startAdTime = System.currentTimeMillis() - getStartAdTime();
            }
            Uri.Builder builder = new Uri.Builder();

            if (mediaData != null) {
                builder.appendQueryParameter("mr",
                        String.valueOf(mediaData.getMzUseTime()));
                builder.appendQueryParameter(
                        "gslbr", String.valueOf(mediaData.getGslbUseTime()));
            }
            builder.appendQueryParameter("addr", String.valueOf(startAdTime));
            builder.appendQueryParameter("pr", String.valueOf(statsData.getPlayerInitTime()));
            statsData.addPlayStatsParam("stc", builder.toString().substring(1));
            statsData.addPlayStatsParam("joint", String.valueOf(isAdJoin()));
            statsData.playStart();
        }
        VideoTracker.getInstance().onPlayStart(context); //播放器开始
        super.start();
    }

    @Override
    public boolean retry() {
        // Returns false when the base retry returns true.
        if (super.retry()) {
            return false;
        }

        // Also returns false when there are no request params or the request is still running.
        if (mediaData == null
                || mediaData.getMediaDataParams() == null
                || mediaData.isActive()) {
            return false;
        }
        // Otherwise it flags task_retry and rebuilds a request from the same params bundle.
        mediaData.getMediaDataParams().putBoolean("task_retry", true);
        setDataSourceByMediaData(mediaData.getMediaDataParams());

        return true;
    }

    @Override
    public void seekToLastPostion(long position) {
        // Goes straight to the base seek, so no seek stats are recorded.
        super.seekTo(position);
    }

    @Override
    public void clearDataSource() {
        // After clearing, stats, id and device stats are rebuilt in the same order as in the
        // constructors.
        super.clearDataSource();
        mediaData = null;
        errorBundle = null;
        initStatsDataAndListener();
        createJsUuid();
        initDeviceStats();
    }

    /**
     * Overridable hook that sets the stats backend on the freshly built statsData.
     */
    protected void setStatsData(Context context) {
        statsData.setStatsData(new StatsData(context));
    }

    /**
     * Also pushes the type into statsData; getSectionName reads the stored value.
     */
    protected void setPlayerType(int playerType) {
        this.playerType = playerType;
        if (statsData != null) {
            statsData.setPlayerType(playerType);
        }
    }

    public void addPlayStatsParam(String key, String value) {
        // Writes only to the lazily created local map, which is separate from statsData's play
        // params.
        if (playStatsMap == null) {
            playStatsMap = new HashMap<String, String>();
        }
        playStatsMap.put(key, value);
    }

    public void seekTimeShift(long position) {
        // Records seek-start stats with the same offset rule as seekTo, without seeking.
        statsData.playSeekStart(position - getCurrentPosition());
    }

}
