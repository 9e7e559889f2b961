package com.ixvetor.news.social;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.socialcontact.ChatActivity;
import com.ixvetor.news.ui.socialcontact.ContactLisFragment;
import com.ixvetor.news.ui.socialcontact.ContextMenuActivity;
import com.ixvetor.news.ui.socialcontact.ConversationFragment;
import com.ixvetor.news.ui.socialcontact.ForwardMessageActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A text sent in a chat, forwarded through its menu, shows in the other member's conversations. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer(SocialScreens.RIVERSIDE);

    @Rule
    public final TestRule screens = Screens.closingScreens();

    @Test
    public void textSentInChatShowsInTheOthersConversations() {
        ContactLisFragment contacts = SocialScreens.contacts(SocialScreens.LEO, "secret1");
        RecyclerView rows = contacts.getView().findViewById(R.id.recyclerview);
        SocialScreens.row(rows, "Sam").performClick();
        ChatActivity chat = SocialScreens.follow(contacts.getActivity(), ChatActivity.class);
        ((TextView) chat.findViewById(R.id.ease_chat_input)).setText("See you at the derby");
        chat.findViewById(R.id.ease_chat_send).performClick();
        ListView messages = chat.findViewById(R.id.ease_chat_list);
        SocialScreens.idleUntil("the message in the chat", () -> {
            SocialScreens.layoutList(messages);
            return SocialScreens.texts(messages).contains("See you at the derby");
        });

        messages.getOnItemLongClickListener().onItemLongClick(messages, messages.getChildAt(0), 0, 0);
        SocialScreens.forResult(chat, ContextMenuActivity.class, menu -> menu.findViewById(R.id.forward).performClick());
        ForwardMessageActivity forward = SocialScreens.follow(chat, ForwardMessageActivity.class);
        ListView friends = forward.findViewById(R.id.list);
        SocialScreens.idleUntil("Leo's contacts", () -> SocialScreens.layoutList(friends) > 1);
        int mia = SocialScreens.texts(friends.getChildAt(0)).contains("Mia") ? 0 : 1;
        friends.performItemClick(friends.getChildAt(mia), mia, mia);
        SocialScreens.confirm();
        ChatActivity toMia = SocialScreens.follow(forward, ChatActivity.class);
        ListView forwarded = toMia.findViewById(R.id.ease_chat_list);
        SocialScreens.idleUntil("the message forwarded to Mia", () -> {
            SocialScreens.layoutList(forwarded);
            return SocialScreens.texts(forwarded).contains("See you at the derby");
        });
        SocialScreens.closeAll();

        SocialScreens.login(SocialScreens.SAM, "secret3");
        MainActivity other = SocialScreens.openSocialTab();
        SocialScreens.clickText(other.getWindow().getDecorView(), "Chat");
        ConversationFragment conversations = SocialScreens.fragment(other, ConversationFragment.class);
        ListView list = conversations.getView().findViewById(R.id.ease_conversation_list);
        SocialScreens.idleUntil("Leo's message in the conversations", () -> {
            SocialScreens.layoutList(list);
            return SocialScreens.texts(list).contains("See you at the derby");
        });
        View row = list.getChildAt(0);
        assertTrue(SocialScreens.texts(row), SocialScreens.texts(row).contains("See you at the derby"));
    }
}
