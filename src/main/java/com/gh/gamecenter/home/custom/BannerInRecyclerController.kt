/*
 * Moves a banner to its next page every 3500 ms, but only while the lifecycle is resumed, the
 * controller is attached and the list is not scrolling. After each nextPage call, the runnable
 * schedules itself again, so the chain keeps running until the handler queue is cleared. Lifecycle
 * callbacks and scroll-state changes update the flags and then stop or restart the chain. After
 * onDestroy, resumeAutoSlide never starts a new chain.
 */
package com.gh.gamecenter.home.custom

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

class BannerInRecyclerController(
    private val nextPage: () -> Unit
) : DefaultLifecycleObserver {
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                resumeAutoSlide()
            } else {
                pauseAutoSlide()
            }
        }
    }
    private val autoSlideRunnable = Runnable {
        nextPage()
        scheduleNextSlide()
    }
    private var isAttached = false
    private var isResumed = false
    private var isScrolling = false
    private var isDestroyed = false

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        isAttached = true
        recyclerView?.addOnScrollListener(scrollListener)
        resumeAutoSlide()
    }

    fun detachFromRecyclerView(recyclerView: RecyclerView?) {
        isAttached = false
        pauseAutoSlide()
        recyclerView?.removeOnScrollListener(scrollListener)
    }

    /**
     * 暂停轮播
     */
    fun pauseAutoSlide() {
        // Passing null removes every pending callback and message on this private handler, which
        // stops the whole chain.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 恢复轮播
     */
    fun resumeAutoSlide() {
        // 如果 isAttached，在 onResume 里会自动触发这个方法
        if (!isResumed || isScrolling || isDestroyed) {
            return
        }
        // Clearing the queue first leaves at most one slide pending, so repeated resumes cannot
        // stack parallel chains.
        handler.removeCallbacksAndMessages(null)
        scheduleNextSlide()
    }

    /**
     * 延时切换到下一页
     */
    fun scheduleNextSlide() {
        handler.postDelayed(autoSlideRunnable, 3500)
    }

    /**
     * 销毁该轮播图
     */
    fun destroyAutoSlide() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        isDestroyed = true
        destroyAutoSlide()
    }

    override fun onPause(owner: LifecycleOwner) {
        isResumed = false
        pauseAutoSlide()
    }

    override fun onResume(owner: LifecycleOwner) {
        isResumed = true
        // If the controller is not attached, resuming the lifecycle leaves the banner still until
        // attachToRecyclerView calls resumeAutoSlide.
        if (isAttached) {
            resumeAutoSlide()
        }
    }
}
