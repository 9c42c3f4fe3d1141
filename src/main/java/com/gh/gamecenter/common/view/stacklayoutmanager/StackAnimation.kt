package com.gh.gamecenter.common.view.stacklayoutmanager

import android.view.View

/**
 * Sets how the cards of a [StackLayoutManager] look; subclasses need a no-argument constructor.
 */
abstract class StackAnimation {

    /**
     * Styles one laid-out card. index 0 is the front card, percent (0 to 1) how far the stack has
     * moved on towards the next card.
     */
    abstract fun doAnimation(manager: StackLayoutManager, itemView: View, index: Int, percent: Float)
}
