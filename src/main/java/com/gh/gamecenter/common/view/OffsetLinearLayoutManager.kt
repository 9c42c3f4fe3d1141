package com.gh.gamecenter.common.view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 记录每个 item 的高度（含上下外边距），用于计算滚动偏移量。
 */
class OffsetLinearLayoutManager(context: Context?) : ScrollableLinearLayoutManager(context) {

    /**
     * Filled in onLayoutCompleted, keyed by each laid-out child's adapter position; entries are never removed.
     */
    val itemHeights = LinkedHashMap<Int, Int>()

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        return if (getChildCount() != 0) {
            try {
                val fvp = findFirstVisibleItemPosition()
                // 第一个可见的 item 当前显示的 [View#getY] 值（甚至为负），这个值需要取反。
                val fvv = findViewByPosition(fvp)
                // Negated so a first view sitting 30 px above the top adds +30; a missing view
                // counts as 0.
                val itemY = -(fvv?.y?.toInt() ?: 0)
                val itemMargin = (fvv?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                // Stored heights include margins, so the top margin is added here as well.
                val itemTop = itemMargin + itemY
                // 获取该 item 之前的 item 高度。
                var offset = 0
                for (i in 0 until fvp) {
                    // 获取已保存的 item 高度。
                    val itemHeight = itemHeights[i] ?: 0
                    offset += itemHeight
                }
                offset + itemTop
            } catch (e: Exception) {
                // Any exception gives 0 instead of leaving this method.
                0
            }
        } else 0
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)

        // 这里来维护每个 item 的高度。
        for (i in 0 until getChildCount()) {
            val child = getChildAt(i)
            val layoutParams = child?.layoutParams
            if (layoutParams != null && layoutParams is ViewGroup.MarginLayoutParams && child != null) {
                // E.g. a 200 px child with 8 px top and 12 px bottom margins stores 220.
                val itemHeight = child.height + layoutParams.topMargin + layoutParams.bottomMargin
                itemHeights[getPosition(child)] = itemHeight
            } else {
                // Children without margin params record their plain height.
                child?.let { itemHeights[getPosition(it)] = it.height }
            }
        }

    }
}
