// Stands in for SMSSDK (not served by any registry). There is no SMS service here: a code is asked
// of the news server (system property news.server), which issues it and logs it, and which checks
// it itself when the account is registered; so submitting a code is reported done. Outcomes reach
// the registered EventHandlers on the main thread.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SMSSDK {
    private static final String TAG = "SMSSDK";

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();

    public static void registerEventHandler(EventHandler handler) {
        HANDLERS.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        HANDLERS.remove(handler);
    }

    /** Asks the news server to send a code to the phone number in that country zone. */
    public static void getVerificationCode(final String zone, final String phone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String reply = post("/mobile/sms_sendCode.do", zone, phone);
                    deliver(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, reply);
                } catch (Exception e) {
                    Log.e(TAG, "code request failed", e);
                    deliver(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, e);
                }
            }
        }, "SMSSDK").start();
    }

    /** The server checks the code at registration, so here it is reported done. */
    public static void submitVerificationCode(String zone, String phone, String code) {
        deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, code);
    }

    private static String post(String path, String zone, String phone) throws IOException {
        String server = System.getProperty("news.server");
        if (server == null || server.isEmpty()) {
            throw new IOException("system property news.server is not set");
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        Request request = new Request.Builder()
                .url(server + path)
                .post(new FormBody.Builder()
                        .add("zone", zone == null ? "" : zone)
                        .add("mobilePhone", phone == null ? "" : phone)
                        .build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("server answered " + response.code());
            }
            String reply = response.body().string();
            // The server answers {"code":0,...}; another code is a refusal with its reason in msg.
            JSONObject answer = JSON.parseObject(reply);
            if (answer != null && answer.containsKey("code") && answer.getIntValue("code") != 0) {
                throw new IOException(answer.getString("msg"));
            }
            return reply;
        }
    }

    private static void deliver(final int event, final int result, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : HANDLERS) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
