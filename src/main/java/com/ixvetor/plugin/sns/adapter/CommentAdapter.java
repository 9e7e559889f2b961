package com.ixvetor.plugin.sns.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.bumptech.glide.Glide;

import com.ixvetor.libs.base.ui.viewholder.BaseRecyclerAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.plugin.sns.R;
import com.ixvetor.plugin.sns.bean.BaseSnsComments;

import java.util.Iterator;
import java.util.List;

/**
 * The comment notices: who commented (or replied), what, and when. A tap reports the comment.
 */
public class CommentAdapter extends BaseRecyclerAdapter<BaseSnsComments> {

    private OnCommentClickListener listener;

    public CommentAdapter(Context context, List<BaseSnsComments> list) {
        super(context, list);
    }

    public void setListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the comments of the dynamic lifeshareId (a dynamic that no longer exists).
     */
    public void removeCommentsById(String lifeshareId) {
        Iterator<BaseSnsComments> iterator = mList.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().lscommentLifeshareId, lifeshareId)) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewCacheHolder(mInflater.inflate(R.layout.sns_comment_notice_item, parent, false));
    }

    @Override
    protected void onBindView(ViewCacheHolder holder, int position) {
        final BaseSnsComments comment = mList.get(position);
        TextView name = holder.getView(R.id.comment_notice_name);
        TextView content = holder.getView(R.id.comment_notice_content);
        TextView date = holder.getView(R.id.comment_notice_date);
        ImageView avatar = holder.getView(R.id.comment_notice_avatar);
        if (TextUtils.isEmpty(comment.memberName2)) {
            name.setText(comment.memberName1);
        } else {
            name.setText(mContext.getString(R.string.sns_reply_to, comment.memberName1, comment.memberName2));
        }
        content.setText(comment.lscommentContent);
        date.setText(TextUtils.isEmpty(comment.lscommentDateFormat) ? comment.lscommentDate : comment.lscommentDateFormat);
        if (!TextUtils.isEmpty(comment.memberSmallImg1)) {
            mImageManager.displayAvatar(comment.memberSmallImg1, avatar);
        } else {
            Glide.clear(avatar);
            avatar.setImageResource(R.drawable.default_avatar);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClick(comment);
                }
            }
        });
    }

    public interface OnCommentClickListener {
        void onCommentClick(BaseSnsComments comments);
    }
}
