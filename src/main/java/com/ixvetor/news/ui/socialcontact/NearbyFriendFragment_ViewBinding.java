/*
 * Binds NearbyFriendFragment's empty-state views and heart button on top of the base
 * pull-to-refresh bindings, and routes heart clicks to the fragment's onClick. The heart view is
 * kept in a field so unbind can detach its click listener afterwards.
 */
package com.ixvetor.news.ui.socialcontact;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment_ViewBinding;

public class NearbyFriendFragment_ViewBinding extends BasePullWithRecyclerFragment_ViewBinding {
  private NearbyFriendFragment target;

  private View heartView;

  @UiThread
  public NearbyFriendFragment_ViewBinding(final NearbyFriendFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvNoMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_message, "field 'tvNoMessage'", TextView.class);
    target.noMessage = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'noMessage'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_heart, "field 'ivHeart' and method 'onClick'");
    target.ivHeart = Utils.castView(view, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    heartView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap starts only one
    // search or one login screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NearbyFriendFragment target = this.target;
    // A second unbind call fails here because the first call already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoMessage = null;
    target.noMessage = null;
    target.ivHeart = null;

    // Detaching the listener drops its reference to the target fragment. super.unbind runs last so
    // the base class can clear its own bindings.
    heartView.setOnClickListener(null);
    heartView = null;

    super.unbind();
  }
}
