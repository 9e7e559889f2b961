/*
 * Static helpers that read and write the "public_sp" preferences: the language id and whether it
 * was set, the chosen area, font size, a per-language only-area flag, the list of news ids and the
 * download ids and path. Only the area id key depends on language, with languages 1 and 7 both
 * using the key for 17. The other area fields sit under single keys shared by every language. The
 * news id list is stored as a JSON string through SpHelper using the same file name. Writes use
 * commit, which saves synchronously.
 */
package com.ixvetor.libs.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ixvetor.libs.bean.BaseCity;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.utils.SpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开的配置信息
 */
public class PublicPrefs
{
	// 是否已经设置好语言
	public static boolean isLanguageSet(Context paContext)
	{
		SharedPreferences spSettings = paContext.getSharedPreferences("public_sp", Context.MODE_PRIVATE);
		// Stays false until saveLanguageId has been called.
		return spSettings.getBoolean("language_yet", false);
	}
	
	// 保存语言ID，并标记已设置好语言
	public static void saveLanguageId(Context paContext, int paLanguageId)
	{
		SharedPreferences spSettings = paContext.getSharedPreferences("public_sp", Context.MODE_PRIVATE);
		Editor editor = spSettings.edit();
		editor.putInt("language_id", paLanguageId);
		// The id and the flag go in one commit, so the flag is never set without the id.
		editor.putBoolean("language_yet", true);
		editor.commit();
	}

	/**
	 * Despite the parameter name, the value goes to the "already_show" key, not to "language_id".
	 */
	public static void saveAlreadyShow(Context paContext, long paLanguageId)
	{
		SharedPreferences spSettings = paContext.getSharedPreferences("public_sp", Context.MODE_PRIVATE);
		Editor editor = spSettings.edit();
		editor.putLong("already_show", paLanguageId);
		editor.commit();
	}

	public static long getAlreadyShow(Context paContext)
	{
		SharedPreferences spSettings = paContext.getSharedPreferences("public_sp", Context.MODE_PRIVATE);
		// Returns 0 when nothing has been saved.
		return spSettings.getLong("already_show", 0);
	}

	// 获取语言ID
	public static int getLanguageId(Context paContext)
	{
		SharedPreferences spSettings = paContext.getSharedPreferences("public_sp", Context.MODE_PRIVATE);
		// Defaults to 1 when unset, which the area methods then treat as language 17.
		return spSettings.getInt("language_id", 1);
	}

	// 获取语言
	public static String getLanguage(Context paContext)
	{
		SharedPreferences spSettings = paContext.getSharedPreferences("public_sp", Context.MODE_PRIVATE);
		return spSettings.getString("language", "");

	}

	// 保存地区
	public static void saveCity(Context paContext, BaseCity paCity)
	{
		SharedPreferences spSettings = paContext.getSharedPreferences("public_sp", Context.MODE_PRIVATE);
		int currentLanguageId = getLanguageId(paContext);
		// 语言1和7共用17的地区id
		if (currentLanguageId == 1 || currentLanguageId == 7)
		{
			// Example: language 7 reads and writes "country_areaId17", the same key as language 1,
			// while language 3 uses "country_areaId3".
			currentLanguageId = 17;
		}
		
		Editor editor = spSettings.edit();
		editor.putString("country_areaId" + currentLanguageId,paCity.getAreaId());
		// Only the area id is kept per language. Name, latitude, longitude and module list are
		// overwritten by every save, whatever the language. So getCity for one language can pair
		// its own id with another language's other fields.
		editor.putString("country_areaName",paCity.getAreaName());
		editor.putString("country_latitude",paCity.getLatitude());
		editor.putString("country_longitude",paCity.getLongitude());
		editor.putString("country_custommoduleList", paCity.getCustommoduleList());
		editor.commit();
	}
	
	// 获取地区
	public static BaseCity getCity(Context paContext)
	{
		BaseCity mCity = new BaseCity();
		SharedPreferences spSettings = paContext.getSharedPreferences("public_sp", Context.MODE_PRIVATE);
		int currentLanguageId = getLanguageId(paContext);
		// 语言1和7共用17的地区id
		if (currentLanguageId == 1 || currentLanguageId == 7)
		{
			currentLanguageId = 17;
		}
		
		String mAreaId = spSettings.getString("country_areaId" + currentLanguageId,"");
		if (TextUtils.isEmpty(mAreaId))
		{
			// Returns null whenever the id for the current language is empty, even if the shared
			// fields hold values.
			return null;
		}
		String mAreaName = spSettings.getString("country_areaName","");
		String mLatitude = spSettings.getString("country_latitude","");
		String mLongitude = spSettings.getString("country_longitude","");
		String mCustomModuleList = spSettings.getString("country_custommoduleList", "");
		
		mCity.setAreaId(mAreaId);
		mCity.setAreaName(mAreaName);
		mCity.setLatitude(mLatitude);
		mCity.setLongitude(mLongitude);
		mCity.setCustommoduleList(mCustomModuleList);
		return mCity;
	}

