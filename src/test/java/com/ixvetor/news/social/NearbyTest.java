package com.ixvetor.news.social;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.socialcontact.MeetILikeFragment;
import com.ixvetor.news.ui.socialcontact.MeetLikeMeFragment;
import com.ixvetor.news.ui.socialcontact.NearbyFriendFragment;
import com.ixvetor.news.ui.socialcontact.NearbyFriendFragment2;
import com.ixvetor.news.ui.socialcontact.SearchNearbyFriendFragment;
import com.ixvetor.plugin.meet.view.LayerGestureView;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Nearby people with the filters, the meeting cards with like and unlike, "I like" and "likes me". */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer(SocialScreens.RIVERSIDE);

    @Rule
    public final TestRule screens = Screens.closingScreens();

    private static MainActivity nearbyTab(String phone, String password) {
        SocialScreens.allowLocation();
        SocialScreens.login(phone, password);
        MainActivity main = SocialScreens.openSocialTab();
        SocialScreens.clickText(main.getWindow().getDecorView(), "Nearby");
        return main;
    }

    private static String people(NearbyFriendFragment nearby, String expected) {
        RecyclerView list = nearby.getView().findViewById(R.id.recyclerview);
        SocialScreens.row(list, expected);
        return SocialScreens.texts(list);
    }

    @Test
    public void nearbyPeopleWithTheFilterAndTheAdvancedFilter() {
        MainActivity main = nearbyTab(SocialScreens.LEO, "secret1");
        NearbyFriendFragment nearby = SocialScreens.fragment(main, NearbyFriendFragment.class);
        String all = people(nearby, "noah");
        assertTrue(all, all.contains("mia") && all.contains("sam") && !all.contains("leo") && all.contains("minutes ago"));

        main.findViewById(R.id.img_right).performClick();
        SocialScreens.chooseInDialog("Women");
        SocialScreens.idleUntil("only women", () -> {
            String shown = people(nearby, "mia");
            return shown.contains("ava") && !shown.contains("sam") && !shown.contains("noah");
        });

        main.findViewById(R.id.img_right).performClick();
        SocialScreens.chooseInDialog("Advanced filter");
        SearchNearbyFriendFragment search = SocialScreens.fragment(main, SearchNearbyFriendFragment.class);
        search.getView().findViewById(R.id.radio2).performClick();
        search.getView().findViewById(R.id.btn_search).performClick();
        SocialScreens.idleUntil("only men", () -> {
            if (!nearby.isVisible()) {
                return false;
            }
            String shown = people(nearby, "sam");
            return shown.contains("noah") && !shown.contains("mia");
        });
    }

    @Test
    public void meetingCardsLikeAndUnlike() {
        MainActivity main = nearbyTab(SocialScreens.SAM, "secret3");
        NearbyFriendFragment nearby = SocialScreens.fragment(main, NearbyFriendFragment.class);
        people(nearby, "leo");
        nearby.getView().findViewById(R.id.iv_heart).performClick();
        NearbyFriendFragment2 cards = SocialScreens.fragment(main, NearbyFriendFragment2.class);
        View page = cards.getView();
        TextView front = page.findViewById(R.id.fling_view_front).findViewById(R.id.nick_view);
        SocialScreens.idleUntil("a card", () -> front.getText().length() > 0);
        View like = page.findViewById(R.id.meet_like_btn);
        assertFalse(like.isSelected());
        like.performClick();
        SocialScreens.idleUntil("liked", like::isSelected);
        like.performClick();
        SocialScreens.idleUntil("unliked", () -> !like.isSelected());
    }

    @Test
    public void swipingTheFrontCardAwayBringsTheNextOneAndSendsItToTheBack() {
        MainActivity main = nearbyTab(SocialScreens.SAM, "secret3");
        NearbyFriendFragment nearby = SocialScreens.fragment(main, NearbyFriendFragment.class);
        people(nearby, "leo");
        nearby.getView().findViewById(R.id.iv_heart).performClick();
        View page = SocialScreens.fragment(main, NearbyFriendFragment2.class).getView();
        TextView front = page.findViewById(R.id.fling_view_front).findViewById(R.id.nick_view);
        TextView center = page.findViewById(R.id.fling_view_center).findViewById(R.id.nick_view);
        SocialScreens.idleUntil("the cards", () -> front.getText().length() > 0 && center.getText().length() > 0);
        SocialScreens.layoutTall(page);
        String first = front.getText().toString();
        String second = center.getText().toString();

        View mask = page.findViewById(R.id.mask_view);
        long t = SystemClock.uptimeMillis();
        float y = mask.getHeight() / 2f;
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, 200}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_UP, 900}}) {
            MotionEvent event = MotionEvent.obtain(t, t += 40, (int) step[0], step[1], y, 0);
            mask.dispatchTouchEvent(event);
            event.recycle();
        }
        // the screen draws its frames: the card flies off
        LayerGestureView gestures = page.findViewById(R.id.slide_view);
        Canvas frame = new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888));
        SocialScreens.idleUntil("the next card in front", () -> {
            gestures.draw(frame);
            return second.contentEquals(front.getText());
        });
        assertFalse(first.contentEquals(center.getText()));
    }

    @Test
    public void whomILikeAndWhoLikesMe() {
        MainActivity main = nearbyTab(SocialScreens.LEO, "secret1");
        NearbyFriendFragment nearby = SocialScreens.fragment(main, NearbyFriendFragment.class);
        people(nearby, "mia");
        nearby.getView().findViewById(R.id.iv_heart).performClick();
        NearbyFriendFragment2 cards = SocialScreens.fragment(main, NearbyFriendFragment2.class);
        cards.getView().findViewById(R.id.meet_home_like).performClick();
        MeetILikeFragment iLike = SocialScreens.fragment(main, MeetILikeFragment.class);
        RecyclerView liked = iLike.getView().findViewById(R.id.recycle_view);
        SocialScreens.row(liked, "Ava");
        SocialScreens.clickText(main.getWindow().getDecorView(), main.getString(R.string.like_me));
        MeetLikeMeFragment likesMe = SocialScreens.fragment(main, MeetLikeMeFragment.class);
        RecyclerView likers = likesMe.getView().findViewById(R.id.recycle_view);
        SocialScreens.row(likers, "Mia");

        // the screen goes to the background: its saved state, the liked members with their
        // pictures among it, is written to a parcel as the system does
        Bundle saved = new Bundle();
        Screens.controller(main).saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.recycle();
    }
}
