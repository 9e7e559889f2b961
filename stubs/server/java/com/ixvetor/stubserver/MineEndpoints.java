/*
 * Part of the news server's stand-in for local runs and tests: the personal centre (accounts and
 * SMS codes, sign-in by phone, account or third party, passwords, profile and its pictures,
 * uploads, points and daily sign-in, shake, messages, feedback, own articles, the writer
 * application and subscription accounts).
 */
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

final class MineEndpoints {
    private static final int MIN_PASSWORD = 6;
    /** The app encrypts third-party user ids with this placeholder key (utils/DesEncrypter). */
    private static final String OTHER_ID_KEY = "YOUR_DESEDE_KEY_24_BYTES_HERE";
    private static final String SIGN_IN_TYPE = "15";
    private static final String SHAKE_TYPE = "16";

    private final Store db;
    private final Random random = new Random();

    MineEndpoints(Store db) {
        this.db = db;
    }

    void register(Routes r) {
        r.post("sms_sendCode", this::sendCode);
        r.post("member_regPhone", this::register);
        r.post("member_loginPhone", this::loginByPhone);
        r.post("member_login", this::loginByAccount);
        r.post("member_otherLogin", this::loginByOther);
        r.post("member_forgetPwd", this::forgetPassword);
        r.post("member_updatePwd", this::changePassword);
        r.post("member_updatePwdPhone", this::resetPasswordByPhone);
        r.post("member_bindingPhone", this::bindPhone);
        r.post("member_getUnreadNumber", this::unreadNumber);
        r.post("memberexpand_getMemberexpand", this::profile);
        r.post("memberexpand_updateMemberexpand", this::updateProfile);
        r.post("memberexpand_updateMemberImg", this::updatePictures);
        r.post("memberexpand_getOccupation", rq -> Store.out(db.table("occupations")));
        r.post("memberexpand_getCountryareacode", rq -> Store.out(db.table("countries")));
        r.post("memberexpand_getInterest", rq -> Store.out(db.table("interests")));
        r.post("memberexpand_getMemberChoosableTag", this::choosableTags);
        r.post("memberexpand_setMemberChoosableTag", this::setTags);
        r.post("uploadImgs", this::uploadImages);
        r.post("upload_images", this::uploadForPage);
        r.post("integration_integrationInfo", this::points);
        r.post("integration_list", this::pointDetails);
        r.post("signin_list", rq -> signInfo(rq.needMember(), 0));
        r.post("signin_add", this::signIn);
        r.post("shakerecord_shakeInfo", this::shakeInfo);
        r.post("shakerecord_add", this::shake);
        r.post("shakerecord_shareAddCount", this::shakeShared);
        r.post("shakerecord_list", this::shakeRecords);
        r.post("member_queryMemberMsgs", this::messages);
        r.post("member_getMemberMsg", this::message);
        r.post("baseinfo_addFeedBack", this::feedback);
        r.post("custominfo_queryListCustominfo", this::customInfos);
        r.post("custominfo_add", rq -> saveCustomInfo(rq, null));
        r.post("custominfo_update", rq -> saveCustomInfo(rq, rq.need("customInfoId", "No article given")));
        r.post("custominfo_getCustominfo", rq -> customInfoOut(ownCustomInfo(rq)));
        r.post("custominfo_del", this::deleteCustomInfo);
        r.post("baseinfo_getApplyState", this::applyState);
        r.post("baseinfo_apply", this::apply);
        r.post("baseinfo_getEditDownUrl", this::editorDownloadUrl);
        r.post("tophrtt_getTopHrtt", this::topHrtt);
        r.post("tophrtt_addTopHrttInformation", this::addTopHrtt);
        r.post("tophrtt_resetTopHrttAudit", this::resetTopHrtt);
        r.post("tophrtt_getAdminUrl", this::topHrttAdminUrl);
    }

    // ---- accounts ----

    private static String phoneOf(Request rq) {
        String phone = rq.need("mobilePhone", "Please enter your phone number");
        if (!phone.matches("\\d{5,15}")) {
            throw new Refusal("Please enter a valid phone number");
        }
        return phone;
    }

    private static String zoneOf(Request rq) {
        return rq.str("zone", "86").replace("+", "");
    }

    private static String newPassword(Request rq) {
        String password = rq.need("memberPassword", "Please enter a password");
        if (password.length() < MIN_PASSWORD) {
            throw new Refusal("The password must have at least " + MIN_PASSWORD + " characters");
        }
        return password;
    }

