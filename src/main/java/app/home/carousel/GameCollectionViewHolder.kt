/*
 * Shows a game collection as a right-to-left stacked carousel inside one list row and advances it
 * on a timer. The first bind builds the adapter and StackLayoutManager and attaches the listeners.
 * Later binds swap the new collection into the existing adapter, jump back to the first card and
 * restart the timer. The timer is a main-looper Handler that holds the holder only weakly. Each
 * delivered message scrolls one item forward and queues the next one, so the chain runs until
 * stopAutoScroll removes the pending message or the holder is gone.
 */
package app.home.carousel

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.ui2.BaseViewHolder
import app.util2.ScreenUtil
import com.gh.gamecenter.common.view.stacklayoutmanager.StackLayoutManager
import com.gh.gamecenter.databinding.HomeGameCollectionItemBinding
import com.gh.gamecenter.entity.GameListCollection
import com.gh.gamecenter.home.gamecollection.carousel.GameCollectionStackAnimation
import com.gh.gamecenter.home.gamecollection.carousel.GameCollectionStackLayout
import com.gh.gamecenter.home.gamecollection.carousel.HomeGameCollectionCarouselAdapter
import java.lang.ref.WeakReference

class GameCollectionViewHolder(val binding: HomeGameCollectionItemBinding) : BaseViewHolder<Any>(binding.root) {

    /**
     * Message id for the timer; the handler ignores messages with any other what value.
     */
    private val MSG_AUTO_SCROLL = 222

    companion object {
        /**
         * Delay in milliseconds before each tick; every tick re-arms it, so cards advance every
         * 5000 ms while nothing stops the timer.
         */
        const val AUTO_SCROLL_INTERVAL = 5000L
    }

    /**
     * Only a weak reference to this holder is kept by the handler, so a delayed message still
     * queued does not keep the holder reachable.
     */
    private val handler = AutoScrollHandler(this)

    /**
     * Both stay null until the first full bind, and later binds reuse them.
     */
    private var layoutManager: StackLayoutManager? = null
    private var adapter: HomeGameCollectionCarouselAdapter? = null

    fun bind(
        gameListCollection: GameListCollection,
        entrance: String,
        blockId: String = "",
        blockName: String = "",
    ) {
        // Compared with equals, so rebinding an equal collection changes nothing and does not
        // restart the timer.
        if (gameListCollection == adapter?.getCollection()) return

        // True only after an earlier bind of this holder installed the carousel adapter; the
        // listeners added below are then already attached and are not added again.
        if (binding.recyclerView.adapter is HomeGameCollectionCarouselAdapter) {
            adapter?.setCollection(gameListCollection)
            adapter?.notifyDataSetChanged()
            // A new collection always starts from its first card.
            binding.recyclerView.scrollToPosition(0)
            startAutoScroll()
            return
        }

        adapter = HomeGameCollectionCarouselAdapter(binding.root.context, entrance, gameListCollection, blockId, blockName)
        layoutManager = StackLayoutManager(
            StackLayoutManager.ScrollOrientation.RIGHT_TO_LEFT, 3,
            GameCollectionStackAnimation::class.java,
            GameCollectionStackLayout::class.java
        ).apply {
            // Each card is offset by half the screen width, e.g. 540 px on a 1080 px wide screen.
            setItemOffset(ScreenUtil.getScreenWidth() / 2)
        }
        layoutManager?.setItemSpacing(4f.dpToPx())

        binding.recyclerView.apply {
            layoutManager = this@GameCollectionViewHolder.layoutManager
            adapter = this@GameCollectionViewHolder.adapter
            isNestedScrollingEnabled = false
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Keep layout live while settling so the scroll can finish; release any
                    // suppression on the next frame once idle
                    when (newState) {
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            binding.recyclerView.suppressLayout(false)
                        }

                        RecyclerView.SCROLL_STATE_IDLE -> {
                            binding.recyclerView.post {
                                binding.recyclerView.suppressLayout(false)
                            }
                        }
                    }
                }
            })
            // Returning false leaves every touch to the normal handling, so the listener only
            // pauses the timer on down or move and re-arms it on any other intercepted action,
            // such as up or cancel.
            addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Hold the auto scroll while the user is touching the carousel
                    if (e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_MOVE) {
                        stopAutoScroll()
                    } else {
                        startAutoScroll()
                    }
                    return false
                }
            })
        }
        startAutoScroll()
    }

    private fun scrollToNext() {
        // Targets the card after the first visible one, e.g. first visible 2 scrolls to 3; without
        // a layout manager no scroll happens.
        val nextPos = (layoutManager?.getFirstVisibleItemPosition() ?: return) + 1
        binding.recyclerView.smoothScrollToPosition(nextPos)
    }

    private fun startAutoScroll() {
        // With zero or one card, or no adapter yet, no timer is queued.
        if ((adapter?.itemCount ?: 0) <= 1) return
        // Clears any pending tick first, so repeated calls never leave more than one message
        // queued.
        stopAutoScroll()
        handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, AUTO_SCROLL_INTERVAL)
    }

    private fun stopAutoScroll() {
        handler.removeMessages(MSG_AUTO_SCROLL)
    }

    /**
     * Runs on the main looper, so handleMessage scrolls the RecyclerView on the UI thread.
     */
    private class AutoScrollHandler(viewHolder: GameCollectionViewHolder) : Handler(Looper.getMainLooper()) {
        private val viewHolderRef = WeakReference(viewHolder)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val viewHolder = viewHolderRef.get()
            // Once the holder is collected, nothing is re-queued and the chain of ticks ends.
            if (viewHolder == null || msg.what != viewHolder.MSG_AUTO_SCROLL) return
            // Advance one page and schedule the next tick
            viewHolder.scrollToNext()
            // Re-arming goes through startAutoScroll, so the item count is checked again on every
            // tick.
            viewHolder.startAutoScroll()
        }
    }
}
