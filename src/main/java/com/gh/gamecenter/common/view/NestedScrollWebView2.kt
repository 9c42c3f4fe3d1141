/*
 * Acts as a nested-scrolling child: on each vertical move the web view offers the drag to its
 * nested-scrolling parent before scrolling itself, then passes on what it could not use. All the
 * NestedScrollingChild methods delegate to one NestedScrollingChildHelper. onTouchEvent works on a
 * copy of each event, shifted by nestedOffsetY, which is how far the view itself has moved on
 * screen as the parent consumed scroll. Horizontal drags can be kept from parents after
 * enableHorizontalScrollDispatch, and each scroll change is passed to the listener.
 */
package com.gh.gamecenter.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.gh.gamecenter.common.view.dsbridge.DWebView
import kotlin.math.abs

/**
 * Web view of the web pages: hands its vertical drags to a nested-scrolling parent (the collapsing
 * toolbar) first, can keep horizontal drags from its parents (pages with their own carousels), and
 * reports its scroll position.
 */
class NestedScrollWebView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DWebView(context, attrs), NestedScrollingChild {

    private val childHelper = NestedScrollingChildHelper(this)
    /**
     * These arrays are reused on every move; index 1 holds the y the parent consumed, or the
     * view's shift in the window.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Total window shift of the view since the gesture's DOWN, added to each event copy.
     */
    private var nestedOffsetY = 0
    /**
     * Set only by enableHorizontalScrollDispatch; nothing here clears it.
     */
    private var horizontalScrollDispatch = false
    private var scrollChangedListener: ((Int, Int) -> Unit)? = null

    init {
        // Goes through the override below to childHelper, which already exists because property
        // initializers run before this block.
        isNestedScrollingEnabled = true
    }

    fun enableHorizontalScrollDispatch() {
        horizontalScrollDispatch = true
    }

    fun setOnScrollChangedListener(listener: (scrollX: Int, scrollY: Int) -> Unit) {
        scrollChangedListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChangedListener?.invoke(l, t)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // A shifted copy is passed on and the caller's event stays untouched; the copy is recycled
        // at the end.
        val event = MotionEvent.obtain(ev)
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) nestedOffsetY = 0
        event.offsetLocation(0f, nestedOffsetY.toFloat())
        var handled: Boolean
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                handled = super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - lastX
                // Positive when the finger moves up; for example, lastY 500 and y 480 give 20.
                var deltaY = (lastY - ev.y).toInt()
                // Mostly sideways movement stops parents from intercepting, so a carousel inside
                // the page keeps the drag.
                if (horizontalScrollDispatch && abs(dx) > abs(lastY - ev.y)) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // The parent takes its share first; for example, a deltaY of 20 with 12
                    // consumed leaves 8 for the page.
                    deltaY -= scrollConsumed[1]
                    // The view has moved on screen, so the copy is shifted the opposite way and
                    // the page does not read the move as finger motion.
                    event.offsetLocation(0f, -scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }
                lastX = ev.x
                // Reduced by the view's shift, so the next delta measures only the finger's
                // movement.
                lastY = ev.y - scrollOffset[1]
                val oldScrollY = scrollY
                handled = super.onTouchEvent(event)
                val scrolledY = scrollY - oldScrollY
                // Whatever the page could not scroll, for example at its top, goes back to the
                // parent.
                if (dispatchNestedScroll(0, scrolledY, 0, deltaY - scrolledY, scrollOffset)) {
                    lastY -= scrollOffset[1]
                    nestedOffsetY += scrollOffset[1]
                }
            }
            else -> {
                handled = super.onTouchEvent(event)
                // Any other action, including a second finger going down or up, ends the nested
                // scroll.
                stopNestedScroll()
            }
        }
        event.recycle()
        return handled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled(): Boolean = childHelper.isNestedScrollingEnabled

    override fun startNestedScroll(axes: Int): Boolean = childHelper.startNestedScroll(axes)

    override fun stopNestedScroll() = childHelper.stopNestedScroll()

    override fun hasNestedScrollingParent(): Boolean = childHelper.hasNestedScrollingParent()

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean =
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean =
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        childHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        childHelper.dispatchNestedPreFling(velocityX, velocityY)
}
