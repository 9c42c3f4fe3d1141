/*
 * Shows a subject's filtered games as cells of a horizontally scrolling grid, where adapter
 * positions map into filteredData past an optional header entry. ViewHolder.bind sizes each cell
 * from the screen width and whether it sits in the last column, then fills name, icon, tags,
 * rating and download state. updateSubject compares a stored (size, joined ids) snapshot and the
 * system dark mode with the new data to choose a range refresh, a full data-set refresh or none.
 * scrollToPackage and scrollToGame refresh only the first matching cell.
 */
package com.gh.gamecenter.game.vertical

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DarkModeManager
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getColorById
import app.analytics.getDrawable
import app.analytics.getDrawableById
import app.analytics.setBusinessName
import app.analytics.setCompoundDrawable
import app.analytics3.GameDownloadHelper
import app.adapter.BaseRecyclerAdapter
import download2.DownloadEntity
import app.download2.GameDownloadViews
import app.gameitem.GameItemViewHolder
import com.gh.gamecenter.core.R
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.GameSubjectData
import game.action.MiniAppLauncher

/**
 * 推荐游戏列表
 * 内容含有标签内容
 */
class GameVerticalAdapter(
    context: Context,
    private var subject: SubjectEntity,
    private var itemClick: (position: Int, gameEntity: GameEntity) -> Unit,
    private var transparentBackground: Boolean = false,  // 透明背景
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {


    /**
     * Read once in pixels at construction; bind derives every cell width from it.
     */
    private val screenWidth = context.resources.displayMetrics.widthPixels
    /**
     * Dark-mode state seen at the last refresh. updateSubject refreshes all cells when the system
     * value differs, so bind reapplies its colors.
     */
    private var nightMode: Boolean = DarkModeManager.isSystemDarkMode(context)
    /**
     * Null when filteredData is null or its ids join to an empty string; otherwise it is (size,
     * ids joined with no separator).
     */
    private var snapshot: Pair<Int, String>? = subject.filteredData?.joinToString("") { it.gameId }?.takeIf { it.isNotEmpty() }?.let { (subject.filteredData?.size ?: 0) to it }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ViewHolder) {
            if (transparentBackground) viewHolder.itemView.setBackgroundColor(getColorById(R.color.transparent))
            // filteredData holds a header entry at index 0 when its image is non-empty, so
            // adapter positions are shifted by getHeaderCount() to reach the matching game.
            val item = subject.filteredData!![position + getHeaderCount()]
            val subjectData = item.subjectData!!
            viewHolder.bind(
                this@GameVerticalAdapter,
                item,
                subjectData,
                position,
                subject.clampedListCount,
                screenWidth,
            )
            // The click index is the row within the column: with clampedListCount 3, position 5
            // reports 2.
            viewHolder.itemView.setOnClickListener { itemClick(position % subject.clampedListCount, item) }
        }
    }

    /**
     * A list of the same size with different ids redraws the current range in place, for example
     * snapshot (3, "abc") against new ids a, b, d; a dark-mode switch does the same. A size change
     * such as 3 to 4 calls notifyDataSetChanged, and otherwise nothing is notified. The snapshot
     * is stored afterwards in every case, even with an empty signature.
     */
    fun updateSubject(updateData: SubjectEntity) {
        subject = updateData
        val newSignature = updateData.filteredData?.joinToString("") { it.gameId } ?: ""
        val isSubjectChanged = snapshot?.first == updateData.filteredData?.size && snapshot?.second != newSignature

        if (isSubjectChanged || DarkModeManager.isSystemDarkMode(mContext) != nightMode) {
            notifyItemRangeChanged(0, itemCount) // 全量刷新
            nightMode = DarkModeManager.isSystemDarkMode(mContext)
        } else if (snapshot?.first != updateData.filteredData?.size) {
            notifyDataSetChanged()
        }

        snapshot = (updateData.filteredData?.size ?: 0) to newSignature
    }

    fun getHeaderCount(): Int {
        // Returns 1 only when the first entry has a non-empty image; a null or empty image, or
        // an empty list, gives 0.
        return subject.filteredData!!.getOrNull(0)?.image
            ?.let { if (it.isEmpty()) 0 else 1 }
            ?: 0
    }

    // 刷新安装包含有该包名的游戏条目
    fun scrollToPackage(packageName: String) {
        // Stops at the first game with an apk of that package. The return leaves the whole method,
        // and the index is shifted by the header count to give an adapter position.
        subject.filteredData!!.forEachIndexed { index, entity ->
            entity.validApkList.let {
                if (it.any { apk -> apk.packageName == packageName }) {
                    notifyItemChanged(index - getHeaderCount())
                    return
                }
            }
        }
    }

    fun scrollToGame(gameEntity: DownloadEntity?) {
        // Without a download entity every cell is rebound.
        if (gameEntity == null) {
            notifyDataSetChanged()
            return
        }
        // Only the first game with the same gameId is refreshed; no match notifies nothing.
        subject.filteredData!!.forEachIndexed { index, item ->
            if (gameEntity.gameId == item.gameId) {
                notifyItemChanged(index - getHeaderCount())
                return
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            VerticalGameItemUi(parent.context)
        )
    }

    /**
     * A header entry, when present, is not a cell: six entries with an image on the first give 5.
     */
    override fun getItemCount(): Int = subject.filteredData!!.size - getHeaderCount()

    class ViewHolder(
        val binding: VerticalGameItemUi,
    ) : RecyclerView.ViewHolder(binding.root) {

        // Created on the first bind and kept for the holder's lifetime; each bind reassigns its
        // views and rebinds it to the new game.
        var trackHelper: app.adapter.GameItemViewHolder? = null

        fun bind(
            adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
            gameEntity: GameEntity,
            data: GameSubjectData? = null,
            position: Int,
            spanCount: Int,
            screenWidth: Int,
            entrance: String = "",
            location: String = "",
        ) {
            val context = itemView.context
            val paddingStart16dp = 16f.dpToPx()
            // True when position lies in the last column group. itemCount 7 with spanCount 3 gives
            // threshold 6, so only position 6 qualifies; itemCount 6 gives threshold 3, so
            // positions 3 to 5 qualify.
            val spaceSpanLine = (if (adapter.itemCount % spanCount == 0) adapter.itemCount - spanCount else adapter.itemCount - adapter.itemCount % spanCount).run {
                // 最后一行
                position >= this
            }
            val paddingEnd = 80f.dpToPx()
            // Last-column cells take screenWidth - 1 with a 16dp end padding. Other cells take
            // screenWidth - 24dp with a 1px end padding. paddingEnd (80dp) is used as the cell
            // height.
            var rightPadding = (if (spaceSpanLine) 16f else 0f).dpToPx()
            if (!spaceSpanLine) rightPadding++
            itemView.layoutParams = if (spaceSpanLine) ViewGroup.LayoutParams(screenWidth - 1, paddingEnd) else ViewGroup.LayoutParams(screenWidth - 24f.dpToPx(), paddingEnd)

            binding.apply {
                // Colors and the button background are read again on every bind, so a refresh
                // after a theme switch shows the new palette.
                nameTv.setTextColor(getColor(R.color.text_primary, context))
                serverTypeTv.setTextColor(getColor(R.color.primary_theme, context))
                downloadButton.background = getDrawable(R.drawable.download_button_normal_style, context)
                desTv.setTextColor(getColor(R.color.text_tertiary, context))

                GameDownloadViews.setGameName(
                    nameTv,
                    gameEntity,
                    false
                )
                GameDownloadViews.bindGameIcon(iconView, gameEntity)
                GameDownloadViews.bindGameTags(labelList, gameEntity)

                GameItemViewHolder.applyServerType(nameTv, serverTypeTv, gameEntity)
                desTv.text = gameEntity.descriptionText
                GameItemViewHolder.applySubtitleWithCallback(gameEntity, gameSubtitleTv = subtitleTv, tagLayout = infoLayout, nameTv = nameTv, isAdBtnVisible = gameEntity.isAdIconActive, firstTv = adLabelTv)
                MiniAppLauncher.bindPlayCount(playCountTv, gameEntity)

                // 评分设置
                var ratingDrawable: Drawable? = null
                var padding = 0
                var ratingText = ""
                var ratingColor = getColor(R.color.primary_theme, context)
                // The rating shows only above three comments; otherwise text, icon and padding are
                // cleared, so a recycled holder keeps nothing from its previous game. A star of
                // exactly 10 prints "10" rather than "10.0".
                ratingTv.textSize = if (gameEntity.commentCount > 3) 12f else 10f
                if (gameEntity.commentCount > 3) {
                    padding = 8f.dpToPx()
                    ratingDrawable = getDrawableById(R.drawable.game_horizontal_rating)
                    ratingColor = getColor(R.color.text_theme, context)
                    ratingText = if (gameEntity.star == 10f) "10" else gameEntity.star.toString()
                }
                ratingTv.setCompoundDrawable(ratingDrawable)
                ratingTv.setPadding(0, 0, padding, 0)
                ratingTv.setTextColor(ratingColor)
                ratingTv.text = ratingText

                setBusinessName(downloadButton, "推荐榜单专题")

                val helper = this@ViewHolder.trackHelper ?: app.adapter.GameItemViewHolder(root).also { this@ViewHolder.trackHelper = it }
                helper.briefView = desTv
                helper.downloadButton = downloadButton
                helper.infoText = multiVersionTv
                helper.lottieView = downloadTipsLottie
                helper.customTagView = labelList
                helper.recommendIcon = recommendIv
                helper.recommendText = recommendTv
                helper.recommendView = recommendContainer
                helper.serverLabel = serverTypeTv
                // entrance and location stay empty here because the adapter passes neither;
                // briefStyle comes from the item's subjectData.
                GameDownloadHelper.bindHolderEntrance(context, gameEntity, helper, data?.briefStyle)
                GameDownloadHelper.handleDownloadClick(context, downloadButton, gameEntity, position, adapter, entrance, location = location, exposureEvent = gameEntity.exposureEvent)

                // Applied last with the end padding chosen above; top and bottom are 8dp.
                root.setPadding(paddingStart16dp, 8f.dpToPx(), rightPadding, 8f.dpToPx())
            }
        }
    }
}
