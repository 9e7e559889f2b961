/*
 * A GLSurfaceView that acts as its own renderer and drives a native panorama renderer through
 * VRWarpper. start() must run first: it creates the ready flag, the toast handler, the native
 * renderer, the GLES 2 config and the touch and head-tracking input. onSurfaceCreated then
 * initializes GL, marks the view ready and, in hardware format 0, hands the listener a Surface
 * backed by the native texture. Each onDrawFrame applies pending touch rotation, then draws from
 * that SurfaceTexture or, in software format 1, from the YUV pointer. The scroll listener writes
 * touch deltas and onDrawFrame consumes them under the view's monitor.
 */
package com.letv.pano;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.Toast;

import com.letv.pano.util.FrameQueue;
import com.letv.pano.render.gesture.GestureDetector2;
import com.letv.pano.render.sensor.HeadTracker;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class VRView extends GLSurfaceView implements GLSurfaceView.Renderer {

    private int frameFormat = 0; // 0 hard, 1 soft
    /**
     * True for display mode 102; touch rotation is held back while it is set.
     */
    private boolean vrMode = false;

    private VRWarpper vrWrapper;
    private SurfaceTexture surfaceTexture;
    private Handler handler;
    private Toast toast;
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Latest scaled drag, replaced on each scroll and zeroed once applied; pitchDelta follows the
     * same rule, and both are guarded by this view's monitor.
     */
    private float yawDelta;
    private float pitchDelta;
    private GestureDetector2 gestureDetector;
    private PanoController eventListener;
    private final float touchScale = 0.0018f;
    private HeadTracker headTracker;
    private int controlMode = 2; // modes 2 and 3 accept touch control

    /**
     * Kept from start() and passed to native renderer creation.
     */
    private long renderConfig;
    /**
     * Zero means no software frame yet, and onDrawFrame skips software drawing until it is
     * non-zero.
     */
    private long yuvPointer = 0;
    private FrameQueue frameQueue = new FrameQueue(30);
    /**
     * Created in start(), so setFrameFormat and setDisplayMode require start() to have run first.
     */
    private AtomicBoolean ready;
    private int videoWidth;
    private int videoHeight;

    public VRView(Context context) {
        super(context);
    }

    public VRView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void createHandler() {
        // Bound to the main looper, so the toast appears on the UI thread whichever thread sends
        // the message; msg.obj is shown as the vr value.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Cancels the previous toast so a quick new message replaces it instead of queuing
                // behind it.
                if (toast != null) toast.cancel();
                // Any format other than 0 or 1 is shown as auto.
                String format = "auto";
                if (frameFormat == 1) {
                    format = "soft";
                } else if (frameFormat == 0) {
                    format = "hard";
                }

                String vr = " vr:" + msg.obj;
                String cmf = " cmf:" + LvrView.debugFlag;
                toast = Toast.makeText(getContext().getApplicationContext(), "format:" + format + vr + cmf, Toast.LENGTH_SHORT);
                toast.show();

            }
        };
    }

    private void initRenderer() {
        // The native handle returned here is kept inside the wrapper and used by every later call.
        vrWrapper.createRenderer(this.getClass().getClassLoader(), getContext(), renderConfig);
        // Format and stereo mode are pushed here and again after GL initialization, so values set
        // before start() reach the renderer.
        vrWrapper.setFrameFormat(frameFormat);
        vrWrapper.setStereoModeEnabled(vrMode);
    }

    private void createSurfaceTexture() {
        vrWrapper.initializeGl();
        vrWrapper.setFrameFormat(frameFormat);
        vrWrapper.setStereoModeEnabled(vrMode);
        // From here on, setFrameFormat and setDisplayMode forward straight to the native side
        // instead of waiting for surface creation.
        ready.set(true);
        if (frameFormat == 0) {
            int id = vrWrapper.getTexture();
            // A negative id means no texture: only an error is logged, no Surface is created and
            // onDrawFrame skips hardware drawing.
            if (id < 0) Log.e("get texture", "error");
            else {
                surfaceTexture = new SurfaceTexture(id);
                surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                    @Override
                    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    }
                });
                if (eventListener != null) {
                    // The listener must be set before the GL surface is created to receive this
                    // Surface.
                    eventListener.setSurface(new Surface(surfaceTexture));
                }
            }
        }
    }

    private void initTouch() {
        // The tracker supplies the yaw and pitch for drags, and start() starts it once this method
        // returns.
        headTracker = new HeadTracker(getContext());
        gestureDetector = new GestureDetector2(VRView.this.getContext());
        gestureDetector.setOnTapListener(new com.letv.pano.render.gesture.OnTapListener() {
            @Override
            public void onClick(MotionEvent event) {
                if (eventListener != null) eventListener.onSingleTapUp(event);
            }
        });
        gestureDetector.setOnScrollListener(new com.letv.pano.render.gesture.OnScrollListener() {
            @Override
            public void onScroll(float distanceX, float distanceY) {
                if (controlMode == 2 || controlMode == 3) {
                    synchronized (VRView.this) {
                        // Example at density 2.0: a getYaw result of 200 gives 200 / 2.0 * 0.0018
                        // = 0.18. The value is replaced, not added, so only the last scroll before
                        // a frame counts.
                        yawDelta = headTracker.getYaw(distanceX, distanceY) / density * touchScale;
                        pitchDelta = headTracker.getPitch(distanceX, distanceY) / density * touchScale;
                    }
                }
            }

            @Override
            public void onFling(float speed) {
            }
        });
    }

    /**
     * Runs on every frame. In stereo mode the delta is neither applied nor cleared, so it waits
     * until stereo is turned off.
     */
    private void applyTouchDelta() {
        if (controlMode == 2 || controlMode == 3) {
            if (!vrMode) {
                synchronized (this) {
                    vrWrapper.setTouchYawRadian(yawDelta, pitchDelta);
                    // Zeroing after use keeps one scroll from rotating the view again on later
                    // frames.
                    yawDelta = 0;
                    pitchDelta = 0;
                }
            }
        }
    }

    public void setFrameFormat(final int format) {
        this.frameFormat = format;
        if (ready.get()) {
            vrWrapper.setFrameFormat(frameFormat);
        }
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public void start(long renderConfig) {
        this.renderConfig = renderConfig;
        // A fresh flag on each start, so ready stays false until the next surface creation.
        ready = new AtomicBoolean(false);
        createHandler();
        vrWrapper = new VRWarpper();
        initRenderer();


        // GLSurfaceView needs these config calls before setRenderer, which starts the render
        // thread; the chooser asks for 8-bit RGB with no alpha, depth or stencil.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 0, 0, 0);
        setPreserveEGLContextOnPause(true);
        setRenderer(this);

        initTouch();
        // Head tracking starts here and is stopped only in stop().
        headTracker.start();
    }

    public void setEventListener(PanoController eventListener) {
        this.eventListener = eventListener;
    }

    public void setHeadTransformOn(boolean headTransformOn) {
        vrWrapper.setHeadTransformOn(headTransformOn);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        // Nothing is drawn until GL initialization has finished.
        if (!ready.get()) return;
        applyTouchDelta();
        if (frameFormat == 0 && surfaceTexture != null) {
            // Latches the newest hardware frame into the texture before the native draw.
            surfaceTexture.updateTexImage();
            vrWrapper.drawFrame();
        } else if (frameFormat == 1 && yuvPointer != 0) {
            // Unlike the hardware branch, the YUV upload comes after the draw call.
            vrWrapper.drawFrame();
            vrWrapper.updateTexture(yuvPointer, videoWidth, videoHeight);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        Log.i("VRView", "surface created");
        createSurfaceTexture();
    }

    public boolean isVrMode() {
        return this.vrMode;
    }

    public boolean dispatchTouch(View view, MotionEvent ev) {
        // The view argument is not used, and the call requires start() so that gestureDetector
        // exists.
        return gestureDetector.onTouchEvent(ev);
    }

    public int setDisplayMode(int mode) {
        // Modes of 0 or below are ignored; 102 turns stereo on and any other positive value turns
        // it off, so 101 and 5 both give mono.
        if (mode > 0) {
            this.vrMode = mode == 102;
            if (ready.get()) {
                vrWrapper.setStereoModeEnabled(vrMode);
                if (vrMode) {
                    // Entering stereo clears any touch rotation on the native side.
                    vrWrapper.resetTouchYawRadian();
                }
            }
        }
        return isVrMode() ? 102 : 101;
    }

    @Override
    public void onPause() {
        // Queued so that the native pause runs on the GL thread rather than on the caller's
        // thread.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                vrWrapper.pauseRenderer();
            }
        });
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the pause, this runs on the caller's thread, after super.onResume.
        vrWrapper.resumeRenderer();
    }

    public void stop() {
        // Stops head tracking and then destroys the native renderer; the GL view itself is not
        // paused here.
        headTracker.stop();
        vrWrapper.destroyRenderer();
    }

    public void setYUVData(long yuv) {
        this.yuvPointer = yuv;
    }

    public int getControlMode() {
        return controlMode;
    }

    public int setControlMode(int controlMode) {
        // 非法值不会处理 ;
        if (controlMode > 0) {
            this.controlMode = controlMode;
        }
        return this.controlMode;
    }


}
