/*
 * Shows a full-width floating window near the bottom of the screen that pages vertically through
 * games whose loading has completed, with a launch button and a close button. One window is looked
 * up by its EasyFloat tag: the first call builds it and wires the pager in setupFloatLayout once
 * EasyFloat reports creation, and later calls append games to the existing adapter. Runnables
 * posted on the pager drive the carousel, moving one page every two seconds and dismissing the
 * window three seconds after the last page. A single HIDE_RUNNABLE instance is shared, so any
 * method can cancel a pending dismissal with removeCallbacks.
 */
package app.vspace

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.view.Gravity
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.dpToPx
import app.analytics3.AnalyticsEvents
import app.util2.ClickThrottle
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.LayoutFloatLoadCompleteBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.vspace.VHelper
import com.lzf.easyfloat.EasyFloat
import java.lang.ref.WeakReference

@Deprecated("use VGameInstalledLaunchDialog instead.")
object LoadCompleteFloat {
    private const val LOAD_COMPLETE_TAG = "load_complete_window"
    private const val LOOP_DELAY_MS = 2000L
    private const val SCROLL_DURATION_MS = 200L
    private const val RESTART_DELAY_MS = 3_000L

    fun show(activity: Activity, gameEntity: GameEntity) {
        showOrUpdate(activity, listOf(gameEntity))
    }

    fun showOrUpdate(
        activity: Activity,
        gameEntityList: List<GameEntity> = emptyList(),
    ) {
        val floatView = EasyFloat.getFloatView(LOAD_COMPLETE_TAG)
        if (floatView != null) {
            // The window may still exist while hidden, so it is shown again before the new games
            // are added.
            if (!EasyFloat.isShow(LOAD_COMPLETE_TAG)) {
                EasyFloat.show(LOAD_COMPLETE_TAG)
            }
            floatView.findViewById<ConstraintLayout>(R.id.container)?.let {
                val binding = LayoutFloatLoadCompleteBinding.bind(it)
                var arrivedAtLast = false
                (binding.viewPager.adapter as? FloatGameAdapter)?.apply {
                    // Read before addItems. If the carousel was parked on its last page, the loop
                    // has stopped and only a dismissal is pending, so the added games need a new
                    // scroll task. Example: 2 games showing page 1 gives true, and after one more
                    // is added the task scrolls to page 2. If an earlier page is showing, the loop
                    // that is still running picks up the larger item count by itself.
                    arrivedAtLast = binding.viewPager.currentItem == items.size - 1
                    addItems(gameEntityList)
                }
                // Cancels the pending dismissal so the window stays up for the new games; a scroll
                // task posts it again after reaching the last page.
                binding.viewPager.removeCallbacks(HIDE_RUNNABLE)
                if (arrivedAtLast) {
                    binding.viewPager.post(AutoScrollTask(binding))
                }
            }
            return
        }

        EasyFloat.with(activity).apply {
            setLayout(R.layout.layout_float_load_complete)
            setTag(LOAD_COMPLETE_TAG)
            setDragEnable(false)
            setMatchParent(widthMatch = true, heightMatch = false)
            setGravity(Gravity.BOTTOM, 0, (-62f).dpToPx())
            setAnimator(FadeScaleAnimator())
            registerCallback {
                // The layout can only be wired after EasyFloat has inflated the window, so setup
                // runs in this creation callback rather than right after show().
                createResult { _, _, view ->
                    view?.findViewById<ConstraintLayout>(R.id.container)?.let {
                        setupFloatLayout(it, activity, gameEntityList)
                    }
                }
            }
        }.show()
    }

    private fun setupFloatLayout(
        containerView: ConstraintLayout,
        activity: Activity,
        loadCompleteEntityList: List<GameEntity>,
    ) {
        val binding = LayoutFloatLoadCompleteBinding.bind(containerView)
        val adapter = FloatGameAdapter(activity, loadCompleteEntityList)
        val runnable = LoopScrollTask(binding)

        binding.viewPager.apply {
            this.adapter = adapter
            // Pages change only through the posted runnables, because user swipes are turned off.
            isUserInputEnabled = false
            orientation = ViewPager2.ORIENTATION_VERTICAL
            offscreenPageLimit = loadCompleteEntityList.size
            registerOnPageChangeCallback(CarouselPageAlphaListener(binding.viewPager))
            // With a single game there is no page to scroll to, so only the three-second dismissal
            // is scheduled. With more games, the first page change comes after two seconds.
            if (loadCompleteEntityList.size > 1) {
                binding.viewPager.postDelayed(runnable, LOOP_DELAY_MS)
            } else {
                binding.viewPager.postDelayed(HIDE_RUNNABLE, RESTART_DELAY_MS)
            }
        }

        binding.closeIcon.setOnClickListener {
            // Taps that ClickThrottle reports as throttled for this view id are ignored, so they
            // send no close event.
            if (ClickThrottle.isThrottled(it.id)) return@setOnClickListener

            AnalyticsEvents.trackDownloadCompleteTipClick("关闭", adapter.items[binding.viewPager.currentItem].gameId)
            binding.viewPager.apply {
                // Both pending runnables are removed before dismissing, so neither of them fires
                // for a window that is gone.
                removeCallbacks(runnable)
                removeCallbacks(HIDE_RUNNABLE)
                EasyFloat.dismiss(LOAD_COMPLETE_TAG)
            }
        }

        binding.launchText.setOnClickListener {
            AnalyticsEvents.trackDownloadCompleteTipClick("启动", adapter.items[binding.viewPager.currentItem].gameId)
            // The game is taken from the page shown at the moment of the tap, so both the tracked
            // id and the launched game match what the carousel is on.
            VHelper.startGameInstallFromEntity(activity, adapter.items[binding.viewPager.currentItem], source = "畅玩启动悬浮窗")
        }
    }

