/*
 * A SurfaceView that sizes itself from the video size and a chosen display mode.
 * onVideoSizeChanged stores the video dimensions and asks for a new layout. onMeasure then adjusts
 * the default measured size according to the mode. setDisplayMode only stores the mode, so it
 * takes effect on the next measure pass.
 */
package com.lecloud.sdk.surfaceview.impl;

import android.content.Context;
import android.view.SurfaceView;

import com.lecloud.sdk.surfaceview.ISurfaceView;

/**
 * 视频渲染view
 */
public class BaseSurfaceView extends SurfaceView implements ISurfaceView {

    public static final int DISPLAY_MODE_SMART_PARENT = 0;
    // 等比缩放
    public static final int DISPLAY_MODE_SCALE_ZOOM = 1;
    // 高宽占满父控件
    public static final int DISPLAY_MODE_MATCH_PARENT = 2;

    public static final int DISPLAY_MODE_ORIGIN_SIZE = 3;

    public static final int DISPLAY_MODE_16_9 = 4;

    public static final int DISPLAY_MODE_4_3 = 5;

    public static final int DISPLAY_MODE_HEIGHT_MATCH = 6;

    private int mVideoWidth, mVideoHeight;

    /**
     * -1 matches no mode in onMeasure, so until a mode is set the view keeps its default measured
     * size.
     */
    private int mDisplayMode = -1;

    public int getDisplayMode() {
        return mDisplayMode;
    }

    public BaseSurfaceView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //根据视频的属性调整自己的大小
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        // With no known video size, the default sizes from the measure specs are used as they are.
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            switch (mDisplayMode) {
                case DISPLAY_MODE_ORIGIN_SIZE:
                    width = mVideoWidth;
                    height = mVideoHeight;
                    break;
                case DISPLAY_MODE_SMART_PARENT:
                    // Only shrinks the height, and only when the video is wider than the parent
                    // spec. Example: a 1920x1080 video in a 1080x1920 spec gives height
                    // 1080*1080/1920 = 607 (integer division), and width stays 1080.
                    if (mVideoWidth * MeasureSpec.getSize(heightMeasureSpec) > MeasureSpec.getSize(widthMeasureSpec) * mVideoHeight) {
                        if (mVideoWidth * height > width * mVideoHeight) {
                            height = width * mVideoHeight / mVideoWidth;
                        }
                    }
                    break;
                case DISPLAY_MODE_SCALE_ZOOM:
                    if (mVideoWidth * height > width * mVideoHeight) {
                        // video is taller, so cap the height
                        height = width * mVideoHeight / mVideoWidth;
                    } else if (mVideoWidth * height < width * mVideoHeight) {
                        // video is wider, so cap the width
                        width = height * mVideoWidth / mVideoHeight;
                    }
                    break;

                case DISPLAY_MODE_16_9:
                    // Fits a 16:9 box inside the available size by shrinking one side. Example:
                    // 1080x1920 gives 9720 < 30720, so height becomes 607.
                    if (width * 9 < height * 16) {
                        height = width * 9 / 16;
                    } else if (width * 9 > height * 16) {
                        width = height * 16 / 9;
                    }
                    break;
                case DISPLAY_MODE_4_3:
                    // Same fitting with a 4:3 ratio; 1080x1920 gives height 810.
                    if (width * 3 < height * 4) {
                        height = width * 3 / 4;
                    } else if (width * 3 > height * 4) {
                        width = height * 4 / 3;
                    }

                    break;
                case DISPLAY_MODE_HEIGHT_MATCH:
                    // Keeps the measured height and scales the width to the video aspect; a
                    // 1280x720 video at height 1080 gives width 1920.
                    width = mVideoWidth * height / mVideoHeight;
                    break;
            }
        }
        String.format("onMeasure.  measure size(%sx%s)", mVideoWidth, mVideoHeight);
        setMeasuredDimension(width, height);
    }

    /**
     * 根据videoSize调整size
     */
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        // A zero dimension is stored but triggers no relayout; onMeasure then falls back to the
        // default sizes.
        if (mVideoWidth != 0 && mVideoHeight != 0) {
            resetSize();
        }
    }

    private void resetSize() {
        // requestLayout makes onMeasure run again with the new size; invalidate redraws.
        requestLayout();
        invalidate();
    }

    public void setDisplayMode(int mode) {
        mDisplayMode = mode;
    }
}
