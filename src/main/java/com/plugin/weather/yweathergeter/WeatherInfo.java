/*
 * Holds current conditions plus forecasts, parses them from a JSON object string, and offers
 * static helpers that turn an integer condition code into a localized string or a drawable id and
 * that normalize weekday names. parse fills only the wind, description, current code,
 * temperatures, current text and the first two forecasts; every other field keeps its default. The
 * code helpers cover 0 to 47 and send any other value to one fallback. A missing currentCode
 * parses as 0, so it gets the same string and icon as a real code 0.
 */
package com.plugin.weather.yweathergeter;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;

import news.cooby.com.acooby_plugin_weather_app.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherInfo implements Serializable {

    /**
     * All fields are public and mutable; the ones parse does not touch stay null after parsing.
     */
    public String description;
    public String currentText;
    public int currentCode;
    public String currentTempF;
    public String currentTempC;
    public String currentConditionDate;

    public String windDirection;
    public String windSpeed;
    public String windChill;


    public String atmosphereRising;
    public String atmosphereHumidity;
    public String atmospherePressure;
    public String atmosphereVisibility;

    public String astronomySunrise;
    public String astronomySunset;

    public String wOEIDneighborhood;
    public String wOEIDCountry;
    public String wOEIDCounty;
    public String wOEIDState;

    public String locationCity;
    public String locationRegion;
    public String locationCountry;


    public String lastBuildDate;
    public String language;
    public String title;
    public String conditionTitle;
    public String conditionLat;
    public String conditionLon;

    public String currentConditionIconURL;

    /**
     * Each forecast starts as an empty ForecastInfo rather than null; parse replaces the first
     * two, and can set them to null when ForecastInfo.parse fails, while the last three keep their
     * empty defaults.
     */
    public ForecastInfo forecastInfo1 = new ForecastInfo();
    public ForecastInfo forecastInfo2 = new ForecastInfo();
    public ForecastInfo forecastInfo3 = new ForecastInfo();
    public ForecastInfo forecastInfo4 = new ForecastInfo();
    public ForecastInfo forecastInfo5 = new ForecastInfo();



    /**
     * Maps a code through an if chain to a string resource; several codes share one string, e.g. 5
     * and 7 both give w_sleet, and 27 and 28 both give cloudy. Any value outside 0 to 47,
     * negatives included, falls through to extreme_misery.
     */
    public static String getWeatherCondition(Context context, int condition) {
        if (condition == 0) {
            return context.getString(R.string.tornado);
        } else if (condition == 1) {
            return context.getString(R.string.tropical_storm);
        } else if (condition == 2) {
            return context.getString(R.string.storm_wind);
        } else if (condition == 3) {
            return context.getString(R.string.big_thunderstorm);
        } else if (condition == 4) {
            return context.getString(R.string.thundershower);
        } else if (condition == 5) {
            return context.getString(R.string.w_sleet);
        } else if (condition == 6) {
            return context.getString(R.string.snow_clip_hail);
        } else if (condition == 7) {
            return  context.getString(R.string.w_sleet);
        } else if (condition == 8) {
            return context.getString(R.string.freezing_drizzle);
        } else if (condition == 9) {
            return context.getString(R.string.drizzle);
        } else if (condition == 10) {
            return context.getString(R.string.freezing_rain);
        } else if (condition == 11) {
            return context.getString(R.string.w_shower);
        } else if (condition == 12) {
            return  context.getString(R.string.w_shower);
        } else if (condition == 13) {
            return context.getString(R.string.snow_shower);
        } else if (condition == 14) {
            return context.getString(R.string.light_snow_shower);
        } else if (condition == 15) {
            return context.getString(R.string.blowing_snow);
        } else if (condition == 16) {
            return  context.getString(R.string.w_snow);
        } else if (condition == 17) {
            return context.getString(R.string.w_hail);
        } else if (condition == 18) {
            return context.getString(R.string.glazed_frost);
        } else if (condition == 19) {
            return context.getString(R.string.w_dust);
        } else if (condition == 20) {
            return context.getString(R.string.w_fog);
        } else if (condition == 21) {
            return context.getString(R.string.w_mist);
        } else if (condition == 22) {
            return context.getString(R.string.w_smog);
        } else if (condition == 23) {
            return context.getString(R.string.w_gale);
        } else if (condition == 24) {
            return context.getString(R.string.w_wind);
        } else if (condition == 25) {
            return context.getString(R.string.w_cold);
        } else if (condition == 26) {
            return context.getString(R.string.overcast_sky);
        } else if (condition == 27) {
            return context.getString(R.string.cloudy);
        } else if (condition == 28) {
            // Same string as 27.
            return context.getString(R.string.cloudy);
        } else if (condition == 29) {
            return context.getString(R.string.partly_cloudy);
        } else if (condition == 30) {
            return context.getString(R.string.partly_cloudy);
        } else if (condition == 31) {
            return context.getString(R.string.w_clear);
        } else if (condition == 32) {
            return context.getString(R.string.w_clear);
        } else if (condition == 33) {
            return context.getString(R.string.clear_up);
        } else if (condition == 34) {
            return context.getString(R.string.clear_up);
        } else if (condition == 35) {
            return context.getString(R.string.the_rain_clip_hail);
        } else if (condition == 36) {
            return context.getString(R.string.hot);
        } else if (condition == 37) {
            return context.getString(R.string.isolated_t_Storms);
        } else if (condition == 38) {
            return context.getString(R.string.scattered_thunderstorms);
        } else if (condition == 39) {
            return context.getString(R.string.scattered_thunderstorms);
        } else if (condition == 40) {
            return context.getString(R.string.with_occasiona);
        } else if (condition == 41) {
            return context.getString(R.string.heavy_snow);
        } else if (condition == 42) {
            return context.getString(R.string.scattered_snow_showers);
        } else if (condition == 43) {
            return context.getString(R.string.heavy_snow);
        } else if (condition == 44) {
            // Same string as 29 and 30.
            return context.getString(R.string.partly_cloudy);
        } else if (condition == 45) {
            // Same string as 4.
            return context.getString(R.string.thundershower);
        } else if (condition == 46) {
            return context.getString(R.string.snow_shower);
        } else if (condition == 47) {
            return context.getString(R.string.local_thunderstorm);
        } else {
            // Reached for every code above 47 or below 0.
            return context.getString(R.string.extreme_misery);
        }
    }

    /**
     * Groups codes into shared icons with || chains, e.g. 3, 4, 37, 38, 39, 45 and 47 all give
     * ic_weather05. Every code from 0 to 47 appears in exactly one branch, so the order of the
     * branches does not change any result.
     */
    public static int getWeatherConditionIcon(int condition) {
        if (condition == 0) {
            return R.drawable.ic_weather32;
        } else if (condition == 1 || condition == 2 || condition == 23 || condition == 24) {
            return R.drawable.ic_weather21;
        } else if (condition == 3 || condition == 4 || condition == 37 || condition == 38 || condition == 39 || condition == 45 || condition == 47) {
            return R.drawable.ic_weather05;
        } else if (condition == 5 || condition == 6 || condition == 7) {
            return R.drawable.ic_weather07;
        } else if (condition == 8 || condition == 10 || condition == 17) {
            return R.drawable.ic_weather20;
        } else if (condition == 9 || condition == 18) {
            return R.drawable.ic_weather08;
        } else if (condition == 11 || condition == 12) {
            return R.drawable.ic_weather04;
        } else if (condition == 13 || condition == 46) {
            return R.drawable.ic_weather14;
        } else if (condition == 14) {
            return R.drawable.ic_weather15;
        } else if (condition == 15) {
            return R.drawable.ic_weather18;
        } else if (condition == 16 || condition == 42) {
            return R.drawable.ic_weather16;
        } else if (condition == 19) {
            return R.drawable.ic_weather30;
        } else if (condition == 20 || condition == 21 || condition == 22) {
            return R.drawable.ic_weather19;
        } else if (condition == 25 || condition == 26) {
            return R.drawable.ic_weather03;
        } else if (condition == 27 || condition == 28 || condition == 29 || condition == 30 || condition == 44) {
            return R.drawable.ic_weather02;
        } else if (condition == 31 || condition == 32 || condition == 33 || condition == 34 || condition == 36) {
            return R.drawable.ic_weather01;
        } else if (condition == 35) {
            return R.drawable.ic_weather06;
        } else if (condition == 40) {
            // 40 shares ic_weather04 with 11 and 12 through its own branch.
            return R.drawable.ic_weather04;
        } else if (condition == 41 || condition == 43) {
            return R.drawable.ic_weather17;
        } else {
            // Values outside 0 to 47 get ic_weather01, the same icon as 31 to 34 and 36.
            return R.drawable.ic_weather01;
        }
    }

    /**
     * Returns "" for null or empty input, the localized day for an exact English three-letter
     * abbreviation or Chinese weekday name, and otherwise the input unchanged; matching is
     * case-sensitive, so "mon" or "Monday" come back as given.
     */
    public static String getWeek(Context context, String week) {
        if (TextUtils.isEmpty(week)) {
            return "";
        } else if (week.equals("Mon") || week.equals("星期一")) {
            return context.getString(R.string.monday);
        } else if (week.equals("Tue") || week.equals("星期二")) {
            return context.getString(R.string.tueday);
        } else if (week.equals("Wed") || week.equals("星期三")) {
            return context.getString(R.string.wedday);
        } else if (week.equals("Thu") || week.equals("星期四")) {
            return context.getString(R.string.thuday);
        } else if (week.equals("Fri") || week.equals("星期五")) {

            return context.getString(R.string.friday);
        } else if (week.equals("Sat") || week.equals("星期六")) {
            return context.getString(R.string.satday);
        } else if (week.equals("Sun") || week.equals("星期日")) {
            return context.getString(R.string.sunday);
        } else {
            return week;
        }

    }

    public static WeatherInfo parse(String jsonObjString) {
        WeatherInfo weatherInfo = null;
        // Returns null only when the string is not valid JSON. Scalar keys go through JsonHelper,
        // but the two forecasts use getString, which throws when the key is missing. The catch
        // then returns the object with the scalar fields already set and the forecasts at their
        // empty defaults, or with forecastInfo1 set if only forecastInfo2 is missing.
        try {
            JSONObject jsonObj = new JSONObject(jsonObjString);
            weatherInfo = new WeatherInfo();
            weatherInfo.windSpeed = JsonHelper.getStringOrEmpty(jsonObj, "windSpeed");
            weatherInfo.windDirection = JsonHelper.getStringOrEmpty(jsonObj, "windDirection");
            weatherInfo.description = JsonHelper.getStringOrEmpty(jsonObj, "description");
            weatherInfo.currentCode = JsonHelper.getIntOrZero(jsonObj, "currentCode");
            weatherInfo.currentTempC = JsonHelper.getStringOrEmpty(jsonObj, "currentTempC");
            weatherInfo.currentTempF = JsonHelper.getStringOrEmpty(jsonObj, "currentTempF");
            weatherInfo.currentText =JsonHelper.getStringOrEmpty(jsonObj, "currentText");
            // If the value is a nested object, getString returns its JSON text, which
            // ForecastInfo.parse reads again; a failure there stores null here, replacing the
            // empty default.
            weatherInfo.forecastInfo1 = ForecastInfo.parse(jsonObj.getString("forecastInfo1"));
            weatherInfo.forecastInfo2 = ForecastInfo.parse(jsonObj.getString("forecastInfo2"));

        } catch (JSONException e) {
            // Because the exception is caught here, a partly filled object is returned instead of
            // an error.
            e.printStackTrace();
        }
        return weatherInfo;
    }
}
