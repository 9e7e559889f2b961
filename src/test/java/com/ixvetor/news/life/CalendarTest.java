package com.ixvetor.news.life;

import static com.ixvetor.news.life.LifeTestSupport.chooseRiverside;
import static com.ixvetor.news.life.LifeTestSupport.openLifeTab;
import static com.ixvetor.news.life.LifeTestSupport.shown;
import static com.ixvetor.news.life.LifeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.Life.CalendarFragment;
import com.ixvetor.news.ui.Life.LifeFragment;
import com.ixvetor.news.widgets.DefinedScrollView;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * The calendar by day: a page a day from today back, more days past the last page, and sharing the
 * day's screenshot.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    /** A quick swipe from right to left across the pages. */
    private static void swipeLeft(View pages) {
        long t = SystemClock.uptimeMillis();
        float y = pages.getHeight() / 2f;
        float from = pages.getWidth() * 0.8f;
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 6; i++) {
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from - i * pages.getWidth() * 0.1f, y, 0));
        }
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, from - pages.getWidth() * 0.6f, y, 0));
        waitUntil(() -> true);
    }

    @Test
    public void theCalendarPagesThroughTheDaysAndSharesTheDay() {
        chooseRiverside();
        FragmentActivity activity = openLifeTab();
        LifeFragment life = shown(activity, LifeFragment.class);
        Calendar today = Calendar.getInstance();
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), life.getLeftView().getText().toString());
        life.getLeftView().performClick();

        CalendarFragment calendar = shown(activity, CalendarFragment.class);
        DefinedScrollView days = calendar.getView().findViewById(R.id.definedview);
        assertTrue(waitUntil(() -> days.getChildCount() == 7));
        View first = days.getChildAt(0);
        assertEquals(today.get(Calendar.YEAR) + "/" + (today.get(Calendar.MONTH) + 1),
                ((TextView) first.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(today.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH),
                ((TextView) first.findViewById(R.id.tv_weekday)).getText().toString());
        ImageView dayIcon = first.findViewById(R.id.iv_day);
        int icon = calendar.getResources().getIdentifier("ic_calendar_day_" + today.get(Calendar.DAY_OF_MONTH), "drawable",
                calendar.getActivity().getPackageName());
        assertEquals(icon, shadowOf(dayIcon.getDrawable()).getCreatedFromResId());

        for (int i = 0; i < 6; i++) {
            swipeLeft(days);
        }
        assertTrue(waitUntil(() -> days.getChildCount() == 14));

        days.getChildAt(6).findViewById(R.id.iv_qq).performClick();
        assertTrue(waitUntil(() -> "Shared".equals(ShadowToast.getTextOfLatestToast())));
        // the shared picture, where the device's external storage keeps camera pictures
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/calender.jpg").length() > 0);
    }
}
