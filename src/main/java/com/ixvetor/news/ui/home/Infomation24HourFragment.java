/*
 * Shows a grouped list of flash news with sticky headers, pull-to-refresh and load-more on scroll,
 * and opens the matching screen when an item is tapped. GetFlashNewsPresenter delivers the first
 * page into flashNews through onFlashNewsReceived. Scrolling near the end calls loadMore, which
 * asks for items after the last id of the last non-empty section, and onInfoListReceived appends
 * the result to that same section. The loading flag, shared by these methods, keeps load-more
 * requests from overlapping. The adapter holds flashNews and is refreshed with setFlashNews after
 * each change.
 */
package com.ixvetor.news.ui.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.FlashNewsCallback;
import com.ixvetor.news.entities.FlashNews;
import com.ixvetor.news.entities.InfoListBean;
import com.ixvetor.news.entities.NewsDetailsData;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.GetFlashNewsPresenter;
import com.ixvetor.news.ui.adapters.FlashNewsAdapter;
import com.ixvetor.news.widgets.DividerDecoration;
import com.lib.share.bean.ShareBean;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

/*
 * 24小时资讯
 * */
public class Infomation24HourFragment extends ToolBarFragment implements SwipeRefreshLayout.OnRefreshListener, FlashNewsCallback {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeToLoadLayout;
    @BindView(R.id.progressContainer)
    LinearLayout progressContainer;
    private FlashNewsAdapter newsAdapter;
    private GetFlashNewsPresenter presenter;
    private FlashNews flashNews;
    /**
     * Set by loadMore when it sends a request and cleared by either result callback. loadMore
     * returns early while it is set.
     */
    private boolean loading ;
    /**
     * Distance from the end that triggers loading. With 20 items, the last visible position 19
     * plus 1 reaches 20, so loading starts once the final item is on screen.
     */
    private int loadThreshold = 1;

    /**
     * Ads (isAd "1") are routed by aiToType; any value other than "1" to "6" does nothing, and a
     * null type throws because switching on a null String does. Non-ads are checked in this order:
     * promotion, exhibition, photo set, outer link, then plain details. The first flag equal to
     * "1" wins.
     */
    private void onNewsClick(InfoListBean infoBean, View view) {
        if ("1".equals(infoBean.getIsAd())){
            switch (infoBean.getAiToType()){
                case "1":   //客户端内页
                    Navigator.openNewsDetails(mContext, infoBean);
                    break;
                case "2": //外链
                    // External ad links pass the news title and the whole item as "infos", with
                    // share settings hidden.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", infoBean.getAiToUrl());
                    bundle.putString("state", "1");
                    bundle.putBoolean("isShowSettingInShare", false);
                    bundle.putSerializable("infos",infoBean);
                    bundle.putString("title", infoBean.getInfoTitle());
                    Navigator.openWeb(mContext,bundle);
                    break;
                case "3":
                    bundle = new Bundle();
                    bundle.putString("url", infoBean.getAiToUrl());
                    // Only this case sends state "2". This case and cases 4 to 6 use the ad title
                    // rather than the news title.
                    bundle.putString("state", "2");
                    bundle.putString("title", infoBean.getAiTitle());
                    Navigator.openWeb(mContext,bundle);
                    break;
                case "4":
                case "5":
                case "6":
                    bundle = new Bundle();
                    bundle.putString("url", infoBean.getAiToUrl());
                    bundle.putString("state", "1");
                    bundle.putString("title", infoBean.getAiTitle());
                    Navigator.openWeb(mContext,bundle);
                    break;

            }
        }else{
            if(TextUtils.equals("1",infoBean.getIsPromotion())){
                Bundle bundle = new Bundle();
                // Promotion and exhibition items take their page URL from infoContent rather than
                // from a separate link field.
                bundle.putString("url", infoBean.getInfoContent());
                bundle.putString("state", "1");
                Navigator.openWeb(mContext,bundle);
                return;
            }
            if(TextUtils.equals("1",infoBean.getShowSymposium())){//展示会
                Bundle bundle = new Bundle();
                bundle.putString("url", infoBean.getInfoContent());
                bundle.putString("state", "1");
                bundle.putBoolean("isShowSettingInShare", false);
                Navigator.openWeb(mContext, bundle);
                return;
            }
            if(TextUtils.equals("1",infoBean.getHasImg())) { // 跳组图
                // Only the item id is set on the details object passed to the photo screen.
                NewsDetailsData news = new NewsDetailsData();
                news.setInfoCentreId(infoBean.getInfoCentreId());
                NewsPhotoDetailActivity.start(mContext, news);
                return;
            }
            if(TextUtils.equals("1",infoBean.getIsOutLink())) {
                Bundle bundle = new Bundle();
                bundle.putString("state", "1");
                bundle.putString("url", infoBean.getInfoContent());
                // The share data reuses the item's title and image, plus the same infoContent URL
                // that is loaded.
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle(infoBean.getInfoTitle());
                shareBean.setImg(infoBean.getInfoImage());
                shareBean.setUrl(infoBean.getInfoContent());
                bundle.putSerializable("shareBean", shareBean);
                bundle.putBoolean("isShowSettingInShare", false);
                Navigator.openWeb(mContext, bundle);
                return;

            }
            Navigator.openNewsDetails(mContext, infoBean);
        }
    }

