/*
 * Shows the user's friend list: QueryAllFriendsApi delivers the friends to onDataLoaded, which
 * saves them to the local database, sets a pinyin form of each name, sorts them and hands them to
 * the adapter. Every onResume triggers a fresh load. The search box scrolls to the first contact
 * whose name matches, a tap opens a chat, and the long-press menu deletes a contact. The adapter
 * built in getAdapter is stored in contactAdapter, which every other handler reads, so getAdapter
 * must run before them.
 */
package com.ixvetor.news.ui.socialcontact;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.viewholder.listener.ItemClickListener;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.news.R;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.net.actionapi.QueryAllFriendsApi;
import com.ixvetor.news.ui.adapters.UserContactAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;
import com.ixvetor.news.utils.PinyinUtils;
import com.hyphenate.easeui.EMHelper;
import com.hyphenate.easeui.db.InviteMessgeDao;
import com.hyphenate.easeui.interfaces.HandlerCallBack;
import com.lib.greendao.base.DBManager;
import com.lib.greendao.entitys.UserEntity;

import java.util.Collections;
import java.util.List;

/**
 * 通讯录列表
 */
public class ContactLisFragment extends BasePullWithRecyclerFragment implements ItemClickListener {


    @BindView(R.id.query)
    EditText mQuery;
    private UserContactAdapter contactAdapter;
    private String selectedAccount;


    /**
     * Trimmed, case-insensitive substring match, so the query " Li " finds "Alice" because "alice"
     * contains "li". It returns 0 when nothing matches, which makes a failed search scroll to the
     * top instead of failing.
     */
    private int findContactIndex(String queryName) {
        List<UserEntity> list = contactAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMemberName().trim().toLowerCase().contains(queryName.trim().toLowerCase())) {
                return i;
            }
        }
        return 0;
    }

    public static ContactLisFragment newInstance() {

        Bundle args = new Bundle();

        ContactLisFragment fragment = new ContactLisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.frg_contact_list;
    }

    @Override
    public boolean isAutoRefresh() {
        return false;
    }

    @Override
    protected void onDataLoaded(Object object) {
        // Unchecked cast: the friends API callback is expected to deliver a List of UserEntity.
        List<UserEntity> list = (List<UserEntity>) object;
        showContacts(list);
    }

    protected void showContacts(List<UserEntity> list) {
        // The list is saved before pinyin is filled in, so the stored rows are written as
        // received.
        DBManager.getInstance(mContext).friendsManager().saveContact(list);
        for (UserEntity userEntity : list) {
            userEntity.setPinyin(PinyinUtils.toPinyin(userEntity.getMemberName()));
        }
        // Pinyin is set on every entry first, then the list is sorted with UserEntity's own
        // compareTo.
        Collections.sort(list);
        contactAdapter.setList(list);
    }

    @Override
    protected LoadMode getLoadMode() {
        return LoadMode.REFRESH;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.contact));
        // Registers the list for long-press menus; onCreateContextMenu captures which contact was
        // pressed.
        registerForContextMenu(mPullView);

        mQuery.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        mQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String str = v.getText().toString();
                    if (!str.isEmpty()) {
                        int pos = findContactIndex(str);
                        scrollToItem(pos);
                    }
                    hideKeyboard();
                }
                // Returns true for every editor action, so the field consumes them all, not only
                // search.
                return true;
            }
        });
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return createContactAdapter();
    }

    @Override
    protected IxvetorApi getApi() {
        return createFriendsApi();
    }

    @Override
    public void onItemClick(View view, int position) {

        UserEntity user = contactAdapter.getList().get(position);
        if (null != user) {
            // The chat account is lowercased before opening the chat.
            Navigator.openChat(mContext, user.getMemberName() ,user.getEasemobAccount().toLowerCase() ,user.getMemberSmallImg());
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete_contact:
                // The list is reloaded only from the delete callback, so it keeps showing the
                // removed contact until that callback fires.
                EMHelper.getInstance().deleteContact(mContext, selectedAccount, new HandlerCallBack() {
                    @Override
                    public void callRefresh() {
                        onRefresh();
                    }
                });
                // 删除好友请求+ 消息
                new InviteMessgeDao(mContext).deleteMessage(selectedAccount);
                break;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Stores the pressed contact's account for onContextItemSelected, which gets no position
        // of its own.
        selectedAccount = contactAdapter.getList().get(contactAdapter.getSelectedPosition()).getEasemobAccount();
        getActivity().getMenuInflater().inflate(R.menu.em_context_contact_list, menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The only load trigger here, since isAutoRefresh returns false; returning to this screen
        // reloads the contacts.
        onRefresh();
    }

    protected QueryAllFriendsApi createFriendsApi() {
        return new QueryAllFriendsApi(dataCallback ,this);
    }

    protected UserContactAdapter createContactAdapter() {
        // Starts with no list; showContacts fills it once data arrives.
        contactAdapter = new UserContactAdapter(mContext, null);
        contactAdapter.setItemClickListener(this);

        // The footer is inflated against mPullView for layout params but not attached (false),
        // because the adapter places it itself.
        View footer = LayoutInflater.from(mContext).inflate(R.layout.contact_bottom_btn, mPullView ,false);
        contactAdapter.setFootView(footer);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //页面跳转
                Navigator.postAddAddressBookFragment();
            }
        });
        return contactAdapter;
    }
}
