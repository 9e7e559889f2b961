/*
 * Shows the user's message list. Each MineInfo row gets its type name, time and title, an unread
 * marker, and an icon chosen by type name. getViewHolder inflates item_my_message, and onBindView
 * delegates to the holder's bindData.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseRecyclerAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.MineInfo;

import java.util.List;

public class MyMessageAdapter extends BaseRecyclerAdapter<MineInfo> {
	public MyMessageAdapter(Context context, List<MineInfo> list) {
		super(context, list);
	}

	@Override
	protected ViewCacheHolder getViewHolder(ViewGroup parent, int viewType) {
		return new MessageViewHolder(LayoutInflater.from(mContext).inflate(
				R.layout.item_my_message, parent, false));
	}

	@Override
	protected void onBindView(ViewCacheHolder holder, int position) {
		((MessageViewHolder) holder).bindData(position);
	}

	class MessageViewHolder extends ViewCacheHolder {
		private TextView explainText;
		private TextView timeText;
		private ImageView itemImage;
		private ImageView messageImage;
		private TextView titleText;

		MessageViewHolder(View itemView) {
			super(itemView);
			explainText = (TextView) itemView
					.findViewById(R.id.integrationExplain);
			timeText = (TextView) itemView.findViewById(R.id.inputTime);
			itemImage = (ImageView) itemView.findViewById(R.id.message_item_image);
			messageImage = (ImageView) itemView.findViewById(R.id.message_image);
			titleText = (TextView) itemView.findViewById(R.id.mmtitle);
		}

		public void bindData(final int position) {
			MineInfo mineInfo = mList.get(position);
			explainText.setText(mineInfo.getMmTypeName());
			timeText.setText(mineInfo.getInputTime());
			titleText.setText(mineInfo.getMmTitle());
			// Only an isRead value of exactly "0" shows the unread marker. Any other value hides
			// it, which also resets a recycled row.
			if (mineInfo.getIsRead().equals("0")) {
				messageImage.setVisibility(View.VISIBLE);
			} else {
				messageImage.setVisibility(View.GONE);
			}
			// The icon is chosen by comparing the type name with localised strings: system
			// messages and prize notices get their own icons, and every other type gets the
			// generic one. Setting the icon on every bind keeps a recycled row from showing its
			// old icon.
			if(mineInfo.getMmTypeName().equals(mContext.getString(R.string.system_msg))) {
				itemImage.setBackground(mContext.getResources().getDrawable(R.drawable.system));
			}else if(mineInfo.getMmTypeName().equals(mContext.getString(R.string.zhongjiang_tip))) {
				itemImage.setBackground(mContext.getResources().getDrawable(R.drawable.winning));
			}else {
				itemImage.setBackground(mContext.getResources().getDrawable(R.drawable.other));
			}
		}
	}
}
