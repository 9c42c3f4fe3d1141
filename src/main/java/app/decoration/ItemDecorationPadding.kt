/*
 * Sets RecyclerView item offsets so that inner edges get the Space values and the outer edges of
 * the list or grid get the Side values. getItemOffsets turns each child into a span count, item
 * count and flat index for its layout manager, and applyOffsets derives row and column from those
 * to pick each edge. The eight fields are mutable and are read on every offset pass.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ItemDecorationPadding(
    var leftSpace: Int = 0,
    var rightSpace: Int = 0,
    var topSpace: Int = 0,
    var bottomSpace: Int = 0,
    var leftSide: Int = 0,
    var rightSide: Int = 0,
    var topSide: Int = 0,
    var bottomSide: Int = 0
) : RecyclerView.ItemDecoration() {
    constructor(space: Int = 0) : this(space, space, space, space)

    /**
     * Side values default to 0, so outer edges get no offset unless the fields are set later.
     */
    constructor(leftSpace: Int = 0, rightSpace: Int = 0, topSpace: Int = 0, bottomSpace: Int = 0) :
        this(leftSpace, rightSpace, topSpace, bottomSpace, 0, 0, 0, 0)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        when (layoutManager) {
            is GridLayoutManager -> {
                val isVertical = layoutManager.orientation == RecyclerView.VERTICAL
                val spanCount = layoutManager.spanCount
                val itemCount = layoutManager.itemCount
                val itemIndex = parent.getChildAdapterPosition(view)
                val spanSizeLookup = layoutManager.spanSizeLookup

                if (spanSizeLookup is GridLayoutManager.DefaultSpanSizeLookup) {
                    applyOffsets(outRect, spanCount, itemCount, itemIndex, isVertical)
                } else {
                    var totalSpans = 0
                    for (i in 0 until itemCount) totalSpans += spanSizeLookup.getSpanSize(i)
                    var consumedSpans = 0
                    for (i in 0 until itemIndex) consumedSpans += spanSizeLookup.getSpanSize(i)
                    val row = spanSizeLookup.getSpanIndex(itemIndex, spanCount)
                    // When the item ends on the last span, the span count shrinks to its span
                    // index plus one so that its column becomes the last one; e.g. with 3 spans,
                    // an item at span index 1 of size 2 gets effectiveSpan 2 and column 1, hence
                    // rightSide, while other items keep spanCount and a column equal to their span
                    // index.
                    val effectiveSpan = if (row + spanSizeLookup.getSpanSize(itemIndex) == spanCount) row + 1 else spanCount
                    val line = spanSizeLookup.getSpanGroupIndex(itemIndex, spanCount)
                    val totalLines = spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanCount) + 1
                    // The span group index stands in for the row, and totalLines times the span
                    // count gives an item count whose last row is the last span group, so bottom
                    // offsets follow groups rather than adapter positions.
                    applyOffsets(outRect, effectiveSpan, totalLines * effectiveSpan, line * effectiveSpan + row, isVertical)
                }
            }
            is StaggeredGridLayoutManager -> {
                // Cast throws if the child's layoutParams are not
                // StaggeredGridLayoutManager.LayoutParams. spanIndex gives the column and the
                // adapter position gives the line.
                val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                val isVertical = layoutManager.orientation == RecyclerView.VERTICAL
                val line = parent.getChildAdapterPosition(view) / layoutManager.spanCount
                applyOffsets(outRect, layoutManager.spanCount, layoutManager.itemCount, line * layoutManager.spanCount + params.spanIndex, isVertical)
            }
            is LinearLayoutManager -> {
                val isVertical = layoutManager.orientation == RecyclerView.VERTICAL
                // With one span each item is both the first and the last column, so in vertical
                // lists every item gets leftSide and rightSide.
                applyOffsets(outRect, 1, layoutManager.itemCount, parent.getChildAdapterPosition(view), isVertical)
            }
            else -> {
                outRect.left = leftSpace
                outRect.bottom = bottomSpace
                outRect.top = topSpace
                outRect.right = rightSpace
            }
        }
    }

    fun applyOffsets(outRect: Rect, spanCount: Int, itemCount: Int, itemIndex: Int, isVertical: Boolean) {
        // Rounds up: 7 items in 3 spans give 3 rows, and index 6 lands in row 2, column 0.
        // spanCount must be positive because it divides here.
        val totalRows = itemCount / spanCount + if (itemCount % spanCount == 0) 0 else 1
        val row = itemIndex / spanCount
        val col = itemIndex % spanCount

        outRect.left = if (isVertical) {
            if (col == 0) leftSide else leftSpace
        } else {
            if (row == 0) leftSide else leftSpace
        }
        outRect.right = if (isVertical) {
            if (col == spanCount - 1) rightSide else rightSpace
        } else {
            if (row == totalRows - 1) rightSide else rightSpace
        }
        outRect.top = if (isVertical) {
            if (row == 0) topSide else topSpace
        } else {
            // Horizontal: topSide goes to column 0 and bottomSide to the last column.
            if (col == 0) topSide else topSpace
        }
        outRect.bottom = if (isVertical) {
            if (row == totalRows - 1) bottomSide else bottomSpace
        } else {
            if (col == spanCount - 1) bottomSide else bottomSpace
        }
    }
}
