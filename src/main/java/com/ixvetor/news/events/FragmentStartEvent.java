package com.ixvetor.news.events;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Carries one SupportFragment in a public, non-final field that may be null.
 */
public class FragmentStartEvent {
    public SupportFragment fragment;

    public FragmentStartEvent(SupportFragment fragment) {
        this.fragment = fragment;
    }
}
