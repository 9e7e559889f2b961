/*
 * Part of the news server's stand-in for local runs and tests: the in-memory store, seeded from
 * the JSON files stubserver/*.json on the class path, with sessions, SMS codes and uploads.
 */
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rows are fastjson objects whose keys are the JSON field names the app parses. Keys starting
 * with "_" are the server's own (passwords, owners, who praised) and never leave it. In the seeds
 * a value "@-3h" (also m, d; ":date" for a day only) is a time that long before the server
 * started.
 */
final class Store {

    /** The seed files, stubserver/&lt;name&gt;.json. */
    private static final String[] SEEDS = {"start", "home", "mine", "social", "life"};
    static final int PAGE = 10;
    private static final long SMS_VALID_MILLIS = 10 * 60 * 1000L;
    private static final Pattern AGO = Pattern.compile("@([+-]\\d+)([mhd])(:date)?");

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, JSONObject> singles = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, Request.Upload> files = new HashMap<>();
    private final Random random = new SecureRandom();

    static Store seeded() {
        Store store = new Store();
        long now = System.currentTimeMillis();
        for (String seed : SEEDS) {
            JSONObject data = JSON.parseObject(resource("stubserver/" + seed + ".json"), Feature.OrderedField);
            for (Map.Entry<String, Object> e : data.entrySet()) {
                Object value = resolveTimes(e.getValue(), now);
                if (value instanceof JSONArray) {
                    List<JSONObject> rows = store.table(e.getKey());
                    for (Object row : (JSONArray) value) {
                        rows.add((JSONObject) row);
                    }
                } else if (value instanceof JSONObject) {
                    store.singles.put(e.getKey(), (JSONObject) value);
                }
            }
        }
        return store;
    }

