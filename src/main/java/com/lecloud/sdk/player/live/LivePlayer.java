/*
 * Plays a live stream from media data, with the player typed as 1. Media data responses are routed
 * by event before the parent sees them: 6002 to the GSLB handler, 6001 to the live handler and
 * 6003 to the activity handler. The final URL is played directly, or it goes through a link-shell
 * conversion and a GSLB request whose first node is then played. A TimeShiftTimer, created on the
 * first activity response, tracks position for time shift; start, pause, stop, seeks and some
 * player events advance, halt or restart it. The task_retry and task_switch flags in the media
 * data params carry state from a switch or seek to the next live response.
 */
package com.lecloud.sdk.player.live;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.sdk.api.md.ILiveMediaData;
import com.lecloud.sdk.api.md.entity.action.ActionLiveAuthInfo;
import com.lecloud.sdk.api.md.entity.action.LiveInfo;
import com.lecloud.sdk.api.md.entity.live.LiveAuthInfo;
import com.lecloud.sdk.api.md.entity.live.Node;
import com.lecloud.sdk.api.md.entity.live.NodeInfoList;
import com.lecloud.sdk.api.md.impl.LiveMediaData;
import com.lecloud.sdk.api.timeshift.ItimeShiftListener;
import com.lecloud.sdk.api.timeshift.TimeShiftTimer;
import com.lecloud.sdk.http.logutils.LeLog;
import com.lecloud.sdk.player.IMediaDataLivePlayer;
import com.lecloud.sdk.player.base.BaseMediaDataPlayer;
import com.braroto.cmf.CmfHelper;

import java.util.Map;

public class LivePlayer extends BaseMediaDataPlayer implements IMediaDataLivePlayer {

    /**
     * Last live response; after a retry or switch, its timestamp resets the time shift timer.
     */
    private LiveAuthInfo mLiveAuthInfo;
    /**
     * Live chosen from the activity. It supplies the live id and per-rate stream ids for reports
     * and stats, and prepareMediaDataAsync hands it back to the media data.
     */
    protected LiveInfo liveInfo;
    protected TimeShiftTimer timeShift;
    /**
     * Attached to the timer only when an activity response with time shift enabled arrives.
     */
    protected ItimeShiftListener listener;
    protected ActionLiveAuthInfo mActionLiveAuthInfo;

    public LivePlayer(Context context) {
        super(context);
        setPlayerType(1);
    }

    public LivePlayer(Context context, int defaultRate) {
        super(context, defaultRate);
        setPlayerType(1);
    }

    @Override
    public Bundle getReportParams() {
        Bundle bundle = super.getReportParams();
        bundle.putString("vtype", "live");
        // cvid is the stream id for the last chosen rate, or null before any live is known.
        bundle.putString("cvid", liveInfo != null ? liveInfo.getStreamIdByVtype(lastRate) : null);
        return bundle;
    }

    @Override
    protected String getCustId() {
        if (mediaData.getMediaDataParams() != null) {
            return mediaData.getMediaDataParams().getString("customerId");
        }
        return "";
    }

    @Override
    protected Map<String, String> buildAPIError(Bundle data) {
        Map<String, String> statsParams = super.buildAPIError(data);
        // Marks API errors as live (vtype 1) and uses "-" as cvid when no live or stats data
        // exists.
        statsParams.put("vtype", "1");
        if (liveInfo != null && statsData != null) {
            statsParams.put("cvid", liveInfo.getStreamIdByVtype(statsData.getmVtype()));
        } else {
            statsParams.put("cvid", "-");
        }

        return statsParams;
    }

    @Override
    protected void onInterceptMediaDataEvent(int what, Bundle data) {

        // Only responses with status 600001 are routed to a handler; every response, handled or
        // not, is then passed to the parent.
        if (data.getInt("status_code", 0) == 600001) {
            if (what == 6002) {
                handleGSLBRequest(data);
            } else if (what == 6001) {
                handleLiveRequest(data);
            } else if (what == 6003) {
                handleActionLiveRequest(data);
            }
        }

        super.onInterceptMediaDataEvent(what, data);
    }

    protected void handleActionLiveRequest(Bundle data) {
        if (data == null) {
            return;
        }
        mActionLiveAuthInfo = data.getParcelable("data");
        // The timer is created for any activity response. It is wired to the listener, the server
        // timestamp and the activity begin time only when time shift is enabled and a listener was
        // set.
        if (timeShift == null) {
            timeShift = new TimeShiftTimer();
        }
        if (mActionLiveAuthInfo != null && mActionLiveAuthInfo.getData() != null
                && mActionLiveAuthInfo.getData().getActionPlayInfo() != null
                && mActionLiveAuthInfo.getData().getActionPlayInfo().enableTimeShift()) {
            if (listener != null) {
                timeShift.setListener(listener);
                timeShift.setCurrentTime(mActionLiveAuthInfo.getData().getTimestamp());
                if (mediaData == null || mediaData.getMediaDataParams() == null) {
                    return;
                }
                if (!TextUtils.isEmpty(((LiveMediaData) mediaData).getmActivityBeginTime())) {
                    timeShift.setEndTime(((LiveMediaData) mediaData).getmActivityBeginTime());
                    new StringBuilder("liveplayer,开始时间: ").append(((LiveMediaData) mediaData)
                            .getmActivityBeginTime());
                }
            }
        }
        // A new activity response discards any pending switch or retry flag.
        mediaData.getMediaDataParams().remove("task_retry");
        mediaData.getMediaDataParams().remove("task_switch");
    }

