/*
 * Extends the live player for activity-based playback. A successful activity response (event 6003
 * with status 600001) is intercepted here: its auth info is stored and the first enabled live is
 * picked. The response then goes straight to the parent, or it is held until an optional ad
 * finishes. The last intercepted event and bundle are kept in mEvent and mBundle, so
 * prepareVideoPlay and onAdPlayComplete can replay them to the parent later. A status watcher
 * starts when player event 206 carries status 500006, and stop, setDataSourceByLiveId and
 * prepareMediaDataAsync halt it again.
 */
package com.lecloud.sdk.player.live;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.sdk.api.linepeople.OnlinePeopleChangeListener;
import com.lecloud.sdk.api.linepeople.OnlinePeoplePoller;
import com.lecloud.sdk.api.md.IActionMediaData;
import com.lecloud.sdk.api.md.entity.action.ActionLiveAuthInfo;
import com.lecloud.sdk.api.md.entity.action.LiveInfo;
import com.lecloud.sdk.api.md.impl.ActionMediaData;
import com.lecloud.sdk.api.status.ActionStatus;
import com.lecloud.sdk.api.status.ActionStatusListener;
import com.lecloud.sdk.api.status.ActionStatusWatcher;
import com.lecloud.sdk.config.LeCloudPlayerConfig;
import com.lecloud.sdk.player.IMediaDataActionPlayer;

public class ActionLivePlayer extends LivePlayer implements IMediaDataActionPlayer {

    /**
     * When false, an accepted activity response is stored but not passed on until prepareVideoPlay
     * is called from outside.
     */
    private boolean mAutoPlay = true;
    /**
     * Ad key read from the activity play info; an empty key or "0" means no ad is requested (see
     * hasAd).
     */
    protected String ark = "";
    protected ActionStatusWatcher statusWatcher = new ActionStatusWatcher();
    protected OnlinePeoplePoller onLinePeopleWatcher = new OnlinePeoplePoller();
    /**
     * Last event and bundle seen by onInterceptMediaDataEvent; prepareVideoPlay and
     * onAdPlayComplete replay them to the parent.
     */
    protected Bundle mBundle;
    protected int mEvent;

    public ActionLivePlayer(Context context) {
        super(context);
    }

    public ActionLivePlayer(Context context, int defaultRate) {
        super(context, defaultRate);
    }

    @Override
    public void stop() {
        // Stops playback first, then the status watcher and the online-people poller, so neither
        // keeps running after the player stops.
        super.stop();
        statusWatcher.stop();
        onLinePeopleWatcher.cancel();
    }

    @Override
    public void setActionStatusListener(ActionStatusListener listener) {
        // Default listener stops the player when the watched status becomes 3 or 2; it is used
        // only when the caller passes null.
        ActionStatusListener l = new ActionStatusListener() {

            @Override
            public void onChange(ActionStatus status) {
                if (3 == status.getStatus()
                        || 2 == status.getStatus()) {
                    stop();
                }
            }
        };

        if (listener != null) {
            l = listener;
        }
        statusWatcher.setListener(l);
    }

    @Override
    protected void buildPlayErrorParams(Bundle data) {
        // A null bundle is replaced so the activity id can still be added before the parent builds
        // the error parameters.
        if (data == null) {
            data = new Bundle();
        }
        if (mActionLiveAuthInfo != null && mActionLiveAuthInfo.getData() != null) {
            data.putString("activityId", mActionLiveAuthInfo.getData().getLvInfo().getActivityId());
        }
        super.buildPlayErrorParams(data);
    }

    @Override
    protected void buildPlayStatsParams() {
        // Runs after the parent's stats, then adds the activity id as zid and as the tracker's
        // video id, plus the customer id from the media data params.
        super.buildPlayStatsParams();
        if (mActionLiveAuthInfo != null && mediaData.getMediaDataParams() != null) {
            statsData.addPlayStatsParam("zid", mActionLiveAuthInfo.getData().getLvInfo().getActivityId());
            statsData.addPlayStatsParam("custid", mediaData.getMediaDataParams().getString(
                    "customerId"));
            statsData.getIrTrackerProxy().setVideoUnique(mActionLiveAuthInfo.getData().getLvInfo()
                    .getActivityId());
        }
    }

