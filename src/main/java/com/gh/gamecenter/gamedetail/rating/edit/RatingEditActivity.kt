/*
 * Lets a user write or edit a star rating and comment for a game. The comment text lives in a
 * bundled web editor, while the stars and the device toggle are native views. Text moves between
 * the page and the activity only through JavaScript bridge calls such as "getComment" and
 * "setComment", so every read of the text is asynchronous and finishes in a callback. A view model
 * delivers the draft, guide tags, device alias and submit result through LiveData. The page and
 * the draft load independently, so each completion path checks the other's state before pushing
 * content into the editor.
 */
package com.gh.gamecenter.gamedetail.rating.edit

import app.user.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProviders
import callback.CancelCallback
import com.gh.common.DefaultJsApi
import com.gh.gamecenter.ShellActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.entity.ErrorEntity
import com.gh.gamecenter.common.entity.NotificationUgc
import com.gh.gamecenter.common.entity.SimpleGameEntity
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.common.view.dsbridge.DWebView
import com.gh.gamecenter.databinding.ActivityRatingEditBinding
import com.gh.gamecenter.databinding.FragmentWebWarningBinding
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.RatingDraftEntity
import com.gh.gamecenter.entity.TrackableEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.google.gson.reflect.TypeToken
import com.fenrovio.assistant.HaloApp
import app.device.DeviceInfo
import app.ui3.LoadingDialog
import app.config.AppExecutors
import app.adapter.WebWarningHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.rating.edit.RatingEditViewModel
import resource.Status
import app.util2.JsonUtils
import app.util2.KeyboardHeightProvider
import app.util2.ToastUtils
import app.analytics.toast
import app.util2.ValueChangeListener
import app.analytics3.AnalyticsEvents
import app.analytics3.DialogHelper
import app.analytics3.ErrorHandler
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import app.analytics3.LoginGuard
import app.analytics3.PackageUtils
import app.analytics3.ParcelableResultHelper
import app.analytics.CommonDialogs
import app.analytics.DarkModeManager
import app.analytics.NetworkUtils3
import app.analytics.NotificationHintHelper
import app.analytics.setForceDark
import app.analytics.makeTransparent
import app.analytics.debounceActionWithInterval
import app.analytics.goneIf
import app.analytics.observeNonNull
import app.analytics.setStatusBarStyle

class RatingEditActivity : ToolBarActivity(), ValueChangeListener {
    private lateinit var mBinding: ActivityRatingEditBinding
    private lateinit var mViewModel: RatingEditViewModel
    /**
     * Labels for star ratings, indexed by star count minus one, so a 3-star rating shows element
     * 2.
     */
    private lateinit var mRatingScoreTip: Array<String>
    private var ratingDialog: LoadingDialog? = null
    private var installPackageName: String? = null
    private var gameEntity: GameEntity? = null
    /**
     * Set from the "bravimex" extra; it changes the submitted "source" value and which success
     * path runs.
     */
    private var isBravimex = false
    private var skipSuccessPage = false
    private var ratingComment: RatingComment? = null
    /**
     * Latest draft, either loaded at start or replaced after each auto-save; when present it
     * outranks ratingComment for the text, stars and device flag shown.
     */
    private var ratingDraft: RatingDraftEntity? = null
    /**
     * Placeholder pushed into the empty editor; built in onCreate once the game name is known.
     */
    private var defaultContent = ""
    /**
     * Set by onPageFinished and cleared by onReceivedError; observers read it to decide whether a
     * bridge call can reach the page yet.
     */
    private var webLoaded: Boolean = false
    /**
     * Set by onReceivedError and consumed by the next onPageFinished, which uses it to swap the
     * editor for the no-connection view.
     */
    private var webError: Boolean = false
    private var lifecycleHelper: KeyboardHeightProvider? = null
    private var keyboardVisible = false
    /**
     * Decided in onCreate before the layout is chosen; when false only the warning layout exists,
     * and the binding, view model and timer are never set up.
     */
    private var isWebSupported: Boolean = true
    /**
     * Counts auto-save results that came back, used to throttle the "saved" toast.
     */
    private var autoSaveCount = 0


    /**
     * Tells the save-result observer where a save came from; only AUTO leads to a toast and a
     * ratingDraft update.
     */
    enum class SaveType {
        EXIT,
        AUTO,
    }

