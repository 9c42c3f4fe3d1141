/*
 * Binds each PrideRaGame from the base adapter's mEntityList into one remind row built only from
 * the game's first server entry. There is one view type, so every holder is a RemindViewHolder. A
 * tap anywhere on the row opens the game's detail page by its id.
 */
package pridera

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getLayoutInflater
import app.analytics3.GameNavigator
import app.paging.ListAdapter
import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.ItemServersCalendarRemindBinding
import com.gh.gamecenter.feature.entity.PrideRaGame

/**
 * The server openings with reminders, one row per game of a day: icon, name, subtitle, the
 * opening's time and its reminder state.
 */
class PrideRaFormAdapter(context: Context) : ListAdapter<PrideRaGame>(context) {

    override fun getItemCount(): Int = mEntityList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RemindViewHolder(ItemServersCalendarRemindBinding.inflate(parent.getLayoutInflater(), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is RemindViewHolder) return
        val game = mEntityList[position]
        // Only the first server is shown. A game with none still gets a row, with the game's
        // subtitle and a blank time and status.
        val server = game.servers.firstOrNull()
        holder.binding.icon.loadGameIcon(game.toGameEntity())
        holder.binding.gameName.text = game.name
        // The subtitle prefers the server's note, uses its remark when the note is null or empty,
        // and falls back to the game's subtitle only when there is no server.
        holder.binding.subtitle.text = server?.let { if (it.note.isNullOrEmpty()) it.remark else it.note } ?: game.subtitle
        holder.binding.time.text = server?.formatTime("MM-dd HH:mm") ?: ""
        // Each field is set on every bind, including to empty text, so a recycled row never keeps
        // the previous game's time or reminder label.
        holder.binding.status.text = if (server?.notifySetting != null) "已设置提醒" else ""
        holder.binding.root.setOnClickListener {
            GameNavigator.openGameDetail(mContext, game.id)
        }
    }

    class RemindViewHolder(val binding: ItemServersCalendarRemindBinding) : BaseViewHolder<Any>(binding.root)
}