    protected void handleLiveRequest(Bundle data) {
        if (data == null) {
            return;
        }
        mLiveAuthInfo = data.getParcelable("data");

        String liveId = data.getString("liveId");
        if (mActionLiveAuthInfo != null && mActionLiveAuthInfo.getData() != null
                && mActionLiveAuthInfo.getData().getActionPlayInfo() != null) {
            // Picks the live that matches the response's liveId from the stored activity, so stats
            // and reports follow the live actually loaded.
            liveInfo = mActionLiveAuthInfo.getData().getActionPlayInfo().getLiveInfoById(liveId);
        }

        if (mediaData == null || mediaData.getMediaDataParams() == null || mLiveAuthInfo == null) {
            return;
        }

        boolean taskRetry = mediaData.getMediaDataParams().getBoolean("task_retry",
                false);
        boolean taskSwitch = mediaData.getMediaDataParams().getBoolean("task_switch",
                false);

        // After a retry or switch (either flag set), the timer's current and start times jump to
        // this response's timestamp. The flags are then cleared either way.
        if (taskRetry | taskSwitch) {
            if (timeShift != null) {
                timeShift.setCurrentTime(mLiveAuthInfo.getTimestamp());
                timeShift.setStartTime(mLiveAuthInfo.getTimestamp());
            }
        }
        mediaData.getMediaDataParams().remove("task_retry");
        mediaData.getMediaDataParams().remove("task_switch");

    }

    @Override
    protected void initMediaData() {
        mediaData = new LiveMediaData(context);
    }

    @Override
    protected void notifyPlayerEvent(int eventId, Bundle data) {
        super.notifyPlayerEvent(eventId, data);
        if (timeShift == null) {
            return;
        }
        // Player event 208 restarts the timer, 202 stops it only when no network is available, and
        // 205 halts its advance. All three are ignored until the timer exists.
        switch (eventId) {
            case 208:
                startTimeShift();
                break;
            case 202:
                boolean isConnect = hasConnect();
                if (!isConnect) {
                    stopTimeShift();
                }
                break;
            case 205:
                timeShift.setAdvancing(false);
                break;

            default:
                break;
        }
    }

