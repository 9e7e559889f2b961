package com.lecloud.sdk.api.stats.impl;

import android.content.Context;

import com.lecloud.sdk.api.stats.IStatsContext;
import com.lecloud.sdk.api.stats.LeStatsUtils;

import cn.com.iresearch.VideoTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放统计. Collects one play's parameters and reports its steps through StatsData: init when
 * prepared, play on start, block after a stall, drag after a seek, finish at the end of the video,
 * end when the play stops or fails, and an error report for each API or player error. Positions
 * and durations come from the OnPlayPositionListener.
 */
public class BaseStatsData {

    public interface OnPlayPositionListener {
        long getPlayPosition();

        long getVideoDuration();

        int adIsJoint();

        boolean getIsThirdUrlPlay();

        long getGslbTime();

        long getMeiziTime();
    }

    private final Context context;
    private StatsData statsData;
    private OnPlayPositionListener positionListener;
    private final Map<String, String> playStatsParams = new HashMap<String, String>();
    private final Map<String, String> errStatsParams = new HashMap<String, String>();
    private String uuid;
    private String mVtype;
    private String custId;
    private String cdeUrl;
    private int replaytype = 1;
    private int ec;
    private int playerType;
    private long requestTime;
    private long playerInitTime;
    private long bufferStartTime;
    private long seekOffset;
    private boolean started;
    private boolean ended;

    public BaseStatsData(Context context) {
        this.context = context;
    }

    public void setStatsData(StatsData statsData) {
        this.statsData = statsData;
    }

    public void setOnPlayPositionListener(OnPlayPositionListener listener) {
        this.positionListener = listener;
    }

    public VideoTracker getIrTrackerProxy() {
        return VideoTracker.getInstance();
    }

    public void onInitDevice(Map<String, String> params) {
        playStatsParams.putAll(params);
    }

    public void addPlayStatsParam(String key, String value) {
        if (key != null && value != null) {
            playStatsParams.put(key, value);
        }
    }

    public void addErrStatsParam(String key, String value) {
        if (key != null && value != null) {
            errStatsParams.put(key, value);
        }
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
        addPlayStatsParam(IStatsContext.UUID, uuid);
    }

    public String getmVtype() {
        return mVtype;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustomId(String custId) {
        this.custId = custId;
        addPlayStatsParam(IStatsContext.CUSTID, custId);
    }

    public int getReplaytype() {
        return replaytype;
    }

    public void setReplaytype(int replaytype) {
        this.replaytype = replaytype;
    }

    public void setEc(int ec) {
        this.ec = ec;
    }

    public void setCdeUrl(String cdeUrl) {
        this.cdeUrl = cdeUrl;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /**
     * Milliseconds from asking for the stream to the player being prepared.
     */
    public long getPlayerInitTime() {
        return playerInitTime;
    }

    public void playByVtype(String vtype) {
        mVtype = vtype;
        addPlayStatsParam(IStatsContext.VTYPE, vtype);
        requestTime = System.currentTimeMillis();
    }

    public void playByUrl() {
        if (requestTime == 0) {
            requestTime = System.currentTimeMillis();
        }
        started = false;
        ended = false;
    }

    public void playPrepare() {
        playerInitTime = requestTime == 0 ? 0 : System.currentTimeMillis() - requestTime;
        requestTime = 0;
        addPlayStatsParam(IStatsContext.PR, String.valueOf(playerInitTime));
        send(LeStatsUtils.EventType.STATS_EVENT_PLAY_INIT, null);
    }

    public void playStart() {
        if (!started) {
            started = true;
            send(LeStatsUtils.EventType.STATS_EVENT_PLAYING, null);
        }
    }

    public void playPause() {
    }

    public void playResume() {
    }

    public void playBufferStart() {
        bufferStartTime = System.currentTimeMillis();
    }

    public void playBufferEnd() {
        if (bufferStartTime != 0) {
            Map<String, String> extra = new HashMap<String, String>();
            extra.put(IStatsContext.UT, String.valueOf(System.currentTimeMillis() - bufferStartTime));
            bufferStartTime = 0;
            send(LeStatsUtils.EventType.STATS_EVENT_PLAY_BLOCK, extra);
        }
    }

    public void playSeekStart(long offset) {
        seekOffset = offset;
    }

    public void playSeekEnd() {
        Map<String, String> extra = new HashMap<String, String>();
        extra.put(IStatsContext.PRG, String.valueOf(seekOffset));
        send(LeStatsUtils.EventType.STATS_EVENT_PLAY_DRAG, extra);
    }

    public void playCompleted() {
        send(LeStatsUtils.EventType.STATS_EVENT_PLAY_FINISH, null);
        playEnd();
    }

    public void playStop() {
        playEnd();
    }

    public void playRelease() {
        playEnd();
    }

    public void playError() {
        playEnd();
    }

    /**
     * One error report per API or player error, with the status code set by setEc (player errors
     * carry their "err" level code in the error parameters).
     */
    public void apiError() {
        if (statsData != null) {
            Map<String, String> params = new HashMap<String, String>(errStatsParams);
            params.put(IStatsContext.UUID, uuid == null ? "" : uuid);
            statsData.onError(ec, params);
        }
    }

    private void playEnd() {
        if (started && !ended) {
            ended = true;
            send(LeStatsUtils.EventType.STATS_EVENT_PLAY_END, null);
        }
    }

    private void send(LeStatsUtils.EventType event, Map<String, String> extra) {
        if (statsData == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>(playStatsParams);
        if (positionListener != null) {
            params.put(IStatsContext.PT, String.valueOf(positionListener.getPlayPosition()));
            params.put(IStatsContext.JOINT, String.valueOf(positionListener.adIsJoint()));
            params.put(IStatsContext.IPT, positionListener.getIsThirdUrlPlay() ? "1" : "0");
        }
        params.put(IStatsContext.TY, String.valueOf(playerType));
        if (cdeUrl != null) {
            params.put(IStatsContext.CURL, cdeUrl);
        }
        if (extra != null) {
            params.putAll(extra);
        }
        statsData.onEvent(event, params);
    }
}
