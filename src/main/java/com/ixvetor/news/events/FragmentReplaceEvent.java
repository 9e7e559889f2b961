package com.ixvetor.news.events;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Carries one SupportFragment in a public, non-final field that may be null.
 */
public class FragmentReplaceEvent {
    public SupportFragment fragment;

    public FragmentReplaceEvent(SupportFragment fragment) {
        this.fragment = fragment;
    }
}
