/*
 * Shows a subject's games as cards whose width and padding depend on whether they sit on the last
 * line of spanCount items. bind stores the span count, page data and subject, then submits the
 * subject's games so updateSummary can choose a full or partial refresh keyed by game id. Each
 * bind sets colors, name, icon, tags, rating and subtitle, then hands download state to
 * GameDownloadHelper through a reused label holder. Card clicks and download-button clicks go to
 * GameItemPresenter together with the bound subject.
 */
package com.gh.gamecenter.home.custom.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseViewHolder
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getColorById
import app.analytics.getDrawable
import app.analytics.getDrawableById
import app.analytics.setBusinessName
import app.analytics.setTextDrawables
import app.analytics3.GameDownloadHelper
import app.custom.item.HomePageConfig
import app.custom.item.SubjectCollectionItem
import app.detail.action.GameItemPresenter
import app.download2.GameDownloadViews
import app.gameitem.GameItemViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.game.vertical.VerticalGameItemUi
import download2.DownloadEntity

class GameCardAdapter(
    context: Context,
    private val mTransparentBackground: Boolean = false,
    private val eventHelper: GameItemPresenter
) : AbstractGameListAdapter<GameEntity, RecyclerView.ViewHolder>(context) {

    /**
     * This is read once at construction, and every item width is derived from it.
     */
    private val screenWidth = context.resources.displayMetrics.widthPixels

    private var spanCount = 3
    /**
     * Set by bind, so a card or button click before bind would throw because the property is
     * lateinit.
     */
    private lateinit var _subject: HomePageConfig.LinkColumnCollection.CustomSubject
    private var pageData: SubjectCollectionItem? = null

    fun bind(
        spanCount: Int,
        data: SubjectCollectionItem,
        subject: HomePageConfig.LinkColumnCollection.CustomSubject
    ) {
        this.spanCount = spanCount
        pageData = data
        this._subject = subject
        // submitList compares the list size and the game ids from keyOf to pick a full or partial
        // refresh.
        submitList(subject.resolvedGames)
    }

    override fun keyOf(t: GameEntity): String {
        return t.gameId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameCardViewHolder) {
            if (mTransparentBackground) {
                holder.itemView.setBackgroundColor(getColorById(R.color.transparent))
            }
            val gameEntity = visibleItems[position]
            holder.bindGame(
                this, gameEntity, position, spanCount, screenWidth, eventHelper = eventHelper
            )
            holder.itemView.setOnClickListener {
                // Passes position modulo 3 as the index, independent of spanCount, together with
                // the bound subject.
                eventHelper.onGameItemClick(position % 3, gameEntity, _subject)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = VerticalGameItemUi(parent.context)
        return GameCardViewHolder(view)
    }

    override fun onGeneralEvent(download: DownloadEntity) {
        super.onGeneralEvent(download)
    }

    override fun onPackageEvent(busFour: EBPackage) {
        // Unlike the base class, package and status events match on package name alone.
        notifyItemByPackage(busFour.packageName)
    }

    override fun onDownloadStatus(status: EBDownloadStatus) {
        notifyItemByPackage(status.packageName)
    }

    /**
     * Stops after the first row whose valid apks include the package, so only that one row is
     * redrawn.
     */
    fun notifyItemByPackage(packageName: String) {
        visibleItems.forEachIndexed { index, gameEntity ->
            if (gameEntity.validApkList.any { it.packageName == packageName }) {
                notifyItemChanged(index)
                return
            }
        }
    }

    inner class GameCardViewHolder(
        private val ui: VerticalGameItemUi
    ) : RecyclerView.ViewHolder(ui.root) {
        var labelHolder: app.adapter.GameItemViewHolder? = null

        fun bindGame(
            adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
            gameEntity: GameEntity,
            position: Int,
            spanCount: Int,
            screenWidth: Int,
            entrance: String = "",
            location: String = "",
            eventHelper: GameItemPresenter
        ) {
            val context = itemView.context
            val itemPadding = dpToPx(16f)
            val totalCount = adapter.itemCount
            // This is the start index of the last line. With 7 items and 3 per line, 7 % 3 = 1
            // gives 6, so only position 6 is last. With 6 items it is 6 - 3 = 3, so positions 3 to
            // 5 are last.
            val lastLineStart = if (totalCount % spanCount == 0) {
                totalCount - spanCount
            } else {
                totalCount - (totalCount % spanCount)
            }
            val isLast = position >= lastLineStart
            var rightPadding = dpToPx(if (isLast) 16f else 0f)
            val itemHeight = dpToPx(80f)
            // Items outside the last line are narrower and get one extra pixel of end padding
            itemView.layoutParams = if (!isLast) {
                rightPadding++
                ViewGroup.LayoutParams(
                    (screenWidth - dpToPx(24f)),
                    itemHeight
                )
            } else {
                // Last-line items take nearly the full screen width, one pixel short.
                ViewGroup.LayoutParams(screenWidth - 1, itemHeight)
            }

            // Colors and the button background are set on every bind, so a recycled holder picks
            // up the current theme resources.
            ui.nameTv.setTextColor(getColor(R.color.text_primary, context))
            ui.serverTypeTv.setTextColor(getColor(R.color.primary_theme, context))
            ui.downloadButton.background =
                getDrawable(R.drawable.download_button_normal_style, context)
            ui.desTv.setTextColor(getColor(R.color.text_tertiary, context))
            GameDownloadViews.setGameName(ui.nameTv, gameEntity, false)
            GameDownloadViews.bindGameIcon(ui.iconView, gameEntity)
            GameDownloadViews.bindGameTags(ui.labelList, gameEntity)
            GameItemViewHolder.applyServerType(
                ui.nameTv, ui.serverTypeTv, gameEntity
            )
            ui.desTv.text = gameEntity.descriptionText
            GameItemViewHolder.applySubtitle(
                gameEntity, ui.subtitleTv, ui.infoLayout, ui.nameTv, gameEntity.isAdIconActive, ui.adLabelTv
            )

            // All rating fields are reset on every bind. With three or fewer comments the view
            // gets no icon, no end padding, empty text and 10sp, so a recycled holder does not
            // keep an earlier game's rating.
            var ratingTextColor = getColor(R.color.primary_theme, context)
            ui.ratingTv.textSize =
                if (gameEntity.commentCount > 3) 12f else 10f

            var ratingIcon: Drawable? = null
            var ratingPaddingEnd = 0
            var ratingText = ""
            if (gameEntity.commentCount > 3) {
                ratingPaddingEnd = dpToPx(8f)
                ratingIcon = getDrawableById(R.drawable.game_horizontal_rating)
                ratingTextColor = getColor(R.color.text_theme, context)
                // 10f is shown as "10" rather than "10.0".
                ratingText = if (gameEntity.star == 10f) {
                    "10"
                } else {
                    gameEntity.star.toString()
                }
            }
            ui.ratingTv.setTextDrawables(ratingIcon)
            ui.ratingTv.setPadding(0, 0, ratingPaddingEnd, 0)
            ui.ratingTv.setTextColor(ratingTextColor)
            ui.ratingTv.text = ratingText

            ui.downloadButton.setBusinessName("推荐榜单专题")
            // The GameItemViewHolder is created once per view holder and reused, with its view
            // fields reassigned on every bind.
            var holder = labelHolder
            if (holder == null) {
                holder = app.adapter.GameItemViewHolder(ui.root)
                labelHolder = holder
            }
            // The shared holder is pointed at this item's views before GameDownloadHelper binds
            // download state through it.
            holder.run {
                this.briefView = ui.desTv
                this.downloadButton = ui.downloadButton
                this.infoText = ui.multiVersionTv
                this.lottieView = ui.downloadTipsLottie
                this.customTagView = ui.labelList
                this.recommendIcon = ui.recommendIv
                this.recommendText = ui.recommendTv
                this.recommendView = ui.recommendContainer
                this.serverLabel = ui.serverTypeTv
            }
            GameDownloadHelper.bindGameHolder(
                context = context,
                gameEntity = gameEntity,
                holder = holder,
            )
            // Registers exposure for the download button. Its trailing callback reports the button
            // click with this row's position and game.
            GameDownloadHelper.bindDownloadButtonExposure(
                context = context,
                downloadBtn = ui.downloadButton,
                gameEntity = gameEntity,
                i = position,
                adapter = adapter,
                entrance = entrance,
                location = location,
                exposureEvent = gameEntity.exposureEvent,
            ) {
                reportEntryClick(eventHelper, position, gameEntity, this@GameCardAdapter)
            }
            // Padding is applied last: 16dp at the start, 8dp top and bottom, and the end value
            // chosen above for the item's line.
            ui.root.setPadding(itemPadding, dpToPx(8f), rightPadding, dpToPx(8f))
        }

        private fun reportEntryClick(
            eventHelper: GameItemPresenter,
            position: Int,
            gameEntity: GameEntity,
            adapter: GameCardAdapter
        ) {
            // Reads _subject from the adapter, so bind must have run first.
            eventHelper.onGameButtonClick(
                position,
                gameEntity,
                adapter._subject
            )
        }
    }
}
