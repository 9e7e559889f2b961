package com.ixvetor.news.life;

import static com.ixvetor.news.life.LifeTestSupport.chooseRiverside;
import static com.ixvetor.news.life.LifeTestSupport.context;
import static com.ixvetor.news.life.LifeTestSupport.listTexts;
import static com.ixvetor.news.life.LifeTestSupport.login;
import static com.ixvetor.news.life.LifeTestSupport.shown;
import static com.ixvetor.news.life.LifeTestSupport.start;
import static com.ixvetor.news.life.LifeTestSupport.waitUntil;
import static com.ixvetor.news.life.LifeTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.mine.LifeServiceListFragment2;
import com.ixvetor.news.ui.mine.PersonalCenterActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A member's own services in the personal centre: withdrawing one, then publishing it again.
 */
@RunWith(RobolectricTestRunner.class)
public class MyServicesTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), title) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aMemberWithdrawsAndPublishesOwnServices() throws Exception {
        chooseRiverside();
        login("leo", "secret1");
        PersonalCenterActivity centre = start(PersonalCenterActivity.class,
                new Intent(context(), PersonalCenterActivity.class).putExtra("type", "PersonalLifeFragment"));
        LifeServiceListFragment2 mine = shown(centre, LifeServiceListFragment2.class);
        RecyclerView list = mine.getView().findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> listTexts(list, R.id.title).size() == 5));
        assertTrue(listTexts(list, R.id.title).containsAll(Arrays.asList("Noodle House", "Flat share (withdrawn)")));

        assertTrue(waitUntil(() -> row(list, "Noodle House") != null));
        View noodles = row(list, "Noodle House");
        assertEquals(View.VISIBLE, noodles.findViewById(R.id.down_frame).getVisibility());
        noodles.findViewById(R.id.down_frame).performClick();
        assertTrue(waitUntil(() -> row(list, "Noodle House").findViewById(R.id.up_frame).getVisibility() == View.VISIBLE));

        row(list, "Noodle House").findViewById(R.id.up_frame).performClick();
        assertTrue(waitUntil(() -> row(list, "Noodle House").findViewById(R.id.down_frame).getVisibility() == View.VISIBLE));
    }
}
