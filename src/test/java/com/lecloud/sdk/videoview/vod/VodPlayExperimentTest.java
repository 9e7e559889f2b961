package com.lecloud.sdk.videoview.vod;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.lecloud.sdk.config.LeCloudPlayerConfig;
import com.lecloud.sdk.videoview.VideoViewListener;
import com.braroto.cmf.CmfHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VodPlayExperimentTest {

    @Test
    public void plays() throws Exception {
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            System.out.println("SERVER " + ex.getRequestURI());
            String body;
            if (path.endsWith("gpc.do")) {
                String url = Base64.encodeToString((base + "/vod/vstream.do?vu=v1&vtype=mp4").getBytes("UTF-8"), Base64.NO_WRAP);
                body = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"video_info\":{\"video_id\":\"1\",\"video_name\":\"A\",\"pa\":\"0\",\"default_play\":\"high\",\"media\":{\"high\":{\"play_url\":{\"vtype\":\"mp4\",\"definition\":\"高清\",\"main_url\":\"" + url + "\"}}}},\"user_info\":{\"user_id\":\"u\",\"ark\":\"\"},\"player_info\":{},\"play_info\":{}}}";
            } else if (path.endsWith("vstream.do")) {
                body = "{\"width\":640,\"height\":360,\"duration\":3000}";
            } else {
                body = "{\"code\":0}";
            }
            byte[] b = body.getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream o = ex.getResponseBody()) { o.write(b); }
        });
        org.robolectric.shadows.ShadowLog.stream = System.out;
        server.start();
        System.setProperty("news.server", base);
        Activity activity = Robolectric.setupActivity(Activity.class);
        LeCloudPlayerConfig.init(activity.getApplication(), new LinkedHashMap<String, String>());
        long until = System.currentTimeMillis() + 10000;
        while (!CmfHelper.getInstance().cdeReady() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        System.out.println("cdeReady " + CmfHelper.getInstance().cdeReady());
        final List<String> events = new ArrayList<>();
        VodVideoView view = new VodVideoView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        view.setVideoViewListener(new VideoViewListener() {
            @Override
            public void onStateResult(int event, Bundle bundle) {
                events.add(event + " " + bundle);
                System.out.println("EVENT " + event + " " + bundle);
            }

            @Override
            public String onGetVideoRateList(LinkedHashMap<String, String> list) {
                return "";
            }
        });
        Bundle b = new Bundle();
        b.putString("uuid", "u");
        b.putString("vuid", "v1");
        view.setDataSource(b);
        until = System.currentTimeMillis() + 10000;
        boolean surfaced = false;
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            if (!surfaced) {
                SurfaceView sv = findSurface(view);
                if (sv != null) {
                    ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(sv).getFakeSurfaceHolder();
                    for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
                    surfaced = true;
                }
            }
            if (events.toString().contains("210 ")) break;
            Thread.sleep(20);
        }
        server.stop(0);
        assertTrue(events.toString(), events.toString().contains("210 "));
    }

    private static SurfaceView findSurface(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof SurfaceView) return (SurfaceView) g.getChildAt(i);
            if (g.getChildAt(i) instanceof ViewGroup) {
                SurfaceView s = findSurface((ViewGroup) g.getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }
}
