/*
 * Shows a game's server label badge on a list item, choosing between a hidden badge, a grey
 * default style for test labels, or a solid background built from the label's hex color. The
 * binder sits in a named companion object, so callers need no holder instance.
 */
package search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.getDrawable
import app.ui.DrawableFactory
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.SearchGameIndexItemBinding
import com.gh.gamecenter.feature.databinding.GameItemBinding
import com.gh.gamecenter.feature.entity.GameEntity

class SearchGameViewHolder(var binding: SearchGameIndexItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object GameTagBinder {
        /**
         * Writes only into gameVellevanType of the given item binding. The test branch also clears
         * the text, so a recycled view keeps no stale label.
         */
        fun bindTag(gameEntity: GameEntity, binding: GameItemBinding) {
            val labele = gameEntity.serverLabel
            // The order of the branches matters: a non-null test always hides the label, even
            // when a server label exists, and advance-download games never show one.
            when {
                gameEntity.test != null -> {
                    binding.gameVellevanType.visibility = View.GONE
                    binding.gameVellevanType.text = ""
                }
                labele != null && !gameEntity.isAdvanceDownload -> {
                    binding.gameVellevanType.visibility = View.VISIBLE
                    binding.gameVellevanType.text = labele.name
                    if (gameEntity.isTestLabel) {
                        binding.gameVellevanType.background = getDrawable(R.drawable.server_label_default_bg, binding.root.context )
                        binding.gameVellevanType.setTextColor(getColor(R.color.text_secondary, binding.root.context))
                    }  else {
                        // The label's color string becomes a solid background, with white text
                        // drawn over it.
                        binding.gameVellevanType.background = DrawableFactory.createSolidColorDrawableFromHex(labele.color)
                        binding.gameVellevanType.setTextColor(getColor(R.color.white, binding.root.context))
                    }
                }
                else -> {
                    binding.gameVellevanType.visibility = View.GONE
                }
            }
            // Asks for a new layout pass on the game name after the badge's visibility or text has
            // changed.
            binding.gameName.requestLayout()
        }
    }
}
