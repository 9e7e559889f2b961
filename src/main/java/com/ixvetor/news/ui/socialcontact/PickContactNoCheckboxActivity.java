/*
 * Fetches the contact usernames from the chat server on a worker thread and replaces the shared
 * contact cache in EMHelper with them. It then signals the handler, which runs on the main thread
 * and rebuilds the list shown on screen. That rebuild keeps only cached contacts that match a
 * friend in the local database, copies that friend's avatar and name onto the entry, sorts the
 * entries and shows them. A tap returns the chosen username as the "username" result extra and
 * closes the screen.
 */
package com.ixvetor.news.ui.socialcontact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvetor.libs.base.ui.BaseActivity;
import com.ixvetor.news.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EMHelper;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.hyphenate.exceptions.HyphenateException;
import com.lib.greendao.base.DBManager;
import com.lib.greendao.entitys.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the contacts fetched from the server and returns the picked username.
 */
@SuppressLint("Registered")
public class PickContactNoCheckboxActivity extends BaseActivity {

	/**
	 * Backing list for the adapter. loadContacts clears and refills it each time the handler runs.
	 */
	private List<EaseUser> contacts;
	private ListView listView;
	protected EaseContactAdapter adapter;
	@Override
	protected int getLayoutId() {
		return R.layout.em_aty_pick_contact_no_checkbox;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = (ListView) findViewById(R.id.list);
		EaseSidebar sidebar = (EaseSidebar) findViewById(R.id.sidebar);
		sidebar.setListView(listView);
		// Must exist before the worker thread can trigger the handler, because loadContacts clears
		// this list.
		contacts = new ArrayList<EaseUser>();
			// The contact list is fetched from the server off the main thread. If a
			// HyphenateException is thrown, the list is still built from the cached contacts.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						List<String> usernames = EMClient.getInstance()
								.contactManager().getAllContactsFromServer();
						Map<String, EaseUser> map = new HashMap<String, EaseUser>();
						for (String username : usernames) {
							EaseUser user = new EaseUser(username);
							EaseCommonUtils.setUserInitialLetter(user);
							map.put(username, user);
						}
						// save the contact list to cache
						EMHelper.getInstance().getContactList().clear();
						EMHelper.getInstance().getContactList().putAll(map);
						
						// The worker thread cannot touch views, so it signals the handler, which
						// was created on the main thread together with the activity.
						handler.sendEmptyMessage(0);
					} catch (HyphenateException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(0);
					}
				}
			}).start();
	}
	// init handler
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadContacts();
			adapter = new EaseContactAdapter(PickContactNoCheckboxActivity.this, R.layout.ease_row_contact, contacts);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					returnPickedUser (position);	
				}
			});
		}
	};
	private void loadContacts() {
		contacts.clear();
		Map<String, EaseUser> users = EMHelper.getInstance().getContactList();
		//从数据库中取出用户数据匹配头像//
		List<UserEntity> userEntities=DBManager.getInstance(PickContactNoCheckboxActivity.this).friendsManager().getContact();
		// Entries under the four item_* keys are placeholder rows, not contacts, so they are
		// skipped.
		for (Map.Entry<String, EaseUser> entry : users.entrySet()) {
			if (!entry.getKey().equals("item_new_friends")
					&& !entry.getKey().equals("item_groups") && !entry.getKey().equals("item_chatroom")
					 && !entry.getKey().equals("item_robots")) {
				// An entry is added once for every database friend whose account matches its
				// username, ignoring case. With no match it is left out, and with two matches it
				// appears twice.
				for(UserEntity userEntity:userEntities){
					if (userEntity.getEasemobAccount().equalsIgnoreCase(entry.getValue().getUsername())) {
						entry.getValue().setAvatar(userEntity.getMemberSmallImg());
						entry.getValue().setNickname(userEntity.getMemberName());
						EaseCommonUtils.setUserInitialLetter(entry.getValue());
						contacts.add(entry.getValue());
					}
				}
			}
		}

		// sorting //
		Collections.sort(contacts, new Comparator<EaseUser>() {

			@Override
			public int compare(EaseUser lhs, EaseUser rhs) {
				if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
					return lhs.getNick().compareTo(rhs.getNick());
				} else {
					if ("#".equals(lhs.getInitialLetter())) {
						return 1;
					} else if ("#".equals(rhs.getInitialLetter())) {
						return -1;
					}
					return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
				}

			}
		});
	}
	
	/**
	 * The list has no header views, so the position indexes straight into the adapter.
	 */
	protected void returnPickedUser(int position) {
		Intent intent = new Intent().putExtra("username", adapter.getItem(position).getUsername());
		setResult(RESULT_OK, intent);
		finish();
	}

	public void back(View view) {
		finish();
	}
}
