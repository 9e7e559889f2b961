/*
 * Glide transformation that returns a blurred copy of each bitmap, produced with RenderScript's
 * intrinsic blur. The constructor fetches one process-wide RenderScript context through a lazily
 * initialising getter. transform then creates its allocations and script, runs the blur and
 * destroys them on every call, keeping the source bitmap's size whatever output size is requested.
 */
package com.ixvetor.libs.utils.images;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Blurs with the RenderScript intrinsic at a fixed radius of 10. The RenderScript context is
 * created once and shared by all instances.
 */
public class BlurTransformation extends BitmapTransformation {
    private static RenderScript sharedRenderScript;
    private RenderScript renderScript;

    public BlurTransformation(Context context) {
        super(context);
        renderScript = getSharedRenderScript(context);
    }

    /**
     * Synchronized so that concurrent first constructions create only one context; using the
     * application context keeps the shared context from holding on to an Activity.
     */
    private static synchronized RenderScript getSharedRenderScript(Context context) {
        if (sharedRenderScript == null) {
            sharedRenderScript = RenderScript.create(context.getApplicationContext());
        }
        return sharedRenderScript;
    }

    @Override
    @TargetApi(17)
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The mutable ARGB_8888 copy is both the blur input and the final output, so Glide's
        // source bitmap is never written; U8_4 below matches its four 8-bit channels per pixel.
        Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        Allocation input = Allocation.createFromBitmap(renderScript, blurredBitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        script.setInput(input);
        script.setRadius(10);
        script.forEach(output);
        output.copyTo(blurredBitmap);
        // Only the RenderScript context outlives a call; the per-call allocations and the script
        // are freed here.
        input.destroy();
        output.destroy();
        script.destroy();
        // toTransform is left to Glide, which releases it after this returns.
        return blurredBitmap;
    }

    @Override
    public String getId() {
        return "blur";
    }
}
