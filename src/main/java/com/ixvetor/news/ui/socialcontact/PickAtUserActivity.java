/*
 * Lets the user pick a member of the chat group named by the "groupId" extra and returns that
 * member's username as the "username" result extra. Members are resolved to user entries and
 * sorted by initial letter, with "#" placed last, and then by nickname. When the current user owns
 * the group, an "all members" header row is put at position 0, and picking it returns the
 * all_members string instead of a username. Picking yourself does nothing and leaves the screen
 * open.
 */
package com.ixvetor.news.ui.socialcontact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvetor.news.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseSidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PickAtUserActivity extends EaseBaseActivity {
	ListView listView;

	@Override
	public void back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_pick_at_user);
		final String groupId = getIntent().getStringExtra("groupId");
		EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
		EaseSidebar sidebar = (EaseSidebar) findViewById(R.id.sidebar);
		listView = (ListView) findViewById(R.id.list);
		sidebar.setListView(listView);

		List<String> members = group.getMembers();
		List<EaseUser> users = new ArrayList<EaseUser>();
		for (String username : members) {
			// Each member becomes one entry. The comparator below calls getInitialLetter and
			// getNick on every entry.
			EaseUser user = EaseUserUtils.getUserInfo(username);
			users.add(user);
		}

		// Trace: with initials "B" and "#", the left side is not "#" but the right side is, so the
		// result is -1 and "B" sorts before "#". When two initials are equal, the nicknames decide
		// the order.
		Collections.sort(users, new Comparator<EaseUser>() {

			@Override
			public int compare(EaseUser lhs, EaseUser rhs) {
				// 根据拼音排序
				return lhs.getInitialLetter().equals(rhs.getInitialLetter()) ? lhs.getNick().compareTo(rhs.getNick())
						: "#".equals(lhs.getInitialLetter()) ? 1 : "#".equals(rhs.getInitialLetter()) ? -1 : lhs
								.getInitialLetter().compareTo(rhs.getInitialLetter());
			}
		});

		final boolean isOwner = EMClient.getInstance().getCurrentUser().equals(group.getOwner());

		// The header is added before setAdapter because older ListView versions accept header
		// views only before an adapter is set.
		if (isOwner) {
			addAllMembersHeader();
		}

		listView.setAdapter(new UserListAdapter(this, 0, users));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (isOwner) {
					// Position 0 is the header only in the owner case. getItemAtPosition takes the
					// header into account, so other positions map to the right user.
					if (position != 0) {
						EaseUser user = (EaseUser) listView.getItemAtPosition(position);
						// Tapping your own row returns without setting a result or finishing, so
						// the picker stays open.
						if (EMClient.getInstance().getCurrentUser().equals(user.getUsername())) {
							return;
						}
						setResult(RESULT_OK, new Intent().putExtra("username", user.getUsername()));
					}else
						setResult(RESULT_OK, new Intent().putExtra("username", getString(R.string.all_members)));
				} else {
					// With no header, every position, including 0, is a user row.
					EaseUser user = (EaseUser) listView.getItemAtPosition(position);
					if (EMClient.getInstance().getCurrentUser().equals(user.getUsername())) {
						return;
					}
					setResult(RESULT_OK, new Intent().putExtra("username", user.getUsername()));
				}
				finish();
			}
		});

	}
	private class UserListAdapter extends EaseContactAdapter {

		public UserListAdapter(Context context, int resource, List<EaseUser> objects) {
			super(context, resource, objects);
		}
	}
	
	/**
	 * Builds the header from the same row layout as the contacts. It is inflated with the list as
	 * parent but not attached, so it gets the list's layout params, and addHeaderView attaches it.
	 */
	private void addAllMembersHeader(){
		View newFriends = LayoutInflater.from(this).inflate(R.layout.ease_row_contact, listView, false);
		ImageView avator = ((ImageView) newFriends.findViewById(R.id.avatar));
		TextView name = ((TextView) newFriends.findViewById(R.id.name));
		name.setText(getString(R.string.all_members));
		
		//设定群头像样式一致
        avator.setImageResource(R.drawable.ease_groups_icon);
        
		listView.addHeaderView(newFriends);
	}

}
