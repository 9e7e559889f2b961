package com.ixvetor.news.events;

import me.yokeyword.fragmentation.c;

/**
 * Carries one c instance in a public, non-final field that may be null.
 */
public class FragmentBackEvent {
    public c fragment;

    public FragmentBackEvent(c fragment) {
        this.fragment = fragment;
    }
}
