/*
 * Renders a row of navigation entries from a followed-feed collection by delegating to
 * NavigationViewHolder. Taps are reported through HomeNavigationListener together with the
 * holder's current adapter position and the collection's link section. bindData must run before
 * any tap, because the click callback reads the lateinit data field.
 */
package app.follow.feed

import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.custom.item.HomePageConfig
import app.home.custom.NavigationViewHolder
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.databinding.RecyclerNavigationCustomBinding
import com.gh.gamecenter.entity.FollowCommonContentCollection
import com.gh.gamecenter.feature.exposure.ExposureEvent

class HomeNavigationViewHolder(
    val binding: RecyclerNavigationCustomBinding,
    private val listener: HomeNavigationListener
) : RecyclerView.ViewHolder(binding.root){

    private lateinit var data: FollowCommonContentCollection

    /**
     * The wrapped holder is created lazily on first access, so it is built once per view holder
     * and reused on every rebind.
     */
    val adapter by lazy {
        NavigationViewHolder(binding,
            object : NavigationViewHolder.NavigationListener{
                override fun onItemClick(link: LinkEntity, text: String, exposureEvent: ExposureEvent?) {
                    listener.onItemClick(adapterPosition,link,data.getLinkCommonCollectionOrDefault(),text,exposureEvent)
                }
            })
    }

    fun bindData(data: FollowCommonContentCollection){
        this.data = data
        data.getLinkCommonCollectionOrDefault().navigationsOrEmpty?.let {
            // A null or empty navigation list skips rebinding, which leaves whatever content the
            // views already show in place.
            if (it.isNotEmpty()) {
                adapter.bindData(it,null)
            }
        }

        itemView.setBackgroundColor(R.color.ui_surface.getColor(itemView.context))
    }

    interface HomeNavigationListener {
        fun onItemClick(position: Int,
                        link: LinkEntity,
                        collection: HomePageConfig.CommonContentCollection,
                        text: String,
                        exposureEvent: ExposureEvent?)
    }
}
