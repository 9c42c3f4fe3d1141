/*
 * Wraps a tab's content fragment with a toolbar and a pull-to-refresh layout whose second level
 * shows a pushed game card, with an optional image or auto-playing video and a download button.
 * The stub is inflated lazily: onStubInflated binds the views and attaches the content fragment,
 * and onLazyLoad then wires the refresh layout. A push arrives through onPullDownPush, and
 * onFinishRequested then opens it through openPullDown. The listener in setupRefreshLayout tracks
 * state changes and keeps pullDownExpanded, alphas, clipping and analytics in step. Closing runs
 * through onActionRequested or the timer, and a Handler or the video's completion callback can
 * trigger it.
 */
package app.home.tab

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.ui3.LazyStubFragment
import app.ui3.ToolbarCallback
import app.ui3.ToolbarFragment
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.FragmentToolbarWrapperBinding
import com.gh.gamecenter.entity.GameUpdateEntity
import com.gh.gamecenter.entity.PullDownPush
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.fenrovio.assistant.HaloApp
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import download2.DownloadEntity
import download2.DownloadListener
import app.download.exposure.ExposureManager
import app.analytics.Analytics
import app.analytics.NetworkUtils2
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.setRoundedBackground
import app.analytics.setVisibleOrGone
import app.gameitem.GameItemViewHolder
import app.analytics3.AnalyticsEvents
import app.analytics3.GameDownloadHelper
import app.analytics3.GameNavigator
import app.adapter.GameViewHolder
import backpress.BackPressHandler
import com.scwang.smartrefresh.layout.constant.RefreshState
import app.json2.json
import app.content.ContentView
import app.launch.ContentHandler
import callback.TabParent
import app.download3.DownloadManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import tabs.TabPage
import app.time.ServerClock
import app.util2.CountdownTimer
import app.util2.Md5Util
import app.util2.ScreenUtil
import app.util2.SettingsStore
import app.video.autoplay.AutoPlayManager
import app.filter.FilterViewModel
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener

/**
 * Host fragment that owns the toolbar, the download menu badge and the two-level pull-down push
 * header for whichever content fragment its arguments name.
 */
class ToolbarWrapperFragment : LazyStubFragment(), ToolbarCallback, TabParent, ContentView, BackPressHandler {

    // ========== Layout References ==========
    private lateinit var binding: FragmentToolbarWrapperBinding
    /**
     * Child fragment shown in wrapper_main_content, created by reflection in onStubInflated; it
     * stays null if the name cannot be instantiated, and onFinishRequested then skips the push.
     */
    private var contentFragment: Fragment? = null
    private var placeholderView: View? = null

    private var toolbar: Toolbar? = null
    private var titleView: TextView? = null
    private var badgeView: TextView? = null
    private var actionMenuView: ActionMenuView? = null
    private var titleContainer: ConstraintLayout? = null
    private var headerContainer: LinearLayout? = null
    private var menuLayout: ConstraintLayout? = null
    private var backButton: ImageView? = null
    private var iconView: SimpleDraweeView? = null
    private var toolbarTitleView: TextView? = null

    // ========== Header / Download Menu ==========
    private var downloadIconView: ImageView? = null
    /**
     * Read from the arguments in onCreate; together with teenager mode being off, it decides
     * whether the download menu, badge and icon tinting are set up at all.
     */
    private var showDownloadMenu = false
    private var downloadCountView: TextView? = null
    /**
     * Only created in onLazyLoad when the download menu is shown, so every reader null-checks it.
     */
    private var downloadViewModel: FilterViewModel? = null

    // ========== Push Pull Down Header State ==========
    private var pullDownPush: PullDownPush? = null
    /**
     * Exposure record for the current push's game; it is built once per new push id and stamped
     * with times and pushSequence each time the second level opens.
     */
    private var exposureEvent: ExposureEvent? = null
    /**
     * Holder that binds the push game's download state into the header card; created in
     * setupRefreshLayout, so showDownloadDialog skips binding before then.
     */
    private var headerHelper: GameViewHolder? = null

    /**
     * Constants grouped together for readability.
     */
    companion object {
        const val HEADER_HEIGHT_DP = 48f
        const val SHORT_DELAY_MS = 100L
        const val LONG_DELAY_MS = 1000L
        const val ANIMATION_DURATION_MS = 1000L
        /**
         * The onActionRequested and autoCollapse paths remove messages of this code, while the
         * Handler built in openPullDown sends and handles code 123.
         */
        const val MSG_FINISH_PUSH = 456
    }

    // ========== Status Bar / Theme ==========
    private val statusBarHeightLazy = lazy {
        // Lazy because requireContext() is only valid once the fragment is attached; the value is
        // read through the statusBarHeight getter.
        ScreenUtil.getStatusBarHeight(requireContext().resources)
    }
    /**
     * Remembers the last toolbar text tint so updateHeaderScroll only recolors when the header
     * crosses triggerThreshold.
     */
    private var isTextWhite = false

    // ========== Animations / Timers ==========
    var finishHandler: Handler? = null
    /**
     * Set only by openPullDown when the push has no close rule; onActionRequested runs it once and
     * clears it, so it can never fire twice.
     */
    private var pendingFinishCallback: (() -> Unit)? = null


    /**
     * True while the second level is open or being pulled open; it gates onActionRequested, back
     * handling, push clicks and the video save/resume code.
     */
    private var pullDownExpanded = false
    /**
     * Mirrors the isTwoLevel flag from the latest onHeaderMoving call; autoCollapse only logs a
     * close when it is true.
     */
    private var isHeaderRefreshing = false
    private var headerOffset = 0
    /**
     * Cached clip state so setClipChildren runs only when the value computed in onStateChanged
     * actually changes.
     */
    private var clipEnabled = true
    /**
     * Travel in pixels between the collapsed and fully open header, computed in
     * setupRefreshLayout; with a 2400 px screen, a 144 px toolbar and a 72 px status bar it is
     * 2184.
     */
    private var maxHeaderOffset = 0
    /**
     * Header offset at which the toolbar switches to light text; for example 417 px (139 dp at
     * density 3) minus a 72 px status bar gives 345.
     */
    private var triggerThreshold = 0

