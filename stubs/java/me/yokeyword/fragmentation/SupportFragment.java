/*
 * Stands in for the Fragmentation library's SupportFragment (me.yokeyword.fragmentation), which no
 * Maven repository serves. A small working replacement on the support library's FragmentManager:
 * fragments are pushed onto the container of the current one (hidden below it, on the back stack),
 * popped, loaded as roots, shown or hidden, and told when they first become visible.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class SupportFragment extends Fragment {

    private boolean lazyInitDone;
    private Bundle savedState;

    /**
     * Pushes toFragment over this one, in the container this fragment lives in. The back stack
     * entry hides this fragment while toFragment is shown, and popping it shows this one again.
     */
    public void start(SupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        getFragmentManager().beginTransaction()
                .add(getId(), toFragment, tag)
                .hide(this)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Pops the top entry of the back stack this fragment belongs to. On the activity's own stack
     * the root entry is not popped: the activity finishes instead, as on a back press.
     */
    public void pop() {
        FragmentManager manager = getFragmentManager();
        if (manager == getActivity().getSupportFragmentManager() && manager.getBackStackEntryCount() <= 1) {
            ActivityCompat.finishAfterTransition(getActivity());
        } else {
            manager.popBackStack();
        }
    }

    /**
     * Adds toFragment as a root fragment of this fragment's own (child) container.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getChildFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commit();
    }

    /**
     * Adds all fragments to one child container and shows only the one at showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment fragment = toFragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName() + i);
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * Shows showFragment and hides the other child fragments that share its container.
     */
    public void showHideFragment(SupportFragment showFragment) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction().show(showFragment);
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != showFragment && fragment != null && fragment.getId() == showFragment.getId()) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * Back press offered to the top fragment first; true when the fragment has handled it.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Called once, the first time this fragment is visible to the user.
     */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
        dispatchLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchLazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded()) {
            dispatchLazyInit();
        }
    }

    private void dispatchLazyInit() {
        if (!lazyInitDone && getView() != null && !isHidden() && getUserVisibleHint()) {
            lazyInitDone = true;
            onLazyInitView(savedState);
        }
    }
}
