/*
 * Shows a list of games followed by one footer row, and lets the user put each game into or take
 * it out of the selection held by ChooseGamesViewModel. Binding reads the shared games list to
 * choose each row's button label, background and text color. A click edits that same list and
 * publishes the touched game through selectedGame, so observers can redraw matching rows. It then
 * redraws its own row and reassigns games, and the selection is capped at 100 entries.
 */
package app.addgame

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.getDrawable
import app.askanswer.GameListAdapter
import ui.holder.FooterViewHolder
import app.gameitem.GameItemViewHolder
import app.util2.ToastUtils
import app.util2.ScreenUtil
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.feature.databinding.GameItemBinding

class ChooseGamesAdapter2(context: Context, val mChooseGamesViewModel: ChooseGamesViewModel) :
    GameListAdapter(context) {

    /**
     * The last position is always the footer (type 101), and every earlier position is a game row
     * (type 100); with 3 games the count is 4, so position 3 maps to 101 and positions 0 to 2 map
     * to 100.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) 101 else 100
    }

    /**
     * Any view type other than 100 gets the footer holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            100 -> {
                GameItemViewHolder(GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false)))
            }
            else -> {
                FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra slot is added for the footer when there is data; null or empty data gives 0,
        // so no footer is shown either.
        return if (!data.isNullOrEmpty()) data.size + 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameItemViewHolder) {
            // Only positions below data.size are typed as game rows, so this index stays within
            // data.
            val game = data[position]
            val games = mChooseGamesViewModel.games.value

            // A game counts as selected when an entry with the same gameId is in the view model's
            // list, so the match is by id, not by object.
            val chooseGame = games?.find {
                it.gameId == game.gameId
            }

            val select = chooseGame != null

            holder.bind(game)

            holder.binding.downloadBtn.text = if (select) "删除" else "添加"
            holder.binding.downloadBtn.background =
                getDrawable(if (select) R.drawable.button_round_gray_light else R.drawable.download_button_normal_style,
                    mContext)
            holder.binding.downloadBtn.setTextColor(
                getColor(
                    if (select) R.color.text_tertiary else R.color.white,
                    mContext))
            // The listener keeps the select and position values from this bind; the label only
            // changes after notifyItemChanged rebinds the row with the updated list.
            holder.binding.downloadBtn.setOnClickListener {
                val selectedGames = mChooseGamesViewModel.games.value ?: arrayListOf()
                if (select) {
                    selectedGames.find {
                        it.gameId == game.gameId
                    }?.let { selectedGame ->
                        selectedGames.remove(selectedGame)
                    }
                    mChooseGamesViewModel.selectedGame.value = game
                    ToastUtils.showToast(mContext, "游戏已移除")
                } else {
                    // Adding is refused at 100 games before anything is changed, so the list, the
                    // row and both LiveData values stay as they were.
                    if (selectedGames.size >= 100) {
                        ToastUtils.showToast(mContext, "已添加游戏到达上限")
                        return@setOnClickListener
                    }
                    selectedGames.add(game)
                    mChooseGamesViewModel.selectedGame.value = game
                    ToastUtils.showToast(mContext, "游戏已添加")
                }
                notifyItemChanged(position)
                // Assigning games again, even when it is the same list edited in place, dispatches
                // it to observers.
                mChooseGamesViewModel.games.value = selectedGames
            }
        } else if (holder is FooterViewHolder) {
            // The footer shows its loading, network-error or end state from the adapter's flags,
            // then gets a fixed 48dp height at full width.
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
            holder.hint.setTextColor(ContextCompat.getColor(mContext, R.color.text_B3B3B3))
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                height = ScreenUtil.dpToPx(48f)
                width = ViewGroup.LayoutParams.MATCH_PARENT
                holder.itemView.layoutParams = this
            }
        }
    }
}
