/*
 * Shows a list of games in a RecyclerView, followed by one footer row. Each game row gets padding
 * and a white background chosen by its position, so the rows together look like one rounded card.
 * Binding also hooks the row's download button into the download helpers. A row click reports an
 * event, opens the game detail screen and then runs the callback passed in. The adapter reads the
 * caller's games list directly, so the owner must notify the adapter after changing that list.
 */
package app.lanvelor

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.R
import com.gh.gamecenter.feature.databinding.GameItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import app.analytics.dpToPx
import ui.holder.FooterViewHolder
import app.gameitem.GameItemViewHolder
import app.analytics3.EventReporter
import app.analytics3.GameDownloadHelper
import app.analytics.buildString
import app.ui2.BaseViewHolder

/**
 * itemClickCallback runs after a row click has opened the detail screen.
 */
class LanveLorAdapter(context: Context, val games: ArrayList<GameEntity>, private val itemClickCallback: () -> Unit) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {
    override fun getItemCount(): Int {
        // The one extra slot is the footer. For example, with 3 games itemCount is 4 and position
        // 3 is the footer.
        return games.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // 最后一条，显示 footer
        return if (position == itemCount - 1) {
            // 101 marks the footer and 100 marks a game. onCreateViewHolder checks only for 100,
            // so any other type gets the footer holder.
            101
        } else {
            100
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 100) {
            GameItemViewHolder(GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false)))
        } else {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameItemViewHolder) {
            // Here position is always below games.size, because the footer row is bound in the
            // other branch.
            games[position].run {
                holder.bind(
                    this,
                    this.subjectData?.briefStyle.orEmpty()
                )
                holder.bindServerType(this)

                // A single game gets a background rounded on all corners, and its padding is left
                // unchanged in this branch.
                if (this@LanveLorAdapter.games.size == 1) { // 只有一条数据时
                    holder.itemView.background = ContextCompat.getDrawable(context, R.drawable.background_shape_white_radius_8)
                } else if (this@LanveLorAdapter.games.size == 2) { // 只有两条数据时
                    if (position == 0) {
                        holder.itemView.setPadding(dpToPx(16f), dpToPx(16f), dpToPx(16f), dpToPx(8f))
                        holder.itemView.background = ContextCompat.getDrawable(context, R.drawable.background_shape_white_radius_8_top_only)
                    } else {
                        holder.itemView.setPadding(dpToPx(16f), dpToPx(8f), dpToPx(16f), dpToPx(16f))
                        holder.itemView.background = ContextCompat.getDrawable(context, R.drawable.background_shape_white_radius_8_bottom_only)
                    }
                } else { // 正常 item 背景展示
                    if (position == 0) { // 第一条
                        holder.itemView.setPadding(dpToPx(16f), dpToPx(16f), dpToPx(16f), dpToPx(8f))
                        holder.itemView.background = ContextCompat.getDrawable(context, R.drawable.background_shape_white_radius_8_top_only)
                    } else if (position == itemCount - 2) { // 最后一条
                        holder.itemView.setPadding(dpToPx(16f), dpToPx(8f), dpToPx(16f), dpToPx(16f))
                        holder.itemView.background = ContextCompat.getDrawable(context, R.drawable.background_shape_white_radius_8_bottom_only)
                    } else {
                        holder.itemView.setPadding(dpToPx(16f), dpToPx(8f), dpToPx(16f), dpToPx(8f))
                        holder.itemView.background = ContextCompat.getDrawable(context, R.drawable.background_shape_white)
                    }
                }
                // The label uses the subject name and the 1-based position, so position 0 is
                // written as "列表[1". The trailing lambda reports the download click through
                // trackDownloadClick.
                GameDownloadHelper.bindDownloadButtonExposure(
                    mContext, holder.binding.downloadBtn, this, position, this@LanveLorAdapter,
                    buildString("应用跳转:",this.subjectData?.name,"-列表[", (position+1).toString(),"])"),
                    location = buildString("应用跳转-",this.subjectData?.name,":",this.name),
                    exposureEvent = null) { trackDownloadClick(this) }
                // The same binding is wrapped in app.adapter.GameItemViewHolder and passed to
                // bindHolderEntrance.
                GameDownloadHelper.bindHolderEntrance(
                    mContext,
                    this,
                    app.adapter.GameItemViewHolder(holder.binding),
                    this.subjectData?.briefStyle,
                )
                holder.itemView.setOnClickListener { onItemClick(this, this@LanveLorAdapter) }
            }
        } else if (holder is FooterViewHolder) {
            // The text colour and size are set after initFooterViewHolder, so they are the last
            // values applied to the hint.
            holder.initFooterViewHolder(false, false, true)
            holder.hint.setTextColor(ContextCompat.getColor(context, R.color.text_tertiary))
            holder.hint.textSize = 12f
        }
    }

    companion object {
        private fun trackDownloadClick(gameEntity: GameEntity) {
            EventReporter.reportEvent("external_show", "下载游戏", gameEntity.gameId, gameEntity.name)
        }

        /**
         * Reports the click, opens the detail screen with the "应用跳转" tab label, then runs the
         * adapter's callback; the fragment's callback finishes the activity.
         */
        private fun onItemClick(gameEntity: GameEntity, adapter: LanveLorAdapter) {
            EventReporter.reportEvent("external_show", "点击游戏", gameEntity.gameId, gameEntity.name)
            GameDetailActivity.openWithTab(adapter.context,
                gameEntity,
                "应用跳转")
            adapter.itemClickCallback.invoke()
        }
    }
}
