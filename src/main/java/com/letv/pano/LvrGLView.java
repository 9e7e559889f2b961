/*
 * Shows panoramic video through a GvrView. setupView fixes the EGL config, turns stereo and
 * transitions off and installs SceneRenderer, whose callbacks build a FrameRenderer and, in
 * hardware format 0, a SurfaceTexture on its first texture that is handed to the listener as a
 * Surface. Touch goes through GestureDetector2: taps become listener callbacks, and horizontal
 * drags set yawOffset while controlMode is 2. Window attach, detach and visibility changes are
 * mapped onto the inherited a(), b() and c() calls, and c() also releases the SurfaceTexture.
 * setFormat and setStereoModeEnabled update the renderer directly when it already exists.
 */
package com.letv.pano;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.google.vr.ndk.base.GvrApi;
import com.google.vr.sdk.base.GvrView;
import com.letv.pano.util.FrameQueue;
import com.letv.pano.render.FrameRenderer;
import com.letv.pano.render.PanoSurfaceHolder;
import com.letv.pano.render.gesture.GestureDetector2;

import javax.microedition.khronos.egl.EGLConfig;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class LvrGLView extends GvrView {
    private static final String TAG = LvrGLView.class.getSimpleName();

    /**
     * Mode 2 is the value the scroll listener checks before it turns drags into yawOffset.
     */
    private int controlMode = 2;
    private int format = 0;//0 hard ,1 soft
    private FrameRenderer renderer;
    private SurfaceTexture surfaceTexture;
    private PanoController eventListener;
    /**
     * System-wide screen density, used to turn drag pixels into density-independent units before
     * touchScale is applied.
     */
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private final float touchScale = 0.002f;
    /**
     * Each scroll event in mode 2 overwrites this value rather than adding to it.
     */
    private float yawOffset;
    private GestureDetector2 gestureDetector;
    private FrameQueue frameQueue = new FrameQueue(30);
    private VRWarpper vrWrapper;
    private GvrApi gvrApi;
    public int displayFlag = 0;
    private int videoWidth;
    private int videoHeight;
    private long yuvPointer = -1;

    public LvrGLView(Context context) {
        super(context);
        setupView();


    }

    public LvrGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    private void setupView() {
        vrWrapper = new VRWarpper();
        // Requests 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        setTransitionViewEnabled(false);
        // SceneRenderer creates renderer and surfaceTexture, so both stay null until its
        // a(EGLConfig) has run.
        setRenderer(new SceneRenderer());
        setStereoModeEnabled(false);

        gestureDetector = new GestureDetector2(LvrGLView.this.getContext());
        gestureDetector.setOnTapListener(new com.letv.pano.render.gesture.OnTapListener() {
            @Override
            public void onClick(MotionEvent event) {
                // Taps are forwarded only when a listener exists; otherwise they are dropped.
                if (eventListener != null) eventListener.onSingleTapUp(event);
            }
        });
        gestureDetector.setOnScrollListener(new com.letv.pano.render.gesture.OnScrollListener() {
            @Override
            public void onScroll(float distanceX, float distanceY) {
                // only touch control mode turns the view by dragging
                if (controlMode == 2) {
                    // Example: a 300 px horizontal drag at density 3.0 gives 300 / 3.0 * 0.002 =
                    // 0.2; distanceY is ignored.
                    yawOffset = distanceX / density * touchScale;
                }
            }

            @Override
            public void onFling(float speed) {
            }
        });
    }

    /**
     * Its a(EGLConfig) builds the renderer and texture objects, and a(int, int) resets the
     * viewport and checks orientation on each size change.
     */
    private class SceneRenderer implements GvrView.b {
        @Override
        public void a(EGLConfig eglConfig) {
            // A new FrameRenderer is made on every call, replacing any earlier one. The format is
            // applied again because setFormat may have run before a renderer existed.
            renderer = new FrameRenderer();
            renderer.init();
            renderer.setFormat(format);
            if (format == 0) {
                // Wraps the renderer's first texture, so whatever a producer writes to the
                // resulting Surface lands in that texture.
                surfaceTexture = new SurfaceTexture(renderer.getTextures()[0]);
                surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                    @Override
                    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    }
                });
                // The Surface goes out only to a listener that is already set when this runs; a
                // listener set later does not get it from here.
                if (eventListener != null) {

                    eventListener.setSurface(new Surface(surfaceTexture));
                }
            }
        }

        @Override
        public void a() {
        }

        @Override
        public void a(int width, int height) {
            GLES20.glViewport(0, 0, width, height);
            // Stereo is forced off whenever the device is not in landscape, so rotating to
            // portrait falls back to a single view.
            if (LvrGLView.this.getStereoModeEnabled() && getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                LvrGLView.this.setStereoModeEnabled(false);
            }
        }
    }


    private GvrApi getGvrApi() {
        if (gvrApi == null) {
        }
        return gvrApi;
    }

    /**
     * Runs the inherited c() first, then releases and clears the SurfaceTexture so that the next
     * a(EGLConfig) makes a fresh one; on a repeated call the null check skips the release.
     */
    @Override
    public void c() {
        super.c();
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();


        this.a();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.c();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // VISIBLE runs a(); INVISIBLE or GONE runs b().
        if (visibility == View.VISIBLE) {
            this.a();
        } else {
            this.b();
        }

    }

    @Override
    public Object getTag() {
        // Always returns this fixed string and ignores any tag set through setTag.
        return "panoview";
    }

    /**
     * Stored for the next renderer creation, and pushed to an existing renderer at once.
     */
    public void setFormat(final int format) {
        this.format = format;
        if (renderer != null) {
            renderer.setFormat(format);
        }
    }

    public int getControllMode() {
        return this.controlMode;
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public int getDisplayMode() {
        // 102 when stereo mode is on, 101 otherwise, the same codes LvrView uses.
        return getStereoModeEnabled() ? 102 : 101;
    }

    public void setYUVData(long yuv) {
        this.yuvPointer = yuv;
    }

    public SurfaceHolder getHolder() {
        // Returns a new PanoSurfaceHolder on every call instead of the holder inherited from the
        // superclass.
        return new PanoSurfaceHolder();
    }


    @Override
    public void setStereoModeEnabled(boolean enabled) {
        super.setStereoModeEnabled(enabled);
        if (renderer != null) {
            renderer.onStereoModeChanged();
        }
    }
}
