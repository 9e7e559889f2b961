package com.ixvetor.news.events;

import com.ixvetor.news.entities.ScreenInfo;

/**
 * Wraps one ScreenInfo as passed; it is never replaced after construction.
 */
public class ScreenInfoEvent {
    private ScreenInfo screenInfo;

    public ScreenInfoEvent(ScreenInfo info) {
        screenInfo = info;
    }

    public ScreenInfo getScreenInfo() {
        return screenInfo;
    }
}
