/*
 * Drives the top of the game collection square. When banners exist it shows them as a carousel;
 * otherwise it shows a single bravimex wall holder fed by the view model. getBannerCount,
 * getItemCount and getRealPosition together make two or more banners loop over Int.MAX_VALUE
 * virtual positions, and findStartPosition picks a middle position that maps to the first banner.
 * updateLists replaces either list with a copy and posts a full refresh. A banner click opens its
 * link and reports both an exposure click and an analytics event with the banner's real index.
 */
package app.home.collection

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import com.gh.gamecenter.common.entity.ExposureEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.GameCollectionBannerItemBinding
import com.gh.gamecenter.databinding.GameCollectionSquareBravimexItemBinding
import com.gh.gamecenter.entity.BravimexCommentEntity
import com.gh.gamecenter.entity.CarouselEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.gamecollection.square.GameCollectionBravimexViewHolder
import event.EventType
import app.config.AppExecutors
import app.download.exposure.ExposureManager
import app.json2.json
import app.analytics3.GameNavigator
import app.analytics.Analytics
import app.analytics.getOrNullSafe
import app.analytics.toBinding
import app.ui2.BaseViewHolder

/**
 * 游戏合集广场顶部的轮播图与安利墙
 */
class CarouselAdapter(
        context: Context,
        val lifecycleOwner: LifecycleOwner,
        val viewModel: GameCollectionViewModel,
        var bannerList: List<CarouselEntity> = listOf(),
        var bravimexList: List<BravimexCommentEntity>? = null,
        private val entrance: String = "",
        private val exposureSources: List<ExposureSource>
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type comes from getItemViewType, which chooses the bravimex wall only when
        // bannerList is empty.
        return if (viewType == VIEW_TYPE_BRAVIMEX) {
            GameCollectionBravimexViewHolder(parent.toBinding<GameCollectionSquareBravimexItemBinding>())
        } else {
            BannerViewHolder(parent.toBinding<GameCollectionBannerItemBinding>())
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BannerViewHolder) {

            if (bannerList.isNotEmpty()) {

                // 轮播图
                getOrNullSafe(bannerList, getRealPosition(position))?.let {
                    // The real index, not the virtual position, is passed to bind, so click
                    // tracking reports which banner was tapped.
                    holder.bind(it, getRealPosition(position))
                }
            }
        } else if (holder is GameCollectionBravimexViewHolder) {
            // Without a bravimex list the holder stays unbound until updateLists supplies one and
            // refreshes.
            bravimexList?.let {
                holder.bindBravimexList(it, viewModel)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The bravimex holder observes the lifecycle only while attached, and the observer is removed
        // again on detach.
        if (holder is GameCollectionBravimexViewHolder) {
            holder.addLifecycleObserver(lifecycleOwner.lifecycle)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is GameCollectionBravimexViewHolder) {
            holder.removeLifecycleObserver(lifecycleOwner.lifecycle)
        }
    }

    fun findStartPosition(): Int {
        // Starts from the middle of the virtual range, leaving room to scroll back, then walks
        // forward to the first position that maps to banner 0. With 4 banners, 1073741823 % 4 is
        // 3, so it steps to 1073741824. With one banner or none, itemCount is 1, j starts at 0 and
        // returns 0 at once.
        var j = itemCount / 2
        while (getRealPosition(j) != 0) {
            j++
        }
        return j
    }

    fun getRealPosition(position: Int): Int {
        val count = getBannerCount()
        // The remainder applies only once position reaches count; smaller positions are already
        // real. With 3 banners, position 7 gives 1 and position 2 stays 2.
        return if (count in 1..position) position % count else position
    }

    fun getBannerCount(): Int {
        // With no banners the adapter still reports one item, which getItemViewType turns into the
        // bravimex wall.
        return if (bannerList.isEmpty()) 1 else bannerList.size
    }

    fun updateLists(newBannerList: List<CarouselEntity>? = null, newBravimexList: List<BravimexCommentEntity>? = null) {
        newBannerList?.let {
            // Copies are stored, so later changes to the caller's list do not reach the adapter. A
            // null argument leaves that list as it was.
            bannerList = ArrayList(it)
        }
        newBravimexList?.let {
            bravimexList = ArrayList(it)
        }
        AppExecutors.uiExecutor.execute {
            notifyDataSetChanged()
        }
    }

    // 多于一张时无限轮播
    override fun getItemCount(): Int {
        // A single banner or the bravimex fallback shows exactly one item; two or more banners loop
        // through Int.MAX_VALUE virtual positions.
        return if (getBannerCount() <= 1) getBannerCount() else Int.MAX_VALUE
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, so the adapter shows either banners or the bravimex
        // wall, never both at once.
        return if (bannerList.isEmpty()) VIEW_TYPE_BRAVIMEX else VIEW_TYPE_BANNER
    }

    inner class BannerViewHolder(val binding: GameCollectionBannerItemBinding) : BaseViewHolder<Any>(binding.root) {

        fun bind(entity: CarouselEntity, position: Int) {
            entity.apply {
                ImageUtils.loadImage(binding.bannerIv, urlText)
                // The position used here is the real banner index from onBindViewHolder.
                binding.root.setOnClickListener {
                    GameNavigator.openLink(binding.root.context, entity, entrance, "轮播图")
                    // The click is tagged with the adapter's exposure sources plus a carousel
                    // source, and carries the banner index as refPosition.
                    ExposureManager.trackEvent(ExposureEvent(
                            ExposureEntity(linkId = entity.idText, refPosition = position),
                            exposureSources + ExposureSource("轮播图"),
                            event = EventType.CLICK
                    ))
                    Analytics.logEvent("GameCollectSquareBannerClick", json {
                        put("position", position)
                        put("link_type", entity.type)
                        put("link_id", entity.link)
                        put("link_text", entity.linkText)
                    })
                }

            }
        }
    }

    companion object {
        /**
         * onCreateViewHolder treats every type other than VIEW_TYPE_BRAVIMEX as a banner, so these
         * two values only need to differ.
         */
        const val VIEW_TYPE_BRAVIMEX = 100
        const val VIEW_TYPE_BANNER = 101
    }

}
