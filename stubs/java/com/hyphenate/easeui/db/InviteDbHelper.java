// Part of the stand-in for EaseUI (Hyphenate's chat UI library): the device's SQLite store of friend
// requests behind InviteMessgeDao.
package com.hyphenate.easeui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class InviteDbHelper extends SQLiteOpenHelper {
    static final String TABLE = "invite_message";
    private static InviteDbHelper instance;
    private final Context appContext;

    private InviteDbHelper(Context appContext) {
        super(appContext, "easeui_invite.db", null, 1);
        this.appContext = appContext;
    }

    /** The one helper of the application the context belongs to. */
    static synchronized InviteDbHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != appContext) {
            instance = new InviteDbHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, time INTEGER,"
                + " reason TEXT, status INTEGER, groupid TEXT, groupname TEXT, groupinviter TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
