/*
 * Shows a pull-to-refresh news feed whose header holds a banner slider, a vertically scrolling
 * 24-hour news ticker, a transient "new items" count label and a search bar that grows as the user
 * pulls. getApi builds a NewsListApi from infoTypeId and the presenter's parameter JSON, and
 * onDataLoaded hands each NewsListEntity to NewsListPresenter. Results come back through the
 * callback methods this class implements, which fill the list, banner and ticker. The search bar's
 * height and the headExpanded flag are shared state, changed by onPulling, onTouchStart,
 * setSearchHeight, onScrollBeyondTop and the scroll-to-top handlers. initView uses the adapter
 * that getAdapter sets, and it creates the presenter before its own onRefresh call.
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

import com.ixvetor.libs.base.ui.viewholder.listener.ItemClickListener;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.utils.DensityUtils;
import com.ixvetor.libs.utils.PermissionHelper;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.HotSpotInfoCallback;
import com.ixvetor.news.callback.InfoListCallback;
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

public class HomeFragment2 extends BasePullWithRecyclerFragment
        implements View.OnClickListener, ItemClickListener,
        PermissionHelper.PermissionCallback, InfoListCallback, HotSpotInfoCallback, InfoListAdapter.InfoItemListener {
    /**
     * Created in getAdapter; initView, the click handlers and the list callbacks all go through
     * this one instance.
     */
    private InfoListAdapter adapter;
    /**
     * Full open height of the search bar in pixels (45dp), used as the target when the bar is
     * opened or snapped open.
     */
    private int searchHeight;
    private View searchLayout;
    private SliderLayout banner;
    private BannerSliderAdapter bannerAdapter;
    private VerticalTextview newsTicker;
    /**
     * Items of the 24-hour ticker; stays null until onFlashNewsReceived runs, and ticker click
     * positions index into it.
     */
    private List<InfoListBean> infoList;
    private View infoLayout;
    /**
     * Supplies the request parameter JSON, records ad clicks and turns a loaded NewsListEntity
     * into list callbacks.
     */
    private NewsListPresenter recommendTracker;
    private TextView updateCountText;
    private PermissionHelper permissionHelper;
    private GetLifeServicePresenter newsHelper;
    private Animation showAnim;
    private Animation hideAnim;
    /**
     * Hides the count label once its collapse animation ends.
     */
    private Animation.AnimationListener hideListener;
    private String infoTypeId;
    private boolean isShowFlashNews;
    private String defaultText = "";
    private boolean loadMore;
    /**
     * Set once a pull opens the search bar fully; while it is true setSearchHeight ignores new
     * heights, and onScrollBeyondTop clears it.
     */
    private boolean headExpanded = false;

    private View headView;

    /**
     * Inflated against mPullView only for layout params, not attached. The banner is sized to the
     * screen width with half that as height, so a 1080px-wide screen gives 1080x540. The search
     * bar starts at height 0.
     */
    private View createHeaderView(LayoutInflater inflater) {
        searchHeight = DensityUtils.dpToPx(context, 45.0f);
        View headerView = inflater.inflate(R.layout.layout_home_meun_header, mPullView, false);
        /**
         * banner
         */
        banner = (SliderLayout) headerView.findViewById(R.id.slider);
        // Stays hidden until onBannersReceived delivers at least one slide.
        banner.setVisibility(View.GONE);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        final LinearLayout.LayoutParams lpBanner = (LinearLayout.LayoutParams) banner.getLayoutParams();
        lpBanner.height = dm.widthPixels / 2;
        lpBanner.width = dm.widthPixels;
        banner.setLayoutParams(lpBanner);
        bannerAdapter = new BannerSliderAdapter(getActivity(), 0);
        banner.setAdapter(bannerAdapter);
        banner.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        // Each banner slide stays for 4000 ms.
        banner.setDuration(4000);
        /**
         * infomation24hour
         */
        infoLayout = headerView.findViewById(R.id.ll_info);
        newsTicker = (VerticalTextview) headerView.findViewById(R.id.tv_new_info);
        ImageView play24Iv = (ImageView) headerView.findViewById(R.id.iv_new_info_play);
        play24Iv.setOnClickListener(this);
        newsTicker.setText(26.0f, 5, R.color.service_black);
        // Each ticker title stays 3000 ms, with a 300 ms transition between titles.
        newsTicker.setTextStillTime(3000);
        newsTicker.setAnimTime(300);
        newsTicker.startScrolling();
        newsTicker.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes infoList, which works because the ticker's text list is
                // built from infoList in the same order; passing no view means no shared-element
                // transition.
                InfoListBean info = infoList.get(position);
                handleItemClick(info, null);
            }
        });
        /**
         * 信息条数变化
         */
        updateCountText = (TextView) headerView.findViewById(R.id.tv_updata_number);
        /**
         * search
         */
        searchLayout = headerView.findViewById(R.id.ll_search);
        // Collapsed at start; it only grows through pulling or the explicit open handlers.
        searchLayout.getLayoutParams().height = 0;
        View tv_search = headerView.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        View scanCodeIv = headerView.findViewById(R.id.ic_main_scan);
        scanCodeIv.setOnClickListener(this);
        return headerView;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_recycler;
    }

    @Override
    protected void onPulling(float offset) {
        // Can be null if a pull arrives before the header exists.
        if (searchLayout != null) {
            searchLayout.setVisibility(View.VISIBLE);
            // Adds the pull offset to the current height; setSearchHeight then clamps the sum
            // between 0 and 45dp.
            setSearchHeight((int) (searchLayout.getLayoutParams().height + offset));
        }
    }

    /**
     * The argument keys written here must match the ones initView reads back.
     */
    public static HomeFragment2 newInstance(String infoTypeId, boolean isShowFlashNews) {
        Bundle args = new Bundle();
        args.putString("infoTypeId", infoTypeId);
        args.putBoolean("isShowFlashNews", isShowFlashNews);
        HomeFragment2 f = new HomeFragment2();
        f.setArguments(args);
        return f;
    }

    /**
     * Shrinks v from its measured height to nothing over 200 ms. With an initial 60px, at
     * interpolatedTime 0.5 the height becomes 60 - 30 = 30. At exactly 1 it sets the view GONE,
     * leaving its last shrunken height in the layout params.
     */
    private void collapseWithAnimation(final View v, Animation.AnimationListener listener) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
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
        v.startAnimation(a);
    }


    @Override
    public void onItemClick(View view, int position) {
        // The clicked view is passed on so detail screens can run a shared-element transition from
        // it.
        final InfoListBean info = adapter.getList().get(position);
        handleItemClick(info, view);
    }

    /**
     * Checks in this order: ad, promotion with symposium, symposium alone, image gallery, external
     * link, then plain article. Every path, including an ad target that matches no case, then
     * marks the item read, stores its id in prefs and refreshes the adapter.
     */
    private void handleItemClick(InfoListBean info, View view) {
        if ("1".equals(info.getIsAd())) { //广告
            // The ad click is recorded before any navigation, whatever the ad's target type.
            recommendTracker.addAdInfo(info.getAiId(), info.getAiType());
            // A null target type throws NullPointerException from the string switch; an unmatched
            // value navigates nowhere.
            switch (info.getAiToType()) {
                case "1"://文章
                    Navigator.openNewsDetailsWithTransition(context, info, view);
                    break;
                case "2"://网页
                    // Opens the ad URL in the web screen with the item attached and the share
                    // settings entry turned off.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", info.getAiToUrl());
                    bundle.putString("state", "1");
                    bundle.putBoolean("isShowSettingInShare", false);
                    bundle.putSerializable("infos", info);
                    bundle.putString("title", info.getInfoTitle());
                    Navigator.openWeb(context, bundle);
                    break;
                case "3":
                    // Same as case "2" except the ad title is used instead of the info title.
                    Bundle data = new Bundle();
                    data.putString("url", info.getAiToUrl());
                    data.putString("state", "1");
                    data.putString("title", info.getAiTitle());
                    data.putBoolean("isShowSettingInShare", false);
                    data.putSerializable("infos", info);
                    Navigator.openWeb(context, data);
                    break;
                case "4":
                    // Cases "4" and "6" only ask the presenter for data; navigation happens later
                    // in a callback once that data arrives.
                    newsHelper.getLifeService(info.getAiToId2(), info.getAiToId());
                    break;
                case "5"://外网
                    Navigator.openNewsUrlWithTransition(context, info.getAiToUrl(), view);
                    break;
                case "6":
                    newsHelper.getTravel(info.getAiToId());
                    break;
            }
        } else if (TextUtils.equals("1", info.getIsPromotion()) && TextUtils.equals("1", info.getShowSymposium())) {
            // Both symposium branches open infoContent as a web page with no share data attached.
            Bundle bundle = new Bundle();
            bundle.putString("url", info.getInfoContent());
            bundle.putString("state", "1");
            bundle.putBoolean("isShowSettingInShare", false);
            Navigator.openWeb(context, bundle);
        } else if (TextUtils.equals("1", info.getShowSymposium())) {
            Bundle bundle = new Bundle();
            bundle.putString("url", info.getInfoContent());
            bundle.putString("state", "1");
            bundle.putBoolean("isShowSettingInShare", false);
            Navigator.openWeb(context, bundle);
        } else if (TextUtils.equals("1", info.getHasImg())) {//图集
            // Gallery items pass only the centre id; the photo screen loads the rest itself.
            NewsDetailsData newsDetailsData = new NewsDetailsData();
            newsDetailsData.setInfoCentreId(info.getInfoCentreId());
            NewsPhotoDetailActivity.start(context, newsDetailsData);
        } else if (TextUtils.equals("1", info.getIsOutLink())) {//外链
            Bundle bundle = new Bundle();
            bundle.putString("state", "1");
            bundle.putString("url", info.getInfoContent());
            // External links carry a ShareBean built from the title, image and content URL.
            ShareBean shareBean = new ShareBean();
            shareBean.setTitle(info.getInfoTitle());
            shareBean.setImg(info.getInfoImage());
            shareBean.setUrl(info.getInfoContent());
            bundle.putSerializable("shareBean", shareBean);
            bundle.putBoolean("isShowSettingInShare", false);
            Navigator.openWeb(context, bundle);
        } else {
            Navigator.openNewsDetailsWithTransition(context, info, view);
        }
        // Stored in prefs so onInfoListReceived can restore the read state on later loads.
        info.setRead(true);
        PublicPrefs.addNewsId(info.getInfoCentreId());
        adapter.notifyDataSetChanged();
    }

    private void animateSearchHeight(int toHeight) {
        // Starts from the bar's current drawn height. Every frame goes through setSearchHeight, so
        // its clamping applies, and frames are ignored while headExpanded is true.
        final ValueAnimator heightAnimator = ValueAnimator.ofInt(searchLayout.getHeight(), toHeight);
        heightAnimator.setDuration(300).start();
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSearchHeight((Integer) animation.getAnimatedValue());
            }
        });
        heightAnimator.start();
    }

    @Override
    public void onFlashNewsReceived(FlashNews o) {
        // A null result leaves the ticker and its layout unchanged.
        if (o == null) {
            return;
        }
        infoList = o.getNewsInOneDay();
        if (infoList != null && infoList.size() > 0) {
            infoLayout.setVisibility(View.VISIBLE);
            // Titles are copied in list order so a ticker position maps back to the same infoList
            // entry.
            ArrayList<String> tvWithoutImage = new ArrayList<>();
            for (int i = 0; i < infoList.size(); i++) {
                tvWithoutImage.add(infoList.get(i).getInfoTitle());
            }
            newsTicker.setTextList(tvWithoutImage);
            newsTicker.startScrolling();
        } else {
            infoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHotSpotInfoReceived(NewHotSpotInfo o) {
        // Copies the hot-spot fields into the keys the travel/vacation web screen reads.
        Bundle bundle = new Bundle();
        bundle.putString("url", o.getDetailsUrl());
        bundle.putString("imageUrl", o.getTitleImgUrl());
        bundle.putString("content", o.getSubContent());
        bundle.putString("title", o.getTitle());
        bundle.putString("headertitle", o.getServiceTypeName());
        Navigator.openTravelVacationWeb(context, bundle);
    }

    protected void onNewsLoaded(NewsListEntity entity) {
        // Collapses the search bar and turns off pull refresh before the new list is shown.
        onScrollBeyondTop();
        recommendTracker.showNewsList(entity, isLoadingMoreState(), adapter.getList());
    }

    @Override
    public void onTravelReceived(Travel o) {
        if (o == null) {
            return;
        }
        Bundle data = new Bundle();
        data.putString("url", o.getTravelURL());
        data.putString("imageUrl", o.getTravelImg());
        data.putString("content", o.getSubContent());
        data.putString("title", o.getTravelTitle());
        data.putString("travelId", o.getTravelId());
        data.putString("companyLatitude", o.getCompanyLatitude());
        data.putString("companyLongitude", o.getCompanyLongitude());
        // The header title comes from a string resource instead of the travel data.
        data.putString("headertitle", context.getString(R.string.specific));
        Navigator.openTravelVacationWeb(context, data);
    }

    @Override
    public void onDislikeClick(View view) {

    }

    @Override
    public void onTravelReceived2(Travel o) {

    }

    @Override
    protected void onDataLoaded(Object dataObject) {
        // The base class passes an untyped object; anything other than a NewsListEntity throws
        // ClassCastException here.
        NewsListEntity entity = (NewsListEntity) dataObject;
        onNewsLoaded(entity);
    }

    @Override
    protected void initView() {
        // The presenters are created first because getApi reads recommendTracker when the request
        // from onRefresh below is built.
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setCallback(this);
        recommendTracker = new NewsListPresenter(this);
        newsHelper = new GetLifeServicePresenter(this);
        Bundle args = getArguments();
        if (args != null) {
            // With no arguments, infoTypeId stays null and isShowFlashNews stays false.
            infoTypeId = args.getString("infoTypeId");
            isShowFlashNews = args.getBoolean("isShowFlashNews");
        }
        // Slide-in and slide-out animations for the count label shown after a refresh.
        showAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.meun_down_in);
        hideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.meun_down_out);
        hideListener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs after the collapse ends, so the label leaves the layout only once it is
                // fully shrunk.
                updateCountText.setVisibility(View.GONE);
            }
        };
        headView = createHeaderView(getActivity().getLayoutInflater());
        if (headView != null){
            adapter.setHeadView(headView);
        }
        onRefresh();
    }

    @Override
    public void onBannersReceived(List<NewBanner> data) {
        // Null leaves the banner untouched and an empty list hides it. Auto-cycling starts only
        // with two or more slides, so a single slide is shown but never moves.
        if (data != null) {
            banner.setData(data);
            if (data.size() > 0) {
                banner.setVisibility(View.VISIBLE);
            } else {
                banner.setVisibility(View.GONE);
            }
            if (data.size() > 1) {
                banner.startAutoCycle();
            }
        }
    }

    /**
     * Negative values become 0. Once a value reaches 45dp it is capped, pull refresh is enabled
     * and headExpanded is set, after which every call is ignored until onScrollBeyondTop. Where
     * 45dp is 135px, a value of 150 is stored as 135.
     */
    public void setSearchHeight(int value) {
        if (value < 0) value = 0;
        int maxRange = DensityUtils.dpToPx(context, 45.0f);
        if (!headExpanded) {
            if (value >= maxRange) {  //完全出现
                enablePullRefresh(true);
                value = maxRange;
                headExpanded = true;
            }
            final LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) searchLayout.getLayoutParams();
            layoutParams.height = value;
            searchLayout.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void onMoreInfoListReceived(List<InfoListBean> o) {
    }

    @Override
    public void onInfoListReceived(List<InfoListBean> o) {
        if (o != null) {
            // Compares every loaded item with every stored id, so the cost grows with both list
            // sizes; a null id list skips the read marking.
            ArrayList<String> newsidlist = PublicPrefs.getNewsIds();
            if (newsidlist != null) {
                for (InfoListBean info : o) { //通过本地新闻id列表判断新闻是否已读
                    for (int i = 0; i < newsidlist.size(); i++) {
                        if (newsidlist.get(i).equals(info.getInfoCentreId())) {
                            info.setRead(true);
                        }
                    }
                }
            }
            // Replaces the whole list; a null result keeps the current one.
            adapter.setList(o);
        }
    }

    @Override
    protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
        // Starts empty; this fragment receives both item clicks and the adapter's extra item
        // events.
        adapter = new InfoListAdapter(context, new ArrayList<InfoListBean>());
        adapter.setItemClickListener(this);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected IxvetorApi getApi() {
        loadMore = !isLoadingMoreState();
        // The request uses the infoTypeId from the arguments and the presenter's current parameter
        // JSON.
        NewsListApi api = new NewsListApi(dataCallback, context);
        api.setInfoTypeId(infoTypeId);
        api.setParameterJson(recommendTracker.getParameterJson());
        return api;
    }

    @Override
    public void onInfoListPageReceived(List<InfoListBean> list,
                                       final int newsCount, String firstId) {
        // The label text and the selected id change only when new items were counted; the list is
        // replaced either way.
        if (newsCount > 0) {
            String oldText = context.getString(R.string.recommend_for_you);
            updateCountText.setText(String.format(oldText, newsCount));
            if (firstId != null)
                adapter.setSelectedInfoId(firstId);
        }
        adapter.setList(list);
        // Timeline: 200 ms after the list is set the label slides in, 2000 ms later it slides out
        // and collapses, and hideListener makes it GONE.
        mPullView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (newsCount > 0) {
                    updateCountText.startAnimation(showAnim);
                    // Restores the size, because collapseWithAnimation left a shrunken height from
                    // the previous showing.
                    updateCountText.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    updateCountText.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    updateCountText.requestLayout();
                    updateCountText.setVisibility(View.VISIBLE);
                    mPullView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateCountText.startAnimation(hideAnim);
                            collapseWithAnimation(updateCountText, hideListener);
                        }
                    }, 2000);
                }
            }
        }, 200);


    }

    @Override
    public void onReadPositionClick() {
        // Opens the search bar fully, scrolls to the top, enables pull refresh and reloads;
        // headExpanded is left as it was.
        final LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) searchLayout.getLayoutParams();
        layoutParams.height = searchHeight;
        searchLayout.setLayoutParams(layoutParams);
        mPullView.smoothScrollToPosition(0);
        enablePullRefresh(true);
        onRefresh();
    }

    @Override
    protected void onScrollBeyondTop() {
        // Runs on every load and on scrolling past the top. It collapses the bar, disables pull
        // refresh and clears headExpanded so the next pull can grow the bar again.
        super.onScrollBeyondTop();
        searchLayout.getLayoutParams().height = 0;
        enablePullRefresh(false);
        headExpanded = false;
        searchLayout.requestLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // Search is opened by posting a FragmentShowEvent on the default EventBus, not by
                // a direct transaction.
                EventBus.getDefault().post(new FragmentShowEvent(SearchFragment.newInstance(0)));
                break;
            case R.id.ic_main_scan:
                //权限检查
                permissionHelper.requestPermission(0, Manifest.permission.CAMERA);
                break;
            case R.id.iv_new_info_play:
                Navigator.postInfomation24HourFragment();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner timer so it doesn't keep cycling after the fragment is destroyed.
        banner.stopAutoCycle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticker's scrolling when its view is torn down.
        newsTicker.stopScrolling();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CounterEvent event) {
        final LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) searchLayout.getLayoutParams();
        layoutParams.height = searchHeight;
        searchLayout.setLayoutParams(layoutParams);
        mPullView.smoothScrollToPosition(0);
        enablePullRefresh(true);
        onRefresh();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper matches the result to its request and calls onResultSuccess or
        // onResultFailed.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResultSuccess(int requestCode, List<String> deniedPermissions) {
        // The request code isn't checked; the camera request is the only one this class makes.
        startActivity(new Intent(context, ScanQrcodeActivity.class));
    }

    @Override
    public void onResultFailed(int requestCode, List<String> deniedPermissions) {

    }

    @Override
    protected void onTouchStart() {
        int viewHeight = searchLayout.getHeight();
        if (viewHeight != 0) {
            if (viewHeight >= (searchHeight / 3)) {
                if (!headExpanded) animateSearchHeight(searchHeight);
            } else {
                animateSearchHeight(0);
            }
        }
    }
}
