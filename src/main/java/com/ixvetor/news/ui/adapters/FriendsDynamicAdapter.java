/*
 * Binds a feed of social posts to list rows. Each row's child views are looked up once in
 * SnsViewHolder, and bind fills them from the BaseSns at that position. Taps on like, comment,
 * more, share, images and comments, and long presses on the text, go to one SnsActionListener set
 * through setOnBtnClickListener. Avatar, praise, member and tip taps navigate directly. memberId,
 * the viewer's id, decides whether a post shows as liked, and ExpandTextRunnable collapses long
 * text after layout using the expanded flag stored on each post.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseListAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.utils.DateUtils;
import com.ixvetor.libs.widgets.RoundTextView;
import com.ixvetor.news.R;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.utils.LinkUtils;
import com.ixvetor.news.widgets.CustomNineGridLayout;
import com.ixvetor.news.widgets.OldSnsCommentLayout;
import com.ixvetor.plugin.sns.bean.BaseSns;
import com.ixvetor.plugin.sns.bean.BaseSnsComments;
import com.ixvetor.plugin.sns.bean.BaseSnsImages;
import com.ixvetor.plugin.sns.bean.BaseSnsPraises;
import com.ixvetor.plugin.sns.bean.MemberTags;
import com.ixvetor.plugin.sns.widget.LinkHitTextView;
import com.galvidex.library.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FriendsDynamicAdapter extends BaseListAdapter<BaseSns> {
    /**
     * Receives all row actions. Every call site checks it for null, so rows still bind without a
     * listener, but those taps then do nothing.
     */
    public SnsActionListener mBtnClickListener;
    /**
     * Collapsed height of the post text in lines. The expand toggle is shown only when the text
     * lays out to more lines than this.
     */
    public static final int MAX_LINES = 5;
    /**
     * Reassigned on each bind to the tags of the post being bound; it only carries them into the
     * tag loop below.
     */
    private ArrayList<MemberTags> memberTags;
    /**
     * Id of the viewing member. It is compared with each praise's praiseMemberId to decide whether
     * the row shows the pressed like icon.
     */
    private String memberId;

    public FriendsDynamicAdapter(Context context, List<BaseSns> data, String memberId) {
        super(context, data);
        this.memberId = memberId;
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_friend_dynamic, viewGroup, false);
        // Returns an SnsViewHolder so that onBindView can cast every holder back to that type and
        // call bind.
        return new SnsViewHolder(view);
    }

    @Override
    protected void onBindView(final ViewCacheHolder viewHolder, int position) {
        ((SnsViewHolder) viewHolder).bind(position);
    }

    /**
     * Only stores the id. Rows already on screen keep their like icon until they are bound again.
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Finds every child view once in the constructor, so rebinding a recycled row does not repeat
     * the findViewById lookups.
     */
    class SnsViewHolder extends ViewCacheHolder {
        private TextView nicknameView;
        private TextView releaseTimeView;
        private TextView distanceView;
        private TextView locationView;
        private ImageView likeIcon;
        private OldSnsCommentLayout commentLayout;
        private FlowLayout tagsLayout;
        private TextView contentView;
        private TextView showOrHideView;
        private ImageView avatarView;
        private CustomNineGridLayout imagesGrid;
        private TextView morePicsView;
        private ImageView commentIcon;
        private ImageView moreOperateIcon;
        private ImageView shareIcon;
        private TextView shareTitleView;
        private View shareLayout;

        public SnsViewHolder(View itemView) {
            super(itemView);
            nicknameView = (TextView) itemView.findViewById(R.id.tv_nickname);
            releaseTimeView = (TextView) itemView.findViewById(R.id.tv_release_time);
            distanceView = (TextView) itemView.findViewById(R.id.tv_distance);
            locationView = (TextView) itemView.findViewById(R.id.tv_location);
            likeIcon = (ImageView) itemView.findViewById(R.id.img_like);
            commentLayout = (OldSnsCommentLayout) itemView.findViewById(R.id.dynamic_comment_list);
            tagsLayout = (FlowLayout) itemView.findViewById(R.id.fl_tags);
            showOrHideView = (TextView) itemView.findViewById(R.id.tv_show_or_hide);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            avatarView = (ImageView) itemView.findViewById(R.id.img_avatar);
            shareLayout = itemView.findViewById(R.id.sns_share_linear);
            shareIcon = (ImageView) itemView.findViewById(R.id.img_share);
            shareTitleView = (TextView) itemView.findViewById(R.id.tv_share);
            imagesGrid = (CustomNineGridLayout) itemView.findViewById(R.id.images_list);
            morePicsView = (TextView) itemView.findViewById(R.id.tv_more_pics);
            moreOperateIcon = (ImageView) itemView.findViewById(R.id.img_more_operate);
            commentIcon = (ImageView) itemView.findViewById(R.id.img_comment);
        }

        /**
         * Refills every child view and re-registers every listener, because a recycled row still
         * holds the previous post's values and callbacks. The final position and sns are captured
         * by the new callbacks, so they always report the post bound now.
         */
        public void bind(final int position) {
            final BaseSns sns = mList.get(position);
            //get nickname
            String name = sns.getMemberName();
            // Names longer than 13 characters are cut. A 20-character name shows its first 13
            // characters plus "...", while a name of exactly 13 characters stays whole.
            if (name != null && name.length() > 13) {
                name = name.substring(0, 13) + "...";
            }
            nicknameView.setText(name);

            //get release time
            if (sns.getLifeshareDate() == null) {
                // A post with no date yet shows the "right now" string instead of a formatted
                // time.
                releaseTimeView.setText(mContext.getString(R.string.right_now));
            } else {
                releaseTimeView.setText(DateUtils.formatTime(sns.getLifeshareDate()));
            }

            // show distance
            if (sns.getDistanceStr() == null || sns.getDistanceStr().isEmpty()) {
                // A missing or empty distance hides the view with GONE, so it takes no space in
                // the header; the place view below follows the same rule.
                distanceView.setVisibility(View.GONE);
            } else {
                distanceView.setVisibility(View.VISIBLE);
                distanceView.setText(sns.getDistanceStr());
            }

            // show place
            if (sns.getPlace() == null || sns.getPlace().isEmpty()) {
                locationView.setVisibility(View.GONE);
            } else {
                locationView.setVisibility(View.VISIBLE);
                locationView.setText(sns.getPlace());
            }

            // Tapping a praising member opens that member's page, using the source value that the
            // comment layout passes in.
            commentLayout.setOnPraiseClickListener(new OldSnsCommentLayout.OnPraiseClickListener() {
                @Override
                public void onPraiseClick(String source, String content, String extra) {
                    Navigator.openPersonnal(mContext, source, true);
                }
            });

            commentLayout.setOnCommentItemClick(new OldSnsCommentLayout.OnCommentItemClickListener() {
                @Override
                public void onItemClick(int index, BaseSns bean, BaseSnsComments comment) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onCommentClick(position, bean, comment, commentLayout);
                    }
                }
            });

            commentLayout.setOnCommentItemLongClick(new OldSnsCommentLayout.OnCommentItemLongClickListener() {
                @Override
                public void onItemLongClick(int index, BaseSns bean, BaseSnsComments comment) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onCommentLongClick(position, comment);
                    }
                }
            });

            commentLayout.setOnMemberClickListenner(new OldSnsCommentLayout.OnMemberClickListener() {
                @Override
                public void onMemberClick(String source, String content, String extra, String url) {
                    Navigator.openPersonnal(mContext, source, true);
                }
            });
            commentLayout.setShowAll(true);
            // The tip in the comment layout opens this post's detail screen, passing the post id
            // and this row's position.
            commentLayout.setOnTipClickListener(new OldSnsCommentLayout.OnTipClickListener() {
                @Override
                public void onTipClick() {
                    Navigator.openDynamicDetail(mContext, sns.getLifeshareId(), position);
                }
            });

            //set praise
            final List<BaseSnsPraises> mdata = sns.getPraises();
            // Marks the post as liked if any praise came from memberId. The loop only ever sets
            // the flag to true, so a post that is already flagged stays liked. getPraises must
            // return a list, empty when there are no praises, because it is iterated directly.
            for (BaseSnsPraises data : mdata) {
                if (data.praiseMemberId.equals(memberId)) {
                    sns.setPraise(true);
                }
            }

            if (sns.isPraise()) {
                likeIcon.setImageResource(R.drawable.like_press);
            } else {
                likeIcon.setImageResource(R.drawable.like);
            }

            //set tags
            memberTags = sns.getMemberTags();
            // Clears the previous post's labels from a recycled row before adding this post's, so
            // labels do not pile up.
            tagsLayout.removeAllViews();
            // add age
            RoundTextView tagLabel = new RoundTextView(mContext);
            StringBuilder age = new StringBuilder();
            Drawable drawable;
            // A sex value of "0" picks the female icon and colour; any other value gets the male
            // style.
            if (sns.getMemberSex().equals("0")) {
                drawable = mContext.getResources().getDrawable(R.drawable.female);
                tagLabel.setBackgroundColor(mContext.getResources().getColor(R.color.female_color));
            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.male);
                tagLabel.setBackgroundColor(mContext.getResources().getColor(R.color.male_color));
            }
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tagLabel.setCompoundDrawables(drawable, null, null, null);
            // A null age leaves the label with just the sex icon and empty text.
            if (sns.getAge() != null)
                age.append(sns.getAge());
            tagLabel.setText(age.toString());
            tagLabel.setTextColor(Color.WHITE);
            tagsLayout.addView(tagLabel);
            // add others tags
            if (memberTags != null && memberTags.size() > 0) {
                // Each member tag adds a label with white text and a background taken from the
                // colour resource id stored in the tag.
                for (int i = 0; i < memberTags.size(); i++) {
                    RoundTextView tagLabel1 = new RoundTextView(mContext);
                    tagLabel1.setText(memberTags.get(i).getMemberTag());
                    tagLabel1.setTextColor(Color.WHITE);
                    tagLabel1.setBackgroundColor(mContext.getResources().getColor(memberTags.get(i).getColor()));
                    tagsLayout.addView(tagLabel1);
                }
            }

            //set content
            if (sns.getLifeshareContent() == null || sns.getLifeshareContent().isEmpty()) {
                // Empty or missing content hides both the text and its expand toggle.
                contentView.setVisibility(View.GONE);
                showOrHideView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                // The text is turned into link spans and given a movement method so the links
                // respond to taps. The runnable posted next then applies the collapsed or expanded
                // height once the line count is known.
                contentView.setText(LinkUtils.createLinkSpan(mContext, sns.getLifeshareContent()));
                contentView.setMovementMethod(LinkHitTextView.LinkHitMovementMethod.getInstance());
                contentView.post(new ExpandTextRunnable(sns, contentView, showOrHideView));
            }

            // The avatar path is made absolute and drawn as a circle, with the default avatar as
            // the placeholder.
            String url = AppHelper.toAbsoluteUrl(sns.getMemberSmallImg());
            mImageManager.displayCircle(url, R.drawable.default_avatar, avatarView);

            // Only a lifeshareIsUrl of "1" shows the shared-link card. TextUtils.equals accepts
            // null, so a missing value hides the card instead of throwing.
            if (TextUtils.equals(sns.getLifeshareIsUrl(), "1")) {
                shareLayout.setVisibility(View.VISIBLE);
                mImageManager.displayWithCache(sns.getLifeshareUrlImg(), shareIcon);
                shareTitleView.setText(sns.getLifeshareUrlTitle());
            } else {
                shareLayout.setVisibility(View.GONE);
            }

            //set images
            List<String> urls = new ArrayList<>();
            urls.clear();
            if (sns.getImgs() != null && sns.getImgs().size() == 1) {
                if (sns.getImgs().get(0).isLocal) {
                    urls.add("file://" + sns.getImgs().get(0).lifeshareimgSmallImg);
                } else {
                    urls.add(sns.getImgs().get(0).lifeshareimgSmallImg);
                }
            } else if (sns.getImgs() != null && sns.getImgs().size() > 1) {
                for (BaseSnsImages bean : sns.getImgs()) {
                    if (bean.isLocal) {
                        urls.add("file://" + bean.lifeshareimgSmallImg);
                    } else {
                        urls.add(bean.lifeshareimgSquareImg);
                    }
                }
            }
            imagesGrid.setIsShowAll(true);
            imagesGrid.setUrlList(urls);
            imagesGrid.setOnItemClickListener(new CustomNineGridLayout.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    if (mBtnClickListener != null) {
                        // Clicks report the cell index together with the post's full image list,
                        // not the url list built above.
                        mBtnClickListener.onImagesClick(index, sns.getImgs());
                    }
                }
            });

            // The badge shows the total image count when there are more than three. A null image
            // list hides the badge.
            if (sns.getImgs() != null && sns.getImgs().size() > 3) {
                int remain = sns.getImgs().size();
                morePicsView.setText(remain + "");
                morePicsView.setVisibility(View.VISIBLE);
            } else {
                morePicsView.setVisibility(View.GONE);
            }

            //bind operate actions: praise, comment, more and share
            likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onActionClick(v, sns, position);
                    }
                }
            });
            // Fills the comment layout with this post; its listeners were already registered above
            // in this bind.
            commentLayout.setData(0, sns);
            commentIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onActionClick(v, sns, position);
                    }
                }
            });

            moreOperateIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onActionClick(v, sns, position);
                    }
                }
            });

            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar opens the profile by the post's getEasemobAccount value with
                    // false, whereas the praise and member links pass the source value with true.
                    Navigator.openPersonnal(mContext, sns.getEasemobAccount(), false);
                }
            });

            // Switches the text between its full line count and MAX_LINES and stores the choice in
            // descOptv. ExpandTextRunnable reads that flag when the row is bound again, so the
            // state survives recycling.
            showOrHideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!sns.isDescOptv()) {
                        contentView.setMaxLines(contentView.getLineCount());
                        showOrHideView.setText(mContext.getString(R.string.sns_desc_shrinkup));
                        sns.setDescOptv(true);
                    } else {
                        contentView.setMaxLines(MAX_LINES);
                        showOrHideView.setText(mContext.getString(R.string.sns_desc_spread));
                        sns.setDescOptv(false);
                    }
                }
            });

            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onActionClick(v, sns, position);
                    }
                }
            });

            contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onTextLongClick(contentView.getText().toString());
                    }
                    // Returns true to consume the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    public void setOnBtnClickListener(SnsActionListener mBtnClickListener) {
        this.mBtnClickListener = mBtnClickListener;
    }

    /**
     * Row callbacks, all delivered through mBtnClickListener. Comment clicks also pass the row's
     * commentLayout, so the receiver can act on that row's comment view.
     */
    public interface SnsActionListener {
        void onTextLongClick(String data);

        void onActionClick(View view, BaseSns data, int position);

        void onImagesClick(int index, List<BaseSnsImages> images);

        void onCommentLongClick(int position, BaseSnsComments data);

        void onCommentClick(int position, BaseSns data, BaseSnsComments comment, OldSnsCommentLayout commentLayout);
    }

    // Posted to the content view so the line count is known after layout.
    private class ExpandTextRunnable implements Runnable {
        private TextView contentView;
        private BaseSns sns;
        private TextView toggleView;

        public ExpandTextRunnable(BaseSns sns, TextView contentView, TextView toggleView) {
            this.sns = sns;
            this.contentView = contentView;
            this.toggleView = toggleView;
        }

        @Override
        public void run() {
            // Reads the line count after layout. When descOptv is true, the full height is kept
            // and the shrink text is shown; otherwise the height is capped at MAX_LINES and the
            // spread text is shown. For example, 8 lines collapse to 5 with the toggle visible,
            // while 3 lines hide the toggle in either state.
            int lines = contentView.getLineCount();

            if (sns.isDescOptv()) {
                contentView.setMaxLines(lines);
                toggleView.setText(mContext.getString(R.string.sns_desc_shrinkup));
            } else {
                contentView.setMaxLines(MAX_LINES);
                toggleView.setText(mContext.getString(R.string.sns_desc_spread));
            }

            if (lines > MAX_LINES) {
                toggleView.setVisibility(View.VISIBLE);
            } else {
                toggleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies data's items into the adapter's list and redraws every row. data must be a different
     * list from the adapter's own, since clear() empties it first and nothing would then be
     * copied.
     */
    public void updata(List<BaseSns> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }
}
