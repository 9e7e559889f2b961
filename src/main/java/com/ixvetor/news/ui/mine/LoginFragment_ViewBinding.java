/*
 * Binds the login fragment's views and clicks with ButterKnife. The constructor looks up each
 * required view by id in the inflated source, casts it and stores it in the fragment's field. For
 * each clickable view it also attaches a debouncing listener that forwards to the fragment's
 * single onClick(View). Each clickable view is also kept in a private field here so unbind can
 * detach its listener. The constructor needs the layout already inflated, and unbind must be
 * called only once, because a second call throws.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.AllClearEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and cleared first in unbind, which uses
   * its null state to detect a repeated unbind.
   */
  private LoginFragment target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. imageHuarenView is
   * the one with no matching field on the fragment.
   */
  private View llCountryCodeView;
  private View btnLoginView;
  private View btnSeiipView;
  private View tvAccountLoginView;
  private View tvLoginFogetPasswdView;
  private View imageQqView;
  private View imageWechatView;
  private View imageSinaView;
  private View imageTwitterView;
  private View imageFacebookView;
  private View imageHuarenView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent from the layout or the view has another type. A layout change that drops or retypes
    // one of these ids therefore fails at bind time rather than later.
    target.mTvSelectCountry = Utils.findRequiredViewAsType(source, R.id.tv_select_country, "field 'mTvSelectCountry'", TextView.class);
    // Clickable views are found untyped first, so the same reference can be cast into the fragment
    // field and also stored here for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_country_code, "field 'mLlCountryCode' and method 'onClick'");
    target.mLlCountryCode = Utils.castView(view, R.id.ll_country_code, "field 'mLlCountryCode'", LinearLayout.class);
    llCountryCodeView = view;
    // Every listener forwards to the fragment's one onClick, which must tell the views apart by
    // id. The debouncing base class suppresses a further click that arrives before the current one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvRegionCode = Utils.findRequiredViewAsType(source, R.id.tv_region_code, "field 'mTvRegionCode'", TextView.class);
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'mEditAccount'", AllClearEditText.class);
    target.mEditPasswd = Utils.findRequiredViewAsType(source, R.id.edit_passwd, "field 'mEditPasswd'", AllClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_seiip, "field 'mBtnSeiip' and method 'onClick'");
    target.mBtnSeiip = Utils.castView(view, R.id.btn_seiip, "field 'mBtnSeiip'", Button.class);
    btnSeiipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_login, "field 'mTvAccountLogin' and method 'onClick'");
    target.mTvAccountLogin = Utils.castView(view, R.id.tv_account_login, "field 'mTvAccountLogin'", TextView.class);
    tvAccountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_foget_passwd, "field 'mTvLoginFogetPasswd' and method 'onClick'");
    target.mTvLoginFogetPasswd = Utils.castView(view, R.id.tv_login_foget_passwd, "field 'mTvLoginFogetPasswd'", TextView.class);
    tvLoginFogetPasswdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'mTextView12'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_qq, "field 'mImageQq' and method 'onClick'");
    target.mImageQq = Utils.castView(view, R.id.image_qq, "field 'mImageQq'", ImageView.class);
    imageQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_wechat, "field 'mImageWechat' and method 'onClick'");
    target.mImageWechat = Utils.castView(view, R.id.image_wechat, "field 'mImageWechat'", ImageView.class);
    imageWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_sina, "field 'mImageSina' and method 'onClick'");
    target.mImageSina = Utils.castView(view, R.id.image_sina, "field 'mImageSina'", ImageView.class);
    imageSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_twitter, "field 'mImageTwitter' and method 'onClick'");
    target.mImageTwitter = Utils.castView(view, R.id.image_twitter, "field 'mImageTwitter'", ImageView.class);
    imageTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_facebook, "field 'mImageFacebook' and method 'onClick'");
    target.mImageFacebook = Utils.castView(view, R.id.image_facebook, "field 'mImageFacebook'", ImageView.class);
    imageFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are only assigned, and no reference is kept here.
    target.mOauthLoginContent = Utils.findRequiredViewAsType(source, R.id.oauth_login_content, "field 'mOauthLoginContent'", LinearLayout.class);
    target.mOauthLoginSlidingDrawer = Utils.findRequiredViewAsType(source, R.id.oauth_login_sliding_drawer, "field 'mOauthLoginSlidingDrawer'", LinearLayout.class);
    // This view is looked up only for its click handler. The fragment gets no field for it, so its
    // error text mentions just the method, and this binding holds the only reference used to
    // detach it.
    view = Utils.findRequiredView(source, R.id.image_huaren, "method 'onClick'");
    imageHuarenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the fragment's view fields so it stops holding the destroyed views. Then removes each
   * listener so those views no longer reference this binding or the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelectCountry = null;
    target.mLlCountryCode = null;
    target.mTvRegionCode = null;
    target.mEditAccount = null;
    target.mEditPasswd = null;
    target.mBtnLogin = null;
    target.mBtnSeiip = null;
    target.mTvAccountLogin = null;
    target.mTvLoginFogetPasswd = null;
    target.mTextView12 = null;
    target.mImageQq = null;
    target.mImageWechat = null;
    target.mImageSina = null;
    target.mImageTwitter = null;
    target.mImageFacebook = null;
    target.mOauthLoginContent = null;
    target.mOauthLoginSlidingDrawer = null;

    // Listener removal uses the views stored here, because the fragment's fields have already been
    // nulled above.
    llCountryCodeView.setOnClickListener(null);
    llCountryCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnSeiipView.setOnClickListener(null);
    btnSeiipView = null;
    tvAccountLoginView.setOnClickListener(null);
    tvAccountLoginView = null;
    tvLoginFogetPasswdView.setOnClickListener(null);
    tvLoginFogetPasswdView = null;
    imageQqView.setOnClickListener(null);
    imageQqView = null;
    imageWechatView.setOnClickListener(null);
    imageWechatView = null;
    imageSinaView.setOnClickListener(null);
    imageSinaView = null;
    imageTwitterView.setOnClickListener(null);
    imageTwitterView = null;
    imageFacebookView.setOnClickListener(null);
    imageFacebookView = null;
    imageHuarenView.setOnClickListener(null);
    imageHuarenView = null;
  }
}
