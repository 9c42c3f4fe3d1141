/*
 * A vertical LinearLayoutManager whose smooth scrolls stop with the target item at the top of the
 * list, and which catches anything thrown while starting a smooth scroll or laying out children.
 * The anonymous LinearSmoothScroller reuses the manager's own scroll vector.
 */
package com.gh.gamecenter.common.view.vertical_recycler

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SnappingLinearLayoutManager constructor(val context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        try {
            val smoothScroller = object : LinearSmoothScroller(context) {

                // This controls the direction in which smoothScroll looks
                // for your view
                override fun computeScrollVectorForPosition(targetPosition: Int): PointF {
                    // A null vector is replaced with a zero vector so that this override's
                    // non-null return type holds.
                    return this@SnappingLinearLayoutManager
                            .computeScrollVectorForPosition(targetPosition)
                            ?: PointF(0f, 0f)
                }

                // Align the target view with the start of the list
                override fun getVerticalSnapPreference(): Int {
                    return LinearSmoothScroller.SNAP_TO_START
                }
            }

            // The target has to be set before startSmoothScroll.
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        } catch (e: Throwable) {

        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // Any Throwable from the base layout pass is caught and dropped, so the pass ends
            // without rethrowing.
            super.onLayoutChildren(recycler, state)
        } catch (e: Throwable) {

        }
    }

}
