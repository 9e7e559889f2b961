/*
 * Keeps app-wide settings in the "app_sp" preferences file through SpHelper, using
 * NetConfig.application as the context: the domain list, last location, search history, first-run
 * and guide flags, an ad string and a phone number. Every value is stored as a string or boolean;
 * the search history is a JSON array of strings.
 */
package com.ixvetor.news.prefs;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.utils.SpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：地域
 */
public class SearchPrefs {

    private static String longitudeKey = "lngitude";
    private static String latitudeKey = "latitude";
    /**
     * Key for the guide-shown flag read and written by isGuideShown and setGuideShown.
     */
    private static String guideKey = "APP_GUiDE_ISSHOW1";




    /**
     * 返回地域域名列表
     */
    public static String getDomainList(){
         // Returns an empty string when no domain list has been saved.
         return SpHelper.getString(NetConfig.application, "app_sp", "domain_list", "");
    }

    /**
     * Both coordinates are stored as text, e.g. lon 116.4 becomes "116.4", and getLongitude and
     * getLatitude return those strings unparsed.
     */
    public static void saveLocation(double lon, double lat) {
        SpHelper.putString(NetConfig.application, "app_sp", latitudeKey, lat+"");
        SpHelper.putString(NetConfig.application, "app_sp", longitudeKey, lon+"");
    }

    /**
     * Reads the saved history, then rewrites the whole list; with history ["b","a"], saving "c"
     * stores ["c","b","a"], and saving "a" again stores the list unchanged.
     */
    public static void saveSearchHistory(String search) {
        List<String> searches = new ArrayList<>();
        if (SearchPrefs.getSearchHistory() != null)
            searches.addAll(SearchPrefs.getSearchHistory());
        // A repeated search is not added again; a new search goes to the front, newest first.
        if (!searches.contains(search))
            searches.add(0, search);
        String str = JSON.toJSONString(searches);
        SpHelper.putString(NetConfig.application, "app_sp", "history_search", str);
    }


    /**
     * Returns null, not an empty list, when nothing is stored, so callers must check for null
     * before iterating.
     */
    public static ArrayList<String> getSearchHistory() {
        String searchHistory = SpHelper.getString(NetConfig.application, "app_sp", "history_search");
        if (!TextUtils.isEmpty(searchHistory)) {
            return (ArrayList<String>) JSONArray.parseArray(searchHistory, String.class);
        }
        return null;
    }


    /**
     * 设置域名列表
     */
    public static void setDomainList(String domainString){
        SpHelper.putString(NetConfig.application, "app_sp", "domain_list", domainString);
    }

    public static boolean isAppRunFirst() {
        return SpHelper.getBoolean(NetConfig.application, "app_sp", "APP_RUN_FIRST");
    }

    public static void setAppRunFirst(boolean isAppRunFirst) {
        SpHelper.putBoolean(NetConfig.application, "app_sp", "APP_RUN_FIRST", isAppRunFirst);
    }

    public static boolean isGuideShown() {
        return SpHelper.getBoolean(NetConfig.application, "app_sp", guideKey);
    }


    public static void setGuideShown(boolean isGuideShown) {
        SpHelper.putBoolean(NetConfig.application, "app_sp", guideKey, isGuideShown);
    }




    /**
     * Removes only the history key; other values in "app_sp" stay.
     */
    public static void clearSearchHistory() {
        SpHelper.remove(NetConfig.application, "app_sp", "history_search");
    }

    public static void setAppAd(String appAd) {
        SpHelper.putString(NetConfig.application, "app_sp", "app_ad", appAd);
    }

    public static String getAppAd() {
        return SpHelper.getString(NetConfig.application, "app_sp", "app_ad");
    }


    public static void setTravelMemberPhone(String phone) {
        SpHelper.putString(NetConfig.application, "app_sp", "travel_member_phone", phone);
    }

    public static String getTravelMemberPhone() {
        return SpHelper.getString(NetConfig.application, "app_sp", "travel_member_phone");
    }

    public static String getLongitude() {
        return SpHelper.getString(NetConfig.application, "app_sp", longitudeKey);
    }

    public static String getLatitude() {
        return SpHelper.getString(NetConfig.application, "app_sp", latitudeKey);
    }

}
