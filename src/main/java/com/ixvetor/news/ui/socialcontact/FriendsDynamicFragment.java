/*
 * Shows a pull-to-refresh feed of social posts and sends each action on a post (like, comment,
 * reply, share, delete, report, open link, view images) to a presenter or a dialog. getAdapter
 * builds the adapter and reads memberId, and loadData, which needs that adapter, then sets up the
 * presenters and location lookup and schedules the first refresh. getApi builds each page request
 * from memberId, the last post's id when loading more, and any coordinates found. Actions record
 * clickedPosition, and the presenter callbacks patch the post at that index in the shared data
 * list before notifying the adapter. EventBus login and detail-closed events reset memberId or
 * change the list.
 */
package com.ixvetor.news.ui.socialcontact;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.PermissionUtils;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.libs.widgets.MenuDialog;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.InfoDetailCallback;
import com.ixvetor.news.callback.SnsDetailCallback;
import com.ixvetor.news.config.ActionLabels;
import com.ixvetor.news.entities.InfoDetail;
import com.ixvetor.news.entities.InfoListBean;
import com.ixvetor.news.entities.NewsDetailsData;
import com.ixvetor.news.events.AppActionEvent;
import com.ixvetor.news.events.DetailClosedEvent;
import com.ixvetor.news.net.actionapi.FriendDynamicApi;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.FriendDynamicPresenter;
import com.ixvetor.news.presenter.NewsDetailPresenter;
import com.ixvetor.news.ui.adapters.FriendsDynamicAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;
import com.ixvetor.news.ui.home.NewsPhotoDetailActivity;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.widgets.Dialog.ShareDialog;
import com.ixvetor.news.widgets.Dialog.SnsCommentFootDialog;
import com.ixvetor.news.widgets.DividerDecoration;
import com.ixvetor.news.widgets.OldSnsCommentLayout;
import com.ixvetor.plugin.photoalbum.data.ImageItem;
import com.ixvetor.plugin.photoalbum.widget.ImageViewerFragment;
import com.ixvetor.plugin.sns.bean.BaseSns;
import com.ixvetor.plugin.sns.bean.BaseSnsComments;
import com.ixvetor.plugin.sns.bean.BaseSnsImages;
import com.ixvetor.plugin.sns.bean.BaseSnsPraises;
import com.ixvetor.plugin.sns.helper.ConfirmDialog;
import com.ixvetor.plugin.sns.widget.SnsCommentFooter;
import com.plugin.weather.yweathergeter.LocationHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 朋友圈动态
 */
public class FriendsDynamicFragment extends BasePullWithRecyclerFragment implements InfoDetailCallback, SnsDetailCallback,FriendsDynamicAdapter.SnsActionListener {


    /**
     * Current user's id, read in createAdapter and replaced on login events (empty string after a
     * logout event); compared with publisher and comment member ids to choose owner or other-user
     * menus.
     */
    private String memberId;
    /**
     * Index into data of the post the latest action targets; set before the presenter call so
     * onPraisesReceived, onCommentsReceived and onTextReceived know which row to patch. Only one
     * pending action is tracked, so a second tap before a reply arrives overwrites it.
     */
    private int clickedPosition;

    /**
     * Created in loadData, so the stopLocation call in onDestroyView depends on loadData having
     * run first.
     */
    private LocationHelper weatherGetter; // 定位插件
    /**
     * Stay empty until a location fix succeeds; getApi sends them only when both are non-empty.
     */
    private String latitude = "", longitude = "";

    private FriendsDynamicAdapter adapter;
    /**
     * Filled by onListLoaded from the first post when the current user published it, with the
     * distance fixed at "0m".
     */
    private BaseSns headerSns;
    /**
     * Created lazily and reused for both new comments and replies; each open replaces its send
     * listener and hint.
     */
    private SnsCommentFootDialog commentFootDialog;
    private FriendDynamicPresenter dynamicPresenter;
    private NewsDetailPresenter shareActionPresenter;

