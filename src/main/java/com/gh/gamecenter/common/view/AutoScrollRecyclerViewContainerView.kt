/*
 * A LinearLayout that keeps each direct RecyclerView child scrolling on its own. An AutoScrollTask
 * scrolls every such child by a small step on both axes and reposts itself every 10 ms, but only
 * while hasResumed and isScrolling are both true. Attaching to a window installs a touch listener
 * on those children and starts scrolling. Detaching, or an ON_PAUSE event, stops it. ON_RESUME
 * restarts it once setLifeCycleOwner has registered the view as an observer.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * 自动让内部的 RecyclerView 持续滑动的容器
 */
class AutoScrollRecyclerViewContainerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), LifecycleObserver {

    companion object {
        const val SCROLL_DELAY_MS = 10L
    }

    private var isScrolling = false
    private var hasResumed = false
    private var touchListener: RecyclerView.OnItemTouchListener? = null

    class AutoScrollTask(reference: AutoScrollRecyclerViewContainerView?) : Runnable {

        /**
         * The step is 1 px per run when the lowercased Build.MODEL equals "mumu", and 2 px
         * otherwise.
         */
        val scrollStep = if (Build.MODEL.lowercase(Locale.getDefault()) == "mumu") 1 else 2

        /**
         * The task holds the container only weakly, and run does nothing once the container has
         * been collected.
         */
        private val ownerRef: WeakReference<AutoScrollRecyclerViewContainerView?>?

        init {
            ownerRef = WeakReference(reference)
        }

        override fun run() {
            ownerRef?.get()?.apply {
                if (hasResumed && isScrolling) {
                    children.forEach {
                        if (it is RecyclerView) {
                            it.scrollBy(scrollStep, scrollStep)
                        }
                    }
                    // The loop continues only through this repost, so clearing isScrolling ends it
                    // at the next run.
                    postDelayed(autoScrollTask, SCROLL_DELAY_MS)
                }
            }

        }

    }

    class TouchListener: RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // The listener claims touch events only while the RecyclerView reports that it is
            // being dragged.
            return rv.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }

    }

    var autoScrollTask: AutoScrollTask? = AutoScrollTask(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (touchListener == null) {
            touchListener = TouchListener()

        }

        children.forEach { view ->
            if (view is RecyclerView) {
                // Removing before adding keeps repeated attaches from registering the listener
                // twice on the same child.
                view.removeOnItemTouchListener(touchListener!!)
                view.addOnItemTouchListener(touchListener!!)
            }
        }

        // Attaching always starts scrolling, without waiting for a lifecycle event.
        resumeScrolling()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        pauseScrolling()
    }

    /**
     * 被动生命周期回调
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseScrolling() {
        isScrolling = false
        // Dropping the queued run stops scrolling at once, without waiting for the next check of
        // isScrolling.
        removeCallbacks(autoScrollTask)
    }

    /**
     * 被动生命周期回调
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeScrolling() {
        // Returning early when already scrolling keeps a second post from starting a parallel loop
        // at double speed.
        if (isScrolling) {
            return
        }

        if (isScrolling) {
            pauseScrolling()
        }

        hasResumed = true;

        isScrolling = true
        postDelayed(autoScrollTask, SCROLL_DELAY_MS)
    }

    /**
     * Registering this view links pauseScrolling and resumeScrolling to the given Lifecycle's
     * ON_PAUSE and ON_RESUME events.
     */
    fun setLifeCycleOwner(lifeCycleOwner: Lifecycle) {
        // 被动生命周期回调，用于控制自动滑动动画
        lifeCycleOwner.addObserver(this)
    }
}
