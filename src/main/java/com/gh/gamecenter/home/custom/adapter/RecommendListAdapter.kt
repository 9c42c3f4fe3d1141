/*
 * Shows home-page recommendation entries in an AdapterView list, each with an icon, a name and an
 * optional guide bubble. updateData replaces the list, the bubble interval and the exposure events
 * together, then asks the list to redraw. getView reuses row bindings through the root view's tag
 * and attaches a fresh click handler on every bind. A click sends analytics events, stores pending
 * page parameters and records a click exposure, then passes the link to the
 * RecommendClickListener. exposureEvents is read by position, so it is expected to line up with
 * dataList.
 */
package com.gh.gamecenter.home.custom.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.view.ViewCompat
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemHomeRecommendListItemCustomBinding
import com.gh.gamecenter.entity.HomeRecommend
import com.gh.gamecenter.feature.exposure.ExposureEvent
import event.EventType
import app.download.exposure.ExposureManager
import app.download.exposure.EventTraceSplitter
import app.analytics.Analytics
import app.analytics.getColor
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibilityGone
import app.analytics3.EventReporter
import app.analytics3.EventTracker2
import org.json.JSONException
import org.json.JSONObject
import app.util2.PageParamHolder

/**
 * Rows come from dataList. The click listener receives each tapped entry's link, the fixed source
 * label and that position's exposure event.
 */
class RecommendListAdapter(
    private val listener: RecommendClickListener
) : BaseAdapter() {
    private val dataList = ArrayList<HomeRecommend>()
    private var exposureEvents: List<ExposureEvent>? = null

    /**
     * Starts at 5. Only the value 5 turns on periodic bubble hiding in getView.
     */
    private var bubbleInterval = 5

    interface RecommendClickListener {
        fun onRecommendClick(entity: LinkEntity, source: String, exposureEvent: ExposureEvent?)
    }

    override fun getCount(): Int {
        return dataList.size
    }

    override fun getItem(position: Int): HomeRecommend {
        return dataList[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is the hash of linkId, so two entries with the same linkId share an id.
        return dataList[position].linkId.hashCode().toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val data = dataList.getOrNull(position)
        val viewBinding = if (convertView == null) {
            ItemHomeRecommendListItemCustomBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                // The binding is stored on the root view so that a recycled convertView can give
                // it back below without inflating again.
                root.tag = this
            }
        } else {
            convertView.tag as ItemHomeRecommendListItemCustomBinding
        }
        if (data != null) {
            ImageUtils.loadImageSimple(viewBinding.iconIv, data.getImageOrEmpty())
            viewBinding.nameTv.text = data.name
            viewBinding.nameTv.setTextColor(getColor(R.color.text_primary, viewBinding.root.context))

            // The bubble is hidden when there is no guide. With an interval of 5 it is also hidden
            // on every fifth row: position 4 gives (4+1)%5 == 0, and position 3 gives 4.
            val bubbleInvisible =
                data.hasGuide().not() || ((bubbleInterval == 5) && (((position + 1) % 5) == 0))

            viewBinding.tvBubble.setVisibilityGone(bubbleInvisible) {
                viewBinding.tvBubble.text = data.getGuide().getTextOrEmpty()
            }
        }
        // Earlier rows get a higher Z (position 0 → 999, position 3 → 996), so each row is drawn
        // above the rows after it.
        ViewCompat.setZ(viewBinding.root, 999f - position)
        // The listener is set again on every bind, so a recycled view always reacts for its
        // current position.
        bindClickListener(viewBinding, position)
        return viewBinding.root
    }

    fun updateData(
        dataList: List<HomeRecommend>,
        bubbleInterval: Int,
        exposureEvents: List<ExposureEvent>?
    ) {
        // All fields are replaced before notifyDataSetChanged, so the redraw sees the new interval
        // and exposure events.
        this.exposureEvents = exposureEvents
        this.bubbleInterval = bubbleInterval
        this.dataList.clear()
        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }


    fun bindClickListener(viewBinding: ItemHomeRecommendListItemCustomBinding, position: Int) {
        viewBinding.root.setDebouncedClickListener {
            // The entry is read when the click happens, so the current list is used.
            val entity = dataList[position]
            EventReporter.reportRecommendClick(
                "首页",
                entity.name,
                entity.linkType,
                entity.linkText,
                entity.linkId,
                position
            )
            val eventData = JSONObject()
            try {
                // 推荐位位置
                eventData.put("position", position)
                // 推荐位名称
                eventData.put("Recommended_location_name", entity.name)
                // 点击位置(tab)
                eventData.put("location", "首页")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Analytics.sendEvent("RecommendedLocationClick", eventData)
            // Collection links also report a collection-entrance event with the link id and text.
            if (entity.linkType == "common_collection") {
                EventTracker2.trackCollectionEntrance(entity.linkId, entity.linkText, "首页推荐入口")
            }
            PageParamHolder.savePendingParams(
                mapOf("page_business_type" to "首页-推荐位")
            )
            // The exposure event at the same index is used. If there is none, no click exposure is
            // recorded.
            exposureEvents?.getOrNull(position)?.let { exposureEvent ->
                val clickEvent = ExposureEvent(
                    exposureEvent.payload,
                    exposureEvent.source,
                    EventTraceSplitter.splitTrace(exposureEvent),
                    EventType.CLICK
                )
                // Links of type "game" get no click exposure here.
                if (entity.toLinkEntity().type != "game") {
                    ExposureManager.trackEvent(clickEvent)
                }
            }
            // The listener receives the original exposure event, not the click copy built above.
            listener.onRecommendClick(entity.toLinkEntity(), "金刚区", exposureEvents?.getOrNull(position))
        }
    }
}
