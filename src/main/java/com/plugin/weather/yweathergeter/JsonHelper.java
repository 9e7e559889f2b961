/*
 * Reads JSONObject keys with fallbacks: a missing or JSON-null key yields "" or 0, while a present
 * value that can't be converted, like "abc" for an int, still throws JSONException.
 */
package com.plugin.weather.yweathergeter;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    public static String getStringOrEmpty(JSONObject jsonObj, String key) throws JSONException {
        return jsonObj.isNull(key) ? "" : jsonObj.getString(key);
    }

    public static int getIntOrZero(JSONObject jsonObj, String key) throws JSONException {
        return jsonObj.isNull(key) ? 0 : jsonObj.getInt(key);
    }
}
