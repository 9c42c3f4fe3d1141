/*
 * Shows a subject's games as a horizontal list, binding each card's icon, name and optional
 * download button, and opening either a mini app or the game detail page on tap. updateData must
 * run first: it stores the CustomSubjectItem that subjectEntity, pageType and getItemCount all
 * read, then submits the subject's filtered games. The owner sets the entrance fields and
 * exposureEvents, which feed the entrance strings, click tracking and download binding for each
 * position. locatePackage and locateDownload redraw a single card when an install or download
 * changes.
 */
package com.gh.gamecenter.home.custom.adapter

import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.getDimensionPx
import app.analytics.layoutInflater
import app.analytics.setGone
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.GameHorizontalItemCustomBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import app.custom.item.CustomSubjectItem
import download2.DownloadEntity
import app.adapter.GameViewHolder
import app.download2.GameDownloadViews
import home.custom.holder.GameHorizontalViewHolder
import game.action.MiniAppLauncher
import app.home.gameitem.CustomPageInfo
import app.analytics.buildString
import app.ui2.PageTracker
import app.analytics3.EventTracker
import app.analytics3.GameDownloadHelper
import app.analytics3.TrackingEvents

class HorizontalGameAdapter(context: Context, private val pageInfo: CustomPageInfo) : AbstractGameListAdapter<GameEntity, GameHorizontalViewHolder>(
    context
) {

    /**
     * Backs subjectEntity; reading it before updateData throws because it is lateinit.
     */
    lateinit var _data: CustomSubjectItem
    var entranceName = ""
    var entranceId = ""
    var entranceTitle = ""
    /**
     * Indexed by adapter position; the entry at a card's position is passed along when that card
     * is opened or downloaded.
     */
    var exposureEvents: ArrayList<ExposureEvent>? = null
    /**
     * Supplies the source game's name and category in game-detail click tracking; empty strings
     * are sent when it is null.
     */
    var selectedGame: GameEntity? = null

    val subjectEntity: SubjectEntity
        get() = _data.data

    /**
     * Resolved from resources once, on first access.
     */
    private val paddingHorizontal by lazy {
        getDimensionPx(R.dimen.game_detail_item_horizontal_padding)
    }

    /**
     * Games are keyed by gameId, so two entries with the same id share a key.
     */
    override fun keyOf(t: GameEntity): String = t.gameId

    override fun getItemCount(): Int {
        val size = visibleItems.size
        // A QQ or WeChat column maps to LoadingType and shows every visible item; otherwise 3
        // games give 3, 6 give 4 and 10 give 8.
        return when (pageType) {
            CollectionItemType.EmptyType -> size
            CollectionItemType.LoadingType -> visibleItems.size
            // Other columns show 4 or 8 games depending on how many there are
            else -> if (size < 4) size else if (size < 8) 4 else 8
        }
    }

    /**
     * This getter only ever yields LoadingType or ErrorType, chosen by whether the subject is a QQ
     * or WeChat column.
     */
    private val pageType: CollectionItemType
        get() = if (subjectEntity.isQqOrWechatColumn) {
            CollectionItemType.LoadingType
        } else {
            CollectionItemType.ErrorType
        }

    private val horizontalPadding: Int
        get() = paddingHorizontal

    /**
     * Notifies only the first game in filteredData whose valid APKs include the package, because
     * the return leaves the whole function and not just the lambda; nothing happens when
     * filteredData is null.
     */
    fun locatePackage(packageName: String) {
        subjectEntity.filteredData?.forEachIndexed { index, game ->
            if (game.validApkList.any { it.packageName == packageName }) {
                notifyItemChanged(index)
                return
            }
        }
    }

    fun locateDownload(downloadEntity: DownloadEntity?) {
        // With no specific download, every card is redrawn.
        if (downloadEntity == null) {
            notifyDataSetChanged()
            return
        }

        // As in locatePackage, only the first game with a matching gameId is refreshed.
        subjectEntity.filteredData?.forEachIndexed { index, game ->
            if (downloadEntity.gameId == game.gameId) {
                notifyItemChanged(index)
                return
            }
        }
    }

    override fun onBindViewHolder(holder: GameHorizontalViewHolder, position: Int) {

        // Cards stretch to full width when no entrance name is set and wrap their content
        // otherwise.
        val layoutParams = holder.binding.root.layoutParams
        (layoutParams as RecyclerView.LayoutParams).width =
            if (entranceName.isBlank()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

        if (pageType == CollectionItemType.EmptyType) {
            // The first card gets the detail padding on its left and later cards get 8dp; the last
            // card gets the padding on its right, so the row is inset at both ends.
            layoutParams.leftMargin =
                if (position == 0) horizontalPadding else dpToPx(8f)
            layoutParams.rightMargin =
                if (position == itemCount - 1) horizontalPadding else dpToPx(0f)
        }

        holder.binding.root.layoutParams = layoutParams

        val entity = getItem(position)

        holder.binding.simpleGameContainer.apply {
            gameIcon.loadGameIcon(entity)
            GameDownloadViews.setGameName(gameName, entity, false)
            setGone(downloadBtn, !subjectEntity.showDownload)
            gameName.maxLines = if (subjectEntity.showDownload) 1 else 2
        }

        holder.bindGame(entity, subjectEntity, false, false)

        // Builds the entrance and location strings as a pair, with one-based positions: the card
        // at position 0 in subject X gives (游戏-专题:X-列表[1]) and 游戏-专题-X:<game name>.
        val (entranceResult, entrancePathEvent) = if (pageType == CollectionItemType.EmptyType) {
            buildString(
                pageInfo.entrance,
                "+(",
                "游戏详情",
                "[",
                entranceName,
                "]:$entranceTitle[",
                (position + 1).toString(),
                "])"
            ) to buildString("游戏详情-", entranceName, "-$entranceTitle", ":", entity.name)
        } else {
            buildString("(游戏-专题:", subjectEntity.name, "-列表[", (position + 1).toString(), "])") to
                    buildString("游戏-专题-", subjectEntity.name, ":", entity.name)
        }

        holder.itemView.setOnClickListener {
            if (pageType == CollectionItemType.EmptyType) {
                TrackingEvents.reportItemClick(
                    context,
                    entranceTitle,
                    "游戏详情",
                    entity.name
                )
                EventTracker.trackCustomItemClick(entranceName, entranceId, "game", entity.name ?: "")
                Analytics.trackGameDetailClick(
                    entranceId,
                    entranceName,
                    PageTracker.getCurrentPage().pageName,
                    PageTracker.getCurrentPage().pageId,
                    PageTracker.getCurrentPage().pageBusinessId,
                    PageTracker.getPreviousPage().pageName,
                    PageTracker.getPreviousPage().pageId,
                    PageTracker.getPreviousPage().pageBusinessId,
                    selectedGame?.displayName ?: "",
                    selectedGame?.category ?: "",
                    entity.gameId,
                    entity.name ?: "",
                    entity.category
                )
            }

            // Games with a mini game app id open as a mini app; any other game opens the detail
            // page with the entrance string and this position's exposure event.
            if (entity.hasMiniGameAppId()) {
                MiniAppLauncher.launchMiniApp(entity)
            } else {
                GameDetailActivity.openByIdFromEntrance(context, entity.gameId, entranceResult, exposureEvents?.get(position))
            }
        }

        // Download button wiring is skipped when the subject hides downloads, since the button is
        // gone.
        if (!subjectEntity.showDownload || pageType == CollectionItemType.EmptyType)
            return

        GameDownloadHelper.bindDownloadButtonEvent(
            context = context,
            downloadButton = holder.binding.simpleGameContainer.downloadBtn,
            gameEntity = entity,
            i = position,
            adapter = this@HorizontalGameAdapter,
            entrance = entranceResult,
            location = entrancePathEvent,
            exposureEvent = exposureEvents?.getOrNull(position)
        )

        // Wraps the card's container in a GameViewHolder and points its download button, info text
        // and Lottie view at this card's views, so the helper updates this card.
        GameDownloadHelper.bindGameHolder(
            context = context,
            gameEntity = entity,
            holder = GameViewHolder(holder.binding.simpleGameContainer.root).apply {
                downloadButton = holder.binding.simpleGameContainer.downloadBtn
                infoText = holder.binding.simpleGameContainer.multiVersionDownloadTv
                lottieView = holder.binding.simpleGameContainer.downloadTipsLottie
            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameHorizontalViewHolder {
        val binding = GameHorizontalItemCustomBinding.inflate(parent.layoutInflater, parent, false)
        return GameHorizontalViewHolder(binding)
    }

    /**
     * Stores the item before submitting its list, so counts and bindings triggered by the new list
     * read the new subject.
     */
    fun updateData(data: CustomSubjectItem) {
        this._data = data
        this.submitList(data.data.filteredData)
    }


}
