/*
 * Binds a recommend-card block of a common content collection and reports its cards through a link
 * presenter. bindItem clears the item's exposure events and passes the tag data's top-right text,
 * name, subtitle and card list to the card helper. The helper's listener then routes the more
 * button to the item's link. It appends an exposure event each time onCardExposure runs, and on a
 * card click it passes the card's link and the event found at that position to onLinkExposed.
 */
package home.custom.holder

import app.custom.item.CardItem
import app.custom.item.CommonContentCollectionItem
import app.custom.item.HomePageConfig.RecommendCard
import app.detail.action.LinkItemPresenter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.home.custom.RecommendCardHolder
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.RecyclerRecommendCardCustomBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder

/**
 * 推荐卡片
 */
class RecommendCardViewHolder(
    viewModel: CustomPageViewModel,
    val binding: RecyclerRecommendCardCustomBinding
) : SubjectTitleViewHolder(viewModel, binding.root) {

    /**
     * The listener reads currentItem and eventHelper only when a callback runs, so it uses the
     * item of the latest bind.
     */
    private val cardHelper = RecommendCardHolder(binding, object : RecommendCardHolder.CardListener {
        override fun onMoreClick() {
            eventHelper.onLinkClick(currentItem.link)
        }

        override fun onCardExposure(position: Int, card: RecommendCard) {
            // The cast throws if currentItem is not a CommonContentCollectionItem.
            val card2Game = currentItem as CommonContentCollectionItem
            // A "game" link gives the entity its id and text; any other link type yields a blank
            // GameEntity.
            val linkEntity = if (card.linkTypeOrEmpty == "game") {
                GameEntity(card.linkIdOrEmpty, card.linkTextOrEmpty)
            } else {
                GameEntity()
            }
            val exposures = currentItem.exposureEvents
            // sequence is the card's index and outerSequence the item's position.
            linkEntity.sequence = position
            linkEntity.outerSequence = currentItem.position
            // The event is appended on each bind, so its index in exposureEvents follows bind
            // order, not the card position used by getOrNull in onCardClick.
            exposures.add(
                ExposureEventFactory.createExposureEvent(
                    linkEntity,
                    listOf(
                        ExposureSource(
                            "通用内容合集",
                            card2Game.tagData.nameOrEmpty + "+" + card2Game.tagData.layoutName + "+" + card2Game.tagData.idOrEmpty
                        )
                    ),
                    pageInfo.exposureSourceList,
                    position, currentItem.componentPosition,
                    buildTrackData(card2Game)
                )
            )
        }

        override fun onCardClick(position: Int, card: RecommendCard) {
            eventHelper.onLinkExposed(
                card.toLinkEntity(),
                "内容卡片",
                currentItem.exposureEvents.getOrNull(position)
            )
        }
    })

    private val presenter: LinkItemPresenter by lazy { LinkItemPresenter(viewModel) }
    override val eventHelper get() = presenter

    override fun bindItem(item: CardItem) {
        super.bindItem(item)
        item as? CommonContentCollectionItem ?: return
        // Cleared before bindCard, so the new exposure events start from an empty list.
        item.exposureEvents.clear()
        cardHelper.bindCard(
            item.tagData.topRightTextOrEmpty,
            item.tagData.nameOrEmpty,
            item.tagData.subtitleOrEmpty,
            item.tagData.recommendCardsOrEmpty
        )
    }
}
