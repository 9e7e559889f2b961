// Stands in for LoadingDrawable's DensityUtil (the library is not served by any registry).
package app.dinus.com.loadingdrawable;

import android.content.Context;

public class DensityUtil {

    /** Density-independent pixels to pixels for the context's screen. */
    public static float dip2px(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }
}
