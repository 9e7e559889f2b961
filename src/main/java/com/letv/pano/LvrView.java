/*
 * Embeds a VRView in a GvrLayout: the constructor creates it, starts it with the value from
 * getGvrApi().e(), makes it the presentation view and sets three UI-layer options. Mode, format,
 * video size, YUV data, touch and listener calls are forwarded to the VRView. The a() and b()
 * overrides also call its onPause and onResume, and release() runs c() and then stops it.
 */
package com.letv.pano;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.google.vr.ndk.base.GvrLayout;

public class LvrView extends GvrLayout {



    private VRView vrView;
    /**
     * Public static value that VRView's debug toast shows after cmf.
     */
    public static int debugFlag = 0;
    public LvrView(Context context) {
        super(context);


        setupVrView();


    }

    private void setupVrView() {
        vrView = new VRView(getContext());
        vrView.start(getGvrApi().e());
        setPresentationView(vrView);

        getUiLayout().getUiLayer().b(false);
        getUiLayout().getUiLayer().a((Runnable) null);
        getUiLayout().getUiLayer().c(false);


    }

    public int setControllMode(int mode) {

        // head tracking is off in pure touch mode
        if (mode == 2) {
            vrView.setHeadTransformOn(false);
        } else {
            vrView.setHeadTransformOn(true);
        }
       // VRView ignores modes of 0 or below, so the return value reports the mode actually in
       // effect; head tracking is still switched on for such values.
       vrView.setControlMode(mode);
        return getControllMode();
    }



    @Override
    public void a() {
        super.a();
        vrView.onPause();
    }

    public void setEventListener(PanoController listener) {
        vrView.setEventListener(listener);
    }

    public boolean dispatchTouch(View view, MotionEvent ev) {
        return vrView.dispatchTouch(view, ev);
    }

    public int setDisplayMode(int mode) {
        return vrView.setDisplayMode(mode);
    }

    @Override
    public void b() {
        super.b();
        vrView.onResume();

    }

    public void release() {
        // The layout's c() runs before stop(), which stops head tracking and destroys the native
        // renderer.
        super.c();
        vrView.stop();
    }

    public int getControllMode() {
        return vrView.getControlMode();
    }

    public int getDisplayMode() {
        return vrView.isVrMode() ? 102 : 101;
    }

    public SurfaceHolder getHolder() {
        return vrView.getHolder();
    }

    @Override
    public Object getTag() {
        return "panoview";
    }

    public void setFormat(final int format) {
        vrView.setFrameFormat(format);
    }

    public void setVideoSize(int width, int height) {
        vrView.setVideoSize(width, height);
    }

    public void setYUVData(long yuv) {
        vrView.setYUVData(yuv);
    }
}