    private val HIDE_RUNNABLE = Runnable {
        dismissFloat()
    }

    private class LoopScrollTask(private val binding: LayoutFloatLoadCompleteBinding) : Runnable {
        /**
         * The pager is held weakly so that a runnable still in the queue does not keep it alive;
         * once the reference is cleared, run does nothing.
         */
        private val pagerRef = WeakReference(binding.viewPager)

        override fun run() {
            pagerRef.get()?.let { pager ->
                val itemCount = binding.viewPager.adapter?.itemCount ?: return
                if (itemCount == 0) return

                val nextPos = pager.currentItem + 1

                // Example with 3 games on page 1: nextPos 2 is below 3, so the task scrolls and
                // posts itself again. On page 2, nextPos 3 equals the count, so the loop ends and
                // the dismissal is scheduled three seconds later.
                if (nextPos < itemCount) {
                    pager.smoothScrollTo(nextPos, SCROLL_DURATION_MS)
                    pager.postDelayed(this, LOOP_DELAY_MS)
                } else {
                    pager.postDelayed(HIDE_RUNNABLE, RESTART_DELAY_MS)
                }
            }
        }
    }

    /**
     * Runs the same step as LoopScrollTask. showOrUpdate posts it to restart scrolling after games
     * are added to a carousel that had stopped on its last page.
     */
    private class AutoScrollTask(private val binding: LayoutFloatLoadCompleteBinding) : Runnable {
        private val pagerRef = WeakReference(binding.viewPager)

        override fun run() {
            pagerRef.get()?.let { pager ->
                val itemCount = binding.viewPager.adapter?.itemCount ?: return
                if (itemCount == 0) return

                val nextPos = pager.currentItem + 1

                if (nextPos < itemCount) {
                    pager.smoothScrollTo(nextPos, SCROLL_DURATION_MS)
                    pager.postDelayed(this, LOOP_DELAY_MS)
                } else {
                    pager.postDelayed(HIDE_RUNNABLE, RESTART_DELAY_MS)
                }
            }
        }
    }

    private fun dismissFloat() {
        EasyFloat.dismiss(LOAD_COMPLETE_TAG)
    }

    private class CarouselPageAlphaListener(private val pager: ViewPager2) :
        ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // 只处理当前页和下一页
            val recyclerView = pager[0] as RecyclerView
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // 当前页
            layoutManager.findViewByPosition(position)?.apply {
                // Cross-fades the two pages. At positionOffset 0.25 the current page has alpha
                // 0.75 and the next has 0.25; once the next page becomes the position with offset
                // 0, it is at alpha 1.
                alpha = 1 - positionOffset
            }
            // 下一页
            layoutManager.findViewByPosition(position + 1)?.apply {
                alpha = positionOffset
            }
        }
    }
}

/**
 * Pages to [item] with a fake drag animated over [duration] ms, slower and smoother than
 * setCurrentItem's own scroll.
 */
private fun ViewPager2.smoothScrollTo(item: Int, duration: Long) {
    // Distance in pixels along the paging axis. For a 600 px tall vertical pager moving from page
    // 1 to page 2 it is 600, and it is negative when moving back.
    val pxToDrag = (if (orientation == ViewPager2.ORIENTATION_VERTICAL) height else width) * (item - currentItem)
    var previousValue = 0
    ValueAnimator.ofInt(0, pxToDrag).apply {
        addUpdateListener {
            val currentValue = it.animatedValue as Int
            // Only the change since the previous frame is dragged, and its sign is flipped so that
            // a positive distance moves toward later pages. With a 600 px total and frames at 0,
            // 150 and 420, the drags are -150 and then -270.
            fakeDragBy(-(currentValue - previousValue).toFloat())
            previousValue = currentValue
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // The fake drag begins before the first update calls fakeDragBy. endFakeDrag then
                // lets the pager settle on a page.
                beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                endFakeDrag()
            }
        })
        interpolator = AccelerateDecelerateInterpolator()
        this.duration = duration
        start()
    }
}
