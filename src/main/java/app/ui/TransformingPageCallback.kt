/*
 * Applies a ViewPager2.PageTransformer to each attached child on every scroll step, passing each
 * page's signed distance in pages from the scroll position. With position 2 and offset 0.25, page
 * 2 gets -0.25 and page 3 gets 0.75. A null child ends the pass.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

class TransformingPageCallback(
    private val layoutManager: LinearLayoutManager,
    private val pageTransformer: ViewPager2.PageTransformer
) : ViewPager2.OnPageChangeCallback() {


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val currentOffset = -positionOffset
        for (i in 0 until layoutManager.childCount) {
            val view = layoutManager.getChildAt(i) ?: return
            val scrollBy = layoutManager.getPosition(view) - position + currentOffset
            pageTransformer.transformPage(view, scrollBy)
        }
    }
}
