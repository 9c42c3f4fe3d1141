/*
 * Drives a ViewPager2 banner that loops with no end. The adapter reports Int.MAX_VALUE items and
 * maps each position onto the real list by modulo. submitData jumps to a middle position that maps
 * to item 0. A main-thread Handler moves forward one page every 3500 ms, and the runnable reposts
 * itself after each step. Page selection, the idle state of an attached RecyclerView and onResume
 * restart the timer. Dragging, pause and detach cancel it. startAutoScroll only posts while the
 * controller is resumed, not being dragged, and has items.
 */
package com.gh.gamecenter.search

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.gh.gamecenter.common.view.ScaleIndicatorView

/**
 * 可控的无限循环 Banner
 */
class BannerController<T, VH : RecyclerView.ViewHolder>(
    private val banner: ViewPager2,
    private val indicator: ScaleIndicatorView,
    createAdapter: () -> BaseBannerAdapter<T, VH>
) : DefaultLifecycleObserver {
    /**
     * Lazy, so the factory runs once, on first use by submitData or a page callback.
     */
    private val adapter: BaseBannerAdapter<T, VH> by lazy { createAdapter() }
    private val handler = Handler(Looper.getMainLooper())

    private var attached = false
    private var resumed = false
    private var userScrolling = false

    /**
     * Listens to the RecyclerView passed to attachScrollListener. Any non-idle state counts as
     * user scrolling and holds auto-scroll until the list is idle again.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                userScrolling = false
                startAutoScroll()
            } else {
                userScrolling = true
                stopAutoScroll()
            }
        }

        // A scroll event with no vertical movement restarts the timer. Vertical movement leaves
        // the timer as it is.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy == 0) {
                startAutoScroll()
            }
        }
    }

    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            val curItem = banner.currentItem
            val count = banner.adapter?.itemCount ?: 0
            val nextItem = curItem + 1
            // With no items the count is 0, so nothing is posted and the loop ends.
            if (nextItem < count) {
                banner.setCurrentItem(nextItem, true)
                handler.postDelayed(this, 3500)
            }
        }
    }

    abstract class BaseBannerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
        protected val items = arrayListOf<T>()

        val realCount get() = items.size

        open fun hasItems() = realCount > 0

        /**
         * Example: with realCount 3, position 7 maps to 7 % 3 = 1.
         */
        fun toRealPosition(position: Int) = if (hasItems()) position % realCount else position

        fun getStartPosition() = if (hasItems()) {
            // Rounds the midpoint down to a multiple of realCount, so the start maps to item 0.
            // Example: for realCount 4, 1073741823 % 4 = 3, so the start is 1073741820.
            Int.MAX_VALUE / 2 - ((Int.MAX_VALUE / 2) % realCount)
        } else 0

        protected fun getItem(position: Int) = items[toRealPosition(position)]

        @SuppressLint("NotifyDataSetChanged")
        fun setItems(list: List<T>?) {
            items.clear()
            if (list != null) {
                items.addAll(list)
            }
            notifyDataSetChanged()
        }

        /**
         * An empty list reports 0 pages, so the pager shows nothing instead of an endless run of
         * empty pages.
         */
        final override fun getItemCount() = if (hasItems()) {
            Int.MAX_VALUE
        } else realCount
    }

    init {
        banner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            /**
             * 指示器会跟着 ViewPager 滚动而变化，范围[0, realSize)
             */
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Passes the indicator the real index, so it stays within [0, realCount) while the
                // pager position keeps growing.
                indicator.onPageScrolled(adapter.toRealPosition(position), positionOffset)
            }

            // 选中新页面后重新计时自动滚动
            override fun onPageSelected(position: Int) {
                startAutoScroll()
            }
        })
    }

    fun submitData(data: List<T>) {
        // Drops any pending step, so an old timer cannot move the pager while its data is being
        // replaced.
        cancelPendingCallbacks()
        if (banner.adapter == null) {
            banner.adapter = adapter
        }
        adapter.setItems(data)
        if (adapter.hasItems()) {
            // Jumps without animation. The indicator is resized only when the new list is
            // non-empty.
            banner.setCurrentItem(adapter.getStartPosition(), false)
            indicator.pageSize = data.size
            indicator.refresh()
        }
    }

    fun cancelPendingCallbacks() {
        // Clears every message on this handler, not just the auto-scroll runnable.
        handler.removeCallbacksAndMessages(null)
    }

    fun attachScrollListener(view: RecyclerView?) {
        attached = true
        view?.addOnScrollListener(scrollListener)
    }

    fun detachScrollListener(view: RecyclerView?) {
        attached = false
        stopAutoScroll()
        view?.removeOnScrollListener(scrollListener)
    }

    fun stopAutoScroll() {
        handler.removeCallbacksAndMessages(null)
    }

    fun startAutoScroll() {
        if (!adapter.hasItems() || !resumed || userScrolling) {
            return
        }
        // Removing before posting keeps one pending step at most, so repeated calls restart the
        // 3500 ms delay instead of stacking.
        handler.removeCallbacks(autoScrollRunnable)
        handler.postDelayed(autoScrollRunnable, 3500)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cancelPendingCallbacks()
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
        // Auto-scroll resumes only if a scroll listener is currently attached.
        if (attached) {
            startAutoScroll()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        resumed = false
        stopAutoScroll()
    }
}
