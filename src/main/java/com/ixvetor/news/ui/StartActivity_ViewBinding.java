/*
 * Binds StartActivity's views and click handlers for ButterKnife. The constructor looks up each
 * required view in the source view, stores it in the activity's fields, and wires the splash image
 * to onAdClick and the skip button to onClick. unbind reverses this, nulling the fields and the
 * listeners.
 */
package com.ixvetor.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View splashView;
  private View skipView;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    View splashImageView;
    View skipButtonView;
    splashImageView = Utils.findRequiredView(source, R.id.splash_image, "field 'mSplashImage' and method 'onAdClick'");
    target.mSplashImage = Utils.castView(splashImageView, R.id.splash_image, "field 'mSplashImage'", ImageView.class);
    splashView = splashImageView;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap gives one onAdClick.
    splashImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAdClick();
      }
    });
    skipButtonView = Utils.findRequiredView(source, R.id.skip_button, "field 'mSkipButton' and method 'onClick'");
    target.mSkipButton = Utils.castView(skipButtonView, R.id.skip_button, "field 'mSkipButton'", TextView.class);
    skipView = skipButtonView;
    skipButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mWvAd = Utils.findRequiredViewAsType(source, R.id.wv_ad, "field 'mWvAd'", WebView.class);
    target.mAppStartView = Utils.findRequiredViewAsType(source, R.id.app_start_view, "field 'mAppStartView'", FrameLayout.class);
    target.mTvAd = Utils.findRequiredViewAsType(source, R.id.tv_splash_ad, "field 'mTvAd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashImage = null;
    target.mSkipButton = null;
    target.mWvAd = null;
    target.mAppStartView = null;
    target.mTvAd = null;

    // Detaching the listeners drops their references to the activity.
    splashView.setOnClickListener(null);
    splashView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
