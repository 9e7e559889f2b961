package com.ixvetor.news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.home.HomeFragment;
import com.ixvetor.news.ui.home.NewsHomeFragment;
import com.ixvetor.news.ui.mine.LoginActivity;
import com.ixvetor.news.ui.mine.PersonalCenterActivity;
import com.ixvetor.news.ui.socialcontact.ScanQrcodeActivity;
import com.ixvetor.news.ui.webview.WebActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The side menu of the main screen, and the QR scanner from the feed's header. */
@RunWith(RobolectricTestRunner.class)
public class DrawerAndScanTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    private static View openDrawer(MainActivity main) {
        HomeFragment home = HomeScreens.fragment(main, HomeFragment.class);
        home.getToolbar().getMenu().performIdentifierAction(R.id.menu_personnal, 0);
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // the drawer slides in frame by frame
        HomeScreens.idleUntil("the side menu", () -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.RIGHT);
        });
        return main.findViewById(R.id.drawerlayout_menu);
    }

    @Test
    public void guestIsOfferedToSignInFromTheSideMenu() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        View menu = openDrawer(main);
        assertEquals("Log in or register", ((TextView) menu.findViewById(R.id.tv_drawer_name)).getText().toString());
        HomeScreens.tap(menu.findViewById(R.id.ll_drawer_user));
        HomeScreens.openStarted(main, LoginActivity.class);
    }

    @Test
    public void memberSeesNameAndUnreadMessagesAndOpensThem() throws Exception {
        HomeScreens.chooseArea();
        HomeScreens.login();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        View menu = openDrawer(main);
        assertEquals("Leo", ((TextView) menu.findViewById(R.id.tv_drawer_name)).getText().toString());
        String unread = ((JSONObject) HomeScreens.ask("member_getUnreadNumber")).getString("msgUnreadNumber");
        TextView count = (TextView) menu.findViewById(R.id.tv_drawer_message_count);
        if ("0".equals(unread)) {
            assertEquals(View.GONE, count.getVisibility());
        } else {
            HomeScreens.idleUntil("the unread count", () -> unread.equals(count.getText().toString()));
        }
        HomeScreens.tap(menu.findViewById(R.id.rl_drawer_message));
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalCenterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("MyMessageFragment", opened.getStringExtra("type"));
    }

    @Test
    public void scanButtonOpensTheScannerOnceTheCameraIsAllowedAndAScannedLinkOpens() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        NewsHomeFragment feed = HomeScreens.fragment(main, NewsHomeFragment.class);
        RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.recyclerview);
        HomeScreens.idleUntil("the feed", () -> HomeScreens.texts(list, R.id.tv_title).size() >= 10);

        // the camera is asked for; the request is interrupted, so the system answers with no results
        HomeScreens.tap(feed.getView().findViewById(R.id.ic_main_scan));
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        Shadows.shadowOf(main).getNextStartedActivity(); // the system's permission dialog
        main.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        assertNull(Shadows.shadowOf(main).peekNextStartedActivity());

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeScreens.tap(feed.getView().findViewById(R.id.ic_main_scan));
        HomeScreens.idleUntil("the scanner", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        ScanQrcodeActivity scanner = HomeScreens.openStarted(main, ScanQrcodeActivity.class);

        // the camera (a device, not here) reads a code holding a link: it opens in the app's web page
        String link = HomeScreens.serverUrl() + "/mobile/webservicepage_getSymposiumPage.do";
        scanner.onScanQRCodeSuccess(link);
        assertTrue(scanner.isFinishing());
        Intent page = Shadows.shadowOf(scanner).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(link, page.getStringExtra("url"));
    }
}
