package com.ixvetor.news.events;

import me.yokeyword.fragmentation.c;

/**
 * Carries one c instance in a public, non-final field that may be null.
 */
public class FragmentStartEvent {
    public c fragment;

    public FragmentStartEvent( c fragment) {
        this.fragment = fragment;
    }
}
