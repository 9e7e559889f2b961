/*
 * Binds BindPhoneFragment's ten view fields by id from the root view; the required-view helpers
 * throw when an id is missing or has the wrong type. The zone selector, confirm and get-code views
 * each get a debouncing listener that passes the clicked view to target.onClick, which switches on
 * its id. Those three views are kept so unbind can remove their listeners. unbind nulls the target
 * first, so a second call throws, and then clears every field and listener.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.AllClearEditText;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  private BindPhoneFragment target;

  /**
   * This and the next two views are held only so unbind can detach their listeners.
   */
  private View selectZoneView;

  private View confirmView;

  private View verifyCodeView;

  @UiThread
  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.tvCurrentPhone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'tvCurrentPhone'", TextView.class);
    target.llCurrentPhone = Utils.findRequiredViewAsType(source, R.id.ll_current_phone, "field 'llCurrentPhone'", LinearLayout.class);
    target.tvInputReplacePhone = Utils.findRequiredViewAsType(source, R.id.tv_input_replace_phone, "field 'tvInputReplacePhone'", TextView.class);
    // The description names both the field and the click method, so a missing-view error says what
    // needed this view.
    view = Utils.findRequiredView(source, R.id.tv_select_zone, "field 'tvSelectZone' and method 'onClick'");
    target.tvSelectZone = Utils.castView(view, R.id.tv_select_zone, "field 'tvSelectZone'", TextView.class);
    selectZoneView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view itself, so onClick's switch on getId picks the zone branch.
        target.onClick(clicked);
      }
    });
    target.etInputNumber = Utils.findRequiredViewAsType(source, R.id.et_input_number, "field 'etInputNumber'", AllClearEditText.class);
    target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'etInputPwd'", AllClearEditText.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", AllClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_corfim, "field 'tvCorfim' and method 'onClick'");
    target.tvCorfim = Utils.castView(view, R.id.tv_corfim, "field 'tvCorfim'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    verifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the fragment holds no view references after unbind.
    target.tvCurrentPhone = null;
    target.llCurrentPhone = null;
    target.tvInputReplacePhone = null;
    target.tvSelectZone = null;
    target.etInputNumber = null;
    target.etInputPwd = null;
    target.llPwd = null;
    target.etInputCode = null;
    target.tvCorfim = null;
    target.tvGetVerifyCode = null;

    selectZoneView.setOnClickListener(null);
    selectZoneView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
  }
}
