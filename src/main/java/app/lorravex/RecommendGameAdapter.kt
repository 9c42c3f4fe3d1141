/*
 * Shows recommended games with download buttons, followed by one footer row. setData builds a map
 * from a composite key to list position. onDownloadUpdated and onDownloadRemoved use that map to
 * find the rows whose key contains a download's package name and game id, change the entity's
 * entryMap and redraw those rows. Each bind creates an exposure event stored by position, which is
 * shared by the row click and the download button and can be read back through getExposureAt.
 */
package app.lorravex

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.feature.databinding.GameItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import download2.DownloadEntity
import app.download.exposure.ExposureProvider
import app.analytics.dpToPx
import ui.holder.FooterViewHolder
import app.gameitem.GameItemViewHolder
import app.analytics3.GameDownloadHelper
import app.paging.ListAdapter

class RecommendGameAdapter(
    context: Context,
    var mViewModel: GameListViewModel,
) : ListAdapter<GameEntity>(context),
    ExposureProvider {
    private val sourceName = "推荐游戏"
    /**
     * Keyed by adapter position and filled as rows are bound, so a position not bound yet returns
     * null.
     */
    private val exposureEvents = SparseArray<ExposureEvent>()
    /**
     * List lookups always return null, and only the single-event lookup below is provided.
     */
    override fun getExposuresAt(pos: Int): List<ExposureEvent>? = null

    override fun getExposureAt(pos: Int): ExposureEvent? = exposureEvents[pos]

    /**
     * Maps composite key to list position; it is rebuilt by setData and emptied by clearIndex.
     */
    val indexByKey = HashMap<String,Int>()
    override fun setData(list: List<GameEntity>?) {
        // Cleared first so that positions from an earlier list don't remain. Game id "g1" with
        // apks "a.b" and "c.d" at index 3 gives the key "g1a.bc.d3".
        indexByKey.clear()
        // Key: game id + package names of its apks + position
        list?.take(list.size)?.forEachIndexed { index, gameEntity ->
            indexByKey["${gameEntity.gameId}${gameEntity.validApkList.map { it.packageName }.joinToString("")}$index"] = index
        }
        // The index is built before the base adapter takes the list.
        super.setData(list)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The top gap is 16dp for the first row and 8dp for the rest, the same as the side and
        // bottom gaps apart from that.
        val paddingTop = if (i == 0) dpToPx(16f) else dpToPx(8f)
        if (holder is GameItemViewHolder) {
            holder.itemView.setPadding(dpToPx(16f), paddingTop, dpToPx(16f), dpToPx(8f))
            val gameEntity: GameEntity = mEntityList[i]
            holder.bind(
                gameEntity,
            )
            holder.bindServerType( gameEntity )
            holder.binding.gameDes.setText( gameEntity.brief )
            val exposureEvent = ExposureEvent.createEvent(
                gameEntity,
                listOf(ExposureSource("游戏存档", "推荐游戏"))
            )
            // Stored at this position so that getExposureAt can return the event last bound here.
            exposureEvents.append(i,exposureEvent)
            holder.itemView.setOnClickListener {
                onItemClick(gameEntity, exposureEvent)
            }
            // The download button gets the adapter itself, the row position, the source name and a
            // location string that carries the display name, along with the same exposure event.
            GameDownloadHelper.bindDownloadButtonEvent(
                mContext,
                holder.binding.downloadBtn,
                gameEntity,
                i,
                this,
                sourceName,
                location = "游戏存档-推荐游戏:${gameEntity.displayName}", exposureEvent = exposureEvent
            )
            // Wraps the same binding in app.adapter.GameItemViewHolder so that the helper can
            // update this row's views.
            GameDownloadHelper.bindGameHolder(mContext, gameEntity, app.adapter.GameItemViewHolder(holder.binding))
        } else if (holder is FooterViewHolder) {
            holder.reset()
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
               // The game_item layout is inflated unattached and then wrapped through
               // GameItemBinding.bind.
               GameItemViewHolder(GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false)))
            }
            else -> {
                val view =
                    mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(view)
            }
        }
    }

    private fun onItemClick(entity: GameEntity,exposureEvent: ExposureEvent) {
        GameDetailActivity.openWithEntity(mContext, entity, sourceName, exposureEvent)
    }

    override fun areItemsTheSame(oldItem: GameEntity?, newItem: GameEntity?): Boolean =
        oldItem?.gameId == newItem?.gameId

    override fun getItemCount(): Int {
        return if (mEntityList == null || mEntityList!!.isEmpty()) 0 else mEntityList!!.size + 1
    }

    fun onDownloadUpdated(download: DownloadEntity) {
        // A key matches when it contains both the package name and the game id as substrings, and
        // each matching row is updated.
        indexByKey.keys.forEach { key->
            if (key.contains(download.packageName) && key.contains(download.gameId)) {
                indexByKey[key]?.let {
                    // The size check skips positions left over from a larger list that are no
                    // longer valid.
                    if (mEntityList != null && it < mEntityList.size) {
                        // Stores the download under its platform, replacing any earlier entry for
                        // that platform, then redraws the row.
                        mEntityList[it].entryMap[download.platform] = download
                        notifyItemChanged(it)
                    }
                }
            }
        }
    }

    fun onDownloadRemoved(status: EBDownloadStatus) {
        indexByKey.keys.forEach { key->
            if (key.contains(status.packageName) && key.contains(status.gameId)) {
                indexByKey[key]?.let {
                    if (mEntityList != null && it < mEntityList.size) {
                        // Drops only this platform's entry, so entries for other platforms stay.
                        mEntityList[it].entryMap.remove(status.platform)
                        notifyItemChanged(it)
                    }
                }
            }
        }
    }

    fun clearIndex() {
        // With the map empty, download events reach no rows until setData runs again.
        indexByKey.clear()
    }

    // The last position holds the load-more footer
    override fun getItemViewType(position: Int): Int {
        // With 4 games itemCount is 5, so position 4 returns 101 and positions 0 to 3 return 2.
        return if (position == itemCount - 1) {
            101
        } else {
            2
        }
    }
}
