package com.braroto.cmf.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * CMF 的配置存储. put* 只写入待提交的编辑, commit 或 *AndCommit 才写入.
 */
public class SPHelper {

    private static final String SP_NAME = "cmf_config";
    private static volatile SPHelper sSingleton;
    private final SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;

    private SPHelper(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SPHelper getInstance(Context context) {
        if (sSingleton == null) {
            synchronized (SPHelper.class) {
                if (sSingleton == null) {
                    sSingleton = new SPHelper(context);
                }
            }
        }
        return sSingleton;
    }

    private synchronized SharedPreferences.Editor editor() {
        if (mEditor == null) {
            mEditor = mPreferences.edit();
        }
        return mEditor;
    }

    public boolean contains(String key) {
        return mPreferences.contains(key);
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public synchronized void putInt(String key, int value) {
        editor().putInt(key, value);
    }

    public synchronized void putString(String key, String value) {
        editor().putString(key, value);
    }

    public synchronized void remove(String key) {
        editor().remove(key);
    }

    public synchronized void commit() {
        if (mEditor != null) {
            mEditor.commit();
            mEditor = null;
        }
    }

    public void putIntAndCommit(String key, int value) {
        putInt(key, value);
        commit();
    }

    public void putStringAndCommit(String key, String value) {
        putString(key, value);
        commit();
    }

    public void removeAndCommit(String key) {
        remove(key);
        commit();
    }
}
