/*
 * Finds people from the phone's address book. It asks for contact-read permission; on grant it has
 * the presenter load the address book, which reports back through onAddressBookLoaded to fill a
 * list with sticky headers. On denial it only hides the progress panel. Invite and add taps on a
 * row go to the presenter with that row's position.
 */
package com.ixvetor.news.ui.socialcontact;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.base.ui.adapter.listener.ItemClickListener;
import com.ixvetor.libs.utils.PermissionHelper;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.AddressFriendsCallback;
import com.ixvetor.news.presenter.AddressBookPresenter;
import com.ixvetor.news.entities.AddressFriendsBean;
import com.ixvetor.news.ui.adapters.FriendInviteAdapter;
import com.ixvetor.news.widgets.decoration.StickyHeaderDecoration;

import java.util.List;
import java.util.Map;

public class AddAddressBookFragment extends ToolBarFragment implements ItemClickListener,
        PermissionHelper.PermissionCallback, AddressFriendsCallback, FriendInviteAdapter.InviteListener {

    /**
     * Filled in by the generated view binding. The panel stays visible while permission and
     * loading are pending.
     */
    @BindView(R.id.progressContainer)
    protected LinearLayout mProgressContainer;
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;

    /**
     * The only permission requested, sent with request code 101.
     */
    private String[] permissions = {Manifest.permission.READ_CONTACTS};

    private PermissionHelper permissionHelper;
    private AddressBookPresenter presenter;
    private FriendInviteAdapter adapter;
    private StickyHeaderDecoration itemDecoration;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static AddAddressBookFragment newInstance() {

        Bundle args = new Bundle();

        AddAddressBookFragment fragment = new AddAddressBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_add_addressbook;
    }

    @Override
    public void onInvite(int position) {
        presenter.inviteFriend(position);
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onAddressBookLoaded(Map<String, String> contactNames, List<AddressFriendsBean.NotFriendBean> list, List<String> names) {
        mProgressContainer.setVisibility(View.GONE);
        if (list != null) {
            adapter.setContactNames(contactNames);
            adapter.setFriendCount(list.size() - names.size());
            adapter.setInviteCount(names.size());
            adapter.setList(list);
        }
    }

    @Override
    protected void initData() {

        setTitleText(getString(R.string.title_address));

        presenter = new AddressBookPresenter(this);
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setPermissionCallback(this);
        // Starts with no rows; the data arrives later through onAddressBookLoaded. The
        // sticky-header decoration reads its headers from this same adapter.
        adapter = new FriendInviteAdapter(context,null);
        //设置吸顶栏
        itemDecoration = new StickyHeaderDecoration(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.setInviteListener(this);
        mRecyclerView.setAdapter(adapter);
        //相当于Listview的分隔符
        mRecyclerView.addItemDecoration(itemDecoration);

        mProgressContainer.setVisibility(View.VISIBLE);
        // The outcome comes back through onResultSuccess or onResultFailed, once the system result
        // is forwarded to the helper below.
        permissionHelper.requestPermissions(101, permissions);
    }

    @Override
    public void onAdd(int position) {
        presenter.addFriend(position);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to the helper, which dispatches it to the callbacks implemented
        // here.
        permissionHelper.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void onResultFailed(int requestCode, List<String> list) {
        mProgressContainer.setVisibility(View.GONE);
    }

    @Override
    public void onResultSuccess(int requestCode, List<String> list) {
        // On grant, loading starts and the progress panel stays up until onAddressBookLoaded hides
        // it.
        presenter.getAddressBook();
    }
}
