/*
 * Binds friend search results into rows showing a circular avatar, the member name and the
 * location. Taps on a row's add button go to an optional listener, which receives the tapped
 * member's account string.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseViewHolderAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.SearchFriendbean;

import java.util.List;

public class AddFriendAdapter extends BaseViewHolderAdapter<SearchFriendbean> {
	public AddFriendAdapter(Context context, List<SearchFriendbean> list) {
		super(context, list);
	}

	/**
	 * Public and nullable, and read at click time, so a listener set after rows are bound still
	 * receives later taps.
	 */
	public AddFriendListener listener;

	public void setListener(AddFriendListener listener) {
		this.listener = listener;
	}

	@Override
	protected ViewCacheHolder getViewHolder(ViewGroup parent, int viewType) {
		// A plain ViewCacheHolder; row views are fetched by id at bind time through getView.
		return new ViewCacheHolder(mInflater.inflate(R.layout.item_addfriend, parent, false));
	}


	@Override
	protected void onBindView(ViewCacheHolder holder, int position) {
		final SearchFriendbean bean = mList.get(position);
		mImageManager.displayCircle(bean.getMemberSmallImg(), R.drawable.default_avatar,
				(ImageView) holder.getView(R.id.img_head));
		TextView tv_nickname = (TextView) holder.getView(R.id.tv_nickname);
		tv_nickname.setText(bean.getMemberName());
		TextView tv_name = (TextView) holder.getView(R.id.tv_name);
		tv_name.setText(bean.getLocation());
		// A fresh click listener is attached on every bind, so a recycled row reports the bean it
		// shows now, not the one it was first bound to.
		holder.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onAddFriendClick(bean.getEasemobAccount());
				}
			}
		});
	}

	public interface AddFriendListener {
		void onAddFriendClick(String data);
	}
}
