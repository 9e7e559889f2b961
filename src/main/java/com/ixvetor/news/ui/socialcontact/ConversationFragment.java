package com.ixvetor.news.ui.socialcontact;

import android.os.Bundle;

import com.ixvetor.news.navigation.Navigator;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.utils.EaseUserUtils;

/**
 * The chat tab of the social screen: the conversations; a tap opens the chat with that account.
 */
public class ConversationFragment extends EaseConversationListFragment {

    public static ConversationFragment newInstance() {

        Bundle args = new Bundle();

        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConversationListItemClickListener(new EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                EaseUser user = EaseUserUtils.getUserInfo(conversation.conversationId());
                Navigator.openChat(getActivity(), user.getNick(), conversation.conversationId(), user.getAvatar());
            }
        });
    }
}
