/*
 * Butter Knife binding for AddAddressBookFragment. The constructor finds the recycler view and the
 * progress container under the given root view and assigns them to the fragment's fields. unbind
 * clears both fields and drops the target, so the fragment can no longer be reached through this
 * object.
 */
package com.ixvetor.news.ui.socialcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.news.R;

public class AddAddressBookFragment_ViewBinding implements Unbinder{
    private AddAddressBookFragment target;

    @UiThread
    public AddAddressBookFragment_ViewBinding(AddAddressBookFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AddAddressBookFragment target = this.target;
        // The target is nulled on the first unbind, so a second call fails here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mProgressContainer= null;
    }
}
