package com.ixvetor.news.events;

import me.yokeyword.fragmentation.c;

/**
 * Carries one c instance in a public, non-final field that may be null.
 */
public class FragmentShowEvent {
    public c fragment;

    public FragmentShowEvent(c fragment) {
        this.fragment = fragment;
    }
}
