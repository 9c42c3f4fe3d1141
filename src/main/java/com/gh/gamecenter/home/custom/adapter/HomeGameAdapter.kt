/*
 * Shows the games of one custom subject as a horizontal home-page list and keeps each row's
 * download state current. bindData must run before any row is bound: it stores the subject item
 * and its exposure events, scans the games once to set shared layout flags, and submits the
 * filtered list. onBindViewHolder then reads those flags and the subject's settings for every row.
 * Package and download events become notifyItemChanged calls for the rows whose game matches, so
 * only those rows rebind.
 */
package com.gh.gamecenter.home.custom.adapter

import app.detail.action.SubjectActionPresenter
import android.content.Context
import android.view.ViewGroup
import app.adapter.GameItemViewHolder
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.GameHorizontalItemCustomBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import download2.DownloadEntity
import app.analytics3.GameDownloadHelper
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.analytics.setBusinessName
import app.analytics.setGone
import home.custom.holder.GameHorizontalViewHolder
import app.custom.item.CustomSubjectItem
import app.subject.column2.GameSimpleItemHolder
import app.analytics.buildString

class HomeGameAdapter(context: Context,
                      private val eventHelper: SubjectActionPresenter
) : AbstractGameListAdapter<GameEntity, GameHorizontalViewHolder>(context) {

    /**
     * Set only by bindData; because it is lateinit, reading subjectEntity before the first
     * bindData call throws.
     */
    private lateinit var _data: CustomSubjectItem
    /**
     * Indexed by adapter position; a null or short list leaves a row's event null, since every
     * lookup uses getOrNull.
     */
    private var exposureEvents: List<ExposureEvent>? = null
    /**
     * These flags are recomputed by each bindData call and passed to bindGame for every row, so
     * each row is bound with the same values whether or not its own game has that text.
     */
    private var hasPrimaryTag = false
    private var hasSecondaryTag = false
    private var hasLongName = false
    var sourceName = ""
    var sourcePage = ""

    val subjectEntity: SubjectEntity
        get() = _data.data

    override fun onPackageEvent(busFour: EBPackage) {
        refreshPackage(busFour.packageName)
    }

    override fun onDownloadStatus(status: EBDownloadStatus) {
        refreshPackage(status.packageName)
    }
    
    override fun keyOf(t: GameEntity): String = t.gameId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameHorizontalViewHolder {
        val binding = GameHorizontalItemCustomBinding.inflate(parent.getLayoutInflater(), parent, false)
        return GameHorizontalViewHolder(binding)
    }
    
    override fun onGeneralEvent(download: DownloadEntity) {
        visibleItems.forEachIndexed { index, gameEntity ->
            if (gameEntity.gameId == download.gameId) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * The return inside forEach leaves the whole function, so only the first row with a matching
     * package name is refreshed; a later row with the same package keeps its old state until it is
     * rebound.
     */
    fun refreshPackage(packageName: String) {
        visibleItems.forEachIndexed { index, gameEntity ->
            gameEntity.validApkList.forEach {
                if (it.packageName == packageName) {
                    notifyItemChanged(index)
                    return
                }
            }
        }
    }

    /**
     * Colours, padding and layout params are reset on every bind because holders are recycled
     * between rows.
     */
    override fun onBindViewHolder(holder: GameHorizontalViewHolder, position: Int) {
        holder.binding.remarkLine.setBackgroundColor(R.color.btn_gray_light.getColor(holder.binding.root.context))
        holder.binding.secondRemark.setTextColor(R.color.text_tertiary.getColor(holder.binding.root.context))
        holder.binding.simpleGameContainer.root.setPadding(8F.dpToPx(), 0, 8F.dpToPx(), 0)
        holder.binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        holder.binding.simpleGameContainer.downloadBtn.setGone(!subjectEntity.showDownload)
        val nameLines = if (hasLongName) 2 else 1
        holder.binding.simpleGameContainer.gameName.setLines(nameLines)
        val game = getItem(position)

        // 管理普通游戏布局
        holder.binding.simpleGameContainer.run {
            this.gameName.setTextColor(R.color.text_primary.getColor(root.context))
            gameIcon.setGameIcon(game, subjectEntity.showIndexIconSubscript)
            GameSimpleItemHolder.setTrimmedText(gameName, game.displayName)
        }

        holder.bindGame(game, subjectEntity, hasPrimaryTag, hasSecondaryTag)
        
        // The position is fixed at bind time, but exposureEvents is read when the click happens,
        // so the list from the latest bindData is used.
        holder.itemView.setOnClickListener {
            game.exposureEvent = exposureEvents?.getOrNull(position)
            eventHelper.onGameSelected(position, game)
        }
        // The trace text uses a one-based index, so the game at position 2 is reported as list
        // item 3.
        if (subjectEntity.showDownload) {
            GameDownloadHelper.bindDownloadButtonExposure(
                context,
                holder.binding.simpleGameContainer.downloadBtn,
                game,
                position,
                this,
                buildString("(游戏-专题:", subjectEntity.name, "-列表[", (position + 1).toString(), "])"),
                location = buildString("游戏-专题-", subjectEntity.name, ":", game.displayName),
                exposureEvent = exposureEvents?.getOrNull(position)
            ) {
                eventHelper.onGameTrack(position, game)
            }
            // A new GameItemViewHolder wraps the simple game container so bindGameHolder can
            // update its button, lottie tip and multi-version text.
            GameItemViewHolder(holder.binding.simpleGameContainer.root).let {
                it.downloadButton = holder.binding.simpleGameContainer.downloadBtn
                it.lottieView = holder.binding.simpleGameContainer.downloadTipsLottie
                it.infoText = holder.binding.simpleGameContainer.multiVersionDownloadTv
                GameDownloadHelper.bindGameHolder(context, game, it)
            }
            holder.binding.simpleGameContainer.downloadBtn.setBusinessName("横向专题列表")
        }
    }

    fun bindData(data: CustomSubjectItem, exposureEvents: List<ExposureEvent>?) {
        // The flags are reset first so that values from a previous subject do not carry over.
        hasPrimaryTag = false
        hasSecondaryTag = false
        hasLongName = false
        _data = data
        this.exposureEvents = exposureEvents
        // 判断两种标签是否存在
        data.data.filteredData?.forEach {
            if (!hasPrimaryTag && it.assignRemark.topText.isNotEmpty()) {
                hasPrimaryTag = true
            }
            if (!hasSecondaryTag && it.assignRemark.bottomText.isNotEmpty()) {
                hasSecondaryTag = true
            }
            // 判断是否有超过五个字的游戏名
            val name = it.displayName ?: ""
            // subjectEntity already reads the new data because _data was assigned above. A
            // six-character name sets hasLongName only when showDownload is false.
            if (!subjectEntity.showDownload && !hasLongName && name.length > 5) {
                hasLongName = true
            }
        }
        // A null filteredData is passed straight on, and the flag scan above is then skipped.
        submitList(data.data.filteredData)
    }
}