    /** "Sends" a verification code to the phone: the code is written to the server log. */
    private Object sendCode(Request rq) {
        db.sendSmsCode(zoneOf(rq), phoneOf(rq));
        return "";
    }

    private Object signedIn(JSONObject member) {
        return Members.user(member, db.openSession(member.getString("memberId")));
    }

    private Object register(Request rq) {
        String zone = zoneOf(rq);
        String phone = phoneOf(rq);
        if (Members.byPhone(db, zone, phone) != null) {
            throw new Refusal("This phone number is already registered");
        }
        String password = newPassword(rq);
        db.useSmsCode(zone, phone, rq.str("code"));
        JSONObject member = Members.create(db, null);
        member.put("zone", zone);
        member.put("mobilePhone", phone);
        member.put("_password", password);
        member.put("regType", "0");
        return signedIn(member);
    }

    private Object loginByPhone(Request rq) {
        JSONObject member = Members.byPhone(db, zoneOf(rq), phoneOf(rq));
        if (member == null) {
            throw new Refusal("This phone number is not registered");
        }
        checkPassword(member, rq.str("memberPassword"));
        return signedIn(member);
    }

    private Object loginByAccount(Request rq) {
        JSONObject member = Members.byAccount(db, rq.need("memberAccountNum", "Please enter your account"));
        if (member == null) {
            throw new Refusal("No such account");
        }
        checkPassword(member, rq.str("memberPassword"));
        return signedIn(member);
    }

    private static void checkPassword(JSONObject member, String password) {
        if (!Members.hasPassword(member)) {
            throw new Refusal("This account has no password yet; please sign in another way");
        }
        if (password == null || !password.equals(member.getString("_password"))) {
            throw new Refusal("Wrong password");
        }
    }

    /**
     * Sign-in through a platform (regType "1" WeChat .. "5" Twitter) or one-tap ("99"). The
     * encrypted id, when sent, must decrypt to the plain one. The member is made on first use.
     */
    private Object loginByOther(Request rq) {
        String regType = rq.need("regType", "No sign-in platform given");
        String otherId = rq.str("otherUserId", "");
        if (otherId.isEmpty() && !"99".equals(regType)) {
            throw new Refusal("The platform gave no user id");
        }
        String encrypted = rq.str("encryptOtherUserId", null);
        if (encrypted != null && !otherId.equals(decryptOtherId(encrypted))) {
            throw new Refusal("The sign-in could not be verified");
        }
        JSONObject member = null;
        for (JSONObject m : db.where("members", "regType", regType)) {
            if (otherId.equals(m.getString("otherUserId"))) {
                member = m;
            }
        }
        if (member == null) {
            member = Members.create(db, rq.str("memberPetName", null));
            member.put("regType", regType);
            member.put("otherUserId", otherId);
            member.put("memberSex", rq.str("memberSex", "1"));
            String avatar = rq.str("memberSmallImg", null);
            if (avatar != null) {
                member.put("memberSmallImg", avatar);
                member.put("memberBigImg", avatar);
            }
        }
        return signedIn(member);
    }

