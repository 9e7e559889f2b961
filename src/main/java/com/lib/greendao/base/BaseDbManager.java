/*
 * Lazily builds a greenDAO session and SQLite handles for subclasses, through a CYOpenHelper
 * opened on the static dbName. Both session getters and clearDb share the single
 * mReadableDaoSession field. Whichever of them runs first decides whether the session wraps the
 * readable or the writable database, and later calls reuse it. The helper is created on demand
 * only when a subclass constructor has not already set it.
 */
package com.lib.greendao.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lib.greendao.DaoMaster;
import com.lib.greendao.DaoSession;

public class BaseDbManager {

    protected CYOpenHelper openHelper; // 声明操作类
    protected Context context;

    protected DaoSession mReadableDaoSession;
    /**
     * Static, so it is shared by every subclass; a subclass constructor that reassigns it changes
     * the name used by any helper built afterwards.
     */
    protected static String dbName = "ixvetor_news_db";//数据库名称

    protected DaoSession getReadableDaoSession() {
        if (mReadableDaoSession == null) {
            mReadableDaoSession = new DaoMaster(getReadableDatabase()).newSession();
        }
        return mReadableDaoSession;
    }

    protected DaoSession getWritableDaoSession() {
        if (mReadableDaoSession == null) {
            mReadableDaoSession = new DaoMaster(getWritableDatabase()).newSession();
        }
        return mReadableDaoSession;
    }

    protected void clearDb() {
        if (mReadableDaoSession == null) {
            mReadableDaoSession = new DaoMaster(getWritableDatabase()).newSession();
        }
        // Empties the session's cached entities so later loads read from the database; the rows
        // themselves are not deleted here.
        mReadableDaoSession.clear();
    }

    protected SQLiteDatabase getReadableDatabase() {
        if (openHelper == null)
            openHelper = new CYOpenHelper(context, dbName);
        return openHelper.getReadableDatabase();
    }

    protected SQLiteDatabase getWritableDatabase() {
        if (openHelper == null)
            openHelper = new CYOpenHelper(context, dbName);
        return openHelper.getWritableDatabase();
    }
}
