/*
 * Shows a list of catalog games in a RecyclerView and opens a game's detail screen when a row is
 * tapped, reporting the tap through the shared SpecialCatalogViewModel. updateGames replaces the
 * list. It compares the new list's size and joined game ids with a key kept from the last list,
 * and uses that to choose between a range change and a full refresh. setSelectedPosition stores an
 * index that each later click passes to the tracking call.
 */
package app.catalog

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.adapter.BaseRecyclerAdapter
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.ui2.BaseViewHolder
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.databinding.CatalogSubjectGameItemBinding
import com.gh.gamecenter.feature.entity.GameEntity

class CatalogGameAdapter(context: Context, private val mCatalogViewModel: SpecialCatalogViewModel, mList: List<GameEntity>) :
    BaseRecyclerAdapter<CatalogGameAdapter.GameViewHolder>(context) {
    private val title = "精选分类"
    /**
     * Stays -1 until setSelectedPosition is called, and is read only when a click is tracked.
     */
    private var selectedPosition = -1
    private var games = mList
    // Item count and concatenated game ids of the last shown list
    private var cachedKey: Pair<Int, String>? = null

    /**
     * An empty list leaves cachedKey null, so the first updateGames call falls through to
     * notifyDataSetChanged.
     */
    init {
        var gameKey = ""
        for (game in mList) {
            gameKey += game.gameId
        }
        if (gameKey.isNotEmpty()) {
            cachedKey = (games.size) to gameKey
        }
    }

    fun updateGames(update: List<GameEntity>) {
        var gameKey = ""
        for (game in update) {
            gameKey += game.gameId
        }
        games = update
        // Example: with cached (3, "123"), a new 3-game list takes a range change over items 0 to
        // 2. A 4-game list, or a null key, takes notifyDataSetChanged.
        if (cachedKey?.first == update.size && cachedKey?.second != gameKey) {
            notifyItemRangeChanged(0, getItemCount())
        } else if (cachedKey?.first == update.size) {
            notifyItemRangeChanged(0, getItemCount())
        } else {
            notifyDataSetChanged()
        }
        // Stored after notifying, so the next call compares against this list.
        cachedKey = update.size to gameKey
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        holder.binding.run {
            // Positions 0 to 2 get 16 dp above them and every later position gets 24 dp; for
            // example, position 3 gets 24 dp.
            val topMarginDp = if (position > 2) 24f else 16f
            root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = topMarginDp.dpToPx()
            }
            val game = games[position]
            gameIcon.loadGameIcon(game)
            gameName.text = game.displayName
            gameName.setTextColor(R.color.text_primary.getColor(mContext))

            // Selection is set 500 ms later and only when it is not already set, so rebinding a
            // selected holder posts nothing.
            if (!gameName.isSelected) {
                gameName.postDelayed({
                    gameName.isSelected = true
                }, 500)
            }

            // game and position are captured at bind time, so the click reports the item as it was
            // when bound, together with the current selectedPosition.
            root.setOnClickListener {
                GameDetailActivity.openByIdFromEntrance(
                    mContext,
                    game.gameId,
                    "($title)",
                    game.exposureEvent
                )

                mCatalogViewModel.trackTargetClick(
                    "专题",
                    game.subjectName ?: "",
                    game.displayName ?: "",
                    selectedPosition,
                    position
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val binding = CatalogSubjectGameItemBinding.inflate(getLayoutInflater(parent), parent, false)
        return GameViewHolder(binding)
    }

    override fun getItemCount(): Int = games.size

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    class GameViewHolder(val binding: CatalogSubjectGameItemBinding) : BaseViewHolder<Any>(binding.root)
}
