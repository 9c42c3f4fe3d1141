/*
 * Wraps CardView so that a gesture whose summed vertical travel exceeds its summed horizontal
 * travel stops reaching the children. dispatchTouchEvent resets the counters on each ACTION_DOWN
 * and adds the per-event distances on every later event. Once the vertical total wins, it sends
 * the children one cancel and then stops forwarding. The position, total and flag fields carry
 * this state between the events of one gesture.
 */
package com.gh.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.cardview.widget.CardView

import kotlin.math.abs

/***
 *   以垂直方向为主的滑动不再分发给子 View
 */
class InterceptVerticalScrollCardView : CardView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var lastX: Float = 0f
    private var lastY: Float = 0f

    private var totalDeltaX: Float = 0f
    private var totalDeltaY: Float = 0f

    /**
     * Makes sure the synthetic cancel goes out only once per gesture; ACTION_DOWN clears it again.
     */
    private var childrenCancelled: Boolean = false

    /**
     * Deltas are summed as absolute values from ACTION_DOWN, so back-and-forth movement counts
     * fully. Once vertical travel exceeds horizontal, children receive a single cancel and later
     * events return false without reaching them.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (ev.action == MotionEvent.ACTION_DOWN) {
            totalDeltaX = 0f
            totalDeltaY = 0f
            childrenCancelled = false
            lastX = ev.x
            lastY = ev.y
            super.dispatchTouchEvent(ev)
        } else {
            totalDeltaX += abs(ev.x - lastX)
            totalDeltaY += abs(ev.y - lastY)
            lastX = ev.x
            lastY = ev.y
            // E.g. moves of (5,3) and then (1,6) give totals 6 and 9, so the second event triggers
            // the cancel; equal totals keep dispatching.
            if (totalDeltaX < totalDeltaY) {
                if (!childrenCancelled) {
                    childrenCancelled = true
                    // obtain copies the event, so the incoming event keeps its own action; recycle
                    // returns the copy afterwards.
                    val cancel = MotionEvent.obtain(ev)
                    cancel.action = MotionEvent.ACTION_CANCEL
                    super.dispatchTouchEvent(cancel)
                    cancel.recycle()
                }
                false
            } else {
                super.dispatchTouchEvent(ev)
            }
        }
    }
}
