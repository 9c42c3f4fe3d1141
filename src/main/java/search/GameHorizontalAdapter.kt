/*
 * Shows a fixed list of games as a row of simple cells, each with an icon and a trimmed name. A
 * tap first runs the caller's callback. It then either launches a mini app and reports a tab click
 * with the search key, or opens the game detail page with the entrance and the game's exposure
 * event. The item count always follows the list size.
 */
package search

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.databinding.GameHorizontalSimpleItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import game.action.MiniAppLauncher
import app.analytics.dpToPx
import app.analytics.layoutInflater
import app.subject.column2.GameSimpleItemHolder

class GameHorizontalAdapter(
    context: Context,
    private val mList: List<GameEntity>,
    private val mEntrance: String,
    private val mKey: String,
    private val clickCallback: (game: GameEntity) -> Unit
) : BaseRecyclerAdapter<GameSimpleItemHolder>(context) {

    override fun onBindViewHolder(holder: GameSimpleItemHolder, position: Int) {
        val gameEntity = mList[position]

        holder.binding.apply {
            // Every cell gets 16dp left padding, but only the last cell also gets 16dp right
            // padding, so the row ends with the same gap it starts with; with 3 games, only
            // position 2 gets the right padding.
            val rightMargin = if (position == itemCount - 1) 16F.dpToPx() else 0
            root.setPadding(16F.dpToPx(), 0, rightMargin, 0)
            gameIcon.loadGameIcon(gameEntity)

            GameSimpleItemHolder.setTrimmedText(gameName, gameEntity.name)

            // The callback runs before any navigation, so the caller's history and tracking happen
            // on both branches.
            root.setOnClickListener {
                clickCallback(gameEntity)

                // A game with a mini-game app id opens as a mini app and never reaches the detail
                // page.
                if (gameEntity.hasMiniGameAppId()) {
                    MiniAppLauncher.launchMiniApp(gameEntity)
                    MiniAppLauncher.reportTabClick(
                        gameEntity,
                        location = "小游戏搜索结果列表",
                        searchContent = mKey
                    )
                } else {
                    // The exposure event passed here is the one SearchSubjectViewHolder stores on
                    // the game before building this adapter.
                    GameDetailActivity.openByIdFromEntrance(
                        mContext,
                        gameEntity.gameId,
                        mEntrance,
                        gameEntity.exposureEvent
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameSimpleItemHolder {
        return GameSimpleItemHolder(GameHorizontalSimpleItemBinding.inflate(parent.layoutInflater, parent, false))
    }

    override fun getItemCount() = mList.size
}
