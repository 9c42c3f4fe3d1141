/*
 * Runs a three-tab download screen (downloading, updatable, installed) with count badges on the
 * first two tabs and an optional banner ad strip above them. On view creation it computes both
 * badges, picks the starting tab, then shows a third-party banner or an owner-ad carousel from the
 * ad config, and either one can fall back to the other. The carousel is fed by a view model's
 * LiveData, pages through a PagerSnapHelper, and is advanced by a main-looper Handler that reposts
 * itself; touches pause it. While the carousel is visible, a download listener forwards progress
 * to its adapter. EventBus events refresh the badges and switch tabs.
 */
package app.banner.ad

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.analytics.visibleIf
import app.analytics3.AnalyticsEvents
import app.analytics3.HomePluginFilter
import app.analytics3.InstallHelper
import app.analytics3.InstalledPackageFilter
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus
import app.download3.DownloadManager
import app.installed2.InstalledGameManager
import app.splash.SplashAdManager
import app.ui3.BaseTabsFragment
import app.util2.ScreenUtil
import app.util2.SettingsStore
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.common.eventbus.EBMiPush
import com.gh.gamecenter.databinding.FragmentDownloadBinding
import com.gh.gamecenter.databinding.TabItemDownloadNumberBinding
import com.gh.gamecenter.entity.AdConfig
import com.gh.gamecenter.entity.GameUpdateEntity
import com.gh.gamecenter.entity.HomePluggableFilterEntity
import com.gh.gamecenter.eventbus.EBDownloadChanged
import com.gh.gamecenter.eventbus.EBSkip
import com.gh.gamecenter.eventbus.EBUISwitch
import com.gh.gamecenter.feature.entity.PluginLocation
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("unused")
class DownloadManagerFragment : BaseTabsFragment() {

    /**
     * Created only in setupDownloadList, so it stays null when no owner ad is set up; the listener
     * and the auto-scroll check both allow for null.
     */
    private var downloadAdapter: BannerAdAdapter? = null
    private var viewModel: BannerAdViewModel? = null

    private val downloadManagerLazy = lazy { DownloadManager.getInstance() }
    private val downloadManager by downloadManagerLazy

    /**
     * getContentView returns this root, so whichever access comes first inflates the binding.
     */
    private val bindingLazy = lazy { FragmentDownloadBinding.inflate(layoutInflater) }
    private val binding by bindingLazy

    override fun getContentView(): RelativeLayout {
        return binding.root
    }

