/*
 * Shows a collection's LinkEntity items in a RecyclerView as one image cell each, followed by a
 * single footer row, and records one exposure event per bound position. onBindViewHolder builds
 * the ExposureEvent for a position and stores it in exposureEvents. A later click on that cell
 * passes the same stored event to GameNavigator.openLink, and getExposureAt hands it to exposure
 * tracking. The footer is drawn from the ListAdapter flags mIsLoading, mIsNetworkError and
 * mIsOver. The view model supplies the collection id and name that click tracking reports.
 */
package app.columncollection

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.GameColumnCollectionItemHolder
import app.analytics.Analytics
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import app.download.exposure.ExposureProvider
import ui.holder.FooterViewHolder
import app.paging.ListAdapter
import app.util2.PageParamHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.GameColumnCollectionItemBinding
import com.gh.gamecenter.feature.exposure.ExposureEvent

class ColumnCollectionAdapter(
        context: Context,
        private val viewModel: ColumnCollectionViewModel,
        private var tabIndex: Int,
        private val exposureSourceList: ArrayList<ExposureSource>?,
        private val entrance: String,
        private val blockId: String,
        private val blockName: String,
        private val style: String
) : ListAdapter<LinkEntity>(context), ExposureProvider {

    /**
     * Keyed by adapter position. An entry exists only after that position has been bound, so reads
     * for unbound positions return null, and rebinding a position overwrites its entry.
     */
    private var exposureEvents: SparseArray<ExposureEvent> = SparseArray()

    /**
     * The view type comes from getItemViewType: 101 for the last position and 100 for every other
     * position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 101 is the footer view type
        return if(viewType == 101) {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        } else {
            GameColumnCollectionItemHolder(GameColumnCollectionItemBinding.bind(mLayoutInflater.inflate(R.layout.game_column_collection_item, parent, false)))
        }
    }

    private fun onItemClick(entity: LinkEntity, i: Int, view: View) {
        val lk = entity.name
        // Falls back to an empty string while the collection header has not loaded yet, so
        // tracking and page params still get a value.
        val name = viewModel.collectionLiveData.value?.name ?: ""
        PageParamHolder.savePendingParams(mapOf(
                "page_business_type" to "专题合集",
                "page_business_id" to viewModel.collectionId,
                "page_business_name" to name))
        // Passes the exposure event created when this cell was bound, which ties the click to the
        // same sequence numbers that were reported on exposure.
        GameNavigator.openLink(mContext, entity, entrance, "专题合集", exposureEvents[i])
        EventTracker2.trackColumnCategory(entity.name ?: "", entity.link ?: "", name, viewModel.collectionId)
        Analytics.trackColumnClick("合集详情", blockName, blockId, name, viewModel.collectionId, i, entity.name ?: "", entity.link ?: "", "游戏专题")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is GameColumnCollectionItemHolder) {
            val entity = mEntityList[i]
            ImageUtils.loadImageSimple(holder.binding.columnCollectionImage, entity.image)

            holder.binding.columnCollectionImage.setOnClickListener {
                onItemClick(entity, i, it)
            }

            // Joins name, style and link with "+"; for example name "A", style "1-2" and link "x"
            // give "A+1-2+x". A null name or link appears as "null" because of Kotlin string
            // templates.
            val link = "${entity.name}+$style+${entity.link}"
            val exposureEvent = ExposureEvent.createEvent(null, exposureSourceList
                    ?: ArrayList(), arrayOf(ExposureSource("合集详情", ""), ExposureSource("专题", link)
                    ).toList())
            // tabIndex is the outer sequence and the adapter position is the inner sequence of the
            // event.
            exposureEvent.payload.outerSequence = tabIndex
            exposureEvent.payload.sequence = i
            exposureEvents.put(i, exposureEvent)
        } else if (holder is FooterViewHolder) {
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
            // In a staggered grid the footer is stretched across all spans; under any other layout
            // manager its params are left as they are.
            if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                params.isFullSpan = true
            }
        }
    }

    override fun areContentsTheSame(oldItem: LinkEntity?, newItem: LinkEntity?): Boolean {
        // Equality is left entirely to LinkEntity's equals.
        return (oldItem == newItem)
    }

    override fun getExposureAt(pos: Int): ExposureEvent? {
        return exposureEvents[pos]
    }

    /**
     * No position supplies a list of several events; only the single event from getExposureAt is
     * offered.
     */
    override fun getExposuresAt(pos: Int): Nothing? {
        return null
    }

    override fun getItemCount(): Int {
        // With 3 items the count is 4, and position 3 is the footer. A null or empty list gives 0,
        // so the footer is not shown either.
        return if (!mEntityList.isNullOrEmpty()) mEntityList.size + 1 else 0 // extra item for the footer
    }

    override fun getItemViewType(position: Int): Int {
        // Because itemCount is the list size plus one, the last position is always the footer.
        return if (position == itemCount - 1) 101 else 100
    }


}
