package com.gh.gamecenter.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A LinearLayout that draws its children last to first, so where children overlap (negative
 * margins, as in a row of avatars) the earlier child lies on top of the later one.
 */
class CustomOrderDrawChildLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        isChildrenDrawingOrderEnabled = true
    }

    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        return childCount - 1 - drawingPosition
    }
}
