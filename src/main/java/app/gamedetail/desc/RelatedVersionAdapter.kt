/*
 * Shows a game's related versions as cards sized from the screen width. Cards in the final group
 * of up to three get full width with a 16dp end padding, and all others are 24dp narrower with a
 * 1px end padding. Binding hides a card whose entry has no game and otherwise fills in its name,
 * tags, icon and subtitle. A tap opens that game's detail page with an entrance naming its 1-based
 * position and the matching exposure event. It then reports a click carrying the current and
 * previous page and data about the host game.
 */
package app.gamedetail.desc

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui2.PageTracker
import app.download2.GameDownloadViews
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.ItemGameDetailRelatedVersionBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.gamedetail.entity.RelatedVersion
import app.util2.TextUtil
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getOrNullSafe
import app.analytics.layoutInflater
import app.gameitem.GameItemViewHolder

class RelatedVersionAdapter(val context: Context, private val gameId: String, private val gameName: String, private val game: GameEntity?, private val datas: ArrayList<RelatedVersion>, private val entrance: String) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Events are looked up by adapter position when a card is tapped.
     */
    var exposureEvents = arrayListOf<ExposureEvent>()

    /**
     * Screen width minus 32dp; with 32dp equal to 96px, a 1080px-wide screen gives 984px.
     */
    private val itemWidth = context.resources.displayMetrics.widthPixels - dpToPx(32f)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return RelatedVersionHolder(ItemGameDetailRelatedVersionBinding.inflate(parent.layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = datas[position]
        if (holder is RelatedVersionHolder) {
            val left = dpToPx(16f)
            val top = dpToPx(8f)
            // The default end padding is 1px (0dp plus 1).
            var right = dpToPx(0f) + 1
            // 最后一组（每组 3 个，不足时为余下的）条目的起始下标
            val two159ItemStartIndex = if (itemCount % 3 == 0) itemCount - 3 else itemCount - itemCount % 3
            // Cards outside the last group are 24dp narrower than itemWidth.
            var layoutParams = ViewGroup.LayoutParams(itemWidth - dpToPx(24f), ViewGroup.LayoutParams.WRAP_CONTENT)

            // The last group gets a 16dp end padding and a width of itemWidth - 1.
            if (position >= two159ItemStartIndex) {
                right = dpToPx(16f)
                layoutParams = ViewGroup.LayoutParams(itemWidth - 1, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            holder.itemView.layoutParams = layoutParams
            holder.binding.root.setPadding(left, top, right, top)

            // Clearing the listener and hiding the view first stops a recycled holder from showing
            // or reacting as an earlier row when this entry has no game.
            holder.itemView.setOnClickListener(null)
            holder.itemView.visibility = View.INVISIBLE
            val itemData = data.game ?: return
            holder.itemView.visibility = View.VISIBLE

            holder.binding.gameNameTv.setTextColor(getColor(R.color.text_primary, context))
            holder.binding.gameNameTv.text = itemData.displayName
            GameDownloadViews.bindGameTags(holder.binding.gameLabelLl, itemData)
            holder.binding.gameIconView.loadGameIcon(itemData)
            holder.binding.gameIconView.setBorderColor(R.color.resource_border)

            holder.itemView.setOnClickListener {
                gameName + "+" + data.gameName
                // The entrance is built from the passed entrance, this entry's game name and its
                // 1-based position, so the first card reports 1.
                GameDetailActivity.openByIdFromEntrance(context, data.gameId, TextUtil.concat(entrance, "+(", "游戏详情", "[", data.gameName, "]:相关游戏[", (position + 1).toString(), "])"), exposureEvents.getOrNullSafe(position))

                // Page context is read at tap time, so it reflects the page shown when the user
                // clicks.
                val currentCommunityPage = PageTracker.getCurrentPage()
                val currentPage = currentCommunityPage.pageName
                val currentId = currentCommunityPage.pageId
                val currentType = currentCommunityPage.pageBusinessId
                val previousCommunityPage = PageTracker.getPreviousPage()
                val previousPage = previousCommunityPage.pageName
                val previousId = previousCommunityPage.pageId
                val previousType = previousCommunityPage.pageBusinessId

                // Host game fields fall back to empty strings when no host game was supplied.
                val downloadStatusText = game?.downloadStatusText ?: ""
                val categoryLabel = game?.categoryLabel ?: ""
                Analytics.trackRelatedVersionClick(gameId, gameName, currentPage, currentId, currentType, previousPage, previousId, previousType, downloadStatusText, categoryLabel, itemData.gameId, itemData.displayName ?: "", itemData.categoryLabel)
            }

            GameItemViewHolder.applySubtitleWithCallback(
                    itemData,
                    holder.binding.gameSubtitleTv
            )
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    class RelatedVersionHolder(var binding: ItemGameDetailRelatedVersionBinding) : ViewHolder(binding.root)
}