    private boolean hasConnect() {
        // Returns true only when an active network is reported available; a missing service, no
        // active network or any exception gives false.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null) {
                    return info.isAvailable();
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    public void startTimeShift() {
        if (timeShift != null) {
            // Stops before starting, so each call restarts the timer from a stopped state.
            timeShift.stop();
            timeShift.start();
        }
    }

    @Override
    public void stopTimeShift() {
        if (timeShift != null) {
            timeShift.stop();
        }
    }

    @Override
    public void start() {
        if (timeShift != null) {
            timeShift.setAdvancing(true);
        }
        super.start();
    }

    @Override
    public void pause() {
        if (timeShift != null) {
            timeShift.setAdvancing(false);
        }
        super.pause();
    }

    @Override
    public void stop() {
        super.stop();
        if (timeShift != null) {
            timeShift.stop();
        }
    }

    @Override
    public void setTimeShiftListener(ItimeShiftListener listener) {
        this.listener = listener;

    }

    @Override
    public void seekTimeShift(long time) {
        // Sets the timer's start to the target time and pauses its advance, then reloads the
        // source. A seek forces HLS on, clearing task_retry when it switches over, because only
        // HLS URLs get the time shift parameter in playByBuildFinalUrl.
        if (timeShift != null) {
            timeShift.setStartTime(time);
            timeShift.setAdvancing(false);
            Bundle mediaDataParams = mediaData.getMediaDataParams();
            if (!mediaDataParams.getBoolean("usehls")) {
                mediaDataParams.putBoolean("usehls", true);
                mediaDataParams.putBoolean("task_retry", false);
            }
            setDataSourceByMediaData(mediaDataParams);
            super.seekTimeShift(time);

        }
    }

    @Override
    protected void playByBuildFinalUrl(String url) {
        Bundle mediaDataParams = mediaData.getMediaDataParams();
        boolean useHls = mediaDataParams.getBoolean("usehls", false);
        // Time shift applies only to HLS, where the timer's parameter is appended to the URL.
        if (useHls && (timeShift != null)) {
            url += timeShift.getTimeshiftParam();
        }

        String vid = mediaData.getVideoId();
        String custId = mediaData.getUserId();
        // ep carries the current uuid, fixed p1/p2/p3 values, and the video id and user id; it is
        // appended to whichever URL is finally requested.
        String ep = "uuid=" + getCurrentJsUUID() + "&p1=3&p2=32&p3=322&liveid=" + vid + "&ch="
                + custId + "&custid=" + custId;

        // Read as (no liveid and no streamid) or HLS: that case plays directly with useCde. For
        // example, liveid set with HLS off goes through the link shell and GSLB instead.
        if (mediaDataParams.getString("liveid") == null
                && mediaDataParams.getString("streamid") == null || useHls) {
            url += "&" + ep;
            Bundle playBundle = new Bundle();
            playBundle.putBoolean("useCde", true);
            playBundle.putString("url", url);
            if (useHls) {
                playBundle.putString("other", "direct=0&ext=m3u8&openTimeout=10000");
            }
            playByPlayerCore(playBundle);

        } else {
            this.playByLinkShellUrl(url, ep);
        }
    }

    /**
     * On success, ep is appended to the link-shell URL and GSLB is requested. An empty result is
     * reported as event 6002 with status 600005, which skips the GSLB handler and reaches the
     * parent as an error.
     */
    private void playByLinkShellUrl(String url, String ep) {
        LeLog.dPrint("LivePlayer", "linkshell之前的url==根据码率选择的 " + url);
        url = CmfHelper.getInstance().getLinkShellUrl(url, true);// 获取linkshell-link后的url
        if (!TextUtils.isEmpty(url)) {
            url = url + "&" + ep;
            LeLog.dPrint("LivePlayer", "linkshell之后的,根据这个请求gslb,url== " + url);
            ((ILiveMediaData) mediaData).requestGSLB(url);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("status_code", 600005);
            bundle.putInt("stats_code", 104);
            bundle.putString("stats_content", "link shell error: linkshell isReady:" + CmfHelper.getInstance().linkShellReady());
            bundle.putString("error_msg", "cde link shell not ready");

            onInterceptMediaDataEvent(6002, bundle);
        }
    }

    @Override
    protected void buildPlayErrorParams(Bundle data) {
        if (liveInfo != null) {
            statsData.addErrStatsParam("lid", liveInfo.getLiveId());
            statsData.addErrStatsParam("sid", liveInfo.getStreamIdByVtype(statsData.getmVtype()));
        }

        // This value is empty only when data is null; a bundle without the key yields null.
        String activityId = "";
        if (data != null) {
            activityId = data.getString("activityId");
        }
        // ep is a query string of the channel (bcloud_ plus the customer id), the customer id, the
        // live and stream ids when known, and the activity id. substring(1) drops the leading "?"
        // that Uri.Builder puts before a bare query.
        Uri.Builder epBuilder = new Uri.Builder();
        epBuilder.appendQueryParameter("ch", "bcloud_" + getCustId());
        epBuilder.appendQueryParameter("custid", getCustId());
        if (liveInfo != null) {
            epBuilder.appendQueryParameter("liveId", liveInfo.getLiveId());
            epBuilder.appendQueryParameter("streamId", liveInfo.getStreamIdByVtype(statsData
                    .getmVtype()));
        }
        epBuilder.appendQueryParameter("activityId", activityId);
        statsData.addErrStatsParam("ep", epBuilder.toString().substring(1));

        super.buildPlayErrorParams(data);
    }

    @Override
    protected void buildPlayStatsParams() {
        if (liveInfo != null) {
            statsData.addPlayStatsParam("lid", liveInfo.getLiveId());
            statsData.addPlayStatsParam("sid", liveInfo.getStreamIdByVtype(statsData.getmVtype()));
            statsData.addPlayStatsParam("custid", mediaData.getMediaDataParams().getString(
                    "customerId"));
            statsData.getIrTrackerProxy().setVideoUnique(liveInfo.getLiveId());
        }
        // ty 1 and pay 0 are added for every live play, before the parent builds the rest of the
        // stats.
        statsData.addPlayStatsParam("ty", "1");
        statsData.addPlayStatsParam("pay", "0");
        super.buildPlayStatsParams();
    }

    /**
     * Hands the chosen live back to the media data before requesting it.
     */
    @Override
    public void prepareMediaDataAsync() {
        ((ILiveMediaData) mediaData).resetLiveInfo(liveInfo);
        ((ILiveMediaData) mediaData).requestLive();
    }

    @Override
    public boolean retry() {
        // Clears the data source and stops the timer before the parent retries.
        setDataSource("");
        stopTimeShift();
        return super.retry();
    }

    private void handleGSLBRequest(Bundle data) {
        // Plays the first node's location by reusing the response bundle with its url set; an
        // empty or null-headed list only logs an error.
        NodeInfoList nodeInfoList = data.getParcelable("data");
        if (nodeInfoList.getNodelist() != null && !nodeInfoList.getNodelist().isEmpty()
                && nodeInfoList.getNodelist().get(0) != null) {
            new StringBuilder("handleGSLBRequest:url= ").append(((Node) nodeInfoList.getNodelist().get(0)).getLocation());
            LeLog.dPrint("LivePlayer", "GSLB 返回的第一个节点播放地址: " + ((Node) nodeInfoList.getNodelist().get(0)).getLocation());
            data.putString("url", ((Node) nodeInfoList.getNodelist().get(0)).getLocation());
            playByPlayerCore(data);
        } else {
            LeLog.ePrint("LivePlayer", "GSLB 返回的播放列表为空!");
        }

    }
}
