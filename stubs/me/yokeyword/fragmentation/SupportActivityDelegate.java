// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportActivityDelegate, which no registry serves.
// Working replacement on the activity's androidx FragmentManager: loads root fragments (one, or several of
// which one is shown), shows/hides tabs, starts fragments on a back stack and pops them, hands the back key to
// the active fragment first, and tells ISupportFragments when they become visible or hidden to the user.
// Fragments are added with their class name as tag, which findFragment and popTo rely on.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {

    private final ISupportActivity support;
    private final FragmentActivity activity;
    private FragmentAnimator fragmentAnimator;
    private int defaultFragmentBackground;
    private int containerId;
    /** Back stack entries that are root fragments; the back key finishes the activity at this depth. */
    private int rootBackStackCount;

    private final FragmentManager.FragmentLifecycleCallbacks visibilityCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
            if (defaultFragmentBackground != 0 && f instanceof ISupportFragment && v.getBackground() == null) {
                v.setBackgroundResource(defaultFragmentBackground);
            }
        }

        @Override
        public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            SupportHelper.updateVisibility(f);
        }

        @Override
        public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
            SupportHelper.updateVisibility(f);
        }
    };

    private final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            SupportHelper.updateVisibility(getFragmentManager());
        }
    };

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new RuntimeException("Must extend FragmentActivity/AppCompatActivity");
        }
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    private FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        fragmentAnimator = support.onCreateFragmentAnimator();
        getFragmentManager().registerFragmentLifecycleCallbacks(visibilityCallbacks, true);
        getFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    public void onPostCreate(@Nullable Bundle savedInstanceState) {
    }

    public void onDestroy() {
        getFragmentManager().unregisterFragmentLifecycleCallbacks(visibilityCallbacks);
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    /** Nothing here holds touches back (no transition is drawn), so this never consumes the event. */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    public void setDefaultFragmentBackground(@DrawableRes int backgroundRes) {
        defaultFragmentBackground = backgroundRes;
    }

    /** The active fragment, then its parents, may consume the back key; otherwise the activity handles it. */
    public void onBackPressed() {
        ISupportFragment active = SupportHelper.getActiveFragment(getFragmentManager());
        for (Fragment f = (Fragment) active; f != null; f = f.getParentFragment()) {
            if (f instanceof ISupportFragment && ((ISupportFragment) f).onBackPressedSupport()) {
                return;
            }
        }
        support.onBackPressedSupport();
    }

    /** Pops the last started fragment, or finishes the activity when only root fragments are left. */
    public void onBackPressedSupport() {
        if (getFragmentManager().getBackStackEntryCount() > rootBackStackCount) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        this.containerId = containerId;
        Fragment fragment = (Fragment) toFragment;
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (allowAnimation) {
            setAnimations(transaction);
        }
        transaction.add(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
            rootBackStackCount++;
        }
        SupportHelper.commit(transaction);
    }

    /** Adds all fragments to the container and hides all but the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        this.containerId = containerId;
        SupportHelper.loadMultipleRootFragment(getFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows showFragment and hides every other fragment of the manager. */
    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportHelper.showHideFragment(getFragmentManager(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    /**
     * Adds toFragment over the top fragment, on the back stack. SINGLETOP does nothing when the top fragment
     * is of the same class; SINGLETASK pops back to an existing fragment of that class instead.
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        FragmentManager fragmentManager = getFragmentManager();
        Class<? extends ISupportFragment> type = toFragment.getClass();
        if (launchMode == ISupportFragment.SINGLETOP) {
            ISupportFragment top = SupportHelper.getTopFragment(fragmentManager);
            if (top != null && top.getClass() == type) {
                return;
            }
        } else if (launchMode == ISupportFragment.SINGLETASK && SupportHelper.findFragment(fragmentManager, type) != null) {
            popTo(type, false);
            return;
        }
        Fragment fragment = (Fragment) toFragment;
        String tag = fragment.getClass().getName();
        Fragment top = (Fragment) SupportHelper.getTopFragment(fragmentManager);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setAnimations(transaction);
        transaction.add(containerId, fragment, tag);
        if (top != null) {
            transaction.hide(top);
        }
        transaction.addToBackStack(tag);
        SupportHelper.commit(transaction);
    }

    /** Starts toFragment; the request code is not handed back, since no fragment here returns a result. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        start(toFragment);
    }

    /** Pops the top fragment, then starts toFragment in its place. */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > rootBackStackCount) {
            fragmentManager.popBackStackImmediate();
        }
        start(toFragment);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        Fragment fragment = (Fragment) toFragment;
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        SupportHelper.commit(transaction);
    }

    public void pop() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    /** Pops back to the fragment of that class; afterPopTransactionRunnable runs once the pop is done. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        getFragmentManager().popBackStack(targetFragmentClass.getName(),
                includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        if (afterPopTransactionRunnable != null) {
            // The pop runs from the main looper's queue, so this runs after it.
            new Handler(Looper.getMainLooper()).post(afterPopTransactionRunnable);
        }
    }

    /** popAnim is not applied: a popped fragment leaves with the animator's pop animations. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    private void setAnimations(FragmentTransaction transaction) {
        if (fragmentAnimator != null) {
            transaction.setCustomAnimations(fragmentAnimator.getEnter(), fragmentAnimator.getExit(),
                    fragmentAnimator.getPopEnter(), fragmentAnimator.getPopExit());
        }
    }
}
