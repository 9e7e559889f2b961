/*
 * Mediates between a player and the panoramic surface view. createSurfaceView builds the view and
 * pushes the display and projection modes held so far. bindListeners then routes the player's
 * decoder-switch, size-change and frame callbacks into the view, and release detaches them again.
 * Until a view exists, the mode setters only store values locally; afterwards they keep whatever
 * the view returns. onResume, onPause and the surface format reach the view only once it exists,
 * while startVrMode needs both a view and an Activity context.
 */
package com.lecloud.sdk.pano.control;

import android.app.Activity;
import android.content.Context;

import com.lecloud.sdk.pano.base.BasePanoSurfaceView;
import com.lecloud.sdk.player.IPlayer;
import com.lecloud.sdk.surfaceview.ISurfaceView;
import com.letv.pano.RenderConfig;
import com.braroto.cmf.MediaPlayer;

/**
 * 全景视频控制类
 */

public class PanoController {
    private static final String TAG = PanoController.class.getSimpleName();
    private RenderConfig renderConfig;
    /**
     * Held until createSurfaceView; the view answers every setDisplayMode with 101, so after
     * creation this reads 101 whatever was requested.
     */
    private int displayMode = 2;
    private ISurfaceView surfaceView;
    /**
     * Pushed to the view on creation; the view keeps only positive modes, so a value of 0 or less
     * stored earlier leaves the view, and this field, at 0.
     */
    private int projectionMode = 101;
    private Context context;
    private IPlayer player;

    public PanoController(Context context, RenderConfig renderConfig, IPlayer player) {
        this.context = context;
        this.player = player;
        this.renderConfig = renderConfig;
    }

    /**
     * 设置全景视频播放模式
     *
     * @param displayMode 默认为2
     * @return
     */
    public int setDisplayMode(int displayMode) {
        // Example: setDisplayMode(3) before createSurfaceView returns 3; once the view exists the
        // same call returns 101.
        if (surfaceView == null) {
            this.displayMode = displayMode;
        } else {
            this.displayMode = ((BasePanoSurfaceView) surfaceView).setDisplayMode(displayMode);
        }
        return this.displayMode;
    }

    /**
     * 创建LvrView
     *
     * @return
     */
    public ISurfaceView createSurfaceView() {
        // Each call makes a new view; callbacks already registered by bindListeners read this
        // field, so they follow the newest view.
        surfaceView = new BasePanoSurfaceView(context);
        displayMode = ((BasePanoSurfaceView) surfaceView).setDisplayMode(displayMode);
        projectionMode = ((BasePanoSurfaceView) surfaceView).setProjectionMode(projectionMode);
        return surfaceView;
    }

    /**
     * 设置全景视频播放样式
     * @param projectionMode 默认为101
     *
     * @return
     */
    public int setProjectionMode(int projectionMode) {
        if (surfaceView == null) {
            this.projectionMode = projectionMode;
        } else {
            // Example: with the view at 101, setProjectionMode(0) leaves it at 101 and returns
            // 101.
            this.projectionMode = ((BasePanoSurfaceView) surfaceView).setProjectionMode(projectionMode);
        }
        return this.projectionMode;
    }

    /**
     * 进入VR模式
     */
    public void startVrMode() {
        // VR mode is enabled only if the view accepts the switch, while sustained performance and
        // the render config are applied regardless. This needs createSurfaceView to have run and
        // an Activity as the context, because of the casts.
        if (((BasePanoSurfaceView) surfaceView).switchVrMode(true)) {
            com.google.vr.ndk.base.AndroidCompat.setVrModeEnabled((Activity) context, true);
        }
        com.google.vr.ndk.base.AndroidCompat.setSustainedPerformanceMode((Activity) context, true);
        ((BasePanoSurfaceView) surfaceView).applyRenderConfig(renderConfig);

    }

    /**
     * 对子类的Activity onResume覆盖
     */
    public void onResume() {
        if (surfaceView != null) {
            ((BasePanoSurfaceView) surfaceView).resumeRender();
        }
    }



    /**
     * 设置硬解渲染
     *
     * @param decoderType
     */
    public void setSurfaceFormat(int decoderType) {
        if (surfaceView != null) {
            // Decoder type 1 selects format 1; every other value selects 0.
            if (decoderType == 1) {
                ((BasePanoSurfaceView)surfaceView).setFormat(1);
            } else {
                ((BasePanoSurfaceView)surfaceView).setFormat(0);
            }
        }
    }

    /**
     * 对子类的Activity onPause覆盖
     */
    public void onPause() {
        if (surfaceView != null) {
            ((BasePanoSurfaceView) surfaceView).pauseRender();
        }
    }

    /**
     * Detaches the three callbacks bindListeners registers and destroys the view, which drops its
     * render config; the surfaceView field stays set, so onResume and onPause still reach it.
     */
    public void release() {
        if(player != null) {
            player.setOnVideoSizeChangedListener(null);
            player.setVideoRenderCallback(null);
            player.setOnTrySoftDecoderListener(null);
        }
        if(surfaceView != null) {
            ((BasePanoSurfaceView) surfaceView).destroyView();
        }
    }

    public void bindListeners() {
        // Registers nothing unless both player and view exist, so it must run after
        // createSurfaceView.
        if (player != null && surfaceView != null) {
            player.setOnTrySoftDecoderListener(new MediaPlayer.OnTrySoftDecoderListener() {
                @Override
                public void onTrySoftDecoder(int format) {
                    // Auto-change is turned on before the format changes, so from this switch on
                    // the render callback forwards frames to the view.
                    player.setAutoChangeDecode(true);
                    setSurfaceFormat(format);
                }
            });
            player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
                    if (surfaceView != null) {
                        ((BasePanoSurfaceView) surfaceView).setVideoSize(i, i1);
                    }
                }
            });
            player.setVideoRenderCallback(new MediaPlayer.VideoRenderCallback() {
                @Override
                public void videoRenderCallback(int type, long data, long y, long uv, long vBuf) {
                    // Frames reach the view only when decoding switched automatically or the
                    // decoder type is 1, and then only for frame type 1, with data passed as the
                    // YUV address.
                    if (player.isAutoChangeDecode() || player.getDecoderType() == 1) {
                        if (type == 1 && surfaceView != null) {
                            ((BasePanoSurfaceView) surfaceView).setYUVData(data);
                        }
                    }
                }
            });
        }
    }
}
