/*
 * Item decoration that spaces grid items evenly by splitting spacing between each item's left and
 * right insets according to its column. It can also add outer edges, skip header items and add an
 * extra topOffset to the first row. Under a StaggeredGridLayoutManager, the item's span index
 * replaces its adapter position and every item gets top spacing.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class SpacingItemDecoration(
    val spanCount: Int,
    val spacing: Int,
    val includeEdge: Boolean,
) : RecyclerView.ItemDecoration() {

    var topOffset: Int = 0
    var headerItemCount: Int = 0

    constructor(
        spanCount: Int,
        spacing: Int,
        includeEdge: Boolean,
        topOffset: Int,
        headerItemCount: Int = 0,
    ) : this(spanCount, spacing, includeEdge) {
        this.topOffset = topOffset
        this.headerItemCount = headerItemCount
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {

        val position: Int
        val isStaggeredGrid = parent.layoutManager is StaggeredGridLayoutManager
        if (!isStaggeredGrid) {

            // Items before headerItemCount keep the zeroed rect RecyclerView passes in, so they
            // get no offsets.
            if (parent.getChildAdapterPosition(view) < headerItemCount) {
                return
            }
            position = parent.getChildAdapterPosition(view)
        } else {
            val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            if (lp.spanIndex < headerItemCount) {
                return
            }
            position = lp.spanIndex
        }

        val column = (position - headerItemCount) % spanCount
        // row holds the item's index past the headers, so row < spanCount means the item is in the
        // first row.
        val row = (position - headerItemCount)

        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right insets of 30/10, 20/20
            // and 10/30, leaving 30 px between items and at both edges.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (row < spanCount) {
                outRect.top = spacing
            } else if (isStaggeredGrid) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // The same example without edges gives 0/20, 10/10 and 20/0, leaving 30 px gaps and no
            // outer margin.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (row >= spanCount) {
                outRect.top = spacing
            } else if (isStaggeredGrid) {
                outRect.top = spacing
            }
        }
        if (topOffset != 0) {
            if (row < spanCount) {
                outRect.top += topOffset
            }
        }
    }
}
