/*
 * Binds one game entry of the test-schedule list into its item layout, on top of the shared game
 * holder base. The init block hands the binding's views to the base fields, and bindGame then runs
 * bindInfo to fill in content and bindStyles to set colors and backgrounds. The description line
 * comes from buildSubtitle, which turns the game's time (in seconds) and eventType into a date
 * label, a time slot and an event label through formatDate. The rating text and the rating colors
 * both switch on the same commentCount threshold of 3, so the two bind steps have to keep that
 * threshold in sync.
 */
package app.home.gametest

import androidx.core.view.isVisible
import app.adapter.GameItemViewHolder as BaseGameViewHolder
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getDrawableById
import app.analytics.setCompoundDrawableStart
import app.download2.GameDownloadViews
import app.gameitem.GameItemViewHolder
import app.util2.DateUtils
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.ItemHomeGameTestV2ItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import java.text.SimpleDateFormat
import java.util.Locale

class GameTestV2ViewHolder(
    private val mBinding: ItemHomeGameTestV2ItemBinding
) : BaseGameViewHolder(mBinding.root) {

    companion object {
        /**
         * Built on each access, so labels like today or tomorrow follow the current day.
         */
        private val relativeDayOffsets get() = DateUtils.buildThreeDayLabels("MM.dd")
        /**
         * Also rebuilt on each access. Each pair maps an "MM.dd" string to a label for a day in
         * this week or next week, and it is consulted only when the relative-day lookup misses.
         */
        private val fixedDateLabels get() = DateUtils.buildThisAndNextWeekDays("MM.dd")
    }

    /**
     * bindStyles reads these base fields, so they have to be set before any bind call.
     */
    init {
        // Hand the item views to the base holder
        nameText = mBinding.gameName
        downloadButton = mBinding.downloadBtn
        tagText = mBinding.gameDes
        badgeText = mBinding.gameRating
        recommendView = mBinding.recommendContainer
        recommendIcon = mBinding.recommendIv
        infoText = mBinding.multiVersionDownloadTv
        lottieView = mBinding.downloadTipsLottie
    }

    /**
     * bindStyles sets colors on the same views after bindInfo does, so its colors are the ones
     * that remain.
     */
    fun bindGame(gameEntity: GameEntity) {
        bindInfo(gameEntity)
        bindStyles(gameEntity)
    }

    private fun bindInfo(game: GameEntity) {
        // Game icon
        mBinding.gameIconView.loadGameIcon(game)

        // Game name
        GameDownloadViews.setGameName(mBinding.gameName, game, false)

        // Tag list
        GameDownloadViews.bindGameTags(mBinding.labelList, game)

        // Subtitle line
        GameItemViewHolder.applySubtitleWithCallback(game, mBinding.gameSubtitleTv)

        // Rating display - only shown when commentCount > 3
        mBinding.gameRating.textSize = if (game.commentCount > 3) 12f else 10f
        // The rating badge only appears once commentCount exceeds 3; below that the text is empty
        // and the icon, end padding and theme color are all dropped.
        setCompoundDrawableStart(
            mBinding.gameRating,
            if (game.commentCount > 3) getDrawableById(R.drawable.game_horizontal_rating) else null
        )
        // For example, star 8.5 shows "8.5", while star 10 shows "10" instead of the "10.0" that
        // Float.toString would give.
        mBinding.gameRating.text = if (game.commentCount > 3) {
            if (game.star == 10f) "10" else game.star.toString()
        } else ""
        mBinding.gameRating.setPadding(
            0,
            0,
            if (game.commentCount > 3) dpToPx(8f) else 0,
            0
        )
        mBinding.gameRating.setTextColor(
            if (game.commentCount > 3) getColor(R.color.text_theme, mBinding.gameRating.context)
            else getColor(R.color.primary_theme, mBinding.gameRating.context)
        )

        // Description text: test date + event type separated by space
        val subtitleText = buildSubtitle(game)
        mBinding.gameDes.text = subtitleText
        // A game without a time gives an empty subtitle, which hides the view rather than leaving
        // a blank row.
        mBinding.gameDes.isVisible = subtitleText.isNotEmpty()
    }

    private fun bindStyles(game: GameEntity) {
        val context = mBinding.root.context
        nameText.setTextColor(getColor(R.color.text_primary, context))
        downloadButton.background = getDrawable(R.drawable.download_button_normal_style, context)
        tagText.setTextColor(getColor(R.color.text_primary, context))
        // Rating text color depends on rating count
        val ratingColor = if (game.commentCount > 3)
            getColor(R.color.text_theme, context)
        else
            getColor(R.color.primary_theme, context)
        // Repeats the color chosen in bindInfo, keyed on the same commentCount threshold.
        badgeText?.setTextColor(ratingColor)
    }

    private fun buildSubtitle(game: GameEntity): String {
        // No time means no subtitle at all, whatever the event type.
        val t = game.time ?: return ""
        val dateStr = formatDate(t.time)
        // An unknown eventType leaves the label empty. The result still carries the date and a
        // trailing space, so it stays non-empty and visible.
        val typeLabel = when (game.eventType) {
            "appointment" -> "开启预约"
            "update" -> "游戏更新"
            "test" -> "开启测试"
            "first" -> "首发上线"
            else -> ""
        }
        return "$dateStr $typeLabel"
    }

    private fun formatDate(timestamp: Long): String {
        // The formatter uses the device's default time zone; Locale.CHINA only sets the locale
        // conventions.
        val dataSdf = SimpleDateFormat("MM.dd", Locale.CHINA)
        // The value is treated as seconds here, while formatHalfHourSlot and formatSmartTime
        // receive the raw seconds value.
        val timestampMillis = timestamp * 1000
        try {
            val dateStr = dataSdf.format(timestampMillis)
            val dateItem = relativeDayOffsets.find { it.first == dateStr }
            // Only offsets -1, 0 and 1 get a relative word. For example, offset -1 gives the
            // yesterday label, and any other offset falls through to the weekly lookup.
            val relativeDate = dateItem?.takeIf { it.second in -1..1 }?.let {
                when (it.second) {
                    -1 -> "昨天"
                    0 -> "今天"
                    else -> "明天"
                }
            }
            val longDate =
                relativeDate ?: fixedDateLabels.find { it.first == dateStr }?.second ?: dateStr
            val timeStr = DateUtils.formatHalfHourSlot(timestamp)
            return "$longDate $timeStr"
        } catch (e: Exception) {
            // Any exception while formatting or looking up labels falls back to
            // DateUtils.formatSmartTime on the raw seconds value.
            return DateUtils.formatSmartTime(timestamp)
        }
    }
}