    private static String decryptOtherId(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(OTHER_ID_KEY.getBytes(StandardCharsets.UTF_8))),
                    new IvParameterSpec("01234567".getBytes(StandardCharsets.UTF_8)));
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(encrypted.trim()));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Sets a new password and "mails" it (to the server log) when account and e-mail match. */
    private Object forgetPassword(Request rq) {
        JSONObject member = Members.byAccount(db, rq.need("memberAccountNum", "Please enter your account"));
        String email = rq.need("memberEmail", "Please enter your e-mail address");
        if (member == null || !email.equalsIgnoreCase(member.getString("memberEmail"))) {
            throw new Refusal("The account and e-mail address do not match");
        }
        String password = String.format("%08d", random.nextInt(100_000_000));
        member.put("_password", password);
        StubServer.LOG.info("Mail to " + email + ": your new password is " + password);
        return "A new password has been sent to " + email;
    }

    private Object changePassword(Request rq) {
        JSONObject member = rq.needMember();
        checkPassword(member, rq.str("oldPwd"));
        member.put("_password", newPassword(rq));
        return "";
    }

    private Object resetPasswordByPhone(Request rq) {
        String zone = zoneOf(rq);
        String phone = phoneOf(rq);
        JSONObject member = Members.byPhone(db, zone, phone);
        if (member == null) {
            throw new Refusal("This phone number is not registered");
        }
        String password = newPassword(rq);
        db.useSmsCode(zone, phone, rq.str("code"));
        member.put("_password", password);
        return "";
    }

    private Object bindPhone(Request rq) {
        JSONObject member = rq.needMember();
        String zone = zoneOf(rq);
        String phone = phoneOf(rq);
        JSONObject owner = Members.byPhone(db, zone, phone);
        if (owner != null && owner != member) {
            throw new Refusal("This phone number is already bound to another account");
        }
        String password = rq.str("memberPassword", null);
        if (password == null && !Members.hasPassword(member)) {
            throw new Refusal("Please enter a password");
        }
        if (password != null) {
            password = newPassword(rq);
        }
        db.useSmsCode(zone, phone, rq.str("code"));
        member.put("zone", zone);
        member.put("mobilePhone", phone);
        if (password != null) {
            member.put("_password", password);
        }
        return Members.user(member, rq.sessionCode());
    }

    private Object unreadNumber(Request rq) {
        JSONObject member = rq.needMember();
        String id = member.getString("memberId");
        int messages = 0;
        for (JSONObject message : messagesOf(id)) {
            messages += readBy(message).contains(id) ? 0 : 1;
        }
        int comments = SocialEndpoints.unreadComments(db, id).size();
        int replies = db.where("comments", "_fatherMemberId", id).size();
        JSONObject data = new JSONObject(true);
        data.put("msgUnreadNumber", messages);
        data.put("episodeUnreadNumber", comments);
        data.put("infoUnreadNumber", replies);
        data.put("unreadNumber", messages + comments + replies);
        return data;
    }

    // ---- profile ----

    /** PersonalInfo of memberId or easemobAccount, else of the caller. */
    private Object profile(Request rq) {
        String memberId = rq.str("memberId", null);
        String easemob = rq.str("easemobAccount", null);
        JSONObject member = memberId != null ? db.find("members", "memberId", memberId)
                : easemob != null ? Members.byEasemob(db, easemob) : rq.needMember();
        if (member == null) {
            throw new Refusal("This member does not exist");
        }
        return Members.personal(db, member);
    }

    private static final String[] EDITABLE = {"affectiveState", "birthday", "bloodType", "constellation",
            "hometown", "introduction", "location", "memberPetName", "memberSex", "nationality",
            "occupation", "occupationItem", "shengxiao", "signature", "region"};

    private Object updateProfile(Request rq) {
        JSONObject member = rq.needMember();
        // Everything is checked before anything is stored, so a refused edit changes nothing.
        String petName = rq.str("memberPetName") != null ? rq.str("memberPetName").trim() : member.getString("memberPetName");
        if (petName == null || petName.isEmpty()) {
            throw new Refusal("Please enter a nickname");
        }
        for (String key : new String[]{"height", "income"}) {
            if (rq.str(key, null) != null && rq.num(key, -1) < 0) {
                throw new Refusal("Please enter a number for " + key);
            }
        }
        for (String key : EDITABLE) {
            String value = rq.str(key);
            if (value != null) {
                member.put(key, value.trim());
            }
        }
        for (String key : new String[]{"height", "income"}) {
            if (rq.str(key, null) != null) {
                member.put(key, rq.num(key, -1));
            }
        }
        if (rq.params().containsKey("memberInterestList") || rq.params().containsKey("interest")) {
            List<String> interests = rq.list("memberInterestList");
            member.put("interest", new JSONArray(new ArrayList<>(interests.isEmpty() ? rq.list("interest") : interests)));
        }
        if (rq.params().containsKey("memberTagList") || rq.params().containsKey("memberTag")) {
            List<String> tags = rq.list("memberTagList");
            member.put("memberTag", new JSONArray(new ArrayList<>(tags.isEmpty() ? rq.list("memberTag") : tags)));
        }
        if (countPoints(member, "11") == 0) {
            addPoints(member, "11", task("11").getIntValue("grade"), "Profile completed");
        }
        return Members.user(member, rq.sessionCode());
    }

    /**
     * Keeps the pictures whose ids come in memberImgIdArr, adds the uploaded ones in order and
     * takes the first as avatar; a background upload becomes the profile background. The answer
     * is the avatar URL.
     */
    private Object updatePictures(Request rq) {
        JSONObject member = rq.needMember();
        List<String> keep = rq.list("memberImgIdArr");
        JSONArray pictures = new JSONArray();
        for (Object o : Members.list(member, "memberImg")) {
            JSONObject picture = (JSONObject) o;
            if (keep.contains(picture.getString("memberImgId"))) {
                pictures.add(picture);
            }
        }
        int next = 1;
        for (Object o : Members.list(member, "memberImg")) {
            next = Math.max(next, Integer.parseInt(((JSONObject) o).getString("memberImgId").replaceAll("\\D", "0")) + 1);
        }
        String background = null;
        for (Request.Upload upload : rq.uploads()) {
            String url = db.saveFile(upload);
            if (upload.field.startsWith("backgroundFileModel")) {
                background = url;
            } else {
                JSONObject picture = new JSONObject(true);
                picture.put("memberImgId", String.valueOf(next++));
                picture.put("memberBigImg", url);
                picture.put("memberSmallImg", url);
                pictures.add(picture);
            }
        }
        member.put("memberImg", pictures);
        if (!pictures.isEmpty()) {
            member.put("memberSmallImg", pictures.getJSONObject(0).getString("memberSmallImg"));
            member.put("memberBigImg", pictures.getJSONObject(0).getString("memberBigImg"));
        }
        if (background != null) {
            member.put("memberBackground", background);
            member.put("lifeshareBackground", background);
        }
        return member.getString("memberSmallImg");
    }

    /** The offered tags, then the caller's own choosable ones. */
    private Object choosableTags(Request rq) {
        JSONObject data = new JSONObject(true);
        JSONArray tags = new JSONArray();
        for (JSONObject tag : db.table("tags")) {
            tags.add(tag.getString("memberTag"));
        }
        JSONObject member = rq.member();
        for (Object own : member == null ? new JSONArray() : Members.list(member, "memberChoosableTag")) {
            if (!tags.contains(own)) {
                tags.add(own);
            }
        }
        data.put("memberChoosableTagList", tags);
        return data;
    }

    /** The member's own choosable tags: those offered and not chosen, the member's own among them. */
    private Object setTags(Request rq) {
        JSONObject member = rq.needMember();
        member.put("memberChoosableTag", new JSONArray(new ArrayList<>(rq.list("memberChoosableTagList"))));
        return "";
    }

    // ---- uploads ----

    /** ArrayList&lt;String&gt;: the URLs of the uploaded files, in the order sent. */
    private Object uploadImages(Request rq) {
        if (rq.uploads().isEmpty()) {
            throw new Refusal("No file was uploaded");
        }
        List<String> urls = new ArrayList<>();
        for (Request.Upload upload : rq.uploads()) {
            urls.add(db.saveFile(upload));
        }
        return urls;
    }

    /** The upload target web pages hand to the app: the URLs joined by commas. */
    private Object uploadForPage(Request rq) {
        @SuppressWarnings("unchecked")
        List<String> urls = (List<String>) uploadImages(rq);
        return String.join(",", urls);
    }

    // ---- points and sign-in ----

    private JSONObject task(String typeId) {
        JSONObject task = db.find("pointTasks", "integrationTypeId", typeId);
        return task == null ? new JSONObject() : task;
    }

    private List<JSONObject> pointsOf(JSONObject member) {
        return db.where("points", "memberId", member.getString("memberId"));
    }

    private int countPoints(JSONObject member, String typeId) {
        int n = 0;
        for (JSONObject p : pointsOf(member)) {
            n += typeId.equals(p.getString("integrationTypeId")) ? 1 : 0;
        }
        return n;
    }

    private int countToday(JSONObject member, String typeId) {
        String today = Store.day(System.currentTimeMillis());
        int n = 0;
        for (JSONObject p : pointsOf(member)) {
            n += typeId.equals(p.getString("integrationTypeId")) && p.getString("inputTime").startsWith(today) ? 1 : 0;
        }
        return n;
    }

    private int balance(JSONObject member) {
        int sum = 0;
        for (JSONObject p : pointsOf(member)) {
            sum += p.getIntValue("grade");
        }
        return sum;
    }

    private void addPoints(JSONObject member, String typeId, int grade, String explain) {
        addPoints(db, member, typeId, grade, explain);
    }

    private static void addPoints(Store db, JSONObject member, String typeId, int grade, String explain) {
        JSONObject p = new JSONObject(true);
        p.put("integrationId", db.nextId("points", "integrationId"));
        p.put("memberId", member.getString("memberId"));
        p.put("integrationTypeId", typeId);
        p.put("grade", String.valueOf(grade));
        p.put("integrationExplain", explain);
        p.put("inputTime", Store.now());
        db.addFirst("points", p);
    }

    /** Gives the points of a task (pointTasks) unless its times a day are used up. */
    static void award(Store db, JSONObject member, String typeId, String explain) {
        JSONObject task = db.find("pointTasks", "integrationTypeId", typeId);
        if (task == null) {
            return;
        }
        String today = Store.day(System.currentTimeMillis());
        int done = 0;
        for (JSONObject p : db.where("points", "memberId", member.getString("memberId"))) {
            done += typeId.equals(p.getString("integrationTypeId")) && p.getString("inputTime").startsWith(today) ? 1 : 0;
        }
        int limit = Integer.parseInt(task.getString("integrationTypeCount"));
        if (done < limit) {
            addPoints(db, member, typeId, task.getIntValue("grade"), explain);
        }
    }

    /** MinePoint: the balance, all points earned and today's progress on each task. */
    private Object points(Request rq) {
        JSONObject member = rq.needMember();
        int total = 0;
        for (JSONObject p : pointsOf(member)) {
            total += Math.max(0, p.getIntValue("grade"));
        }
        JSONArray tasks = new JSONArray();
        for (JSONObject task : db.table("pointTasks")) {
            JSONObject t = Store.out(task);
            t.put("completeCount", String.valueOf(countToday(member, task.getString("integrationTypeId"))));
            tasks.add(t);
        }
        JSONObject data = new JSONObject(true);
        data.put("restIntegration", balance(member));
        data.put("totalIntegration", total);
        data.put("integrationTastList", tasks);
        return data;
    }

    private Object pointDetails(Request rq) {
        JSONObject member = rq.needMember();
        return Store.out(Store.page(pointsOf(member), "integrationId", rq.str("integertionId", "")));
    }

    /** SignInfo: the days signed per month, today's state and the points a sign-in gives. */
    private JSONObject signInfo(JSONObject member, int earned) {
        JSONArray days = Members.list(member, "_signDays");
        Map<String, JSONArray> byMonth = new TreeMap<>();
        for (Object day : days) {
            String d = String.valueOf(day);
            byMonth.computeIfAbsent(d.substring(0, 4) + d.substring(5, 7), k -> new JSONArray())
                    .add(Integer.parseInt(d.substring(8, 10)));
        }
        JSONArray records = new JSONArray();
        for (Map.Entry<String, JSONArray> e : byMonth.entrySet()) {
            JSONObject record = new JSONObject(true);
            record.put("year_month", e.getKey());
            record.put("sign_day", e.getValue());
            records.add(record);
        }
        String today = Store.day(System.currentTimeMillis());
        JSONObject info = new JSONObject(true);
        info.put("today", Store.now());
        info.put("signInToday", days.contains(today));
        info.put("signInCount", String.valueOf(streak(days)));
        info.put("signInGrade", String.valueOf(earned > 0 ? earned : task(SIGN_IN_TYPE).getIntValue("grade")));
        info.put("content", task(SIGN_IN_TYPE).getString("_rules"));
        info.put("signInList", records);
        return info;
    }

    /** Days signed in a row up to today (or yesterday). */
    private static int streak(JSONArray days) {
        Calendar day = Calendar.getInstance();
        if (!days.contains(Store.day(day.getTimeInMillis()))) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        int n = 0;
        while (days.contains(Store.day(day.getTimeInMillis()))) {
            n++;
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }

    /** The daily sign-in: points once a day; a second sign-in the same day is refused. */
    private Object signIn(Request rq) {
        JSONObject member = rq.needMember();
        JSONArray days = Members.list(member, "_signDays");
        String today = Store.day(System.currentTimeMillis());
        if (days.contains(today)) {
            throw new Refusal("You have already signed in today");
        }
        days.add(today);
        int grade = task(SIGN_IN_TYPE).getIntValue("grade");
        addPoints(member, SIGN_IN_TYPE, grade, "Daily sign-in");
        return signInfo(member, grade);
    }

    // ---- shake ----

    /** Today's free shakes used and whether the shake page was shared, kept on the member. */
    private static JSONObject shakeDay(JSONObject member) {
        String today = Store.day(System.currentTimeMillis());
        JSONObject day = member.getJSONObject("_shakeDay");
        if (day == null || !today.equals(day.getString("day"))) {
            day = new JSONObject(true);
            day.put("day", today);
            day.put("used", 0);
            day.put("shared", false);
            member.put("_shakeDay", day);
        }
        return day;
    }

    private int freeShakes(JSONObject member) {
        JSONObject day = shakeDay(member);
        int free = db.single("shake").getIntValue("freePerDay") + (day.getBooleanValue("shared") ? 1 : 0);
        return Math.max(0, free - day.getIntValue("used"));
    }

    private Object shakeInfo(Request rq) {
        JSONObject member = rq.needMember();
        JSONObject data = new JSONObject(true);
        data.put("consume", db.single("shake").getIntValue("consume"));
        data.put("isShare", shakeDay(member).getBooleanValue("shared"));
        data.put("freeShakeCount", freeShakes(member));
        return data;
    }

    /**
     * A shake finds a random article and may win a few points; it is free a few times a day,
     * then costs points, and a shake with too few points is refused.
     */
    private Object shake(Request rq) {
        JSONObject member = rq.needMember();
        int consume = db.single("shake").getIntValue("consume");
        boolean free = freeShakes(member) > 0;
        if (!free && balance(member) < consume) {
            throw new Refusal("You do not have enough points to shake");
        }
        List<JSONObject> news = db.forArea("news", rq.areaId());
        if (news.isEmpty()) {
            throw new Refusal("Nothing to find here yet");
        }
        JSONObject found = news.get(random.nextInt(news.size()));
        int gain = random.nextInt(db.single("shake").getIntValue("maxGain") + 1);
        if (free) {
            JSONObject day = shakeDay(member);
            day.put("used", day.getIntValue("used") + 1);
        } else {
            addPoints(member, SHAKE_TYPE, -consume, "Shake");
        }
        if (gain > 0) {
            addPoints(member, SHAKE_TYPE, gain, "Shake prize");
        }
        JSONObject record = new JSONObject(true);
        record.put("shakerecordId", db.nextId("shakeRecords", "shakerecordId"));
        record.put("memberId", member.getString("memberId"));
        record.put("useGrade", String.valueOf(free ? 0 : consume));
        record.put("gainGrade", String.valueOf(gain));
        record.put("inputTime", Store.now());
        record.put("_infoCentreId", found.getString("infoCentreId"));
        db.addFirst("shakeRecords", record);

        JSONObject info = new JSONObject(true);
        for (String key : new String[]{"infoCentreId", "infoTitle", "infoImage", "infoStartTime", "quoteFrom", "subContent"}) {
            info.put(key, found.get(key));
        }
        info.put("hits", String.valueOf(found.getIntValue("hits")));
        info.put("shareUrl", HomeEndpoints.articleUrl(found.getString("infoCentreId")));
        JSONObject data = new JSONObject(true);
        data.put("isShakeSuccess", true);
        data.put("isShare", shakeDay(member).getBooleanValue("shared"));
        data.put("freeShakeCount", freeShakes(member));
        data.put("informationcentre", info);
        data.put("shakerecord", Store.out(record));
        return data;
    }

    /** Sharing the shake page gives one more free shake, once a day. */
    private Object shakeShared(Request rq) {
        JSONObject member = rq.needMember();
        JSONObject day = shakeDay(member);
        JSONObject data = new JSONObject(true);
        if (day.getBooleanValue("shared")) {
            data.put("msg", "You have already got today's extra shake");
        } else {
            day.put("shared", true);
            data.put("msg", "You got one more free shake");
        }
        data.put("freeShakeCount", freeShakes(member));
        return data;
    }

    private Object shakeRecords(Request rq) {
        JSONObject member = rq.needMember();
        return Store.out(Store.page(db.where("shakeRecords", "memberId", member.getString("memberId")),
                "shakerecordId", rq.str("shakerecordId", "")));
    }

    // ---- messages and feedback ----

    private List<JSONObject> messagesOf(String memberId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject message : db.table("messages")) {
            String to = message.getString("_memberId");
            if (to == null || to.equals(memberId)) {
                list.add(message);
            }
        }
        return list;
    }

    private static JSONArray readBy(JSONObject message) {
        JSONArray readBy = message.getJSONArray("_readBy");
        if (readBy == null) {
            readBy = new JSONArray();
            message.put("_readBy", readBy);
        }
        return readBy;
    }

    private JSONObject messageOut(JSONObject message, String memberId, boolean full) {
        JSONObject out = new JSONObject(true);
        for (String key : new String[]{"mmId", "mmTitle", "mmType", "mmTypeName", "inputTime"}) {
            out.put(key, message.get(key));
        }
        out.put("isRead", readBy(message).contains(memberId) ? "1" : "0");
        if (full) {
            out.put("memberId", memberId);
            out.put("mmCode", message.getString("mmCode"));
            out.put("mmContent", message.getString("mmContent"));
            out.put("mmCupplementContent", message.getString("mmCupplementContent"));
        }
        return out;
    }

    /** List&lt;MineInfo&gt;: the caller's messages after mmId. */
    private Object messages(Request rq) {
        String id = rq.needMember().getString("memberId");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject message : Store.page(messagesOf(id), "mmId", rq.str("mmId", ""))) {
            out.add(messageOut(message, id, false));
        }
        return out;
    }

    /** MineInfoMess: one message, which is read from then on. */
    private Object message(Request rq) {
        String id = rq.needMember().getString("memberId");
        String mmId = rq.need("mmId", "No message given");
        for (JSONObject message : messagesOf(id)) {
            if (mmId.equals(message.getString("mmId"))) {
                JSONObject out = messageOut(message, id, true);
                if (!readBy(message).contains(id)) {
                    readBy(message).add(id);
                }
                return out;
            }
        }
        throw new Refusal("This message does not exist");
    }

    private Object feedback(Request rq) {
        String content = rq.need("commentContent", "Please write your feedback");
        JSONObject feedback = new JSONObject(true);
        feedback.put("feedbackId", db.nextId("feedback", "feedbackId"));
        feedback.put("memberId", rq.memberId());
        feedback.put("commentContent", content.trim());
        feedback.put("inputTime", Store.now());
        db.addFirst("feedback", feedback);
        return "Thank you for your feedback";
    }

    // ---- own articles ----

    private Object customInfos(Request rq) {
        String id = rq.needMember().getString("memberId");
        JSONArray list = new JSONArray();
        for (JSONObject info : db.where("customInfos", "_memberId", id)) {
            list.add(customInfoOut(info));
        }
        return list;
    }

    private JSONObject customInfoOut(JSONObject info) {
        JSONObject out = Store.out(info);
        out.put("infoContentUrl", "{server}/mobile/webservicepage_getCustomInfoPage.do?customInfoId=" + info.getString("customInfoId"));
        return out;
    }

    private JSONObject ownCustomInfo(Request rq) {
        String id = rq.needMember().getString("memberId");
        JSONObject info = db.need("customInfos", "customInfoId", rq.need("customInfoId", "No article given"), "This article does not exist");
        if (!id.equals(info.getString("_memberId"))) {
            throw new Refusal("This article is not yours");
        }
        return info;
    }

    /** Saves (state "0") or submits (state "1") an article with its paragraphs. */
    private Object saveCustomInfo(Request rq, String customInfoId) {
        JSONObject member = rq.needMember();
        String title = rq.need("infoTitle", "Please enter a title");
        JSONObject info = customInfoId == null ? null : ownCustomInfo(rq);
        if (info == null) {
            info = new JSONObject(true);
            info.put("customInfoId", db.nextId("customInfos", "customInfoId"));
            info.put("_memberId", member.getString("memberId"));
            db.addFirst("customInfos", info);
        }
        JSONArray items = new JSONArray();
        StringBuilder text = new StringBuilder();
        int order = 1;
        for (Map<String, String> row : rq.indexed("customInfoItemList")) {
            JSONObject item = new JSONObject(true);
            item.put("customInfoItemId", info.getString("customInfoId") + "-" + order);
            item.put("orderCode", String.valueOf(order++));
            item.put("text", row.getOrDefault("text", ""));
            item.put("imgUrl", row.getOrDefault("imgUrl", ""));
            items.add(item);
            text.append(row.getOrDefault("text", "")).append(' ');
        }
        info.put("infoTitle", title.trim());
        info.put("infoImage", rq.str("infoImage", ""));
        info.put("customInfoState", rq.str("customInfoState", "0"));
        info.put("inputTime", Store.now());
        info.put("customInfoItemList", items);
        String sub = text.toString().trim();
        info.put("subContent", sub.length() > 60 ? sub.substring(0, 60) : sub);
        JSONObject data = new JSONObject(true);
        data.put("customInfoId", info.getString("customInfoId"));
        return data;
    }

    private Object deleteCustomInfo(Request rq) {
        db.table("customInfos").remove(ownCustomInfo(rq));
        return "";
    }

    /**
     * The writer application: "0" none, "1" under review, "2" approved. The editors approve a
     * pending application by the time the state is asked for again.
     */
    private Object applyState(Request rq) {
        JSONObject member = rq.needMember();
        String state = member.getString("_writerState");
        if ("1".equals(state)) {
            member.put("_writerState", "2");
        }
        JSONObject data = new JSONObject(true);
        data.put("state", state == null ? "0" : state);
        data.put("isDown", "1");
        return data;
    }

    private Object apply(Request rq) {
        JSONObject member = rq.needMember();
        if (member.getString("_writerState") != null) {
            throw new Refusal("You have already applied");
        }
        member.put("_writerState", "1");
        JSONObject data = new JSONObject(true);
        data.put("state", "1");
        return data;
    }

    private Object editorDownloadUrl(Request rq) {
        JSONObject data = new JSONObject(true);
        data.put("url", db.single("version").getString("editorUrl"));
        return data;
    }

    // ---- subscription accounts ----

    private JSONObject topHrttOf(JSONObject member) {
        return db.find("topHrtts", "_memberId", member.getString("memberId"));
    }

    /**
     * ApplyTopTenInfo of the caller: auditStatus "3" none, "1" under review, "2" approved, "0"
     * refused with refuseExplain. A pending application is reviewed when next asked for: it is
     * refused when another account already has the name.
     */
    private Object topHrtt(Request rq) {
        JSONObject member = rq.needMember();
        JSONObject info = topHrttOf(member);
        if (info == null) {
            JSONObject none = new JSONObject(true);
            none.put("auditStatus", "3");
            return none;
        }
        if ("1".equals(info.getString("auditStatus"))) {
            boolean taken = false;
            for (JSONObject other : db.table("topHrtts")) {
                taken |= other != info && "2".equals(other.getString("auditStatus"))
                        && other.getString("subscribeName").equalsIgnoreCase(info.getString("subscribeName"));
            }
            info.put("auditStatus", taken ? "0" : "2");
            info.put("refuseExplain", taken ? "An account with this name already exists" : "");
        }
        return Store.out(info);
    }

    private static final String[] TOP_HRTT_FIELDS = {"auditType", "infoName", "subscribeName", "infoAddress",
            "subscribeIntroduce", "idName", "idNumber", "idPhoto", "businessLicense", "location",
            "telphoneNumber", "headPortrait", "email", "note"};

    private Object addTopHrtt(Request rq) {
        JSONObject member = rq.needMember();
        rq.need("subscribeName", "Please enter the account name");
        rq.need("idName", "Please enter the applicant's name");
        rq.need("idNumber", "Please enter the ID number");
        JSONObject info = topHrttOf(member);
        if (info != null && !"0".equals(info.getString("auditStatus"))) {
            throw new Refusal("You already have an application");
        }
        if (info == null) {
            info = new JSONObject(true);
            info.put("topHrttId", db.nextId("topHrtts", "topHrttId"));
            info.put("_memberId", member.getString("memberId"));
            db.addFirst("topHrtts", info);
        }
        for (String key : TOP_HRTT_FIELDS) {
            info.put(key, rq.str(key, ""));
        }
        info.put("topHrttAuidtImg", new JSONArray(new ArrayList<>(rq.list("topHrttAuidtImg"))));
        info.put("mobilePhone", member.getString("mobilePhone"));
        info.put("auditStatus", "1");
        info.put("refuseExplain", "");
        return "Your application has been submitted";
    }

    /** Gives up the caller's application. */
    private Object resetTopHrtt(Request rq) {
        JSONObject member = rq.needMember();
        JSONObject info = topHrttOf(member);
        if (info == null) {
            throw new Refusal("You have no application");
        }
        db.table("topHrtts").remove(info);
        return "";
    }

    private Object topHrttAdminUrl(Request rq) {
        JSONObject info = topHrttOf(rq.needMember());
        if (info == null || !"2".equals(info.getString("auditStatus"))) {
            throw new Refusal("Your account is not approved yet");
        }
        JSONObject data = new JSONObject(true);
        data.put("tophrttAdminUrl", "{server}/mobile/webservicepage_getTopHrttAdminPage.do?topHrttId=" + info.getString("topHrttId"));
        return data;
    }
}
