/*
 * Declares seven fragment operations a host implements. Only popFragment reports a result, as a
 * boolean; the others return nothing.
 */
package navigation;

import androidx.fragment.app.Fragment;

/**
 * Fragment moves inside a host's fragment container.
 */
public interface FragmentNavigator {
    boolean popFragment();

    void popAllFragments();

    void showFragment(Fragment fragment);

    void startFragment(Fragment fragment);

    void replaceFragment(Fragment fragment);

    void hideFragment(Fragment fragment);

    void addFragment(Fragment fragment);
}
