/*
 * Plays a single ad. setAdDataSource builds an ad context from the request bundle and asks the ad
 * object for data; its answer arrives at mAdListener, and on status 80000 the core emits 8002 and
 * loads the returned adUrl. Base player events are then translated into ad events for the
 * play-state listener: 208 starts play and sends 7005, 202 sends 7006, 205 sends 7008, and 206
 * block codes send 8004 or 8005. While playing, a handler tick about once a second reports
 * remaining seconds (7007) and elapsed seconds to the ad object. The saved position lets a rebuilt
 * player core seek back and resume.
 */
package com.lecloud.sdk.player.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lecloud.sdk.api.ad.ILeTvAd;
import com.lecloud.sdk.api.ad.ILeTvAdContext;
import com.lecloud.sdk.api.ad.impl.LeTvAd;
import com.lecloud.sdk.api.ad.impl.LeTvAdContext;
import com.lecloud.sdk.api.ad.listener.AdEventListener;
import com.lecloud.sdk.api.scheme.SchemeInfo;
import com.lecloud.sdk.api.scheme.SchemeProvider;
import com.lecloud.sdk.http.logutils.LeLog;
import com.lecloud.sdk.player.IAdPlayer;

class AdPlayerCore extends BaseMediaPlayer {
    /**
     * Milliseconds sampled by the progress tick; a value above 0 sends start down the resume path
     * and makes initPlayerCore seek back.
     */
    private long position;
    private final static String TAG = "AdPlayerCore";
    private final static int PROGRESS = 1;

    private ILeTvAd leTvAd;

    /**
     * Created with the no-argument constructor, so it uses the Looper of the thread that builds
     * the core and its ticks run on that thread.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROGRESS:
                    // When not playing, the tick keeps rescheduling from the last sampled
                    // position; only pause, stop, 202 or 205 remove it.
                    if (isPlaying()) {
                        position = getCurrentPosition();
                        // Aligns the next tick to the next whole second of playback: at 2300 ms it
                        // waits 700 ms.
                        sendEmptyMessageDelayed(PROGRESS, 1000 - (position % 1000));

                        int i = (int) (position / 1000);
                        long totalTime = getDuration();
                        long currentTime = position;
                        if (totalTime > 0 && currentTime <= totalTime && currentTime > 0) {
                            // 剩余广告秒数
                            int time = (int) (totalTime / 1000) - (int) (currentTime / 1000);
                            if (time >= 0 && time <= totalTime) {
                                Bundle bundle = new Bundle();
                                bundle.putInt(IAdPlayer.AD_TIME, time);
                                notifyAdPlayerEvent(7007, bundle);
                            }
                        }
                        // Elapsed whole seconds go to the ad object on every playing tick, even
                        // when the duration is not yet known.
                        leTvAd.adTime(i);
                    } else {
                        sendEmptyMessageDelayed(PROGRESS, 1000 - (position % 1000));
                    }

                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Answers from the ad object: 7000 and 7001 become failure 7008, and 7003 carries the ad data.
     */
    AdEventListener mAdListener = new AdEventListener() {

        @Override
        public void onAdEvent(int eventType, Bundle bundle) {
            switch (eventType) {
                case 7000:
                case 7001:
                    notifyPlayerEvent(7008, new Bundle());
                    break;
                case 7003:
                    if (leTvAd == null) {
                        notifyPlayerEvent(7008, new Bundle());
                    } else {
                        notifyAdPlayerEvent(eventType, bundle);

                        int errCode = bundle.getInt("status_code");
                        // Status 80000 announces 8002 and loads adUrl from the same bundle. Any
                        // other status becomes 7008 with an empty bundle, so AdPlayer reads its
                        // status_code as 0.
                        if (errCode == 80000) {
                            notifyPlayerEvent(8002, new Bundle());
                            setDataSource(bundle.getString("adUrl"));
                        } else {
                            notifyPlayerEvent(7008, new Bundle());
                        }
                    }
                    break;
            }
        }

        public int getCurADPlayerCurTime() {
            return (int) AdPlayerCore.this.getCurrentPosition();
        }

    };

    /**
     * Starts with an ad object built from a null context; setAdDataSource replaces it with one
     * built from the request.
     */
    public AdPlayerCore(Context context) {
        this.context = context;
        leTvAd = new LeTvAd(null);
    }

    /**
     * Sends ad events straight to the inherited playStateListener, outside the base
     * notifyPlayerEvent; once resetAdSource clears that listener, they are dropped.
     */
    protected void notifyAdPlayerEvent(int status, Bundle mBundle) {
        LeLog.ePrint(TAG, "AD Play Status:" + status);
        if (playStateListener != null) {
            playStateListener.videoState(status, mBundle);
        }

    }

