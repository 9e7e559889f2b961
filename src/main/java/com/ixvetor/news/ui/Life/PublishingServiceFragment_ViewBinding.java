/*
 * Injects the grid_view RecyclerView into PublishingServiceFragment.gridView and sets it back to
 * null on unbind. A second unbind throws IllegalStateException.
 */
package com.ixvetor.news.ui.Life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.news.R;

public class PublishingServiceFragment_ViewBinding implements Unbinder {
	private PublishingServiceFragment target;

	@UiThread
	public PublishingServiceFragment_ViewBinding(PublishingServiceFragment target, View source) {
		this.target = target;


		// Throws if the layout lacks grid_view or the view is not a RecyclerView.
		target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", RecyclerView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		PublishingServiceFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;


		target.gridView = null;
	}
}
