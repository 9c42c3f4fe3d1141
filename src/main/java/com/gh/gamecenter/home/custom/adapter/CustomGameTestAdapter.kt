/*
 * Backs the new-game-test block, whose GameDataWrapper items are spacers (view type 0), skeleton
 * placeholders (type 1) or game cards (type 2). Download, package and install-status events are
 * matched to visible items by game id or package name and redrawn with notifyItemChanged. Binding
 * a game card builds its exposure event through exposureInvoke and wires up the download button
 * and the card click. Each of these calls the DetailActionPresenter and logs a custom-page click
 * that carries the pageLocation fields. updateData replaces items and dispatches a DiffUtil result
 * keyed by each wrapper's index.
 */
package com.gh.gamecenter.home.custom.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.layoutInflater
import download2.DownloadEntity
import app.detail.action.DetailActionPresenter
import app.home.gametest.GameTestV2ViewHolder
import app.home.gametest.PlaceHolderViewHolder
import app.home.gametest.SpaceViewHolder
import app.analytics3.GameDownloadHelper
import app.util2.TextUtil.concat
import com.gh.gamecenter.databinding.ItemHomeGameTestV2ItemBinding
import com.gh.gamecenter.databinding.ItemHomeGameTestV2ItemSpaceBinding
import com.gh.gamecenter.databinding.ItemHomeGameTestV2PlaceHolderBinding
import com.gh.gamecenter.entity.GameDataWrapper
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PageLocation
import com.gh.gamecenter.feature.exposure.ExposureEvent

/**
 * 自定义首页新游开测Adapter
 */
