/*
 * Puts fixed left, top, right and bottom pixel spacing around RecyclerView items, with flags that
 * skip the first item, the first two or the last, or that space only the first. The constructor
 * copies the four values into mutable properties, and getItemOffsets reads them on every call, so
 * changed values take effect at the next layout.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.annotation.Dimension

class ItemSpacingDecoration(
    var onlyDecorateTheFirstItem: Boolean = false,
    var notDecorateTheFirstItem: Boolean = false,
    var notDecorateTheLastItem: Boolean = false,
    var notDecorateTheFirstTwoItems: Boolean = false,
    @Dimension(unit = 1) left: Int = 0,
    @Dimension(unit = 1) top: Int = 0,
    @Dimension(unit = 1) right: Int = 0,
    @Dimension(unit = 1) bottom: Int = 0
): RecyclerView.ItemDecoration() {
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0
    init {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (onlyDecorateTheFirstItem) {
            if (parent.getChildAdapterPosition(view) == 0) outRect.set(left, top, right, bottom)
        } else {
            // With notDecorateTheFirstTwoItems set and three items, positions 0 and 1 get zero
            // insets and position 2 gets the full spacing.
            if (parent.getChildAdapterPosition(view) == 0 && (notDecorateTheFirstItem || notDecorateTheFirstTwoItems)) outRect.set(0, 0, 0, 0)
            else if (parent.getChildAdapterPosition(view) == 1 && notDecorateTheFirstTwoItems) outRect.set(0, 0, 0, 0)
            else if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1 && notDecorateTheLastItem) outRect.set(0, 0, 0, 0)
            else {
                outRect.set(left, top, right, bottom)
            }
        }
    }
}
