/*
 * Base activity for pull-to-refresh list screens: subclasses supply the adapter and the API, and
 * may override layout type, span count, load mode and auto refresh. initListeners sets up the
 * layout manager, adapter and scroll listener. onAttachedToWindow applies the load mode and starts
 * a refresh 150 ms later. Refresh and load more post createApi() to HttpManager after setting
 * appending. The callback hides the progress overlay, ends both pull indicators, and for list
 * results replaces or appends to data before handing it to onData.
 */
package com.ixvetor.news.ui.base;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.PullView;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BasePullWithRecyclerActivity<E> extends ToolBarActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.recyclerview)
    protected PullView mPullView;
    //加载数据时的蒙板
    @Nullable
    @BindView(R.id.progressContainer)
    protected LinearLayout mProgressContainer;
    /**
     * For list results, holds the accumulated list; it is created as an ArrayList on the first
     * list result.
     */
    protected E data;
    /**
     * Stays null when getLayoutType returns a value other than 0, 1 or 2.
     */
    protected RecyclerView.LayoutManager layoutManager;
    private int layoutType;
    /**
     * Written by onRefresh and onLoadMore and read in onNext, so it reflects the most recent
     * request.
     */
    private boolean appending;
    /**
     * scrollPending and targetPosition carry a scroll started by scrollToItem to the next
     * onScrolled call.
     */
    private boolean scrollPending = false;
    private int targetPosition = 0;
    protected String pageKey;
    //用来记录首次加载界面，主界面首次加载时会显示蒙板，后续加载会使用系统自带的进度提示
    private boolean firstLoad = true;

    protected HttpCallback<E> callback = new HttpCallback<E>() {

        @Override
        public void onError(Throwable e) {
            if (mProgressContainer != null)
                mProgressContainer.setVisibility(View.GONE);
            finishLoading();
        }

        @Override
        public void onNext(E o) {
            if (mProgressContainer != null)
                mProgressContainer.setVisibility(View.GONE);
            finishLoading();
            // A list result replaces data on refresh and is appended on load more. For example,
            // refresh [a, b] gives [a, b], load more [c] gives [a, b, c], and a later refresh [d]
            // gives [d].
            if (o instanceof List) {
                if (data == null) {
                    data = (E) new ArrayList<Object>();
                }
                if (appending) {
                    ((List) data).addAll((Collection) o);
                } else {
                    ((List) data).clear();
                    ((List) data).addAll((Collection) o);
                }
                onData(data);
            } else {
                // A result that is not a list goes to onData as is and is not stored in data.
                onData(o);
            }
        }
    };

    protected abstract RecyclerView.Adapter<ViewCacheHolder> getAdapter();

    /**
     * 刷新状态的标记
     */
    public enum LoadMode {
        NONE,
        LOAD_MORE,
        REFRESH,
        BOTH
    }

    /**
     * NONE disables both gestures, REFRESH and LOAD_MORE enable one each, and BOTH enables both.
     */
    private void applyLoadMode(BasePullWithRecyclerActivity.LoadMode loadMode) {
        switch (loadMode) {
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


    @Override
    protected void initListeners() {
        super.initListeners();

        // 0 is linear, 1 is a grid with getSpanCount columns, and 2 is a vertical staggered grid.
        layoutType = getLayoutType();
        if (layoutType == 0) {
            layoutManager = new LinearLayoutManager(this);
        } else if (layoutType == 1) {
            layoutManager = new GridLayoutManager(this, getSpanCount());
        } else if (layoutType == 2) {
            // The staggered grid always has 2 columns, whatever getSpanCount returns.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        mPullView.setLayoutManager(layoutManager);
        mPullView.setLoadingListener(this);
        // A subclass may return null here and set the adapter itself later.
        if (getAdapter() != null) {
            mPullView.setAdapter(getAdapter());
        }
        mPullView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard is hidden as soon
                // as the user starts dragging the list.
                if (newState == 1) {
                    hideKeyboard();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // finish a scroll started by scrollToItem for an item that was off screen
                if (scrollPending) {
                    scrollPending = false;
                    // Target position minus first visible position gives the child index of the
                    // target row; scrolling by that child's top brings it to the top edge. This
                    // cast, like those in scrollToItem, needs layout type 0 or 1, since
                    // GridLayoutManager extends LinearLayoutManager.
                    int pos = targetPosition - ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (pos >= 0 && pos < mPullView.getChildCount()) {
                        int offset = mPullView.getChildAt(pos).getTop();
                        mPullView.scrollBy(0, offset);
                    }
                }
            }
        });
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * 为GridLayout时 列数默认为2
     */
    protected int getSpanCount() {
        return 2;
    }

    /**
     * 默认为线性布局0
     * 网格布局1
     * 瀑布流布局 2
     */
    protected int getLayoutType() {
        return 0;
    }


    protected void onData(E o) {

    }

    /**
     * Return false to skip the automatic refresh when the activity is attached to its window.
     */
    public boolean shouldAutoRefresh() {
        return true;
    }


    //获取对应列表需要的数据的API
    protected abstract <T extends IxvetorApi> T createApi();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyLoadMode(getLoadMode());
        if (shouldAutoRefresh()) {
            // The refresh is posted 150 ms later on the pull view instead of run at once.
            mPullView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPullView.refresh();
                }
            }, 150);

        }
    }

    @Override
    public void onLoadMore() {
        appending = true;
        HttpManager.getInstance().postAction(createApi());
    }

    @Override
    public void onRefresh() {
        // Only the first refresh shows the overlay; later refreshes rely on the pull view's own
        // indicator.
        if (firstLoad) {
            if (mProgressContainer != null)
                mProgressContainer.setVisibility(View.VISIBLE);
            firstLoad = false;
        }
        appending = false;
        HttpManager.getInstance().postAction(createApi());
    }

    /**
     * Ends both indicators, since the callback does not know which gesture started the request.
     */
    public void finishLoading() {
        if (mPullView != null) {
            mPullView.refreshComplete();
            mPullView.loadMoreComplete();
        }
    }

    /**
     * Three cases. With first visible 5 and last visible 10: position 3 scrolls straight to it;
     * position 7 scrolls by the top of child 2 to bring it to the top; position 20 scrolls to it
     * and leaves the alignment to onScrolled.
     */
    protected void scrollToItem(int position) {
        int firstPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        int lastPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (position <= firstPos) {
            mPullView.scrollToPosition(position);
        } else if (position <= lastPos) {
            int offset = mPullView.getChildAt(position - firstPos).getTop();
            mPullView.scrollBy(0, offset);
        } else {
            targetPosition = position;
            mPullView.scrollToPosition(position);
            scrollPending = true;
        }
    }

    /**
     * Default lets the user both pull to refresh and load more.
     */
    protected LoadMode getLoadMode() {
        return LoadMode.BOTH;
    }
}
