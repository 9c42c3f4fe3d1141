/*
 * Shows a horizontal list of game comment cards with a fixed title row. bindItem acts only on
 * CustomBravimexItem. For each such item it records exposure events, sets up the title, attaches
 * the adapter on the first bind and submits the item's rows. Clicks inside a row come back through
 * the adapter's lambda. They are routed by view id to the presenter and also tracked with a fixed
 * area label. The presenter doubles as eventHelper, so the adapter, the title button and the click
 * routing all share one instance.
 */
package home.custom.holder

import app.detail.action.DetailActionPresenter
import app.analytics3.EventTracker2
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.HomeBravimexListCustomBinding
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.custom.adapter.CustomBravimexAdapter
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.custom.item.CustomBravimexItem
import app.custom.item.CardItem
import app.analytics.SnapToCenterHelper
import app.analytics.dpToPx
import app.analytics.setGone

class BravimexListViewHolder(
    viewModel: CustomPageViewModel,
    val binding: HomeBravimexListCustomBinding
) : SubjectTitleViewHolder(viewModel, binding.root) {

    /**
     * This lazy uses no synchronization and is created on the first read of eventHelper, so that
     * first read must not race across threads.
     */
    private val presenter by lazy(LazyThreadSafetyMode.NONE) { DetailActionPresenter(viewModel) }
    override val eventHelper get() = presenter

    /**
     * The adapter is created on its first use in bindItem and is then reused for every later bind
     * of this holder.
     */
    private val adapter by lazy {
        CustomBravimexAdapter(
            itemView.context,
            eventHelper
        ) { v, index, item ->
            when (v.id) {
                R.id.rating_block -> {
                    // A tap on the rating block opens a reply for this comment. The tracking name
                    // falls back to an empty string when displayName is null.
                    eventHelper.onCommentReply(item.game.id, item.comment.id)
                    EventTracker2.trackShareWallCardClick(item.game.displayName ?: "", item.game.id, "评论内容")
                }
                R.id.user_icon_container -> {
                    // A null user id is passed to the presenter as an empty string.
                    eventHelper.onUserClick(item.comment.user.id ?: "")
                    EventTracker2.trackShareWallCardClick(item.game.displayName ?: "", item.game.id, "用户信息")
                }
                else -> {
                    // Any view id other than the two above counts as a game click and carries the
                    // row index.
                    eventHelper.onGameCommentClick(item.game.id, item.game.displayName, index)
                    EventTracker2.trackShareWallCardClick(item.game.displayName ?: "", item.game.id, "游戏信息")
                }
            }
        }
    }

    override fun bindItem(item: CardItem) {
        super.bindItem(item)
        // takeIf yields null for other card types, so the whole body is skipped. The bare cast on
        // the next line smart-casts it, which lets the later lines use CustomBravimexItem members.
        item.takeIf { it is CustomBravimexItem }?.let {
            it as CustomBravimexItem

            reportExposure(it)

            // 标题
            bindTitle()

            // RecyclerView
            if (binding.recyclerView.adapter == null) {
                binding.recyclerView.adapter = adapter
                binding.recyclerView.isNestedScrollingEnabled = false
                SnapToCenterHelper(dpToPx(4f)).attachToRecyclerView(binding.recyclerView)
            }
            // Every bind submits the current rows, including rebinds where the adapter was already
            // attached.
            adapter.submitList(it.data)
        }
    }

    private fun reportExposure(item: CustomBravimexItem) {
        val exposures = ArrayList<ExposureEvent>()
        // Every event uses the fixed "安利墙" source and the row index as its position.
        run {
            item.data.forEachIndexed { index, it ->
                val exposure = ExposureEventFactory.createExposureEvent(
                    it.game.toGameEntity(),
                    listOf(ExposureSource("安利墙", "")),
                    pageInfo.exposureSourceList,
                    index,
                    item.componentPosition,
                    buildTrackData(item)
                )
                exposures.add(exposure)
            }
        }
        // Each call replaces the item's whole event list. For example, three rows produce three
        // events at positions 0, 1 and 2.
        item.exposureEvents = exposures
    }

    private fun bindTitle() {
        // 标题颜色，隐藏刷新按钮和用户组
        applyTitleTextColor(binding.layoutTitle)
        // The refresh animation and the user group are always hidden for this card.
        binding.layoutTitle.refreshAnimation.setGone(true)
        binding.layoutTitle.userGroup.setGone(true)

        // 标题
        binding.layoutTitle.titleText.text = "安利墙"

        // 更多按钮
        binding.layoutTitle.rightText.text = "全部"
        // The "more" button records a click labelled as the top-right button, then calls the
        // presenter's onBackClick.
        binding.layoutTitle.rightText.setOnClickListener {
            EventTracker2.trackShareWallButtonClick("右上角")
            eventHelper.onBackClick()
        }
    }
}
