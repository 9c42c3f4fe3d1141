/*
 * Shows the banner slides of a followed-feed collection through BannerSlideHolder, which is tied
 * to the given lifecycle owner. As an ExposureAware holder, it forwards RecyclerView attach and
 * detach events to the banner. bindData passes the slides along with a position one above the
 * adapter position. Link taps go to HomeSlideListener with the adapter position and the
 * collection, while game taps carry the banner's own position. No exposure events are produced.
 */
package app.follow.feed

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.custom.item.HomePageConfig
import app.exposure.ExposureAware
import app.home.custom.BannerSlideHolder
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.databinding.HomeSlideListCustomBinding
import com.gh.gamecenter.entity.FollowCommonContentCollection
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class HomeSlideViewHolder(
    val binding: HomeSlideListCustomBinding,
    lifecycleOwner: LifecycleOwner,
    listener: HomeSlideListener
) : RecyclerView.ViewHolder(binding.root), ExposureAware {

    private lateinit var data: FollowCommonContentCollection

    /**
     * Attach and detach go straight to the banner. Whichever call comes first creates the banner
     * holder if bindData has not done so yet.
     */
    override fun onDetached(recyclerView: RecyclerView?) {
        adapter.detachBanner(recyclerView)
    }

    override fun onAttached(recyclerView: RecyclerView?) {
        adapter.attachBanner(recyclerView)
    }

    /**
     * The holder is built lazily, so the constructor's lifecycleOwner and listener are captured by
     * the initializer rather than stored as fields.
     */
    val adapter by lazy {
        BannerSlideHolder(
            binding, lifecycleOwner,
            object : BannerSlideHolder.BannerListener {
                override fun onLinkClick(link: LinkEntity, text: String, exposureEvent: ExposureEvent?) {
                    listener.onLinkClick(
                        adapterPosition,
                        link,
                        data.getLinkCommonCollectionOrDefault(),
                        text,
                        exposureEvent
                    )
                }

                override fun onGameClick(
                    position: Int,
                    game: GameEntity,
                    text: String,
                    relatedLink: LinkEntity?
                ) {
                    // The position passed here is the one the banner reports, not this holder's
                    // adapter position.
                    listener.onGameClick(position, game, text)
                }

                // Returning null means no exposure event is built for banner games.
                override fun onExposure(position: Int, game: GameEntity?): ExposureEvent? = null

                override fun onPageSelected(position: Int) {
                }
            }
        )
    }

    fun bindData(data: FollowCommonContentCollection) {
        this.data = data

        val slides = data.getLinkCommonCollectionOrDefault().slidesOrDefault.slideOrEmpty
        // For example, at adapter position 0 the banner receives 1.
        adapter.bind(slides, adapterPosition + 1)

        adapter.setCompactPadding(false)

        itemView.setBackgroundColor(R.color.ui_surface.getColor(itemView.context))
    }

    interface HomeSlideListener {
        fun onLinkClick(
            position: Int,
            link: LinkEntity,
            collection: HomePageConfig.CommonContentCollection,
            text: String,
            exposureEvent: ExposureEvent?
        )

        fun onGameClick(position: Int, game: GameEntity, text: String)
    }
}
