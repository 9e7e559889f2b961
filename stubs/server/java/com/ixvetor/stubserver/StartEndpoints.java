/*
 * Part of the news server's stand-in for local runs and tests: the start chain (welcome ads,
 * domain list, ad records, areas and their configuration, app version) and the weather.
 */
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class StartEndpoints {
    private final Store db;

    StartEndpoints(Store db) {
        this.db = db;
    }

    void register(Routes r) {
        r.post("baseinfo_getWelad", this::welcomeAds);
        r.post("baseinfo_getDomainList", this::domainList);
        r.post("baseinfo_addAdinfo", this::addAdInfo);
        r.post("baseinfo_getArea", this::areas);
        r.post("baseinfo_getAreaConfig", this::areaConfig);
        r.post("baseinfo_getVersion4Android", rq -> Store.out(db.single("version")));
        r.post("baseinfo_getWeather", this::weather);
    }

    /** The area's welcome ads (those without an area serve every area). */
    private Object welcomeAds(Request rq) {
        return Store.out(db.forArea("welcomeAds", rq.areaId()));
    }

    /** The hosts whose pages count as the app's own: this server and the product's domain. */
    private Object domainList(Request rq) {
        JSONObject data = new JSONObject(true);
        JSONArray urls = new JSONArray();
        urls.add(rq.serverUrl.replaceFirst("^https?://", ""));
        urls.addAll(db.single("domains").getJSONArray("urls"));
        data.put("urls", urls);
        return data;
    }

    /** Counts a view or tap of an ad (banner, splash, feed). */
    private Object addAdInfo(Request rq) {
        String aiId = rq.need("aiId", "No ad given");
        String aiType = rq.str("aiType", "");
        JSONObject record = null;
        for (JSONObject row : db.where("adRecords", "aiId", aiId)) {
            if (aiType.equals(row.getString("aiType"))) {
                record = row;
            }
        }
        if (record == null) {
            record = new JSONObject(true);
            record.put("aiId", aiId);
            record.put("aiType", aiType);
            record.put("count", 0);
            db.table("adRecords").add(record);
        }
        record.put("count", record.getIntValue("count") + 1);
        record.put("lastTime", Store.now());
        return "";
    }

    /**
     * CitysBean: every area with its sub-areas; with a position, each area carries its distance
     * in km and the nearest comes first.
     */
    private Object areas(Request rq) {
        double lat = rq.dbl("latitude", Double.NaN);
        double lng = rq.dbl("longitude", Double.NaN);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject area : db.table("areas")) {
            JSONObject copy = Store.out(area);
            JSONArray children = area.getJSONArray("areas");
            copy.put("haveChild", children != null && !children.isEmpty() ? 1 : 0);
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                copy.put("distanc", (int) Math.round(Store.km(lat, lng,
                        area.getDoubleValue("latitude"), area.getDoubleValue("longitude"))));
            }
            list.add(copy);
        }
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
            list.sort(Comparator.comparingInt(a -> a.getIntValue("distanc")));
        }
        JSONObject data = new JSONObject(true);
        data.put("areaLisExplain", db.single("areaInfo").getString("areaLisExplain"));
        data.put("areaList", list);
        return data;
    }

    /** AreaConfigBean of the caller's area; a sub-area takes its parent's with its own name. */
    private Object areaConfig(Request rq) {
        String areaId = rq.areaId();
        JSONObject config = db.find("areaConfigs", "areaId", areaId);
        if (config != null) {
            return Store.out(config);
        }
        for (JSONObject area : db.table("areas")) {
            JSONArray children = area.getJSONArray("areas");
            for (int i = 0; children != null && i < children.size(); i++) {
                JSONObject child = children.getJSONObject(i);
                if (areaId.equals(child.getString("areaId"))) {
                    JSONObject parent = db.need("areaConfigs", "areaId", area.getString("areaId"), "Unknown area");
                    JSONObject copy = Store.out(parent);
                    copy.put("areaId", areaId);
                    copy.put("areaName", child.getString("areaName"));
                    copy.put("areaSimpleName", child.getString("areaSimpleName"));
                    copy.put("latitude", child.getString("latitude"));
                    copy.put("longitude", child.getString("longitude"));
                    return copy;
                }
            }
        }
        throw new Refusal("Unknown area");
    }

    /**
     * WeatherInfo for a position (the app sends the latitude as "city" and the longitude as
     * "language") or for a city named in "city": the nearest or named area's weather, with
     * forecasts dated from today. A request with neither is refused.
     */
    private Object weather(Request rq) {
        double lat = rq.dbl("city", Double.NaN);
        double lng = rq.dbl("language", Double.NaN);
        String city = rq.str("city", "");
        JSONObject area = Double.isNaN(lat) && !city.isEmpty() ? areaNamed(city) : nearestArea(lat, lng);
        if (area == null) {
            throw new Refusal("No weather for " + (city.isEmpty() ? "this place" : city));
        }
        JSONObject seed = db.find("weather", "areaId", area.getString("areaId"));
        if (seed == null) {
            throw new Refusal("No weather for this place");
        }
        JSONObject info = new JSONObject(true);
        info.put("locationCity", area.getString("areaName"));
        info.put("conditionLat", area.getString("latitude"));
        info.put("conditionLon", area.getString("longitude"));
        info.put("currentCode", seed.getIntValue("currentCode"));
        info.put("currentText", seed.getString("currentText"));
        info.put("description", seed.getString("currentText") + " in " + area.getString("areaName"));
        info.put("currentTempC", seed.getString("currentTempC"));
        info.put("currentTempF", fahrenheit(seed.getString("currentTempC")));
        info.put("windDirection", seed.getString("windDirection"));
        info.put("windSpeed", seed.getString("windSpeed"));
        info.put("atmosphereHumidity", seed.getString("humidity"));
        info.put("currentConditionDate", Store.now());
        info.put("lastBuildDate", Store.now());
        JSONArray forecast = seed.getJSONArray("forecast");
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < forecast.size() && i < 5; i++) {
            JSONObject f = forecast.getJSONObject(i);
            JSONObject out = new JSONObject(true);
            out.put("forecastDate", Store.day(day.getTimeInMillis()));
            out.put("forecastDay", day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH));
            out.put("forecastCode", f.getIntValue("code"));
            out.put("forecastText", f.getString("text"));
            out.put("forecastTempHighC", f.getString("high"));
            out.put("forecastTempLowC", f.getString("low"));
            out.put("forecastTempHighF", fahrenheit(f.getString("high")));
            out.put("forecastTempLowF", fahrenheit(f.getString("low")));
            info.put("forecastInfo" + (i + 1), out);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return info;
    }

    /** The top-level area whose name (or a sub-area's name) matches the city's. */
    private JSONObject areaNamed(String city) {
        String wanted = city.trim().toLowerCase();
        for (JSONObject area : db.table("areas")) {
            List<String> names = new ArrayList<>();
            names.add(area.getString("areaName"));
            JSONArray children = area.getJSONArray("areas");
            for (int i = 0; children != null && i < children.size(); i++) {
                names.add(children.getJSONObject(i).getString("areaName"));
            }
            for (String name : names) {
                String n = name.toLowerCase();
                if (n.contains(wanted) || wanted.contains(n)) {
                    return area;
                }
            }
        }
        return null;
    }

    private JSONObject nearestArea(double lat, double lng) {
        JSONObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JSONObject area : db.table("areas")) {
            double km = Store.km(lat, lng, area.getDoubleValue("latitude"), area.getDoubleValue("longitude"));
            if (km < bestKm) {
                best = area;
                bestKm = km;
            }
        }
        return best;
    }

    private static String fahrenheit(String celsius) {
        try {
            return String.valueOf(Math.round(Double.parseDouble(celsius) * 9 / 5 + 32));
        } catch (RuntimeException e) {
            return "";
        }
    }
}
