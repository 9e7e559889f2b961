package com.ixvetor.plugin.sns.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Pages through the views of an Adapter by swiping sideways, and tells a FlowIndicator which
 * page shows.
 */
public class ViewFlow extends ViewPager {

    private Adapter adapter;
    private ViewFlowIndicator indicator;

    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows one page per item of adapter, each the adapter's view of it. */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        super.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ViewFlow.this.adapter.getCount();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = ViewFlow.this.adapter.getView(position, null, container);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        if (indicator != null) {
            indicator.onSwitched(null, getCurrentItem());
        }
    }

    public void setFlowIndicator(ViewFlowIndicator flowIndicator) {
        indicator = flowIndicator;
        indicator.setViewFlow(this);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onSwitched(findViewWithTag(position), position);
            }
        });
    }

    /** The number of pages. */
    public int getViewsCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (indicator != null) {
            indicator.onScrolled(h, v, oldh, oldv);
        }
    }

    /** Told when another page shows. */
    public interface FlowListener {
        void onSwitched(View view, int position);
    }
}
