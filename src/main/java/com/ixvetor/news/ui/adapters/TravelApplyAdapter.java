/*
 * Lists travel applications, and a row shows a reply and its time in place of the input time once
 * the item has a reply time. Long replies are collapsed to three lines with a toggle, and each
 * item's expanded state is kept on the bean. A delete action is offered for items in state "1" and
 * passed on to an outside listener.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseRecyclerAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.TravelApply;

import java.util.List;

public class TravelApplyAdapter extends BaseRecyclerAdapter<TravelApply> {

    /**
     * May be set or changed at any time, because the click handler reads it when tapped rather
     * than when bound.
     */
    public OnDeleteClickListener deleteListener;

    public TravelApplyAdapter(Context context, List<TravelApply> list) {
        super(context, list);
    }

    public void setDeleteListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup viewGroup, int i) {
        return new TravelApplyAdapter.ApplyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_trave_apply, viewGroup, false));
    }

    @Override
    protected void onBindView(ViewCacheHolder viewCacheHolder, int i) {
        ((ApplyViewHolder) viewCacheHolder).bind(i);
    }

    class ApplyViewHolder extends ViewCacheHolder {
        private TextView memberNameView;
        private TextView travelTitleView;
        private TextView replyContentView;
        private TextView descToggleView;
        private TextView replyTimeView;
        private TextView deletedView;
        private TextView inputTimeView;

        ApplyViewHolder(View itemView) {
            super(itemView);
            memberNameView = (TextView) itemView.findViewById(R.id.member_name);
            travelTitleView = (TextView) itemView.findViewById(R.id.travel_title);
            replyContentView = (TextView) itemView.findViewById(R.id.replyContent);
            descToggleView = (TextView) itemView.findViewById(R.id.desc_op_tv);
            replyTimeView = (TextView) itemView.findViewById(R.id.replyTime);
            deletedView = (TextView) itemView.findViewById(R.id.deleted);
            inputTimeView = (TextView) itemView.findViewById(R.id.inputTime);
        }

        /**
         * 绑定数据
         *
         * @param position 数据索引
         */
        public void bind(final int position) {

            final TravelApply data = mList.get(position);

            // Every optional view is reset first because holders are reused. The reply branch then
            // hides the input time again.
            inputTimeView.setVisibility(View.VISIBLE);

            memberNameView.setText(data.getMemberName());
            travelTitleView.setText(data.getTravelTitle());
            inputTimeView.setText(data.getInputTime());

            replyContentView.setVisibility(View.GONE);
            descToggleView.setVisibility(View.GONE);
            replyTimeView.setVisibility(View.GONE);

            // A non-empty reply time is what switches the row to reply mode, not the reply content
            // itself.
            if (!TextUtils.isEmpty(data.getReplyTime())) {
                replyTimeView.setText(data.getReplyTime());

                replyContentView.setVisibility(View.VISIBLE);
                replyTimeView.setVisibility(View.VISIBLE);
                inputTimeView.setVisibility(View.GONE);

                replyContentView.setText(mContext.getString(R.string.reply) + ":" + data.getReplyContent());
                if (!TextUtils.isEmpty(data.getReplyContent())) {
                    // Posted to the view's queue so that it runs after the new text is laid out
                    // and getLineCount gives the real line count. Empty content skips the task,
                    // and the toggle stays hidden.
                    replyContentView.post(new TravelApplyAdapter.ExpandTextTask(replyContentView, descToggleView, position));
                }
            }

            // Only state "1" shows the delete action. The click passes the bound position, which
            // is the one captured at bind time.
            if (TextUtils.equals("1", data.getTravelApplyState())) {
                deletedView.setVisibility(View.VISIBLE);
                deletedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (deleteListener != null) {
                            deleteListener.onDeleteClick(view, position);
                        }
                    }
                });
            } else {
                deletedView.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 异步展开或者收起回复内容
     */
    private class ExpandTextTask implements Runnable {
        /**
         * Sets the collapsed or expanded height of the reply text from the item's saved flag, and
         * shows the toggle only when there is more to reveal.
         */
        private final TextView contentView;
        private final TextView toggleView;

        private TravelApply apply;
        private int position;

        public ExpandTextTask(TextView contentView, TextView toggleTv, int position) {
            this.contentView = contentView;
            // Keeps the bean itself, so the expanded flag it flips is read again the next time
            // this item is bound.
            this.apply = mList.get(position);
            this.toggleView = toggleTv;
            this.position = position;
        }

        @Override
        public void run() {
            // The line count is read before maxLines is changed. With 5 lines and the flag unset,
            // the text is cut to 3 and the toggle shows the spread label.
            final int lineCount = contentView.getLineCount();
            if (apply.isDescOptv()) {
                contentView.setMaxLines(lineCount);
                toggleView.setText(mContext.getString(R.string.sns_desc_shrinkup));
            } else {
                contentView.setMaxLines(3);
                toggleView.setText(mContext.getString(R.string.sns_desc_spread));
            }

            // Three lines or fewer fit when collapsed, so the toggle is hidden.
            if (lineCount > 3) {
                toggleView.setVisibility(View.VISIBLE);
                toggleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!apply.isDescOptv()) {
                            contentView.setMaxLines(contentView.getLineCount());
                            toggleView.setText(mContext.getString(R.string.sns_desc_shrinkup));
                            apply.setDescOptv(true);

                        } else {
                            contentView.setMaxLines(3);
                            toggleView.setText(mContext.getString(R.string.sns_desc_spread));
                            apply.setDescOptv(false);

                        }
                        // Stores the same bean back at its index, which keeps the flipped flag for
                        // the next bind of this position.
                        mList.set(position, apply);
                    }
                });
            } else {
                toggleView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Told which view was tapped and the adapter position bound to the row, and is left to do the
     * actual removal.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(View v, int position);
    }

}
