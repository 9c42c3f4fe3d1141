/*
 * Runs the screen for writing a new community article, or for editing a published article or a
 * saved draft, on top of a rich-editor base activity. The companion factories put intent extras
 * that createViewModel copies into ArticleEditViewModel. observeArticleViewModel then takes one of
 * four start paths: published article, draft of a published article, plain draft, or new post.
 * Each path fills the title, editor, forum header, topic label and section from its source. Edits
 * flow back into the view model's title and content through syncEditorState, and a repeating
 * handler message auto-saves drafts. Back press, the draft menu and the save-result observer
 * together decide whether to confirm, save, open the draft box or finish.
 */
package com.gh.gamecenter.qa.article.edit

import app.analytics3.ErrorHandler
import app.analytics3.EventTracker2
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.bbs.BbsType
import com.gh.base.BaseRichEditorActivity
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.ActivityCommunityArticleEditBinding
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.entity.ForumDetailEntity
import com.gh.gamecenter.feature.entity.ArticleDraftEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.qa.article.draft.ArticleDraftActivity
import com.gh.gamecenter.qa.dialog.ChooseForumActivity
import com.gh.gamecenter.qa.editor.GameActivity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import app.ui3.LoadingDialog
import article.edit.ArticleEditViewModel
import article.edit.TagsFragment
import app.config.AppExecutors
import app.analytics.CommonDialogs
import app.analytics.RichTextHelper
import app.analytics.checkLoginThen
import app.analytics.observeNonNull
import app.analytics.runIfNotDebounced
import app.analytics.setGone
import app.analytics.setStatusBarStyle
import app.analytics.toColor
import app.analytics.toDrawable
import app.analytics.Analytics
import org.greenrobot.eventbus.EventBus
import app.activitypicker.ActivityChooseDialog
import app.activitypicker.ChooseSectionDialog
import app.util2.RegexUtils
import app.util2.ToastUtils
import app.util2.ValueChangeListener
import app.user.AccountManager
import app.util.AppUtils
import app.util.KeyboardUtils

/**
 * Members used here but not declared here, such as mRichEditor, mOriginalCb, handler,
 * isUploadingVideo, fileUrlPrefix and entrance, are inherited.
 */
class ArticleEditActivity : BaseRichEditorActivity<ArticleEditViewModel>(), ValueChangeListener {

    private lateinit var mBinding: ActivityCommunityArticleEditBinding
    private lateinit var mMenuDraft: MenuItem
    private lateinit var mMenuPost: MenuItem
    /**
     * Holds the "cancel upload?" confirmation built from the upload dialog's back listener, so the
     * upload-finished branch can dismiss it along with the loading dialog.
     */
    private var progressDialog: CommonDialogs.AlertDialogHolder? = null
    /**
     * Replaced with a fresh TagsFragment every time refreshForumHeader runs. It stays null until
     * then, which is why the post flow reaches it only through a safe call.
     */
    private var tagsFragment: TagsFragment? = null
    /**
     * Kept so that a new upload message updates the dialog already on screen instead of stacking a
     * second one.
     */
    private var uploadDialog: LoadingDialog? = null
    /**
     * Counts successful auto-saves between toasts. It starts at 0, rises to 1, 2 and 3, and on the
     * fourth success it is at MAX_AUTO_SAVE_COUNT, so it resets and the toast shows once per four
     * saves.
     */
    private var autoSaveCount = 0
    /**
     * Extras are keyed by the entity classes' simple names, the same keys the companion factories
     * write. An absent extra leaves the field null, or false for original.
     */
    override fun createViewModel(): ArticleEditViewModel {
        viewModel = ViewModelProviders.of(this)[ArticleEditViewModel::class.java]
        viewModel.articleDetail = intent.getParcelableExtra(ArticleDetailEntity::class.java.simpleName)
        viewModel.articleDraft = intent.getParcelableExtra(ArticleDraftEntity::class.java.simpleName)
        // Intents from getNewArticleIntent and getForumPostIntent carry no such flag, so original
        // is false for them.
        viewModel.original = intent.getBooleanExtra("openArticleInNewPage", false)
        return viewModel
    }

    /**
     * Message 1 is the auto-save tick. The first one is sent from observeArticleViewModel, and
     * each tick schedules the next.
     */
    override fun onHandleMessage(msg: Message) {
        super.onHandleMessage(msg)
        if (msg.what == 1) {
            // 定时自动保存草稿：标题不为空、正文有文字或图片且没有图片在上传
            if (!TextUtils.isEmpty(mBinding.articleEditTitle.text.trim())
                && (!TextUtils.isEmpty(mRichEditor.text) || mRichEditor.html.contains("<img src"))
                && !mRichEditor.hasPlaceholderImage()
            ) {
                // Title and content are written into the view model just before saveDraft, so the
                // draft holds what is on screen at this tick.
                viewModel.title = mBinding.articleEditTitle.text.toString()
                viewModel.content = getContentWithTags()
                viewModel.saveDraft(SaveType.AUTO)
            }
            // Rescheduled whether or not a save happened, so a skipped tick (empty title, or an
            // image still uploading) does not stop later attempts 15000 ms apart.
            handler.sendEmptyMessageDelayed(1, SAVE_DELAY.toLong())
        }
    }

    override val editorMode: Int
        get() = viewModel.selectedTags.size