class CustomGameTestAdapter(
    context: Context,
    private val childEventHelper: DetailActionPresenter,
    private val linkText: String,
    private val pageLocation: PageLocation,
    private val exposureInvoke: (position: Int, gameEntity: GameEntity) -> ExposureEvent
) : AbstractGameListAdapter<GameDataWrapper, RecyclerView.ViewHolder>(context) {

    /**
     * Used as the start of the entrance string built in bindDownloadButton.
     */
    private val mEntrance = "新游开测"

    override fun onGeneralEvent(download: DownloadEntity) {
        // Every visible item whose gameId matches is redrawn, so a game that appears more than
        // once is refreshed at each position.
        visibleItems.forEachIndexed { index, entity ->
            if (entity.gameData?.gameId == download.gameId) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Package and download-status events both refresh by package name rather than by game id.
     */
    override fun onPackageEvent(busFour: EBPackage) {
        removeItemByPackage(busFour.packageName)
    }

    override fun onDownloadStatus(status: EBDownloadStatus) {
        removeItemByPackage(status.packageName)
    }

    /**
     * A null download redraws the whole list. Otherwise only the items whose gameId matches are
     * redrawn.
     */
    fun refreshItemsByDownload(download: DownloadEntity?) {
        if (download == null) {
            notifyDataSetChanged()
        } else {
            visibleItems.forEachIndexed { index, data ->
                if (download.gameId == data.gameData?.gameId) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    fun invokeExposure(gameEntity: GameEntity, position: Int): ExposureEvent {
        return exposureInvoke(position, gameEntity)
    }

    /**
     * Visible items are scanned in order. Only the first one whose validApkList contains the
     * package is redrawn, because the return exits the whole function and not just the forEach
     * lambda.
     */
    fun removeItemByPackage(s: String) {
        visibleItems.forEachIndexed { index, entity ->
            entity.gameData?.validApkList?.forEach {
                if (it.packageName == s) {
                    notifyItemChanged(index)
                    return
                }
            }
        }
    }

    /**
     * These view types mirror getItemViewType. Any value other than 0 or 1 produces a game-card
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> SpaceViewHolder(ItemHomeGameTestV2ItemSpaceBinding.inflate(parent.layoutInflater, parent, false))
            1 -> PlaceHolderViewHolder(ItemHomeGameTestV2PlaceHolderBinding.inflate(parent.layoutInflater, parent, false))
            else -> GameTestV2ViewHolder(ItemHomeGameTestV2ItemBinding.inflate(parent.layoutInflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An out-of-range position binds nothing. A game holder whose wrapper has no gameData
        // keeps whatever it showed before it was recycled.
        val data = visibleItems.getOrNull(position) ?: return
        // SpaceViewHolder needs no binding, so it has no branch here.
        when (holder) {
            is GameTestV2ViewHolder -> {
                val game = data.gameData ?: return
                holder.bindGame(game)
                bindDownloadButton(holder, game, position)
            }
            is PlaceHolderViewHolder -> {
                holder.showSkeleton()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = visibleItems[position]
        item.run {
            return when {
                // isSpace is checked first, so a wrapper flagged as both a space and a placeholder
                // gets type 0.
                isSpace -> 0
                isPlaceHolder -> 1
                else -> 2
            }
        }
    }

    fun bindDownloadButton(holder: GameTestV2ViewHolder, entity: GameEntity, index: Int) {
        // The exposure event is built first so the download button binding can carry it. Each bind
        // calls exposureInvoke again.
        val exposureEvent = invokeExposure(entity, index)
        // The entrance text embeds the bind-time index, for example "3" for the fourth item. The
        // button itself receives the holder's current binding-adapter position.
        GameDownloadHelper.bindDownloadButtonExposure(context, holder.downloadButton, entity, holder.getBindingAdapterPosition(), this,
                entrance = concat(mEntrance, "+(新游开测[", "$index", "])"),
                location = concat("新游开测:", entity.name),
                exposureEvent = exposureEvent
        ) {
            // A download-button click goes to onGameItemClick and is logged with the "按钮" element
            // type.
            reportDownloadButtonClick(index, entity)
        }

        GameDownloadHelper.bindGameHolderFlag(context, entity, holder, false)

        holder.itemView.setOnClickListener {
            // A card click goes to onGameClick and is logged with the "游戏" element type.
            reportGameClick(index, entity, it)
        }
    }


    private fun reportGameClick(position: Int, entity: GameEntity, v: View?) {
        childEventHelper.onGameClick(position, entity)
        Analytics.logCustomPageClick("自定义页面", linkText, "游戏", pageLocation.pageId, pageLocation.pageName, pageLocation.pageType, pageLocation.position, pageLocation.bottomTab, pageLocation.multiTabId, pageLocation.multiTabName, gameId = entity.gameId, gameName = entity.name ?: "")
    }

    private fun reportDownloadButtonClick(position: Int, entity: GameEntity) {
        childEventHelper.onGameItemClick(position, entity)
        Analytics.logCustomPageClick("自定义页面", linkText, "按钮", pageLocation.pageId, pageLocation.pageName, pageLocation.pageType, pageLocation.position, pageLocation.bottomTab, pageLocation.multiTabId, pageLocation.multiTabName, gameId = entity.gameId, gameName = entity.name ?: "")
    }

    fun updateData(data: List<GameDataWrapper>) {
        // visibleItems is copied before items is cleared; visibleItems reads the same backing
        // list, so oldData would otherwise come out empty.
        val oldData = arrayListOf<GameDataWrapper>().apply {
            addAll(visibleItems)
        }
        items.clear()
        items.addAll(data)
        // The snapshot is diffed against the new list while items already holds it, so the
        // adapter's content and the dispatched updates agree; detectMoves is off, so reorders show
        // as remove plus insert.
        DiffUtil.calculateDiff(GameDataDiffCallback(oldData, data), false).dispatchUpdatesTo(this)
    }

    /**
     * Reports positions i, i+1 and i+2, so i = 4 covers 4, 5 and 6. Positions past the end, and
     * spacers or placeholders without gameData, are skipped.
     */
    fun reportExposureRange(i: Int) {
        for (k in i..i + 2) {
            visibleItems.getOrNull(k)?.gameData?.let {
                invokeExposure(it, k)
            }
        }
    }

    /**
     * 游戏 DataDiff 对比工具
     */
    class GameDataDiffCallback(private val oldList: ArrayList<GameDataWrapper>, private val newList: List<GameDataWrapper>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Wrappers count as the same item when their index values match, even if the game
            // inside has changed. areContentsTheSame then decides whether the item is redrawn.
            return oldList[oldItemPosition].index == newList[newItemPosition].index
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Only the two flags, gameId and name are compared, so a change in any other game
            // field does not trigger a rebind through this diff.
            return oldItem.isSpace == newItem.isSpace && oldItem.isPlaceHolder == newItem.isPlaceHolder && oldItem.gameData?.gameId == newItem.gameData?.gameId && oldItem.gameData?.name == newItem.gameData?.name
        }
    }

}
