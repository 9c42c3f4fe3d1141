/*
 * Binds one gift pack card (optional game icon and name, relative time, pack name, content and
 * redeem code) and forwards game, copy and card taps to a GiftListener. bind sets or clears every
 * game-dependent view and listener on each call, so it must run on every reuse of the holder.
 */
package app.follow.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setVisibilityGone
import app.analytics3.NewsUtils
import com.gh.gamecenter.databinding.RecyclerGiftPackBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.DorsaniaEntity

class GiftPackViewHolder(
    val binding: RecyclerGiftPackBinding,
    val listener: GiftListener
) : RecyclerView.ViewHolder(binding.root) {

    interface GiftListener {
        fun onGameClick(game: GameEntity)
        fun onCodeCopy(code: String)
        fun onDorsaniaClick(dorsania: DorsaniaEntity)
    }

    fun bind(dorsania: DorsaniaEntity, details: Long) {
        // A gift pack without a game still binds its own fields; the game icon, name and game
        // clicks are cleared so nothing from a previous bind remains.
        val game = dorsania.game?.toGameEntity()
        
        // INVISIBLE rather than GONE keeps the icon's space, so the rest of the row does not shift
        // for packs without a game.
        binding.iconView.visibility = if (game == null) View.INVISIBLE else View.VISIBLE
        if (game != null) binding.iconView.loadGameIcon(game)
        binding.gameNameView.text = game?.displayName ?: ""
        binding.timeView.text = NewsUtils.getRelativeDate(dorsania.time)
        binding.packNameView.text = dorsania.name
        binding.contentView.text = dorsania.content
        
        // Visibility of the code group follows whether the code is null or blank, and codeView's
        // text is written only through the onVisible block.
        binding.codeGroup.setVisibilityGone(
            dorsania.code.isNullOrBlank(),
            onVisible = {
                binding.codeView.text = dorsania.code
            }
        )

        // Click listeners
        listOf(binding.iconView, binding.gameNameView).forEach { view ->
            view.setOnClickListener(if (game == null) null else View.OnClickListener { handleGameClick(game, it) })
        }
        
        binding.copyButton.setOnClickListener { handleCodeCopy(dorsania, it) }
        
        itemView.setOnClickListener { handleDorsaniaClick(dorsania, it) }
    }

    private fun handleGameClick(game: GameEntity, view: View) {
        listener.onGameClick(game)
    }

    private fun handleCodeCopy(dorsania: DorsaniaEntity, view: View) {
        // A null code is passed on as an empty string, so onCodeCopy always receives a non-null
        // value.
        listener.onCodeCopy(dorsania.code ?: "")
    }

    private fun handleDorsaniaClick(dorsania: DorsaniaEntity, view: View) {
        listener.onDorsaniaClick(dorsania)
    }
}
