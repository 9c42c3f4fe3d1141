/*
 * Wraps a fixed fragment list in a pager adapter that batches page changes into one fragment
 * transaction per update pass. instantiateItem and destroyItem open the transaction lazily and add
 * to it. finishUpdate, which the pager calls after them, commits the transaction at once and
 * clears it for the next pass.
 */
package pagerfactory;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import pager.FragmentStateAdapterCompat;

/**
 * Builds the adapter of a fragment view pager. Pages are added under the tag
 * "android:switcher:" + pager id + ":" + position, so a rebuilt view finds its fragments again
 * (BaseViewPagerFragment.getSwitcherFragments).
 */
public class PagerAdapterFactory {

    public static FragmentStateAdapterCompat create(FragmentManager fragmentManager, List<Fragment> fragments) {
        return new FragmentStateAdapterCompat() {
            private FragmentTransaction transaction;

            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                if (transaction == null) {
                    transaction = fragmentManager.beginTransaction();
                }
                // For a pager with id 5, position 2 gives android:switcher:5:2. A fragment found
                // under that tag is reattached, and the list's entry at that position is not used.
                String tag = "android:switcher:" + container.getId() + ":" + position;
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                if (fragment != null) {
                    transaction.attach(fragment);
                } else {
                    fragment = fragments.get(position);
                    transaction.add(container.getId(), fragment, tag);
                }
                return fragment;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                if (transaction == null) {
                    transaction = fragmentManager.beginTransaction();
                }
                // Detaching rather than removing keeps the fragment in the manager under its tag,
                // so instantiateItem can find and reattach it.
                transaction.detach((Fragment) object);
            }

            @Override
            public void finishUpdate(@NonNull ViewGroup container) {
                if (transaction != null) {
                    // Committing now gives the fragments their views before the pager matches them
                    // in isViewFromObject. Allowing state loss means a pass after state saving
                    // does not throw.
                    transaction.commitNowAllowingStateLoss();
                    transaction = null;
                }
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return ((Fragment) object).getView() == view;
            }
        };
    }
}
