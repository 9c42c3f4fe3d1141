/*
 * Lists installed games in rows of four, adds 8 dp of spacing above the first row and below the
 * last, and passes the tapped game to mClickAction. setGames swaps in a copy of the list and
 * redraws every item.
 */
package app.gameitem

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getOrNullSafe
import app.analytics.layoutInflater
import com.gh.gamecenter.feature.databinding.DialogSelectGameItemBinding
import com.gh.gamecenter.feature.entity.InstallGameEntity
import com.gh.gamecenter.R

class SelectGameAdapter(
    context: Context,
    private val mPlatformRequestsId: String = "",
    private val mClickAction: (InstallGameEntity) -> Unit
) : BaseRecyclerAdapter<InstallGameViewHolder>(context) {
    private var installGames: List<InstallGameEntity> = emptyList()

    private fun onGameClick(item: InstallGameEntity, view: View) {
        mClickAction.invoke(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallGameViewHolder {
        val binding = DialogSelectGameItemBinding.inflate(parent.layoutInflater,parent,false)
        return InstallGameViewHolder(binding)
    }

    fun setGames(data: List<InstallGameEntity>) {
        installGames = ArrayList(data)
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int = installGames.size

    override fun onBindViewHolder(holder: InstallGameViewHolder, position: Int) {
        val vh = holder
        val itemCount = getItemCount()
        // Rounds up to whole rows: 10 games give 10 / 4 = 2 full rows plus one partial row, so 3
        // rows.
        val rowCount = if (itemCount % 4 == 0) {
            itemCount / 4
        } else {
            itemCount / 4 + 1
        }
        // top and bottom margin
        val row = position / 4
        // With 10 games, positions 0 to 3 get the top margin and positions 8 and 9 get the bottom
        // margin. A single row gets both.
        val topMargin = row == 0
        val bottomMargin = row == rowCount - 1

        val params = vh.binding.root.layoutParams as ViewGroup.MarginLayoutParams
        val topSpacing = 8F.dpToPx()
        // All four margins are set on every bind, so a recycled view loses spacing it had at an
        // earlier position.
        params.setMargins(0, if (topMargin) topSpacing else 0, 0, if (bottomMargin) topSpacing else 0)
        vh.binding.root.layoutParams = params
        val game = installGames.getOrNullSafe(position)
        game?.let {
            // A non-empty mPlatformRequestsId is written onto the game entity itself before the
            // entity reaches the click action.
            if (mPlatformRequestsId.isNotEmpty()) {
                game.platformRequestsId = mPlatformRequestsId
            }
            // 展示游戏图标
            if (game.gameBm != null) {
                vh.binding.gameIcon.iconIv.setImageBitmap(game.gameBm)
            }
            // When a game has both a bitmap and an icon, the icon load runs after the bitmap is
            // set.
            game.gameIcon?.let { icon ->
                vh.binding.gameIcon.loadIcon(icon, null)
            }
            vh.binding.gameIcon.iconDecoratorIv.visibility = View.GONE
            // 展示名称
            vh.binding.nameText.text = game.gameName
            vh.binding.nameText.setTextColor(getColor(R.color.gameNameColor, mContext))
            vh.binding.root.setOnClickListener { v -> onGameClick(game, v) }
        }
    }


}
