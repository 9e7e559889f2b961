// Stands in for EaseUI's com.hyphenate.easeui.ui.EaseChatFragment: the chat screen with one account.
// Its arguments: "userId" (the other account), "to_nickName" (the title; else the account's known
// name) and "forward_msg_id" (a text message sent on to this account as the screen opens). It lists
// the conversation, marks it read, sends typed text and shows arriving messages and each sent
// message's status.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment {
    protected String toChatUsername;
    protected EMConversation conversation;

    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private MessageAdapter adapter;
    private ListView listView;
    private EditText inputView;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> received) {
            for (EMMessage message : received) {
                if (toChatUsername.equals(message.getFrom())) {
                    refreshOnUiThread(true);
                    return;
                }
            }
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            if (toChatUsername.equals(message.getTo())) {
                refreshOnUiThread(false);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        toChatUsername = args.getString("userId");
        String title = args.getString("to_nickName");
        ((TextView) view.findViewById(R.id.ease_chat_title)).setText(
                TextUtils.isEmpty(title) ? EaseUserUtils.getUserInfo(toChatUsername).getNick() : title);
        view.findViewById(R.id.ease_chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listView = (ListView) view.findViewById(R.id.ease_chat_list);
        adapter = new MessageAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View row, int position, long id) {
                onMessageBubbleLongClick(messages.get(position));
                return true;
            }
        });
        inputView = (EditText) view.findViewById(R.id.ease_chat_input);
        view.findViewById(R.id.ease_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString();
                if (!TextUtils.isEmpty(text.trim())) {
                    inputView.setText("");
                    sendTextMessage(text);
                }
            }
        });
        String forwardMsgId = args.getString("forward_msg_id");
        if (forwardMsgId != null && savedInstanceState == null) {
            forwardMessage(forwardMsgId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refreshMessages(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /** Leaves the chat: the screen holding it closes. */
    public void onBackPressed() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** A message was pressed long; the base does nothing. */
    protected void onMessageBubbleLongClick(EMMessage message) {
    }

    protected void sendTextMessage(String text) {
        sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        message.setChatType(EMMessage.ChatType.Chat);
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshMessages(false);
        listView.setSelection(messages.size() - 1);
    }

    /** Shows the conversation as it is now, marking it read when asked. */
    protected void refreshMessages(boolean markRead) {
        conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        if (markRead) {
            conversation.markAllMessagesAsRead();
        }
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
    }

    private void refreshOnUiThread(final boolean markRead) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    refreshMessages(markRead);
                    listView.setSelection(messages.size() - 1);
                }
            }
        });
    }

    private void forwardMessage(String msgId) {
        EMMessage original = EMClient.getInstance().chatManager().getMessage(msgId);
        if (original != null && original.getBody() instanceof EMTextMessageBody) {
            sendTextMessage(((EMTextMessageBody) original.getBody()).getMessage());
        }
    }

    /** The text a message shows: its text, or what kind of message it is. */
    static String textOf(View view, EMMessage message) {
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return view.getContext().getString(R.string.ease_message_other);
    }

    private class MessageAdapter extends ArrayAdapter<EMMessage> {
        MessageAdapter(Context context) {
            super(context, 0, messages);
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            if (row == null) {
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_message, parent, false);
            }
            EMMessage message = getItem(position);
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            ((LinearLayout) row).setGravity(sent ? Gravity.END : Gravity.START);
            ((TextView) row.findViewById(R.id.ease_message_time)).setText(
                    DateFormat.format("yyyy-MM-dd HH:mm", message.getMsgTime()));
            TextView content = (TextView) row.findViewById(R.id.ease_message_content);
            content.setText(textOf(row, message));
            content.setBackgroundResource(sent ? R.drawable.ease_bubble_sent : R.drawable.ease_bubble_received);
            TextView status = (TextView) row.findViewById(R.id.ease_message_status);
            if (sent && message.status() == EMMessage.Status.INPROGRESS) {
                status.setVisibility(View.VISIBLE);
                status.setText(R.string.ease_sending);
            } else if (sent && message.status() == EMMessage.Status.FAIL) {
                status.setVisibility(View.VISIBLE);
                status.setText(R.string.ease_send_failed);
            } else {
                status.setVisibility(View.GONE);
            }
            return row;
        }
    }
}
