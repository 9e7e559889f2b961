/*
 * Binds eight views of the find-password fragment and sends debounced clicks on the country row,
 * the get-code label and the submit button to the fragment's single onClick, which switches on the
 * view id. Each view that is both a field and a click target is found once and cast to the field's
 * type. It is also kept in a private field so unbind can remove its listener. unbind nulls every
 * field and listener and throws on a second call.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.AllClearEditText;

public class FindPwdFragment_ViewBinding implements Unbinder {
  private FindPwdFragment target;

  /**
   * One holder per clickable view; each is cleared in unbind after its listener is removed.
   */
  private View viewCountryCode;

  private View viewFindGetCode;

  private View viewFind;

  @UiThread
  public FindPwdFragment_ViewBinding(final FindPwdFragment target, View source) {
    this.target = target;

    View view;
    target.mTvSelectCountry = Utils.findRequiredViewAsType(source, R.id.tv_select_country, "field 'mTvSelectCountry'", TextView.class);
    // The description names both the field and the method, so the error for a missing view says
    // which bindings need it.
    view = Utils.findRequiredView(source, R.id.ll_country_code, "field 'mLlCountryCode' and method 'onClick'");
    // castView checks the found view against the field's declared type before assigning it.
    target.mLlCountryCode = Utils.castView(view, R.id.ll_country_code, "field 'mLlCountryCode'", LinearLayout.class);
    viewCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on because onClick tells the three targets apart by id.
        target.onClick(clickedView);
      }
    });
    target.mTvRegionCode = Utils.findRequiredViewAsType(source, R.id.tv_region_code, "field 'mTvRegionCode'", TextView.class);
    target.mEditFindAccount = Utils.findRequiredViewAsType(source, R.id.edit_find_account, "field 'mEditFindAccount'", AllClearEditText.class);
    target.mEditFindCode = Utils.findRequiredViewAsType(source, R.id.edit_find_code, "field 'mEditFindCode'", AllClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_find_get_code, "field 'mTvFindGetCode' and method 'onClick'");
    target.mTvFindGetCode = Utils.castView(view, R.id.tv_find_get_code, "field 'mTvFindGetCode'", TextView.class);
    viewFindGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mEditFindPasswd = Utils.findRequiredViewAsType(source, R.id.edit_find_passwd, "field 'mEditFindPasswd'", AllClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_find, "field 'mBtnFind' and method 'onClick'");
    target.mBtnFind = Utils.castView(view, R.id.btn_find, "field 'mBtnFind'", Button.class);
    viewFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail the check above.
    this.target = null;

    target.mTvSelectCountry = null;
    target.mLlCountryCode = null;
    target.mTvRegionCode = null;
    target.mEditFindAccount = null;
    target.mEditFindCode = null;
    target.mTvFindGetCode = null;
    target.mEditFindPasswd = null;
    target.mBtnFind = null;

    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewFindGetCode.setOnClickListener(null);
    viewFindGetCode = null;
    viewFind.setOnClickListener(null);
    viewFind = null;
  }
}