    /**
     * No arguments are set; all data comes from the presenter after initView.
     */
    public static Infomation24HourFragment newInstance() {
        Infomation24HourFragment fragment = new Infomation24HourFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_infomation24_hour;
    }

    /**
     * Handles a first-page or refresh result. It hides the initial progress view, stops the
     * refresh spinner, clears loading and replaces the stored data as a whole.
     */
    @Override
    public void onFlashNewsReceived(FlashNews flashNews) {
        progressContainer.setVisibility(View.GONE);
        swipeToLoadLayout.setRefreshing(false);
        loading = false;
        this.flashNews = flashNews;
        newsAdapter.setFlashNews(flashNews);
    }

    @Override
    public void onInfoListReceived(List<InfoListBean> infoList) {
        // Clears loading even when nothing ends up being appended.
        loading = false;
        // The page goes onto the first non-empty section, checked in the order more-than-two-days,
        // within-two-days, within-one-day. This is the same order loadMore uses to pick lastid. If
        // no first page exists or all three sections are empty, the page is dropped.
        if (flashNews != null) {
            if (flashNews.getNewsMoreThanTwoDays() != null && flashNews.getNewsMoreThanTwoDays().size() != 0) {
                flashNews.getNewsMoreThanTwoDays().addAll(infoList);
            } else {
                if (flashNews.getNewsInTwoDays() != null && flashNews.getNewsInTwoDays().size() != 0) {
                    flashNews.getNewsInTwoDays().addAll(infoList);
                } else {
                    if (flashNews.getNewsInOneDay() != null && flashNews.getNewsInOneDay().size() != 0)
                        flashNews.getNewsInOneDay().addAll(infoList);
                }
            }
            newsAdapter.setFlashNews(flashNews);
        }
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.focus_news));
        presenter = new GetFlashNewsPresenter(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Requests the first page; the result reaches newsAdapter later through
        // onFlashNewsReceived.
        presenter.getFlashNews();
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // flashNews is passed as it stands at this point; later data arrives through setFlashNews.
        newsAdapter = new FlashNewsAdapter(getActivity(), flashNews);
        recyclerview.setAdapter(newsAdapter);
        //添加自定义分隔线
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.default_divider_height)
                .setLeftInset(R.dimen.default_divider_padding)
                .setRightInset(R.dimen.default_divider_padding)
                .setColorResource(R.color.gray)
                .build();
        recyclerview.addItemDecoration(divider);
        //添加置顶分组
        final StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(newsAdapter);
        recyclerview.addItemDecoration(headersDecoration);
        // Each full data change (onChanged) clears the sticky headers, so they are rebuilt for the
        // new groups.
        newsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecoration.invalidateHeaders();
            }
        });
        newsAdapter.setOnItemClickListener(new FlashNewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, InfoListBean infoBean) {
                onNewsClick(infoBean, view);
            }
        });
        // Reuses the manager set above; the cast holds because that manager is a
        // LinearLayoutManager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Checked on every scroll event, so loadMore may be called many times near the
                // end. Its loading guard lets only the first call through until a result returns.
                if (layoutManager.getItemCount() <= (layoutManager.findLastVisibleItemPosition() + loadThreshold)) {
                    loadMore();
                }
            }
        });
    }
    /**
     * Does nothing before the first page arrives or while a request is in flight. The cursor is
     * the id of the last item in the first non-empty section, checked in the order
     * more-than-two-days, within-two-days, within-one-day. If all sections are empty, the request
     * goes out with an empty id.
     */
    public void loadMore() {
        String lastid = "";
        if (flashNews == null || loading){
            return ;
        }
        if (flashNews.getNewsMoreThanTwoDays() != null && flashNews.getNewsMoreThanTwoDays().size() != 0) {
           lastid = flashNews.getNewsMoreThanTwoDays().get(flashNews.getNewsMoreThanTwoDays().size()-1).getInfoCentreId();
        } else {
            if (flashNews.getNewsInTwoDays() != null && flashNews.getNewsInTwoDays().size() != 0)
                lastid = flashNews.getNewsInTwoDays().get(flashNews.getNewsInTwoDays().size()-1).getInfoCentreId();
            else {
                if (flashNews.getNewsInOneDay() != null && flashNews.getNewsInOneDay().size() != 0)
                    lastid = flashNews.getNewsInOneDay().get(flashNews.getNewsInOneDay().size()-1).getInfoCentreId();
            }
        }
        // Set before the request so the next scroll event cannot send a duplicate.
        loading = true;
        presenter.getFlashNewsMore(lastid);
    }

    @Override
    public void onRefresh() {
        // Requests the first page again. The result replaces flashNews, so items added by
        // load-more are dropped.
        presenter.getFlashNews();
    }
}
