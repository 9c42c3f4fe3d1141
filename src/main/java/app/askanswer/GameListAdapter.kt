/*
 * Extends ListAdapter<GameEntity> and exposes mEntityList as data. Each game gets a
 * GameItemViewHolder row, followed by one footer row that shows the loading, network-error and end
 * flags; an empty list shows no rows at all, not even the footer. Tapping a game inside an
 * Activity sets RESULT_OK with the game stored under GameEntity's simple class name, then finishes
 * that activity.
 */
package app.askanswer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gameitem.GameItemViewHolder
import app.paging.ListAdapter
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.feature.databinding.GameItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import ui.holder.FooterViewHolder

/**
 * Search results of the game pickers: the game rows, then the footer row. Tapping a game returns it
 * to the host activity, as the default suggestions do (InsertDefaultAdapter).
 */
open class GameListAdapter(context: Context) : ListAdapter<GameEntity>(context) {

    val data: List<GameEntity>
        get() = mEntityList

    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer (type 101), which holds only because getItemCount
        // adds exactly one footer after the games.
        return if (position == itemCount - 1) 101 else 100
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 100) {
            GameItemViewHolder(GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false)))
        } else {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    override fun getItemCount(): Int {
        // For example, 3 games give 4 items (games at positions 0 to 2 and the footer at 3), while
        // 0 games give 0 items.
        return if (data.isNotEmpty()) data.size + 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameItemViewHolder) {
            val game = data[position]
            holder.bind(game)
            holder.itemView.setOnClickListener {
                // If the context is not an Activity, tapping a game does nothing.
                if (mContext is Activity) {
                    (mContext as Activity).setResult(Activity.RESULT_OK, Intent().putExtra(GameEntity::class.java.simpleName, game))
                    (mContext as Activity).finish()
                }
            }
        } else if (holder is FooterViewHolder) {
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
        }
    }
}
