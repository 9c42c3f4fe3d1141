package com.gh.gamecenter.home.gamecollection.carousel

import android.view.View
import com.gh.gamecenter.common.view.stacklayoutmanager.StackAnimation
import com.gh.gamecenter.common.view.stacklayoutmanager.StackLayoutManager

/**
 * Cards behind the front one shrink a step per level towards their right edge, so their edges
 * show beside the front card; the card waiting past the last visible level fades in as the stack
 * moves on.
 */
class GameCollectionStackAnimation : StackAnimation() {

    companion object {
        private const val SCALE_STEP = 0.1f
    }

    override fun doAnimation(manager: StackLayoutManager, itemView: View, index: Int, percent: Float) {
        val depth = if (index == 0) 0f else index - percent
        val scale = 1f - SCALE_STEP * depth
        itemView.pivotX = itemView.width.toFloat()
        itemView.pivotY = itemView.height / 2f
        itemView.scaleX = scale
        itemView.scaleY = scale
        itemView.alpha = if (index == manager.visibleCount) percent else 1f
    }
}
