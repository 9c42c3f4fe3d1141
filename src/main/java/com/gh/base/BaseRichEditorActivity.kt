/*
 * Base activity for a WebView rich text editor. Toolbar buttons and panels send formatting
 * commands to RichEditor. @JavascriptInterface listeners report cursor styles, text length, embed
 * counts, pastes and video actions back, posting to the UI thread before touching views or
 * viewModel.quoteCount. Insert pickers and media selectors return through onActivityResult, keyed
 * by request code, and their results are inserted after focusing the editor. Local videos get
 * thumbnails on a background dispatch and become placeholders, and the sink callbacks then forward
 * progress, posters and final info to those placeholders by id. onCreate must bind views before
 * wiring listeners and create viewModel before observing it.
 */
package com.gh.base

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import app.analytics3.DialogHelper
import app.analytics3.EventTracker2
import app.config.AppExecutors
import app.config.dispatch
import app.analytics.BitmapUtils
import app.analytics.CommonDialogs
import app.analytics.DarkModeManager
import app.analytics.NetworkUtils2
import app.analytics.StoragePermissionHelper
import app.analytics.getColor
import app.analytics.setForceDark
import app.analytics.setStatusBarStyle
import app.util.KeyboardUtils
import app.localmedia.MediaType
import app.bbs.publish.BbsPublishViewModel
import app.bbs.publish.StatisticsSink
import app.upload.UploadManager
import app.util2.doOnAnimationEnd
import app.util2.KeyboardHeightProvider
import app.util2.SettingsStore
import app.util2.ValueChangeListener

import com.gh.common.view.RichEditor
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.entity.LocalVideoEntity
import com.gh.gamecenter.entity.GamesCollectionEntity
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.selector.LocalMediaActivity
import com.gh.gamecenter.qa.editor.GameActivity
import com.gh.gamecenter.qa.editor.InsertAnswerWrapperActivity
import com.gh.gamecenter.qa.editor.InsertArticleWrapperActivity
import com.gh.gamecenter.qa.editor.InsertGameCollectionWrapperActivity
import com.gh.gamecenter.qa.editor.InsertVideoWrapperActivity
import com.gh.gamecenter.qa.entity.EditorInsertEntity
import com.gh.gamecenter.res.R
import com.gh.gamecenter.video.poster.PosterEditActivity
import com.google.gson.JsonObject
import com.fenrovio.assistant.HaloApp
import com.fenvifen.view.CheckableImageView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import org.json.JSONArray
import org.json.JSONObject

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 富文本编辑器 Activity 基类：封装编辑工具栏（字体 + 段落 + 插入链接）、
 * WebView 相关的 JS 监听器、编辑器通用 UI 控制逻辑，
 * 以及本地图片/视频选取的通用方法。
 */
abstract class BaseRichEditorActivity<VM : BbsPublishViewModel> : ToolBarActivity(), ValueChangeListener, StatisticsSink {

    // ===================== 公共 View =====================
    lateinit var mRichEditor: RichEditor

    // ===================== 字数 =====================
    private lateinit var mEditorTextNumTv: TextView

    // ===================== 工具栏按钮 =====================
    lateinit var mEditorFont: CheckableImageView
    lateinit var mEditorLink: CheckableImageView

    /**
     * Format buttons whose checked state is rewritten by ElementsJsListener whenever the cursor's
     * element list changes, so the click handlers only set a provisional state.
     */
    private lateinit var mEditorFontBold: CheckableImageView
    private lateinit var mEditorFontItalic: CheckableImageView
    private lateinit var mEditorFontStrikeThrough: CheckableImageView
    private lateinit var mEditorFontUnderline: CheckableImageView

    lateinit var mEditorParagraphDivider: CheckableImageView
    /**
     * Heading and quote buttons act as toggles: clicking a checked one calls removeFormat instead
     * of applying the style again.
     */
    private lateinit var mEditorParagraphH1: CheckableImageView
    private lateinit var mEditorParagraphH2: CheckableImageView
    private lateinit var mEditorParagraphH3: CheckableImageView
    private lateinit var mEditorParagraphH4: CheckableImageView
    private lateinit var mEditorParagraphQuote: CheckableImageView

    /**
     * Alignment buttons are synced from decoration types by updateAlignButtons; clicking one that
     * is already checked does nothing.
     */
    lateinit var mEditorAlignLeft: CheckableImageView
    lateinit var mEditorAlignCenter: CheckableImageView
    lateinit var mEditorAlignRight: CheckableImageView

    // ===================== 展开面板容器 =====================
    lateinit var mEditorAlignContainer: View
    lateinit var mEditorFontContainer: View
    lateinit var mEditorParagraphContainer: View
    lateinit var mEditorLinkContainer: View
    /**
     * Parent of the font, paragraph, align and link panels; its visibility together with
     * isInsertDetailShown tells whether a detail panel is open.
     */
    lateinit var mEditorInsertDetailContainer: View
    lateinit var mTagsContainer: FrameLayout

    /**
     * Upload-video guide popup, shown by animateUploadVideoGuide and hidden by
     * hideUploadVideoGuide or by its close button.
     */
    private lateinit var mUploadVideoGuideContainer: View

    /** 原创按钮 */
    lateinit var mOriginalCb: CheckBox
    /**
     * Tip that fades in when the original checkbox is checked and fades out through
     * originalTipsClose; unchecking the box does not hide it.
     */
    private lateinit var mOriginalTipsContainer: View
    lateinit var originalTipsClose: TextView

    // ===================== 其他状态 =====================
    lateinit var viewModel: VM

    /** 当前编辑器的文本样式标签 */
    private var currentStyleTag: String = ""

    /** 是否正在展开对应的插入详情面板（字体格式 / 链接面板） */
    var isInsertDetailShown: Boolean = false

    /**
     * Set on the first image click made while off Wi‑Fi and never reset in this class, so the
     * mobile-data warning appears at most once per activity instance.
     */
    protected var hasShownMobileWarning: Boolean = false

