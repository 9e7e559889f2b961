/*
 * Rebuilds a ScreenInfo filter from the "com.ixvetor.screeninfo" preferences file, one stored
 * string per field, with an empty string for any field never saved and a null result when no
 * context is given.
 */
package com.ixvetor.news.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixvetor.news.entities.ScreenInfo;

/**
 * 筛选
 */
public class ScreenInfoPrefs {

    /**
     * 加载保存的缓存的筛选信息
     */
    public static ScreenInfo loadScreenInfo(Context context) {
        if (context == null) {
            return null;
        } else {
            SharedPreferences sp = context.getSharedPreferences("com.ixvetor.screeninfo", Context
                    .MODE_APPEND);
            ScreenInfo screenInfo = new ScreenInfo();
            screenInfo.setMemberSex(sp.getString("screen_sex", ""));
            screenInfo.setConstellation(sp.getString("screen_constellation", ""));
            screenInfo.setNationality(sp.getString("screen_nationality", ""));
            screenInfo.setLocation(sp.getString("screen_location", ""));
            screenInfo.setAffectiveState(sp.getString("screen_affectiveState", ""));

            // Keys are read exactly as spelled here, so code that stores these values must use the
            // same strings.
            screenInfo.setAgeL(sp.getString("screen_ageL", ""));
            screenInfo.setAgeH(sp.getString("screen_ageH", ""));
            screenInfo.setIncomeH(sp.getString("screen_incomeH", ""));
            screenInfo.setIncomeL(sp.getString("screen_incomrL", ""));
            screenInfo.setHeightH(sp.getString("screen_heifhtH", ""));
            screenInfo.setHeightL(sp.getString("screen_heightL", ""));


            // The tag list is stored as a JSON array of strings; when the key is missing or empty
            // the tag field is left unset rather than given an empty list.
            String tags = sp.getString("screen_tag", "");
            if (!TextUtils.isEmpty(tags)) {
                screenInfo.setTag(JSON.parseArray(sp.getString("screen_tag", ""), String.class));
            }
            return screenInfo;
        }
    }
}
