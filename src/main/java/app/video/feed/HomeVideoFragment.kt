/*
 * Hosts one or two VideoDetailFragment pages in a ViewPager and overlays video ads on top of them.
 * With the isHomeVideo argument there are two pages, "关注" then "推荐"; without it there is only
 * "推荐". onLazyLoad builds the pages with their argument bundles, wires the pager, tabs and
 * indicator, then calls bindAds(0). bindAds reads the ad settings and shows the center marquee and
 * the left and right banners only when the play position equals an ad's frequency. Each shown ad
 * may start a countdown held in a shared timer field, which onDestroyView disposes.
 * getCurrentFragment resolves the visible page for click handlers, timers and activity results.
 */
package app.video.feed

import app.adapter2.TabPagerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.ui3.LazyFragment
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.HorizontalScrollableView
import com.gh.gamecenter.databinding.FragmentHomeVideoBinding
import com.gh.gamecenter.eventbus.EBRecommed
import com.gh.gamecenter.feature.entity.SettingsEntity
import com.gh.gamecenter.main.R
import app.analytics3.AnalyticsEvents
import app.analytics3.EventReporter
import app.analytics3.GameNavigator
import app.config.ApiConfig
import app.video.feed.VideoListViewModel.VideoLocation
import app.analytics.Analytics
import app.analytics.addOnPageSelectedListener
import app.analytics.dpToPx
import app.analytics.setVisibleOrGone
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util2.ScreenUtil
import app.util2.SettingsStore
import java.util.UUID
import java.util.concurrent.TimeUnit

class HomeVideoFragment : LazyFragment() {

    /**
     * Countdown for the marquee ad. Once set, it stays set after the countdown finishes, so later
     * bindAds calls never start a second one.
     */
    private var marqueeTimer: Disposable? = null
    private lateinit var mBinding: FragmentHomeVideoBinding
    /**
     * Pages in display order, filled once in onLazyLoad, with the attention page first when it
     * exists; a size above 1 means the two-tab layout.
     */
    private val fragments = arrayListOf<Fragment>()

    private var recommendFragment: VideoDetailFragment? = null
    private var attentionFragment: VideoDetailFragment? = null

    /**
     * Countdowns for the left and right banner slots, with the same start-once rule as
     * marqueeTimer.
     */
    private var leftBannerTimer: Disposable? = null
    private var rightBannerTimer: Disposable? = null
    /**
     * Badge view inside the first tab's custom view; createTabView assigns it, and selecting page
     * 0 hides it.
     */
    private var newTabHint: View? = null
    /**
     * Tab titles indexed by page position in the page-selected listener; onLazyLoad replaces the
     * list to match the pages it builds.
     */
    private var titles = arrayListOf("关注", "推荐")


    /**
     * Snaps the indicator to the current page with a zero scroll offset.
     */
    private fun updateIndicatorPosition() {
        mBinding.mViewPager?.apply {
            mBinding.tabIndicator.updateIndicator(currentItem, 0f)
        }
    }

    /**
     * Finishes the hosting activity; it is wired up only when the is_detail_page argument is true.
     */
    private fun onCloseClick(view: View) {
        activity?.finish()
    }
    /**
     * Opens the visible page's more menu through showMoreMenu.
     */
    private fun onScrollToTopClick(v: View) {
        val currentFragment = getCurrentFragment()
        currentFragment?.showMoreMenu()
    }

    /**
     * Ignores the tap unless the visible page's list has a fully visible item. Otherwise it
     * reports the click to the player view and Analytics and opens the first center ad's link.
     * center is non-empty here because bindAds sets this listener only after checking it.
     */
    private fun onMarqueeAdClick(ads: SettingsEntity.VideoAds, view: View) {
        val currentFragment = getCurrentFragment()

        val playPosition = currentFragment?.layoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
        if (playPosition < 0) return

        val advertisement = ads.center!![0]
        advertisement.apply {
            getCurrentFragment()?.getPlayerView()?.trackVideoEvent(
                "视频广告",
                title
            )
            getCurrentFragment()?.getPlayerView()?.reportPlayAction("点击广告")

            Analytics.trackAdClick(
                typeLabel,
                "",
                title
            )

            GameNavigator.openLink(
                requireContext(),
                LinkEntity(
                    link = link,
                    type = linkType,
                    text = text,
                    display = display,
                    community = linkCommunity
                ),
                "",
                "视频详情",
                "视频流广告位"
            )

        }
    }

