/*
 * Shows a CommonContentCollectionItem's announcements as an auto-sliding ViewPager2 banner.
 * BannerInRecyclerController observes the lifecycle and is attached to and detached from the
 * RecyclerView, and its tick moves the pager one page forward. Each bind clears the card's
 * exposure events, installs the adapter and page callback once, submits the announcements,
 * restores the saved page and resizes the indicator. The adapter listener adds an exposure event
 * to currentItem.exposureEvents for each shown announcement, and a click reads back the event
 * stored at that position.
 */
package home.custom.holder

import app.detail.action.LinkItemPresenter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.RecyclerAnnouncementBannerBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.home.custom.BannerInRecyclerController
import com.gh.gamecenter.home.custom.adapter.GameBannerAdapter
import com.gh.gamecenter.home.custom.adapter.GameBannerAdapter.BannerListener
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.custom.item.CardItem
import app.custom.item.CommonContentCollectionItem
import app.custom.item.HomePageConfig.Announcement

internal class AnnouncementBannerViewHolder(viewModel: CustomPageViewModel,
                                            lifecycleOwner: LifecycleOwner,
                                            val binding: RecyclerAnnouncementBannerBinding)
    : SubjectTitleViewHolder(viewModel, binding.root) {

    /**
     * Built on first access, either from bindItem or from the controller tick. Both paths share
     * this one instance.
     */
    private val adapter: GameBannerAdapter by lazy {
        GameBannerAdapter(itemView.context, object : BannerListener {
            override fun onItemClick(position: Int, item: Announcement) {
                // getOrNull yields null when no exposure was recorded at this index, for example
                // after bindItem cleared the list and before the page was shown again.
                eventHelper.onLinkExposed(item.toLinkEntity(), "公告横幅",
                        currentItem.exposureEvents.getOrNull(position))
            }

            override fun onItemShow(position: Int, item: Announcement) {
                // This cast assumes onItemShow only fires after a
                // CommonContentCollectionItem was bound; any other item type would throw
                // here.
                val commonContent = (currentItem as CommonContentCollectionItem)
                // Only announcements whose link type is game carry their link id and text into the
                // GameEntity. Every other type gets an empty entity, so an event is still recorded
                // for that position.
                val gameEntity = if (item.linkTypeOrEmpty == "game") {
                    GameEntity(item.linkIdOrEmpty, item.linkTextOrEmpty)
                } else {
                    GameEntity()
                }
                // sequence is the page index inside the banner and outerSequence is the card's own
                // position. For the third page of the card at position 5, that gives 2 and 5.
                currentItem.exposureEvents.add(ExposureEventFactory.createExposureEvent(gameEntity.apply {
                    this.sequence = position
                    this.outerSequence = currentItem.position
                }, listOf(ExposureSource("通用内容合集",
                        commonContent.tagData.layoutName + "+${commonContent.tagData.nameOrEmpty}+${
                            commonContent.tagData
                                    .idOrEmpty
                        }"), ExposureSource(commonContent.tagData.nameOrEmpty)),
                        pageInfo.exposureSourceList, position, currentItem.componentPosition,
                        buildTrackData(commonContent)))
            }

            override fun getCurrentPosition(): Int {
                // Returns the pager's raw current item. bindItem maps this kind of value through
                // getRealPosition before handing it to the indicator.
                return binding.vpBanner.currentItem
            }
        })
    }

    /**
     * Each tick advances one page with a smooth scroll, and only when the adapter reports it can
     * loop. If it can't, the tick does nothing.
     */
    private val bannerController: BannerInRecyclerController = BannerInRecyclerController {
        if (adapter.canLoop()) {
            binding.vpBanner.setCurrentItem(binding.vpBanner.currentItem + 1, true)
        }
    }

    private val linkHelper by lazy {
        LinkItemPresenter(viewModel)
    }

    init {
        // Registered once per holder, so auto-slide follows the owner's lifecycle for as long as
        // this holder lives.
        lifecycleOwner.lifecycle.addObserver(bannerController)
    }

    override fun onAttached(recyclerView: RecyclerView?) {
        bannerController.attachToRecyclerView(recyclerView)
    }

    override val eventHelper: LinkItemPresenter get() {
        return linkHelper
    }

    override fun bindItem(item: CardItem) {
        super.bindItem(item)
        // Without this, events from an earlier bind would pile up. onItemShow adds them again as
        // pages appear.
        currentItem.exposureEvents.clear()
        if (item is CommonContentCollectionItem) {
            // Because of the null check, the adapter and page callback are installed only once per
            // view. Registering the callback on every bind would stack duplicate callbacks.
            if (binding.vpBanner.adapter == null) {
                binding.vpBanner.adapter = adapter
                binding.vpBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        // The indicator receives the adapter's real position, not the raw pager
                        // position.
                        binding.bannerIndicator.onPageScrolled(adapter.getRealPosition(position), positionOffset)
                    }

                    override fun onPageSelected(position: Int) {
                        (currentItem as CommonContentCollectionItem).selectedIndex = position
                        // The selected index is saved on the item so a later rebind can restore
                        // it. Auto-slide is resumed after every selection, including manual
                        // swipes.
                        bannerController.resumeAutoSlide()
                    }
                })
            }

            adapter.submitList(item.tagData.announcementsOrEmpty)

            // 设置初次Selected位置
            if (item.selectedIndex != 0) {
                // The jump is not animated. Index 0 is skipped because a fresh adapter already
                // starts there.
                binding.vpBanner.setCurrentItem(item.selectedIndex, false)
            }

            with(binding.bannerIndicator) {
                // The page count comes from the adapter's visible items, not from the raw
                // announcement list.
                pageSize = adapter.visibleItems.size
                refresh()
            }
        }
    }

    override fun onDetached(recyclerView: RecyclerView?) {
        bannerController.detachFromRecyclerView(recyclerView)
    }
}
