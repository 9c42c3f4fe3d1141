/*
 * Feeds a RecyclerView with the entries of a link collection's detail page, followed by one
 * loading footer. getItemCount and getItemViewType together reserve the last position for the
 * footer. onCreateViewHolder picks a holder layout from collectionStyle and, for style "1-2", also
 * from viewModel.getLayout(). onBindViewHolder fills the views, builds an exposure event for each
 * position and stores it in exposureEvents. getExposureAt later reads that event, and the click
 * handler passes it to GameNavigator.openLink.
 */
package collection

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CollectionDetailViewHolder
import app.adapter.CommonCollectionDetailOneItemHolder
import app.adapter.CommonCollectionDetailTwoItemHolder
import app.adapter.CommonCollectionDetailTwoItemHorizontalCustomHolder
import app.adapter.CommonCollectionImageTextItemHolder
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.getLayoutInflater
import app.analytics.setGone
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import item.CollectionItem
import item.CommonContentCollectionDetailRecommendCardItem
import app.download.exposure.ExposureProvider
import ui.holder.FooterViewHolder
import app.paging.ListAdapter
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.CommonCollectionDetailOneItemBinding
import com.gh.gamecenter.databinding.CommonCollectionDetailTwoItemBinding
import com.gh.gamecenter.databinding.CommonCollectionDetailTwoItemHorizontalCustomBinding
import com.gh.gamecenter.databinding.CommonCollectionImageTextItemBinding
import com.gh.gamecenter.databinding.RecyclerRecommendCardCommonContentCollectionDetailCustomBinding
import com.gh.gamecenter.entity.CommonCollectionEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

/**
 * 通用链接合集详情页的列表适配器
 */
class CollectionAdapter2(context: Context, collectionStyle: String, val viewModel: CollectionViewModel, val location: String, val tabIndex: Int, val entrance: String, private val basicExposureSourceList: List<ExposureSource>?) : ListAdapter<CollectionItem>(context), ExposureProvider {

    /**
     * Holds the constructor's style string. It is read each time onCreateViewHolder runs, so a new
     * value affects only holders created afterwards.
     */
    var collectionStyle: String = ""

    init {
        this.collectionStyle = collectionStyle
    }

    /**
     * Exposure events keyed by adapter position. An entry exists only after that position has been
     * bound once, and each rebind replaces it.
     */
    private val exposureEvents = SparseArray<ExposureEvent>()

    /**
     * Always null. Single per-position events come from getExposureAt instead.
     */
    override fun getExposuresAt(pos: Int): List<ExposureEvent>? {
        return null
    }

    /**
     * Returns null for positions not yet bound, including the footer.
     */
    override fun getExposureAt(pos: Int): ExposureEvent? {
        return exposureEvents[pos]
    }

