/*
 * Binds a content-collection card whose navigation entries are shown through a helper list,
 * building an exposure event for each entry before the list is bound. Clicks in the list are
 * passed to the link presenter together with the clicked entry's exposure event.
 */
package home.custom.holder

import app.custom.item.CardItem
import app.custom.item.CommonContentCollectionItem
import app.detail.action.LinkItemPresenter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.home.custom.NavigationViewHolder as NavigationListHelper
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.RecyclerNavigationCustomBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder

class NavigationViewHolder(viewModel: CustomPageViewModel, val binding: RecyclerNavigationCustomBinding) : SubjectTitleViewHolder(viewModel, binding.root) {

    override val eventHelper by lazy(LazyThreadSafetyMode.NONE) { LinkItemPresenter(viewModel) }

    val adapter by lazy {
        NavigationListHelper(binding, object : NavigationListHelper.NavigationListener {
            override fun onItemClick(link: LinkEntity, title: String, exposureEvent: ExposureEvent?) {
                eventHelper.onLinkExposed(link, title, exposureEvent)
            }
        })
    }

    override fun bindItem(item: CardItem) {
        super.bindItem(item)
        if (item !is CommonContentCollectionItem) return

        val navigationList = item.tagData.navigationsOrEmpty
        // When there are no entries, nothing is rebound and item.exposureEvents keeps its earlier
        // value.
        if (!navigationList.isNullOrEmpty()) {
            val exposureEvents = arrayListOf<ExposureEvent>()
            run {
                navigationList.forEachIndexed { index, data ->
                    // 构造游戏实体用于曝光埋点
                    GameEntity(id = data.id, sourceIdType = "navigation_id").apply {
                        // Each entry is wrapped in a GameEntity that carries its id and the
                        // navigation_id source type, so it can go through the game exposure
                        // factory. outerSequence is the card's position. The first source joins
                        // name, id and layout with plus signs; for example, name A, id 7 and
                        // layout grid give A+7+grid.
                        sequence = index
                        outerSequence = item.position
                        exposureEvents.add(ExposureEventFactory.createExposureEvent(this, listOf(ExposureSource("通用内容合集",
                            "${item.tagData.nameOrEmpty}+${item.tagData.idOrEmpty}+${item.tagData.layoutName}"), ExposureSource("导航栏",
                            data.entryName)), pageInfo.exposureSourceList, index, item.componentPosition, buildTrackData(item)))
                        buildTrackData(item)
                    }
                }
            }
            item.exposureEvents = exposureEvents
            adapter.bindData(navigationList, exposureEvents)
        }
    }

}
