package com.ixvetor.news.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.PagerSlidingTabStrip;

/**
 * Connects a HomeFragment to its layout. The constructor looks up the pager, tab strip and menu
 * icon by id, failing if one is missing or has the wrong type, and routes icon clicks to onClick.
 * unbind reverses this and may be called only once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View ivMeunView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", PagerSlidingTabStrip.class);
    view = Utils.findRequiredView(source, R.id.iv_meun, "field 'ivMeun' and method 'onClick'");
    target.ivMeun = Utils.castView(view, R.id.iv_meun, "field 'ivMeun'", ImageView.class);
    ivMeunView = view;
    // The debouncing listener drops rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mIndicator = null;
    target.ivMeun = null;

    ivMeunView.setOnClickListener(null);
    ivMeunView = null;
  }
}
