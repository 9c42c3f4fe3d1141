/*
 * Binds each GameEntity into a row whose body opens the game's detail by gameId. The row's
 * subscribe button forwards the game and its current adapter position to the registered
 * OnUnsubscribeClickListener; the adapter itself removes nothing.
 */
package pridera

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getLayoutInflater
import app.analytics3.GameNavigator
import app.paging.ListAdapter
import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.ItemServersSubscribedGameBinding
import com.gh.gamecenter.feature.entity.GameEntity

/**
 * The games whose server openings the user subscribed to: icon, name and subtitle open the game,
 * the button asks to unsubscribe.
 */
class SubscribedGameAdapter(context: Context) : ListAdapter<GameEntity>(context) {

    /**
     * Optional; while none is set, taps on the subscribe button do nothing.
     */
    private var unsubscribeClickListener: OnUnsubscribeClickListener? = null

    fun setOnUnsubscribeClickListener(listener: OnUnsubscribeClickListener) {
        unsubscribeClickListener = listener
    }

    override fun getItemCount(): Int = mEntityList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GameViewHolder(ItemServersSubscribedGameBinding.inflate(parent.getLayoutInflater(), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is GameViewHolder) return
        val game = mEntityList[position]
        holder.binding.icon.loadGameIcon(game)
        holder.binding.gameName.text = game.displayName
        holder.binding.subtitle.text = game.subtitle
        holder.binding.root.setOnClickListener {
            GameNavigator.openGameDetail(mContext, game.gameId)
        }
        holder.binding.subscribe.setOnClickListener {
            // The position is read at tap time rather than captured at bind, so it stays right
            // after rows above were removed. RecyclerView reports NO_POSITION (-1) for a holder
            // that is no longer bound.
            unsubscribeClickListener?.onUnsubscribe(game, holder.bindingAdapterPosition)
        }
    }

    class GameViewHolder(val binding: ItemServersSubscribedGameBinding) : BaseViewHolder<Any>(binding.root)
}
