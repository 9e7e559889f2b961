package com.lecloud.sdk.pano.base;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.lecloud.sdk.surfaceview.ISurfaceView;
import com.letv.pano.PanoSurfaceCallback;
import com.letv.pano.RenderConfig;

/*
 * 全景视频播放器自定义画布类
 *
 * Stands in for the panoramic surface: the panoramic renderer it was built on (LvrView on the GVR
 * layout, drawing through the native VRWarpper libraries) is a device renderer nobody serves, so
 * this is a plain SurfaceView. The player draws the video into it flat; VR mode is never
 * available, the display mode stays mono (101), and single taps go to the PanoSurfaceCallback.
 */

public class BasePanoSurfaceView extends SurfaceView implements ISurfaceView {

    private final GestureDetector gestureDetector;
    private RenderConfig renderConfig;
    private int projectionMode;

    /**
     * Adds ISurfaceView to the surface so PanoController can return it as a plain surface view.
     */
    public BasePanoSurfaceView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (renderConfig instanceof PanoSurfaceCallback) {
                    ((PanoSurfaceCallback) renderConfig).onSingleTapUp(e);
                }
                return true;
            }
        });
    }

    public int setDisplayMode(int mode) {
        return 101;
    }

    public int setProjectionMode(int mode) {
        if (mode > 0) {
            projectionMode = mode;
        }
        return projectionMode;
    }

    public boolean switchVrMode(boolean vrMode) {
        return false;
    }

    public void applyRenderConfig(RenderConfig renderConfig) {
        this.renderConfig = renderConfig;
    }

    public boolean handleTouchEvent(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void resumeRender() {
    }

    public void pauseRender() {
    }

    public void destroyView() {
        renderConfig = null;
    }

    public void setFormat(int format) {
    }

    public void setVideoSize(int width, int height) {
    }

    public void setYUVData(long yuv) {
    }
}
