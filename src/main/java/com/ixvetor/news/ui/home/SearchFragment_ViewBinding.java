/*
 * Connects SearchFragment's annotated view fields to views in its inflated layout and routes
 * clicks on the scan and cancel views to onViewClicked. unbind undoes every link, and after that
 * the fragment's view fields are null.
 */
package com.ixvetor.news.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.libs.base.ui.PullView;
import com.ixvetor.news.R;
import com.ixvetor.news.widgets.AllClearEditText;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private SearchFragment target;

  /**
   * Kept so that unbind can detach the click listeners it set.
   */
  private View ivScanView;
  private View tvCancleView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.actionBarBack = Utils.findRequiredViewAsType(source, R.id.action_bar_back, "field 'actionBarBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AllClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    // The debouncing listener ignores a click that comes too soon after an earlier one, so a
    // double tap cannot request permission twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onViewClicked'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPullView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mPullView'", PullView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.llBottomHistory = Utils.findRequiredViewAsType(source, R.id.ll_bottom_history, "field 'llBottomHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Null fields let the fragment's null checks see that its views are gone.
    target.actionBarBack = null;
    target.etSearch = null;
    target.ivScan = null;
    target.tv_cancle = null;
    target.mPullView = null;
    target.rvHistory = null;
    target.llBottomHistory = null;

    // Clearing the listeners drops the views' references back to the fragment.
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;

  }
}
