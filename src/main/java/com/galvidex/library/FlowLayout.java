/*
 * Arranges child views left to right, starting a new row when a child no longer fits the padded
 * width, and can cap how many rows are filled. onMeasure rebuilds the list of Line rows from
 * scratch on each pass, measuring every child and placing it into a row. onLayout then walks that
 * list top to bottom and has each Line position its own views, so layout is only correct after a
 * measure pass. The inner Line class reads the outer showNum and lines fields when deciding fit.
 * An optional callback is fired from onMeasure once the child count reaches a size the caller
 * sets.
 */
package com.galvidex.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Rows built by the latest onMeasure; onLayout reads them as they are and does not measure
     * again.
     */
    private List<Line> lines = new ArrayList<>();

    private float widthSpace;
    private float heightSpace;
    private Line currentLine;
    private int availableWidth;
    /**
     * Row cap read from the show_num attribute, default 1; onMeasure and Line.canFit both check
     * it.
     */
    private int showNum = 1;
    /**
     * When above 0, onMeasure sizes the height for this many rows; it starts at 0 and only
     * onMeasure reads it.
     */
    private int maxLines = 0;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        widthSpace = a.getDimension(R.styleable.FlowLayout_width_space,
                dp2px(context, 5));
        heightSpace = a.getDimension(R.styleable.FlowLayout_height_space,
                dp2px(context, 5));
        showNum = a.getInt(R.styleable.FlowLayout_show_num,
                1);
        a.recycle();

    }

    public int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 5dp at density 2.75 gives 13.75 + 0.5 = 14.25, truncated to
        // 14.
        return (int) (dp * density + 0.5f);
    }

    public List<Line> getmLines() {
        return lines;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int curL = getPaddingLeft();
        int curT = getPaddingTop();

        for (int i = 0; i < lines.size(); i++) {
            Line l1 = lines.get(i);
            // Line.layoutViews takes the top first and the left second.
            l1.layoutViews(curT, curL);
            curT += l1.getLineHeight();
            if (i != lines.size() - 1) {
                // Gaps go only between rows; adding the float to the int truncates, so a 13.7px
                // gap moves the top by 13.
                curT += heightSpace;
            }
        }

    }


    /**
     * showNum==-1时全部显示
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Cleared first because rows are rebuilt on every pass; keeping old rows would place
        // children twice.
        lines.clear();
        currentLine = null;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // The size is taken whatever the spec mode is, so an UNSPECIFIED spec of 0 leaves a
        // negative available width.
        availableWidth = widthSize - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (currentLine == null) {
                currentLine = new Line(availableWidth, widthSpace);
                currentLine.addView(child);
                lines.add(currentLine);
            } else {
                if (currentLine.canFit(child)) {
                    currentLine.addView(child);
                } else {
                    // Once the row count equals showNum, a child that fails canFit is skipped: it
                    // joins no Line, so onLayout never positions it. With showNum -1 the count
                    // never equals it, so a new row is always opened.
                    if (lines.size() != showNum) {
                        currentLine = new Line(availableWidth, widthSpace);
                        currentLine.addView(child);
                        lines.add(currentLine);
                    } else {
                        //当前行宽度已经不能容纳下子view了
                    }

                }
            }
        }

        int sumHeight = getPaddingTop() + getPaddingBottom();
        int retHeight;
        if (maxLines > 0) {
            if (lines.size() >= maxLines) {
                for (int i = 0; i < maxLines; i++) {
                    Line line = lines.get(i);
                    sumHeight += line.getLineHeight();
                }
            } else {
                for (int i = 0; i < lines.size(); i++) {
                    Line line = lines.get(i);
                    sumHeight += line.getLineHeight();
                }
            }
            // The gap count is maxLines - 1 even when fewer rows exist, e.g. maxLines 3 with 2
            // rows still adds two gaps.
            retHeight = (int) (sumHeight + (maxLines - 1) * heightSpace);
        } else {
            for (int i = 0; i < lines.size(); i++) {
                Line line = lines.get(i);
                sumHeight += line.getLineHeight();
            }
            retHeight = (int) (sumHeight + Math.max(0, lines.size() - 1) * heightSpace);
        }
        // Width is always the spec size, and the height spec is not consulted, so the parent's
        // height limit is not applied here.
        setMeasuredDimension(widthSize, retHeight);

        //简单的回调
        if (tagSize != 0 && getChildCount() == tagSize) {
            // Runs on every measure pass where the child count equals tagSize, so the callback can
            // fire more than once.
            if (callback != null)
                callback.onLayoutFinished();
        }
    }

    private int tagSize;

    public void setTagSize(int size) {
        this.tagSize = size;
    }

    /**
     * One row: tracks its views, their summed width including spacing, and the tallest height,
     * which becomes the row's height.
     */
    public class Line {

        private List<View> views = new ArrayList<>();

        private int lineWidth;
        private int lineHeight;

        private int maxWidth;
        private float spacing;

        public Line(int maxWidth, float spacing) {
            this.maxWidth = maxWidth;
            this.spacing = spacing;
        }

        public int getLineHeight() {
            return lineHeight;
        }

        public void layoutViews(int t, int l) {
            int curL = l;
            for (View view : views) {
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                int widthMS = MeasureSpec.makeMeasureSpec(width + 0, MeasureSpec.EXACTLY);
                int heightMS = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                // Each child is re-measured at exactly its current measured size before it is
                // placed.
                view.measure(widthMS, heightMS);
                int finalWidth = view.getMeasuredWidth();
                // Children are top-aligned at t; a child shorter than lineHeight is not stretched
                // or centred.
                view.layout(curL, t, curL + finalWidth, t + height);
                curL += finalWidth;
                curL += spacing;
            }
        }

        public void addView(View view) {
            int vWidth = view.getMeasuredWidth();
            int vHeight = view.getMeasuredHeight();

            if (views.size() == 0) {
                if (vWidth > maxWidth) {
                    // A first child wider than the row clamps lineWidth to maxWidth, which leaves
                    // no room for a second child whenever canFit checks width.
                    lineWidth = maxWidth;
                    lineHeight = vHeight;
                } else {
                    lineWidth = vWidth;
                    lineHeight = vHeight;
                }
            } else {
                // The compound assignment casts the float sum back to int: 100 + 50 + 10.5 gives
                // 160.
                lineWidth += vWidth + spacing;
                lineHeight = vHeight > lineHeight ? vHeight : lineHeight;
            }

            views.add(view);
        }

        public boolean canFit(View view) {
            if (views.size() != 0) {
                if (showNum == -1) {
                    if (view.getMeasuredWidth() > maxWidth - lineWidth - spacing) {
                        return false;
                    }
                } else {
                    // With a cap other than -1, once lines.size() exceeds showNum every child is
                    // accepted without a width check; e.g. showNum 0 leaves one row after the
                    // first child, so all later children join it.
                    if (lines.size() > showNum) {
                        return true;
                    } else {
                        // Fits when width <= maxWidth - lineWidth - spacing: 300 - 200 - 10 leaves
                        // 90, so a 90px child fits and a 91px child does not.
                        if (view.getMeasuredWidth() > maxWidth - lineWidth - spacing) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
    }

    private Callback callback;

    public interface Callback {
        void onLayoutFinished();
    }

    public void setmFlowCallBackLinstening(Callback c) {
        this.callback = c;
    }
}
