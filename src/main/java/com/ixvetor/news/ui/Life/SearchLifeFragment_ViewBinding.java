/*
 * Injects five views of SearchLifeFragment by id on top of the base fragment bindings, and wires
 * tv_search_cancle to onViewClicked through a debouncing listener. unbind nulls those fields,
 * detaches the listener and only then clears the base bindings. A second unbind throws
 * IllegalStateException. The fragment's initData and showFoods use etSearch and noMessage, so
 * these must be bound before that code runs.
 */
package com.ixvetor.news.ui.Life;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.libs.base.ui.PullView;
import com.ixvetor.news.R;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment_ViewBinding;
import com.ixvetor.news.widgets.AllClearEditText;

public class SearchLifeFragment_ViewBinding extends BasePullWithRecyclerFragment_ViewBinding{
	private SearchLifeFragment target;
	private View cancelView;

	@UiThread
	public SearchLifeFragment_ViewBinding(final SearchLifeFragment target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// Each lookup throws if its id is missing from the layout or has a different view type.
		target.actionBarBack = Utils.findRequiredViewAsType(source, R.id.action_bar_back, "field 'actionBarBack'", ImageView.class);
		target.tvNoMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_message, "field 'tvNoMessage'", TextView.class);
		target.noMessage = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'noMessage'", LinearLayout.class);
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AllClearEditText.class);
		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PullView.class);
		view = Utils.findRequiredView(source, R.id.tv_search_cancle, "method 'onViewClicked'");
		// Kept only so that unbind can remove the cancel listener.
		cancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		SearchLifeFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;


		target.actionBarBack = null;
		target.tvNoMessage = null;
		target.noMessage = null;
		target.etSearch = null;
		target.recyclerview = null;

		this.cancelView.setOnClickListener(null);
		this.cancelView = null;

		// The subclass fields are cleared first, then the base bindings.
		super.unbind();
	}
}
