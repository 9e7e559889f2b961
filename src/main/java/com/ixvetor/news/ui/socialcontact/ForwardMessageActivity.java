/*
 * Picks a contact to forward a chat message to: after the user confirms, it closes any open chat
 * screen and opens a chat with the chosen contact, passing along the message id read in onCreate.
 */
package com.ixvetor.news.ui.socialcontact;

import android.content.Intent;
import android.os.Bundle;

import com.ixvetor.news.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseAlertDialog;

public class ForwardMessageActivity extends PickContactNoCheckboxActivity  {

	private EaseUser selectedUser;
	private String forwardMsgId;

    @Override
	protected void returnPickedUser(int position) {
		selectedUser = adapter.getItem(position);
		new EaseAlertDialog(this,null,getString(R.string.confirm_forward_to, selectedUser.getNick()),null,new EaseAlertDialog.AlertDialogUser() {
		    @Override
		    public void onResult(boolean confirmed, Bundle bundle) {
				if (confirmed && selectedUser!=null) {
					try {
						// Closes the chat screen held in the static instance; any exception,
						// including when there is none, is swallowed.
						ChatActivity.instance.finish();
					}catch (Exception e){

					}
					Intent intent = new Intent(ForwardMessageActivity.this, ChatActivity.class);
					intent.putExtra("userId", selectedUser.getUsername().toLowerCase());
					intent.putExtra("to_nickName", selectedUser.getNickname());
					intent.putExtra("to_headImgUrl", selectedUser.getAvatar());
					// This second userId replaces the lowercased one above, so the username goes
					// in its original case.
					intent.putExtra("userId", selectedUser.getUsername());
					intent.putExtra("forward_msg_id", forwardMsgId);
					startActivity(intent);
					finish();
		        }
		    }
		}, true).show();
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		forwardMsgId = getIntent().getStringExtra("forward_msg_id");
    }

}
