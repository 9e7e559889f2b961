/*
 * Part of the news server's stand-in for local runs and tests: member records and the shapes the
 * app parses them in (User, PersonalInfo and the short forms of friend lists).
 */
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.UUID;

/**
 * A member row holds the PersonalInfo fields plus memberAccountNum, zone, mobilePhone,
 * memberEmail, regType, otherUserId and the server's own "_password".
 */
final class Members {
    private static final String[] PROFILE = {"memberId", "memberName", "memberPetName", "memberSex",
            "memberSmallImg", "memberBigImg", "memberBackground", "lifeshareBackground", "easemobAccount",
            "mobilePhone", "birthday", "bloodType", "constellation", "shengxiao", "height", "income",
            "hometown", "location", "region", "nationality", "affectiveState", "occupation",
            "occupationItem", "introduction", "signature"};
    private static final String[] BRIEF = {"memberId", "memberName", "memberPetName", "memberSex",
            "memberSmallImg", "memberBigImg", "easemobAccount", "mobilePhone", "location", "signature"};

    private Members() {
    }

    static JSONObject byPhone(Store db, String zone, String phone) {
        for (JSONObject m : db.table("members")) {
            if (phone != null && phone.equals(m.getString("mobilePhone"))
                    && (zone == null || zone.isEmpty() || zone.equals(m.getString("zone")))) {
                return m;
            }
        }
        return null;
    }

    /** By account name, phone number or e-mail address. */
    static JSONObject byAccount(Store db, String account) {
        for (JSONObject m : db.table("members")) {
            if (account != null && (account.equals(m.getString("memberAccountNum"))
                    || account.equals(m.getString("mobilePhone")) || account.equals(m.getString("memberEmail")))) {
                return m;
            }
        }
        return null;
    }

    static JSONObject byEasemob(Store db, String account) {
        return db.find("members", "easemobAccount", account);
    }

    /**
     * A new member with its chat account, which is its member id (the app reads a chat account,
     * lowercased, as a member id); the caller sets the way it signs in.
     */
    static JSONObject create(Store db, String petName) {
        JSONObject m = new JSONObject(true);
        String id = db.nextId("members", "memberId");
        m.put("memberId", id);
        m.put("memberAccountNum", "user" + id);
        m.put("memberName", "user" + id);
        m.put("memberPetName", petName == null || petName.isEmpty() ? "User " + id : petName);
        m.put("memberSex", "1");
        m.put("memberSmallImg", "{server}/img/avatar-" + id + ".png");
        m.put("memberBigImg", "{server}/img/avatar-" + id + ".png");
        m.put("easemobAccount", id);
        m.put("easemobPassword", UUID.randomUUID().toString().substring(0, 12));
        m.put("inputTime", Store.now());
        m.put("memberImg", new JSONArray());
        m.put("interest", new JSONArray());
        m.put("memberTag", new JSONArray());
        db.table("members").add(m);
        return m;
    }

    static boolean hasPassword(JSONObject m) {
        String password = m.getString("_password");
        return password != null && !password.isEmpty();
    }

    static int age(String birthday) {
        if (birthday == null || birthday.length() < 4) {
            return 0;
        }
        try {
            int year = Integer.parseInt(birthday.substring(0, 4));
            return Math.max(0, Calendar.getInstance().get(Calendar.YEAR) - year);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** User: what the app keeps after a sign-in, with the session code. */
    static JSONObject user(JSONObject m, String sessionCode) {
        JSONObject u = new JSONObject(true);
        for (String key : new String[]{"memberId", "memberAccountNum", "mobilePhone", "memberEmail",
                "memberPetName", "memberSex", "memberSmallImg", "memberBigImg", "easemobAccount",
                "easemobPassword", "regType", "otherUserId", "lifeshareBackground"}) {
            u.put(key, m.get(key));
        }
        u.put("memberBirthday", m.getString("birthday"));
        u.put("age", String.valueOf(age(m.getString("birthday"))));
        u.put("havePassword", hasPassword(m) ? "1" : "0");
        boolean complete = m.getString("memberPetName") != null && m.getString("memberSex") != null
                && m.getString("birthday") != null;
        u.put("isComplete", complete ? "1" : "0");
        if (sessionCode != null) {
            u.put("sessionCode", sessionCode);
        }
        return u;
    }

    /** PersonalInfo: the profile page, with the pictures of the member's latest dynamics. */
    static JSONObject personal(Store db, JSONObject m) {
        JSONObject p = new JSONObject(true);
        for (String key : PROFILE) {
            if (m.containsKey(key)) {
                p.put(key, m.get(key));
            }
        }
        p.put("age", age(m.getString("birthday")));
        p.put("height", m.getIntValue("height"));
        p.put("income", m.getIntValue("income"));
        p.put("memberImg", list(m, "memberImg"));
        p.put("interest", list(m, "interest"));
        p.put("memberTag", list(m, "memberTag"));
        JSONArray pictures = new JSONArray();
        for (JSONObject sns : db.where("dynamics", "lifesharePublisher", m.getString("memberId"))) {
            JSONArray imgs = sns.getJSONArray("imgs");
            for (int i = 0; imgs != null && i < imgs.size() && pictures.size() < 4; i++) {
                JSONObject img = imgs.getJSONObject(i);
                JSONObject picture = new JSONObject(true);
                picture.put("lifeshareimgBigImg", img.getString("lifeshareimgBigImg"));
                picture.put("lifeshareimgSmallImg", img.getString("lifeshareimgSmallImg"));
                picture.put("lifeshareimgSquareImg", img.getString("lifeshareimgSquareImg"));
                pictures.add(picture);
            }
        }
        p.put("lifeshareImg", pictures);
        if (!pictures.isEmpty()) {
            p.put("lifeshareimgBigImg", pictures.getJSONObject(0).getString("lifeshareimgBigImg"));
            p.put("lifeshareimgSmallImg", pictures.getJSONObject(0).getString("lifeshareimgSmallImg"));
            p.put("lifeshareimgSquareImg", pictures.getJSONObject(0).getString("lifeshareimgSquareImg"));
        }
        return p;
    }

    /** The short form shared by SearchFriendbean, UserEntity, NotFriendBean and NearbyFriend. */
    static JSONObject brief(JSONObject m) {
        JSONObject b = new JSONObject(true);
        for (String key : BRIEF) {
            if (m.containsKey(key)) {
                b.put(key, m.get(key));
            }
        }
        return b;
    }

    static JSONArray list(JSONObject m, String key) {
        JSONArray list = m.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            m.put(key, list);
        }
        return list;
    }
}
