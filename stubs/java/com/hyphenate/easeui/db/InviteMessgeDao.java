// Stands in for EaseUI's com.hyphenate.easeui.db.InviteMessgeDao: the friend requests kept on the
// device (SQLite, newest first) and the count of unread ones (the app's SharedPreferences).
package com.hyphenate.easeui.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hyphenate.easeui.domain.InviteMessage;

import java.util.ArrayList;
import java.util.List;

public class InviteMessgeDao {
    private final InviteDbHelper helper;
    private final SharedPreferences prefs;

    public InviteMessgeDao(Context context) {
        helper = InviteDbHelper.getInstance(context);
        prefs = context.getSharedPreferences("easeui_invite", Context.MODE_PRIVATE);
    }

    /** Stores a request and gives it its id. */
    public void saveMessage(InviteMessage message) {
        ContentValues values = new ContentValues();
        values.put("username", message.getFrom());
        values.put("time", message.getTime());
        values.put("reason", message.getReason());
        values.put("status", message.getStatus().ordinal());
        values.put("groupid", message.getGroupId());
        values.put("groupname", message.getGroupName());
        values.put("groupinviter", message.getGroupInviter());
        synchronized (helper) {
            message.setId((int) helper.getWritableDatabase().insert(InviteDbHelper.TABLE, null, values));
        }
    }

    /** Changes the columns given (such as "status") of the request with this id. */
    public void updateMessage(int id, ContentValues values) {
        synchronized (helper) {
            helper.getWritableDatabase().update(InviteDbHelper.TABLE, values, "id = ?", new String[]{String.valueOf(id)});
        }
    }

    public List<InviteMessage> getMessagesList() {
        List<InviteMessage> messages = new ArrayList<InviteMessage>();
        synchronized (helper) {
            Cursor cursor = helper.getReadableDatabase().query(InviteDbHelper.TABLE, null, null, null, null, null,
                    "id DESC");
            try {
                InviteMessage.InviteMesageStatus[] statuses = InviteMessage.InviteMesageStatus.values();
                while (cursor.moveToNext()) {
                    InviteMessage message = new InviteMessage();
                    message.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                    message.setFrom(cursor.getString(cursor.getColumnIndexOrThrow("username")));
                    message.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
                    message.setReason(cursor.getString(cursor.getColumnIndexOrThrow("reason")));
                    message.setStatus(statuses[cursor.getInt(cursor.getColumnIndexOrThrow("status"))]);
                    message.setGroupId(cursor.getString(cursor.getColumnIndexOrThrow("groupid")));
                    message.setGroupName(cursor.getString(cursor.getColumnIndexOrThrow("groupname")));
                    message.setGroupInviter(cursor.getString(cursor.getColumnIndexOrThrow("groupinviter")));
                    messages.add(message);
                }
            } finally {
                cursor.close();
            }
        }
        return messages;
    }

    /** Drops every request from this account. */
    public void deleteMessage(String from) {
        synchronized (helper) {
            helper.getWritableDatabase().delete(InviteDbHelper.TABLE, "username = ?", new String[]{from});
        }
    }

    /** Drops every request and the unread count. */
    public void clearMessage() {
        synchronized (helper) {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.delete(InviteDbHelper.TABLE, null, null);
        }
        saveUnreadMessageCount(0);
    }

    public int getUnreadMessagesCount() {
        return prefs.getInt("unread_count", 0);
    }

    public void saveUnreadMessageCount(int count) {
        prefs.edit().putInt("unread_count", count).apply();
    }
}
