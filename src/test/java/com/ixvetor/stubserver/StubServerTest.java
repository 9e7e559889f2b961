package com.ixvetor.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The news server's stand-in, driven through HTTP as the app drives it. */
public class StubServerTest {
    private StubServer server;
    private final List<String> log = new ArrayList<>();
    private final Handler capture = new Handler() {
        @Override
        public void publish(LogRecord record) {
            log.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void start() throws Exception {
        StubServer.LOG.addHandler(capture);
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
        StubServer.LOG.removeHandler(capture);
    }

    private JSONObject post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(form[i]).append('=')
                    .append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/mobile/" + path + ".do").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return JSON.parseObject(bytes.toString("UTF-8"));
        }
    }

    private String loggedCode(String phone) {
        Pattern p = Pattern.compile("SMS to \\+86 " + phone + ": verification code (\\d{6})");
        String code = null;
        for (String line : log) {
            Matcher m = p.matcher(line);
            if (m.find()) {
                code = m.group(1);
            }
        }
        assertNotNull("no SMS code logged for " + phone, code);
        return code;
    }

    @Test
    public void registersWithTheLoggedCodeThenLogsInAndRefusesAWrongPassword() throws Exception {
        assertEquals(0, post("sms_sendCode", "zone", "86", "mobilePhone", "13911112222").getIntValue("code"));
        JSONObject registered = post("member_regPhone", "zone", "86", "mobilePhone", "13911112222",
                "memberPassword", "river123", "code", loggedCode("13911112222"));
        assertEquals(0, registered.getIntValue("code"));
        String memberId = registered.getJSONObject("data").getString("memberId");

        JSONObject login = post("member_loginPhone", "zone", "86", "mobilePhone", "13911112222", "memberPassword", "river123");
        assertEquals(0, login.getIntValue("code"));
        assertEquals(memberId, login.getJSONObject("data").getString("memberId"));
        String session = login.getJSONObject("data").getString("sessionCode");
        assertNotEquals("", session);
        // the session identifies the caller: the daily sign-in works once
        assertEquals(0, post("signin_add", "sessionCode", session).getIntValue("code"));
        JSONObject again = post("signin_add", "sessionCode", session);
        assertEquals(1, again.getIntValue("code"));
        assertEquals("You have already signed in today", again.getString("msg"));

        JSONObject wrong = post("member_loginPhone", "zone", "86", "mobilePhone", "13911112222", "memberPassword", "river124");
        assertEquals(1, wrong.getIntValue("code"));
        assertEquals("Wrong password", wrong.getString("msg"));

        // a used code does not register the number twice
        JSONObject twice = post("member_regPhone", "zone", "86", "mobilePhone", "13911112222",
                "memberPassword", "river123", "code", loggedCode("13911112222"));
        assertEquals("This phone number is already registered", twice.getString("msg"));
    }

    @Test
    public void pagesTheNewsByTheLastIdInTheCursor() throws Exception {
        List<String> seen = new ArrayList<>();
        String cursor = "";
        for (int page = 0; page < 4; page++) {
            JSONObject data = post("information_queryInfoPage", "areaId", "1", "infoTypeId", "infoTypeClass3",
                    "parameterJson", cursor).getJSONObject("data");
            JSONArray items = data.getJSONArray("infoList");
            for (int i = 0; i < items.size(); i++) {
                String id = items.getJSONObject(i).getString("infoCentreId");
                assertTrue("repeated " + id, !seen.contains(id));
                seen.add(id);
            }
            assertEquals(page == 0 ? 1 : 0, data.getIntValue("isRemoveCache"));
            cursor = data.getString("parameterJson");
            if (!items.isEmpty()) {
                assertEquals(seen.get(seen.size() - 1), JSON.parseObject(cursor).getString("lastId"));
            }
        }
        assertEquals(25, seen.size());

        // a refresh starts again at the top but keeps how far the list has been read
        JSONObject refreshed = post("information_queryInfoPage", "areaId", "1", "infoTypeId", "infoTypeClass3",
                "parameterJson", cursor, "isRefresh", "true").getJSONObject("data");
        assertEquals(seen.get(0), refreshed.getJSONArray("infoList").getJSONObject(0).getString("infoCentreId"));
        assertEquals(seen.get(24), JSON.parseObject(refreshed.getString("parameterJson")).getString("lastId"));
    }
}
