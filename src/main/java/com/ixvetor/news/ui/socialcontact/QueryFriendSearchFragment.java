/*
 * Searches for users by the text in the search box and lists them with add-friend actions. Tapping
 * tv_search sends non-empty text to FriendSearchPresenter, which is built with this fragment as
 * its callback, and onSearchFriendsReceived replaces the adapter's list with the results. Tapping
 * add on a row sends a contact request through EMHelper with an empty reason. The null API and
 * LoadMode.NONE leave the base pull-to-refresh logic with nothing to load, so only searches fill
 * the list.
 */
package com.ixvetor.news.ui.socialcontact;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.SearchFriendCallback;
import com.ixvetor.news.entities.SearchFriendbean;
import com.ixvetor.news.presenter.FriendSearchPresenter;
import com.ixvetor.news.ui.adapters.AddFriendAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;
import com.hyphenate.easeui.EMHelper;

import java.util.ArrayList;
import java.util.List;

public class QueryFriendSearchFragment extends BasePullWithRecyclerFragment implements SearchFriendCallback {
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    private FriendSearchPresenter searchPresenter;
    private AddFriendAdapter searchAdapter;

    public static QueryFriendSearchFragment newInstance() {
        Bundle args = new Bundle();
        QueryFriendSearchFragment fragment = new QueryFriendSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_addfriend_search;
    }

    @Override
    public void onSearchFriendsReceived(List<SearchFriendbean> searchFriendbean) {
        // searchAdapter is created in getAdapter, so results must not arrive before the base class
        // has asked for the adapter.
        searchAdapter.setList(searchFriendbean);
    }

    @Override
    protected void initData() {
        searchPresenter = new FriendSearchPresenter(this);
        setTitleText("添加好友");
    }

    @Override
    protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
        searchAdapter = new AddFriendAdapter(context, new ArrayList<SearchFriendbean>());
        searchAdapter.setListener(new AddFriendAdapter.AddFriendListener() {
            @Override
            public void onAddFriendClick(String emid) {
                // Sends the request to the chat account id of the tapped row, with an empty
                // message.
                EMHelper.getInstance().addContact(context, emid,"");
            }
        });
        return searchAdapter;
    }

    @Override
    protected IxvetorApi getApi() {
        return null;
    }

    @Override
    protected LoadMode getLoadMode() {
        return LoadMode.NONE;
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        String content = mEditSearch.getText().toString();
        // Empty text is ignored, but whitespace-only text is not empty by this check and is still
        // sent to the presenter.
        if (!TextUtils.isEmpty(content)) {
            searchPresenter.queryFriend(content);
        }
    }
}
