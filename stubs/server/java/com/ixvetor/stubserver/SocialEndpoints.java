/*
 * Part of the news server's stand-in for local runs and tests: the social tab (dynamics with
 * pictures, comments and praises, hiding a publisher, places, nearby people, likes, friends,
 * phone-book matches and the invitation text).
 */
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

final class SocialEndpoints {
    private final Store db;
    private final Random random = new Random();

    SocialEndpoints(Store db) {
        this.db = db;
    }

    void register(Routes r) {
        r.post("lifeshare_queryall", rq -> dynamics(rq, false));
        r.post("lifeshare_queryMineall", rq -> dynamics(rq, true));
        r.post("lifeshare_queryOneLife", rq -> snsOut(dynamic(rq), rq));
        r.post("lifeshare_add", this::addDynamic);
        r.post("lifeshare_addUrl", this::addLinkDynamic);
        r.post("lifeshare_del", this::deleteDynamic);
        r.post("lifeshare_praise", rq -> praise(rq, true));
        r.post("lifeshare_cancelPraise", rq -> praise(rq, false));
        r.post("lifeshare_shield", this::shield);
        r.post("lifeshare_commentLifeshare", this::comment);
        r.post("lifeshare_reviewComments", this::reply);
        r.post("lifeshare_delComment", this::deleteComment);
        r.post("lifeshare_queryUnreadComment", this::unreadComments);
        r.post("lifeshare_getLocation", this::places);
        r.post("lifeshare_uploadLifeshareImg4Android", this::uploadPictures);
        r.post("lifeshareExpand_addLike", this::addLike);
        r.post("lifeshareExpand_delLike", this::deleteLike);
        r.post("lifeshareExpand_getLike", this::likes);
        r.post("lifeshareExpand_queryFriend", this::searchFriends);
        r.post("lifeshareExpand_queryAllFriend", this::friends);
        r.post("lifeshareExpand_queryAddressList", this::addressBook);
        r.post("lifeshareExpand_getShareContent", rq -> Store.out(db.single("shareContent")));
        r.post("lifeshareExpand_getMemberInfoList", this::membersByChatAccount);
        r.post("lifeshareExpand_getChanceEncounterList", this::nearbyPeople);
    }

    // ---- dynamics ----

    private JSONObject dynamic(Request rq) {
        String id = rq.str("lifeshareId", rq.str("lscommentLifeshareId", null));
        return db.need("dynamics", "lifeshareId", id, "This dynamic does not exist");
    }

