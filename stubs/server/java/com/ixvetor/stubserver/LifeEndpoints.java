/*
 * Part of the news server's stand-in for local runs and tests: the life tab (top modules, service
 * groups, marquee, calendar, the nine service modules with their filters, a member's own
 * services and their form, hot spots, travel offers, strategies and travel applications).
 */
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class LifeEndpoints {
    /** The service modules by number (1..9, also written 101..109); each has its list path. */
    static final String[] MODULES = {"", "food", "education", "law", "recruit", "job", "housing",
            "medicalInsurance", "tongcity", "selfdefining"};
    private static final String[] LIST_PATHS = {"", "Food", "Education", "Law", "Recruit", "Job", "Housing",
            "MedicalInsurance", "Tongcity", "Selfdefining"};

    private final Store db;

    LifeEndpoints(Store db) {
        this.db = db;
    }

    void register(Routes r) {
        r.post("baseinfo_getLifeTopModule", rq -> Store.out(db.forArea("topModules", rq.areaId())));
        r.post("baseinfo_getLifeTopInfoList", this::groups);
        r.post("baseinfo_getLoopInfo", this::marquee);
        r.post("service_queryCalendar", this::calendar);
        r.post("service_getSelectList", this::filters);
        for (int module = 1; module < MODULES.length; module++) {
            final int m = module;
            r.post("service_query" + LIST_PATHS[module] + "ListView", rq -> services(rq, m));
        }
        r.post("service_getLifeService", this::service);
        r.post("service_queryListService", this::myServices);
        r.post("service_queryAreaServiceBusList", rq -> Store.out(db.forArea("hotSpots", rq.areaId())));
        r.post("service_del", rq -> changeService(rq, "1"));
        r.post("service_up", rq -> changeService(rq, "2"));
        r.post("service_down", rq -> changeService(rq, "3"));
        r.post("service_getAddUrl", this::addUrl);
        r.post("service_getEditUrl", this::editUrl);
        r.post("service_save", this::saveService);
        r.post("travel_queryRecommendListTravel", this::recommendedTravels);
        r.post("travel_queryListTravel", this::travels);
        r.post("travel_getTravelItem", rq -> travelOut(travel(rq.need("travelId", "No offer given"))));
        r.post("travelstrategy_getTravelStrategyList", this::strategies);
        r.post("travel_queryListTravelapply", this::applies);
        r.post("travel_addTravelapply", this::addApply);
        r.post("travel_delTravelapply", this::deleteApply);
    }

    static int module(String moduleId) {
        try {
            int m = Integer.parseInt(moduleId.trim()) % 100;
            return m >= 1 && m < MODULES.length ? m : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static int needModule(Request rq) {
        int m = module(rq.str("moduleId", ""));
        if (m < 0) {
            throw new Refusal("Unknown service module");
        }
        return m;
    }

    // ---- life home ----

    /** List&lt;LifeServiceGroup&gt;: each group with its first items (services or travel offers). */
    private Object groups(Request rq) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject group : db.forArea("lifeGroups", rq.areaId())) {
            JSONObject type = Store.out(group);
            JSONArray items = new JSONArray();
            if (group.getIntValue("type") == 1) {
                int m = module(group.getString("moduleId"));
                for (JSONObject s : published(rq, m, group.getString("typeId"))) {
                    if (items.size() < 4) {
                        items.add(serviceOut(s));
                    }
                }
            } else {
                for (JSONObject t : db.forArea("travels", rq.areaId())) {
                    if (group.getString("typeId").equals(t.getString("travelTypeId")) && items.size() < 4) {
                        // a group's rows show title and image whatever they hold
                        JSONObject item = travelOut(t);
                        item.put("title", t.getString("travelTitle"));
                        item.put("titleImgUrl", t.getString("travelImg"));
                        items.add(item);
                    }
                }
            }
            JSONObject g = new JSONObject(true);
            g.put("infoType", type);
            g.put("infoList", items);
            out.add(g);
        }
        return out;
    }

    private Object marquee(Request rq) {
        List<String> lines = new ArrayList<>();
        for (JSONObject row : db.forArea("loopInfo", rq.areaId())) {
            lines.add(row.getString("text"));
        }
        return lines;
    }

    /** List&lt;CalendarInfos&gt;: the seven days before date, latest first (paging backwards). */
    private Object calendar(Request rq) {
        Calendar day = Calendar.getInstance();
        String date = rq.str("date", null);
        if (date != null) {
            long at = Store.parseTime(date + " 00:00:00");
            if (at == 0) {
                throw new Refusal("Please give the date as yyyy-MM-dd");
            }
            day.setTimeInMillis(at);
        } else {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        JSONObject words = db.single("calendar");
        JSONArray suits = words.getJSONArray("suit");
        JSONArray avoids = words.getJSONArray("avoid");
        JSONArray sayings = words.getJSONArray("sayings");
        JSONArray zodiac = words.getJSONArray("zodiac");
        JSONObject holidays = words.getJSONObject("holidays");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            day.add(Calendar.DAY_OF_MONTH, -1);
            int n = day.get(Calendar.YEAR) * 400 + day.get(Calendar.DAY_OF_YEAR);
            String d = Store.day(day.getTimeInMillis());
            JSONObject info = new JSONObject(true);
            info.put("d", d);
            info.put("weekday", day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH));
            info.put("lunarYear", "Year of the " + zodiac.getString(Math.floorMod(day.get(Calendar.YEAR) - 4, zodiac.size())));
            info.put("zodiac", zodiac.getString(Math.floorMod(day.get(Calendar.YEAR) - 4, zodiac.size())));
            info.put("lunar", "Day " + (Math.floorMod(n, 29) + 1) + " of the moon");
            info.put("holiday", holidays.getString(d.substring(5)) == null ? "" : holidays.getString(d.substring(5)));
            info.put("suit", suits.getString(Math.floorMod(n, suits.size())));
            info.put("avoid", avoids.getString(Math.floorMod(n * 7 + 3, avoids.size())));
            info.put("oneWord1", sayings.getString(Math.floorMod(n, sayings.size())));
            info.put("oneWord2", sayings.getString(Math.floorMod(n + 5, sayings.size())));
            out.add(info);
        }
        return out;
    }

    // ---- services ----

    /** List&lt;SelectList&gt;: the filters of a module (keys are "&lt;module&gt;.&lt;field&gt;"). */
    private Object filters(Request rq) {
        int m = needModule(rq);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject filter : db.where("filters", "_module", MODULES[m])) {
            out.add(Store.out(filter));
        }
        return out;
    }

    private List<JSONObject> published(Request rq, int module, String serviceTypeId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : db.forArea("services", rq.areaId())) {
            if (module(s.getString("moduleId")) == module && "1".equals(s.getString("isPut"))
                    && (serviceTypeId == null || serviceTypeId.isEmpty() || serviceTypeId.equals(s.getString("serviceTypeId")))) {
                out.add(s);
            }
        }
        return out;
    }

    /** Food (and the other modules' items, same shape), with the module's own id field. */
    static JSONObject serviceOut(JSONObject s) {
        JSONObject out = Store.out(s);
        int m = module(s.getString("moduleId"));
        if (m > 0) {
            out.put(MODULES[m] + "Id", s.getString("id"));
        }
        out.put("detailsUrl", "{server}/mobile/webservicepage_getServicePage.do?serviceId=" + s.getString("id"));
        out.put("serviceStateName", "1".equals(s.getString("isPut")) ? "Published" : "Withdrawn");
        return out;
    }

    /**
     * List&lt;Food&gt; of one module: a member's own (memberId), else the published ones; title
     * contains &lt;module&gt;.title, each "&lt;module&gt;.&lt;field&gt;" filter must match, paged after
     * &lt;module&gt;.&lt;module&gt;Id; food is sorted by distance when a position comes.
     */
    private Object services(Request rq, int m) {
        String mod = MODULES[m];
        String owner = rq.str("memberId", null);
        List<JSONObject> rows = new ArrayList<>();
        if (owner != null) {
            for (JSONObject s : db.where("services", "_memberId", owner)) {
                if (module(s.getString("moduleId")) == m) {
                    rows.add(s);
                }
            }
        } else {
            rows.addAll(published(rq, m, m == 9 ? rq.str("serviceTypeId", null) : null));
        }
        String title = rq.str(mod + ".title", "").toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : rows) {
            boolean ok = s.getString("title").toLowerCase().contains(title);
            for (Map.Entry<String, List<String>> e : rq.params().entrySet()) {
                String key = e.getKey();
                if (ok && key.startsWith(mod + ".") && !key.equals(mod + ".title") && !key.equals(mod + "." + mod + "Id")) {
                    String want = e.getValue().get(0);
                    ok = want.isEmpty() || want.equals(s.getString(key.substring(mod.length() + 1)));
                }
            }
            if (ok) {
                found.add(s);
            }
        }
        double lat = rq.dbl("latitude", Double.NaN);
        double lng = rq.dbl("longitude", Double.NaN);
        boolean byDistance = m == 1 && !Double.isNaN(lat) && !Double.isNaN(lng);
        if (byDistance) {
            found.sort(Comparator.comparingDouble(s -> Store.km(lat, lng, s.getDoubleValue("latitude"), s.getDoubleValue("longitude"))));
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : Store.page(found, "id", rq.str(mod + "." + mod + "Id", ""))) {
            JSONObject o = serviceOut(s);
            if (byDistance) {
                o.put("distance", SocialEndpoints.distanceText(Store.km(lat, lng, s.getDoubleValue("latitude"), s.getDoubleValue("longitude"))));
            }
            out.add(o);
        }
        return out;
    }

    /** NewHotSpotInfo of one service. */
    private Object service(Request rq) {
        JSONObject s = db.need("services", "id", rq.need("serviceId", "No service given"), "This service does not exist");
        JSONObject out = serviceOut(s);
        JSONObject type = db.find("hotSpots", "serviceTypeId", s.getString("serviceTypeId"));
        out.put("serviceTypeName", type == null ? "" : type.getString("serviceTypeName"));
        out.put("type", s.getString("moduleId"));
        return out;
    }

    /**
     * List&lt;NewHotSpotInfo&gt;: the caller's own services, published or not (memberId given), else
     * the services published in the area.
     */
    private Object myServices(Request rq) {
        List<JSONObject> rows = new ArrayList<>();
        if (rq.str("memberId", null) != null) {
            rows = db.where("services", "_memberId", rq.needMember().getString("memberId"));
        } else {
            for (JSONObject s : db.forArea("services", rq.areaId())) {
                if ("1".equals(s.getString("isPut"))) {
                    rows.add(s);
                }
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : rows) {
            JSONObject o = serviceOut(s);
            o.put("type", s.getString("moduleId"));
            out.add(o);
        }
        return out;
    }

    /**
     * "1" deletes, "2" publishes, "3" withdraws one of the caller's services (the path decides).
     * Services are kept reviewed (serviceState "3"), the state in which their owner may publish or
     * withdraw them (isPut).
     */
    private Object changeService(Request rq, String typt) {
        JSONObject member = rq.needMember();
        JSONObject s = db.need("services", "id", rq.need("serviceId", "No service given"), "This service does not exist");
        if (!member.getString("memberId").equals(s.getString("_memberId"))) {
            throw new Refusal("This service is not yours");
        }
        if ("1".equals(typt)) {
            db.table("services").remove(s);
        } else {
            s.put("isPut", "2".equals(typt) ? "1" : "0");
        }
        return "";
    }

    private static JSONObject url(String url) {
        return new JSONObject(true).fluentPut("url", url);
    }

    /** ResultUrl: the form page for a new service of a module and type. */
    private Object addUrl(Request rq) {
        rq.needMember();
        int m = needModule(rq);
        return url("{server}/mobile/webservicepage_getServiceFormPage.do?moduleId=" + m
                + "&serviceTypeId=" + rq.str("serviceTypeId", "") + "&areaId=" + rq.areaId() + "&sessionCode=" + rq.sessionCode());
    }

    /** ResultUrl: the form page for one of the caller's services. */
    private Object editUrl(Request rq) {
        JSONObject member = rq.needMember();
        JSONObject s = db.need("services", "id", rq.need("serviceId", "No service given"), "This service does not exist");
        if (!member.getString("memberId").equals(s.getString("_memberId"))) {
            throw new Refusal("This service is not yours");
        }
        return url("{server}/mobile/webservicepage_getServiceFormPage.do?serviceId=" + s.getString("id")
                + "&sessionCode=" + rq.sessionCode());
    }

    /** Saves the service form: a new service (moduleId, serviceTypeId) or the caller's own (serviceId). */
    private Object saveService(Request rq) {
        JSONObject member = rq.needMember();
        String title = rq.need("title", "Please enter a title");
        JSONObject s;
        String serviceId = rq.str("serviceId", null);
        if (serviceId != null) {
            s = db.need("services", "id", serviceId, "This service does not exist");
            if (!member.getString("memberId").equals(s.getString("_memberId"))) {
                throw new Refusal("This service is not yours");
            }
        } else {
            int m = needModule(rq);
            s = new JSONObject(true);
            s.put("id", db.nextId("services", "id"));
            s.put("moduleId", String.valueOf(m));
            s.put("serviceTypeId", rq.str("serviceTypeId", ""));
            s.put("_memberId", member.getString("memberId"));
            s.put("_areaId", rq.areaId());
            s.put("memberPetName", member.getString("memberPetName"));
            s.put("easemobAccount", member.getString("easemobAccount"));
            s.put("titleImgUrl", "{server}/img/service-" + s.getString("id") + ".png");
            s.put("isPut", "1");
            s.put("serviceState", "3");
            db.addFirst("services", s);
        }
        s.put("title", title.trim());
        s.put("subContent", rq.str("subContent", ""));
        s.put("tel", rq.str("tel", ""));
        s.put("startTime", Store.now());
        s.put("inputTime", Store.now());
        return s.getString("id");
    }

    // ---- travel ----

    private JSONObject travel(String id) {
        return db.need("travels", "travelId", id, "This travel offer does not exist");
    }

    static JSONObject travelOut(JSONObject t) {
        JSONObject out = Store.out(t);
        out.put("travelURL", "{server}/mobile/webservicepage_getTravelPage.do?travelId=" + t.getString("travelId"));
        return out;
    }

    private static List<JSONObject> travelsOut(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : rows) {
            out.add(travelOut(t));
        }
        return out;
    }

    private Object recommendedTravels(Request rq) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : db.forArea("travels", rq.areaId())) {
            if (t.getBooleanValue("_recommended")) {
                rows.add(t);
            }
        }
        return travelsOut(rows);
    }

    /** List&lt;Travel&gt; of a category and/or merchant, after travel.travelId. */
    private Object travels(Request rq) {
        String type = rq.str("travel.travelTypeId", null);
        String merchant = rq.str("travel.merchantId", null);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : db.forArea("travels", rq.areaId())) {
            if ((type == null || type.equals(t.getString("travelTypeId")))
                    && (merchant == null || merchant.equals(t.getString("merchantId")))) {
                rows.add(t);
            }
        }
        return travelsOut(Store.page(rows, "travelId", rq.str("travel.travelId", "")));
    }

    private Object strategies(Request rq) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : Store.page(db.forArea("strategies", rq.areaId()), "strategyId", rq.str("strategyId", ""))) {
            JSONObject o = Store.out(s);
            o.put("travelURL", "{server}/mobile/webservicepage_getStrategyPage.do?strategyId=" + s.getString("strategyId"));
            out.add(o);
        }
        return out;
    }

    /** List&lt;TravelApply&gt;: the caller's applications ("1" waiting, "2" answered). */
    private Object applies(Request rq) {
        String me = rq.needMember().getString("memberId");
        return Store.out(db.where("travelApplies", "_memberId", me));
    }

    private Object addApply(Request rq) {
        JSONObject member = rq.needMember();
        JSONObject t = travel(rq.need("travelId", "No offer given"));
        String name = rq.need("memberName", "Please enter your name");
        String phone = rq.need("memberPhone", "Please enter your phone number");
        if (!phone.replaceAll("[^0-9]", "").matches("\\d{5,15}")) {
            throw new Refusal("Please enter a valid phone number");
        }
        JSONObject apply = new JSONObject(true);
        apply.put("travelApplyId", db.nextId("travelApplies", "travelApplyId"));
        apply.put("_memberId", member.getString("memberId"));
        apply.put("_travelId", t.getString("travelId"));
        apply.put("travelTitle", t.getString("travelTitle"));
        apply.put("memberName", name);
        apply.put("memberPhone", phone);
        apply.put("remark", rq.str("remark", ""));
        apply.put("inputTime", Store.now());
        apply.put("travelApplyState", "1");
        apply.put("replyContent", "");
        apply.put("replyTime", "");
        db.addFirst("travelApplies", apply);
        return apply.getString("travelApplyId");
    }

    /** Only an application still waiting for an answer can be withdrawn. */
    private Object deleteApply(Request rq) {
        String me = rq.needMember().getString("memberId");
        JSONObject apply = db.need("travelApplies", "travelApplyId", rq.need("travelApplyId", "No application given"),
                "This application does not exist");
        if (!me.equals(apply.getString("_memberId"))) {
            throw new Refusal("This application is not yours");
        }
        if (!"1".equals(apply.getString("travelApplyState"))) {
            throw new Refusal("An answered application cannot be withdrawn");
        }
        db.table("travelApplies").remove(apply);
        return "";
    }
}
