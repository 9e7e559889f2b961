/*
 * Part of the news server's stand-in for local runs and tests: the web pages the app opens (a
 * minimal HTML page each: articles, news comments with a form, points rules, the registration
 * agreement, the lucky wheel, shared dynamics, videos, travel, services and their form, own
 * articles), uploaded files served back, and the plain images the data files point at.
 */
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Pages {
    private final Store db;
    private Routes routes;

    Pages(Store db) {
        this.db = db;
    }

    void register(Routes r) {
        routes = r;
        r.page("webservicepage_getInformationPage", this::article);
        r.page("webservicepage_getInformationCommentPage", this::comments);
        r.page("webservicepage_postInformationComment", this::postComment);
        r.page("webservicepage_getIntegrationExplainPage", this::pointRules);
        r.page("webservicepage_getRegAgreement", rq -> text("Terms of use", db.single("texts").getString("agreement")));
        r.page("indexModel", this::wheel);
        r.page("webservicepage_getLifesharePage", this::dynamic);
        r.page("webservicepage_getVideoPage", this::video);
        r.page("webservicepage_getTravelPage", this::travel);
        r.page("webservicepage_getStrategyPage", this::strategy);
        r.page("webservicepage_getServicePage", this::service);
        r.page("webservicepage_getServiceFormPage", this::serviceForm);
        r.page("webservicepage_postServiceForm", this::postServiceForm);
        r.page("webservicepage_getCustomInfoPage", this::customInfo);
        r.page("webservicepage_getTopHrttAdminPage", rq -> text("Subscription account", db.single("texts").getString("topHrttAdmin")));
        r.page("webservicepage_getSharePage", rq -> text("Shake for news", db.single("texts").getString("shake")));
        r.page("webservicepage_getSymposiumPage", this::symposium);
        r.page("webservicepage_getTopHrttPage", this::topHrttPage);
    }

    // ---- HTML ----

    static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head>\n<body>\n<h1>" + esc(title) + "</h1>\n"
                + body + "\n</body></html>\n";
    }

    private static String text(String title, String text) {
        StringBuilder b = new StringBuilder();
        for (String paragraph : (text == null ? "" : text).split("\n")) {
            b.append("<p>").append(esc(paragraph)).append("</p>\n");
        }
        return page(title, b.toString());
    }

    private static String img(String url) {
        return url == null || url.isEmpty() ? "" : "<p><img src=\"" + esc(url) + "\" width=\"100%\"></p>\n";
    }

    /** A hidden sessionCode field the app's web bridge fills in, when it is there. */
    private static String sessionField(Request rq) {
        return "<input type=\"hidden\" name=\"sessionCode\" id=\"sessionCode\" value=\"" + esc(rq.sessionCode()) + "\">\n"
                + "<script>try{var s=document.getElementById('sessionCode');if(!s.value&&window.JSIxvetorNewsWebView)"
                + "{s.value=window.JSIxvetorNewsWebView.getAPPSessionCode();}}catch(e){}</script>\n";
    }

    // ---- pages ----

    private Object article(Request rq) {
        JSONObject row = db.need("news", "infoCentreId", rq.need("id", "No news item given"), "This news item does not exist");
        StringBuilder b = new StringBuilder();
        b.append("<p><small>").append(esc(row.getString("quoteFrom"))).append(" &middot; ")
                .append(esc(row.getString("infoStartTime"))).append("</small></p>\n");
        b.append(img(row.getString("infoImage")));
        b.append("<p><b>").append(esc(row.getString("subContent"))).append("</b></p>\n");
        for (String paragraph : row.getString("_body") == null ? new String[0] : row.getString("_body").split("\n")) {
            b.append("<p>").append(esc(paragraph)).append("</p>\n");
        }
        JSONArray photos = row.getJSONArray("_images");
        for (int i = 0; photos != null && i < photos.size(); i++) {
            b.append(img(photos.getJSONObject(i).getString("imgUrl")));
            b.append("<p>").append(esc(photos.getJSONObject(i).getString("text"))).append("</p>\n");
        }
        b.append("<p><a href=\"{server}/mobile/webservicepage_getInformationCommentPage.do?infoCentreId=")
                .append(esc(row.getString("infoCentreId"))).append("\">Comments</a></p>");
        return page(row.getString("infoTitle"), b.toString());
    }

    private String commentsPage(String infoCentreId, Request rq, String notice) {
        JSONObject row = db.need("news", "infoCentreId", infoCentreId, "This news item does not exist");
        StringBuilder b = new StringBuilder();
        if (notice != null) {
            b.append("<p class=\"notice\">").append(esc(notice)).append("</p>\n");
        }
        List<JSONObject> comments = db.where("comments", "infoCentreId", infoCentreId);
        b.append("<h2>").append(comments.size()).append(" comments on &ldquo;").append(esc(row.getString("infoTitle")))
                .append("&rdquo;</h2>\n<ul>\n");
        for (JSONObject c : comments) {
            b.append("<li><b>").append(esc(c.getString("memberName"))).append("</b> <small>")
                    .append(esc(c.getString("inputTime"))).append("</small><br>")
                    .append(esc(c.getString("commentContent"))).append("</li>\n");
        }
        b.append("</ul>\n<form method=\"post\" action=\"{server}/mobile/webservicepage_postInformationComment.do\">\n")
                .append("<input type=\"hidden\" name=\"infoCentreId\" value=\"").append(esc(infoCentreId)).append("\">\n")
                .append(sessionField(rq))
                .append("<textarea name=\"commentContent\" rows=\"3\" cols=\"30\"></textarea>\n")
                .append("<button type=\"submit\">Send</button>\n</form>");
        return page("Comments", b.toString());
    }

    private Object comments(Request rq) {
        return commentsPage(rq.need("infoCentreId", "No news item given"), rq, null);
    }

    /** The comment form's target: adds the comment, then shows the comments again. */
    private Object postComment(Request rq) {
        String infoCentreId = rq.need("infoCentreId", "No news item given");
        try {
            routes.endpoint("information_addComment").handle(rq);
            return commentsPage(infoCentreId, rq, "Your comment has been posted");
        } catch (Refusal refusal) {
            return commentsPage(infoCentreId, rq, refusal.getMessage());
        }
    }

    private Object pointRules(Request rq) {
        StringBuilder b = new StringBuilder("<table>\n<tr><th>Task</th><th>Points</th><th>Times a day</th></tr>\n");
        for (JSONObject task : db.table("pointTasks")) {
            b.append("<tr><td>").append(esc(task.getString("integrationTypeName"))).append("</td><td>")
                    .append(task.getIntValue("grade")).append("</td><td>")
                    .append(esc(task.getString("integrationTypeCount"))).append("</td></tr>\n");
        }
        b.append("</table>\n");
        JSONObject shake = db.single("shake");
        b.append("<p>Shake for news: ").append(shake.getIntValue("freePerDay")).append(" free shakes a day, then ")
                .append(shake.getIntValue("consume")).append(" points a shake.</p>");
        return page("Points rules", b.toString());
    }

    private Object wheel(Request rq) {
        StringBuilder b = new StringBuilder("<p>Spin the wheel to win a prize.</p>\n<ul>\n");
        for (Object prize : db.single("texts").getJSONArray("wheelPrizes")) {
            b.append("<li>").append(esc(String.valueOf(prize))).append("</li>\n");
        }
        b.append("</ul>");
        return page("Lucky wheel", b.toString());
    }

    private Object dynamic(Request rq) {
        JSONObject sns = db.need("dynamics", "lifeshareId", rq.need("lifeshareId", "No dynamic given"), "This dynamic does not exist");
        JSONObject publisher = db.find("members", "memberId", sns.getString("lifesharePublisher"));
        StringBuilder b = new StringBuilder();
        b.append("<p><b>").append(esc(publisher == null ? "" : publisher.getString("memberPetName"))).append("</b> <small>")
                .append(esc(sns.getString("lifeshareDate"))).append("</small></p>\n<p>")
                .append(esc(sns.getString("lifeshareContent"))).append("</p>\n");
        JSONArray imgs = sns.getJSONArray("imgs");
        for (int i = 0; imgs != null && i < imgs.size(); i++) {
            b.append(img(imgs.getJSONObject(i).getString("lifeshareimgBigImg")));
        }
        return page("Shared from the news app", b.toString());
    }

    private Object video(Request rq) {
        JSONObject v = db.need("videos", "videoInfoId", rq.need("videoInfoId", "No video given"), "This video does not exist");
        return page(v.getString("title"), img(v.getString("titleImg")) + "<p>" + esc(v.getString("quoteFrom"))
                + " &middot; " + esc(v.getString("videoDuration")) + "</p>");
    }

    private Object travel(Request rq) {
        JSONObject t = db.need("travels", "travelId", rq.need("travelId", "No offer given"), "This travel offer does not exist");
        return page(t.getString("travelTitle"), img(t.getString("travelImg")) + "<p>" + esc(t.getString("subContent"))
                + "</p>\n<p>Price: <s>" + esc(t.getString("travelMarketPriceStr")) + "</s> <b>"
                + esc(t.getString("travelPreferentialPriceStr")) + "</b></p>");
    }

    private Object strategy(Request rq) {
        JSONObject s = db.need("strategies", "strategyId", rq.need("strategyId", "No guide given"), "This guide does not exist");
        return page(s.getString("strategyTitle"), img(s.getString("titleImage")) + "<p>" + esc(s.getString("subContent")) + "</p>");
    }

    private Object service(Request rq) {
        JSONObject s = db.need("services", "id", rq.need("serviceId", "No service given"), "This service does not exist");
        return page(s.getString("title"), img(s.getString("titleImgUrl")) + "<p>" + esc(s.getString("subContent"))
                + "</p>\n<p>Phone: " + esc(s.getString("tel")) + "</p>");
    }

    private String serviceFormPage(Request rq, JSONObject s, String notice) {
        StringBuilder b = new StringBuilder();
        if (notice != null) {
            b.append("<p class=\"notice\">").append(esc(notice)).append("</p>\n");
        }
        b.append("<form method=\"post\" action=\"{server}/mobile/webservicepage_postServiceForm.do\">\n")
                .append(sessionField(rq));
        if (s != null) {
            b.append("<input type=\"hidden\" name=\"serviceId\" value=\"").append(esc(s.getString("id"))).append("\">\n");
        } else {
            b.append("<input type=\"hidden\" name=\"moduleId\" value=\"").append(esc(rq.str("moduleId", ""))).append("\">\n")
                    .append("<input type=\"hidden\" name=\"serviceTypeId\" value=\"").append(esc(rq.str("serviceTypeId", ""))).append("\">\n")
                    .append("<input type=\"hidden\" name=\"areaId\" value=\"").append(esc(rq.areaId())).append("\">\n");
        }
        b.append("<p>Title <input name=\"title\" value=\"").append(esc(s == null ? "" : s.getString("title"))).append("\"></p>\n")
                .append("<p>Description <textarea name=\"subContent\">").append(esc(s == null ? "" : s.getString("subContent"))).append("</textarea></p>\n")
                .append("<p>Phone <input name=\"tel\" value=\"").append(esc(s == null ? "" : s.getString("tel"))).append("\"></p>\n")
                .append("<button type=\"submit\">Publish</button>\n</form>");
        return page(s == null ? "Publish a service" : "Edit your service", b.toString());
    }

    private Object serviceForm(Request rq) {
        String id = rq.str("serviceId", null);
        return serviceFormPage(rq, id == null ? null : db.need("services", "id", id, "This service does not exist"), null);
    }

    private Object postServiceForm(Request rq) {
        try {
            String id = String.valueOf(routes.endpoint("service_save").handle(rq));
            return serviceFormPage(rq, db.find("services", "id", id), "Saved");
        } catch (Refusal refusal) {
            String id = rq.str("serviceId", null);
            return serviceFormPage(rq, id == null ? null : db.find("services", "id", id), refusal.getMessage());
        }
    }

    private Object customInfo(Request rq) {
        JSONObject info = db.need("customInfos", "customInfoId", rq.need("customInfoId", "No article given"), "This article does not exist");
        StringBuilder b = new StringBuilder(img(info.getString("infoImage")));
        JSONArray items = info.getJSONArray("customInfoItemList");
        for (int i = 0; items != null && i < items.size(); i++) {
            b.append("<p>").append(esc(items.getJSONObject(i).getString("text"))).append("</p>\n")
                    .append(img(items.getJSONObject(i).getString("imgUrl")));
        }
        return page(info.getString("infoTitle"), b.toString());
    }

    private Object symposium(Request rq) {
        StringBuilder b = new StringBuilder("<ul>\n");
        for (JSONObject row : db.forArea("news", rq.areaId())) {
            if (row.getBooleanValue("_symposium")) {
                b.append("<li><a href=\"").append(esc(HomeEndpoints.articleUrl(row.getString("infoCentreId")))).append("\">")
                        .append(esc(row.getString("infoTitle"))).append("</a></li>\n");
            }
        }
        return page("Special topics", b.append("</ul>").toString());
    }

    private Object topHrttPage(Request rq) {
        StringBuilder b = new StringBuilder("<ul>\n");
        for (JSONObject info : db.table("topHrtts")) {
            if ("2".equals(info.getString("auditStatus"))) {
                b.append("<li>").append(esc(info.getString("subscribeName"))).append(": ")
                        .append(esc(info.getString("subscribeIntroduce"))).append("</li>\n");
            }
        }
        return page("Subscription accounts", b.append("</ul>").toString());
    }

    // ---- files and images ----

    /** GET /files/&lt;id&gt; (uploads) and /img/&lt;name&gt;.png (plain pictures); false if neither. */
    static boolean serveFile(HttpExchange ex, String path, Store db) throws IOException {
        if (path.startsWith("/files/")) {
            Request.Upload upload = db.file(path.substring("/files/".length()));
            if (upload == null) {
                return false;
            }
            StubServer.send(ex, 200, upload.contentType, upload.bytes);
            return true;
        }
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            StubServer.send(ex, 200, "image/png", solidPng(path.substring(5, path.length() - 4)));
            return true;
        }
        return false;
    }

    /** A 64x48 PNG of one colour taken from the name. */
    static byte[] solidPng(String name) {
        int width = 64;
        int height = 48;
        int hash = name.hashCode();
        byte r = (byte) (80 + (hash & 0x7f));
        byte g = (byte) (80 + ((hash >> 8) & 0x7f));
        byte b = (byte) (80 + ((hash >> 16) & 0x7f));
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = r;
                raw[i++] = g;
                raw[i++] = b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
