/*
 * Shows a horizontal lane of content tags for a common content collection card and ties each tag
 * to exposure tracking. Each bind clears the item's exposure events, attaches the shared adapter
 * once and submits the tags. The adapter's callbacks then either append an exposure event for a
 * tag or hand a tag's link and its stored event to the presenter. Both callbacks read currentItem
 * when they run, so they act on the item of the latest bind.
 */
package home.custom.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.custom.item.CardItem
import app.custom.item.CommonContentCollectionItem
import app.detail.action.LinkItemPresenter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.RecyclerContentLabelLaneCustomBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.home.custom.adapter.ContentLabelLaneAdapter
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder

/**
 * 内容标签泳道
 */
class LabelLaneViewHolder(
    viewModel: CustomPageViewModel,
    private val binding: RecyclerContentLabelLaneCustomBinding
) : SubjectTitleViewHolder(viewModel, binding.root) {

    private val presenter: LinkItemPresenter by lazy { LinkItemPresenter(viewModel) }
    val adapter: ContentLabelLaneAdapter by lazy {
        // This callback looks up the event by the tag's position; getOrNull passes null on when no
        // event is stored at that index.
        ContentLabelLaneAdapter(itemView.context, { position, item ->
            eventHelper.onLinkExposed(
                item.toLinkEntity(),
                "内容标签泳道",
                currentItem.exposureEvents.getOrNull(position)
            )
        }) { position, item ->
            val card2Game = currentItem as CommonContentCollectionItem
            // Only a "game" link fills the entity's id and text; any other link type gets a blank
            // GameEntity, which still receives both sequence fields below.
            val linkEntity = if (item.linkTypeOrEmpty == "game") {
                GameEntity(item.linkIdOrEmpty, item.linkTextOrEmpty)
            } else {
                GameEntity()
            }
            val exposures = currentItem.exposureEvents
            linkEntity.sequence = position
            linkEntity.outerSequence = currentItem.position
            // The collection source comes first, then the tag source; tag data named "A" with
            // layout "L" and id "7" gives the value "A+L+7".
            exposures.add(
                ExposureEventFactory.createExposureEvent(
                    linkEntity,
                    listOf(
                        ExposureSource(
                            "通用内容合集",
                            card2Game.tagData.nameOrEmpty + "+" + card2Game.tagData.layoutName + "+" + card2Game.tagData.idOrEmpty
                        ),
                        ExposureSource(
                            card2Game.tagData.layoutName,
                            item.titleOrEmpty + "+" + item.idOrEmpty
                        )
                    ),
                    pageInfo.exposureSourceList,
                    position, currentItem.componentPosition,
                    buildTrackData(card2Game)
                )
            )
        }
    }
    override val eventHelper get() = presenter

    override fun bindItem(item: CardItem) {
        super.bindItem(item)
        item as? CommonContentCollectionItem ?: return
        // Cleared before the new list is submitted, so events from an earlier bind are not mixed
        // with the ones the adapter appends now.
        item.exposureEvents.clear()
        val list = item.tagData.contentTagsOrEmpty
        // The layout manager and adapter are set once per holder; later binds only submit a new
        // list to the same adapter.
        if (binding.rvGames.adapter == null) {
            binding.rvGames.setLayoutManager(LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false))
            binding.rvGames.setAdapter(adapter)
        }
        adapter.submitList(list)
    }
}
