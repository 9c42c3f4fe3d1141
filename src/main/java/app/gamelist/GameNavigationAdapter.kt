/*
 * Binds navigation entries, each with an image, a name and an optional red hint dot, and handles
 * their clicks. The clickRecords map is loaded from SettingsStore under "game_navigation" when the
 * adapter is built. onBindViewHolder reads it to decide whether the dot shows, and handleItemClick
 * writes it. Each click bumps the record, saves the map, rebinds the row, logs analytics, opens
 * the link and reports a click exposure. That exposure uses the exposureEvents entry at the same
 * position.
 */
package app.gamelist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.getLayoutInflater
import app.analytics.getOrNullSafe
import app.analytics.setGone
import app.analytics3.GameNavigator
import app.download.exposure.EventTraceSplitter
import app.download.exposure.ExposureManager
import app.json2.json
import app.paging.ListAdapter
import app.ui2.BaseViewHolder
import app.util2.PageParamHolder
import app.util2.SettingsStore
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemGameNavigationBinding
import com.gh.gamecenter.entity.GameNavigationEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import event.EventType

class GameNavigationAdapter(val mContext: Context, val blockId: String, val blockName: String) : ListAdapter<GameNavigationEntity>(mContext) {

    // Click records keyed by navigation id, stored as "updateTime|clickCount"
    private var clickRecords: MutableMap<String, String> = SettingsStore.getStringMap("game_navigation")
    /**
     * Indexed by adapter position; while null, or with no entry at a position, clicks send no
     * exposure event.
     */
    var exposureEvents: ArrayList<ExposureEvent>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NavigationViewHolder) {
            val item = mEntityList[position]
            ImageUtils.loadImageSimple(holder.binding.navigationView, item.image)
            holder.binding.navigationNameTv.text = (item.entryName)
            if (item.hint) {
                val record = clickRecords[item.id]
                // No record means the entry was never clicked, so the dot shows.
                if (record == null) {
                    holder.binding.redHintIv.visibility = View.VISIBLE
                } else {
                    val recordArray = record.split(SEPARATOR)
                    val updateTime = recordArray[0].toLong()
                    val clickNum = recordArray[1].toInt()
                    // A record saved under the item's current update time hides the dot. A changed
                    // or missing time falls through to the time-window check.
                    if (item.time != null && updateTime == item.time?.update) {
                        holder.binding.redHintIv.visibility = View.GONE
                    } else {
                        val currentTimeSeconds = System.currentTimeMillis() / 1000
                        // Hide the red hint outside the hint period or after two clicks
                        val hide = if (currentTimeSeconds in item.hintStartTime..item.hintEndTime) {
                            clickNum >= 2
                        } else {
                            true
                        }
                        holder.binding.redHintIv.setGone(hide)
                    }
                }
            } else {
                holder.binding.redHintIv.visibility = View.GONE
            }
            // The lambda captures the position from this bind, and that value is used for the
            // record, analytics and exposure lookup.
            holder.itemView.setOnClickListener {
                handleItemClick(item, this, position, it)
            }

        }
    }

    override fun setData(list: List<GameNavigationEntity>?) {
        super.setData(list)
    }

    /**
     * Compares only the fields this adapter draws or uses for the hint. Click-record changes are
     * not part of it, so handleItemClick calls notifyItemChanged itself.
     */
    override fun areContentsTheSame(oldItem: GameNavigationEntity?, newItem: GameNavigationEntity?): Boolean {
        return oldItem?.id == newItem?.id
                && oldItem?.hint == newItem?.hint
                && oldItem?.entryName == newItem?.entryName
                && oldItem?.linkEntity?.link == newItem?.linkEntity?.link
                && oldItem?.image == newItem?.image
                && oldItem?.hintStartTime == newItem?.hintStartTime
                && oldItem?.hintEndTime == newItem?.hintEndTime
                && oldItem?.time?.update == newItem?.time?.update
    }

    override fun areItemsTheSame(oldItem: GameNavigationEntity?, newItem: GameNavigationEntity?): Boolean {
        // True for the same reference or equal ids, including two null items.
        return oldItem == newItem || oldItem?.id == newItem?.id
    }

    companion object {
        const val SEPARATOR = "|"

        /**
         * Without a linkEntity it returns before touching the record, so such clicks are neither
         * counted nor logged.
         */
        fun handleItemClick(item: GameNavigationEntity, adapter: GameNavigationAdapter, position: Int, view: View) {
            val link = item.linkEntity ?: return
            var record = adapter.clickRecords[item.id]
            if (record == null) {
                // If item.time is null, this stores 0 as the time, so the later toLong() in
                // onBindViewHolder and on the next click still parses it.
                record = (item.time?.update ?: 0L).toString() + SEPARATOR + 1
                adapter.clickRecords[item.id] = record
            } else {
                val recordArray = record.split(SEPARATOR)
                val updateTime = recordArray[0].toLong()
                val clickNum = recordArray[1].toInt()
                // Keeps the first stored update time and only raises the count. For example,
                // "100|1" becomes "100|2", and at bind time that differs from a newer update time
                // such as 200.
                adapter.clickRecords[item.id] = updateTime.toString() + SEPARATOR + (clickNum + 1)
            }
            // The whole map is written after every click, so counts are still there for adapters
            // built later.
            SettingsStore.putStringMap("game_navigation", adapter.clickRecords)
            // Rebinds this row so the hint dot reflects the new record.
            adapter.notifyItemChanged(position)
            PageParamHolder.savePendingParams(
                mapOf(
                    Pair("page_business_type", "板块-内容列表->导航栏"),
                    Pair("page_business_id", "${adapter.blockId}->${item.id}"),
                    Pair("page_business_name", adapter.blockName)
                )
            )
            Analytics.logEvent("NavigationClick", json {
                put("position", position)
                put("Navigation_name", item.entryName)
                put("Navigation_id", item.id)
                put("block_name", adapter.blockName)
                put("block_id", adapter.blockId)
            })
            GameNavigator.openLink(adapter.mContext, link, "(首页游戏)", "导航栏")
            // Reports a CLICK with the navigation id as reference, reusing the stored event's
            // source and its split trace.
            adapter.exposureEvents?.getOrNullSafe(position)?.let {
                ExposureManager.trackEvent(ExposureEvent.create(
                    GameEntity(referenceId = item.id, referenceType = "navigation_id"),
                    it.source,
                    EventTraceSplitter.splitTrace(it),
                    EventType.CLICK))
            }
        }
    }

    class NavigationViewHolder(val binding: ItemGameNavigationBinding) : BaseViewHolder<RecyclerView.ViewHolder>(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationViewHolder {
        return NavigationViewHolder(ItemGameNavigationBinding.inflate(parent.getLayoutInflater(), parent, false))
    }

    /**
     * Same list that onBindViewHolder indexes by position.
     */
    override fun getItemCount(): Int {
        return mEntityList.size
    }
}
