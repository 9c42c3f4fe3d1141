/*
 * Binds a topic-collection card to a horizontal list and precomputes exposure events for every
 * game in every topic. bindItem attaches the adapter once and hands it the whole item. It then
 * builds the events on a background dispatch and stores the finished list on currentItem in one
 * assignment. The presenter serves as eventHelper and the adapter as busListener.
 */
package home.custom.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.dispatch
import app.custom.item.CardItem
import app.custom.item.SubjectCollectionItem
import app.detail.action.GameItemPresenter
import app.exposure.CustomAdapter
import app.exposure.CustomPageViewModel
import com.gh.gamecenter.feature.exposure.ExposureEvent
import app.exposure.ExposureEventFactory
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.RankCollectionListCustomBinding
import com.gh.gamecenter.home.custom.adapter.CustomRankCollectionAdapter
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder

/**
 * 排行合集
 */
class RankCollectionViewHolder(
    viewModel: CustomPageViewModel,
    val binding: RankCollectionListCustomBinding
) : SubjectTitleViewHolder(viewModel, binding.root) {

    private val presenter: GameItemPresenter by lazy(LazyThreadSafetyMode.NONE) { GameItemPresenter(viewModel) }
    /**
     * The adapter is given the same presenter that serves as eventHelper.
     */
    val adapter: CustomRankCollectionAdapter by lazy { CustomRankCollectionAdapter(itemView.context, presenter) }

    override val eventHelper get() = presenter
    override val busListener: CustomAdapter get() = adapter

    override fun bindItem(item: CardItem) {
        super.bindItem(item)
        // Other card types stop after super.bindItem.
        item as? SubjectCollectionItem ?: return
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.setNestedScrollingEnabled(false)
            binding.recyclerView.setLayoutManager(LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false))
            binding.recyclerView.setAdapter(adapter)
        }
        adapter.updateData(item)

        val collection = item.data
        // 为每个专题下的游戏生成曝光事件
        dispatch(background = true) {
            // Events are collected into a fresh list rather than added to the item's existing
            // list.
            val temp = arrayListOf<ExposureEvent>()
            // The index restarts for each topic: topics with 3 and 2 games give indices 0, 1, 2,
            // 0, 1 and five events in all.
            collection.dataOrEmpty.forEach { subject ->
                subject.resolvedGames.forEachIndexed { index, game ->
                    temp.add(
                        ExposureEventFactory.createExposureEvent(
                            game,
                            listOf(
                                ExposureSource(
                                    "专题合集",
                                    item.data.nameOrEmpty + "+" + item.subtitle + "+" + item.data.idOrEmpty
                                ),
                                ExposureSource(
                                    "专题",
                                    subject.titleOrEmpty + "+" + subject.styleLabel + "+" + subject.idOrEmpty
                                )
                            ),
                            pageInfo.exposureSourceList,
                            index,
                            item.componentPosition,
                            buildTrackData(item)
                        )
                    )
                }
            }
            // The whole list replaces the previous one, so events from an earlier bind are dropped
            // without a clear call.
            currentItem.exposureEvents = temp
        }
    }
}
