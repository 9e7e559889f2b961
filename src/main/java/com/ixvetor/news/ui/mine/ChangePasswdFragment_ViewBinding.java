/*
 * Attaches ChangePasswdFragment to the views in a layout. The constructor looks up the three
 * password inputs and the submit button in source, stores them in the fragment's fields, and
 * routes the button's clicks to the fragment's onClick. unbind reverses this and may run only once
 * per binding, because a second call throws.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.AllClearEditText;

public class ChangePasswdFragment_ViewBinding implements Unbinder {
  private ChangePasswdFragment target;

  /**
   * Kept so that unbind can still remove the click listener from the same button after the
   * fragment's field has been nulled.
   */
  private View submitView;

  @UiThread
  public ChangePasswdFragment_ViewBinding(final ChangePasswdFragment target, View source) {
    this.target = target;

    target.etOldPasswd = Utils.findRequiredViewAsType(source, R.id.et_old_passwd, "field 'etOldPasswd'", AllClearEditText.class);
    target.etNewPasswd = Utils.findRequiredViewAsType(source, R.id.et_new_passwd, "field 'etNewPasswd'", AllClearEditText.class);
    target.etConfirmPasswd = Utils.findRequiredViewAsType(source, R.id.et_confirm_passwd, "field 'etConfirmPasswd'", AllClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // Clicks pass through DebouncingOnClickListener, which drops a second click that arrives
    // before the first has been handled on the main thread.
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
    ChangePasswdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPasswd = null;
    target.etNewPasswd = null;
    target.etConfirmPasswd = null;
    target.btnSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
