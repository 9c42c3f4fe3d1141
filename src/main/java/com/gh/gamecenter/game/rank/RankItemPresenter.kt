/*
 * Binds one game row of a ranking list: icon, title, up to three tag labels, a numbered rank
 * badge, and a download button with its click, reservation and re-appointment callbacks. All of
 * bind's work is posted to the row's root view, so it runs from the view's message queue rather
 * than during the bind call. Tag views are hidden first and then reused by position or created, so
 * a recycled row shows only the current game's tags. Row clicks and button actions go through
 * private companion helpers to the given GameItemPresenter.
 */
package com.gh.gamecenter.game.rank

import app.adapter.GameItemViewHolder
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.gh.gamecenter.common.R
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import app.analytics3.GameDownloadHelper
import app.custom.item.HomePageConfig.LinkColumnCollection.CustomSubject
import app.analytics.dpToPx
import app.analytics.getColorById
import app.analytics.parseColor
import app.analytics.setBusinessName
import app.analytics.throwExceptionInDebug
import app.analytics.toColor
import app.detail.action.GameItemPresenter

internal class RankItemPresenter(val rankItemUi: RankItemUi) {
    /**
     * The pos argument is zero-based. It picks the exposure event from paths, is passed on to the
     * click and download callbacks, and is shown as pos + 1 in the rank badge.
     */
    fun bind(
        ui: RankItemUi,
        item: GameEntity,
        paths: ArrayList<ExposureEvent>?,
        pos: Int,
        column: CustomSubject?,
        eventHelper: GameItemPresenter
    ) {
        // The views are written only when the posted block runs, so they show their old contents
        // until then.
        ui.root.post {
            ui.gameIcon.loadGameIcon(item)
            ui.titleText.text = item.displayName
            fillTagLayout(ui.infoLayout, item)
            styleRankBadge(ui.rankText, pos)

            // This string is built once and passed to the download binding as its entrance label.
            val payloadName = "(专题合集-排行榜:${column?.titleOrEmpty})"
            // The getOrNull call returns null when paths is null or shorter than pos + 1, so the
            // download binding then gets no exposure event.
            val event = paths?.getOrNull(pos)

            ui.root.setOnClickListener {
                onItemClick(eventHelper, pos, item, column)
            }

            // A re-appointment is forwarded to onGameButtonClick. A reservation only rebinds the
            // download views through openGameDetail.
            GameDownloadHelper.bindDownloadClick(
                ui.root.getContext(),
                ui.downloadButton,
                item,
                pos,
                null,
                entrance = payloadName,
                location = "专题合集-排行榜-${column?.titleOrEmpty}:${item.displayName}",
                exposureEvent = event,
                reAppointmentCallback = {
                    onItemAction(eventHelper, pos, item, column)
                },
                reserveCallback = {
                    openGameDetail(ui, item)
                },
                reDownloadCallback = null
            )

            // The three views are wrapped in a GameItemViewHolder so the helper can update the
            // button, the lottie tip and the info text together.
            GameDownloadHelper.bindGameHolder(
                ui.root.getContext(),
                item,
                GameItemViewHolder(ui.root).apply {
                    this.downloadButton = ui.downloadButton
                    this.lottieView = ui.tipsLottie
                    this.infoText = ui.expandText
                }
            )
            ui.downloadButton.setBusinessName("专题合集")
        }
    }

    /**
     * For example, with five existing children and two tags, all five are hidden and then children
     * 0 and 1 are restyled and shown. With one child and four tags, child 0 is reused, two views
     * are added, and the fourth tag is never reached. If the tag list is empty, every child stays
     * hidden.
     */
    fun fillTagLayout(container: LinearLayout, item: GameEntity) {
        // Every child is hidden first, so leftover tags from a previously bound game never stay
        // visible.
        val childCount = container.getChildCount()
        for (i in 0 until childCount) {
            container.getChildAt(i).setVisibility(View.GONE)
        }
        var i = 0
        for (tagStyleEntity in item.tagStyle) {
            // Existing child views are reused by position. Only tags past the current child count
            // get new views, and those are added before this call returns.
            val index = i++
            if (index < container.getChildCount()) {
                val tagView = container.getChildAt(index) as TextView
                styleTagView(tagView, tagStyleEntity)
            } else {
                // Views are built and added right away, so extra tags keep the tag list order.
                addTagView(container, createTagView(container.getContext(), tagStyleEntity))
            }
            // At most three tags are shown
            if (index >= 2) {
                return
            }
        }
    }

    fun createTagView(context: Context, tagEntity: TagStyleEntity): TextView {
        return TextView(context).apply {
            styleTagView(this, tagEntity)
        }
    }

