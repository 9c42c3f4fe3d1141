package com.gh.gamecenter.common.view.stacklayoutmanager

import android.view.View

/**
 * Places the cards of a [StackLayoutManager]; subclasses need a no-argument constructor.
 */
abstract class StackLayout {

    /**
     * Lays out one measured card. index 0 is the front card, percent (0 to 1) how far the stack
     * has moved on towards the next card.
     */
    abstract fun doLayout(manager: StackLayoutManager, itemView: View, index: Int, percent: Float, itemSpacing: Int)
}
