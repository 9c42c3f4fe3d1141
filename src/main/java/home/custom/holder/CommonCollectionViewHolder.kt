/*
 * Binds one split slice of a common content collection card, covering the item at leftPosition and
 * the next item when one exists. bindItem rebuilds the item's exposureEvents list and stores each
 * event on its content's exposureLink, then hands the block data to the lazily built
 * CollectionViewHolder. Content clicks read those stored events back by position to track
 * analytics and click exposures. bindContent lays out a single content view according to
 * layoutType and wires its click to the supplied closure.
 */
package home.custom.holder

import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.goneIf
import app.analytics.setGone
import app.analytics3.EventTracker2
import app.custom.item.CardItem
import app.custom.item.HomePageConfig.CommonContentCollection
import app.custom.item.SplitCommonContentItem
import app.detail.action.LinkItemPresenter
import app.download.exposure.EventTraceSplitter
import app.download.exposure.ExposureManager
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.home.custom.CollectionViewHolder
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.CommonCollection12ItemCustomBinding
import com.gh.gamecenter.databinding.CommonCollectionItemBinding
import com.gh.gamecenter.entity.CommonCollectionContentEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder
import event.EventType

class CommonCollectionViewHolder(
    viewModel: CustomPageViewModel,
    val binding: CommonCollection12ItemCustomBinding,
) : SubjectTitleViewHolder(viewModel, binding.root) {

    /**
     * The unsynchronized lazy assumes it is only touched from one thread, as view binding and
     * click handling are.
     */
    override val eventHelper by lazy(LazyThreadSafetyMode.NONE) { LinkItemPresenter(viewModel) }

    private val adapter by lazy {
        // Built on first use in bindItem, so its click callbacks always read whatever currentItem
        // is at click time.
        CollectionViewHolder(binding, object : CollectionViewHolder.CollectionClickListener {
            override fun onContentClick(position: Int, contentEntity: CommonCollectionContentEntity) {
                // Throws ClassCastException if a click arrives while the holder shows any other
                // CardItem type.
                val item = currentItem as SplitCommonContentItem
                val blockData = item.data
                val moreLink = contentEntity.exposureLink
                EventTracker2.trackCollectionBlockClick(blockData.idOrEmpty, blockData.nameOrEmpty, "blockData?.link", "blockData?.name", "板块内容列表", "合集首页", moreLink.title ?: "", contentEntity.firstAddedContent ?: "", contentEntity.secondAddedContent ?: "", moreLink.type ?: "", moreLink.text ?: "", position + 1)

                EventTracker2.trackCommonCategoryHomeContentClick(contentEntity.titleText, moreLink.type ?: "", moreLink.link ?: "", moreLink.text ?: "", blockData.nameOrEmpty, blockData.idOrEmpty, "板块", "blockData?.name")

                // getOrNull skips the click exposure when no event was recorded at that index, for
                // example when the slice had only one item.
                item.exposureEvents.getOrNull(position)?.let { exposureEvent ->
                    val content = ExposureEvent(exposureEvent.payload, exposureEvent.source, EventTraceSplitter.splitTrace(exposureEvent), EventType.CLICK)
                    // A non-game link gets its CLICK event, which reuses the original payload and
                    // source with a split trace, sent here; a game link skips this step.
                    if (moreLink.type != "game") {
                        ExposureManager.trackEvent(content)
                    }
                }
                eventHelper.onLinkExposed(moreLink, "内容卡片", item.exposureEvents.getOrNull(position))
            }

            override fun onMoreClick(collection: CommonContentCollection) {
                eventHelper.onLinkClick(currentItem.link)
            }
        })
    }

    /**
     * leftPosition must be a valid index into dataOrEmpty, or the first lookup throws.
     */
    override fun bindItem(item: CardItem) {
        super.bindItem(item)

        if (item is SplitCommonContentItem) {
            // Clearing first means each rebind replaces the events rather than appending
            // duplicates.
            item.exposureEvents.clear()
            val collection = item.data.dataOrEmpty

            recordExposure(item.leftPosition, collection[item.leftPosition])

            // With leftPosition 4, a size of 5 records only index 4, while a size of 6 also
            // records index 5.
            item.leftPosition.inc().let {
                if (it < collection.size) {
                    recordExposure(it, collection[it])
                }
            }

            item.isLeftmost
            adapter.bind(item.data, item.leftPosition)
        }
    }

    // 记录指定位置内容的曝光事件
    private fun recordExposure(position: Int, contentEntity: CommonCollectionContentEntity) {
        (currentItem as? SplitCommonContentItem)?.let {
            // A game link yields an entity built from its link and text; any other type gets an
            // empty entity, so the event still carries the sequence numbers set below.
            val data: GameEntity = when (contentEntity.exposureLink.type) {
                "game" -> {
                    GameEntity(contentEntity.exposureLink.link, contentEntity.exposureLink.text)
                }
                else -> {
                    GameEntity()
                }
            }
            data.sequence = position
            // sequence is the item's index in the collection, and outerSequence is the card's own
            // position.
            data.outerSequence = it.position
            val exposureEvent = ExposureEventFactory.createExposureEvent(data, listOf(ExposureSource("通用内容合集", it.data.nameOrEmpty + "+" + it.data.layoutName + "+" + it.data.idOrEmpty)), pageInfo.exposureSourceList, position, it.componentPosition, buildTrackData(it))
            contentEntity.exposureLink.exposureEvent = exposureEvent
            it.exposureEvents.add(exposureEvent)
        }
    }

    fun bindContent(
        contentEntity: CommonCollectionContentEntity,
        bindings: CommonCollectionItemBinding,
        layoutType: Int,
        width: Int,
        height: Int,
        position: Int,
        clickClosure: (Int, CommonCollectionContentEntity) -> Unit,
    ) {
        ImageUtils.loadImageSimple(bindings.commonCollectionImage, contentEntity.imageUrl)

        // The mask is hidden for layout 7, and also when there is neither a title nor a first line
        // of content.
        bindings.maskView.setGone(layoutType == 7 || (contentEntity.titleText.isEmpty() && contentEntity.firstAddedContent.isNullOrEmpty()))

        // Layout 7 uses only titleTv; the link texts below are hidden for it instead.
        bindings.titleTv.goneIf(layoutType != 7) {
            bindings.titleTv.text = contentEntity.titleText
        }

        bindings.desTv.goneIf(layoutType == 6) {
            bindings.desTv.text = contentEntity.firstAddedContent
        }

        // 链接类型
        bindings.linkTitleTv.goneIf(layoutType == 7) {
            bindings.linkTitleTv.text = contentEntity.titleText
        }

        bindings.linkDes1.goneIf(layoutType == 7) {
            bindings.linkDes1.text = contentEntity.firstAddedContent
            bindings.linkDes1.setTextColor(R.color.text_secondary.getColor(bindings.root.context))
        }

        bindings.linkDes2.goneIf(layoutType == 7) {
            bindings.linkDes2.text = contentEntity.secondAddedContent
            bindings.linkDes2.setTextColor(R.color.text_tertiary.getColor(bindings.root.context))
        }

        // Layout 6 gets a 60dp mask, because it hides desTv; all other layouts get 38dp.
        val maskHeight = if (layoutType == 6) 60F.dpToPx() else 38F.dpToPx()
        // The cast requires the mask's parent to be a ConstraintLayout, and reassigning the params
        // makes the view lay out again with the new height.
        val lp2 = (bindings.maskView.layoutParams as ConstraintLayout.LayoutParams).also {
            it.height = maskHeight
        }
        bindings.maskView.layoutParams = lp2

        val lp1 = (bindings.commonCollectionImage.layoutParams as ConstraintLayout.LayoutParams).also {
            it.width = width
            it.height = height
        }
        bindings.commonCollectionImage.layoutParams = lp1

        // Replacing the listener on each bind keeps the captured position and entity current for
        // recycled views.
        bindings.root.setOnClickListener { clickClosure(position, contentEntity) }
    }
}
