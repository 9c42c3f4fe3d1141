/*
 * Turns pages on a timer. startAutoScroll sets a flag and posts a task that moves to the next page
 * after interval milliseconds and then posts itself again. stopAutoScroll clears the flag and
 * drops the pending task. Detaching from the window drops the task and attaching posts it again.
 */
package com.gh.gamecenter.common.view.autoscrollviewpager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * 轮播用的 ViewPager：startAutoScroll 后每隔 interval 毫秒翻到下一页，stopAutoScroll 停止
 */
class AutoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    /** 翻页间隔，毫秒 */
    var interval = DEFAULT_INTERVAL

    private var isAutoScroll = false

    private val scrollTask = Runnable {
        val count = adapter?.count ?: 0
        if (isAutoScroll && count > 1) {
            // Wraps around to the first page: with 3 pages, page 2 goes to (2 + 1) % 3 = 0.
            setCurrentItem((currentItem + 1) % count, true)
        }
        scheduleNext()
    }

    fun startAutoScroll() {
        isAutoScroll = true
        scheduleNext()
    }

    fun stopAutoScroll() {
        isAutoScroll = false
        removeCallbacks(scrollTask)
    }

    private fun scheduleNext() {
        // Removing first keeps at most one task pending, so calling startAutoScroll twice does not
        // double the speed.
        removeCallbacks(scrollTask)
        if (isAutoScroll) postDelayed(scrollTask, interval)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(scrollTask)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scheduleNext()
    }

    companion object {
        const val DEFAULT_INTERVAL = 1500L
    }
}