    /**
     * Applies one alpha to all three ad overlays so they fade together.
     */
    fun setOverlayAlpha(alpha: Float) {
        mBinding.marqueeAd.alpha = alpha
        mBinding.adBannerLeft.alpha = alpha
        mBinding.adBannerRight.alpha = alpha
    }

    fun refreshAds(playPosition: Int) {
        bindAds(playPosition)
    }

    /**
     * In home mode, page 0 maps to the attention page and any other page to the recommend page,
     * and the result is null until the binding exists. Outside home mode only the recommend page
     * exists.
     */
    fun getCurrentFragment(): VideoDetailFragment? {
        val isHomeVideo = arguments?.getBoolean("isHomeVideo", false) ?: false

        return when {
            isHomeVideo -> {
                if (::mBinding.isInitialized) {
                    if (mBinding.mViewPager.currentItem == 0) {
                        attentionFragment
                    } else {
                        recommendFragment
                    }
                } else {
                    null
                }
            }
            else -> {
                recommendFragment
            }
        }
    }

    /**
     * Only index 0 gets a custom view, and it also captures the hint badge; other indices return
     * null so those tabs keep their default look.
     */
    fun createTabView(index: Int, title: String): View? {
        if (index != 0) return null

        val tabView = LayoutInflater.from(context).inflate(R.layout.home_video_tab_item, null)
        tabView.findViewById<TextView>(R.id.content).text = title

        newTabHint = tabView.findViewById(R.id.hint)


        return tabView
    }

    /**
     * The binding is inflated here, and LazyFragment uses this view, which is why getLayoutId
     * returns 0.
     */
    override fun getContentView(): View {
        mBinding = FragmentHomeVideoBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return mBinding.root
    }

    override fun getLayoutId() = 0

