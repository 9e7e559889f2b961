/*
 * Stands in for the Fragmentation library's SupportActivity (me.yokeyword.fragmentation), which no
 * Maven repository serves. A small working replacement on the support library's FragmentManager:
 * root fragments go on the back stack, start pushes over the top fragment, and back press is
 * offered to the top fragment before it pops the stack or finishes the activity.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    /**
     * Adds toFragment to containerId as the bottom entry of the activity's back stack.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Pushes toFragment over the top fragment of the activity.
     */
    public void start(SupportFragment toFragment) {
        getTopFragment().start(toFragment);
    }

    /**
     * Pops the top entry of the activity's back stack.
     */
    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Pops while more than the root fragment is on the back stack, and finishes otherwise.
     */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    public void onBackPressed() {
        SupportFragment top = getTopFragment();
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        onBackPressedSupport();
    }

    /**
     * The last added fragment of the activity that is shown.
     */
    private SupportFragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isAdded() && !fragment.isHidden()) {
                return (SupportFragment) fragment;
            }
        }
        return null;
    }
}
