// Part of the stand-in for the Hyphenate chat SDK: the device's store of chat messages, one SQLite
// table keyed by message id, each row belonging to the account that was signed in (owner).
package com.hyphenate.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChatDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "message";

    ChatDatabase(Context context) {
        super(context, "hyphenate_chat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (msg_id TEXT NOT NULL, owner TEXT NOT NULL, conversation TEXT,"
                + " chat_type TEXT, type TEXT, direct TEXT, from_user TEXT, to_user TEXT, body TEXT, attrs TEXT,"
                + " time INTEGER, status TEXT, unread INTEGER, PRIMARY KEY (owner, msg_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    synchronized void saveMessage(String owner, EMMessage message) {
        ContentValues values = new ContentValues();
        values.put("msg_id", message.getMsgId());
        values.put("owner", owner);
        values.put("conversation", message.conversationId());
        values.put("chat_type", message.getChatType().name());
        values.put("type", message.getType().name());
        values.put("direct", message.direct().name());
        values.put("from_user", message.getFrom());
        values.put("to_user", message.getTo());
        values.put("body", message.textOf());
        values.put("attrs", JSON.toJSONString(message.getAttributes()));
        values.put("time", message.getMsgTime());
        values.put("status", message.status().name());
        values.put("unread", message.isUnread() ? 1 : 0);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    synchronized void deleteMessage(String owner, String msgId) {
        getWritableDatabase().delete(TABLE, "owner = ? AND msg_id = ?", new String[]{owner, msgId});
    }

    synchronized void deleteConversation(String owner, String conversationId) {
        getWritableDatabase().delete(TABLE, "owner = ? AND conversation = ?", new String[]{owner, conversationId});
    }

    synchronized void markRead(String owner, String conversationId) {
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        getWritableDatabase().update(TABLE, values, "owner = ? AND conversation = ?", new String[]{owner, conversationId});
    }

    synchronized List<EMMessage> loadMessages(String owner) {
        List<EMMessage> messages = new ArrayList<EMMessage>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, "owner = ?", new String[]{owner},
                null, null, "time ASC");
        try {
            while (cursor.moveToNext()) {
                messages.add(EMMessage.restore(
                        cursor.getString(cursor.getColumnIndexOrThrow("msg_id")),
                        EMMessage.Type.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("type"))),
                        EMMessage.Direct.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("direct"))),
                        EMMessage.ChatType.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("chat_type"))),
                        cursor.getString(cursor.getColumnIndexOrThrow("from_user")),
                        cursor.getString(cursor.getColumnIndexOrThrow("to_user")),
                        cursor.getString(cursor.getColumnIndexOrThrow("body")),
                        attributesOf(cursor.getString(cursor.getColumnIndexOrThrow("attrs"))),
                        cursor.getLong(cursor.getColumnIndexOrThrow("time")),
                        EMMessage.Status.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("status"))),
                        cursor.getInt(cursor.getColumnIndexOrThrow("unread")) == 1));
            }
        } finally {
            cursor.close();
        }
        return messages;
    }

    /** Extension attributes as JSON: booleans stay booleans, anything else becomes a string. */
    static Map<String, Object> attributesOf(String json) {
        Map<String, Object> attributes = new LinkedHashMap<String, Object>();
        if (json == null || json.isEmpty()) {
            return attributes;
        }
        JSONObject object = JSON.parseObject(json);
        for (Map.Entry<String, Object> entry : object.entrySet()) {
            Object value = entry.getValue();
            attributes.put(entry.getKey(), value instanceof Boolean || value == null ? value : value.toString());
        }
        return attributes;
    }
}
