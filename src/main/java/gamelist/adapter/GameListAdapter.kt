/*
 * Adapts a list of game entities for a tag-filtered game list, with one footer row after the games
 * for the loading, network-error or end state. Binding a game row builds an exposure event from
 * the view model's selected tag and sort label, stores it by position, and wires row clicks and
 * the download button to it. setData records a text key per game, so onDownloadStatus and
 * onDownloadUpdate can find and redraw the row of a matching game.
 */
package gamelist.adapter

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.app.R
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
import app.analytics.buildString
import app.ui2.BaseViewHolder

class GameListAdapter(context: Context, private val mViewModel: GameTagViewModel, private val mEntrance: String?) : ListAdapter<GameEntity>(context), ExposureProvider {

    /**
     * Exposure events keyed by adapter position, filled as rows are bound, so a position not yet
     * bound has no entry.
     */
    private val mExposureEvents = SparseArray<ExposureEvent>()

    /**
     * Maps each game's key (its id, then its apk package names, then its list index) to that
     * index; filled by setData and emptied only by clearExposureKeys.
     */
    private val mExposureKeys = HashMap<String, Int>()

    override fun areItemsTheSame(oldItem: GameEntity?, newItem: GameEntity?): Boolean {
        return oldItem?.id == newItem?.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameItemViewHolder) {
            val gameEntity = mEntityList[position]
            holder.bind(gameEntity)
            holder.bindServerType(gameEntity)
            // The first row gets 16dp top padding and every later row 8dp, so the list opens with
            // a wider gap.
            holder.itemView.setPadding(
                dpToPx(16f),
                if (position == 0) dpToPx(16f) else dpToPx(8f),
                dpToPx(16f),
                dpToPx(8f)
            )

            val exposureSource = ExposureSource("标签详情", "${mViewModel.selectedTag.name} + ${mViewModel.sortLabel()}")
            val exposeSourceList = ArrayList<ExposureSource>()
            val exposureEvent = ExposureEvent.createEvent(gameEntity, exposeSourceList)

            mExposureEvents.append(position, exposureEvent)
            exposeSourceList.addAll(mViewModel.exposureSources)
            exposeSourceList.add(exposureSource)

            gameEntity.exposureEvent = exposureEvent

            holder.itemView.setOnClickListener {
                onItemClick(gameEntity, exposureEvent)
            }

            // The entrance path carries a 1-based row number, so position 0 is written as list
            // item 1.
            GameDownloadHelper.bindDownloadButtonEvent(
                mContext, holder.binding.downloadBtn, gameEntity,
                position, this,
                buildString(
                    mEntrance,
                    "+(标签详情[",
                    mViewModel.selectedTag.name,
                    "]:列表[",
                    (position + 1).toString(),
                    "])"
                ),
                location = buildString(mViewModel.selectedTag.name, ":", gameEntity.name),
                exposureEvent = exposureEvent
            )

            GameDownloadHelper.bindGameHolder(
                mContext,
                gameEntity,
                app.adapter.GameItemViewHolder(holder.binding)
            )
        } else if (holder is FooterViewHolder) {
            // The footer is reset, then drawn from the shared loading, network-error and end
            // flags.
            holder.reset()
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> GameItemViewHolder(GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false)))
            else -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    override fun getExposureAt(pos: Int): ExposureEvent? {
        return mExposureEvents[pos]
    }

    override fun getExposuresAt(pos: Int): MutableList<ExposureEvent>? {
        return null
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer: with 3 games itemCount is 4, so position 3
        // returns 101 and positions 0 to 2 return 2.
        if (position == itemCount - 1) return 101
        else return 2
    }

    override fun setData(list: MutableList<GameEntity>?) {
        list?.forEachIndexed { index, gameEntity ->
            var key = gameEntity.id
            gameEntity.getApk().forEach {
                key += it.packageName
            }
            key += index
            mExposureKeys[key] = index
        }

        super.setData(list)
    }

    override fun getItemCount(): Int {
        // A null or empty list yields no rows at all, not even the footer; otherwise one extra row
        // is counted for it.
        return if (mEntityList.isNullOrEmpty()) 0
        else mEntityList!!.size + 1
    }

    private fun onItemClick(entity: GameEntity, exposureEvent: ExposureEvent) {
        GameDetailActivity.openWithEntity(
            mContext, entity,
            mEntrance ?: "",
            exposureEvent
        )
    }

    fun onDownloadStatus(status: EBDownloadStatus) {
        for (key in mExposureKeys.keys) {
            // Matching is by substring on the key, so a row is hit when both the package name and
            // the game id appear anywhere in it.
            if (key.contains(status.packageName) && key.contains(status.gameId)) {
                val position = mExposureKeys[key]
                // The stored index is checked against the current list size because keys from an
                // earlier setData can remain when clearExposureKeys is not called.
                if (position != null && mEntityList != null && position < mEntityList!!.size) {
                    val entrys = mEntityList!![position].entryMap
                    // Removing the platform's entry drops the download state kept for that game
                    // before the row is redrawn.
                    entrys.remove(status.platform)
                    notifyItemChanged(position)
                }
            }
        }
    }

    fun onDownloadUpdate(download: DownloadEntity) {
        // 下载状态更新后会触发项目更新
        for (key in mExposureKeys.keys) {
            if (key.contains(download.packageName) && key.contains(download.gameId)) {
                val position = mExposureKeys[key]
                if (position != null && mEntityList != null && position < mEntityList!!.size) {
                    mEntityList!![position].let {
                        // The download is stored under its platform, replacing any earlier entry
                        // for it, before the row is redrawn.
                        it.entryMap[download.platform] = download
                    }
                    notifyItemChanged(position)
                }
            }
        }
    }

    fun clearExposureKeys() {
        mExposureKeys.clear()
    }

    fun getExposureKeys(): HashMap<String, Int> {
        return mExposureKeys
    }
}