	// 获取地区id
	public static String getAreaId(Context paContext)
	{
		SharedPreferences spSettings = paContext.getSharedPreferences("public_sp", Context.MODE_PRIVATE);
		int currentLanguageId = getLanguageId(paContext);
		// 语言1和7共用17的地区id
		if (currentLanguageId == 1 || currentLanguageId == 7)
		{
			currentLanguageId = 17;
		}
		
		// Returns an empty string, not null, when no id is stored.
		return spSettings.getString("country_areaId" + currentLanguageId,"");
	}
	
	// 获取指定语言的地区id
	public static String getAreaIdForLanguage(Context paContext, int languageId)
	{
		SharedPreferences spSettings = paContext.getSharedPreferences("public_sp", Context.MODE_PRIVATE);
		// 语言1和7共用17的地区id
		if (languageId == 1 || languageId == 7)
		{
			// The caller's id is mapped the same way, so 1 and 7 both read "country_areaId17".
			languageId = 17;
		}
		return spSettings.getString("country_areaId" + languageId,"");
	}

	/**
	 * 保存字体大小
	 */
	public static void saveFontSize(Context paContext, String fontSize) {
		SharedPreferences spSettings = paContext.getSharedPreferences("public_sp", Context.MODE_PRIVATE);
		Editor editor = spSettings.edit();
		editor.putString("font_size",fontSize);
		editor.commit();
	}

	/**
	 * 获取字体大小
	 */
	public static String getFontSize(Context paContext) {
		SharedPreferences spSettings = paContext.getSharedPreferences("public_sp", Context.MODE_PRIVATE);
		// The null default lets callers tell "never set" apart from an empty string.
		return spSettings.getString("font_size",null);
	}

	/**
	 * 保存当前语言下是否仅限地区的标记
	 */
	public static void saveOnlyArea(Context paContext, boolean isonlyarea) {
		SharedPreferences spSettings = paContext.getSharedPreferences("public_sp", Context.MODE_PRIVATE);
		Editor editor = spSettings.edit();
		// The key uses the raw language id without the 1/7 to 17 mapping, so languages 1 and 7
		// keep separate flags.
		editor.putBoolean("isonly_area" + getLanguageId(paContext), isonlyarea);
		editor.commit();
	}

	/**
	 * 获取当前语言下是否仅限地区的标记
	 */
	public static boolean isOnlyArea(Context paContext) {
		SharedPreferences spSettings = paContext.getSharedPreferences("public_sp", Context.MODE_PRIVATE);
		return spSettings.getBoolean("isonly_area" + getLanguageId(paContext), false);
	}

	public static ArrayList<String> getNewsIds() {
		// Returns null, not an empty list, when nothing is stored.
		ArrayList<String> newsIds = null;
		String json = SpHelper.getString(NetConfig.application, "public_sp", "news_id");
		if (!TextUtils.isEmpty(json)) {
			newsIds = (ArrayList<String>) JSONArray.parseArray(json, String.class);
		}
		return newsIds;
	}

	public static void addNewsId(String newsId) {
		List<String> newsIds;
		if (getNewsIds() != null) {
			newsIds = new ArrayList<>();
			// Copies the stored list, reading it a second time. The contains check stops
			// duplicates, so adding an existing id rewrites the list unchanged. Example: with
			// ["a","b"] stored, adding "c" gives ["a","b","c"].
			newsIds.addAll(getNewsIds());
			if (!newsIds.contains(newsId)) {
				newsIds.add(newsId);
			}
		} else {
			newsIds = new ArrayList<>();
			newsIds.add(newsId);
		}
		String json = JSON.toJSONString(newsIds);
		// Writes through NetConfig.application rather than a context passed by the caller.
		SpHelper.putString(NetConfig.application, "public_sp", "news_id", json);
	}

	/**
	 * 缓存下载的apk的id
	 */
	public static void saveDownloadApkId(Context paContext, long apkId) {
		SharedPreferences spSettings = paContext.getSharedPreferences("public_sp", Context.MODE_PRIVATE);
		Editor editor = spSettings.edit();
		editor.putLong("download_apk_id", apkId);
		editor.commit();
	}

	/**
	 * 获取下载的apk的id
	 */
	public static long getDownloadApkId(Context paContext) {
		SharedPreferences spSettings = paContext.getSharedPreferences("public_sp", Context.MODE_PRIVATE);
		// Returns 0 when nothing has been saved.
		return spSettings.getLong("download_apk_id", 0);
	}

	/**
	 * 保存下载的apk路径
	 */
	public static void saveDownloadApkPath(Context context, String downloadApkPath) {
		SharedPreferences spSettings = context.getSharedPreferences("public_sp", Context.MODE_PRIVATE);
		Editor editor = spSettings.edit();
		editor.putString("down_apk_path",downloadApkPath);
		editor.commit();
	}

	/**
	 * 保存下载id
	 */
	public static void saveDownloadId(Context context, long downloadId) {
		SharedPreferences spSettings = context.getSharedPreferences("public_sp", Context.MODE_PRIVATE);
		Editor editor = spSettings.edit();
		// "downloadId" is a different key from the "download_apk_id" that saveDownloadApkId
		// writes.
		editor.putLong("downloadId", downloadId);
		editor.commit();
	}

	public static long getDownloadId(Context paContext) {
		SharedPreferences spSettings = paContext.getSharedPreferences("public_sp", Context.MODE_PRIVATE);
		return spSettings.getLong("downloadId", 0);
	}
}
