/*
 * Binds a discovery card made of a horizontally paged three-row game grid, a row of tappable
 * content labels, a preferences button and an "all" button, and records exposure events for the
 * game page on screen. The `presenter` handles every click and tracking call, and it is also
 * handed to `adapter` and exposed to the base class. `bindItem` sets up the grid on the first bind
 * only. It then reuses or trims the label TextViews. Finally it exposes page 0 and replaces the
 * page-scroll listener so that each later page change is exposed.
 */
package home.custom.holder

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.checkLoginThen
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setCompoundDrawableRes
import app.analytics.setVisibilityGone
import app.analytics3.AnalyticsEvents
import app.custom.item.CardItem
import app.custom.item.CustomDiscoverCardItem
import app.detail.action.DetailActionPresenter
import app.exposure.CustomAdapter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.config.ApiConfig
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.HomeDiscoverCardItemCustomBinding
import com.gh.gamecenter.entity.DiscoveryGameCardLabel
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.game.vertical.GridSnapHelper
import com.gh.gamecenter.game.vertical.SnapPageScrollListener
import com.gh.gamecenter.home.custom.adapter.DiscoveryCardAdapter
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder

class DiscoverCardViewHolder(
    viewModel: CustomPageViewModel, val binding: HomeDiscoverCardItemCustomBinding,
) : SubjectTitleViewHolder(viewModel, binding.root) {

    /**
     * Single-threaded lazy, so it must be first touched on the main thread. The same instance is
     * shared by the adapter, `eventHelper` and every click handler in this holder.
     */
    private val presenter: DetailActionPresenter by lazy(LazyThreadSafetyMode.NONE) { DetailActionPresenter(viewModel) }

    override val eventHelper get() = presenter

    /**
     * Built on first access, which reads `pageInfo.entrance` at that moment. It is then kept for
     * the holder's lifetime and also returned as `busListener`.
     */
    val adapter: DiscoveryCardAdapter by lazy {
        DiscoveryCardAdapter(
            itemView.context, pageInfo.entrance, presenter
        )
    }

    override val busListener: CustomAdapter get() = adapter

    /**
     * Kept so that the next `bindItem` can detach the listener added by the previous bind, rather
     * than stacking one per bind.
     */
    private var pageScrollListener: RecyclerView.OnScrollListener? = null

    private fun onMoreClick(v: View) {
        presenter.onButtonClick()
    }

    /**
     * Empty strings stand in for a null label name, type or link when tracking. The link event is
     * sent first, then the button-click track, and navigation runs last.
     */
    private fun onLabelClick(
        position: Int, label: DiscoveryGameCardLabel, entrance: String, pageName: String, v: View
    ) {
        AnalyticsEvents.trackLinkEvent(
            position, label.name ?: "", label.type ?: "", label.link ?: "", entrance, pageName
        )

        presenter.trackButtonClick("内容标签", label.title ?: "", link = label)

        presenter.onLinkButtonClick(label)
    }

    init {
        with(binding) {
            recyclerView.isNestedScrollingEnabled = false
            // 取消动画
            recyclerView.itemAnimator = null
        }
    }

    /**
     * Returns after `super.bindItem` for any item that is not a `CustomDiscoverCardItem`.
     * `currentItem` is assigned before the null-data check, so it is updated even when nothing
     * else is bound.
     */
    fun bindItem(item: CardItem, position: Int) {
        super.bindItem(item)

        if (item !is CustomDiscoverCardItem) return

        currentItem = item

        // A new snap helper is made on every bind and given to this bind's page listener. It is
        // attached to the RecyclerView only in the first-bind branch below.
        val snapHelper = GridSnapHelper(3, false)

        val entity = item.data ?: return

        val context = binding.root.context

        binding.labelHSV.background = R.drawable.background_shape_white_radius_6_bottom_only.getDrawable(context)

        // The preferences icon is hidden when prefs are disabled. Its click first passes a login
        // check tagged with the entrance, and only then asks the presenter to refresh.
        binding.prefsIv.setVisibilityGone(!ApiConfig.isPrefsEnabled()) {
            binding.prefsIv.setOnClickListener {
                context.checkLoginThen("${pageInfo.entrance}-发现页卡片") {
                    presenter.onRefreshClick()
                }
            }
        }

        binding.allTv.setOnClickListener { onMoreClick(it) }

        // The adapter is still null only on the first bind of this holder. A recycled holder keeps
        // its layout manager, adapter and attached snap helper.
        if (binding.recyclerView.adapter == null) {
            // 初始化recyclerView
            with(binding.recyclerView) {
                // With three spans in horizontal orientation there are three rows, and the games
                // fill column by column as the grid scrolls sideways.
                layoutManager = GridLayoutManager(context, 3, GridLayoutManager.HORIZONTAL, false)
                setAdapter(this@DiscoverCardViewHolder.adapter)
            }
            snapHelper.attachToRecyclerView(binding.recyclerView)
        }

        adapter.submitList(entity.games)

        var index = 0

        // Captured before the loop, so views added inside the loop do not change which indexes
        // count as reused or which views are removed afterwards.
        val childCount = binding.labelContainer.childCount
        // Label TextViews from an earlier bind are reused by index, and new ones are created only
        // past the current child count. If an item has fewer labels, the extra children are
        // removed from the container.
        entity.label.forEach { label ->

            if (index < childCount) {
                val labelTv = binding.labelContainer.getChildAt(index) as TextView
                // `isLast` picks the 14dp end margin for the final label instead of 8dp. The empty
                // string becomes the page name in label tracking.
                bindLabelView(
                    context, labelTv, label, index == entity.label.size - 1, pageInfo.entrance,
                    "", position
                )
            } else {
                val labelTv = TextView(context)
                bindLabelView(
                    context, labelTv, label, index == entity.label.size - 1, pageInfo.entrance,
                    "", position
                )
                binding.labelContainer.addView(labelTv)
            }

            index++
        }
        if (childCount > entity.label.size) {
            // Example: 5 existing children and 3 labels means indexes 0–2 are reused, and
            // `removeViews(3, 2)` drops the last two.
            binding.labelContainer.removeViews(entity.label.size, childCount - entity.label.size)
        }

        // The first page is exposed straight away, because the scroll listener only reports later
        // page changes.
        exposeItem(0, item)
        // The listener from the previous bind is removed before a new one is added.
        pageScrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        pageScrollListener = SnapPageScrollListener(snapHelper) {
            exposeItem(it, item)
        }.also { binding.recyclerView.addOnScrollListener(it) }
    }

    /**
     * Exposure covers one page of `spanSize` games. Example: spanSize 3, page 2 and 7 games gives
     * start 6 and end 9, clamped to 7, so only index 6. A page past the end produces an empty
     * list. The absolute index is passed as the position, and each game also keeps its own event.
     */
    fun exposeItem(page: Int, item: CustomDiscoverCardItem) {
        val exposureEvents = arrayListOf<ExposureEvent>()
        val games = item.data?.games ?: return
        run {
            val startIndex = page * item.spanSize
            var endIndex = startIndex + item.spanSize
            endIndex = if (endIndex >= games.size) games.size else endIndex
            for (index in startIndex until endIndex) {
                val game = games.getOrNull(index) ?: break
                val ee = ExposureEventFactory.createExposureEvent(game,
                    listOf(ExposureSource("发现", game.typeLabel)),
                    pageInfo.exposureSourceList,
                    index,
                    item.componentPosition,
                    buildTrackData(item),
                )
                game.exposureEvent = ee
                exposureEvents.add(ee)
            }
        }
        // Replaces the item's events instead of appending, so only the latest exposed page is
        // held.
        item.exposureEvents = exposureEvents
    }

    fun bindLabelView(
        context: Context,
        tv: TextView,
        label: DiscoveryGameCardLabel,
        isLast: Boolean,
        entrance: String,
        blockName: String,
        position: Int,
    ) {
        tv.background = R.drawable.bg_shape_space_radius_4.getDrawable(context)
        tv.setTextColor(R.color.text_secondary.getColor(context))

        // On a matching title, only the background and text colour are refreshed. Margins, padding
        // and the click listener are left as the earlier bind set them, including the captured
        // position and label.
        if (tv.text == label.title) {
            return
        }

        val marginEnd = if (isLast) { 14F.dpToPx() } else { 8F.dpToPx() }
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 36F.dpToPx())
        // `marginEnd` exists only from API 17. Older versions fall back to `rightMargin`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.marginEnd = marginEnd
        } else {
            layoutParams.rightMargin = marginEnd
        }

        tv.layoutParams = layoutParams

        tv.setPadding(12F.dpToPx(), 0, 12F.dpToPx(), 0)
        tv.gravity = Gravity.CENTER

        tv.setCompoundDrawableRes(R.drawable.ic_interest_arrow)
        tv.compoundDrawablePadding = 8F.dpToPx()

        tv.textSize = 12f
        tv.text = label.title
        label.linkText = label.linkText
        // The listener captures this bind's position, label and entrance. `blockName` is forwarded
        // to tracking as the page name.
        tv.setOnClickListener {
            onLabelClick(
                position, label, entrance, blockName, it
            )
        }
    }
}
