/*
 * Plays an ad through a separate AdPlayerCore before the main content. setAdDataSource creates the
 * core, and while it exists most playback calls go to it instead of the main player. The core's
 * state events update adJoint, isAdComplete and mContinueAdvert; code 8002 then goes through
 * notifyPlayerEvent, and every other code goes to onInterceptAdEvent and on to the
 * AdPlayerListener. Subclasses hook in through onAdPlayComplete, isAdJoin, setNoAdJoin and
 * getStartAdTime.
 */
package com.lecloud.sdk.player.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Surface;

import com.lecloud.sdk.listener.AdPlayerListener;
import com.lecloud.sdk.listener.OnPlayStateListener;
import com.lecloud.sdk.player.IAdPlayer;

/**
 * 广告播放器
 */
class AdPlayer extends BaseMediaPlayer implements IAdPlayer {

    /**
     * Becomes 1 when the core reports 7003 with status 80000; every error, and setNoAdJoin, puts
     * it back to AD_PLAY_ERROR (0).
     */
    private int adJoint = AD_PLAY_ERROR;
    /*
     * 标识广告播放是否播放完成
     */
    public boolean isAdComplete;
    /**
     * Set when the core fails with status 500008: the core is stopped and released but its
     * reference is kept.
     */
    private boolean mContinueAdvert;
    private AdPlayerListener adPlayerListener;
    private AdPlayerCore adPlayerCore;
    /**
     * Last surface given to setDisplay, even when it went to the main player, so each new core in
     * initAdPlayerCore draws into it.
     */
    private Surface adSurface;
    /**
     * Wall-clock milliseconds at which the ad request began; 0 when no ad is pending.
     */
    private long startAdTime;

    /**
     * Tears the core down in the order clear, stop, release, then marks the ad finished; with no
     * core it changes no flags.
     */
    private void resetAdPlayerCore() {
        if (adPlayerCore != null) {
            adPlayerCore.clearDataSource();
            adPlayerCore.stop();
            adPlayerCore.release();
            adPlayerCore = null;
            isAdComplete = true;
            mContinueAdvert = false;
        }

    }

    protected void clearAdTime() {
        startAdTime = 0;
    }

    /**
     * The main player is cleared before the ad core; isAdComplete ends false even though
     * resetAdPlayerCore set it true, so a new source starts with its ad not yet done.
     */
    @Override
    public void clearDataSource() {
        super.clearDataSource();
        resetAdPlayerCore();
        adPlayerCore = null;
        startAdTime = 0;
        isAdComplete = false;
    }

    @Override
    public void clickAd() {
        if (adPlayerCore != null) {
            adPlayerCore.clickAd();
        }
    }

    protected long getStartAdTime() {
        return startAdTime;
    }

    public AdPlayer(Context context) {
        // Stores the application context in the inherited field that setAdDataSource later passes
        // to the core; the two-argument constructor goes through super instead.
        this.context = context.getApplicationContext();
    }

    public AdPlayer(Context context, int type) {
        super(context, type);
    }

    /**
     * Creates a new core on every call, subscribes to its state events and attaches the saved
     * surface.
     */
    protected void initAdPlayerCore(Context context) {
        adPlayerCore = new AdPlayerCore(context.getApplicationContext());
        adPlayerCore.setOnPlayStateListener(new OnPlayStateListener() {

            @Override
            public void videoState(int state, Bundle bundle) {
                // In AdPlayerCore, 7008 is emitted on load and ad-data errors, 7006 after playback
                // completes (event 202), and 7003 carries the ad-data result.
                switch (state) {
                    case 7008:
                        adJoint = AD_PLAY_ERROR;
                        int errCode = bundle.getInt("status_code");
                        // Status 500008 stops and releases the core but keeps the reference. Any
                        // other code, including the 0 read from the empty bundles the core sends,
                        // discards the core and runs onAdPlayComplete.
                        if (errCode == 500008) {
                            adPlayerCore.stop();
                            adPlayerCore.release();
                            mContinueAdvert = true;
                        } else {
                            resetAdPlayerCore();
                            onAdPlayComplete();
                        }

                        break;
                    case 7006:
                        resetAdPlayerCore();
                        onAdPlayComplete();

                        break;
                    case 7003:
                        int status = bundle.getInt("status_code");
                        // Only status 80000 marks the ad as joined.
                        if (status == 80000) {
                            adJoint = 1;
                        } else {
                            adJoint = AD_PLAY_ERROR;
                        }
                        break;

                }

                // 7009 drops the core reference and the start time, so later calls go to the main
                // player.
                if (state == 7009 && adPlayerCore != null) {
                    adPlayerCore = null;
                    startAdTime = 0;
                }
                // 8002 goes through this player's notifyPlayerEvent; every other code, 7009
                // included, goes to the ad listener hook.
                if (state == 8002) {
                    notifyPlayerEvent(state, bundle);
                } else {
                    onInterceptAdEvent(state, bundle);
                }
            }

        });

        if (adSurface != null) {
            adPlayerCore.setDisplay(adSurface);
        }
    }

