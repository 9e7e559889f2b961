/*
 * A text span that draws an emoji from a drawable resource, loaded on first request and sized to
 * the width and height given.
 */
package com.ixvetor.plugin.sns.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public class EmojiconSpan extends DynamicDrawableSpan {
    private Drawable mDrawable;
    private Context mContext;
    private int mResourceId, widget, height;

    /**
     * Leaves the context null, so getDrawable cannot load anything and returns null.
     */
    public EmojiconSpan() {

    }

    public EmojiconSpan(Context context, int resourceId, int width, int h) {
        this.mContext = context;
        this.mResourceId = resourceId;
        this.widget = width;
        this.height = h;
    }


    @Override
    public Drawable getDrawable() {
        // Loads once and caches the result, with bounds from (0,0) to (widget, height); 48 and 48
        // give a 48x48 square. If loading throws, the exception is dropped and null is returned,
        // so the next call tries again.
        if (mDrawable == null) {
            try {
                mDrawable = mContext.getResources().getDrawable(this.mResourceId);
                mDrawable.setBounds(0, 0, widget, height);
            } catch (Exception e) {
            }
        }
        return mDrawable;
    }


}