    /**
     * Items count as the same only when they are equal by ==, so two nulls also match.
     */
    override fun areItemsTheSame(oldItem: CollectionItem?, newItem: CollectionItem?): Boolean {
        return oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 100: content item, anything else: footer
        return if (viewType == 100) {
            if (collectionStyle == "1-1") {
                CommonCollectionDetailOneItemHolder(CommonCollectionDetailOneItemBinding.inflate(parent.getLayoutInflater(), parent, false))
            } else if (collectionStyle == "1-2") {
                // Within style "1-2", layout codes 3 and 4 use the horizontal custom holder and 12
                // uses the recommend-card holder. Any other code falls back to the two-item
                // holder.
                val customLayout = viewModel.getLayout()
                if (customLayout == 3 || customLayout == 4) {
                    CommonCollectionDetailTwoItemHorizontalCustomHolder(CommonCollectionDetailTwoItemHorizontalCustomBinding.inflate(parent.getLayoutInflater(), parent, false))
                } else if (customLayout == 12) {
                    CollectionDetailViewHolder(RecyclerRecommendCardCommonContentCollectionDetailCustomBinding.inflate(parent.getLayoutInflater(), parent, false))
                } else {
                    CommonCollectionDetailTwoItemHolder(CommonCollectionDetailTwoItemBinding.inflate(parent.getLayoutInflater(), parent, false))
                }
            } else {
                CommonCollectionImageTextItemHolder(CommonCollectionImageTextItemBinding.inflate(parent.getLayoutInflater(), parent, false))
            }
        } else {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    /**
     * Example: with 5 entries itemCount is 6, so position 5 returns 101 (footer) and positions 0
     * to 4 return 100. With an empty list no position is ever requested.
     */
    override fun getItemViewType(position: Int): Int {
        // the last position is the footer
        return if (position == itemCount - 1) 101 else 100
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterViewHolder) {
            // The footer's appearance comes from the inherited loading, network-error and finished
            // flags.
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
        } else {
            val item = mEntityList[position]
            val linkEntity = item.link
            // The handler reads exposureEvents and collectionLiveData at click time, not at bind
            // time. It therefore sees the latest collection and the event from the most recent
            // bind of this position. The block-click tracker receives position + 1 (1-based),
            // while ForumTracker receives the 0-based position.
            val clickAction = { v: View ->
                GameNavigator.openLink(mContext, linkEntity, "通用链接合集详情", "", exposureEvents[position])
                val collection = viewModel.collectionLiveData.value
                EventTracker2.trackCollectionBlockClick(
                    collection?.id ?: "",
                    collection?.name ?: "",
                    "",
                    "",
                    entrance,
                    "合集详情",
                    linkEntity.title ?: "",
                    item.title ?: "",
                    item.subtitle ?: "",
                    linkEntity.type ?: "",
                    linkEntity.text ?: "",
                    position + 1
                )
                EventTracker2.trackCommonCategoryDetailClick(
                    title = item.author ?: "",
                    linkType = linkEntity.type ?: "",
                    linkId = linkEntity.link ?: "",
                    linkText = linkEntity.text ?: "",
                    categoryName = collection?.name ?: "",
                    categoryId = collection?.id ?: ""

                )
                ForumTracker.trackCollectionContent(
                    location,
                    "",
                    "",
                    collection?.name ?: "",
                    collection?.id ?: "",
                    position,
                    linkEntity.type ?: "",
                    linkEntity.link ?: "",
                    linkEntity.text ?: "",
                    "通用内容"
                )
            }

            // Only links of type "game" carry their link and text into the exposure entity. Other
            // types expose an empty GameEntity that still receives the position as its sequence.
            val gameEntity = if (linkEntity.type == "game") GameEntity(linkEntity.link, linkEntity.text) else GameEntity()
            val blockModuleEntity = viewModel.collectionLiveData.value
            val exposureSourceList = basicExposureSourceList ?: emptyList()
            gameEntity.sequence = position

            // The collection source string joins name, layout name and id with "+". For example,
            // name "A", layout "B" and id "7" give "A+B+7", and a collection that has not loaded
            // yet gives "++".
            val event = ExposureEvent.createEvent(gameEntity, exposureSourceList, listOf(ExposureSource("通用内容合集", "${blockModuleEntity?.name ?: ""}+${blockModuleEntity?.getLayoutName() ?: ""}+${blockModuleEntity?.id ?: ""}"), ExposureSource("合集详情")))
            // The tab index becomes the outer sequence, alongside the in-list sequence set above.
            event.payload.outerSequence = tabIndex
            // The event is stored before the views are filled, so getExposureAt and the click
            // handler can find it for this position.
            exposureEvents.put(position, event)

            // Each holder type shows a different subset of author, title and subtitle. The
            // one-item and horizontal holders pass item.author being empty to setGone on the mask.
            // The two-item holder passes true only when both author and title are empty.
            if (holder is CommonCollectionDetailOneItemHolder) {
                ImageUtils.loadImageSimple(holder.binding.commonCollectionImage, item.coverUrl)
                holder.binding.maskView.setGone(item.author.isEmpty())
                holder.binding.titleTv.text = item.author
                holder.binding.root.setOnClickListener(clickAction)
            } else if (holder is CommonCollectionDetailTwoItemHolder) {
                ImageUtils.loadImageSimple(holder.binding.commonCollectionImage, item.coverUrl)
                holder.binding.maskView.setGone(item.author.isEmpty() && item.title.isNullOrEmpty())
                holder.binding.titleTv.text = item.author
                holder.binding.desTv.text = item.title
                holder.binding.root.setOnClickListener(clickAction)
            } else if (holder is CommonCollectionDetailTwoItemHorizontalCustomHolder) {
                ImageUtils.loadImageSimple(holder.binding.commonCollectionImage, item.coverUrl)
                holder.binding.maskView.setGone(item.author.isEmpty())
                holder.binding.titleTv.text = item.author
                holder.binding.root.setOnClickListener(clickAction)
            } else if (holder is CommonCollectionImageTextItemHolder) {
                ImageUtils.loadImageSimple(holder.binding.commonCollectionImage, item.coverUrl)
                holder.binding.linkTitleTv.text = item.author
                holder.binding.linkDes1.text = item.title
                holder.binding.linkDes2.text = item.subtitle
                holder.binding.root.setOnClickListener(clickAction)
            } else if (holder is CollectionDetailViewHolder && item is CommonContentCollectionDetailRecommendCardItem) {
                val data = item.data
                holder.bindItem(data)
                holder.itemView.setOnClickListener(clickAction)
            }
        }
    }

    /**
     * Adds one slot for the footer when there is data. A null or empty list yields 0, so no footer
     * is shown either.
     */
    override fun getItemCount(): Int {
        return if (!mEntityList.isNullOrEmpty()) mEntityList.size + 1 else 0
    }
}
