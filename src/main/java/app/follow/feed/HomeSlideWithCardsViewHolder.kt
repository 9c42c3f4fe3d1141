/*
 * Shows a slide with cards from a followed-feed collection by delegating to
 * HomeSlideWithCardsController, which also takes a FeedItemCache and the lifecycle owner. Link
 * taps and slide-game taps both reach HomeSlideWithCardsListener.onLinkClick with the adapter
 * position and the collection's link section. Plain game taps go to onGameClick with the position
 * the controller reports. The exposure, display and background callbacks are accepted but do
 * nothing. bindData must run first, because the callbacks read the lateinit data field.
 */
package app.follow.feed

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.custom.item.HomePageConfig
import app.exposure.FeedItemCache
import app.home.custom.HomeSlideWithCardsController
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.databinding.HomeSlideWithCardsCustomBinding
import com.gh.gamecenter.entity.FollowCommonContentCollection
import com.gh.gamecenter.entity.HomeSubSlide
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class HomeSlideWithCardsViewHolder(
    val binding: HomeSlideWithCardsCustomBinding,
    private val useCase: FeedItemCache,
    lifecycleOwner: LifecycleOwner,
    private val listener: HomeSlideWithCardsListener,
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var data: FollowCommonContentCollection

    /**
     * The controller is created lazily on first bind and reused for every later binding of this
     * recycled holder.
     */
    val adapter by lazy {
        HomeSlideWithCardsController(
            useCase,
            lifecycleOwner,
            binding,
            object : HomeSlideWithCardsController.Listener {
                override fun onLinkClicked(link: LinkEntity, text: String, exposureEvent: ExposureEvent?) {
                    listener.onLinkClick(
                        position = adapterPosition,
                        link = link,
                        collection = data.getLinkCommonCollectionOrDefault(),
                        text = text,
                        exposureEvent = exposureEvent,
                    )
                }

                // Returning null means no exposure event is attached to game clicks.
                override fun getExposureEvent(position: Int, gameEntity: GameEntity?): ExposureEvent? = null

                override fun onGameClicked(
                    position: Int,
                    gameEntity: GameEntity,
                    text: String,
                    relatedLink: LinkEntity?
                ) {
                    listener.onGameClick(position, gameEntity, text)
                }

                override fun setBackgroundColor(position: Int) {

                }

                override fun onGameExposed(position: Int, game: GameEntity, subSlideId: String) {

                }

                override fun onGameDisplayed(game: GameEntity, subSlideId: String) {

                }

                // A tapped slide game is reported as a link built from its HomeSubSlide, with no
                // exposure event, rather than as a game click.
                override fun onSlideGameClicked(game: GameEntity, homeSubSlide: HomeSubSlide, text: String) {
                    listener.onLinkClick(
                        position = adapterPosition,
                        link = homeSubSlide.toLinkEntity(),
                        collection = data.getLinkCommonCollectionOrDefault(),
                        text = text,
                        exposureEvent = null,
                    )
                }

            })
    }

    fun bindData(data: FollowCommonContentCollection) {
        this.data = data

        // The controller receives one more than the adapter position, so adapter position 2 binds
        // as 3.
        adapter.bindCollection(
            data.getLinkCommonCollectionOrDefault(),
            adapterPosition + 1
        )
        // Card margins are set with isOffset false on every bind, after the collection has been
        // bound.
        adapter.updateCardMargins(isOffset = false)

        itemView.setBackgroundColor(R.color.ui_surface.getColor(itemView.context))
    }

    interface HomeSlideWithCardsListener {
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