    protected int isAdJoin() {
        return adJoint;
    }

    /**
     * With a core present, reports true when either the ad or the main player is playing; an
     * IllegalStateException is logged and read as not playing.
     */
    @Override
    public boolean isPlaying() {
        try {
            if (adPlayerCore == null) {
                return super.isPlaying();
            } else {
                return adPlayerCore.isPlaying() || super.isPlaying();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Empty hook, run after the core is discarded on completion (7006) or on a failure other than
     * 500008.
     */
    protected void onAdPlayComplete() {

    }

    /**
     * Default routing of ad events to the AdPlayerListener; with no listener set, events are
     * dropped.
     */
    protected void onInterceptAdEvent(int state, Bundle bundle) {
        if (adPlayerListener != null) {
            adPlayerListener.onAdPlayerEvent(state, bundle);
        }
    }

    @Override
    public void pause() {
        try {
            // Pause, stop, volume and display go to the ad core while one exists, otherwise to the
            // main player. Release frees both.
            if (adPlayerCore != null) {
                adPlayerCore.pause();
            } else {
                super.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the core, if any, and then always the main player; the core reference is left in
     * place.
     */
    @Override
    public void release() {
        try {
            if (adPlayerCore != null) {
                adPlayerCore.release();
            }
            super.release();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean retry() {
        boolean isRetry = false;
        // && binds before ||: the main player retries when there is no core and no ad to continue,
        // or when the ad has completed. Otherwise the core retries; for example, a present core
        // with isAdComplete false calls the core's retry.
        if (adPlayerCore == null && !mContinueAdvert || isAdComplete) {
            isRetry = super.retry();
        } else {
            isRetry = adPlayerCore.retry();
        }
        return isRetry;
    }

    /**
     * Records the start time, then hands the request bundle to the freshly created core; the keys
     * read are listed in AdPlayerCore.setAdDataSource.
     */
    public void setAdDataSource(Bundle bundle) {
        initAdPlayerCore(context);
        if (adPlayerCore != null) {
            startAdTime = System.currentTimeMillis();
            adPlayerCore.setAdDataSource(bundle);
        }
    }

    @Override
    public void setDisplay(Surface surface) {
        adSurface = surface;
        if (adPlayerCore != null) {
            adPlayerCore.setDisplay(surface);
        } else {
            super.setDisplay(surface);
        }
    }

    protected void setNoAdJoin() {
        adJoint = AD_PLAY_ERROR;
    }

    @Override
    public void setOnAdPlayerListener(AdPlayerListener adPlayerListener) {
        this.adPlayerListener = adPlayerListener;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (adPlayerCore != null) {
            adPlayerCore.setVolume(leftVolume, rightVolume);
        } else {
            super.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Ignored while a core exists, because the core starts itself when it receives event 208.
     */
    @Override
    public void start() {
        if (adPlayerCore == null) {
            super.start();
        }
    }

    @Override
    public void stop() {
        try {
            if (adPlayerCore != null) {
                adPlayerCore.stop();
            } else {
                super.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inherited notification runs first. Then 205 marks the ad not complete while a core exists,
     * and 202 marks it complete.
     */
    @Override
    protected void notifyPlayerEvent(int state, Bundle mBundle) {

        super.notifyPlayerEvent(state, mBundle);
        switch (state) {
            case 205:
                if (adPlayerCore != null) {
                    isAdComplete = false;
                }
                break;
            case 202:
                isAdComplete = true;
                break;
            default:
                break;
        }
    }

    /**
     * Delegates to the core, which clears its source and ad state; this player keeps its reference
     * to the core.
     */
    @Override
    public void onAdDestroy() {
        if (adPlayerCore != null) {
            adPlayerCore.onAdDestroy();
        }
    }
}
