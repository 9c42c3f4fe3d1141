/*
 * Binds a list of comments into a vertical ViewPager2 and moves it forward one page at a time,
 * driven by a main-thread Handler timer. Each bind pushes new data to the adapter, but the pager
 * is set up only once, and that first setup starts the timer. Every timer message scrolls one page
 * and then posts the next message, so a single pending message keeps the loop going. The lifecycle
 * observer restarts this loop on resume and stops it on pause, and it only runs once a caller
 * registers it. Page changes are animated with a ValueAnimator that drives a fake drag, which sets
 * the duration and easing.
 */
package com.gh.gamecenter.gamecollection.square

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.home.collection.BravimexCommentAdapter
import app.home.collection.GameCollectionViewModel
import com.gh.gamecenter.databinding.GameCollectionSquareBravimexItemBinding
import com.gh.gamecenter.entity.BravimexCommentEntity
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import java.lang.ref.WeakReference

/**
 * Shows bravimex comments in a vertical ViewPager2 that pages itself forward every
 * AUTO_SCROLL_INTERVAL_MS while the owning lifecycle is resumed; user swiping is disabled.
 */
class GameCollectionBravimexViewHolder(var binding: GameCollectionSquareBravimexItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        // 滚动刷新的间隔时间
        const val AUTO_SCROLL_INTERVAL_MS = 5000L
    }

    private val adapter = BravimexCommentAdapter(binding.root.context)

    // 自动滚动到下一页
    private val handler = AutoScrollHandler(this)
    /**
     * The same message code is used to post, remove and match the pending tick, so there is never
     * more than one kind of message in the queue.
     */
    private val AUTO_SCROLL_MSG_WHAT = 333

    /**
     * On resume the countdown restarts from a full interval, and on pause any pending tick is
     * dropped.
     */
    private val mLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            startAutoScrollTimer()
        }

        override fun onPause(owner: LifecycleOwner) {
            stopAutoScrollTimer()
        }
    }

    /**
     * The return inside let exits this whole method, so on later binds the click listener is not
     * set again and keeps the view model captured on the first bind.
     */
    fun bindBravimexList(bravimexList: List<BravimexCommentEntity>, viewModel: GameCollectionViewModel) {
        adapter.updateBravimexList(bravimexList)

        binding.bravimexVp.let {
            // 防止重赋值
            if (it.adapter is BravimexCommentAdapter) return

            it.isUserInputEnabled = false
            it.adapter = adapter
            it.orientation = ViewPager2.ORIENTATION_VERTICAL
            // The timer starts only during first setup, and it posts nothing while the adapter
            // holds fewer than two items.
            startAutoScrollTimer()
        }

        binding.root.setOnClickListener {
            EventTracker2.trackTabClick(GameCollectionViewModel.tabLabelOf(viewModel.tabType))
            GameNavigator.openBravimex(binding.root.context)
            EventTracker2.trackBravimexClick()
        }
    }

    fun addLifecycleObserver(lifecycle: Lifecycle) {
        lifecycle.addObserver(mLifecycleObserver)
    }

    fun removeLifecycleObserver(lifecycle: Lifecycle) {
        lifecycle.removeObserver(mLifecycleObserver)
    }

    private fun scrollToNextPage() {
        // 没有数据不滚动
        if (adapter.count == 0) return

        // There is no wrap-around here: from item 2 the target is 3.
        val nextPage = binding.bravimexVp.currentItem + 1

        setCurrentItem(binding.bravimexVp, nextPage, 1000)
    }

    private fun setCurrentItem(
        pager: ViewPager2,
        position: Int,
        duration: Long,
        interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        pageHeight: Int = pager.height
    ) {

        // The animation runs from 0 up to the total pixel distance. For a 600 px page and one step
        // forward, it goes from 0 to 600.
        val valueAnimator = ValueAnimator.ofInt(
            0,
            pageHeight * (position - pager.currentItem)
        )

        var previousValue = 0
        // Each frame drags by the change since the previous frame, with the sign flipped. For
        // example, values 0, 150, 420, 600 give drags of -150, -270 and -180, which add up to
        // -600.
        valueAnimator.addUpdateListener { valueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            val currentPxToDrag = (currentValue - previousValue).toFloat()
            pager.fakeDragBy(-currentPxToDrag)
            previousValue = currentValue
        }

        valueAnimator.addListener(object : Animator.AnimatorListener {
            // The fake drag must begin before the first fakeDragBy call, and ending it lets the
            // pager settle on a page.
            override fun onAnimationStart(animator: Animator) {
                pager.beginFakeDrag()
            }

            override fun onAnimationEnd(animator: Animator) {
                pager.endFakeDrag()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })

        valueAnimator.interpolator = interpolator
        valueAnimator.duration = duration
        valueAnimator.start()
    }

    fun startAutoScrollTimer() {
        // 没有数据或只有一条数据不需要自动滚动
        if (adapter.count <= 1) return

        // Clearing first keeps at most one pending tick, so repeated binds or resumes do not stack
        // timers.
        stopAutoScrollTimer()
        handler.sendEmptyMessageDelayed(AUTO_SCROLL_MSG_WHAT, AUTO_SCROLL_INTERVAL_MS)
    }

    fun stopAutoScrollTimer() {
        handler.removeMessages(AUTO_SCROLL_MSG_WHAT)
    }

    /**
     * The view holder is held weakly so a queued message does not keep it reachable, and messages
     * that arrive after it is gone are ignored.
     */
    internal class AutoScrollHandler(viewHolder: GameCollectionBravimexViewHolder) : Handler(Looper.getMainLooper()) {
        private val viewHolderRef: WeakReference<GameCollectionBravimexViewHolder> = WeakReference(viewHolder)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            val activity = viewHolderRef.get() ?: return

            if (msg.what == activity.AUTO_SCROLL_MSG_WHAT) {
                // It scrolls first and then reschedules, so pages advance every
                // AUTO_SCROLL_INTERVAL_MS until stopped.
                activity.scrollToNextPage()
                activity.startAutoScrollTimer()
            }
        }
    }
}
