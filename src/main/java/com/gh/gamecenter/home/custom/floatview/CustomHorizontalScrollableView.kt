/*
 * Shows a swipeable horizontal pager with a row of dot indicators under it, and can advance pages
 * on a timer. setData installs the adapter and item list, picks the start position, rebuilds the
 * dots and starts the timer. Every page change, whether from the timer, a swipe or setCurrentItem,
 * goes through the pager callback, which stores the position, selects dot position % item count
 * and calls the listener. Touch interception keeps the parent from taking drags along the pager
 * axis and takes over gestures that moved past the touch slop.
 */
package com.gh.gamecenter.home.custom.floatview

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
import app.util2.ScreenUtil
import com.gh.gamecenter.a1.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class CustomHorizontalScrollableView : LinearLayout {


    /**
     * The running auto-play subscription, or null; it is disposed before being replaced, on stop
     * and on detach, so at most one timer advances pages.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Raw adapter position, which in loop mode is far above the item count; indicator code reduces
     * it with % adDatas.size.
     */
    private var currentPosition: Int = 0

    private var lastRawX: Float = 0f
    private var lastRawY: Float = 0f

    /**
     * Where the current gesture began; moves are measured from here, not from the previous event.
     */
    private var downRawX: Float = 0f
    private var downRawY: Float = 0f

    private lateinit var indicatorLayout: LinearLayout
    private lateinit var viewPager2: ViewPager2

    private var pageChangeListener: ((Int) -> Unit)? = null

    private var intervalMillis: Long = 6000L
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * -2 equals ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    private var viewPagerWidth: Int = -2
    private var viewPagerHeight: Int = -2

    /**
     * Holds the very list passed to setData (a cast, not a copy), so removeAdData also removes
     * from the caller's list.
     */
    var adDatas = ArrayList<Any>()
        private set

    private var autoPlay = true

    /**
     * One below the largest multiple of the item count not above Int.MAX_VALUE / 2 (1073741823),
     * so position % size is size - 1; with 2 items this is 1073741822 - 1 = 1073741821. One item
     * gives 0. setData rejects an empty list before calling this, so the modulo never divides by
     * zero.
     */
    private fun getActualFirstPositionInCenter(): Int {
        return if (adDatas.size == 1) {
            0
        } else {
            val totalCount = Int.MAX_VALUE / 2
            (if (totalCount % adDatas.size == 0) totalCount else totalCount - totalCount % adDatas.size) - 1
        }
    }

    // 开始自动滚动
    fun startAutoPlay() {
        if (autoPlay && adDatas.size > 1) {
            timerDisposable?.let {
                if (!it.isDisposed) {
                    timerDisposable?.dispose()
                    timerDisposable = null
                }
            }
            // The initial delay is 0, so the first tick advances one page at once, then one every
            // intervalMillis (6000 ms unless changed); ticks arrive on the main thread, where the
            // pager must be changed.
            timerDisposable = Observable.interval(0, intervalMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { nextPage() }
        }
    }

    // 暂停自动滚动
    fun pauseAutoPlay() {
        // Clears the flag and stops a running timer. Later startAutoPlay calls do nothing until
        // restartAutoPlay sets the flag again.
        autoPlay = false
        stopAutoPlay()
    }

    // 停止自动滚动
    fun stopAutoPlay() {
        // Leaves autoPlay unchanged, unlike pauseAutoPlay, so a later startAutoPlay resumes the
        // timer.
        timerDisposable?.let {
            if (!it.isDisposed) {
                timerDisposable?.dispose()
                timerDisposable = null
            }
        }
    }

    // 滑动到下一页
    fun nextPage() {
        // Counts up without wrapping; onPageSelected then stores the position the pager actually
        // selected.
        currentPosition++
        viewPager2.setCurrentItem(currentPosition, true)
    }

    // 重启自动滚动
    fun restartAutoPlay() {
        autoPlay = true
        startAutoPlay()
    }

    /**
     * Indices at or past the end are ignored; the dots are rebuilt either way.
     */
    fun removeAdData(currentIndex: Int) {
        if (currentIndex < adDatas.size) adDatas.removeAt(currentIndex)
        refreshIndicators()
    }

    /**
     * Rebuilds the dots from scratch, one per item, then selects currentPosition % size; position
     * 1073741821 with 2 items selects dot 1.
     */
    fun refreshIndicators() {

        indicatorLayout.removeAllViews()

        if (adDatas.size <= 1) {
            indicatorLayout.visibility = View.GONE
            return
        }


        for (i in adDatas) {
            val indicatorView = View(context)
            indicatorView.background =
                ContextCompat.getDrawable(
                    indicatorView.context,
                    R.drawable.selector_video_detail_ad_indicator
                )

            val params = LayoutParams(
                ScreenUtil.dpToPx(4f), ScreenUtil.dpToPx(4f)
            )
            // 设置左右间距
            params.leftMargin = ScreenUtil.dpToPx(2f)
            params.rightMargin = ScreenUtil.dpToPx(2f)
            indicatorView.layoutParams = params
            indicatorLayout.addView(indicatorView)
        }
        if (adDatas.isNotEmpty()) {
            selectIndicator(currentPosition % adDatas.size)
        }
    }

    /**
     * Changes the existing layout params in place without requesting layout; call initLayout
     * afterwards for the new size to take effect.
     */
    fun setViewPagerSize(width: Int, height: Int) {
        viewPagerWidth = width
        viewPagerHeight = height
        viewPager2.layoutParams.apply {
            this.width = viewPagerWidth
            this.height = viewPagerHeight
        }
    }

    /** Lays the pager out again at the size given to setViewPagerSize. */
    fun initLayout() {
        viewPager2.requestLayout()
    }

    fun selectIndicator(index: Int) {
        for (i in 0 until indicatorLayout.childCount) {
            val indicator = indicatorLayout.getChildAt(i)
            indicator.isSelected = i == index
        }
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }


    private fun initView() {
        orientation = VERTICAL

        // 横向ViewPager2
        viewPager2 = ViewPager2(context).apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Keeps currentPosition in step with swipes and programmatic moves, so the next
                // timer tick continues from the page shown.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPosition = position

                    if (adDatas.isNotEmpty()) {
                        selectIndicator(currentPosition % adDatas.size)
                    }

                    pageChangeListener?.invoke(position)

                }
            })
        }

        // 关闭过度滚动
        (viewPager2.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER

        addView(viewPager2)

        // LinearLayout 指示器
        indicatorLayout = LinearLayout(context).apply {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, dpToPx(12f)
            ).apply {
                topMargin = dpToPx(4f)
                leftMargin = dpToPx(6f)
                rightMargin = dpToPx(6f)
            }
            background =
                context.resources.getDrawable(R.drawable.background_shape_10p_black_radius_6)
        }
        addView(indicatorLayout)
    }

    /**
     * Disposes the timer but keeps autoPlay, and nothing here restarts it on reattach;
     * startAutoPlay must be called again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 销毁时关闭 Timer
        timerDisposable?.let {
            if (!it.isDisposed) {
                timerDisposable?.dispose()
                timerDisposable = null
            }
        }
    }

    // 重写 onInterceptTouchEvent 方法以修改触摸事件拦截逻辑
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX
                downRawX = lastRawX
                lastRawY = event.rawY
                downRawY = lastRawY
                return super.onInterceptTouchEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {

                val curX = event.rawX
                lastRawX = curX
                val curY = event.rawY
                lastRawY = curY

                val logicX = abs(lastRawX - downRawX)
                val logicY = abs(lastRawY - downRawY)

                // Set on each move: true once the finger has gone past the slop along the pager
                // axis and further along it than across, e.g. 20 px sideways and 5 px down;
                // otherwise false, so the parent may take mostly vertical drags.
                val requestDisallow = if (viewPager2.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    logicX > touchSlop && logicX > logicY
                } else {
                    logicY > touchSlop && logicY > logicX
                }

                // 请求不拦截
                parent.requestDisallowInterceptTouchEvent(requestDisallow)
                return super.onInterceptTouchEvent(event)
            }

            // Uses the last MOVE position; returning true when the finger travelled past the slop
            // sends ACTION_CANCEL to the child, so a drag never ends as a click on a page.
            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                val logicX = abs(lastRawX - downRawX)
                val logicY = abs(lastRawY - downRawY)
                return logicX > touchSlop || logicY > touchSlop
            }
        }

        return super.onInterceptTouchEvent(event)
    }

    /**
     * An adapter already on the pager is kept and only notified, so newAdapter is used only on the
     * first call. The pager jumps without animation to the center position when loop is true,
     * otherwise to 0.
     */
    fun setData(
        datas: ArrayList<*>,
        loop: Boolean,
        newAdapter: RecyclerView.Adapter<*>,
        listener: ((Int) -> Unit)? = null,
    ) {
        if (datas.isEmpty()) {
            throw IllegalArgumentException("列表不能为空")
        }
        val adapter = viewPager2.adapter

        pageChangeListener = listener

        @Suppress("UNCHECKED_CAST")
        adDatas = datas as ArrayList<Any>
        if (adapter == null) {
            viewPager2.adapter = newAdapter
        } else {
            adapter.notifyDataSetChanged()
        }

        currentPosition = if (loop) {
            getActualFirstPositionInCenter()
        } else {
            0
        }

        viewPager2.setCurrentItem(currentPosition, false)

        if (adDatas.size >= 1) {
            refreshIndicators()
            startAutoPlay()
        }

    }
}
