package gamedetail

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.callback2.RefreshableTab
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.DetailDownloadItemBinding
import com.gh.gamecenter.databinding.GamedetailBodyBinding
import com.gh.gamecenter.databinding.LayoutGameDetailRecommendViewBinding
import com.gh.gamecenter.databinding.PieceGameDetailVideoBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.gamedetail.entity.ContentCardEntity
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.gh.gamecenter.gamedetail.entity.Video
import app.analytics.NetworkUtils2
import app.analytics.dpToPx
import app.analytics.enlargeTouchArea
import app.analytics.getOrNullSafe
import app.config.ApiConfig
import apk.server.InstallTrackerHolder
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import app.ui3.LazyFragment
import app.util2.SettingsStore
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

class GameDetailFragment : LazyFragment(), RefreshableTab {

    companion object {
        const val KEY_OPENED_DIALOG_TIME_PREFIX = "opened_dialog_time_prefix_"

        /** 视频未缓存时延迟播放的时间 */
        const val BUFFER_MS = 500L
    }

    lateinit var bodyBinding: GamedetailBodyBinding
    lateinit var videoBinding: PieceGameDetailVideoBinding
    lateinit var downloadBinding: DetailDownloadItemBinding
    lateinit var recommendBinding: LayoutGameDetailRecommendViewBinding
    lateinit var viewModel: GameDetailViewModel

    var gameEntity: GameEntity? = null
    var coverImage: ImageView? = null
    var menuItem: MenuItem? = null
    var moreMenuItem: MenuItem? = null
    var searchMenuItem: MenuItem? = null
    var exposureEvent: ExposureEvent? = null
    var isDataLoaded = false
    var currentTabPosition = 0
    var isVideoReleased = false

    /**
     * The start value uses time 0, so the first click is never seen as a repeat.
     */
    var entranceCache: Pair<Long, String> = Pair(0L, "")
    val fragments = arrayListOf<Fragment>()

    class FragmentHandler(fragment: GameDetailFragment) : Handler(Looper.getMainLooper()) {

