/*
 * Add-friend screen: a search row above a list of share options. The list starts empty and is
 * filled by AddFriendSharePresenter.getShareList through onShareBeansReceived. Tapping position 0
 * opens the address-book screen. Any other position stores that item's type in shareType and asks
 * the presenter for share content. When onShareContentReceived arrives, presenter.share is called
 * with that content and the stored shareType. A second tap before the content arrives overwrites
 * shareType, so the share uses the later type.
 */
package com.ixvetor.news.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.viewholder.BaseRecyclerAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.ShareCallback;
import com.ixvetor.news.entities.AddfriendShareBean;
import com.ixvetor.news.entities.ShareContent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.AddFriendSharePresenter;
import com.ixvetor.news.ui.adapters.AddfriendShareAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;

import java.util.ArrayList;
import java.util.List;

public class AddFriendFragment extends BasePullWithRecyclerFragment implements BaseRecyclerAdapter.ItemClickListener, ShareCallback {

    @BindView(R.id.lin_search)
    LinearLayout mLinSearch;
    private AddfriendShareAdapter adapter;
    /**
     * Type of the most recently tapped share item; written in onItemClick and read when the share
     * content arrives.
     */
    private String shareType;

    public static AddFriendFragment newInstance() {
        Bundle args = new Bundle();

        AddFriendFragment fragment = new AddFriendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_addfriend;
    }

    @Override
    protected IxvetorApi getApi() {
        return null;
    }

    @Override
    public boolean isAutoRefresh() {
        return false;
    }

    @Override
    protected LoadMode getLoadMode() {
        return LoadMode.NONE;
    }

    @Override
    protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
        // The adapter starts with an empty list and is kept in a field because onItemClick and
        // onShareBeansReceived both use it.
        adapter = new AddfriendShareAdapter(context, new ArrayList<AddfriendShareBean>());

        adapter.setItemClickListener(this);
        return adapter;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Position 0 is treated as the address-book entry, so its bean's type is never read.
        if (position != 0) {
            shareType = adapter.getList().get(position).getType();
            presenter.getShareContent();
        } else {
            Navigator.postAddAddressBookFragment();
        }

    }

    @Override
    public void onShareContentReceived(ShareContent content) {
        presenter.share(context, content, shareType);
    }

    /**
     * Created in initData; onItemClick and onShareContentReceived dereference it, so initData must
     * have run first.
     */
    private AddFriendSharePresenter presenter;

    @Override
    public void onShareBeansReceived(List<AddfriendShareBean> beans) {
        adapter.setList(beans);
    }

    @Override
    protected void initData() {
        presenter = new AddFriendSharePresenter(this);
        setTitleText("添加好友");
        initDivider();
        // The result arrives in onShareBeansReceived, which replaces the whole adapter list.
        presenter.getShareList();
    }

    @OnClick(R.id.lin_search)
    public void onViewClicked() {
        Navigator.postQueryFriendSearchFragment();
    }
}
