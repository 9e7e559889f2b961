package com.ixvetor.news.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.PullView;
import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.R;
import com.ixvetor.news.widgets.DividerDecoration;
import com.ixvetor.news.widgets.WrapContentLinearLayoutManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Description: add RecyclerView & PullRefresh on ToolBarFragment.
 *
 * @param <E> currently working for handling list type data.
 */
public abstract class BasePullWithRecyclerFragment<E> extends ToolBarFragment implements XRecyclerView.LoadingListener {

    /**
     * Required view: binding fails if the layout has no R.id.recyclerview.
     */
    @BindView(R.id.recyclerview)
    protected PullView mPullView;

    /**
     * Optional view that may stay null, so every use below checks for null first.
     */
    @Nullable
    @BindView(R.id.progressContainer)
    protected LinearLayout mProgressContainer;


    /**
     * When responses are lists, this one list is created once and then cleared or appended in
     * place, so onDataLoaded always receives the same instance.
     */
    protected E data;


    protected String emptyText = "";

    private boolean scrollToPending = false;

    private int pendingPosition = 0;

    private int layoutType;

    protected boolean isFirstLoad = true;

    private boolean isLoadingMore;

    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Called while the user pulls the list.
     *
     * @param pullDistance the distance user has pulled
     */
    protected void onPulling(float pullDistance) {
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        // getLayoutType must return 0, 1 or 2; any other value leaves layoutManager null.
        layoutType = getLayoutType();
        if (layoutType == 0) {
            layoutManager = new WrapContentLinearLayoutManager(context);
        } else if (layoutType == 1) {
            layoutManager = new GridLayoutManager(context, 2);
        } else if (layoutType == 2) {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        mPullView.setLayoutManager(layoutManager);
        mPullView.setLoadingListener(this);

        if (getAdapter() != null) {
            mPullView.setAdapter(getAdapter());

        }

        mPullView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onListDragStart();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstItemPosition;
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    int[] firsts = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
                    firstItemPosition = firsts[0];
                    for (int first : firsts) {
                        firstItemPosition = Math.min(firstItemPosition, first);
                    }
                } else {
                    firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                }
                // Positions 0 and 1 still count as the top of the list.
                if (firstItemPosition > 1) {
                    onScrollBeyondTop();
                }

                // Finish a scrollToItem request once the target item has been laid out
                if (scrollToPending) {
                    // Cleared before the check, so only the first scroll event after a
                    // scrollToItem request tries to align; if the target is not among the children
                    // then, the request is dropped.
                    scrollToPending = false;
                    // Example: pendingPosition 20 with first visible item 14 gives child 6, whose
                    // top offset is scrolled away so it lands at the top.
                    int n = pendingPosition - firstItemPosition;
                    if (n >= 0 && n < mPullView.getChildCount()) {
                        int top = mPullView.getChildAt(n).getTop();
                        mPullView.scrollBy(0, top);
                    }
                }
            }
        });

        mPullView.setViewTouchListener(
                new XRecyclerView.ViewTouchListener() {
                    @Override
                    public void onTouchDown() {
                        onTouchStart();
                    }

                    @Override
                    public void onPull(float pullDistance) {
                        onPulling(pullDistance);
                    }

                }
        );
    }


    /**
     * When we touched the list view.
     */
    protected void onTouchStart() {
    }

    /**
     * Called when the user starts dragging the list.
     */
    protected void onListDragStart() {
    }

    /**
     * Called while scrolling when the first visible item is past position 1.
     */
    protected void onScrollBeyondTop() {
    }


    /**
     * Sub class should handle the return type.
     *
     * @return current working adapter.
     */
    protected abstract RecyclerView.Adapter<ViewCacheHolder> getAdapter();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The load mode is applied only after initView has bound mPullView.
        applyLoadMode(getLoadMode());
        if (isAutoRefresh()) {
            mPullView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPullView.refresh();
                }
            }, 150);
        }
    }


    /**
     * Get LoadMode.
     * @return LoadMode
     */
    protected LoadMode getLoadMode() {
        return LoadMode.BOTH;
    }

    /**
     * Determinate if the list should be flushed automatically by default.
     *
     * @return boolean flag for auto refresh
     */
    public boolean isAutoRefresh() {
        return true;
    }

    /**
     * Which layout type should be used to show the list.
     *
     * @return 0 for a linear list, 1 for a grid, 2 for a staggered grid
     */
    protected int getLayoutType() {
        return 0;
    }



    private void applyLoadMode(LoadMode mode) {
        // Every mode sets both flags, so switching modes never leaves an earlier flag in place.
        switch (mode) {
            case NONE:
                mPullView.setPullRefreshEnabled(false);
                mPullView.setLoadingMoreEnabled(false);
                break;
            case REFRESH:
                mPullView.setPullRefreshEnabled(true);
                mPullView.setLoadingMoreEnabled(false);
                break;
            case LOAD_MORE:
                mPullView.setPullRefreshEnabled(false);
                mPullView.setLoadingMoreEnabled(true);
                break;
            case BOTH:
                mPullView.setPullRefreshEnabled(true);
                mPullView.setLoadingMoreEnabled(true);
                break;
        }
    }

    /**
     * sub class should enable their action from network
     * like. List<T> list; list.clear(); list.addAll(E data); this.getAdapter().notifyDataSetChanged().
     *
     * @param data the loaded data
     */
    protected void onDataLoaded(E data) {
    }

    /**
     * Enables or disables pull to refresh.
     *
     * @param enable whether pull to refresh is enabled
     */
    protected void enablePullRefresh(boolean enable) {
        this.mPullView.setPullRefreshEnabled(enable);
    }

    @Override
    public void onRefresh() {
        // The progress container is shown for the first refresh only; later pulls rely on the pull
        // view alone.
        if (isFirstLoad) {
            if (mProgressContainer != null) {
                mProgressContainer.setVisibility(View.VISIBLE);
            }
            isFirstLoad = false;
        }
        // Reset so the next list response replaces the data instead of appending to it.
        isLoadingMore = false;
        if (getApi() != null) {
            HttpManager.getInstance().postAction(getApi());
        }
    }

    /**
     * The api request which should be posted.
     *
     * @return the api, or null to skip loading
     */
    protected abstract <T extends IxvetorApi> T getApi();


    /**
     * Posts the api request again to load more items.
     */
    @Override
    public void onLoadMore() {
        // Makes the next list response append to data instead of replacing it.
        isLoadingMore = true;
        if (getApi() != null) {
            HttpManager.getInstance().postAction(getApi());
        }
    }

    protected HttpCallback<E> dataCallback = new HttpCallback<E>() {
        @Override
        public void onError(Throwable e) {
            // The progress container is hidden on error as well, so a failed first load does not
            // leave it showing.
            if (mProgressContainer != null) {
                mProgressContainer.setVisibility(View.GONE);
            }

            finishLoading();
        }

        @Override
        public void onNext(E response) {
            if (mProgressContainer != null) {
                mProgressContainer.setVisibility(View.GONE);
            }
            // Only list responses are merged into data; any other type goes straight to
            // onDataLoaded and is not stored.
            if (response instanceof List<?>) {
                if (data == null) {
                    data = (E) new ArrayList<>();
                }
                if (isLoadingMore) {
                    ((List) data).addAll((Collection) response);
                } else {
                    ((List) data).clear();
                    ((List) data).addAll((Collection) response);
                }
                onDataLoaded(data);
            } else {
                onDataLoaded(response);
            }
            // Runs after onDataLoaded, so subclasses update their adapter before loading ends.
            finishLoading();
        }
    };

    /**
     * move to the position of list view.
     *
     * @param position which position should show first
     */
    protected void scrollToItem(int position) {
        // List positions run one ahead of the data index: item 4 is looked up as position 5.
        int n = position + 1;
        int firstItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        int lastItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // Target is above or at the first visible row, so scrollToPosition alone brings it to the
        // top.
        if (n <= firstItem) {
            mPullView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top;
            // Example: firstItem 3 and n 5 give child 2, or child 3 when the first child is the
            // flat refresh header above the first visible item.
            if (mPullView.getChildLayoutPosition(mPullView.getChildAt(0)) < firstItem) {
                top = mPullView.getChildAt(n - firstItem + 1).getTop();
            } else {
                top = mPullView.getChildAt(n - firstItem).getTop();
            }
            mPullView.scrollBy(0, top);
        } else {
            // Target is below the viewport; scrollToPosition only brings it into view, so the top
            // alignment is finished in onScrolled.
            pendingPosition = n;
            mPullView.scrollToPosition(n);
            scrollToPending = true;
        }
    }

    /**
     * Whether the list is in the status of "loading more".
     *
     * @return true while loading more
     */
    protected boolean isLoadingMoreState() {
        return isLoadingMore;
    }

    /**
     * Stop refreshing the pull view.
     */
    public void finishLoading() {
        if (mPullView != null) {
            mPullView.refreshComplete();
            mPullView.loadMoreComplete();
        }
    }

    /**
     * Add a divider between all items in the list.
     */
    protected void initDivider() {
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.default_divider_height)
                .setInsets(R.dimen.default_divider_padding)
                .setColorResource(R.color.gray)
                .build();
        // Declares that adapter changes do not change the RecyclerView's own size.
        mPullView.setHasFixedSize(true);
        mPullView.addItemDecoration(divider);
    }

    /**
     * The pull loading modes
     */
    public enum LoadMode {
        NONE, LOAD_MORE, REFRESH, BOTH
    }
}