        val fragmentRef = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The handler holds the fragment only weakly, so queued messages do not keep it alive;
            // messages arriving after it is collected are dropped.
            fragmentRef.get()?.let { fragment ->
                if (msg.what == fragment.pagerMessageId) {
                    // The pager message updates the pager first, then every message, including
                    // this one, is passed to onHandlerMessage.
                    fragment.updatePager(fragment.viewPager)
                }
                fragment.onHandlerMessage(msg.what)
            }
        }
    }

    // ================ Tab Management ================
    fun handleTabClick(tabName: String) {
        val isSameEntrance = tabName == entranceCache.second
        val timeDiff = System.currentTimeMillis() - entranceCache.first
        
        // A second click on the same tab name within 300 ms refreshes the current page instead of
        // switching; any other click restarts the 300 ms window from now.
        if (isSameEntrance && timeDiff < 300) {
            // Same entrance within 300ms, call refresh
            val currentFragment = fragments[bodyBinding.gamedetailVp.currentItem]
            // The current pager page is refreshed only if it implements RefreshableTab and is
            // still attached, so a detached page is never touched.
            if (currentFragment is RefreshableTab && currentFragment.isAdded) {
                currentFragment.refresh()
            }
        } else {
            // First time or different entrance, cache entrance
            entranceCache = Pair(System.currentTimeMillis(), tabName)
            
            // Only these three tabs switch the pager
            when (tabName) {
                getString(R.string.game_detail_dongtai), 
                getString(R.string.game_detail_comment), 
                getString(R.string.game_detail_cloud_archive) -> {
                    // Collapsing the app bar first brings the selected tab's content into view
                    // under the toolbar.
                    bodyBinding.appbar.setExpanded(false, true)
                    selectTab(getTabPosition(tabName))
                }
            }
        }
    }

    /**
     * 隐藏安装下载提示
     */
    fun hideDownloadHint() {
        downloadBinding.installHintContainer.visibility = View.GONE
    }

    // ================ UI State Management ================
    // 延迟到推荐视图的消息队列中执行
    fun updateRecommendVisibility(isInit: Boolean) {
        // Posting delays closing the popup until the view's pending layout has run.
        recommendBinding.recommendView.post {
            closeRecommendPopup(isInit)
        }
    }

    // ================ Content Card Management ================
    fun bindContentCards(items: ArrayList<ContentCardEntity>) {
        // 移除论坛卡片，并过滤掉没有开服时间的服务器卡片
        if (gameEntity?.resolveUseMirrorInfo() == true) {
            val bbsEntity = items.firstOrNull { it.type == "func_bbs" }
            val serverEntity = items.firstOrNull { it.type == "func_server" }

            bbsEntity?.let { items.remove(it) }
            serverEntity?.let { server ->
                val calendar = server.server?.getCalendar()
                if (calendar.isNullOrEmpty()) {
                    items.remove(server)  // 删除没有开服时间的卡片
                }
            }
        }

        // The placeholder is hidden and the container cleared on every call, so rebinding never
        // stacks old cards.
        bodyBinding.contentCardPlaceholder.visibility = View.GONE
        bodyBinding.contentCardContainer.run {
            removeAllViews()
            visibility = View.VISIBLE
        }

        // 根据卡片数量决定布局
        if (items.size >= 3) {
            getOrNullSafe(items, 0)?.let { server ->

                bodyBinding.contentCardContainer.addView(
                    createContentCardWithFlags(
                        entity = server,
                        isFirstView = true,
                        position = 1
                    ),
                    LinearLayout.LayoutParams(
                        0,
                        dpToPx(56.0f),
                        2.0f
                    )
                )
            }

            getOrNullSafe(items, 1)?.let { bbs ->
                bodyBinding.contentCardContainer.addView(
                    createContentCard(
                        entity = bbs,
                        position = 2
                    ),
                    LinearLayout.LayoutParams(
                        0,
                        dpToPx(56.0f),
                        1.0f
                    )
                )
            }

            getOrNullSafe(items, 2)?.let { questionnaire ->
                bodyBinding.contentCardContainer.addView(
                    createContentCard(
                        entity = questionnaire,
                        isLastView = true,
                        position = 3
                    ),
                    LinearLayout.LayoutParams(
                        0,
                        dpToPx(56.0f),
                        1.0f
                    )
                )
            }
        } else if (items.size == 2) {
            getOrNullSafe(items, 0)?.let { card ->
                bodyBinding.contentCardContainer.addView(
                    createContentCardWithFlags(
                        entity = card,
                        position = 1
                    ),
                    LinearLayout.LayoutParams(
                        0,
                        dpToPx(56.0f),
                        1.0f
                    )
                )
            }

            getOrNullSafe(items, 1)?.let { card ->
                bodyBinding.contentCardContainer.addView(
                    createContentCardWithFlags(
                        entity = card,
                        isLastView = true,
                        position = 2
                    ),
                    LinearLayout.LayoutParams(
                        0,
                        dpToPx(56.0f),
                        1.0f
                    )
                )
            }
        }
    }

    // ================ Video Management ================
    /**
     * 请确保videoBinding已初始化后再调用此方法
     */
    fun setupVideo(video: Video) {

        val builder = GSYVideoOptionBuilder()
            .setIsTouchWigetFull(false) // 控制手动全屏是否生效
            .setIsTouchWiget(false) // 控制横向滑动是否生效
            .setRotateViewAuto(false) // 关闭自动旋转
            .setShowFullAnimation(false) // 控制调起全屏的动画
            .setSeekRatio(1f)
            .setUrl(video.url)
            .setCacheWithPlay(true)
            .setShowPauseCover(true)
            .setReleaseWhenLossAudio(false)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onQuitFullscreen(url: String?, vararg objects: Any) {
                    // Fullscreen rotated the view, so leaving fullscreen restores portrait before
                    // the exit is reported.
                    getOrientationUtils()?.backToProtVideo()

                    videoBinding.player.reportPlayEvent("退出全屏")
                }
            })

        // The player is configured before the game name, view model and video are set on it.
        builder.build(videoBinding.player)

        val gameName = gameEntity?.displayName.orEmpty()
        videoBinding.player.setGameName(gameName)
        videoBinding.player.setViewModel(viewModel)
        videoBinding.player.setVideo(video)
        videoBinding.player.updatePoster(video.poster)

        // 根据设置决定是否自动播放
        val switchVideoOption =
            SettingsStore.getString(
                "home_or_detail_video_option",
                "video_option_wifi"
            ) ?: "video_option_wifi"

        // Any option other than the two handled here never starts playback automatically.
        when (switchVideoOption) {
            "video_option_all" -> videoBinding.player.startPlay(true)
            "video_option_wifi" -> {
                // In Wi-Fi mode with no Wi-Fi, nothing plays. A cached video starts at once;
                // otherwise playback is retried after BUFFER_MS (500 ms).
                if (NetworkUtils2.isWifi(requireContext())) {
                    if (viewModel.isVideoCached(video.url)) {
                        videoBinding.player.startPlay(true)
                    } else {
                        postDelayedTask({
                            resumeVideoPlayback()
                        }, BUFFER_MS)
                    }
                }
            }
        }

        videoBinding.player.getFullscreenButton().setOnClickListener {
            onFullscreenClick(video, it)
        }

        videoBinding.player.registerSettingsObserver(this)
    }

    // ================ Entity Binding ================
    fun bindNameWithTag(
        view: TextView,
        name: String,
        tag: TagStyleEntity?,
        isShowModPluginTag: Boolean,
    ) {
        // Posting delays adding the tag until the view has been laid out.
        view.post { addTagToTitle(view, isShowModPluginTag, name, tag) }
    }

    fun showDetailDialog(detail: NewGameDetailEntity) {
        // 检查服务器下发的详情页弹窗
        if (detail.detailDialogs.isEmpty()) {
            return
        }

        val dialog = findMatchingDialog(detail.detailDialogs)
        if (dialog != null) {
            // Only the day of the month is stored, so the dialog reappears once per calendar day;
            // the same day number in a later month also counts as already shown.
            val day = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
            // With EVERY_TIME_OPEN the stored day is ignored and the dialog shows on every call,
            // though the day is still written.
            val isEveryTimeOpen = "EVERY_TIME_OPEN" == dialog.alert
            val haveOpenedDialog =
                SettingsStore.getLong(
                    KEY_OPENED_DIALOG_TIME_PREFIX + gameEntity?.gameId, 0L
                ) == day.toLong()

            // 判断当前的弹窗是否满足弹出条件
            if (isEveryTimeOpen || !haveOpenedDialog) {
                // 如果满足弹窗条件, 存储当天
                SettingsStore.putLong(
                    KEY_OPENED_DIALOG_TIME_PREFIX + gameEntity?.gameId,
                    day.toLong()
                )

                // 显示弹窗
                showDialog(dialog)
            }
        }
    }

    /**
     * 更新浏览器安装提示及切换安装入口的显示状态
     */
    fun updateDownloadView() {
        // The hint shows only when the tracker asks for it and the game is not an XAPK; a null
        // game entity counts as not XAPK.
        val isShowInstallHint = InstallTrackerHolder.shouldShowInstallHint()
        if (isShowInstallHint && gameEntity?.isXapk != true) {
            downloadBinding.browserInstallHintContainer.visibility = View.VISIBLE
            downloadBinding.browserInstallHintContainer.setOnClickListener {
                onSwitchInstallGuideClick(it)
            }

            val closeHintText: String
            // Locale.CHINA makes the uppercasing independent of the device locale, so the OPPO and
            // VIVO comparisons match reliably.
            val brand = Build.MANUFACTURER.uppercase(Locale.CHINA)
            val isOppo = brand == "OPPO"
            val isVivo = brand == "VIVO"
            val browserInstallHint = "当前安装方式为[浏览器安装]，点击切换安装方式"
            val tvHint = when {
                isOppo || isVivo -> {
                    closeHintText =
                        "关闭后“切换安装方式”入口将显示在左下角，您也可以前往“我的乐园-设置-切换安装方式”进行设置，或在“ 我的乐园-帮助与反馈”查看相关问题"
                    // With browser install already on, the hint offers switching the method.
                    // Otherwise OPPO and VIVO get a brand-specific password prompt and other
                    // brands a generic one.
                    if (SettingsStore.getBoolean("use_browser_to_install")) browserInstallHint else brand + "手机如何解决安装需要密码"
                }

                else -> {
                    closeHintText =
                        "关闭后“切换安装方式”入口将显示在左下角，您也可以前往“我的乐园-设置-切换安装方式”进行设置"
                    if (SettingsStore.getBoolean("use_browser_to_install")) browserInstallHint else "手机如何解决无法安装问题"
                }

            }


            downloadBinding.browserInstallHintTv.text = tvHint

            // 扩大关闭按钮的点击区域
            downloadBinding.browserInstallHintCloseIv.enlargeTouchArea(dpToPx(16.0f))

            downloadBinding.browserInstallHintCloseIv.setOnClickListener { it ->
                showCloseHintDialog(closeHintText, it)
            }
        } else {
            // When the hint is hidden, the switch-install entry below is still shown or hidden by
            // its own flag.
            downloadBinding.browserInstallHintContainer.visibility = View.GONE
        }

        // 切换安装方式入口是否可见
        val value = SettingsStore.getBoolean("sp_switch_install_visible", false)
        if (value) {
            downloadBinding.ivSwitch.visibility = View.VISIBLE
            downloadBinding.tvSwitch.visibility = View.VISIBLE
        } else {
            downloadBinding.ivSwitch.visibility = View.GONE
            downloadBinding.tvSwitch.visibility = View.GONE
        }
    }

    fun setupToolbar() {
        // 初始化工具栏
        bodyBinding.toolbar.inflateMenu(R.menu.menu_game_detail)
        // Inside a main or tab wrapper there is no back navigation, so the icon is removed and the
        // toolbar is shifted 16 dp to fill its space.
        if (isFromMainWrapper || isFromTabWrapper) {
            bodyBinding.toolbar.navigationIcon = null
            bodyBinding.toolbarContainer.translationX = dpToPx(16.0f).toFloat()
        }
        bodyBinding.toolbar.setNavigationOnClickListener { onBackClick(it) }

        // 设置菜单项和它们的点击监听器
        val menu = bodyBinding.toolbar.menu
        moreMenuItem = menu.findItem(R.id.menu_more)
        searchMenuItem = menu.findItem(R.id.menu_search)
        menuItem = menu.findItem(R.id.menu_download)
        // The download item is hidden unless ApiConfig allows it, but its views and listeners are
        // still set up below.
        menuItem?.isVisible = ApiConfig.shouldShowDownloadMenu()
        coverImage = menuItem?.actionView?.findViewById(R.id.menu_download_iv)

        // 统一设置所有菜单项的点击监听器
        val listener = MenuItem.OnMenuItemClickListener { item -> onMenuItemSelected(item) }
        moreMenuItem?.setOnMenuItemClickListener(listener)
        searchMenuItem?.setOnMenuItemClickListener(listener)

        // 下载图标点击
        menuItem?.actionView?.run {
            // The download item uses an action view, which takes its own click listener instead of
            // the menu item listener.
            setOnClickListener { onDownloadManagerClick(it) }
        }
        initDownloadCountView()
    }

}