    /** 上传视频引导倒计时的订阅 */
    protected var uploadGuideDisposable: Disposable? = null

    /** 由 [onValueChanged] 设置：max 大于 0 时为 true */
    var isUploadingVideo: Boolean = false

    /** 上传视频引导的最多展示次数 */
    private var maxUploadVideoGuideCount = 2

    // ===================== 键盘高度监听 =====================
    var keyboardHelper: KeyboardHeightProvider? = null

    // ===================== 常量 =====================
    companion object {
        /**
         * Tag names keep a leading and a trailing space, so contains() in ElementsJsListener
         * matches whole names only: " b " does not match inside " blockquote ". The element list
         * from the page must therefore separate names with spaces.
         */
        const val TAG_BOLD = " b "
        const val TAG_ITALIC = " i "
        const val TAG_STRIKE = " strike "
        const val TAG_UNDERLINE = " u "
        const val TAG_H1 = " h1 "
        const val TAG_H2 = " h2 "
        const val TAG_H3 = " h3 "
        const val TAG_H4 = " h4 "
        const val TAG_PARAGRAPH = " p "
        const val TAG_BLOCKQUOTE = " blockquote "

        /**
         * Request codes for the insert pickers; onActivityResult maps each one to an
         * EditorInsertEntity factory and then inserts a custom-style link.
         */
        const val REQUEST_INSERT_ANSWER = 411
        const val REQUEST_INSERT_ARTICLE = 412
        const val REQUEST_INSERT_GAME = 413
        const val REQUEST_INSERT_GAME_COLLECTION = 414
        const val REQUEST_INSERT_VIDEO = 415

        /**
         * MAX_TEXT_LENGTH is compared in TextChangeJsListener. The video and image caps are
         * checked against viewModel.quoteCount, which QuoteCountJsListener keeps in step with the
         * page.
         */
        const val MAX_TEXT_LENGTH = 10000
        const val MAX_VIDEO_COUNT = 20
        const val MAX_IMAGE_COUNT = 70

        /**
         * Codes for the local media selector and the poster editor; their results go to the view
         * model or addLocalVideos rather than becoming links.
         */
        const val REQUEST_PICK_IMAGE = 120
        const val REQUEST_PICK_VIDEO = 121
        const val REQUEST_EDIT_POSTER = 122
    }

    // ===================== 子类必须实现的方法 =====================

    /** 编辑器 mode，默认 0 */
    open val editorMode: Int get() = 0

    /** 帖子类型 */
    abstract val postType: String

    /** 由子类创建自己的 ViewModel */
    abstract fun createViewModel(): VM

    /** 上传视频引导展示次数的存储 key */
    abstract val guideKey: String

    /** 供子类覆写的 activity result 回调，默认空实现 */
    open fun onExtraActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    // ===================== onCreate =====================
    @SuppressLint("AddJavascriptInterface", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. 初始化 View
        bindViews()

        // 2. 绑定点击事件
        bindClickListeners()

        // 3. 初始化 ViewModel
        viewModel = createViewModel()
        // viewModel must exist before observeViewModel and before any JS listener fires, because
        // both read it. This activity is handed to the view model as its upload listener.
        viewModel.setUploadVideoListener(this)

        // 4. 初始化键盘高度监听
        keyboardHelper = KeyboardHeightProvider(this)

        // 5. 初始化编辑器
        mRichEditor.post { onEditorReady() }
        // The same theming is applied again in refreshNightMode, so both paths must change
        // together; the font color depends on the nightMode flag.
        setForceDark(mRichEditor, DarkModeManager.isSystemDarkMode(this))
        mRichEditor.setEditorBackgroundColor(getColor(R.color.ui_surface, this))
        mRichEditor.setEditorFontColor(if (nightMode) Color.parseColor("#C2C2C2") else Color.parseColor("#4A4A4A"))

        // 6. 注册 WebView JS 监听器
        mRichEditor.addJavascriptInterface(PasteJsListener(), "onPasteListener")
        // Each object is exposed to the page under the quoted name, and the page's scripts must
        // call these exact names. Their methods run on a WebView background thread, so they post
        // any view work to the main thread.
        mRichEditor.addJavascriptInterface(ElementsJsListener(), "OnCursorChangeListener")
        mRichEditor.addJavascriptInterface(TextChangeJsListener(), "OnEditorTextChangeListener")
        mRichEditor.addJavascriptInterface(VideoJsListener(), "onVideoListener")
        mRichEditor.addJavascriptInterface(QuoteCountJsListener(), "OnQuoteCountChangeListener")

        // 7. 初始化编辑器
        mRichEditor.setInputEnabled(true)
        mRichEditor.setPadding(16, 12, 16, 12)
        // A touch first closes any open detail panel (see onEditorTouch); with no panel open, the
        // WebView handles it normally.
        mRichEditor.setOnTouchListener { view, event -> onEditorTouch(view, event) }
        // Decoration changes resync all three alignment buttons; this is what unchecks the other
        // two after an align click.
        mRichEditor.setOnDecorationChangeListener { text, types -> updateAlignButtons(text, types) }

        // 8. 原创 checkbox
        mOriginalCb.setOnCheckedChangeListener { _, isChecked ->
            onOriginalCheckedChanged(isChecked)
        }

        // 9. 观察 ViewModel 数据变化更新 WebView
        observeViewModel()
    }

    // ===================== 生命周期 =====================

