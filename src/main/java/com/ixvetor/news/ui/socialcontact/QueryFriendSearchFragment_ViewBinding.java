/*
 * Binds the search box and search button of QueryFriendSearchFragment on top of the base class's
 * bindings and sends debounced taps on the button to onViewClicked. unbind clears these fields and
 * the listener, then hands off to the base unbind. A second unbind throws.
 */
package com.ixvetor.news.ui.socialcontact;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment_ViewBinding;

public class QueryFriendSearchFragment_ViewBinding extends BasePullWithRecyclerFragment_ViewBinding {
  private QueryFriendSearchFragment target;

  private View searchView;

  @UiThread
  public QueryFriendSearchFragment_ViewBinding(final QueryFriendSearchFragment target, View source) {
    // The base bindings are set up first, so this class only adds its own two views.
    super(target, source);

    this.target = target;

    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike onClick(View), onViewClicked takes no argument, so the tapped view is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QueryFriendSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditSearch = null;
    target.mTvSearch = null;

    searchView.setOnClickListener(null);
    searchView = null;

    // The base unbind runs last, after this class has released its own fields and listener.
    super.unbind();
  }
}