    /**
     * Needs requireContext, so it must not be touched before the fragment is attached.
     */
    private val layoutManagerLazy =
        lazy { LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) }
    private val layoutManager by layoutManagerLazy

    /**
     * One instance is shared by the adapter and scrollToNextItemInstance, which asks it for the
     * currently snapped view.
     */
    private val snapHelperLazy = lazy { PagerSnapHelper() }
    private val snapHelper by snapHelperLazy

    private val handler = FragmentHandler(this)
    /**
     * The same message code is used for posting and removing, so cancelling before each post keeps
     * at most one advance pending.
     */
    private val scrollMessageId = 200
    /**
     * Seconds between automatic advances, where -1 turns auto-scroll off; it is set from the owner
     * ad's sliderInterval before setupOwnerAd runs.
     */
    private var autoScrollIntervalSeconds = -1

    /**
     * Loaded in onCreate; while it is null, refreshUpdateBadge adds no updates, because null
     * none{} == true is false.
     */
    private var pluggableFilterList: List<HomePluggableFilterEntity>? = null

    private fun setupDownloadList(adConfig: AdConfig) {
        val recyclerView = binding.adGameBannerRv
        val snapHelper = snapHelper

        // The adapter gets the same snap helper and layout manager as the RecyclerView, plus the
        // placement label used for this screen.
        downloadAdapter = BannerAdAdapter(requireContext(), adConfig, snapHelper, layoutManager, "下载管理").apply {
            recyclerView.adapter = this
        }

        recyclerView.layoutManager = layoutManager
        recyclerView.isNestedScrollingEnabled = false
        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        snapHelper.attachToRecyclerView(recyclerView)

        // DOWN and MOVE cancel the pending advance, and any other action such as UP or CANCEL
        // reschedules it; returning false never intercepts, so swipes still reach the
        // RecyclerView.
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_MOVE) {
                    cancelAutoScrollInstance()
                } else {
                    scheduleAutoScrollInstance()
                }
                return false
            }
        })
    }

    private fun setupOwnerAd(adConfig: AdConfig) {
        // Does nothing if the fragment is detached or the config has an empty id, so no view
        // model, list or close handler is created.
        if (!isAdded || adConfig.id.isEmpty()) {
            return
        }
        viewModel = ViewModelProviders.of(this, BannerAdViewModel.AdViewModelFactory(adConfig)).get(BannerAdViewModel::class.java)

        setupDownloadList(adConfig)

        // Closing hides the strip and the mask and stops forwarding download updates to the
        // adapter.
        binding.closeAdIv.setOnClickListener { view ->
            AnalyticsEvents.trackGameAdClose(adConfig.id, adConfig.name, "下载管理", adConfig.typeName,
                    adConfig.ownerAd?.id ?: "", adConfig.ownerAd?.sourceName ?: "")
            binding.adGameItemContainer.visibility = View.GONE
            binding.maskView.visibility = View.GONE
            DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
        }

        // The mask is hidden whenever the list is null or empty; the block passed to
        // setVisibilityGone registers the listener, fills the adapter, starts auto-scroll and
        // records the show time.
        viewModel?.entities?.observe(viewLifecycleOwner) { list ->
            setGone(binding.maskView, list.isNullOrEmpty())
            setVisibilityGone(binding.adGameItemContainer, list == null || list.isEmpty()) {
                DownloadManager.getInstance().registerDataWatcher(downloadListener)

                downloadAdapter?.let { adapter ->
                    adapter.updateList(list)
                    // With a single item no initial scroll is made; with two or more the list
                    // starts at the adapter's centre position.
                    if (list.size > 1) {
                        binding.adGameBannerRv.scrollToPosition(adapter.getCenterPosition())
                    }
                }

                scheduleAutoScrollInstance()
                SettingsStore.putLong("last_download_manager_ad_show_time", System.currentTimeMillis())
            }

            // 聚合广告模式: 自有广告无数据且加载失败时展示第三方广告
            if (list.isNullOrEmpty() && adConfig.displayRule.adSource == "owner_ads"
                && adConfig.displayRule.onFailedAction == "show" && adConfig.thirdPartyAd != null) {
                // Fallback to a third-party banner when the owner list is empty; the mask is shown
                // only if that banner loads.
                loadThirdPartyAd(adConfig, adConfig.thirdPartyAd!!) { success ->
                    if (isAdded) {
                        setGone(binding.maskView, !success)
                        if (success) {
                            SettingsStore.putLong("last_download_manager_ad_show_time", System.currentTimeMillis())
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds two tracking lambdas that share the same parameters and differ only in event name,
     * then hands them, the container, the screen width in dp and the callback to showCsjBannerAd,
     * which reports success through the callback.
     */
    private fun loadThirdPartyAd(adConfig: AdConfig, thirdPartyAd: AdConfig.ThirdPartyAd, callback: (Boolean) -> Unit) {
        val showTracking: () -> Unit = {
            Analytics.trackEvent("ThirdPartyAdShow", arrayOf(
                "ad_source", thirdPartyAd.sourceName,
                "ad_id", thirdPartyAd.slotId,
                "ad_format", adConfig.typeName ?: "",
                "ad_placement", "下载管理",
                "ad_space_id", adConfig.id ?: "",
                "ad_space_name", adConfig.name ?: ""
            ))
        }
        val clickTracking: () -> Unit = {
            Analytics.trackEvent("ThirdPartyAdClick", arrayOf(
                "ad_source", thirdPartyAd.sourceName,
                "ad_id", thirdPartyAd.slotId,
                "ad_format", adConfig.typeName ?: "",
                "ad_placement", "下载管理",
                "ad_space_id", adConfig.id ?: "",
                "ad_space_name", adConfig.name ?: ""
            ))
        }

        SplashAdManager.showCsjBannerAd(this, binding.adContainer, thirdPartyAd,
            ScreenUtil.getDisplayWidthDp(requireActivity()),
            showTracking, clickTracking, callback)
    }

    /**
     * onDataInit forwards to onDataChanged, so initial and later download states reach the adapter
     * the same way.
     */
    private val downloadListener: DownloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            downloadAdapter?.onDownloadUpdated(downloadEntity)
        }

        override fun onDataInit(downloadEntity: DownloadEntity) {
            onDataChanged(downloadEntity)
        }
    }

    private fun scrollToNextItemInstance() {
        val view = snapHelper.findSnapView(layoutManager)
        // With no snapped view, for example an empty or not yet laid out list, no scroll happens;
        // if position 5 is snapped, it smooth-scrolls to 6.
        if (view != null) {
            val currentPosition = layoutManager.getPosition(view)
            layoutManager.smoothScrollToPosition(binding.adGameBannerRv, null, currentPosition + 1)
        }
    }

    private fun scheduleAutoScrollInstance() {
        // Skips scheduling when the adapter reports fewer than two real items; when the adapter is
        // still null, it goes on to the interval check.
        if (downloadAdapter != null && downloadAdapter!!.getRealCount() < 2) return
        if (autoScrollIntervalSeconds != -1) {
            cancelAutoScrollInstance()
            // An interval of 5 posts the advance 5000 ms later, replacing any pending one.
            handler.sendEmptyMessageDelayed(scrollMessageId, autoScrollIntervalSeconds * 1000L)
        }
    }

    private fun cancelAutoScrollInstance() {
        handler.removeMessages(scrollMessageId)
    }

    /**
     * Holds the fragment weakly, so a pending message does not keep it alive; each handled scroll
     * message advances one page and schedules the next, looping until the message is cancelled.
     */
    class FragmentHandler(fragment: DownloadManagerFragment) : Handler(Looper.getMainLooper()) {
        private val fragmentRef: WeakReference<DownloadManagerFragment> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = fragmentRef.get()
            if (fragment != null && msg.what == fragment.scrollMessageId) {
                fragment.scrollToNextItemInstance()
                fragment.scheduleAutoScrollInstance()
            }
        }
    }

    // 下载Tab的数量角标
    private var downloadNumberTv: TextView? = null
    /**
     * The shown code only ever sets this to true; after that, refreshUpdateBadge keeps the update
     * badge invisible.
     */
    private var updateTabSelected: Boolean = false

    /**
     * Does nothing before the download tab view exists or while the fragment is detached.
     */
    private fun refreshDownloadBadge() {
        val badge = downloadNumberTv
        if (badge == null || !isAdded) return
        val list = DownloadManager.getInstance().getVisibleEntries()
        val totalCount = list.size
        // Three visible states: the pending count as text, a 6 dp red dot when nothing is pending
        // but unread finished downloads exist, or GONE; with no visible entries the badge is
        // INVISIBLE. For example, 3 entries with 1 done shows "2".
        if (totalCount > 0) {
            badge.visibility = View.VISIBLE
            var pendingCount = 0
            list.forEach {
                if (DownloadStatus.done != it.status) {
                    pendingCount++
                }
            }
            // The same LayoutParams object is edited in each branch and reassigned at the end so
            // the new size and margins take effect.
            val params = badge.layoutParams as LinearLayout.LayoutParams
            if (pendingCount > 0) {
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT
                params.setMargins(4F.dpToPx(), 0, 0, 0F.dpToPx())
                badge.setBackgroundColor(Color.TRANSPARENT)
                badge.text = pendingCount.toString()
            } else if (downloadManager.hasUnreadDone()) {
                params.width = 6F.dpToPx()
                params.height = 6F.dpToPx()
                params.setMargins(2F.dpToPx(), 0, 0, 3F.dpToPx())
                badge.setBackgroundResource(R.drawable.oval_hint_red_bg)
                badge.text = ""
            } else {
                badge.visibility = View.GONE
            }
            badge.layoutParams = params
        } else {
            badge.visibility = View.INVISIBLE
        }
    }

    /**
     * 软件更新个数
     */
    private var updateNumberTv: TextView? = null

    private fun refreshUpdateBadge() {
        val badge = updateNumberTv ?: return
        // Once the update tab has been selected, the badge stays hidden and nothing is counted.
        if (updateTabSelected) {
            badge.visibility = View.INVISIBLE
            return
        }
        // 仅统计首页插件化展示且未被过滤的更新
        val manager = downloadManager
        val list = ArrayList<GameUpdateEntity>()
        // Counts only updates available at the only_index plugin location whose package name
        // matches no filter entry; countUnreadUpdates then decides how many are still unread.
        InstalledGameManager.getGameUpdates().forEach {
            if (it.isPluginAvailableAt(PluginLocation.only_index)) {
                if (pluggableFilterList?.none { filter -> filter.pkgName == it.packageName } == true) {
                    list.add(it)
                }
            }
        }
        val size = manager.countUnreadUpdates(list)
        badge.visibleIf(size != 0)
    }

    override fun onResume() {
        super.onResume()
        // When resuming on the download tab, downloads are marked read before the badge is
        // redrawn, so the badge reflects the new read state.
        if (viewPager.currentItem == TAB_DOWNLOAD) {
            downloadManager.markDownloadedReadAsync()
            downloadManager.markAllDownloadingRead()
            refreshDownloadBadge()
        }
        DownloadManager.getInstance().retryFailedDownloads(false)
        // The watcher is re-registered only while the ad list is visible; onPause and the close
        // button unregister it.
        if (binding.adGameItemContainer.visibility == View.VISIBLE) {
            // Pairs with the unregister in onPause, so progress updates reach the adapter only
            // while resumed and the strip is visible.
            DownloadManager.getInstance().registerDataWatcher(downloadListener)
        }
        // Despite its name, trackPageView passes the installed packages to
        // InstalledPackageFilter.update.
        trackPageView()
    }

    override fun onPause() {
        super.onPause()
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Also marks downloads read when the download tab was selected earlier, even if another
        // tab is current now.
        if (downloadTabSelected || viewPager.currentItem == TAB_DOWNLOAD) {
            downloadManager.markDownloadedReadAsync()
            downloadManager.markAllDownloadingRead()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each argument falls back to an empty string when it is missing or when there are no
        // arguments.
        Analytics.trackPageEntrance(
            entrance, this.arguments?.getString("bottom_tab_name", "") ?: "",
            this.arguments?.getString("game_column_id", "") ?: "",
            this.arguments?.getString("game_column_name", "") ?: "",
            this.arguments?.getString("custom_page_id", "") ?: "",
            this.arguments?.getString("custom_page_name", "") ?: "",
            this.arguments?.getString("multi_tab_nav_id", "") ?: "",
            this.arguments?.getString("multi_tab_nav_name", "") ?: ""
        )

        // Loaded here so it is ready for the refreshUpdateBadge call in onViewCreated.
        pluggableFilterList = HomePluginFilter.queryFilters()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(mipush: EBMiPush) {
        // A push about a plugin install opens the download tab.
        if ("plugin_install" == mipush.from) {
            viewPager.setCurrentItem(TAB_DOWNLOAD)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both badges are computed first because their visibility decides the starting tab.
        refreshUpdateBadge()
        refreshDownloadBadge()

        // 下载角标不显示而更新角标显示时，默认切到更新Tab
        if (downloadNumberTv!!.visibility != View.VISIBLE &&
                updateNumberTv!!.visibility == View.VISIBLE) {
            viewPager.setCurrentItem(TAB_UPDATE)
        } else {
            downloadTabSelected = true
            refreshDownloadBadge()
            downloadManager.markDownloadedReadAsync()
            downloadManager.markAllDownloadingRead()
        }

        if (SplashAdManager.canShowDownloadManagerAd()) {
            val adConfig = SplashAdManager.downloadManagerAdConfig
            val isThirdPartyPriority = adConfig?.displayRule?.adSource == "third_party_ads"
            val isOwnerPriority = adConfig?.displayRule?.adSource == "owner_ads"
            val thirdPartyAd = adConfig?.thirdPartyAd
            val ownerAd = adConfig?.ownerAd
            val onFailedShow = adConfig?.displayRule?.onFailedAction == "show"

            // With adSource "owner_ads" and both ads present, the first branch fails and the owner
            // carousel is shown. The second branch's third-party-priority case is reached only
            // when thirdPartyAd is null. Any other adSource with both ads present matches neither
            // branch, so no ad is shown.
            when {
                // 聚合广告-第三方优先：第三方加载失败时 fallback 自有广告
                adConfig != null && thirdPartyAd != null && (isThirdPartyPriority || ownerAd == null) -> {
                    loadThirdPartyAd(adConfig, thirdPartyAd) { success ->
                        if (isAdded) {
                            setGone(binding.maskView, !success)
                            if (!success) {
                                // fallback: 第三方加载失败，展示自有广告
                                if (ownerAd != null && onFailedShow) {
                                    // The interval is set before setupOwnerAd because scheduling
                                    // in its observer reads it.
                                    autoScrollIntervalSeconds = ownerAd.adSource?.sliderInterval ?: -1
                                    setupOwnerAd(adConfig)
                                }
                            }
                            if (success) {
                                SettingsStore.putLong("last_download_manager_ad_show_time", System.currentTimeMillis())
                            }
                        }
                    }
                }
                // 聚合广告-自有优先：展示自有广告，自有广告无数据时 fallback 第三方
                adConfig != null && ownerAd != null && (isOwnerPriority || (isThirdPartyPriority && onFailedShow)) -> {
                    autoScrollIntervalSeconds = ownerAd.adSource?.sliderInterval ?: -1
                    setupOwnerAd(adConfig)
                }
            }
        }

        // 处理传入的安装包路径
        val installPath: String? = activity?.intent?.getStringExtra(INSTALL_PACKAGE_PATH_KEY)
        // An install path passed in the activity intent is installed as soon as the view is ready.
        if (!TextUtils.isEmpty(installPath)) {
            InstallHelper.installPackage(requireContext(), false, installPath)
        }
    }

    // 是否已选中过下载Tab
    private var downloadTabSelected: Boolean = false

    override fun onPageSelected(index: Int) {
        // Broadcasts the new index as a UI-switch event and tracks the title at that index, so
        // titles must hold an entry for every page.
        EventBus.getDefault().post(EBUISwitch("DownloadManagerActivity", index))
        titles[index].let {
            Analytics.trackTabName(it)
        }
        when (index) {
            TAB_DOWNLOAD -> {
                downloadTabSelected = true
                refreshDownloadBadge()
                downloadManager.markDownloadedReadAsync()
            }
            TAB_UPDATE -> {
                // Selecting the update tab sets the flag that keeps its badge hidden from now on.
                updateTabSelected = true
                refreshUpdateBadge()
                downloadManager.markUpdateReadAsync()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changed: EBDownloadChanged) {
        if ("download" == changed.type) {
            // Download-change badge refreshes wait 500 ms, while update changes refresh
            // immediately.
            postDelayedTask({ refreshDownloadBadge() }, 500L)
        } else if ("update" == changed.type) {
            refreshUpdateBadge()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(skip: EBSkip) {
        // The 300 ms post runs only if the view exists; switching to tab 0 also calls onResume on
        // each attached DownloadingFragment child so it reloads.
        if ("DownloadManagerActivity" == skip.type && view != null) {
            requireView().postDelayed({
                viewPager.currentItem = skip.currentItem
                if (isAdded && skip.currentItem == 0) {
                    childFragmentManager.fragments.forEach {
                        if (it.isAdded && it is DownloadingFragment) {
                            it.onResume()
                        }
                    }
                }
            }, 300)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setSubtitle(getString(R.string.title_downloadmanager))
    }

    /**
     * The order must match fillTitles and the TAB_ constants: 0 downloading, 1 update, 2
     * installed.
     */
    override fun fillFragments(fragments: MutableList<Fragment>) {
        fragments.add(DownloadingFragment())
        fragments.add(UpdatableGameFragment())
        fragments.add(MyGameFragment())
    }

    private fun trackPageView() {
        InstalledGameManager.getInstalledPackages().let {
            InstalledPackageFilter.update(it)
        }
    }

    override fun getLayoutId(): Int {
        // Returns 0 while getContentView supplies the inflated binding root.
        return 0
    }

    override fun fillTitles(tabTitleList: MutableList<String>) {
        tabTitleList.add(getString(R.string.download_game))

        tabTitleList.add(getString(R.string.download_tab_update))

        tabTitleList.add(getString(R.string.download_tab_installed))
    }

    /**
     * Each tab gets a title and a badge view; the badge reference is kept only for tabs 0 and 1,
     * and any other position returns null.
     */
    override fun createCustomTab(position: Int, tabTitle: String): View? {
        val viewBinding = TabItemDownloadNumberBinding.inflate(LayoutInflater.from(context))
        val view = viewBinding.root
        viewBinding.tabTitle.text = tabTitle

        when (position) {
            TAB_DOWNLOAD -> {
                downloadNumberTv = viewBinding.tabDownloadNumber
            }
            TAB_UPDATE -> {
                updateNumberTv = viewBinding.tabDownloadNumber
            }
            else -> {
                return null
            }
        }
        return view
    }


    companion object {
        const val TAB_DOWNLOAD: Int = 0
        const val TAB_UPDATE: Int = 1
        const val INSTALL_PACKAGE_PATH_KEY: String = "key_path_of_package_to_install"
        const val INSTALL_PACKAGE_URL_KEY: String = "key_url_of_package_to_install"
    }
}
