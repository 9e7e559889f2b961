/*
 * Wires AboutVersionFragment's three view fields to the views with matching ids in the root view,
 * and forwards clicks on the check-update button to onViewClicked through a debouncing listener.
 * unbind undoes this by clearing the fields and the listener; it can run once only.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;

public class AboutVersionFragment_ViewBinding implements Unbinder {
  private AboutVersionFragment target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View checkUpdateView;

  @UiThread
  public AboutVersionFragment_ViewBinding(final AboutVersionFragment target, View source) {
    this.target = target;

    View view;
    target.ivTwoDimensionalCode = Utils.findRequiredViewAsType(source, R.id.iv_two_dimensional_code, "field 'ivTwoDimensionalCode'", ImageView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_update, "field 'btnCheckUpdate' and method 'onViewClicked'");
    target.btnCheckUpdate = Utils.castView(view, R.id.btn_check_update, "field 'btnCheckUpdate'", Button.class);
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutVersionFragment target = this.target;
    // target is nulled before anything else, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTwoDimensionalCode = null;
    target.versionName = null;
    target.btnCheckUpdate = null;

    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
  }
}
