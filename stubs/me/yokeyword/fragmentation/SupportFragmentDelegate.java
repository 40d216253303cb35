// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportFragmentDelegate, which no registry serves.
// Working replacement on the fragment's child FragmentManager: loads child root fragments (one shown, the
// others hidden) and shows/hides them, telling them when they become visible or hidden to the user.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragmentDelegate {

    private final Fragment fragment;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extend Fragment");
        }
        this.fragment = (Fragment) support;
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRootFragment(fragment.getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows showFragment and hides every other child fragment. */
    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportHelper.showHideFragment(fragment.getChildFragmentManager(), showFragment, hideFragment);
    }
}