    private static JSONArray array(JSONObject row, String key) {
        JSONArray list = row.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            row.put(key, list);
        }
        return list;
    }

    /** BaseSns with the publisher's current profile, the caller's praise and the distance. */
    private JSONObject snsOut(JSONObject sns, Request rq) {
        JSONObject out = Store.out(sns);
        JSONObject publisher = db.find("members", "memberId", sns.getString("lifesharePublisher"));
        if (publisher != null) {
            for (String key : new String[]{"memberName", "memberSex", "memberSmallImg", "memberBigImg",
                    "memberBackground", "easemobAccount", "memberAccountNum"}) {
                out.put(key, key.equals("memberName") ? publisher.getString("memberPetName") : publisher.get(key));
            }
            out.put("age", String.valueOf(Members.age(publisher.getString("birthday"))));
            JSONArray tags = new JSONArray();
            for (Object tag : Members.list(publisher, "memberTag")) {
                JSONObject t = new JSONObject(true);
                t.put("memberTag", String.valueOf(tag));
                tags.add(t);
            }
            out.put("memberTags", tags);
        }
        JSONArray praises = array(sns, "praises");
        JSONArray comments = array(sns, "comments");
        out.put("praisesCount", praises.size());
        out.put("commentsCount", comments.size());
        String me = rq.memberId();
        boolean praised = false;
        for (Object p : praises) {
            praised |= ((JSONObject) p).getString("praiseMemberId").equals(me);
        }
        out.put("praise", praised);
        double lat = rq.dbl("lifeshareLatitude", Double.NaN);
        double lng = rq.dbl("lifeshareLongitude", Double.NaN);
        if (!Double.isNaN(lat) && !Double.isNaN(lng) && sns.containsKey("_lat")) {
            out.put("distanceStr", distanceText(Store.km(lat, lng, sns.getDoubleValue("_lat"), sns.getDoubleValue("_lng"))));
        }
        return out;
    }

    static String distanceText(double km) {
        return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }

    /**
     * List&lt;BaseSns&gt; after lifeshareId: everybody's (without the publishers the caller hid), or
     * one member's ("mine": memberId, else the caller).
     */
    private Object dynamics(Request rq, boolean mine) {
        JSONObject caller = rq.member();
        List<JSONObject> list = new ArrayList<>();
        if (mine) {
            String target = rq.str("memberId", caller == null ? null : caller.getString("memberId"));
            if (target == null) {
                throw new Refusal(Refusal.LOGIN_NEEDED, "Please log in first");
            }
            list.addAll(db.where("dynamics", "lifesharePublisher", target));
        } else {
            JSONArray hidden = caller == null ? new JSONArray() : Members.list(caller, "_shielded");
            for (JSONObject sns : db.table("dynamics")) {
                if (!hidden.contains(sns.getString("lifesharePublisher"))) {
                    list.add(sns);
                }
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject sns : Store.page(list, "lifeshareId", rq.str("lifeshareId", ""))) {
            out.add(snsOut(sns, rq));
        }
        return out;
    }

    private JSONObject newDynamic(JSONObject member, Request rq, String content) {
        JSONObject sns = new JSONObject(true);
        sns.put("lifeshareId", db.nextId("dynamics", "lifeshareId"));
        sns.put("lifesharePublisher", member.getString("memberId"));
        sns.put("lifeshareContent", content);
        sns.put("lifeshareDate", Store.now());
        sns.put("lifeshareIsUrl", "0");
        double lat = rq.dbl("lifeshareLatitude", Double.NaN);
        double lng = rq.dbl("lifeshareLongitude", Double.NaN);
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
            sns.put("_lat", lat);
            sns.put("_lng", lng);
        }
        sns.put("imgs", new JSONArray());
        sns.put("comments", new JSONArray());
        sns.put("praises", new JSONArray());
        return sns;
    }

    /** Posts the caller's text with pictures already uploaded (bigAccnames or imageUrls). */
    private Object addDynamic(Request rq) {
        JSONObject member = rq.needMember();
        String content = rq.str("lifeshareContent", "");
        List<String> urls = rq.list("bigAccnames");
        if (urls.isEmpty()) {
            urls = rq.list("imageUrls");
        }
        if (content.trim().isEmpty() && urls.isEmpty()) {
            throw new Refusal("Please write something or add a picture");
        }
        if (urls.size() > 9) {
            throw new Refusal("At most 9 pictures");
        }
        JSONObject sns = newDynamic(member, rq, content.trim());
        sns.put("place", rq.str("place", ""));
        int n = 1;
        for (String url : urls) {
            JSONObject img = new JSONObject(true);
            img.put("lifeshareimgId", sns.getString("lifeshareId") + "-" + n++);
            img.put("lifeshareimgBigImg", url);
            img.put("lifeshareimgSmallImg", url);
            img.put("lifeshareimgSquareImg", url);
            array(sns, "imgs").add(img);
        }
        db.addFirst("dynamics", sns);
        return sns.getString("lifeshareId");
    }

    /** Shares a link (an article) to the caller's dynamics. */
    private Object addLinkDynamic(Request rq) {
        JSONObject member = rq.needMember();
        JSONObject sns = newDynamic(member, rq, rq.str("lifeshareContent", "").trim());
        sns.put("lifeshareIsUrl", "1");
        sns.put("lifeshareFromUrl", rq.need("lifeshareFromUrl", "Nothing to share"));
        sns.put("lifeshareUrlTitle", rq.str("lifeshareUrlTitle", ""));
        sns.put("lifeshareUrlImg", rq.str("lifeshareUrlImg", ""));
        sns.put("place", rq.str("placve", rq.str("place", "")));
        db.addFirst("dynamics", sns);
        return sns.getString("lifeshareId");
    }

    private Object deleteDynamic(Request rq) {
        JSONObject member = rq.needMember();
        JSONObject sns = dynamic(rq);
        if (!member.getString("memberId").equals(sns.getString("lifesharePublisher"))) {
            throw new Refusal("You can only delete your own dynamics");
        }
        db.table("dynamics").remove(sns);
        return "";
    }

    /** List&lt;BaseSnsPraises&gt; after praising (on) or taking the praise back (off). */
    private Object praise(Request rq, boolean on) {
        JSONObject member = rq.needMember();
        JSONObject sns = dynamic(rq);
        JSONArray praises = array(sns, "praises");
        JSONObject mine = null;
        for (Object p : praises) {
            if (((JSONObject) p).getString("praiseMemberId").equals(member.getString("memberId"))) {
                mine = (JSONObject) p;
            }
        }
        if (on && mine != null) {
            throw new Refusal("You have already praised this");
        }
        if (!on && mine == null) {
            throw new Refusal("You have not praised this");
        }
        if (on) {
            JSONObject p = new JSONObject(true);
            p.put("praiseId", sns.getString("lifeshareId") + "-" + member.getString("memberId"));
            p.put("praiseMemberId", member.getString("memberId"));
            p.put("memberName", member.getString("memberPetName"));
            p.put("memberSmallImg", member.getString("memberSmallImg"));
            p.put("memberBigImg", member.getString("memberBigImg"));
            praises.add(p);
        } else {
            praises.remove(mine);
        }
        return Store.out(toList(praises));
    }

    private static List<JSONObject> toList(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : array) {
            list.add((JSONObject) o);
        }
        return list;
    }

    /** Hides memberId2's dynamics from the caller's feed. */
    private Object shield(Request rq) {
        JSONObject member = rq.needMember();
        String other = rq.need("memberId2", "Nobody to hide");
        if (other.equals(member.getString("memberId"))) {
            throw new Refusal("You cannot hide yourself");
        }
        db.need("members", "memberId", other, "This member does not exist");
        JSONArray hidden = Members.list(member, "_shielded");
        if (!hidden.contains(other)) {
            hidden.add(other);
        }
        return "";
    }

    private JSONObject newComment(JSONObject member, JSONObject sns, String content) {
        if (content == null || content.trim().isEmpty()) {
            throw new Refusal("Please write a comment");
        }
        JSONObject c = new JSONObject(true);
        String now = Store.now();
        c.put("lscommentId", nextCommentId());
        c.put("lscommentLifeshareId", sns.getString("lifeshareId"));
        c.put("lscommentMemberId", member.getString("memberId"));
        c.put("lscommentContent", content.trim());
        c.put("lscommentDate", now);
        c.put("lscommentDateFormat", now.substring(5, 16));
        c.put("memberName1", member.getString("memberPetName"));
        c.put("memberSmallImg1", member.getString("memberSmallImg"));
        c.put("memberBigImg1", member.getString("memberBigImg"));
        c.put("lifeshareBackground1", member.getString("lifeshareBackground"));
        c.put("_to", sns.getString("lifesharePublisher"));
        return c;
    }

    /** One more than the largest comment id of every dynamic. */
    private String nextCommentId() {
        long max = 0;
        for (JSONObject sns : db.table("dynamics")) {
            for (Object o : array(sns, "comments")) {
                max = Math.max(max, Long.parseLong(((JSONObject) o).getString("lscommentId")));
            }
        }
        return String.valueOf(max + 1);
    }

    /** List&lt;BaseSnsComments&gt; of the dynamic after the caller's comment. */
    private Object comment(Request rq) {
        JSONObject member = rq.needMember();
        JSONObject sns = dynamic(rq);
        array(sns, "comments").add(newComment(member, sns, rq.str("lscommentContent")));
        return Store.out(toList(array(sns, "comments")));
    }

    /** A reply to the comment lscommentId (by lscommentFatherMemberId). */
    private Object reply(Request rq) {
        JSONObject member = rq.needMember();
        JSONObject sns = dynamic(rq);
        JSONObject father = findComment(sns, rq.need("lscommentId", "No comment to reply to"));
        JSONObject c = newComment(member, sns, rq.str("lscommentContent"));
        JSONObject to = db.find("members", "memberId", father.getString("lscommentMemberId"));
        c.put("lscommentFatherId", father.getString("lscommentId"));
        c.put("lscommentFatherMemberId", father.getString("lscommentMemberId"));
        c.put("memberName2", to == null ? father.getString("memberName1") : to.getString("memberPetName"));
        c.put("memberSmallImg2", to == null ? father.getString("memberSmallImg1") : to.getString("memberSmallImg"));
        c.put("lifeshareBackground2", to == null ? "" : to.getString("lifeshareBackground"));
        c.put("_to", father.getString("lscommentMemberId"));
        array(sns, "comments").add(c);
        return Store.out(toList(array(sns, "comments")));
    }

    private static JSONObject findComment(JSONObject sns, String id) {
        for (Object o : array(sns, "comments")) {
            if (((JSONObject) o).getString("lscommentId").equals(id)) {
                return (JSONObject) o;
            }
        }
        throw new Refusal("This comment does not exist");
    }

    /** The comment's writer or the dynamic's publisher may delete it. */
    private Object deleteComment(Request rq) {
        JSONObject member = rq.needMember();
        JSONObject sns = dynamic(rq);
        JSONObject c = findComment(sns, rq.need("lscommentId", "No comment given"));
        String me = member.getString("memberId");
        if (!me.equals(c.getString("lscommentMemberId")) && !me.equals(sns.getString("lifesharePublisher"))) {
            throw new Refusal("You cannot delete this comment");
        }
        array(sns, "comments").remove(c);
        return Store.out(toList(array(sns, "comments")));
    }

    /** Comments and replies addressed to the member that they have not fetched yet. */
    static List<JSONObject> unreadComments(Store db, String memberId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject sns : db.table("dynamics")) {
            for (Object o : array(sns, "comments")) {
                JSONObject c = (JSONObject) o;
                if (memberId.equals(c.getString("_to")) && !memberId.equals(c.getString("lscommentMemberId"))
                        && !c.getBooleanValue("_seen")) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    private Object unreadComments(Request rq) {
        JSONObject member = rq.needMember();
        List<JSONObject> list = unreadComments(db, member.getString("memberId"));
        List<JSONObject> out = Store.out(list);
        for (JSONObject c : list) {
            c.put("_seen", true);
        }
        return out;
    }

    /** List&lt;LocationBean&gt;: places near the position, nearest first. */
    private Object places(Request rq) {
        double lat = rq.dbl("latitude", Double.NaN);
        double lng = rq.dbl("longitude", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            throw new Refusal("Your position is not known");
        }
        List<JSONObject> places = new ArrayList<>(db.table("places"));
        places.sort(Comparator.comparingDouble(p -> Store.km(lat, lng, p.getDoubleValue("_lat"), p.getDoubleValue("_lng"))));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject place : places) {
            JSONObject p = Store.out(place);
            p.put("address", place.getString("address") + " (" + distanceText(Store.km(lat, lng,
                    place.getDoubleValue("_lat"), place.getDoubleValue("_lng"))) + ")");
            p.put("select", false);
            out.add(p);
        }
        return out;
    }

    /** UploadResult: the URLs of the pictures for a dynamic. */
    private Object uploadPictures(Request rq) {
        rq.needMember();
        if (rq.uploads().isEmpty()) {
            throw new Refusal("No picture was uploaded");
        }
        JSONArray urls = new JSONArray();
        for (Request.Upload upload : rq.uploads()) {
            urls.add(db.saveFile(upload));
        }
        JSONObject data = new JSONObject(true);
        data.put("bigAccnames", urls);
        return data;
    }

    // ---- likes ----

    private JSONObject like(String memberId, String likeId) {
        for (JSONObject like : db.where("likes", "memberId", memberId)) {
            if (like.getString("likeMemberId").equals(likeId)) {
                return like;
            }
        }
        return null;
    }

    private Object addLike(Request rq) {
        JSONObject member = rq.needMember();
        String other = rq.need("memberlike.likeMemberId", "Nobody to like");
        db.need("members", "memberId", other, "This member does not exist");
        if (other.equals(member.getString("memberId"))) {
            throw new Refusal("You cannot like yourself");
        }
        if (like(member.getString("memberId"), other) != null) {
            throw new Refusal("You already like this member");
        }
        JSONObject like = new JSONObject(true);
        like.put("memberId", member.getString("memberId"));
        like.put("likeMemberId", other);
        like.put("inputTime", Store.now());
        db.addFirst("likes", like);
        return "";
    }

    private Object deleteLike(Request rq) {
        JSONObject member = rq.needMember();
        JSONObject like = like(member.getString("memberId"), rq.need("memberlike.likeMemberId", "Nobody to unlike"));
        if (like == null) {
            throw new Refusal("You do not like this member");
        }
        db.table("likes").remove(like);
        return "";
    }

    /** Like: whom the caller likes and who likes the caller. */
    private Object likes(Request rq) {
        String me = rq.needMember().getString("memberId");
        JSONArray like = new JSONArray();
        JSONArray likeMe = new JSONArray();
        for (JSONObject row : db.table("likes")) {
            if (me.equals(row.getString("memberId"))) {
                addPersonal(like, row.getString("likeMemberId"));
            } else if (me.equals(row.getString("likeMemberId"))) {
                addPersonal(likeMe, row.getString("memberId"));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("like", like);
        data.put("likeMe", likeMe);
        return data;
    }

    private void addPersonal(JSONArray to, String memberId) {
        JSONObject m = db.find("members", "memberId", memberId);
        if (m != null) {
            to.add(Members.personal(db, m));
        }
    }

    // ---- friends ----

    /** The member's friends: their chat contacts (ChatEndpoints keeps them by chat account). */
    private List<String> friendIds(String memberId) {
        JSONObject member = db.find("members", "memberId", memberId);
        List<String> ids = new ArrayList<>();
        String account = member == null ? null : member.getString("easemobAccount");
        for (JSONObject row : db.table("chatContacts")) {
            if (account != null && account.equalsIgnoreCase(row.getString("user"))) {
                JSONObject friend = Members.byEasemob(db, row.getString("contact"));
                if (friend != null && !ids.contains(friend.getString("memberId"))) {
                    ids.add(friend.getString("memberId"));
                }
            }
        }
        return ids;
    }

    /** List&lt;SearchFriendbean&gt;: members whose phone number starts with the one given. */
    private Object searchFriends(Request rq) {
        String phone = rq.need("mobilePhone", "Please enter a phone number");
        String me = rq.memberId();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : db.table("members")) {
            String own = m.getString("mobilePhone");
            if (own != null && own.startsWith(phone) && !m.getString("memberId").equals(me)) {
                out.add(Members.brief(m));
            }
        }
        return out;
    }

    /** List&lt;UserEntity&gt;: the caller's friends. */
    private Object friends(Request rq) {
        String me = rq.needMember().getString("memberId");
        List<JSONObject> out = new ArrayList<>();
        for (String id : friendIds(me)) {
            JSONObject m = db.find("members", "memberId", id);
            if (m != null) {
                JSONObject entity = Members.brief(m);
                entity.put("memberName", m.getString("memberPetName"));
                JSONArray tags = new JSONArray();
                for (Object tag : Members.list(m, "memberTag")) {
                    tags.add(new JSONObject(true).fluentPut("memberTag", String.valueOf(tag)));
                }
                entity.put("memberTags", tags);
                out.add(entity);
            }
        }
        return out;
    }

    /** AddressFriendsBean: of the phone numbers sent, those not registered and members not yet friends. */
    private Object addressBook(Request rq) {
        String me = rq.needMember().getString("memberId");
        List<String> friends = friendIds(me);
        JSONArray noReg = new JSONArray();
        JSONArray notFriend = new JSONArray();
        for (String phone : rq.list("mobilePhones")) {
            String digits = phone.replaceAll("[^0-9]", "");
            JSONObject m = Members.byPhone(db, null, digits);
            if (m == null) {
                noReg.add(phone);
            } else if (!m.getString("memberId").equals(me) && !friends.contains(m.getString("memberId"))) {
                JSONObject b = Members.brief(m);
                b.put("memberName", m.getString("memberPetName"));
                notFriend.add(b);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("noReg", noReg);
        data.put("notFriend", notFriend);
        return data;
    }

    // ---- people ----

    private JSONObject nearbyOut(JSONObject m, String me, double lat, double lng) {
        JSONObject n = Members.brief(m);
        for (String key : new String[]{"birthday", "bloodType", "constellation", "hometown", "introduction",
                "nationality", "occupationItem", "shengxiao", "affectiveState", "locationTime"}) {
            n.put(key, m.get(key));
        }
        n.put("age", Members.age(m.getString("birthday")));
        n.put("locationTimeStr", agoText(m.getString("locationTime")));
        n.put("height", m.getIntValue("height"));
        n.put("haveLike", me != null && like(me, m.getString("memberId")) != null ? 1 : 0);
        n.put("isComplete", m.getString("birthday") != null ? "1" : "0");
        JSONArray tags = new JSONArray();
        for (Object tag : Members.list(m, "memberTag")) {
            tags.add(new JSONObject(true).fluentPut("memberTag", String.valueOf(tag)));
        }
        n.put("memberTags", tags);
        if (!Double.isNaN(lat) && !Double.isNaN(lng) && m.containsKey("_lat")) {
            double km = Store.km(lat, lng, m.getDoubleValue("_lat"), m.getDoubleValue("_lng"));
            n.put("distance", (int) Math.round(km * 1000));
            n.put("distanceStr", distanceText(km));
        }
        return n;
    }

    /** How long ago a time written by Store.time was, as the nearby list shows it. */
    static String agoText(String time) {
        if (time == null) {
            return "";
        }
        try {
            long minutes = Math.max(0, (System.currentTimeMillis()
                    - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime()) / 60000);
            if (minutes < 1) {
                return "Just now";
            }
            if (minutes < 60) {
                return minutes + " minutes ago";
            }
            return minutes < 1440 ? minutes / 60 + " hours ago" : minutes / 1440 + " days ago";
        } catch (ParseException e) {
            return "";
        }
    }

    /** List&lt;NearbyFriend&gt; of the chat accounts in memberArr. */
    private Object membersByChatAccount(Request rq) {
        List<JSONObject> out = new ArrayList<>();
        for (String account : rq.list("memberArr")) {
            JSONObject m = Members.byEasemob(db, account);
            if (m != null) {
                out.add(nearbyOut(m, rq.memberId(), Double.NaN, Double.NaN));
            }
        }
        return out;
    }

    /**
     * List&lt;NearbyFriend&gt;: other members with a known position that match the filters, nearest
     * first and paged after memberId; parameter.random shuffles one page of them.
     */
    private Object nearbyPeople(Request rq) {
        double lat = rq.dbl("latitude", Double.NaN);
        double lng = rq.dbl("longitude", Double.NaN);
        String me = rq.memberId();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : db.table("members")) {
            if (m.getString("memberId").equals(me) || !m.containsKey("_lat") || !matches(m, rq)) {
                continue;
            }
            found.add(nearbyOut(m, me, lat, lng));
        }
        found.sort(Comparator.comparingInt(n -> n.containsKey("distance") ? n.getIntValue("distance") : Integer.MAX_VALUE));
        if ("1".equals(rq.str("parameter.random"))) {
            Collections.shuffle(found, random);
            return found.subList(0, Math.min(Store.PAGE, found.size()));
        }
        return Store.page(found, "memberId", rq.str("memberId", ""));
    }

    private static boolean matches(JSONObject m, Request rq) {
        for (String key : new String[]{"constellation", "memberSex", "location", "nationality", "affectiveState"}) {
            String want = rq.str(key, null);
            if (want != null && !want.equals(m.getString(key))) {
                return false;
            }
        }
        int age = Members.age(m.getString("birthday"));
        if (!within(age, rq, "ageL", "ageH") || !within(m.getIntValue("income"), rq, "incomeL", "incomeH")
                || !within(m.getIntValue("height"), rq, "heightL", "heightH")) {
            return false;
        }
        List<String> tags = rq.list("parameter.tag");
        for (String tag : tags) {
            if (!Members.list(m, "memberTag").contains(tag)) {
                return false;
            }
        }
        return true;
    }

    private static boolean within(int value, Request rq, String low, String high) {
        int l = rq.num("parameter." + low, Integer.MIN_VALUE);
        int h = rq.num("parameter." + high, Integer.MAX_VALUE);
        return value >= l && value <= h;
    }
}
