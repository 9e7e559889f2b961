package com.ixvetor.plugin.meet;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * The blurred background of the card screen, made from the front card's picture.
 */
public class MeetImageUtil {

    private static final int SHRINK = 12;

    /**
     * A blurred copy of bitmap at the screen's size (shrunk and filtered back up), or null when
     * there is no usable bitmap. url names the picture it came from.
     */
    public static Bitmap createBackgroundBitmap(Activity activity, String url, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / SHRINK),
                Math.max(1, bitmap.getHeight() / SHRINK), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, Math.max(1, width), Math.max(1, height), true);
        if (small != blurred && small != bitmap) {
            small.recycle();
        }
        return blurred;
    }
}
