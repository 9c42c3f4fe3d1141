/*
 * Shows a subject's games as fixed-height rows, grouped by the subject's clampedListCount, and
 * keeps them in step with package and download events. setSubjectData must run before any bind,
 * because binding and clicks read the lateinit _data. Each GameViewHolder fills its
 * VerticalGameItemUi directly. It then points one reused GameItemViewHolder at the same views, so
 * GameDownloadHelper can drive the download button, labels and exposure of that row. Package and
 * download-status events are matched against each game's valid APK list, while general download
 * events are matched by gameId; in both cases only the first matching row is refreshed.
 */
package com.gh.gamecenter.home.custom.adapter

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getColorById
import app.analytics.getDrawable
import app.analytics.setBusinessName
import app.analytics.setDrawableStart
import app.analytics3.GameDownloadHelper
import app.detail.action.SubjectActionPresenter
import app.download2.GameDownloadViews
import app.gameitem.GameItemViewHolder
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.game.vertical.VerticalGameItemUi
import download2.DownloadEntity
import game.action.MiniAppLauncher

class SubjectGameAdapter(
    context: Context,
    var mTransparentBackground: Boolean = false,
    private val eventHelper: SubjectActionPresenter
) : AbstractGameListAdapter<GameEntity, RecyclerView.ViewHolder>(context) {
    /**
     * Read once at construction; every row width below is derived from this value.
     */
    private val screenWidth = context.resources.displayMetrics.widthPixels
    /**
     * Accessing this before setSubjectData throws UninitializedPropertyAccessException.
     */
    private lateinit var _data: SubjectEntity

    fun setSubjectData(data: SubjectEntity) {
        _data = data
        submitList(data.filteredData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored; every row uses the same vertical item UI.
        return GameViewHolder(VerticalGameItemUi(context), eventHelper)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameViewHolder) {
            if (mTransparentBackground) {
                holder.itemView.setBackgroundColor(getColorById(R.color.transparent))
            }
            // Rows are read from visibleItems, not from the SubjectEntity, so positions follow the
            // submitted list.
            val item = visibleItems[position]
            holder.bind(
                this,
                item,
                position,
                _data.clampedListCount,
                screenWidth,
                briefStyle = _data.briefStyle,
                needLabel = _data.adIconActive,
                showIndexIconSubscript = _data.showIndexIconSubscript,
                showIndexSubtitle = _data.showIndexSubtitle
            )
            holder.itemView.setOnClickListener {
                // The click index is the position within its group; with clampedListCount 3,
                // position 7 reports index 1.
                val index = position % _data.clampedListCount
                eventHelper.onGameSelected(index, item)
            }
        }
    }

    private fun refreshItemByPackage(packageName: String) {
        for ((index, item) in visibleItems.withIndex()) {
            // The scan stops at the first game whose valid APKs include the package, so a later
            // row listing the same package is not refreshed.
            if (item.validApkList.any { it.packageName == packageName }) {
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * Games are keyed by gameId, which the general download event also uses for matching.
     */
    override fun keyOf(t: GameEntity) = t.gameId

    override fun onPackageEvent(busFour: EBPackage) {
        refreshItemByPackage(busFour.packageName)
    }

    override fun onGeneralEvent(download: DownloadEntity) {
        for ((index, item) in visibleItems.withIndex()) {
            if (item.gameId == download.gameId) {
                notifyItemChanged(index)
                return
            }
        }
    }

    override fun onDownloadStatus(status: EBDownloadStatus) {
        refreshItemByPackage(status.packageName)
    }

    /**
     * Reuses one GameItemViewHolder per holder, so the download helpers always receive the views of
     * this row.
     */
    class GameViewHolder(
        private val ui: VerticalGameItemUi,
        private val eventHelper: SubjectActionPresenter
    ) : RecyclerView.ViewHolder(ui.root) {
        /**
         * Created on the first bind and kept for this holder's lifetime.
         */
        var ratingViewHolder: app.adapter.GameItemViewHolder? = null

        fun bind(
            adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
            gameEntity: GameEntity,
            position: Int,
            spanCount: Int,
            screenWidth: Int,
            entrance: String = "",
            location: String = "",
            briefStyle: String,
            needLabel: Boolean,
            showIndexIconSubscript: Boolean,
            showIndexSubtitle: Boolean
        ) {
            val context = itemView.context
            val padding = dpToPx(16f)
            val isLast: Boolean
            // Finds the first position of the final group. For example, 10 items with spanCount 3
            // leave a remainder of 1, so 9 is the start; 9 items give 9 - 3 = 6, so positions 6, 7
            // and 8 count as last.
            val lastItemPosition = if (adapter.itemCount % spanCount == 0) {
                adapter.itemCount - spanCount
            } else {
                adapter.itemCount - adapter.itemCount % spanCount
            }
            isLast = position >= lastItemPosition
            // Rows in the final group get 16dp of right padding; the others start at 0.
            var rightPadding = dpToPx(if (isLast) 16f else 0f)
            val layoutParams = if (isLast) {
                // Rows in the final group are one pixel short of the screen width; the others are
                // 24dp narrower than the screen.
                ViewGroup.LayoutParams(screenWidth - 1, dpToPx(80f))
            } else {
                // This turns the 0 right padding of non-final rows into 1 pixel.
                rightPadding++
                ViewGroup.LayoutParams(screenWidth - dpToPx(24f), dpToPx(80f))
            }
            itemView.layoutParams = layoutParams
            ui.nameTv.setTextColor(getColor(R.color.text_primary, context))
            ui.serverTypeTv.setTextColor(getColor(R.color.primary_theme, context))
            ui.downloadButton.background =
                getDrawable(R.drawable.download_button_normal_style, context)
            ui.desTv.setTextColor(getColor(R.color.text_tertiary, context))
            GameDownloadViews.setGameName(ui.nameTv, gameEntity, false)
            ui.iconView.setGameIcon(gameEntity, showIndexIconSubscript)
            GameDownloadViews.bindGameTags(ui.labelList, gameEntity)
            GameItemViewHolder.applyServerType(ui.nameTv, ui.serverTypeTv, gameEntity)
            // The setTextAppearance overload that takes only a style id needs API 23; older
            // releases use the deprecated Context overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ui.ratingTv.setTextAppearance(R.style.CustomPageGameRating)
            } else {
                @Suppress("DEPRECATION")
                ui.ratingTv.setTextAppearance(context, R.style.CustomPageGameRating)
            }
            // Padding and the start drawable are set after the text appearance is applied.
            ui.ratingTv.setPadding(0, 0, dpToPx(8f), 0)
            ui.ratingTv.setDrawableStart(R.drawable.game_horizontal_rating)
            GameBriefBinder.bindRating(ui.ratingTv, briefStyle, gameEntity)

            GameBriefBinder.bindBrief(ui.desTv, briefStyle, gameEntity)
            GameItemViewHolder.applySubtitle(
                gameEntity,
                ui.subtitleTv,
                ui.infoLayout,
                ui.nameTv,
                needLabel,
                ui.adLabelTv,
                showIndexSubtitle
            )
            MiniAppLauncher.bindPlayCount(ui.playCountTv, gameEntity)

            ui.downloadButton.setBusinessName("推荐榜单专题")
            // Reusing the stored holder means each bind rewires the same object instead of
            // allocating a new one.
            val viewHolder = ratingViewHolder ?: app.adapter.GameItemViewHolder(ui.root).also { ratingViewHolder = it }
            // These fields must point at this row's views before bindHolderEntrance and the
            // exposure binding read them.
            viewHolder.apply {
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
            GameDownloadHelper.bindHolderEntrance(
                context,
                gameEntity,
                viewHolder,
                briefStyle
            )
            // The trailing block reports the row to the presenter's onGameTrack with this position
            // and game; when it runs is decided by GameDownloadHelper.
            GameDownloadHelper.bindDownloadButtonExposure(
                context, ui.downloadButton, gameEntity,
                position, adapter, entrance,
                location = location,
                exposureEvent = gameEntity.exposureEvent
            ) {
                eventHelper.onGameTrack(position, gameEntity)
            }
            // Runs last: left padding is always 16dp and the right padding comes from the isLast
            // branch above.
            ui.root.setPadding(padding, ui.root.paddingTop, rightPadding, ui.root.paddingBottom)
        }
    }
}
