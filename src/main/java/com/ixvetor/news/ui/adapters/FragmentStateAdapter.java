/*
 * Batches page adds and removals into one FragmentTransaction. instantiateItem and destroyItem
 * open it lazily and finishUpdate commits it, so a pager update must end in finishUpdate for
 * changes to apply. Two lists indexed by page position hold the live fragment and the last saved
 * state of each page, padded with nulls up to the highest position seen. saveState writes both
 * lists into a Bundle and restoreState rebuilds them. setPrimaryItem switches menu visibility and
 * the user-visible hint to the current page.
 */
package com.ixvetor.news.ui.adapters;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * {@link PagerAdapter} that shows each page as a {@link Fragment}. When a page
 * is destroyed its fragment is removed and only its saved state is kept, so it
 * can be restored when the page is created again.
 *
 * <p>Subclasses only need to implement {@link #createFragment(int)}
 * and {@link #getCount()} to have a working adapter.</p>
 */
public abstract class FragmentStateAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Shared by destroyItem and instantiateItem within one update; it is null again after
     * finishUpdate.
     */
    private FragmentTransaction curTransaction = null;

    private ArrayList<Fragment.SavedState> savedStates = new ArrayList<Fragment.SavedState>();
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Holds the fragment whose menu visibility and user-visible hint were last turned on.
     */
    private Fragment currentPrimary = null;

    public FragmentStateAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment createFragment(int position);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        // Pads with nulls so that set can address position. Destroying page 4 while two states are
        // stored grows the list to five entries.
        while (savedStates.size() <= position) {
            savedStates.add(null);
        }
        // State is captured before the fragment is removed, so a later instantiateItem for this
        // position can restore it.
        savedStates.set(position, fragmentManager.saveFragmentInstanceState(fragment));
        fragments.set(position, null);

        curTransaction.remove(fragment);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            // commitAllowingStateLoss lets the commit go through even after the host has saved its
            // state. executePendingTransactions runs it at once, so added fragments have views
            // before the pager matches them in isViewFromObject.
            curTransaction.commitAllowingStateLoss();
            curTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // If we already have this item instantiated, there is nothing
        // to do.  This can happen when we are restoring the entire pager
        // from its saved state, where the fragment manager has already
        // taken care of restoring the fragments we previously had instantiated.
        if (fragments.size() > position) {
            Fragment f = fragments.get(position);
            if (f != null) {
                return f;
            }
        }

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }


        // The subclass supplies the fragment whenever a page is rebuilt, and any state kept by
        // destroyItem is applied before the fragment is added.
        Fragment fragment = createFragment(position);
        if (savedStates.size() > position) {
            Fragment.SavedState savedState = savedStates.get(position);
            if (savedState != null) {
                fragment.setInitialSavedState(savedState);
            }
        }
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        // New pages start with their menu hidden and not visible to the user; setPrimaryItem turns
        // both on for the current page only.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        // Adds the fragment into the pager's own container by id; the add takes effect when
        // finishUpdate commits.
        curTransaction.add(container.getId(), fragment);

        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is matched to its view only through the fragment's root view, which exists once
        // the transaction has run.
        return object != null && ((Fragment) object).getView() == view;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            // Both lists are rebuilt from scratch, so any position missing from the bundle ends up
            // with no state and no fragment.
            savedStates.clear();
            fragments.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    savedStates.add((Fragment.SavedState) fss[i]);
                }
            }
            Iterable<String> keys = bundle.keySet();
            for (String key : keys) {
                // Keys are "f" plus the page index, as saveState writes them. "f3" restores page 3
                // and pads fragments to four entries, while the "states" key does not start with
                // "f" and is skipped.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (fragments.size() <= index) {
                            fragments.add(null);
                        }
                        f.setMenuVisibility(false);
                        fragments.set(index, f);
                    }
                }
            }
        }
    }

    @Override
    public Parcelable saveState() {
        // Stays null when there are no saved states and no added fragments; restoreState then
        // leaves its lists untouched.
        Bundle state = null;
        if (savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            // Only fragments still attached to the manager are stored with putFragment.
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                String key = "f" + i;
                fragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // A repeat call with the same fragment changes nothing. A switch turns the old page's
        // flags off before turning the new page's flags on.
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                currentPrimary.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimary = fragment;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

}
