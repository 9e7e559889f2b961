// Stands in for the Hyphenate chat SDK's com.hyphenate.chat.EMChatManager: the signed-in account's
// conversations. Messages are kept in memory and in the device's database (ChatDatabase); sent ones
// go to the chat server (chat_send), received ones come from the client's poll (chat_poll).
package com.hyphenate.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    ChatDatabase database() {
        return client.database();
    }

    String owner() {
        return client.getCurrentUser();
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stores the message in its conversation and sends it in the background; the message's status
     * callback and the listeners hear how it went.
     */
    public void sendMessage(final EMMessage message) {
        final String owner = owner();
        if (owner == null) {
            message.setStatus(EMMessage.Status.FAIL);
            EMCallBack callback = message.getMessageStatusCallback();
            if (callback != null) {
                callback.onError(ChatTransport.NOT_LOGGED_IN, "not signed in to the chat server");
            }
            return;
        }
        if (message.getFrom() == null) {
            message.setFrom(owner);
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        store(owner, message);
        client.runInBackground(new Runnable() {
            @Override
            public void run() {
                EMCallBack callback = message.getMessageStatusCallback();
                try {
                    client.transport().post("chat_send",
                            "from", message.getFrom(),
                            "to", message.getTo(),
                            "msgId", message.getMsgId(),
                            "type", message.getType().name(),
                            "chatType", message.getChatType().name(),
                            "body", message.textOf(),
                            "attrs", JSON.toJSONString(message.getAttributes()),
                            "time", String.valueOf(message.getMsgTime()));
                    message.setStatus(EMMessage.Status.SUCCESS);
                    changed(owner, message);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (HyphenateException e) {
                    message.setStatus(EMMessage.Status.FAIL);
                    changed(owner, message);
                    if (callback != null) {
                        callback.onError(e.getErrorCode(), e.getMessage());
                    }
                }
            }
        });
    }

    /** Stores a message in its conversation without sending it. */
    public void saveMessage(EMMessage message) {
        String owner = owner();
        if (owner != null) {
            store(owner, message);
        }
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                      boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(this, id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(conversations);
    }

    /** Reads the signed-in account's conversations back from the database. */
    public void loadAllConversations() {
        String owner = owner();
        List<EMMessage> messages = owner == null ? new ArrayList<EMMessage>() : database().loadMessages(owner);
        synchronized (this) {
            conversations.clear();
            for (EMMessage message : messages) {
                conversationOf(message).putMessage(message);
            }
        }
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.findMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation removed;
        synchronized (this) {
            removed = conversations.remove(id);
        }
        String owner = owner();
        if (deleteMessages && owner != null) {
            database().deleteConversation(owner, id);
        }
        return removed != null;
    }

    synchronized void clear() {
        conversations.clear();
    }

    /** Messages the poll brought for the owner: each is stored, then the listeners hear of them. */
    void onMessagesArrived(String owner, List<JSONObject> envelopes) {
        List<EMMessage> received = new ArrayList<EMMessage>();
        for (JSONObject envelope : envelopes) {
            EMMessage message = EMMessage.restore(
                    envelope.getString("msgId"),
                    EMMessage.Type.valueOf(envelope.getString("type")),
                    EMMessage.Direct.RECEIVE,
                    EMMessage.ChatType.valueOf(envelope.getString("chatType")),
                    envelope.getString("from"),
                    owner,
                    envelope.getString("body"),
                    ChatDatabase.attributesOf(envelope.getString("attrs")),
                    envelope.getLongValue("time"),
                    EMMessage.Status.SUCCESS,
                    true);
            store(owner, message);
            received.add(message);
        }
        if (!received.isEmpty()) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(received);
            }
        }
    }

    private void store(String owner, EMMessage message) {
        synchronized (this) {
            conversationOf(message).putMessage(message);
        }
        database().saveMessage(owner, message);
    }

    private void changed(String owner, EMMessage message) {
        database().saveMessage(owner, message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageChanged(message, message.status());
        }
    }

    private EMConversation conversationOf(EMMessage message) {
        EMConversation.EMConversationType type;
        switch (message.getChatType()) {
            case GroupChat:
                type = EMConversation.EMConversationType.GroupChat;
                break;
            case ChatRoom:
                type = EMConversation.EMConversationType.ChatRoom;
                break;
            default:
                type = EMConversation.EMConversationType.Chat;
                break;
        }
        return getConversation(message.conversationId(), type, true);
    }
}
