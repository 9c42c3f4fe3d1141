/*
 * Extends the AndroidX PagerSnapHelper so a LinearLayoutManager or GridLayoutManager list snaps
 * items to an edge chosen by gravity. findSnapView picks the item from how much of the edge-most
 * visible view is showing, and calculateDistanceToFinalSnap turns that view into a scroll offset
 * per axis. Orientation helpers are created lazily and cached. rtl is fixed at attach time for
 * START or END gravity and mirrors the distance and visibility math.
 */
package app.scroll;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Perform the Snap Helper to work with Pager Layout
 */
public class PagerSnapHelper extends androidx.recyclerview.widget.PagerSnapHelper {
  /**
   * Created on first use by the getter below and then reused, whatever layout manager is passed
   * later.
   */
  public OrientationHelper horizontalHelper;
  public OrientationHelper verticalHelper;
  /**
   * Set only in attachToRecyclerView and only for START or END gravity. When true, distanceToStart
   * and distanceToEnd each use the other's formula, and the findSnapView methods use the mirrored
   * visibility ratio.
   */
  public boolean rtl;
  /**
   * When the list has reached its end, snap to the current view instead of returning no snap view.
   */
  public boolean snapLast;
  public int gravity;

  /**
   * Perform the Snap Helper to work with Pager Layout
   * @param gravity The gravity of the aligned
   * @param snapLast Whether to snap to the current item at the end of the list
   */
  public PagerSnapHelper(int gravity, boolean snapLast) {
    this.snapLast = snapLast;
    this.gravity = gravity;
  }

