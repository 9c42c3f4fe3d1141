package ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Makes a list of full-size pages snap page by page and reports its scrolling as ViewPager2's page
 * callbacks: onPageScrolled with the first visible page, the share of it scrolled away (0 to 1) and
 * the pixels, and onPageSelected once the list settles on another page. The list adds it as a
 * scroll listener.
 */
class PageSnapHelper(recyclerView: RecyclerView) : RecyclerView.OnScrollListener() {

    private var callback: ViewPager2.OnPageChangeCallback? = null
    private var selectedPosition = RecyclerView.NO_POSITION

    init {
        PagerSnapHelper().attachToRecyclerView(recyclerView)
    }

    fun setOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        this.callback = callback
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val position = layoutManager.findFirstVisibleItemPosition()
        val view = layoutManager.findViewByPosition(position) ?: return
        val horizontal = layoutManager.canScrollHorizontally()
        val size = if (horizontal) view.width else view.height
        if (size == 0) return
        val offsetPx = if (horizontal) recyclerView.paddingLeft - view.left else recyclerView.paddingTop - view.top
        callback?.onPageScrolled(position, offsetPx.toFloat() / size, offsetPx)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (position != RecyclerView.NO_POSITION && position != selectedPosition) {
            selectedPosition = position
            callback?.onPageSelected(position)
        }
    }
}
