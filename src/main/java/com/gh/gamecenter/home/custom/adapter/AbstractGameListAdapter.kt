/*
 * Base RecyclerView adapter that holds a mutable item list, picks the cheapest refresh for each
 * new list, and redraws game rows when download or package events arrive. submitList replaces the
 * contents of items, then either forces a full refresh or lets updateSummary compare the new size
 * and concatenated keys with the stored summary. Subclasses supply keyOf and the view holders.
 */
package com.gh.gamecenter.home.custom.adapter

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DarkModeManager
import app.exposure.CustomAdapter
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import download2.DownloadEntity

abstract class AbstractGameListAdapter<T, VH : RecyclerView.ViewHolder>(
    val context: Context,
) : RecyclerView.Adapter<VH>(), CustomAdapter {

    val items: ArrayList<T> = ArrayList()
    val visibleItems: List<T> = items

    // Size and concatenated keys of the last submitted list, used to choose how to refresh
    var summary: Pair<Int, String>? = null
    private var darkMode = DarkModeManager.isSystemDarkMode(context)

    fun isDarkModeChanged(): Boolean {
        return darkMode != DarkModeManager.isSystemDarkMode(context)
    }

    open fun getItem(position: Int): T {
        return visibleItems[position]
    }

    /**
     * With this default every key is empty, so only a size change or a dark-mode change makes
     * updateSummary refresh rows.
     */
    open fun keyOf(t: T): String {
        return ""
    }

    fun notifyGameChanged(
        gameId: String,
        packageName: String,
        callback: ((GameEntity) -> Unit)? = null
    ) {
        // A row is redrawn only when both the package name and the game id match, and the callback
        // runs before that row is notified.
        visibleItems.filterIsInstance<GameEntity>().forEachIndexed { index, gameEntity ->
            if (gameEntity.validApkList.any { it.packageName == packageName } &&
                gameEntity.gameId == gameId
            ) {
                callback?.invoke(gameEntity)
                notifyItemChanged(index)
            }
        }
    }

    override fun onGeneralEvent(download: DownloadEntity) {
        notifyGameChanged(download.gameId, download.packageName)
    }

    override fun onPackageEvent(busFour: EBPackage) {
        notifyGameChanged(busFour.gameId.orEmpty(), busFour.packageName)
    }

    override fun onDownloadStatus(status: EBDownloadStatus) {
        notifyGameChanged(status.gameId, status.packageName)
    }

    open fun updateSummary(list: List<T>?) {
        if (list.isNullOrEmpty()) {
            summary = null
            notifyDataSetChanged()
            return
        }

        // A missing summary counts as size 0 with empty keys, so the first non-empty list always
        // takes the size-changed branch.
        val (orgSize, orgKeys) = summary ?: (0 to "")
        val size = list.size
        // Keys are joined with no separator. For example, a stored summary of 3 and "abc" against
        // the keys a, b, d gives 3 and "abd", so the sizes match but the keys differ and every row
        // is refreshed with an empty payload.
        val keys = list.fold("") { acc, item -> acc + keyOf(item) }
        if (orgSize == size) {
            if (orgKeys != keys || isDarkModeChanged()) {
                notifyItemRangeChanged(0, itemCount, "")
            }
        } else {
            notifyDataSetChanged()
        }
        summary = size to keys
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<T>?, forceNotify: Boolean = false) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        if (forceNotify) {
            notifyDataSetChanged()
        } else {
            updateSummary(list)
        }
        // This runs after updateSummary, so that call still sees the old flag and can react to a
        // theme switch.
        if (darkMode != DarkModeManager.isSystemDarkMode(context)) {
            darkMode = DarkModeManager.isSystemDarkMode(context)
        }
    }

    override fun getItemCount(): Int {
        return visibleItems.size
    }
}
