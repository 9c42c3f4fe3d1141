/*
 * Snaps a horizontally scrolling RecyclerView so that a page start comes to rest at the list's
 * start or centre, where a page starts at each adapter position that is a multiple of the span
 * count. findSnapView picks the laid-out page-start child nearest its alignment line, and
 * calculateDistanceToFinalSnap turns that child into the horizontal scroll still needed.
 * findTargetSnapPosition steps one page from that child in the fling's direction. The
 * OrientationHelper is cached across calls and rebuilt only when another layout manager is passed
 * in.
 */
package com.gh.gamecenter.game.vertical

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs

/**
 * Snaps a horizontal GridLayoutManager page by page: a page is one column of [spanCount] items.
 * With [alignStart] the page's start edge settles on the list's start, otherwise its centre on the
 * list's centre. A fling moves at most one page.
 */
class GridSnapHelper(private var spanCount: Int, private val alignStart: Boolean) : SnapHelper() {

    /**
     * Bound to the layout manager it was created for; helperOf compares by identity and replaces
     * it when a different layout manager arrives.
     */
    private var helper: OrientationHelper? = null

    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    /**
     * Clamped to at least 1 so the modulo in findSnapView and the divisions in
     * findTargetSnapPosition never divide by zero; a span count of 0 gives pages of one item.
     */
    fun getPageSize(): Double = spanCount.coerceAtLeast(1).toDouble()

    private fun helperOf(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val current = helper
        if (current != null && current.layoutManager === layoutManager) return current
        return OrientationHelper.createHorizontalHelper(layoutManager).also { helper = it }
    }

    /**
     * Signed offset, positive when the view's start or centre lies past the list's padded start or
     * centre. Example for centre alignment: start 300, width 200, startAfterPadding 0, totalSpace
     * 1000 gives 300 + 100 - 500 = -100, a scroll of 100 back.
     */
    private fun distance(view: View, helper: OrientationHelper): Int =
        if (alignStart) {
            helper.getDecoratedStart(view) - helper.startAfterPadding
        } else {
            helper.getDecoratedStart(view) + helper.getDecoratedMeasurement(view) / 2 -
                (helper.startAfterPadding + helper.totalSpace / 2)
        }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        // The vertical part stays 0, and a layout manager that cannot scroll horizontally gets {0,
        // 0}, meaning no snap.
        if (layoutManager.canScrollHorizontally()) out[0] = distance(targetView, helperOf(layoutManager))
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        if (layoutManager == null || !layoutManager.canScrollHorizontally()) return null
        val helper = helperOf(layoutManager)
        val pageSize = getPageSize().toInt()
        var closest: View? = null
        var closestDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            // With a page size of 3, only positions 0, 3, 6 and so on qualify; if no laid-out
            // child sits at a page start, null is returned and nothing snaps.
            if (layoutManager.getPosition(child) % pageSize != 0) continue
            val d = abs(distance(child, helper))
            if (d < closestDistance) {
                closestDistance = d
                closest = child
            }
        }
        return closest
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) return RecyclerView.NO_POSITION
        val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        val pageSize = getPageSize().toInt()
        val page = layoutManager.getPosition(snapView) / pageSize
        val lastPage = (itemCount - 1) / pageSize
        // The snap view is always a page start, so with page size 3 and itemCount 10 a forward
        // fling from position 6 (page 2) targets page 3, position 9; with itemCount 9 the last
        // page is 8 / 3 = 2, so it stays at 6.
        val target = if (velocityX > 0) page + 1 else if (velocityX < 0) page - 1 else page
        return target.coerceIn(0, lastPage) * pageSize
    }
}