    @Override
    protected String getCustId() {
        if (mediaData.getMediaDataParams() != null) {
            return mediaData.getMediaDataParams().getString("customerId");
        }
        return "";
    }

    @Override
    protected void onInterceptMediaDataEvent(int what, Bundle data) {
        // Remembered before any check, so a later prepareVideoPlay or ad completion can replay
        // this exact event.
        mEvent = what;
        mBundle = data;
        // Only a successful activity response is intercepted; every other event goes straight to
        // the parent. If the activity is unavailable or the machine check fails, the parent
        // handles it at once with no ad step. Otherwise playback waits for prepareVideoPlay, which
        // runs here only when auto play is on.
        if (what == 6003
                && data.getInt("status_code", 0) == 600001) {
            mActionLiveAuthInfo = data.getParcelable("data");
            liveInfo = getFirstEnableLive(mActionLiveAuthInfo);
            if (!actionAvailable() || !machineInUse()) {
                super.onInterceptMediaDataEvent(what, data);
                return;
            }
            if (mAutoPlay) {
                prepareVideoPlay();
            }

        } else {
            super.onInterceptMediaDataEvent(what, data);
        }
    }

    @Override
    public LiveInfo getFirstEnableLive(ActionLiveAuthInfo info) {
        return ((IActionMediaData) mediaData).getFirstEnableLive(info);
    }

    @Override
    protected void initMediaData() {
        mediaData = new ActionMediaData(context);
    }

    @Override
    public boolean actionAvailable() {
        return ((IActionMediaData) mediaData).actionIsAvailable();
    }

    @Override
    public boolean machineInUse() {
        return ((IActionMediaData) mediaData).machineIsAvailable();
    }

    @Override
    public void resetLiveId() {
        // Clearing liveid makes the next prepareMediaDataAsync request the activity again instead
        // of the live.
        if (mediaData != null && mediaData.getMediaDataParams() != null) {
            mediaData.getMediaDataParams().putString("liveid", null);
        }
    }

