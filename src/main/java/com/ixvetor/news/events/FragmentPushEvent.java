package com.ixvetor.news.events;

import me.yokeyword.fragmentation.c;

/**
 * Carries one c instance in a public, non-final field that may be null.
 */
public class FragmentPushEvent {
    public c fragment;

    public FragmentPushEvent(c fragment) {
        this.fragment = fragment;
    }
}
