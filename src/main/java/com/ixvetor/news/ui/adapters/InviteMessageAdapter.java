/*
 * Backs a list of friend and group invitation rows. getView binds each InviteMessage by its
 * status: pending friend invitations, group applications and group invitations get agree and
 * refuse buttons, whose clicks run acceptRequest or refuseRequest. Those two show a progress
 * dialog, call the chat SDK on a worker thread, store the new status in the invite message table,
 * and then restyle the two buttons on the UI thread. Accepting a friend invitation also sends a
 * greeting through sendGreetingMessage. The context must be an Activity, because results are
 * posted with runOnUiThread and the avatar click finishes it.
 */
package com.ixvetor.news.ui.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.navigation.Navigator;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.db.InviteMessgeDao;
import com.hyphenate.easeui.domain.InviteMessage;

import java.util.List;

public class InviteMessageAdapter extends ArrayAdapter<InviteMessage> {

	private Context context;
	/**
	 * Writes each accept or refuse outcome back to the invite message table, keyed by the message
	 * id.
	 */
	private InviteMessgeDao messageDao;
	private InviteMessgeDao messageDaoCopy;
	// 自己的昵称
	private String ownNickName;
	// 自己的头像地址
	private String ownAvatarUrl;
	// 自己的易聊账号
	private String ownAccount;

	/**
	 * Reads the user's own avatar, nickname and chat account once, here. sendGreetingMessage
	 * attaches these cached values, so profile changes made after the adapter is built do not
	 * reach it.
	 */
	public InviteMessageAdapter(Context context, int resource,
			List<InviteMessage> objects) {
		super(context, resource, objects);
		this.context = context;
		messageDao = new InviteMessgeDao(context);
		messageDaoCopy = new InviteMessgeDao(context);
		// 获取自己的用户信息
		User u = UserPrefs.getUser(context);
		ownAvatarUrl = u.getMemberSmallImg();
		ownNickName = u.getMemberPetName();
		ownAccount = u.getEasemobAccount();
	}

	/**
	 * 接受对方加好友请求
	 */
	private void acceptRequest(final Button button, final Button refuseBtn,
			final InviteMessage msg) {
		// The dialog cannot be dismissed by touching outside it, so it stays up until the worker
		// posts back. Both the success post and the failure post dismiss it.
		final ProgressDialog pd = new ProgressDialog(context);
		String agreeingText = context.getResources().getString(R.string.Are_agree_with);
		final String agreedText = context.getResources().getString(
				R.string.Has_agreed_to);
		final String agreeFailedText = context.getResources().getString(
				R.string.Agree_with_failure);

		pd.setMessage(agreeingText);
		pd.setCanceledOnTouchOutside(false);
		pd.show();

		new Thread(new Runnable() {
			public void run() {
				// This is captured before the status is overwritten with AGREED below. Checking
				// msg.getStatus() after that point would never see BEINVITEED, so no greeting
				// would be sent.
				boolean friendRequest = msg.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED;
				try {
					// 调用sdk的同意方法
					if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED) {
						EMClient.getInstance().contactManager()
								.acceptInvitation(msg.getFrom());
					} else if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEAPPLYED) { // 同意加群申请
						EMClient.getInstance()
								.groupManager()
								.acceptApplication(msg.getFrom(),
										msg.getGroupId());
					} else if (msg.getStatus() == InviteMessage.InviteMesageStatus.GROUPINVITATION) {
						EMClient.getInstance()
								.groupManager()
								.acceptInvitation(msg.getGroupId(),
										msg.getGroupInviter());
					}
					msg.setStatus(InviteMessage.InviteMesageStatus.AGREED);
					// 更新db
					ContentValues values = new ContentValues();
					// The status column stores the enum ordinal, so reordering InviteMesageStatus
					// would change how saved rows read back.
					values.put("status", msg.getStatus().ordinal());
					messageDao.updateMessage(msg.getId(), values);
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							button.setText(agreedText);
							button.setBackgroundDrawable(null);
							button.setEnabled(false);
							button.setTextColor(Color.BLACK);
							refuseBtn.setVisibility(View.INVISIBLE);
						}
					});
					
