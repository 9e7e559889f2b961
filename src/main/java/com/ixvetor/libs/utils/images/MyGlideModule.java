package com.ixvetor.libs.utils.images;

import android.content.Context;

import com.bumptech.glide.i;
import com.bumptech.glide.j;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Glide decodes to ARGB_8888, keeping alpha at four bytes per pixel.
 */
public class MyGlideModule implements com.bumptech.glide.d.a {
    @Override
    public void a(Context context, i builder) {

    }

    @Override
    public void a(Context context, j builder) {
        builder.a(DecodeFormat.PREFER_ARGB_8888);
    }
}
