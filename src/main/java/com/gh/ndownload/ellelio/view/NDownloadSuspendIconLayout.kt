/*
 * Wraps a 40dp NDownloadSuspendIconView and turns touch gestures into DragCallback events. When no
 * callback is set, both touch methods fall back to FrameLayout's default handling.
 * onInterceptTouchEvent records the down position and lets children see the gesture. Once movement
 * passes the touch slop on either axis, it marks dragging, fires onDragStart and takes the gesture
 * over. After that, onTouchEvent reports onDrag for each move and onDragEnd on up, always with
 * screen-relative raw coordinates.
 */
package com.gh.ndownload.ellelio.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * 悬浮图标 layout
 */
class NDownloadSuspendIconLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * The x and y passed to onDrag and onDragEnd are raw screen coordinates, not offsets within
     * the view.
     */
    interface DragCallback {

        fun onDragStart(view: View)

        fun onDrag(view: View, x: Float, y: Float)

        fun onDragEnd(view: View, x: Float, y: Float)

    }

    val icon = NDownloadSuspendIconView(context)

    /**
     * 拖拽的回调
     */
    private var dragCallback: DragCallback? = null

    /**
     * Read lazily on the first touch; it is the device's scaled distance in pixels that a finger
     * may move before the touch counts as a drag.
     */
    private val touchSlop by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    private var downX = 0f

    private var downY = 0f

    /**
     * Set once the slop is exceeded and cleared on every ACTION_DOWN, so it never carries over
     * from one gesture to the next.
     */
    private var dragging = false

    init {
        // Turning off clipping on the icon lets its own children draw outside the icon's 40dp
        // bounds.
        icon.clipChildren = false
        icon.clipToPadding = false
        val suspendIconSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, context.resources.displayMetrics).toInt()
        addView(icon, LayoutParams(suspendIconSize, suspendIconSize))
    }

    fun setOnDragCallback(callback: DragCallback?) {
        dragCallback = callback
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        dragCallback ?: return super.onInterceptTouchEvent(ev)
        // 按下时记录起始位置
        if (ev.action == MotionEvent.ACTION_DOWN) {
            dragging = false
            downX = ev.rawX
            downY = ev.rawY
            // The down is not intercepted, so a child can still take the gesture as a plain tap if
            // the finger never moves past the slop.
            return super.onInterceptTouchEvent(ev)
        }

        if (dragging) {
            if (ev.action == MotionEvent.ACTION_MOVE) {
                return true
            }
        }

        if (ev.action == MotionEvent.ACTION_MOVE) {
            val x = ev.rawX
            val y = ev.rawY
            // 是拖拽事件，而不是点击
            if (abs(x - downX) > touchSlop || abs(y - downY) > touchSlop) {
                dragging = true
                dragCallback?.onDragStart(this)
                return true
            }

            return super.onInterceptTouchEvent(ev)
        }

        if (dragging) {
            if (ev.action == MotionEvent.ACTION_UP) {
                return true
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        dragCallback ?: return super.onInterceptTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // A down reaches this method only when no child consumed it, so in that case the
                // drag starts right away without the slop check.
                dragCallback?.onDragStart(this)
            }

            MotionEvent.ACTION_MOVE -> {
                // Each move passes the finger's absolute screen position, not a delta, so the
                // callback has to work out any offset itself.
                dragCallback?.onDrag(this, ev.rawX, ev.rawY)
            }

            MotionEvent.ACTION_UP -> {
                dragCallback?.onDragEnd(this, ev.rawX, ev.rawY)
            }
        }
        // Consuming every event keeps the rest of the gesture, including the up, coming to this view.
        return true
    }

}
