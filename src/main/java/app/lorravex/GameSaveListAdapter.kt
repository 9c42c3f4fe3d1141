/*
 * Shows a paged list of games, each row with an icon, a name and a save button, followed by one
 * footer row that reflects the loading state. Tapping the button opens FenriRexManagerActivity for
 * that game's save data, and tapping the row opens the game detail page by id. The row count is
 * the list size plus one, and getItemViewType marks the last position with 101, which
 * onCreateViewHolder turns into the footer, while every other position gets type 2 and a
 * SaveViewHolder.
 */
package app.lorravex

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.fenrirex.FenriRexManagerActivity
import com.gh.gamecenter.databinding.ItemGameSaveListBinding
import com.gh.gamecenter.feature.entity.GameEntity
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.layoutInflater
import ui.holder.FooterViewHolder
import app.paging.ListAdapter

class GameSaveListAdapter(
    context: Context,
    var mViewModel: GameListViewModel,
) : ListAdapter<GameEntity>(context) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The first row gets a 16dp top gap and later rows 8dp, so i = 0 gives 16dp and i = 3
        // gives 8dp.
        val paddingTop = if (i == 0) dpToPx(16f) else dpToPx(8f)

        if (holder is SaveViewHolder) {
            val gameEntity = mEntityList[i]
            holder.itemView.setPadding(dpToPx(16f), paddingTop, dpToPx(16f), dpToPx(8f))

            // Background, colors and button text are resolved from the row's current context on
            // every bind, so a rebind after a theme change picks up the new resources.
            holder.binding.root.background = getDrawable(R.drawable.reuse_listview_item_style, holder.binding.root.context)
                holder.binding.nameTv.setTextColor(getColor(R.color.text_primary, holder.binding.root.context))
                holder.binding.downloadBtn.setText("存档")
                holder.binding.downloadBtn.setTextColor(getColor(R.color.text_theme, holder.binding.root.context))
            holder.binding.iconIv.loadGameIcon(gameEntity)
                holder.binding.nameTv.setText(gameEntity.displayName)

            // Listeners are reset on each bind so that a recycled holder acts on the game now
            // shown, not the one it held before.
            holder.binding.downloadBtn.setOnClickListener {
                onArchiveClick(gameEntity)
            }
                holder.binding.downloadBtn.setBackground(getDrawable(R.drawable.button_round_primary_light, holder.binding.root.context))

            holder.itemView.setOnClickListener {
                onGameClick(gameEntity)
            }
        } else if (holder is FooterViewHolder) {
            // The footer is cleared first, then redrawn from the base adapter's loading,
            // network-error and end-of-list flags.
            holder.reset()
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    private fun onArchiveClick(entity: GameEntity) {
        // Builds the intent from the entity, its configUrl and a fixed source label, then starts
        // it from the adapter's context.
        FenriRexManagerActivity.createIntent(
            mContext,
            entity,
            entity.configUrl,
            "我的光环-游戏存档"
        ).let {
            this@GameSaveListAdapter.mContext.startActivity(
                it
            )
        }
    }

    private fun onGameClick(entity: GameEntity) {
        // Opens the detail page by game id only, passing an empty string as the third argument.
        GameDetailActivity.openById(mContext, entity.gameId, "")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 2 builds a game row, and any other type (101 in practice) builds the footer.
        return when (viewType) {
            // The binding is inflated through its static inflate(LayoutInflater, ViewGroup, boolean) method
            2 -> SaveViewHolder(
                ItemGameSaveListBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java,
                ).invoke(null, parent.layoutInflater, parent, false,) as ItemGameSaveListBinding
            )
            else -> {
                // The footer is inflated without attaching it, since RecyclerView adds it to the
                // parent itself.
                val view =
                    mLayoutInflater.inflate(
                        R.layout.refresh_footerview,
                        parent,
                        false
                    )
                FooterViewHolder(view)
            }
        }
    }

    /**
     * Holds the binding so that onBindViewHolder can reach the row views directly.
     */
    class SaveViewHolder(var binding: ItemGameSaveListBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Items match by gameId; two null items also count as the same, because null == null is true.
     */
    override fun areItemsTheSame(oldItem: GameEntity?, newItem: GameEntity?): Boolean =
        oldItem?.gameId == newItem?.gameId

    override fun getItemCount(): Int {
        // An empty or null list gives 0, so no lone footer is shown; 5 games give 6 positions.
        return if (mEntityList == null || mEntityList!!.isEmpty()) 0 else mEntityList!!.size + 1
    }

    // The last position holds the load-more footer
    override fun getItemViewType(position: Int): Int {
        // With 5 games itemCount is 6, so position 5 returns 101 and positions 0 to 4 return 2.
        return if (position == itemCount - 1) {
            101
        } else {
            2
        }
    }
}
