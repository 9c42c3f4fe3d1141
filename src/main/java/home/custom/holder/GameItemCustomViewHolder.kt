/*
 * Shows or hides the server-label badge next to a game name, based on the game's test, serverLabel
 * and isAdvanceDownload fields.
 */
package home.custom.holder

import android.view.View
import app.ui2.BaseViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.GameItemCustomBinding
import com.gh.gamecenter.feature.entity.GameEntity
import app.ui.DrawableFactory
import app.analytics.toColor
import app.analytics.toDrawable

internal class GameItemCustomViewHolder(val binding: GameItemCustomBinding)
    : BaseViewHolder<Any>(binding.root) {

    fun bindTag(gameEntity: GameEntity) {
        val serverLable = gameEntity.serverLabel
        val testLabel = gameEntity.test

        // Any non-null test value wins: the badge is hidden and its text is cleared.
        if (testLabel != null) {
            binding.gameVellevanType.visibility = View.GONE
            binding.gameVellevanType.text = ""
        } else {
            // The badge is also hidden when there is no server label or the game is an advance
            // download. In that case the old text is left in place.
            if (serverLable == null || gameEntity.isAdvanceDownload) {
                binding.gameVellevanType.visibility = View.GONE
            } else {
                binding.gameVellevanType.visibility = View.VISIBLE
                binding.gameVellevanType.text = serverLable.name

                // A test label gets the default background with secondary text. Otherwise the
                // background is a solid drawable built from the label's hex color, with white
                // text.
                if (gameEntity.isTestLabel) {
                    binding.gameVellevanType.background = R.drawable.server_label_default_bg.toDrawable(itemView.context)
                    binding.gameVellevanType.setTextColor(R.color.text_secondary.toColor(itemView.context))
                } else {
                    binding.gameVellevanType.background = DrawableFactory.createSolidColorDrawableFromHex(serverLable.color)
                    binding.gameVellevanType.setTextColor(R.color.white.toColor(itemView.context))
                }

            }
        }
        // Asks the name view for a new layout pass after the badge may have changed.
        binding.gameName.requestLayout()
    }
}
