/*
 * Shows a home-page row of notifications in a horizontal list that pages one entry at a time and
 * advances itself on ticks from a BannerInRecyclerController tied to the lifecycle owner. bindItem
 * expands or collapses the row and, on the first bind only, installs the layout manager, page snap
 * helper, adapter and a scroll-state listener. onAttached starts observing the view model's id-set
 * map and attaches the banner controller, and onDetached undoes both. Each map update leaves only
 * the notifications whose ids are not yet recorded for this collection, and collapses the row when
 * none are left. Exposure events that the adapter callback appends to the bound item are read back
 * by position when the user taps a notification.
 */
package com.gh.gamecenter.home.custom.viewholder

import app.detail.action.LinkItemPresenter
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.RecyclerNotificationColumnBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.home.custom.BannerInRecyclerController
import com.gh.gamecenter.home.custom.adapter.NotificationColumnAdapter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.analytics.dpToPx
import app.analytics.setGone
import app.custom.item.CardItem
import app.custom.item.CommonContentCollectionItem
import app.custom.item.HomePageConfig
import app.albedor.CustomPageItemTracker
import ui.PageSnapHelper

class NotificationColumnViewHolder(
    viewModel: CustomPageViewModel,
    private val lifecycleOwner: LifecycleOwner,
    val binding: RecyclerNotificationColumnBinding,
): SubjectTitleViewHolder(viewModel, binding.root) {

    companion object {
        /**
         * Divided by the screen density to give milliseconds per pixel: at 480 dpi that is 1000 /
         * 480 ≈ 2.08 ms, so a 1080 px page takes about 2.25 s.
         */
        private const val MILLISECONDS_PER_INCH = 1000f
    }

    /**
     * Each controller tick calls onBannerTick, which moves the list to the next notification.
     */
    private val bannerController = BannerInRecyclerController { onBannerTick() }

    /**
     * Returns the same lazily created tracker that click handling uses.
     */
    override val eventHelper: LinkItemPresenter get() {
        return tracker
    }

    val tracker: LinkItemPresenter by lazy { LinkItemPresenter(viewModel) }

    /**
     * The callback builds a GameEntity from the link id and text only when the link type is
     * "game", and an empty one otherwise. It stamps the index and the row position, then appends
     * an event to the item's list, which bindItem clears on every bind.
     */
    val adapter: NotificationColumnAdapter by lazy(LazyThreadSafetyMode.NONE) {
        val context = this.itemView.context
        NotificationColumnAdapter(context) { index, notify ->
            val item = this.currentItem as CommonContentCollectionItem
            val gameEntity = if (notify.linkTypeOrEmpty == "game") {
                GameEntity(notify.linkIdOrEmpty, notify.linkTextOrEmpty)
            } else {
                GameEntity()
            }
            gameEntity.sequence = index
            gameEntity.outerSequence = currentItem.position
            currentItem.exposureEvents.add(
                ExposureEventFactory.createExposureEvent(
                    gameEntity,
                    listOf(
                        ExposureSource(
                            "通用内容合集",
                            "${item.tagData.nameOrEmpty}+${item.tagData.layoutName}+${item.tagData.idOrEmpty}"
                        ),
                        ExposureSource(
                            item.tagData.layoutName,
                            notify.idOrEmpty
                        )
                    ),
                    pageInfo.exposureSourceList,
                    index,
                    currentItem.componentPosition,
                    buildTrackData(item)
                )
            )
        }
    }

    /**
     * Overrides smoothScrollToPosition so that auto-advance scrolls at the slower speed set by
     * MILLISECONDS_PER_INCH rather than the default speed.
     */
    private val layoutManager by lazy(LazyThreadSafetyMode.NONE) {
        object : LinearLayoutManager(this.itemView.context) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
                // 控制滑动速度
                val smoothScroller = object : LinearSmoothScroller(itemView.context) {
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        // 返回滑动一个像素所需要的时间
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
                    }
                }
                smoothScroller.setTargetPosition(position)
                startSmoothScroll(smoothScroller)
            }
        }
    }

    /**
     * Cross-fades neighbouring pages while dragging: at offset 0.3 the current view has alpha 0.7
     * and the next has 0.3. An offset of 0 puts the current view back at full alpha.
     */
    private val snapHelper: PageSnapHelper by lazy(LazyThreadSafetyMode.NONE) {
        val helper = PageSnapHelper(binding.notificationList)
        helper.setOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, offset: Float, offsetPx: Int) {
                if (offset > 0) {
                    holderLayoutManager.findViewByPosition(position)?.alpha = 1 - offset
                    holderLayoutManager.findViewByPosition(position + 1)?.alpha = offset
                } else {
                    holderLayoutManager.findViewByPosition(position)?.alpha = 1f
                }
            }

            // Stores the settled page in selectedIndex, which onNotificationClick reads back.
            override fun onPageSelected(position: Int) {
                val item = this@NotificationColumnViewHolder.currentItem
                if (item is CommonContentCollectionItem) {
                    item.selectedIndex = position
                }
            }
        })
        helper
    }

    /**
     * Kept up to date by the scroll listener added in bindItem; taps on the row or the close view
     * are ignored while this is true.
     */
    private var isScrolling = false

    init {
        lifecycleOwner.lifecycle.addObserver(bannerController)

        // With no item animator, a list submitted by refreshUnreadItems is applied without change
        // animations.
        binding.notificationList.itemAnimator = null

        binding.itcvContainer.setOnClickListener { onNotificationClick(it) }
        binding.closeView.setOnClickListener { onCloseClick(it) }
    }

    private fun onNotificationClick(v: View) {
        if (isScrolling) return
        val item = currentItem
        if (item is CommonContentCollectionItem) {
            // selectedIndex is a list position, so it goes through toRealPosition before it is
            // used both for getItem and for the exposure lookup. getOrNull passes null when no
            // event was recorded at that index.
            val position = adapter.toRealPosition(item.selectedIndex)
            val notify = adapter.getItem(position)
            tracker.onLinkExposed(
                notify.toLinkEntity(),
                "通知栏目",
                item.exposureEvents.getOrNull(position)
            )
        }
    }

    private fun onCloseClick(v: View) {
        if (isScrolling) return
        closeNotification()
    }

    private val holderLayoutManager: LinearLayoutManager
        get() = layoutManager

    private fun onBannerTick() {
        scrollToNextItem()
    }

    /**
     * Held in a field so the exact same instance can be removed in onDetached.
     */
    private val exposureObserver: Observer<HashMap< String,
            MutableSet<String>>> = Observer<HashMap<String, MutableSet<String>>> { refreshUnreadItems(it) }

    private fun refreshUnreadItems(exposureMap: HashMap<String, MutableSet<String>>) {
        val item = currentItem as CommonContentCollectionItem
        // A missing entry for this collection's id means every notification counts as unread.
        val readNotifyIds = exposureMap[item.tagData.idOrEmpty]
        val unreadNotifies = mutableListOf<HomePageConfig.Notify>()
        // Example: with read ids {"a"} and notifications a and b, only b is submitted; if all were
        // read, the row collapses instead.
        item.tagData.notifiesOrEmpty.forEach { notify ->
            if (readNotifyIds == null || !readNotifyIds.contains(notify.idOrEmpty)) {
                unreadNotifies += notify
            }
        }
        if (unreadNotifies.isNotEmpty()) {
            adapter.submitList(unreadNotifies)
        } else {
            setContainerExpanded(false)
        }
    }

    private fun closeNotification() {
        // NO_POSITION is returned mid-scroll, when no entry is fully visible, so a close tap does
        // nothing then.
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) return
        val notify = adapter.getItem(position)
        // Non-closable notifications ignore the close tap completely, including the tracking.
        if (notify.isClosable) {
            val item = currentItem
            if (item is CommonContentCollectionItem) {
                val linkEntity = LinkEntity(
                    link = notify.linkIdOrEmpty,
                    type = notify.linkTypeOrEmpty,
                    linkText = notify.linkTextOrEmpty
                )
                CustomPageItemTracker(pageLocation).trackItemClick(
                    currentItem,
                    linkEntity,
                    "关闭通知"
                )
                // Reports the notification id under this collection's id to the view model.
                viewModel.updateItemStatus(item.tagData.idOrEmpty, notify.idOrEmpty)
            }
        }
    }

    /**
     * Expanded means 80 dp tall and full width; collapsed means gone with zero height.
     */
    private fun setContainerExpanded(isExpanded: Boolean) {
        val root = binding.root
        root.setGone(!isExpanded)
        val layoutParams = root.layoutParams
        // When collapsed, the row gets zero height as well as being gone, so it leaves no gap in
        // the parent list.
        layoutParams.height = (if (isExpanded) dpToPx(80f) else 0)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        root.layoutParams = layoutParams
    }

    private fun scrollToNextItem() {
        // 只有在无限循环时才支持滚动
        if (!adapter.isLooping()) return
        // Bails out quietly if the list has no LinearLayoutManager set yet, which is the case
        // before the first non-empty bind.
        val layoutManager = (binding.notificationList.layoutManager as? LinearLayoutManager) ?: return
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) return
        binding.notificationList.smoothScrollToPosition(position + 1)
    }

    /**
     * Counterpart of onAttached: stops unread filtering and auto-advance while the row is off
     * screen.
     */
    override fun onDetached(recyclerView: RecyclerView?) {
        viewModel.idSetMapLiveData.removeObserver(exposureObserver)
        bannerController.detachFromRecyclerView(recyclerView)
    }

    override fun bindItem(item: CardItem) {
        super.bindItem(item)
        if (item !is CommonContentCollectionItem) return
        // Cleared so the adapter callback rebuilds the events for this binding from index 0.
        item.exposureEvents.clear()
        if (item.tagData.notifiesOrEmpty.isEmpty()) {
            setContainerExpanded(false)
            return
        }
        setContainerExpanded(true)
        // The adapter-null check makes the wiring happen once per holder, so rebinding never adds
        // duplicate snap or scroll listeners.
        if (binding.notificationList.adapter == null) {
            binding.notificationList.layoutManager = layoutManager
            binding.notificationList.addOnScrollListener(snapHelper)
            binding.notificationList.adapter = adapter
            binding.notificationList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                }
            })
        }
    }

    override fun onAttached(recyclerView: RecyclerView?) {
        // Observing only while attached ties unread filtering to the time the row is visible; the
        // exposure observer is removed again in onDetached.
        viewModel.idSetMapLiveData.observe(lifecycleOwner, exposureObserver)
        bannerController.attachToRecyclerView(recyclerView)
    }
}
