/*
 * Wraps Glide requests that load images into ImageViews or hand them to callbacks, with each
 * display method choosing its placeholder, error drawable, disk cache strategy and transformation.
 * Most methods complete relative URLs through toFullUrl using the shared static urlPrefix. Others
 * pass the string as given, and the file methods prepend a file scheme. The circle, rounded and
 * blur variants attach this package's transformations, while displayWithListener and displayBitmap
 * report back through the nested interfaces.
 */
package com.ixvetor.libs.utils.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.lib.cooby.R;

public class ImageLoader {
    /**
     * Used for every Glide.with call and to supply the package name in resourceUri.
     */
    private Context context;
    /**
     * Static, so a value set through any instance changes toFullUrl for all of them.
     */
    public static String urlPrefix = "";

    public ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Draws at the intrinsic size; opaque drawables get RGB_565 (2 bytes per pixel), others
     * ARGB_8888 (4 bytes). Intrinsic width and height must be positive, since createBitmap rejects
     * zero or negative sizes.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    /**
     * Builds an android.resource URI from the package name and numeric id, which Glide loads like
     * any other URI.
     */
    public Uri resourceUri(int resId) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }

    public String toFullUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.contains("http://") && !url.contains("https://")) {
            url = urlPrefix + url;
        }
        return url;
    }

    /**
     * Loads a drawable resource through its resource URI and shows it as a circle, with no
     * placeholder.
     */
    public void displayCircleResource(int res, ImageView imageView) {
            Glide.with(context)
                    .load(resourceUri(res))
                    .centerCrop()
                    .transform(new BitmapTransformation[]{new CircleTransformation(context)})
                    .into(imageView);
    }

    public void displayCircle(String url, int placeholder, ImageView imageView) {
            Glide.with(context)
                    .load(toFullUrl(url))
                    .placeholder(placeholder)
                    .centerCrop()
                    .crossFade()
                    .transform(new BitmapTransformation[]{new CircleTransformation(context)})
                    .into(imageView);
    }

    /**
     * ALL stores both the downloaded source and the transformed result on disk; newloading serves
     * as both placeholder and error image.
     */
    public void displayWithCache(String url, ImageView imageView) {
            Glide.with(context)
                    .load(toFullUrl(url))
                    .placeholder(R.drawable.newloading)
                    .error(R.drawable.newloading)
                    .centerCrop()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
    }

    public void displayWithPlaceholder(String url, ImageView imageView, int placeholder) {
            Glide.with(context)
                    .load(toFullUrl(url))
                    .placeholder(placeholder)
                    .centerCrop()
                    .crossFade()
                    .into(imageView);
    }

    /**
     * The url is passed as given, without toFullUrl.
     */
    public void displayWithListener(String url, ImageView imageView, ImageLoadListener listener) {
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    // Returning false lets Glide go on to deliver the resource to the target
                    // below; the listener runs first, so onSuccess comes before onBitmapReady.
                    @Override
                    public boolean onResourceReady(
                            GlideDrawable resource,
                            String model,
                            Target<GlideDrawable> target,
                            boolean isFromMemoryCache,
                            boolean isFirstResource) {
                        listener.onSuccess();
                        return false;
                    }

                    // Returning false keeps Glide's own failure handling; no error drawable is set
                    // for this request.
                    @Override
                    public boolean onException(Exception e, String model,
                                       Target<GlideDrawable> target, boolean isFirstResource) {
                        listener.onFailure();
                        return false;
                    }
                })
                .into(new ImageViewTarget<GlideDrawable>(imageView) {
                    // Shows the drawable, then converts it to a fresh bitmap for the listener on
                    // every delivery.
                    @Override
                    protected void setResource(GlideDrawable resource) {
                        imageView.setImageDrawable(resource);
                        listener.onBitmapReady(drawableToBitmap(resource));
                    }
                });

    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * On success, onSuccess runs before onBitmapReady; on a load exception, only onFailure runs.
     */
    public interface ImageLoadListener {
        void onSuccess();

        void onBitmapReady(Bitmap bitmap);

        void onFailure();
    }

    /**
     * The no-argument SimpleTarget requests the image at its original size. The raw type makes
     * onResourceReady take Object, and the cast holds because asBitmap makes the resource a
     * Bitmap.
     */
    public void displayBitmap(String url, final BitmapCallback callback) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget() {
                    public void handleResource(Bitmap resource,
                                    GlideAnimation<? super Bitmap> glideAnimation) {
                        callback.onBitmapLoaded(resource);
                    }

                    @Override
                    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                        handleResource((Bitmap) resource, glideAnimation);
                    }
                });


    }

    /**
     * The url is used as given; banner_loading covers both loading and failure.
     */
    public void displayBanner(String url, ImageView imageView) {
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.banner_loading)
                    .centerCrop()
                    .error(R.drawable.banner_loading)
                    .into(imageView);
    }

    public void displayFileWithPlaceholder(String path, ImageView imageView, int placeholder) {
            Glide.with(context)
                    .load("file://" + path)
                    .placeholder(placeholder)
                    .centerCrop()
                    .into(imageView);
    }

    /**
     * No placeholder is set; ic_user_bg appears only on failure, and the url is not prefixed.
     */
    public void displayUserBackground(String url, ImageView imageView) {
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .error(R.drawable.ic_user_bg)
                    .into(imageView);
    }

    /**
     * FIT_XY is applied to the view before loading; the 8 dp corner radius is twice the default
     * used by RoundedCornersTransformation.
     */
    public void displayRounded(String url, ImageView imageView, int placeholder) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context)
                    .load(toFullUrl(url))
                    .placeholder(placeholder)
                    .centerCrop()
                    .crossFade()
                    .transform(new BitmapTransformation[]{new RoundedCornersTransformation(context, 8)})
                    .into(imageView);
    }
    /**
     * asGif decodes only GIF data, and SOURCE keeps just the original bytes on disk, not the
     * resized result.
     */
    public void displaySourceCache(String url, ImageView imageView) {
        Glide.with(context)
                .load(toFullUrl(url))
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .crossFade()
                .into(imageView);
    }

    public void displayLocalFile(String path, ImageView imageView) {
            Glide.with(context)
                    .load("file://" + path)
                    .crossFade()
                    .centerCrop()
                    .into(imageView);
    }

    /**
     * default_avatar is only the placeholder; no error drawable is set.
     */
    public void displayAvatar(String url, ImageView imageView) {
            Glide.with(context)
                    .load(toFullUrl(url))
                    .placeholder(R.drawable.default_avatar)
                    .centerCrop()
                    .crossFade()
                    .transform(new BitmapTransformation[]{new CircleTransformation(context)})
                    .into(imageView);
    }

    /**
     * Each call builds a new BlurTransformation; they share one RenderScript context.
     */
    public void displayBlur(String url, ImageView imageView) {
            Glide.with(context)
                    .load(toFullUrl(url))
                    .placeholder(R.drawable.newloading)
                    .error(R.drawable.newloading)
                    .centerCrop()
                    .bitmapTransform(new Transformation[]{new BlurTransformation(context)})
                    .into(imageView);
    }

    /**
     * Like displayRounded, but with the default 4 dp radius and banner_loading as both placeholder
     * and error image.
     */
    public void displayBannerCrop(String url, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context)
                    .load(toFullUrl(url))
                    .placeholder(R.drawable.banner_loading)
                    .error(R.drawable.banner_loading)
                    .centerCrop()
                    .crossFade()
                    .transform(new BitmapTransformation[]{new RoundedCornersTransformation(context)})
                    .into(imageView);
    }



}
