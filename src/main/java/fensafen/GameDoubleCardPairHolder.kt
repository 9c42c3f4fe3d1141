/*
 * Shows two games side by side in one row: the game at the given index on the left and the next
 * one on the right. Each card gets a poster sized from a shared card width, name, brief, subtitle
 * and a click that opens the detail page. The click uses that game's own 1-based index in the
 * entrance label and the exposure event stored on the game. When no next game exists, the right
 * card is hidden but still takes up its space.
 */
package fensafen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.GameDoubleCardItemAlBinding
import com.gh.gamecenter.databinding.GameDoubleCardItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import app.analytics.dpToPx
import app.analytics.loadImage
import app.gameitem.GameItemViewHolder
import app.util2.ScreenUtil
import app.util2.TextUtil

class GameDoubleCardPairHolder(val binding: GameDoubleCardItemAlBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Half the screen width after 40dp is taken off; e.g. a 1080px screen at density 3 gives (1080
     * - 120) / 2 = 480px.
     */
    private val cardWidth = (ScreenUtil.getScreenWidth() - 40F.dpToPx()) / 2

    private fun bindCard(
        gameEntity: GameEntity,
        binding: GameDoubleCardItemBinding,
        subjectName: String,
        index: Int
    ) {
        // The width is stored on the poster before the image load, which is posted to run later on
        // the view's message queue.
        binding.poster.setTag(ImageUtils.tagIdKey, cardWidth)
        binding.poster.post { binding.poster.loadImage(gameEntity.columnImage) }
        binding.gameName.text = gameEntity.displayName
        val text = gameEntity.columnRecommend?.text
        binding.brief.text = if (text == null || text.isBlank()) {
            gameEntity.brief
        } else {
            gameEntity.columnRecommend!!.text
        }
        GameItemViewHolder.applySubtitleWithCallback(gameEntity, binding.gameSubtitle)

        binding.root.setOnClickListener {
            GameDetailActivity.openByIdFromEntrance(
                binding.root.context, gameEntity.gameId, TextUtil.concat(
                    "(游戏-专题:", subjectName, "-列表[", (index + 1).toString(), "])"
                ), gameEntity.exposureEvent
            )
        }
    }

    /**
     * Example: index 4 in a five-game list binds game 4 on the left with label "[5]" and hides the
     * right card.
     */
    fun bindPair(gameList: List<GameEntity>, subjectName: String, index: Int) {
        val leftGame = gameList[index]
        // Each call wraps the included card view in a new GameDoubleCardItemBinding.
        bindCard(leftGame, GameDoubleCardItemBinding.bind(binding.leftCardView.posterCardView), subjectName, index)

        if (gameList.size > index + 1) {
            // Visibility is reset here because a recycled holder may have hidden the right card on
            // an earlier bind.
            binding.rightCardView.posterCardView.visibility = View.VISIBLE
            val rightGame = gameList[index + 1]
            bindCard(
                rightGame,
                GameDoubleCardItemBinding.bind(binding.rightCardView.posterCardView),
                subjectName,
                index + 1
            )
        } else {
            // INVISIBLE, unlike GONE, keeps the right slot's space in the layout.
            binding.rightCardView.posterCardView.visibility = View.INVISIBLE
        }
    }
}