    /**
     * Packs the native state together with the given editor text; the star value is truncated, so
     * a 3.5 rating is stored as 3.
     */
    private fun buildDraft(content: String): RatingDraftEntity {
        return RatingDraftEntity(showDevice = mBinding.deviceBox.isChecked, star = mBinding.ratingScore.rating.toInt(), content = content)
    }

    /**
     * Back is routed through the page: the text is fetched asynchronously, and the callback
     * chooses between finishing at once and asking whether to keep a draft. Returning false hands
     * back to default handling when there is no editor or the no-connection view is showing, since
     * no text can be fetched then.
     */
    override fun handleBackPressed(): Boolean {
        if (!isWebSupported) return false
        if (mBinding.noConnection.root.visibility == View.VISIBLE) return false
        mBinding.mWebView.callHandler("getComment") { content: String ->
            trackCommentClick(content, false)
            // The forced check shows the dialog even when the text equals an existing draft, so
            // the user can still discard it; the confirm path re-checks without forcing, so
            // unchanged text is not written again.
            if (shouldSaveDraft(content, true)) {
                CommonDialogs.buildAlertDialog(
                    context = this,
                    title = "提示",
                    content = "是否保存评价内容用于下次编辑？",
                    confirmText = "保存并退出",
                    cancelText = "不保存",
                    confirmClickCallback = {
                        if (shouldSaveDraft(content)) {
                            mViewModel.saveDraft(SaveType.EXIT, buildDraft(content))
                        }
                        finish()
                    },
                    cancelClickCallback = { mViewModel.deleteDraft(); this@RatingEditActivity.finish() },
                    negativeButtonColor = CommonDialogs.DialogOptions(
                        boldText = true,
                        textColorLevelBlue = true
                    )
                )
            } else {
                finish()
            }
        }
        // Returning true holds off default back handling while the callback is pending, so the
        // callback alone finishes the activity; returns false while webError is set.
        return !webError
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return if (isWebSupported) R.layout.activity_rating_edit else R.layout.fragment_web_warning
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate because getLayoutId reads it to choose between the editor and
        // the warning layout.
        isWebSupported = PackageUtils.isWebViewUsable(this)
        super.onCreate(savedInstanceState)
        if (!isWebSupported) {
            val binding = FragmentWebWarningBinding.bind(contentView)
            val webWarningHelper = WebWarningHolder(binding)
            val webWarningProvider = webWarningHelper.binding
            webWarningProvider.reuseNoneData.root.visibility = View.VISIBLE
            webWarningHelper.showWarning()
            // Returns early, so mBinding and mViewModel stay uninitialized and the auto-save timer
            // never starts; lifecycleHelper stays null and refreshRegulationHint checks the
            // binding first.
            return
        }
        setToolbarMenu(R.menu.menu_game_comment)
        // A missing extra is replaced by GameEntity("") rather than left null.
        gameEntity = intent.getParcelableExtra("GameEntity") ?: GameEntity("")
        isBravimex = intent.getBooleanExtra("bravimex", false)
        skipSuccessPage = intent.getBooleanExtra("skipSuccessPage", false)
        // Present only when editing an existing comment (see getModifyIntent); when it is absent,
        // the page treats the text as a new comment.
        ratingComment = intent.getParcelableExtra(RatingComment::class.java.simpleName)
        installPackageName = intent.getStringExtra("packageName")
        mRatingScoreTip = resources.getStringArray(R.array.rating_score_tip)

        defaultContent = "您觉得《${gameEntity?.name}》怎么样？真实、客观、丰富、大于100字的评论内容，更容易获得点赞并推荐到安利墙哦~"

        val app = HaloApp.getInstance().application
        val gameId = gameEntity?.id ?: ""
        mViewModel = ViewModelProviders.of(this, RatingEditViewModel.Factory(app, gameId)).get(RatingEditViewModel::class.java)
        // The draft loads at the same time as the page; whichever finishes second is the one that
        // pushes text into the editor (see onDraftLoaded and onPageFinished).
        mViewModel.loadDraft()

        mBinding = ActivityRatingEditBinding.bind(contentView)
        lifecycleHelper = KeyboardHeightProvider(this)
        // Deferred with post so the keyboard height provider is shown after onCreate returns and
        // the view hierarchy is in place.
        mBinding.root.post {
            lifecycleHelper?.show()
        }

        initWebView()
        bindViewModel()
        mViewModel.loadAliasByModel()
        mViewModel.loadTags()
        // Starts the auto-save loop. onHandleMessage re-posts the message every AUTO_SAVE_DELAY (15
        // s), so it repeats for as long as the handler delivers messages.
        handler.sendEmptyMessageDelayed(MSG_AUTO_SAVE, AUTO_SAVE_DELAY)

        trackSearchEntrance()
    }

