/*
 * Binds the login fragment's two edit fields and three clickable views from a source view, and
 * routes clicks on the forgot-password text, the registration text and the login button to the
 * fragment's single onClick. The constructor fills the fragment's fields and keeps its own
 * reference to each clickable view. unbind nulls the fragment's fields and then detaches each
 * listener through those saved references. A second unbind throws, because target is already null.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.AllClearEditText;

public class OldLoginFragment_ViewBinding implements Unbinder {
  private OldLoginFragment target;

  /**
   * Each of these three fields holds the same view as the matching fragment field, so unbind can
   * still reach it after the fragment's fields are nulled.
   */
  private View viewForgetPasswd;

  private View viewOneregi;

  private View viewLogin;

  @UiThread
  public OldLoginFragment_ViewBinding(final OldLoginFragment target, View source) {
    this.target = target;

    View view;
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'mEditAccount'", AllClearEditText.class);
    target.mEditPasswd = Utils.findRequiredViewAsType(source, R.id.edit_passwd, "field 'mEditPasswd'", AllClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_foget_passwd, "field 'mTvLoginFogetPasswd' and method 'onClick'");
    target.mTvLoginFogetPasswd = Utils.castView(view, R.id.tv_login_foget_passwd, "field 'mTvLoginFogetPasswd'", TextView.class);
    viewForgetPasswd = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oneregi, "field 'mTvOneregi' and method 'onClick'");
    target.mTvOneregi = Utils.castView(view, R.id.tv_oneregi, "field 'mTvOneregi'", TextView.class);
    viewOneregi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewLogin = view;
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
    OldLoginFragment target = this.target;
    // target doubles as the "still bound" flag, so this check turns a double unbind into an
    // explicit error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditAccount = null;
    target.mEditPasswd = null;
    target.mTvLoginFogetPasswd = null;
    target.mTvOneregi = null;
    target.mBtnLogin = null;

    // Listeners are removed through the saved views, since the fragment's references were already
    // cleared above.
    viewForgetPasswd.setOnClickListener(null);
    viewForgetPasswd = null;
    viewOneregi.setOnClickListener(null);
    viewOneregi = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
