/*
 * Shows a paged list of collection content entries as cards in one of three layouts, followed by a
 * footer row. onCreateViewHolder picks the holder from the view type and the current
 * collectionStyle. onBindViewHolder fills the card, records an exposure event for that position in
 * exposureEvents, and sets a click handler that opens the link and sends three tracking calls.
 * getExposureAt reads from the same map, so a position has an exposure event only after it has
 * been bound at least once.
 */
package collection

import app.adapter.CommonCollectionDetailOneItemHolder
import app.adapter.CommonCollectionDetailTwoItemHolder
import app.adapter.CommonCollectionImageTextItemHolder
import app.analytics.ForumTracker
import app.analytics.layoutInflater
import app.analytics.setGone
import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.core.util.set
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.CommonCollectionDetailOneItemBinding
import com.gh.gamecenter.databinding.CommonCollectionDetailTwoItemBinding
import com.gh.gamecenter.databinding.CommonCollectionImageTextItemBinding
import com.gh.gamecenter.entity.CommonCollectionContentEntity
import com.gh.gamecenter.entity.CommonCollectionEntity
import com.gh.gamecenter.entity.ExposureLinkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import app.download.exposure.ExposureProvider
import ui.holder.FooterViewHolder
import app.paging.ListAdapter
import app.analytics3.EventTracker
import app.analytics3.GameNavigator

/**
 * collectionStyle is mutable, but it is only read in onCreateViewHolder, so a new value affects
 * only holders created after the change.
 */
