/*
 * Lays a RecyclerView out as a horizontal, looping stack of cards: the item at mCurrentItem and
 * the next visibleCount items are each shifted right by stepOffset, and each later card is drawn
 * beneath the earlier ones. Horizontal scroll deltas build up in accumulatedDelta. That value sets
 * itemOffset and stackProgress, and it moves mCurrentItem when its sign flips or when one full
 * step of itemWidth plus GAP is covered. Every scroll scraps all views and rebuilds the stack
 * through fillStack, addStackItem, obtainView, resizeItem, layoutItem and applyAnimation. When the
 * list goes idle or is flung, the listeners call smoothScrollToPosition, which turns the target
 * into the pixel distance left to a resting point.
 */
package com.gh.gamecenter.common.view.stacklayoutmanager2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.stack.DimensionUtils
import app.ui.stack.StackCardTransformer
import app.ui.stack.StackItemTransformer

class StackLayoutManagerV2 constructor(private val ratioHeight: Int, private val ratioWidth: Int,
                                       private val layoutAnimation: StackItemTransformer = StackCardTransformer())
    : RecyclerView.LayoutManager() {

    private val GAP: Int = DimensionUtils.dpIntToPx(16)

    /**
     * Makes fillStack report onItemSelected only on the first non-empty layout; later selections
     * are reported from scrollStackBy.
     */
    private var firstPageReported = false

    /**
     * Sum of dx since the last resting point: positive going forward, negative going back, reset
     * to 0 once its size reaches itemWidth + GAP.
     */
    private var accumulatedDelta: Int = 0

    private var itemWidth: Int = 0

    private var mCurrentItem = 0
    /**
     * Cursor that obtainView advances while filling, separate from mCurrentItem, which is the
     * front card's adapter position.
     */
    private var mCurrentPosition: Int = 0
    private var scrolling = false

    private var mStackListener: StackListener? = null

    private var mRecyclerView: RecyclerView? = null

    private val padding = DimensionUtils.dpIntToPx(5)
    private val stepOffset = DimensionUtils.dpIntToPx(9)
    val visibleCount = 3//可以看到的卡片数量在指定的卡片层级以下 visibleCount+1张图片应该被加载

    /**
     * Pixels the front card has slid left, from 0 up to one step of itemWidth + GAP.
     */
    private var itemOffset: Int = 0

    private val mScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // A non-zero offset at idle means the stack stopped between cards, so it snaps
                // forward when past half a step, else back; both sign branches choose the same
                // way.
                if (itemOffset != 0) {
                    if (itemOffset > 0) {
                        if (stackProgress >= 0.5f) {
                            recyclerView.smoothScrollToPosition(mCurrentItem + 1)
                        } else {
                            recyclerView.smoothScrollToPosition(mCurrentItem)
                        }
                    } else {
                        if (stackProgress >= 0.5f) {
                            recyclerView.smoothScrollToPosition(mCurrentItem + 1)
                        } else {
                            recyclerView.smoothScrollToPosition(mCurrentItem)
                        }
                    }
                } else {
                    // Scrolling is cleared only once settled, because the snap scroll above ends
                    // in another idle callback.
                    scrolling = false
                    if (mStackListener != null) {
                        mStackListener!!.onScrollingChanged(false)
                    }
                }
            }
        }
    }

    private val mFlingListener = object : RecyclerView.OnFlingListener() {
        override fun onFling(velocityX: Int, velocityY: Int): Boolean {
            // Returning true consumes the fling, so only this one-step snap runs, forward for
            // non-negative velocity.
            if (velocityX >= 0) {
                mRecyclerView?.smoothScrollToPosition(mCurrentItem + 1)
            } else {
                mRecyclerView?.smoothScrollToPosition(mCurrentItem)
            }
            return true
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: androidx.recyclerview.widget.RecyclerView.Recycler, state: androidx.recyclerview.widget.RecyclerView.State): Int {
        if (!scrolling) {
            scrolling = true
            if (mStackListener != null) {
                mStackListener!!.onScrollingChanged(true)
            }
        }

        // Consumes all of dx whenever there are items, so the stack never hits an edge.
        return scrollStackBy(dx, recycler, state)
    }

    override fun canScrollHorizontally(): Boolean {
        return true
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    /**
     * Only the front item changes; accumulatedDelta and itemOffset keep their values.
     */
    override fun scrollToPosition(position: Int) {
        mCurrentItem = position
        requestLayout()
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        this.mRecyclerView = view
        view.addOnScrollListener(mScrollListener)
        view.onFlingListener = mFlingListener
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        this.mRecyclerView = null
        view.removeOnScrollListener(mScrollListener)
        view.onFlingListener = null
    }

    /**
     * Only the side of mCurrentItem that position falls on matters, so any target moves at most
     * one step. With itemWidth 300, GAP 48, accumulatedDelta 100: a later position scrolls 248 to
     * reach 348 and advance, otherwise -100 back to 0; with accumulatedDelta -100: an earlier or
     * equal position scrolls -248, a later one +100.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {


        val sCurrentItem = if (accumulatedDelta >= 0) {
            if (position > mCurrentItem) {
                itemWidth - accumulatedDelta + GAP
            } else {
                -accumulatedDelta
            }
        } else {
            if (position <= mCurrentItem) {
                -(itemWidth + GAP + accumulatedDelta)
            } else {
                -accumulatedDelta
            }
        }
        recyclerView.smoothScrollBy(sCurrentItem, 0)
    }

    fun resizeItem(child: View) {
        // Leaves room for GAP, padding and visibleCount stepOffsets so the deepest card still
        // shows. Example: width 1080, GAP 48, padding 15, stepOffset 27 gives 936.
        itemWidth = width - GAP - padding - visibleCount*stepOffset
        val params = child.layoutParams
        params.width = itemWidth
        //按高宽比与当前设定的itemWidth来计算高
        params.height = (itemWidth.toFloat() * ratioHeight / ratioWidth).toInt()
        child.layoutParams = params

    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Every layout pass rebuilds the whole stack from scratch.
        detachAndScrapAttachedViews(recycler)
        if (state.itemCount == 0) {
            return
        }
        fillStack(recycler, state)
    }

    fun fillStack(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Restarts the cursor so the first view fetched is the front card.
        mCurrentPosition = mCurrentItem

        for (i in 0..visibleCount) {
            // The layout position is not wrapped, even though obtainView wraps the adapter
            // position, so offsets keep growing past the last item.
            addStackItem(recycler, state, mCurrentItem + i)
        }

        if (state.itemCount > 0 && !firstPageReported) {
            firstPageReported = true
            mStackListener?.onItemSelected(mCurrentItem)
        }
    }

    val stackProgress: Float
        get() = if (itemOffset >= itemWidth + GAP) {
            1.0f
        } else {
            itemOffset.toFloat() / (itemWidth + GAP)
        }

    val currentItemIndex: Int
        get() = mCurrentItem

    fun applyAnimation(view: View, position: Int) {
        layoutAnimation.transform(view, position, this)
    }

    fun layoutItem(view: View, position: Int) {
        // The front card moves left by the full itemOffset, and cards behind it move by stepOffset
        // times progress toward their neighbour's slot. Example: stepOffset 27, progress 0.5,
        // itemOffset 174 puts the cards at -174, 14, 41.
        val offset = (position - mCurrentItem) * stepOffset -
                (if (position == mCurrentItem)
                    itemOffset
                else
                    (stepOffset * stackProgress).toInt())
        view.layout(
                GAP + offset, 0,
                GAP + view.layoutParams.width + offset, view.layoutParams.height)
    }

    fun addStackItem(recycler: RecyclerView.Recycler,
                     state: RecyclerView.State,
                     position: Int) {
        val view = obtainView(recycler, state)

        // Index 0 places each new view under those already added, so the front card ends on top.
        addView(view, 0)

        measureChildWithMargins(view, 0, 0)
        // Layout uses these layoutParams sizes, not the measured size.
        resizeItem(view)
        layoutItem(view, position)
        applyAnimation(view, position)
    }

    fun obtainView(recycler: RecyclerView.Recycler, state: RecyclerView.State): View {
        // Wrapping to 0 makes the stack loop past the last item.
        if (mCurrentPosition >= state.itemCount) {
            mCurrentPosition = 0
        }

        val view = recycler.getViewForPosition(mCurrentPosition)
        mCurrentPosition++
        return view
    }

    fun scrollStackBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val itemCount = state.itemCount
        if (itemCount == 0 || dx == 0) {
            return 0
        }
        val temp = accumulatedDelta
        accumulatedDelta += dx
        // Crossing below zero makes the previous item the front card, wrapping to the last one.
        // Example: itemWidth 300, GAP 48, accumulatedDelta 20, dx -50 gives -30 and itemOffset
        // 318.
        if (temp >= 0 && accumulatedDelta < 0) {
            mCurrentItem--
            if (mCurrentItem < 0) {
                mCurrentItem = state.itemCount - 1
            }
        } else if (temp < 0 && accumulatedDelta >= 0) {
            mCurrentItem++
            if (mCurrentItem >= state.itemCount) {
                mCurrentItem = 0
            }
        }
        itemOffset = if (accumulatedDelta >= 0) {
            accumulatedDelta
        } else {
            itemWidth + accumulatedDelta + GAP
        }
        // Going forward, a full step advances mCurrentItem; going back, the index already dropped
        // at the sign crossing, so only the reset and the report happen.
        if (accumulatedDelta > 0) {
            if (accumulatedDelta >= itemWidth+GAP) {
                accumulatedDelta = 0
                itemOffset = 0
                mCurrentItem++
                if (mCurrentItem >= state.itemCount) {
                    mCurrentItem = 0
                }
                mStackListener?.onItemSelected(mCurrentItem)
            }
        } else {
            if (Math.abs(accumulatedDelta) >= itemWidth+GAP) {
                accumulatedDelta = 0
                itemOffset = 0
                mStackListener?.onItemSelected(mCurrentItem)
            }
        }

        detachAndScrapAttachedViews(recycler)
        fillStack(recycler, state)
        return dx
    }

    fun setStackListener(listener: StackListener) {
        mStackListener = listener
    }

    interface StackListener {
        fun onScrollingChanged(scrolling: Boolean)

        fun onItemSelected(position: Int)
    }
}
