/*
 * Turns a LinearLayoutManager into a one-page-at-a-time pager and reports page events to a
 * PageChangeListener. Each nonzero scroll step stores its signed distance in scrollDelta, and the
 * child-detach callback reads that sign to say which way a leaving page went. onAttachedToWindow
 * keeps the RecyclerView, installs the snap helper when no fling listener is set, and registers
 * the child listener; onDetachedFromWindow unregisters it. When scrolling goes idle, the snap
 * view's adapter position is reported as selected if it differs from lastPosition.
 */
package com.gh.gamecenter.common.view.vertical_recycler;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pager.PageChangeListener;
import pager.PagerSnapHelper;

public class PagerLayoutManager extends LinearLayoutManager {


    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    public RecyclerView recyclerView;
    public PagerSnapHelper snapHelper;
    /**
     * Starts at -1 so that the first idle settle is reported, even when it lands on position 0.
     */
    public int lastPosition = -1;
    public PageChangeListener pageChangeListener;
    /**
     * Signed distance of the latest nonzero scroll step; only its sign is read, by
     * isScrollingForward and the detach callback.
     */
    public int scrollDelta;
    public int orientation;

    public double visibleRatio = .8;

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        // orientation must be set before createSnapHelper runs; otherwise the field still holds 0
        // and a vertical manager would get a START-gravity helper.
        this.orientation = orientation;
        createSnapHelper();
    }

    public PagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.orientation = orientation;
        createSnapHelper();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returns before touching scrollDelta, so a zero step or an empty list keeps the direction
        // of the previous scroll.
        if (getChildCount() == 0 || dx == 0) return 0;
        scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0) return 0;
        scrollDelta = dy;
        // Exceptions from the superclass are printed and swallowed, and 0 pixels is reported as
        // consumed, so the list simply does not move; horizontal scrolling has no such guard.
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new IllegalArgumentException("The attach RecycleView must not null!!");
        } else {
            super.onAttachedToWindow(recyclerView);
            this.recyclerView = recyclerView;
            // The constructors already create the helper, but the field is public and may have
            // been set to null from outside.
            if (snapHelper == null) {
                createSnapHelper();
            }
            try {
                // The helper is attached only when no fling listener is installed; an
                // IllegalStateException from attaching is printed and ignored, so the child
                // listener below is still registered.
                if (this.recyclerView.getOnFlingListener() == null) snapHelper.attachToRecyclerView(this.recyclerView);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            // Added on every attach and removed in onDetachedFromWindow, so attach and detach
            // calls must pair or the listener is registered twice.
            this.recyclerView.addOnChildAttachStateChangeListener(childAttachListener);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (recyclerView != null) {
            recyclerView.removeOnChildAttachStateChangeListener(childAttachListener);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the snap gravity from orientation: vertical gives TOP, horizontal gives START, and
     * any other value falls back to TOP.
     */
    public final void createSnapHelper() {
        switch (orientation) {
            case ORIENTATION_VERTICAL:
                snapHelper = new PagerSnapHelper(Gravity.TOP, false);
                break;
            case ORIENTATION_HORIZONTAL:
                snapHelper = new PagerSnapHelper(Gravity.START, false);
                break;
            default:
                snapHelper = new PagerSnapHelper(Gravity.TOP, false);
                break;
        }
    }

    public RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            // The page leaving the screen is released; direction comes from the last scroll step, zero counts as forward.
            if (scrollDelta >= 0) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageRelease(true, getPosition(view));
                }
            } else {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageRelease(false, getPosition(view));
                }
            }
        }

        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            if (pageChangeListener != null) {
                // Fires when the first page is attached.
                if (getChildCount() == 1) {
                    pageChangeListener.onInitComplete();
                }
            }
        }
    };

    public boolean isScrollingForward() {
        return scrollDelta >= 0;
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // If no snap view is found, pos stays 0, so page 0 is reported unless lastPosition
                // is already 0.
                View view = snapHelper.findSnapView(this);
                int pos = 0;
                if (view != null) {
                    pos = getPosition(view);
                }
                // Uses the adapter's item count, not the attached children, so the second argument
                // means the adapter's last item: with 10 items, settling on position 9 passes
                // true.
                int childCount = getItemCount();
                if (pageChangeListener != null && pos != lastPosition) {
                    pageChangeListener.onPageSelected(pos, pos == childCount - 1);
                    lastPosition = pos;
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                View startView = snapHelper.findSnapView(this);
                if (startView != null) {
                    getPosition(startView);
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                View endView = snapHelper.findSnapView(this);
                if (endView != null) {
                    getPosition(endView);
                }
                break;
        }
    }

    /**
     * Passing null turns off all callbacks, because each call site checks for null.
     */
    public void setOnPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }


}
