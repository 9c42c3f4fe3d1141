package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * 监听 RecyclerView 的滚动状态，并以翻页回调的形式分发出去。
 */
class PagerScrollListener(private val mRecyclerView: RecyclerView) : RecyclerView.OnScrollListener() {
    /**
     * Must be a LinearLayoutManager; any other manager fails the cast in init.
     */
    val layoutManager: LinearLayoutManager
    private val scrollInfo: ScrollInfo
    private var pageScrollState = 0
    /**
     * adapterState records what drives the current scroll (idle, dragging, settling, fake
     * dragging, programmatic); pageScrollState is the state last reported to callbacks.
     */
    @AdapterState
    private var adapterState = 0
    /**
     * Page where the current scroll began; NO_POSITION when none is recorded.
     */
    private var settleStartPage  = 0
    /**
     * Page a settle is heading to; NO_POSITION when no target is known.
     */
    private var targetPage = 0
    /**
     * Set when a fling turns into settling, so the next scroll event works out and selects the
     * target page.
     */
    private var awaitingSettle = false
    private var hasScrolled = false
    private var settleRequested = false
    var isProgrammatic = false
        private set
    private var callbacks: MutableList<ViewPager2.OnPageChangeCallback> = ArrayList()

    fun registerPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        callbacks.add(callback)
    }

    init {
        layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
        scrollInfo = ScrollInfo()
        // reset() puts positions at NO_POSITION; the field defaults of 0 would otherwise read as
        // page 0.
        reset()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        // The RecyclerView started being dragged.
        if (adapterState != STATE_DRAGGING || pageScrollState != STATE_DRAGGING) {
            // A drag is started only if one is not already active in both states, so a repeated
            // DRAGGING event is ignored.
            if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                beginScroll(false)
                return
            }
        }

        // When a touch scroll ends with a fling, the RecyclerView switches to SETTLING instead of IDLE.
        if (isScrollInProgress && state == RecyclerView.SCROLL_STATE_SETTLING) {
            // A settle that arrives before any scroll event leaves the state unchanged.
            if (hasScrolled) {
                setPageScrollState(STATE_SETTLING)
                awaitingSettle = true
            }
            return
        }

        // Set false when the scroll stopped between pages; the state is then kept for a later
        // scroll event to finish.
        var callbacksExpected = true
        if (isScrollInProgress && state == RecyclerView.SCROLL_STATE_IDLE) {
            updateScrollInfo()
            if (!hasScrolled) {
                // No scroll was received, so report the resting position here.
                if (scrollInfo.position != NO_POSITION) {
                    dispatchPageScrolled(scrollInfo.position, 0f, 0)
                }
            } else if (scrollInfo.offsetPixels == 0) {
                if (settleStartPage != scrollInfo.position) { // Only when we're at rest.
                    dispatchPageSelected(scrollInfo.position)
                }
            } else { // scrollInfo.offsetPixels != 0
                callbacksExpected = false
            }
            if (callbacksExpected) {
                setPageScrollState(0)
                reset()
            }
        }
        if (adapterState == STATE_SETTLING && state == RecyclerView.SCROLL_STATE_IDLE) {
            // Idle after an animated settle is acted on only once markSettlePending() has been
            // called.
            if (!settleRequested) {
                return
            }
            updateScrollInfo()
            if (scrollInfo.offsetPixels == 0) {
                // If we're at rest, report the settled position.
                if (targetPage != scrollInfo.position) {
                    // An empty layout reports page 0 rather than NO_POSITION.
                    dispatchPageSelected(if (scrollInfo.position == NO_POSITION) 0 else scrollInfo.position)
                }
                setPageScrollState(STATE_IDLE)
                reset()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        hasScrolled = true
        updateScrollInfo()
        if (awaitingSettle) {
            awaitingSettle = false
            var forward: Boolean
            // Calculate if we're going forward or backward.
            forward =
                dy > 0 || dy == 0 && (dx < 0) == (layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
            // A forward move with the first page partly off screen targets the next page, e.g.
            // position 2 and offsetPixels 150 give target 3.
            targetPage = if (forward && scrollInfo.offsetPixels != 0) scrollInfo.position + 1 else scrollInfo.position
            if (settleStartPage != targetPage) {
                dispatchPageSelected(targetPage)
            }
        } else if (adapterState == STATE_IDLE) {
            // With no scroll being tracked, every scroll event reports the current page as
            // selected.
            dispatchPageSelected(if (scrollInfo.position == NO_POSITION) 0 else scrollInfo.position)
        }
        dispatchPageScrolled(
            if (scrollInfo.position == NO_POSITION) 0 else scrollInfo.position,
            scrollInfo.offset, scrollInfo.offsetPixels
        )

        // Dispatch idle here as well once the target page is reached, unless dragging.
        if ((scrollInfo.position == targetPage || targetPage == NO_POSITION)
            && scrollInfo.offsetPixels == 0 && pageScrollState != STATE_DRAGGING
        ) {
            // A targetPage of NO_POSITION means no settle target, so any resting position ends the
            // scroll.
            setPageScrollState(STATE_IDLE)
            reset()
        }
    }

    fun dispatchStateChanged(state: Int) {
        for (callback in callbacks) {
            callback.onPageScrollStateChanged(state)
        }
    }

    fun dispatchPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        for (callback in callbacks) {
            callback.onPageScrolled(position, offset, offsetPixels)
        }
    }

    fun dispatchPageSelected(page: Int) {
        for (callback in callbacks) {
            callback.onPageSelected(page)
        }
    }

    /**
     * Updates the page scroll state and notifies the callbacks when it changes.
     */
    fun setPageScrollState(state: Int) {
        // While fake dragging from idle, state changes are dropped and callbacks see none.
        if (adapterState == STATE_FAKE_DRAGGING && pageScrollState == STATE_IDLE) {
            return
        }
        // Only real changes are dispatched, so repeated calls with one state notify once.
        if (pageScrollState == state) {
            return
        }
        pageScrollState = state
        dispatchStateChanged(state)
    }

    val firstVisiblePosition: Int
        get() = layoutManager.findFirstVisibleItemPosition()

    /**
     * Fills [info] with the first visible position and its scroll offset.
     *
     * @param info [ScrollInfo] to populate.
     */
    private fun getPreviousPositionInRecyclerView(info: ScrollInfo) {
        info.position = firstVisiblePosition
        if (info.position == NO_POSITION) {
            info.reset()
            return
        }
        // A valid position may still have no view; both cases leave info reset with NO_POSITION.
        val firstVisibleView = layoutManager.findViewByPosition(info.position)
        if (firstVisibleView == null) {
            info.reset()
            return
        }
        var leftDecorationWidth = layoutManager.getLeftDecorationWidth(firstVisibleView)
        var rightDecorationWidth = layoutManager.getRightDecorationWidth(firstVisibleView)
        var topDecorationHeight = layoutManager.getTopDecorationHeight(firstVisibleView)
        var bottomDecorationHeight = layoutManager.getBottomDecorationHeight(firstVisibleView)
        val lp = firstVisibleView.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            val margin = lp
            leftDecorationWidth += margin.leftMargin
            rightDecorationWidth += margin.rightMargin
            topDecorationHeight += margin.topMargin
            bottomDecorationHeight += margin.bottomMargin
        }
        // Sizes include decorations and margins, so offset is a fraction of one full page slot.
        val decoratedHeight = (firstVisibleView.height + topDecorationHeight
                + bottomDecorationHeight)
        val decoratedWidth = (firstVisibleView.width + leftDecorationWidth
                + rightDecorationWidth)
        val orientation = layoutManager.getOrientation()
        val offsetPx: Int
        if (orientation == RecyclerView.HORIZONTAL) {
            // Example: decorated width 400 and view left -100 with no decoration or padding give
            // offsetPx -100, offset 0.25, offsetPixels 100.
            offsetPx = if (layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                mRecyclerView.width - mRecyclerView.paddingRight - firstVisibleView.right - rightDecorationWidth
            } else {
                firstVisibleView.left - leftDecorationWidth - mRecyclerView.paddingLeft
            }
            // A zero-size view yields offset 0 instead of NaN or infinity.
            info.offset = if (decoratedWidth == 0) 0f else -offsetPx.toFloat() / decoratedWidth
        } else {
            offsetPx = firstVisibleView.top - topDecorationHeight - mRecyclerView.paddingTop
            info.offset = if (decoratedHeight == 0) 0f else -offsetPx.toFloat() / decoratedHeight
        }
        // Positive while the first page moves past the start edge.
        info.offsetPixels = -offsetPx
    }

    val relativeScrollPosition: Double
        get() {
            updateScrollInfo()
            // Position 3 with offset 0.25 gives 3.25; an empty layout gives -1.0. Each read
            // recomputes from the layout.
            return scrollInfo.position + scrollInfo.offset.toDouble()
        }
    val scrollState: Int
        get() = pageScrollState
    val isDragging: Boolean
        get() = pageScrollState == STATE_DRAGGING
    val isIdle: Boolean
        get() = pageScrollState == STATE_IDLE

    fun beginProgrammaticScroll() {
        adapterState = STATE_PROGRAMMATIC
        beginScroll(true)
    }

    /**
     * Needed before an idle event after an animated settle is acted on.
     */
    fun markSettlePending() {
        settleRequested = true
    }

    fun beginSettle(page: Int, animate: Boolean) {
        // Animated settles wait for scroll events; non-animated ones are marked fake dragging.
        adapterState = if (animate) STATE_SETTLING else STATE_FAKE_DRAGGING
        isProgrammatic = false
        val pageChanged = targetPage != page
        targetPage = page
        // The settling state is reported before the page selection; selection fires only when the
        // target changed, so repeated calls for one page notify once.
        setPageScrollState(STATE_SETTLING)

        if (pageChanged) dispatchPageSelected(page)
    }

    fun addOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        // Duplicates are ignored so each callback hears each event once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    /**
     * Resets internal state to its initial values.
     */
    fun reset() {
        adapterState = STATE_IDLE
        // Cleared directly, so reset() itself never reports an idle change to callbacks.
        pageScrollState = STATE_IDLE
        scrollInfo.reset()
        settleStartPage = NO_POSITION
        targetPage = NO_POSITION
        awaitingSettle = false
        hasScrolled = false
        isProgrammatic = false
        settleRequested = false
    }

    /**
     * Sets the page scroll state directly, without notifying the callbacks.
     *
     * @param pageScrollState state to set
     */
    fun setScrollStateDirect(pageScrollState: Int) {
        // Callbacks are not told; later setPageScrollState calls compare against this value.
        this.pageScrollState = pageScrollState
    }

    /**
     * @param isProgrammatic indicates whether the scroll comes from code (true) or
     * dragging (false)
     */
    private fun beginScroll(isProgrammatic: Boolean) {
        this.isProgrammatic = isProgrammatic
        adapterState = if (isProgrammatic) STATE_PROGRAMMATIC else STATE_DRAGGING
        // A drag during a settle starts from the page the settle was heading to.
        if (targetPage != NO_POSITION) {
            // Target was set programmatically, before drag started
            settleStartPage = targetPage
            targetPage = NO_POSITION
        } else if (settleStartPage == NO_POSITION) {
            // No target was set; start from the first visible position
            settleStartPage = firstVisiblePosition
        }
        setPageScrollState(STATE_DRAGGING)
    }

    /**
     * Programmatic scrolls count as in progress just like drags.
     */
    val isScrollInProgress: Boolean
        get() = adapterState == STATE_DRAGGING || adapterState == STATE_PROGRAMMATIC

    /**
     * Recalculates [scrollInfo] from the current layout.
     */
    fun updateScrollInfo() {
        getPreviousPositionInRecyclerView(scrollInfo)
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class AdapterState

    /**
     * Holds the information about the current state of the recycler.
     */
    class ScrollInfo {
        /**
         * Offset relative to the width or height of the view depending on orientation.
         */
        var offset = 0f
        /**
         * Offset in pixels of the first visible page.
         */
        var offsetPixels = 0
        /** The adapter position of the first visible page.  */
        var position = 0

        /**
         * Resets values.
         */
        fun reset() {
            position = NO_POSITION
            offset = 0f
            offsetPixels = 0
        }
    }

    companion object {
        /** The [RecyclerView] is not currently scrolling.  */
        const val STATE_IDLE = RecyclerView.SCROLL_STATE_IDLE
        /** The [RecyclerView] is currently being dragged by outside input such as user touch input.  */
        const val STATE_DRAGGING = RecyclerView.SCROLL_STATE_DRAGGING
        /** The [RecyclerView] is currently animating to a final position while not under outside control.  */
        const val STATE_SETTLING = RecyclerView.SCROLL_STATE_SETTLING
        /**
         * Values 3 and 4 extend RecyclerView's three scroll states and are never reported by
         * RecyclerView itself.
         */
        const val STATE_FAKE_DRAGGING = 3
        /** 由代码触发的滚动。  */
        const val STATE_PROGRAMMATIC = STATE_FAKE_DRAGGING + 1 // 4
        /** 无效位置。  */
        const val NO_POSITION = -1
    }
}
