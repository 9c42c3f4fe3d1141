/*
 * Hosts a web page in a lazily inflated fragment. It configures the WebView, routes JavaScript
 * calls to native share, nested-scroll and login handling, and passes native events to the page
 * through named handlers: back presses, volume keys, visibility changes and share results.
 * onCreate decides whether the device can run the browser. That flag picks the layout the stub
 * inflates, and so whether a binding exists at all. onActivityCreated reads the arguments and
 * builds jsApi before onLazyLoad configures the WebView and loads the url, and setupWebView
 * depends on both. Load-state flags written by the WebViewClient are read later by back handling,
 * and file-upload callbacks wait in fields until the image picker returns.
 */
package gamecenter.install

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import app.adapter.WebWarningHolder
import app.analytics.DarkModeManager
import app.analytics.ShareManager
import app.analytics.StoragePermissionHelper
import app.analytics.dpToPx
import app.analytics.makeTransparent
import app.analytics.setForceDark
import app.analytics3.CollectionHelper
import app.analytics3.EntranceTracker
import app.analytics3.LoginGuard
import app.analytics3.PackageUtils
import app.analytics3.VideoOnlyFilter
import app.callback2.RefreshableTab
import app.config.AppExecutors
import app.deeplink.DeepLinkRouter
import app.ui3.LazyStubFragment
import app.util.AppUtils
import app.util2.CountdownTimer
import app.util2.JsonUtils

import com.gh.common.DefaultJsApi
import com.gh.gamecenter.MessageDetailActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.entity.ToolBoxEntity
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.eventbus.EBShare
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.common.view.dsbridge.DWebView
import com.gh.gamecenter.common.view.dsbridge.OnReturnValue
import com.gh.gamecenter.databinding.FragmentWebBinding
import com.gh.gamecenter.databinding.FragmentWebWarningBinding
import com.gh.gamecenter.entity.WebShareEntity
import com.gh.gamecenter.eventbus.EBTypeChange
import com.gh.gamecenter.feature.entity.CommentnumEntity
import com.gh.gamecenter.retrofit.RetrofitManager

import java.util.HashMap

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

class WebFragment : LazyStubFragment(), RefreshableTab {

    private var gameName: String? = null

    /**
     * When true, shouldInterceptBack never consumes the back press. Together with a non-empty
     * gameNameArg and closeButton equal to "open", it swaps the toolbar menu for a close button.
     */
    private var requireBackConfirmation: Boolean = false
    private var backConfirmationContent: String? = null
    private var toolBoxEntity: ToolBoxEntity? = null

    /**
     * Read from KEY_GAME_NAME, separately from gameName, which comes from "gameName". When
     * non-empty it turns off back interception and lets onDestroy stop webEventHandler.
     */
    private var gameNameArg: String? = null
    private var closeButton: String? = null

    /**
     * After readArguments, a value starting with "http" has the source parameter appended. Any
     * other non-empty value is loaded as raw HTML, and an empty value loads nothing.
     */
    private var url: String = ""
    /**
     * Filled by loadCommentCount and passed to the comment screen opened by openComments.
     */
    private var commentCount: Int = 0
    private var webShare: Boolean = false
    private var completionTitle: Boolean = false
    private var isTools: Boolean = false
    /**
     * Stays -1 unless the arguments supply a value; any value of 0 or more makes shares use the
     * qaDetail entrance.
     */
    private var qaType: Int = -1
    private var isBindWechat: Boolean = false
    private var leaveWebPageToHandelBackPressed: Boolean = false
    private var openNativePage: Boolean = false
    private var enableHorizontalScrollDispatch: Boolean = false
    /**
     * Starts true so back presses can reach the page before any load callback runs. A main-frame
     * error sets it to false, and onPageFinished sets it back to true only when no error was
     * recorded.
     */
    private var pageLoaded: Boolean = true
    /**
     * Set by either onReceivedError override for main-frame failures; while it is true,
     * onPageFinished returns before restoring pageLoaded.
     */
    private var loadError: Boolean = false
    private var isSecurityCertification: Boolean = false
    private var leaveWebPageToHandleTitle: Boolean = false
    /**
     * Set by loadOriginalUrl and used up by the next onPageFinished, which clears the back history
     * once.
     */
    private var needClearHistory: Boolean = false
    /**
     * Defaults to true and is replaced in onCreate, before the stub layout is chosen in
     * getRealLayoutId.
     */
    private var browserAvailable: Boolean = true
    /**
     * Sends progress values to reportPageProgress. It is stopped in onDestroy only when
     * gameNameArg is non-empty.
     */
    private var webEventHandler: CountdownTimer? = null
    /**
     * Built in readArguments. The login event branch and handleBackResult use it, so both depend
     * on readArguments having run.
     */
    private lateinit var jsApi: DefaultJsApi
    /**
     * Set from JSON the page sends through the share bridge. While it is null, share notifications
     * to the page do nothing and shareFromActivity only shows a toast.
     */
    private var shareEntity: WebShareEntity? = null

