/*
 * Renders the likes and comments under one social timeline post inside a single view. setData
 * takes a post and its list position, hides the whole view when the post has no praises and no
 * comments, and otherwise builds one comma-separated line of liker names plus one text row per
 * comment. A comment with no parent id gets a plain "name：content" row; any other comment gets a
 * "name 回复 name：content" reply row. Each row is spannable text: name ranges call the member
 * listener, and a URL found in the comment body opens a web page through Navigator. The position
 * and post from the latest setData call are shared state that every row callback reports, and
 * setShowAll must be called before setData to affect the list.
 */
package com.ixvetor.news.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.news.R;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.utils.LinkUtils;
import com.ixvetor.plugin.sns.bean.BaseSns;
import com.ixvetor.plugin.sns.bean.BaseSnsComments;
import com.ixvetor.plugin.sns.bean.BaseSnsPraises;
import com.ixvetor.plugin.sns.bean.TxtClickableSpan;
import com.ixvetor.plugin.sns.helper.DensityUtils;
import com.ixvetor.plugin.sns.widget.EmojiconTextView;
import com.ixvetor.plugin.sns.widget.LinkHitTextView;
import com.ixvetor.plugin.sns.widget.TxtClickableSpanMovementMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
public class OldSnsCommentLayout extends RelativeLayout {
    /**
     * Holds the comment rows; hidden at construction and shown by setData only when the post has
     * at least one comment.
     */
    private final RelativeLayout commentListContainer;
    /**
     * Shown only when the post has at least one praise.
     */
    private final RelativeLayout likedListLayout;
    /**
     * Listener fields are read when a click happens, not when a row is built, so a listener
     * assigned after setData still applies to rows already on screen.
     */
    public OnCommentItemLongClickListener commentItemLongClickListener;
    public OnCommentItemClickListener commentItemClickListener;
    private TextView likedListText;
    /**
     * Receives one child TextView per shown comment, added in list order by addCommentView or
     * addReplyView.
     */
    private LinearLayout commentListLayout;
    /**
     * Passed to Navigator.openWeb when a link span is tapped; every constructor path assigns it.
     */
    private Context context;
    private BaseSns sns;
    public OnMemberClickListener memberClickListener;
    public OnPraiseClickListener praiseClickListener;
    /**
     * Last position given to setData; all row click and long-click callbacks report this value.
     */
    private int position;
    private TextView tipView;
    /**
     * Read only inside setData, so changing it takes effect on the next setData call.
     */
    private boolean showAll;
    public OnTipClickListener tipClickListener;

    public OldSnsCommentLayout(Context context) {
        // Chains to the three-argument constructor, which does all view setup.
        this(context, null);
        this.context = context;
    }

