package com.letv.pano;

import android.view.MotionEvent;
import android.view.Surface;

/**
 * Callbacks from a panoramic surface: the Surface the decoder should draw into, and single taps.
 */
public interface PanoSurfaceCallback extends RenderConfig {

    void setSurface(Surface surface);

    void onSingleTapUp(MotionEvent e);
}
