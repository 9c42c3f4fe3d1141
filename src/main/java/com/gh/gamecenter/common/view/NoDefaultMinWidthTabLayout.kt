/*
 * Extends TabLayout with two behaviours: with more than five tabs it splits the available width
 * evenly into minimum tab widths before measuring, and it reports a three-state scroll state to an
 * optional OnScrollListener. Touch handlers record whether a finger is down. onScrollChanged moves
 * the state to dragging or settling. A main-thread Handler then polls every SCROLL_DELAY ms until
 * no finger is down and scrollY has held still between two checks, and only then reports idle.
 * Each state change reaches the listener before the onScrolled call for the same scroll step.
 */
package com.gh.gamecenter.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

class NoDefaultMinWidthTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    companion object {

        private const val SCROLL_DELAY = 80L

        private const val MSG_CHECK_SCROLL = 1
    }

    private var isDragging = false
    /**
     * Changed only through setScrollState, so the listener sees each transition exactly once.
     */
    private var scrollState = OnScrollListener.SCROLL_STATE_IDLE
    var onScrollListener: OnScrollListener? = null
    /**
     * Int.MIN_VALUE means no sample has been taken yet. The first check after a reset therefore
     * only records scrollY and reschedules. Idle needs a second check that sees the same value, so
     * it comes at least two delays after the last scroll or release.
     */
    private var lastScrollY = Int.MIN_VALUE

    /**
     * Messages other than MSG_CHECK_SCROLL return false, which leaves them unhandled.
     */
    private val scrollHandler = Handler(Looper.getMainLooper()) {
        if (it.what == MSG_CHECK_SCROLL) {
            val currentScrollY = scrollY
            // Example: scrollY reads 40 at one check and 40 again 80 ms later, with no finger
            // down, so the state becomes idle. A reading of 40 and then 52 keeps polling.
            if (!isDragging && lastScrollY == currentScrollY) {
                lastScrollY = Int.MIN_VALUE
                setScrollState(OnScrollListener.SCROLL_STATE_IDLE)
            } else {
                lastScrollY = currentScrollY
                scheduleScrollCheck()
            }
            true
        } else {
            false
        }
    }

    private fun setScrollState(state: Int) {
        // Repeated calls with the same state, such as one SETTLING per scroll step, notify the
        // listener only once.
        if (scrollState != state) {
            scrollState = state

            onScrollListener?.onScrollStateChanged(this, state)
        }
    }

    private fun scheduleScrollCheck() {
        // Removing the pending check first makes each new scroll or release restart the delay
        // instead of stacking several checks.
        scrollHandler.removeMessages(MSG_CHECK_SCROLL)
        scrollHandler.sendEmptyMessageDelayed(MSG_CHECK_SCROLL, SCROLL_DELAY)
    }

    fun isScrollIdle(): Boolean {
        return scrollState == OnScrollListener.SCROLL_STATE_IDLE
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // ACTION_DOWN is caught here because intercept sees the gesture before the tabs do. UP and
        // CANCEL are handled here and in onTouchEvent, since later events may reach only one of
        // them.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDragging = false

                scheduleScrollCheck()
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With five tabs or fewer the minimum widths are left untouched. Example: a width of 1083
        // with 6 tabs gives 180 each with remainder 3, so the first three tabs get 181 and the
        // rest get 180, which sum back to 1083.
        if (tabCount > 5) {
            val tabContainer = getChildAt(0) as ViewGroup
            val childrenCount = tabContainer.childCount
            // 根据最大的展示数量、view 的大小动态设置 Tab 宽度
            if (childrenCount > 0) {
                val extraWidth = MeasureSpec.getSize(widthMeasureSpec) / childrenCount
                var remain = MeasureSpec.getSize(widthMeasureSpec) % childrenCount
                for (i in 0 until tabContainer.childCount) {
                    val child = tabContainer.getChildAt(i)
                    if (remain > 0) {
                        remain--
                        child.minimumWidth = extraWidth + 1
                    } else {
                        child.minimumWidth = extraWidth
                    }
                }
            }
        }

        // Runs after the minimum widths are set so that this same measure pass uses them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        // A scroll while a finger is down is dragging. Any other scroll is treated as settling,
        // and the poll decides when it has stopped.
        if (isDragging) {
            setScrollState(OnScrollListener.SCROLL_STATE_DRAGGING)
        } else {
            setScrollState(OnScrollListener.SCROLL_STATE_SETTLING)

            scheduleScrollCheck()
        }

        onScrollListener?.onScrolled(this, isDragging, l, t, oldl, oldt)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDragging = false

                scheduleScrollCheck()
            }
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Every callback has an empty default, so a subclass overrides only the ones it needs.
     */
    abstract class OnScrollListener {

        companion object {

            const val SCROLL_STATE_IDLE = 0

            const val SCROLL_STATE_DRAGGING = 1

            const val SCROLL_STATE_SETTLING = 2
        }

        open fun onScrollStateChanged(view: NoDefaultMinWidthTabLayout, state: Int) {}

        open fun onScrolled(view: NoDefaultMinWidthTabLayout, isDrag: Boolean, left: Int, top: Int, prevLeft: Int, prevTop: Int) {

        }
    }
}
