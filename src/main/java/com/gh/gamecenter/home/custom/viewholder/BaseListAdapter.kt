package com.gh.gamecenter.home.custom.viewholder

import app.detail.action.LinkItemPresenter
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.ItemHomeRecommendListCustomBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import app.config.dispatch
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.home.custom.RecommendCardListHolder
import app.custom.item.CardItem
import app.custom.item.CommonContentCollectionItem

class BaseListAdapter(viewModel: CustomPageViewModel, val binding: ItemHomeRecommendListCustomBinding) :
    SubjectTitleViewHolder(viewModel, binding.root) {

    override val eventHelper: LinkItemPresenter by lazy(LazyThreadSafetyMode.NONE) { LinkItemPresenter(viewModel) }
    private val recommendAdapter by lazy {
        RecommendCardListHolder(binding, object : RecommendCardListHolder.RecommendListener {
            override fun onItemClick(linkEntity: LinkEntity, text: String, event: ExposureEvent?) {
                eventHelper.onLinkExposed(linkEntity, text, event)
            }
        })
    }

    override fun bindItem(item: CardItem) {
        super.bindItem(item)
        // Only collection items carry tag data; for other cards only the base binding runs.
        if (item !is CommonContentCollectionItem) return
        val mList = item.tagData.recommendsOrEmpty
        // The list is cleared before the task runs, so a rebind never keeps events from an earlier
        // item; the main thread refills it once the task has built the events.
        currentItem.exposureEvents.clear()
        val boundItem = currentItem
        // Build one exposure event per recommend entry
        dispatch(true) {
            val events = ArrayList<ExposureEvent>()
            item.tagData.recommendsOrEmpty.forEachIndexed { index, recommend ->
                GameEntity().apply { sequence = index }.let {
                    // The jump stack joins title, type and id with "+", for example "Hot+2+17".
                    val jumpStack = item.tagData.run { nameOrEmpty + "+" + layoutName + "+" + idOrEmpty }
                    ExposureEventFactory.createExposureEvent(
                        it,
                        arrayListOf(
                            ExposureSource("通用内容合集", jumpStack),
                            ExposureSource("金刚区", recommend.name)
                        ),
                        pageInfo.exposureSourceList, index, boundItem.componentPosition,
                        buildTrackData(item)
                    )
                }.apply {
                    payload.controlType = "推荐入口"
                    payload.controlName = recommend.name
                    payload.controlLinkName = recommend.linkText
                    payload.controlLinkType = recommend.linkType
                    // Each entry keeps its own event, so a click can report the event that matches
                    // the entry it was built for.
                    recommend.exposureEvent = this
                    events.add(this)
                }
            }
            binding.root.post {
                if (currentItem === boundItem) {
                    currentItem.exposureEvents.clear()
                    currentItem.exposureEvents.addAll(events)
                }
            }
        }
        // dispatch(true) may finish after this call, so the adapter gets the same list object and
        // sees the events once the main thread has added them.
        recommendAdapter.bindRecommends(mList, currentItem.exposureEvents)
    }


    companion object {
        const val MAX_ITEMS = 5
    }

}
