/*
 * Part of the news server's stand-in for local runs and tests: the video channel's list (its
 * pages come through information_queryInfoPage), video hits and shares, and the play data the
 * video SDK asks for a video (GET /vod/gpc.do, see VodMediaRequest).
 */
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class VideoEndpoints {
    private final Store db;

    VideoEndpoints(Store db) {
        this.db = db;
    }

    void register(Routes r) {
        r.post("information_queryVideoInfoList", this::nextVideo);
        r.post("information_addVideoHit", rq -> count(rq, "hits"));
        r.post("information_addVideoShare", rq -> count(rq, "_shares"));
        r.post("gpc", this::playInfo);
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
        String[][] streams = {{"low", "Smooth", "640", "360", "350"}, {"high", "Standard", "960", "540", "800"},
                {"super", "High", "1280", "720", "1300"}};
        for (String[] stream : streams) {
            String url = rq.serverUrl + "/media/" + vu + "-" + stream[0] + ".mp4";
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
}
