/*
 * Shows a horizontally swiping ViewPager2 with a row of dot indicators under it, and advances the
 * pages on a timer. setData drives it: it stores the list, installs or refreshes the adapter,
 * picks the start page, rebuilds the dots and starts auto-play. The page callback keeps
 * currentPosition in step with the pager and maps it to a dot with position % size, so a very
 * large position still selects the right dot. Touch handling stops the parent from taking drags
 * along the pager's axis.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.dpToPx
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import res.R
import app.util2.ScreenUtil
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class HorizontalScrollableView : LinearLayout {
    private lateinit var mViewPager2: ViewPager2
    private lateinit var mIndicatorLayout: LinearLayout
    private var autoPlayDisposable: Disposable? = null
    private var pageSelectedListener: ((position: Int) -> Unit)? = null
    private var adDatas = ArrayList<Any>()
    private var intervalMillis = 6000L
    private var currentPosition: Int = 0
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var currentX = 0f
    private var currentY = 0f
    private var startX = 0f
    private var startY = 0f
    private var layoutWidth = RecyclerView.LayoutParams.WRAP_CONTENT
    private var layoutHeight = RecyclerView.LayoutParams.WRAP_CONTENT
    private var autoPlay = true
    fun getAdDatas(): ArrayList<Any> = adDatas

    /**
     * Kotlin runs property initializers and init blocks in declaration order after the superclass
     * constructor, so every field above is already set when init() builds the child views,
     * whichever constructor is used.
     */
    init {
        init()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 返回不大于1073741823且能被列表大小整除的最大数字，再减一
     */
    private fun getActualFirstPositionInCenter(): Int {
        if (adDatas.size == 1) return 0
        val p = when (1073741823 % adDatas.size) {
            0 -> 1073741823
            else -> 1073741823 - 1073741823 % adDatas.size
        }
        return p - 1
    }


    /**
     * 开始自动播放
     */
    fun startAutoPlay() {
        // A running timer is disposed before a new one starts, so repeated calls never stack
        // tickers.
        if (autoPlay && adDatas.size > 1) {
            if (autoPlayDisposable != null && autoPlayDisposable?.isDisposed == false) {
                autoPlayDisposable?.dispose()
                autoPlayDisposable = null
            }
            // The initial delay is zero, so the first tick arrives at once, and each start,
            // resumeAutoPlay included, moves one page forward right away. Later ticks come every
            // intervalMillis on the main thread.
            autoPlayDisposable = Observable.interval(0, intervalMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    scrollToNext()
                }
        }
    }

    /**
     * 恢复自动播放
     */
    fun resumeAutoPlay() {
        startAutoPlay()
    }

    /**
     * 停止自动播放
     */
    fun stopAutoPlay() {
        if (autoPlayDisposable != null && autoPlayDisposable?.isDisposed == false) {
            autoPlayDisposable?.dispose()
            autoPlayDisposable = null
        }
    }

    /**
     * 滚到下一个position
     */
    private fun scrollToNext() {
        currentPosition += 1
        mViewPager2.setCurrentItem(currentPosition, true)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Nothing restarts the timer on reattach, so the owner must call resumeAutoPlay again.
        if (autoPlayDisposable != null && autoPlayDisposable?.isDisposed == false) {
            autoPlayDisposable?.dispose()
            autoPlayDisposable = null
        }
    }

    fun disableAutoPlay() {
        // This only blocks future starts: a timer that is already running keeps ticking until
        // stopAutoPlay or detach.
        autoPlay = false
    }

    fun setData(datas: ArrayList<*>, infinity: Boolean, newAdapter: RecyclerView.Adapter<*>, pageSelectedListener: ((position: Int) -> Unit)? = null) {
        if (datas.isEmpty()) throw IllegalArgumentException("列表不能为空")
        // The list is kept by reference. newAdapter is installed only when the pager has no
        // adapter yet; on later calls the existing adapter is just notified and newAdapter is
        // ignored.
        val raw = mViewPager2.adapter

        this.pageSelectedListener = pageSelectedListener
        adDatas = datas as ArrayList<Any>
        if (raw == null) {
            mViewPager2.adapter = newAdapter
        } else {
            raw.notifyDataSetChanged()
        }

        // With infinity, the start lies deep in the index range; otherwise the pager starts at 0.
        currentPosition = if (infinity) getActualFirstPositionInCenter() else 0
        mViewPager2.setCurrentItem(currentPosition, false)
        if (adDatas.size >= 1) {
            buildIndicators()
            startAutoPlay()
        }
    }

    private fun init() {
        orientation = VERTICAL
        mViewPager2 = ViewPager2(context).apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPosition = position
                    if (adDatas.isNotEmpty()) {
                        // For example, with size 4, position 1073741820 selects dot 0.
                        selectIndicator(currentPosition % adDatas.size)
                    }
                    pageSelectedListener?.invoke(position)
                }
            })
            (getChildAt(0) as RecyclerView).overScrollMode = OVER_SCROLL_NEVER
        }

        addView(mViewPager2)

        mIndicatorLayout = LinearLayout(context).apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            gravity = Gravity.CENTER
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(12f)).apply {
                topMargin = dpToPx(4f)
                leftMargin = dpToPx(6f)
                rightMargin = dpToPx(6f)
            }
            background = resources.getDrawable(R.drawable.indicator_background)
        }
        addView(mIndicatorLayout)
    }

    private fun selectIndicator(currentIndex: Int) {
        val childCount = mIndicatorLayout.childCount
        for (index in 0 until childCount) {
            mIndicatorLayout.getChildAt(index).isSelected = index == currentIndex
        }
    }

    fun buildIndicators() {
        mIndicatorLayout.removeAllViews()
        if (adDatas.size <= 1) {
            mIndicatorLayout.visibility = GONE
        } else {
            // One 4 dp dot per item, with 2 dp margins on each side. Their selector drawable
            // reflects the selected flag that selectIndicator sets.
            for (i in adDatas) {
                View(context).apply {
                    background = ContextCompat.getDrawable(context, R.drawable.home_indicator_selector)
                    layoutParams = LayoutParams(ScreenUtil.dpToPx(4f), ScreenUtil.dpToPx(4f)).apply {
                        leftMargin = ScreenUtil.dpToPx(2f)
                        rightMargin = ScreenUtil.dpToPx(2f)
                    }
                    mIndicatorLayout.addView(this)
                }
            }

            if (adDatas.isNotEmpty()) {
                selectIndicator(currentPosition % adDatas.size)
            }
        }
    }

    fun setSize(width: Int, height: Int) {
        layoutWidth = width
        layoutHeight = height
        // The existing params are changed in place, which by itself requests no layout, so the new
        // size takes effect on the next layout pass.
        mViewPager2.layoutParams.apply {
            this.width = layoutWidth
            this.height = layoutHeight
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                currentX = ev.rawX
                startX = currentX

                currentY = ev.rawY
                startY = currentY
            }
            MotionEvent.ACTION_MOVE -> {
                currentX = ev.rawX
                currentY = ev.rawY
                val originX = currentX - startX
                val originY = currentY - startY
                val dx = abs(originX)
                val dy = abs(originY)
                // With a touch slop of 8 px, dx 20 and dy 5 on a horizontal pager asks the parent
                // not to intercept, while dx 5 and dy 20 lets the parent take the drag.
                val intercept = when (mViewPager2.orientation) {
                    ViewPager2.ORIENTATION_HORIZONTAL -> {
                        dx > touchSlop && dx > dy
                    }
                    else -> {
                        dy > touchSlop && dy > dx
                    }
                }
                parent.requestDisallowInterceptTouchEvent(intercept)
            }
            // Intercepting the up or cancel of a drag past the slop sends the children
            // ACTION_CANCEL, so a swipe does not reach a page as a tap. currentX and currentY
            // still hold the last move position here.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                val dx = abs(currentX - startX)
                val dy = abs(currentY - startY)
                return dx > touchSlop || dy > touchSlop
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