    override fun onDestroy() {
        super.onDestroy()
        keyboardHelper?.close()
        // Cancels only the view model's current video, and only while UploadManager still reports
        // it as uploading; videos queued in pendingVideos are not touched here.
        viewModel.currentVideo?.filePath?.let { filePath ->
            if (UploadManager.isUploading(filePath)) {
                UploadManager.cancelUpload(filePath)
            }
        }
        // Disposing the guide timer stops further emissions, so hideUploadVideoGuide is not called
        // after the activity is destroyed.
        uploadGuideDisposable?.also {
            if (!it.isDisposed) {
                it.dispose()
                uploadGuideDisposable = null
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // This activity receives keyboard height callbacks only between onResume and onPause.
        keyboardHelper?.setListener(null)
    }

    override fun onResume() {
        super.onResume()
        keyboardHelper?.setListener(this)
    }

    // ===================== 共通 onActivityResult =====================

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Dialogs are dismissed for every result, including cancelled ones. A non-OK result
        // returns before the panel is hidden or the keyboard reopened.
        DialogHelper.dismissDialog(this)
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_PICK_IMAGE -> data?.let { viewModel.selectImages(it) }
            REQUEST_PICK_VIDEO -> {
                // Videos arrive as a parcelable list keyed by the class name; a missing extra
                // becomes an empty list, which inserts nothing.
                val videos = data?.getParcelableArrayListExtra<LocalVideoEntity>(LocalVideoEntity::class.java.name)
                    ?: arrayListOf()
                if (videos.isNotEmpty()) {
                    mRichEditor.focus()
                    addLocalVideos(videos)
                }
            }
            REQUEST_EDIT_POSTER -> {
                // The poster editor returns the clipped image path, and a null or empty path skips
                // the upload. The ids that VideoJsListener.updatePoster stored on the view model
                // before opening the editor are still there when this runs.
                val clipPath = data?.getStringExtra("result_clip_path")
                if (!clipPath.isNullOrEmpty()) {
                    viewModel.uploadPoster(clipPath)
                }
            }
            REQUEST_INSERT_ANSWER -> {
                // Each insert result is read under the entity's simple class name, and the editor
                // is focused before inserting. A null entity inserts nothing; the four branches
                // below follow the same pattern.
                val answer = data?.getParcelableExtra<AnswerEntity>(AnswerEntity::class.java.simpleName)
                if (answer != null) { mRichEditor.focus(); mRichEditor.insertCustomStyleLink(EditorInsertEntity.fromAnswer(answer)) }
            }
            REQUEST_INSERT_ARTICLE -> {
                val article = data?.getParcelableExtra<ArticleEntity>(ArticleEntity::class.java.simpleName)
                if (article != null) { mRichEditor.focus(); mRichEditor.insertCustomStyleLink(EditorInsertEntity.fromArticle(article)) }
            }
            REQUEST_INSERT_GAME -> {
                val game = data?.getParcelableExtra<GameEntity>(GameEntity::class.java.simpleName)
                if (game != null) { mRichEditor.focus(); mRichEditor.insertCustomStyleLink(EditorInsertEntity.fromGame(game)) }
            }
            REQUEST_INSERT_GAME_COLLECTION -> {
                val collection = data?.getParcelableExtra<GamesCollectionEntity>(GamesCollectionEntity::class.java.simpleName)
                if (collection != null) { mRichEditor.focus(); mRichEditor.insertCustomStyleLink(EditorInsertEntity.fromGamesCollection(collection)) }
            }
            REQUEST_INSERT_VIDEO -> {
                val video = data?.getParcelableExtra<MyVideoEntity>(MyVideoEntity::class.java.simpleName)
                if (video != null) { mRichEditor.focus(); mRichEditor.insertCustomStyleLink(EditorInsertEntity.fromMyVideo(video)) }
            }
        }

        // After any OK result the panel is closed and the soft keyboard is reopened 100 ms later
        // on the UI executor.
        hideInsertPanel()
        AppExecutors.uiExecutor.executeWithDelay(Runnable { KeyboardUtils.showSoftInput(this) }, 100L)
    }

    // ===================== ValueChangeListener 回调 =====================

    /**
     * [KeyboardHeightProvider] 的回调。
     *
     * @param max 大于 0 时收起插入详情面板
     */
    override fun onValueChanged(max: Int, progress: Int) {
        isUploadingVideo = max > 0
        if (max > 0) {
            hideInsertPanel()
        }
    }

    // ===================== StatisticsSink 回调 =====================

    override fun reportEvent(id: String, poster: String) {
        // Replaces the poster of the placeholder whose id matches.
        mRichEditor.changePoster(id, poster)
    }