    private static String resource(String name) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("seed missing from the class path: " + name);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    private static Object resolveTimes(Object value, long now) {
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            for (Map.Entry<String, Object> e : o.entrySet()) {
                e.setValue(resolveTimes(e.getValue(), now));
            }
        } else if (value instanceof JSONArray) {
            JSONArray a = (JSONArray) value;
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveTimes(a.get(i), now));
            }
        } else if (value instanceof String) {
            Matcher m = AGO.matcher((String) value);
            if (m.matches()) {
                long unit = "m".equals(m.group(2)) ? 60_000L : "h".equals(m.group(2)) ? 3_600_000L : 86_400_000L;
                long at = now + Long.parseLong(m.group(1)) * unit;
                return m.group(3) != null ? day(at) : time(at);
            }
        }
        return value;
    }

    // ---- tables ----

    List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A seeded single object (configuration); an empty object when not seeded. */
    JSONObject single(String name) {
        return singles.computeIfAbsent(name, k -> new JSONObject(true));
    }

    JSONObject find(String table, String idField, String id) {
        if (id == null) {
            return null;
        }
        for (JSONObject row : table(table)) {
            if (id.equals(row.getString(idField))) {
                return row;
            }
        }
        return null;
    }

    /** The row, or a refusal with the message. */
    JSONObject need(String table, String idField, String id, String message) {
        JSONObject row = find(table, idField, id);
        if (row == null) {
            throw new Refusal(message);
        }
        return row;
    }

    List<JSONObject> where(String table, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (value != null && value.equals(row.getString(field))) {
                out.add(row);
            }
        }
        return out;
    }

    /** One more than the largest numeric id in the table. */
    String nextId(String table, String idField) {
        long max = 0;
        for (JSONObject row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(row.getString(idField)));
            } catch (NumberFormatException ignored) {
                // not numeric
            }
        }
        return String.valueOf(max + 1);
    }

    /** Adds the row at the front (the lists are newest first) and returns it. */
    JSONObject addFirst(String table, JSONObject row) {
        table(table).add(0, row);
        return row;
    }

    boolean remove(String table, String idField, String id) {
        for (Iterator<JSONObject> it = table(table).iterator(); it.hasNext(); ) {
            if (id != null && id.equals(it.next().getString(idField))) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    String defaultAreaId() {
        List<JSONObject> areas = table("areas");
        return areas.isEmpty() ? "" : areas.get(0).getString("areaId");
    }

    /** The parent of a sub-area, or the id itself for a top-level (or unknown) area. */
    String topArea(String areaId) {
        for (JSONObject area : table("areas")) {
            JSONArray children = area.getJSONArray("areas");
            for (int i = 0; children != null && i < children.size(); i++) {
                if (children.getJSONObject(i).getString("areaId").equals(areaId)) {
                    return area.getString("areaId");
                }
            }
        }
        return areaId;
    }

    /** Rows for the area: those marked "_areaId" with it (or its parent) and those unmarked. */
    List<JSONObject> forArea(String table, String areaId) {
        String top = topArea(areaId);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) {
            String own = row.getString("_areaId");
            if (own == null || own.isEmpty() || own.equals(areaId) || own.equals(top)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- shaping ----

    /** A copy without the server's own "_" keys, at every depth. */
    static JSONObject out(JSONObject row) {
        if (row == null) {
            return null;
        }
        JSONObject copy = new JSONObject(true);
        for (Map.Entry<String, Object> e : row.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                copy.put(e.getKey(), outValue(e.getValue()));
            }
        }
        return copy;
    }

    static List<JSONObject> out(List<JSONObject> rows) {
        List<JSONObject> copy = new ArrayList<>();
        for (JSONObject row : rows) {
            copy.add(out(row));
        }
        return copy;
    }

    private static Object outValue(Object value) {
        if (value instanceof JSONObject) {
            return out((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray copy = new JSONArray();
            for (Object item : (JSONArray) value) {
                copy.add(outValue(item));
            }
            return copy;
        }
        return value;
    }

    /**
     * The page after the item whose id is lastId (the first page for an empty or unknown cursor
     * is only given when lastId is empty; an unknown id gives an empty page).
     */
    static <T> List<T> page(List<T> ordered, Function<T, String> idOf, String lastId, int size) {
        int from = 0;
        if (lastId != null && !lastId.trim().isEmpty()) {
            from = -1;
            for (int i = 0; i < ordered.size(); i++) {
                if (lastId.trim().equals(idOf.apply(ordered.get(i)))) {
                    from = i + 1;
                    break;
                }
            }
            if (from < 0) {
                return new ArrayList<>();
            }
        }
        return new ArrayList<>(ordered.subList(Math.min(from, ordered.size()), Math.min(from + size, ordered.size())));
    }

    static List<JSONObject> page(List<JSONObject> ordered, String idField, String lastId) {
        return page(ordered, row -> row.getString(idField), lastId, PAGE);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static long parseTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- sessions ----

    String openSession(String memberId) {
        String code = UUID.randomUUID().toString().replace("-", "");
        sessions.put(code, memberId);
        return code;
    }

    JSONObject memberBySession(String code) {
        String memberId = code == null ? null : sessions.get(code);
        return memberId == null ? null : find("members", "memberId", memberId);
    }

    // ---- SMS codes ----

    /** Makes a six-digit code for the phone and "sends" it by logging it. */
    String sendSmsCode(String zone, String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(zone + "|" + phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_VALID_MILLIS)});
        StubServer.LOG.info("SMS to +" + zone + " " + phone + ": verification code " + code);
        return code;
    }

    /** Uses up the code sent to the phone; a wrong or expired code is refused. */
    void useSmsCode(String zone, String phone, String code) {
        String[] sent = smsCodes.get(zone + "|" + phone);
        if (sent == null || code == null || !sent[0].equals(code.trim())) {
            throw new Refusal("Wrong verification code");
        }
        if (Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            smsCodes.remove(zone + "|" + phone);
            throw new Refusal("The verification code has expired");
        }
        smsCodes.remove(zone + "|" + phone);
    }

    // ---- uploads ----

    /** Keeps the bytes and returns the URL they are served back under. */
    String saveFile(Request.Upload upload) {
        String name = upload.fileName == null ? "" : upload.fileName;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 && name.length() - dot <= 6 ? name.substring(dot).toLowerCase() : "";
        String id = "f" + (files.size() + 1) + ext;
        files.put(id, upload);
        return "{server}/files/" + id;
    }

    Request.Upload file(String id) {
        return files.get(id);
    }
}
