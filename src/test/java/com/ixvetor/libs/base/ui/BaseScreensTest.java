package com.ixvetor.libs.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An activity and a fragment on the bases run their hooks in order, and only the ones with
 * @Subscribe methods are registered on the EventBus, until they are destroyed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseScreensTest {

    static final List<String> calls = new ArrayList<>();

    public static class PlainActivity extends ToolBarActivity {
        @Override
        protected void preInit() {
            calls.add("preInit");
        }

        @Override
        protected int getLayoutId() {
            calls.add("getLayoutId");
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void handleBundle(Bundle savedInstanceState) {
            calls.add("handleBundle:" + (findViewById(android.R.id.text1) != null));
        }

        @Override
        protected void initListeners() {
            calls.add("initListeners");
        }

        @Override
        protected void initData() {
            setTitleText("Title");
            calls.add("initData");
        }
    }

    public static class SubscriberActivity extends BaseActivity {
        String received;

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Subscribe
        public void onEvent(String event) {
            received = event;
        }
    }

    public static class HookFragment extends ToolBarFragment {
        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void handleBundle(Bundle savedInstanceState) {
            calls.add("handleBundle:" + (getView().findViewById(android.R.id.text1) != null));
        }

        @Override
        protected void initView(View view) {
            calls.add("initView(View)");
        }

        @Override
        protected void initViews() {
            calls.add("initViews");
        }

        @Override
        protected void initListeners() {
            calls.add("initListeners");
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }

        @Subscribe
        public void onEvent(Integer event) {
            calls.add("event:" + event);
        }
    }

    @Test
    public void hooksRunInOrderAndSubscribersAreRegistered() {
        ActivityController<PlainActivity> plain = Robolectric.buildActivity(PlainActivity.class).setup();
        assertEquals(Arrays.asList("preInit", "getLayoutId", "handleBundle:true", "initListeners", "initData"), calls);
        assertEquals("Title", ((TextView) plain.get().findViewById(com.lib.cooby.R.id.libs_toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, plain.get().getToolbarLayout().getVisibility());
        assertFalse(EventBus.getDefault().isRegistered(plain.get()));

        ActivityController<SubscriberActivity> host = Robolectric.buildActivity(SubscriberActivity.class).setup();
        assertTrue(EventBus.getDefault().isRegistered(host.get()));
        EventBus.getDefault().post("news");
        assertEquals("news", host.get().received);

        calls.clear();
        HookFragment fragment = new HookFragment();
        host.get().addFragment(android.R.id.content, fragment);
        ShadowLooper.idleMainLooper();
        assertNotNull(fragment.getView());
        assertEquals(Arrays.asList("handleBundle:true", "initView(View)", "initViews", "initListeners", "initData"), calls);
        EventBus.getDefault().post(7);
        assertEquals("event:7", calls.get(calls.size() - 1));

        host.destroy();
        assertFalse(EventBus.getDefault().isRegistered(host.get()));
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }
}
