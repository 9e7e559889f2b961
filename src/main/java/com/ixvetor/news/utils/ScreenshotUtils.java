/*
 * Screenshot helpers: cropping a region out of the window's drawing cache and writing a bitmap to
 * a file.
 */
package com.ixvetor.news.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏相关类
 *
 */

public class ScreenshotUtils {

    /**
     * 截取整个屏幕
     *
     * @param activity
     * @return
     */
    public static Bitmap captureScreen(Activity activity, View view, int top) {
        View cv = activity.getWindow().getDecorView();
        cv.buildDrawingCache();
        Rect frame = new Rect();
        cv.getWindowVisibleDisplayFrame(frame);
        int stautsHeight = frame.top;
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = view.getHeight();
        cv.setDrawingCacheEnabled(true);
        Bitmap bmp = null;
        // The crop starts below the status bar (frame.top) plus the caller's top offset and spans
        // the full display width. Its height is the view height plus the gap between display width
        // and view width. Example: a 50 status bar, top 100, a display 1080 wide and a 1000 by 800
        // view give a 1080 by 880 crop from y 150. Bitmap.createBitmap throws
        // IllegalArgumentException if that region runs past the cache.
        bmp = Bitmap.createBitmap(cv.getDrawingCache(), 0, stautsHeight + top,
                width, height + (width - view.getWidth()));
        cv.destroyDrawingCache();
        return bmp;
    }

    /**
     * 保存位图到本地
     *
     * @param bmp
     * @param file
     * @return
     */
    public static boolean saveBitmap(Bitmap bmp, File file) {
        boolean result = false;
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(file);
            String filename = file.getName().toLowerCase();
            // Only a .jpg name selects JPEG at quality 90. Any other name, including .jpeg, writes
            // PNG, which ignores the quality value.
            if (filename.endsWith(".jpg")) { /*为JPG*/
                result = bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else { /*默认为PNG*/
                result = bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            }
            out.flush();
        } catch (Exception e) {
            // result keeps what compress returned
        } finally {
            // Closing in finally releases the file even when compress throws, and a close error is
            // ignored.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }
}
