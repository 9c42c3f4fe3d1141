/*
 * Binds a paged list of game collection entities to a RecyclerView and adds one footer row after
 * the items that shows the loading, network-error or end state. The entity list and the loading
 * flags come from ListAdapter. The view model passed in is handed to each item holder along with
 * entrance and path, and the footer also uses it to retry loading.
 */
package app.gamecollection.mine

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getLayoutInflater
import app.paging.ListAdapter
import app.paging.LoadType
import app.util2.ScreenUtil
import ui.holder.FooterViewHolder
import com.gh.gamecenter.main.R
import com.gh.gamecenter.databinding.ItemMyGameCollectionBinding
import com.gh.gamecenter.entity.GamesCollectionEntity

class MyGameCollectionAdapter(
    context: Context,
    val mViewModel: MyGameCollectionViewModel,
    val entrance: String,
    val path: String,
) : ListAdapter<GamesCollectionEntity>(context) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyGameCollectionViewHolder) {
            holder.bind(mEntityList[position])
        } else if (holder is FooterViewHolder) {
            // Footer holders get reused, so the state, text and retry click are applied on every
            // bind.
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver) {
                // The retry click only reloads while the network-error flag is set, so tapping the
                // footer while it is loading or finished does nothing.
                if (mIsNetworkError) mViewModel.loadData(LoadType.RETRY)
            }
            holder.hint.setTextColor(ContextCompat.getColor(mContext, R.color.aaaaaa))
            // The layout params are read as RecyclerView.LayoutParams, fixed at 48dp tall and full
            // width, then assigned back so the view applies the change.
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            params.height = ScreenUtil.dpToPx(48.0f)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.itemView.layoutParams = params
        }
    }

    // 100: game collection item, 101: footer
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            // Any view type other than 101, not only 100, gets an item holder with its own binding
            // plus the view model, entrance and path.
            100 -> MyGameCollectionViewHolder(ItemMyGameCollectionBinding.inflate(parent.getLayoutInflater(), parent, false), mViewModel, entrance, path)
            else -> MyGameCollectionViewHolder(ItemMyGameCollectionBinding.inflate(parent.getLayoutInflater(), parent, false), mViewModel, entrance, path)
        }
    }

    /**
     * Compares the fields an item row shows, including the nested game count, so a change in any
     * of them re-binds the row even when the id stays the same.
     */
    override fun areContentsTheSame(oldItem: GamesCollectionEntity?, newItem: GamesCollectionEntity?): Boolean {
        return oldItem?.id == newItem?.id
                && oldItem?.title == newItem?.title
                && oldItem?.intro == newItem?.intro
                && oldItem?.cover == newItem?.cover
                && oldItem?.display == newItem?.display
                && oldItem?.status == newItem?.status
                && oldItem?.count?.game == newItem?.count?.game
                && oldItem?.tagsText == newItem?.tagsText
    }

    /**
     * Items match when they are equal or share an id, so a refreshed copy with the same id is
     * treated as the same row rather than as a new one.
     */
    override fun areItemsTheSame(oldItem: GamesCollectionEntity?, newItem: GamesCollectionEntity?): Boolean {
        return oldItem == newItem || oldItem?.id == newItem?.id
    }

    /**
     * An empty or null list gives zero rows, so the footer never shows without items; for example,
     * 5 entities give 6 rows and the sixth is the footer.
     */
    override fun getItemCount(): Int {
        return if (mEntityList?.isNotEmpty() == true) {
            mEntityList.size + 1
        } else {
            0
        }
    }

    /**
     * Every position except itemCount - 1 is a collection item, so mEntityList[position] in
     * onBindViewHolder stays within bounds.
     */
    override fun getItemViewType(position: Int): Int {
        // The last position holds the footer
        if (position == itemCount - 1) {
            return 101
        }

        return 100
    }
}
