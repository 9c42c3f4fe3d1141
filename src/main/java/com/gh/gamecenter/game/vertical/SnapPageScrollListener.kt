/*
 * Reports the page a snapping grid rests on. Each scroll-state change turns the snapped view's
 * adapter position into a page by dividing by the snap helper's page size. The callback runs only
 * once scrolling is idle and that page differs from the last one reported.
 */
package com.gh.gamecenter.game.vertical

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

class SnapPageScrollListener(
    private val snapHelper: GridSnapHelper,
    private val onPageChangeListener: (Int) -> Unit,
) : RecyclerView.OnScrollListener() {

    /**
     * Starts at -1 so the first idle state reports even page 0.
     */
    private var currentPosition = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        val layoutManager = recyclerView.layoutManager
        val snapView = snapHelper.findSnapView(layoutManager)
        val position = when {
            snapView != null && layoutManager != null -> ceil(layoutManager.getPosition(snapView) / snapHelper.getPageSize()).toInt()
            else -> 0
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE && currentPosition != position) {
            currentPosition = position
            onPageChangeListener(position)
        }
    }
}
