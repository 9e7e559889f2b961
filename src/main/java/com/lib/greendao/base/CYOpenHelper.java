/*
 * Opens the greenDAO database through DaoMaster.DevOpenHelper and adds no behaviour of its own;
 * both constructors pass the context, file name and optional cursor factory straight up.
 */
package com.lib.greendao.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lib.greendao.DaoMaster;

/**
 * @Description: 创建升级数据库帮助类
 */
public class CYOpenHelper extends DaoMaster.DevOpenHelper {

    public CYOpenHelper(Context context, String name) {
        super(context, name);
    }

    public CYOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