    override fun applyThemeToView(view: View?) {
        BaseActivity.applyThemeToViews(
            view,
            arrayListOf(
                R.id.selectForumContainer,
                R.id.articleSectionContainer,
                R.id.activityTv,
            )
        )
    }

    override fun onExtraActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // The activity label request returns a picked topic label. A null label passes through the
        // callback and resets the topic text to its default.
        if (requestCode == ActivityChooseDialog.REQUEST_CHOOSE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            // createLabelCallback returns a lambda, and it is invoked at once with the parcelable
            // under "data", or null when the intent has none.
            createLabelCallback()(data?.getParcelableExtra("data"))
        }

        // The section request returns a chosen sub-section. The section is stored and the picker is
        // shown in its filled state (clear icon visible).
        if (requestCode == ChooseSectionDialog.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            data.getParcelableExtra<ForumDetailEntity.Section>("data")?.let {
                mBinding.articleSectionName.text = it.name
                viewModel.section = it
                updateSectionState(false)
            }
        }
    }

    override val postType: String = "社区文章详情"

    override fun getLayoutId(): Int = R.layout.activity_community_article_edit

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this@ArticleEditActivity, R.color.ui_surface, R.color.ui_surface)
        mBinding = ActivityCommunityArticleEditBinding.bind(contentView)
        // Both menu items are fetched with !!, so the inflated menu must contain menu_draft and
        // menu_answer_post. syncEditorState below reads mMenuPost, so it can only run after these
        // assignments.
        inflateMenu(R.menu.menu_answer_post)
        mMenuDraft = getMenuItem(R.id.menu_draft)!!
        mMenuPost = getMenuItem(R.id.menu_answer_post)!!
        setBackVisible(false)
        mMenuDraft.isVisible = true
        syncEditorState()
        bindArticleClickListeners()
        // The placeholder shows only when the html has no blockquote and no image tag, the editor
        // has no plain text and no video is pending. For example, html holding just an image hides
        // it.
        mRichEditor.setOnTextChangeListener { text: String ->
            mBinding.articlePlaceholder.visibility =
                if ((!text.contains("<blockquote>") && !text.contains("<img src"))
                    && TextUtils.isEmpty(mRichEditor.text)
                    && viewModel.pendingVideos.isEmpty()
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            syncEditorState()
        }

        // Returning false lets the touch go on to normal focus and cursor handling after the
        // insert panel is hidden.
        mBinding.articleEditTitle.setOnTouchListener { _, _ ->
            hideInsertPanel()
            false
        }
        // The font toolbar is disabled while the plain-text title has focus and enabled again when
        // focus leaves.
        mBinding.articleEditTitle.setOnFocusChangeListener { _, hasFocus ->
            setFontEnabled(!hasFocus)
        }
        mBinding.articleEditTitle.filters =
            arrayOf(RichTextHelper.createLengthFilter(50, "标题最多50个字"))
        mBinding.articleEditTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // setText inside the watcher fires it again with the cleaned text, which then
                // reaches the syncEditorState branch. Pressing Enter at the end of "abc" gives
                // start 3, text "abc" and cursor 3.
                if (s?.contains("\n") == true) {
                    mBinding.articleEditTitle.setText(s.toString().replace("\n", ""))
                    mBinding.articleEditTitle.setSelection(start)
                } else if (RegexUtils.hasRepeatedSpaces(s.toString())) {
                    mBinding.articleEditTitle.setText(RegexUtils.collapseSpaces(s.toString()))
                    mBinding.articleEditTitle.setSelection(start)
                } else {
                    syncEditorState()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // observeArticleViewModel runs first, so for a new post the community from the intent is
        // already set when the tracking below reads it. A null community is reported with the
        // game-forum label and an empty id.
        observeArticleViewModel()
        // 统计：打开发帖页
        val bbsType =
            if (viewModel.community?.type == "official_bbs") "综合论坛" else "游戏论坛"
        val params = arrayOf(
            "source_entrance", entrance,
            "article_type", "帖子", "bbs_type", bbsType, "bbs_id", viewModel.community?.id ?: ""
        )
        Analytics.trackEvent("ViewPostArticle", *params)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_answer_post -> {
                // Taps within 2000 ms of the last one on this id are dropped, and the whole post
                // flow needs a logged-in user.
                runIfNotDebounced(R.id.menu_answer_post, 2000L) {
                    checkLoginThen("社区文章编辑-[发布]") {
                        Analytics.trackEvent(
                            "ArticlePostClick",
                            "bbs_id", viewModel.community?.id ?: "",
                            "bbs_type", if (viewModel.community?.type == "official_bbs") "综合论坛" else "游戏论坛",
                            "activity_tag", viewModel.activityLabel?.name ?: "",
                            "article_type", "帖子"
                        )
                        // The title and content are read 100 ms after requestHtml rather than
                        // straight away, so the read follows the html request.
                        mRichEditor.requestHtml()
                        mRichEditor.postDelayed({
                            viewModel.title = mBinding.articleEditTitle.text.toString()
                            viewModel.content = getContentWithTags()
                            syncEditorState()
                            // Checks run in order: an image placeholder still present stops with a
                            // toast, then the video lists, then the original-topic rule, then
                            // validateInput.
                            if (mRichEditor.hasPlaceholderImage()) {
                                ToastUtils.showToast("图片上传中")
                                return@postDelayed
                            }
                            if (viewModel.pendingVideos.isEmpty() && viewModel.uploadedVideos.isEmpty()) {
                                // A topic label flagged original refuses to continue unless the
                                // original checkbox is ticked.
                                if (viewModel.activityLabel?.original == true && !mOriginalCb.isChecked) {
                                    showToast("本次话题内容要求原创")
                                    return@postDelayed
                                }
                                // Only when validateInput passes is the original checkbox state
                                // passed to the tags fragment.
                                if (viewModel.validateInput(isUploadingVideo)) {
                                    tagsFragment?.updateAnonymous(mOriginalCb.isChecked)
                                }
                                // Maps bbsType for tracking: "game_bbs" gives the game-forum
                                // label, any other non-empty value gives the general-forum label,
                                // and empty gives "".
                                val type = if (viewModel.bbsType.isNotEmpty()) {
                                    if (viewModel.bbsType == "game_bbs") "游戏论坛" else "综合论坛"
                                } else ""
                                val communityID = viewModel.community?.id ?: ""
                                val tagName = viewModel.activityLabel?.name ?: ""
                                EventTracker2.trackQuotedPostWithFlag(
                                    "click_article_post_button",
                                    communityID,
                                    type,
                                    tagName,
                                    mOriginalCb.isChecked,
                                    viewModel.quoteCount
                                )
                            } else {
                                ToastUtils.showToast("视频上传中")
                            }
                        }, 100)
                    }
                }
            }
            R.id.menu_draft -> {
                // 进入草稿箱
                if (shouldSaveDraft(SaveType.SKIP)) {
                    EventTracker2.trackBbsStartup()
                    startActivityForResult(
                        ArticleDraftActivity.createIntent(
                            this,
                            viewModel.articleDetail?.id,
                            viewModel.articleDetail == null
                        ),
                        DRAFT_REQUEST_CODE
                    )
                }
            }
        }
        // The super result is returned for every item, including the two handled above.
        return super.onMenuItemClick(item)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, or results without data, leave the current state untouched.
        if (data == null || resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // 论坛切换
            10 -> {
                // let runs even on a null extra, so a result without communityData clears both
                // community and bbsType. Picking a game forum drops any game chosen earlier.
                data.getParcelableExtra<CommunityEntity>("communityData").let {
                    viewModel.bbsType = it?.type ?: ""
                    viewModel.community = it
                    if (viewModel.bbsType == BbsType.GAME_BBS.value) {
                        viewModel.game = null
                    }
                    refreshForumHeader()
                    applyCommunityDefaults()
                }
            }
            DRAFT_REQUEST_CODE -> {
                data.getParcelableExtra<ArticleDraftEntity>(ArticleDraftEntity::class.java.simpleName)
                    ?.let {
                        viewModel.articleDraft = it
                        fillFromDraft()
                    }
            }
            // 102 is the request code chooseForumOrGame uses for the game picker when the forum is
            // the official one.
            102 -> {
                data.getParcelableExtra<GameEntity>(GameEntity::class.java.simpleName)?.let {
                    viewModel.game = it
                    refreshForumHeader()
                }
            }
        }
    }

    // 根据草稿与当前内容决定是否需要保存草稿，返回 false 表示已弹出退出确认框
    fun shouldSaveDraft(type: SaveType): Boolean {
        val draft = viewModel.articleDraft
        if (draft == null) {
            //无草稿
            return true
        }
        if (draft.title.isEmpty() && draft.content.isEmpty()) {
            //草稿标题和内容均为空
            return true
        }
        if (type == SaveType.SKIP) {
            //草稿箱跳转：有草稿，自动保存最新内容
            if (draft.title != mBinding.articleEditTitle.text.toString() || viewModel.draftContent.value != mRichEditor.html) {
                viewModel.title = mBinding.articleEditTitle.text.toString()
                viewModel.content = getContentWithTags()
                viewModel.saveDraft(SaveType.AUTO)
            }
            //草稿箱跳转：有草稿，未保存的内容不需要进行弹框，直接走草稿箱跳转逻辑
            return true
        } else if (type == SaveType.EXIT) {
            //关闭页面：草稿内容与当前内容不一致，弹框
            if (draft.title != mBinding.articleEditTitle.text.toString() || viewModel.draftContent.value != mRichEditor.html) {
                showExitConfirm()
                return false
            }
        }
        //默认有草稿，内容无变化：直接退出
        return true
    }

    /**
     * Returning true means the back press was handled here, usually because a dialog was shown.
     * False lets the default back handling run.
     */
    override fun handleBackPress(): Boolean {
        val superBack = super.handleBackPress()
        if (superBack) {
            return true
        }
        //未登录直接返回
        if (TextUtils.isEmpty(AccountManager.getInstance().accessToken)) {
            return false
        }
        //新发布且已输入内容：弹框询问是否保存
        if (viewModel.articleDetail == null && viewModel.articleDraft == null
            && (mBinding.articleEditTitle.text.toString().isNotEmpty() || mRichEditor.html.isNotEmpty())
        ) {
            Analytics.trackEvent("ArticleCancelDialogShow")
            CommonDialogs.buildAlertDialog(
                context = this@ArticleEditActivity,
                title = "提示",
                content = "是否保存内容再退出？",
                confirmText = "保存并退出",
                cancelText = "不保存",
                confirmClickCallback = {
                    Analytics.trackEvent("ArticleCancelDialogClick", "button_name", "保存并退出")
                    viewModel.title = mBinding.articleEditTitle.text.toString()
                    viewModel.content = getContentWithTags()
                    viewModel.saveDraft(SaveType.EXIT)
                },
                cancelClickCallback = {
                    Analytics.trackEvent("ArticleCancelDialogClick", "button_name", "不保存")
                    finish()
                },
                options = CommonDialogs.DialogOptions(
                    centerContent = true,
                    isCancelable = true,
                    isCanceledOnTouchOutside = true
                )
            )
            return true
        }
        // Editing a published article without a draft exits silently if the title matches and the
        // html equals either the stored content or rawContent. Any difference asks first.
        if (viewModel.articleDetail != null && viewModel.articleDraft == null) {
            //编辑帖子：内容与原帖一致时直接退出
            if (viewModel.articleDetail?.title == mBinding.articleEditTitle.text.toString()) {
                if (viewModel.articleDetail?.content == mRichEditor.html) {
                    return false
                }
                if (viewModel.articleDetail?.rawContent == mRichEditor.html) {
                    return false
                }
            }
            showExitConfirm()
            return true
        }
        // Remaining cases depend on shouldSaveDraft. A new post with nothing typed and no draft
        // gets true there, so false is returned and the screen closes normally.
        return !shouldSaveDraft(SaveType.EXIT)
    }

    /** The add-tag dialog takes the keyboard, so the editor's keyboard is hidden first. */
    fun onAddTagDialogShow() {
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * Called after every title or editor change and after forum changes. It keeps the view model's
     * title and content current and, 100 ms later, dims the post button to 0.6 alpha while
     * canSubmit is false. If the button has no action view, only the view-model fields change.
     */
    fun syncEditorState() {
        viewModel.title = mBinding.articleEditTitle.text.toString()
        viewModel.content = getContentWithTags()

        mMenuPost.actionView?.postDelayed({
            mMenuPost.actionView?.alpha = if (viewModel.canSubmit()) 1f else 0.6f
        }, 100)
    }

    /**
     * The returned lambda stores the label and updates the topic text. A null label restores the
     * default prompt and primary color, and a label shows its name in the highlight color.
     */
    fun createLabelCallback() = { label: ActivityLabelEntity? ->
        viewModel.activityLabel = label
        mBinding.activityTv.text = label?.name ?: "添加话题标签"
        mBinding.activityTv.setTextColor(
            (if (label != null) {
                R.color.text_FA8500
            } else {
                R.color.text_primary
            }).toColor(this)
        )
    }

    /**
     * Swaps each local file reference, fileUrlPrefix followed by an md5 key, for the uploaded URL
     * stored under that key in md5ToUrlMap. For example, prefix+"abc" becomes md5ToUrlMap["abc"].
     * With an empty map the html is returned unchanged.
     */
    private fun getContentWithTags(): String {
        var html = mRichEditor.html
        viewModel.md5ToUrlMap.keys.run {
            for (key in this) {
                html = html?.replace(fileUrlPrefix + key, viewModel.md5ToUrlMap[key].toString())
            }
        }
        return html
    }

    private fun bindArticleClickListeners() {
        // The back button logs the cancel events and then goes through the normal back press, so
        // the exit rules in handleBackPress apply.
        mBinding.backBtn.setOnClickListener {
            val type = if (viewModel.bbsType.isNotEmpty()) {
                if (viewModel.bbsType == "game_bbs") "游戏论坛" else "综合论坛"
            } else ""
            val communityID = viewModel.community?.id ?: ""
            val tagName = viewModel.activityLabel?.name ?: ""
            EventTracker2.trackQuotedPostWithFlag(
                "click_article_cancel",
                communityID,
                type,
                tagName,
                mOriginalCb.isChecked,
                viewModel.quoteCount
            )
            Analytics.trackEvent("ArticleCancelclick")
            onBackPressed()
        }

        mBinding.articleGameName.setOnClickListener { chooseForumOrGame() }

        // A topic label can only be picked once a forum with a non-empty id is chosen. Otherwise
        // the forum or game picker opens instead.
        mBinding.activityTv.setOnClickListener {
            if (viewModel.community == null || viewModel.community?.id?.isEmpty() == true) {
                showToast("请先选择论坛")
                chooseForumOrGame()
                return@setOnClickListener
            }

            // While a video upload is running, the keyboard is hidden and the dialog waits 200 ms;
            // otherwise it opens with no delay.
            var delay: Long = 0
            if (isUploadingVideo) {
                KeyboardUtils.hideSoftInput(this@ArticleEditActivity)
                delay = 200
            }

            AppExecutors.uiExecutor.executeWithDelay({
                ActivityChooseDialog.show(
                    this@ArticleEditActivity,
                    ActivityChooseDialog.BbsLocation.BBS_ARTICLE,
                    viewModel.community?.id ?: "",
                    viewModel.activityLabel?.id,
                    "editorActivity"
                )
            }, delay)
        }


        // The section picker gets the current community, the selected section and the moderator
        // flag loaded by applyCommunityDefaults.
        mBinding.articleSectionName.setOnClickListener {
            var delay: Long = 0
            if (isUploadingVideo) {
                KeyboardUtils.hideSoftInput(this@ArticleEditActivity)
                delay = 200
            }

            AppExecutors.uiExecutor.executeWithDelay({
                ChooseSectionDialog.show(
                    this@ArticleEditActivity,
                    viewModel.community?.id ?: "",
                    viewModel.section?.id ?: "",
                    viewModel.isModerator,
                    "editorActivity"
                )
            }, delay)
        }

        // The section look is reset before the section is set to null. applyCommunityDefaults
        // triggers this same listener through performClick.
        mBinding.clearIv.setOnClickListener {
            updateSectionState(true)
            viewModel.section = null
        }
    }

    /**
     * Only a published article that carries the user's own draft asks which to resume. "Yes" sets
     * articleDraft, so fillFromDetail loads the draft body, and "no" loads the published text. The
     * dialog is then made non-cancelable, so one of the buttons must be chosen.
     */
    private fun showResumeDialog() {
        if (viewModel.articleDetail?.me?.articleDraft != null) {
            CommonDialogs.buildAlertDialog(
                context = this@ArticleEditActivity,
                title = "提示",
                content = "是否继续上次修改？",
                confirmText = "是",
                cancelText = "否",
                confirmClickCallback = {
                    viewModel.articleDraft = viewModel.articleDetail?.me?.articleDraft
                    fillFromDetail()
                },
                cancelClickCallback = {
                    fillFromDetail()
                },
                options = CommonDialogs.DialogOptions(isCancelable = true, isCanceledOnTouchOutside = true)
            )?.setCancelable(false)
        } else {
            fillFromDetail()
        }
    }

    private fun showExitConfirm() {
        // No dialog appears while an image placeholder remains. handleBackPress still reports the
        // press as handled, so the screen stays open.
        if (mRichEditor.hasPlaceholderImage()) {
            return
        }
        CommonDialogs.buildAlertDialog(
            context = this@ArticleEditActivity,
            title = "提示",
            content = "是否保存内容再退出？",
            confirmText = "保存并退出",
            cancelText = "不保存",
            confirmClickCallback = {
                viewModel.title = mBinding.articleEditTitle.text.toString()
                viewModel.content = getContentWithTags()
                viewModel.saveDraft(SaveType.EXIT)
            },
            cancelClickCallback = { finish() },
            options = CommonDialogs.DialogOptions(
                centerContent = true,
                isCancelable = true,
                isCanceledOnTouchOutside = true
            )
        )
    }

    fun chooseForumOrGame() {
        // An official forum opens the game picker with request 102. Any other bbsType, including
        // an empty one, opens the forum picker, after a 200 ms wait when a video is uploading.
        if (viewModel.bbsType == BbsType.OFFICIAL_BBS.value) {
            // 选择正式服游戏
            startActivityForResult(
                GameActivity.createIntent(this@ArticleEditActivity, "选择游戏"),
                102
            )
        } else {
            // 选择论坛
            var delay: Long = 0
            if (isUploadingVideo) {
                KeyboardUtils.hideSoftInput(this@ArticleEditActivity)
                delay = 200
            }
            AppExecutors.uiExecutor
                .executeWithDelay({ ChooseForumActivity.start(this, "社区") }, delay)
            EventTracker2.trackPublishContentTypeReady("发帖子")
        }
    }


    /**
     * Sets the html with its second argument false, then scrolls far down so the end of the
     * content is in view. A failing scroll is only logged.
     */
    fun setEditorHtml(html: String?) {
        mRichEditor.setHtmlByVideoStatus(html, false)
        try {
            // 显示编辑框末端
            mRichEditor.scrollTo(0, 10000000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override val guideKey: String = "article_video_guide"

    /**
     * Switches the forum chip to its filled look: icon visible, grey rounded background and
     * secondary text color.
     */
    private fun showGameIcon() {
        mBinding.forumIconView.visibility = View.VISIBLE
        mBinding.forumContainer.background =
            ContextCompat.getDrawable(this, R.drawable.bg_shape_f5_radius_999)
        mBinding.articleGameName.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_secondary
            )
        )
    }

    /**
     * With a community, the header shows the forum for a game forum, or the chosen game (or the
     * "choose game" prompt) for an official forum. Without one, it shows the matching picker
     * prompt. An empty bbsType changes no text in either case.
     */
    private fun refreshForumHeader() {
        viewModel.community?.let {
            if (viewModel.bbsType == BbsType.GAME_BBS.value) {
                mBinding.articleGameName.text = viewModel.community?.name

                mBinding.forumIconView.loadIcon(
                    viewModel.community?.icon,
                    viewModel.community?.iconSubscript
                )
                showGameIcon()
            } else if (viewModel.bbsType == BbsType.OFFICIAL_BBS.value) {
                if (viewModel.game == null) {
                    mBinding.articleGameName.text = "选择游戏"
                    mBinding.forumIconView.visibility = View.GONE
                } else {
                    mBinding.articleGameName.text = viewModel.game?.displayName
                    mBinding.forumIconView.loadIcon(
                        viewModel.game?.icon,
                        viewModel.game?.iconSubscript
                    )
                    showGameIcon()
                }
            }
        } ?: run {
            // 游戏还是综合
            if (viewModel.bbsType == BbsType.GAME_BBS.value) {
                mBinding.articleGameName.text = "选择论坛"
            } else if (viewModel.bbsType == BbsType.OFFICIAL_BBS.value) {
                mBinding.articleGameName.text = "选择游戏"
            }
        }

        val fm: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fm.beginTransaction()
        // A new tags fragment, cleared selectedTags and a tagsChanged signal mean tags picked
        // under the previous forum never carry over. Every call resets the tags, including calls
        // during draft or article filling.
        tagsFragment = TagsFragment.create()
        // The new fragment takes the place of the previous forum's, so one tags section stands.
        transaction.replace(R.id.tagsContainer, tagsFragment!!, "javaClass")
        transaction.commit()

        viewModel.selectedTags.clear()
        viewModel.tagsChanged.value = true

        //刷新发布按钮状态
        syncEditorState()
    }

    /**
     * Clicks clearIv so the section is reset through its listener. Sections and moderator status
     * load only when the community and its id are non-null.
     */
    fun applyCommunityDefaults() {
        mBinding.clearIv.performClick()
        viewModel.community?.let { community ->
            community.id?.let {
                viewModel.loadForumSections(it)
                // 查询版主权限
                viewModel.loadModeratorStatus(it)
            }
        }
    }

    /**
     * clear=true shows the empty look: light primary background, theme text, clear icon state via
     * setGone and the "choose sub-section" prompt. false shows the grey filled look and keeps the
     * section name already set.
     */
    fun updateSectionState(clear: Boolean) {
        mBinding.articleSectionContainer.background =
            (if (clear) R.drawable.button_round_primary_light else R.drawable.bg_shape_f5_radius_999).toDrawable(this)
        mBinding.articleSectionName.setTextColor((if (clear) R.color.text_theme else R.color.text_secondary).toColor(this))
        mBinding.clearIv.setGone(clear)

        if (clear) {
            mBinding.articleSectionName.text = "选择子版块"
        }
    }

    private fun observeArticleViewModel() {
        // A failed article load leaves the form empty and shows a toast. On success,
        // fillFromDetail runs with whatever draft is set, which is how the
        // draft-of-published-article path gets its content.
        viewModel.articleDetailLiveData.observe(this, Observer { articleDetail ->
            if (articleDetail != null) {
                viewModel.articleDetail = articleDetail
                fillFromDetail()
            } else {
                AppUtils.showToastText(this, "获取帖子详情失败")
            }
        })

        // Each result pairs the SaveType with success. A failed EXIT save does nothing, so the
        // screen stays open.
        viewModel.saveResult.observe(this, Observer {
            if (it != null) {
                when (it.first) {
                    SaveType.EXIT -> {
                        if (it.second) {
                            // When editing a draft, the updated draft is returned to the caller.
                            // The saved toast is shown only when all videos have finished
                            // uploading, and the screen finishes either way.
                            if (viewModel.articleDraft != null) {
                                setResult(Activity.RESULT_OK, Intent().apply {
                                    putExtra(
                                        ArticleDraftEntity::class.java.simpleName,
                                        viewModel.articleDraft
                                    )
                                })
                                if (viewModel.isAllVideosUploaded()) {
                                    AppUtils.showToastText(this@ArticleEditActivity, "内容已保存至草稿箱")
                                }
                            } else if (viewModel.isAllVideosUploaded()) {
                                AppUtils.showToastText(this@ArticleEditActivity, "帖子已保存到草稿箱")
                            }
                            // 草稿保存成功: 草稿箱刷新
                            EventBus.getDefault().post(EBReuse(DRAFT_CHANGE_TAG))
                            finish()
                        }
                    }

                    SaveType.AUTO -> {
                        if (it.second) {
                            if (autoSaveCount >= MAX_AUTO_SAVE_COUNT) {
                                autoSaveCount = 0
                                AppUtils.showToastText(this@ArticleEditActivity, "帖子已保存到草稿箱")
                            } else {
                                autoSaveCount += 1
                            }
                        }
                    }

                    SaveType.SKIP -> {
                        if (it.second) {
                            AppUtils.showToastText(this@ArticleEditActivity, "帖子已保存到草稿箱")
                            startActivityForResult(
                                ArticleDraftActivity.createIntent(this),
                                DRAFT_REQUEST_CODE
                            )
                        } else {
                            AppUtils.showToastText(this@ArticleEditActivity, "帖子草稿保存失败")
                        }
                    }
                }
            }
        })

        // The loaded draft html goes into the editor, and the editor's html, as read back after
        // setting, is written into the draft's content.
        viewModel.draftContent.observe(this, Observer {
            setEditorHtml(it)
            (viewModel.articleDraft)?.apply {
                content = mRichEditor.html
            }
        })

        viewModel.uploadState.observe(this) {
            // While a loading dialog is already showing, only its message changes. Otherwise a new
            // one is created that back press cannot close.
            if (it.isShow) {
                // 上传中
                uploadDialog?.dialog?.isShowing?.let { show ->
                    if (show) {
                        uploadDialog?.setMessage(it.message)
                        return@observe
                    }
                }
                uploadDialog = LoadingDialog.newInstanceCancelable(it.message, false)

                // Back press on the loading dialog asks to cancel only while the upload task is
                // still running. Confirming disposes it and closes both dialogs.
                uploadDialog?.showWithBackListener(supportFragmentManager, null) {
                    if (viewModel.uploadTask?.isDisposed == false) {
                        progressDialog = CommonDialogs.buildAlertDialog(
                            this,
                            title = "提示",
                            content = "图片正在上传中，确定取消吗？",
                            confirmText = "确定",
                            cancelText = "取消",
                            confirmClickCallback = {
                                viewModel.uploadTask!!.dispose()
                                progressDialog?.dismiss()
                                uploadDialog?.dismissAllowingStateLoss()
                            },
                            options = CommonDialogs.DialogOptions(
                                isCancelable = true,
                                isCanceledOnTouchOutside = true
                            )
                        )
                    }
                }
            } else {
                // 上传结束
                progressDialog?.dismiss()
                uploadDialog?.dismissAllowingStateLoss()
            }
        }

        viewModel.errorMessage.observeNonNull(this) {
            // The retry callback replays a tap on the post menu item, guarded because the menu may
            // not be initialized yet.
            ErrorHandler.showErrorWithHandler(
                this,
                it,
                false,
                "发帖子（普通）",
                "社区实名",
                "帖子"
            ) {
                if (::mMenuPost.isInitialized) {
                    this.onMenuItemClick(mMenuPost)
                }
            }
        }

        // Starts the auto-save chain. Each tick re-posts itself in onHandleMessage.
        handler.sendEmptyMessageDelayed(1, SAVE_DELAY.toLong())
        // Start paths are checked in priority order: published article, then a draft tied to an
        // article id, then a plain draft, then a fresh post.
        if (viewModel.articleDetail != null) {
            setNavigationTitle("修改帖子")
            //编辑已发布的帖子
            showResumeDialog()
        } else if (!viewModel.articleDraft?.articleId.isNullOrEmpty() && viewModel.articleDetail == null) {
            setNavigationTitle("修改帖子")
            //已发布帖子的草稿：需要编辑时拿帖子最新的
            viewModel.loadArticle(viewModel.articleDraft?.articleId ?: "")
        } else if (viewModel.articleDraft != null) {
            setNavigationTitle("发布帖子")
            //保存过的草稿
            fillFromDraft()
        } else {
            // 发布新帖子
            setNavigationTitle("发布帖子")
            // Community and bbsType come from getForumPostIntent extras. A new post opened from a
            // game forum keeps that forum locked.
            viewModel.community = intent.getParcelableExtra<CommunityEntity?>(
                CommunityEntity::class.java.simpleName
            )
            viewModel.bbsType = intent?.getStringExtra(BbsType::class.java.simpleName) ?: ""
            if (viewModel.community != null) {
                refreshForumHeader()
                applyCommunityDefaults()
                if (viewModel.bbsType == BbsType.GAME_BBS.value) {
                    mBinding.articleGameName.isEnabled = false
                }
            }
            mBinding.articleEditTitle.requestFocus()
            scheduleUploadVideoGuide()
        }

        viewModel.communityError.observe(this) {
            // A community error sends the user straight to the forum or game picker.
            if (it) chooseForumOrGame()
        }
        // An empty section list hides both the arrow and the section row.
        viewModel.sectionList.observeNonNull(this) {
            mBinding.arrowIv.setGone(it.isEmpty())
            mBinding.articleSectionContainer.setGone(it.isEmpty())
        }
    }

    /**
     * The community icon is taken from the article's game, and the forum, topic, section and clear
     * controls are all disabled after the defaults are applied. A topic label is restored only
     * when both its id and name are non-empty.
     */
    private fun fillFromDetail() {
        // 论坛与游戏
        viewModel.bbsType = viewModel.articleDetail?.type ?: ""
        viewModel.community = viewModel.articleDetail?.community
        viewModel.community?.icon = viewModel.articleDetail?.community?.game?.iconUrl
        viewModel.community?.iconSubscript = viewModel.articleDetail?.community?.game?.iconSubscript
        viewModel.game = viewModel.articleDetail?.gameEntity

        //话题标签
        val tagId = viewModel.articleDetail?.tagActivityId
        if (!tagId.isNullOrEmpty()) {
            val tagName = viewModel.articleDetail?.tagActivityName
            if (!tagName.isNullOrEmpty()) {
                viewModel.activityLabel = ActivityLabelEntity(tagId, tagName)
                mBinding.activityTv.text = tagName
                mBinding.activityTv.setTextColor(R.color.text_FA8500.toColor(this))
            }
        }

        refreshForumHeader()
        applyCommunityDefaults()
        mMenuDraft.isVisible = true
        //不允许用户修改所选论坛/游戏
        mBinding.articleGameName.isEnabled = false
        mBinding.activityTv.isEnabled = false
        mBinding.articleSectionName.isEnabled = false
        mBinding.clearIv.isEnabled = false

        // With a draft, the title is set here and the body arrives through loadDraft and the
        // draftContent observer. The draft id must be non-null. Without a draft, raw title and
        // content are preferred over the rendered ones.
        if (viewModel.articleDraft != null) {
            // 有草稿时加载草稿内容
            mBinding.articleEditTitle.setText(viewModel.articleDraft?.title)
            viewModel.loadDraft(viewModel.articleDraft?.id!!)
        } else {
            //没有草稿，填充帖子原内容
            mBinding.articleEditTitle.setText(
                viewModel.articleDetail?.rawTitle ?: viewModel.articleDetail?.title
            )
            setEditorHtml(viewModel.articleDetail?.rawContent ?: viewModel.articleDetail?.content)
        }
    }

    /**
     * Requires articleDraft and its id to be non-null. The draft's community replaces the current
     * one only when both its id and name are non-empty; otherwise the current forum stays. The
     * body arrives later through the draftContent observer.
     */
    private fun fillFromDraft() {
        val draft = viewModel.articleDraft
        // 用草稿中的论坛信息更新选中论坛
        if (!draft?.community?.id.isNullOrEmpty() && !draft?.community?.name.isNullOrEmpty()) {
            viewModel.community = draft?.community
            viewModel.community?.icon = draft?.community?.game?.iconUrl
            viewModel.community?.iconSubscript =
                draft?.community?.game?.iconSubscript
        }

        //话题标签
        val tagId = draft?.tagActivityId
        if (!tagId.isNullOrEmpty()) {
            val tagName = draft.tagActivityName
            if (!tagName.isNullOrEmpty()) {
                viewModel.activityLabel = ActivityLabelEntity(tagId, tagName)
                mBinding.activityTv.text = tagName
                mBinding.activityTv.setTextColor(R.color.text_FA8500.toColor(this))
            }
        }

        viewModel.bbsType = draft?.type ?: ""
        mBinding.articleEditTitle.setText(draft?.title)
        // Unlike fillFromDetail, a plain draft leaves the forum picker enabled.
        mBinding.articleGameName.isEnabled = true
        refreshForumHeader()
        applyCommunityDefaults()
        viewModel.loadDraft(draft?.id!!)
    }

    /**
     * Colors are re-derived from state after a theme switch: no section gives the empty section
     * look, and no community highlights the forum chip.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this@ArticleEditActivity, R.color.ui_surface, R.color.ui_surface)
        updateSectionState(viewModel.section == null)
        mBinding.activityTv.setTextColor((if (viewModel.activityLabel != null) R.color.text_FA8500 else R.color.text_primary).toColor(this))
        mBinding.forumContainer.background =
            (if (viewModel.community == null) R.drawable.button_round_primary_light else R.drawable.bg_shape_f5_radius_999).toDrawable(this)
        mBinding.articleGameName.setTextColor(if (viewModel.community == null) R.color.text_theme.toColor(this) else R.color.text_secondary.toColor(
            this
        ))
    }

    /**
     * EXIT finishes the screen on success, AUTO only counts successes for the periodic toast, and
     * SKIP opens the draft box or reports failure.
     */
    enum class SaveType {
        /**
         * Exit: 退出保存
         */
        EXIT,

        /**
         * Auto: 自动保存
         */
        AUTO,

        /**
         * Skip: 跳转到草稿箱
         */
        SKIP
    }

    companion object {
        /**
         * 自动保存草稿间隔（毫秒）
         */
        const val SAVE_DELAY = 15000

        /**
         * Used both to launch the draft box and to match its result in onActivityResult.
         */
        const val DRAFT_REQUEST_CODE = 105

        /**
         * 自动保存成功多少次后提示一次
         */
        const val MAX_AUTO_SAVE_COUNT = 3

        /**
         * 草稿保存完成：草稿箱刷新
         */
        const val DRAFT_CHANGE_TAG = "ANSWER_DRAFT_CHANGE_TAG"

        const val POSTED_TAG = "ARTICLE_POSTED_TAG"

        /**
         * This opens an existing draft. showInNewPage is stored as original in the view model.
         */
        @JvmStatic
        fun getDraftEditIntent(
            context: Context,
            draftEntity: ArticleDraftEntity,
            showInNewPage: Boolean = true,
        ): Intent {
            return Intent(context, ArticleEditActivity::class.java).apply {
                putExtra(ArticleDraftEntity::class.java.simpleName, draftEntity)
                putExtra("openArticleInNewPage", showInNewPage)
            }
        }

        /**
         * Carries no extras, so the screen takes the new-post path with no community and an empty
         * bbsType.
         */
        @JvmStatic
        fun getNewArticleIntent(context: Context): Intent {
            return Intent(context, ArticleEditActivity::class.java)
        }

        /**
         * type is read back as bbsType and community as the preselected forum. entrance travels
         * under the "entrance" key.
         */
        @JvmStatic
        fun getForumPostIntent(
            context: Context,
            community: CommunityEntity?,
            type: String = "",
            entrance: String,
        ): Intent {
            return Intent(context, ArticleEditActivity::class.java).apply {
                putExtra(BbsType::class.java.simpleName, type)
                putExtra(CommunityEntity::class.java.simpleName, community)
                putExtra("entrance", entrance)
            }
        }

        /**
         * A null draftEntity is stored as a null extra, so createViewModel reads articleDraft as
         * null and the resume dialog decides whether a draft is used.
         */
        @JvmStatic
        fun getDetailEditIntent(
            context: Context,
            detailEntity: ArticleDetailEntity,
            draftEntity: ArticleDraftEntity? = null,
            showInNewPage: Boolean = false,
        ): Intent {
            return Intent(context, ArticleEditActivity::class.java).apply {
                putExtra(ArticleDetailEntity::class.java.simpleName, detailEntity)
                putExtra(ArticleDraftEntity::class.java.simpleName, draftEntity)
                putExtra("openArticleInNewPage", showInNewPage)
            }
        }
    }

}