    /**
     * 进入评价页面搜索入口追踪
     */
    private fun trackSearchEntrance() {
        // Only the two search entrances map to labels; any other entrance yields "" and no event
        // is sent.
        val entrance = when (this.entrance) {
            "安利墙搜索-搜索列表" -> "搜索"
            "安利墙搜索-最近玩过" -> "最近玩过"
            else -> ""
        }
        if (entrance.isNotBlank()) {
            AnalyticsEvents.trackEntranceEvent(entrance)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val settings = mBinding.mWebView.settings
        settings.javaScriptEnabled = true
        mBinding.mWebView.setForceDark(DarkModeManager.isSystemDarkMode(this))
        mBinding.mWebView.makeTransparent()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets the page load some insecure subresources instead of blocking
            // all of them.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Any throwable from the setter is swallowed, so the page still loads without safe
            // browsing.
            try {
                settings.safeBrowsingEnabled = true
            } catch (ignored: Throwable) {
                // No op, not supported.
            }
        }

        DWebView.setWebContentsDebuggingEnabled(false)
        settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            }
        }

        mBinding.mWebView.webViewClient = object : WebViewClient() {
            // Runs after both successful and failed loads; it pushes content first, then uses
            // webError to decide which view is visible.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // If the draft has not arrived yet, this sends the published text or "", and
                // onDraftLoaded sends the draft text later.
                loadComment() // 加载评价内容
                // 加载占位符和引导标签
                if (mViewModel.tagsLiveData.value != null) {
                    mBinding.mWebView.callHandler("setPlaceholder", arrayOf(defaultContent)) { _: Any? -> }
                    mBinding.mWebView.callHandler("setGuideTags", arrayOf(mViewModel.tagsLiveData.value)) { _: Any? -> }
                }
                if (webError) {
                    mBinding.mWebView.visibility = View.GONE
                    mBinding.noConnection.root.visibility = View.VISIBLE
                    // Cleared so that a later successful reload shows the editor again.
                    webError = false
                } else {
                    mBinding.mWebView.visibility = View.VISIBLE
                    mBinding.noConnection.root.visibility = View.GONE
                }
                webLoaded = true
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Marks the failure so that the next onPageFinished shows the no-connection view
                // instead of the editor.
                webLoaded = false
                webError = true
            }
        }
        // 注册js交互时事件监听
        mBinding.mWebView.addJavascriptObject(DefaultJsApi(this), null)
        // 加载评价网页
        val linkUrl = "https://static.example/page/comment_tag_editor/index.html?timestamp=" + System.currentTimeMillis()
        // The timestamp query gives each load a distinct URL.
        mBinding.mWebView.loadUrl(linkUrl)
    }

    /**
     * Reapplies the status bar colors and the page's dark mode after a theme change.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
        mBinding.mWebView.setForceDark(DarkModeManager.isSystemDarkMode(this))
    }

    /**
     * Priority is draft text, then published comment text, then empty; an empty string is still
     * sent, so it clears any earlier text in the editor.
     */
    private fun loadComment() {
        val content = if (ratingDraft != null) {
            ratingDraft!!.content
        } else if (ratingComment != null) {
            ratingComment!!.content
        } else {
            ""
        }
        mBinding.mWebView.callHandler("setComment", arrayOf(content)) { _: Any? -> }
    }

    /**
     * Connects each LiveData to a local handler; every observer is bound to this activity's
     * lifecycle.
     */
    private fun bindViewModel() {
        fun setHiddenLocationText(content: String) {
            mBinding.deviceName.text = content
        }

        fun onGuideTagsChanged(tags: List<*>?) {
            // Before the page has finished there is nothing to receive the call, so the tags wait
            // in tagsLiveData until onPageFinished reads them.
            if (webLoaded) {
                mBinding.mWebView.callHandler("setPlaceholder", arrayOf(defaultContent)) { _: Any? -> }
                mBinding.mWebView.callHandler("setGuideTags", arrayOf(tags)) { _: Any? -> }
            }
        }

        fun onRatingDialogState(params: LoadingDialog.Params) {
            // Reuses a dialog that is already visible and only changes its message, so repeated
            // loading states don't stack dialogs.
            if (params.show) {
                if (ratingDialog?.getDialog()?.isShowing == true) {
                    //如果对话框已经展示再更新SubTitle
                    ratingDialog?.setMessage(params.message)
                } else {
                    ratingDialog = LoadingDialog.newInstance(params.message)
                    ratingDialog?.show(supportFragmentManager, null)
                }
            } else {
                ratingDialog?.dismiss()
            }
        }

        // The draft may be null when none exists; initView runs either way because it also sets
        // the title, stars and listeners.
        fun onDraftLoaded(draft: RatingDraftEntity?) {
            ratingDraft = draft
            initView()
            // 网页已加载的时候，初始化评论
            if (webLoaded) {
                loadComment()
            }
        }

        mViewModel.aliasLiveData.observe(this) { content ->
            setHiddenLocationText(content)
        }

        mViewModel.tagsLiveData.observe(this) { tags ->
            onGuideTagsChanged(tags)
        }

        mViewModel.loadingState.observe(this) { params ->
            onRatingDialogState(params)
        }

        mViewModel.draftLiveData.observe(this) { entity ->
            onDraftLoaded(entity)
        }
        mViewModel.saveResult.observeNonNull(this) { (type, draft) ->
            when (type) {
                SaveType.AUTO -> {
                    // With TIP_INTERVAL 4, the toast shows on the 1st, 5th and 9th auto-save,
                    // because the count is checked before it is incremented.
                    if (autoSaveCount % TIP_INTERVAL == 0) {
                        toast("内容已保存至草稿箱")
                    }
                    // Keeping ratingDraft current makes shouldSaveDraft skip the next tick when
                    // the text has not changed.
                    autoSaveCount++
                    ratingDraft = draft
                }
                // Exit saves need no follow-up because the activity is already finishing.
                SaveType.EXIT -> {}
            }
        }
        mViewModel.commentSubmitResult.observe(this) { resource ->
            if (resource.status == Status.SUCCESS) {
                gameEntity?.name
                setResult(RESULT_OK)
                toast("提交成功")
                // A missing payload becomes two empty strings, which logPublishEvent reports as
                // "修改评价".
                val data = resource.data ?: Pair("", "")
                logPublishEvent(data)
                // Bravimex posts finish at once. The success page is opened only when skipSuccessPage
                // is true.
                if (isBravimex) {
                    if (skipSuccessPage) {
                        startActivity(ShellActivity.createIntentWithData(this, ShellActivity.FragmentType.BRAVIMEX_SUCCESS, gameEntity))
                    }
                    finish()
                    return@observe
                } else {
                    // When editing, the local comment copy is updated from the current editor and
                    // native state and returned to the caller; with no comment being edited, the
                    // activity just finishes.
                    ratingComment?.let {
                        if (!it.audit) {
                            ratingComment!!.audit = true
                        }
                        // The text is fetched again because the submitted body is not kept;
                        // isEditContent becomes true when the text differs, and false only when it
                        // was still null.
                        mBinding.mWebView.callHandler("getComment") { content: String ->
                            if (ratingComment!!.content != content) {
                                ratingComment!!.content = content
                                ratingComment!!.isEditContent = true
                            } else if (ratingComment!!.isEditContent == null) {
                                ratingComment!!.isEditContent = false
                            }
                            // Stored in seconds by integer division, so 5500 ms becomes 5.
                            ratingComment!!.time = System.currentTimeMillis() / 1000
                            ratingComment!!.star = mBinding.ratingScore.rating.toInt()
                            if (!mBinding.deviceBox.isChecked) {
                                // An unchecked toggle clears the device string, matching how
                                // initView reads a non-empty device as "shown".
                                ratingComment!!.device = ""
                            } else {
                                ratingComment!!.device = mBinding.deviceName.text.toString()
                            }
                            // The activity finishes itself directly only when finishWithResult
                            // returns false.
                            if (!ParcelableResultHelper.finishWithResult(this, ratingComment)) {
                                finish()
                            }
                        }
                    } ?: finish()
                }

                // 延迟1s再提示通知
                AppExecutors.uiExecutor.executeWithDelay({
                    if (isBravimex) {
                        NotificationHintHelper.checkAndShowHint(NotificationUgc.RATING)
                    }
                }, 1000L)
            } else if (resource.status == Status.ERROR) {
                // Reads the error body as text and tries to parse it into ErrorEntity; a failure
                // at either step leaves errorEntity null, which falls through to the generic
                // handler with whatever raw text was read.
                var errorString: String? = null
                var errorEntity: ErrorEntity? = null
                try {
                    errorString = resource.error?.response()?.errorBody()?.string()
                    errorString?.let {
                        try {
                            errorEntity = JsonUtils.getGson().fromJson<ErrorEntity>(it, object : TypeToken<ErrorEntity>() {}.type)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Each listed code opens its own dialog; choosing "继续提交" in either dialog
                // resubmits with again set to true, through the cancel listeners.
                when (errorEntity?.code) {
                    403079 -> {
                        gameEntity?.name
                        DialogHelper.showContactServiceDialog(this,
                                true,
                                title = "提示",
                                message = "检测到您评论的内容中含有反映游戏问题相关内容，可选择点击下方联系客服按钮，将问题反馈给客服，以便更优解决！",
                                positiveButton = "联系客服",
                                negativeButton = "继续提交",
                                positiveAction = { openCustomerService() },
                                negativeAction = ContactServiceCancelListener(this@RatingEditActivity),
                                trackEntity = TrackableEntity(
                                        key = "游戏评论跳转",
                                        value = "联系客服弹窗"
                                )
                        )
                    }
                    403080 -> {
                        gameEntity?.name
                        DialogHelper.showFeedbackDialog(this,
                                title = "提示",
                                message = "检测到您评论的内容中含有反映游戏问题相关内容，可选择点击下方问题反馈按钮，将问题反馈给后台客服，以便更优解决！",
                                positiveButton = "问题反馈",
                                negativeButton = "继续提交",
                                positiveAction = { getCommentForIssue() },
                                negativeAction = IssueFeedbackCancelListener(this@RatingEditActivity),
                                trackEntity = TrackableEntity(
                                        key = "游戏评论跳转",
                                        value = "意见反馈弹窗"
                                )
                        )
                    }
                    // Prompts for login; the callback is empty, so nothing is resubmitted after
                    // logging in.
                    400401 -> LoginGuard.requireLoginOnly(this, entrance) {}
                    else -> {
                        // Any other code, or a body that could not be parsed, goes to the shared
                        // handler, whose retry resubmits with again false.
                        ErrorHandler.handleError(this, errorString, false, "游戏评论及回复", "社区实名") {
                            getCommentAndSubmit(false)
                        }
                    }
                }
            }
        }
    }

    // 网页评论自动保存功能
    override fun onHandleMessage(msg: Message) {
        super.onHandleMessage(msg)
        // Blank text, or text equal to the current draft, is skipped; the next message is
        // scheduled before the bridge callback returns.
        if (msg.what == MSG_AUTO_SAVE) {
            mBinding.mWebView.callHandler("getComment") { content: String ->
                if (shouldSaveDraft(content)) {
                    mViewModel.saveDraft(SaveType.AUTO, buildDraft(content))
                }
            }
            handler.sendEmptyMessageDelayed(MSG_AUTO_SAVE, AUTO_SAVE_DELAY)
        }
    }

    /**
     * Runs on every draft load; it fills the header, stars, device toggle and title, and attaches
     * the click and rating listeners.
     */
    private fun initView() {
        gameEntity?.let {
            mBinding.givThumb.loadGameIcon(it)
            mBinding.ratingEditName.text = it.displayName
        }
        mBinding.commentRules.setOnClickListener {
            startActivity(WebActivity.Companion.createTitledUrlIntent(this, getString(R.string.comment_rules_title), getString(R.string.comment_rules_url)))
        }
        if (ratingComment == null) {
            // A star count passed by the caller wins; the draft's stars are used only when the
            // extra is 0 or absent. For example, extra 4 with draft 2 gives 4, and extra 0 with
            // draft 2 gives 2. The device toggle comes from the draft either way.
            var startCount = intent.getFloatExtra("ratingStarCount", 0.0f)
            if (ratingDraft != null) {
                mBinding.deviceBox.isChecked = ratingDraft!!.showDevice
                if (startCount == 0.0f) startCount = ratingDraft!!.star.toFloat()
            }
            // Stars are truncated before indexing, so 0 clears the label and 3.0 shows
            // mRatingScoreTip[2].
            mBinding.ratingTitle.text = if (startCount.toInt() > 0) mRatingScoreTip[startCount.toInt() - 1] else ""
            mBinding.ratingScore.rating = startCount
            setNavigationTitle("评论")
        } else {
            // Editing starts from the published stars and device, where a non-empty device string
            // means the toggle was on; a draft replaces both values.
            var startCount = ratingComment!!.star.toFloat()
            var hiddenLocation = ratingComment!!.device.isNotEmpty()
            if (ratingDraft != null) {
                startCount = ratingDraft!!.star.toFloat()
                hiddenLocation = ratingDraft!!.showDevice
            }
            mBinding.ratingTitle.text = if (startCount.toInt() > 0) mRatingScoreTip[startCount.toInt() - 1] else ""
            mBinding.ratingScore.rating = startCount
            mBinding.deviceBox.isChecked = hiddenLocation
            setNavigationTitle("修改评论")
        }

        mBinding.ratingScore.setOnRatingChangeListener { _, ratingCount ->
            if (ratingCount == 5f) {
                mBinding.lottieAnimationView.setAnimation("lottie/score_fireworks.json")
                mBinding.lottieAnimationView.playAnimation()
            }
            mBinding.ratingTitle.text = if (ratingCount.toInt() > 0) mRatingScoreTip[ratingCount.toInt() - 1] else ""
        }

        // Retry reloads the alias, tags and page; onPageFinished then decides again which view
        // shows.
        mBinding.noConnection.root.setOnClickListener {
            mViewModel.loadAliasByModel()
            mViewModel.loadTags()
            // 重新加载网页评论
            mBinding.mWebView.reload()
        }
        // 更新游戏行为规则UI
        refreshRegulationHint()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.menu_game_comment) {
            // Debounced for 1000 ms under the menu id, so quick repeated taps send a single
            // submit.
            debounceActionWithInterval(R.id.menu_game_comment, 1000L) { getCommentAndSubmit(false) }
        }
        return super.onMenuItemClick(item)
    }

    // 获取网页中的评论内容并提交评价
    private fun getCommentAndSubmit(again: Boolean) {
        // Checks run in order and stop at the first failure: no stars, empty text, then more than
        // 10000 characters. Toasts are centered while the keyboard is up; otherwise -1 is passed
        // as the gravity.
        mBinding.mWebView.callHandler("getComment") { content: String ->
            val rating: Float = mBinding.ratingScore.rating
            if (rating == 0f) {
                ToastUtils.showToast("请先给游戏打分", if (!keyboardVisible) -1 else Gravity.CENTER)
                return@callHandler
            } else if (content.isEmpty()) {
                ToastUtils.showToast("评论内容不能为空喔~", if (!keyboardVisible) -1 else Gravity.CENTER)
                return@callHandler
            } else if (content.length > 10000) {
                ToastUtils.showToast("评论最多10000个字", if (!keyboardVisible) -1 else Gravity.CENTER)
                return@callHandler
            }
            trackCommentClick(content, true)
            val hiddenLocation = mBinding.deviceBox.isChecked
            var appVersion = ""
            // The game version comes from the installed package when a package name was passed,
            // otherwise from the game's first APK entry, otherwise "".
            if (installPackageName.isNullOrEmpty()) {
                val apkEntities = gameEntity?.getApk()
                if (apkEntities?.isNotEmpty() == true) {
                    appVersion = apkEntities[0].version ?: ""
                }
            } else {
                appVersion = PackageUtils.getVersionName(installPackageName)
            }

            val jsonObject = JSONObject()
            jsonObject.put("star", rating)
            jsonObject.put("content", content)
            jsonObject.put("show_device", hiddenLocation)
            jsonObject.put("device", NetworkUtils3.buildDeviceInfo(this))
            jsonObject.put("gh_version", PackageUtils.getAppVersionName())
            jsonObject.put("game_version", appVersion)
            // The source value depends only on isBravimex.
            jsonObject.put("source", if (isBravimex) "anliwall" else "game_detail")
            jsonObject.put("plugin_version", PackageUtils.getMetaData(this, installPackageName, "gh_version"))
            jsonObject.put("rom", DeviceInfo.getRom().name + " " + DeviceInfo.getRom().versionName)
            // again is false from the menu and from the generic retry, and true when the user
            // continues from either code dialog.
            jsonObject.put("again", again)
            val json = jsonObject.toString()
            val body = json.toRequestBody("application/json".toMediaType())
            // Submission waits behind the login check; the id is "" for a new comment.
            LoginGuard.requireLoginOnly(this, entrance) {
                mViewModel.submitComment(ratingComment?.id ?: "", body)
            }
        }
    }

    // 刷新游戏行为规则UI
    private fun refreshRegulationHint() {
        // onResume also calls this, and when the web view is unusable onCreate returns before
        // mBinding is bound.
        if (!this::mBinding.isInitialized) return

        // Hidden unless the account requires the regulation test.
        mBinding.regulationHintContainer.goneIf(!AccountManager.getInstance().isRegulationTestRequired())
        mBinding.regulationHintContainer.setOnClickListener {
            val mGameId = gameEntity?.id ?: ""
            val category = gameEntity?.category ?: ""
            EventTracker2.trackGameTypeEvent("click_game_comment_etiquette_test", mGameId, category)
            GameNavigator.navigateToEtiquetteExam(this)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshRegulationHint()
        // The keyboard listener is attached only while the activity is resumed and is detached in
        // onPause.
        lifecycleHelper?.setListener(this)
    }

    override fun onPause() {
        super.onPause()
        lifecycleHelper?.setListener(null)
    }

    private fun logPublishEvent(result: Pair<String, String>) {
        // Substrings are checked in order, so an entrance containing both "我要安利" and "安利墙" maps to
        // "我要安利".
        val entrance = when {
            "我要安利" in this.entrance -> "我要安利"
            "我来评价" in this.entrance -> "我来评价"
            "安利墙" in this.entrance -> "安利墙"
            else -> "其他"
        }
        // Any value other than "first" or "second", including "" from a missing payload, counts as
        // a modification.
        val second = when (result.second) {
            "first" -> "首次发布"
            "second" -> "再次发布"
            else -> "修改评价"
        }
        AnalyticsEvents.trackCommentEvent(entrance, result.first, second)
    }

    private fun trackCommentClick(content: String, isSubmit: Boolean) {
        // 取出内容中每个标签的名称，以"-"连接
        val contentList = content.split(TAG_START)
        val tags = if (contentList.size > 1) {
            // takeLast(size - 1) drops the text before the first tag, and each piece is cut at
            // "</tag>". For example, "a<tag>X</tag>b<tag>Y</tag>c" splits into "a", "X</tag>b",
            // "Y</tag>c", which gives "X-Y".
            contentList.takeLast(contentList.size - 1).joinToString("-") { it.split("</tag>")[0] }
        } else {
            ""
        }
        EventTracker2.trackCommentRating(
            if (isSubmit) "click_game_comment_submit" else "click_game_comment_return",
            gameEntity?.id ?: "",
            gameEntity?.gameType ?: "",
            mBinding.deviceBox.isChecked,
            mBinding.ratingScore.rating,
            tags,
            content.length
        )
    }

    /**
     * Null or blank text is never saved. Without a draft, text is saved only when it differs from
     * the published comment, or whenever there is no published comment. With a draft, equal text
     * is skipped unless isForceWithHasDraft is true.
     */
    private fun shouldSaveDraft(draftContent: String?, isForceWithHasDraft: Boolean = false): Boolean {
        // 空内容不保存
        if (draftContent.isNullOrBlank()) return false
        if (ratingDraft == null) {
            // 没有草稿时，与已发布的评论内容比较
            ratingComment?.let {
                return it.content != draftContent
            }
        } else if (!isForceWithHasDraft && ratingDraft!!.content == draftContent) {
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for REQUEST_CODE finishes the activity, whatever the resultCode.
        if (REQUEST_CODE == requestCode) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleHelper?.close()
    }

    override fun onValueChanged(height: Int, keyboardHeight: Int) {
        // A positive height counts as visible; this only moves where validation toasts appear.
        keyboardVisible = height > 0
    }


    private fun openCustomerService() {
        val url = "https://admin.qidian.qq.com/template/blue/mp/menu/qr-code-jump.html?linkType=0&env=ol&kfuin=KFUIN_PLACEHOLDER&fid=457&key=KEY_PLACEHOLDER&cate=1&source=&isLBS=&isCustomEntry=&type=16&ftype=1&_type=wpa&qidian=true"
        // Opens the customer service page through GameNavigator, passing the current entrance.
        GameNavigator.openWebPage(this, url, entrance)
    }

    /**
     * Reached from the positive button of the 403080 dialog.
     */
    private fun getCommentForIssue() {
        mBinding.mWebView.callHandler("getComment") { content: String ->
            //去除特殊标签
            reportIssueFeedback(content)
        }
    }

    private fun reportIssueFeedback(content: String) {
        // TAG_PATTERN is lazy, so each tag block is removed on its own: "good <tag>X</tag> fun
        // <tag>Y</tag>" becomes "good  fun ".
        val filter = Regex(TAG_PATTERN).replace(content, "")
        val gameId = gameEntity?.id ?: ""
        val gameName = gameEntity?.name ?: ""
        GameNavigator.directToSuggestion(
                context = this,
                type = SuggestType.GAME,
                content = filter,
                game = SimpleGameEntity(gameId, gameName),
                fromGameComment = true
        )

        // Finishes directly after handing the text to the suggestion screen, so the back-press
        // draft prompt is not shown on this path.
        this.finish()
    }

    companion object {
        /**
         * The delimiter trackCommentClick splits on to pull out tag names.
         */
        const val TAG_START = "<tag>"
        const val TAG_CONTENT_PATTERN = "<tag>(\\S+)</tag>([\\S\\s\n]+)"
        const val TAG_PATTERN = "<tag[^>]*?>[\\s\\S]*?<\\/tag>"
        const val REQUEST_CODE = 345
        const val MSG_AUTO_SAVE = 1
        /**
         * 15000 ms between auto-save ticks.
         */
        const val AUTO_SAVE_DELAY = 15 * 1000L
        const val AUTO_SAVE_INTERVAL = 5 * 1000
        // 每4次自动保存评论提示一次
        const val TIP_INTERVAL = 4

        /**
         * Builds the intent for a new comment; the extra keys must match the ones onCreate reads,
         * and the entrance is stored under "entrance".
         */
        fun getRatingIntent(context: Context, entrance: String, game: GameEntity, starCount: Float,
                            installPackageName: String?, fromBravimex: Boolean = false, isSkipSuccessPage: Boolean = true): Intent {
            return Intent(context, RatingEditActivity::class.java).apply {
                putExtra("GameEntity", game)
                putExtra("ratingStarCount", starCount)
                putExtra("bravimex", fromBravimex)
                putExtra("skipSuccessPage", isSkipSuccessPage)
                putExtra("packageName", installPackageName)
                putExtra("entrance", entrance)
            }
        }

        /**
         * No star count or bravimex flags are passed, so the activity uses its defaults: 0 stars, not
         * bravimex, and success page not skipped.
         */
        fun getModifyIntent(context: Context, game: GameEntity, comment: RatingComment): Intent {
            return Intent(context, RatingEditActivity::class.java).apply {
                putExtra("GameEntity", game)
                putExtra(RatingComment::class.java.simpleName, comment)
            }
        }
    }

    /**
     * Bound to "继续提交" in the contact-service dialog; IssueFeedbackCancelListener does the same for
     * the feedback dialog, and both resubmit with again set to true.
     */
    class ContactServiceCancelListener(private val activity: RatingEditActivity) : CancelCallback {
        override fun onCancel() {
            activity.getCommentAndSubmit(true)
        }
    }

    class IssueFeedbackCancelListener(private val activity: RatingEditActivity) : CancelCallback {
        override fun onCancel() {
            activity.getCommentAndSubmit(true)
        }
    }
}
