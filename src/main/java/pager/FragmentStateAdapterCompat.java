package pager;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter base of the app's view pagers: the list adapters build their own page views, the
 * fragment pagers come from PagerAdapterFactory.
 */
public abstract class FragmentStateAdapterCompat extends PagerAdapter {

    /**
     * Called when the pager lets its pages go; an adapter that keeps page views drops them here.
     */
    public void releaseViews() {
    }
}
