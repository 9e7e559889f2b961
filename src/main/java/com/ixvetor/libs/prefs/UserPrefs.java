/*
 * Keeps the logged-in user in the "userinfo_sp" preferences. The whole User object is stored as
 * JSON under "user_json", and some fields are copied to their own keys so they can be read without
 * parsing. getUser parses the JSON back, and hasUser only checks that it is non-empty. The
 * single-field setters change their own key but not "user_json", so the separate key and the JSON
 * copy can differ.
 */
package com.ixvetor.libs.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.utils.SpHelper;

/**
 * 用户全局配置信息
 */
public class UserPrefs
{
    public static void saveUser(Context paContext, User paUser)
    {
        // The whole object is serialized first, whatever its separate fields hold.
        String mJson = JSONObject.toJSONString(paUser);
        SharedPreferences spSettings = paContext.getSharedPreferences("userinfo_sp", Context.MODE_PRIVATE);
        Editor editor = spSettings.edit();
        editor.putString("user_json", mJson);
        if (!TextUtils.isEmpty(paUser.getSessionCode())) {
            // The session code, chat account, password and member id are only written when
            // non-empty. A later save with an empty value keeps the earlier one: if memberId "42"
            // was saved, saving again with an empty id still leaves "42".
            editor.putString("sessionCode", paUser.getSessionCode());
        }
        if (!TextUtils.isEmpty(paUser.getEasemobAccount())) {
            editor.putString("easemobAccount", paUser.getEasemobAccount());
        }
        if (!TextUtils.isEmpty(paUser.getEasemobPassword())) {
            editor.putString("easemobPassword", paUser.getEasemobPassword());
        }
        if (!TextUtils.isEmpty(paUser.getMemberId())) {
            editor.putString("memberId", paUser.getMemberId());
        }

        // Unlike the fields above, these three are written on every save.
        editor.putBoolean("have_pass",paUser.havePassword());
        editor.putString("nickname",paUser.getMemberPetName());
        editor.putString("useravater",paUser.getMemberSmallImg());
        editor.commit();
    }

    public static User getUser(Context paContext)
    {
        String mJson = SpHelper.getString(paContext, "userinfo_sp", "user_json");
        if (TextUtils.isEmpty(mJson))
        {
            // Returns null when no user JSON is stored.
            return null;
        }
        return JSONObject.parseObject(mJson, User.class);
    }

    public static String getSessionCode(Context paContext)
    {
        return SpHelper.getString(paContext, "userinfo_sp", "sessionCode");
    }

    public static String getMemberId(Context paContext) {
        return SpHelper.getString(paContext, "userinfo_sp", "memberId");
    }

    public static void clearUser(Context paContext)
    {
        SpHelper.clear(paContext, "userinfo_sp");
    }

    public static boolean hasUser(Context paContext) {
        // A user counts as present exactly when "user_json" holds a non-empty string, the same
        // test getUser uses.
        return !TextUtils.isEmpty(SpHelper.getString(paContext, "userinfo_sp", "user_json"));
    }

    public static String getEasemobPassword(Context paContext) {
        return SpHelper.getString(paContext, "userinfo_sp", "easemobPassword");
    }

    public static String getEasemobAccount(Context paContext) {
        return SpHelper.getString(paContext, "userinfo_sp", "easemobAccount");
    }

    public static void saveEasemobAccount(Context paContext, String easemobAccount) {
        // Only this key changes, so getUser can still return the earlier account inside the JSON.
        SpHelper.putString(paContext, "userinfo_sp", "easemobAccount", easemobAccount);
    }

    public static void saveUnreadCommentCount(Context paContext,long paUnreadCommentCount)
    {
        SpHelper.putLong(paContext,"userinfo_sp","unreadCommentCount",paUnreadCommentCount);
    }

    public static long getUnreadCommentCount(Context paContext)
    {
        return SpHelper.getLong(paContext,"userinfo_sp","unreadCommentCount");
    }

    /**
     * 缓存用户昵称
     */
    public static void saveNickname(Context context, String nickname) {
        // The nickname inside "user_json" keeps its old value; only this key changes.
        SpHelper.putString(context, "userinfo_sp", "nickname", nickname);
    }

    /**
     * 获取用户昵称
     */
    public static String getNickname(Context context) {
        return SpHelper.getString(context, "userinfo_sp", "nickname");
    }


    public static void saveAvatar(Context context, String avater) {
        SpHelper.putString(context, "userinfo_sp", "useravater", avater);
    }
    public static String getAvatar(Context context) {
        return SpHelper.getString(context, "userinfo_sp", "useravater");
    }
}
