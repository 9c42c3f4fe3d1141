/*
 * Adapts announcements into a banner carousel. With more than one announcement it reports
 * Int.MAX_VALUE items and maps each position onto the list by modulo, so the banner loops.
 * updateSummary decides, from a summary of the size and the joined ids, whether a refresh is
 * needed. The listener supplies the current page and receives show and click callbacks.
 */
package com.gh.gamecenter.home.custom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.GameCollectionBannerItemBinding
import app.analytics.layoutInflater
import app.custom.item.HomePageConfig.Announcement

class GameBannerAdapter(context: Context, private val listener: BannerListener) : AbstractGameListAdapter<Announcement, GameBannerAdapter.BannerViewHolder>(context) {

    @SuppressLint("NotifyDataSetChanged")
    override fun updateSummary(list: List<Announcement>?) {
        if (list.isNullOrEmpty()) {
            summary = null
            notifyDataSetChanged()
        } else {
            // The summary pairs the size with the ids joined together. With no earlier summary,
            // the size 0 makes any non-empty list count as changed.
            val (oldSize, oldId) = summary ?: (0 to "")
            val size = list.size
            var newId = ""
            for (item in list) {
                newId += item.idOrEmpty
            }
            // 数量、id 拼接串或深色模式变化时才重新绑定
            if (oldSize != size || oldId != newId || isDarkModeChanged()) {
                // When looping, only the current page and its neighbours are refreshed. For
                // current page 500 the range is 499 to 501, and for page 0 it is 0 to 2.
                if (canLoop()) {
                    var position = listener.getCurrentPosition()
                    if (position > 0) {
                        position -= 1
                    }
                    notifyItemRangeChanged(position, 3)
                } else {
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * With 3 items, position 7 maps to 7 % 3 = 1.
     */
    fun getRealPosition(position: Int) = if (canLoop()) position % visibleItems.size else position

    override fun getItem(position: Int) = super.getItem(getRealPosition(position))

    fun canLoop() = visibleItems.size > 1

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val item = getItem(position)
        // onItemShow receives the raw adapter position, while onItemClick receives the real list
        // position.
        listener.onItemShow(position, item)
        holder.bindItem(item)
        holder.binding.bannerIv.setOnClickListener {
            listener.onItemClick(getRealPosition(position), item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = GameCollectionBannerItemBinding.inflate(parent.layoutInflater, parent, false)
        return BannerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A single announcement does not loop and reports its real count.
        return if (canLoop()) Int.MAX_VALUE else super.getItemCount()
    }

    class BannerViewHolder(val binding: GameCollectionBannerItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: Announcement) {
            ImageUtils.loadImageSimple(binding.bannerIv, item.imageOrEmpty)
        }
    }

    interface BannerListener {
        fun onItemShow(position: Int, item: Announcement)

        fun getCurrentPosition(): Int

        fun onItemClick(position: Int, item: Announcement)
    }
}
