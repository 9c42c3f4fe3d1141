/*
 * Fills one game list row from a GameEntity. bindCommon sets the colours, rating, description,
 * recommend stars and play count, and looks up a binding-adapters service through ARouter to fill
 * the name text and label list. bind and bindWithOptions run bindCommon first, then set the icon
 * and call a companion subtitle routine. That routine stores the game id as a tag on the subtitle
 * view, so binding the same game again returns early. It then picks a styled subtitle, a
 * pre-download badge or no subtitle, and posts an arrange step that runs after layout, when the
 * widths of the tag layout, name and subtitle are known. bindServerType is a separate call that
 * sets only the server label next to the name.
 */
package app.gameitem

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getDrawableById
import app.analytics.parseColor
import app.analytics.setCompoundDrawable
import app.analytics.setMaxWidthIfNotZero
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.DrawableFactory
import app.ui2.BaseViewHolder
import com.gh.gamecenter.feature.databinding.GameItemBinding
import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.provider.IBindingAdaptersProvider
import game.action.MiniAppLauncher
import com.gh.gamecenter.R

/**
 * Reads and writes only views reached through the binding; the subtitle's game-id tag is the one
 * piece of state kept between binds.
 */
class GameItemViewHolder(var binding: GameItemBinding) : BaseViewHolder<Any?>(binding.root) {

    /**
     * lesskarma is only passed through to bindGameText. Every other view set here is reset on each
     * bind, so a recycled row shows no values left from a previous game.
     */
    fun bindCommon(entity: GameEntity, lesskarma: Boolean) {
        binding.root.background = getDrawable(R.drawable.game_key_index, binding.root.context)
        binding.selectIv.setImageDrawable(DrawableFactory.createSelectorDrawable(binding.root.context))

        binding.gameVellevanType.setBackgroundColor(getColor(R.color.tagBackground, binding.root.context))
        binding.gameName.setTextColor(getColor(R.color.primaryText, binding.root.context))
        binding.gameDes.setTextColor(getColor(R.color.secondaryText, binding.root.context))
        binding.eleventhText.setTextColor(getColor(R.color.secondaryText, binding.root.context))
        // The service is looked up on every bind. If the lookup gives null or another type, the
        // safe cast yields null and the name text and label list keep whatever they showed before.
        val service = ARouter.getInstance().build("/services/bindingAdapters").navigation() as? IBindingAdaptersProvider
        service?.apply {
            bindGameText(binding.gameName, entity, lesskarma)
            bindGameLayout(binding.labelList, entity)
        }
        // The rating shows only when commentCount is above 3. At 3, the text is empty, the size is
        // 10sp, there is no icon or end padding, and the colour matches the tag background. At 4,
        // the size is 12sp, the rating icon and 8dp end padding are set, and the ratingText colour
        // is used.
        binding.gameRating.textSize = if (entity.commentCount > 3) 12f else 10f
        binding.gameRating.setCompoundDrawable(if (entity.commentCount > 3) getDrawableById(R.drawable.rating_icon) else null)
        binding.gameRating.setPadding(0, 0, if (entity.commentCount > 3) dpToPx(8f) else 0, 0)
        // A star of 10F prints as "10" rather than "10.0". Any other value is concatenated as a
        // Float, so 8.5F prints as "8.5".
        binding.gameRating.text = if (entity.commentCount > 3) (if (entity.star == 10F) "10" else "" + entity.star) else ""
        binding.gameRating.setTextColor(if (entity.commentCount > 3) getColor(R.color.ratingText, binding.root.context) else getColor(R.color.tagBackground, binding.root.context))
        binding.gameDes.text = entity.descriptionText
        binding.ratingBar.rating = entity.recommendStar.toFloat()
        MiniAppLauncher.bindPlayCount(binding.gamePlayCount, entity)
    }

    /**
     * isAdIconActive is passed as the flag that decides whether room is reserved for firstText in
     * the posted arrange step.
     */
    fun bind(entity: GameEntity, briefStyle: String = "", lesskarma: Boolean = false, onlyDownloadFont: Boolean = false) {
        bindCommon(entity, lesskarma)
        binding.iconView.loadGameIcon(entity)
        Companion.applySubtitleWithCallback(entity, binding.gameSubtitleTv, binding.tagLayout, binding.gameName,
            entity.isAdIconActive, binding.firstText, onlyDownloadFont)
    }

    /**
     * disableArrangement is passed as applySubtitle's onlyDownloadFont, which in that routine
     * decides whether a plain subtitle can be shown at all.
     */
    fun bindWithOptions(entity: GameEntity, disableArrangement: Boolean, showIcon: Boolean) {
        bindCommon(entity, false)
        binding.iconView.setGameIcon(entity, showIcon)
        Companion.applySubtitle(entity, binding.gameSubtitleTv, binding.tagLayout, binding.gameName,
            entity.isAdIconActive, binding.firstText, disableArrangement)
    }

