/*
 * Extends the platform's vertical DividerItemDecoration. getItemOffsets and onDraw both ask
 * isDecorated which positions get a divider, so the reserved space and the drawn lines agree. Both
 * methods also handle the optional line above position 0 themselves. bounds is one Rect reused for
 * every child on each draw.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Vertical list divider (the drawable set with setDrawable) under each item, except the items the
 * flags leave out: only the first one, or not the first, the first two or the last one. With top,
 * the first item has a divider above it as well.
 */
open class CustomDividerItemDecoration @JvmOverloads constructor(
    context: Context,
    private val onlyDecorateTheFirstItem: Boolean = false,
    private val notDecorateTheFirstItem: Boolean = false,
    private val notDecorateTheLastItem: Boolean = false,
    private val notDecorateTheFirstTwoItems: Boolean = false,
    private val top: Boolean = false
) : DividerItemDecoration(context, VERTICAL) {

    private val bounds = Rect()

    /**
     * The first matching branch wins, so onlyDecorateTheFirstItem overrides the other flags. For
     * example, with notDecorateTheLastItem and 5 items, position 4 gets no divider and positions 0
     * to 3 do. A view with no adapter position is never decorated.
     */
    private fun isDecorated(position: Int, itemCount: Int): Boolean = when {
        position == RecyclerView.NO_POSITION -> false
        onlyDecorateTheFirstItem -> position == 0
        notDecorateTheFirstItem && position == 0 -> false
        notDecorateTheFirstTwoItems && position < 2 -> false
        notDecorateTheLastItem && position == itemCount - 1 -> false
        else -> true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (isDecorated(position, state.itemCount)) {
            super.getItemOffsets(outRect, view, parent, state)
        } else {
            // An undecorated item gets zero insets, so no empty gap is left where no line is
            // drawn.
            outRect.setEmpty()
        }
        if (top && position == 0) {
            // Only the top inset is set, so the bottom inset chosen above stays. With no drawable,
            // the top inset is 0.
            outRect.top = drawable?.intrinsicHeight ?: 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        if (parent.layoutManager == null) return
        c.save()
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            // With clipToPadding the lines stop at the padding and nothing is drawn into it.
            // Otherwise they span the full width.
            c.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (top && position == 0) {
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Adding translationY keeps the line with the item while it is animated.
                val topEdge = bounds.top + child.translationY.roundToInt()
                divider.setBounds(left, topEdge, right, topEdge + divider.intrinsicHeight)
                divider.draw(c)
            }
            if (!isDecorated(position, state.itemCount)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val bottom = bounds.bottom + child.translationY.roundToInt()
            divider.setBounds(left, bottom - divider.intrinsicHeight, right, bottom)
            divider.draw(c)
        }
        c.restore()
    }
}
