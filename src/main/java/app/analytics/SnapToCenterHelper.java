/*
 * A PagerSnapHelper variant that snaps an item's start edge to a fixed offset from the
 * RecyclerView's start rather than to its center. findSnapView picks either the first visible item
 * or the next one, depending on how much of the first still shows. calculateDistanceToFinalSnap
 * returns the scroll needed to bring that item's decorated start to the offset. The orientation
 * helpers are created lazily and cached per instance.
 */
package app.analytics;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

public class SnapToCenterHelper extends PagerSnapHelper {

    @Nullable
    private OrientationHelper verticalHelper;
    @Nullable
    private OrientationHelper horizontalHelper;


    /**
     * Distance in pixels from the start edge at which the snapped item should begin; 0 aligns the
     * item with the start.
     */
    private int offset = 0;

    public SnapToCenterHelper(int offset) {
        this.offset = offset;
    }

    public SnapToCenterHelper() {
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(
            @NonNull RecyclerView.LayoutManager layoutManager) {
        // The helper is kept after the first call, so later calls reuse the one built for the
        // first layout manager passed in.
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @NonNull
    private OrientationHelper getVerticalHelper(
            @NonNull RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private int distanceToStart(@NonNull View targetView,
                                OrientationHelper helper) {
        // Example: an item starting at 130 with offset 20 gives 110, a 110 px forward scroll; a
        // negative result scrolls back.
        return helper.getDecoratedStart(targetView) - offset;
    }



    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(
            @NonNull RecyclerView.LayoutManager layoutManager,
            @NonNull View targetView) {
        // Any axis the manager cannot scroll stays at 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView,
                    getHorizontalHelper(layoutManager));
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView,
                    getVerticalHelper(layoutManager));
        }

        return out;
    }



    @Override
    @Nullable
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {

        OrientationHelper helper;
        if (layoutManager.canScrollHorizontally()) {
            helper = getHorizontalHelper(layoutManager);
        } else {
            helper = getVerticalHelper(layoutManager);
        }

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int firstChild = llm.findFirstVisibleItemPosition();

            // 没有可见项时无法吸附
            if (firstChild == RecyclerView.NO_POSITION) {
                return null;
            }

            // Once the last item is completely visible, returning null stops snapping so the list
            // can rest at its end.
            if (llm.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                return null;
            }

            View child = layoutManager.findViewByPosition(firstChild);

            // Keeps the first visible item if its end is past 0 and at least half its size from
            // the start; otherwise the next item is chosen. Example: a 200 px item ending at 120
            // is kept, while one ending at 80 yields the next item.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
                return child;
            } else {
                return layoutManager.findViewByPosition(firstChild + 1);
            }
        } else {
            // Layout managers that are not LinearLayoutManager get no snap target.
            return null;
        }

    }

}
