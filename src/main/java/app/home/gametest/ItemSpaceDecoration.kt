/*
 * Sizes each child by setting its layout width and padding directly instead of using outRect.
 * contentWidth is the screen width minus 32dp, computed once. Items in the trailing group of up to
 * three are 8dp narrower than contentWidth and get 16dp right padding. All other items are 24dp
 * narrower and have no right padding.
 */
package app.home.gametest

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.util2.ScreenUtil

class ItemSpaceDecoration: RecyclerView.ItemDecoration() {
    private val contentWidth = ScreenUtil.getScreenWidth() - dpToPx(32f)

    companion object {
        private const val spanCount = 3
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = state.itemCount
        val pos = parent.getChildAdapterPosition(view)
        // For example, 7 items leave a remainder of 1, so only position 6 is trailing. With 6
        // items the remainder is 0, so lastNum is 3 and positions 3 to 5 are trailing.
        val lastCount = itemCount % spanCount
        val lastNum = if (lastCount == 0) spanCount else lastCount
        // Items in the trailing group get right padding and a narrower width
        val isLastRow = (itemCount - pos) <= lastNum

        view.layoutParams.apply {
            width = contentWidth - if (isLastRow) dpToPx(8f) else dpToPx(24f)
            view.layoutParams = this
        }
        val keyline = dpToPx(16f)

        if (isLastRow) {
            view.setPadding(keyline, 0, keyline, dpToPx(12f))
        } else {
            view.setPadding(keyline, 0, 0, dpToPx(12f))
        }
    }
}
