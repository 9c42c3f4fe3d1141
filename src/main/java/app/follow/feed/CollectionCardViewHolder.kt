/*
 * Binds one content collection card in the follow feed and reports clicks on its items. bind
 * stores the collection in _data before handing it to the lazily created CollectionViewHolder, so
 * the click callbacks read the collection last bound to this holder. An item click sends two
 * analytics events built from the item's link and the collection, then forwards to
 * CollectionCardListener. A more click goes straight to the listener.
 */
package app.follow.feed

import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics3.EventTracker2
import app.custom.item.HomePageConfig
import app.home.custom.CollectionViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.databinding.CommonCollection12ItemCustomBinding
import com.gh.gamecenter.entity.CommonCollectionContentEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class CollectionCardViewHolder(val binding: CommonCollection12ItemCustomBinding, private val listener: CollectionCardListener) : RecyclerView.ViewHolder(binding.getRoot()) {

    /**
     * Assigned in bind before contentAdapter is first touched, so the callbacks below never see it
     * uninitialized.
     */
    private lateinit var _data: HomePageConfig.CommonContentCollection

    /**
     * Created on the first bind and reused for later binds of this holder, sharing the same
     * binding.
     */
    private val contentAdapter: CollectionViewHolder by lazy {
        CollectionViewHolder(binding, object : CollectionViewHolder.CollectionClickListener {
            override fun onContentClick(position: Int, contentEntity: CommonCollectionContentEntity) {
                val linkEntity = contentEntity.exposureLink
                // Missing link or text fields are sent as empty strings, and sequence is
                // one-based: the item at position 2 is reported as 3.
                EventTracker2.trackCollectionBlockClick(
                    collectionId = _data.idOrEmpty,
                    collectionName = _data.nameOrEmpty,
                    blockId = "",
                    blockName = "",
                    entrance = "关注列表",
                    location = "关注首页",
                    titleText = linkEntity.title ?: "",
                    firstLineText = contentEntity.firstAddedContent ?: "",
                    secondLineText = contentEntity.secondAddedContent ?: "",
                    linkType = linkEntity.type ?: "",
                    linkTitle = linkEntity.text ?: "",
                    sequence = position + 1
                )
                EventTracker2.trackCommonCategoryHomeContentClick(
                    title = contentEntity.titleText,
                    linkType = linkEntity.type ?: "",
                    linkId = linkEntity.link ?: "",
                    linkText = linkEntity.text ?: "",
                    categoryName = _data.nameOrEmpty,
                    categoryId = _data.idOrEmpty,
                    location = "关注",
                    blockName = ""
                )

                // Passes this holder's position in the outer list, not the item position inside
                // the card.
                listener.onContentClick(bindingAdapterPosition, linkEntity, _data, "内容卡片", null)
            }

            override fun onMoreClick(collection: HomePageConfig.CommonContentCollection) {
                listener.onMoreClick(collection)
            }
        })
    }

    fun bind(data: HomePageConfig.CommonContentCollection, position: Int) {
        this._data = data
        contentAdapter.bind(data, position)
        // Set on every bind, so a recycled view gets the surface color again.
        itemView.setBackgroundColor(R.color.ui_surface.getColor(itemView.context))
    }

    interface CollectionCardListener {
        fun onContentClick(position: Int, linkEntity: LinkEntity, data: HomePageConfig.CommonContentCollection, source: String, exposureEvent: ExposureEvent?)
        fun onMoreClick(data: HomePageConfig.CommonContentCollection)
    }
}