					// Runs on the worker thread after the database already holds AGREED. Only a
					// friend request gets a greeting, and an exception here does not show the failure toast.
					if (friendRequest) {
						try {
							sendGreetingMessage(msg);
						} catch (Exception ignored) {
						}
					}
				} catch (final Exception e) {
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							Toast.makeText(context, agreeFailedText + e.getMessage(),
									Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * 拒绝对方加好友请求
	 */
	private void refuseRequest(final Button agreeBtn, final Button button,
			final InviteMessage msg) {
		// Follows the same flow as acceptRequest, but uses the decline calls and REFUSED. Group
		// declines pass an empty reason, and no greeting is sent.
		final ProgressDialog pd = new ProgressDialog(context);
		String refusingText = context.getResources().getString(R.string.Are_refuse_with);
		final String refusedText = context.getResources().getString(
				R.string.Has_refused_to);
		final String refuseFailedText = context.getResources().getString(
				R.string.Refuse_with_failure);

		pd.setMessage(refusingText);
		pd.setCanceledOnTouchOutside(false);
		pd.show();

		new Thread(new Runnable() {
			public void run() {
				try {
					// 调用sdk的拒绝方法
					if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED) {
						EMClient.getInstance().contactManager()
								.declineInvitation(msg.getFrom());
					} else if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEAPPLYED) { // 拒绝加群申请
						EMClient.getInstance()
								.groupManager()
								.declineApplication(msg.getFrom(),
										msg.getGroupId(), "");
					} else if (msg.getStatus() == InviteMessage.InviteMesageStatus.GROUPINVITATION) {
						EMClient.getInstance()
								.groupManager()
								.declineInvitation(msg.getGroupId(),
										msg.getGroupInviter(), "");
					}
					msg.setStatus(InviteMessage.InviteMesageStatus.REFUSED);
					// 更新db
					ContentValues values = new ContentValues();
					values.put("status", msg.getStatus().ordinal());
					messageDao.updateMessage(msg.getId(), values);
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							// The clicked refuse button becomes the disabled outcome label, and
							// the agree button is hidden.
							button.setText(refusedText);
							button.setBackgroundDrawable(null);
							button.setEnabled(false);
							button.setTextColor(Color.BLACK);
							agreeBtn.setVisibility(View.INVISIBLE);
						}
					});

				} catch (final Exception e) {
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							Toast.makeText(context, refuseFailedText + e.getMessage(),
									Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}).start();
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final InviteViewHolder holder;
		// A row is inflated only when no recycled view is passed in. Its child views are cached in
		// a holder stored as the view's tag.
		if (view == null) {
			holder = new InviteViewHolder();
			view = View.inflate(context, R.layout.em_row_invite_msg, null);
			holder.avatar = (ImageView) view.findViewById(R.id.avatar);
			holder.messageText = (TextView) view.findViewById(R.id.message);
			holder.nameText = (TextView) view.findViewById(R.id.name);
			holder.agreeButton = (Button) view.findViewById(R.id.agree);
			// The original backgrounds and text colours are saved because handled rows clear them.
			// When a recycled view is reused for a pending row, it restores them from these saved
			// values.
			holder.agreeButtonBackground = holder.agreeButton.getBackground();
			holder.stateButton = (Button) view.findViewById(R.id.user_state);
			holder.stateButtonBackground = holder.stateButton.getBackground();
			holder.stateButtonTextColors = holder.stateButton.getTextColors();
			holder.groupLayout = (LinearLayout) view.findViewById(R.id.ll_group);
			holder.groupNameText = (TextView) view.findViewById(R.id.tv_groupName);
			view.setTag(holder);
		} else {
			holder = (InviteViewHolder) view.getTag();
		}
		holder.agreeButton.setTextColor(Color.WHITE);
		String agreedToYourRequestText = context.getResources().getString(
				R.string.Has_agreed_to_your_friend_request);
		final String agreeText = context.getResources().getString(R.string.agree);
		final String requestToAddYouText = context.getResources().getString(
				R.string.Request_to_add_you_as_a_friend);
		String applyToGroupText = context.getResources().getString(
				R.string.Apply_to_the_group_of);
		final String agreedText = context.getResources().getString(
				R.string.Has_agreed_to);
		final String refusedText = context.getResources().getString(
				R.string.Has_refused_to);
		final String refuseText = context.getResources().getString(R.string.refuse);

		final InviteMessage msg = getItem(position);
		if (msg != null) {
			com.bumptech.glide.Glide.with(context).load(msg.getHeadImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.ease_default_avatar).into(holder.avatar);

			// The agree button starts hidden on every bind and is shown only for the pending
			// statuses below, so a recycled row never keeps a stale agree button.
			holder.agreeButton.setVisibility(View.INVISIBLE);
			// Rows with a group id show the group name line; rows without one hide it.
			if(msg.getGroupId() != null) {
				holder.groupLayout.setVisibility(View.VISIBLE);
				holder.groupNameText.setText(msg.getGroupName());
			}else {
				holder.groupLayout.setVisibility(View.GONE);
			}
			holder.nameText.setText(msg.getNickName());
			holder.messageText.setText(msg.getReason());

			// BEAGREED means the other side accepted this user's request. The state button is
			// hidden, and fixed text replaces the reason.
			if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEAGREED) {
				holder.stateButton.setVisibility(View.INVISIBLE);
				holder.messageText.setText(agreedToYourRequestText);
			} else if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED
					|| msg.getStatus() == InviteMessage.InviteMesageStatus.BEAPPLYED
					|| msg.getStatus() == InviteMessage.InviteMesageStatus.GROUPINVITATION) {
				// Pending rows reset both buttons fully, because the recycled view may come from
				// an agreed or refused row with a null background and a disabled state.
				holder.agreeButton.setVisibility(View.VISIBLE);
				holder.agreeButton.setBackgroundDrawable(holder.agreeButtonBackground);
				holder.agreeButton.setTextColor(Color.WHITE);
				holder.agreeButton.setEnabled(true);
				holder.agreeButton.setText(agreeText);
				holder.stateButton.setVisibility(View.VISIBLE);
				holder.stateButton.setBackgroundDrawable(holder.stateButtonBackground);
				holder.stateButton.setTextColor(holder.stateButtonTextColors);
				holder.stateButton.setEnabled(true);
				holder.stateButton.setText(refuseText);

				if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED) {
					// A friend invitation falls back to the default text only when the reason is
					// null, so an empty reason shows blank. A group application falls back on null
					// or empty, and the group name is appended to the fallback text.
					if (msg.getReason() == null) {
						// 如果没写留言信息，默认显示以下文字
						holder.messageText.setText(requestToAddYouText);
					}
				} else if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEAPPLYED) { // 入群申请
					if (TextUtils.isEmpty(msg.getReason())) {
						holder.messageText.setText(applyToGroupText + msg.getGroupName());
					}
				} else if (msg.getStatus() == InviteMessage.InviteMesageStatus.GROUPINVITATION) {
				}

				// Listeners are attached again on every bind so they capture this row's msg, not
				// the message the recycled view showed before.
				holder.agreeButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						acceptRequest(holder.agreeButton, holder.stateButton, msg);
					}
				});

				holder.stateButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						refuseRequest(holder.agreeButton, holder.stateButton, msg);
					}
				});
			} else {
				// AGREED and REFUSED rows show the outcome on the state button as disabled black
				// text with no background.
				if (msg.getStatus() == InviteMessage.InviteMesageStatus.AGREED) {
					holder.stateButton.setText(agreedText);
					holder.stateButton.setBackgroundDrawable(null);
					holder.stateButton.setTextColor(Color.BLACK);
					holder.stateButton.setEnabled(false);

				} else if (msg.getStatus() == InviteMessage.InviteMesageStatus.REFUSED) {
					holder.stateButton.setText(refusedText);
					holder.stateButton.setBackgroundDrawable(null);
					holder.stateButton.setTextColor(Color.BLACK);
					holder.stateButton.setEnabled(false);

				} else if (msg.getStatus() == InviteMessage.InviteMesageStatus.GROUPINVITATION_ACCEPTED) {
				} else if (msg.getStatus() == InviteMessage.InviteMesageStatus.GROUPINVITATION_DECLINED) {
				}
			}

			// Finishes the hosting Activity, then opens the sender's profile page with the same
			// context.
			holder.avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((Activity) context).finish();
					Navigator.openPersonnal(context, msg.getFrom(), false);
				}
			});
		}
		return view;
	}

	/**
	 * Per-row view cache. The saved Drawable and ColorStateList let pending rows undo the styling
	 * that handled rows apply.
	 */
	private static class InviteViewHolder {
		ImageView avatar;
		TextView nameText;
		TextView messageText;
		Button agreeButton;
		Drawable agreeButtonBackground;
		Button stateButton;
		Drawable stateButtonBackground;
		ColorStateList stateButtonTextColors;
		LinearLayout groupLayout;
		TextView groupNameText;
	}
	
	/**
	 * Sends a one-to-one text greeting to the invitation's sender. The attributes carry the
	 * recipient's avatar and nickname from the invitation, plus this user's cached avatar,
	 * nickname and account; memberSex is left empty.
	 */
	protected void sendGreetingMessage(InviteMessage msg) {
		String greeting = context.getResources().getString(R.string.add_friends_success_let_us_chat);
		EMMessage message = EMMessage.createTxtSendMessage(greeting, msg.getFrom());
		message.setChatType(EMMessage.ChatType.Chat);
		
		// 设置扩展
		message.setAttribute("to_headImgUrl", msg.getHeadImg());
		message.setAttribute("to_nickName", msg.getNickName());
		message.setAttribute("headImgUrl_from", ownAvatarUrl);
		message.setAttribute("userNick_from", ownNickName);
		message.setAttribute("accountNum", msg.getFrom());
		message.setAttribute("nickName", ownNickName);
		message.setAttribute("photo", ownAvatarUrl);
		message.setAttribute("memberSex", "");
		message.setAttribute("memberId", ownAccount);
		
		EMClient.getInstance().chatManager().sendMessage(message);
	}
}
