/*
 * Shows one social post (a "lifeshare") in detail and lets the signed-in member copy, praise,
 * comment on, reply to, report, share-open or delete it. initData reads the post id and list
 * position from the intent, then asks OneLifePresenter for the post; onBaseSnsReceived stores it
 * in sns and bindData fills the views. User actions go to FriendDynamicPresenter, whose results
 * come back through onPraisesReceived, onCommentsReceived and onTextReceived and update sns in
 * place. The dataChanged flag and position are posted in a DetailClosedEvent when the screen is
 * destroyed, and a login AppActionEvent re-checks whether the new member has praised the post.
 */
package com.ixvetor.news.ui.socialcontact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.DateUtils;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.BaseSnsCallback;
import com.ixvetor.news.callback.InfoDetailCallback;
import com.ixvetor.news.callback.SnsDetailCallback;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.FriendDynamicPresenter;
import com.ixvetor.news.presenter.NewsDetailPresenter;
import com.ixvetor.news.presenter.OneLifePresenter;
import com.ixvetor.news.entities.InfoDetail;
import com.ixvetor.news.entities.InfoListBean;
import com.ixvetor.news.entities.NewsDetailsData;
import com.ixvetor.news.events.AppActionEvent;
import com.ixvetor.news.events.DetailClosedEvent;
import com.ixvetor.news.events.TextEvent;
import com.ixvetor.news.ui.adapters.ImageGridAdapter;
import com.ixvetor.news.ui.home.NewsPhotoDetailActivity;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.utils.LinkUtils;
import com.ixvetor.news.widgets.Dialog.SnsCommentFootDialog;
import com.ixvetor.news.widgets.NineGridlayout;
import com.ixvetor.news.widgets.OldSnsCommentLayout;
import com.ixvetor.plugin.photoalbum.data.ImageItem;
import com.ixvetor.plugin.photoalbum.widget.ImageViewerFragment;
import com.ixvetor.plugin.sns.bean.BaseSns;
import com.ixvetor.plugin.sns.bean.BaseSnsComments;
import com.ixvetor.plugin.sns.bean.BaseSnsImages;
import com.ixvetor.plugin.sns.bean.BaseSnsPraises;
import com.ixvetor.plugin.sns.helper.ConfirmDialog;
import com.ixvetor.plugin.sns.widget.EmojiconTextView;
import com.ixvetor.plugin.sns.widget.LinkHitTextView;
import com.ixvetor.plugin.sns.widget.SnsCommentFooter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the callback target for the info, post and post-detail presenters and as the tap,
 * long-press and member-tap listener for the comment layout, so all results and taps arrive at
 * this one instance.
 */
