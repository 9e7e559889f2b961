package com.lecloud.skin.videoview.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.stubserver.StubServer;
import com.lecloud.sdk.config.LeCloudPlayerConfig;
import com.lecloud.sdk.videoview.VideoViewListener;
import com.lecloud.skin.R;
import com.lecloud.skin.activity.FeedBackActivity;
import com.lecloud.skin.ui.view.VideoNoticeView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The video SDK's vod path through the skinned player view, against the stub server: media data,
 * the stand-in player core, and the events the view and its listener get.
 */
@RunWith(RobolectricTestRunner.class)
public class UIVodVideoViewTest {

    private StubServer server;
    private Activity activity;
    private UIVodVideoView view;
    private final List<Integer> events = new ArrayList<>();
    private final List<Bundle> bundles = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("news.server", server.url());
        activity = Robolectric.setupActivity(Activity.class);
        LeCloudPlayerConfig.init(activity.getApplication(), new LinkedHashMap<String, String>());
        view = new UIVodVideoView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        view.setVideoViewListener(new VideoViewListener() {
            @Override
            public void onStateResult(int event, Bundle bundle) {
                events.add(event);
                bundles.add(bundle);
                if (event == 208) {
                    view.onStart();
                }
            }

            @Override
            public String onGetVideoRateList(LinkedHashMap<String, String> list) {
                return "";
            }
        });
    }

    @After
    public void tearDown() {
        view.onDestroy();
        server.stop();
        System.clearProperty("news.server");
    }

    private void play(String vuid) {
        Bundle source = new Bundle();
        source.putString("uuid", "demo-user");
        source.putString("vuid", vuid);
        view.setDataSource(source);
    }

    /**
     * Runs the main looper until the event arrives (the requests answer on other threads). The
     * device gives the video surface once the view has put one up.
     */
    private Bundle await(int event) throws InterruptedException {
        boolean surfaced = false;
        long until = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            if (!surfaced && view.getSurfaceView() != null) {
                ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view.getSurfaceView())
                        .getFakeSurfaceHolder();
                for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                    callback.surfaceCreated(holder);
                }
                surfaced = true;
            }
            int index = events.indexOf(event);
            if (index >= 0) {
                return bundles.get(index);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no event " + event + ", had " + events);
    }

    private VideoNoticeView notice() {
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof VideoNoticeView) {
                return (VideoNoticeView) view.getChildAt(i);
            }
        }
        throw new AssertionError("no notice view");
    }

    private JSONObject statsOf(String vid) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/mobile/pl_stats.do"
                + (vid == null ? "" : "?vid=" + vid)).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return JSON.parseObject(bytes.toString("UTF-8")).getJSONObject("data");
        }
    }

    /**
     * The first kept report of that kind with that parameter, waited for (the reports go out on
     * other threads).
     */
    private JSONObject keptReport(String kind, String parameter) throws Exception {
        long until = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            for (Object kept : statsOf(null).getJSONArray("stats")) {
                JSONObject stat = (JSONObject) kept;
                if (kind.equals(stat.getString("kind")) && stat.containsKey(parameter)) {
                    return stat;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + kind + " report");
    }

    @Test
    public void playsAVideoOfTheServerToItsEnd() throws Exception {
        play("v2001");

        assertEquals(600001, await(6000).getInt("status_code"));
        await(208);
        Bundle size = await(210);
        assertEquals(960, size.getInt("width"));
        assertEquals(540, size.getInt("height"));
        assertTrue(view.isPlaying());
        assertEquals(60000, view.getDuration());

        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        await(202);
        assertTrue(!view.isPlaying());
        String[] kinds = {"init", "play:play", "play:finish", "play:end"};
        JSONObject byKind = statsOf("2001").getJSONObject("byKind");
        long until = System.currentTimeMillis() + 5000;
        while (byKind.size() < kinds.length && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            byKind = statsOf("2001").getJSONObject("byKind");
        }
        for (String kind : kinds) {
            assertEquals(kind, 1, byKind.getIntValue(kind));
        }
        assertEquals(kinds.length, byKind.size());
    }

    @Test
    public void anUnknownVideoShowsTheErrorNotice() throws Exception {
        play("no-such-video");

        Bundle result = await(6000);
        assertEquals(600003, result.getInt("status_code"));
        assertEquals("0150000", result.getString("ec"));
        assertTrue(!events.contains(8001));
        VideoNoticeView notice = notice();
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(activity.getString(R.string.letv_notice_message),
                ((TextView) notice.findViewById(R.id.tv_error_message)).getText().toString());
        assertEquals(activity.getString(R.string.error_code) + "0150000-200",
                ((TextView) notice.findViewById(R.id.tv_error_code)).getText().toString());
    }

    @Test
    public void theErrorReportAndTheFeedbackOfAnUnknownVideoCarryItsPlayAndError() throws Exception {
        play("no-such-video");
        assertEquals(600003, await(6000).getInt("status_code"));

        assertEquals(view.getReportParams().getString("uuid"), keptReport("err", "err").getString("uuid"));
        notice().findViewById(R.id.btn_error_report)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent report = shadowOf(activity).getNextStartedActivity();
        FeedBackActivity feedBack = Robolectric.buildActivity(FeedBackActivity.class, report).setup().get();
        feedBack.findViewById(R.id.btn_submit).performClick();
        assertEquals("153", keptReport("feedback", "problem").getString("ec"));
    }

    @Test
    public void withoutANetworkThePlayerRefusesTheStream() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        play("v2001");

        assertEquals(600001, await(6000).getInt("status_code"));
        assertEquals(500008, await(205).getInt("status_code"));
        assertTrue(!events.contains(208));
        VideoNoticeView notice = notice();
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(activity.getString(R.string.net_error),
                ((TextView) notice.findViewById(R.id.tv_error_message)).getText().toString());
        // the refusal carries no error code, so none is shown
        assertEquals(View.GONE, notice.findViewById(R.id.tv_error_code).getVisibility());
    }
}