    /**
     * Callback with a single Uri, from the older openFileChooser path.
     */
    private var uploadCallback: ValueCallback<Uri>? = null
    /**
     * Callback with a Uri array, from onShowFileChooser. onActivityResult answers this one in
     * preference to uploadCallback.
     */
    private var uploadCallbackArray: ValueCallback<Array<Uri>>? = null

    /**
     * Null before the stub inflates, and stays null when the warning layout is used, so every
     * WebView call goes through a null check.
     */
    private var binding: FragmentWebBinding? = null
    var shareMenuItem: MenuItem? = null
    var collectMenuItem: MenuItem? = null

    private var newsId: String? = null
    private var bbsId: String? = null
    /**
     * Assigned only inside the arguments block, then passed to DefaultJsApi when jsApi is built.
     */
    private lateinit var forumName: String

    /**
     * Compares the WebView's current url exactly against two fixed help-page addresses. Any
     * difference in the query string, even parameter order, means no match.
     */
    private val isHelpPage: Boolean
        get() {
            val binding = binding ?: return false
            return binding.webview.url == "https://dev-static.apphub.example/web/apphub_help/help.html?content=5f6b1f02786564003944a693&from=apphub"
                    || binding.webview.url == "https://static.apphub.example/web/apphub_help/help.html?content=5f534111b1f72909fc225672&from=apphub"
        }

    /**
     * Created on first use. A successful share notifies the page only when the label equals one of
     * the two fixed strings; cancellation does nothing.
     */
    private val shareCallback by lazy {
        object : ShareManager.ShareCallback {
            override fun onSuccess(label: String) {
                if ("短信" == label || "复制链接" == label) {
                    notifyShareSuccess(label)
                }
            }

            override fun onCancel() {}
        }
    }

