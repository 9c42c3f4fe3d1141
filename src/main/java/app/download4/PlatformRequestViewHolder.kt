/*
 * Binds a platform request row so that tapping its content opens VoteActivity for the game,
 * passing the game's name and id.
 */
package app.download4

import android.view.View
import app.ui2.BaseViewHolder
import com.gh.gamecenter.VoteActivity
import com.gh.gamecenter.databinding.DownloadDialogPlatformRequestItemBinding
import com.gh.gamecenter.feature.entity.GameEntity

class PlatformRequestViewHolder(val binding: DownloadDialogPlatformRequestItemBinding) : BaseViewHolder<Any>(binding.root) {
    /**
     * Each call replaces the click listener, so the most recently bound game is the one opened.
     */
    fun bindGameEntity(gameEntity: GameEntity) {
        binding.content.setOnClickListener {
            openVoteActivity(gameEntity, it)
        }
    }

    private fun openVoteActivity(gameEntity: GameEntity, view: View) {
        val intent = VoteActivity.getIntent(view.context, gameEntity.name, gameEntity.id)
        view.context.startActivity(intent)
    }
}
