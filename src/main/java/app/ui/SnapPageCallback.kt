/*
 * Page-change callback that keeps a selected index for a RecyclerView paged by a SnapHelper and
 * drives programmatic page moves. onPageSelected stores the selection. When scrolling goes idle, a
 * snapped position that differs from it is handed to the PagerScrollListener through
 * dispatchPageSelected. scrollToItem clamps the target, calls beginSettle and then scrolls.
 * dataObserver calls markSettlePending on data changes once it is registered on the adapter.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.viewpager2.widget.ViewPager2

class SnapPageCallback(
    private val recyclerView: RecyclerView,
    private val snapHelper: SnapHelper,
    private val scrollEventListener: PagerScrollListener
) : ViewPager2.OnPageChangeCallback() {

    private var selectedPosition = 0

    var currentItem: Int
        get() = selectedPosition
        set(value) {
            // Assigning always scrolls smoothly, through setCurrentItem's default.
            setCurrentItem(value)
        }


    /**
     * Changes, inserts, removals and moves all report a data-set change.
     */
    val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            scrollEventListener.markSettlePending()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            onChanged()
        }
    }


    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            updateSelectedFromSnap()
        }
    }


    override fun onPageSelected(position: Int) {
        if (selectedPosition != position) {
            selectedPosition = position
        }
    }


    fun setCurrentItem(position: Int, smoothScroll: Boolean = true) {
        scrollToItem(position, smoothScroll)
    }

    fun scrollToItem(position: Int, smoothScroll: Boolean) {

        val adapter = recyclerView.adapter ?: return

        if (adapter.itemCount <= 0) return

        // The target is clamped to the adapter range: -5 becomes 0, and 20 with 10 items becomes
        // 9.
        val targetPosition = position
            .coerceAtLeast(0)
            .coerceAtMost(adapter.itemCount - 1)
        // An already-selected target is skipped when the listener is idle or a smooth scroll is
        // asked. A non-smooth request for it during a scroll still jumps to it.
        if (targetPosition == selectedPosition && scrollEventListener.isIdle) {
            return
        }

        if (targetPosition == selectedPosition && smoothScroll) {
            return
        }


        val oldPosition = selectedPosition.toDouble()
        selectedPosition = targetPosition
        // During a scroll, distance is measured from the listener's fractional
        // relativeScrollPosition rather than from the stored index.
        val oldPos = when {
            scrollEventListener.isIdle -> oldPosition
            else -> scrollEventListener.relativeScrollPosition.toDouble()
        }

        scrollEventListener.beginSettle(targetPosition, smoothScroll)

        if (!smoothScroll) {
            recyclerView.scrollToPosition(targetPosition)

        } else {
            // Long smooth moves first jump to three items short of the target, then smooth-scroll
            // the rest in a post, after the jump is laid out. From 0 to 10 the jump lands on 7;
            // from 10 to 2 it lands on 5; a distance of exactly 3 scrolls directly.
            if (kotlin.math.abs(targetPosition - oldPos) > 3) {
                var moveToPos = targetPosition
                if (moveToPos > oldPos) {
                    moveToPos -= 3
                } else {
                    moveToPos += 3
                }
                recyclerView.scrollToPosition(moveToPos)
                recyclerView.post {
                    recyclerView.smoothScrollToPosition(targetPosition)
                }
            } else {
                recyclerView.smoothScrollToPosition(targetPosition)
            }
        }
    }

    fun updateSelectedFromSnap() {
        val view = snapHelper.findSnapView(recyclerView.layoutManager) ?: return
        val layoutManager = recyclerView.layoutManager ?: return

        val centerPosition = layoutManager.getPosition(view)
        if (centerPosition != selectedPosition && scrollEventListener.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            scrollEventListener.dispatchPageSelected(centerPosition)
        }
    }

}
