/*
 * Binds one home slide: title, digest, an optional linked-game row in white text, and a background
 * image. A bottom gradient shows once the final image is set. A placeholder colour comes from the
 * slide, with a random failure image used when that colour cannot be parsed.
 */
package home.custom.holder

import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.HomeSlideListItemCustomBinding
import com.gh.gamecenter.entity.HomeSlide
import com.fenrovio.assistant.HaloApp
import app.analytics.dpToPx
import app.analytics.getColorById
import app.analytics.setGone
import app.gameitem.GameItemViewHolder
import app.ui2.BaseViewHolder
import app.util2.RandomUtils
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.drawee.generic.GenericDraweeHierarchy

class HomeSlideViewHolder2(val binding: HomeSlideListItemCustomBinding) : BaseViewHolder<Any>(binding.root) {

    /**
     * Screen width in pixels minus 40dp, attached to the image view under ImageUtils.tagIdKey
     * before each load.
     */
    private val cardWidth =
        HaloApp.getInstance().application.resources.displayMetrics.widthPixels - 40F.dpToPx()

    fun bind(homeSlide: HomeSlide) {
        binding.apply {
            playIv.setGone(homeSlide.linkType != "video")
            title.setGone(homeSlide.title.isEmpty())
            title.text = homeSlide.title
            // The digest gives way to the linked-game row whenever a game is present.
            digest.setGone(homeSlide.text.isEmpty() || homeSlide.linkGame != null)
            digest.text = homeSlide.text
            homeSlide.linkGame?.let {
                includeGame.root.visibility = View.VISIBLE
                with(includeGame) {
                    gameIcon.loadGameIcon(it)
                    gameName.text = it.displayName
                    // The rating shows only with more than 3 comments and a star of at least 7.
                    // For example, 10 comments at star 6 stays hidden.
                    gameRating.setGone(it.commentCount <= 3 || it.star < 7)
                    gameRating.text = it.star.toString()
                }
            } ?: run {
                includeGame.root.visibility = View.GONE
            }

            includeGame.gameRating.setTextColor(getColorById(R.color.white))
            includeGame.gameName.setTextColor(getColorById(R.color.white))

            homeSlide.linkGame?.let {
                GameItemViewHolder.applySubtitleWithCallback(it, includeGame.gameSubtitleTv)
            }
        }

        // The gradient hides when the image differs from the view's tag, and onFinalImageSet shows
        // it again once loading finishes.
        if (homeSlide.image != binding.slideBackground.tag)
            binding.bottomGradient.visibility = View.GONE
        binding.slideBackground.setTag(ImageUtils.tagIdKey, cardWidth)
        ImageUtils.loadImageWithListener(binding.slideBackground, homeSlide.image, object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                binding.bottomGradient.visibility = View.VISIBLE
            }
        })
        // 设置占位图
        val hierarchy: GenericDraweeHierarchy = binding.slideBackground.getHierarchy()
        // If parsing placeholderColor throws, no placeholder is set and a random failure image is
        // used instead.
        try {
            val color = Color.parseColor(homeSlide.placeholderColor)
            hierarchy.setPlaceholderImage(ColorDrawable(color))
        } catch (throwable: Throwable) {
            hierarchy.setFailureImage(RandomUtils.pickRandomChoice())
        }
        // 标签改成灰色
        homeSlide.linkGame?.tagStyle?.forEach {
            // This changes the linked game's tag styles in place, so other readers of the same
            // entity also see the grey colour.
            it.color = "cccccc"
        }
    }
}