  @NonNull
  private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
    if (horizontalHelper == null) {
      horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
    }
    return horizontalHelper;
  }

  @NonNull
  private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
    if (verticalHelper == null) {
      verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
    }
    return verticalHelper;
  }

  @Override
  public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {

    // A null RecyclerView skips the check and the fling setup and only detaches through the
    // superclass.
    if (recyclerView != null && !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
      throw new IllegalStateException("ScrollPageHelper needs a RecyclerView with a LinearLayoutManager");

    } else if (recyclerView != null) {
      // Remove our OnFlingListener, we're going to attach the helper instead
      recyclerView.setOnFlingListener(null);

      if (gravity == Gravity.START || gravity == Gravity.END) {
        // Is the default locale right-to-left?
        rtl = isRtl();
      }
    }
    // Clearing the fling listener first lets the superclass install its own, because it throws
    // IllegalStateException when one is already set.
    super.attachToRecyclerView(recyclerView);
  }

  @Override
  @Nullable
  public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
    // out[0] is the horizontal distance and out[1] the vertical one; an axis failing the layout
    // manager's canScrollHorizontally() or canScrollVertically() check gets 0.
    int[] out = new int[2];

    // Horizontal scroll is would be snapping
    if (layoutManager.canScrollHorizontally()) {
      if (gravity == Gravity.START) {
        // START gravity aligns the view's decorated start with the padded start. Example (LTR):
        // padded start 16 and view start 116 give a scroll of 100.
        out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
      } else {
        // Any other gravity, TOP and BOTTOM included, aligns the view's decorated end with the
        // padded end. Example: end 500 and padded end 480 give 20.
        out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
      }
    } else {
      out[0] = 0;
    }

    // Vertical scroll is would be snapping
    if (layoutManager.canScrollVertically()) {
      // TOP aligns starts on the vertical axis, and every other gravity aligns ends.
      if (gravity == Gravity.TOP) {
        out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager), false);
      } else {
        out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager), false);
      }
    } else {
      out[1] = 0;
    }
    return out;
  }

  @Nullable
  @Override
  public View findSnapView(RecyclerView.LayoutManager layoutManager) {
    // Grid layouts pass this check because GridLayoutManager extends LinearLayoutManager.
    if (!(layoutManager instanceof LinearLayoutManager)) {
      return null;
    }
    if (gravity == Gravity.TOP) {
      return findSnapViewFromStart(layoutManager, getVerticalHelper(layoutManager));

    } else if (gravity == Gravity.BOTTOM) {
      return findSnapViewFromEnd(layoutManager, getVerticalHelper(layoutManager));

    } else if (gravity == Gravity.START) {
      return findSnapViewFromStart(layoutManager, getHorizontalHelper(layoutManager));

    } else if (gravity == Gravity.END) {
      return findSnapViewFromEnd(layoutManager, getHorizontalHelper(layoutManager));
    }
    // Any other gravity, such as CENTER, yields no snap view, so no snapping happens.
    return null;
  }

  /**
   * fromEnd marks a call redirected from distanceToEnd in RTL mode, so the two methods hand off to
   * each other at most once instead of looping.
   */
  public final int distanceToStart(View targetView, @NonNull OrientationHelper orientationHelper, boolean fromEnd) {
    if (rtl && !fromEnd) {
      return distanceToEnd(targetView, orientationHelper, true);
    }
    return orientationHelper.getDecoratedEnd(targetView) - orientationHelper.getEndAfterPadding();
  }

  /**
   * fromStart plays the same role as fromEnd above, stopping the RTL redirect after one hop.
   */
  public final int distanceToEnd(View targetView, @NonNull OrientationHelper orientationHelper, boolean fromStart) {
    if (rtl && !fromStart) {
      return distanceToStart(targetView, orientationHelper, true);
    }
    return orientationHelper.getDecoratedStart(targetView) - orientationHelper.getStartAfterPadding();
  }

  /**
   * Without reverse layout it looks at the last visible item and measures how much of it lies
   * inside the space. Example: total 1000, start 700, size 400 gives 300/400 = 0.75, so that view
   * is chosen; a start of 900 gives 0.25, so the view one step earlier is chosen. The end of the
   * list is reached when the first fully visible item is 0.
   */
  @Nullable
  public final View findSnapViewFromEnd(RecyclerView.LayoutManager layoutManager, @NonNull OrientationHelper helper) {
    if (layoutManager instanceof LinearLayoutManager) {
      View snapView;
      int lastItem;
      LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
      boolean reverseScroll = llm.getReverseLayout();
      int position;
      if (reverseScroll) {
        position = llm.findFirstVisibleItemPosition();
        lastItem = llm.findLastCompletelyVisibleItemPosition();
      } else {
        position = llm.findLastVisibleItemPosition();
        lastItem = llm.findFirstCompletelyVisibleItemPosition();
      }
      // Step to the neighbouring view: 1 for a plain list, the value of getSpanCount() for a
      // GridLayoutManager.
      int endLimit = 1;
      if (layoutManager instanceof GridLayoutManager) {
        // The -1 + 1 leaves the span count unchanged, so with three spans the step is three
        // positions, one full row.
        endLimit = ((GridLayoutManager) layoutManager).getSpanCount() - 1 + 1;
      }
      // Returns null before findViewByPosition is called when there is no matching position.
      if (position == RecyclerView.NO_POSITION) {
        return null;
      }
      View currentView = layoutManager.findViewByPosition(position);
      float sizeAdjustment;
      if (rtl) {
        sizeAdjustment = helper.getDecoratedEnd(currentView) / (float) helper.getDecoratedMeasurement(currentView);
      } else {
        sizeAdjustment = (helper.getTotalSpace() - helper.getDecoratedStart(currentView)) / (float) helper.getDecoratedMeasurement(currentView);
      }
      // At the end of the list the current view is returned when snapLast is set, otherwise no
      // snap view, instead of stepping past the last item.
      boolean endOfList = reverseScroll ? lastItem == layoutManager.getItemCount() - 1 : lastItem == 0;
      // A view more than half visible wins; one exactly half visible gives way to its neighbour.
      if (sizeAdjustment > 0.5f && !endOfList) {
        snapView = currentView;
      } else if (snapLast && endOfList) {
        snapView = currentView;
      } else if (endOfList) {
        snapView = null;
      } else {
        snapView =  reverseScroll ? layoutManager.findViewByPosition(position + endLimit) : layoutManager.findViewByPosition(position - endLimit);
      }
      return snapView;
    }
    return null;
  }

  /**
   * This mirrors findSnapViewFromEnd from the other edge. It takes the first visible item and the
   * fraction given by decoratedEnd / size. Example: end 300, size 400 gives 0.75, so that view is
   * chosen; end 100 gives 0.25, so the next view is chosen. The end of the list is reached when
   * the last fully visible item is the final one.
   */
  @Nullable
  public final View findSnapViewFromStart(RecyclerView.LayoutManager layoutManager, @NonNull OrientationHelper helper) {
    if (layoutManager instanceof LinearLayoutManager) {
      View snapView;
      int lastItem;
      LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
      boolean reverseScroll = llm.getReverseLayout();
      int position;
      if (reverseScroll) {
        position = llm.findLastVisibleItemPosition();
        lastItem = llm.findFirstCompletelyVisibleItemPosition();
      } else {
        position = llm.findFirstVisibleItemPosition();
        lastItem = llm.findLastCompletelyVisibleItemPosition();
      }
      int endLimit = 1;
      if (layoutManager instanceof GridLayoutManager) {
        endLimit = ((GridLayoutManager) layoutManager).getSpanCount() - 1 + 1;
      }
      if (position == RecyclerView.NO_POSITION) {
        return null;
      }
      View currentView = layoutManager.findViewByPosition(position);
      float sizeAdjustment;
      if (rtl) {
        sizeAdjustment = (helper.getTotalSpace() - helper.getDecoratedStart(currentView)) / (float) helper.getDecoratedMeasurement(currentView);
      } else {
        sizeAdjustment = helper.getDecoratedEnd(currentView) / (float) helper.getDecoratedMeasurement(currentView);
      }
      boolean endOfList = reverseScroll ? lastItem == 0 : lastItem == layoutManager.getItemCount() - 1;
      if (sizeAdjustment > 0.5f && !endOfList) {
        snapView = currentView;
      } else if (snapLast && endOfList) {
        snapView = currentView;
      } else if (endOfList) {
        snapView = null;
      } else {
        snapView = reverseScroll ? layoutManager.findViewByPosition(position - endLimit) : layoutManager.findViewByPosition(position + endLimit);
      }
      return snapView;
    }
    return null;
  }

  /**
   * Reads the default locale, not the RecyclerView's layout direction.
   */
  public final boolean isRtl() {
    return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
  }
}
