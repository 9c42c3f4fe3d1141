/*
 * Lets a horizontal list keep sideways drags from its parent and hand vertical ones back. On each
 * move past the touch slop, the dominant axis sets the parent's disallow-intercept flag. Every
 * event is then passed to RecyclerView as usual.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class InterceptRecyclerView : RecyclerView {
    private var downX = 0f
    private var downY = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val diffX = ev.x - downX
                val diffY = ev.y - downY
                val viewConfiguration = ViewConfiguration.get(context)
                val isSlide = viewConfiguration.scaledTouchSlop.toFloat()

                // Only a horizontal LinearLayoutManager is handled; other layout managers get
                // plain RecyclerView behavior. With a slop of 8, diffX 15 and diffY 3 blocks the
                // parent, diffX 3 and diffY 15 releases it, and moves within the slop change
                // nothing.
                if (layoutManager != null && layoutManager is LinearLayoutManager && (layoutManager as LinearLayoutManager).orientation == LinearLayoutManager.HORIZONTAL) {
                    if (abs(diffX) > isSlide && abs(diffX) > abs(diffY)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else if (abs(diffY) > isSlide && abs(diffY) > abs(diffX)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
