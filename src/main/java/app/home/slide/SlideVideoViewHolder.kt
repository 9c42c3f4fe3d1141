/*
 * Binds one game card in the horizontal slide row. Icon, name, tags, subtitle, play count and
 * download state come from shared helpers, and the card then shows either a static image or an
 * auto-playing top video. A click anywhere on the card opens the game detail page with the
 * entrance string and the exposure event. A tap on the video is forwarded to that same click.
 * After the download helpers run, bindGameInfo rebuilds the name container's end constraint based
 * on whether the download button is visible.
 */
package app.home.slide

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.parseColor
import app.analytics.setVisibilityGone
import app.analytics3.GameDownloadHelper
import app.download2.GameDownloadViews
import app.gameitem.GameItemViewHolder
import app.ui2.BaseViewHolder
import app.util2.RandomUtils
import app.adapter.GameViewHolder
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemHomeHorizontalSlideVideoBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.resources.R
import game.action.MiniAppLauncher
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

class SlideVideoViewHolder(val binding: ItemHomeHorizontalSlideVideoBinding) : BaseViewHolder<Any>(binding.root) {

    fun bind(gameEntity: GameEntity, adapter: RecyclerView.Adapter<*>, entrance: String, exposureEvent: ExposureEvent) {
        bindGameInfo(gameEntity, adapter, exposureEvent, entrance)

        binding.gameImage.setTag(ImageUtils.tagIdKey, 280F.dpToPx())
        binding.autoVideo.thumbImage.setTag(ImageUtils.tagIdKey, 280F.dpToPx())

        // The static image is hidden whenever a top video exists or no image is configured, so it
        // never shows alongside the video.
        binding.gameImage.setVisibilityGone(gameEntity.topVideo != null || gameEntity.homeSetting.image.isEmpty()) {
            ImageUtils.loadImageSimple(binding.gameImage, gameEntity.homeSetting.image)
            val hierarchy = binding.gameImage.hierarchy
            // parseColor can throw on a malformed color string. The fallback then sets a random
            // failure image and leaves the placeholder unset.
            try {
                hierarchy.setPlaceholderImage(ColorDrawable(gameEntity.homeSetting.placeholderColor.parseColor()))
            } catch (e: Throwable) {
                hierarchy.setFailureImage(RandomUtils.pickRandomChoice())
            }
        }

        binding.autoVideo.setVisibilityGone(gameEntity.topVideo == null) {
            // A missing video or poster turns into an empty URL instead of null.
            val topVideoUrl = gameEntity.topVideo?.url ?: ""
            // Touch gestures, auto-rotation and looping are off, the video is cached while
            // playing, and the player is released when audio focus is lost.
            GSYVideoOptionBuilder()
                    .setIsTouchWiget(false)
                    .setUrl(topVideoUrl)
                    .setRotateViewAuto(false)
                    .setCacheWithPlay(true)
                    .setRotateWithSystem(false)
                    .setReleaseWhenLossAudio(true)
                    .setLooping(false)
                    .setShowFullAnimation(false)
                    .build(binding.autoVideo)

            val posterUrl = gameEntity.topVideo?.poster ?: ""
            binding.autoVideo.loadThumbImage(posterUrl)
            binding.autoVideo.bindEntity(gameEntity, gameEntity.homeSetting.placeholderColor)
            // The tap goes through performClick so the video and the card share one click path.
            binding.autoVideo.setOnVideoClickListener {
                //Open GameDetailActivity
                itemView.performClick()
            }
        }

        itemView.setOnClickListener {
            // With entrance "home" and display name "X", the entrance passed on is "(home-游戏[X])".
            GameDetailActivity.openByIdFromEntrance(binding.root.context, gameEntity.gameId, "($entrance-游戏[${gameEntity.displayName}])", exposureEvent)
        }
    }

    private fun bindGameInfo(entity: GameEntity, adapter: RecyclerView.Adapter<*>, event: ExposureEvent, entrance: String) {
        binding.gameIcon.loadGameIcon(entity)
        binding.gameName.text = entity.displayName
        binding.gameName.setTextColor(R.color.text_primary.getColor(binding.root.context))
        GameDownloadViews.bindGameTags(binding.gameTags, entity)
        GameItemViewHolder.applySubtitle(entity, binding.gameSubtitle, onlyDownloadFont = false)
        MiniAppLauncher.bindPlayCount(binding.gamePlayCount, entity)

        // layoutPosition and the adapter are handed over so the download click can refer to this
        // row; the location is left empty.
        GameDownloadHelper.handleDownloadClick(binding.root.context, binding.downloadButton, entity, layoutPosition, adapter, entrance, location = "", exposureEvent = event)
        // Wraps the root in a GameViewHolder whose fields point at this binding's views, so the
        // shared helper can update them.
        GameDownloadHelper.bindGameHolder(binding.root.context, entity, GameViewHolder(binding.root).apply {
            downloadButton = this@SlideVideoViewHolder.binding.downloadButton
            infoText = this@SlideVideoViewHolder.binding.multiVersionDownloadText
            lottieView = this@SlideVideoViewHolder.binding.tipsLottie
        })

        // The parent's constraints are cloned on every bind because recycled views keep the last
        // applied set. This runs after the download helpers, so the visibility read below comes
        // from their binding. The name's end is attached either to the button's start or to the
        // parent's end, with a 16dp margin.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.gameNameContainer.parent as ConstraintLayout)
        constraintSet.clear(binding.gameNameContainer.id, ConstraintSet.END)
        if (binding.downloadButton.visibility == View.VISIBLE) {
            constraintSet.connect(binding.gameNameContainer.id, ConstraintSet.END, binding.downloadButton.id, ConstraintSet.START)
        } else {
            constraintSet.connect(binding.gameNameContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        constraintSet.setMargin(binding.gameNameContainer.id, ConstraintSet.END, 16F.dpToPx())
        constraintSet.applyTo(binding.gameNameContainer.parent as ConstraintLayout)
    }
}
