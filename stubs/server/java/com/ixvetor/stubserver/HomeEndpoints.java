/*
 * Part of the news server's stand-in for local runs and tests: the home tab (channels and their
 * subscription, news pages, banners, flash news, article detail, hits, praise, collections,
 * search, share info, reports, news comments).
 */
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeEndpoints {
    /** The channel that gathers every channel's news (the app opens it as the home feed). */
    static final String ALL_NEWS_CHANNEL = "infoTypeClass3";

    private final Store db;

    HomeEndpoints(Store db) {
        this.db = db;
    }

    void register(Routes r) {
        r.post("infotypesubscription_queryInfoTypeList", this::channels);
        r.post("infotypesubscription_querySubscriptionTypeList", this::subscriptionTypes);
        r.post("infotypesubscription_update", this::updateSubscription);
        r.post("information_queryInfoPage", this::infoPage);
        r.post("baseinfo_getBannerad", this::banners);
        r.post("information_getFlashNews", this::flashNews);
        r.post("information_flashNewsLoadMore", this::moreFlashNews);
        r.post("information_getInformation", this::detail);
        r.post("information_addHits", this::addHits);
        r.post("information_praise", this::praise);
        r.post("information_transmit", this::transmit);
        r.post("baseinfo_addMembermark", this::addMark);
        r.post("baseinfo_delMembermark", this::removeMark);
        r.post("member_queryListMembermark", this::marks);
        r.post("information_queryListInformation", rq -> search(rq, 0));
        r.post("hotspotServiceInformation_queryListInformation", rq -> search(rq, 1));
        r.post("merchantInformation_queryListInformation", rq -> search(rq, 2));
        r.post("getShareInfo", this::shareInfo);
        r.post("inform_getInformReasonList", rq -> Store.out(db.table("reportReasons")));
        r.post("inform_inform", this::report);
        r.post("information_addComment", this::addComment);
        r.post("member_queryListComment", this::myComments);
        r.post("member_queryListReply", this::myReplies);
        r.post("member_delInformationComment", this::deleteComment);
    }

    // ---- channels ----

    private List<JSONObject> areaChannels(Request rq) {
        return db.forArea("channels", rq.areaId());
    }

    /** The caller's channel ids in order: their own choice, else the area's defaults. */
    private List<String> subscribedIds(Request rq) {
        JSONObject member = rq.member();
        List<String> ids = new ArrayList<>();
        if (member != null && member.getJSONArray("_channels") != null) {
            for (Object id : member.getJSONArray("_channels")) {
                ids.add(String.valueOf(id));
            }
            return ids;
        }
        for (JSONObject channel : areaChannels(rq)) {
            if (channel.getBooleanValue("_default") || "1".equals(channel.getString("unEdit"))) {
                ids.add(channel.getString("infoTypeId"));
            }
        }
        return ids;
    }

    private JSONObject channelOut(JSONObject channel, boolean subscribed) {
        JSONObject out = Store.out(channel);
        out.put("subscribe", subscribed);
        return out;
    }

    /** List&lt;InfoMenu&gt;: the caller's channels (the tabs of the home screen). */
    private Object channels(Request rq) {
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> all = areaChannels(rq);
        for (String id : subscribedIds(rq)) {
            for (JSONObject channel : all) {
                if (id.equals(channel.getString("infoTypeId"))) {
                    out.add(channelOut(channel, true));
                }
            }
        }
        return out;
    }

    /** {userInfoTypeList: subscribed, areaInfoTypeList: the rest of the area's channels}. */
    private Object subscriptionTypes(Request rq) {
        List<String> ids = subscribedIds(rq);
        JSONArray others = new JSONArray();
        for (JSONObject channel : areaChannels(rq)) {
            if (!ids.contains(channel.getString("infoTypeId"))) {
                others.add(channelOut(channel, false));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("userInfoTypeList", channels(rq));
        data.put("areaInfoTypeList", others);
        return data;
    }

    /** Keeps the caller's channels in the order sent; fixed channels cannot be dropped. */
    private Object updateSubscription(Request rq) {
        JSONObject member = rq.needMember();
        List<JSONObject> all = areaChannels(rq);
        JSONArray chosen = new JSONArray();
        for (String id : rq.list("infoTypeId")) {
            boolean known = false;
            for (JSONObject channel : all) {
                known |= id.equals(channel.getString("infoTypeId"));
            }
            if (!known) {
                throw new Refusal("Unknown channel: " + id);
            }
            if (!chosen.contains(id)) {
                chosen.add(id);
            }
        }
        int fixed = 0;
        for (JSONObject channel : all) {
            if ("1".equals(channel.getString("unEdit")) && !chosen.contains(channel.getString("infoTypeId"))) {
                chosen.add(fixed++, channel.getString("infoTypeId"));
            }
        }
        member.put("_channels", chosen);
        return "";
    }

    // ---- news ----

    /** The area's news of a channel (every channel for the all-news channel), newest first. */
    private List<JSONObject> news(Request rq, String channel) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : db.forArea("news", rq.areaId())) {
            if (channel == null || channel.isEmpty() || ALL_NEWS_CHANNEL.equals(channel)
                    || channel.equals(row.getString("infoTypeId"))) {
                list.add(row);
            }
        }
        list.sort(Comparator.comparing((JSONObject row) -> row.getString("infoStartTime")).reversed());
        return list;
    }

    static String articleUrl(String infoCentreId) {
        return "{server}/mobile/webservicepage_getInformationPage.do?id=" + infoCentreId;
    }

    /** InfoListBean of a news row: the article page URL rides in infoContent. */
    static JSONObject newsOut(JSONObject row) {
        JSONObject out = Store.out(row);
        if (!"1".equals(row.getString("isOutLink")) || out.getString("infoContent") == null) {
            out.put("infoContent", articleUrl(row.getString("infoCentreId")));
        }
        out.put("infoStartTimeFormat", row.getString("infoStartTime"));
        out.put("hits", row.getIntValue("hits"));
        return out;
    }

    private static List<JSONObject> newsOut(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            out.add(newsOut(row));
        }
        return out;
    }

    /**
     * NewsListEntity: one page of a channel. parameterJson is the cursor, {"infoTypeId",
     * "lastId"}: the next page starts after lastId; with isRefresh (or no cursor for this channel)
     * the first page is sent again and the cursor keeps the furthest item reached. The first page
     * also carries the channel's banners and, on the all-news channel, the flash news.
     */
    private Object infoPage(Request rq) {
        String channelId = rq.str("infoTypeId", ALL_NEWS_CHANNEL);
        JSONObject channel = db.find("channels", "infoTypeId", channelId);
        boolean video = channel != null && "video".equals(channel.getString("_kind"));
        JSONObject cursor = null;
        try {
            cursor = JSON.parseObject(rq.str("parameterJson", "{}"));
        } catch (RuntimeException badCursor) {
            // an unreadable cursor starts again from the first page
        }
        String lastId = cursor != null && channelId.equals(cursor.getString("infoTypeId"))
                ? cursor.getString("lastId") : null;
        boolean firstPage = lastId == null || lastId.isEmpty() || rq.flag("isRefresh");

        List<JSONObject> rows = video ? db.forArea("videos", rq.areaId()) : news(rq, channelId);
        String idField = video ? "videoInfoId" : "infoCentreId";
        List<JSONObject> page = Store.page(rows, idField, firstPage ? "" : lastId);
        String newLast = page.isEmpty() ? lastId : page.get(page.size() - 1).getString(idField);
        if (firstPage && lastId != null && indexOf(rows, idField, lastId) > indexOf(rows, idField, newLast)) {
            newLast = lastId;
        }

        JSONObject data = new JSONObject(true);
        JSONObject nextCursor = new JSONObject(true);
        nextCursor.put("infoTypeId", channelId);
        nextCursor.put("lastId", newLast == null ? "" : newLast);
        data.put("parameterJson", nextCursor.toJSONString());
        data.put("isRemoveCache", lastId == null || lastId.isEmpty() ? 1 : 0);
        data.put("infoList", video ? new JSONArray() : newsOut(page));
        data.put("videoList", video ? VideoEndpoints.videosOut(page) : new JSONArray());
        data.put("banner", firstPage ? Store.out(banners(rq.areaId(), "1", channelId)) : new JSONArray());
        if (firstPage && ALL_NEWS_CHANNEL.equals(channelId)) {
            data.put("flashNews", flashNewsOf(rq));
        }
        return data;
    }

    private static int indexOf(List<JSONObject> rows, String idField, String id) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getString(idField).equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private List<JSONObject> banners(String areaId, String bannerType, String channelId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject banner : db.forArea("banners", areaId)) {
            String type = banner.getString("_bannerType");
            String channel = banner.getString("_infoTypeId");
            if ((type == null || type.equals(bannerType))
                    && (channel == null || channelId == null || channel.equals(channelId))) {
                out.add(banner);
            }
        }
        return out;
    }

    /** List&lt;NewBanner&gt; by bannerType ("1" home, "2" life) and channel. */
    private Object banners(Request rq) {
        return Store.out(banners(rq.areaId(), rq.str("bannerType", "1"), rq.str("infoTypeId", null)));
    }

    private List<JSONObject> flashRows(Request rq) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : news(rq, null)) {
            if (row.getBooleanValue("_flash")) {
                list.add(row);
            }
        }
        return list;
    }

    /** FlashNews: the first page of flash news split by age (under one day, two days, older). */
    private JSONObject flashNewsOf(Request rq) {
        JSONObject config = db.find("areaConfigs", "areaId", db.topArea(rq.areaId()));
        JSONArray oneDay = new JSONArray();
        JSONArray twoDays = new JSONArray();
        JSONArray older = new JSONArray();
        long now = System.currentTimeMillis();
        for (JSONObject row : Store.page(flashRows(rq), "infoCentreId", "")) {
            long age = now - Store.parseTime(row.getString("infoStartTime"));
            (age < 86_400_000L ? oneDay : age < 2 * 86_400_000L ? twoDays : older).add(newsOut(row));
        }
        JSONObject flash = new JSONObject(true);
        flash.put("isFlashNews", config == null ? "0" : config.getString("isFlashNews"));
        flash.put("newsInOneDay", oneDay);
        flash.put("newsInTwoDays", twoDays);
        flash.put("newsMoreThanTwoDays", older);
        return flash;
    }

    private Object flashNews(Request rq) {
        return flashNewsOf(rq);
    }

    /** List&lt;InfoListBean&gt;: the flash news after infoCentreId. */
    private Object moreFlashNews(Request rq) {
        return newsOut(Store.page(flashRows(rq), "infoCentreId", rq.str("infoCentreId", "")));
    }

    private JSONObject newsRow(Request rq) {
        return db.need("news", "infoCentreId", rq.need("infoCentreId", "No news item given"), "This news item does not exist");
    }

    /** InfoDetail, with the caller's praise and collection marks and the photos of a photo set. */
    private Object detail(Request rq) {
        JSONObject row = newsRow(rq);
        String memberId = rq.memberId();
        JSONObject out = newsOut(row);
        JSONArray praisedBy = praisedBy(row);
        out.put("praiseCount", praisedBy.size());
        out.put("isPraise", memberId != null && praisedBy.contains(memberId) ? "1" : "0");
        out.put("isMark", memberId != null && mark(memberId, row.getString("infoCentreId")) != null ? "1" : "0");
        out.put("comments", String.valueOf(db.where("comments", "infoCentreId", row.getString("infoCentreId")).size()));
        JSONArray images = new JSONArray();
        JSONArray photos = row.getJSONArray("_images");
        for (int i = 0; photos != null && i < photos.size(); i++) {
            JSONObject photo = photos.getJSONObject(i);
            JSONObject image = new JSONObject(true);
            image.put("imgInfoId", row.getString("infoCentreId") + "-" + (i + 1));
            image.put("infoCentreId", row.getString("infoCentreId"));
            image.put("imgUrl", photo.getString("imgUrl"));
            image.put("text", photo.getString("text"));
            image.put("orderCode", String.valueOf(i + 1));
            images.add(image);
        }
        out.put("imgList", images);
        return out;
    }

    private static JSONArray praisedBy(JSONObject row) {
        JSONArray praisedBy = row.getJSONArray("_praisedBy");
        if (praisedBy == null) {
            praisedBy = new JSONArray();
            row.put("_praisedBy", praisedBy);
        }
        return praisedBy;
    }

    private Object addHits(Request rq) {
        JSONObject row = newsRow(rq);
        row.put("hits", row.getIntValue("hits") + 1);
        return "";
    }

    /** One praise per member and article; the answer is the new praise count. */
    private Object praise(Request rq) {
        JSONObject member = rq.needMember();
        JSONObject row = newsRow(rq);
        JSONArray praisedBy = praisedBy(row);
        if (praisedBy.contains(member.getString("memberId"))) {
            throw new Refusal("You have already praised this article");
        }
        praisedBy.add(member.getString("memberId"));
        return String.valueOf(praisedBy.size());
    }

    /** Counts a share of an article; a member earns the sharing task's points. */
    private Object transmit(Request rq) {
        JSONObject row = newsRow(rq);
        row.put("_shares", row.getIntValue("_shares") + 1);
        JSONObject member = rq.member();
        if (member != null) {
            MineEndpoints.award(db, member, "2", "Shared an article");
        }
        return String.valueOf(row.getIntValue("_shares"));
    }

    // ---- collections ----

    private JSONObject mark(String memberId, String busId) {
        for (JSONObject mark : db.where("marks", "memberId", memberId)) {
            if (mark.getString("membermarkBusId").equals(busId)) {
                return mark;
            }
        }
        return null;
    }

    private Object addMark(Request rq) {
        JSONObject member = rq.needMember();
        String busId = rq.need("membermarkBusId", "Nothing to collect");
        if (mark(member.getString("memberId"), busId) != null) {
            throw new Refusal("This is already in your collection");
        }
        String type = rq.str("membermarkInfoType", "1");
        JSONObject news = db.find("news", "infoCentreId", busId);
        JSONObject mark = new JSONObject(true);
        mark.put("membermarkId", db.nextId("marks", "membermarkId"));
        mark.put("memberId", member.getString("memberId"));
        mark.put("membermarkBusId", busId);
        mark.put("membermarkInfoType", type);
        mark.put("membermarkTitle", rq.str("membermarkTitle", news == null ? "" : news.getString("infoTitle")));
        mark.put("detailUrl", news != null ? articleUrl(busId) : "");
        mark.put("datetime", Store.now());
        db.addFirst("marks", mark);
        return mark.getString("membermarkId");
    }

    private Object removeMark(Request rq) {
        JSONObject member = rq.needMember();
        JSONObject mark = mark(member.getString("memberId"), rq.need("membermarkBusId", "Nothing to remove"));
        if (mark == null) {
            throw new Refusal("This is not in your collection");
        }
        db.table("marks").remove(mark);
        return "";
    }

    /** List&lt;Collect&gt;: the caller's collection, newest first. */
    private Object marks(Request rq) {
        JSONObject member = rq.needMember();
        return Store.out(db.where("marks", "memberId", member.getString("memberId")));
    }

    // ---- search ----

    /**
     * List&lt;InfomationBean&gt; whose title contains the keyword, after the item infoCentreId:
     * type 0 news, 1 life services, 2 merchants' travel offers.
     */
    private Object search(Request rq, int type) {
        String keyword = rq.str("infoTitle", "").trim();
        if (keyword.isEmpty()) {
            throw new Refusal("Please enter a keyword");
        }
        String lower = keyword.toLowerCase();
        List<JSONObject> hits = new ArrayList<>();
        if (type == 0) {
            for (JSONObject row : news(rq, null)) {
                if (row.getString("infoTitle").toLowerCase().contains(lower)) {
                    JSONObject bean = newsOut(row);
                    bean.put("hits", String.valueOf(row.getIntValue("hits")));
                    bean.remove("keywords");
                    hits.add(bean);
                }
            }
        } else if (type == 1) {
            for (JSONObject row : db.forArea("services", rq.areaId())) {
                if (row.getString("title").toLowerCase().contains(lower) && !"0".equals(row.getString("isPut"))) {
                    hits.add(searchBean(row.getString("id"), row.getString("title"), row.getString("subContent"),
                            row.getString("titleImgUrl"), LifeEndpoints.serviceOut(row).getString("detailsUrl"), row.getString("startTime")));
                }
            }
        } else {
            for (JSONObject row : db.forArea("travels", rq.areaId())) {
                if (row.getString("travelTitle").toLowerCase().contains(lower)) {
                    hits.add(searchBean(row.getString("travelId"), row.getString("travelTitle"), row.getString("subContent"),
                            row.getString("travelImg"), LifeEndpoints.travelOut(row).getString("travelURL"), null));
                }
            }
        }
        for (JSONObject bean : hits) {
            JSONArray words = new JSONArray();
            words.add(keyword);
            bean.put("words", words);
        }
        return Store.page(hits, "infoCentreId", rq.str("infoCentreId", ""));
    }

    private static JSONObject searchBean(String id, String title, String sub, String image, String url, String time) {
        JSONObject bean = new JSONObject(true);
        bean.put("infoCentreId", id);
        bean.put("infoTitle", title);
        bean.put("subContent", sub);
        bean.put("infoImage", image);
        bean.put("fistValidImage", image);
        bean.put("infoContent", url);
        bean.put("isPromotion", "1");
        bean.put("hasImg", "0");
        bean.put("infoStartTime", time);
        return bean;
    }

    // ---- sharing and reports ----

    /** {title, content, url, img} for a source: news, lifeshare (a dynamic) or shake. */
    private Object shareInfo(Request rq) {
        String source = rq.str("source", "news");
        String id = rq.str("id", "");
        JSONObject info = new JSONObject(true);
        if ("lifeshare".equals(source)) {
            JSONObject sns = db.need("dynamics", "lifeshareId", id, "This dynamic does not exist");
            info.put("title", sns.getString("memberName") + " shared");
            info.put("content", sns.getString("lifeshareContent"));
            info.put("url", "{server}/mobile/webservicepage_getLifesharePage.do?lifeshareId=" + id);
            JSONArray imgs = sns.getJSONArray("imgs");
            info.put("img", imgs != null && !imgs.isEmpty() ? imgs.getJSONObject(0).getString("lifeshareimgBigImg") : sns.getString("memberSmallImg"));
        } else if ("shake".equals(source)) {
            JSONObject share = db.single("shareContent");
            info.put("title", share.getString("shakeTitle"));
            info.put("content", share.getString("shakeContent"));
            info.put("url", "{server}/mobile/webservicepage_getSharePage.do");
            info.put("img", share.getString("shareImgUrl"));
        } else {
            JSONObject row = db.need("news", "infoCentreId", id, "This news item does not exist");
            info.put("title", row.getString("infoTitle"));
            info.put("content", row.getString("subContent"));
            info.put("url", articleUrl(id));
            info.put("img", row.getString("infoImage"));
        }
        return info;
    }

    /** informType "1" news comment, "2" a dynamic, "3" a dynamic's comment, "7" an article. */
    private Object report(Request rq) {
        String reason = rq.need("informReason", "Please choose a reason");
        JSONObject report = new JSONObject(true);
        report.put("informId", db.nextId("reports", "informId"));
        report.put("informType", rq.str("informType", ""));
        report.put("informReason", reason);
        report.put("informTagId", rq.str("informTagId", ""));
        report.put("informExplain", rq.str("informExplain", ""));
        report.put("memberId", rq.memberId());
        report.put("inputTime", Store.now());
        db.addFirst("reports", report);
        return "Thank you, your report has been received";
    }

    // ---- news comments (written from the comment page) ----

    /** Adds the caller's comment on an article, or a reply to commentFatherId. */
    private Object addComment(Request rq) {
        JSONObject member = rq.needMember();
        JSONObject news = newsRow(rq);
        String content = rq.need("commentContent", "Please write a comment").trim();
        JSONObject comment = new JSONObject(true);
        comment.put("commentId", db.nextId("comments", "commentId"));
        comment.put("infoCentreId", news.getString("infoCentreId"));
        comment.put("infoTitle", news.getString("infoTitle"));
        comment.put("infoContent", articleUrl(news.getString("infoCentreId")));
        comment.put("memberId", member.getString("memberId"));
        comment.put("memberName", member.getString("memberPetName"));
        comment.put("commentContent", content);
        comment.put("commentSmallImage", member.getString("memberSmallImg"));
        comment.put("commentImage", member.getString("memberBigImg"));
        comment.put("inputTime", Store.now());
        comment.put("haveReply", "0");
        comment.put("type", "1");
        String fatherId = rq.str("commentFatherId", null);
        if (fatherId != null) {
            JSONObject father = db.need("comments", "commentId", fatherId, "The comment you reply to does not exist");
            father.put("haveReply", "1");
            comment.put("_fatherMemberId", father.getString("memberId"));
            comment.put("type", "2");
        }
        db.addFirst("comments", comment);
        return Store.out(comment);
    }

    /** List&lt;InfoComment&gt;: the caller's comments after commentId. */
    private Object myComments(Request rq) {
        JSONObject member = rq.needMember();
        return Store.out(Store.page(db.where("comments", "memberId", member.getString("memberId")),
                "commentId", rq.str("commentId", "")));
    }

    /** List&lt;InfoComment&gt;: replies to the caller's comments after commentId. */
    private Object myReplies(Request rq) {
        JSONObject member = rq.needMember();
        return Store.out(Store.page(db.where("comments", "_fatherMemberId", member.getString("memberId")),
                "commentId", rq.str("commentId", "")));
    }

    private Object deleteComment(Request rq) {
        JSONObject member = rq.needMember();
        JSONObject comment = db.need("comments", "commentId", rq.need("commentId", "No comment given"), "This comment does not exist");
        if (!member.getString("memberId").equals(comment.getString("memberId"))) {
            throw new Refusal("You can only delete your own comments");
        }
        db.table("comments").remove(comment);
        return "";
    }
}