    /**
     * Set by sendPraise to whether the user had already liked the post; onPraisesReceived reads it
     * to flip the post's praise flag, so it must match the request sent last.
     */
    private boolean hasPraised;
    private LayoutInflater layoutInflater;


    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static FriendsDynamicFragment newInstance() {

        Bundle args = new Bundle();
        FriendsDynamicFragment fragment = new FriendsDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On devices needing runtime checks a listener is set only with coarse location permission,
     * otherwise only when hasLocationPermission passes; without permission the coordinates stay
     * empty. The first onRefresh is posted one second later either way, so a fix arriving within
     * that second is included in the first request.
     */
    private void requestLocation() {
        if (PermissionUtils.needsRuntimeCheck()) {
            if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                weatherGetter.setup(context, new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        // A non-zero error code means the fix failed; the earlier values (empty at
                        // first) are kept.
                        if (aMapLocation.getErrorCode() != 0) {
                            return;
                        }
                        // Appending "" turns the double into text, e.g. 31.23 becomes "31.23".
                        latitude = aMapLocation.getLatitude() + "";
                        longitude = aMapLocation.getLongitude() + "";
                    }
                });
            }
        } else if (PermissionUtils.hasLocationPermission(context)) {
            weatherGetter.setup(context, new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation.getErrorCode() != 0) {
                        return;
                    }
                    latitude = aMapLocation.getLatitude() + "";
                    longitude = aMapLocation.getLongitude() + "";
                }
            });
        }

        // Runs whether or not a location listener was set, so the feed loads even without
        // location.
        mPullView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 1000);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_friends_dynamic;
    }

    /**
     * 显示朋友圈楼主事件列表
     */
    private void showOwnerMenu(final int i, String[] menus, String[] icons, final BaseSns sns) {
        // Menu positions follow the menus array: 0 loads share info for the post, 1 asks for
        // confirmation and then deletes it.
        final MenuDialog menuDialog = MenuDialog.newInstance(menus, icons, Gravity.CENTER, R.color.black);
        menuDialog.setOnMenuClickListener(new MenuDialog.OnMenuClickListener() {
            @Override
            public void onClick(int position) {
                switch (position) {
                    case 0://分享
                        shareActionPresenter.loadShareInfo("lifeshare", sns.getLifeshareId());
                        break;
                    case 1://删除
                        new AlertDialog.Builder(context)
                                .setTitle(context.getString(R.string.tips))
                                .setMessage(context.getString(R.string.confirm_del))
                                .setNegativeButton(context.getString(R.string.cancel), null)
                                .setPositiveButton(
                                        context.getString(R.string.confirm_dialog_ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                // Set only on confirmation, so onTextReceived
                                                // removes the row that was actually deleted.
                                                clickedPosition = i;
                                                dynamicPresenter.deleteDynamic(sns.getLifeshareId());
                                            }
                                        }).show();
                        break;
                }
                // Runs for every position; for delete only the menu closes while the confirmation
                // dialog stays open.
                menuDialog.hideMenu();
            }
        });
        menuDialog.showMenu((Activity) context);
    }

    /**
     * 显示朋友圈他人事件列表
     */
    private void showPublisherMenu(final int i, final String[] menus, String[] icons, final BaseSns sns) {
        // Position 0 always calls ignorePublisher and also loads share info when the first label
        // is the share string; position 1 always loads share info and asks to delete when the
        // second label is the delete string; position 2 opens the report page.
        final MenuDialog menuDialog = MenuDialog.newInstance(menus, icons, Gravity.CENTER, R.color.black);
        menuDialog.setOnMenuClickListener(new MenuDialog.OnMenuClickListener() {
            @Override
            public void onClick(int position) {
                switch (position) {
                    case 0://不感兴趣 or 分享
                        dynamicPresenter.ignorePublisher(sns.getLifesharePublisher());
                        if (!"不感兴趣".equals(menus[0]) && context.getString(R.string.share).equals(menus[0])) { // 分享
                            shareActionPresenter.loadShareInfo("lifeshare", sns.getLifeshareId());
                        }
                        break;
                    case 1://分享 or 删除
                        shareActionPresenter.loadShareInfo("lifeshare", sns.getLifeshareId());
                        if (!context.getString(R.string.share).equals(menus[1]) && context.getString(R.string.del).equals(menus[1])) { // 删除
                            new AlertDialog.Builder(context)
                                    .setTitle(context.getString(R.string.tips))
                                    .setMessage(context.getString(R.string.confirm_del))
                                    .setNegativeButton(context.getString(R.string.cancel), null)
                                    .setPositiveButton(
                                            context.getString(R.string.confirm_dialog_ok),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    clickedPosition = i;
                                                    dynamicPresenter.deleteDynamic(sns.getLifeshareId());
                                                }
                                            }).show();
                        }
                        break;
                    case 2://举报或取消
                        // Report type "2" is used for posts here, while comments use "3" in
                        // showCommentMenu.
                        Navigator.openReport(context, "2", sns.getLifeshareId());
                        // For the user's own post the menu is hidden here and the switch ends.
                        if (sns.getLifesharePublisher().equals(memberId)) {
                            menuDialog.hideMenu();
                            break;
                        }
                        if (context.getString(R.string.report).equals(menus[2])) {

                        }
                        break;
                }
                menuDialog.hideMenu();
            }
        });
        menuDialog.showMenu((Activity) context);
    }

    /**
     * 点击朋友圈底部回复
     */
    private void showCommentFoot(final BaseSns sns) {
        // Created before the login check, so the dialog exists even when no comment is sent.
        if (commentFootDialog == null) {
            commentFootDialog = new SnsCommentFootDialog();
        }
        // Without a login nothing further is shown.
        if (!Navigator.checkLoggedIn(context)) {
            return;
        }
        // Clears every post's comment-footer flag to 0 before the dialog opens.
        if (data != null) {
            for (BaseSns frag : (List<BaseSns>) data) {
                frag.setIsShowCommentFoot(0);
            }
        }
        commentFootDialog.setOnSendCommentListenner(new SnsCommentFooter.OnSendCommentListener() {
            @Override
            public void onSend(String content) {
                // "typt_comment" carries no reply ids; the updated comment list returns through
                // onCommentsReceived, which uses the clickedPosition set in onActionClick.
                dynamicPresenter.commentDynamic("typt_comment", sns.getLifeshareId(), content, null, null);
                commentFootDialog.setHideSnsFooter();
            }
        });
        String snsName = sns.getLifeshareContent();
        // A null or empty post text becomes "", so the hint never reads "null".
        snsName = TextUtils.isEmpty(snsName) ? "" : snsName;
        String hintValue = context.getString(R.string.comment) + "//" + sns.getMemberName() + ":" + snsName;
        // Hints over 15 characters are cut to the first 12 plus "...", at most 15 in all; e.g. a
        // 20-character hint shows 12 characters and "...", while a 15-character hint is shown
        // whole.
        if (hintValue.length() > 15) {
            commentFootDialog.setHint(hintValue.substring(0, 12) + "...");
        } else {
            commentFootDialog.setHint(hintValue);
        }
        commentFootDialog.show(getChildFragmentManager(), "commentfoot");
    }

    /**
     * Has no login check of its own; onCommentClick checks before calling it. The reply sends the
     * comment's post id, comment id and father member id with the "typt_review_comments" action.
     */
    private void showReplyFoot(final BaseSnsComments comment) {
        if (commentFootDialog == null) {
            commentFootDialog = new SnsCommentFootDialog();
        }

        commentFootDialog.setOnSendCommentListenner(new SnsCommentFooter.OnSendCommentListener() {
            @Override
            public void onSend(String content) {
                dynamicPresenter.commentDynamic("typt_review_comments", comment.lscommentLifeshareId, content, comment.lscommentId, comment.lscommentFatherMemberId);
                commentFootDialog.setHideSnsFooter();
            }
        });

        // Uses the same 15-character limit and 12-character cut as showCommentFoot.
        String hintValue = context.getString(R.string.reply) + "//" + comment.memberName1 + ":" + comment.lscommentContent;
        if (hintValue.length() > 15) {
            commentFootDialog.setHint(hintValue.substring(0, 12) + "...");
        } else {
            commentFootDialog.setHint(hintValue);
        }
        commentFootDialog.show(getChildFragmentManager(), "commentfoot");
    }

    /**
     * 显示评论可操作项目（复制、举报或者删除）
     */
    private void showCommentMenu(final BaseSnsComments comment) {
        // With a null or empty memberId no menu opens at all, which also guards the equals calls
        // below.
        if (TextUtils.isEmpty(memberId)) {
            return;
        }

        // setContentView is called once per row: copy comes first, then report for other users'
        // comments or delete for the user's own.
        final ConfirmDialog dialog = new ConfirmDialog(context);
        LinearLayout content = (LinearLayout) layoutInflater.inflate(R.layout.sns_list_menu_item, dialog.getContentContainer(), false);
        ((TextView) content.findViewById(R.id.title)).setText(context.getString(R.string.copy));
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(comment.lscommentContent);
                dialog.dismiss();
            }
        });
        dialog.setContentView(content);

        // This block and the next have opposite conditions, so exactly one of report or delete is
        // offered.
        if (!memberId.equals(comment.lscommentMemberId)) {
            content = (LinearLayout) layoutInflater.inflate(R.layout.sns_list_menu_item, dialog.getContentContainer(), false);
            ((TextView) content.findViewById(R.id.title)).setText(context.getString(R.string.report));
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openReport(context, "3", comment.lscommentId);
                    dialog.dismiss();
                }
            });
            dialog.setContentView(content);
        }

        if (memberId.equals(comment.lscommentMemberId)) {
            content = (LinearLayout) layoutInflater.inflate(R.layout.sns_list_menu_item, dialog.getContentContainer(), false);
            ((TextView) content.findViewById(R.id.title)).setText(context.getString(R.string.del));
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting goes through commentDynamic with the delete action, so the updated
                    // list comes back through onCommentsReceived.
                    dynamicPresenter.commentDynamic("typt_del_comment", comment.lscommentLifeshareId, null, comment.lscommentId, null);
                    dialog.dismiss();
                }
            });
            dialog.setContentView(content);
        }
        dialog.show();
    }

    /**
     * 复制到剪贴板
     */
    private void copyToClipboard(String content) {
        // Stores the text as plain clipboard text and confirms with a toast.
        ClipboardManager mClipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        mClipboardManager.setText(content);
        ToastUtils.show(context,
                context.getString(R.string.wv_alert_copy_link_toast));
    }

    /**
     * Returns the value after "id=" up to the next "&" or the end; e.g.
     * "getInformationPage?id=42&t=1" gives "42" and "page?id=7" gives "7".
     */
    private String extractInfoId(String url) {
        // 取出 url 中 id= 后面的参数值
        String idFlag = "id=";
        int pos = url.indexOf(idFlag);
        String temp = url.substring(pos + idFlag.length(), url.length());
        pos = temp.indexOf("&");
        // When no "&" follows, indexOf returns -1 and the whole remainder is kept.
        temp = temp.substring(0, pos >= 0 ? pos : temp.length());
        return temp;
    }

    @Override
    public void onActionClick(View v, final BaseSns sns, final int position) {
        // Posts flagged local ignore every action.
        if (sns.isLocal()) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_like:
                clickedPosition = position;
                sendPraise(sns.getLifeshareId(), sns.getPraises());
                break;
            case R.id.img_comment://回复
                clickedPosition = position;
                showCommentFoot(sns);
                break;
            case R.id.img_more_operate://作者
                // The user's own post gets share and delete; others need a login and get the
                // feedback options.
                if (sns.getLifesharePublisher().equals(memberId)) {
                    showOwnerMenu(position, ActionLabels.shareDeleteOptions, ActionLabels.cancelOptions, sns);
                } else {//其他人
                    if (!Navigator.checkLoggedIn(context)) {
                        return;
                    }
                    showPublisherMenu(position, ActionLabels.feedbackOptions, ActionLabels.cancelOptions, sns);
                }
                break;
            case R.id.sns_share_linear:
                if (TextUtils.isEmpty(sns.getLifeshareFromUrl())) {
                    ToastUtils.show(context, getString(R.string.url_null));
                    return;
                }
                String url = sns.getLifeshareFromUrl();
                // Information-page links are resolved by id through loadDetail, whose result
                // arrives in onInfoDetailReceived; other links open in the web view.
                if (url.contains("getInformationPage")) {
                    String infoId = extractInfoId(url);
                    shareActionPresenter.loadDetail(infoId, "");
                } else {
                    Bundle bundle = new Bundle();

                    // "state" is "1" for links containing symposiumId and "3" for all others.
                    if (url.contains("symposiumId")) {
                        bundle.putString("state", "1");
                    } else {
                        bundle.putString("state", "3");
                    }
                    bundle.putString("url", url);
                    bundle.putBoolean("isShowSettingInShare", false);

                    // Carries the post's link url, image, title and text to the web page under
                    // "infos".
                    InfoListBean infoListBean = new InfoListBean();
                    infoListBean.setAiToUrl(sns.getLifeshareUrl());
                    infoListBean.setFistValidImage(sns.getLifeshareUrlImg());
                    infoListBean.setInfoTitle(sns.getLifeshareUrlTitle());
                    infoListBean.setSubContent(sns.getLifeshareContent());
                    bundle.putSerializable("infos", infoListBean);
                    Navigator.openWeb(context, bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommentClick(int i, BaseSns sns, BaseSnsComments comment, OldSnsCommentLayout commentLayout) {
        // Own comments open the copy/delete menu; anyone else's opens the reply footer.
        // TextUtils.equals copes with a null memberId.
        if (!Navigator.checkLoggedIn(context))
            return;
        clickedPosition = i;
        if (TextUtils.equals(memberId, comment.lscommentMemberId)) { // 显示复制和删除
            showCommentMenu(comment);
        } else {
            showReplyFoot(comment);
        }
    }

    @Override
    public void onCommentLongClick(int i, BaseSnsComments comment) {
        // No login check here; showCommentMenu returns early when memberId is empty.
        clickedPosition = i;
        showCommentMenu(comment);
    }

    @Override
    public void onImagesClick(int position, List<BaseSnsImages> images) {
        String url;
        ArrayList<ImageItem> itemList = new ArrayList<>();
        for (BaseSnsImages image : images) {
            url = image.isLocal ? image.lifeshareimgBigImg : AppHelper.toAbsoluteUrl(image.lifeshareimgBigImg);
            ImageItem imageItem = new ImageItem(image.lifeshareimgId, url, image.isLocal);
            itemList.add(imageItem);
        }

        ImageViewerFragment.newInstance(2, -1, -1, position, true, itemList).show(getActivity().getSupportFragmentManager(), "ImageViewFragment");
    }


    /**
     * Scans every praise and sets hasPraised when any belongs to memberId; the presenter gets that
     * flag along with the post id.
     */
    public void sendPraise(String lifeshareId, List<BaseSnsPraises> praises) {
        if (!Navigator.checkLoggedIn(context))
            return;

        hasPraised = false;
        for (BaseSnsPraises praise : praises) {
            if (praise.praiseMemberId.equals(memberId)) {
                hasPraised = true;
            }
        }
        dynamicPresenter.praiseDynamic(memberId, lifeshareId, hasPraised);
    }

    @Override
    public void onInfoDetailReceived(InfoDetail mInfoDetail) {
        if ("1".equals(mInfoDetail.getIsPromotion())) {
            //推广广告
            Bundle link = new Bundle();
            link.putString("url", mInfoDetail.getInfoContent());
            link.putString("state", "1");
            Navigator.openWeb(context, link);
        } else if ("1".equals(mInfoDetail.getHasImg())) {//图集
            NewsDetailsData newsDetail = new NewsDetailsData();
            newsDetail.setInfoCentreId(mInfoDetail.getInfoCentreId());
            NewsPhotoDetailActivity.start(context, newsDetail);
        } else {
            String url = mInfoDetail.getInfoContent();
            Navigator.openNewsUrl(context, url);
        }
    }

    @Override
    public void onTextReceived(final String content) {
        ((List<BaseSns>) data).remove(clickedPosition);
        adapter.updata((List<BaseSns>) data);
    }

    @Override
    public void onValueReceived(Object value) {
        onRefresh();
    }

    @Override
    public void onFourthTextReceived(String string) {

        JSONObject jsonObject = JSON.parseObject(string);

        String title = jsonObject.getString("title");
        String content = jsonObject.getString("content");
        String url = jsonObject.getString("url");
        String imageUrl = jsonObject.getString("img");
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("content", content);
        bundle.putString("title", title);
        bundle.putBoolean("isShowSettingInShare", false);
        ShareDialog.showShareSDKImg(getActivity(), bundle);

    }

    @Override
    public void onTextLongClick(final String text) {

        final ConfirmDialog dialog = new ConfirmDialog(context);
        LinearLayout content = (LinearLayout) layoutInflater.inflate(R.layout.sns_list_menu_item, dialog.getContentContainer(), false);
        ((TextView) content.findViewById(R.id.title)).setText(context.getString(R.string.copy));
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(text);
                dialog.dismiss();
            }
        });
        dialog.setContentView(content);
        dialog.show();
    }

    @Override
    public void onPraisesReceived(List<BaseSnsPraises> praises) {
        BaseSns sns = ((List<BaseSns>) data).get(clickedPosition);
        sns.getPraises().clear();
        sns.getPraises().addAll(praises);
        if (hasPraised) {
            sns.setPraise(false);
        } else {
            sns.setPraise(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFirstTextReceived(String pressedImageUrl) {
    }

    /**
     * Reads memberId here so it is set before loadData and getApi run; the adapter is given the
     * same data list the callbacks edit.
     */
    protected FriendsDynamicAdapter createAdapter() {
        memberId = UserPrefs.getMemberId(context);
        adapter = new FriendsDynamicAdapter(context, (List<BaseSns>) data, memberId);
        return adapter;
    }

    @Override
    protected void loadData() {
        weatherGetter = new LocationHelper();
        layoutInflater = LayoutInflater.from(context);
        dynamicPresenter = new FriendDynamicPresenter(this);
        shareActionPresenter = new NewsDetailPresenter(this);
        adapter.setOnBtnClickListener(this);
        requestLocation();
        final DividerDecoration dividerDecoration = new DividerDecoration.Builder(context)
                .setHeight(R.dimen.dy_divider_height)
                .setColorResource(R.color.gray)
                .build();

        mPullView.setHasFixedSize(true);
        mPullView.addItemDecoration(dividerDecoration);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return createAdapter();
    }

    @Override
    protected IxvetorApi getApi() {
        FriendDynamicApi api = new FriendDynamicApi(dataCallback, this);
        if (isLoadingMoreState()) {
            BaseSns sns = ((List<BaseSns>) data).get(((List<BaseSns>) data).size() - 1);
            api.setLifeshareId(sns.getLifeshareId());
        }
        api.setMemberId(memberId);
        if (!"".equals(latitude) && !"".equals(longitude)) {
            api.setLifeshareLatitude(latitude);
            api.setLifeshareLongitude(longitude);
        }
        return api;
    }

    @Override
    protected void onDataLoaded(Object data) {
        onListLoaded((List<BaseSns>) data);
    }

    @Override
    public boolean isAutoRefresh() {
        return false;
    }

    /**
     * The loop body ends with break, so only the first post is checked for the current user's
     * authorship.
     */
    protected void onListLoaded(List<BaseSns> data) {
        adapter.updata(data);
        //第一条是自己发布的则记录作者信息
        for (BaseSns sns : data) {
            if (sns.getLifesharePublisher().equals(memberId)) {
                headerSns = new BaseSns();
                headerSns.setMemberName(sns.getMemberName());
                headerSns.setDistanceStr("0m");
                headerSns.setMemberTags(sns.getMemberTags());
                headerSns.setMemberSmallImg(sns.getMemberSmallImg());
            }
            break;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops location updates when the view goes away.
        super.onDestroyView();
        //移除相应监听
        weatherGetter.stopLocation();
    }

    @Override
    public void onCommentsReceived(List<BaseSnsComments> data) {
        BaseSns sns = ((List<BaseSns>) this.data).get(clickedPosition);
        sns.getComments().clear();
        sns.getComments().addAll(data);
        if (commentFootDialog != null) {
            commentFootDialog.clearContent();
            commentFootDialog.dismissDialog();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSecondTextReceived(String inputImgUrl) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppActionEvent event) {
        switch (event.type) {
            case LoginAction:
                if ((boolean) event.data) {
                    memberId = UserPrefs.getMemberId(context);
                } else
                    memberId = "";
                adapter.setMemberId(memberId);
                onRefresh();
                mPullView.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void onThirdTextReceived(String language) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DetailClosedEvent event) {
        if (event.isSuccess()) {
            switch (event.getCode()) {
                case 17:
                    onRefresh();
                    break;
                case -17:
                    ((List<BaseSns>) data).remove(0);
                    adapter.updata((List<BaseSns>) data);
                    break;
                case -18:
                    break;
                default:
                    onRefresh();
                    break;
            }
        }

    }
}
