/*
 * Binds comments into rows, each with HTML text, an optional thumbnail, an optional clickable
 * article title, and its replies inflated into a nested layout. Tapping a comment or a reply opens
 * a popup menu. Copy is always in it, report appears for posts by other members, and delete
 * appears for the signed-in member's own posts. Delete requests go through the presenter built in
 * the constructor, and its success callback uses the fields written at tap time to drop the item
 * and redraw. Inline HTML images are fetched later by CommentImageGetter.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseRecyclerAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.DateUtils;
import com.ixvetor.libs.utils.PopupMenuDialog;
import com.ixvetor.libs.utils.PopupMenuItem;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.LoadCallback;
import com.ixvetor.news.entities.InfoComment;
import com.ixvetor.news.entities.InfoReply;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.callbacks.DeleteNewsCommentPresenter;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.widgets.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows comments with their replies nested inline. It is also the callback the delete presenter
 * reports to, so a successful delete removes the comment or reply recorded at the last tap.
 */
public class CommentAdapter extends BaseRecyclerAdapter<InfoComment> implements LoadCallback {

    /**
     * Only read in bind, where it gates making the title visible; nothing in this class sets it to
     * anything but true.
     */
    private boolean showTitle = true;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    /**
     * Holds the adapter position of the comment behind the most recently tapped options listener.
     * It is -1 until the first tap and is read back in onValueReceived.
     */
    private int pendingDeletePosition = -1;
    /**
     * The reply behind the last tapped listener, or null when a top-level comment was tapped;
     * onValueReceived uses the null to choose between removing a reply and removing a whole row.
     */
    private InfoReply pendingDeleteReply;
    private DeleteNewsCommentPresenter commentPresenter;
    /**
     * Shared by every row: bind passes it to each comment's text view together with that row's
     * position.
     */
    private SparseBooleanArray expandedStates = new SparseBooleanArray();

    /**
     * The presenter gets this adapter as its LoadCallback, so successful deletes arrive in
     * onValueReceived.
     */
    public CommentAdapter(Context context, List<InfoComment> mList) {
        super(context, mList);
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
        commentPresenter = new DeleteNewsCommentPresenter(this);
    }

