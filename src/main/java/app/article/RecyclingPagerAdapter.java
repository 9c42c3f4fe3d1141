/*
 * Pager adapter whose pages are built by getView, with page views removed on destroy kept in a
 * RecycleBin and offered back as convertView.
 */
package app.article;

import android.view.View;
import android.view.ViewGroup;

import pager.FragmentStateAdapterCompat;

public abstract class RecyclingPagerAdapter extends FragmentStateAdapterCompat {
    public final RecycleBin recycleBin;
    public static final int NO_VIEW_TYPE = -1;

    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    public RecyclingPagerAdapter(RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        // This runs during construction, before subclass fields are assigned, so an override of
        // getViewTypeCount must not depend on them.
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final int viewType = getItemViewType(position);
        final View view;
        // Pages typed NO_VIEW_TYPE skip recycling entirely, both here and in destroyItem.
        if (viewType != NO_VIEW_TYPE) {
            final View scrapView = recycleBin.getScrapView(position, viewType);
            view = getView(position, scrapView, container);
        } else {
            view = getView(position, null, container);
        }
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        final View view = (View) object;
        container.removeView(view);
        // The type is recomputed from the position, so getItemViewType must return the same value
        // for a position between create and destroy.
        final int viewType = getItemViewType(position);
        if (viewType != NO_VIEW_TYPE) {
            recycleBin.addScrapView(view, position, viewType);
        }
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void releaseViews() {
        // Active views are moved to scrap before the superclass releases its own state.
        recycleBin.scrapActiveViews();
        super.releaseViews();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself, so identity comparison
        // is enough.
        return view == object;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);
}
