/*
 * Keeps detached pager views in per-view-type SparseArrays keyed by page position so they can be
 * reused as convertView. Views enter the scrap through addScrapView or by being moved out of
 * activeViews in scrapActiveViews; getScrapView prefers the view scrapped at the same position and
 * otherwise takes the last entry. setViewTypeCount must run first, because it creates the arrays
 * the other methods use.
 */
package app.article;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class RecycleBin {
    /**
     * Parallel arrays in which a slot's index is used as the scrap key; both start empty.
     */
    public View[] activeViews = new View[0];
    public int[] activeViewTypes = new int[0];

    /**
     * Refers to the same array as typedScrap[0] and is used when there is one view type.
     */
    public SparseArray<View> singleScrap;
    public SparseArray<View>[] typedScrap;

    public int viewTypeCount;

    /**
     * Returns an exact position match if present; otherwise it returns the entry at the last
     * index. SparseArray keeps keys sorted, so with keys {2, 5, 9}, position 5 returns view 5 and
     * position 4 returns view 9.
     */
    public static View pollScrapView(SparseArray<View> scrap, int position) {
        int size = scrap.size();
        if (size > 0) {
            int key;
            View scrapChildView;
            for (int i = 0; i < size; i++) {
                key = scrap.keyAt(i);
                scrapChildView = scrap.get(key);
                if (key == position) {
                    scrap.remove(key);
                    return scrapChildView;
                }
            }

            scrapChildView = scrap.valueAt(size - 1);
            scrap.remove(scrap.keyAt(size - 1));
            return scrapChildView;
        }
        return null;
    }

    public void addScrapView(View view, int position, int viewType) {
        if (viewTypeCount == 1) {
            singleScrap.put(position, view);
        } else {
            typedScrap[viewType].put(position, view);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            view.setAccessibilityDelegate(null);
        }
    }

    public View getScrapView(int position, int viewType) {
        if (viewTypeCount == 1) {
            return pollScrapView(singleScrap, position);
        } else {
            // Out-of-range view types get no scrap view, so the caller builds a fresh one.
            if (viewType >= 0 && viewType < typedScrap.length) {
                return pollScrapView(typedScrap[viewType], position);
            }
        }
        return null;
    }

    public void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final boolean multipleScraps = viewTypeCount > 1;

        SparseArray<View> scrapViews = singleScrap;
        // Every non-null slot is cleared even when its type is invalid, and in that case the view
        // is discarded rather than scrapped.
        for (int i = activeViews.length - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewTypes[i];

                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (!isValidViewType(whichScrap)) {
                    continue;
                }

                if (multipleScraps) {
                    scrapViews = typedScrap[whichScrap];
                }

                scrapViews.put(i, victim);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        trimTypedScrap();
    }

    /**
     * Caps each type's scrap at activeViews.length by removing the highest keys. With 3 active
     * slots and 5 scrapped views, the entries at indexes 4 and 3 go; with no active slots, all
     * scrap is removed.
     */
    public final void trimTypedScrap() {
        final int activeFragmentCount = activeViews.length;
        final int typedCount = viewTypeCount;
        final SparseArray<View>[] typedScrap = this.typedScrap;
        for (int i = 0; i < typedCount; i++) {
            final SparseArray<View> typedScraps = typedScrap[i];
            final int scrapCount = typedScraps.size();
            final int excess = scrapCount - activeFragmentCount;
            for (int j = scrapCount - 1, k = 0; k < excess; j--, k++) {
                typedScraps.remove(typedScraps.keyAt(j));
            }
        }
    }

    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<>();
        }
        this.viewTypeCount = viewTypeCount;
        singleScrap = scrapViews[0];
        typedScrap = scrapViews;
    }

    public boolean isValidViewType(int viewType) {
        return viewType >= 0;
    }
}
