/*
 * Hosts the chat fragment for one peer, named by the "userId" extra, and keeps a static reference
 * to the live instance. While alive it listens on EventBus and closes itself when a friend-delete
 * event arrives for that peer. A new intent for a different peer restarts the screen with that
 * intent.
 */
package com.ixvetor.news.ui.socialcontact;

import android.content.Intent;
import android.os.Bundle;

import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.hyphenate.easeui.events.FriendChangeEvent;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends EaseBaseActivity {
	private EaseChatFragment chatFragment;
	private String userId;
	public static ChatActivity instance;

	@Override
	public void onBackPressed() {

		// Back presses are handled entirely by the chat fragment.
		chatFragment.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		this.setContentView(R.layout.aty_em_chat);
		instance = this;
        userId = getIntent().getExtras().getString("userId");
		// Reuses a fragment the manager already holds, such as after recreation; a new one is
		// created and added only when none exists.
		chatFragment = (EaseChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		if (chatFragment == null) {
			chatFragment = new ChatFragment();
			chatFragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
		}
	}

    /**
     * 好友变化listener
     */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(FriendChangeEvent event) {

		// The peer id is matched without regard to case.
		if (event.getType() == FriendChangeEvent.FRIDND_DELETE &&
                userId.equalsIgnoreCase(event.getChatId())) {
			ToastUtils.show(ChatActivity.this, "好友关系解除");
			finish();
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		hideSoftKeyboard();
		EventBus.getDefault().unregister(this);
		// The static reference is cleared only if it still points here, so a newer instance keeps
		// its reference.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {

		String userId = intent.getStringExtra("userId");
		// For the same peer the intent is handled normally; for another peer this screen finishes
		// and relaunches with the new intent.
		if (this.userId.equals(userId)) {
			super.onNewIntent(intent);
		} else {
			finish();
			startActivity(intent);
		}
	}
}