public class DynamicDetailActivity extends ToolBarActivity implements InfoDetailCallback, BaseSnsCallback, SnsDetailCallback,
        OldSnsCommentLayout.OnCommentItemClickListener, OldSnsCommentLayout.OnCommentItemLongClickListener, OldSnsCommentLayout.OnMemberClickListener {
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_content)
    EmojiconTextView tvContent;
    @BindView(R.id.images_list)
    NineGridlayout imagesList;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.sns_share_linear)
    LinearLayout snsShareLinear;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_release_time)
    TextView tvReleaseTime;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.img_send_praise)
    ImageView imgSendPraise;
    @BindView(R.id.comment_list)
    OldSnsCommentLayout commentList;
    @BindView(R.id.foot_comment_footer)
    SnsCommentFooter footCommentFooter;

    /**
     * One footer dialog is reused for both new comments and replies; each show replaces its send
     * listener, so Send always targets whatever was chosen last.
     */
    private SnsCommentFootDialog commentDialog;

    private LayoutInflater inflater;
    private ImageGridAdapter adapter;
    private FriendDynamicPresenter presenter;
    private NewsDetailPresenter infoPresenter;
    private String memberId;
    /**
     * Whether the current member has praised the post; set from the praise list in bindData or
     * after login, flipped on each praise response, and passed to praiseDynamic along with the
     * member and post ids.
     */
    private boolean praised;
    private BaseSns sns;
    private String lifeshareId;
    private String userPetName;
    /**
     * Index of this post in the screen that opened it, -1 if the intent has none; it is sent back
     * in DetailClosedEvent.
     */
    private int position;
    private boolean dataChanged;//该条状态信息数据是否改变
    private ImageLoader imageLoader;

    @Override
    protected void initData() {
        setTitleText(getString(R.string.specific));
        inflater = LayoutInflater.from(this);
        presenter = new FriendDynamicPresenter(this);
        infoPresenter = new NewsDetailPresenter(this);
        imageLoader = new ImageLoader(context);
        position = getIntent().getIntExtra("position", -1);
        lifeshareId = getIntent().getStringExtra("lifeshareId");

        // With no stored user, memberId and userPetName stay null.
        User user = UserPrefs.getUser(context);
        if (user != null) {
            memberId = user.getMemberId();
            userPetName = user.getMemberPetName();
        }
        // The post is loaded asynchronously, and sns stays null until onBaseSnsReceived assigns
        // it. Any handler that reads sns (image viewer, share click, praise and comment
        // callbacks) depends on that response having arrived; the comment dialog waits for it.
        new OneLifePresenter(this).queryOneLife(lifeshareId);
        // Long-pressing the post text offers a single Copy item that copies the displayed text as
        // plain text via toString. Returning false leaves the long-press unconsumed.
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final ConfirmDialog dialog = new ConfirmDialog(context);
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.sns_list_menu_item, dialog.getSummaryLayout(), false);
                TextView title = (TextView) layout.findViewById(R.id.title);
                title.setText(context.getString(R.string.copy));
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copyToClipboard(tvContent.getText().toString());
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(layout);
                dialog.show();
                return false;
            }
        });
        // Tapping a grid cell opens the full image viewer at that cell's index; this needs sns
        // loaded, since the viewer list is rebuilt from sns.getImgs().
        imagesList.setOnItemClickListerner(new NineGridlayout.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                showImageViewer(position);
            }
        });
    }

    /**
     * Builds the action menu for a comment: Copy is always added, then Report if the comment
     * belongs to someone else or Delete if it is the member's own. The two checks test opposite
     * conditions, so exactly one of them adds an item. Opening the menu alone sets dataChanged.
     */
    private void showCommentMenu(final BaseSnsComments comment) {
        dataChanged = true;
        final ConfirmDialog dialog = new ConfirmDialog(this);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.sns_list_menu_item, dialog.getSummaryLayout(), false);
        TextView title = (TextView) layout.findViewById(R.id.title);
        title.setText(context.getString(R.string.copy));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(comment.lscommentContent);
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        // Report starts whatever activity handles the report action, passing the comment id as the
        // target with informType "3".
        if (!memberId.equals(comment.lscommentMemberId)) {
            layout = (LinearLayout) inflater.inflate(R.layout.sns_list_menu_item, dialog.getSummaryLayout(), false);
            title = (TextView) layout.findViewById(R.id.title);
            title.setText(context.getString(R.string.report));
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("com.ixvetor.news.plugin.sns.Reports");
                    intent.putExtra("informTagId", comment.lscommentId);
                    intent.putExtra("informType", "3");
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
        }
        // Delete asks the presenter to remove the comment; the refreshed list comes back through
        // onCommentsReceived.
        if (memberId.equals(comment.lscommentMemberId)) {
            layout = (LinearLayout) inflater.inflate(R.layout.sns_list_menu_item, dialog.getSummaryLayout(), false);
            title = (TextView) layout.findViewById(R.id.title);
            title.setText(getString(R.string.del));
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.commentDynamic("typt_del_comment", comment.lscommentLifeshareId, null,
                            comment.lscommentId, null);
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
        }
        dialog.show();
    }

    /**
     * Rebuilds the viewer's list from the post images: local images keep their path as is, while
     * remote small-image paths are made absolute with AppHelper.toAbsoluteUrl.
     */
    private void showImageViewer(int position) {
        ArrayList<ImageItem> list = new ArrayList<>();
        for (BaseSnsImages image : sns.getImgs()) {
            String smallImg = image.isLocal ? image.lifeshareimgSmallImg : AppHelper.toAbsoluteUrl(image.lifeshareimgSmallImg);
            list.add(new ImageItem(image.lifeshareimgId, smallImg, image.isLocal));
        }
        ImageViewerFragment.newInstance(2, -1, -1, position, true, list)
                .show(getSupportFragmentManager(), "ImageViewFragment");
    }

    /**
     * Opens the footer dialog to reply to a comment; sending posts a typt_review_comments request
     * with the post id, the text, the replied comment id and its father member id, then hides the
     * footer.
     */
    private void showReplyDialog(final BaseSnsComments comment) {
        if (commentDialog == null) {
            commentDialog = new SnsCommentFootDialog();
        }
        commentDialog.setOnSendCommentListenner(new SnsCommentFooter.OnSendCommentListener() {
            @Override
            public void onSend(String content) {
                presenter.commentDynamic("typt_review_comments", comment.lscommentLifeshareId, content,
                        comment.lscommentId, comment.lscommentFatherMemberId);
                commentDialog.setHideSnsFooter();
            }
        });
        // The hint reads reply//name:text and is clipped: a 20-character hint becomes its first 12
        // characters plus "...", 15 in all, while one of 15 or fewer is kept whole. setHint is
        // called on the dialog class, not on the instance.
        String hint = context.getString(R.string.reply) + "//" + comment.memberName1 + ":" + comment.lscommentContent;
        if (hint.length() > 15) {
            SnsCommentFootDialog.setHint(hint.substring(0, 12) + "...");
        } else {
            SnsCommentFootDialog.setHint(hint);
        }

        commentDialog.show(getSupportFragmentManager(), "commentfoot");
    }

    /**
     * Uses the older android.text ClipboardManager, replacing the clipboard contents, then
     * confirms with a toast.
     */
    private void copyToClipboard(String content) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(content);
        ToastUtils.show(context, context.getString(R.string.wv_alert_copy_link_toast));
    }

    /**
     * Short tap on a comment: if the member is logged in, their own comments get the action menu
     * and others' comments get the reply dialog; otherwise nothing more happens here.
     */
    @Override
    public void onItemClick(int position, final BaseSns lifeshareEntity, BaseSnsComments model) {
        if (Navigator.checkLoggedIn(context)) {
            if (TextUtils.equals(memberId, model.lscommentMemberId)) {
                showCommentMenu(model);
            } else {
                showReplyDialog(model);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_dynamic_detail;
    }

    /**
     * Returns the value after the first "id=" in a URL, up to the next "&" or the end. Example:
     * "x?id=42&t=1" gives index 2+3=5, rest "42&t=1", cut at "&" gives "42". If there is no "id=",
     * indexOf returns -1, so the cut starts at index 2.
     */
    private String extractLifeshareId(String url) {
        String tag = "id=";
        int index = url.indexOf(tag) + tag.length();
        String id = url.substring(index, url.length());
        index = id.indexOf("&");
        if (index < 0) {
            index = id.length();
        }
        return id.substring(0, index);
    }

    /**
     * Result of infoPresenter.loadDetail from the share tap: promotions open in the web view with
     * state "1", items flagged as having images open the photo detail by info centre id, and
     * everything else opens infoContent as a news URL.
     */
    @Override
    public void onInfoDetailReceived(InfoDetail detail) {
        if (TextUtils.equals("1", detail.getIsPromotion())) {
            Bundle data = new Bundle();
            data.putString("url", detail.getInfoContent());
            data.putString("state", "1");
            Navigator.openWeb(context, data);
        } else if (TextUtils.equals("1", detail.getHasImg())) {
            NewsDetailsData data = new NewsDetailsData();
            data.setInfoCentreId(detail.getInfoCentreId());
            NewsPhotoDetailActivity.start(context, data);
        } else {
            String url = detail.getInfoContent();
            Navigator.openNewsUrl(context, url);
        }
    }

    /**
     * These callbacks come from the implemented interfaces; this screen takes no action on them.
     */
    @Override
    public void onValueReceived(Object value) {

    }

    @Override
    public void onFirstTextReceived(String text) {

    }

    @Override
    public void onSecondTextReceived(String text) {

    }

    @Override
    public void onThirdTextReceived(String text) {

    }

    @Override
    public void onFourthTextReceived(String text) {

    }

    /**
     * Praise response: the praise list is replaced in place and praised is flipped, with the icon
     * switched to match. Example: with praised false the icon is like; after the response praised
     * is true and like_press is shown. The flag flips on every response, whatever the list holds.
     */
    @Override
    public void onPraisesReceived(List<BaseSnsPraises> praises) {
        sns.getPraises().clear();
        sns.getPraises().addAll(praises);
        if (praised) {
            praised = false;
            imgSendPraise.setBackgroundResource(R.drawable.like);
        } else {
            praised = true;
            imgSendPraise.setBackgroundResource(R.drawable.like_press);
        }
        commentList.setData(0, sns);

    }

    /**
     * Comment response after an add, reply or delete: the comment list is replaced in place,
     * dataChanged is set, the layout is redrawn, and an open footer dialog is cleared and
     * dismissed.
     */
    @Override
    public void onCommentsReceived(List<BaseSnsComments> comments) {
        sns.getComments().clear();
        sns.getComments().addAll(comments);
        dataChanged = true;
        commentList.setData(position, sns);
        if (commentDialog != null) {
            commentDialog.clearContent();
            commentDialog.dismissDialog();
        }
    }

    /**
     * Fills every view from sns, so it must run after sns is assigned. It only ever sets praised
     * to true, never back to false.
     */
    private void bindData() {
        if (sns.getPraises() != null)
            for (BaseSnsPraises praise : sns.getPraises()) {
                // Marks the post as praised when any praise carries the current memberId; with no
                // logged-in member, no praise matches.
                if (praise.praiseMemberId.equals(memberId)) {
                    imgSendPraise.setBackgroundResource(R.drawable.like_press);
                    praised = true;
                }
            }
        // The delete label is shown when the member's pet name equals the post's member name; no
        // branch here hides it, so otherwise it keeps the visibility the layout gives it.
        if (userPetName != null && userPetName.equals(sns.getMemberName())) {
            tvDel.setText(R.string.Dynamic_del);
            tvDel.setVisibility(View.VISIBLE);
        }
        if (sns.getPlace() != null && !sns.getPlace().isEmpty()) {
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(sns.getPlace());
        } else {
            tvLocation.setVisibility(View.GONE);
        }
        tvNickname.setText(sns.getMemberName());
        tvReleaseTime.setText(DateUtils.formatTime(sns.getLifeshareDate()));
        //设置显示信息动态文字
        if (sns.getLifeshareContent() != null && !sns.getLifeshareContent().isEmpty()) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(LinkUtils.createLinkSpan(context, sns.getLifeshareContent()));
            tvContent.setMovementMethod(LinkHitTextView.LinkHitMovementMethod.getInstance());
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // A URL flag of "1" shows the shared-link card with its cropped image and title.
        if (TextUtils.equals(sns.getLifeshareIsUrl(), "1")) {
            snsShareLinear.setVisibility(View.VISIBLE);
            imageLoader.displayBannerCrop(sns.getLifeshareUrlImg(), imgShare);
            tvShare.setText(sns.getLifeshareUrlTitle());
        } else {
            snsShareLinear.setVisibility(View.GONE);
        }
        adapter = new ImageGridAdapter(context, sns.getImgs(), true);
        imagesList.setAdapter(adapter);
        // An empty image list hides the grid.
        if (sns.getImgs().size() == 0) {
            imagesList.setVisibility(View.GONE);
        } else {
            imagesList.setVisibility(View.VISIBLE);
        }

        //设置用户头像
        imageLoader.displayAvatar(sns.getMemberSmallImg(), imgAvatar);
        // The comment layout shows a limited view and sends comment taps, long-presses and member
        // taps back to this activity; taps on a praiser's name open that member's profile.
        commentList.setShowAll(false);
        commentList.setOnCommentItemClick(this);
        commentList.setOnCommentItemLongClick(this);
        commentList.setOnMemberClickListenner(this);
        commentList.setVisibility(View.VISIBLE);
        commentList.setData(0, sns);
        commentList.setOnPraiseClickListener(new OldSnsCommentLayout.OnPraiseClickListener() {
            @Override
            public void onPraiseClick(String memberId, String memberName, String memberImg) {
                Navigator.openPersonnal(context, memberId, true);
            }
        });
    }

    /**
     * Opens the footer for a new top-level comment and returns early while sns is still null.
     * Sending posts typt_comment with the post id and text, then hides the footer.
     */
    private void showCommentDialog() {
        if (sns == null) {
            return;
        }
        if (commentDialog == null) {
            commentDialog = new SnsCommentFootDialog();
        }
        commentDialog.setOnSendCommentListenner(new SnsCommentFooter.OnSendCommentListener() {
            @Override
            public void onSend(String content) {
                presenter.commentDynamic("typt_comment", sns.getLifeshareId(), content, null,
                        null);
                commentDialog.setHideSnsFooter();
            }
        });
        // A null or empty post text becomes "", so the hint ends after "name:"; the same
        // 12-plus-"..." clipping as for replies applies.
        String content = TextUtils.isEmpty(sns.getLifeshareContent()) ? "" : sns.getLifeshareContent();
        String hint = context.getString(R.string.comment) + "//" + sns.getMemberName() + ":"
                + content;
        if (hint.length() > 15) {
            SnsCommentFootDialog.setHint(hint.substring(0, 12) + "...");
        } else {
            SnsCommentFootDialog.setHint(hint);
        }

        commentDialog.show(getSupportFragmentManager(), "commentfoot");
    }

    /**
     * Any text result from the presenter ends the screen: the post id is posted in a TextEvent on
     * the default EventBus, then the activity finishes.
     */
    @Override
    public void onTextReceived(String msg) {
        EventBus.getDefault().post(new TextEvent(sns.getLifeshareId()));
        finish();
    }

    @Override
    public void onMemberClick(String memberId, String name, String url, String petname) {
        Navigator.openPersonnal(context, memberId, true);
    }

    /**
     * A long-press only acts on the member's own comments, and unlike a tap it does not check
     * login first.
     */
    @Override
    public void onItemLongClick(int position, BaseSns lifeshareEntity, BaseSnsComments model) {
        if (TextUtils.equals(memberId, model.lscommentMemberId)) {
            showCommentMenu(model);
        }
    }

    /**
     * Butter Knife wires these four ids to this method through the generated binding.
     */
    @OnClick({R.id.sns_share_linear, R.id.tv_del, R.id.img_send_praise, R.id.img_send_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            // Share card: a "getInformationPage" URL is resolved through infoPresenter and
            // answered in onInfoDetailReceived. Any other URL opens in the web view with state "1"
            // for symposium links and "3" otherwise, plus an InfoListBean holding the link's
            // title, image and text. An empty URL only shows a toast.
            case R.id.sns_share_linear:
                if (!TextUtils.isEmpty(sns.getLifeshareFromUrl())) {
                    if (sns.getLifeshareFromUrl().contains("getInformationPage")) {
                        String infoId = extractLifeshareId(sns.getLifeshareFromUrl());
                        infoPresenter.loadDetail(infoId, "");
                    } else {
                        Bundle data = new Bundle();
                        String state;
                        if (sns.getLifeshareFromUrl().contains("symposiumId")) {
                            state = "1";
                        } else {
                            state = "3";
                        }
                        data.putString("state", state);
                        data.putString("url", sns.getLifeshareFromUrl());
                        data.putBoolean("isShowSettingInShare", false);
                        InfoListBean bean = new InfoListBean();
                        bean.setAiToUrl(sns.getLifeshareUrl());
                        bean.setFistValidImage(sns.getLifeshareUrlImg());
                        bean.setInfoTitle(sns.getLifeshareUrlTitle());
                        bean.setSubContent(sns.getLifeshareContent());
                        data.putSerializable("infos", bean);
                        Navigator.openWeb(context, data);
                    }
                } else {
                    ToastUtils.show(context, getString(R.string.url_null));
                }
                break;
            // Deleting the post needs confirmation first; the presenter is given the post id read
            // from the intent.
            case R.id.tv_del:
                new AlertDialog.Builder(this).setTitle(context.getString(R.string.tips)).setMessage
                        (context.getString(R.string.confirm_del)).setNegativeButton(context.getString(R.string.cancel), null)
                        .setPositiveButton(context.getString(R.string.confirm_dialog_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.deleteDynamic(lifeshareId);
                            }
                        }).show();
                break;
            case R.id.img_send_praise:
                sendPraise();
                break;
            case R.id.img_send_comment:
                showCommentDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Only logged-in members can praise; the current praised state goes along with the member and
     * post ids.
     */
    public void sendPraise() {
        if (Navigator.checkLoggedIn(context)) {
            presenter.praiseDynamic(memberId, lifeshareId, praised);
        }
    }

    /**
     * Posts dataChanged and position before teardown so a subscriber can learn whether this post
     * changed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().post(new DetailClosedEvent(dataChanged, position));
        super.onDestroy();
    }


    /**
     * Delivered on the main thread. After a successful login the member id is read again and the
     * praise list is rescanned as in bindData, so the icon reflects the new member.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppActionEvent event) {
        switch (event.type) {
            case LoginAction:
                boolean success = (Boolean) event.data;
                if (success) {
                    memberId = UserPrefs.getMemberId(context);
                    if (sns.getPraises() != null)
                        for (BaseSnsPraises praise : sns.getPraises()) {
                            if (praise.praiseMemberId.equals(memberId)) {
                                imgSendPraise.setBackgroundResource(R.drawable.like_press);
                                praised = true;
                            }
                        }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the loaded post and binds it; later callbacks read and update this same object.
     */
    @Override
    public void onBaseSnsReceived(BaseSns sns) {
        this.sns = sns;
        bindData();
    }
}
