/*
 * Home information list with a collapsible header that holds a banner slider, a scrolling 24-hour
 * flash-news ticker, a hidden search bar and an "updated count" notice. On start, initData either
 * calls onRefresh or, when a list is cached in NewsListPrefs, shows the cached list, banners and
 * flash news without any request. getApi builds each request from infoTypeId and the parameter
 * JSON saved from the previous response. onDataLoaded hands the NewsListEntity to
 * NewsListPresenter. The callback methods cache what they receive and rebind the header and the
 * adapter. The search bar's height follows the pull gesture and has to reach full height before
 * pull-to-refresh is enabled.
 */
package com.ixvetor.news.ui.home;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.base.ui.viewholder.listener.ItemClickListener;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.utils.DensityUtils;
import com.ixvetor.libs.utils.PermissionHelper;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.HotSpotInfoCallback;
import com.ixvetor.news.callback.InfoListCallback;
import com.ixvetor.news.prefs.NewsListPrefs;
import com.ixvetor.news.entities.FlashNews;
import com.ixvetor.news.entities.InfoListBean;
import com.ixvetor.news.entities.NewBanner;
import com.ixvetor.news.entities.NewHotSpotInfo;
import com.ixvetor.news.entities.NewsDetailsData;
import com.ixvetor.news.entities.NewsListEntity;
import com.ixvetor.news.entities.Travel;
import com.ixvetor.news.events.CounterEvent;
import com.ixvetor.news.events.FragmentShowEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.net.actionapi.NewsListApi;
import com.ixvetor.news.presenter.GetLifeServicePresenter;
import com.ixvetor.news.presenter.NewsListPresenter;
import com.ixvetor.news.ui.adapters.BannerSliderAdapter;
import com.ixvetor.news.ui.adapters.InfoListAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;
import com.ixvetor.news.ui.socialcontact.ScanQrcodeActivity;
import com.ixvetor.news.widgets.VerticalTextview;
import com.daimajia.slider.SliderLayout;
import com.lib.share.bean.ShareBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页信息列表
 */
