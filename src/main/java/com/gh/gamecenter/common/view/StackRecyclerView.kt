/*
 * RecyclerView for nesting inside a scrolling parent. It stops the parent from intercepting drags
 * that are not mostly vertical and lets the parent take the mostly vertical ones.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class StackRecyclerView : RecyclerView {
    private var downX = 0f
    private var downY = 0f
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Reference point for every later move in the gesture: a move from (100, 100) to (110,
            // 130) has vertical distance 30 against horizontal 10, so the parent may intercept.
            downX = ev.x
            downY = ev.y
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            // Mostly vertical drags are handed back to the parent
            if (downY - ev.y > abs(downX - ev.x) || ev.y - downY > abs(downX - ev.x)) {
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
