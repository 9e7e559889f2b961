/*
 * Part of the news server's stand-in for local runs and tests: the video channel's list (its
 * pages come through information_queryInfoPage), video hits and shares, and the video SDK's side:
 * the play data it asks for a video (GET /vod/gpc.do, see VodMediaRequest), the streams that play
 * data points at (GET /vod/vstream.do), and the play stats and error reports it sends
 * (/stats/pl_*.do), which are kept.
 */
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class VideoEndpoints {
    /** The SDK's reports: play init, play steps (by "ac"), errors and user feedback. */
    private static final String[] STATS = {"init", "play", "err", "feedback"};
    private static final String[][] STREAMS = {{"low", "Smooth", "640", "360", "350"},
            {"high", "Standard", "960", "540", "800"}, {"super", "High", "1280", "720", "1300"}};

    private final Store db;

    VideoEndpoints(Store db) {
        this.db = db;
    }

    void register(Routes r) {
        r.post("information_queryVideoInfoList", this::nextVideo);
        r.post("information_addVideoHit", rq -> count(rq, "hits"));
        r.post("information_addVideoShare", rq -> count(rq, "_shares"));
        r.post("gpc", this::playInfo);
        r.page("vstream", this::stream);
        for (String kind : STATS) {
            r.post("pl_" + kind, rq -> keepStat(rq, kind));
        }
        r.post("pl_stats", this::stats);
    }

    /** List&lt;Video&gt; as the app parses it. */
    static List<JSONObject> videosOut(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            JSONObject video = Store.out(row);
            video.put("shareUrl", "{server}/mobile/webservicepage_getVideoPage.do?videoInfoId=" + row.getString("videoInfoId"));
            out.add(video);
        }
        return out;
    }

    /** Video: the one after lastId in the area's list (the first for no lastId). */
    private Object nextVideo(Request rq) {
        List<JSONObject> next = Store.page(db.forArea("videos", rq.areaId()), row -> row.getString("videoInfoId"),
                rq.str("lastId", ""), 1);
        if (next.isEmpty()) {
            throw new Refusal("No more videos");
        }
        return videosOut(next).get(0);
    }

    private Object count(Request rq, String field) {
        JSONObject video = db.need("videos", "videoInfoId", rq.need("id", "No video given"), "This video does not exist");
        video.put(field, video.getIntValue(field) + 1);
        return "";
    }

    /**
     * The video SDK's media data for one video (vu or vuid = levodVideoUnique; uu or uuid =
     * levodUserUnique): data holds video_info with one stream per definition (play_url.main_url
     * is the stream URL in Base64), user_info, player_info and play_info.
     */
    private Object playInfo(Request rq) {
        String vu = rq.str("vu", rq.str("vuid", ""));
        JSONObject video = db.find("videos", "levodVideoUnique", vu);
        if (video == null) {
            throw new Refusal("This video does not exist");
        }
        JSONObject media = new JSONObject(true);
        for (String[] stream : STREAMS) {
            String url = rq.serverUrl + "/vod/vstream.do?vu=" + vu + "&vtype=" + stream[0];
            JSONObject play = new JSONObject(true);
            play.put("vtype", stream[0]);
            play.put("definition", stream[1]);
            play.put("vwidth", Integer.parseInt(stream[2]));
            play.put("vheight", Integer.parseInt(stream[3]));
            play.put("gbr", Integer.parseInt(stream[4]));
            play.put("main_url", Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8)));
            media.put(stream[0], new JSONObject(true).fluentPut("definition", stream[1]).fluentPut("play_url", play));
        }
        JSONObject info = new JSONObject(true);
        info.put("video_id", video.getString("videoInfoId"));
        info.put("video_name", video.getString("title"));
        info.put("video_duration", video.getString("videoDuration"));
        info.put("user_id", video.getString("levodUserUnique"));
        info.put("default_play", "high");
        info.put("isdownload", "0");
        info.put("isdrm", "0");
        info.put("needbuy", 0);
        info.put("media", media);
        JSONObject user = new JSONObject(true);
        user.put("user_id", video.getString("levodUserUnique"));
        user.put("isdrm", "0");
        user.put("is_use_logo", "0");
        user.put("is_use_watermark", "0");
        user.put("status", "1");
        JSONObject player = new JSONObject(true);
        player.put("auto_play", "1");
        player.put("is_use_water", false);
        JSONObject play = new JSONObject(true);
        play.put("init_pic", video.getString("titleImg"));
        play.put("end_pic", video.getString("titleImg"));
        JSONObject data = new JSONObject(true);
        data.put("video_info", info);
        data.put("user_info", user);
        data.put("player_info", player);
        data.put("play_info", play);
        return data;
    }

    /**
     * The head of one stream, what a player reads before it plays: the picture size of the
     * definition and the video's length in milliseconds (from videoDuration, "mm:ss").
     */
    private Object stream(Request rq) {
        JSONObject video = db.need("videos", "levodVideoUnique", rq.str("vu"), "This video does not exist");
        for (String[] stream : STREAMS) {
            if (stream[0].equals(rq.str("vtype"))) {
                JSONObject head = new JSONObject(true);
                head.put("width", Integer.parseInt(stream[2]));
                head.put("height", Integer.parseInt(stream[3]));
                head.put("duration", millis(video.getString("videoDuration")));
                return head.toJSONString();
            }
        }
        throw new Refusal("This video has no such definition");
    }

    /** "mm:ss" or "hh:mm:ss" in milliseconds; 0 for anything else. */
    static long millis(String duration) {
        long seconds = 0;
        try {
            for (String part : duration.split(":")) {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (RuntimeException e) {
            return 0;
        }
        return seconds * 1000;
    }

    /**
     * Keeps one report with all its parameters; a play report ("ac" = play) of a known video also
     * counts on that video as _plays.
     */
    private Object keepStat(Request rq, String kind) {
        JSONObject stat = new JSONObject(true);
        stat.put("kind", kind);
        for (Map.Entry<String, List<String>> e : rq.params().entrySet()) {
            stat.put(e.getKey(), e.getValue().get(0));
        }
        db.table("playStats").add(stat);
        if ("play".equals(kind) && "play".equals(rq.str("ac"))) {
            JSONObject video = db.find("videos", "videoInfoId", rq.str("vid"));
            if (video != null) {
                video.put("_plays", video.getIntValue("_plays") + 1);
            }
        }
        return "";
    }

    /**
     * The kept reports, newest last; with vid, only that video's. Counts by kind and play step
     * come along: {"count":n,"byKind":{"init":1,"play:play":1,...},"stats":[...]}.
     */
    private Object stats(Request rq) {
        String vid = rq.str("vid", null);
        List<JSONObject> kept = new ArrayList<>();
        JSONObject byKind = new JSONObject(true);
        for (JSONObject stat : db.table("playStats")) {
            if (vid != null && !vid.equals(stat.getString("vid"))) {
                continue;
            }
            kept.add(stat);
            String key = stat.getString("kind") + (stat.containsKey("ac") ? ":" + stat.getString("ac") : "");
            byKind.put(key, byKind.getIntValue(key) + 1);
        }
        JSONObject out = new JSONObject(true);
        out.put("count", kept.size());
        out.put("byKind", byKind);
        out.put("stats", kept);
        return out;
    }
}
