/*
 * Shows the recommendation cards of a followed-feed collection through RecommendCardListHolder.
 * Card taps are forwarded to LinkClickListener with the adapter position and the collection's link
 * section. bindData must set the lateinit data field before any tap, because the click callback
 * reads it.
 */
package app.follow.feed

import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.custom.item.HomePageConfig
import app.home.custom.RecommendCardListHolder
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.databinding.ItemHomeRecommendListCustomBinding
import com.gh.gamecenter.entity.FollowCommonContentCollection
import com.gh.gamecenter.feature.exposure.ExposureEvent

class HomeRecommendViewHolder(
    val binding: ItemHomeRecommendListCustomBinding,
    private val listener: LinkClickListener
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VISIBLE_COUNT = 5
    }

    private lateinit var data: FollowCommonContentCollection

    /**
     * Created lazily once and kept across rebinds. Its listener reads data at click time, so a tap
     * always reports the collection from the latest bindData call.
     */
    val adapter by lazy {
        RecommendCardListHolder(binding, object : RecommendCardListHolder.RecommendListener {
            override fun onItemClick(link: LinkEntity, text: String, event: ExposureEvent?) {
                listener.onLinkClick(
                    adapterPosition,
                    link,
                    data.getLinkCommonCollectionOrDefault(),
                    text,
                    event
                )
            }
        })
    }

    fun bindData(data: FollowCommonContentCollection) {
        this.data = data

        val list = data.getLinkCommonCollectionOrDefault().recommendsOrEmpty
        // Every bind passes the recommend list, which may be empty, together with an empty second
        // list.
        adapter.bindRecommends(list, emptyList())

        itemView.setBackgroundColor(R.color.ui_surface.getColor(itemView.context))
    }

    interface LinkClickListener {
        fun onLinkClick(
            position: Int,
            link: LinkEntity,
            collection: HomePageConfig.CommonContentCollection,
            text: String,
            exposureEvent: ExposureEvent?
        )
    }
}
