/*
 * Binds a home-page card that shows a content collection and reports analytics for its entries. A
 * CollectionListHolder is created lazily on first bind. It renders the entries and calls the
 * anonymous listener back for clicks, refreshes and exposures. Exposure callbacks build one
 * ExposureEvent per entry, store it on the entry's link and append it to the bound item's
 * exposureEvents. Clicks later read that event back by position and also derive a CLICK event from
 * the one stored on the link. The companion's bindTitle fills a title bar layout on its own,
 * without the holder.
 */
package com.gh.gamecenter.home.custom.viewholder

import app.analytics3.EventTracker
import app.home.custom.CollectionListHolder
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.CommonCollectionListCustomBinding
import com.gh.gamecenter.databinding.LayoutTitleCustomBinding
import com.gh.gamecenter.entity.CommonCollectionContentEntity
import com.gh.gamecenter.entity.ExposureLinkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import event.EventType
import app.download.exposure.EventTraceSplitter
import app.download.exposure.ExposureManager
import app.analytics.setGone
import app.custom.item.CardItem
import app.custom.item.CommonContentCollectionItem
import app.custom.item.HomePageConfig
import app.detail.action.LinkItemPresenter

class CommonCollectionViewHolder(viewModel: CustomPageViewModel, val binding: CommonCollectionListCustomBinding) : SubjectTitleViewHolder(viewModel, binding.root) {
    /**
     * The presenter is built on first use of eventHelper; LazyThreadSafetyMode.NONE means this
     * initializer runs without the locking that the default lazy below uses.
     */
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) { LinkItemPresenter(viewModel) }
    private val exposureHelperLazy = lazy {
        CollectionListHolder(binding, object : CollectionListHolder.CollectionListener {
            override fun onItemClick(position: Int, entity: CommonCollectionContentEntity) {
                // Returns early for other item types, which is what lets the plain cast on the
                // onLinkExposed call further down succeed.
                val currentItem = (currentItem as? CommonContentCollectionItem) ?: return
                val tagData = currentItem.tagData
                val linkEntity = entity.exposureLink
                // Position is logged one-based, so the first entry, position 0, is reported as 1.
                EventTracker.logCollectionContentClick(
                    tagData.idOrEmpty,
                    tagData.nameOrEmpty,
                    "blockData?.link",
                    "blockData?.name",
                    "\u677f\u5757\u5185\u5bb9\u5217\u8868",
                    "\u5408\u96c6\u9996\u9875",
                    linkEntity.name ?: "",
                    entity.idOrEmpty,
                    entity.titleText,
                    linkEntity.type ?: "",
                    linkEntity.text ?: "",
                    position + 1
                )
                EventTracker.logContentClick(
                    entity.titleText,
                    linkEntity.type ?: "",
                    linkEntity.link ?: "",
                    linkEntity.text ?: "",
                    tagData.nameOrEmpty,
                    tagData.idOrEmpty,
                    "\u677f\u5757",
                    "blockData?.name"
                )
                // Copies payload and source from the event that onItemExposure stored on the link,
                // retagged as CLICK. It is null if that entry was never exposed.
                val exposureEvent = linkEntity.exposureEvent?.run {
                    val event = ExposureEvent(
                        payload,
                        source,
                        EventTraceSplitter.splitTrace(this),
                        EventType.CLICK
                    )
                    event
                }
                // Click exposure is only reported for links that are not games
                if (exposureEvent != null && linkEntity.type != "game") {
                    ExposureManager.trackEvent(exposureEvent)
                }
                // getOrNull gives null when fewer events were recorded than position+1, for
                // example position 3 when only two events exist.
                eventHelper.onLinkExposed(
                    linkEntity,
                    "\u5185\u5bb9\u5361\u7247",
                    (this@CommonCollectionViewHolder.currentItem as CommonContentCollectionItem).exposureEvents.getOrNull(position)
                )
            }

            override fun onRefresh(data: HomePageConfig.CommonContentCollection) {
                // Forwards the bound item's link to the presenter's onLinkClick.
                eventHelper.onLinkClick(currentItem.link)
            }

            override fun onItemExposure(position: Int, link: ExposureLinkEntity) {
                val currentItem = (currentItem as? CommonContentCollectionItem) ?: return
                // Only game links put their link and text into the entity. Other types get an
                // empty GameEntity, so sequence and track data can still be attached.
                val gameEntity = when (link.type) {
                    "game" -> GameEntity(link.link, link.text)
                    else -> GameEntity()
                }
                val eventList = this@CommonCollectionViewHolder.currentItem.exposureEvents
                gameEntity.sequence = position
                // sequence is the entry's index inside the card, while outerSequence is the card's
                // own position in the page.
                gameEntity.outerSequence = this@CommonCollectionViewHolder.currentItem.position
                val tagData = currentItem.tagData
                val exposureEvent = ExposureEventFactory.createExposureEvent(
                    gameEntity,
                    listOf(
                        ExposureSource(
                            "\u901a\u7528\u5185\u5bb9\u5408\u96c6",
                            "${tagData.nameOrEmpty}+${tagData.layoutName}+${tagData.idOrEmpty}"
                        )
                    ),
                    pageInfo.exposureSourceList,
                    position,
                    this@CommonCollectionViewHolder.currentItem.componentPosition,
                    buildTrackData(currentItem)
                )
                // onItemClick later copies this stored event into its CLICK event. Appending it to
                // the list is what lets onItemClick find it by position.
                link.exposureEvent = exposureEvent
                eventList.add(exposureEvent)
            }
        })
    }

    val exposureHelper by exposureHelperLazy
    override val eventHelper: LinkItemPresenter
        get() = adapterLazy.value

    override fun bindItem(item: CardItem) {
        super.bindItem(item)
        (item as? CommonContentCollectionItem)?.run {
            // Cleared before binding so that events recorded for a previously bound item do not
            // mix with the new item's exposures.
            exposureEvents.clear()
            // The first access here creates the CollectionListHolder through the lazy delegate.
            exposureHelper.bind(tagData)
        }
    }

    companion object {
        fun bindTitle(data: HomePageConfig.CommonContentCollection, layoutTitle: LayoutTitleCustomBinding, trackInvoke: () -> Unit) {
            layoutTitle.refreshAnimation.setGone(true)
            layoutTitle.userGroup.setGone(true)
            layoutTitle.titleText.text = data.nameOrEmpty
            // Empty right-side text hides the view and sets no listener. Non-empty text shows the
            // view and routes taps to trackInvoke.
            if (data.topRightTextOrEmpty.isEmpty()) {
                layoutTitle.rightText.setGone(true)
            } else {
                layoutTitle.rightText.setGone(false)
                layoutTitle.rightText.text = data.topRightTextOrEmpty
                layoutTitle.rightText.setOnClickListener {
                    trackInvoke()
                }
            }
        }
    }
}
