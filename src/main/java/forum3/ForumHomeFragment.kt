/*
 * Shows the forum home tab: a looping banner pager with dot indicators and a rounded background
 * whose color blends between banners, a row of followed forums, a row of recommended forums, a
 * two-column grid of at most six official forums, and a fixed grid of tool entries.
 * ForumHomeViewModel feeds each section through LiveData observed in onViewInflated. A
 * followed-forums result triggers the recommend load, and the followLoaded and hotLoaded flags
 * decide whether content or the no-connection view appears. Pull to refresh or retry resets both
 * flags, shows the skeleton and reloads after 500 ms. EventBus events keep the followed list and
 * the hot row's follow flags current, and visibility changes pause or resume banner auto scroll.
 */
package forum3

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.graphics.ColorUtils
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.addPageChangeListener
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getOrNullSafe
import app.analytics.observeNonNull
import app.analytics.parseColorOrDefault
import app.analytics.runIfNotDebounced
import app.analytics3.EventTracker2
import app.analytics3.LoginGuard
import app.callback2.RefreshableTab
import app.ui.GridDividerDecoration
import app.ui3.LazyStubFragment
import app.user.UserInfoViewModel
import com.gh.gamecenter.app.R
import com.gh.gamecenter.databinding.ForumBannerIndicatorItemBinding
import com.gh.gamecenter.databinding.FragmentForumBinding
import com.gh.gamecenter.entity.ForumBannerEntity
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.eventbus.EBForumFollowChange
import com.gh.gamecenter.eventbus.EBForumRecordChange
import com.gh.gamecenter.forum.list.ForumListActivity
import com.fenrovio.assistant.HaloApp
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every view-touching method returns early while binding is null, so calls made before the stub is
 * inflated do nothing.
 */
class ForumHomeFragment : LazyStubFragment(), SwipeRefreshLayout.OnRefreshListener, RefreshableTab {

