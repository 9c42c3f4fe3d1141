/*
 * Binds a horizontal strip of video game cards through HorizontalVideoViewHolder, building each
 * card's exposure event through the supplied closure. setItem must be called before any bind,
 * because binding reads the stored CustomSubjectItem for its index flags. Package and
 * download-status events refresh only the first row whose valid APKs match. General download
 * events refresh every row with the same gameId.
 */
package com.gh.gamecenter.home.custom.adapter

import android.content.Context
import android.view.ViewGroup
import app.analytics.dpToPx
import app.analytics.getLayoutInflater
import app.custom.item.CustomSubjectItem
import app.detail.action.SubjectActionPresenter
import app.home.gameitem.CustomPageInfo
import com.gh.gamecenter.databinding.ItemHomeHorizontalSlideVideoCustomBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import download2.DownloadEntity
import home.custom.holder.HorizontalVideoViewHolder

class VideoSlideAdapter(
    context: Context,
    private val pageConfigure: CustomPageInfo,
    private val eventHelper: SubjectActionPresenter,
    private val exposureClosure: (gameEntity: GameEntity, position: Int) -> ExposureEvent
) : AbstractGameListAdapter<GameEntity, HorizontalVideoViewHolder>(context) {
    /**
     * Lateinit; binding before setItem throws UninitializedPropertyAccessException.
     */
    private lateinit var item: CustomSubjectItem

    override fun keyOf(item: GameEntity): String {
        return item.gameId
    }

    private fun refreshItemByPackage(packageName: String) {
        for ((index, item) in visibleItems.withIndex()) {
            if (item.validApkList.any { it.packageName == packageName }) {
                notifyItemChanged(index)
                return
            }
        }
    }

    override fun onPackageEvent(busFour: EBPackage) {
        refreshItemByPackage(busFour.packageName)
    }

    override fun onGeneralEvent(download: DownloadEntity) {
        for ((index, item) in visibleItems.withIndex()) {
            if (item.gameId == download.gameId) {
                // There is no early return here, so every row showing the game is refreshed.
                notifyItemChanged(index)
            }
        }
    }

    override fun onDownloadStatus(status: EBDownloadStatus) {
        refreshItemByPackage(status.packageName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalVideoViewHolder {
        val binding = ItemHomeHorizontalSlideVideoCustomBinding.inflate(parent.getLayoutInflater(), parent, false)
        return HorizontalVideoViewHolder(eventHelper, binding)
    }

    override fun onBindViewHolder(holder: HorizontalVideoViewHolder, position: Int) {
        val item = visibleItems[position]
        // The closure runs on every bind, so each rebind passes a freshly built event.
        val event = exposureClosure(item, position)
        val root = holder.binding.root
        val leftMargin = dpToPx(16f)
        // Every row gets 16dp left padding; right padding is changed only for the final position.
        root.setPadding(leftMargin, root.paddingTop, root.paddingRight, root.paddingBottom)
        if (position == itemCount - 1) {
            val rightMargin = dpToPx(16f)
            root.setPadding(root.paddingLeft, root.paddingTop, rightMargin, root.paddingBottom)
        }
        holder.bindGame(
            position,
            item,
            this,
            pageConfigure.entrance,
            event,
            this.item.data.showIndexIconSubscript,
            this.item.data.showIndexSubtitle
        )
    }

    fun setItem(item: CustomSubjectItem) {
        this.item = item
        // The list shown is the subject's filteredData.
        submitList(item.data.filteredData)
    }
}