    /**
     * Action label of the most recent show event, reused as the "action" field when
     * onActionRequested logs the close.
     */
    var pullDownAction = ""
    private var pushSequence = 0           // 本次 Fragment 生命周期内的推送次数
    /**
     * Created in onLazyLoad; onActionRequested and the state listener call it, so they must not
     * run before lazy loading.
     */
    private lateinit var elapsedHelper: CountdownTimer
    /**
     * Set when the push card opens a game page; the next finish event then skips the delayed
     * collapse once and resets the flag.
     */
    private var pushClicked = false

    /**
     * Re-tints everything that was colored by hand, because those colors were read once and do not
     * follow a theme change by themselves.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // The layout is a lazily inflated stub, so a theme change can arrive before binding
        // exists.
        if (!::binding.isInitialized) return
        updateSystemBars()
        binding.toolbarBackground.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        binding.backgroundContainer.setRoundedBackground(R.color.ui_surface, 8f)
        // Icons use the light color while the dark push header is expanded and the normal primary
        // color otherwise.
        val iconColor = if (pullDownExpanded) R.color.text_aw_primary else R.color.text_primary
        titleView?.setTextColor(getColor(iconColor, requireContext()))
        backButton?.setColorFilter(getColor(iconColor, requireContext()))
        if (showDownloadMenu) {
            downloadIconView?.setColorFilter(getColor(iconColor, requireContext()))
        }

        binding.classicsHeader.apply {
            setArrowColorFilter(getColor(R.color.text_tertiary, requireContext()))
            setPrimaryColor(getColor(R.color.ui_surface, requireContext()))
            setAccentColor(getColor(R.color.text_tertiary, requireContext()))
        }
    }

    // ============================================================================================
    // LIFECYCLE
    // ============================================================================================

    /**
     * Updates status bar theme based on whether pull-down is expanded.
     */
    fun updateSystemBars() {
        // The status bar uses dark icons only in day mode with the header closed, since the open
        // header and night mode both have dark backgrounds.
        ScreenUtil.setTransparentStatusBar(requireActivity())
        ScreenUtil.setStatusBarDarkMode(requireActivity(), !nightMode && !pullDownExpanded)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both give false.
        showDownloadMenu = arguments?.getBoolean("show_download_menu", false) ?: false
    }

    /**
     * Uses binding, so it relies on onStubInflated having bound the views before lazy loading.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()

        elapsedHelper = CountdownTimer()

        // The download badge is observed only when the menu is enabled and teenager mode is off,
        // matching the checks in inflateMenuWithDownload.
        if (!SettingsStore.getBoolean("teenager_mode") && showDownloadMenu) {
            downloadViewModel = ViewModelProviders.of(this, FilterViewModel.Factory())[FilterViewModel::class.java]
            // Observing with the fragment as owner ties the badge updates to the fragment
            // lifecycle.
            downloadViewModel?.getMergedUpdates()?.observe(this) {
                updateDownloadBadge(it)
            }
        }

        binding.toolbar.normalToolbar.background = null
        setupRefreshLayout()
    }

    /**
     * Each onVisible registers the download watcher and onInvisible removes it, so push download
     * progress is only followed while the tab is shown.
     */
    override fun onVisible() {
        super.onVisible()
        updateSystemBars()
        // Menu widths can change while hidden, so the alignment is recomputed on every show.
        adjustMenuPosition()
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
    }

    override fun onInvisible() {
        super.onInvisible()
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理 Handler 的消息，避免内存泄漏
        finishHandler?.removeCallbacksAndMessages(null)
        // 停止视频播放
        if (::binding.isInitialized) {
            // Releases the video player when the view goes away; the guard covers a view destroyed
            // before the stub was inflated.
            binding.autoVideoView.release()
        }
    }

    // ============================================================================================
    // EVENT BUS LISTENERS
    // ============================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus?) {
        // Any download status event refreshes the badge from the view model's current update list.
        if (!SettingsStore.getBoolean("teenager_mode") && showDownloadMenu) {
            val model = downloadViewModel ?: return
            updateDownloadBadge(model.updateLiveData.value)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // Reacts only to the finish event; when the push was not clicked, the header collapses one
        // second later through the same path as leaving the tab.
        if (reuse.type == "finish_pull_down_push") {
            if (!pushClicked) {
                handler.postDelayed({ onActionRequested("跳转收起") }, LONG_DELAY_MS)
            }
            // Cleared after each event so a click suppresses only one collapse.
            pushClicked = false
        }
    }

    // ============================================================================================
    // UI HELPERS & CONFIGURATORS
    // ============================================================================================

    override fun inflateMenu(menuId: Int) {
        // In teenager mode the download menu is never shown, so a request for it is ignored.
        if (SettingsStore.getBoolean("teenager_mode") && menuId == R.menu.menu_download) {
            return
        }
        // Returns before the stub is inflated, because there is no menu view to inflate into yet.
        if (actionMenuView == null) return

        inflateMenuWithDownload(menuId)

        actionMenuView?.setOnMenuItemClickListener { item -> onActionMenuItemClick(item) }

        // Items drawn by a custom action view get clicks on that view instead of through the menu
        // listener, so those views are wired to the same handler here.
        actionMenuView?.menu?.let { menu ->
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                if (item != null && item.icon == null && item.actionView != null) {
                    item.actionView!!.setOnClickListener { onMenuActionClick(item, it) }
                }
            }
        }