    private var skeletonScreen: ViewSkeletonScreen? = null
    /**
     * Public vertical offset of contentContainer, updated on every scroll and passed to a parent
     * CommunityHomeFragment.
     */
    var scrollY: Int = 0
    private var binding: FragmentForumBinding? = null
    private var forumViewModel: ForumHomeViewModel? = null
    private var userViewModel: UserInfoViewModel? = null
    /**
     * Set when the followed-forums result is non-empty, and reset by onRefresh; it decides how the
     * recommend result is shown.
     */
    private var followLoaded: Boolean = false
    /**
     * Set once recommended forums are shown, so a later followed-forums result does not request
     * them again until onRefresh clears it.
     */
    private var hotLoaded: Boolean = false
    /**
     * Stays true until the first onVisible, which skips the unread-count reload and the
     * login-change refresh for the first showing.
     */
    private var firstResume: Boolean = true
    /**
     * Cleared while the tab is invisible, so touch-up events on the pager do not restart auto
     * scroll in the background.
     */
    private var autoScrollEnabled: Boolean = true
    /**
     * Login state at creation, compared against the current one to detect a login or logout
     * between user-info updates.
     */
    private var cachedLoginState: Boolean = LoginGuard.isLoggedIn()
    /**
     * Latest banner list from the view model; all pager, indicator and color logic indexes into
     * it.
     */
    private var banners: List<ForumBannerEntity> = emptyList()

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Rebinds every visible hot forum item so it picks up colors for the new night mode.
        binding?.hotForumRv?.adapter?.apply { notifyItemRangeChanged(0, itemCount) }
    }

    /**
     * Creates the rounded 12dp drawable only the first time; later calls just recolor it, and a
     * background of any other type is left as is.
     */
    private fun setBannerBackgroundColor(color: Int) {
        val bannerBg = binding?.bannerBg ?: return
        if (bannerBg.background == null) {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = dpToPx(12f).toFloat()
            drawable.setColor(color)
            bannerBg.background = drawable
        } else if (bannerBg.background is GradientDrawable) {
            (bannerBg.background as GradientDrawable).setColor(color)
        }
    }

    private fun stopRefreshing() {
        binding?.refreshLayout?.isRefreshing = false
    }

    /**
     * Shows the title for the banner at index and marks the indicator child at that index as
     * selected; an index past the child count leaves every dot unselected. The background color is
     * set only when updateColor is true, because during a swipe onPageScrolled sets a blended
     * color instead.
     */
    fun bindBanner(banner: ForumBannerEntity, index: Int, updateColor: Boolean = false) {
        val binding = binding ?: return
        binding.bannerItemTitle.text = banner.title
        if (updateColor) {
            val colorStr = banner.placeholderColor
            val defaultColor = getColor(R.color.ui_surface, requireContext())
            // A missing or unparsable placeholder color falls back to the surface color.
            val color = colorStr.parseColorOrDefault(defaultColor.toLong())
            setBannerBackgroundColor(color)
        }
        for (i in 0 until binding.indicatorContainer.childCount) {
            binding.indicatorContainer.getChildAt(i).findViewById<ImageView>(R.id.selectedIv).visibility =
                if (i == index) View.VISIBLE else View.GONE
            binding.indicatorContainer.getChildAt(i).findViewById<ImageView>(R.id.unSelectIv).visibility =
                if (i != index) View.VISIBLE else View.GONE
        }
    }

    /**
     * With a single banner no dots are added at all, so the container stays empty.
     */
    fun rebuildIndicators() {
        val binding = binding ?: return
        binding.indicatorContainer.removeAllViews()
        if (banners.size > 1) {
            for (i in banners.indices) {
                binding.indicatorContainer.addView(createIndicatorView(i))
            }
        }
    }

    /**
     * The first dot starts selected, and every dot after the first gets a 4dp left margin to space
     * it from its neighbor.
     */
    fun createIndicatorView(index: Int): View {
        val view = ForumBannerIndicatorItemBinding.inflate(layoutInflater)
        view.selectedIcon.visibility = if (index == 0) View.VISIBLE else View.GONE
        view.unselectedIcon.visibility = if (index == 0) View.GONE else View.VISIBLE
        view.root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = if (index == 0) dpToPx(0f) else dpToPx(4f)
        }
        return view.root
    }

    /**
     * Wires the pager adapter, the color-blending and selection callbacks, and the touch handling
     * that pauses auto scroll.
     */
    fun setupBannerPager() {
        val pager = binding?.bannerViewPager ?: return
        pager.adapter = ForumBannerAdapter(requireContext(), banners)
        // Blends the backgrounds of the current and next banner by the swipe offset: at offset 0.5
        // between two colors the background is their midpoint, and identical colors skip the
        // blend.
        pager.addPageChangeListener(onPageScrolled = { position, positionOffset, _ ->
            if (banners.size <= 1) return@addPageChangeListener
            val adapter = pager.adapter as ForumBannerAdapter
            val realPos = adapter.toRealPosition(position)
            val nextRealPos = adapter.toRealPosition(position + 1)
            val defaultColor = getColor(R.color.ui_surface, requireContext())
            val startColor = getOrNullSafe(banners, realPos)?.placeholderColor?.parseColorOrDefault(defaultColor.toLong()) ?: defaultColor
            val endColor = getOrNullSafe(banners, nextRealPos)?.placeholderColor?.parseColorOrDefault(defaultColor.toLong()) ?: defaultColor
            val blended = if (startColor != endColor) ColorUtils.blendARGB(startColor, endColor, positionOffset) else startColor
            setBannerBackgroundColor(blended)
        }, onPageSelected = { position ->
            if (banners.size > 1) {
                // Binds without updateColor, since onPageScrolled has already set the color for
                // this position.
                val adapter = pager.adapter as ForumBannerAdapter
                val realPos = adapter.toRealPosition(position)
                bindBanner(banners[realPos], realPos)
            }
        })
        setupBannerTouch()
    }

    /**
     * Called for every banner emission; an empty list hides the whole banner block, otherwise the
     * pager is reused or built on first use.
     */
    private fun refreshBanners() {
        val binding = binding ?: return
        if (banners.isEmpty()) {
            binding.bannerContainer.visibility = View.GONE
            return
        }
        binding.bannerContainer.visibility = View.VISIBLE

        val adapter = binding.bannerViewPager.adapter
        if (adapter != null) {
            (adapter as? ForumBannerAdapter)?.updateBanners(banners)
        } else {
            // Height is half the screen width less 32dp, plus 54dp for the title and dots. With a
            // 1080 px wide screen and dpToPx(32f) = 96 and dpToPx(54f) = 162, (1080 - 96) / 2 +
            // 162 = 654 px.
            val bannerHeight = (resources.displayMetrics.widthPixels - dpToPx(32f)) / 2 + dpToPx(54f)
            binding.bannerContainer.layoutParams = binding.bannerContainer.layoutParams.apply {
                height = bannerHeight
            }
            binding.viewPagerCardView.layoutParams = binding.viewPagerCardView.layoutParams.apply {
                height = (resources.displayMetrics.widthPixels - dpToPx(32f)) / 2
            }
            setupBannerPager()
        }

        // The dot count differing from the banner count means the list changed size. With no dots
        // yet (the first load) the pager jumps far into its range; otherwise it realigns. Dots are
        // rebuilt after that.
        if (binding.indicatorContainer.childCount != banners.size) {
            scrollToBanner(binding.indicatorContainer.childCount == 0)
            rebuildIndicators()
        }
        val adapter2 = binding.bannerViewPager.adapter as ForumBannerAdapter
        val realPos = adapter2.toRealPosition(binding.bannerViewPager.currentItem)
        // Guards against a stale pager position once the banner list has become shorter.
        if (realPos < banners.size) {
            bindBanner(banners[realPos], realPos, true)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupBannerTouch() {
        val pager = binding?.bannerViewPager ?: return
        // Returning false lets the pager still handle the event itself; this listener only pauses
        // and resumes auto scroll.
        pager.setOnTouchListener { _, event ->
            if (banners.size > 1 && autoScrollEnabled) {
                // Auto scroll pauses while a finger is on the pager and resumes on any other
                // action, such as up or cancel.
                if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                    pager.stopAutoScroll()
                } else {
                    pager.startAutoScroll()
                }
            }
            false
        }
    }

    /**
     * With byInterval and 3 banners the pager jumps without animation to page 30. Otherwise the
     * step is banners.size minus the current real position: from page 31 with a real position of 1
     * it moves 2 pages to 33. Both paths then restart auto scroll every 3000 ms; one banner or
     * none resets to page 0 and stops it.
     */
    fun scrollToBanner(byInterval: Boolean) {
        val pager = binding?.bannerViewPager ?: return
        if (banners.size > 1) {
            if (byInterval) {
                pager.setCurrentItem(banners.size * 10, false)
            } else {
                val offset = banners.size - (pager.adapter as ForumBannerAdapter).toRealPosition(pager.currentItem)
                pager.setCurrentItem(pager.currentItem + offset, false)
            }
            pager.interval = 3000L
            pager.startAutoScroll()
        } else {
            pager.currentItem = 0
            pager.stopAutoScroll()
        }
    }

    /**
     * Any exception thrown by loadHome is caught and dropped, so a failed reload leaves the
     * skeleton and loading views as onRefresh set them.
     */
    private fun reloadUserDataDelayed() {
        runCatching {
            forumViewModel?.loadHome()
        }
    }

    /**
     * On the first call it creates the horizontal list with a copy of forums; later calls pass the
     * new list to the existing adapter.
     */
    fun showFollowForums(forums: List<ForumEntity>) {
        val binding = binding ?: return
        binding.followForumContainer.visibility = View.VISIBLE
        binding.followMore.setOnClickListener { onFollowMoreClick(it) }
        if (binding.followForumRv.adapter != null) {
            (binding.followForumRv.adapter as? ForumHorizontalAdapter)?.updateForums(forums)
        } else {
            binding.followForumRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding.followForumRv.adapter = ForumHorizontalAdapter(
                requireContext(), "社区-论坛-关注论坛", ArrayList(forums)
            )
        }
    }

    /**
     * Builds the recommended row once and also hands the adapter forumViewModel; later results
     * only replace the adapter's data.
     */
    fun showHotForums(forums: List<ForumEntity>) {
        val binding = binding ?: return
        binding.hotForumContainer.visibility = View.VISIBLE
        binding.hotMore.setOnClickListener { onHotMoreClick(it) }
        if (binding.hotForumRv.adapter != null) {
            (binding.hotForumRv.adapter as? ForumHorizontalAdapter)?.updateForums(forums)
        } else {
            binding.hotForumRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding.hotForumRv.adapter = ForumHorizontalAdapter(
                requireContext(), "社区-论坛-热门论坛", forums, forumViewModel
            )
        }
    }

    /**
     * The divider is added only while the adapter is not yet an OfficialForumAdapter, so repeated
     * binds do not stack dividers. A new adapter with at most six forums replaces the old one each
     * time.
     */
    private fun bindOfficialForums(forums: List<ForumEntity>) {
        val binding = binding ?: return
        binding.officialForumContainer.visibility = View.VISIBLE
        binding.officialMore.setOnClickListener { onOfficialMoreClick(it) }
        if (binding.officialForumRv.adapter !is OfficialForumAdapter) {
            binding.officialForumRv.addItemDecoration(
                GridDividerDecoration(requireContext(), 0, 16, R.color.transparent)
            )
        }
        binding.officialForumRv.layoutManager = GridLayoutManager(requireContext(), 2)
        val list = if (forums.size > 6) forums.subList(0, 6) else forums
        binding.officialForumRv.adapter = OfficialForumAdapter(
            requireContext(), "社区-论坛-热门论坛", list
        )
    }

    /**
     * Both view models exist before super.onLazyLoad runs; onViewInflated attaches its observers
     * through nullable calls, so any observer attached while they were null would be skipped.
     */
    override fun onLazyLoad() {
        forumViewModel = ViewModelProviders.of(this).get(ForumHomeViewModel::class.java)
        userViewModel = ViewModelProviders.of(this, UserInfoViewModel.ViewModelFactory(HaloApp.getInstance().application))
            .get(UserInfoViewModel::class.java)
        super.onLazyLoad()
    }

    override fun onStubInflated(inflatedView: View) {
        binding = FragmentForumBinding.bind(inflatedView)
    }

    /**
     * Auto scroll stops only when more than one banner is shown; onVisible undoes this under the
     * same condition.
     */
    override fun onInvisible() {
        super.onInvisible()
        if (banners.size > 1) {
            autoScrollEnabled = false
            binding?.bannerViewPager?.stopAutoScroll()
        }
    }

    /**
     * Keeps the followed row and the hot row in step when a forum is followed or unfollowed
     * elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowForumChange(forumFollowChange: EBForumFollowChange) {
        val binding = binding ?: return
        if (forumFollowChange.isFollow) {
            if (binding.followForumContainer.visibility == View.VISIBLE) {
                // A new follow is put at the front of the view model's list, which the adapter is
                // then given to redisplay.
                forumViewModel?.forumList?.apply {
                    add(0, forumFollowChange.forumEntity)
                    val adapter = binding.followForumRv.adapter as? ForumHorizontalAdapter
                    adapter?.updateForums(this)
                }
            } else {
                // When the followed row is hidden there is nothing to prepend to, so a one-item
                // list is started and the row is built.
                forumViewModel?.setForumList(mutableListOf(forumFollowChange.forumEntity))
                showFollowForums(listOf(forumFollowChange.forumEntity))
            }
        } else {
            forumViewModel?.apply {
                // Removal matches by id rather than by object; if the list ends up empty, the
                // followed row is hidden.
                val removed = forumList.firstOrNull { it.id == forumFollowChange.forumEntity.id }
                removed?.let { forumList.remove(it) }
                if (forumList.isEmpty()) {
                    binding.followForumContainer.visibility = View.GONE
                } else {
                    (binding.followForumRv.adapter as? ForumHorizontalAdapter)?.updateForums(forumList)
                }
            }
        }
        // If the forum is also in the hot row, its follow flag is updated in place and only that
        // item is redrawn; no hot adapter or no match ends here.
        val hotAdapter = binding.hotForumRv.adapter as? ForumHorizontalAdapter
        val hotForums = hotAdapter?.forumList ?: return
        val forumEntity = hotForums.firstOrNull { it.id == forumFollowChange.forumEntity.id } ?: return
        val pos = hotForums.indexOfFirst { it.id == forumFollowChange.forumEntity.id }
        forumEntity.me.isFollowForum = forumFollowChange.isFollow
        binding.hotForumRv.adapter?.notifyItemChanged(pos)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForumRecordChange(change: EBForumRecordChange) {
        val binding = binding ?: return
        if (binding.followForumContainer.visibility != View.VISIBLE) return
        val vm = forumViewModel ?: return
        val pos = vm.forumList.indexOfFirst { it.id == change.forumEntity.id }
        if (pos != -1 && vm.forumList[pos].unread) {
            vm.forumList[pos].unread = false
        }
    }

    /**
     * Every showing after the first reloads unread counts.
     */
    override fun onVisible() {
        super.onVisible()
        if (firstResume) {
            firstResume = false
        } else {
            forumViewModel?.loadUnreadCounts()
        }
        if (banners.size > 1) {
            autoScrollEnabled = true
            binding?.bannerViewPager?.startAutoScroll()
        }
        EventTracker2.trackBbsEventTop("view_forum")
    }

    override fun getRealLayoutId(): Int = R.layout.fragment_forum

    /**
     * Scrolls only while content is shown, so the loading and error states are left alone.
     */
    override fun scrollToTop() {
        val contentContainer = binding?.contentContainer ?: return
        if (contentContainer.visibility == View.VISIBLE) {
            contentContainer.scrollTo(0, 0)
        }
    }

    override fun onViewInflated() {
        super.onViewInflated()
        // The skeleton shimmer covers the page until the first followed-forums or recommend result
        // hides it.
        skeletonScreen = Skeleton.bind(binding?.skeleton)
            .shimmer(true)
            .angle(18)
            .color(R.color.ui_skeleton_highlight)
            .duration(1200)
            .maskWidth(0.8f)
            .gradientCenterColorWidth(0.1f)
            .load(R.layout.fragment_forum_skeleton)
            .show()
        // Debounced for 500 ms by this fragment's id; a refresh runs only after the first showing
        // and only when login state changed. Null user data is treated as logged out, clearing
        // followed forums before the reload.
        userViewModel?.userInfoLiveData?.observe(this, Observer { response ->
            runIfNotDebounced(id, 500L) {
                if (!firstResume && cachedLoginState != LoginGuard.isLoggedIn()) {
                    cachedLoginState = LoginGuard.isLoggedIn()
                    if (response?.data == null) {
                        forumViewModel?.forumList?.clear()
                        binding?.followForumContainer?.visibility = View.GONE
                    }
                    onRefresh()
                }
            }
        })

        forumViewModel?.bannerLiveData?.observeNonNull(viewLifecycleOwner) {
            banners = it
            refreshBanners()
        }

        // A null list means the followed load failed and shows the no-connection view, whose retry
        // calls onRefresh. Non-empty results mark followLoaded; then recommended forums load
        // unless already shown.
        forumViewModel?.forumsLiveData?.observe(viewLifecycleOwner, Observer { forums ->
            stopRefreshing()
            binding?.apply {
                skeletonScreen?.hide()
                if (forums == null) {
                    reuseLoading.root.visibility = View.GONE
                    reuseNoneData.root.visibility = View.GONE
                    reuseNoConnection.root.visibility = View.VISIBLE
                    reuseNoConnection.root.setOnClickListener { onRetryFollowClick(it) }
                    return@Observer
                }
                reuseNoConnection.root.visibility = View.GONE
                if (forums.isNotEmpty()) {
                    followLoaded = true
                    showFollowForums(forums)
                }
                if (!hotLoaded) {
                    forumViewModel?.loadRecommendForums()
                }
            }
        })

        // When followed forums loaded, content is shown even if this result is null or empty.
        forumViewModel?.recommendLiveData?.observe(viewLifecycleOwner, Observer { response ->
            stopRefreshing()
            binding?.apply {
                reuseLoading.root.visibility = View.GONE
                skeletonScreen?.hide()
                // When followed forums loaded, the content is shown even if the hot result failed
                // or is empty. Without followed forums, a null result shows the no-connection view instead.
                if (followLoaded) {
                    contentContainer.visibility = View.VISIBLE
                    response ?: return@Observer
                    if (response.isNotEmpty()) {
                        hotLoaded = true
                        showHotForums(response)
                        contentContainer.visibility = View.VISIBLE
                    }
                } else if (response != null) {
                    reuseNoConnection.root.visibility = View.GONE
                    if (response.isNotEmpty()) {
                        showHotForums(response)
                        contentContainer.visibility = View.VISIBLE
                    }
                } else {
                    reuseNoneData.root.visibility = View.GONE
                    reuseNoConnection.root.visibility = View.VISIBLE
                    reuseNoConnection.root.setOnClickListener { onRetryHotClick(it) }
                }
            }
        })

        // Feeds the official forum grid; an empty list leaves the grid as it was.
        forumViewModel?.hotLiveData?.observeNonNull(viewLifecycleOwner) {
            stopRefreshing()
            if (it.isNotEmpty()) {
                bindOfficialForums(it)
            }
        }

        setupToolEntries()

        binding?.apply {
            refreshLayout.setOnRefreshListener(this@ForumHomeFragment)
            // Pushes each new scroll offset to the parent so it can react to how far this tab has
            // scrolled.
            contentContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                this@ForumHomeFragment.scrollY = scrollY
                (parentFragment as? CommunityHomeFragment)?.onTabOffsetChanged(this@ForumHomeFragment.scrollY)
            })
        }
    }

    /**
     * Each entry is an icon, a title and an English subtitle, shown in a two-column grid; a
     * divider is added on every call.
     */
    fun setupToolEntries() {
        val tools = ArrayList<Triple<Int, String, String>>()
        tools.add(Triple(R.drawable.ic_forum_tool_box, "游戏工具箱", "TOOLS BOX"))
        tools.add(Triple(R.drawable.ic_forum_dorsania_center, "礼包中心", "GIFT CENTER"))
        tools.add(Triple(R.drawable.ic_forum_game_moment, "游戏动态", "INFORMATION"))
        tools.add(Triple(R.drawable.ic_forum_news, "资讯中心", "GAME NEWS"))
        binding?.apply {
            otherWelfareContainer.visibility = View.VISIBLE
            otherWelfareRv.layoutManager = GridLayoutManager(requireContext(), 2)
            otherWelfareRv.adapter = WelfareAdapter(requireContext(), tools)
            otherWelfareRv.addItemDecoration(GridDividerDecoration(requireContext(), 8, 8, R.color.transparent))
        }
    }

    /**
     * Clears both load flags so the next results decide the view again, hides content and errors,
     * and shows the loading view only when the refresh did not come from a pull, since the pull
     * indicator already shows progress.
     */
    override fun onRefresh() {
        followLoaded = false
        hotLoaded = false
        skeletonScreen = Skeleton.bind(binding?.skeleton)
            .shimmer(true)
            .angle(18)
            .color(R.color.ui_skeleton_highlight)
            .duration(1200)
            .maskWidth(0.8f)
            .gradientCenterColorWidth(0.1f)
            .load(R.layout.fragment_forum_skeleton)
            .show()
        binding?.apply {
            contentContainer.visibility = View.GONE
            reuseNoConnection.root.visibility = View.GONE
            reuseLoading.root.visibility = if (refreshLayout.isRefreshing) View.GONE else View.VISIBLE
        }
        // The reload waits 500 ms after the views are reset.
        handler.postDelayed({
            reloadUserDataDelayed()
        }, 500L)
    }

    /**
     * Each of the three "more" handlers logs two tracking events and opens ForumListActivity with
     * the key for its section: follow, hot or official.
     */
    private fun onFollowMoreClick(v: View) {
        EventTracker2.trackBbsEventTop("click_following_forum_more")
        EventTracker2.trackLocationEvent("view_followforum", "关注论坛页")
        startActivity(ForumListActivity.newIntent(requireContext(), "follow"))
    }

    private fun onHotMoreClick(v: View) {
        EventTracker2.trackBbsEventTop("click_hot_forum_more")
        EventTracker2.trackLocationEvent("view_hotforum", "热门论坛页")
        startActivity(ForumListActivity.newIntent(requireContext(), "hot"))
    }

    private fun onOfficialMoreClick(v: View) {
        EventTracker2.trackBbsEventTop("click_multiple_forum_more")
        EventTracker2.trackLocationEvent("view_multipleforum", "综合论坛页")
        startActivity(ForumListActivity.newIntent(requireContext(), "official"))
    }

    private fun onRetryFollowClick(v: View) = onRefresh()

    private fun onRetryHotClick(v: View) = onRefresh()
}
