/*
 * The news server's stand-in for local runs and tests: a small HTTP server on the loopback
 * interface that answers the app's form POSTs to /mobile/<path>.do from an in-memory store seeded
 * from the data files under stubserver/ on the class path, and serves the web pages, images and
 * uploaded files the app opens by GET.
 */
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Start with {@link #start(int)} (0 picks a free port); point the app at {@link #url()} with the
 * system property {@code news.server}. An endpoint is found by the last part of its path,
 * &lt;name&gt;.do, under /mobile/ (or any other directory). Every answer to an endpoint is
 * {@code {"code":0,"msg":"ok","data":...}}; a refusal carries another code and a readable msg.
 */
public final class StubServer {

    /** Requests, SMS codes the server "sends" and errors are logged here. */
    public static final Logger LOG = Logger.getLogger("com.ixvetor.stubserver");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Routes routes;
    private final String url;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        store = Store.seeded();
        routes = Routes.all(store);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts the server on the loopback port given, or on a free one for 0. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        LOG.info("news server stand-in at " + server.url);
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;"; the app's Retrofit base URL is this plus "/mobile/". */
    public String url() {
        return url;
    }

    /**
     * Publishes a new app version, as the server's operator would: the app's update check
     * (baseinfo_getVersion4Android) offers it from then on, with the server URL its APK is
     * downloaded from.
     */
    public void publishVersion(int verCode, String verName, String content, boolean compel) {
        synchronized (store) {
            JSONObject version = store.single("version");
            version.put("verCode", verCode);
            version.put("verName", verName);
            version.put("content", content);
            version.put("isCompel", compel ? "1" : "0");
            version.put("url", "{server}/files/news-" + verName + ".apk");
        }
    }

    /**
     * Publishes a news item of the channel now, as the server's editors would: the feeds list it
     * first from then on. Returns its infoCentreId.
     */
    public String publishNews(String infoTypeId, String title) {
        synchronized (store) {
            JSONObject row = new JSONObject(true);
            String id = store.nextId("news", "infoCentreId");
            row.put("infoCentreId", id);
            row.put("infoTypeId", infoTypeId);
            row.put("areaId", "");
            row.put("infoTitle", title);
            row.put("subContent", title);
            row.put("hasImg", "0");
            row.put("infoStartTime", Store.now());
            row.put("hits", 0);
            row.put("isPromotion", "0");
            row.put("isOutLink", "0");
            row.put("isAd", "0");
            row.put("_body", title);
            store.addFirst("news", row);
            return id;
        }
    }

    /** Takes a published news item back. */
    public void withdrawNews(String infoCentreId) {
        synchronized (store) {
            store.remove("news", "infoCentreId", infoCentreId);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // The app joins "/mobile/" and "/webservicepage_..." into double slashes.
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Request rq = Request.parse(ex, store, url);
            String name = path.endsWith(".do")
                    ? path.substring(path.lastIndexOf('/') + 1, path.length() - 3) : null;
            Handler page = name == null ? null : routes.page(name);
            Handler endpoint = name == null ? null : routes.endpoint(name);
            if (page != null && (endpoint == null || "GET".equals(ex.getRequestMethod()))) {
                try {
                    send(ex, 200, "text/html; charset=UTF-8", String.valueOf(call(page, rq)).replace("{server}", url));
                } catch (Refusal refusal) {
                    send(ex, 404, "text/html; charset=UTF-8", "<!DOCTYPE html>\n<html><body><p>"
                            + Pages.esc(refusal.getMessage()) + "</p></body></html>\n");
                }
            } else if (endpoint != null) {
                LOG.fine(ex.getRequestMethod() + " " + path + " " + rq.params());
                JSONObject reply = new JSONObject(true);
                try {
                    Object data = call(endpoint, rq);
                    reply.put("code", 0);
                    reply.put("msg", "ok");
                    reply.put("data", data == null ? "" : data);
                } catch (Refusal refusal) {
                    reply.put("code", refusal.code);
                    reply.put("msg", refusal.getMessage());
                    reply.put("data", "");
                }
                send(ex, 200, "application/json; charset=UTF-8", json(reply));
            } else if (!Pages.serveFile(ex, path, store)) {
                send(ex, 404, "application/json; charset=UTF-8",
                        "{\"code\":404,\"msg\":\"No such path: " + path.replace("\"", "") + "\",\"data\":\"\"}");
            }
        } catch (Exception e) {
            LOG.log(Level.WARNING, "request failed: " + ex.getRequestURI(), e);
            send(ex, 500, "application/json; charset=UTF-8",
                    "{\"code\":500,\"msg\":\"Server error\",\"data\":\"\"}");
        } finally {
            ex.close();
        }
    }

    private Object call(Handler handler, Request rq) {
        synchronized (store) {
            return handler.handle(rq);
        }
    }

    /** Data may hold "{server}" in URLs; it becomes this server's URL on the way out. */
    private String json(Object value) {
        return JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect)
                .replace("{server}", url);
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
