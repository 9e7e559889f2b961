/*
 * Extends the base binding: super binds the base views first, then the search row is bound to
 * mLinSearch and its debounced clicks go to onViewClicked. unbind clears this class's field and
 * listener before calling super.unbind, and throws on a second call.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment_ViewBinding;

public class AddFriendFragment_ViewBinding extends BasePullWithRecyclerFragment_ViewBinding {
  private AddFriendFragment target;

  private View searchView;

  @UiThread
  public AddFriendFragment_ViewBinding(final AddFriendFragment target, View source) {
    // Base-class bindings are made before this class adds its own.
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lin_search, "field 'mLinSearch' and method 'onViewClicked'");
    target.mLinSearch = Utils.castView(view, R.id.lin_search, "field 'mLinSearch'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinSearch = null;

    searchView.setOnClickListener(null);
    searchView = null;

    super.unbind();
  }
}
