/*
 * Binds recently played mini games, taken from either a WeChat or a QQ recent item, into a
 * horizontal VGameAdapter strip under a title. Each bind records one exposure event per game. It
 * then either collapses the whole row when the list is empty, or gives it a 106dp height with 8dp
 * vertical margins. The nested RecyclerView is set up once and only gets new data afterwards.
 * Binding ends by notifying a CustomHomeAdapter owner.
 */
package home.custom.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.setGone
import app.analytics.setVisibleOrGone
import app.config.dispatch
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.custom.item.CardItem
import app.custom.item.CustomRecentQqMiniGamesItem
import app.custom.item.CustomRecentWeChatMiniGamesItem
import app.detail.action.GameCardPresenter
import app.ui.GridDividerDecoration
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.ItemHomeRecentVgameBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.custom.adapter.CustomHomeAdapter
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder
import app.search2.VGameAdapter
import com.gh.gamecenter.res.R

/**
 * Shows a horizontal strip of recently played games, fed either by a CustomRecentWeChatMiniGamesItem or a
 * CustomRecentQqMiniGamesItem; any other item type binds as an empty strip.
 */
class RecentVgameViewHolder(viewModel: CustomPageViewModel, var binding: ItemHomeRecentVgameBinding) : SubjectTitleViewHolder(viewModel, binding.root) {

    override val eventHelper: GameCardPresenter get() {
        return recentViewModel
    }

    private val recentViewModel by lazy { GameCardPresenter(viewModel) }

    /**
     * Only wired to the more button for QQ items, so the cast holds there; without a configured
     * more link it opens a link carrying a fixed block id.
     */
    fun onMoreClick(item: CardItem, holder: RecentVgameViewHolder, v: View) {
        val linkEntity = (item as CustomRecentQqMiniGamesItem).linkQqGameRecentlyPlayed.moreLink
                ?: LinkEntity(blockId = "qq_mini_game_column")
        holder.eventHelper.onLinkCardClick(linkEntity)
    }

    /**
     * The block passed to dispatch appends to the same list object that is stored on the item,
     * with each game's index as its position and the item title as the single exposure source.
     */
    private fun collectExposures(item: CardItem, data: List<GameEntity>) {
        val exposureList = arrayListOf<ExposureEvent>()
        dispatch(true) {
            data.forEachIndexed { index, gameEntity ->
                exposureList.add(ExposureEventFactory.createExposureEvent(
                        gameEntity,
                        listOf(ExposureSource(item.title, "")),
                        pageInfo.exposureSourceList,
                        index,
                        item.componentPosition,
                        buildTrackData(item)))
            }
        }
        item.exposureEvents = exposureList
    }

    override fun bindItem(item: CardItem) {
        super.bindItem(item)

        // The divider starts hidden on every bind; RecentScrollListener shows it again once the
        // end of the strip is reached.
        binding.vspaceIv.visibility = View.GONE
        binding.divider.visibility = View.GONE

        // Only QQ items show the more button and WeChat items hide it; for items of neither type
        // the button keeps whatever state the previous bind left.
        if (item is CustomRecentWeChatMiniGamesItem) {
            binding.moreTv.setVisibleOrGone(false)
        }
        if (item is CustomRecentQqMiniGamesItem) {
            binding.moreTv.setVisibleOrGone(true)
            binding.moreTv.text = itemView.context.getString(R.string.custom_home_text_more)
            binding.moreTv.setOnClickListener { v ->
                onMoreClick(item, this, v)
            }
        }
        val data = when (item) {
            is CustomRecentWeChatMiniGamesItem -> item.data
            is CustomRecentQqMiniGamesItem -> item.data
            else -> emptyList()
        }

        collectExposures(item, data)
        // An empty list hides the row and strips its vertical margins, so it takes almost no space
        // in the parent list.
        if (data.isEmpty()) {
            binding.root.setGone(true)
            val layoutParams = binding.root.layoutParams
            // An empty item keeps a height of 1 when it sits at position 0
            layoutParams.height = if (getBindingAdapterPosition() != 0) 0 else 1
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = 0
            }
            binding.root.layoutParams = layoutParams
        } else {
            binding.root.setGone(false)
            val layoutParams = binding.root.layoutParams
            layoutParams.height = dpToPx(106F)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = dpToPx(8F)
                layoutParams.bottomMargin = dpToPx(8F)
            }
            binding.root.layoutParams = layoutParams

        }
        binding.titleTv.text = item.title

        // The layout manager, decoration and scroll listener are added only while no adapter
        // exists, since adding them on every bind would stack decorations and listeners on the
        // reused view.
        val adapter = if (binding.recyclerView.adapter == null) {
            val manager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.layoutManager = manager
            binding.recyclerView.itemAnimator = null
            val adapter = VGameAdapter(binding.root.context) { game, position ->
                eventHelper.onGameCardClick(position, game)
            }
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addItemDecoration(GridDividerDecoration(binding.root.context, 4, 0, R.color.transparent))
            binding.recyclerView.addOnScrollListener(RecentScrollListener(manager, this))
            adapter
        } else {
            binding.recyclerView.adapter as VGameAdapter
        }
        adapter.setData(data)
        val ad = bindingAdapter

        // Called on each bind when the owner is a CustomHomeAdapter, after this row's visibility
        // and height have been set.
        if (ad is CustomHomeAdapter) {
            ad.updateFirstEmptyPosition()
        }
    }

    /**
     * Reacts only to callbacks with no horizontal movement, such as vertical scrolls or the 0,0
     * call after a layout pass. If the last completely visible position equals itemCount - 1 (for
     * example 4 with five games), the container gets a 10dp right margin and the divider is shown;
     * otherwise both are undone. An empty strip also matches, since NO_POSITION, -1, equals 0 - 1.
     */
    class RecentScrollListener(private val manager: LinearLayoutManager, private val holder: RecentVgameViewHolder) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dx == 0) {
                val lastPosition = manager.findLastCompletelyVisibleItemPosition()
                if (lastPosition == holder.binding.recyclerView.adapter!!.itemCount - 1) {
                    // The margin change is posted, so it runs after this scroll callback returns,
                    // while the divider flips at once.
                    holder.binding.recyclerViewContainer.post { addRightMargin(holder) }
                    holder.binding.divider.visibility = View.VISIBLE
                } else {
                    holder.binding.recyclerViewContainer.post { clearRightMargin(holder) }
                    holder.binding.divider.visibility = View.GONE
                }
            }
        }

        private fun clearRightMargin(holder: RecentVgameViewHolder) {
            val params = holder.binding.recyclerViewContainer.layoutParams
            (params as ViewGroup.MarginLayoutParams).rightMargin = 0
            holder.binding.recyclerViewContainer.layoutParams = params
        }

        private fun addRightMargin(holder: RecentVgameViewHolder) {
            val params = holder.binding.recyclerViewContainer.layoutParams
            (params as ViewGroup.MarginLayoutParams).rightMargin = dpToPx(10F)
            holder.binding.recyclerViewContainer.layoutParams = params
        }
    }

}
