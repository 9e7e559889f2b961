/*
 * Extends the base fragment bindings by wiring the rl_publish view to
 * LifeServiceListFragment.onClick through a debouncing click listener. unbind detaches that
 * listener and then clears the base bindings.
 */
package com.ixvetor.news.ui.Life;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment_ViewBinding;

public class LifeServiceListFragment_ViewBinding extends BasePullWithRecyclerFragment_ViewBinding{
	private LifeServiceListFragment target;
	/**
	 * Kept only so that unbind can remove its click listener.
	 */
	private View publishView;

	@UiThread
	public LifeServiceListFragment_ViewBinding(final LifeServiceListFragment target, View source) {
		super(target, source);

		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.rl_publish, "method 'onClick'");
		publishView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick();
			}
		});
	}

	@Override
	public void unbind() {
		// A second unbind finds target null and throws IllegalStateException.
		if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;


		this.publishView.setOnClickListener(null);
		this.publishView = null;

		super.unbind();
	}
}
