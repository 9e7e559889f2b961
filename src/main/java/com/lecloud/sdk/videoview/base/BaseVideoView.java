/*
 * Android video view built as a RelativeLayout holding an inner container, into which one surface
 * view at a time is placed. It ties a player to that surface and pauses, resumes or releases it in
 * step with the host lifecycle, screen lock and audio focus. The constructor creates the player
 * through the overridable initPlayer, routes its state events through notifyPlayerEvent, registers
 * a screen broadcast receiver and adds the container. Events 8001 and 8002 swap in a new surface
 * view; each swap first releases the player, and the shared surface callback hands the new surface
 * to the player once it exists.
 */
package com.lecloud.sdk.videoview.base;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;

import com.lecloud.sdk.api.timeshift.ItimeShiftListener;
import com.lecloud.sdk.listener.OnPlayStateListener;
import com.lecloud.sdk.player.IPlayer;
import com.lecloud.sdk.player.base.BaseMediaPlayer;
import com.lecloud.sdk.surfaceview.ISurfaceView;
import com.lecloud.sdk.surfaceview.impl.BaseSurfaceView;
import com.lecloud.sdk.utils.AppUtils;
import com.lecloud.sdk.videoview.IVideoView;
import com.lecloud.sdk.videoview.VideoViewListener;

public class BaseVideoView extends RelativeLayout implements IVideoView {
    /**
     * Created by initPlayer during construction; subclasses choose the player type by overriding
     * initPlayer.
     */
    protected IPlayer player;
    protected ISurfaceView surfaceView;
    /**
     * Registered in the constructor and unregistered in onDestroy.
     */
    private ScreenBroadcastReceiver mScreenReceiver;
    protected Context context;
    /**
     * True from construction, set false by onDestroy.
     */
    protected boolean isFirstPlay = true;
    /**
     * setVideoView clears this container and adds the new surface view to it.
     */
    protected RelativeLayout videoContiner;

    /**
     * Set by the surface callback; isScreenOpen requires it before resuming after an unlock.
     */
    private boolean isSurfaceVisible = false;
    /**
     * Starts true; while it is false, onResume returns early and isScreenOpen fails.
     */
    protected boolean mVideoPlaying = true;// 暂停 / 播放
    protected VideoViewListener listener;
    protected boolean isPanorama;
    /**
     * Set by the media-data subclass's setDataSource and dropped by resetPlayer.
     */
    protected Bundle mBundle;
    /**
     * Fetched on the first audio focus request and nulled on release, so a release without a prior
     * request does nothing.
     */
    private AudioManager audioManager;
    protected boolean streamer;

    public BaseVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public BaseVideoView(Context context, boolean isStreamer) {
        super(context);
        streamer = isStreamer;
        initVideoView(context);
    }