    inner class JsShareBridge {
        @JavascriptInterface
        fun setNativeShareContent(shareJson: Any) {
            AppExecutors.uiExecutor.execute { handleShareJson(shareJson) }
        }

        @JavascriptInterface
        fun showShareWindow() {
            AppExecutors.uiExecutor.execute { showShareActivity() }
        }

        /**
         * If parsing throws, the exception is swallowed before the assignment, so the previous
         * shareEntity and the menu visibility stay as they were.
         */
        private fun handleShareJson(shareJson: Any) {
            try {
                shareEntity = JsonUtils.fromJson(shareJson.toString(), WebShareEntity::class.java)
                shareMenuItem?.isVisible = true
            } catch (e: Exception) {
            }
        }

        /**
         * Any failure, including a null activity or a host that is not a BaseActivity, is caught
         * and silently ignored.
         */
        private fun showShareActivity() {
            try {
                val activity = this@WebFragment.activity
                shareFromActivity(activity as BaseActivity)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Exposed under the "internal" namespace. Only a value whose string form is exactly "true"
     * enables nested scrolling, so "TRUE" or 1 disables it.
     */
    inner class NestedScrollBridge {
        @JavascriptInterface
        fun setNestedScrollingEnabled(msg: Any) {
            binding?.webview?.setNestedScrollingEnabled(msg.toString() == "true")
        }
    }

    /**
     * Returns true when the back press has been consumed. Checks run in a fixed order:
     * page-handled back, then WebView history, then the help-page prompt. For example, a loaded
     * page with leaveWebPageToHandelBackPressed set receives onBackPressed even when it has
     * history. After a main-frame error pageLoaded is false, so history navigation takes over.
     */
    override fun shouldInterceptBack(): Boolean {
        val binding = binding ?: return false
        if (requireBackConfirmation) {
            return false
        }
        if (!TextUtils.isEmpty(gameNameArg)) {
            return false
        }
        if (leaveWebPageToHandelBackPressed && pageLoaded) {
            binding.webview.callHandler("onBackPressed") { _: Any? -> }
            return true
        }
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
            return true
        }
        if (isHelpPage) {
            // The page's reply arrives asynchronously. Returning true keeps the screen open now,
            // and handleBackResult makes the final decision.
            binding.webview.callHandler("onCancelCount") { v: Any? -> handleBackResult(binding, v) }
            return true
        }
        return false
    }

    // Adjusts the media volume and reports the new level to the page
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val manager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val streamMaxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Both branches keep the level within 0..max. At a limit, the unchanged level is still
        // written and sent to the page: with max 15 and current 15, volume up sends ("+", 15, 15).
        // Only the two volume keys return true.
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                var streamVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
                if (streamVolume < streamMaxVolume) {
                    streamVolume++
                }
                manager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND)
                // The page receives the direction sign, the maximum and the new level; no reply is
                // expected.
                binding?.webview?.callHandler("onHaloVolume", arrayOf<Any>("+", streamMaxVolume, streamVolume), null as OnReturnValue<Any?>?)
                true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                var streamVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
                if (streamVolume > 0) {
                    streamVolume--
                }
                manager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND)
                binding?.webview?.callHandler("onHaloVolume", arrayOf<Any>("-", streamMaxVolume, streamVolume), null as OnReturnValue<Any?>?)
                true
            }
            else -> false
        }
    }

    /**
     * Collecting requires a logged-in user first. Sharing uses the tool-box data when setupMenu
     * loaded it, and otherwise the page-provided shareEntity. Hosts that are not a BaseActivity
     * ignore the share item.
     */
    override fun onMenuItemClick(menuItem: MenuItem) {
        when (menuItem.itemId) {
            R.id.menu_collect -> {
                LoginGuard.requireLoginOnly(activity, "工具详情-收藏") { toggleCollect() }
            }
            R.id.menu_share -> {
                val activity = activity
                if (activity is BaseActivity) {
                    val toolBoxEntity = this.toolBoxEntity
                    if (toolBoxEntity != null) {
                        activity.share(toolBoxEntity.url, toolBoxEntity.icon, toolBoxEntity.name, toolBoxEntity.des, ShareManager.ShareEntrance.tools, toolBoxEntity.id)
                    } else {
                        shareFromActivity(activity)
                    }
                }
            }
        }
    }

    private fun toggleCollect() {
        // Disabled until the listener answers, so repeated taps cannot send overlapping add or
        // remove requests.
        collectMenuItem?.isEnabled = false
        // The current favorite state comes only from toolBoxEntity.me. A missing me object counts
        // as not favorited, so the add path runs.
        if (toolBoxEntity?.me != null && toolBoxEntity?.me?.isToolkitFavorite == true) {
            toolBoxEntity?.id?.let { id ->
                CollectionHelper.removeCollection(id, CollectionHelper.CollectionType.TOOLKIT,
                    object : CollectionHelper.CollectionListener {
                        override fun onSuccess() {
                            toolBoxEntity?.me?.isToolkitFavorite = false
                            collectMenuItem?.isEnabled = true
                            collectMenuItem?.setIcon(R.drawable.community_content_detail_collect_unselect)
                            showToastRes(R.string.collection_cancel)
                        }

                        override fun onError() {
                            collectMenuItem?.isEnabled = true
                            showToastRes(R.string.collection_cancel_failure)
                        }
                    })
            }
        } else {
            toolBoxEntity?.id?.let { id ->
                CollectionHelper.addCollection(id, CollectionHelper.CollectionType.TOOLKIT,
                    object : CollectionHelper.CollectionListener {
                        override fun onSuccess() {
                            // When the entity had no me object, one is created on the first
                            // successful add, so the next toggle takes the remove path.
                            var me = toolBoxEntity?.me
                            if (me == null) {
                                me = ToolBoxEntity.ToolboxMeEntity()
                                toolBoxEntity?.me = me
                            }
                            me.isToolkitFavorite = true
                            collectMenuItem?.isEnabled = true
                            collectMenuItem?.setIcon(R.drawable.community_content_detail_collect_select)
                            showToastRes(R.string.collection_success)
                        }

                        override fun onError() {
                            collectMenuItem?.isEnabled = true
                            showToastRes(R.string.collection_failure)
                        }
                    })
            }
        }
    }

    /**
     * Runs after the stub has inflated, so binding is available here when the browser layout was
     * used. The placeholder layout is hidden only inside WebActivity, and the comment count is
     * fetched only for news pages.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        setHasOptionsMenu(true)
        if (activity != null && activity is WebActivity) {
            binding?.doNotDeleteThisEmptyLayout?.visibility = View.GONE
        }
        setupWebView()
        if (newsId != null) {
            loadCommentCount()
        }
        EntranceTracker.reportEntranceFromUrl(url, entrance)
    }

    override fun onVisible() {
        super.onVisible()
        // The page is asked to resume video when the fragment becomes visible; the reply is
        // ignored.
        binding?.webview?.callHandler("videoPlay") { v: Any? -> onVideoPlayResult(v) }
    }

    override fun onInvisible() {
        super.onInvisible()
        // The page is asked to pause video when the fragment is hidden; the reply is ignored.
        binding?.webview?.callHandler("videoPause") { v: Any? -> onVideoPauseResult(v) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bean: EBReuse) {
        val binding = binding ?: return
        if (bean.type == "feedbackRefresh") {
            binding.webview.callHandler("setUselessTrue") { v: Any? -> onFeedbackRefreshResult(v) }
        } else if (isBindWechat) {
            if (bean.type == "login_tag" || bean.type == "quit_login") {
                binding.webview.reload()
            }
        } else {
            jsApi.completeLoginHandler()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(share: EBShare?) {
        // The visibility and entrance checks run after the one-second delay, so they reflect the
        // fragment's state at that later moment.
        postDelayedTask({ handleShareEvent(share) }, 1000L)
    }

    private fun handleShareEvent(share: EBShare?) {
        try {
            if (share != null
                && share.shareEntrance === ShareManager.ShareEntrance.web
                && isVisibleNow()) {
                notifyShareSuccess(share.label)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Handles the reply to onCancelCount. true leads to the jsApi logout-and-redirect flow; false
     * goes back in history, or finishes the activity if there is none. A reply that is not a
     * Boolean does nothing.
     */
    private fun handleBackResult(binding: FragmentWebBinding, hasContent: Any?) {
        if (hasContent is Boolean) {
            if (hasContent) {
                jsApi.logoutExitWebViewAndRedirectToLogin()
            } else if (binding.webview.canGoBack()) {
                binding.webview.goBack()
            } else {
                requireActivity().finish()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        readArguments()
        // Close-button mode needs all three conditions; if any one is missing, the regular menu is
        // set up instead.
        if (!TextUtils.isEmpty(gameNameArg)
            && requireBackConfirmation
            && "open" == closeButton) {
            binding?.let { binding ->
                binding.closeBtn.visibility = View.VISIBLE
                binding.closeBtn.setOnClickListener { finishOnClick(it) }
            }
            if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The close button sits 1dp above the fullscreen container, so it stays visible
                // and tappable over fullscreen video.
                binding?.fullscreenContainer?.elevation = dpToPx(10.0f).toFloat()
                binding?.closeBtn?.elevation = dpToPx(11.0f).toFloat()
            }
        } else {
            setupMenu()
        }
    }

    private fun finishOnClick(view: View?) {
        requireActivity().finish()
    }

    override fun getRealLayoutId(): Int {
        // Depends on browserAvailable, which onCreate sets before the stub is inflated.
        return if (browserAvailable) {
            R.layout.fragment_web
        } else {
            R.layout.fragment_web_warning
        }
    }

    override fun onStubInflated(inflatedView: View) {
        super.onStubInflated(inflatedView)
        // Only the browser layout creates a binding. The warning layout gets its own holder and
        // leaves binding null, so the web-related code does nothing.
        if (browserAvailable) {
            binding = FragmentWebBinding.bind(inflatedView)
        } else {
            WebWarningHolder(FragmentWebWarningBinding.bind(inflatedView)).showWarning()
        }
    }

    private fun readArguments() {
        // Without arguments every field keeps its default, but jsApi is still built below.
        // completionTitle defaults to true, unlike the other flags.
        arguments?.let { args ->
            webShare = args.getBoolean("webShare", false)
            isBindWechat = args.getBoolean(KEY_IS_BIND_WECHAT, false)
            isTools = args.getBoolean(KEY_IS_TOOLS, false)
            qaType = args.getInt(KEY_QA_TYPE, -1)
            bbsId = args.getString("bbs_id")
            forumName = args.getString("forum_name") ?: ""
            completionTitle = args.getBoolean(KEY_COMPLETION_TITLE, true)
            gameName = args.getString("gameName")
            newsId = args.getString("newsId")
            requireBackConfirmation = args.getBoolean(KEY_REQUIRE_BACK_CONFIRMATION)
            leaveWebPageToHandelBackPressed = args.getBoolean(KEY_LEAVE_WEB_PAGE_TO_HANDEL_BACK_PRESSED)
            backConfirmationContent = args.getString(KEY_BACK_CONFIRMATION_CONTENT)
            openNativePage = args.getBoolean(KEY_OPEN_NATIVE_PAGE, false)
            gameNameArg = args.getString(KEY_GAME_NAME)
            closeButton = args.getString(KEY_CLOSE_BUTTON)
            enableHorizontalScrollDispatch = args.getBoolean(KEY_ENABLE_HORIZONTAL_SCROLL_DISPATCH)
            isSecurityCertification = args.getBoolean(KEY_IS_SECURITY_CERTIFICATION, false)
            leaveWebPageToHandleTitle = args.getBoolean(KEY_LEAVE_WEB_PAGE_TO_HANDLE_TITLE, false)
            url = args.getString("url", "")
            // The parameter is appended before jsApi is constructed, so jsApi receives the
            // modified url.
            if (url.startsWith("http")) {
                url = addSourceParam(url)
            }
        }
        jsApi = DefaultJsApi(requireContext(), entrance, this, bbsId, url, forumName)
    }

    // Appends the source marker query parameter when the url lacks it
    private fun addSourceParam(webUrl: String): String {
        // This is a plain substring test: the marker anywhere in the string, including in another
        // parameter's value, counts as already present.
        return if (!webUrl.contains("from=apphub")) {
            val uri = Uri.parse(webUrl).buildUpon().appendQueryParameter("from", "apphub").build()
            uri.toString()
        } else {
            webUrl
        }
    }

    private fun setupMenu() {
        setSubtitle(gameName)
        inflateMenu(R.menu.menu_web)
        shareMenuItem = findMenuItem(R.id.menu_share)
        collectMenuItem = findMenuItem(R.id.menu_collect)
        // Both items are shown only in tools mode. The tool-box entity is read only in that mode,
        // so shares elsewhere use the page's shareEntity.
        shareMenuItem?.isVisible = isTools
        collectMenuItem?.isVisible = isTools
        if (isTools) {
            toolBoxEntity = requireArguments().getParcelable("ToolBoxEntity")
            if (toolBoxEntity != null && toolBoxEntity?.me != null && toolBoxEntity?.me?.isToolkitFavorite == true) {
                collectMenuItem?.setIcon(R.drawable.community_content_detail_collect_select)
            } else {
                collectMenuItem?.setIcon(R.drawable.community_content_detail_collect_unselect)
            }
        }
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        shareMenuItem?.setIcon(R.drawable.icon_share_black)
        collectMenuItem?.setIcon(R.drawable.community_content_detail_collect_unselect)
        val binding = binding ?: return
        // Force-dark is reapplied from the system setting every time night mode changes.
        setForceDark(binding.webview, DarkModeManager.isSystemDarkMode(requireContext()))
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Returns at once when the warning layout is in use, so none of the settings, clients or
        // bridges below are installed.
        val binding = binding ?: return

        val settings = binding.webview.settings
        settings.javaScriptEnabled = true

        setForceDark(binding.webview, DarkModeManager.isSystemDarkMode(requireContext()))
        makeTransparent(binding.webview)
        if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allows mixed secure and insecure content under the platform's compatibility rules.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        if (SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // AbstractMethodError is caught so that a WebView implementation lacking this
                // setter does not stop setup.
                settings.safeBrowsingEnabled = true
            } catch (e: AbstractMethodError) {
                e.printStackTrace()
            }
        }

        webEventHandler = CountdownTimer(this).apply {
            setListener { progress ->
                reportPageProgress(progress)
            }
        }
        DWebView.setWebContentsDebuggingEnabled(false)
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        if (SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets pages start media playback without a user tap.
            settings.mediaPlaybackRequiresUserGesture = false
        }
        if (SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            } catch (ignored: Throwable) {
            }
        }

        binding.webview.webViewClient = object : WebViewClient() {
            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Only failures of the main document mark the page as failed; errors in images or
                // scripts are ignored.
                if (request.isForMainFrame) {
                    pageLoaded = false
                    loadError = true
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                var handleResult = false
                // A detached fragment returns false, letting the WebView load the url itself.
                if (!isAdded) {
                    return false
                }

                // The path of the raw argument url is compared with the target's path. Moving from
                // /a?x=1 to /a?x=2 keeps the same path, so the router is skipped. A different path
                // is offered to DeepLinkRouter first.
                val pathA = Uri.parse(requireArguments().getString("url", "")).path
                val pathB = Uri.parse(url).path
                if (pathA != pathB) {
                    handleResult = DeepLinkRouter.handleUrl(requireContext(), url, jsApi.exposureEvent, entrance + "+(星云浏览器)", false)
                }
                // With openNativePage set, any url the router did not handle opens in a new
                // WebActivity and is cancelled here; otherwise it loads in place.
                if (openNativePage && !handleResult) {
                    startActivity(WebActivity.createWebIntent(requireContext(), url, gameName, true, true, entrance))
                    return true
                }
                return handleResult
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Clearing history after loadOriginalUrl's page finishes keeps back navigation
                // from returning to earlier pages.
                if (needClearHistory) {
                    this@WebFragment.binding?.webview?.clearHistory()
                    needClearHistory = false
                }
                if (leaveWebPageToHandleTitle) {
                    // The title is read after 100 ms and applied only while the fragment is
                    // resumed.
                    postDelayedTask({
                        if (isResumed) {
                            setSubtitle(view.title)
                        }
                    }, 100L)
                }
                // An error title or a recorded error leaves pageLoaded false, so back presses are
                // not forwarded to the page's onBackPressed handler.
                if ("Webpage not available" == binding.webview.title || loadError) {
                    return
                }
                pageLoaded = true
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // On M and above the request-based overload handles errors. This older overload
                // carries no main-frame information, so below M every error counts as a page
                // failure.
                if (SDK_INT >= Build.VERSION_CODES.M) {
                    return
                }

                pageLoaded = false
                loadError = true
            }
        }

        binding.webview.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            handleDownload(url, userAgent, contentDisposition, mimeType, contentLength)
        }

        // Downloads are passed to the system as ACTION_VIEW intents; failures, such as no app able
        // to handle them, are swallowed.
        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // The page title is used as the subtitle only on non-news, non-tool pages with
                // completionTitle set, and only while gameName is empty or contains "http".
                if (TextUtils.isEmpty(newsId)) {
                    if (TextUtils.isEmpty(gameName) || gameName!!.contains("http")) {
                        if (!isTools && completionTitle) {
                            gameName = title
                            setSubtitle(gameName)
                        }
                    }
                }
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar hides at 100 and reappears for any lower value. The news bottom bar is
                // shown the first time a news page reaches 100.
                binding.webProgressbar.progress = newProgress
                if (newProgress == 100) {
                    binding.webProgressbar.visibility = View.GONE
                    if (binding.newsBottom.visibility == View.GONE
                        && newsId != null) {
                        binding.newsBottom.visibility = View.VISIBLE
                    }
                } else {
                    if (binding.webProgressbar.visibility == View.GONE) {
                        binding.webProgressbar.visibility = View.VISIBLE
                    }
                }
            }

            override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
                super.onShowCustomView(view, callback)
                // Previous children are removed first, so only one fullscreen view is ever shown.
                binding.fullscreenContainer.removeAllViews()
                binding.fullscreenContainer.visibility = View.VISIBLE
                binding.fullscreenContainer.addView(view)
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                binding.fullscreenContainer.visibility = View.GONE
                binding.fullscreenContainer.removeAllViews()
            }

            override fun openFileChooser(valueCallback: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
                // Only the callback is stored here; it is answered in onActivityResult after the
                // picker returns.
                uploadCallback = valueCallback
                requestPermissionThenPick()
            }

            override fun onShowFileChooser(webView: WebView, callback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
                uploadCallbackArray = callback
                requestPermissionThenPick()
                // Returning true tells the WebView the app will deliver the selection through the
                // stored callback.
                return true
            }
        }

        if (url.isNotEmpty()) {
            if (url.startsWith("http")) {
                if (isSecurityCertification) {
                    val extraHeaders = HashMap<String, String>()
                    // Pages needing security certification get an extra Referer header on the
                    // first load only.
                    extraHeaders["Referer"] = "https://www.apphub.example"
                    binding.webview.loadUrl(url, extraHeaders)
                } else {
                    binding.webview.loadUrl(url)
                }
            } else {
                // A non-http url is treated as an HTML string, with no base url.
                binding.webview.loadDataWithBaseURL(null, url, "text/html", "utf-8", null)
            }
        }

        if (enableHorizontalScrollDispatch) {
            binding.webview.enableHorizontalScrollDispatch()
        }
        // jsApi uses the default null namespace. These three namespace names must match the
        // removals in onDestroy.
        binding.webview.addJavascriptObject(jsApi, null)
        binding.webview.addJavascriptObject(JsShareBridge(), "share")
        binding.webview.addJavascriptObject(NestedScrollBridge(), "internal")
        binding.webview.setOnScrollChangedListener { scrollX: Int, scrollY: Int -> postScrollEvent(scrollX, scrollY) }
        // Only news pages show the comment button, since newsBottom becomes visible only when
        // newsId is set.
        binding.webComment.setOnClickListener { view: View -> openComments(view) }
    }

    private fun loadCommentCount() {
        RetrofitManager.getInstance().api.getNewsCommentnum(newsId, AppUtils.getServerTime(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<CommentnumEntity>>() {
                @SuppressLint("SetTextI18n")
                override fun onNext(response: List<CommentnumEntity>) {
                    super.onNext(response)
                    // Only the first entry is used. An empty list or a count of 0 leaves the
                    // default label and commentCount unchanged.
                    if (response.isNotEmpty() && response[0].num > 0) {
                        commentCount = response[0].num
                        binding?.webComment?.text = "查看评论（${response[0].num}）"
                    }
                }
            })
    }

    private fun requestPermissionThenPick() {
        // The picker opens only after storage permission has been granted.
        StoragePermissionHelper.checkStoragePermission(requireContext()) { openImagePicker() }
    }

    private fun openImagePicker() {
        // Limited to one image, with the result delivered under REQUEST_CODE_IMAGE_PICK.
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(true)
                .addFilter(VideoOnlyFilter())
                .maxSelectable(1)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(GlideEngine())
                .forResult(REQUEST_CODE_IMAGE_PICK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without the browser layout there are no callbacks or views to update.
        if (!browserAvailable) {
            return
        }
        // 9 is the request code used by openComments.
        if (requestCode == 9) {
            if (data != null) {
                // If the result has no extras, null is formatted into the comment-count string.
                val newsCommentNum = if (data.extras != null) data.extras!!.getInt("commentNum") else null
                binding?.webComment?.text = getString(R.string.web_newscomment_count, newsCommentNum)
            }
        } else if (requestCode == REQUEST_CODE_IMAGE_PICK) {
            if (uploadCallback == null && uploadCallbackArray == null) return
            if (resultCode == Activity.RESULT_OK && data != null) {
                val result = Matisse.obtainResult(data)
                if (result.isEmpty()) return
                // When both callbacks are set, the array callback is answered first and the single
                // one is left as it is.
                if (uploadCallbackArray != null) {
                    uploadCallbackArray?.onReceiveValue(result.toTypedArray())
                    uploadCallbackArray = null
                } else if (uploadCallback != null) {
                    uploadCallback?.onReceiveValue(result[0])
                    uploadCallback = null
                }
            } else {
                // The elvis operator answers only one callback: the array callback runs only when
                // uploadCallback is null.
                uploadCallback?.onReceiveValue(null)
                ?: uploadCallbackArray?.onReceiveValue(null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate so the layout choice sees the real value.
        checkBrowserAvailable()
        super.onCreate(savedInstanceState)
    }

    private fun checkBrowserAvailable() {
        // The browser layout is used only when PackageUtils reports the device ABI as supported.
        browserAvailable = PackageUtils.isSupportedAbi(requireContext())
    }

    private fun openComments(view: View) {
        // Request code 9 routes the returned comment count back to onActivityResult.
        startActivityForResult(MessageDetailActivity.newIntentForNews(context, newsId, commentCount, null, entrance + "+(星云浏览器)"), 9)
    }

    private fun reportPageProgress(progress: Int) {
        EntranceTracker.reportProgress(url, progress)
    }

    private fun handleDownload(url: String, userAgent: String, contentDisposition: String, mimeType: String, contentLength: Long) {
        if (!isAdded) {
            return
        }

        // The WebView's user agent, content type and length are ignored; only the url is handed
        // on.
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(intent)
        } catch (ignored: Throwable) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is stopped only in the game-name mode.
        if (!TextUtils.isEmpty(gameNameArg)) {
            webEventHandler?.stop()
        }
        binding?.let { binding ->
            binding.webview.removeJavascriptObject(null)
            binding.webview.removeJavascriptObject("share")
            binding.webview.removeJavascriptObject("internal")
        }
    }

    // Reloads the url passed in the arguments and drops the previous history once loaded
    fun loadOriginalUrl() {
        // Loads the raw argument url, without the source parameter that readArguments appends.
        if (arguments != null) {
            needClearHistory = true
            requireArguments().getString("url")?.let { binding?.webview?.loadUrl(it) }
        }
    }

    private fun notifyShareClicked() {
        val entity = shareEntity ?: return
        // Tells the page which url is being shared, just before the share sheet opens.
        binding?.webview?.callHandler("onShareClicked", arrayOf(entity.url)) { v: Any? -> onShareClickedResult(v) }
    }

    override fun scrollToTop() {
        binding?.webview?.scrollTo(0, 0)
    }

    private fun notifyShareSuccess(label: String) {
        val entity = shareEntity ?: return
        // Passes the shared url and the channel label to the page.
        binding?.webview?.callHandler("onShareSuccess", arrayOf(entity.url, label)) { v: Any? -> onShareSuccessResult(v) }
    }

    private fun shareFromActivity(activity: BaseActivity) {
        if (shareEntity == null) {
            showToast("分享实体为空")
            return
        }
        notifyShareClicked()

        val entity = shareEntity
        // An empty url in the entity falls back to the raw argument url.
        val shareUrl = if (TextUtils.isEmpty(entity?.url)) requireArguments().getString("url") else entity?.url
        activity.shareWithCallback(shareUrl, entity?.icon, entity?.title, entity?.description,
                if (qaType >= 0) ShareManager.ShareEntrance.qaDetail else ShareManager.ShareEntrance.web, "",
                shareCallback)
    }

    companion object {

        const val KEY_IS_TOOLS = "isTools"
        const val KEY_IS_BIND_WECHAT = "is_bind_wechat"
        const val KEY_IS_COLLECTION_TOOLS = "isCollectionTools"
        const val KEY_IS_SECURITY_CERTIFICATION = "is_security_certification"
        const val KEY_COMPLETION_TITLE = "completion_title"
        const val KEY_QA_TYPE = "qa_type"
        const val KEY_LEAVE_WEB_PAGE_TO_HANDLE_TITLE = "leave_web_page_to_handle_title"
        const val KEY_LEAVE_WEB_PAGE_TO_HANDEL_BACK_PRESSED = "leave_web_page_to_handel_back_pressed"
        const val KEY_REQUIRE_BACK_CONFIRMATION = "require_back_confirmation"
        const val KEY_BACK_CONFIRMATION_CONTENT = "back_confirmation_content"
        const val KEY_OPEN_NATIVE_PAGE = "open_native_page"
        const val KEY_GAME_NAME = "game_name"
        const val KEY_CLOSE_BUTTON = "close_button"
        const val KEY_ENABLE_HORIZONTAL_SCROLL_DISPATCH = "enable_horizontal_scroll_dispatch"
        /**
         * Identifies the image picker result in onActivityResult.
         */
        const val REQUEST_CODE_IMAGE_PICK = 101

        /**
         * The handler replies passed to these no-op methods are all discarded.
         */
        private fun onShareClickedResult(result: Any?) {}

        private fun onShareSuccessResult(result: Any?) {}

        private fun onFeedbackRefreshResult(result: Any?) {}

        private fun onVideoPlayResult(result: Any?) {}

        private fun onVideoPauseResult(result: Any?) {}

        private fun postScrollEvent(scrollX: Int, scrollY: Int) {
            // Any non-zero scrollY posts a scrolling event; horizontal movement alone posts
            // nothing.
            if (Math.abs(scrollY) > 0) {
                EventBus.getDefault().post(EBTypeChange("EB_SCROLLING", 0))
            }
        }
    }

}
