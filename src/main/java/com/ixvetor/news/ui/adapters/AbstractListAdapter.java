/*
 * Abstract base for list adapters that keeps a context, a raw untyped list and a selectable flag,
 * leaving row views and item count to subclasses.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class AbstractListAdapter {
	protected boolean selectable;
	protected List list;
	protected Context context; 

	public AbstractListAdapter(Context context, List list, boolean selectable) {
		this.context = context;
		this.list = list;
		this.selectable = selectable;
	}
	
	public abstract View getView(int position, View convertView);
	public abstract int getCount();
}
