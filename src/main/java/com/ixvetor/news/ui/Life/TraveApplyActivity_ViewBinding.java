/*
 * Connects the views of a TraveApplyActivity to its fields: the name, phone and remark inputs are
 * looked up in a source view, and the submit button's clicks are forwarded to the activity's
 * onClick. unbind reverses this and may be called only once.
 */
package com.ixvetor.news.ui.Life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.AllClearEditText;

public class TraveApplyActivity_ViewBinding implements Unbinder {
  private TraveApplyActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View submitView;

  @UiThread
  public TraveApplyActivity_ViewBinding(final TraveApplyActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AllClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AllClearEditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", AllClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TraveApplyActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etRemark = null;

    // The listener is removed, so later clicks no longer reach the cleared activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
