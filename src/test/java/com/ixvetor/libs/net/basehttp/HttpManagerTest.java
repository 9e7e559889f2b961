package com.ixvetor.libs.net.basehttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvetor.libs.bean.BaseCity;
import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.CyApplication;
import com.ixvetor.news.entities.Update;
import com.ixvetor.news.net.actionapi.DeleteLikeApi;
import com.ixvetor.news.net.actionapi.FeedBackApi;
import com.ixvetor.news.net.actionapi.GetVersionApi;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A request goes through HttpManager to a server named by the news.server setting and its answer
 * comes back to the request's callback: data on success, the server's message on a failure code,
 * the connection error when there is no server.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private static HttpServer server;
    private static volatile Map<String, String> lastForm;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mobile/", exchange -> {
            lastForm = parseForm(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            String body;
            if (path.endsWith("/baseinfo_getVersion4Android.do")) {
                body = "{\"code\":0,\"msg\":\"\",\"data\":{\"verCode\":7,\"isCompel\":\"1\"}}";
            } else if (path.endsWith("/baseinfo_addFeedBack.do")) {
                body = "{\"code\":3,\"msg\":\"Please log in first\"}";
            } else {
                body = "{\"code\":0,\"msg\":\"ok\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(CyApplication.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(CyApplication.SERVER_PROPERTY);
        server.stop(0);
    }

    @Test
    public void successDeliversTheData() {
        Result result = new Result();
        HttpManager.getInstance().postAction(new GetVersionApi(result, null));
        result.await();

        assertNull(result.error);
        assertEquals(7, ((Update) result.data).getVerCode());
        assertEquals("1", ((Update) result.data).getIsCompel());
    }

    @Test
    public void aFailureCodeReachesOnErrorWithTheServersMessage() {
        Result result = new Result();
        FeedBackApi api = new FeedBackApi(result, null);
        api.setCommentContent("hello");
        HttpManager.getInstance().postAction(api);
        result.await();

        assertNull(result.data);
        assertEquals("Please log in first", result.error.getMessage());
    }

    @Test
    public void noServerReachesOnError() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        NetConfig.baseUrl = "http://127.0.0.1:" + closedPort + "/mobile/";
        Result result = new Result();
        HttpManager.getInstance().postAction(new GetVersionApi(result, null));
        result.await();

        assertNull(result.data);
        assertTrue(result.error instanceof java.io.IOException);
    }

    @Test
    public void nullValuesAreDroppedAndTheCallerIsAdded() {
        User user = new User();
        user.setSessionCode("S-42");
        UserPrefs.saveUser(NetConfig.application, user);
        BaseCity city = new BaseCity();
        city.setAreaId("12");
        PublicPrefs.saveCity(NetConfig.application, city);

        Result result = new Result();
        DeleteLikeApi api = new DeleteLikeApi(result, null);
        api.setMemberId("m1");
        HttpManager.getInstance().postAction(api);
        result.await();

        assertNotNull(result.data);
        assertEquals("m1", lastForm.get("memberlike.memberId"));
        assertFalse(lastForm.containsKey("memberlike.likeMemberId"));
        assertEquals("S-42", lastForm.get("sessionCode"));
        assertEquals("1", lastForm.get("languageId"));
        assertEquals("12", lastForm.get("areaId"));
    }

    private static Map<String, String> parseForm(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return form;
    }

    private static class Result extends HttpCallback<Object> {
        Object data;
        Throwable error;
        boolean done;

        @Override
        public void onNext(Object o) {
            data = o;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }

        @Override
        public void onComplete() {
            done = true;
        }

        void await() {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            assertTrue("no answer", done);
        }
    }
}
