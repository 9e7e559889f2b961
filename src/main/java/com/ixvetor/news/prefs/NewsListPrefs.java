/*
 * Caches news-list data as JSON strings in the private "newslist_sp" preferences file: request
 * parameters, the news list, the banner and the 24-hour news. Every getter and setter appends the
 * current area id from PublicPrefs to its key, so each area keeps its own copy and a setter only
 * overwrites the entry for the area that is current at call time. Getters return an empty string
 * when nothing is stored for that area.
 */
package com.ixvetor.news.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvetor.libs.prefs.PublicPrefs;

/**
 * 功能：新闻
 */
public class NewsListPrefs {

    /**
     * 获取新闻参数请求json
     */
    public static String getParameterJson(Context context) {
        SharedPreferences sp = context.getSharedPreferences("newslist_sp", Context.MODE_PRIVATE);
        // For area id "110" this reads key "parameterJson110"; an empty string means nothing is
        // cached for that area.
        return sp.getString("parameterJson"+PublicPrefs.getAreaId(context), "");
    }

    public static void setParameterJson(Context context, String json) {
        SharedPreferences sp = context.getSharedPreferences("newslist_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("parameterJson"+PublicPrefs.getAreaId(context), json);
        // commit writes to disk synchronously before returning, so a getter called right after
        // sees the new value.
        edit.commit();
    }

    public static String getNewsJson(Context context) {
        SharedPreferences sp = context.getSharedPreferences("newslist_sp", Context.MODE_PRIVATE);
        return sp.getString("NewsJson"+ PublicPrefs.getAreaId(context), "");

    }

    public static void setNewsJson(Context context, String json) {
        SharedPreferences sp = context.getSharedPreferences("newslist_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("NewsJson"+PublicPrefs.getAreaId(context), json);
        edit.commit();
    }

    public static String getBannerJson(Context context) {
        SharedPreferences sp = context.getSharedPreferences("newslist_sp", Context.MODE_PRIVATE);
        // The prefix differs from getNewsJson's "NewsJson", so banner and list entries for the
        // same area never collide.
        return sp.getString("newJson_banner"+PublicPrefs.getAreaId(context), "");
    }

    public static void setBannerJson(Context context, String json) {
        SharedPreferences sp = context.getSharedPreferences("newslist_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("newJson_banner" + PublicPrefs.getAreaId(context), json);
        edit.commit();
    }

    public static String get24NewsJson(Context context) {
        SharedPreferences sp = context.getSharedPreferences("newslist_sp", Context.MODE_PRIVATE);
        return sp.getString("newsJson_24news"+PublicPrefs.getAreaId(context), "");
    }

    public static void set24NewsJson(Context context, String json) {
        SharedPreferences sp = context.getSharedPreferences("newslist_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("newsJson_24news" + PublicPrefs.getAreaId(context), json);
        edit.commit();
    }

    public static void clearAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences("newslist_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Removes every key in the file, so the caches of all areas go, not just the current one.
        edit.clear();
        edit.commit();
    }
}