    public OldSnsCommentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public OldSnsCommentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below resolve against them; setData depends on these references.
        LayoutInflater.from(getContext()).inflate(R.layout.sns_timeline_comment, this, true);
        likedListText = (TextView) findViewById(R.id.album_liked_list_tv);
        commentListLayout = (LinearLayout) findViewById(R.id.album_comment_list_li);
        likedListLayout = (RelativeLayout) findViewById(R.id.ll_liked_list);
        commentListContainer = (RelativeLayout) findViewById(R.id.ll_comment_list);
        commentListContainer.setVisibility(GONE);
        tipView = (TextView) findViewById(R.id.tv_tip);
        tipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tip is visible only when setData ran with showAll set and the post has more
                // than ten comments.
                if (null != tipClickListener) tipClickListener.onTipClick();
            }
        });
        this.context = context;
    }

    /**
     * SNS数据和动态数量
     *
     * @param position 动态位置
     * @param sns      SNS
     */
    public void setData(int position, BaseSns sns) {
        this.sns = sns;
        this.position = position;
        List<BaseSnsComments> snsComments = sns.getComments();
        List<BaseSnsPraises> snsPraises = sns.getPraises();
        // When both lists are empty the view is hidden and the method returns before the rows are
        // cleared, so rows from an earlier post stay as children but are not visible.
        if (snsPraises.size() > 0 || snsComments.size() > 0) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
            return;
        }
        if (snsPraises.size() > 0) {
            likedListLayout.setVisibility(View.VISIBLE);
            setPraiseList(snsPraises);
        } else {
            likedListLayout.setVisibility(View.GONE);
        }

        // The tip is hidden and old rows are removed on each pass, so a reused layout never keeps
        // the previous post's rows.
        tipView.setVisibility(View.GONE);
        commentListLayout.removeAllViews();
        if (snsComments.size() > 0) {
            commentListContainer.setVisibility(View.VISIBLE);
            // Example: 15 comments with showAll true shows the tip and adds indices 0 to 9,
            // breaking at 10; with showAll false all 15 rows are added and the tip stays hidden.
            if (snsComments.size() > 10 && showAll) tipView.setVisibility(View.VISIBLE);
            for (int i = 0; i < snsComments.size(); i++) {
                final BaseSnsComments comments = snsComments.get(i);
                if (showAll && i > 9) break;
                // TextUtils.isEmpty is true for null or "", so both mean a top-level comment.
                if (TextUtils.isEmpty(comments.lscommentFatherId)) {
                    addCommentView(comments);
                } else {
                    addReplyView(comments);
                }
            }
        } else {
            commentListContainer.setVisibility(View.GONE);
        }
    }

    public void addCommentView(final BaseSnsComments comments) {
        // Span for the commenter's name; tapping it reports the commenter's id, name, small image
        // and background.
        TxtClickableSpan txtClickableSpan = new TxtClickableSpan(getResources().getColor(R.color.p_bg_color));
        txtClickableSpan.setOnClick(new TxtClickableSpan.clickListener() {

            @Override
            public void onClick(View v) {
                if (memberClickListener != null) {
                    memberClickListener.onMemberClick(comments.lscommentMemberId, comments.memberName1, comments.memberSmallImg1, comments.lifeshareBackground1);
                }
            }
        });
        final LinkHitTextView content = new LinkHitTextView(getContext());
        content.setPadding(0, DensityUtils.dip2px(getContext(), 5.0F), 0, 0);
        content.setBackgroundResource(R.drawable.sns_clickable_bg);
        // A null name is replaced with "" on the bean itself, so the concatenation below never
        // shows "null" and length() is safe; the change stays in the data.
        if (TextUtils.isEmpty(comments.memberName1)) {
            comments.memberName1 = "";
        }
        String url = LinkUtils.extractUrl(comments.lscommentContent);
        SpannableString spannableString = new SpannableString(comments.memberName1 + "：" + comments.lscommentContent);
        // An empty result from LinkUtils.extractUrl means no link; the name span then covers only
        // the name, with flag 17, SPAN_INCLUSIVE_EXCLUSIVE.
        if (url.equals("")) {
            content.setTextColor(Color.parseColor("#000000"));
            spannableString.setSpan(txtClickableSpan, 0, comments.memberName1.length(), 17);
        } else {
            String text = comments.lscommentContent;
            String findText = url.toString();
            int startIndex = text.indexOf(findText);
            // The end is the index of the url's final character inside the content.
            int endIndex = startIndex + findText.length() - 1;
            content.setTextColor(Color.parseColor("#000000"));
            // With a link, the name span covers the name plus the full-width colon and uses flag
            // 18, SPAN_INCLUSIVE_INCLUSIVE.
            spannableString.setSpan(txtClickableSpan, 0, comments.memberName1.length() + 1, 18);
            TxtClickableSpan clickableSpan = new TxtClickableSpan(getResources().getColor(R.color.p_bg_color));
            // The content starts after the name and colon, at offset nameLength + 1. Example: name
            // "Li", content "see a.cn now", url "a.cn": startIndex 4, endIndex 7, span [7, 11),
            // which is exactly "a.cn" in "Li：see a.cn now".
            spannableString.setSpan(clickableSpan, startIndex + comments.memberName1.length() + 1, endIndex + comments.memberName1.length() + 2, 17);
            clickableSpan.setOnClick(new TxtClickableSpan.clickListener() {
                @Override
                public void onClick(View v) {
                    String url = LinkUtils.extractUrl(comments.lscommentContent);
                    if(!url.startsWith("http")) url = "http://"+url;
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("state", "3");
                    // The bundle carries the URL under "url" and the fixed value "3" under "state"
                    // for Navigator.openWeb.
                    Navigator.openWeb(context, bundle);
                }
            });
        }

        content.setText(spannableString);
        // Comment rows use LinkHitTextView with its own movement method, while reply rows use
        // TxtClickableSpanMovementMethod.
        content.setMovementMethod(LinkHitTextView.LinkHitMovementMethod.getInstance());
        content.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (commentItemLongClickListener != null) {

                    commentItemLongClickListener.onItemLongClick(position, sns, comments);
                }
                // Returning false leaves the long press unconsumed, so Android may still deliver
                // the row's click when the finger lifts.
                return false;
            }
        });
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentItemClickListener != null) {
                    commentItemClickListener.onItemClick(position, sns, comments);
                }
            }
        });
        commentListLayout.addView(content);
    }

    /**
     * Builds "name , name , name" with one clickable span per name, then shows it in the
     * liked-list text view.
     */
    public void setPraiseList(List<BaseSnsPraises> snsPraises) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < snsPraises.size(); i++) {
            final BaseSnsPraises praise = snsPraises.get(i);
            String memberName = praise.memberName;
            // Newlines are removed only from the displayed text; the click callback still receives
            // the unmodified praise.memberName.
            memberName = memberName.replace("\n", "");
            int nameStart = builder.length();
            builder.append(memberName);
            builder.append(" , ");
            TxtClickableSpan txtClickableSpan = new TxtClickableSpan(getResources().getColor(R.color.p_bg_color));
            txtClickableSpan.setOnClick(new TxtClickableSpan.clickListener() {

                @Override
                public void onClick(View v) {
                    if (praiseClickListener != null) {
                        praiseClickListener.onPraiseClick(praise.praiseMemberId, praise.memberName, praise.memberSmallImg);
                    }
                }
            });
            // Each span starts at its own name and, when set, ends just before the trailing separator.
            // Example: "A" then "Bo" gives spans [0,1) and [4,6) in "A , Bo , ". Flag 18 is
            // SPAN_INCLUSIVE_INCLUSIVE, so text later appended at a span's end also falls inside
            // it.
            builder.setSpan(txtClickableSpan, nameStart, builder.length() - " , ".length(), 18);
        }
        // Removes the separator after the last name, so "A , Bo , " becomes "A , Bo"; the length
        // check keeps an empty list from deleting past the start.
        if (builder.length() > 0) {
            builder.delete(builder.length() - " , ".length(), builder.length());
        }
        likedListText.setText(builder);
        likedListText.setMovementMethod(new TxtClickableSpanMovementMethod());
    }

    /**
     * Builds "name1 回复 name2：content", where name1 is the commenter and name2 is the member being
     * replied to.
     */
    public void addReplyView(final BaseSnsComments comments) {
        final List<TxtClickableSpan> clickableSpans = new ArrayList<TxtClickableSpan>();
        clickableSpans.add(new TxtClickableSpan(getResources().getColor(R.color.p_bg_color)));
        clickableSpans.add(new TxtClickableSpan(getResources().getColor(R.color.p_bg_color)));
        for (int i = 0; i < clickableSpans.size(); i++) {
            final int index = i;
            // index is captured per span: span 0 reports the commenter fields (…1), and span 1
            // reports the replied-to member's fields (…2, with lscommentFatherMemberId).
            clickableSpans.get(i).setOnClick(new TxtClickableSpan.clickListener() {

                @Override
                public void onClick(View v) {
                    if (memberClickListener != null) {
                        if (index == 0) {
                            memberClickListener.onMemberClick(comments.lscommentMemberId, comments.memberName1, comments.memberSmallImg1, comments.lifeshareBackground1);
                        } else {
                            memberClickListener.onMemberClick(comments.lscommentFatherMemberId, comments.memberName2, comments.memberSmallImg2, comments.lifeshareBackground2);
                        }
                    }
                }
            });
        }
        final EmojiconTextView content = new EmojiconTextView(getContext());
        content.setPadding(0, DensityUtils.dip2px(getContext(), 4.0F), 0, 0);
        content.setTextColor(Color.parseColor("#000000"));
        content.setBackgroundResource(R.drawable.sns_clickable_bg);
        // Both names are normalised to "" on the bean, so the offsets below count them as zero
        // length instead of failing on null.
        if (TextUtils.isEmpty(comments.memberName1)) {
            comments.memberName1 = "";
        }
        if (TextUtils.isEmpty(comments.memberName2)) {
            comments.memberName2 = "";
        }
        String memberName1 = comments.memberName1;
        String memberName2 = comments.memberName2;
        String name = memberName1 + " 回复 ";
        SpannableStringBuilder builder = new SpannableStringBuilder(name + memberName2 + "：" + comments.lscommentContent);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.green_one));
        // Colours only the " 回复 " connector. Example: name1 "Li" gives name "Li 回复 " of length 6,
        // so the green span is [2, 6), with flag 33, SPAN_EXCLUSIVE_EXCLUSIVE.
        builder.setSpan(foregroundColorSpan, memberName1.length(), name.length(), 33);

        // With name1 "Li" and name2 "Wu", span 0 covers [0, 2) and span 1 covers [6, 8).
        builder.setSpan(clickableSpans.get(0), 0, memberName1.length(), 18);
        builder.setSpan(clickableSpans.get(1), name.length(), name.length() + memberName2.length(), 17);

        String url = LinkUtils.extractUrl(comments.lscommentContent);

        if (!url.equals("")) {
            builder.setSpan(clickableSpans.get(0), 0, memberName1.length(), 18);
            builder.setSpan(clickableSpans.get(1), name.length(), name.length() + memberName2.length(), 17);

            String text = comments.lscommentContent;
            final String findText = url.toString();
            int startIndex = text.indexOf(findText);
            int endIndex = startIndex + findText.length() - 1;
            String contentPrefix = name + memberName2 + "：";
            // Only when a link is present, the full-width colon after name2 is coloured with
            // p_bg_color; for "Li 回复 Wu：" that is [8, 9).
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.p_bg_color)), (name + memberName2).length(), contentPrefix.length(), 33);
            TxtClickableSpan clickableSpan = new TxtClickableSpan(getResources().getColor(R.color.p_bg_color));
            // The content begins at contentPrefix.length(). Example: prefix "Li 回复 Wu：" has length
            // 9 and content "a.cn" gives startIndex 0, endIndex 3, so the span is [9, 13).
            builder.setSpan(clickableSpan, startIndex + contentPrefix.length(), endIndex + contentPrefix.length() + 1, 17);
            clickableSpan.setOnClick(new TxtClickableSpan.clickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the URL captured when the row was built instead of extracting it again
                    // at tap time.
                    String url = findText;
                    if (!findText.startsWith("http")) {
                        url = "http://" + findText;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("state", "3");
                    Navigator.openWeb(context, bundle);
                }
            });
        }

        content.setText(builder);
        content.setMovementMethod(new TxtClickableSpanMovementMethod());
        content.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (commentItemLongClickListener != null) {

                    commentItemLongClickListener.onItemLongClick(position, sns, comments);
                }
                return false;
            }
        });
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentItemClickListener != null) {
                    commentItemClickListener.onItemClick(position, sns, comments);
                }
            }
        });
        commentListLayout.addView(content);
    }

    /**
     * 评论回调
     *
     * @param commentItemClickListener 回调
     */
    public void setOnCommentItemClick(OnCommentItemClickListener commentItemClickListener) {
        // Each setter only assigns the matching public field; the listener is read at click time,
        // so calling a setter before or after setData has the same effect.
        this.commentItemClickListener = commentItemClickListener;
    }

    /**
     * 评论监听
     *
     * @param commentItemLongClickListener 监听
     */
    public void setOnCommentItemLongClick(OnCommentItemLongClickListener commentItemLongClickListener) {
        this.commentItemLongClickListener = commentItemLongClickListener;
    }

    /**
     * 会员监听
     *
     * @param memberClickListener 回调
     */
    public void setOnMemberClickListenner(OnMemberClickListener memberClickListener) {
        this.memberClickListener = memberClickListener;
    }

    /**
     * 点赞监听
     *
     * @param praiseClickListener 回调
     */
    public void setOnPraiseClickListener(OnPraiseClickListener praiseClickListener) {
        this.praiseClickListener = praiseClickListener;
    }

    /**
     * 提示语句回调接口
     *
     * @param tipClickListener 回调
     */
    public void setOnTipClickListener(OnTipClickListener tipClickListener) {
        this.tipClickListener = tipClickListener;
    }

    /**
     * 设置列表显示方式是否是收起
     *
     * @param showAll true: at most ten comments and the "more" tip; false: every comment
     */
    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    /**
     * Fired from a liker name span in setPraiseList, with the praise's member id, raw name and
     * small image.
     */
    public interface OnPraiseClickListener {
        /**
         * 点赞回调
         *
         * @param memberId         会员ID
         * @param memberName       会员姓名
         * @param memberSmallImage 会员头像
         */
        void onPraiseClick(String memberId, String memberName, String memberSmallImage);
    }

    /**
     * Fired when the tip view is tapped; the tip shows only in the case described in setData.
     */
    public interface OnTipClickListener {
        /**
         * 显示更多回调
         */
        void onTipClick();
    }

    /**
     * Fired from the commenter name span in plain rows and from either name span in reply rows;
     * background comes from lifeshareBackground1 or lifeshareBackground2.
     */
    public interface OnMemberClickListener {
        /**
         * 成员回调
         *
         * @param memberId         会员ID
         * @param memberName       会员姓名
         * @param memberSmallImage 会员头像
         * @param background       背景
         */
        void onMemberClick(String memberId, String memberName, String memberSmallImage, String background);
    }

    /**
     * Fired on a long press of any comment or reply row, with the position and post from the
     * latest setData call.
     */
    public interface OnCommentItemLongClickListener {
        /**
         * 评论长按事件
         *
         * @param position 动态位置
         * @param sns      动态
         * @param item     评论
         */
        void onItemLongClick(int position, BaseSns sns, BaseSnsComments item);
    }

    /**
     * Fired when any comment or reply row is tapped, with the same position and post values as the
     * long-press callback.
     */
    public interface OnCommentItemClickListener {

        /**
         * 评论点击事件
         *
         * @param position 动态位置
         * @param sns      动态
         * @param item     评论
         */
        void onItemClick(int position, BaseSns sns, BaseSnsComments item);
    }

}