    /**
     * This can be called apart from bind. It sets only the server label and asks the name to lay
     * out again.
     */
    fun bindServerType(gameEntity: GameEntity) {
        Companion.applyServerType(binding.gameName, binding.gameVellevanType, gameEntity)
    }

    companion object {
        const val TAG_HEIGHT_LARGE = 34f
        const val TAG_HEIGHT_SMALL = 24f
        const val TAG_SPACING = 4f
        const val NAME_MARGIN_END = 25f

        /**
         * The branches are tried in order. A non-null test hides the label. Otherwise a server
         * label is shown only when the game is not an advance download. In every other case the
         * label is hidden.
         */
        fun applyServerType(gameNameTv: TextView, serverTypeTv: TextView, gameEntity: GameEntity) {
            val serverLabel: TagStyleEntity? = gameEntity.serverLabel
            // A non-null test hides the server label regardless of any other flag and clears
            // stale text from a recycled row.
            if (gameEntity.test != null) {
                serverTypeTv.visibility = View.GONE
                serverTypeTv.text = ""
            } else if (serverLabel != null && !gameEntity.isAdvanceDownload) {
                serverTypeTv.visibility = View.VISIBLE
                serverTypeTv.text = serverLabel.name
                serverTypeTv.setTextColor(Color.WHITE)
                // Test labels use a fixed drawable and text colour. Other labels get a solid
                // background built from the label's own hex colour.
                if (gameEntity.isTestLabel) {
                    serverTypeTv.background = getDrawable(R.drawable.test_server_background, gameNameTv.context)
                    serverTypeTv.setTextColor(getColor(R.color.preDownloadText, gameNameTv.context))
                } else {
                    serverTypeTv.background = DrawableFactory.createSolidColorDrawableFromHex(serverLabel.color)
                    serverTypeTv.setTextColor(getColor(R.color.serverTypeText, gameNameTv.context))
                }
            } else {
                // Only the visibility changes here. The old text stays but is not shown.
                serverTypeTv.visibility = View.GONE
            }
            // Changing the label's visibility changes the space left for the name, so the name is
            // measured again.
            gameNameTv.requestLayout()
        }

        @JvmStatic
        fun applySubtitleWithCallback(entity: GameEntity, gameSubtitleTv: TextView, tagLayout: LinearLayout? = null, nameTv: TextView? = null, isAdBtnVisible: Boolean = false, firstTv: TextView? = null, onlyDownloadFont: Boolean = false, successCallback: (() -> Unit)? = null) {
            // The tag key is a string resource id. When the view already carries this gameId,
            // nothing is restyled and no arrange step or callback runs. A different id goes on,
            // and the tag is updated before any other work.
            if (entity.gameId == gameSubtitleTv.getTag(R.string.subtitleTagKey)) {
                return
            }
            gameSubtitleTv.setTag(R.string.subtitleTagKey, entity.gameId)

            var showSubtitle = false
            // Example: with no server label, subtitle "Beta" and no advance download, the subtitle
            // shows. With a server label present, it shows only when onlyDownloadFont is true and
            // the subtitle is not empty.
            if (entity.serverLabel == null && entity.subtitle.isNotEmpty() && !entity.isAdvanceDownload) {
                showSubtitle = true
            } else if (onlyDownloadFont && entity.subtitle.isNotEmpty()) {
                showSubtitle = true
            }
            if (showSubtitle) {
                gameSubtitleTv.visibility = View.VISIBLE
                gameSubtitleTv.text = entity.subtitle
                // A custom colour and background are applied only when the style has a non-empty
                // colour. Without one, the text colour and background set in an earlier bind stay
                // in place.
                if (entity.subtitleStyle != null && !TextUtils.isEmpty(entity.subtitleStyle?.color)) {
                    gameSubtitleTv.setTextColor(parseColor("#${entity.subtitleStyle?.color}"))
                    val subtitleBackgroundResId = GradientDrawable()
                    subtitleBackgroundResId.cornerRadius = dpToPx(2f).toFloat()
                    // With "border", the background has a transparent fill and a 0.5dp stroke in
                    // the style's background colour. Any other style gives a filled rectangle.
                    // Both have a 2dp corner radius.
                    if (entity.subtitleStyle?.style == "border") {
                        subtitleBackgroundResId.setColor(Color.TRANSPARENT)
                        subtitleBackgroundResId.setStroke(dpToPx(0.5f), parseColor("#${entity.subtitleStyle?.background}"))
                    } else {
                        subtitleBackgroundResId.shape = GradientDrawable.RECTANGLE
                        subtitleBackgroundResId.setColor(parseColor("#${entity.subtitleStyle?.background}"))
                    }
                    gameSubtitleTv.background = subtitleBackgroundResId
                }
            }

            var showPreDownload = false
            // An advance download replaces any subtitle set above with the fixed pre-download
            // text, colour and drawable.
            if (entity.isAdvanceDownload) {
                showPreDownload = true
                gameSubtitleTv.visibility = View.VISIBLE
                gameSubtitleTv.text = "预下载"
                gameSubtitleTv.setTextColor(getColor(R.color.preDownloadText, gameSubtitleTv.context))
                gameSubtitleTv.background = getDrawable(R.drawable.pre_download_background, gameSubtitleTv.context)
            }

            // With nothing to show, the tag arrangement is posted on firstTv. If firstTv is null,
            // no arrange step runs.
            if (!showSubtitle && !showPreDownload) {
                gameSubtitleTv.visibility = View.GONE
                firstTv?.post { arrangeTagLayout(isAdBtnVisible, tagLayout, nameTv, firstTv) }
            } else {
                // Both flags can be true when onlyDownloadFont is set on an advance download.
                // showSubtitle is checked first, so the height is then 24dp, not the 34dp used for
                // the pre-download badge alone.
                val subtitleHeight = if (showSubtitle) dpToPx(24f) else if (showPreDownload) dpToPx(34f) else 0
                gameSubtitleTv.post { arrangeSubtitleLayout(isAdBtnVisible, tagLayout, nameTv, firstTv, subtitleHeight, gameSubtitleTv) }
                // The callback runs at once, before the posted arrange step. It is not called when
                // the subtitle ends up hidden.
                successCallback?.invoke()
            }
        }

        /**
         * The steps match applySubtitleWithCallback except in three ways: a plain subtitle needs
         * onlyDownloadFont as well as the other conditions, there is no callback, and the posted
         * steps are the Compact arrange functions.
         */
        @JvmStatic
        fun applySubtitle(entity: GameEntity, gameSubtitleTv: TextView, tagLayout: LinearLayout? = null, nameTv: TextView? = null, isAdBtnVisible: Boolean = false, firstTv: TextView? = null, onlyDownloadFont: Boolean = false) {
            if (entity.gameId == gameSubtitleTv.getTag(R.string.subtitleTagKey)) {
                return
            }
            gameSubtitleTv.setTag(R.string.subtitleTagKey, entity.gameId)

            var showSubtitle = false
            if (onlyDownloadFont && entity.serverLabel == null && entity.subtitle.isNotEmpty() && !entity.isAdvanceDownload) {
                showSubtitle = true
                gameSubtitleTv.visibility = View.VISIBLE
                gameSubtitleTv.text = entity.subtitle
                if (entity.subtitleStyle != null && !TextUtils.isEmpty(entity.subtitleStyle?.color)) {
                    gameSubtitleTv.setTextColor(parseColor("#${entity.subtitleStyle?.color}"))
                    val subtitleBackgroundResId = GradientDrawable()
                    subtitleBackgroundResId.cornerRadius = dpToPx(2f).toFloat()
                    if (entity.subtitleStyle?.style == "border") {
                        subtitleBackgroundResId.setColor(Color.TRANSPARENT)
                        subtitleBackgroundResId.setStroke(dpToPx(0.5f), parseColor("#${entity.subtitleStyle?.background}"))
                    } else {
                        subtitleBackgroundResId.shape = GradientDrawable.RECTANGLE
                        subtitleBackgroundResId.setColor(parseColor("#${entity.subtitleStyle?.background}"))
                    }
                    gameSubtitleTv.background = subtitleBackgroundResId
                }
            }

            var showPreDownload = false
            if (entity.isAdvanceDownload) {
                showPreDownload = true
                gameSubtitleTv.visibility = View.VISIBLE
                gameSubtitleTv.text = "预下载"
                gameSubtitleTv.setTextColor(getColor(R.color.preDownloadText, gameSubtitleTv.context))
                gameSubtitleTv.background = getDrawable(R.drawable.pre_download_background, gameSubtitleTv.context)
            }

            if (!showSubtitle && !showPreDownload) {
                gameSubtitleTv.visibility = View.GONE
                firstTv?.post { arrangeTagLayoutCompact(isAdBtnVisible, tagLayout, nameTv, firstTv) }
            } else {
                val subtitleHeight = if (showSubtitle) dpToPx(24f) else if (showPreDownload) dpToPx(34f) else 0
                gameSubtitleTv.post { arrangeSubtitleLayoutCompact(isAdBtnVisible, tagLayout, nameTv, firstTv, subtitleHeight, gameSubtitleTv) }
            }
        }

        /**
         * This runs from a post, so the views have measured widths. Example at density 2 with a
         * 24dp subtitle: the threshold is 50+8+48=106px. With tagLayout 300px and name 200px,
         * 100px is left, so firstTv is hidden. With a name of 150px, 150px is left, the subtitle
         * is capped at 150−58=92px, and firstTv is shown.
         */
        private fun arrangeSubtitleLayout(didReservePlaceForAdBtn: Boolean
                                          , tagLayout: LinearLayout?, nameTv: TextView?, firstTv: TextView?, subtitleHeight: Int, gameSubtitleTv: TextView) {
            if (didReservePlaceForAdBtn && tagLayout != null && nameTv != null && firstTv != null) {
                val remainingSpace = tagLayout.width - nameTv.width
                if (remainingSpace >= dpToPx(25f) + dpToPx(4f) + subtitleHeight) {
                    // 提前减去宽度，预留一位置给layout_tag
                    val maxWidth = remainingSpace - dpToPx(25f) - dpToPx(4f)
                    gameSubtitleTv.setMaxWidthIfNotZero(maxWidth)
                    firstTv.visibility = View.VISIBLE

                } else { // 标签装不下就不展示
                    firstTv.visibility = View.GONE
                }
            }
            if (gameSubtitleTv.layout != null) {
                val text = gameSubtitleTv.layout.text.toString()
                gameSubtitleTv.visibility = if (gameSubtitleTv.width < subtitleHeight && (text.contains("\uFEFF") || text.length <= 2)) View.GONE else View.VISIBLE
            }
        }

        /**
         * Example at density 2: with tagLayout 300px and name 280px, only 20px is left, which is
         * under 50px, so the name is capped at 250px. Whenever the flag is set and both views
         * exist, firstTv is shown even if nothing needed capping.
         */
        private fun arrangeTagLayout(didReservePlaceForAdBtn: Boolean, tagLayout: LinearLayout?, nameTv: TextView?, firstTv: TextView) {
            if (didReservePlaceForAdBtn && tagLayout != null && nameTv != null) {
                if (tagLayout.width - nameTv.width < dpToPx(25f)) {
                    nameTv.setMaxWidthIfNotZero(tagLayout.width - dpToPx(25f))
                }
                firstTv.visibility = View.VISIBLE
            } else {
                firstTv.visibility = View.GONE
            }
        }

        /**
         * The body matches arrangeSubtitleLayout step for step. It is reached from applySubtitle.
         */
        private fun arrangeSubtitleLayoutCompact(didReservePlaceForAdBtn: Boolean
                                          , tagLayout: LinearLayout?, nameTv: TextView?, firstTv: TextView?, subtitleHeight: Int, gameSubtitleTv: TextView) {
            if (didReservePlaceForAdBtn && tagLayout != null && nameTv != null && firstTv != null) {
                val remainingSpace = tagLayout.width - nameTv.width
                if (remainingSpace >= dpToPx(25f) + dpToPx(4f) + subtitleHeight) {
                    // 提前减去宽度，预留一位置给layout_tag
                    val maxWidth = remainingSpace - dpToPx(25f) - dpToPx(4f)
                    gameSubtitleTv.setMaxWidthIfNotZero(maxWidth)
                    firstTv.visibility = View.VISIBLE

                } else { // 标签装不下就不展示
                    firstTv.visibility = View.GONE
                }
            }
            if (gameSubtitleTv.layout != null) {
                val text = gameSubtitleTv.layout.text.toString()
                gameSubtitleTv.visibility = if (gameSubtitleTv.width < subtitleHeight && (text.contains("\uFEFF") || text.length <= 2)) View.GONE else View.VISIBLE
            }
        }

        /**
         * The body matches arrangeTagLayout. It is posted from applySubtitle when neither a
         * subtitle nor the pre-download badge is shown.
         */
        private fun arrangeTagLayoutCompact(didReservePlaceForAdBtn: Boolean, tagLayout: LinearLayout?, nameTv: TextView?, firstTv: TextView) {
            if (didReservePlaceForAdBtn && tagLayout != null && nameTv != null) {
                if (tagLayout.width - nameTv.width < dpToPx(25f)) {
                    nameTv.setMaxWidthIfNotZero(tagLayout.width - dpToPx(25f))
                }
                firstTv.visibility = View.VISIBLE
            } else {
                firstTv.visibility = View.GONE
            }
        }

    }
}