    /**
     * Binds a slot at most once, because it is skipped when the view already holds ad data. It
     * shows the slot only when playPosition equals the first ad's frequency: with frequency 3,
     * bindAds(0) leaves it hidden and refreshAds(3) shows it as a 52dp square.
     */
    fun bindBannerAds(view: HorizontalScrollableView, ads: ArrayList<SettingsEntity.Advertisement>, playPosition: Int, location: String) {
        if (view.getAdDatas().isEmpty()) {
            val bannerAd = ads.firstOrNull()
            if (bannerAd != null) {
                if (playPosition == bannerAd.frequency) {
                    view.isVisible = true
                    view.setSize(dpToPx(52f), dpToPx(52f))
                    view.setData(ads, true, BannerAdapter(ads) { pos ->
                        val curFragment = getCurrentFragment()
                        val layoutManager = curFragment?.layoutManager

                        // A click is ignored unless the visible page's list has a fully visible
                        // item, matching the marquee handler.
                        val firstVisiblePosition = if (curFragment != null && layoutManager != null)
                            layoutManager.findFirstCompletelyVisibleItemPosition()
                        else -1

                        if (firstVisiblePosition < 0) return@BannerAdapter

                        val ad = ads[pos]
                        AnalyticsEvents.trackVideoAdsClick(ad.link, ad.linkType, ad.title)
                        Analytics.trackAdClick(ad.typeLabel, location, ad.title)

                        getCurrentFragment()?.getPlayerView()?.trackVideoEvent("视频广告",ad.title)
                        getCurrentFragment()?.getPlayerView()?.reportPlayAction("点击广告")

                        // Web links open in WebActivity; every other link type goes through
                        // GameNavigator.
                        if (ad.linkType == "web") {
                            val entranceIntent =
                                WebActivity.createEntranceIntent(context, ad.link, true, "视频流广告位")
                            startActivity(entranceIntent)
                        } else {
                            GameNavigator.openLink(
                                requireContext(),
                                LinkEntity(
                                    link = ad.link,
                                    type = ad.linkType,
                                    text = ad.text,
                                    display = ad.display,
                                    community = ad.linkCommunity
                                ),
                                "",
                                "视频详情",
                                "视频流广告位"
                            )
                        }
                    })
                    // The view identity picks which timer field owns the countdown, and an
                    // existing timer blocks a restart. The duration counts one-second ticks.
                    if (ads[0].duration > 0) {
                        if (view == mBinding.adBannerLeft && leftBannerTimer == null) {
                            this.leftBannerTimer = startCountdown(ads[0].duration.toLong(), view)
                        }
                    }

                    if (ads[0].duration > 0) {
                        if (view == mBinding.adBannerRight && rightBannerTimer == null) {
                            this.rightBannerTimer = startCountdown(ads[0].duration.toLong(), view)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the settings on every call and does nothing when they or videoAdvertisement are null.
     * The left and right slots are bound only for non-empty lists.
     */
    fun bindAds(playPosition: Int) {
        val videoAds = ApiConfig.getSettings()?.videoAdvertisement
        if (videoAds != null) {

            videoAds.center?.let {
                if (it.isNotEmpty()) {
                    if (playPosition == it[0].frequency) {
                        mBinding.marqueeAd.isVisible = true
                        mBinding.marqueeAdTitle.text = it[0].title
                        // Selecting the title lets a marquee-ellipsized TextView scroll.
                        mBinding.marqueeAdTitle.isSelected = true

                        // Inside this listener, it is the clicked view, and the whole videoAds
                        // object is passed so the handler can read center[0].
                        mBinding.marqueeAd.setOnClickListener {
                            onMarqueeAdClick(videoAds, it)
                        }

                        if (it[0].duration > 0) {
                            if (marqueeTimer == null) {
                                this.marqueeTimer = startCountdown(it[0].duration.toLong(), mBinding.marqueeAd)
                            }
                        }
                    }

                }
            }

            videoAds.left?.let {
                if (it.isNotEmpty())
                bindBannerAds(mBinding.adBannerLeft, it, playPosition, "左上角")
            }

            videoAds.right?.let {
                if (it.isNotEmpty())
                bindBannerAds(mBinding.adBannerRight, it, playPosition, "右上角")
            }
        }
    }

    /**
     * Emits tick 0 immediately, then one tick per second, delivered on the main thread. Ticks
     * below countDownTime are skipped, so a duration of 5 hides the view at tick 5, about five
     * seconds in. It then reports "关闭广告" to the visible player and disposes itself.
     */
    fun startCountdown(countDownTime: Long, view: View): Disposable? {
        var disposable: Disposable? = null
        disposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it < countDownTime) {
                    return@subscribe
                }
                view.isGone = true
                getCurrentFragment()?.getPlayerView()?.reportPlayAction("关闭广告")
                if (disposable?.isDisposed == false) {
                    disposable?.dispose()
                }
            }
        return disposable
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        // Missing arguments count as not home mode, giving a single recommend page.
        val isHomeVideo = arguments?.getBoolean("isHomeVideo", false) ?: false

        titles = when {
            isHomeVideo -> arrayListOf("关注", "推荐")
            else -> arrayListOf("推荐")
        }

        if (isHomeVideo) {
            // The random uuid is written before putAll, so an incoming "uuid" argument replaces
            // it. path and location are written afterwards, so they always win over the incoming
            // values.
            val myBundle = Bundle().apply {
                putString("uuid", UUID.randomUUID().toString())
                putAll(arguments)
                putString("path", "视频流-关注Tab")
                putString("location", VideoLocation.VIDEO_ATTENTION.value)
            }

            attentionFragment = VideoDetailFragment().apply {
                withArguments(myBundle)
            }
            fragments += attentionFragment!!
        }

        recommendFragment = VideoDetailFragment().apply {
            if (isHomeVideo) {
                val myBundle = Bundle().apply {
                    putString("uuid", UUID.randomUUID().toString())
                    putAll(this@HomeVideoFragment.arguments)
                    putString("path", "视频流-推荐Tab")
                    putString("location", VideoLocation.VIDEO_CHOICENESS.value)
                }
                withArguments(myBundle)
            } else {
                // Outside home mode the recommend page receives this fragment's own arguments,
                // with no uuid or path added.
                withArguments(this@HomeVideoFragment.arguments)
            }
        }

        fragments += recommendFragment!!

        mBinding.mViewPager.apply {
            // Keeps every page attached while the user switches tabs.
            offscreenPageLimit = fragments.size
            adapter = TabPagerAdapter(childFragmentManager, fragments, titles)
            if (isHomeVideo) {
                // Home mode opens on the recommend tab at index 1.
                currentItem = 1
            }
            addOnPageSelectedListener {
                // Selecting page 0 records "home_new_video" so the badge stays hidden on later
                // launches. It then reports playback using the attention page's uuid.
                if (it == 0) {
                    SettingsStore.putBoolean("home_new_video", true)
                    newTabHint?.isGone = true

                    val referer = arguments?.getString("referer")
                    val uuid = attentionFragment?.arguments?.getString("uuid") ?: ""
                    EventReporter.reportVideoPlaying("点击最新Tab", "", "视频流-最新Tab", referer, "", uuid, 0.0, 0, 0, "play")

                } else {

                    val referer = arguments?.getString("referer")
                    val uuid = recommendFragment?.arguments?.getString("uuid") ?: ""
                    EventReporter.reportVideoPlaying("点击推荐Tab", "", "视频流-推荐Tab", referer, "", uuid, 0.0, 0, 0, "play")
                }
                // titles and fragments share one order, so the page index also indexes the title.
                Analytics.trackVideoTabClick(titles[it])
            }
        }

        mBinding.tabLayout.setupWithViewPager(mBinding.mViewPager)


        // The indicator update is posted 10 ms later so it runs after the tab setup above has been
        // processed.
        if (isHomeVideo) {
            mBinding.tabIndicator.isVisible = true
            mBinding.tabIndicator.setupWithTabLayout(mBinding.tabLayout)

            mBinding.tabIndicator.setupWithViewPager(mBinding.mViewPager)

            // 延迟更新指示器位置
            handler.postDelayed({
                updateIndicatorPosition()
            }, 10)
        }


        if (isHomeVideo) {
            // 更新tab项布局
            for (i in 0 until mBinding.tabLayout.childCount) {
                val tab = mBinding.tabLayout.getTabAt(i) ?: continue
                val tabTitle = tab.text?.toString() ?: ""
                // Only the first tab comes back with a custom view, because createTabView returns
                // null for the others.
                val customTabView = createTabView(i, tabTitle)
                customTabView?.let {
                    tab.customView = it
                }
            }

            // The badge shows until the attention tab has been selected once.
            val isClickNewTab = SettingsStore.getBoolean("home_new_video", false)
            newTabHint?.apply {
                setVisibleOrGone(!isClickNewTab)
            }
        }

        // The first bind uses play position 0, so only ads whose frequency is 0 appear now; the
        // others wait for refreshAds.
        bindAds(0)
        val isDetailPage = arguments?.getBoolean("is_detail_page") ?: false
        if (isDetailPage) {
            mBinding.ivBack.apply {
                isVisible = true
                setOnClickListener {
                    onCloseClick(it)
                }
            }
        }
    }

    /**
     * Forwards results only to the visible page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        getCurrentFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fetches the banner images while the fragment is being created, ahead of the first bind.
        val videoAds = ApiConfig.getSettings()?.videoAdvertisement
        videoAds?.left?.forEach {
            ImageUtils.prefetchImage(it.image)
        }
        videoAds?.right?.forEach {
            ImageUtils.prefetchImage(it.image)
        }
    }

    /**
     * Disposes each countdown so none of them hides a view after this view is destroyed. A field
     * is nulled only when it was still active.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if (marqueeTimer?.isDisposed == false ) {
            marqueeTimer?.dispose()
            marqueeTimer = null
        }
        if (leftBannerTimer?.isDisposed == false) {
            leftBannerTimer?.dispose()
            leftBannerTimer = null
        }

        if (rightBannerTimer?.isDisposed == false) {
            rightBannerTimer?.dispose()
            rightBannerTimer = null
        }
    }

    /**
     * When two pages exist, this switches to the recommend page; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(recommed: EBRecommed?) {
        if (fragments.size > 1) {
            mBinding.mViewPager.currentItem = 1
        }
    }

    /**
     * Stops banner auto-play while paused; onResume restarts it.
     */
    override fun onPause() {
        super.onPause()

        mBinding.adBannerLeft.stopAutoPlay()
        mBinding.adBannerRight.stopAutoPlay()
    }

    override fun onResume() {
        super.onResume()

        mBinding.adBannerLeft.resumeAutoPlay()
        mBinding.adBannerRight.resumeAutoPlay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For the USER_UPLOADED_VIDEO location, the more button is left in its layout state and
        // gets no click listener.
        val location = arguments?.getString("location") ?: ""
        if (location == VideoLocation.USER_UPLOADED_VIDEO.value) return

        mBinding.moreIv.apply {
            isVisible = true
            setOnClickListener {
                onScrollToTopClick(it)
            }
        }
    }

    override fun onVisible() {
        super.onVisible()

        // The status bar is styled only when this fragment is not shown from the tab wrapper:
        // translucent, with dark mode off.
        if (!isFromTabWrapper) {
            ScreenUtil.setTranslucentStatusBar(requireActivity())
            ScreenUtil.setStatusBarDarkMode(requireActivity(), false)
        }
    }
}
