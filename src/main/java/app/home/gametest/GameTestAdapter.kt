/*
 * Feeds a RecyclerView with GameDataWrapper rows, each shown as a game card, a skeleton
 * placeholder or a spacer depending on the wrapper's flags. New lists arrive through submitData,
 * which diffs the old and new lists so rows are updated by position rather than by a full refresh.
 * Binding a game row builds an ExposureEvent for that position, stores it, copies all stored
 * events into exposureItemData, and hands the same event to the download button and the
 * detail-page click. updateForGame and updateForPackage refresh only the rows whose game id or apk
 * package matches a download or install change.
 */
package app.home.gametest

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getLayoutInflater
import app.analytics3.GameDownloadHelper
import app.download.exposure.ExposureProvider
import app.home.gameitem.ExposureHolder
import app.analytics.buildString
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.ItemHomeGameTestV2ItemBinding
import com.gh.gamecenter.databinding.ItemHomeGameTestV2ItemSpaceBinding
import com.gh.gamecenter.databinding.ItemHomeGameTestV2PlaceHolderBinding
import com.gh.gamecenter.entity.GameDataWrapper
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import download2.DownloadEntity
import app.adapter.BaseRecyclerAdapter

class GameTestAdapter(
    context: Context,
    private val mViewModel: HomeGameTestV2ViewModel,
    private val mBasicExposureSource: List<ExposureSource>,
    private val mOuterSequence: Int,
    var exposureItemData: ExposureHolder
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context), ExposureProvider {
    /**
     * Prefix of the source label passed to the download button and the detail page.
     */
    private val mEntrance = "新游开测"

    /**
     * Latest exposure event per adapter position; a rebind at the same position overwrites the
     * earlier entry.
     */
    private val exposureEvents = mutableMapOf<Int, ExposureEvent>()

    var items: List<GameDataWrapper> = emptyList()

    /**
     * Rows are identified by index alone, so a row whose game changes but keeps its index is
     * reported as changed, not moved.
     */
    private class GameDiffCallback(
        private val oldItems: List<GameDataWrapper>,
        private val newItems: List<GameDataWrapper>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val o = oldItems[oldItemPosition]
            val n = newItems[newItemPosition]
            return o.index == n.index
        }

        // Only the flags, gameId and name are compared, so changes to other game fields do not
        // cause a rebind.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val o = oldItems[oldItemPosition]
            val n = newItems[newItemPosition]
            return o.isSpace == n.isSpace &&
                    o.isPlaceHolder == n.isPlaceHolder &&
                    o.gameData?.gameId == n.gameData?.gameId &&
                    o.gameData?.name == n.gameData?.name
        }
    }

    /**
     * Events are looked up one per position through getExposureAt, never as a list.
     */
    override fun getExposuresAt(pos: Int): List<ExposureEvent>? {
        return null
    }

    override fun getExposureAt(pos: Int): ExposureEvent? {
        return exposureEvents[pos]
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateForGame(downloadEntity: DownloadEntity?) {
        // With no download entity there is no game id to match, so every row is refreshed.
        if (downloadEntity == null) {
            notifyDataSetChanged()
            return
        }
        // Every row whose game id matches is refreshed, not just the first.
        items.forEachIndexed { index, item ->
            if (downloadEntity.gameId == item.gameData?.gameId) {
                notifyItemChanged(index)
            }
        }
    }

    fun updateForPackage(packageName: String) {
        items.forEachIndexed { index, item ->
            val apkList = item.gameData?.validApkList ?: return@forEachIndexed
            apkList.forEach { apk ->
                if (apk.packageName == packageName) {
                    notifyItemChanged(index)
                    // This return exits updateForPackage itself, not just the lambda, so only the
                    // first row with a matching package is refreshed.
                    return
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The space flag is checked first, so a row flagged as both space and placeholder becomes
        // a spacer.
        return if (item.isSpace) {
            VIEW_TYPE_SPACE
        } else if (item.isPlaceHolder) {
            VIEW_TYPE_PLACEHOLDER
        } else {
            VIEW_TYPE_GAME
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_GAME -> {
                val binding = ItemHomeGameTestV2ItemBinding.inflate(getLayoutInflater(parent), parent, false)
                GameTestV2ViewHolder(binding)
            }
            VIEW_TYPE_PLACEHOLDER -> {
                val binding = ItemHomeGameTestV2PlaceHolderBinding.inflate(getLayoutInflater(parent), parent, false)
                PlaceHolderViewHolder(binding)
            }
            VIEW_TYPE_SPACE -> {
                val binding = ItemHomeGameTestV2ItemSpaceBinding.inflate(getLayoutInflater(parent), parent, false)
                SpaceViewHolder(binding)
            }
            else -> {
                val binding = ItemHomeGameTestV2ItemBinding.inflate(getLayoutInflater(parent), parent, false)
                GameTestV2ViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An out-of-range position is ignored.
        val curr = items.getOrNull(position) ?: return
        // Spacer holders have nothing to bind.
        when (holder) {
            is GameTestV2ViewHolder -> {
                // A game row without game data is left unbound.
                val gameData = curr.gameData ?: return
                holder.bindGame(gameData)
                bindGameItem(holder, gameData, position)
            }
            is PlaceHolderViewHolder -> {
                holder.showSkeleton()
            }
        }
    }

    private fun bindGameItem(viewHolder: GameTestV2ViewHolder, gameEntity: GameEntity, pos: Int) {
        // A new event is built on every bind, replacing the one stored for this position.
        val exposureEvent = createExposureEvent(gameEntity, pos)

        GameDownloadHelper.bindDownloadButtonEvent(
            mContext,
            viewHolder.downloadButton,
            gameEntity,
            viewHolder.adapterPosition,
            this,
            buildString(mEntrance, "+(新游开测[", pos.toString(), "])"),
            location = buildString("新游开测:", gameEntity.name),
            exposureEvent = exposureEvent
        )
        GameDownloadHelper.bindGameHolder(mContext, gameEntity, viewHolder)

        viewHolder.itemView.setOnClickListener {
            // The click uses the holder's position at click time, which can differ from the
            // bind-time pos if rows have shifted since binding.
            val source = buildString(mEntrance, "+(新游开测[", viewHolder.position.toString(), "])")
            GameDetailActivity.openWithEntity(
                mContext,
                gameEntity,
                source,
                event = exposureEvent
            )
        }
    }

    /**
     * Reads the tab type from the view model, defaulting to "recommend", which maps to "推荐". Any
     * other value maps to "全部-" plus the value, so "new" gives "全部-new". It also writes
     * outerSequence and sequence onto the game entity itself before building the event.
     */
    private fun createExposureEvent(gameEntity: GameEntity, pos: Int): ExposureEvent {
        val list = mutableListOf<ExposureSource>()
        val tabType = mViewModel.getTimeTypeLiveData().value ?: "recommend"
        val mkey = if (tabType == "recommend") "推荐" else "全部-${tabType}"
        list.add(ExposureSource("新游开测", mkey))
        gameEntity.outerSequence = mOuterSequence
        gameEntity.sequence = pos
        val exposureEvent = ExposureEvent.build(gameEntity, mBasicExposureSource, list)
        exposureEvents[pos] = exposureEvent
        // mutableMapOf keeps insertion order, so the list follows the order in which positions
        // were first bound.
        exposureItemData.exposureEventList = arrayListOf(*exposureEvents.values.toTypedArray())
        return exposureEvent
    }

    // Builds exposure events for the item at the given position and the two after it
    fun preloadAround(position: Int) {
        val list = items
        val s = position
        val e = position + 2
        for (i in s..e) {
            // getOrNull and the gameData check skip positions past the end and rows without a
            // game.
            list.getOrNull(i)?.gameData?.let { createExposureEvent(it, i) }
        }
    }

    fun submitData(data: List<GameDataWrapper>) {
        // The old list is kept for the diff, and items is replaced before dispatch because the
        // resulting binds read items.
        val old = items
        items = data
        // Move detection is off, so reordered rows are dispatched as removals plus insertions.
        DiffUtil.calculateDiff(GameDiffCallback(old, data), false).dispatchUpdatesTo(this)
    }

    companion object {
        const val VIEW_TYPE_GAME = 2
        private const val VIEW_TYPE_PLACEHOLDER = 1
        private const val VIEW_TYPE_SPACE = 0
    }
}