    @Override
    protected void notifyPlayerEvent(int what, Bundle mBundle) {

        super.notifyPlayerEvent(what, mBundle);
        switch (what) {
            case 208:
                if (leTvAd != null) {
                    start();
                    // Starts the tick only on a fresh play; a resumed play already started it in
                    // initPlayerCore.
                    if (position == 0) {
                        startTimer();
                    }
                    notifyAdPlayerEvent(7005, mBundle);
                }
                break;
            case 209:
                // Restarts the tick without resetting the saved position.
                startTimer();
                break;
            case 202:
                if (leTvAd != null) {
                    leTvAd.onAdPlayComplete();
                }
                notifyAdPlayerEvent(7006, mBundle);
                mHandler.removeMessages(PROGRESS);
                break;
            case 205:
                // AdPlayer answers 7008 by discarding this core.
                notifyAdPlayerEvent(7008, mBundle);
                mHandler.removeMessages(PROGRESS);
                if (leTvAd != null) {
                    leTvAd.onAdLoadError();
                }
                break;
            case 206:
                int errCode = mBundle.getInt("status_code");
                // Codes other than 500004 and 500005 are ignored.
                switch (errCode) {
                    case 500004:
                        if (leTvAd != null) {
                            leTvAd.onAdBlockStart();
                            notifyAdPlayerEvent(8004, mBundle);
                        }
                        break;
                    case 500005:
                        if (leTvAd != null) {
                            leTvAd.onAdBlockEnd();
                            notifyAdPlayerEvent(8005, mBundle);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Destroys the ad object and drops the ad listener, the saved position and the play-state
     * listener, so no more ad events leave this core and a later play counts from zero.
     */
    private void resetAdSource() {

        if (leTvAd != null) {
            leTvAd.onAdDestroy();
        }
        leTvAd = null;
        mAdListener = null;
        position = 0;

        playStateListener = null;
    }

    @Override
    protected void initPlayerCore() {

        super.initPlayerCore();

        // After a rebuild with some ad already played, seeks back, restarts the tick and reports
        // elapsed seconds: at 7400 ms it reports 7.
        if (position > 0) {
            seekTo(position);
            startTimer();
            leTvAd.adTime((int) (position / 1000));
        }
    }

    @Override
    public void clearDataSource() {
        // Ad state is reset before the base source is cleared.
        resetAdSource();
        super.clearDataSource();
    }

    public void clickAd() {
        if (leTvAd != null) {
            leTvAd.clickAd();
        }
    }

    public void onAdDestroy() {
        clearDataSource();
    }

    @Override
    public void pause() {
        // The tick stops first, so no progress event fires while paused.
        mHandler.removeMessages(PROGRESS);
        // Skipped once clearDataSource has cleared leTvAd.
        if (leTvAd != null) {
            leTvAd.onAdPaused();
        }
        super.pause();

    }

    /**
     * Sets the last data source path again, which is the ad URL once loaded; returns false without
     * acting when no path is set.
     */
    @Override
    public boolean retry() {

        new StringBuilder("path =").append(path);
        boolean result = false;
        if (!TextUtils.isEmpty(path)) {
            setDataSource(path);
            result = true;
        }

        return result;
    }

    /**
     * Reads adReqType, ark, ext, vid, vlen and sid from the bundle; missing strings come back null
     * and a missing adReqType as 0. The request also carries the scheme type and mark that
     * SchemeProvider returns for "MARK".
     */
    public void setAdDataSource(Bundle bundle) {

        ILeTvAdContext adContext = new LeTvAdContext();
        adContext.setAdReqType(bundle.getInt("adReqType"));
        adContext.setContext(context);
        adContext.setArkId(bundle.getString("ark"));
        adContext.setExt(bundle.getString("ext"));
        adContext.setVid(bundle.getString("vid"));
        adContext.setVlen(bundle.getString("vlen"));
        adContext.setSid(bundle.getString("sid"));

        leTvAd = new LeTvAd(adContext);
        leTvAd.setAdListener(mAdListener);
        Bundle b = new Bundle();

        SchemeProvider sp = new SchemeProvider();
        SchemeInfo schemeInfo = sp.getScheme("MARK");

        b.putString("scheme_type", schemeInfo.getSchemeType());
        b.putString("mark", schemeInfo.getMark());
        leTvAd.getAdData(b);
    }

    @Override
    public void start() {
        // A position above 0 means resume: the ad object gets the elapsed seconds and a resume
        // notice, otherwise a play-start notice. Needs an ad object, which the constructor and
        // setAdDataSource provide and resetAdSource removes.
        if (position > 0) {
            leTvAd.adTime((int) (position / 1000));
            leTvAd.onAdResumed();
        } else {
            leTvAd.onAdPlayStart();
        }

        super.start();

    }

    @Override
    public void stop() {
        // The tick stops before the base player stops.
        mHandler.removeMessages(PROGRESS);
        super.stop();
    }

    private void startTimer() {
        // Removing pending ticks first keeps a single tick chain, so repeated calls do not speed
        // up the tick rate.
        mHandler.removeMessages(PROGRESS);
        mHandler.sendEmptyMessage(PROGRESS);
    }

}
