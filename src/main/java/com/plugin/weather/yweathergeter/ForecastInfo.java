/*
 * Holds one day's forecast and builds it from a JSON object string, reading each key through
 * JsonHelper so that absent or null keys become "" or 0.
 */
package com.plugin.weather.yweathergeter;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ForecastInfo implements Serializable {
    public String forecastDate;
    public String forecastDay;
    /**
     * 0 when the key is missing or null.
     */
    public int forecastCode;
    //下面是两个温度 （摄氏/华氏）
    public String forecastTempHighC;
    public String forecastTempLowC;
    public String forecastTempHighF;
    public String forecastTempLowF;
    //东南风4级转东北风4级
    public String forecastText;
    /**
     * parse never sets this, so it stays null after parsing.
     */
    public String forecastConditionIconURL;

    public static ForecastInfo parse(String jsonObjString)  {
        // Returns null when the string is not valid JSON. Once the object exists, a later failure
        // still returns it partly filled: if forecastCode holds something getInt can't convert,
        // every string field stays null.
        ForecastInfo forecastInfo = null;
        try {
            JSONObject jsonObj = new JSONObject(jsonObjString);
            forecastInfo = new ForecastInfo();
            forecastInfo.forecastCode = JsonHelper.getIntOrZero(jsonObj, "forecastCode");
            forecastInfo.forecastDate = JsonHelper.getStringOrEmpty(jsonObj, "forecastDate");
            forecastInfo.forecastDay = JsonHelper.getStringOrEmpty(jsonObj, "forecastDay");
            forecastInfo.forecastTempHighC = JsonHelper.getStringOrEmpty(jsonObj, "forecastTempHighC");
            forecastInfo.forecastTempHighF = JsonHelper.getStringOrEmpty(jsonObj, "forecastTempHighF");
            forecastInfo.forecastTempLowC = JsonHelper.getStringOrEmpty(jsonObj, "forecastTempLowC");
            forecastInfo.forecastTempLowF = JsonHelper.getStringOrEmpty(jsonObj, "forecastTempLowF");
            forecastInfo.forecastText = JsonHelper.getStringOrEmpty(jsonObj, "forecastText");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return forecastInfo;
    }
}
