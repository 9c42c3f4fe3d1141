/*
 * Supplies banner pages for a BannerController carousel, loading each banner's icon and sending
 * taps to bannerClick. Items come from the base adapter's getItem, so this class keeps no list of
 * its own. View holders, built by the nested factory, only load images. Click handling is wired at
 * bind time, and the position it reports is first converted by toRealPosition.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.GameCollectionBannerItemBinding
import com.gh.gamecenter.feature.entity.FirstSetting
import com.gh.gamecenter.search.BannerController

class BannerAdapter(
        private val bannerClick: (position: Int, item: FirstSetting.Banner) -> Unit,
) :
        BannerController.BaseBannerAdapter<FirstSetting.Banner, BannerAdapter.BannerViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder =
                BannerViewHolder.create(parent)

        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
                val item = getItem(position)
                holder.bind(item)
                // The listener is set again on every bind, so a recycled holder reports the item
                // it currently shows.
                holder.binding.bannerIv.setOnClickListener {
                        bannerClick(toRealPosition(position), item)
                }
        }

        /**
         * A single banner (realCount 1) gives false, as does an empty list.
         */
        override fun hasItems(): Boolean {
                return realCount > 1
        }

        class BannerViewHolder(val binding: GameCollectionBannerItemBinding) :
                RecyclerView.ViewHolder(binding.root) {
                companion object {
                        fun create(parent: ViewGroup): BannerViewHolder {
                                val binding =
                                        GameCollectionBannerItemBinding.inflate(
                                                LayoutInflater.from(parent.context), parent, false
                                        )
                                return BannerViewHolder(binding)
                        }
                }

                fun bind(item: FirstSetting.Banner) {
                        ImageUtils.loadImageSimple(binding.bannerIv, item.icon)
                }
        }
}
