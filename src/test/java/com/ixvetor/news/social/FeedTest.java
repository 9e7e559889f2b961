package com.ixvetor.news.social;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.ixvetor.news.R;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.socialcontact.FriendsDynamicFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @BeforeClass
    public static void server() throws Exception {
        SocialScreens.startServer();
    }

    @After
    public void close() {
        SocialScreens.closeAll();
    }

    @Test
    public void feedShowsTheDynamics() {
        System.out.println("T start " + System.currentTimeMillis());
        SocialScreens.allowLocation();
        SocialScreens.login(SocialScreens.LEO, "secret1");
        System.out.println("T logged in " + System.currentTimeMillis());
        MainActivity main = SocialScreens.openSocialTab();
        FriendsDynamicFragment feed = SocialScreens.fragment(main, FriendsDynamicFragment.class);
        RecyclerView list = feed.getView().findViewById(R.id.recyclerview);
        System.out.println("T feed shown " + System.currentTimeMillis());
        SocialScreens.idleUntil("the feed", () -> SocialScreens.rows(list) > 3);
        SocialScreens.layoutTall(list);
        String text = SocialScreens.texts(list);
        System.out.println("FEED:\n" + text);
        assertTrue(text, text.contains("Sunset over the river tonight."));
    }
}
