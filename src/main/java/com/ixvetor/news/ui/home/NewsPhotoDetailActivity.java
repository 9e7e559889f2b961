/*
 * Shows one news item's pictures as a swipeable pager captioned with position, count and picture
 * text, plus a footer for comments, praise and favourite and a toolbar share action. start() packs
 * a NewsDetailsData into the launch intent. initData reads its id, creates the presenter, requests
 * share info and records a hit, and every onResume asks for the detail again. The presenter
 * answers through InfoDetailCallback: onInfoDetailReceived stores infoDetail and rebuilds the
 * pictures and pager, and the numbered text callbacks switch the praise and favourite states or
 * store the share fields. infoDetail is null until the first detail arrives, and sharing, praise
 * and favourite act only once it is set.
 */
package com.ixvetor.news.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.InfoDetailCallback;
import com.ixvetor.news.config.ServerConfig;
import com.ixvetor.news.entities.ImageNews;
import com.ixvetor.news.entities.InfoDetail;
import com.ixvetor.news.entities.NewsDetailsData;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.NewsDetailPresenter;
import com.ixvetor.news.ui.adapters.NewsPhotoPagerAdapter;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.widgets.Dialog.ShareDialog;
import com.ixvetor.news.widgets.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

public class NewsPhotoDetailActivity extends ToolBarActivity implements InfoDetailCallback {

