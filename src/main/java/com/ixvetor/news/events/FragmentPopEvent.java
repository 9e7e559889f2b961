package com.ixvetor.news.events;

import me.yokeyword.fragmentation.c;

/**
 * Carries one c instance in a public, non-final field that may be null.
 */
public class FragmentPopEvent {
    public c fragment;

    public FragmentPopEvent(c fragment) {
        this.fragment = fragment;
    }
}
