package com.ixvetor.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.prefs.SearchPrefs;
import com.ixvetor.news.ui.home.CitySelectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The guide shows its page; its enter button marks the guide as shown and opens the area choice.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void enteringMarksTheGuideShownAndOpensTheAreaChoice() {
        Activity guide = Screens.start(new Intent(Screens.app(), GuideActivity.class));
        WebView page = guide.findViewById(R.id.webview);
        assertEquals(GuideActivity.GUIDE_URL, shadowOf(page).getLastLoadedUrl());
        assertFalse(SearchPrefs.isGuideShown());

        Screens.callPage(page, "guideWebJs", "enterClick");

        assertTrue(SearchPrefs.isGuideShown());
        assertTrue(SearchPrefs.isAppRunFirst());
        assertEquals(CitySelectActivity.class.getName(), Screens.nextStarted(1000).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
