package com.ixvetor.libs.utils.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.i;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.f;
import com.bumptech.glide.request.b.e;
import com.bumptech.glide.request.b.g;
import com.bumptech.glide.request.b.j;
import com.lib.cooby.R;

/**
 * Builds Glide requests for the app's image styles. displayWithListener, displayBitmap,
 * displayBanner and displayUserBackground use url as given, without toFullUrl.
 */
public class ImageLoader {
    private Context context;
    /**
     * Static, so every ImageLoader shares one prefix. It must be set before relative urls are
     * loaded.
     */
    public static String urlPrefix = "";

    public ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Draws at the drawable's intrinsic size and uses RGB_565, half the memory, only for opaque
     * drawables. An intrinsic width or height of 0 or less makes createBitmap throw.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    public Uri resourceUri(int resId) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }

    public String toFullUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.contains("http://") && !url.contains("https://")) {
            url = urlPrefix + url;
        }
        return url;
    }

    public void displayCircleResource(int res, ImageView imageView) {
            i.b(context)
                    .a(resourceUri(res))
                    .d()
                    .a(new com.bumptech.glide.load.resource.bitmap.d[]{new CircleTransformation(context)})
                    .a(imageView);
    }

    public void displayCircle(String url, int placeholder, ImageView imageView) {
            i.b(context)
                    .a(toFullUrl(url))
                    .a(placeholder)
                    .d()
                    .a()
                    .a(new com.bumptech.glide.load.resource.bitmap.d[]{new CircleTransformation(context)})
                    .a(imageView);
    }

    public void displayWithCache(String url, ImageView imageView) {
            i.b(context)
                    .a(toFullUrl(url))
                    .a(R.drawable.newloading)
                    .b(R.drawable.newloading)
                    .d()
                    .a()
                    .a(DiskCacheStrategy.ALL)
                    .a(imageView);
    }

    public void displayWithPlaceholder(String url, ImageView imageView, int placeholder) {
            i.b(context)
                    .a(toFullUrl(url))
                    .a(placeholder)
                    .d()
                    .a()
                    .a(imageView);
    }

    /**
     * onSuccess and onFailure come from the listener below. onBitmapReady gets a new bitmap drawn
     * from the drawable, separate from the one shown in imageView.
     */
    public void displayWithListener(String url, ImageView imageView, ImageLoadListener listener) {
        i.b(context)
                .a(url)
                .a(new com.bumptech.glide.request.e<String, com.bumptech.glide.load.resource.a.b>() {
                    @Override
                    public boolean a(
                            com.bumptech.glide.load.resource.a.b resource,
                            String model,
                            j<com.bumptech.glide.load.resource.a.b> target,
                            boolean isFromMemoryCache,
                            boolean isFirstResource) {
                        listener.onSuccess();
                        return false;
                    }

                    @Override
                    public boolean a(Exception e, String model,
                                       j<com.bumptech.glide.load.resource.a.b> target, boolean isFirstResource) {
                        listener.onFailure();
                        return false;
                    }
                })
                .a(new e<com.bumptech.glide.load.resource.a.b>(imageView) {
                    @Override
                    protected void a(com.bumptech.glide.load.resource.a.b resource) {
                        // The drawable is set on the view here, before onBitmapReady is called.
                        imageView.setImageDrawable(resource);
                        listener.onBitmapReady(drawableToBitmap(resource));
                    }
                });

    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public interface ImageLoadListener {
        void onSuccess();

        void onBitmapReady(Bitmap bitmap);

        void onFailure();
    }

    /**
     * Hands the loaded Bitmap to callback and does not touch any view.
     */
    public void displayBitmap(String url, final BitmapCallback callback) {
        i.b(context)
                .a(url)
                .j()
                .a(new g() {
                    public void handleResource(Bitmap resource,
                                    com.bumptech.glide.request.a.c<? super Bitmap> glideAnimation) {
                        callback.onBitmapLoaded(resource);
                    }

                    @Override
                    public void onResourceReady(Object resource, com.bumptech.glide.request.a.c glideAnimation) {
                        // The cast throws ClassCastException if the resource is not a Bitmap.
                        handleResource((Bitmap) resource, glideAnimation);
                    }
                });


    }

    public void displayBanner(String url, ImageView imageView) {
            i.b(context)
                    .a(url)
                    .a(R.drawable.banner_loading)
                    .d()
                    .b(R.drawable.banner_loading)
                    .a(imageView);
    }

    public void displayFileWithPlaceholder(String path, ImageView imageView, int placeholder) {
            i.b(context)
                    .a("file://" + path)
                    .a(placeholder)
                    .d()
                    .a(imageView);
    }

    public void displayUserBackground(String url, ImageView imageView) {
            i.b(context)
                    .a(url)
                    .d()
                    .b(R.drawable.ic_user_bg)
                    .a(imageView);
    }

    public void displayRounded(String url, ImageView imageView, int placeholder) {
        // FIT_XY stays on imageView after this call, so the result is stretched to the view
        // bounds.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            i.b(context)
                    .a(toFullUrl(url))
                    .a(placeholder)
                    .d()
                    .a()
                    .a(new com.bumptech.glide.load.resource.bitmap.d[]{new RoundedCornersTransformation(context, 8)})
                    .a(imageView);
    }
    public void displaySourceCache(String url, ImageView imageView) {
        i.b(context)
                .a(toFullUrl(url))
                .k()
                .a(DiskCacheStrategy.SOURCE)
                .d()
                .a()
                .a(imageView);
    }

    public void displayLocalFile(String path, ImageView imageView) {
            i.b(context)
                    .a("file://" + path)
                    .a()
                    .d()
                    .a(imageView);
    }

    public void displayAvatar(String url, ImageView imageView) {
            i.b(context)
                    .a(toFullUrl(url))
                    .a(R.drawable.default_avatar)
                    .d()
                    .a()
                    .a(new com.bumptech.glide.load.resource.bitmap.d[]{new CircleTransformation(context)})
                    .a(imageView);
    }

    /**
     * Each call builds a new BlurTransformation and so creates a new RenderScript context.
     */
    public void displayBlur(String url, ImageView imageView) {
            i.b(context)
                    .a(toFullUrl(url))
                    .a(R.drawable.newloading)
                    .b(R.drawable.newloading)
                    .d()
                    .a(new f[]{new BlurTransformation(context)})
                    .a(imageView);
    }

    public void displayBannerCrop(String url, ImageView imageView) {
        // FIT_XY stays on imageView after this call.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            i.b(context)
                    .a(toFullUrl(url))
                    .a(R.drawable.banner_loading)
                    .b(R.drawable.banner_loading)
                    .d()
                    .a()
                    .a(new com.bumptech.glide.load.resource.bitmap.d[]{new RoundedCornersTransformation(context)})
                    .a(imageView);
    }



}
