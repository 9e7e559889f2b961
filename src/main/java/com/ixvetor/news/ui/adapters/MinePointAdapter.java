/*
 * Lists point history entries, each row showing an explanation joined with the point amount and
 * unit string, plus the entry time.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseViewHolderAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.MinePointDetail;

import java.util.List;

public class MinePointAdapter extends BaseViewHolderAdapter<MinePointDetail> {
	private Context context;

	public MinePointAdapter(Context context, List<MinePointDetail> list) {
		super(context, list);
		this.context = context;
	}

	/**
	 * Replaces the contents of the adapter's list in place rather than swapping its reference,
	 * then notifies so every row rebinds.
	 */
	public void setData(List<MinePointDetail> mList) {
		this.mList.clear();
		this.mList.addAll(mList);
		this.notifyDataSetChanged();
	}

	@Override
	protected ViewCacheHolder getViewHolder(ViewGroup parent, int viewType) {
		return new PointViewHolder(LayoutInflater.from(context).inflate(
				R.layout.item_mine_point_info, parent, false));
	}

	@Override
	protected void onBindView(ViewCacheHolder holder, final int position) {
		((PointViewHolder) holder).bind(position);
	}

	class PointViewHolder extends ViewCacheHolder {

		private TextView explainText;
		private TextView timeText;
		private TextView gradeText;

		public PointViewHolder(View itemView) {
			super(itemView);
			explainText = (TextView) itemView
					.findViewById(R.id.integrationExplain);
			timeText = (TextView) itemView.findViewById(R.id.inputTime);
			gradeText = (TextView) itemView.findViewById(R.id.grade);
		}

		public void bind(int position) {
			MinePointDetail minePointDetail = mList.get(position);
			// A null grade becomes empty and any minus signs are stripped. So a grade of "-5" with
			// the explanation "Sign in" renders as "Sign in5" followed by the point unit string,
			// and gains and losses look the same.
			String str = minePointDetail.getGrade() == null ? "" : minePointDetail.getGrade();
			if(!TextUtils.isEmpty(minePointDetail.getGrade()))
				str = str.replace("-", "");
			explainText.setText(minePointDetail.getIntegrationExplain()+str + context.getString(R.string.point));
			timeText.setText(minePointDetail.getInputTime());
		}

	}
}
