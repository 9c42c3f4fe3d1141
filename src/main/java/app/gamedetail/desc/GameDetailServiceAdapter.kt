/*
 * Binds a fixed list of server entries, one row each. The time label is picked in order: today,
 * then tomorrow, otherwise month and day. If formatTime applies its argument as a date pattern, a
 * server at 20:00 today reads "今天 20:00", and one three days later reads like "05-12 20:00".
 */
package app.gamedetail.desc

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.util2.DateUtils
import com.gh.gamecenter.databinding.ItemGameDetailLatestServiceBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PrideRaEntity

/**
 * The latest servers in the server section of the game detail: each row shows a server's name and
 * when it opens, today and tomorrow by their names.
 */
class GameDetailServiceAdapter(
    context: Context,
    private val game: GameEntity?,
    private val calendar: List<PrideRaEntity>
) : BaseRecyclerAdapter<GameDetailServiceAdapter.ServiceViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        return ServiceViewHolder(ItemGameDetailLatestServiceBinding.inflate(mLayoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val server = calendar[position]
        holder.binding.serviceNameTv.text = server.serverName
        // Checking today first matters: a time that is today never reaches the tomorrow or
        // month-day branch.
        holder.binding.timeTv.text = when {
            DateUtils.isToday(server.time) -> server.formatTime("今天 HH:mm")
            DateUtils.isTomorrow(server.time) -> server.formatTime("明天 HH:mm")
            else -> server.formatTime("MM-dd HH:mm")
        }
    }

    override fun getItemCount(): Int = calendar.size

    class ServiceViewHolder(val binding: ItemGameDetailLatestServiceBinding) : RecyclerView.ViewHolder(binding.root)
}