    /**
     * Visibility is set before the early return, so a reused view that already shows this tag's
     * name becomes visible again without being restyled.
     */
    fun styleTagView(textView: TextView, tagEntity: TagStyleEntity) {
        textView.setVisibility(View.VISIBLE)
        if (textView.getText() == tagEntity.name) {
            return
        }
        textView.setSingleLine(true)
        textView.setEllipsize(TextUtils.TruncateAt.END)
        textView.setIncludeFontPadding(false)
        textView.setTextSize(10.0f)
        textView.setText(tagEntity.name)

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.rightMargin = (8.0f).dpToPx()
        textView.setLayoutParams(layoutParams)

        val columnValue = tagEntity.column
        // A non-empty column value takes priority over color. The chosen value gets a "#" prefix,
        // so it must hold the hex digits without one.
        val headColor = if (columnValue != null && columnValue.length > 0) {
            tagEntity.column
        } else {
            tagEntity.color
        }
        textView.setTextColor("#$headColor".parseColor())
    }

    /**
     * Positions 1 to 3 get a drawable background in a 16dp box with 8dp side margins. Every other
     * position gets plain grey 16sp text in a 24dp box with 4dp side margins.
     */
    fun styleRankBadge(rankText: TextView, index: Int) {
        // When the layout params are not margin params, only the width and height are applied, and
        // no margins are set.
        fun applyCommonMargins(layoutParams: ViewGroup.LayoutParams?) {
            if (layoutParams != null) {
                layoutParams.height = 16.0f.dpToPx()
                layoutParams.width = 16.0f.dpToPx()
                val margins = layoutParams as? ViewGroup.MarginLayoutParams
                if (margins != null) {
                    margins.leftMargin = 8.0f.dpToPx()
                    margins.rightMargin = 8.0f.dpToPx()
                }
            }
        }

        rankText.setVisibility(View.VISIBLE)
        val position = index + 1
        rankText.setText(position.toString())
        // Padding is reset here so that a recycled view from a top-three row does not keep its 2dp
        // top padding in the else branch.
        rankText.setPadding(0, 0, 0, 0)

        when (position) {
            1 -> {
                rankText.setTextColor(getColorById(R.color.white))
                rankText.setBackgroundResource(R.drawable.subject_top_first)
                rankText.setTextSize(9.0f)
                rankText.setPadding(0, 2.0f.dpToPx(), 0, 0)
                applyCommonMargins(rankText.getLayoutParams())
            }
            2 -> {
                rankText.setTextColor(getColorById(R.color.white))
                rankText.setBackgroundResource(R.drawable.subject_top_second)
                rankText.setTextSize(9.0f)
                rankText.setPadding(0, 2.0f.dpToPx(), 0, 0)
                applyCommonMargins(rankText.getLayoutParams())
            }
            3 -> {
                rankText.setTextColor(getColorById(R.color.white))
                rankText.setBackgroundResource(R.drawable.subject_top_third)
                rankText.setTextSize(9.0f)
                rankText.setPadding(0, 2.0f.dpToPx(), 0, 0)
                applyCommonMargins(rankText.getLayoutParams())
            }
            else -> {
                rankText.setTextSize(16.0f)
                // The background is cleared so a recycled view drops any top-three drawable.
                rankText.background = null
                rankText.setTextColor(getColorById(R.color.text_989898))
                val layoutParams = rankText.getLayoutParams()
                if (layoutParams != null) {
                    layoutParams.height = 24.0f.dpToPx()
                    layoutParams.width = 24.0f.dpToPx()
                    val margins = layoutParams as? ViewGroup.MarginLayoutParams
                    if (margins != null) {
                        margins.leftMargin = 4.0f.dpToPx()
                        margins.rightMargin = 4.0f.dpToPx()
                    } else {
                        // Only this branch calls throwExceptionInDebug when the layout params are
                        // not margin params. The top-three path just skips the margins in that
                        // case.
                        throwExceptionInDebug()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Forwards a tap on the whole row to onGameItemClick, passing the same position and
         * column.
         */
        private fun onItemClick(
            eventHelper: GameItemPresenter,
            pos: Int,
            item: GameEntity,
            column: CustomSubject?
        ) {
            eventHelper.onGameItemClick(pos, item, column)
        }

        private fun onItemAction(
            eventHelper: GameItemPresenter,
            pos: Int,
            item: GameEntity,
            column: CustomSubject?
        ) {
            eventHelper.onGameButtonClick(pos, item, column)
        }

        /**
         * Despite its name, this only refreshes the download views through
         * GameDownloadHelper.bindGameHolder, the same call that bind makes.
         */
        private fun openGameDetail(ui: RankItemUi, game: GameEntity) {
            GameDownloadHelper.bindGameHolder(
                ui.root.getContext(),
                game,
                GameItemViewHolder(ui.root).apply {
                    this.downloadButton = ui.downloadButton
                    this.lottieView = ui.tipsLottie
                    this.infoText = ui.expandText
                }
            )
        }

        /**
         * The new view is added at the end, after every reused child, so it follows the order of
         * the tag list.
         */
        private fun addTagView(container: LinearLayout, tagView: TextView) {
            container.addView(tagView)
        }
    }
}
