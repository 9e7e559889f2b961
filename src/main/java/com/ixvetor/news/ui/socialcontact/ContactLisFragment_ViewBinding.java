/*
 * Butter Knife binding: the base binding sets the parent fragment's views, then this class finds
 * the required query EditText in the source view and assigns it to mQuery. unbind clears that
 * field before the parent's.
 */
package com.ixvetor.news.ui.socialcontact;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment_ViewBinding;

public class ContactLisFragment_ViewBinding extends BasePullWithRecyclerFragment_ViewBinding {
  private ContactLisFragment target;

  @UiThread
  public ContactLisFragment_ViewBinding(ContactLisFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mQuery = Utils.findRequiredViewAsType(source, R.id.query, "field 'mQuery'", EditText.class);
  }

  @Override
  public void unbind() {
    ContactLisFragment target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuery = null;

    super.unbind();
  }
}
