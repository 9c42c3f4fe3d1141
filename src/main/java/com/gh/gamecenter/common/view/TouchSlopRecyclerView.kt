/*
 * A RecyclerView that stores the x position of each ACTION_DOWN and, while touchSlopEnabled is on,
 * stops intercepting a gesture's moves once their horizontal distance from that point passes
 * touchSlop. In every other case the decision stays with RecyclerView.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 开启 touchSlopEnabled 后，横向滑动距离超过 touchSlop 时不再拦截触摸事件
 */
class TouchSlopRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private var downX: Float = 0f
    /**
     * The default is the platform's scaled touch slop, and callers can replace it.
     */
    var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var touchSlopEnabled = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_MOVE -> {
                val offsetX = abs(event.x - downX)
                if (touchSlopEnabled && offsetX > touchSlop) {
                    // Returning false here skips RecyclerView's own interception for this move
                    // event.
                    return false
                }
            }
        }

        return super.onInterceptTouchEvent(event)
    }
}
