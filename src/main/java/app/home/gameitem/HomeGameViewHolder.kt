/*
 * Binds one subject entry to a card for its linked game. An entry without a linked game returns
 * before anything is bound, leaving the card as it was. Binding builds the game's exposure event
 * first and hands it to the caller through exposureClosure. The same event is then passed to the
 * download button and the detail page. The header image is either the game's top video in an
 * auto-play view or the subject's picture, never both.
 */
package app.home.gameitem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setGone
import app.analytics3.GameDownloadHelper
import app.download2.GameDownloadViews
import app.ui2.BaseViewHolder
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.HomeGameItemBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import game.action.MiniAppLauncher

/**
 * A block's single-game card (column types "game" and "video"): the column's linked game with its
 * icon, name, rating, tags and download button over the column picture, or over the game's top video
 * for a "video" column. A tap opens the game.
 */
class HomeGameViewHolder(val binding: HomeGameItemBinding) : BaseViewHolder<Any>(binding.root) {

    fun bindHomeGame(
        subject: SubjectEntity,
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
        basicExposureSource: List<ExposureSource>,
        position: Int,
        entrance: String,
        exposureClosure: (ExposureEvent) -> Unit
    ) {
        val context = binding.root.context
        val game = subject.linkGame ?: return
        // The card's adapter position is stored as the game's outer sequence.
        game.outerSequence = position
        val exposureEvent = ExposureEvent.createEvent(
            game, basicExposureSource, listOf(ExposureSource("专题", subject.name ?: ""))
        )
        // The closure is called on every bind, so the caller receives a new event each time the
        // card is bound.
        exposureClosure(exposureEvent)

        binding.gameIcon.loadGameIcon(game)
        binding.gameName.text = game.displayName
        // The rating shows only with more than three comments, as on the other game rows.
        binding.gameRating.setGone(game.commentCount <= 3)
        // Exactly 10 shows "10" instead of "10.0". Any other value uses Float's text, so 8.5 shows
        // "8.5" and 8 shows "8.0".
        binding.gameRating.text = if (game.star == 10F) "10" else game.star.toString()
        // The second rating view is always hidden on this card.
        binding.gameRating2.visibility = View.GONE
        GameDownloadViews.bindGameTags(binding.gameTags, game)
        MiniAppLauncher.bindPlayCount(binding.gamePlayCount, game)
        binding.gameBrief.text = subject.recommendText

        val video = game.topVideo
        // A "video" column whose game has no top video falls back to the subject picture.
        val showVideo = subject.type == "video" && video != null
        binding.gameImage.setGone(showVideo)
        binding.autoVideoView.setGone(!showVideo)
        if (showVideo) {
            // The player is rebuilt on each bind with touch gestures off and no looping, caching
            // while it plays and releasing when audio focus is lost.
            GSYVideoOptionBuilder().setIsTouchWiget(false).setUrl(video?.url ?: "").setRotateViewAuto(false)
                .setCacheWithPlay(true).setRotateWithSystem(false).setReleaseWhenLossAudio(true).setLooping(false)
                .setShowFullAnimation(false).build(binding.autoVideoView)
            binding.autoVideoView.loadThumbImage(video?.poster ?: "")
            // A tap on the video is forwarded to the card, so it opens the game like the rest of
            // the card.
            binding.autoVideoView.setOnVideoClickListener { itemView.performClick() }
        } else {
            ImageUtils.loadImageSimple(binding.gameImage, subject.image)
        }

        // The entrance is wrapped in parentheses, and the location joins it with the game name.
        // For example, entrance "E" and game "X" give "E:X".
        GameDownloadHelper.bindDownloadButtonEvent(
            context, binding.downloadBtn, game, position, adapter, "($entrance)",
            location = "$entrance:${game.name}", exposureEvent = exposureEvent
        )
        itemView.setOnClickListener {
            GameDetailActivity.openWithEntity(context, game, "($entrance)", exposureEvent)
        }
    }
}
