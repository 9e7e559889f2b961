/*
 * Connects ImpowerFragment's two TextView fields to the views with ids tv_facebook and tv_twitter,
 * and sends clicks on both to its onClick. The constructor looks up each view and fails if it is
 * missing or not a TextView. It keeps each view so unbind can detach its click listener later.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;

public class ImpowerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; this is how a second unbind is detected.
   */
  private ImpowerFragment target;

  private View viewTvFacebook;

  private View viewTvTwitter;

  @UiThread
  public ImpowerFragment_ViewBinding(final ImpowerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_facebook, "field 'mTvFacebook' and method 'onClick'");
    target.mTvFacebook = Utils.castView(view, R.id.tv_facebook, "field 'mTvFacebook'", TextView.class);
    viewTvFacebook = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding to onClick, so
    // a burst of taps does not start several toggles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_twitter, "field 'mTvTwitter' and method 'onClick'");
    target.mTvTwitter = Utils.castView(view, R.id.tv_twitter, "field 'mTvTwitter'", TextView.class);
    viewTvTwitter = view;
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
    ImpowerFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFacebook = null;
    target.mTvTwitter = null;

    // Clearing the listeners means the views no longer reach the fragment through the click
    // callbacks.
    viewTvFacebook.setOnClickListener(null);
    viewTvFacebook = null;
    viewTvTwitter.setOnClickListener(null);
    viewTvTwitter = null;
  }
}
