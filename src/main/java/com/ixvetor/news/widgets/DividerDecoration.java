/*
 * Draws a solid horizontal bar under each RecyclerView child except the last, with a set
 * thickness, left and right insets and colour. getItemOffsets reserves that thickness below every
 * item, and onDrawOver paints into the gap after the children are drawn. Instances come only from
 * Builder, which turns dimension resource ids into pixel values before calling the private
 * constructor.
 */
package com.ixvetor.news.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Add divider
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Divider thickness in pixels, used both as the bottom offset of every item and as the bar's
     * height.
     */
    private int height;
    private int leftInset;
    private int rightInset;
    private Paint paint;

    private DividerDecoration(int height, int left, int right, int color) {
        this.height = height;
        this.leftInset = left;
        this.rightInset = right;
        this.paint = new Paint();
        this.paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every child, the last included, gets the extra bottom space, even though no bar is
        // painted under the last one.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // Stops one short of the child count so no bar is drawn below the final visible child;
        // with zero or one child nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);

            // The bar's top sits at the child's bottom edge, so it fills exactly the gap reserved
            // by getItemOffsets; insets shrink it from each side, e.g. a child spanning 0 to 1080
            // with 16 px insets gives a bar from 16 to 1064.
            int topPos = view.getBottom();
            int bottomPos = topPos + height;
            int leftPos = view.getLeft() + leftInset;
            int rightPos = view.getRight() - rightInset;

            c.save();
            c.drawRect(leftPos, topPos, rightPos, bottomPos, paint);
            c.restore();
        }
    }

    /**
     * Builder class for {@link DividerDecoration} objects.
     */
    public static class Builder {
        private Resources resources;
        private int height;
        private int leftInset;
        private int rightInset;
        private int color;

        public Builder(Context context) {
            resources = context.getResources();
            // Converting 1 in pixel units returns 1 unchanged, so the default divider is one pixel
            // thick.
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    1, context.getResources().getDisplayMetrics());
            leftInset = 0;
            rightInset = 0;
            color = Color.BLACK;
        }

        public DividerDecoration.Builder setHeight(@DimenRes int dimenRes) {
            this.height = resources.getDimensionPixelSize(dimenRes);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(height, leftInset, rightInset, color);
        }

        /**
         * Sets the horizontal insets of the divider.
         */
        public DividerDecoration.Builder setInsets(@DimenRes int dimenRes) {
            setLeftInset(dimenRes);
            setRightInset(dimenRes);
            return this;
        }

        public DividerDecoration.Builder setLeftInset(@DimenRes int dimenRes) {
            this.leftInset = resources.getDimensionPixelSize(dimenRes);
            return this;
        }

        public DividerDecoration.Builder setRightInset(@DimenRes int dimenRes) {
            this.rightInset = resources.getDimensionPixelSize(dimenRes);
            return this;
        }

        public DividerDecoration.Builder setColorResource(@ColorRes int colorRes) {
            // Resolves the colour resource through the Resources captured when the builder was
            // made, then stores it like a raw colour.
            setColor(resources.getColor(colorRes));
            return this;
        }

        public DividerDecoration.Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }
    }
}
