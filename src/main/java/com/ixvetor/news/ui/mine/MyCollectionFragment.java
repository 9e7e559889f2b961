/*
 * Shows the logged-in member's saved items in a pull-to-refresh list and lets the member remove
 * one. The base class fetches through getApi and passes the result to onDataLoaded. showCollects
 * then refills the collects list that getAdapter handed to MyCollectAdapter. A remove click stores
 * the row index and asks CancleCollectPresenter to cancel that item. The reply arrives in
 * onTextReceived, which drops the stored row, while a plain tap on a row opens the item's detail
 * URL.
 */
package com.ixvetor.news.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.adapter.BaseRecyclerAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.MessageCallback;
import com.ixvetor.news.entities.Collect;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.net.actionapi.GetMyCollectListApi;
import com.ixvetor.news.presenter.CancleCollectPresenter;
import com.ixvetor.news.ui.adapters.MyCollectAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;
import com.ixvetor.news.widgets.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionFragment extends BasePullWithRecyclerFragment implements MessageCallback, MyCollectAdapter.CollectItemClickListener {

    /**
     * Passed to MyCollectAdapter in getAdapter. After that it is only changed in place (clear,
     * addAll, remove), each time followed by notifyDataSetChanged.
     */
    private List<Collect> collects = new ArrayList<>();
    private MyCollectAdapter adapter;
    private CancleCollectPresenter presenter;
    /**
     * Index of the row whose cancel request is in flight. It is set in onItemClick and read
     * by onTextReceived.
     */
    private int position;

    @BindView(R.id.no_message)
    LinearLayout noMessage;

    public static MyCollectionFragment newInstance() {
        return new MyCollectionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_my_message;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        DividerDecoration decoration = new DividerDecoration.Builder(context)
                .setHeight(R.dimen.default_divider_height)
                .setInsets(R.dimen.default_divider_padding)
                .setColorResource(R.color.line_color)
                .build();
        mPullView.addItemDecoration(decoration);
    }

    /**
     * Cancel action for a row. It saves the index so onTextReceived knows which entry to drop,
     * then sends that entry's member-mark id to the presenter.
     */
    @Override
    public void onItemClick(View v, int position) {
        this.position = position;
        presenter.cancleCollect(collects.get(position).getMembermarkBusId());
    }

    /**
     * Reply to a cancel request; the text itself is not read. The row saved in position is
     * removed, so cancelling row 2 of 5 leaves 4 rows with the later ones shifted up by one.
     */
    @Override
    public void onTextReceived(String text) {
        collects.remove(position);
        adapter.notifyDataSetChanged();
    }

    protected void showCollects(List<Collect> cmList) {
        // Null and an empty list both show the no_message view. For null, addAll is skipped, so
        // collects stays empty after the clear.
        if (cmList == null || cmList.size() == 0) noMessage.setVisibility(View.VISIBLE);
        else noMessage.setVisibility(View.GONE);
        collects.clear();
        if (cmList != null) collects.addAll(cmList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDataLoaded(Object object) {
        showCollects((List<Collect>) object);
    }

    @Override
    protected void initData() {
        setTitleText(context.getString(R.string.member_collect));
        // The presenter gets this fragment as its MessageCallback, which is how onTextReceived
        // receives the cancel reply. initData uses adapter, so getAdapter must already have run.
        presenter = new CancleCollectPresenter(this);
        // The two calls pass different listener types. This fragment is the
        // CollectItemClickListener for the cancel action, and the anonymous BaseRecyclerAdapter
        // listener below handles row taps.
        adapter.setItemClickListener(this);
        adapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Skips the lookup when collects is empty.
                if (collects.size() > 0) {
                    Collect collect = collects.get(position);
                    Navigator.openNewsUrl(context, collect.getDetailUrl());
                }
            }
        });
    }

    @Override
    protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
        adapter = new MyCollectAdapter(context, collects);
        return adapter;
    }

    @Override
    protected IxvetorApi getApi() {
        // Sends only the member id read from UserPrefs. Unlike MyMessageFragment.getApi, no
        // last-item id is passed.
        GetMyCollectListApi api = new GetMyCollectListApi(dataCallback, this);
        api.setMemberId(UserPrefs.getMemberId(context));
        return api;
    }

    @Override
    protected LoadMode getLoadMode() {
        return LoadMode.REFRESH;
    }
}
