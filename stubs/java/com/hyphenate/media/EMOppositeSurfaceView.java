// Stands in for the Hyphenate chat SDK's com.hyphenate.media.EMOppositeSurfaceView, the other party's video of a
// call. Calls are a device here: it is a plain SurfaceView that nothing draws on.
package com.hyphenate.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class EMOppositeSurfaceView extends SurfaceView {
    public EMOppositeSurfaceView(Context context) {
        super(context);
    }

    public EMOppositeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
