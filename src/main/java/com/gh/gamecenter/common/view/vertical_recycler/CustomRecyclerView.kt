/*
 * A RecyclerView that keeps every touch for itself while the list is dragging or settling.
 */
package com.gh.gamecenter.common.view.vertical_recycler

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun isScrolling(): Boolean {
        return scrollState != RecyclerView.SCROLL_STATE_IDLE
    }

    /**
     * Intercepting while not idle keeps touches from reaching children until the list stops.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return if (isScrolling()) {
            true
        } else {
            super.onInterceptTouchEvent(e)
        }
    }
}
