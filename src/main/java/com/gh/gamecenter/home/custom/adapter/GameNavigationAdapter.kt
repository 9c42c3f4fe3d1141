/*
 * Binds navigation entries to item views, each with an image, an optional name, and either a guide
 * bubble or a red hint dot. Whether the dot shows depends on a per-id record, "updateTime|count",
 * kept in hintRecords and saved in SettingsStore under "game_navigation". A click goes through
 * handleItemClick, which updates that record, saves it and re-binds the row. It then records page
 * parameters and analytics, builds a click exposure event and passes the link to the listener.
 * Exposure events are matched to items by position, so setData stores them before it submits the
 * list.
 */
package com.gh.gamecenter.home.custom.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseViewHolder
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.toBinding
import app.analytics.setGone
import app.download.exposure.EventTraceSplitter
import app.download.exposure.ExposureManager
import app.json2.jsonObject
import app.util2.PageParamHolder
import app.util2.SettingsStore
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemGameNavigationCustomBinding
import com.gh.gamecenter.entity.GameNavigationEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import event.EventType
import kotlin.jvm.internal.Ref

class GameNavigationAdapter(
    context: Context,
    private val listener: OnNavigationClickListener
) : AbstractGameListAdapter<GameNavigationEntity, GameNavigationAdapter.NavigationViewHolder>(context) {

    private var exposureEvents: List<ExposureEvent>? = null

    /**
     * Loaded once when the adapter is built. Clicks change this map in place and then write the
     * whole map back under the same key.
     */
    private var hintRecords: MutableMap<String, String> =
        SettingsStore.getStringMap("game_navigation")

    companion object {
        const val SEPARATOR = "|"

        fun handleItemClick(
            entity: GameNavigationEntity,
            isShowHint: Ref.BooleanRef,
            adapter: GameNavigationAdapter,
            position: Int,
            view: View
        ) {
            // An entry without a link ignores the click completely, so its hint record is not
            // updated either.
            val linkEntity = entity.linkEntity ?: return
            // The flag was set when the row was bound, so only a click on a row whose dot was
            // showing changes the record.
            if (isShowHint.element) {
                // The first click stores count 1 with the item's current update time; a null
                // time is written as 0, so the toLong() parse below still reads it.
                if (adapter.hintRecords[entity.id] == null) {
                    adapter.hintRecords[entity.id] = "${entity.time?.update ?: 0L}${SEPARATOR}${1}"
                } else {
                    // For an existing record the stored update time is kept and only the count
                    // grows: "1700|1" becomes "1700|2".
                    val (update, count) = adapter.hintRecords[entity.id]!!.split(SEPARATOR)
                        .let { it[0].toLong() to it[1].toInt() }
                    adapter.hintRecords[entity.id] = "$update${SEPARATOR}${count + 1}"
                }

                SettingsStore.putStringMap("game_navigation", adapter.hintRecords)
                // Re-binding the row runs the dot logic again against the new record, so the dot
                // can disappear at once.
                adapter.notifyItemChanged(position)
            }

            PageParamHolder.savePendingParams(
                mapOf(
                    "page_business_type" to "板块-内容列表->导航栏",
                    "page_business_id" to "->${entity.id}",
                    "page_business_name" to ""
                )
            )
            Analytics.trackEvent("NavigationClick", jsonObject {
                put("position", position)
                put("Navigation_name", entity.entryName)
                put("Navigation_id", entity.id)
                put("block_name", "")
                put("block_id", "")
            })

            // Looked up by adapter position. It is null when setData got no list or the list is
            // shorter than the items.
            val exposureEvent = adapter.exposureEvents?.getOrNull(position)
            exposureEvent?.let {
                val clickEvent = ExposureEvent.create(
                    GameEntity(
                        referenceId = entity.id,
                        referenceType = "navigation_id"
                    ),
                    it.source,
                    EventTraceSplitter.splitTrace(it),
                    EventType.CLICK
                )
                // Click exposure is tracked only for links whose type is not "game", but the event
                // is passed to the listener in every case.
                if (linkEntity.type != "game") {
                    ExposureManager.trackEvent(clickEvent)
                }
            }
            adapter.listener.onNavigationClick(linkEntity, "导航栏", exposureEvent)
        }
    }

    override fun keyOf(item: GameNavigationEntity): String {
        return item.id
    }

    override fun onBindViewHolder(holder: NavigationViewHolder, position: Int) {
        val entity = visibleItems[position]
        ImageUtils.loadImageSimple(holder.binding.navigationView, entity.image)
        holder.binding.navigationNameTv.text =
            if (entity.isEntryNameVisible()) {
                entity.entryName
            } else {
                ""
            }

        // The flag is shared with the click lambda below, so the click sees the hint state that
        // this bind decided.
        val isShowHint = Ref.BooleanRef()

        // Guide bubbles are shown only in positions 0 to 3. Such rows never show the red dot, and
        // clicking them leaves their records alone.
        if (entity.hasGuide() && position < 4) {
            isShowHint.element = false
            bindHintBubble(entity, holder.binding)
        } else {
            holder.binding.flBubbleContainer.setGone(true)

            if (entity.hint) {
                //哪些条目需要浮窗提示
                if (hintRecords[entity.id] == null) {
                    isShowHint.element = true
                    holder.binding.redHintIv.visibility = View.VISIBLE
                } else {
                    //已记录的条目：记录格式为“更新时间|已提示次数”
                    val hintRecord = hintRecords[entity.id]!!.split(SEPARATOR)
                    val (updateTime, alreadyHintedTimes) = hintRecord[0].toLong() to hintRecord[1].toInt()

                    // If the record's time equals the entry's current update time, the entry has
                    // been clicked since its last update and gets no dot.
                    if (updateTime == entity.time?.update) {
                        isShowHint.element = false
                        holder.binding.redHintIv.visibility = View.GONE
                    } else {
                        //拿到条目们最新信息，如果更新时间不同，依旧需要二次提示
                        val newTimeStamp = System.currentTimeMillis() / 1000

                        //是否在展示时间范围内
                        val isFit2Hint =
                            newTimeStamp <= entity.hintEndTime && entity.hintStartTime <= newTimeStamp
                        //可以浮窗提示多次的次数（2次）
                        val hintTimes = 2

                        //不在展示时间内或已提示达到次数时不再提示
                        val shouldHide = !isFit2Hint || alreadyHintedTimes >= hintTimes
                        holder.binding.redHintIv.setGone(shouldHide)
                        isShowHint.element = !shouldHide
                    }
                }
            } else {
                isShowHint.element = false
                holder.binding.redHintIv.visibility = View.GONE
            }
        }

        holder.itemView.setOnClickListener {
            handleItemClick(entity, isShowHint, this@GameNavigationAdapter, position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationViewHolder {
        val binding = parent.toBinding<ItemGameNavigationCustomBinding>()
        return NavigationViewHolder(binding)
    }

    class NavigationViewHolder(val binding: ItemGameNavigationCustomBinding) :
        BaseViewHolder<RecyclerView.ViewHolder>(binding.root)

    interface OnNavigationClickListener {
        fun onNavigationClick(linkEntity: LinkEntity, location: String, event: ExposureEvent?)
    }

    /**
     * The exposure list must line up index by index with data, because clicks look events up by
     * position.
     */
    fun setData(data: List<GameNavigationEntity>, exposureEvents: List<ExposureEvent>?) {
        this.exposureEvents = exposureEvents
        submitList(data)
    }

    fun bindHintBubble(entity: GameNavigationEntity, binding: ItemGameNavigationCustomBinding) {
        binding.flBubbleContainer.setGone(false)
        binding.tvBubble.text = entity.getGuide().getText()
        binding.tvBubble.setTextColor(entity.getGuide().getTextColor())
        // Reuses the text view's background if it is already a GradientDrawable, and otherwise
        // creates a new one.
        val gradientDrawable = binding.tvBubble.background as? GradientDrawable
            ?: GradientDrawable()
        // The radii come in x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
        // The top corners get 8dp and the bottom corners 2dp.
        gradientDrawable.cornerRadii = floatArrayOf(
            dpToPx(8f).toFloat(), dpToPx(8f).toFloat(), dpToPx(8f).toFloat(), dpToPx(8f).toFloat(),
            dpToPx(2f).toFloat(), dpToPx(2f).toFloat(), dpToPx(2f).toFloat(), dpToPx(2f).toFloat()
        )
        gradientDrawable.setStroke(dpToPx(1f), entity.getGuide().getBorderColor())
        gradientDrawable.setColor(entity.getGuide().getBackgroundColor())
        binding.tvBubble.background = gradientDrawable
    }
}
