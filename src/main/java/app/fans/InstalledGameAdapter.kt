/*
 * Fills a grid of installed games, binding each GameInstall's icon and name into a plain holder.
 * Views are looked up by id on every bind rather than kept in the holder.
 */
package app.fans

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import com.gh.gamecenter.app.R
import com.gh.gamecenter.feature.entity.GameInstall
import com.gh.gamecenter.feature.view.GameIconView

class InstalledGameAdapter(mContext: Context, val games: ArrayList<GameInstall>) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(mContext) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Indexes games directly, so the list must not change without notifying the adapter.
        val game = games[position]
        holder.itemView.run {
            findViewById<GameIconView>(R.id.game_icon).loadIcon(game.icon, game.iconSubScript, game.iconFloat)
            findViewById<TextView>(R.id.game_name).text = game.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with no parent, so the parent's layout params are not applied to the item root.
        val view = View.inflate(context, R.layout.dialog_select_game_item, null)
        return GameViewHolder(view)
    }

    override fun getItemCount(): Int {
        return games.size
    }

    /**
     * Bare holder; binding reads child views through itemView.
     */
    class GameViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