    /**
     * bind and onValueReceived read mList, so its contents are swapped in place rather than the
     * reference, and then every row is redrawn.
     */
    public void replaceComments(List<InfoComment> comments) {
        mList.clear();
        mList.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the recycler view adds the row itself; passing parent
        // still lets the root's layout parameters apply.
        return new CommentViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_info_comment, parent, false));
    }

    @Override
    protected void onBindView(ViewCacheHolder holder, int position) {
        CommentViewHolder commentVH = (CommentViewHolder) holder;
        commentVH.bind(position);
    }

    class CommentViewHolder extends ViewCacheHolder {
        public TextView usernameView;
        public TextView titleView;
        public ImageView imageView;
        public TextView dateView;
        public ExpandableTextView contentView;
        public LinearLayout repliesLayout;
        public LinearLayout replyContainer;

        CommentViewHolder(View view) {
            super(view);
            contentView = (ExpandableTextView) view.findViewById(R.id.listitem_content);
            imageView = (ImageView) view.findViewById(R.id.comment_image);
            usernameView = (TextView) view.findViewById(R.id.listitem_username);
            dateView = (TextView) view.findViewById(R.id.listitem_date);
            repliesLayout = (LinearLayout) view.findViewById(R.id.comment_listitem_relies);
            titleView = (TextView) view.findViewById(R.id.infotitle);
            replyContainer = (LinearLayout) view.findViewById(R.id.ll_reply_p);
        }

        /**
         * Rebuilds every part of the row from the comment at position and resets views that a
         * recycled holder may still show for another comment.
         */
        public void bind(final int position) {
            final InfoComment comment = mList.get(position);

            // Inline img tags in the HTML go through CommentImageGetter, which fills them in after
            // download; the same expandedStates map is handed to every row along with its
            // position.
            contentView.setText(
                    Html.fromHtml(comment.getCommentContent(), new CommentImageGetter(contentView, contentView.getContext()), null),
                    expandedStates,
                    position

            );
            dateView.setText(DateUtils.formatTime(comment.getInputTime()));
            usernameView.setText(comment.getMemberName());
            replyContainer.setOnClickListener(createCommentOptionsListener(contentView, comment, null, position));
            // Hidden and emptied before refilling, because a recycled holder still holds the
            // previous comment's reply views; without this, replies would pile up across binds.
            repliesLayout.setVisibility(View.GONE);
            repliesLayout.removeAllViews();
            int size = comment.getReplyList().size();

            if (size > 0) {
                for (int i = 0; i < size; i++) {

                    InfoReply reply = comment.getReplyList().get(i);
                    // Inflated with no parent, so the reply view gets default layout parameters
                    // when addView puts it into repliesLayout.
                    View view = inflater.inflate(R.layout.listitem_comment_reply, null);

                    TextView memberName = (TextView) view.findViewById(R.id.memberName);
                    TextView inputTime = (TextView) view.findViewById(R.id.inputTime);
                    TextView replyIndex = (TextView) view.findViewById(R.id.replyindex);
                    ExpandableTextView commentContent = (ExpandableTextView) view.findViewById(R.id.commentContent);
                    ImageView commentImage = (ImageView) view.findViewById(R.id.comment_reply_image);

                    memberName.setText(reply.memberName);
                    inputTime.setText(DateUtils.formatTime(reply.inputTime));
                    // Replies are numbered in reverse: with three replies, the first in the list
                    // is labelled 3 and the last 1.
                    replyIndex.setText(size - i + "");
                    commentContent.setText(Html.fromHtml(reply.commentContent, new CommentImageGetter(commentContent, commentContent.getContext()), null));

                    // The reply thumbnail is shown only when a small image path exists; the path
                    // is resolved to an absolute URL first.
                    if (!DateUtils.isEmpty(reply.commentSmallImage)) {
                        String imageUrl = AppHelper.toAbsoluteUrl(reply.commentSmallImage);
                        imageLoader.displayWithCache(imageUrl, commentImage);

                        commentImage.setVisibility(View.VISIBLE);
                    } else {
                        commentImage.setVisibility(View.GONE);
                    }

                    // Reply listeners get the reply's index i in the reply list, not the adapter
                    // position; the listener uses it to look the reply up again and finds the row
                    // through mList.indexOf.
                    view.setOnClickListener(createCommentOptionsListener(commentContent, comment, reply, i));
                    repliesLayout.addView(view);

                }
                // Made visible only after at least one reply was added; a comment without replies
                // keeps the layout hidden from above.
                repliesLayout.setVisibility(View.VISIBLE);
            }

            // The row shows the small image, but a tap previews the full image URL from
            // getCommentImage.
            if (!DateUtils.isEmpty(comment.getCommentSmallImage())) {
                String imageUrl = AppHelper.toAbsoluteUrl(comment.getCommentSmallImage());
                imageLoader.displayWithCache(imageUrl, imageView);

                imageView.setOnClickListener(createImageClickListener(comment.getCommentImage()));
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }

            // A non-empty type gives the row a clickable article title; an empty type hides the
            // title and drops any listener a recycled row carried.
            if (!DateUtils.isEmpty(comment.getType())) {
                if (showTitle) {
                    titleView.setVisibility(View.VISIBLE);
                }

                titleView.setText(comment.getInfoTitle());
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Types 1 and 5 open infoContent as an absolute news URL; type 2 opens the
                        // travel web page with the article fields in a bundle; any other non-empty
                        // type shows the title but does nothing on tap.
                        if (TextUtils.equals(comment.getType(), "1") || TextUtils.equals(comment.getType(), "5")) {
                            Navigator.openNewsUrl(
                                    mContext,
                                    AppHelper.toAbsoluteUrl(comment.getInfoContent())
                            );
                        } else if (TextUtils.equals(comment.getType(), "2")) {
                            Bundle b = new Bundle();
                            b.putString("url", comment.getInfoContent());
                            b.putString("imageUrl", comment.getCommentImage());
                            b.putString("content", comment.getCommentContent());
                            b.putString("title", comment.getInfoTitle());
                            b.putString("headertitle", comment.getInfoTitle());
                            Navigator.openTravelVacationWeb(mContext, b);
                        }
                    }
                });
            } else {
                titleView.setText("");
                titleView.setVisibility(View.GONE);
                titleView.setOnClickListener(null);
            }
        }
    }

    /**
     * Builds the tap handler for a comment (reply null, position is the adapter position) or for a
     * reply (reply set, position is its index in the comment's reply list). Each listener has its
     * own deleteCommentId, filled while its menu is built.
     */
    private View.OnClickListener createCommentOptionsListener(final ExpandableTextView contentView, final InfoComment comment, final InfoReply reply, final int position) {
        return new View.OnClickListener() {

            private String deleteCommentId;

            @Override
            public void onClick(View v) {
                // For a reply, position is not an adapter index, so the row is found by looking
                // the comment up in mList. These fields are written before the login check, so
                // they change even when no menu is shown.
                pendingDeletePosition = reply != null ? mList.indexOf(comment) : position;
                pendingDeleteReply = reply;
                if (Navigator.checkLoggedIn(mContext)) {
                    String commentIds = "";
                    List<InfoReply> list = comment.getReplyList();

                    if (reply != null) {
                        commentIds = reply.commentId;
                        for (int i = position + 1; i < list.size(); i++) {
                            commentIds += "," + list.get(i).commentId;
                        }
                    } else {
                        commentIds = comment.getCommentId();
                        for (InfoReply reply : list) {
                            commentIds += "," + reply.commentId;
                        }
                    }
                    // Menu item ids are 2 copy, 3 report, 4 delete. Report and delete never appear
                    // together: report needs the signed-in member id to differ from the author's,
                    // and delete needs it to match.
                    PopupMenuDialog dialog = new PopupMenuDialog(mContext, 0);
                    dialog.addItem(new PopupMenuItem(2, mContext.getString(R.string.copy)));
                    if (reply != null) {
                        if (!UserPrefs.getMemberId(mContext).equals(comment.getReplyList().get(position).memberId)) {

                            dialog.addItem(new PopupMenuItem(3, mContext.getString(R.string.report)));
                        }
                    } else {
                        if (!UserPrefs.getMemberId(mContext).equals(comment.getMemberId())) {
                            dialog.addItem(new PopupMenuItem(3, mContext.getString(R.string.report)));
                        }
                    }

                    if (reply != null) {
                        if (UserPrefs.getMemberId(mContext).equals(comment.getReplyList().get(position).memberId)) {
                            deleteCommentId = comment.getReplyList().get(position).commentId;
                            dialog.addItem(new PopupMenuItem(4, mContext.getString(R.string.del)));
                        }
                    } else {
                        if (UserPrefs.getMemberId(mContext).equals(comment.getMemberId())) {
                            deleteCommentId = comment.getCommentId();
                            dialog.addItem(new PopupMenuItem(4, mContext.getString(R.string.del)));
                        }
                    }
                    dialog.show(contentView);
                    dialog.setOnMenuItemSelectedListener(new PopupMenuDialog.OnMenuItemSelectedListener() {
                        @Override
                        public void onMenuItemSelected(PopupMenuDialog dialog, int position, int itemId) {
                            switch (itemId) {
                                case 2:
                                    // Copies the text as displayed in the tapped view through the
                                    // android.text clipboard API, then confirms with a toast.
                                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(contentView.getText());
                                    ToastUtils.show(mContext, mContext.getString(R.string.comment_copy_clipboard));
                                    break;
                                case 3:
                                    // report
                                    Navigator.openReport(mContext, "1", reply != null ? reply.commentId : comment.getCommentId());
                                    break;
                                case 4:
                                    // deleteCommentId was set in the same check that added item 4,
                                    // so it holds the author-matched id whenever this case can be
                                    // chosen; success comes back through onValueReceived.
                                    commentPresenter.deleteComment(deleteCommentId);
                                    break;
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Opens the preview with a one-element list, starting at index 0.
     */
    private View.OnClickListener createImageClickListener(final String imageUrl) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> images = new ArrayList<>();
                images.add(imageUrl);
                Navigator.showImagePreview(mContext, images, 0);
            }
        };
    }

    /**
     * Called by the presenter after a delete succeeds. The value is ignored. The whole list is
     * redrawn after removing the deleted reply, or the row at pendingDeletePosition.
     */
    @Override
    public void onValueReceived(Object value) {
        ToastUtils.show(mContext, mContext.getString(R.string.del_success));
        // pendingDeletePosition is an int, so mList.remove takes the remove-by-index overload; the
        // reply, by contrast, is removed from its comment's list as an object.
        if (pendingDeleteReply != null) {
            mList.get(pendingDeletePosition).getReplyList().remove(pendingDeleteReply);
        } else {
            mList.remove(pendingDeletePosition);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a placeholder drawable at once and swaps the downloaded bitmap into it later.
     */
    public class CommentImageGetter implements Html.ImageGetter {
        Context context;

        ExpandableTextView textView;

        public CommentImageGetter(ExpandableTextView textView, Context context) {
            this.context = context;
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            // Returned empty right away because Html.fromHtml needs a drawable synchronously; it
            // shows nothing until a level with content is added.
            final LevelListDrawable levelDrawable = new LevelListDrawable();

            // Glide loads the source as a bitmap asynchronously, tied to the lifecycle of context.
            com.bumptech.glide.Glide.with(context).load((source)).asBitmap()
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                            if (bitmap != null) {
                                BitmapDrawable d = new BitmapDrawable(bitmap);

                                // Level 1 holds the bitmap and is then selected; the bounds take
                                // the bitmap's pixel size, e.g. a 300x200 bitmap gets bounds
                                // 0,0,300,200.
                                levelDrawable.addLevel(1, 1, d);
                                levelDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                levelDrawable.setLevel(1);
                                CommentImageGetter.this.textView.invalidate();
                                // invalidate only redraws; setting the text again makes the view
                                // measure the image span with its new bounds.
                                CommentImageGetter.this.textView.setText(CommentImageGetter.this.textView.getText());
                            }
                        }
                    });

            return levelDrawable;
        }

    }

}
