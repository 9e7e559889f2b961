/*
 * Part of the news server's stand-in for local runs and tests: the video channel's list (its
 * pages come through information_queryInfoPage), video hits and shares.
 */
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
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
}