class CollectionAdapter(
    context: Context,
    var collectionStyle: String,
    val mViewModel: CollectionDetailViewModel,
    val mBlockId: String,
    val mBlockName: String,
    val mLocation: String,
    val mTabIndex: Int,
    val mEntrance: String,
    var basicExposureSource: List<ExposureSource>?,
) : ListAdapter<CommonCollectionContentEntity>(context), ExposureProvider {


    /**
     * Keyed by adapter position. Each bind of a position replaces its entry, and both the click
     * handler and getExposureAt read from here.
     */
    private val exposureEvents = SparseArray<ExposureEvent>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer must return before mEntityList is indexed, because its position equals the
        // list size and would be out of range.
        if (holder is FooterViewHolder) {
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
            return
        }

        val contentEntity = mEntityList[position]
        val linkEntity = mEntityList[position].exposureLink

        // position, contentEntity and linkEntity are captured at bind time. The collection entity
        // and exposureEvents[position] are read when the click happens. The first tracker gets a
        // 1-based position and ForumTracker gets the raw 0-based one, so the third card sends 3
        // and 2.
        val onClick = fun(view: View) {
            GameNavigator.openLink(mContext, linkEntity, "通用链接合集详情", "", exposureEvents[position])
            val collectionEntity = mViewModel.collectionLiveData.value
            EventTracker.trackCollectionBlockClick(
                collectionEntity?.id ?: "",
                collectionEntity?.name ?: "",
                mBlockId,
                mBlockName,
                mEntrance,
                "合集详情",
                linkEntity.title ?: "",
                contentEntity.firstAddedContent ?: "",
                contentEntity.secondAddedContent ?: "",
                linkEntity.type ?: "",
                linkEntity.text ?: "",
                position + 1
            )
            EventTracker.trackCommonCategoryDetailClick(
                contentEntity.titleText ?: "",
                linkEntity.type ?: "",
                linkEntity.link ?: "",
                linkEntity.text ?: "",
                collectionEntity?.name ?: "",
                collectionEntity?.id ?: "",
            )

            ForumTracker.trackCollectionContent(
                mLocation,
                mBlockName,
                mBlockId,
                collectionEntity?.name ?: "",
                collectionEntity?.id ?: "",
                position,
                linkEntity.type ?: "",
                linkEntity.link ?: "",
                linkEntity.text ?: "",
                "通用内容"
            )
        }

        val collectionEntity = mViewModel.collectionLiveData.value
        // Only links of type "game" put their link and text into the exposure as the game id and
        // name. Every other type gets an empty GameEntity.
        val game = if (linkEntity.type == "game") {
            GameEntity(id = linkEntity.link, name = linkEntity.text)
        } else {
            GameEntity()
        }

        // The source label joins the collection name, layout name and id with "+". Missing parts
        // become empty strings, so a null collection gives "++". The game's sequence is set to the
        // position and the payload's outer sequence to the tab index.
        exposureEvents[position] = ExposureEvent.createWith(
            game.apply { sequence = position },
            basicExposureSource ?: emptyList(),
            listOf(
                ExposureSource(
                    "通用内容合集",
                    "${collectionEntity?.name ?: ""}+${collectionEntity?.getLayoutName() ?: ""}+${collectionEntity?.id ?: ""}"
                ),
                ExposureSource("合集详情"),
            )
        ).apply { payload.outerSequence = mTabIndex }


        // The holder class reflects collectionStyle at the time the holder was created, not its
        // current value.
        when (holder) {
            is CommonCollectionDetailOneItemHolder -> {
                val binding: CommonCollectionDetailOneItemBinding = holder.binding
                ImageUtils.loadImageSimple(binding.commonCollectionImage, contentEntity.imageUrl)
                // The mask is hidden only when the title is empty.
                binding.maskView.setGone(contentEntity.titleText.isEmpty())
                binding.titleTv.text = contentEntity.titleText
                binding.root.setOnClickListener { onClick(it) }
            }

            is CommonCollectionDetailTwoItemHolder -> {
                val binding: CommonCollectionDetailTwoItemBinding = holder.binding
                ImageUtils.loadImageSimple(binding.commonCollectionImage, contentEntity.imageUrl)
                // The mask stays visible unless both the title and the first added content are
                // empty.
                binding.maskView.setGone(contentEntity.titleText.isEmpty() && contentEntity.firstAddedContent.isNullOrEmpty())
                binding.titleTv.text = contentEntity.titleText
                binding.desTv.text = contentEntity.firstAddedContent
                binding.root.setOnClickListener { onClick(it) }
            }

            is CommonCollectionImageTextItemHolder -> {
                val binding: CommonCollectionImageTextItemBinding = holder.binding
                ImageUtils.loadImageSimple(binding.commonCollectionImage, contentEntity.imageUrl)
                binding.linkTitleTv.text = contentEntity.titleText
                binding.linkDes1.text = contentEntity.firstAddedContent
                binding.linkDes2.text = contentEntity.secondAddedContent
                binding.root.setOnClickListener { onClick(it) }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            // 100 is the content type, and any other type inflates the footer. Style "1-1" uses
            // the one-item card, "1-2" the two-item card, and any other string the image-text
            // card.
            viewType == 100 -> when {
                collectionStyle == "1-1" -> {
                    val binding = CommonCollectionDetailOneItemBinding.inflate(parent.layoutInflater, parent, false)
                    CommonCollectionDetailOneItemHolder(binding)
                }

                collectionStyle == "1-2" -> {
                    val binding = CommonCollectionDetailTwoItemBinding.inflate(parent.layoutInflater, parent, false)
                    CommonCollectionDetailTwoItemHolder(binding)
                }

                else -> {
                    val binding = CommonCollectionImageTextItemBinding.inflate(parent.layoutInflater, parent, false)
                    CommonCollectionImageTextItemHolder(binding)
                }
            }

            else -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    override fun areItemsTheSame(oldItem: CommonCollectionContentEntity?, newItem: CommonCollectionContentEntity?): Boolean {
        // Relies on the entity's equals, and two null items count as the same.
        return oldItem == newItem
    }

    // One extra row for the footer when there is data
    override fun getItemCount(): Int {
        // A null or empty list gives 0 rows, so no footer is shown on its own. With 5 entries this
        // returns 6.
        return if (mEntityList.isNullOrEmpty()) 0 else mEntityList.size + 1
    }


    // 101 is the footer, 100 a content item
    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer. With 5 entries, itemCount is 6 and position 5
        // maps to 101.
        return when (position) {
            itemCount - 1 -> 101
            else -> 100
        }
    }

    override fun getExposureAt(pos: Int): ExposureEvent? {
        return exposureEvents[pos]
    }

    override fun getExposuresAt(pos: Int): List<ExposureEvent>? {
        // A position never reports more than one event, so this always returns null and only
        // getExposureAt supplies exposures.
        return null
    }
}
