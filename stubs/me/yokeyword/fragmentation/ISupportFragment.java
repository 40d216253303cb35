// Stand-in for Fragmentation's me.yokeyword.fragmentation.ISupportFragment, which no registry serves. Working
// replacement: a fragment that the delegates tell when it becomes visible or hidden to the user and that may
// take the back key; both have do-nothing defaults here.
package me.yokeyword.fragmentation;

public interface ISupportFragment {

    /** Launch modes for SupportActivityDelegate.start(fragment, launchMode). */
    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;

    /** Called when the fragment is resumed, not hidden, and none of its parents is hidden. */
    default void onSupportVisible() {
    }

    default void onSupportInvisible() {
    }

    /** true when the fragment consumed the back key. */
    default boolean onBackPressedSupport() {
        return false;
    }
}