public class NewsHomeFragment extends BasePullWithRecyclerFragment
        implements View.OnClickListener,
        ItemClickListener,
        PermissionHelper.PermissionCallback,
        InfoListCallback,
        HotSpotInfoCallback,
        InfoListAdapter.InfoItemListener {

    private InfoListAdapter listAdapter;
    private SliderLayout bannerSlider;
    private BannerSliderAdapter bannerAdapter;
    private VerticalTextview flashNewsTextView;
    private List<InfoListBean> flashNewsList;
    private View flashNewsLayout;
    private String infoTypeId;
    private boolean showFlashNews;
    private String pendingQuery = "";
    /**
     * True once the search bar has reached full height. While it is set, setSearchBarHeight
     * ignores every change. onScrollBeyondTop clears it again.
     */
    private boolean headerCollapsed = false;
    private View headerView;
    private View searchBar;
    /**
     * Raw cached list JSON read in initData; when it is empty a network refresh runs instead.
     */
    private String cachedListJson;
    /**
     * Full search-bar height in pixels (45dp), set in createHeaderView.
     */
    private int searchBarHeight;
    private Animation menuDownOut;
    private Animation menuDownIn;
    private Animation.AnimationListener hideAnimationListener;
    private TextView updateNumberText;
    private NewsListPresenter newsPresenter;
    private GetLifeServicePresenter eventPresenter;
    private PermissionHelper permissionHelper;

    public static NewsHomeFragment newInstance(String infoTypeId, boolean isShowFlashNews) {

        Bundle args = new Bundle();
        args.putString("infoTypeId", infoTypeId);
        args.putBoolean("isShowFlashNews", isShowFlashNews);
        NewsHomeFragment fragment = new NewsHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_recycler;
    }

    /**
     * Shrinks the view's layout height linearly from its measured height to 0 over 200 ms and sets
     * it GONE on the last frame. For example, with an initial height of 120 px, interpolatedTime
     * 0.25 gives 120 - 30 = 90 px. The height parameter keeps its last shrunk value, so a caller
     * that shows the view again must reset it, as onInfoListPageReceived does.
     */
    private void hideWithAnimation(final View view, Animation.AnimationListener listener) {
        final int initialHeight = view.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height =
                            initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        if (listener != null) {
            a.setAnimationListener(listener);
        }
        a.setDuration(200);
        view.startAnimation(a);
    }

    @Override
    public void onReadPositionClick() {
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)searchBar.getLayoutParams();
        layoutParams.height=searchBarHeight;
        searchBar.setLayoutParams(layoutParams);
        mPullView.smoothScrollToPosition(0);
        enablePullRefresh(true);
        onRefresh();
    }

    @Override
    public boolean isAutoRefresh() {
        return false;
    }

    /**
     * Snaps a half-open search bar when a touch starts. At 2x density full height is 90 px, so a
     * third is 30 px: 40 px expands to 90 px, and 20 px collapses to 0. A fully closed bar is left
     * alone.
     */
    @Override
    protected void onTouchStart() {
        final int height = searchBar.getHeight();
        if (height == 0) {
            return;
        }
        if (height >= searchBarHeight / 3) {
            if (!headerCollapsed)
                animateSearchBarHeight(searchBarHeight);
        } else {
            animateSearchBarHeight(0);
        }
    }

    @Override
    protected void onPulling(float dY) {
        if (searchBar != null) {
            searchBar.setVisibility(View.VISIBLE);
            // Adds the drag delta to the current layout height; setSearchBarHeight clamps the
            // result.
            int height = (int) (searchBar.getLayoutParams().height + dY);
            setSearchBarHeight(height);
        }
    }

    @Override
    protected void onScrollBeyondTop() {
        super.onScrollBeyondTop();
        searchBar.getLayoutParams().height = 0;
        enablePullRefresh(false);
        headerCollapsed = false;
        searchBar.requestLayout();
    }

    private View createHeaderView(LayoutInflater inflater) {
        // Must run before setSearchBarHeight or onTouchStart use searchBarHeight or searchBar,
        // since both are assigned here.
        searchBarHeight = DensityUtils.dp2px(mContext, 45f);
        final View headerView = inflater.inflate(R.layout.layout_home_meun_header, mPullView, false);
        bannerSlider = (SliderLayout) headerView.findViewById(R.id.slider);
        bannerSlider.setVisibility(View.GONE);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerSlider.getLayoutParams();
        // Banner keeps a 2:1 shape: on a 1080 px wide screen it is 1080 x 540.
        layoutParams.height = dm.widthPixels / 2;
        layoutParams.width = dm.widthPixels;
        bannerSlider.setLayoutParams(layoutParams);
        bannerAdapter = new BannerSliderAdapter(getActivity(), 0);
        bannerSlider.setAdapter(bannerAdapter);
        bannerSlider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        bannerSlider.setDuration(4000);

        // The ticker is given titles later, in bindFlashNews.
        flashNewsLayout = headerView.findViewById(R.id.ll_info);
        flashNewsTextView = (VerticalTextview) headerView.findViewById(R.id.tv_new_info);
        ImageView ivPlay = (ImageView) headerView.findViewById(R.id.iv_new_info_play);
        ivPlay.setOnClickListener(this);
        flashNewsTextView.setText(26, 5, R.color.service_black);
        flashNewsTextView.setTextStillTime(3000);
        flashNewsTextView.setAnimTime(300);
        flashNewsTextView.startScrolling();
        flashNewsTextView.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ticker positions map back to flashNewsList because bindFlashNews builds the
                // titles in that list's order.
                InfoListBean flashNews = flashNewsList.get(position);
                NewsHomeFragment.this.handleInfoClick(flashNews, null);
            }
        });

        updateNumberText = (TextView) headerView.findViewById(R.id.tv_updata_number);
        searchBar = headerView.findViewById(R.id.ll_search);
        // The search bar starts closed and only opens through pulling or the explicit reset paths.
        searchBar.getLayoutParams().height = 0;
        headerView.findViewById(R.id.tv_search).setOnClickListener(this);
        headerView.findViewById(R.id.ic_main_scan).setOnClickListener(this);
        return headerView;

    }

    public void setSearchBarHeight(int height) {
        // Negative heights from upward drags are clamped to 0. When the height reaches 45dp it is
        // capped there, pull refresh is enabled and further changes are locked out. For example,
        // with a 90 px full height, 80 is applied as is, while 100 becomes 90 and sets
        // headerCollapsed.
        if (height < 0)
            height = 0;
        final int finalHeight = DensityUtils.dp2px(mContext, 45f);
        if (!headerCollapsed) {
            if (height >= finalHeight) {
                enablePullRefresh(true);
                headerCollapsed = true;
                height = finalHeight;
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchBar.getLayoutParams();
            params.height = height;
            searchBar.setLayoutParams(params);
        }
    }

    private void animateSearchBarHeight(int targetHeight) {
        // Each animated value goes through setSearchBarHeight, so the same clamping and locking
        // rules apply frame by frame.
        final ValueAnimator anim = ValueAnimator.ofInt(
                searchBar.getHeight(), targetHeight);
        anim.setDuration(300).start();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSearchBarHeight((Integer) animation.getAnimatedValue());
            }
        });
        anim.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                EventBus.getDefault().post(new FragmentShowEvent(SearchFragment.newInstance(0)));
                break;
            case R.id.ic_main_scan:
                // Scanning needs the camera; onResultSuccess opens the scanner only after the
                // permission is granted, and denial does nothing.
                permissionHelper.requestPermission(0, Manifest.permission.CAMERA);
                break;
            case R.id.iv_new_info_play:
                Navigator.postInfomation24HourFragment();
                break;
        }
    }

    @Override
    protected void initData() {
        // The presenters receive this fragment as their callback target.
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setCallback(this);
        newsPresenter = new NewsListPresenter(this);
        eventPresenter = new GetLifeServicePresenter(this);
        final Bundle a = getArguments();
        if (a != null) {
            infoTypeId = a.getString("infoTypeId");
            showFlashNews = a.getBoolean("isShowFlashNews");
        }
        menuDownIn = AnimationUtils.loadAnimation(getActivity(), R.anim.meun_down_in);
        menuDownOut = AnimationUtils.loadAnimation(getActivity(), R.anim.meun_down_out);
        hideAnimationListener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                updateNumberText.setVisibility(View.GONE);
            }
        };
        // listAdapter must already exist here; it is created in getAdapter.
        headerView = createHeaderView(getActivity().getLayoutInflater());
        if (headerView != null) {
            listAdapter.setHeadView(headerView);
        }
        cachedListJson = NewsListPrefs.getNewsJson(mContext);
        if (TextUtils.isEmpty(cachedListJson)) {
            onRefresh();
        } else {
            // With cached JSON no request is made; the cached list, banners and flash news are
            // shown instead.
            isFirstLoad = false;
            List<InfoListBean> beans = JSONObject.parseArray(cachedListJson, InfoListBean.class);
            newsPresenter.setInfoItems(beans);
            //设置已读的数据
            ArrayList<String> newsIds = PublicPrefs.getNewsIds();
            if (newsIds != null) {
                for (InfoListBean infoListBean : beans) {
                    for (int i = 0; i < newsIds.size(); i++) {
                        if (newsIds.get(i).equals(infoListBean.getInfoCentreId())) {
                            infoListBean.setRead(true);
                        }
                    }
                }
            }
            listAdapter.setList(beans);
            String bannerJson = NewsListPrefs.getBannerJson(mContext);
            if (!TextUtils.isEmpty(bannerJson)) {
                bindBanners(JSONObject.parseArray(bannerJson, NewBanner.class));
            }
            String news24 = NewsListPrefs.get24NewsJson(mContext);

            if (!TextUtils.isEmpty(news24)) {
                FlashNews flashNews = JSONObject.parseObject(news24, FlashNews.class);
                bindFlashNews(flashNews);
            }
        }

    }

    @Override
    protected void onDataLoaded(Object data) {
        onNewsListEntityLoaded((NewsListEntity) data);
    }

    protected void onNewsListEntityLoaded(NewsListEntity entity) {
        // Closes the search bar and turns pull refresh off before the new data is shown.
        onScrollBeyondTop();
        // When the response asks for the cache to be removed, the presenter's items and everything
        // in NewsListPrefs are cleared. The response is then shown against that emptied list
        // rather than merged into the adapter's current rows.
        if (entity.getIsRemoveCache() == 1) {
            newsPresenter.getInfoItems().clear();
            NewsListPrefs.clearAll(mContext);
            newsPresenter.showNewsList(entity, isLoadingMoreState(), newsPresenter.getInfoItems());
        } else {
            newsPresenter.showNewsList(entity, isLoadingMoreState(), listAdapter.getList());
        }
        // Saved so that getApi can send it with the next request.
        NewsListPrefs.setParameterJson(NetConfig.application, entity.getParameterJson());
    }

    /**
     * 信息列表的点击事件
     */
    @Override
    public void onItemClick(View v, int position) {
        InfoListBean info = listAdapter.getList().get(position);
        handleInfoClick(info, v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Auto-cycling is stopped here because it may have been started by bindBanners or
        // onBannersReceived.
        bannerSlider.stopAutoCycle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ticker scrolling started in createHeaderView and bindFlashNews is stopped with the
        // view.
        flashNewsTextView.stopScrolling();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CounterEvent event) {
        // Reloads the list from the top when a CounterEvent arrives on the main thread; the steps
        // match onReadPositionClick.
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)searchBar.getLayoutParams();
        layoutParams.height=searchBarHeight;
        searchBar.setLayoutParams(layoutParams);
        mPullView.smoothScrollToPosition(0);
        enablePullRefresh(true);
        onRefresh();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that PermissionHelper can call onResultSuccess or onResultFailed.
        permissionHelper.handleRequestResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResultSuccess(int requestCode, List<String> deniedPermissions) {
        startActivity(new Intent(mContext, ScanQrcodeActivity.class));
    }

    @Override
    public void onResultFailed(int requestCode, List<String> deniedPermissions) {

    }

    @Override
    public void onBannersReceived(List<NewBanner> newBanners) {
        // A null or empty result keeps the banners already shown and restarts cycling only if the
        // slider holds items. Only a non-empty result replaces the cache.
        if (newBanners == null) {
            if (bannerSlider.getRealAdapter().list.size() > 0)
                bannerSlider.startAutoCycle();
            return;
        }
        if (newBanners.size() == 0) {
            if (bannerSlider.getRealAdapter().list.size() > 0)
                bannerSlider.startAutoCycle();
            return;
        }
        // 缓存banner数据
        NewsListPrefs.setBannerJson(mContext, JSONObject.toJSONString(newBanners));
        bindBanners(newBanners);
    }

    private void bindBanners(List<NewBanner> newBanners) {
        bannerSlider.setData(newBanners);
        // The slider is shown when there is at least one banner, but cycles only when there are
        // two or more.
        if (newBanners.size() > 0) {
            bannerSlider.setVisibility(View.VISIBLE);
        } else {
            bannerSlider.setVisibility(View.GONE);
        }
        if (newBanners.size() > 1)
            bannerSlider.startAutoCycle();
    }

    @Override
    public void onFlashNewsReceived(FlashNews flashNews) {
        // A null result is ignored, so the ticker keeps its previous or cached content.
        if (flashNews != null) {
            // 缓存24小时快讯的数据
            NewsListPrefs.set24NewsJson(mContext, JSONObject.toJSONString(flashNews));
            bindFlashNews(flashNews);
        }
    }

    private void bindFlashNews(FlashNews flashNews) {
        flashNewsList = flashNews.getNewsInOneDay();
        // When the 24-hour list is null or empty, the whole flash-news row is hidden.
        if (flashNewsList != null && flashNewsList.size() > 0) {
            flashNewsLayout.setVisibility(View.VISIBLE);
            ArrayList<String> newsList = new ArrayList<>();
            for (int i = 0; i < flashNewsList.size(); i++) {
                newsList.add(flashNewsList.get(i).getInfoTitle());
            }
            flashNewsTextView.setTextList(newsList);
            flashNewsTextView.startScrolling();
        } else {
            flashNewsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHotSpotInfoReceived(NewHotSpotInfo info) {
        // Passes the hot-spot fields to the travel/vacation web page, titled with the service type
        // name.
        Bundle arg = new Bundle();
        arg.putString("url", info.getDetailsUrl());
        arg.putString("imageUrl", info.getTitleImgUrl());
        arg.putString("content", info.getSubContent());
        arg.putString("title", info.getTitle());
        arg.putString("headertitle", info.getServiceTypeName());
        Navigator.openTravelVacationWeb(mContext, arg);
    }

    @Override
    public void onTravelReceived(Travel travel) {
        // A null travel is ignored; otherwise its fields, including the company coordinates, go to
        // the same web page with a fixed header title.
        if (travel != null) {
            Bundle arg = new Bundle();
            arg.putString("url", travel.getTravelURL());
            arg.putString("imageUrl", travel.getTravelImg());
            arg.putString("content", travel.getSubContent());
            arg.putString("title", travel.getTravelTitle());
            arg.putString("travelId", travel.getTravelId());
            arg.putString("companyLatitude", travel.getCompanyLatitude());
            arg.putString("companyLongitude", travel.getCompanyLongitude());
            arg.putString("headertitle", mContext.getString(R.string.specific));
            Navigator.openTravelVacationWeb(mContext, arg);
        }
    }

    @Override
    public void onMoreInfoListReceived(List<InfoListBean> infoList) {
        // Only a non-empty list overwrites the cached list JSON; the adapter is not touched here.
        if (infoList != null) {
            if (infoList.size() == 0) {
                return;
            } else {
                NewsListPrefs.setNewsJson(mContext, JSONObject.toJSONString(infoList));
            }
        }
    }

    @Override
    public void onInfoListReceived(List<InfoListBean> infoList) {
        // Applies the same read marks as initData before replacing the adapter's rows.
        if (infoList != null) {
            //设置已读的数据
            ArrayList<String> newsIds = PublicPrefs.getNewsIds();
            if (newsIds != null) {
                for (InfoListBean infoListBean : infoList) {
                    for (int i = 0; i < newsIds.size(); i++) {
                        if (newsIds.get(i).equals(infoListBean.getInfoCentreId())) {
                            infoListBean.setRead(true);
                        }
                    }
                }
            }
            listAdapter.setList(infoList);
        }
    }

    @Override
    public void onDislikeClick(View view) {
    }

    @Override
    public void onInfoListPageReceived(final List<InfoListBean> list, final int count, String selectedInfoId) {
        // For example, a count of 12 is formatted into the recommend_for_you string, and the
        // returned selected id is highlighted in the adapter.
        if (count > 0) {
            String t = mContext.getString(R.string.recommend_for_you);
            updateNumberText.setText(String.format(t, count));
            if (selectedInfoId != null) {
                listAdapter.setSelectedInfoId(selectedInfoId);
            }
        }

        listAdapter.setList(list);
        // After 200 ms the notice slides in, at a reset size that undoes any earlier
        // hideWithAnimation shrink. It hides itself 2 seconds later by sliding out and collapsing,
        // and hideAnimationListener then marks it GONE. With a count of 0 the list is still
        // replaced but no notice appears.
        mPullView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (count > 0) {
                    updateNumberText.startAnimation(menuDownIn);
                    updateNumberText.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    updateNumberText.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    updateNumberText.requestLayout();
                    updateNumberText.setVisibility(View.VISIBLE);
                    mPullView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateNumberText.startAnimation(menuDownOut);
                            hideWithAnimation(updateNumberText, hideAnimationListener);
                        }
                    }, 2 * 1000);
                }
            }
        }, 200);
    }

    @Override
    public void onTravelReceived2(Travel travel) {
    }

    private void handleInfoClick(InfoListBean info, View clickView) {
        //是否是广告信息
        if ("1".equals(info.getIsAd())) {
            newsPresenter.addAdInfo(info.getAiId(), info.getAiType());
            switch (info.getAiToType()) {
                case "1":
                    Navigator.openNewsDetailsWithTransition(mContext, info, clickView);
                    break;
                case "2":
                    Bundle args0 = new Bundle();
                    args0.putString("url", info.getAiToUrl());
                    args0.putString("state", "1");
                    args0.putBoolean("isShowSettingInShare", false);
                    args0.putSerializable("infos", info);
                    args0.putString("title", info.getInfoTitle());
                    Navigator.openWeb(mContext, args0);
                    break;
                case "3":
                    Bundle args1 = new Bundle();
                    args1.putString("url", info.getAiToUrl());
                    args1.putString("state", "1");
                    args1.putString("title", info.getAiTitle());
                    args1.putBoolean("isShowSettingInShare", false);
                    args1.putSerializable("infos", info);
                    Navigator.openWeb(mContext, args1);
                    break;
                case "4":
                    eventPresenter.getLifeService(info.getAiToId2(), info.getAiToId());
                    break;
                case "5":
                    Navigator.openNewsUrlWithTransition(mContext, info.getAiToUrl(), clickView);
                    break;
                case "6":
                    eventPresenter.getTravel(info.getAiToId());
                    break;
            }
        } else if (TextUtils.equals("1", info.getIsPromotion()) && TextUtils.equals("1", info.getShowSymposium())) {
            Bundle args0 = new Bundle();
            args0.putString("url", info.getInfoContent());
            args0.putString("state", "1");
            args0.putBoolean("isShowSettingInShare", false);
            Navigator.openWeb(mContext, args0);
        } else if (TextUtils.equals("1", info.getShowSymposium())) {
            //是论坛
            Bundle args0 = new Bundle();
            args0.putString("url", info.getInfoContent());
            args0.putString("state", "1");
            args0.putBoolean("isShowSettingInShare", false);
            Navigator.openWeb(mContext, args0);
        } else if (TextUtils.equals("1", info.getHasImg())) {
            NewsDetailsData newsDetailsData = new NewsDetailsData();
            newsDetailsData.setInfoCentreId(info.getInfoCentreId());
            NewsPhotoDetailActivity.start(mContext, newsDetailsData);
        } else if (TextUtils.equals("1", info.getIsOutLink())) {
            Bundle args0 = new Bundle();
            args0.putString("state", "1");
            args0.putString("url", info.getInfoContent());
            ShareBean shareBean = new ShareBean();
            shareBean.setTitle(info.getInfoTitle());
            shareBean.setImg(info.getInfoImage());
            shareBean.setUrl(info.getInfoContent());
            args0.putSerializable("shareBean", shareBean);
            args0.putBoolean("isShowSettingInShare", false);
            Navigator.openWeb(mContext, args0);
        } else {
            Navigator.openNewsDetailsWithTransition(mContext, info, clickView);
        }

        // Every click, ad or not, marks the item read, stores its id for later read marks and
        // redraws all rows.
        info.setRead(true);
        PublicPrefs.addNewsId(info.getInfoCentreId());
        listAdapter.notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
        // Starts empty; rows arrive through setList from the cache or the callbacks.
        listAdapter = new InfoListAdapter(mContext, new ArrayList<>());
        listAdapter.setItemClickListener(this);
        listAdapter.setListener(this);
        return listAdapter;
    }

    @Override
    protected IxvetorApi getApi() {
        final NewsListApi api = new NewsListApi(dataCallback, mContext);
        api.setInfoTypeId(infoTypeId);
        String parameterJson = NewsListPrefs.getParameterJson(mContext);
        // A normal request is a refresh; it is false only while loading more.
        api.setRefresh(!isLoadingMoreState());
        api.setParameterJson(parameterJson);
        return api;
    }

}
