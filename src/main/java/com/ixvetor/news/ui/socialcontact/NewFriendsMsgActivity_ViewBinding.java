/*
 * Fills NewFriendsMsgActivity's mList field from the layout, failing if the view is absent or is
 * not a ListView, and clears it again on unbind.
 */
package com.ixvetor.news.ui.socialcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.news.R;

public class NewFriendsMsgActivity_ViewBinding implements Unbinder {
  private NewFriendsMsgActivity target;

  @UiThread
  public NewFriendsMsgActivity_ViewBinding(NewFriendsMsgActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendsMsgActivity target = this.target;
    // Unbinding twice throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