    override fun reportEventWithParams(id: String, url: String, msg: JsonObject) {
        try {
            val data = JSONObject()
            // Throws if poster, url, length or _id is missing or not a primitive; the catch logs
            // it and the placeholder is left unchanged.
            data.put("poster", msg.get("poster").asString)
            data.put("url", msg.get("url").asString)
            // "length" is passed as a Long to RichEditor.formatDuration to build the duration
            // text.
            data.put("duration", RichEditor.formatDuration(msg.get("length").asLong))
            data.put("id", msg.get("_id").asString)
            // The first argument selects the placeholder, while data.id carries msg's _id; the
            // status sent from here is always "pending".
            data.put("status", "pending")

            mRichEditor.updateVideoInfo(id, url, data.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 更新视频上传进度 */
    override fun setValue(id: String, progress: String) {
        mRichEditor.updateVideoProgress(id, progress)
    }

    /** 插入视频 */
    override fun setValueFor(id: String, poster: String) {
        mRichEditor.insertPlaceholderVideo(id, poster)
    }

    /** 清除 placeholder */
    override fun clearValue(id: String) {
        mRichEditor.deletePlaceholderVideo(id)
    }

    /** 拦截返回键，若插入详情面板展开则收起 */
    override fun handleBackPress(): Boolean {
        if (isInsertDetailShown) {
            hideInsertPanel()
            return true
        }
        return super.handleBackPress()
    }

    override fun isNightModeSupported(): Boolean = true

    override fun refreshNightMode() {
        super.refreshNightMode()
        // Repeats the theming from onCreate after a night mode switch, including the status bar
        // style.
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
        setForceDark(mRichEditor, DarkModeManager.isSystemDarkMode(this))
        mRichEditor.setEditorBackgroundColor(getColor(R.color.ui_surface, this))
        mRichEditor.setEditorFontColor(if (nightMode) Color.parseColor("#C2C2C2") else Color.parseColor("#4A4A4A"))
    }

    // ===================== 图片/视频选取 =====================

    /** 选择图片 */
    fun pickImage() {
        val type = postType
        val currentImageCount = viewModel.quoteCount.imageCount
        // The count comes from viewModel.quoteCount, which QuoteCountJsListener updates. At the
        // cap the picker is never opened, so launchImagePicker only sees counts below 70.
        if (currentImageCount >= MAX_IMAGE_COUNT) {
            showToastRes(R.string.answer_edit_max_img_hint)
            return
        }
        try {
            // The picker opens only from the permission callback; an exception thrown inside this
            // try shows the media hint toast instead.
            StoragePermissionHelper.checkStoragePermission(this) {
                launchImagePicker(currentImageCount)
            }
        } catch (e: Exception) {
            showToastRes(R.string.media_image_hint)
            e.printStackTrace()
        }
    }

    /** 选择视频 */
    fun pickVideo() {
        val type = postType
        val currentVideoCount = viewModel.quoteCount.videoCount
        // Same gate as pickImage, against the 20-video cap.
        if (currentVideoCount >= MAX_VIDEO_COUNT) {
            showToastRes(R.string.answer_edit_max_video_hint)
            return
        }
        try {
            StoragePermissionHelper.checkStoragePermission(this) {
                launchVideoPicker(currentVideoCount)
            }
        } catch (e: Exception) {
            showToastRes(R.string.media_image_hint)
            e.printStackTrace()
        }
    }

    private fun launchImagePicker(currentCount: Int) {
        // Allows up to 10 images per pick, fewer near the cap. With 65 already present, 65 + 10 =
        // 75 > 70, so 70 - 65 = 5 may be picked; with 40 present, 10 may be picked.
        val maxSelect = if (currentCount + 10 > MAX_IMAGE_COUNT) {
            MAX_IMAGE_COUNT - currentCount
        } else {
            10
        }
        val title = if (postType == "提问帖") "发提问帖" else "发帖子"
        val intent = LocalMediaActivity.createIntent(this, MediaType.IMAGE, maxSelect, title)
        startActivityForResult(intent, REQUEST_PICK_IMAGE)
    }

    private fun launchVideoPicker(currentCount: Int) {
        // Same rule with 3 videos per pick: 18 present gives 18 + 3 = 21 > 20, so 2 may be picked;
        // 10 present gives 3.
        val maxSelect = if (currentCount + 3 > MAX_VIDEO_COUNT) {
            MAX_VIDEO_COUNT - currentCount
        } else {
            3
        }
        val title = if (postType == "提问帖") "发提问帖" else "发帖子"
        val intent = LocalMediaActivity.createIntent(this, MediaType.VIDEO, maxSelect, title)
        startActivityForResult(intent, REQUEST_PICK_VIDEO)
        // The view_media event is logged as soon as the picker is launched, before any selection.
        val mediaType = if (postType == "提问帖") "提问帖" else "帖子"
        EventTracker2.trackPublishContent("view_media", mediaType, "视频")
    }

    // ===================== 面板控制 =====================

    fun hideInsertPanel() {
        // Resets both toolbar toggles along with the container, so the next toggle starts from
        // closed. Child panel visibility is left as is, and the refresh methods set it.
        mEditorInsertDetailContainer.visibility = View.GONE
        mEditorFont.isChecked = false
        mEditorLink.isChecked = false
        isInsertDetailShown = false
    }

    fun toggleFontPanel() {
        // Font and link panels are exclusive: toggling one unchecks the other, and the refresh
        // below hides the other's container.
        mEditorFont.isChecked = !mEditorFont.isChecked
        mEditorLink.isChecked = false
        // Opening hides the keyboard and waits 200 ms before showing the panel; closing reopens
        // the keyboard and refreshes at once.
        val delay = if (mEditorFont.isChecked) {
            KeyboardUtils.hideSoftInput(this); 200L
        } else {
            KeyboardUtils.showSoftInput(this); 0L
        }
        mEditorInsertDetailContainer.postDelayed({ refreshFontPanelVisibility() }, delay)
    }

    fun toggleLinkPanel() {
        mEditorLink.isChecked = !mEditorLink.isChecked
        mEditorFont.isChecked = false
        val delay = if (mEditorLink.isChecked) {
            KeyboardUtils.hideSoftInput(this); 200L
        } else {
            KeyboardUtils.showSoftInput(this); 0L
        }
        mEditorInsertDetailContainer.postDelayed({ refreshLinkPanelVisibility() }, delay)
    }

    fun refreshFontPanelVisibility() {
        // The font toggle shows three panels together (font, paragraph and align) and always hides
        // the link panel and the tags.
        val vis = if (mEditorFont.isChecked) View.VISIBLE else View.GONE
        mEditorInsertDetailContainer.visibility = vis
        mEditorFontContainer.visibility = vis
        mEditorParagraphContainer.visibility = vis
        mEditorAlignContainer.visibility = vis
        mEditorLinkContainer.visibility = View.GONE
        mTagsContainer.visibility = View.GONE
        isInsertDetailShown = mEditorFont.isChecked
    }

    private fun refreshLinkPanelVisibility() {
        // The link toggle shows only the link panel. isInsertDetailShown follows the checked
        // state, so back presses and editor touches can close it.
        mEditorInsertDetailContainer.visibility = if (mEditorLink.isChecked) View.VISIBLE else View.GONE
        mEditorLinkContainer.visibility = if (mEditorLink.isChecked) View.VISIBLE else View.GONE
        mEditorFontContainer.visibility = View.GONE
        mEditorAlignContainer.visibility = View.GONE
        mEditorParagraphContainer.visibility = View.GONE
        mTagsContainer.visibility = View.GONE
        isInsertDetailShown = mEditorLink.isChecked
    }

    /** 设置字体按钮是否启用 */
    fun setFontEnabled(enabled: Boolean) {
        // Only enables or disables the font toggle; a font panel that is already open stays open.
        mEditorFont.isEnabled = enabled
    }

    // ===================== 引导动画 =====================

    /** 延迟 1 秒展示上传视频引导 */
    fun scheduleUploadVideoGuide() {
        // The guide appears after 1 s, and animateUploadVideoGuide checks the stored count at that
        // moment.
        mUploadVideoGuideContainer.postDelayed({ animateUploadVideoGuide() }, 1000L)
    }

    private fun animateUploadVideoGuide() {
        // Shown at most maxUploadVideoGuideCount times per guideKey: a stored 0 shows the guide
        // and saves 1, a stored 1 shows it and saves 2, and a stored 2 returns early.
        val shownCount = SettingsStore.getInt(guideKey, 0)
        if (shownCount >= maxUploadVideoGuideCount) return
        mUploadVideoGuideContainer.alpha = 0f
        mUploadVideoGuideContainer.visibility = View.VISIBLE
        mUploadVideoGuideContainer.animate().alpha(1f).setDuration(200).start()
        // 3 秒后自动隐藏引导
        var subscribe: Disposable? = null
        // interval emits 0, 1, 2 and 3 at 0, 1, 2 and 3 s on the main thread. At count 3 the guide
        // fades out and the subscription disposes itself, so the guide stays visible for about 3
        // s.
        subscribe = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { count ->
                if (count >= 3L) {
                    hideUploadVideoGuide()
                    if (subscribe?.isDisposed == false) { subscribe?.dispose() }
                }
            }
        // Kept in uploadGuideDisposable so the close button and onDestroy can stop it early. The
        // show count is saved even if the user closes the guide right away.
        uploadGuideDisposable = subscribe
        SettingsStore.putInt(guideKey, shownCount + 1)
    }

    fun hideUploadVideoGuide() {
        // Fades to transparent over 200 ms and only then sets GONE, so the popup stops receiving
        // touches after the fade.
        mUploadVideoGuideContainer.animate().alpha(0f).setDuration(200)
            .apply { doOnAnimationEnd { mUploadVideoGuideContainer.visibility = View.GONE } }
            .start()
    }

    // ===================== ViewModel 数据观察 =====================

    fun observeViewModel() {
        // imageMapLiveData inserts one placeholder per id; processedImageMapLiveData later swaps
        // those placeholders for URLs, matched by the same ids.
        viewModel.imageMapLiveData.observe(this) { map -> updateImages(map) }
        viewModel.processedImageMapLiveData.observe(this) { map -> updateImageUrls(map) }
    }

    private fun updateImages(map: LinkedHashMap<String, String>) {
        mRichEditor.focus()
        // LinkedHashMap iterates in insertion order, so placeholders appear in the order the map
        // was filled.
        for (id in map.keys) mRichEditor.insertImage(id)
    }

    private fun updateImageUrls(map: LinkedHashMap<String, String>) {
        // Builds one JSON array such as [{"id":"a","url":"u"}] and hands the whole batch to the
        // page in a single call.
        val array = JSONArray()
        for (id in map.keys) {
            val obj = JSONObject()
            obj.put("id", id)
            obj.put("url", map[id])
            array.put(obj)
        }
        mRichEditor.replacePlaceholderImage(array.toString())
    }

    // ===================== 私有 JS 监听器实现 =====================

    inner class ElementsJsListener {
        /** 样式变化通知，传递当前光标所在元素名字列表，用以判断高亮 */
        @JavascriptInterface
        fun onElements(elements: String) {
            // Runs on the JS thread. Blockquote takes precedence over paragraph when both are
            // present; the buttons themselves are updated on the UI thread.
            currentStyleTag = when {
                elements.contains(TAG_BLOCKQUOTE) -> TAG_BLOCKQUOTE
                elements.contains(TAG_PARAGRAPH) -> TAG_PARAGRAPH
                else -> ""
            }
            handler.post { updateFormatButtons(elements) }
        }

        private fun updateFormatButtons(elements: String) {
            // Each button mirrors the element list, so " p b i " checks bold and italic and clears
            // the rest. This overrides any provisional state set by the click handlers.
            mEditorFontBold.isChecked = elements.contains(TAG_BOLD)
            mEditorFontItalic.isChecked = elements.contains(TAG_ITALIC)
            mEditorFontStrikeThrough.isChecked = elements.contains(TAG_STRIKE)
            mEditorFontUnderline.isChecked = elements.contains(TAG_UNDERLINE)
            mEditorParagraphH1.isChecked = elements.contains(TAG_H1)
            mEditorParagraphH2.isChecked = elements.contains(TAG_H2)
            mEditorParagraphH3.isChecked = elements.contains(TAG_H3)
            mEditorParagraphH4.isChecked = elements.contains(TAG_H4)
            mEditorParagraphQuote.isChecked = elements.contains(TAG_BLOCKQUOTE)
        }
    }

    // ===================== 工具方法 =====================

    private fun onEditorReady() {
        // Runs after the editor's first layout pass, because onCreate posts it to the editor view.
        keyboardHelper?.show()
    }

    private fun onEditorTouch(view: View, event: MotionEvent): Boolean {
        // With a detail panel open, a touch closes it and reopens the keyboard, and the event is
        // consumed only if the editor already has focus. With no panel open it returns false and
        // the WebView handles the touch.
        if (isInsertDetailShown) {
            hideInsertPanel()
            KeyboardUtils.showSoftInput(this)
            return mRichEditor.hasFocus()
        }
        return false
    }

    private fun updateAlignButtons(node: String, types: List<*>) {
        // All three buttons are rewritten from the types list, which clears any button whose type
        // is absent.
        mEditorAlignLeft.isChecked = types.contains(RichEditor.DecorationType.JUSTIFYLEFT)
        mEditorAlignCenter.isChecked = types.contains(RichEditor.DecorationType.JUSTIFYCENTER)
        mEditorAlignRight.isChecked = types.contains(RichEditor.DecorationType.JUSTIFYRIGHT)
    }

    private fun onOriginalCheckedChanged(isChecked: Boolean) {
        // Only checking the box fades the tip in, over 200 ms from alpha 0; unchecking leaves the
        // tip as it is.
        if (isChecked) {
            mOriginalTipsContainer.alpha = 0f
            mOriginalTipsContainer.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(mOriginalTipsContainer, "alpha", 0f, 1f).apply { duration = 200 }.start()
        }
    }

    // ===================== 绑定 View =====================

    fun bindViews() {
        // Must run before bindClickListeners and before any lateinit field is read; every subclass
        // layout has to contain these ids.
        mRichEditor = findViewById(R.id.rich_editor)
        mEditorTextNumTv = findViewById(R.id.editorTextNumTv)

        mEditorFont = findViewById(R.id.editor_font)
        mEditorLink = findViewById(R.id.editor_link)
        mEditorFontBold = findViewById(R.id.editor_font_bold)
        mEditorFontItalic = findViewById(R.id.editor_font_italic)
        mEditorFontStrikeThrough = findViewById(R.id.editor_font_strikethrough)
        mEditorFontUnderline = findViewById(R.id.editor_font_underline)
        mEditorParagraphH1 = findViewById(R.id.editor_paragraph_h1)
        mEditorParagraphH2 = findViewById(R.id.editor_paragraph_h2)
        mEditorParagraphH3 = findViewById(R.id.editor_paragraph_h3)
        mEditorParagraphH4 = findViewById(R.id.editor_paragraph_h4)
        mEditorParagraphDivider = findViewById(R.id.editor_paragraph_divider)
        mEditorParagraphQuote = findViewById(R.id.editor_paragraph_quote)
        mEditorAlignLeft = findViewById(R.id.editor_align_left)
        mEditorAlignCenter = findViewById(R.id.editor_align_center)
        mEditorAlignRight = findViewById(R.id.editor_align_right)

        mEditorAlignContainer = findViewById(R.id.editor_align_container)
        mEditorFontContainer = findViewById(R.id.editor_font_container)
        mEditorParagraphContainer = findViewById(R.id.editor_paragraph_container)
        mEditorLinkContainer = findViewById(R.id.editor_link_container)
        mEditorInsertDetailContainer = findViewById(R.id.editor_insert_detail_container)
        mTagsContainer = findViewById(R.id.tagsContainer)
        mUploadVideoGuideContainer = findViewById(R.id.uploadVideoGuideContainer)
        mOriginalCb = findViewById(R.id.originalCb)
        mOriginalTipsContainer = findViewById(R.id.originalTipsContainer)
        originalTipsClose = findViewById(R.id.originalTipsClose)
    }

    // ===================== 绑定点击事件 =====================

    fun bindClickListeners() {
        // Wires each toolbar view to a private handler; the insert, media and close buttons are
        // looked up here and not kept as fields.
        mEditorFont.setOnClickListener { onFontClick(it) }
        mEditorLink.setOnClickListener { onLinkClick(it) }
        mEditorFontBold.setOnClickListener { onBoldClick(it) }
        mEditorFontItalic.setOnClickListener { onItalicClick(it) }
        mEditorFontStrikeThrough.setOnClickListener { onStrikeClick(it) }
        mEditorFontUnderline.setOnClickListener { onUnderlineClick(it) }
        mEditorParagraphDivider.setOnClickListener { onDividerClick(it) }
        mEditorParagraphH1.setOnClickListener { onH1Click(it) }
        mEditorParagraphH2.setOnClickListener { onH2Click(it) }
        mEditorParagraphH3.setOnClickListener { onH3Click(it) }
        mEditorParagraphH4.setOnClickListener { onParagraphH4Click(it) }
        mEditorParagraphQuote.setOnClickListener { onQuoteClick(it) }
        mEditorAlignLeft.setOnClickListener { onAlignLeftClick(it) }
        mEditorAlignCenter.setOnClickListener { onAlignCenterClick(it) }
        mEditorAlignRight.setOnClickListener { onAlignRightClick(it) }
        findViewById<View>(R.id.editor_link_answer).setOnClickListener { onInsertAnswerClick(it) }
        findViewById<View>(R.id.editor_link_article).setOnClickListener { onInsertArticleClick(it) }
        findViewById<View>(R.id.editor_link_game).setOnClickListener { onInsertGameClick(it) }
        findViewById<View>(R.id.editor_link_video).setOnClickListener { onInsertVideoClick(it) }
        findViewById<View>(R.id.editor_link_game_collection).setOnClickListener { onInsertGameCollectionClick(it) }
        findViewById<View>(R.id.editor_video).setOnClickListener { onEditorVideoClick(it) }
        findViewById<View>(R.id.editor_image).setOnClickListener { onEditorImageClick(it) }
        findViewById<View>(R.id.uploadVideoGuideClose).setOnClickListener { onUploadGuideCloseClick(it) }
        findViewById<View>(R.id.originalTipsClose).setOnClickListener { onOriginalTipsCloseClick(it) }
    }

    // ===================== 点击事件处理 =====================

    private fun onFontClick(v: View) {
        toggleFontPanel()
    }

    private fun onLinkClick(v: View) {
        toggleLinkPanel()
    }

    private fun onBoldClick(v: View) {
        // The button is flipped before the command so it responds at once; ElementsJsListener then
        // sets it from the real cursor elements. Italic, strike and underline follow the same
        // pattern.
        mEditorFontBold.isChecked = !mEditorFontBold.isChecked
        mRichEditor.setBold()
        if (mEditorFontBold.isChecked) {
            val type = postType
        }
    }

    private fun onItalicClick(v: View) {
        mEditorFontItalic.isChecked = !mEditorFontItalic.isChecked
        mRichEditor.setItalic()
        if (mEditorFontItalic.isChecked) {
            val type = postType
        }
    }

    private fun onStrikeClick(v: View) {
        mEditorFontStrikeThrough.isChecked = !mEditorFontStrikeThrough.isChecked
        mRichEditor.setStrikeThrough()
        if (mEditorFontStrikeThrough.isChecked) {
            val type = postType
        }
    }

    private fun onUnderlineClick(v: View) {
        mEditorFontUnderline.isChecked = !mEditorFontUnderline.isChecked
        mRichEditor.setUnderline()
        if (mEditorFontUnderline.isChecked) {
            val type = postType
        }
    }

    private fun onDividerClick(v: View) {
        // Inserts a horizontal rule; this button keeps no checked state.
        mRichEditor.insertHorizontalRule()
    }

    private fun onH1Click(v: View) {
        // A checked heading is undone with removeFormat rather than a paragraph command, and the
        // checked state flips after the command; H2 to H4 work the same way.
        if (mEditorParagraphH1.isChecked) {
            mRichEditor.removeFormat()
        } else {
            val type = postType
            mRichEditor.setHeading(1)
        }
        mEditorParagraphH1.isChecked = !mEditorParagraphH1.isChecked
    }

    private fun onH2Click(v: View) {
        if (mEditorParagraphH2.isChecked) {
            mRichEditor.removeFormat()
        } else {
            val type = postType
            mRichEditor.setHeading(2)
        }
        mEditorParagraphH2.isChecked = !mEditorParagraphH2.isChecked
    }

    private fun onH3Click(v: View) {
        if (mEditorParagraphH3.isChecked) {
            mRichEditor.removeFormat()
        } else {
            val type = postType
            mRichEditor.setHeading(3)
        }
        mEditorParagraphH3.isChecked = !mEditorParagraphH3.isChecked
    }

    private fun onParagraphH4Click(v: View) {
        if (mEditorParagraphH4.isChecked) {
            mRichEditor.removeFormat()
        } else {
            val type = postType
            mRichEditor.setHeading(4)
        }
        mEditorParagraphH4.isChecked = !mEditorParagraphH4.isChecked
    }

    private fun onQuoteClick(v: View) {
        // Toggles like the headings, with setBlockquote in place of setHeading.
        if (mEditorParagraphQuote.isChecked) {
            mRichEditor.removeFormat()
        } else {
            val type = postType
            mRichEditor.setBlockquote()
        }
        mEditorParagraphQuote.isChecked = !mEditorParagraphQuote.isChecked
    }

    private fun onAlignLeftClick(v: View) {
        // Alignment cannot be toggled off: only an unchecked button applies its alignment and
        // checks itself, and updateAlignButtons clears the other two.
        if (!mEditorAlignLeft.isChecked) {
            mRichEditor.setJustifyLeft()
            val type = postType
            mEditorAlignLeft.isChecked = !mEditorAlignLeft.isChecked
        }
    }

    private fun onAlignCenterClick(v: View) {
        if (!mEditorAlignCenter.isChecked) {
            mRichEditor.setJustifyCenter()
            val type = postType
            mEditorAlignCenter.isChecked = !mEditorAlignCenter.isChecked
        }
    }

    private fun onAlignRightClick(v: View) {
        if (!mEditorAlignRight.isChecked) {
            mRichEditor.setJustifyRight()
            val type = postType
            mEditorAlignRight.isChecked = !mEditorAlignRight.isChecked
        }
    }

    private fun onInsertAnswerClick(v: View) {
        val type = postType
        // Each insert picker returns through onActivityResult under its own request code.
        startActivityForResult(InsertAnswerWrapperActivity.createIntent(this), REQUEST_INSERT_ANSWER)
    }

    private fun onInsertArticleClick(v: View) {
        val type = postType
        startActivityForResult(InsertArticleWrapperActivity.createIntent(this), REQUEST_INSERT_ARTICLE)
    }

    private fun onInsertGameClick(v: View) {
        val type = postType
        startActivityForResult(GameActivity.createIntent(this, "插入游戏"), REQUEST_INSERT_GAME)
    }

    private fun onInsertVideoClick(v: View) {
        startActivityForResult(InsertVideoWrapperActivity.newIntent(this), REQUEST_INSERT_VIDEO)
    }

    private fun onInsertGameCollectionClick(v: View) {
        startActivityForResult(InsertGameCollectionWrapperActivity.createIntent(this), REQUEST_INSERT_GAME_COLLECTION)
    }

    private fun onEditorVideoClick(v: View) {
        pickVideo()
    }

    private fun onEditorImageClick(v: View) {
        // The first click while off Wi‑Fi only shows the warning, and its confirm action calls
        // pickImage. The view_media event is tracked only on the else path.
        if (!hasShownMobileWarning && !NetworkUtils2.isWifi(this)) {
            hasShownMobileWarning = true
            CommonDialogs.buildAlertDialog(this, "警告",
                "当前使用移动网络，上传图片会消耗手机流量",
                "我知道了", "",
                { pickImage() }
            )
        } else {
            pickImage()
            val type = postType
            EventTracker2.trackPublishContent("view_media", if (type == "提问帖") "提问帖" else "帖子", "图片")
        }
    }

    private fun onUploadGuideCloseClick(v: View) {
        hideUploadVideoGuide()
        // Also stops the auto-hide timer, so it does not fade the guide a second time after the
        // close.
        uploadGuideDisposable?.also { if (!it.isDisposed) { it.dispose(); uploadGuideDisposable = null } }
    }

    private fun onOriginalTipsCloseClick(v: View) {
        // Fades the tip out over 200 ms, then sets it GONE.
        ObjectAnimator.ofFloat(mOriginalTipsContainer, "alpha", 1f, 0f).apply { duration = 200 }
            .apply { doOnAnimationEnd { mOriginalTipsContainer.visibility = View.GONE } }
            .start()
    }

    // ===================== 私有视频/图片添加 =====================

    /**
     * 将本地视频加入待上传列表并插入 WebView
     */
    fun addLocalVideos(localVideoList: ArrayList<LocalVideoEntity>) {
        // Videos are queued on the view model before any placeholder exists. Thumbnail work then
        // runs off the UI thread through dispatch, and each insert is posted back to the UI
        // thread.
        viewModel.pendingVideos.addAll(localVideoList)
        dispatch {
            for (video in localVideoList) {
                // Posters that already start with http are inserted as is; any other poster is
                // replaced by a thumbnail taken from the video file.
                if (video.poster.startsWith("http")) {
                    runOnUiThread { mRichEditor.focus(); mRichEditor.insertPlaceholderVideo(video.id, video.poster) }
                } else {
                    val bitmap = BitmapUtils.createVideoThumbnail(video.filePath)
                    // The thumbnail is saved as <cacheDir>/<id>.webp. video.poster keeps the plain
                    // path, while the page receives the path prefixed with fileUrlPrefix.
                    val posterPath = this@BaseRichEditorActivity.cacheDir.absolutePath + File.separator + video.id + ".webp"
                    BitmapUtils.saveBitmap(bitmap, posterPath)
                    val posterFileUrl = this@BaseRichEditorActivity.fileUrlPrefix + posterPath
                    video.poster = posterPath
                    runOnUiThread { mRichEditor.focus(); mRichEditor.insertPlaceholderVideo(video.id, posterFileUrl) }
                }
            }
            // Called once, after every video has been handled; the placeholder inserts were posted
            // to the UI thread and may still be pending at this point.
            viewModel.uploadNextVideo()
        }
    }

    // ===================== JS 监听器（共享） =====================

    val fileUrlPrefix = "file:///"

    inner class PasteJsListener {
        @JavascriptInterface
        fun onPaste() {
            // Runs on the JS thread and reads the clipboard text through the application context.
            val cm = HaloApp.getInstance().getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val res = TextUtils.htmlEncode(cm.text.toString())
            if (res.isNotEmpty()) {
                // The text is HTML-encoded first, so these entities and the <br/> tags below are
                // the only live markup the editor receives from the clipboard. Spaces become
                // &nbsp; so that runs of them are not collapsed.
                var content = Regex("[  ]").replace(res, "&nbsp;")
                // Each \r and each \n is replaced on its own, so "a\r\nb" becomes "a<br/><br/>b".
                content = Regex("[\r\n]").replace(content, "<br/>")
                val finalContent = content
                // The insert is posted so that it runs on the UI thread; empty clipboard text
                // inserts nothing.
                handler.post { insertPastedText(finalContent) }
            }
        }

        private fun insertPastedText(text: String) {
            mRichEditor.insertHtml(text)
        }
    }

    inner class TextChangeJsListener {
        @JavascriptInterface
        fun onTextChange(count: Int) {
            var realCount = count
            if (count > MAX_TEXT_LENGTH) realCount = MAX_TEXT_LENGTH - count
            // Posted to the TextView's thread before touching the view or viewModel.
            mEditorTextNumTv.post { updateTextCount(realCount) }
        }

        private fun updateTextCount(count: Int) {
            mEditorTextNumTv.setText(count.toString())
            // textCount stores the same value that is displayed.
            viewModel.quoteCount.textCount = count
        }
    }

    inner class QuoteCountJsListener {
        @JavascriptInterface
        fun onQuoteCountChange(imageCount: Int, articleCount: Int, answerCount: Int, videoCount: Int, gameCount: Int) {
            // The counts are applied on the UI thread; pickImage and pickVideo read imageCount and
            // videoCount from here for their caps.
            mEditorTextNumTv.post { updateQuoteCounts(imageCount, articleCount, answerCount, videoCount, gameCount) }
        }

        private fun updateQuoteCounts(imageCount: Int, articleCount: Int, answerCount: Int, videoCount: Int, gameCount: Int) {
            viewModel.quoteCount.imageCount = imageCount
            viewModel.quoteCount.articleCount = articleCount
            viewModel.quoteCount.answerCount = answerCount
            viewModel.quoteCount.videoCount = videoCount
            viewModel.quoteCount.gameCount = gameCount
        }
    }

    inner class VideoJsListener {
        @JavascriptInterface
        fun reUploadVideo(id: String) {
            // Only a video in uploadedVideos can be retried: it moves back to pendingVideos and
            // the queue restarts, and unknown ids are ignored.
            val video = viewModel.uploadedVideos.firstOrNull { it.id == id }
            if (video != null) {
                viewModel.pendingVideos.add(video)
                viewModel.uploadedVideos.remove(video)
                viewModel.uploadNextVideo()
            }
        }

        @JavascriptInterface
        fun showDeleteDialog(id: String) {
            // Nothing is deleted unless the user confirms; the placeholder removal and removeVideo
            // then both run on the UI thread.
            CommonDialogs.buildAlertDialog(this@BaseRichEditorActivity, "提示",
                "确定删除吗？",
                "确定", "取消",
                { runOnUiThread { mRichEditor.deletePlaceholderVideo(id); viewModel.removeVideo(id) } }
            )
        }

        @JavascriptInterface
        fun deleteUploadingVideo(id: String) {
            // Only the view model is updated here; no placeholder call is made.
            viewModel.removeVideo(id)
        }

        @JavascriptInterface
        fun updatePoster(id: String, videoId: String, url: String) {
            // Stores the placeholder id in posterUrl and videoId in bbsId before opening the
            // poster editor; the clipped result returns under REQUEST_EDIT_POSTER.
            viewModel.posterUrl = id
            viewModel.bbsId = videoId
            val video = VideoEntity(poster = url)
            val intent = PosterEditActivity.createIntentFromEntity(this@BaseRichEditorActivity, video)
            startActivityForResult(intent, REQUEST_EDIT_POSTER)
        }
    }
}
