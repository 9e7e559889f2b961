package com.lecloud.sdk.pano.base;

import android.content.Context;

import com.lecloud.sdk.surfaceview.ISurfaceView;
import com.letv.pano.LvrView;

/*
 * 全景视频播放器自定义画布类
 */

public class BasePanoSurfaceView extends LvrView implements ISurfaceView {
    /**
     * Adds ISurfaceView to LvrView so PanoController can return it as a plain surface view.
     */
    public BasePanoSurfaceView(Context context) {
        super(context);
    }
}
