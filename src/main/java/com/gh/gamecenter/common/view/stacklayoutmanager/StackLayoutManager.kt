package com.gh.gamecenter.common.view.stacklayoutmanager

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays cards out as a stack: the card at the current position lies in front and the next
 * visibleCount cards wait behind it. Scrolling by the item offset moves on by one card, and the
 * stack settles on a whole card once scrolling stops. Where each card goes and how it looks is
 * left to the layout and animation classes, created from the classes passed in.
 */
class StackLayoutManager(
    val scrollOrientation: ScrollOrientation,
    val visibleCount: Int,
    animationClass: Class<out StackAnimation>,
    layoutClass: Class<out StackLayout>
) : RecyclerView.LayoutManager() {

    enum class ScrollOrientation {
        RIGHT_TO_LEFT
    }

    private val animation: StackAnimation = animationClass.getDeclaredConstructor().newInstance()
    private val layout: StackLayout = layoutClass.getDeclaredConstructor().newInstance()

    // Pixels scrolled past the first card
    private var scrollOffset = 0
    private var itemOffset = 0
    private var itemSpacing = 0
    private var recyclerView: RecyclerView? = null
    private var settleAnimator: ValueAnimator? = null

    /**
     * Pixels of scrolling that move the stack on by one card; the manager's width until set.
     */
    fun setItemOffset(offset: Int) {
        itemOffset = offset
    }

    fun setItemSpacing(spacing: Int) {
        itemSpacing = spacing
        requestLayout()
    }

    /**
     * Position of the front card.
     */
    fun getFirstVisibleItemPosition(): Int {
        val offset = perItemOffset()
        return if (offset > 0) scrollOffset / offset else 0
    }

    private fun perItemOffset(): Int = if (itemOffset > 0) itemOffset else width

    private fun maxScrollOffset(itemCount: Int): Int = (itemCount - 1).coerceAtLeast(0) * perItemOffset()

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun canScrollHorizontally(): Boolean = true

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        settleAnimator?.cancel()
        recyclerView = null
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        scrollOffset = scrollOffset.coerceIn(0, maxScrollOffset(state.itemCount))
        fill(recycler, state.itemCount)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (state.itemCount == 0) return 0
        val target = (scrollOffset + dx).coerceIn(0, maxScrollOffset(state.itemCount))
        val consumed = target - scrollOffset
        scrollOffset = target
        fill(recycler, state.itemCount)
        // Cards that left the stack are still scrapped; hand them back for reuse
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
        return consumed
    }

    override fun scrollToPosition(position: Int) {
        settleAnimator?.cancel()
        scrollOffset = position * perItemOffset()
        requestLayout()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        if (state.itemCount == 0) return
        settleTo(position.coerceIn(0, state.itemCount - 1) * perItemOffset())
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            settleAnimator?.cancel()
        } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // A drag or fling that ends between two cards settles on the nearer one
            val offset = perItemOffset()
            if (offset <= 0) return
            val rest = scrollOffset % offset
            if (rest != 0) {
                settleTo(scrollOffset - rest + if (rest * 2 >= offset) offset else 0)
            }
        }
    }

    /**
     * Moves the stack with its own animator rather than the RecyclerView's scroller, so the move
     * does not run through the settling scroll state.
     */
    private fun settleTo(target: Int) {
        settleAnimator?.cancel()
        if (target == scrollOffset) return
        settleAnimator = ValueAnimator.ofInt(scrollOffset, target).apply {
            addUpdateListener {
                scrollOffset = it.animatedValue as Int
                requestLayout()
            }
            start()
        }
    }

    private fun fill(recycler: RecyclerView.Recycler, itemCount: Int) {
        detachAndScrapAttachedViews(recycler)
        val offset = perItemOffset()
        val first = getFirstVisibleItemPosition()
        val percent = if (offset > 0) (scrollOffset % offset).toFloat() / offset else 0f
        val last = minOf(first + visibleCount, itemCount - 1)
        // Back cards are added first, so the front card is drawn on top
        for (position in last downTo first) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val index = position - first
            layout.doLayout(this, view, index, percent, itemSpacing)
            animation.doAnimation(this, view, index, percent)
        }
    }
}
