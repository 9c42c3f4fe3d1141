/*
 * Binds one row of a ranked game list: the game's icon and title, up to three colored tags, a rank
 * number styled differently for the top three, a click that opens game details, and a download
 * button with its exposure event. bind only posts the work to the row's root view. The companion's
 * bindRankItem then calls the instance's bindTags and styleRankNumber before it wires the click
 * and download handlers. Tags and rank styling are reset and reapplied on every bind, because the
 * same views are reused for different games and positions.
 */
package com.gh.gamecenter.game.rank

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.adapter.GameItemViewHolder
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import app.analytics.dpToPx
import app.analytics.getColorById
import app.analytics.throwExceptionInDebug
import app.analytics.parseColor
import app.analytics.getOrNullSafe
import app.analytics.setBusinessName
import app.analytics3.GameDownloadHelper

class RankItemBinder(val rankItemUi: RankItemUi) {

    fun bind(
        ui: RankItemUi,
        gameEntity: GameEntity,
        source: ArrayList<ExposureEvent>?,
        position: Int,
        columnName: String,
    ) {
        // Binding is deferred through post, so it runs after the current message on the UI thread.
        // It uses the values captured here, and a later bind of the same row posts its own run,
        // which overwrites this one.
        ui.root.post {
            bindRankItem(ui = ui, game = gameEntity, binder = this, position = position, columnName = columnName, source = source)
        }
    }

