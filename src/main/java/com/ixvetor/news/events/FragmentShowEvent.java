package com.ixvetor.news.events;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Carries one SupportFragment in a public, non-final field that may be null.
 */
public class FragmentShowEvent {
    public SupportFragment fragment;

    public FragmentShowEvent(SupportFragment fragment) {
        this.fragment = fragment;
    }
}
