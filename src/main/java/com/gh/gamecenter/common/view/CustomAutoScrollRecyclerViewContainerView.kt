/*
 * Auto-scrolls every direct RecyclerView child of this LinearLayout. A main-thread Handler reposts
 * an AutoScrollRunnable every scrollDelay milliseconds. Scrolling runs only while the view is
 * attached to a window and its lifecycle owner is resumed. The attach and resume callbacks start
 * it, and detach and pause stop it. isResumed changes only through onResume and onPause, so
 * startScrollIfReady does nothing until the view is added as an observer of a lifecycle. A shared
 * TouchListener is added to each RecyclerView child on attach.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * 滚动发生在容器 内的 RecyclerView(s)
 * 切换页面时，自动停止滚动
 *
 */
class CustomAutoScrollRecyclerViewContainerView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), DefaultLifecycleObserver {

    companion object {
        /**
         * Interval in milliseconds between scroll steps.
         */
        const val scrollDelay = 10L
    }

    private val handler = Handler(Looper.getMainLooper())

    private val scrollRunnable = AutoScrollRunnable(this, handler)

    private var isResumed: Boolean = false

    private var isAttached: Boolean = false

    private var touchListener: RecyclerView.OnItemTouchListener? = null

    fun stopScroll() {
        // Removes every pending callback on this handler, which ends the self-reposting scroll
        // chain.
        handler.removeCallbacksAndMessages(null)
    }

    fun startScroll() {
        // Clearing first keeps a single scroll chain running, even when startScroll is called
        // repeatedly.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(scrollRunnable, scrollDelay)
    }

    fun startScrollIfReady() {
        if (isResumed && isAttached) {
            startScroll()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (touchListener == null) {
            touchListener = TouchListener()
        }
        // Only RecyclerViews that are direct children at attach time get the listener.
        children.iterator().forEach {
            if (it is RecyclerView) {
                touchListener?.let { listener ->
                    it.removeOnItemTouchListener(listener)
                    it.addOnItemTouchListener(listener)
                }
            }
        }
        isAttached = true
        startScrollIfReady()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttached = false
        stopScroll()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        isResumed = true
        if (isAttached) {
            startScroll()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        isResumed = false
        stopScroll()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * 正在拖动时拦截内部 RecyclerView 的触摸事件
     */
    class TouchListener : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Takes the touch stream away from the items while the list is being dragged.
            return rv.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    }

    class AutoScrollRunnable(
        reference: CustomAutoScrollRecyclerViewContainerView?,
        private val handler: Handler
    ) : Runnable {

        /**
         * The weak reference lets the container be collected. Once it is gone, run stops reposting
         * and the chain ends.
         */
        private val containerRef = WeakReference(reference)

        // 每次滚动的距离（px）
        private val scrollSpeed =
            if (Build.MODEL.lowercase(Locale.getDefault()) == "mumu") {
                // 1px per step when the lowercased device model equals "mumu", otherwise 2px.
                1
            } else {
                2
            }

        /**
         * RecyclerView.scrollBy ignores an axis its layout manager cannot scroll, so passing both
         * axes covers horizontal and vertical lists. At 2px every 10ms this is about 200px per
         * second, as far as Handler timing allows.
         */
        override fun run() {
            containerRef.get()?.let { containerView ->
                for (v in containerView.children) {
                    if (v is RecyclerView) {
                        v.scrollBy(scrollSpeed, scrollSpeed)
                    }
                }
                handler.postDelayed(this, scrollDelay)
            }
        }
    }
}
