// Stands in for the Hyphenate chat SDK's com.hyphenate.media.EMLocalSurfaceView, the own camera video of a
// call. Calls are a device here: it is a plain SurfaceView that nothing draws on.
package com.hyphenate.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class EMLocalSurfaceView extends SurfaceView {
    public EMLocalSurfaceView(Context context) {
        super(context);
    }

    public EMLocalSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
