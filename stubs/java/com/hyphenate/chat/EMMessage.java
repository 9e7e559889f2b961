// Stands in for the Hyphenate chat SDK's com.hyphenate.chat.EMMessage: one chat message with its
// sender, receiver, body, extension attributes (strings and booleans), time, direction and status.
// It is Parcelable so a screen can hand it to another.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMCallBack;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage implements Parcelable {

    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    public enum Direct {SEND, RECEIVE}

    public enum Status {CREATE, INPROGRESS, SUCCESS, FAIL}

    private String msgId;
    private String from;
    private String to;
    private Type type;
    private ChatType chatType = ChatType.Chat;
    private Direct direct;
    private Status status = Status.CREATE;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();
    private long msgTime;
    private boolean unread;
    private transient EMCallBack statusCallback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        this.msgId = UUID.randomUUID().toString();
        this.msgTime = System.currentTimeMillis();
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.to = EMClient.getInstance().getCurrentUser();
        message.unread = true;
        return message;
    }

    public static EMMessage createTxtSendMessage(String text, String to) {
        EMMessage message = createSendMessage(Type.TXT);
        message.to = to;
        message.addBody(new EMTextMessageBody(text));
        return message;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Status status() {
        return status;
    }

    public long getMsgTime() {
        return msgTime;
    }

    void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    Map<String, Object> getAttributes() {
        return attributes;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return statusCallback;
    }

    /** The id of the conversation this message belongs to: the other party. */
    String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    /** The text of a TXT message, or null for other bodies. */
    String textOf() {
        return body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : null;
    }

    static EMMessage restore(String msgId, Type type, Direct direct, ChatType chatType, String from, String to,
                             String text, Map<String, Object> attributes, long time, Status status, boolean unread) {
        EMMessage message = new EMMessage(type, direct);
        message.msgId = msgId;
        message.chatType = chatType;
        message.from = from;
        message.to = to;
        if (text != null) {
            message.body = new EMTextMessageBody(text);
        }
        message.attributes.putAll(attributes);
        message.msgTime = time;
        message.status = status;
        message.unread = unread;
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(msgId);
        out.writeString(type.name());
        out.writeString(direct.name());
        out.writeString(chatType.name());
        out.writeString(status.name());
        out.writeString(from);
        out.writeString(to);
        out.writeString(textOf());
        out.writeLong(msgTime);
        out.writeInt(unread ? 1 : 0);
        out.writeInt(attributes.size());
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            out.writeString(entry.getKey());
            out.writeValue(entry.getValue());
        }
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            String msgId = in.readString();
            Type type = Type.valueOf(in.readString());
            Direct direct = Direct.valueOf(in.readString());
            ChatType chatType = ChatType.valueOf(in.readString());
            Status status = Status.valueOf(in.readString());
            String from = in.readString();
            String to = in.readString();
            String text = in.readString();
            long time = in.readLong();
            boolean unread = in.readInt() == 1;
            Map<String, Object> attributes = new LinkedHashMap<String, Object>();
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                attributes.put(in.readString(), in.readValue(EMMessage.class.getClassLoader()));
            }
            return restore(msgId, type, direct, chatType, from, to, text, attributes, time, status, unread);
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
