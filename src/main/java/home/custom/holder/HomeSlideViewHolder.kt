/*
 * Binds one home slide card: an optional linked-game strip, a recommendation label chosen from a
 * fixed set of type strings, a darkened gradient mask taken from the slide's placeholder color,
 * and the background image. The mask and the image load work together. The mask is hidden when the
 * bound image differs from the view's tag. The load listener shows it again once the final image
 * is set, but only when the slide has both a placeholder color and a linked game.
 */
package home.custom.holder

import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import app.analytics.colorToHsv
import app.analytics.dpToPx
import app.analytics.getDrawable
import app.analytics.parseColorOrDefault
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.HomeSubSlideListItemCustomBinding
import com.gh.gamecenter.entity.HomeSlide
import app.gameitem.GameItemViewHolder
import app.ui2.BaseViewHolder
import app.util2.RandomUtils
import app.util2.ScreenUtil

class HomeSlideViewHolder(val binding: HomeSubSlideListItemCustomBinding) : BaseViewHolder<Any>(binding.root) {

    // 卡片宽度：屏幕宽度的一半减去 20dp
    private val slideWidth: Int = (ScreenUtil.getScreenWidth() / 2f - 20f.dpToPx()).toInt()

    fun bindSlide(homeSlide: HomeSlide) {
        // 底部游戏标签
        if (homeSlide.linkGame != null) {
            binding.gameGroup.visibility = View.VISIBLE
            binding.gameName.text = homeSlide.linkGame.displayName
            binding.gameIconIv.loadGameIcon(homeSlide.linkGame)
            GameItemViewHolder.applySubtitleWithCallback(homeSlide.linkGame, binding.gameSubtitleTv)
        } else {
            binding.gameGroup.visibility = View.GONE
        }

        // 推荐类型
        binding.recommendTypeIv.isVisible = homeSlide.recommendType.isNotEmpty()
        // An empty type hides the label. A non-empty type outside the list below keeps the label
        // visible but with no drawable, because the else branch sets null.
        binding.recommendTypeIv.setImageDrawable(when (homeSlide.recommendType) {
            "update" -> getDrawable(R.drawable.label_gengxin, binding.recommendTypeIv.context)
            "new" -> getDrawable(R.drawable.label_shangxin, binding.recommendTypeIv.context)
            "hot" -> getDrawable(R.drawable.label_remen, binding.recommendTypeIv.context)
            "activity" -> getDrawable(R.drawable.label_huodong, binding.recommendTypeIv.context)
            "dorsania" -> getDrawable(R.drawable.label_dorsania, binding.recommendTypeIv.context)
            "first_release" -> getDrawable(R.drawable.label_shoufa, binding.recommendTypeIv.context)
            else -> null
        })

        // 渐变遮罩
        if (homeSlide.placeholderColor.isNotEmpty()) {
            // Alpha is forced to 255, so the bottom of the mask is fully opaque whatever alpha the
            // configured color had.
            val color = ColorUtils.setAlphaComponent(homeSlide.placeholderColor.parseColorOrDefault(), 255)
            val colorHsv = color.colorToHsv()
            // Index 2 of the HSV array is the value (brightness). Scaling it by 0.6 darkens the
            // color: a value of 1.0 becomes 0.6, while hue and saturation stay unchanged.
            colorHsv[2] *= 0.6f
            val startColor = Color.HSVToColor(colorHsv)
            // The end color is the same darkened color at zero alpha. With BOTTOM_TOP, the mask
            // therefore fades from solid at the bottom to transparent at the top.
            val endColor = ColorUtils.setAlphaComponent(startColor, 0)

            // This keeps an old mask from showing over a different image while the new one loads.
            // onFinalImageSet below turns it back on.
            if (homeSlide.image != binding.slideBackground.tag) {
                binding.slideMask.visibility = View.GONE
            }
            binding.slideMask.background = GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                orientation = GradientDrawable.Orientation.BOTTOM_TOP
                colors = intArrayOf(startColor, endColor)
            }
        }

        // 背景图片
        binding.slideBackground.setTag(ImageUtils.tagIdKey, slideWidth)
        // The card width is stored on the view under ImageUtils.tagIdKey before the load call
        // starts.
        ImageUtils.loadImageWithListener(binding.slideBackground, homeSlide.image, object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                if (homeSlide.placeholderColor.isNotEmpty() && homeSlide.linkGame != null) {
                    binding.slideMask.visibility = View.VISIBLE
                }
            }
        })

        val hierarchy = binding.slideBackground.hierarchy
        // Color.parseColor throws on a string it cannot parse. A color that does not parse
        // therefore sets a random failure image instead of a placeholder.
        runCatching { hierarchy.setPlaceholderImage(ColorDrawable(Color.parseColor(homeSlide.placeholderColor))) }.getOrElse { hierarchy.setFailureImage(RandomUtils.pickRandomChoice()) }

    }

}
