/*
 * Render view abstraction that exposes only its SurfaceHolder.
 */
package com.lecloud.sdk.surfaceview;

import android.view.SurfaceHolder;

public interface ISurfaceView {

    SurfaceHolder getHolder();
}
