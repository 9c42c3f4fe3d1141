/*
 * Shows up to eight games as rows with icon and name, each opening the game's detail page on tap.
 * Binding a row also creates the game's exposure event and stores it on the entity, where
 * getExposureAt and the click handler read it.
 */
package reserve

import android.content.Context
import android.view.ViewGroup
import app.analytics.Analytics
import app.analytics.getLayoutInflater
import app.download.exposure.ExposureProvider
import app.adapter.BaseRecyclerAdapter
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.DialogReserveItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class ReserveAdapter(context: Context, private val games: List<GameEntity>) : BaseRecyclerAdapter<ReserveViewHolder>(context), ExposureProvider {

    override fun onBindViewHolder(holder: ReserveViewHolder, position: Int) {
        val gameEntity = games[position]
        holder.binding.icon.loadGameIcon(gameEntity)
        holder.binding.gameNameTv.text = gameEntity.displayName
        holder.itemView.setOnClickListener {
            // The exposure event passed to the detail page is read at click time, after the
            // assignment below in the same bind has run.
            Analytics.trackEvent("游戏", gameEntity.gameId, gameEntity.displayName ?: "", gameEntity.categoryLabel)
            GameDetailActivity.openByIdFromEntrance(mContext, gameEntity.gameId, "(预约弹窗)", gameEntity.exposureEvent)
        }
        gameEntity.exposureEvent = ExposureEvent.createEvent(gameEntity,
                listOf(ExposureSource("预约上线弹窗", "")))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReserveViewHolder {
        return ReserveViewHolder(DialogReserveItemBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun getExposureAt(pos: Int): ExposureEvent? {
        // Returns null for an out-of-range position or a game whose row has not been bound yet.
        return games.getOrNull(pos)?.exposureEvent
    }

    override fun getExposuresAt(pos: Int): MutableList<ExposureEvent>? {
        return null
    }

    override fun getItemCount(): Int {
        // Caps the list at eight rows, e.g. 12 games show only the first 8.
        return if (games.size > 8) 8 else games.size
    }
}
