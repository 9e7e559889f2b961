/*
 * Lists saved items by title. Each row has a cancel control whose taps are forwarded, with the row
 * position, to an optional CollectItemClickListener. getViewHolder inflates the row and onBindView
 * delegates to the holder's bindData. The listener is read at click time, so it can be set before
 * or after binding.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseRecyclerAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.Collect;

import java.util.List;

public class MyCollectAdapter extends BaseRecyclerAdapter<Collect> {
	public CollectItemClickListener itemClickListener;

	public interface CollectItemClickListener {
		public void onItemClick(View v, int position);
	}

	public void setItemClickListener(
			CollectItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public MyCollectAdapter(Context context, List<Collect> list) {
		super(context, list);
	}

	@Override
	protected ViewCacheHolder getViewHolder(ViewGroup parent, int viewType) {
		return new CollectViewHolder(LayoutInflater.from(mContext).inflate(
				R.layout.item_my_collect, parent, false));
	}

	@Override
	protected void onBindView(ViewCacheHolder holder, int position) {
		((CollectViewHolder) holder).bindData(position);
	}

	class CollectViewHolder extends ViewCacheHolder {
		private TextView titleText;
		private TextView cancelView;

		CollectViewHolder(View itemView) {
			super(itemView);
			titleText = (TextView) itemView.findViewById(R.id.tv_collect_title);
			cancelView = (TextView) itemView
					.findViewById(R.id.tv_collect_cancel);
		}

		public void bindData(final int position) {
			Collect collect = mList.get(position);
			titleText.setText(collect.getMembermarkTitle());
			cancelView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// If no listener has been set, taps on cancel do nothing.
					if (itemClickListener != null) {
						// The position passed is the one captured at the last bind; the listener
						// uses it to look up the entry in its own list.
						itemClickListener.onItemClick(v, position);
					}
				}
			});
		}
	}
}
