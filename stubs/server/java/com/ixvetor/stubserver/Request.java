/*
 * Part of the news server's stand-in for local runs and tests: one parsed request (query string,
 * form body or multipart body) with the common fields sessionCode, languageId and areaId.
 */
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Request {

    /** A file part of a multipart body. */
    static final class Upload {
        final String field;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final List<Upload> uploads = new ArrayList<>();
    private final Store store;
    final String serverUrl;

    private Request(Store store, String serverUrl) {
        this.store = store;
        this.serverUrl = serverUrl;
    }

    static Request parse(HttpExchange ex, Store store, String serverUrl) throws IOException {
        Request rq = new Request(store, serverUrl);
        rq.addUrlEncoded(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            rq.addMultipart(body, type);
        } else if (body.length > 0) {
            rq.addUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return rq;
    }

    /** Builds a request from ready values (used for forms a page posts on itself). */
    static Request of(Store store, String serverUrl, Map<String, String> values) {
        Request rq = new Request(store, serverUrl);
        values.forEach((k, v) -> rq.add(k, v));
        return rq;
    }

    Map<String, List<String>> params() {
        return params;
    }

    List<Upload> uploads() {
        return uploads;
    }

    /** The first value sent under the name, or null. */
    String str(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The first value, trimmed, or the default when absent or empty. */
    String str(String name, String fallback) {
        String value = str(name);
        return value == null || value.trim().isEmpty() ? fallback : value.trim();
    }

    /** The value that must be there; a refusal with the message otherwise. */
    String need(String name, String message) {
        String value = str(name, null);
        if (value == null) {
            throw new Refusal(message);
        }
        return value;
    }

    int num(String name, int fallback) {
        try {
            return Integer.parseInt(str(name, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    double dbl(String name, double fallback) {
        try {
            return Double.parseDouble(str(name, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    boolean flag(String name) {
        String value = str(name, "");
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /**
     * All values under the name. A list sent as one field arrives as JSON array text, as a Java
     * list's text ("[a, b]") or comma-separated; repeated fields arrive one value each.
     */
    List<String> list(String name) {
        List<String> out = new ArrayList<>();
        List<String> values = params.get(name);
        if (values == null) {
            return out;
        }
        for (String value : values) {
            String v = value.trim();
            if (v.isEmpty()) {
                continue;
            }
            if (v.startsWith("[") && v.endsWith("]")) {
                try {
                    for (Object item : JSON.parseArray(v)) {
                        out.add(String.valueOf(item));
                    }
                    continue;
                } catch (RuntimeException notJson) {
                    v = v.substring(1, v.length() - 1);
                }
            }
            if (values.size() == 1 && v.contains(",")) {
                for (String part : v.split(",")) {
                    if (!part.trim().isEmpty()) {
                        out.add(part.trim());
                    }
                }
            } else if (!v.isEmpty()) {
                out.add(v);
            }
        }
        return out;
    }

    /** The values of indexed fields such as name[0].text, in index order. */
    List<Map<String, String>> indexed(String name) {
        Map<Integer, Map<String, String>> rows = new java.util.TreeMap<>();
        String prefix = name + "[";
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            String key = e.getKey();
            if (!key.startsWith(prefix) || key.indexOf("].", prefix.length()) < 0) {
                continue;
            }
            int close = key.indexOf("].", prefix.length());
            try {
                int index = Integer.parseInt(key.substring(prefix.length(), close));
                rows.computeIfAbsent(index, i -> new LinkedHashMap<>())
                        .put(key.substring(close + 2), e.getValue().get(0));
            } catch (NumberFormatException ignored) {
                // not an indexed field
            }
        }
        return new ArrayList<>(rows.values());
    }

    String sessionCode() {
        return str("sessionCode", "");
    }

    String areaId() {
        return str("areaId", store.defaultAreaId());
    }

    int languageId() {
        return num("languageId", 1);
    }

    /** The logged-in caller, or null for a guest or an unknown session. */
    JSONObject member() {
        return store.memberBySession(sessionCode());
    }

    /** The logged-in caller; a guest is refused. */
    JSONObject needMember() {
        JSONObject member = member();
        if (member == null) {
            throw new Refusal(Refusal.LOGIN_NEEDED, "Please log in first");
        }
        return member;
    }

    String memberId() {
        JSONObject member = member();
        return member == null ? null : member.getString("memberId");
    }

    private void add(String key, String value) {
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    private void addUrlEncoded(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void addMultipart(byte[] body, String contentType) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd >= 0 && headerEnd < end) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
                addPart(headers, content);
            }
            pos = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        String field = null;
        String fileName = null;
        String type = "application/octet-stream";
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                field = attribute(line, "name");
                fileName = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (field == null) {
            return;
        }
        if (fileName == null) {
            add(field, new String(content, StandardCharsets.UTF_8));
        } else {
            uploads.add(new Upload(field, fileName, type, content));
        }
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(name + "=")) {
                String value = p.substring(name.length() + 1);
                return value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2
                        ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
