package com.ixvetor.news.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.ui.base.BaseWebActivity_ViewBinding;

/**
 * Adds the rellayout binding on top of the base web activity's bindings. The superclass
 * constructor binds its views first. unbind clears this class's field before handing off to the
 * superclass, and throws if called twice.
 */
public class NewsDetailsActivity_ViewBinding extends BaseWebActivity_ViewBinding {
  private NewsDetailsActivity target;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rellayout, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;

    super.unbind();
  }
}