    fun styleTag(
        tagView: TextView,
        tagStyleEntity: TagStyleEntity,
    ) {
        // The view is made visible before the early return because bindTags hides every tag view
        // first. A reused view whose text already matches must still reappear.
        tagView.visibility = View.VISIBLE
        // Matching text means this view was already set up for a tag of this name, so the layout,
        // font and color setup below is skipped.
        if (tagView.text == tagStyleEntity.name) {
            return
        }
        tagView.apply {
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            textSize = 10f
            text = tagStyleEntity.name
            layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    rightMargin = dpToPx(8f)
                }
            // A non-empty column takes priority over color. Either value is expected
            // without the leading '#', which is added here before parsing.
            setTextColor(
                ("#" +
                    (if (!tagStyleEntity.column.isNullOrEmpty()) tagStyleEntity.column else tagStyleEntity.color)).parseColor()
            )
        }
    }

    fun styleRankNumber(
        rankText: TextView,
        position: Int,
    ) {
        rankText.visibility = View.VISIBLE
        // Positions are zero-based, so position 0 shows the number 1.
        val rank = position + 1
        rankText.text = rank.toString()
        // Padding is cleared first because the top-three style adds 2dp of top padding, which a
        // reused view would otherwise keep at rank 4 or beyond.
        rankText.setPadding(0, 0, 0, 0)
        when (rank) {
            // Ranks 1 to 3 differ only by background drawable. A 16dp badge with 8dp margins takes
            // 16 + 8 + 8 = 32dp, the same width as the plain 24dp number with 4dp margins, so
            // titles line up across rows.
            1 -> {
                rankText.setTextColor(getColorById(R.color.white))
                rankText.setBackgroundResource(R.drawable.subject_top_first)
                rankText.textSize = 9f
                rankText.setPadding(0, dpToPx(2f), 0, 0)
                // When no layout params are set, only the text, color, size and padding change.
                rankText.layoutParams?.let { layoutParams ->
                    layoutParams.height = dpToPx(16f)
                    layoutParams.width = dpToPx(16f)
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        leftMargin = dpToPx(8f)
                        rightMargin = dpToPx(8f)
                    }
                }
            }

            2 -> {
                rankText.setTextColor(getColorById(R.color.white))
                rankText.setBackgroundResource(R.drawable.subject_top_second)
                rankText.textSize = 9f
                rankText.setPadding(0, dpToPx(2f), 0, 0)
                rankText.layoutParams?.let { layoutParams ->
                    layoutParams.height = dpToPx(16f)
                    layoutParams.width = dpToPx(16f)
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        leftMargin = dpToPx(8f)
                        rightMargin = dpToPx(8f)
                    }
                }
            }

            3 -> {
                rankText.setTextColor(getColorById(R.color.white))
                rankText.setBackgroundResource(R.drawable.subject_top_third)
                rankText.textSize = 9f
                rankText.setPadding(0, dpToPx(2f), 0, 0)
                rankText.layoutParams?.let { layoutParams ->
                    layoutParams.height = dpToPx(16f)
                    layoutParams.width = dpToPx(16f)
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        leftMargin = dpToPx(8f)
                        rightMargin = dpToPx(8f)
                    }
                }
            }

            else -> {
                rankText.textSize = 16f
                // Removing the background clears a badge left on a reused view from a top-three
                // rank.
                rankText.background = null
                rankText.setTextColor(getColorById(R.color.text_989898))
                rankText.layoutParams?.let { layoutParams ->
                    layoutParams.height = dpToPx(24f)
                    layoutParams.width = dpToPx(24f)
                    // Margins need MarginLayoutParams. With any other type the margins stay
                    // unchanged and throwExceptionInDebug is called, while the top-three branches
                    // skip the margins silently.
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.leftMargin = dpToPx(4f)
                        layoutParams.rightMargin = dpToPx(4f)
                    } else {
                        throwExceptionInDebug()
                    }
                }
            }
        }
    }

    // Shows at most three tags; missing tag views are created during the bind
    fun bindTags(
        infoLayout: LinearLayout,
        game: GameEntity,
    ) {
        // Existing tag views are hidden first, so views left over from a game with more tags stay
        // gone. styleTag shows only the ones it fills.
        for (i in 0 until infoLayout.childCount) {
            infoLayout.getChildAt(i).visibility = View.GONE
        }
        game.tagStyle.forEachIndexed { index, tagEntity ->
            if (index < infoLayout.childCount) {
                styleTag(tagView = infoLayout.getChildAt(index) as TextView, tagStyleEntity = tagEntity)
            } else {
                // Tag views that do not exist yet are built and added right away, so they belong
                // to this game and keep the order of tagStyle.
                infoLayout.addView(createTagView(infoLayout.context, tagEntity))
            }
            // The loop stops after index 2. For example, with one existing view, index 0 reuses
            // it, indices 1 and 2 add new views, and any fourth or fifth tag is ignored.
            if (index >= 2) {
                return
            }
        }
    }

    fun createTagView(
        context: Context,
        tagEntity: TagStyleEntity,
    ): TextView {
        // The new view is styled before it has a parent, and the LinearLayout params set by
        // styleTag take effect once bindTags adds it to infoLayout.
        return TextView(context).also {
            styleTag(tagView = it, tagStyleEntity = tagEntity)
        }
    }

    companion object {

        /**
         * Content is filled first and handlers second, so the entrance string and click event
         * built here are shared by the detail click and the download button.
         */
        private fun bindRankItem(
            ui: RankItemUi,
            game: GameEntity,
            binder: RankItemBinder,
            position: Int,
            columnName: String,
            source: ArrayList<ExposureEvent>?,
        ) {
            ui.gameIcon.loadGameIcon(game)
            ui.titleText.text = game.displayName
            binder.bindTags(infoLayout = ui.infoLayout, game = game)
            binder.styleRankNumber(rankText = ui.rankText, position = position)
            // For a column named X, the entrance reads (专题合集-排行榜:X). The download location also
            // adds the game's display name.
            val entrance = "(专题合集-排行榜:$columnName)"
            // The click event is looked up with getOrNullSafe at the same position. It is null when
            // source is null or shorter than the list.
            val clickEvent = source?.getOrNullSafe(position)
            // The listener captures this bind's game and clickEvent, and each bind replaces the
            // previous listener.
            ui.root.setOnClickListener {
                openGameDetail(
                    ui = ui,
                    game = game,
                    entrance = entrance,
                    clickEvent = clickEvent,
                    v = it
                )
            }
            // Only the click event travels with downloads, as the button's exposure event.
            GameDownloadHelper.bindDownloadButtonExposure(
                context = ui.root.context,
                downloadBtn = ui.downloadButton,
                gameEntity = game,
                i = position,
                adapter = null,
                entrance = entrance,
                location = "专题合集-排行榜-$columnName:${game.displayName}",
                exposureEvent = clickEvent,
            ) { openGame(ui = ui, game = game) }.also {
                // A throwaway GameItemViewHolder wraps the item's views so bindGameHolder can
                // refresh the button state for this game.
                GameItemViewHolder(ui.root).apply {
                    downloadButton = ui.downloadButton
                    lottieView = ui.tipsLottie
                    infoText = ui.expandText
                    GameDownloadHelper.bindGameHolder(ui.root.context, game, this)
                }
            }
            ui.downloadButton.setBusinessName(businessName = "专题合集")
        }

        private fun openGameDetail(
            ui: RankItemUi,
            game: GameEntity,
            entrance: String,
            clickEvent: ExposureEvent?,
            v: View,
        ) {
            // Details are opened by game id, with the same entrance and click event that the
            // download button receives.
            GameDetailActivity.openByIdFromEntrance(
                context = ui.root.context,
                gameId = game.gameId,
                entrance = entrance,
                event = clickEvent
            )
        }

        private fun openGame(
            ui: RankItemUi,
            game: GameEntity,
        ) {
            // This runs when GameDownloadHelper invokes the callback. It repeats the same
            // GameItemViewHolder refresh that bindRankItem performs right after binding the
            // button.
            GameItemViewHolder(ui.root).apply {
                downloadButton = ui.downloadButton
                lottieView = ui.tipsLottie
                infoText = ui.expandText
                GameDownloadHelper.bindGameHolder(ui.root.context, game, this)
            }
        }
    }
}
