/*
 * Drives a horizontally paging banner carousel inside a scrolling feed and reports a background
 * color that follows the current slide. On the first bind it wires a linear layout manager, a snap
 * helper, a touch listener and a page-change callback onto the banner list; later binds only
 * resubmit changed data and restore the saved slide. Scroll callbacks keep selectedIndex current,
 * blend the placeholder colors of neighbouring slides by the swipe fraction, and scale items by
 * their distance from the page. An auto-slide controller, observing the lifecycle, is paused
 * during touches and scrolls and resumed when they end.
 */
package app.home.custom

import android.content.Context
import android.view.MotionEvent
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getOrNullSafe
import app.analytics.logMessage
import app.analytics.parseColor
import app.ui.PagerScrollListener
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.view.TouchSlopRecyclerView
import com.gh.gamecenter.databinding.HomeSlideListCustomBinding
import com.gh.gamecenter.entity.HomeSlide
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.custom.BannerInRecyclerController
import com.gh.gamecenter.home.custom.adapter.HomeSlideAdapter
import androidx.core.graphics.ColorUtils
import kotlin.math.absoluteValue

/**
 * One instance is rebound many times, so its set-up work is guarded to run only once.
 */
class BannerSlideHolder(
    private val binding: HomeSlideListCustomBinding,
    lifeCycle: LifecycleOwner,
    private val listener: BannerListener,
) {

    private val context: Context
        get() = binding.root.context

    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    private val pagerSnapHelper: PagerSnapHelper by lazy {
        PagerSnapHelper()
    }

    private val scrollHelper: PagerScrollListener by lazy {
        PagerScrollListener(binding.recyclerView)
    }

    private val adapter: HomeSlideAdapter by lazy {
        HomeSlideAdapter(
            context,
            pagerSnapHelper,
            layoutManager,
            false,
            object : HomeSlideAdapter.OnSlideActionListener {
                override fun onSlideClick(link: LinkEntity, text: String, event: ExposureEvent?) {
                    listener.onLinkClick(link, text, event)
                }

                override fun createExposureEvent(
                    childPosition: Int,
                    game: GameEntity?
                ): ExposureEvent? {
                    return listener.onExposure(childPosition, game)
                }

                override fun onGameClick(position: Int, gameEntity: GameEntity, text: String, linkEntity: LinkEntity?) {
                    listener.onGameClick(position, gameEntity, text, linkEntity)
                }
            }
        )
    }

    /**
     * The controller calls this block to move the banner on by one slide; it is also registered as
     * a lifecycle observer in init.
     */
    private val controller = BannerInRecyclerController {
        adapter.scrollToNext()
    }

    /**
     * Last bound list, compared by equality so that an unchanged list is not resubmitted.
     */
    private var slides: List<HomeSlide>? = null

    /**
     * Data index of the current slide, not an adapter position; the scroll callbacks write it, and
     * bind reads it to return to the same slide after a rebind.
     */
    private var selectedIndex = 0

    private var startPosition = 0

    /**
     * Down-event coordinates, compared on each move to decide whether the gesture is mainly
     * horizontal.
     */
    private var touchStartX = 0
    private var touchStartY = 0

    init {
        // Item animations are turned off, so resubmitted data is applied without animating.
        binding.recyclerView.itemAnimator = null
        lifeCycle.lifecycle.addObserver(controller)
    }

    fun bind(slideList: List<HomeSlide>, startPosition: Int) {
        this.startPosition = startPosition
        // The adapter is null only before the first bind, so listeners, the snap helper and the
        // initial data are attached exactly once; running this again would stack duplicate
        // listeners.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter
            pagerSnapHelper.attachToRecyclerView(binding.recyclerView)

            binding.recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    val x = e.x.toInt()
                    val y = e.y.toInt()
                    when (e.action) {
                        // The grandparent is told not to take the gesture until its direction is
                        // known.
                        MotionEvent.ACTION_DOWN -> {
                            touchStartX = e.x.toInt()
                            touchStartY = e.y.toInt()
                            // 禁止父控件拦截触摸事件
                            rv.parent.parent.requestDisallowInterceptTouchEvent(true)
                        }

                        MotionEvent.ACTION_MOVE -> {
                            // Example: dx 30 and dy 10 keeps the grandparent from intercepting,
                            // while dx 5 and dy 20 lets it take over for vertical scrolling.
                            val dx = x - touchStartX
                            val dy = y - touchStartY
                            // 横向移动
                            rv.parent.parent.requestDisallowInterceptTouchEvent(dx.absoluteValue > dy.absoluteValue)
                        }

                        MotionEvent.ACTION_UP -> {
                            // 允许父控件拦截触摸事件
                            rv.parent.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    // Pressing or dragging pauses auto-slide and turns the outer list's touch slop
                    // on; every other action, including up, resumes auto-slide and turns the slop
                    // off.
                    val touchSlopEnabled = e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_MOVE
                    if (touchSlopEnabled) {
                        controller.pauseAutoSlide()
                    } else {
                        controller.resumeAutoSlide()
                    }
                    val parent = binding.recyclerView.parent.parent
                    if (parent is TouchSlopRecyclerView) {
                        parent.touchSlopEnabled = touchSlopEnabled
                    } else {
                        logMessage("TouchSlopRecyclerView not found")
                    }
                    // Returning false never claims the gesture, so the banner list still handles
                    // its own scrolling.
                    return false
                }
            })

            // Any layout change recomputes item scale, so sizes stay right after resizing or
            // padding changes.
            binding.recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updateScale()
            }

            scrollHelper.registerPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Auto-slide runs only while the banner is at rest.
                    if (state == RecyclerView.SCROLL_STATE_IDLE) {
                        controller.resumeAutoSlide()
                    } else {
                        controller.pauseAutoSlide()
                    }
                    // The color is re-reported only when the scroll helper also reports idle,
                    // using the snapped view; with no snap view it falls back to slide 0 and
                    // leaves selectedIndex unchanged.
                    if (scrollHelper.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        val snap = pagerSnapHelper.findSnapView(layoutManager)
                        val realPosition = if (snap != null) {
                            val offset = adapter.getRealPosition(layoutManager.getPosition(snap))
                            selectedIndex = offset
                            offset
                        } else {
                            0
                        }
                        val hex = adapter.visibleItems.getOrNullSafe(realPosition)?.placeholderColor
                        val pageColor = if (hex != null) {
                            hex.parseColor()
                        } else {
                            R.color.ui_surface.getColor(binding.root.context)
                        }
                        listener.onPageSelected(pageColor)
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    // Adapter positions are mapped to data indices; if the next slide has no
                    // color, the current color is used, so the blend does not fade toward the
                    // surface color.
                    val realPosition = adapter.getRealPosition(position)
                    val nextRealPosition = adapter.getRealPosition(position + 1)
                    selectedIndex = realPosition
                    val currentHex =
                        adapter.visibleItems.getOrNull(realPosition)?.placeholderColor
                    val currentColor = if (currentHex != null) {
                        currentHex.parseColor()
                    } else {
                        R.color.ui_surface.getColor(binding.root.context)
                    }
                    val nextHex = adapter.visibleItems.getOrNull(nextRealPosition)?.placeholderColor
                    val nextOffsetColor = if (nextHex != null) {
                        nextHex.parseColor()
                    } else {
                        currentColor
                    }
                    // Blends by the swipe fraction, e.g. positionOffset 0.25 gives a color three
                    // quarters current and one quarter next.
                    val offsetColor = ColorUtils.blendARGB(currentColor, nextOffsetColor, positionOffset)
                    applyScale(position, positionOffset)
                    listener.onPageSelected(offsetColor)
                }

                override fun onPageSelected(position: Int) {
                    selectedIndex = adapter.getRealPosition(position)
                }
            })

            binding.recyclerView.addOnScrollListener(scrollHelper)

            adapter.submitList(slideList, true)
        } else {
            if (slides != slideList) {
                adapter.submitList(slideList)
            }
        }
        slides = slideList
        // Restores the saved slide relative to the adapter's startPosition; on the first bind
        // selectedIndex is 0, so this lands on the adapter's start.
        val targetPosition = adapter.startPosition + selectedIndex
        layoutManager.scrollToPosition(targetPosition)
        val realPosition = adapter.getRealPosition(targetPosition)
        // The color is read from the new list and falls back to the surface color when the slide
        // or its placeholder color is absent.
        val pageColor = slideList.getOrNull(realPosition)?.placeholderColor?.parseColor()
            ?: R.color.ui_surface.getColor(binding.root.context)
        listener.onPageSelected(pageColor)
        // Resumed here so that auto-slide runs after each bind.
        controller.resumeAutoSlide()
    }

    /**
     * Hands the outer feed list to the controller; detachBanner passes the same list back to undo
     * it.
     */
    fun attachBanner(parent: RecyclerView?) {
        controller.attachToRecyclerView(parent)
    }

    fun detachBanner(parent: RecyclerView?) {
        controller.detachFromRecyclerView(parent)
    }

    private fun updateScale() {
        // Splits the helper's scroll position into page and fraction, e.g. 3.4 becomes page 3 with
        // offset 0.4.
        val position = scrollHelper.relativeScrollPosition
        applyScale(
            position.toInt(),
            (position - position.toInt()).toFloat()
        )
    }

    // Items away from the current page shrink vertically down to 90%
    private fun applyScale(currentPosition: Int, offset: Float) {
        // A child's distance is its adapter position minus currentPosition minus offset. Scale
        // runs linearly from 1 at distance 0 to 0.9 at distance 1 or more. Example:
        // currentPosition 5 and offset 0.25 give child 5 distance -0.25 and scale 0.975, and child
        // 6 distance 0.75 and scale 0.925.
        val clampedOffset = -offset
        val start = 0.9f
        for (i in 0 until layoutManager.childCount) {
            // The loop stops at the first missing child.
            val itemView = layoutManager.getChildAt(i) ?: break
            val position = (layoutManager.getPosition(itemView) - currentPosition) + clampedOffset
            val scaleValue = when {
                position <= -1 -> {
                    start
                }

                position < 0 -> {
                    start + ((1 + position) * 0.1f)
                }

                position < 1 -> {
                    start + ((1 - position) * 0.1f)
                }

                else -> {
                    start
                }
            }
            itemView.scaleY = scaleValue
        }
    }

    fun setCompactPadding(isCompactPadding: Boolean) {
        // Only vertical padding changes; left and right padding are kept. The current slide's
        // color is then reported again, using adapter.startPosition when selectedIndex is -1.
        val padding = if (isCompactPadding) {
            8f.dpToPx()
        } else {
            16f.dpToPx()
        }
        binding.recyclerView.setPadding(
            binding.recyclerView.paddingLeft,
            padding,
            binding.recyclerView.paddingRight,
            padding
        )
        val pageColor = adapter.visibleItems.getOrNull(
            adapter.getRealPosition(
                if (selectedIndex == -1) {
                    adapter.startPosition
                } else {
                    selectedIndex
                }
            )
        )?.placeholderColor?.parseColor()
            ?: R.color.ui_surface.getColor(binding.root.context)
        listener.onPageSelected(pageColor)
    }

    /**
     * Outward callbacks; onPageSelected receives a color int for the background, not a page index.
     */
    interface BannerListener {
        fun onGameClick(position: Int, gameEntity: GameEntity, text: String, linkEntity: LinkEntity?)
        fun onLinkClick(link: LinkEntity, type: String, event: ExposureEvent?)
        fun onExposure(childPosition: Int, game: GameEntity?): ExposureEvent?
        fun onPageSelected(pageColor: Int)
    }
}
