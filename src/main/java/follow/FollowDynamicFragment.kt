/*
 * Keeps a horizontal header of followed users in step with a ViewPager2 of their pages. Users from
 * the arguments go into the activity-scoped FollowListViewModel, whose results fill both adapters.
 * selectedPosition, changed by tab clicks and page swipes, drives tab highlighting, centring
 * scrolls and the indicator's translationX. The header animates in on the first result and out
 * before the activity finishes.
 */
package follow

import com.gh.gamecenter.entity.FollowUserEntity
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.view.animation.Interpolator
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.dpToPx
import app.analytics.setVisibleOrGone
import app.attention.FollowListViewModel
import app.lifecycle.event.EventObserver
import app.ui3.LazyStubFragment
import com.gh.gamecenter.R
import com.gh.gamecenter.databinding.FragmentFollowDynamicBinding
import community.adapter.FollowedListAdapter
import community.adapter.FollowedPagerAdapter
import kotlin.math.pow

class FollowDynamicFragment : LazyStubFragment() {
    companion object {
        const val ANIMATION_DURATION = 400L

        const val ALPHA_MIN: Float = 0.0f
        const val ALPHA_MAX: Float = 1.0f
    }

    private lateinit var binding: FragmentFollowDynamicBinding

    private val viewModel: FollowListViewModel by activityViewModels()
    /**
     * Shared by tabs and pager; tab clicks set it before setCurrentItem so onPageSelected sees no
     * change.
     */
    private var selectedPosition = 0
    /**
     * Unsynchronized lazy; with a 1080px-wide display it is 540.
     */
    private val halfScreenWidth: Int by lazy(LazyThreadSafetyMode.NONE) {
        resources.displayMetrics.widthPixels / 2
    }
    private val contentWidth: Int by lazy(LazyThreadSafetyMode.NONE) {
        // Start offset for the first, unanimated jump to the selected tab.
        halfScreenWidth - dpToPx(32f)
    }
    private val layoutManager: LinearLayoutManager by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    }
    private val itemHelper by lazy { OrientationHelper.createHorizontalHelper(layoutManager) }

    private val tabAdapter: FollowedListAdapter by lazy {
        FollowedListAdapter(requireContext(), object : FollowedListAdapter.Listener {
            override fun onItemClick(position: Int) {
                // Because selectedPosition is already updated, onPageSelected skips its scroll, so
                // the indicator is moved here instead.
                selectedPosition = position
                binding.viewPager.setCurrentItem(position, false)
                updateIndicatorPosition()
            }

            override fun onViewAll() {

            }
        })
    }
    private val pageAdapter: FollowedPagerAdapter by lazy { FollowedPagerAdapter(this) }

    // Ease-out quadratic curve
    private val interpolator = Interpolator { input: Float ->
        1 - (1 - input).pow(2)
    }

    override fun getRealLayoutId(): Int = R.layout.fragment_follow_dynamic

    override fun onStubInflated(inflatedView: View) {
        // Everything that reads the lateinit binding depends on this running first.
        binding = FragmentFollowDynamicBinding.bind(inflatedView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Users in the arguments seed the shared view model; when they are absent it is left
        // untouched.
        arguments?.getParcelableArrayList<FollowUserEntity>("key_users")?.let {
            viewModel.refreshUsers(it)
        }
        selectedPosition = arguments?.getInt("key_selected_position", 0) ?: 0
    }

    override fun onLazyLoad() = super.onLazyLoad().apply {
        viewModel.usersResultLiveData.observe(viewLifecycleOwner) { (isFirst, users) ->
            tabAdapter.submitData(users, selectedPosition)
            // Only the first result jumps the header to the selection without animation and plays
            // the fade-in.
            if (isFirst) {
                scrollToSelected(false)
                animateHeaderVisibility(true)
            }
            pageAdapter.addData(users)
        }
        with(binding) {
            rvFollowedHeader.layoutManager = layoutManager
            rvFollowedHeader.adapter = tabAdapter
            viewPager.adapter = pageAdapter
            viewPager.offscreenPageLimit = 1
            // Runs before the callback is registered, so this jump triggers none of its handlers.
            viewPager.setCurrentItem(selectedPosition, false)
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Dragging or settling hides the indicator and clears the highlight; idle
                    // restores both for selectedPosition.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        ivIndicator.setVisibleOrGone(true)
                        tabAdapter.selectPosition(selectedPosition)
                    } else {
                        ivIndicator.setVisibleOrGone(false)
                        tabAdapter.clearSelection()
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

                override fun onPageSelected(position: Int) {
                    // Skips positions already recorded, such as one a tab click just set.
                    if (selectedPosition != position) {
                        selectedPosition = position
                        tabAdapter.selectPosition(position)
                        scrollToSelected(true)
                    }
                }
            })
            // An operation result starts the fade-out, then finishes the activity with no_anim as
            // its exit transition.
            viewModel.operationResultLiveData.observe(viewLifecycleOwner, EventObserver {
                animateHeaderVisibility(false)
                requireActivity().finish()
                requireActivity().overridePendingTransition(0, R.anim.no_anim)
            })
        }
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        tabAdapter.notifyItemRangeChanged(0, tabAdapter.itemCount, "")
    }

    /**
     * If the selected tab is not laid out, the indicator stays where it was.
     */
    private fun updateIndicatorPosition() {
        layoutManager.findViewByPosition(selectedPosition)?.let {
            binding.ivIndicator.translationX = computeIndicatorOffset(it).toFloat()
        }
    }

    /**
     * Returns false when the selected tab is not laid out, so the caller must scroll to it first.
     */
    private fun scrollToSelectedItem(): Boolean {
        val selected = layoutManager.findViewByPosition(selectedPosition)
        selected?.let { view ->
            val offset = computeCenterOffset(view)
            if (offset != 0) {
                binding.rvFollowedHeader.smoothScrollBy(offset, 0)
            }
        }
        return selected != null
    }

    /**
     * Pixels from the list's centre to the tab's centre, positive when the tab is right of it.
     * Example: start 100 and width 80 give 140; padding 0 and space 1080 give 540; the result is
     * -400, and smoothScrollBy(-400) shifts the tab right into the centre.
     */
    private fun computeCenterOffset(targetView: View): Int {
        val start = itemHelper.getDecoratedStart(targetView)
        val centerX = start + itemHelper.getDecoratedMeasurement(targetView) / 2
        val containerCenterX = itemHelper.getStartAfterPadding() + itemHelper.getTotalSpace() / 2
        return centerX - containerCenterX
    }

    /**
     * A centred tab yields halfScreenWidth; the -400 example with 540 yields 140.
     */
    private fun computeIndicatorOffset(targetView: View): Int {
        return computeCenterOffset(targetView) + halfScreenWidth
    }

    private fun scrollToSelected(smoothScroll: Boolean) {
        with(binding) {
            // Removes listeners from earlier calls, including the indicator tracker added below,
            // so they do not pile up.
            rvFollowedHeader.clearOnScrollListeners()
            if (smoothScroll) {
                // A tab that is not laid out is first brought into view by a smooth scroller; the
                // one-shot listener centres it once scrolling stops.
                if (!scrollToSelectedItem()) {
                    rvFollowedHeader.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // Removes only this listener before the final centring scroll.
                                recyclerView.removeOnScrollListener(this)
                                scrollToSelectedItem()
                            }
                        }
                    })
                    // x is positive when the target lies after the visible tabs; a null vector
                    // becomes (0, 0).
                    val pointF = layoutManager.computeScrollVectorForPosition(selectedPosition) ?: PointF()
                    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
                        override fun getHorizontalSnapPreference(): Int {
                            super.getHorizontalSnapPreference()
                            // 1 is SNAP_TO_END and -1 SNAP_TO_START, so the tab stops at the edge
                            // it enters from.
                            return if (pointF.x > 0f) 1 else -1
                        }
                    }

                    layoutManager.startSmoothScroll(CenterSmoothScroller(requireContext()).apply {
                        setTargetPosition(selectedPosition)
                    })
                }
            } else {
                layoutManager.scrollToPositionWithOffset(selectedPosition, contentWidth)
            }
            // Added on every path, this keeps the indicator under the selected tab while the
            // header scrolls.
            rvFollowedHeader.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        updateIndicatorPosition()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateIndicatorPosition()
                }
            })
        }
    }

    private fun animateHeaderVisibility(show: Boolean) {
        val startAlpha: Float
        val endAlpha: Float
        val values: FloatArray = if (show) {
            startAlpha = 0f
            endAlpha = 1f
            floatArrayOf(startAlpha, endAlpha)
        } else {
            startAlpha = 1f
            endAlpha = 0f
            floatArrayOf(startAlpha, endAlpha)
        }
        // Showing runs progress from 0 to 1 and hiding from 1 to 0; the ease-out curve gives 0.75
        // halfway through the duration.
        val anim: ValueAnimator = ValueAnimator.ofFloat(*values)
        val offset = requireContext().resources.getDimensionPixelSize(R.dimen.follow_detail_header_translation_y)
        val offset2 = requireContext().resources.getDimensionPixelSize(R.dimen.follow_detail_content_translation_y)
        anim.setDuration(ANIMATION_DURATION)
        anim.interpolator = interpolator
        anim.addUpdateListener {
            val progress = it.animatedValue as Float
            // Full opacity from progress 0.625 on; 0.3125 gives alpha 0.5.
            val alpha = if (progress in 0f..0.625f) progress / 0.625f else 1f
            with(binding) {
                ivTopBackground.alpha = alpha
                rvFollowedHeader.alpha = alpha
                viewPager.alpha = alpha
                // The indicator fades only over the second half: 0.75 gives 0.5.
                if (progress >= 0.5f) {
                    ivIndicator.alpha = (progress - 0.5f) * 2
                } else {
                    ivIndicator.alpha = 0f
                }
                // Offsets shrink to zero as progress reaches 1; the pager uses its own dimension.
                ivTopBackground.translationY = offset * (1 - progress)
                rvFollowedHeader.translationY = offset * (1 - progress)
                viewPager.translationY = offset2 * (1 - progress)
            }
            // Only a show's final frame, with progress exactly 1f, calls markRefreshing.
            if (show && progress == 1f) viewModel.markRefreshing()
        }
        anim.start()
    }
}
