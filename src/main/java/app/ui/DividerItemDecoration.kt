/*
 * Draws dividers under the items of a vertical RecyclerView list, with flags that skip the first
 * item, the first two or three, the last item or the last two, or that decorate only the first
 * item. getItemOffsets reserves the drawable's intrinsic height below each decorated item and
 * gives an excluded item a zero rect. drawDividers calls getItemOffsets again for each visible
 * child to decide whether to paint, so the space that is reserved and the dividers that are drawn
 * stay in step. onDraw does nothing until a layout manager and a drawable are both present.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class DividerItemDecoration @JvmOverloads constructor(
    context: Context,
    var onlyDecorateTheFirstItem: Boolean = false,
    var notDecorateTheFirstItem: Boolean = false,
    var notDecorateTheLastItem: Boolean = false,
    var notDecorateTheFirstTwoItems: Boolean = false,
    var notDecorateTheLastTwoItems: Boolean = false,
    var notDecorateTheFirstThreeItems: Boolean = false
): androidx.recyclerview.widget.DividerItemDecoration(context, LinearLayout.VERTICAL) {

    /**
     * A scratch rect that getDecoratedBoundsWithMargins fills for each child; its contents are
     * only meaningful inside the drawing loop.
     */
    private val bounds = Rect()

    /** Draws horizontal dividers onto the [Canvas].  */
    private fun drawDividers(canvas: Canvas, view: RecyclerView) {
        // The canvas is saved before the padding clip, so the restore at the end removes that clip
        // for anything drawn after the dividers.
        canvas.save()
        var left = 0
        var right = 0
        if (view.clipToPadding) {
            left = view.paddingLeft
            right = view.width - view.paddingRight
            canvas.clipRect(left, view.paddingTop, right, view.height - view.paddingBottom)
        } else {
            left = 0
            right = view.width
        }
        val childCount = view.childCount
        for (i in 0 until childCount) {
            val child = view.getChildAt(i)
            view.getDecoratedBoundsWithMargins(child, bounds)
            // The divider follows the item's animated translation. For example, a bounds bottom of
            // 200 with translationY 12.4 gives a bottom of 212.
            var bottom = bounds.bottom + child.translationY.roundToInt().toInt()
            val rect = Rect()
            // Reuses getItemOffsets to learn whether this child has a divider; an excluded item gets a zero
            // rect.
            getItemOffsets(rect, child, view, RecyclerView.State())

            // With an intrinsic height of 2 and a bottom of 212, the divider spans 210 to 212. An
            // excluded item gets bounds from 0 to 0, so nothing visible is drawn.
            val top: Int = if (rect.bottom > 0) {
                bottom - (drawable?.intrinsicHeight ?: 0)
            } else {
                bottom = 0
                0
            }

            drawable?.setBounds(left, top, right, bottom)
            drawable?.draw(canvas)
        }
        canvas.restore()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || drawable == null) {
            return
        }
        drawDividers(c, parent)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The checks run in order. With 5 items and notDecorateTheLastTwoItems set, positions 3
        // and 4 get zero rects and positions 0 to 2 get the divider height.
        if (onlyDecorateTheFirstItem) {
            // Only position 0 receives an offset in this mode, and other items are left untouched
            // here. The non-null assertions require a drawable, and the other branch also requires
            // an adapter.
            if (parent.getChildAdapterPosition(view) == 0) outRect.set(0, 0, 0, drawable!!.intrinsicHeight)
        } else {
            // 前三个item不修饰
            if (parent.getChildAdapterPosition(view) == 0 && (notDecorateTheFirstItem || notDecorateTheFirstTwoItems || notDecorateTheFirstThreeItems)) outRect.set(0, 0, 0, 0)
            else if (parent.getChildAdapterPosition(view) == 1 && (notDecorateTheFirstTwoItems || notDecorateTheFirstThreeItems)) outRect.set(0, 0, 0, 0)
            else if (parent.getChildAdapterPosition(view) == 2 && notDecorateTheFirstThreeItems) outRect.set(0, 0, 0, 0)
            // 最后两个item不修饰
            else if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 2 && notDecorateTheLastTwoItems) outRect.set(0, 0, 0, 0)
            // 最后一个item如果不修饰，或者最后两个item不修饰
            else if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1 && (notDecorateTheLastItem || notDecorateTheLastTwoItems)) outRect.set(0, 0, 0, 0)
            else outRect.set(0, 0, 0, drawable!!.intrinsicHeight)
        }
    }
}
