/*
 * Binds a game entity to a card with a download row (icon, name, size and download button) and a
 * wide image. The row is hidden unless the type is "game" and at least one valid APK exists. The
 * image is loaded for the screen width less a 16dp inset.
 */
package app.adapter

import app.analytics.setGone
import app.download2.GameDownloadViews
import app.ui2.BaseViewHolder
import app.util2.ScreenUtil
import com.facebook.drawee.generic.RoundingParams
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.GameImageItemBinding
import com.gh.gamecenter.feature.entity.GameEntity

class GameImageViewHolder(var binding: GameImageItemBinding) : BaseViewHolder<Any?>(binding.root) {

    fun bindGame(entity: GameEntity, isLargeVerticalSize: Boolean = false) {
        binding.gameContainer.setGone(entity.type != "game" || entity.validApkList.isEmpty())
        binding.gameIcon.loadGameIcon(entity)
        binding.gameName.text = entity.displayName
        // Size comes from the first valid APK and is blank when there is none.
        binding.gameSize.text = if (entity.validApkList.isNotEmpty()) entity.validApkList[0].size.toString() else ""
        GameDownloadViews.bindDownloadButton(binding.progressBar, entity, null, null, null, "")

        val context = binding.root.context
        val screenWidth = context.resources.displayMetrics.widthPixels
        val horizontalPadding = ScreenUtil.dpToPx(binding.root.context, 16f)
        val width = screenWidth - horizontalPadding

        val draweeHierarchy = binding.gameImageIcon.hierarchy
        // Rounding is only set here; when the flag is false, the hierarchy's roundingParams are
        // left as they were.
        if (isLargeVerticalSize) {
            val radius = binding.root.resources.getDimensionPixelSize(R.dimen.home_large_image_radius).toFloat()
            val roundingParams = RoundingParams.fromCornersRadius(radius)
            draweeHierarchy.roundingParams = roundingParams
        }
        ImageUtils.loadImageWithRatio(binding.gameImageIcon, entity.image, width)
    }
}
