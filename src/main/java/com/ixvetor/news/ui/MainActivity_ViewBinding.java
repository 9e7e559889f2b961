/*
 * ButterKnife binding for MainActivity. The constructor finds the drawer layout, the drawer menu
 * view and the full-screen frame by id, throwing if any is absent, and assigns them to the
 * activity's fields. unbind nulls those fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.ixvetor.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.news.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    // mView is bound as a plain View, so no type is checked for it.
    target.mView = Utils.findRequiredView(source, R.id.drawerlayout_menu, "field 'mView'");
    target.mFullScreen = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'mFullScreen'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mView = null;
    target.mFullScreen = null;
  }
}
