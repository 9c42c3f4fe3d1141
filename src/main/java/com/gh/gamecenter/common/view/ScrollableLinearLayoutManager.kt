/*
 * Layout manager whose vertical and horizontal scrolling can be switched off at runtime; an axis
 * scrolls only when its flag is true and the parent class also allows it.
 */
package com.gh.gamecenter.common.view

import android.content.Context

open class ScrollableLinearLayoutManager (context: Context?) : FixLinearLayoutManager(context) {
    var verticalScrollEnabled = true
    var horizontalScrollEnabled = true
    override fun canScrollHorizontally(): Boolean {
        return horizontalScrollEnabled && super.canScrollHorizontally()
    }

     override fun canScrollVertically(): Boolean {
        return verticalScrollEnabled && super.canScrollVertically()
    }
}
