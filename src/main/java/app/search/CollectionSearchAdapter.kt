/*
 * Shows searched game collections in a RecyclerView, followed by one footer row that reflects the
 * paging load state. updateData stores the search key and sort type, makes a new exposure array
 * and submits the list, which is diffed with the item callback from the companion. Item holders
 * get the key, the sort type and the exposure array, and send icon, title and exposure events to
 * the view model. The footer sends retry, next-page and back-to-top actions. The RecyclerView
 * reference is kept only between attach and detach, and setLoadStatus uses it to refresh the
 * footer.
 */
package app.search

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.analytics.getLayoutInflater
import app.custom.item.HomePageConfig
import app.download.exposure.ExposureProvider
import app.paging.LoadState
import com.gh.gamecenter.SearchType
import com.gh.gamecenter.common.databinding.RefreshFooterviewBinding
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.GameCollectionSquareItemBinding
import com.gh.gamecenter.feature.exposure.ExposureEvent
import search.viewmodel.CollectionListViewModel
import ui.holder.FooterViewHolder
import ui.holder.SquareGameViewHolder

/**
 * Implements ExposureProvider so exposure events can be looked up by adapter position;
 * getExposuresAt always returns null, so only single events per position are offered.
 */
class CollectionSearchAdapter(private val viewModel: CollectionListViewModel, private val location: String) :
    ListAdapter<HomePageConfig.LinkColumnCollection.CustomSubject,
        RecyclerView.ViewHolder>(getDiffCallback()),
    ExposureProvider {

    /**
     * Null while detached, so the footer refresh and the back-to-top scroll do nothing then.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Null until the first updateData; after that it is replaced by an empty array on every
     * update.
     */
    private var exposureEvents: SparseArray<ExposureEvent>? = null

    private var sortType: String = SearchType.DEFAULT.value
    private var searchKey: String = ""

    /**
     * Stored even while the list is empty, so the footer shows the latest state once it appears.
     */
    private var loadStatus = LoadState.INIT

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterViewHolder) {
            holder.setLoadStatus(loadStatus)
        } else if (holder is SquareGameViewHolder) {
            // Only positions before the footer get the item view type, so position always lies
            // within the submitted list.
            val itemData = getItem(position)
            holder.bindItem(itemData, searchKey, sortType)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            SquareGameViewHolder(
                GameCollectionSquareItemBinding.inflate(parent.getLayoutInflater(), parent, false),
                location,
                exposureEvents,
                object : SquareGameViewHolder.SquareItemListener {
                    override fun onIconClick(gameId: String, collection: HomePageConfig.LinkColumnCollection.CustomSubject) {
                        viewModel.selectGame(gameId, collection)
                    }

                    override fun onTitleClick(userId: String, collection: HomePageConfig.LinkColumnCollection.CustomSubject) {
                        viewModel.selectUser(userId, collection)
                    }

                    override fun onExposure(
                        collection: HomePageConfig.LinkColumnCollection.CustomSubject,
                        exposureSourceList: List<ExposureSource>,
                    ) {
                        viewModel.exposeCollection(collection, exposureSourceList)
                    }
                }
            )
        } else {
            // Retry reloads the current page, onLoaded requests the next page, and the end-of-list
            // click scrolls back to the top only while attached.
            FooterViewHolder(
                RefreshFooterviewBinding.inflate(parent.getLayoutInflater(), parent, false),
                object : FooterViewHolder.FooterListener {
                    override fun onRetry() {
                        viewModel.reloadPage()
                    }

                    override fun onLoaded() {
                        viewModel.loadNextPage()
                    }

                    override fun onOverClick() {
                        recyclerView?.scrollToPosition(0)
                    }
                }
            )
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    fun updateData(list: List<HomePageConfig.LinkColumnCollection.CustomSubject>?, key: String, type: String) {
        // Sized to the list, or 0 for null; events kept for the previous list are dropped.
        exposureEvents = SparseArray(list?.size ?: 0)
        searchKey = key
        sortType = type
        // The key and sort type are set before submitList so that holders bound by the new list
        // already see them.
        submitList(list)
    }

    fun setLoadStatus(status: LoadState) {
        loadStatus = status
        // With no items there is no footer row, so nothing is notified. Posting defers
        // notifyItemChanged until after any layout or scroll pass in progress, because
        // RecyclerView rejects change notifications during one.
        if (getItemCount() > 0) {
            recyclerView?.post { notifyFooterChanged() }
        }
    }

    private fun notifyFooterChanged() {
        // The footer is always the last position: with 5 items, position 5 is refreshed.
        notifyItemChanged(getItemCount() - 1)
    }

    override fun getExposureAt(pos: Int): ExposureEvent? {
        // Returns null before the first update or when no event is stored at pos.
        return this.exposureEvents?.get(pos)
    }

    override fun getExposuresAt(pos: Int): List<ExposureEvent>? {
        return null
    }

    override fun getItemCount(): Int {
        // An empty or null list gives 0 and no footer row; otherwise one row is added for the
        // footer.
        var count = super.getItemCount()
        if (count > 0) {
            count += 1 // footer
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        // Every position before the last is an item; the last one is the footer. With 3 items, getItemCount()
        // is 4, so positions 0 to 2 are items and 3 is the footer.
        return if (position < getItemCount() - 1) {
            VIEW_TYPE_ITEM
        } else {
            VIEW_TYPE_FOOTER
        }
    }

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_FOOTER = 1

        fun getDiffCallback(): DiffUtil.ItemCallback<HomePageConfig.LinkColumnCollection.CustomSubject> {
            return object : DiffUtil.ItemCallback<HomePageConfig.LinkColumnCollection.CustomSubject>() {
                /**
                 * Scalar fields are compared directly, but resolvedGames and tagsOrEmpty are
                 * compared only by size.
                 */
                override fun areContentsTheSame(oldItem: HomePageConfig.LinkColumnCollection.CustomSubject,
                               newItem: HomePageConfig.LinkColumnCollection.CustomSubject): Boolean {
                    return oldItem.idOrEmpty == newItem.idOrEmpty
                        && oldItem.userOrDefault == newItem.userOrDefault
                        && oldItem.countOrDefault == newItem.countOrDefault
                        && oldItem.resolvedGames.size == newItem.resolvedGames.size
                        && oldItem.isAdIconActive == newItem.isAdIconActive
                        && oldItem.introOrEmpty == newItem.introOrEmpty
                        && oldItem.titleOrEmpty == newItem.titleOrEmpty
                        && oldItem.imageOrEmpty == newItem.imageOrEmpty
                        && oldItem.tagsOrEmpty.size == newItem.tagsOrEmpty.size
                }

                override fun areItemsTheSame(oldItem: HomePageConfig.LinkColumnCollection.CustomSubject,
                               newItem: HomePageConfig.LinkColumnCollection.CustomSubject): Boolean {
                    // Identity is the id alone, so a new item with an equal id is treated as the
                    // same row and rebound, not inserted.
                    return oldItem.idOrEmpty == newItem.idOrEmpty
                }

            }
        }
    }
}
