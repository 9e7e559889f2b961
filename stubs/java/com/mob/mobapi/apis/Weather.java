// Stands in for MobAPI's weather service (not served by any registry). It asks the news server's
// weather endpoint (<system property news.server>/mobile/baseinfo_getWeather.do, form fields city
// and language) and hands the reply on in the shape of the weather service's result:
// {"result": [{"city", "weather", "temperature", "future": [{"week", "dayTime", "temperature",
// "wind"}, ...]}]}. The callback is called on the main thread.
package com.mob.mobapi.apis;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Weather extends API {
    public static final int ACTION_QUERY = 1;

    public void queryByCityName(final String city, final APICallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Map<String, Object> result = toResult(city, fetch(city));
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(Weather.this, ACTION_QUERY, result);
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(Weather.this, ACTION_QUERY, e);
                        }
                    });
                }
            }
        }, "MobAPI-Weather").start();
    }

    private static String fetch(String city) throws IOException {
        String server = System.getProperty("news.server");
        if (server == null || server.isEmpty()) {
            throw new IOException("system property news.server is not set");
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        Request request = new Request.Builder()
                .url(server + "/mobile/baseinfo_getWeather.do")
                .post(new FormBody.Builder()
                        .add("city", city == null ? "" : city)
                        .add("language", Locale.getDefault().getLanguage())
                        .build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("server answered " + response.code());
            }
            return response.body().string();
        }
    }

    /** The weather object of the reply: the reply itself, or the object it wraps. */
    private static JSONObject weatherOf(JSONObject reply) throws IOException {
        if (reply.containsKey("currentTempC")) {
            return reply;
        }
        for (Object value : reply.values()) {
            if (value instanceof JSONObject && ((JSONObject) value).containsKey("currentTempC")) {
                return (JSONObject) value;
            }
        }
        throw new IOException("no weather in the reply");
    }

    private static Map<String, Object> toResult(String city, String body) throws IOException {
        JSONObject weather = weatherOf(JSON.parseObject(body));
        Map<String, Object> current = new HashMap<>();
        String locationCity = weather.getString("locationCity");
        current.put("city", locationCity == null || locationCity.isEmpty() ? city : locationCity);
        current.put("weather", text(weather.getString("currentText")));
        current.put("temperature", text(weather.getString("currentTempC")) + "°");
        List<Map<String, Object>> future = new ArrayList<>();
        for (int i = 1; weather.getJSONObject("forecastInfo" + i) != null; i++) {
            JSONObject forecast = weather.getJSONObject("forecastInfo" + i);
            Map<String, Object> day = new HashMap<>();
            day.put("week", text(forecast.getString("forecastDay")));
            day.put("dayTime", text(forecast.getString("forecastText")));
            day.put("temperature", text(forecast.getString("forecastTempHighC")) + "°~"
                    + text(forecast.getString("forecastTempLowC")) + "°");
            day.put("wind", text(weather.getString("windDirection")) + text(weather.getString("windSpeed")));
            future.add(day);
        }
        current.put("future", future);
        List<Map<String, Object>> results = new ArrayList<>();
        results.add(current);
        Map<String, Object> result = new HashMap<>();
        result.put("result", results);
        return result;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
