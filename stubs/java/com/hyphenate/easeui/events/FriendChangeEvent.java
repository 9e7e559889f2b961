// Stands in for EaseUI's com.hyphenate.easeui.events.FriendChangeEvent: posted on EventBus when a
// contact goes away (deleted here or by the other account), with that account as the chat id.
package com.hyphenate.easeui.events;

public class FriendChangeEvent {
    public static final int FRIDND_DELETE = 1;

    private final int type;
    private final String chatId;

    public FriendChangeEvent(int type, String chatId) {
        this.type = type;
        this.chatId = chatId;
    }

    public int getType() {
        return type;
    }

    public String getChatId() {
        return chatId;
    }
}