        // New items change the menu width, so the alignment is recomputed.
        adjustMenuPosition()
    }

    override fun findToolbarMenuItem(menuId: Int): MenuItem? {
        // Returns null when the toolbar is not bound yet, and otherwise searches the inflated
        // action menu.
        return if (toolbar == null) null
        else actionMenuView?.menu?.findItem(menuId)
    }

    /**
     * Aligns the action menu to the right of the title container using margins.
     */
    private fun alignMenuLayout() {
        // Requires all three views to be bound, which adjustMenuPosition checks before posting
        // this call.
        val layout = menuLayout!!
        val params = layout.layoutParams as LinearLayout.LayoutParams
        // The left margin is the width difference; for a 300 px menu and a 200 px title container
        // the menu layout is shifted right by 100 px.
        val leftMargin = actionMenuView!!.width - titleContainer!!.width
        params.setMargins(leftMargin, 0, 0, 0)
        menuLayout!!.layoutParams = params
    }

    override fun setTitle(titleRes: Int) {
        titleView?.text = getString(titleRes)
        toolbarTitleView?.text = getString(titleRes)
    }

    fun setNavigationTitle(title: String?) {
        titleView?.text = title
        toolbarTitleView?.text = title
    }

    /**
     * The subtitle is shown in the title views, replacing the current title.
     */
    override fun setSubtitle(sub: String?) {
        setNavigationTitle(sub)
    }

    /**
     * Receives the push for this page, binds its card when the id is new, and tells the listener
     * whether the header should auto-expand.
     */
    override fun onPullDownPush(push: PullDownPush?, listener: ContentHandler?) {
        if (push != null) {
            // Any non-null push enables the outer pull-down and disables the content's own
            // refresh.
            onPullDownVisibilityChanged(true)
        }
        // A repeated id skips rebinding, so the card, video and exposure event are not rebuilt for
        // the same push.
        if (push != null && (pullDownPush?.id ?: "") != push.id) {

            pullDownPush = push
            push.game?.let { game ->
                game.sequence = 1
                exposureEvent = ExposureEvent.createEvent(
                    game,
                    listOf(ExposureSource("自定义页面", push.customPageName + "+" + push.customPageId)),
                    listOf(ExposureSource("下拉推送", push.id))
                )
            }

            val binding = this.binding

            push.game?.let { game ->
                binding.gameNameTv.text = game.name
                GameItemViewHolder.applySubtitle(game, binding.gameSubtitleTv, onlyDownloadFont = false)
                showDownloadDialog()
                binding.headerContainer.setOnClickListener { v -> onPushClick(push, v) }
            }


            binding.descTv.text = push.description

            // The two calls use opposite conditions, so the image and the video setup run for
            // opposite cases of push.video being present.
            binding.gameImageIv.setVisibleOrGone(push.video != null) {
                binding.gameImageIv.setImageURI(push.imgUrl)
            }
            binding.autoVideoView.setVisibleOrGone(push.video == null) {
                binding.autoVideoView.setUp(push.video?.url, true, "")
            }
        }

        // Pop-up ids are persisted; openPullDown adds the id, so a later push with the same id
        // reports false here.
        val popupSet = SettingsStore.getStringSet("pull_down_push_pop_up_set")
        val shouldAutoExpand =
            pullDownPush?.popSwitch == "on" && !popupSet.contains(pullDownPush?.id)
        // With a null listener nothing is requested and the push only waits for a manual pull.
        listener?.setContent(this, shouldAutoExpand)
    }

    /**
     * Opens the pull-down header programmatically.
     */
    private fun openPullDown(binding: FragmentToolbarWrapperBinding, finished: () -> Unit) {
        // Does nothing without a bound push.
        val push = pullDownPush ?: return
        val popupSet = SettingsStore.getStringSet("pull_down_push_pop_up_set").toHashSet()

        // Set before the animation so back presses and clicks act on the header at once.
        pullDownExpanded = true
        binding.twoLevelHeader.openTwoLevel(true)
        // Clipping is turned off so the header can draw outside the containers while it slides in.
        binding.contentContainer.setClipChildren(false)
        binding.refreshLayout.setClipChildren(false)

        // First animation: fade out the existing header
        binding.wrapperMainContent.animate().alpha(0f).setDuration(ANIMATION_DURATION_MS)
        binding.toolbarBackground.animate().alpha(0f).setDuration(ANIMATION_DURATION_MS)
        // Hides the normal refresh header so it does not show during the two-level animation.
        binding.classicsHeader.visibility = View.INVISIBLE

        // Record pop-up impression
        push.id.let {
            popupSet.add(it)
            SettingsStore.putStringSet("pull_down_push_pop_up_set", popupSet)
        }

        // Message 123 closes the header automatically
        finishHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // Closing through onActionRequested logs the close, and finished then tells the
                // caller the header is done.
                if (msg.what == 123) {
                    onActionRequested("自动收起")
                    finished()
                }
            }
        }

        when {
            // With the video close rule, the header closes when playback completes.
            push.putAwaySwitch == "video_finished" && push.video != null -> {
                binding.autoVideoView.setVideoAllCallBack(object : GSYSampleCallBack() {
                    override fun onAutoComplete(url: String?, vararg objects: Any?) {
                        super.onAutoComplete(url, *objects)
                        finishHandler?.sendEmptyMessage(123)
                    }
                })
            }

            // A numeric rule is a number of seconds; "2.5" becomes 2500 ms before the automatic
            // close.
            push.putAwaySwitch.toDoubleOrNull() != null -> {
                val delay = (push.putAwaySwitch.toDouble() * 1000).toLong()
                finishHandler?.sendEmptyMessageDelayed(123, delay)
            }

            else -> {
                // With no close rule, finished runs only when onActionRequested is called.
                pendingFinishCallback = finished
            }
        }
    }

    // ============================================================================================
    // DOWNLOAD / BADGE LOGIC
    // ============================================================================================

    private fun updateDownloadBadge(updateList: List<GameUpdateEntity>?) {
        // The badge view exists only after menuInflateInternal has found it, so earlier updates
        // are dropped.
        if (downloadCountView == null) return

        // The manager derives the badge text from the update list: null means no badge, an empty
        // string a dot, any other text a counted bubble.
        val count = DownloadManager.getInstance().computeHomeBadge(updateList)

        val badge = downloadCountView ?: return
        // Sizing only runs through the lambda of setVisibleOrGone, with count == null as its
        // condition.
        badge.setVisibleOrGone(count == null) {
            badge.text = count!!
            val layoutParams = downloadCountView?.layoutParams
            // An empty string gives a 6 dp dot with no padding, while text such as "3" gives a 14
            // dp high bubble at least 14 dp wide with 4 dp side padding.
            val small = count.isEmpty()
            layoutParams?.width = if (small) dpToPx(6f) else ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams?.height = if (small) dpToPx(6f) else dpToPx(14f)
            (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                0,
                if (small) 0 else dpToPx(-4f),
                dpToPx(if (small) -4f else -8f),
                0
            )
            downloadCountView?.setPadding(if (small) 0 else dpToPx(4f), 0, if (small) 0 else dpToPx(4f), 0)
            downloadCountView?.minWidth = if (small) 0 else dpToPx(14f)
            // Reassigning the params makes the view request a layout with the new size and
            // margins.
            downloadCountView?.layoutParams = layoutParams
        }
    }

    // ============================================================================================
    // INTERACTION HANDLERS
    // ============================================================================================

    /**
     * Finishes the pull-down header and animates back to normal.
     */
    override fun onActionRequested(action: String) {
        // Ignored when the header is not expanded, so repeated close requests and tab leaves do
        // nothing.
        if (!pullDownExpanded) return

        finishHandler?.removeMessages(MSG_FINISH_PUSH)
        val binding = this.binding

        // Starts the collapse; the state listener later resets the flags and alphas when the
        // layout reaches None.
        binding.twoLevelHeader.finishTwoLevel() // 手动触发关闭动画
        // Runs the caller's finished callback stored when the push had no close rule.
        pendingFinishCallback?.invoke()
        pendingFinishCallback = null

        // Stopped before logging so the tick count sent below covers only the time the header was
        // open.
        elapsedHelper.stop()
        pullDownPush?.let { push ->
            val params = json {
                // The show action that opened the header is logged as "action", and the close
                // reason passed in goes to the second event.
                put("action", pullDownAction)
                put("button_name", "关闭推送")
                put("drop_down_push_id", push.id)
                put("game_name", push.game?.name)
                put("game_id", push.game?.id)
                buildTabParams().forEach { (k, v) -> put(k, v) }
            }
            Analytics.trackEvent("DropDownPushClick", params)

            AnalyticsEvents.trackHomePushClose(
                push.id,
                action,
                pushSequence,
                push.game?.id ?: "",
                push.game?.name ?: "",
                elapsedHelper.tickCount
            )

        }
    }

    /**
     * Runs action once the pull-down push has been shown, or at once when there is none.
     */
    override fun runWhenReady(action: () -> Unit) {
        onFinishRequested(action)
    }

    override fun onTabRefresh() {
        // Ends the refresh animation as a success.
        binding.refreshLayout.finishRefresh(true)
    }

    /**
     * Back press handler: finishes pull-down header first before delegating to parent.
     */
    override fun handleBackPressed(): Boolean {
        // Back first closes an open header and consumes the event; otherwise the caller handles
        // back.
        if (pullDownExpanded) {
            onActionRequested("主动收起")
            return true
        }
        return false
    }

    /** Expands the pull-down header, or runs the callback at once when there is nothing to show. */
    override fun onFinishRequested(finished: () -> Unit) {
        val binding = this.binding
        // Without a push or a content fragment there is nothing to open, so the callback runs at
        // once.
        if (pullDownPush == null || contentFragment == null) {
            finished.invoke()
            return
        }
        // When the fragment is not resumed, the request is replayed on the next visible callback
        // and the listener then removes itself so it only retries once.
        if (!isResumed) {
            setVisibilityListener { ok ->
                if (ok) {
                    onFinishRequested(finished)
                    setVisibilityListener(null)
                }
            }
            return
        }
        // Touches on the content are blocked until the TwoLevel state re-enables them in the state
        // listener.
        binding.refreshLayout.setDisableContent(true)
        // Posting lets the current layout pass finish before the header opens.
        handler.post { openPullDown(binding, finished) }
    }

    override fun setBackVisible(visible: Boolean) {
        backButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setAdVisible(visible: Boolean) {
        binding.toolbar.adLabelTv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onTabLeave() {
        // Leaving the tab closes an open header.
        onActionRequested("跳转收起")
    }

    override fun onTabLoadingChanged(show: Boolean) {
        // The page reports the end of its loading; the pull-to-refresh header closes then.
        if (!show) onTabRefresh()
    }

    /**
     * Tab visibility drives the badge view directly.
     */
    override fun onTabVisibilityChanged(visible: Boolean) {
        setBadgeVisible(visible)
    }

    fun setBadgeVisible(show: Boolean) {
        badgeView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun updateBadgeVisible(show: Boolean?) {
        // Non-null asserted, so a null argument throws.
        setBadgeVisible(show!!)
    }

    /** Enables or disables the two-level pull-down of the refresh layout. */
    override fun onPullDownVisibilityChanged(enable: Boolean) {
        // Exactly one refresh source is active: the wrapper's pull-down when enable is true, the
        // content page's own refresh otherwise.
        binding.refreshLayout.setEnableRefresh(enable)
        (contentFragment as? TabPage)?.setRefreshEnabled(!enable)
    }

    /** Shows/hides the placeholder view for the fragment. */
    fun setPlaceholderHidden(show: Boolean) {
        // The parameter is a hide flag: true hides the placeholder and false shows it.
        placeholderView?.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun onPushClick(push: PullDownPush, view: View) {
        // Clicks on the card count only while it is open.
        if (!pullDownExpanded) return
        // Makes the next finish event skip its delayed collapse.
        pushClicked = true
        val params = json { put("action", "点击推送") }
        Analytics.trackEvent("DropDownPushClick", params)
        GameDetailActivity.openByIdFromEntrance(
            requireContext(),
            push.game!!.gameId,
            "(自定义页面-下拉推送)",
            exposureEvent
        )
    }

    private fun onActionMenuItemClick(item: MenuItem): Boolean {
        onMenuItemClick(item)
        // Returning false reports the click as not consumed, after it has been handled.
        return false
    }

    private fun onMenuActionClick(item: MenuItem, view: View) {
        onMenuItemClick(item)
    }

    private fun onPushDownloaded(game: GameEntity) {
        // Rebinds the button so it shows the game's new state after the callback.
        showDownloadDialog()
        Analytics.trackEvent("DropDownPushClick", json { put("action", "下拉推送") })
    }

    private fun onDownloadCancelled() {
        showDownloadDialog()
    }

    /**
     * Binds the push game's state into the card and wires its download button, so it is called
     * again after every download change.
     */
    private fun showDownloadDialog() {
        val binding = this.binding
        // Both returns make it a no-op until a push with a game is set.
        val push = pullDownPush ?: return
        val game = push.game ?: return

        headerHelper?.let { helper ->
            GameDownloadHelper.bindGameHolder(
                requireContext(),
                game,
                helper,
            )
        }

        GameDownloadHelper.bindDownloadClick(
            requireContext(),
            binding.downloadBtn,
            game,
            0,
            null,
            entrance = "自定义页面-下拉推送",
            location = "",
            exposureEvent = exposureEvent,
            reAppointmentCallback = { onPushDownloaded(game) },
            reserveCallback = { onDownloadCancelled() },
            reDownloadCallback = null
        )
    }

    // ============================================================================================
    // PRIVATE UTILITIES
    // ============================================================================================

    private val statusBarHeight: Int get() = statusBarHeightLazy.value

    /**
     * Auto-plays by the stored preference: "video_option_all" always plays, "video_option_wifi"
     * (also the default) plays only on Wi-Fi, and any other value never plays.
     */
    private fun updateVideoOption(binding: FragmentToolbarWrapperBinding) {
        val option = SettingsStore.getString(
            "home_or_detail_video_option",
            "video_option_wifi"
        ) ?: "video_option_wifi"

        when (option) {
            "video_option_all" -> {
                // Reset before starting so playback begins from a clean player state.
                binding.autoVideoView.onVideoReset()
                binding.autoVideoView.startAutoPlay(false)
            }
            "video_option_wifi" -> {
                if (NetworkUtils2.isWifi(HaloApp.getInstance().getApplication())) {
                    binding.autoVideoView.onVideoReset()
                    binding.autoVideoView.startAutoPlay(false)
                }
            }
        }
    }

    /** Resumes the push video from its saved position once the header is expanded. */
    fun resumePushVideo() {
        val binding = this.binding
        // Acts only while the header is open and the push has a video URL.
        if (pullDownExpanded) {
            if (!pullDownPush?.video?.url.isNullOrEmpty()) {
                val url = binding.autoVideoView.getUrl()
                if (url.isNotEmpty()) {
                    // Positions are saved and looked up under the MD5 of the video URL, so the
                    // same video resumes where closeAfterFinish left it.
                    val position = AutoPlayManager.getPlayPosition(Md5Util.stringMd5(url))
                    // The seek runs after a 100 ms delay on the shared handler.
                    handler.postDelayed({
                        // A saved position of 0 means nothing to resume, and the player is
                        // released instead.
                        if (position != 0L) {
                            binding.autoVideoView.seekTo(position)
                            binding.autoVideoView.onVideoResume(false)
                            // Muting defaults to on when the setting is missing.
                            if (SettingsStore.getBoolean("video_play_mute", true)) {
                                binding.autoVideoView.enableManagerState()
                            } else {
                                binding.autoVideoView.disableManagerState()
                            }
                        } else {
                            binding.autoVideoView.release()
                        }
                    }, SHORT_DELAY_MS)
                }
            }
        }
    }

    /** Pauses the push video and saves its position. */
    private fun closeAfterFinish() {
        // Pauses and saves the position so resumePushVideo can continue from it when the header
        // opens again.
        val binding = this.binding
        if (pullDownExpanded) {
            if (!pullDownPush?.video?.url.isNullOrEmpty()) {
                binding.autoVideoView.onVideoPause()
                val currentPosition = binding.autoVideoView.getCurrentPosition()
                val url = binding.autoVideoView.getUrl()
                if (url.isNotEmpty()) {
                    AutoPlayManager.savePlayPosition(Md5Util.stringMd5(url), currentPosition)
                }
            }
        }
    }

    /** Starts or resumes the push video when the two-level header opens. */
    fun playPushVideo() {
        val binding = this.binding
        if (!pullDownPush?.video?.url.isNullOrEmpty()) {
            // Any player state other than 5 starts playback afresh through the preference check
            // after 100 ms, while state 5 resumes from the saved position.
            if (binding.autoVideoView.currentState != 5) {
                handler.postDelayed({ updateVideoOption(binding) }, SHORT_DELAY_MS)
            } else {
                resumePushVideo()
            }
        }
    }

    override fun getRealLayoutId() = R.layout.fragment_toolbar_wrapper

    /** Handles BACK / UP on the toolbar. */
    fun setupHeaderClicks() {
        // On the home tab there is no back button.
        val isHome = requireArguments().getBoolean("isHome", false)
        backButton?.visibility = if (isHome) View.GONE else View.VISIBLE
        backButton?.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Tapping the title scrolls every child page that is a TabPage back to the top.
        titleView?.setOnClickListener {
            childFragmentManager.fragments.forEach {
                if (it is TabPage) it.scrollToTop()
            }
        }
    }

    /**
     * Back interception uses the same rule as handleBackPressed.
     */
    override fun shouldInterceptBack(): Boolean = handleBackPressed()

    /**
     * Rebinds the card only for download records that belong to the push game.
     */
    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(download: DownloadEntity) {
            if (download.gameId == pullDownPush?.game?.id) {
                showDownloadDialog()
            }
        }

        override fun onDataInit(download: DownloadEntity) {
            // Initial records are treated like changes so the button state is correct when
            // watching starts.
            onDataChanged(download)
        }
    }

    /**
     * The download item opens the download manager with the page and tab identifiers from the
     * arguments, and every other item goes to the content fragment if it is a ToolbarFragment.
     */
    override fun onMenuItemClick(item: MenuItem?) {
        if (item?.itemId == R.id.menu_download) {
            val customPageName = arguments?.getString("custom_page_name", "") ?: ""
            val customPageId = arguments?.getString("custom_page_id", "") ?: ""
            val multiTabNavId = arguments?.getString("multi_tab_nav_id", "") ?: ""
            val multiTabNavName = arguments?.getString("multi_tab_nav_name", "") ?: ""
            GameNavigator.startDownloadManager(
                requireContext(),
                entrance,
                customPageName = customPageName,
                customPageId = customPageId,
                multiTabNavId = multiTabNavId,
                multiTabNavName = multiTabNavName
            )
        } else if (contentFragment is ToolbarFragment) {
            (contentFragment as ToolbarFragment).onMenuItemClick(item)
        }
    }

    /**
     * Re-adjusts menu layout.
     */
    fun adjustMenuPosition() {
        // All three views must be bound, because alignMenuLayout dereferences them.
        if (actionMenuView == null || menuLayout == null || titleContainer == null) return
        // Posted so the widths used in alignMenuLayout are already measured.
        actionMenuView?.post { alignMenuLayout() }
    }

    /**
     * Inflates the menu according to current download settings.
     */
    fun inflateMenuWithDownload(menuRes: Int) {
        // The requested menu is always inflated, and the download item is added after it when
        // allowed.
        requireActivity().menuInflater.inflate(menuRes, actionMenuView?.menu)
        if (!SettingsStore.getBoolean("teenager_mode") && showDownloadMenu) {
            menuInflateInternal(menuRes)
        }
    }

    fun menuInflateInternal(menuRes: Int) {
        // Skips a second download item when the requested menu is already the download menu.
        if (menuRes != R.menu.menu_download) {
            requireActivity().menuInflater.inflate(R.menu.menu_download, actionMenuView?.menu)
        }
        // Updates the badge from the view model before the count view is looked up below.
        downloadViewModel?.let { model ->
            updateDownloadBadge(model.updateLiveData.value)
        }
        val actionView = actionMenuView?.menu?.findItem(R.id.menu_download)?.actionView
        downloadCountView = actionView?.findViewById(R.id.menu_download_count_hint)
        // The count uses a digit-only font loaded from the app assets.
        downloadCountView?.typeface = Typeface.createFromAsset(
            requireActivity().assets,
            "fonts/d_din_bold_only_number.ttf"
        )
        downloadIconView = actionView?.findViewById(R.id.menu_download_iv)
        // Starts with the primary tint, which updateHeaderScroll and onNightModeChanged later
        // change.
        downloadIconView?.setColorFilter(getColor(R.color.text_primary, requireContext()))
    }

    /**
     * Runs once the stub layout exists: caches the view references that other methods null-check,
     * then attaches the content fragment.
     */
    override fun onStubInflated(inflatedView: View) {
        val binding = FragmentToolbarWrapperBinding.bind(inflatedView)
        this.binding = binding
        placeholderView = inflatedView.findViewById(R.id.placeholderView)
        toolbar = binding.toolbar.normalToolbar
        titleView = binding.toolbar.normalTitle
        badgeView = inflatedView.findViewById(R.id.badge_tv)
        actionMenuView = binding.toolbar.actionMenuView
        menuLayout = inflatedView.findViewById(R.id.menu_layout)
        headerContainer = binding.toolbar.iconTitleContainer
        titleContainer = binding.toolbar.titleContainer
        backButton = binding.toolbar.backBtn
        iconView = binding.toolbar.userAvatar
        toolbarTitleView = binding.toolbar.iconTitle
        setupHeaderClicks()

        try {
            if (arguments != null) {
                val className = requireArguments().getString("WrapperFragmentName", "")
                // An existing child in the container is reused so it is not added a second time
                // when the fragment is recreated.
                contentFragment = childFragmentManager
                    .findFragmentById(R.id.wrapper_main_content)
                    ?: Class.forName(className).getDeclaredConstructor().newInstance() as Fragment
                // The content receives a copy of this fragment's arguments, including the class
                // name and page ids.
                contentFragment!!.arguments = requireArguments().clone() as Bundle
            }
        } catch (_: Throwable) {
        }

        contentFragment?.let {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.wrapper_main_content, it)
                .commit()
        }
    }

    /**
     * Moves the second-level header up by the status bar plus the toolbar height; with 72 px and
     * 144 px its top margin becomes -216 px.
     */
    private fun adjustTwoLevelHeader(binding: FragmentToolbarWrapperBinding, fragment: ToolbarWrapperFragment) {
        val header = binding.twoLevelHeader
        val lp = header.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = -(fragment.statusBarHeight + dpToPx(HEADER_HEIGHT_DP))
        header.layoutParams = lp
    }

    /**
     * Sets up the pull-down refresh layout and its two-level header.
     */
    fun setupRefreshLayout() {
        val binding = this.binding
        // The holder binds the download button, tips animation and version text inside the push
        // card.
        val helper = GameViewHolder(binding.headerContainer)
        helper.downloadButton = binding.downloadBtn
        helper.lottieView = binding.downloadTipsLottie
        helper.infoText = binding.multiVersionDownloadTv
        headerHelper = helper

        // Toolbar 高度
        binding.topMaskView.apply {
            val lp = layoutParams
            // The mask covers the status bar and the 48 dp toolbar.
            lp.height = statusBarHeight + dpToPx(HEADER_HEIGHT_DP)
            layoutParams = lp
        }

        maxHeaderOffset = ScreenUtil.getScreenHeight() - dpToPx(HEADER_HEIGHT_DP) - statusBarHeight
        triggerThreshold = dpToPx(139f) - statusBarHeight

        binding.backgroundContainer.setRoundedBackground(R.color.ui_surface, 8f)

        // 刷新头配置
        binding.classicsHeader.apply {
            setArrowResource(R.drawable.icon_arrow)
            setArrowColorFilter(getColor(R.color.text_tertiary, requireContext()))
        }

        // Posted so the header margins are set after the toolbar has been laid out.
        binding.toolbar.root.post { adjustTwoLevelHeader(binding, this) }

        binding.refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pull-to-refresh logs the page parameters and forwards the refresh to the
                // content page.
                Analytics.trackEvent("CustomPageFlush", JSONObject(buildTabParams()))
                val fragment = contentFragment as? TabPage
                fragment?.onRefresh()
            }

            override fun onStateChanged(
                refreshLayout: RefreshLayout,
                oldState: RefreshState,
                newState: RefreshState
            ) {
                // An open with no prior pull counts as an automatic expand, and a pull past the
                // refresh point toward the second level counts as an active one.
                val autoExpand =
                    oldState == RefreshState.None && newState == RefreshState.TwoLevel
                val activeExpand =
                    oldState == RefreshState.ReleaseToRefresh && newState == RefreshState.ReleaseToTwoLevel
                val wasExpanded = autoExpand || activeExpand

                val activeCollapse =
                    oldState == RefreshState.TwoLevelReleased && newState == RefreshState.TwoLevel
                val autoCollapse =
                    oldState == RefreshState.TwoLevel && newState == RefreshState.TwoLevelFinish

                // Analytics run only with a push set; each expand increments pushSequence once, so
                // the show, trigger and close events for one opening share a number.
                pullDownPush?.let { push ->
                    if (autoExpand) {
                        pullDownAction = "自动展开"
                        ++pushSequence
                        Analytics.trackEvent("DropDownPushShow", json {
                            put("action", pullDownAction)
                            put("drop_down_push_id", push.id)
                            put("game_name", push.game?.name)
                            put("game_id", push.game?.id)
                            buildTabParams().forEach { (k, v) -> put(k, v) }
                        })
                        AnalyticsEvents.trackHomePushShow(
                            push.id,
                            "自动展开",
                            pushSequence,
                            push.game?.id ?: "",
                            push.game?.name ?: ""
                        )
                    }

                    if (activeCollapse) {
                        pullDownAction = "主动展开"
                        Analytics.trackEvent("DropDownPushShow", json {
                            put("action", pullDownAction)
                            put("drop_down_push_id", push.id)
                            put("game_name", push.game?.name)
                            put("game_id", push.game?.id)
                            buildTabParams().forEach { (k, v) -> put(k, v) }
                        })
                        AnalyticsEvents.trackHomePushShow(
                            push.id,
                            "主动展开",
                            pushSequence,
                            push.game?.id ?: "",
                            push.game?.name ?: ""
                        )
                    }

                    if (activeExpand) {
                        ++pushSequence
                        Analytics.trackEvent("DropDownPushTrigger", json {
                            put("drop_down_push_id", push.id)
                            put("game_name", push.game?.name)
                            put("game_id", push.game?.id)
                            buildTabParams().forEach { (k, v) -> put(k, v) }
                        })
                        AnalyticsEvents.trackHomePushTrigger(
                            push.id,
                            pushSequence,
                            push.game?.id ?: "",
                            push.game?.name ?: ""
                        )
                    }
                }

                // Only the two expand transitions set the flag here, and the later when block can
                // clear it again.
                if (wasExpanded) pullDownExpanded = true
                // On the close transition the video position is saved before the flag is cleared,
                // because closeAfterFinish checks it.
                if (autoCollapse) {
                    closeAfterFinish()
                    pullDownExpanded = false
                    // The close is logged only when the last header movement was still in the
                    // second level.
                    if (isHeaderRefreshing) {
                        finishHandler?.removeMessages(MSG_FINISH_PUSH)
                        elapsedHelper.stop()
                        pullDownPush?.let { p ->
                            Analytics.trackEvent("DropDownPushClick", json {
                                put("action", "主动收起")
                                put("drop_down_push_id", p.id)
                                put("game_name", p.game?.name)
                                put("game_id", p.game?.id)
                                buildTabParams().forEach { (k, v) -> put(k, v) }
                            })
                            AnalyticsEvents.trackHomePushClose(
                                p.id,
                                "主动收起",
                                pushSequence,
                                p.game?.id ?: "",
                                p.game?.name ?: "",
                                elapsedHelper.tickCount
                            )
                        }
                    }
                }

                when (newState) {
                    // Back at rest, content scrolling and the normal refresh header return and all
                    // open flags are cleared.
                    RefreshState.None -> {
                        (contentFragment as? TabPage)?.setVerticalScrollEnabled(true)
                        pullDownExpanded = false
                        isHeaderRefreshing = false
                        // Restores the floor animation duration on both the header and the refresh
                        // layout to 1000 ms.
                        binding.twoLevelHeader.setFloorDuration(ANIMATION_DURATION_MS.toInt())
                        binding.refreshLayout.setFloorDuration(ANIMATION_DURATION_MS.toInt())
                        binding.classicsHeader.visibility = View.VISIBLE
                    }

                    RefreshState.TwoLevel -> {
                        (contentFragment as? TabPage)?.setVerticalScrollEnabled(false)
                        binding.refreshLayout.setDisableContent(false)
                    }

                    RefreshState.PullDownCanceled, RefreshState.ReleaseToRefresh -> {
                        pullDownExpanded = false
                    }

                    RefreshState.PullDownToRefresh -> {
                        pullDownExpanded = false
                        binding.classicsHeader.apply {
                            val lp = layoutParams as ViewGroup.MarginLayoutParams
                            // Places the normal refresh arrow just below the status bar, 11 dp up
                            // from its bottom edge.
                            lp.topMargin = statusBarHeight - dpToPx(11f)
                            layoutParams = lp
                        }
                    }
                    else -> {}
                }

                // Toolbar and background are hidden for every second-level state; the content is
                // also hidden on release, and otherwise fades through updateHeaderScroll.
                val clipChildren = when (newState) {
                    RefreshState.ReleaseToTwoLevel, RefreshState.TwoLevelReleased -> {
                        binding.toolbarBackground.alpha = 0f
                        binding.toolbar.root.alpha = 0f
                        binding.wrapperMainContent.alpha = 0f
                        false
                    }
                    RefreshState.TwoLevel, RefreshState.TwoLevelFinish -> {
                        binding.toolbarBackground.alpha = 0f
                        binding.toolbar.root.alpha = 0f
                        false
                    }
                    else -> {
                        binding.toolbarBackground.alpha = 1f
                        binding.toolbar.root.alpha = 1f
                        binding.wrapperMainContent.alpha = 1f
                        true
                    }
                }

                // Clipping is disabled in the second-level states so the header can draw over the
                // toolbar area.
                if (clipEnabled != clipChildren) {
                    clipEnabled = clipChildren
                    binding.contentContainer.setClipChildren(clipEnabled)
                    binding.refreshLayout.setClipChildren(clipEnabled)
                }
            }

            override fun onHeaderMoving(
                refreshView: RefreshHeader?,
                isTwoLevel: Boolean,
                percent: Float,
                scrollDistance: Int,
                maxHeight: Int,
                percentTmpH: Int
            ) {
                // Recorded here so the state listener can tell a close from the second level apart
                // from a normal refresh close.
                isHeaderRefreshing = isTwoLevel
                headerOffset = scrollDistance
                updateHeaderScroll(scrollDistance)
                // The card slides in with the pull: at offset 0 it sits maxHeaderOffset pixels up,
                // and at full pull its translation reaches 0.
                binding.headerContainer.translationY = -(maxHeaderOffset - scrollDistance).toFloat()
            }
        })

        // Runs when the second level opens: stamps and sends the exposure, restarts the
        // visible-time counter and starts the video, and returning true allows the open.
        binding.twoLevelHeader.setOnTwoLevelListener {
            exposureEvent?.timeInMillisecond = System.currentTimeMillis()
            exposureEvent?.time = ServerClock.getServerTimeSeconds().toLong()
            // The exposure carries the same sequence as the show events of this opening.
            exposureEvent?.payload?.sequence = pushSequence
            exposureEvent?.let { ExposureManager.trackEvent(it) }
            elapsedHelper.resetTickCount()
            elapsedHelper.start()
            playPushVideo()
            true
        }
    }

    fun buildTabParams(): Map<String, Any?> {
        // Tab link text and id are used when the content is a multi-tab page; otherwise the page name
        // and id from the arguments are used, with empty strings when they are missing.
        val tabName = (contentFragment as? MultiTabPageFragment)?.getCurrentTabNav()?.link?.text
            ?: arguments?.getString("custom_page_name").orEmpty()
        val tabId = (contentFragment as? MultiTabPageFragment)?.getCurrentTabNav()?.link?.link
            ?: arguments?.getString("custom_page_id").orEmpty()
        // Keys for multi-tab details map to null when the content is not a multi-tab page.
        return mapOf(
            "position" to (contentFragment as? MultiTabPageFragment)?.getCurrentPosition(),
            "tab_content" to (contentFragment as? MultiTabPageFragment)?.getCurrentTabNav()?.name,
            "custom_page_name" to tabName,
            "custom_page_id" to tabId,
            "several_tab_page_name" to (contentFragment as? MultiTabPageFragment)?.getSeveralTabPageName(),
            "several_tab_page_id" to (contentFragment as? MultiTabPageFragment)?.getSeveralTabPageId()
        )
    }

    private fun updateHeaderScroll(headerOffset: Int) {
        // Movement callbacks can arrive after detach, when colors can no longer be resolved.
        if (context == null) return

        val binding = this.binding
        // Text turns light once the header is pulled at least triggerThreshold pixels, e.g. 345 px
        // or more.
        val whiteText = headerOffset >= triggerThreshold
        if (isTextWhite != whiteText) {
            isTextWhite = whiteText
            // The status bar is updated on each crossing so its icons change with the text.
            updateSystemBars()
            val color = getColor(
                if (whiteText) R.color.text_aw_primary else R.color.text_primary,
                requireContext()
            )

            binding.toolbar.normalTitle.setTextColor(color)
            backButton?.setColorFilter(color)
            if (showDownloadMenu) {
                downloadIconView?.setColorFilter(color)
            }
        }

        if (binding.refreshLayout.state == RefreshState.TwoLevelFinish
            || binding.refreshLayout.state == RefreshState.TwoLevel
        ) {
            // In the open states the content fades with the offset; with maxHeaderOffset 2184 and
            // offset 1092 the alpha is 0.5, and at full offset it is 0.
            val hideFactor = 1 - headerOffset.toFloat() / maxHeaderOffset
            binding.wrapperMainContent.alpha = hideFactor
        }
    }
}
