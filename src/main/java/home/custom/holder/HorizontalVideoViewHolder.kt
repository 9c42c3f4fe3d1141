/*
 * Binds one slide of a horizontal carousel: a game's info row above either a static image or an
 * auto-playing video. The choice depends on gameEntity.isImageDisplay and on whether topVideo
 * exists. bindGame first sets the background, then hands the name, tags, subtitle, play count and
 * download button to bindGameInfo. It then fills the media views and finally routes clicks on the
 * item to eventHelper with this bind's position and entity. bindGameInfo reconstrains the name
 * container only after the download helpers have run, because the end constraint depends on the
 * download button's visibility.
 */
package home.custom.holder

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GameViewHolder
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.parseColorOrDefault
import app.analytics.setVisibilityGone
import app.analytics3.GameDownloadHelper
import app.detail.action.SubjectActionPresenter
import app.download2.GameDownloadViews
import app.gameitem.GameItemViewHolder
import app.ui2.BaseViewHolder
import app.util2.RandomUtils
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemHomeHorizontalSlideVideoCustomBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import game.action.MiniAppLauncher

class HorizontalVideoViewHolder(
        private val eventHelper: SubjectActionPresenter,
        val binding: ItemHomeHorizontalSlideVideoCustomBinding
) : BaseViewHolder<Any>(binding.root) {

    fun bindGame(position: Int, gameEntity: GameEntity, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>, entrance: String, exposureEvent: ExposureEvent, showGameIcon: Boolean, showPlayTime: Boolean) {
        binding.clRoot.setBackgroundColor(getColor(R.color.ui_surface, itemView.context))

        bindGameInfo(position, gameEntity, adapter, exposureEvent, entrance, showGameIcon, showPlayTime)

        binding.gameImage.run {
            // Stores the 280dp value as a tag under ImageUtils.tagIdKey on both image views before
            // any image is loaded into them.
            setTag(ImageUtils.tagIdKey, dpToPx(280f))
        }
        binding.autoVideo.thumbImage.run {
            setTag(ImageUtils.tagIdKey, dpToPx(280f))
        }

        /* 当前游戏为图片模式 */
        binding.gameImage.setVisibilityGone(!gameEntity.isImageDisplay) {
            ImageUtils.loadImageSimple(binding.gameImage, gameEntity.homeSetting.image)

            // 优先使用游戏背景色
            val hierarchy = binding.gameImage.hierarchy
            // If the placeholder colour cannot be parsed, no placeholder is set, and a failure
            // image picked by RandomUtils is used instead.
            runCatching {
                hierarchy.setPlaceholderImage(ColorDrawable(gameEntity.homeSetting.placeholderColor.parseColorOrDefault()))
            }.onFailure {
                hierarchy.setFailureImage(RandomUtils.pickRandomChoice())
            }
        }

        /* 当前游戏为视频模式 */
        binding.autoVideo.setVisibilityGone(gameEntity.isImageDisplay || gameEntity.topVideo == null) {
            val thumbUrl = gameEntity.topVideo?.poster ?: ""
            val videoUrl = gameEntity.topVideo?.url ?: ""
            // 不重新绑定相同url的视频，避免视频播放中刷新
            if (!binding.autoVideo.isInPlayingState || binding.autoVideo.getUrl() != videoUrl) {
                // The player is rebuilt only when nothing is playing or the URL differs. It is set
                // up with no touch gestures, caching while playing, no auto-rotation, no looping
                // and release on audio-focus loss.
                GSYVideoOptionBuilder()
                        .setIsTouchWiget(false)
                        .setUrl(videoUrl)
                        .setRotateViewAuto(false)
                        .setCacheWithPlay(true)
                        .setRotateWithSystem(false)
                        .setReleaseWhenLossAudio(true)
                        .setLooping(false)
                        .setShowFullAnimation(false)
                        .build(binding.autoVideo)
                binding.autoVideo.loadThumbImage(thumbUrl)
                binding.autoVideo.bindEntity(gameEntity, gameEntity.homeSetting.placeholderColor)
                // Video taps are forwarded to itemView so they reach the same onGameSelected
                // listener as taps on the rest of the item.
                binding.autoVideo.setOnVideoClickListener {
                    itemView.performClick()
                }
            }
        }

        // The listener is replaced on every bind, so it always captures the latest position and
        // entity.
        itemView.setOnClickListener {
            eventHelper.onGameSelected(position, gameEntity)
        }
    }

    private fun bindGameInfo(position: Int, entity: GameEntity, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>, exposureEvent: ExposureEvent, traceEvent: String, showGameIcon: Boolean, showPlayTime: Boolean) {
        val context = binding.root.context
        binding.run {
            gameIcon.setGameIcon(entity, showGameIcon)
            gameName.text = entity.displayName
            gameName.setTextColor(getColor(R.color.text_primary, context))
            GameDownloadViews.bindGameTags(gameTags, entity)
            GameItemViewHolder.applySubtitle(entity, gameSubtitle, onlyDownloadFont = showPlayTime)
            MiniAppLauncher.bindPlayCount(gamePlayCount, entity)
            // Binds the download button together with the exposure event; the callback reports a
            // game track for this position to eventHelper.
            GameDownloadHelper.bindDownloadButtonExposure(context, downloadButton, entity, position, adapter, traceEvent, location = "", exposureEvent = exposureEvent) {
                eventHelper.onGameTrack(position, entity)
            }
            // A GameViewHolder is wrapped around the same root and given this layout's button,
            // text and lottie views so that bindGameHolder can update them in place.
            val myViewHolder = GameViewHolder(root)
            myViewHolder.downloadButton = downloadButton
            myViewHolder.infoText = multiVersionDownloadText
            myViewHolder.lottieView = tipsLottie
            GameDownloadHelper.bindGameHolder(context, entity, myViewHolder)

            /* 重新约束名字的结尾，为避让下载按钮的显示。 */
            val layout: ConstraintLayout = gameNameContainer.parent as ConstraintLayout
            // The set is cloned from the live layout, so only the name container's end constraint
            // and end margin change. The end is attached to the download button when it is visible
            // and to the parent otherwise.
            val constraints = ConstraintSet()
            constraints.apply {
                clone(layout)
                /* 清除原先的约束 */
                clear(gameNameContainer.id, ConstraintSet.END)
                if (downloadButton.visibility == View.VISIBLE) {
                    /* 当存在下载按钮的时候，重新连接到下载按钮左边 */
                    connect(gameNameContainer.id, ConstraintSet.END, downloadButton.id, ConstraintSet.START)
                } else {
                    /* 否则连接到父布局的末尾 */
                    connect(gameNameContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                }
                // The 16dp end margin applies in both cases.
                setMargin(gameNameContainer.id, ConstraintSet.END, dpToPx(16f))
                applyTo(layout)
            }
        }
    }

}
