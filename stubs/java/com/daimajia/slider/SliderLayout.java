/*
 * Stands in for the image slider the app was built with (a fork of com.daimajia.slider whose API
 * differs from the published library, so no registry serves it). A ViewPager over a SliderAdapter
 * with a row of page dots at the chosen corner; once started, it turns to the next slide every
 * duration milliseconds while it is on screen, until stopped.
 */
package com.daimajia.slider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

public class SliderLayout extends RelativeLayout {

    /**
     * Where the page dots sit.
     */
    public enum PresetIndicators {
        Center_Bottom, Right_Bottom, Left_Bottom, Center_Top, Right_Top, Left_Top
    }

    private final ViewPager pager;
    private final LinearLayout dots;
    private SliderAdapter adapter;
    private long duration = 4000;
    private boolean cycling;

    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            if (cycling) {
                postDelayed(this, duration);
            }
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = dp(8);
        params.setMargins(margin, margin, margin, margin);
        addView(dots, params);
        setPresetIndicator(PresetIndicators.Center_Bottom);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public void setAdapter(SliderAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
    }

    public SliderAdapter getRealAdapter() {
        return adapter;
    }

    /**
     * The slide items the adapter shows, from the first page.
     */
    public void setData(List items) {
        adapter.setList(items);
        pager.setCurrentItem(0, false);
        dots.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
            params.leftMargin = dp(3);
            dots.addView(dot, params);
        }
        dots.setVisibility(adapter.getCount() > 1 ? VISIBLE : GONE);
        markDot(0);
    }

    public void setPresetIndicator(PresetIndicators indicator) {
        LayoutParams params = (LayoutParams) dots.getLayoutParams();
        for (int rule : new int[]{ALIGN_PARENT_TOP, ALIGN_PARENT_BOTTOM, ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL}) {
            params.removeRule(rule);
        }
        String name = indicator.name();
        params.addRule(name.endsWith("Top") ? ALIGN_PARENT_TOP : ALIGN_PARENT_BOTTOM);
        params.addRule(name.startsWith("Right") ? ALIGN_PARENT_RIGHT : name.startsWith("Left") ? ALIGN_PARENT_LEFT : CENTER_HORIZONTAL);
        dots.setLayoutParams(params);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void startAutoCycle() {
        stopAutoCycle();
        cycling = true;
        postDelayed(nextSlide, duration);
    }

    public void stopAutoCycle() {
        cycling = false;
        removeCallbacks(nextSlide);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            startAutoCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : Color.argb(128, 255, 255, 255));
            dots.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
