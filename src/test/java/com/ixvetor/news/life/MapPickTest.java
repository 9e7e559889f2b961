package com.ixvetor.news.life;

import static com.ixvetor.news.life.LifeTestSupport.context;
import static com.ixvetor.news.life.LifeTestSupport.start;
import static com.ixvetor.news.life.LifeTestSupport.waitUntil;
import static com.ixvetor.news.life.LifeTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.Life.LocationOsmMapActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/**
 * Picking a place on the map for a web form: the own position first, then the tapped point with
 * its address, handed back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class MapPickTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer("news.latitude", "31.2304", "news.longitude", "121.4737");

    @Rule
    public final TestRule screens = Screens.closingScreens();

    @Test
    public void theTappedPointAndItsAddressGoBackToThePage() {
        LocationOsmMapActivity map = start(LocationOsmMapActivity.class, new Intent(context(), LocationOsmMapActivity.class));
        View root = map.getWindow().getDecorView();
        assertTrue(waitUntil(() -> withText(root, "确认") != null));
        String ownPosition = String.format(Locale.getDefault(), "%f, %f", 31.2304, 121.4737);
        assertTrue(withText(root, ownPosition) != null);

        View mapView = map.findViewById(R.id.map);
        long t = SystemClock.uptimeMillis();
        float x = mapView.getWidth() / 2f + 100;
        float y = mapView.getHeight() / 2f;
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(waitUntil(() -> withText(root, ownPosition) == null));
        waitUntil(() -> true);
        withText(root, "确认").performClick();

        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        double latitude = result.getDoubleExtra("Latitude", 0);
        double longitude = result.getDoubleExtra("Longitude", 0);
        assertEquals(31.2304, latitude, 1e-6);
        assertTrue(longitude > 121.4737);
        assertEquals(String.format(Locale.US, "%.6f, %.6f", latitude, longitude), result.getStringExtra("Address"));
    }
}
