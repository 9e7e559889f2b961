/*
 * Connects the fragment's PhotoView and PullBackLayout fields to its inflated layout and fails at
 * once if either id is missing or has another type; unbind clears both fields and throws if called
 * a second time.
 */
package com.ixvetor.news.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.PullBackLayout;

import uk.co.senab.photoview.PhotoView;

public class NewsPhotoFragment_ViewBinding implements Unbinder {
  private NewsPhotoFragment target;

  @UiThread
  public NewsPhotoFragment_ViewBinding(NewsPhotoFragment target, View source) {
    this.target = target;

    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
    target.mPullBackLayout = Utils.findRequiredViewAsType(source, R.id.pull_back_layout, "field 'mPullBackLayout'", PullBackLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
    target.mPullBackLayout = null;
  }
}
