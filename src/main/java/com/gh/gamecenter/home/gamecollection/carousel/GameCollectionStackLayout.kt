package com.gh.gamecenter.home.gamecollection.carousel

import android.view.View
import com.gh.gamecenter.common.view.stacklayoutmanager.StackLayout
import com.gh.gamecenter.common.view.stacklayoutmanager.StackLayoutManager

/**
 * The front card sits at the start and slides out to the left as the stack moves on; each card
 * behind it sits one item spacing further right, moving up a step as the front card leaves.
 */
class GameCollectionStackLayout : StackLayout() {

    override fun doLayout(manager: StackLayoutManager, itemView: View, index: Int, percent: Float, itemSpacing: Int) {
        val width = manager.getDecoratedMeasuredWidth(itemView)
        val height = manager.getDecoratedMeasuredHeight(itemView)
        val left = if (index == 0) {
            manager.paddingLeft - (percent * (width + manager.paddingLeft)).toInt()
        } else {
            manager.paddingLeft + ((index - percent) * itemSpacing).toInt()
        }
        val top = manager.paddingTop
        manager.layoutDecoratedWithMargins(itemView, left, top, left + width, top + height)
    }
}
