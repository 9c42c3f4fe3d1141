/*
 * Binds a recommended collection list in the follow feed, given as a FollowCommonContentCollection
 * wrapper, and handles clicks on its rows. bind keeps the wrapper in _data and gives the
 * collection from getLinkCommonCollectionOrDefault to the lazily created CollectionListHolder. The
 * callbacks unwrap _data again each time they run. A row click records two analytics events, may
 * send a click exposure event, and then forwards to FollowCollectionListener, while a refresh
 * request is forwarded as onMoreClick.
 */
package app.follow.feed

import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics3.EventTracker2
import app.custom.item.HomePageConfig
import app.download.exposure.EventTraceSplitter
import app.download.exposure.ExposureManager
import app.home.custom.CollectionListHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.databinding.CommonCollectionListCustomBinding
import com.gh.gamecenter.entity.CommonCollectionContentEntity
import com.gh.gamecenter.entity.ExposureLinkEntity
import com.gh.gamecenter.entity.FollowCommonContentCollection
import com.gh.gamecenter.feature.exposure.ExposureEvent
import event.EventType

class FollowCollectionViewHolder(
    val binding: CommonCollectionListCustomBinding,
    private val listener: FollowCollectionListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned in bind before contentAdapter is first used, so the callbacks read the wrapper last
     * bound here.
     */
    private lateinit var _data: FollowCommonContentCollection

    private val contentAdapter: CollectionListHolder by lazy {
        CollectionListHolder(binding, object: CollectionListHolder.CollectionListener {
            override fun onItemClick(position: Int, entity: CommonCollectionContentEntity) {
                val linkEntity = entity.exposureLink

                // Sequence is one-based, so position 0 is sent as 1, and missing link fields are
                // sent as empty strings.
                EventTracker2.trackCollectionBlockClick(
                    collectionId = _data.getLinkCommonCollectionOrDefault().idOrEmpty,
                    collectionName = _data.getLinkCommonCollectionOrDefault().nameOrEmpty,
                    blockId = "",
                    blockName = "",
                    entrance = "关注推荐列表",
                    location = "关注页",
                    titleText = linkEntity.title ?: "",
                    firstLineText = entity.firstAddedContent ?: "",
                    secondLineText = entity.secondAddedContent ?: "",
                    linkType = linkEntity.type ?: "",
                    linkTitle = linkEntity.text ?: "",
                    sequence = position + 1
                )
                EventTracker2.trackCommonCategoryHomeContentClick(
                    title = entity.titleText,
                    linkType = linkEntity.type ?: "",
                    linkId = linkEntity.link ?: "",
                    linkText = linkEntity.text ?: "",
                    categoryName = _data.getLinkCommonCollectionOrDefault().nameOrEmpty,
                    categoryId = _data.getLinkCommonCollectionOrDefault().idOrEmpty,
                    location = "",
                    blockName = ""
                )

                // This runs only when the link carries an exposure event. A new CLICK event is
                // built from that event's payload, source and split trace, and it is sent unless
                // the link type is "game".
                linkEntity.exposureEvent?.let {
                    ExposureEvent(it.payload, it.source, EventTraceSplitter.splitTrace(it), EventType.CLICK)
                }?.let {
                    if (linkEntity.type != "game") {
                        ExposureManager.trackEvent(it)
                    }
                }
                // Uses this holder's position in the outer list rather than the row position, and
                // sends the same source label as the card holder.
                listener.onContentClick(bindingAdapterPosition, linkEntity, _data.getLinkCommonCollectionOrDefault(), "内容卡片", null)
            }

            // A refresh on the list reaches the listener through onMoreClick with the unwrapped
            // collection.
            override fun onRefresh(data: HomePageConfig.CommonContentCollection) {
                listener.onMoreClick(data)
            }

            override fun onItemExposure(position: Int, link: ExposureLinkEntity) {}
        })
    }

    fun bind(data: FollowCommonContentCollection) {
        this._data = data
        contentAdapter.bind(_data.getLinkCommonCollectionOrDefault())
        itemView.setBackgroundColor(R.color.ui_surface.getColor(itemView.context))
    }

    interface FollowCollectionListener {
        fun onContentClick(
            position: Int,
            linkEntity: LinkEntity,
            data: HomePageConfig.CommonContentCollection,
            source: String,
            exposureEvent: ExposureEvent?
        )

        fun onMoreClick(data: HomePageConfig.CommonContentCollection)
    }
}
