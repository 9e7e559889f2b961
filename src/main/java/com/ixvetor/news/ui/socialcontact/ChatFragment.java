package com.ixvetor.news.ui.socialcontact;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * The chat ChatActivity shows. A message pressed long opens ContextMenuActivity, whose result code
 * says what to do with it: copy its text, delete it, or forward it through ForwardMessageActivity.
 */
public class ChatFragment extends EaseChatFragment {
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    private EMMessage contextMenuMessage;

    @Override
    protected void onMessageBubbleLongClick(EMMessage message) {
        contextMenuMessage = message;
        startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class).putExtra("message", message),
                REQUEST_CODE_CONTEXT_MENU);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CONTEXT_MENU || contextMenuMessage == null) {
            return;
        }
        switch (resultCode) {
            case Activity.RESULT_FIRST_USER:
                if (contextMenuMessage.getBody() instanceof EMTextMessageBody) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText(null,
                            ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                }
                break;
            case Activity.RESULT_FIRST_USER + 1:
                conversation.removeMessage(contextMenuMessage.getMsgId());
                refreshMessages(false);
                break;
            case Activity.RESULT_FIRST_USER + 2:
                Intent intent = new Intent(getActivity(), ForwardMessageActivity.class);
                intent.putExtra("forward_msg_id", contextMenuMessage.getMsgId());
                startActivity(intent);
                break;
        }
    }
}
