/*
 * ButterKnife binding for MainFragment. The constructor finds the tab layout, the tip image and
 * the relative layout by id, checks their types, throws if any is absent, and assigns them to the
 * fragment's fields. unbind clears them and the target reference.
 */
package com.ixvetor.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.TabLayout;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mImgSnsinfoTip = Utils.findRequiredViewAsType(source, R.id.sns_info_tip, "field 'mImgSnsinfoTip'", ImageView.class);
    target.mRelLife = Utils.findRequiredViewAsType(source, R.id.rel_life, "field 'mRelLife'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the null check above and throw instead
    // of running twice.
    this.target = null;

    target.mTabLayout = null;
    target.mImgSnsinfoTip = null;
    target.mRelLife = null;
  }
}