    @Override
    public void videoAutoPlay(boolean play) {
        mAutoPlay = play;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public void setDataSourceByLiveId(String liveId) {
        String oldLiveId = mediaData.getMediaDataParams().getString("liveid", "");
        // A new uuid is made only when switching from a known, different live id; the first
        // selection, with an empty old id, keeps the current one.
        if (!TextUtils.isEmpty(oldLiveId) && !oldLiveId.equals(liveId)) {
            createJsUuid();
        }
        statusWatcher.stop();
        // The task_switch flag makes the parent's handleLiveRequest move the time shift timer to
        // the new live's timestamp.
        mediaData.getMediaDataParams().putBoolean("task_switch", true);
        ((IActionMediaData) mediaData).requestLive(liveId);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public void prepareMediaDataAsync() {
        statusWatcher.stop();
        String liveId = mediaData.getMediaDataParams().getString("liveid", null);

        // Without a chosen live id or a stored activity response, the activity itself is requested
        // first. Otherwise the stored activity info is handed back to the media data before the
        // parent requests the live.
        if (liveId == null || mActionLiveAuthInfo == null) {
            mediaData.requestAction();
            return;
        }
        ((IActionMediaData) mediaData).resetActionInfo(mActionLiveAuthInfo);
        super.prepareMediaDataAsync();
    }

    @Override
    public void prepareVideoPlay() {
        // Nothing can be replayed until an event has been intercepted.
        if (mBundle == null) {
            return;
        }
        switch (mEvent) {
            case 6003:
                // For an activity response whose ad has not completed, the online poller starts,
                // the ad key is read and the ad time is reset. With an ad, playback resumes from
                // onAdPlayComplete instead of here. Any other event, or a completed ad, goes
                // straight to the parent with the stored bundle.
                if (!isAdComplete) {
                    this.startOnlineWatcher(mActionLiveAuthInfo);
                    if (mActionLiveAuthInfo.getData() != null
                            && mActionLiveAuthInfo.getData().getActionPlayInfo() != null) {
                        this.ark = mActionLiveAuthInfo.getData().getActionPlayInfo().getArk();
                    }
                    // 重置广告时间
                    clearAdTime();
                    if (hasAd()) {
                        requestAd(mEvent, mBundle);
                        return;
                    } else {
                        setNoAdJoin();
                    }
                }
                break;
        }

        super.onInterceptMediaDataEvent(mEvent, mBundle);

    }

    protected boolean hasAd() {
        // An ad is wanted only when ark is non-empty, is not "0", and the host type is not 3. For
        // example, ark "0" gives false, and ark "12" with host type 1 gives true.
        return !(TextUtils.isEmpty(ark)
                || ark.equals("0")) && LeCloudPlayerConfig.getHostType() != 3;
    }

    protected void requestAd(int what, Bundle data) {
        // Ad request params come from the stored activity: request type 2, the ad key, ext from
        // getExt, the activity id as sid, and a length of "0".
        Bundle adParamsBundle = new Bundle();
        adParamsBundle.putInt("adReqType", 2);
        adParamsBundle.putString("ark", ark);
        adParamsBundle.putString("ext", getExt(mActionLiveAuthInfo));
        adParamsBundle.putString("sid", mActionLiveAuthInfo.getData().getLvInfo()
                .getActivityId());
        adParamsBundle.putString("vlen", "0");
        setAdDataSource(adParamsBundle);
    }

    /**
     * Joins the business line and the customer id with "|", so "1" and "abc" give "1|abc"; with no
     * customer id only the business line is returned.
     */
    protected String getExt(ActionLiveAuthInfo data) {

        String bsLine = mediaData.getMediaDataParams().getString("businessline");
        String customerId = mediaData.getMediaDataParams().getString("customerId");
        if (TextUtils.isEmpty(customerId)) {

        }
        String ext = mediaData.getMediaDataParams().getString("customerId");
        if (ext != null) {
            return bsLine + "|" + ext;
        }
        return bsLine;
    }

    @Override
    public boolean retry() {
        if (mediaData != null && mediaData.getMediaDataParams() != null) {

            // When the media data is not active, the HLS choice it reports is written back into
            // the params and announced with player event 8003 before the parent retries.
            if (!mediaData.isActive()) {
                mediaData.getMediaDataParams().putBoolean("usehls",
                        ((IActionMediaData) mediaData).getPlayTypeHls());

                Bundle startBundle = new Bundle();
                startBundle
                        .putBoolean("usehls", ((IActionMediaData) mediaData).getPlayTypeHls());
                notifyPlayerEvent(8003, startBundle);
            }

        }
        return super.retry();
    }

    @Override
    protected void notifyPlayerEvent(int eventId, Bundle data) {
        super.notifyPlayerEvent(eventId, data);
        // After the parent has handled the event, event 206 with status 500006 starts polling the
        // activity status.
        switch (eventId) {
            case 206:
                if (data != null) {
                    int code = data.getInt("status_code");
                    if (code == 500006) {
                        startStatusWatcher();
                    }
                }
                break;
        }
    }

    private void startStatusWatcher() {
        // Points the watcher at the current action id and live id from the params, resets it, and
        // watches statuses 3, 2 and 1. The default listener from setActionStatusListener stops
        // playback on 3 or 2.
        String actionId = mediaData.getMediaDataParams().getString("actionId");
        String liveId = mediaData.getMediaDataParams().getString("liveid");
        statusWatcher.setActionId(actionId);
        statusWatcher.setLiveId(liveId);
        statusWatcher.reset();
        statusWatcher.setWatchedStatuses(3, 2, 1);
        statusWatcher.start();
    }

    @Override
    protected void onAdPlayComplete() {
        new StringBuilder("onAdPlayComplete: ").append(mEvent).append("mBundle").append(mBundle);
        super.onAdPlayComplete();
        // Once the ad ends, the stored event is replayed to the parent so the main content starts.
        super.onInterceptMediaDataEvent(mEvent, mBundle);
    }

    @Override
    public void setOnlinePeopleListener(OnlinePeopleChangeListener listener) {
        onLinePeopleWatcher.setListener(listener);
    }

    public void startOnlineWatcher(ActionLiveAuthInfo data) {
        // Polling starts only when the activity enables the online count; the room id is the
        // activity id held in mActionLiveAuthInfo.
        if (data.isShowOnlinePeople()) {
            onLinePeopleWatcher.setRoomId(mActionLiveAuthInfo.getData().getLvInfo().getActivityId());
            onLinePeopleWatcher.start();
        }
    }
}