    /**
     * Shared by every surface view this class installs. removeSurfaceCallback detaches it from old
     * views before they are removed, so the destruction of a removed surface no longer reaches
     * this view.
     */
    protected SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Losing the surface fully releases the player. A later surfaceCreated only sets the
            // display and does not restart playback.
            isSurfaceVisible = false;
            stopAndRelease();
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            isSurfaceVisible = true;
            // Skipped while a child tagged panoview is present, so the player then gets no display
            // from this callback.
            if (allowSetSurface()) {
                player.setDisplay(holder.getSurface());
            }

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

    };

    // 全景视图自行管理 surface，存在时不给播放器设置显示
    private boolean allowSetSurface() {
        // Checks every child, and any one tagged panoview blocks it; an empty container allows it.
        for (int i = 0; i < videoContiner.getChildCount(); i++) {
            if ("panoview".equals(videoContiner.getChildAt(i).getTag())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Order matters. context must be set before initPlayer, because the subclass override passes
     * it to its player. It must also be set before registerListener, which skips registration on a
     * null context.
     */
    private void initVideoView(Context context) {
        this.context = context;
        isFirstPlay = true;
        initPlayer();
        player.setOnPlayStateListener(new OnPlayStateListener() {

            @Override
            public void videoState(int event, Bundle bundle) {
                notifyPlayerEvent(event, bundle);
            }
        });
        registerListener();

        videoContiner = new RelativeLayout(context);
        LayoutParams mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(videoContiner, mLayoutParams);

    }

    protected void initPlayer() {
        player = new BaseMediaPlayer();
    }


    private boolean isScreenOpen() {
        // Resuming after an unlock needs all four: the app in the foreground, a created surface,
        // an unlocked screen and mVideoPlaying still true.
        return !AppUtils.isBackground(context) && isSurfaceVisible && !isScreenLock && mVideoPlaying;
    }

    protected void notifyPlayerEvent(int event, Bundle bundle) {
        // Both events install a brand-new surface view through setVideoView, which first releases
        // the current player. The event itself, like any other, is then forwarded to the host
        // listener.
        if (event == 8002) {
            prepareAdSurface();
        } else if (event == 8001) {
            prepareVideoSurface();
        }
        if (listener != null) {
            listener.onStateResult(event, bundle);
        }
    }

    private void prepareAdSurface() {
        surfaceView = new BaseSurfaceView(context);
        setVideoView(surfaceView);
    }

    /**
     * Protected, unlike prepareAdSurface, so subclasses can change the content surface.
     * setDataSource(String) also calls it before passing the path to the player.
     */
    protected void prepareVideoSurface() {
        surfaceView = new BaseSurfaceView(context);
        setVideoView(surfaceView);
    }

    /**
     * Set when the screen goes off with the keyguard locked and cleared on user-present; onResume
     * returns early while it is set.
     */
    private boolean isScreenLock = false;

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // A screen-off without the keyguard locked changes nothing; with it locked, the
                // player is released rather than paused.
                if (isDeviceLock()) {
                    isScreenLock = true;
                    stopAndRelease();
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                // Unlock clears the flag, but playback resumes only if isScreenOpen passes, so a
                // paused or backgrounded view stays idle.
                isScreenLock = false;
                if (isScreenOpen()) {
                    resumePlay();
                }
            }

        }
    }

    /**
     * Tells a real keyguard lock apart from a plain screen-off.
     */
    @TargetApi(22)
    public boolean isDeviceLock() {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.isKeyguardLocked();
    }

    private void registerListener() {
        IntentFilter mScreenStatusFilter = new IntentFilter();
        mScreenStatusFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mScreenStatusFilter.addAction(Intent.ACTION_USER_PRESENT);
        mScreenStatusFilter.addAction(Intent.ACTION_SCREEN_ON);
        if (context != null) {
            mScreenReceiver = new ScreenBroadcastReceiver();
            context.registerReceiver(mScreenReceiver, mScreenStatusFilter);
        }
    }

    private void resumePlay() {
        if (player != null) {
            player.resumePlay();
        }
    }


    private void unRegisterListener() {
        if (context != null && mScreenReceiver != null) {
            // Any exception from unregistering is swallowed, and mScreenReceiver is nulled only on
            // success, so a later call tries again.
            try {
                context.unregisterReceiver(mScreenReceiver);
                mScreenReceiver = null;
            } catch (Exception e) {
            }
        }
    }

    public void removeSurfaceCallback() {
        // Detaches the shared callback from every surface view child before the container is
        // cleared.
        for (int i = 0; i < videoContiner.getChildCount(); i++) {
            if (videoContiner.getChildAt(i) instanceof ISurfaceView) {
                ((ISurfaceView) videoContiner.getChildAt(i)).getHolder().removeCallback(surfaceCallback);
            }
        }
    }

    protected void setVideoView(ISurfaceView view) {
        // Order: release the player, detach the callback from the old surfaces, then clear the
        // container. The new view gets the callback before addView, so its surfaceCreated is not
        // missed.
        stopAndRelease();
        removeSurfaceCallback();
        videoContiner.removeAllViews();
        view.getHolder().addCallback(surfaceCallback);
        LayoutParams mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoContiner.addView((View) view, mLayoutParams);

    }

    @Override
    public void onStart() {

        // Starts the player and requests transient audio focus on every call, whatever the screen
        // state.
        if (player != null) {
            player.start();
        }
        requestAudioFocus();
    }

    @Override
    public void onResume() {
        new StringBuilder("onResume").append(!isScreenOpen()).append(!mVideoPlaying).toString();
        // Unlike isScreenOpen, this check does not require a created surface.
        if (AppUtils.isBackground(context) || isScreenLock || !mVideoPlaying) {
            return;
        }
        resumePlay();
    }

    @Override
    public void onPause() {
        // Pauses only a playing player, but always gives up audio focus.
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
        releaseAudioFocus();

    }

    @Override
    public void onDestroy() {
        // Same release as stopAndRelease, plus isFirstPlay cleared and the receiver unregistered,
        // so screen events no longer touch the player afterwards.
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
        }
        isFirstPlay = false;
        unRegisterListener();
        releaseAudioFocus();
    }

    public void stopAndRelease() {
        // Stop, reset, release in that order. Surface destruction, screen lock and every surface
        // swap call this.
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
        }
        releaseAudioFocus();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void setDataSource(String path) {
        // A null path is ignored. Otherwise a new surface view is installed, which releases the
        // player, and only then is the path given to it.
        if (path != null) {
            prepareVideoSurface();
            player.setDataSource(path);
        }
    }

    @Override
    public void setVideoViewListener(VideoViewListener listener) {
        this.listener = listener;
    }

    @Override
    public long getCurrentPosition() {
        // Returns -1 with no player, as getDuration does, while the size and rate getters return
        // 0.
        return player != null ? player.getCurrentPosition() : -1;
    }

    @Override
    public long getDownloadRate() {
        return player != null ? player.getDownloadRate() : 0L;
    }

    @Override
    public long getDuration() {
        return player != null ? player.getDuration() : -1;
    }

    @Override
    public void seekTo(long msec) {
        if (player != null) {
            player.seekTo(msec);
        }
    }

    @Override
    public void seekTimeShift(long delta) {
    }

    @Override
    public void setTimeShiftListener(ItimeShiftListener listener) {
    }

    @Override
    public int getVideoWidth() {
        return player != null ? player.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return player != null ? player.getVideoHeight() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (player != null) {
            player.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }

    @Override
    public void setPanorama(boolean isPanorama) {
        // Only stored here.
        this.isPanorama = isPanorama;
    }

    @Override
    public void setCachePreSize(int size) {
    }

    @Override
    public void setCacheMaxSize(int size) {
    }

    @Override
    public void setCacheWatermark(int lowerWm, int highWm) {
    }

    @Override
    public void setMaxDelayTime(int time) {
    }

    @Override
    public boolean retry() {
        return player != null ? player.retry() : false;
    }

    @TargetApi(8)
    public void requestAudioFocus() {
        if (audioManager == null) {
            // Taken from the application context, so the cached manager does not hold on to the
            // view's own context.
            audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        // Requests transient focus for the music stream with no change listener, so this view is
        // never told when focus is lost.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    @TargetApi(8)
    public void releaseAudioFocus() {
        if (audioManager != null) {
            // Abandons with the same null listener used in the request, then drops the manager so
            // the next request fetches it again.
            audioManager.abandonAudioFocus(null);
            audioManager = null;
        }
    }

    @Override
    public void resetPlayer() {
        // Releases the player like stopAndRelease and also drops the stored bundle; surface views
        // and the screen receiver stay in place.
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
        }
        if (mBundle != null) {
            mBundle = null;
        }
        releaseAudioFocus();
    }

}
