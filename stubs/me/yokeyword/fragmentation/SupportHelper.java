// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportHelper, which no registry serves. Working
// replacement on androidx FragmentManager: finds the top, the active and a given fragment, and (package side)
// commits transactions and tells ISupportFragments when they become visible or hidden.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;
import java.util.WeakHashMap;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class SupportHelper {

    /** Fragments last told onSupportVisible (and not onSupportInvisible since). */
    private static final WeakHashMap<Fragment, Boolean> VISIBLE = new WeakHashMap<>();

    private SupportHelper() {
    }

    /** The last added ISupportFragment of this manager. */
    public static ISupportFragment getTopFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isAdded()) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }

    /** The deepest ISupportFragment the user sees: resumed and not hidden, searched from the top. */
    public static ISupportFragment getActiveFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isResumed() && !fragment.isHidden()) {
                ISupportFragment child = getActiveFragment(fragment.getChildFragmentManager());
                return child != null ? child : (ISupportFragment) fragment;
            }
        }
        return null;
    }

    /** The fragment of that class in this manager (fragments are added with their class name as tag). */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentClass.getName());
        if (fragmentClass.isInstance(fragment)) {
            return (T) fragment;
        }
        for (Fragment f : fragmentManager.getFragments()) {
            if (f != null && f.getClass() == fragmentClass) {
                return (T) f;
            }
        }
        return null;
    }

    static void loadMultipleRootFragment(FragmentManager fragmentManager, int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        commit(transaction);
    }

    /** Shows showFragment and hides hideFragment, or with none every other ISupportFragment of the manager. */
    static void showHideFragment(final FragmentManager fragmentManager, ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction().show((Fragment) showFragment);
        if (hideFragment == null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != showFragment && fragment instanceof ISupportFragment) {
                    transaction.hide(fragment);
                }
            }
        } else {
            transaction.hide((Fragment) hideFragment);
        }
        transaction.runOnCommit(new Runnable() {
            @Override
            public void run() {
                updateVisibility(fragmentManager);
            }
        });
        commit(transaction);
    }

    static void commit(FragmentTransaction transaction) {
        try {
            transaction.commit();
        } catch (IllegalStateException e) {
            ExceptionHandler handler = Fragmentation.getDefault().getHandler();
            if (handler == null) {
                throw e;
            }
            handler.onException(e);
        }
    }

    /** Tells every fragment of the manager (and their children) whether the user now sees it. */
    static void updateVisibility(FragmentManager fragmentManager) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            updateVisibility(fragment);
        }
    }

    static void updateVisibility(Fragment fragment) {
        updateVisibility(fragment, isShown(fragment));
    }

    private static void updateVisibility(Fragment fragment, boolean visible) {
        boolean was = VISIBLE.containsKey(fragment);
        if (fragment instanceof ISupportFragment && visible != was) {
            if (visible) {
                VISIBLE.put(fragment, Boolean.TRUE);
                ((ISupportFragment) fragment).onSupportVisible();
            } else {
                VISIBLE.remove(fragment);
                ((ISupportFragment) fragment).onSupportInvisible();
            }
        }
        if (fragment.getHost() != null) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                updateVisibility(child, visible && isShown(child));
            }
        }
    }

    private static boolean isShown(Fragment fragment) {
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (!f.isResumed() || f.isHidden()) {
                return false;
            }
        }
        return true;
    }
}
