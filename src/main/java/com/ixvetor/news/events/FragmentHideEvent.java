package com.ixvetor.news.events;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Carries one SupportFragment in a public, non-final field that may be null.
 */
public class FragmentHideEvent {
    public SupportFragment fragment;

    public FragmentHideEvent(SupportFragment fragment) {
        this.fragment = fragment;
    }
}
