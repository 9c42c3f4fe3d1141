/*
 * Binds each PrideRaGame into a game card whose servers container holds one inflated row per
 * server entry, rebuilt on each bind. The count text comes from serversTotal, not from how many
 * rows are drawn. A tap on the card opens the game's detail by id.
 */
package pridera

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getLayoutInflater
import app.analytics3.GameNavigator
import app.paging.ListAdapter
import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.ItemPrideRaServerBinding
import com.gh.gamecenter.databinding.ItemServersCalendarBinding
import com.gh.gamecenter.feature.entity.PrideRaGame

/** A game with server reminders on: icon, name, subtitle, and one row per server opening. */
class PrideRaGameAdapter(context: Context) : ListAdapter<PrideRaGame>(context) {

    override fun getItemCount(): Int = mEntityList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GameViewHolder(ItemServersCalendarBinding.inflate(parent.getLayoutInflater(), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is GameViewHolder) return
        val game = mEntityList[position]
        holder.binding.icon.loadGameIcon(game.toGameEntity())
        holder.binding.gameName.text = game.name
        holder.binding.subtitle.text = game.subtitle
        holder.binding.serverCount.text = "共${game.serversTotal}个开服"
        // Holders are recycled, so the rows of the game bound before are cleared first; without
        // this, rows would pile up across binds.
        holder.binding.servers.removeAllViews()
        game.servers.forEach { server ->
            val row = ItemPrideRaServerBinding.inflate(holder.binding.servers.getLayoutInflater(), holder.binding.servers, true)
            // Same label rule as the remind row: the note, or the remark when the note is null or
            // empty.
            row.name.text = if (server.note.isNullOrEmpty()) server.remark else server.note
            row.time.text = server.formatTime("MM-dd HH:mm")
        }
        holder.binding.root.setOnClickListener {
            GameNavigator.openGameDetail(mContext, game.id)
        }
    }

    class GameViewHolder(val binding: ItemServersCalendarBinding) : BaseViewHolder<Any>(binding.root)
}
