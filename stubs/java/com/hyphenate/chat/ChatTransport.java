// Part of the stand-in for the Hyphenate chat SDK: its link to the chat server. Instead of the
// vendor's servers, chat goes through the news stub server: form POSTs to
// <news.server system property>/mobile/<path>.do, answered with {"code":0,"msg":"ok","data":...};
// any other code is the server's error code.
package com.hyphenate.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.exceptions.HyphenateException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

class ChatTransport {
    static final String SERVER_PROPERTY = "news.server";
    static final int NETWORK_ERROR = 2;
    static final int INVALID_USER_NAME = 101;
    static final int NOT_LOGGED_IN = 201;

    /** Posts the name/value pairs to the path and returns the answer's data. */
    Object post(String path, String... namesAndValues) throws HyphenateException {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            throw new HyphenateException(NETWORK_ERROR, "no chat server: the " + SERVER_PROPERTY + " property is not set");
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                if (namesAndValues[i + 1] == null) {
                    continue;
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(namesAndValues[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
            }
            byte[] bytes = form.toString().getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(server + "/mobile/" + path + ".do").openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();
            int httpCode = connection.getResponseCode();
            if (httpCode != HttpURLConnection.HTTP_OK) {
                throw new HyphenateException(NETWORK_ERROR, "chat server answered HTTP " + httpCode + " for " + path);
            }
            JSONObject answer = JSON.parseObject(readAll(connection.getInputStream()));
            int code = answer.getIntValue("code");
            if (code != 0) {
                throw new HyphenateException(code, answer.getString("msg"));
            }
            return answer.get("data");
        } catch (IOException e) {
            throw new HyphenateException(NETWORK_ERROR, "cannot reach the chat server: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
