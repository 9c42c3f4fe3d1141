/*
 * Lets a RecyclerView act as the nested-scroll parent for vertical scrolls started by its
 * children. In onNestedPreScroll, a positive dy is taken by the list itself for as long as it can
 * still scroll toward its end. In onNestedScroll, upward distance the child could not consume is
 * applied to the list. The target of a touch-driven scroll is remembered so that the next
 * intercept check can stop the child's non-touch fling, and it is cleared when a non-touch scroll
 * stops.
 */
package com.gh.gamecenter.qa.article.detail

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * 作为嵌套滑动父布局的 RecyclerView，承接子 View 的竖向嵌套滑动
 */
class ArticleDetailRecyclerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attributeSet, defStyle), NestedScrollingParent2 {
    /**
     * Set only for touch-type starts and cleared only when a non-touch scroll stops, so it stays
     * set through the fling that follows a drag.
     */
    private var nestedScrollTarget: View? = null

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int,
                       dyUnconsumed: Int, type: Int) {
        // 子 View 已无法继续向上滑动时，剩余距离由自身滑动
        if (dyConsumed == 0 && dyUnconsumed < 0) {
            // For example, if the child consumed 0 and reports dyUnconsumed of -30, the list
            // scrolls up by 30 px.
            scrollBy(0, dyUnconsumed)
        } else {
            onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        }
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int,
                                     type: Int): Boolean {
        // Any request without the vertical axis returns false, so horizontal-only nested scrolls
        // are declined.
        val started = axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
        if (started) {
            if (type == ViewCompat.TYPE_TOUCH) {
                this.nestedScrollTarget = target

            }
            // child is a direct child, so its parent is this view. The request sets the disallow
            // flag here and passes it on to the ancestors.
            child.parent.requestDisallowInterceptTouchEvent(true)

        }
        return started
    }


    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        onNestedScrollAccepted(child, target, axes)
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        val result = super.onInterceptTouchEvent(e)
        nestedScrollTarget?.let {
            // The super result is computed first. Any remembered child fling is then stopped so it
            // does not keep moving under a new gesture.
            ViewCompat.stopNestedScroll(it, ViewCompat.TYPE_NON_TOUCH)
        }
        return result
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float,
                               consumed: Boolean): Boolean {
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return super.onNestedPreFling(target, velocityX, velocityY)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        onStopNestedScroll(target)
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // Touch stops leave the target in place, so the fling that follows can still be
            // stopped.
            nestedScrollTarget = null
        }
    }


    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray,
                                   type: Int) {
        // 向下滑动时优先由自身消费
        if (dy > 0 && canScrollVertically(1)) {
            scrollBy(0, dy)
            // Reports all of dy in the y slot so the child does not scroll by it. For example,
            // with dy 40 and room left, consumed[1] becomes 40.
            consumed[1] = dy
        } else {
            onNestedPreScroll(target, dx, dy, consumed)
        }
    }

}