    @BindView(R.id.news_photo_viewpager)
    PhotoViewPager mViewpager;
    @BindView(R.id.photo_detail_title_tv)
    TextView mTvTitle;
    @BindView(R.id.comment_size)
    TextView mCommentSize;
    @BindView(R.id.comment_list)
    RelativeLayout mCommentList;
    @BindView(R.id.info_praise)
    TextView mInfoPraise;
    @BindView(R.id.favorite_progressbar)
    ProgressBar mFavoriteProgressbar;
    @BindView(R.id.footbar_favorite)
    ImageView mFootbarFavorite;
    @BindView(R.id.footbar_send_comment)
    TextView mFootbarSendComment;
    /**
     * Runs parallel to photoFragments: page i shows entry i's text and image URL, and both lists
     * are cleared and refilled on each detail load.
     */
    private List<ImageNews> imageNews = new ArrayList<>();
    private List<NewsPhotoFragment> photoFragments = new ArrayList<>();
    private String infoCentreId;
    /**
     * Only its id is read here; it arrives serialized in the launch intent.
     */
    private NewsDetailsData newsDetails;
    private NewsDetailPresenter presenter;
    /**
     * Holds the latest detail from the presenter and is null until the first load; the favourite
     * callbacks change its mark in place.
     */
    private InfoDetail infoDetail;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImageUrl;
    /**
     * Kept so that a rebuilt pager can detach the previous listener before a new one is added.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * The NewsDetailsData travels inside a nested Bundle that is stored under the same key,
     * "newsDetailsIntent", as the inner entry. readIntentData unwraps both levels with that key,
     * so the two must change together.
     */
    public static void start(Context context, NewsDetailsData newsDetails) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("newsDetailsIntent", newsDetails);
        Intent target = new Intent(context, NewsPhotoDetailActivity.class);
        target.putExtra("newsDetailsIntent", bundle);
        context.startActivity(target);
    }

    /**
     * Appends one fragment per picture, in list order, to photoFragments, so the caller must clear
     * that list first or the old pages would stay in front of the new ones.
     */
    private void initPhotoPager(List<ImageNews> imageNews) {
        for (int i = 0; i < imageNews.size(); i++) {
            NewsPhotoFragment fragment = NewsPhotoFragment.newInstance(imageNews.get(i).getText(), imageNews.get(i).getImgUrl());
            photoFragments.add(fragment);
        }
        NewsPhotoPagerAdapter adapter = new NewsPhotoPagerAdapter(getSupportFragmentManager(), photoFragments);
        // The page listener is added after setAdapter, so page 0's title is set here directly.
        // With no images, getTitleAt(0) returns "".
        updateTitle(0);
        mViewpager.setAdapter(adapter);
        // Removing the previous listener keeps reloads from stacking listeners that would each
        // rewrite the caption.
        if (pageChangeListener != null) {
            mViewpager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewpager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * The caption arguments are the 1-based position, the total count and the picture text. For
     * index 2 of 5 pictures the string gets 3, 5 and the third picture's text.
     */
    private void updateTitle(int index) {
        String title = getTitleAt(index);
        mTvTitle.setText(getString(R.string.photo_detail_title, index + 1, imageNews.size(), title));
    }

    private String getTitleAt(int index) {
        return index < imageNews.size() ? imageNews.get(index).getText() : "";
    }


    /**
     * Does nothing until the detail has loaded. The picture address and the page address from
     * getInfoContent are each kept as they are when they start with "http:" or "https:". Otherwise
     * they are passed to AppHelper.toAbsoluteUrl, and they are left as "" when empty or null.
     */
    private void showShareDialog() {
        if (infoDetail != null) {
            String shareImageUrl = "";
            if (!TextUtils.isEmpty(infoDetail.getFistValidImage())) {
                if (infoDetail.getFistValidImage().startsWith("http:") || infoDetail.getFistValidImage().startsWith("https:")) {
                    shareImageUrl = infoDetail.getFistValidImage();
                } else {
                    shareImageUrl = AppHelper.toAbsoluteUrl(infoDetail.getFistValidImage());
                }
            }

            String shareUrl = "";
            if (!TextUtils.isEmpty(infoDetail.getInfoContent())) {
                if (infoDetail.getInfoContent().startsWith("http:") || infoDetail.getInfoContent().startsWith("https:")) {
                    shareUrl = infoDetail.getInfoContent();
                } else {
                    shareUrl = AppHelper.toAbsoluteUrl(infoDetail.getInfoContent());
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", shareUrl);
            bundle.putString("imageUrl", shareImageUrl);
            bundle.putString("informTagId", infoDetail.getInfoCentreId());
            // shareTitle stays null until onFourthTextReceived parses a response that has a "title"
            // key. Until then the detail's own title is used.
            if (shareTitle != null) {
                bundle.putString("title", shareTitle);
            } else {
                bundle.putString("title", infoDetail.getInfoTitle());
            }
            bundle.putString("content", infoDetail.getSubContent());
            bundle.putInt("transmitType", 1);
            bundle.putInt("state", 0);
            bundle.putString("informType", "7");
            bundle.putBoolean("isShowSettingInShare", false);
            ShareDialog.showShareSDKImg(this, bundle);
        }
    }

    private void readIntentData() {
        // Requires the activity to have been started through start(); without that extra,
        // getBundleExtra returns null and this line fails.
        newsDetails = (NewsDetailsData) getIntent().getBundleExtra("newsDetailsIntent").getSerializable("newsDetailsIntent");
        infoCentreId = newsDetails.getInfoCentreId();
    }

    /**
     * The intent must be read before the presenter calls because each of them uses infoCentreId;
     * onResume also relies on the presenter created here.
     */
    @Override
    protected void initData() {
        setToolbarBackground(R.color.black);
        setNavigationIcon(R.drawable.ic_back_light, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setMenu(R.menu.menu_share_while, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showShareDialog();
                return true;
            }
        });
        readIntentData();
        presenter = new NewsDetailPresenter(this);
        presenter.loadShareInfo("news", infoCentreId);
        presenter.addHits(infoCentreId);
    }

    /**
     * The praise and favourite branches read infoDetail, so those clicks send nothing until the
     * detail has loaded. Comment list and send-comment both open the same comment page.
     */
    @OnClick({R.id.comment_list, R.id.info_praise, R.id.footbar_favorite, R.id.footbar_send_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_list:
            case R.id.footbar_send_comment:
                Bundle bundle = new Bundle();
                // Built from the intent's infoCentreId, so it works before the detail loads. For
                // id 42 the address ends in
                // "/webservicepage_getInformationCommentPage.do?infoCentreId=42&from=News".
                StringBuilder builder = new StringBuilder(ServerConfig.baseUrl);
                builder.append("/webservicepage_getInformationCommentPage.do").append("?infoCentreId=").append(infoCentreId).append("&from=News");
                bundle.putSerializable("url", builder.toString());
                bundle.putSerializable("state", "3");
                Navigator.openWeb(context, bundle);
                break;
            case R.id.info_praise:
                // Praise needs a logged-in user; otherwise the login screen opens.
                if (Navigator.checkLoggedIn(context)) {
                    if (infoDetail != null) {
                        presenter.praise(infoDetail.getInfoCentreId());
                    }
                } else {
                    Navigator.openLogin(context);
                }
                break;
            case R.id.footbar_favorite:
                if (Navigator.checkLoggedIn(context)) {
                    // Acts on the current mark: "0" adds a favourite and "1" removes it, and any
                    // other mark does nothing. The local mark flips only in onSecondTextReceived
                    // or onThirdTextReceived, or on a reload.
                    if (infoDetail != null && TextUtils.equals(infoDetail.getIsMark(), "0")) {
                        presenter.favor(infoDetail.getInfoCentreId(), "1", infoDetail.getInfoTitle(), UserPrefs.getMemberId(context));
                    } else if (infoDetail != null && TextUtils.equals(infoDetail.getIsMark(), "1")) {
                        presenter.delFavor(infoDetail.getInfoCentreId(), UserPrefs.getMemberId(context));
                    }
                } else {
                    Navigator.openLogin(context);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_news_photo;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail reloads on every resume (e.g. back from the login screen), so
        // onInfoDetailReceived can run more than once for one activity instance.
        presenter.loadDetail(infoCentreId, "");
    }

    @Override
    public void onFirstTextReceived(String result) {
        // Praise is switched on only here and in onInfoDetailReceived; nothing in this class
        // clears it.
        mInfoPraise.setSelected(true);
    }

    @Override
    public void onSecondTextReceived(String result) {
        // Updating the mark locally makes the next favourite tap take the remove branch without
        // waiting for a reload.
        mFootbarFavorite.setSelected(true);
        infoDetail.setIsMark("1");
    }

    @Override
    public void onThirdTextReceived(String result) {
        // The reverse of onSecondTextReceived: the next tap adds the favourite again.
        mFootbarFavorite.setSelected(false);
        infoDetail.setIsMark("0");
    }


    @Override
    public void onFourthTextReceived(String result) {
        // Keys absent from the response leave the matching field null, so showShareDialog falls
        // back to the detail's title.
        JSONObject jsonObject = JSON.parseObject(result);
        shareTitle = jsonObject.getString("title");
        shareContent = jsonObject.getString("content");
        shareUrl = jsonObject.getString("url");
        shareImageUrl = jsonObject.getString("img");
    }

    @Override
    public void onInfoDetailReceived(@NonNull InfoDetail infoDetail) {
        this.infoDetail = infoDetail;
        // getImgList holds a JSON array whose elements map to ImageNews; a reload replaces them.
        imageNews.clear();
        photoFragments.clear();
        imageNews.addAll(JSON.parseArray(infoDetail.getImgList(), ImageNews.class));
        initPhotoPager(imageNews);
        mCommentSize.setText(infoDetail.getComments());
        // Favourite state is set both ways on every load, while praise below is only ever switched
        // on.
        if ("1".equals(infoDetail.getIsMark())) {
            mFootbarFavorite.setSelected(true);
        } else {
            mFootbarFavorite.setSelected(false);
        }
        if ("1".equals(infoDetail.getIsPraise())) {
            mInfoPraise.setSelected(true);
        }
    }
}
