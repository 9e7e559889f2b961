/*
 * Glide transformation that redraws a bitmap at its own size onto a pooled ARGB_8888 bitmap,
 * clipped to a rectangle with rounded corners through a bitmap shader. The requested output size
 * is ignored.
 */
package com.ixvetor.libs.utils.images;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {

    private float radius = 0f;

    /**
     * The default corner radius is 4 dp.
     */
    public RoundedCornersTransformation(Context context) {
        this(context, 4);
    }

    public RoundedCornersTransformation(Context context, int radius) {
        super(context);
        // The radius is given in dp and stored in pixels: 8 at a density of 2.0 becomes 16. It
        // uses the system display metrics, not those of the passed context.
        this.radius = radius * Resources.getSystem().getDisplayMetrics().density;
    }

    private Bitmap roundedCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // A null from pool.get falls back to a new bitmap of the same size.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Both corner radii are equal, giving circular arcs; pixels outside the rounded shape are
        // left undrawn.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundedCrop(pool, toTransform);
    }

    @Override
    public String getId() {
        // Appending the rounded pixel radius gives different radii distinct cache ids; a radius of
        // 16.0 adds the suffix 16.
        return getClass().getName() + Math.round(radius);
    }
}
