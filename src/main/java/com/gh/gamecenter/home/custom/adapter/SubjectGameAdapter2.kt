/*
 * Shows one slice of a subject's filtered games as icon items, each with an optional download
 * button and rating. setSubjectData picks the slice from an inclusive index range and stores the
 * subject and its exposure events. A row draws nothing until that data is set. Download and
 * package events re-bind only the affected rows, using the payload "payload_refresh_game_changed".
 * The payload bind refreshes just the download views. Clicks and download taps are forwarded to
 * the SubjectActionPresenter with the row position.
 */
package com.gh.gamecenter.home.custom.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.toBinding
import app.analytics.setGone
import app.analytics.setVisible
import app.analytics3.GameDownloadHelper
import app.custom.item.SplitSubjectItem
import app.detail.action.SubjectActionPresenter
import app.subject.column2.GameSimpleItemHolder
import app.util2.TextUtil
import app.adapter.GameItemViewHolder
import com.gh.gamecenter.databinding.RecyclerChildIconMatrixCustomBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import download2.DownloadEntity

class SubjectGameAdapter2(
    context: Context,
    private val eventHelper: SubjectActionPresenter
) : AbstractGameListAdapter<GameEntity, SubjectGameAdapter2.GameViewHolder>(context) {

    /**
     * Null until setSubjectData is called. While this or its subject is null, onBindViewHolder
     * leaves the row unbound.
     */
    private var subjectData: SplitSubjectItem? = null

    private var exposureEvents: List<ExposureEvent>? = null

    private fun notifyDownloadClick(adapter: SubjectGameAdapter2, position: Int, item: GameEntity) {
        adapter.eventHelper.onGameTrack(position, item)
    }

    private fun notifyItemClick(
        adapter: SubjectGameAdapter2,
        position: Int,
        item: GameEntity,
        view: View
    ) {
        adapter.eventHelper.onGameSelected(position, item)
    }

    override fun onGeneralEvent(download: DownloadEntity) {
        // Every visible row whose gameId matches is notified, so duplicates of the same game all
        // refresh.
        for ((index, value) in visibleItems.withIndex()) {
            if (value.gameId == download.gameId) {
                notifyItemChanged(index, "payload_refresh_game_changed")
            }
        }
    }

    override fun onPackageEvent(busFour: EBPackage) {
        refreshPackage(busFour.packageName)
    }

    override fun keyOf(item: GameEntity): String {
        return item.gameId
    }

    override fun onDownloadStatus(status: EBDownloadStatus) {
        val packageName = status.packageName
        refreshPackage(packageName)
    }

    /**
     * any stops at the first apk that matches, so a row is notified at most once even if several
     * of its apks share the package.
     */
    private fun refreshPackage(packageName: String?) {
        for ((index, value) in visibleItems.withIndex()) {
            value.validApkList.any {
                if (it.packageName == packageName) {
                    notifyItemChanged(index, "payload_refresh_game_changed")
                }
                it.packageName == packageName
            }
        }
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        subjectData?.subject?.let { subject ->
            holder.itemView.setVisible(true)
            val item = getItem(position)

            holder.binding.simpleGameContainer.apply {
                gameIcon.setGameIcon(item, subject.showIndexIconSubscript)

                downloadBtn.setGone(!subject.showDownload)

                gameName.let {
                    GameSimpleItemHolder.setTrimmedText(
                        it,
                        item.displayName,
                    )
                    // A name gets one line when the download button is shown and two lines when it
                    // is not.
                    it.maxLines = if (subject.showDownload) 1 else 2
                }

                // The rating depends on the whole filteredData, not just this slice. Example:
                // showStar true and one game anywhere in the subject with 4 comments turn the
                // rating on for every row.
                GameBriefBinder.bindRatingIfEnabled(
                    holder.binding.gameRating,
                    subject.showStar && subject.filteredData?.any { it.commentCount > 3 } == true,
                    item
                )
            }


            // The position is written 1-based, so row 0 gives "...-列表[1])".
            val entranceResult = TextUtil.concat(
                "(游戏-专题:",
                subject.name,
                "-列表[",
                (position + 1).toString(),
                "])"
            )
            val locationResult =
                TextUtil.concat("游戏-专题-", subject.name, ":", item.displayName)

            if (subject.showDownload) {
                val context = context
                val downloadButton = holder.binding.simpleGameContainer.downloadBtn
                // The exposure event is picked by position within this slice, matching the list
                // passed to setSubjectData.
                GameDownloadHelper.bindDownloadButtonExposure(
                    context,
                    downloadButton,
                    item,
                    position,
                    this,
                    entranceResult,
                    location = locationResult,
                    exposureEvent = exposureEvents?.getOrNull(position)
                ) {
                    notifyDownloadClick(this, position, item)
                }

                // Wraps the shared layout in a GameItemViewHolder so the common download helper
                // can update its button, tips animation and multi-version text.
                val downloadViewHolder =
                    GameItemViewHolder(holder.binding.simpleGameContainer.root)
                downloadViewHolder.downloadButton = holder.binding.simpleGameContainer.downloadBtn
                downloadViewHolder.lottieView = holder.binding.simpleGameContainer.downloadTipsLottie
                downloadViewHolder.infoText = holder.binding.simpleGameContainer.multiVersionDownloadTv
                GameDownloadHelper.bindGameHolder(
                    context,
                    item,
                    downloadViewHolder,
                )
            }

            holder.itemView.setOnClickListener { view ->
                notifyItemClick(this, position, item, view)
            }

        }

    }

    /**
     * The refresh payload rebuilds only the download button, tips animation and multi-version
     * text. Any other payload goes to the base implementation.
     */
    override fun onBindViewHolder(holder: GameViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains("payload_refresh_game_changed")) {
            val item = getItem(position)
            val downloadViewHolder =
                GameItemViewHolder(holder.binding.simpleGameContainer.root)
            downloadViewHolder.downloadButton = holder.binding.simpleGameContainer.downloadBtn
            downloadViewHolder.lottieView = holder.binding.simpleGameContainer.downloadTipsLottie
            downloadViewHolder.infoText = holder.binding.simpleGameContainer.multiVersionDownloadTv
            GameDownloadHelper.bindGameHolder(
                context,
                item,
                downloadViewHolder
            )
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val binding = parent.toBinding<RecyclerChildIconMatrixCustomBinding>()
        return GameViewHolder(binding)
    }

    fun setSubjectData(data: SplitSubjectItem, exposureEventList: List<ExposureEvent>) {
        subjectData = data
        exposureEvents = exposureEventList
        val list = ArrayList<GameEntity>()
        // The range is inclusive, and out-of-range indices are skipped. Example: start 4 and end 7
        // over 6 filtered games add only games 4 and 5.
        for (i in data.startChildPosition..data.endChildPosition) {
            data.subject?.filteredData?.getOrNull(i)?.let {
                list.add(it)
            }
        }
        submitList(list)
    }

    class GameViewHolder(val binding: RecyclerChildIconMatrixCustomBinding) :
        RecyclerView.ViewHolder(binding.root)
}
