/*
 * Runs the question editor in one of three cases, chosen in fillForm: an existing question from a
 * QuestionsDetailEntity extra (fully for the author, tags-only when the moderator flag is set), a
 * CalbeTorEntity draft, or a new question seeded with a forum and board type. Before any save,
 * validation or submit, syncContent copies the title and the rich-editor HTML into
 * QuestionPostViewModel. Each text change also recomputes how opaque the post button is. A handler
 * message repeats every SAVE_DELAY to autosave new questions. LiveData observers turn submit,
 * patch, draft and upload results into toasts, EventBus posts, results and finish(), while choices
 * made on other screens arrive in onExtraActivityResult and are written to the view model before
 * the header views are redrawn from it.
 */
package com.gh.gamecenter.qa.questions.edit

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
import androidx.lifecycle.ViewModelProviders
import app.activitypicker.ActivityChooseDialog
import app.activitypicker.ChooseSectionDialog
import app.analytics.CommonDialogs
import app.analytics.RichTextHelper
import app.analytics.checkLoginThen
import app.analytics.observeNonNull
import app.analytics.setGone
import app.analytics.toColor
import app.analytics.toDrawable
import app.analytics3.ErrorHandler
import app.bbs.BbsType
import app.ui3.LoadingDialog
import app.user.AccountManager
import app.util.AppUtils
import app.util2.RegexUtils
import com.gh.base.BaseRichEditorActivity
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.databinding.ActivityQuestionsEditBinding
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.entity.ForumDetailEntity
import com.gh.gamecenter.feature.entity.CalbeTorEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.qa.dialog.ChooseForumActivity
import com.gh.gamecenter.qa.editor.GameActivity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import question.tag.QuestionPostViewModel
import resource.Status

/**
 * 提问帖编辑页：发布新提问、修改已发布的提问（作者全量修改，版主只改标签）和编辑提问草稿。
 * 发布或修改成功后以 RESULT_OK 返回：修改时带回 [QuestionsDetailEntity]，新发布时带回 "question_id"。
 */
class QuestionEditActivity : BaseRichEditorActivity<QuestionPostViewModel>() {

    private lateinit var mBinding: ActivityQuestionsEditBinding
    /**
     * Set in onCreate after inflateMenu; the alpha of mMenuPost's action view shows whether the
     * content can currently be submitted.
     */
    private lateinit var mMenuDraft: MenuItem
    private lateinit var mMenuPost: MenuItem
    /**
     * Shown while uploadState reports isShow; if it is already showing, only its message is
     * updated, so no second dialog stacks up.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Prompt raised by pressing back during an upload; it is dismissed together with the loading
     * dialog when the upload state hides.
     */
    var postDialog: CommonDialogs.AlertDialogHolder? = null
    /**
     * Read from KEY_MODERATOR_EDIT in createViewModel; when true, the title and body are locked
     * and posting goes straight to patchQuestion(true), skipping validateQuestion.
     */
    private var isModeratorEdit = false
    /**
     * Counts successful autosaves since the last autosave toast; it is used only by the AUTO
     * branch of the saveResult observer.
     */
    private var autoSaveCount = 0


    /**
     * Edit mode depends only on the QuestionsDetailEntity extra, so a draft opened alone counts as
     * a new question: the draft menu shows, autosave runs and back offers to save.
     */
    override fun createViewModel(): QuestionPostViewModel {
        val viewModel = ViewModelProviders.of(this)[QuestionPostViewModel::class.java]
        viewModel.questionDetail = intent.getParcelableExtra(QuestionsDetailEntity::class.java.simpleName)
        viewModel.draft = intent.getParcelableExtra(CalbeTorEntity::class.java.simpleName)
        viewModel.isEditMode = viewModel.questionDetail != null
        isModeratorEdit = intent.getBooleanExtra(KEY_MODERATOR_EDIT, false)
        return viewModel
    }

    override val postType: String = "提问帖"

    override val guideKey: String = "question_video_guide"

    override fun getLayoutId(): Int = R.layout.activity_questions_edit

    override fun onHandleMessage(msg: Message) {
        super.onHandleMessage(msg)
        // 定时自动保存草稿：仅新提问或草稿，标题与正文有内容且没有图片在上传
        if (msg.what == MSG_AUTO_SAVE) {
            if (!viewModel.isEditMode && !TextUtils.isEmpty(mBinding.questionseditTitle.text.trim())
                && !TextUtils.isEmpty(mRichEditor.text) && !mRichEditor.hasPlaceholderImage()
            ) {
                syncContent()
                viewModel.saveDraft(SaveType.AUTO)
            }
            // The message is rescheduled whether or not a save ran, so the check repeats every 15
            // s for the activity's whole life; onCreate sends the first message.
            handler.sendEmptyMessageDelayed(MSG_AUTO_SAVE, SAVE_DELAY)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityQuestionsEditBinding.bind(contentView)
        inflateMenu(R.menu.menu_answer_post)
        mMenuDraft = getMenuItem(R.id.menu_draft)!!
        mMenuPost = getMenuItem(R.id.menu_answer_post)!!
        // Drafts exist only for new questions, so the draft entry is hidden when editing a
        // published one.
        mMenuDraft.isVisible = !viewModel.isEditMode

        // The title's length is capped at QuestionPostViewModel.MAX_TITLE_LENGTH by an input
        // filter.
        mBinding.questionseditTitle.filters =
            arrayOf(RichTextHelper.createLengthFilter(QuestionPostViewModel.MAX_TITLE_LENGTH, "标题最多${QuestionPostViewModel.MAX_TITLE_LENGTH}个字"))
        mBinding.questionseditTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 标题只有一行，连续空格合并为一个
                if (s?.contains("\n") == true) {
                    // setText re-enters this watcher with the cleaned text, which then takes the
                    // else branch; for example, pasting "ab\ncd" leaves "abcd", with the cursor
                    // put back at start.
                    mBinding.questionseditTitle.setText(s.toString().replace("\n", ""))
                    mBinding.questionseditTitle.setSelection(start)
                } else if (RegexUtils.hasRepeatedSpaces(s.toString())) {
                    // For example, typing a second space after "a " gives "a  ", which is
                    // collapsed back to "a "; the new text re-enters the watcher, just like the
                    // newline case.
                    mBinding.questionseditTitle.setText(RegexUtils.collapseSpaces(s.toString()))
                    mBinding.questionseditTitle.setSelection(start)
                } else {
                    // Only text that needs no cleaning reaches here, so the submit state is
                    // recomputed once per real edit.
                    syncEditorState()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        mBinding.questionseditTitle.setOnFocusChangeListener { _, hasFocus -> setFontEnabled(!hasFocus) }
        mRichEditor.setOnTextChangeListener { text: String ->
            mBinding.editPlaceholder.setGone(text.contains("<img src") || !TextUtils.isEmpty(mRichEditor.text))
            syncEditorState()
        }

        // Listeners and observers are in place before fillForm runs, so the refreshes it triggers
        // act on a ready screen; autosave is scheduled last.
        bindQuestionClickListeners()
        observeQuestionViewModel()
        fillForm()
        handler.sendEmptyMessageDelayed(MSG_AUTO_SAVE, SAVE_DELAY)
    }

    private fun fillForm() {
        val detail = viewModel.questionDetail
        val draft = viewModel.draft
        when {
            detail != null -> {
                setNavigationTitle("修改提问")
                viewModel.syncCommunity()
                viewModel.bbsType = detail.type
                viewModel.game = detail.gameEntity
                viewModel.tags.addAll(detail.tags)
                if (detail.tagActivityId.isNotEmpty()) {
                    viewModel.activityLabel = ActivityLabelEntity(detail.tagActivityId, detail.tagActivityName)
                }
                mBinding.questionseditTitle.setText(detail.title)
                setEditorHtml(detail.description)
                // 已发布的提问不允许修改论坛、话题与子版块；版主只修改标签
                mBinding.forumContainer.isEnabled = false
                mBinding.activityTv.isEnabled = false
                mBinding.sectionName.isEnabled = false
                mBinding.clearIv.isEnabled = false
                if (isModeratorEdit) {
                    mBinding.questionseditTitle.isEnabled = false
                    mRichEditor.setInputEnabled(false)
                }
            }

            draft != null -> {
                setNavigationTitle("发布提问")
                applyDraft(draft)
            }

            else -> {
                setNavigationTitle("发布提问")
                // A new question takes its forum and board type from getIntent's extras; without a
                // forum id, no sections or moderator status load and the header asks the user to
                // choose.
                viewModel.community = intent.getParcelableExtra(CommunityEntity::class.java.simpleName)
                viewModel.bbsType = intent.getStringExtra(BbsType::class.java.simpleName) ?: ""
                viewModel.community?.id?.let {
                    viewModel.loadForumSections(it)
                    viewModel.loadModeratorStatus(it)
                }
                mBinding.questionseditTitle.requestFocus()
                // The video guide is scheduled only for a blank new question, never for edits or
                // drafts.
                scheduleUploadVideoGuide()
            }
        }
        // Both refreshes run in every case; refreshForumHeader also ends in syncEditorState.
        refreshForumHeader()
        refreshActivityLabel()
    }

    /**
     * Called from fillForm and whenever draftLoaded delivers a draft. Tags are cleared first and a
     * missing activity id resets the label, so a later draft replaces the earlier values; the
     * current community is kept when draft.bbs is null.
     */
    private fun applyDraft(draft: CalbeTorEntity) {
        draft.bbs?.let { viewModel.community = it }
        viewModel.bbsType = draft.type
        viewModel.game = draft.gameEntity
        viewModel.tags.clear()
        viewModel.tags.addAll(draft.tags)
        viewModel.activityLabel =
            if (draft.tagActivityId.isNotEmpty()) ActivityLabelEntity(draft.tagActivityId, draft.tagActivityName) else null
        mBinding.questionseditTitle.setText(draft.title)
        setEditorHtml(draft.description)
        refreshForumHeader()
        refreshActivityLabel()
    }

    private fun bindQuestionClickListeners() {
        mBinding.backBtn.setOnClickListener { onBackPressed() }
        mBinding.forumContainer.setOnClickListener { chooseForumOrGame() }
        mBinding.activityTv.setOnClickListener {
            // 话题属于论坛：未选论坛时先选论坛
            if (viewModel.community?.id.isNullOrEmpty()) {
                showToast("请先选择论坛")
                chooseForumOrGame()
                return@setOnClickListener
            }
            ActivityChooseDialog.show(
                this,
                ActivityChooseDialog.BbsLocation.BBS_QUESTION,
                viewModel.community?.id ?: "",
                viewModel.activityLabel?.id,
                "editorActivity"
            )
        }
        mBinding.sectionName.setOnClickListener {
            ChooseSectionDialog.show(
                this,
                viewModel.community?.id ?: "",
                viewModel.section?.id ?: "",
                viewModel.isModerator,
                "editorActivity"
            )
        }
        // Clearing the section resets the view model and puts the chip back to its "选择子版块" prompt.
        mBinding.clearIv.setOnClickListener {
            viewModel.section = null
            updateSectionState(true)
        }
    }

    private fun observeQuestionViewModel() {
        // The new id is read from the "_id" key of the JSON body; a null body or a missing key
        // gives an empty question_id. POSTED_TAG tells other screens about the new question.
        viewModel.submitMessage.observeNonNull(this) {
            if (it.status == Status.SUCCESS) {
                EventBus.getDefault().post(EBReuse(POSTED_TAG))
                AppUtils.showToastText(this, "发布成功")
                val questionId = it.data?.let { body -> JSONObject(body).optString("_id") } ?: ""
                setResult(Activity.RESULT_OK, Intent().putExtra("question_id", questionId))
                finish()
            } else {
                ErrorHandler.showErrorWithHandler(
                    this, it.error?.response()?.errorBody()?.string(), false, "发提问帖", "社区实名", "提问帖"
                )
            }
        }
        // A successful patch returns questionDetail under the entity's simple name, the same key
        // getEditIntent uses to pass it in.
        viewModel.resultMessage.observeNonNull(this) {
            if (it.status == Status.SUCCESS) {
                AppUtils.showToastText(this, "修改成功")
                setResult(Activity.RESULT_OK, Intent().putExtra(QuestionsDetailEntity::class.java.simpleName, viewModel.questionDetail))
                finish()
            } else {
                ErrorHandler.showErrorWithHandler(
                    this, it.error?.response()?.errorBody()?.string(), false, "修改提问帖", "社区实名", "提问帖"
                )
            }
        }
        viewModel.saveResult.observeNonNull(this) {
            when (it.first) {
                // Only a successful save finishes the activity; after a failure the user stays in
                // the editor.
                SaveType.EXIT -> if (it.second) {
                    AppUtils.showToastText(this, "提问已保存到草稿箱")
                    EventBus.getDefault().post(EBReuse(DRAFT_CHANGE_TAG))
                    finish()
                } else {
                    AppUtils.showToastText(this, "提问草稿保存失败")
                }

                SaveType.AUTO -> if (it.second) {
                    // 自动保存成功多次后提示一次
                    if (autoSaveCount >= MAX_AUTO_SAVE_COUNT) {
                        autoSaveCount = 0
                        AppUtils.showToastText(this, "提问已保存到草稿箱")
                    } else {
                        autoSaveCount += 1
                    }
                }

                // SKIP comes from the draft menu and only toasts, leaving the editor open.
                SaveType.SKIP -> if (it.second) {
                    AppUtils.showToastText(this, "提问已保存到草稿箱")
                } else {
                    AppUtils.showToastText(this, "提问草稿保存失败")
                }
            }
        }
        viewModel.draftLoaded.observeNonNull(this) {
            viewModel.draft = it
            applyDraft(it)
        }
        // When the view model reports that no forum is set, the forum or game chooser opens.
        viewModel.forumEmptyEvent.observeNonNull(this) { if (it) chooseForumOrGame() }
        viewModel.sectionList.observeNonNull(this) {
            // The arrow and the section row are hidden when the forum has no sections.
            mBinding.arrowIv.setGone(it.isEmpty())
            mBinding.sectionContainer.setGone(it.isEmpty())
        }
        viewModel.uploadState.observeNonNull(this) {
            if (it.isShow) {
                if (loadingDialog?.dialog?.isShowing == true) {
                    loadingDialog?.setMessage(it.message)
                    return@observeNonNull
                }
                loadingDialog = LoadingDialog.newInstanceCancelable(it.message, false)
                // Pressing back asks for confirmation only while the upload task is still running;
                // StopRequestAction handles the confirm.
                loadingDialog?.showWithBackListener(supportFragmentManager, null) {
                    // 上传中返回：确认后取消上传
                    if (viewModel.uploadTask?.isDisposed == false) {
                        postDialog = CommonDialogs.buildAlertDialog(
                            this,
                            title = "提示",
                            content = "图片正在上传中，确定取消吗？",
                            confirmText = "确定",
                            cancelText = "取消",
                            confirmClickCallback = StopRequestAction(this)
                        )
                    }
                }
            } else {
                // dismissAllowingStateLoss does not throw if the activity's state has already been
                // saved.
                postDialog?.dismiss()
                loadingDialog?.dismissAllowingStateLoss()
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Checks run in this order: an image still uploading blocks everything; a moderator
            // edit patches the tags without validation; otherwise validateQuestion must pass
            // before a patch (edit mode) or a new post.
            R.id.menu_answer_post -> checkLoginThen("提问帖编辑-[发布]") {
                syncContent()
                if (mRichEditor.hasPlaceholderImage()) {
                    showToast("图片上传中")
                } else if (isModeratorEdit) {
                    viewModel.patchQuestion(true)
                } else if (viewModel.validateQuestion()) {
                    if (viewModel.isEditMode) viewModel.patchQuestion(false) else viewModel.postQuestion(false)
                }
            }

            R.id.menu_draft -> {
                syncContent()
                viewModel.saveDraft(SaveType.SKIP)
            }
        }
        // super is called for every item, so the base class also sees the click.
        return super.onMenuItemClick(item)
    }

    override fun onExtraActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Canceled results and results without data are ignored for every request code.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // 论坛切换
            REQUEST_CHOOSE_FORUM -> data.getParcelableExtra<CommunityEntity>("communityData")?.let {
                viewModel.community = it
                viewModel.bbsType = it.type
                // A game forum carries its own game, so any chosen game is dropped; the section is
                // reset, and sections and moderator status reload for the new forum id.
                if (viewModel.bbsType == BbsType.GAME_BBS.value) viewModel.game = null
                viewModel.section = null
                updateSectionState(true)
                viewModel.loadForumSections(it.id)
                viewModel.loadModeratorStatus(it.id)
                refreshForumHeader()
            }
            // 综合论坛选择游戏
            REQUEST_CHOOSE_GAME -> data.getParcelableExtra<GameEntity>(GameEntity::class.java.simpleName)?.let {
                viewModel.game = it
                refreshForumHeader()
            }
            // 话题标签
            REQUEST_ACTIVITY_LABEL -> {
                // A missing "data" extra sets the label to null, which clears it.
                viewModel.activityLabel = data.getParcelableExtra("data")
                refreshActivityLabel()
            }
            // 子版块
            REQUEST_SECTION -> data.getParcelableExtra<ForumDetailEntity.Section>("data")?.let {
                viewModel.section = it
                mBinding.sectionName.text = it.name
                updateSectionState(false)
            }
        }
    }

    /**
     * Returns true when this method handles back. Logged-out users and edits of a published
     * question get no prompt. Otherwise a title or body that is not empty opens the prompt, whose
     * confirm saves as EXIT; the activity finishes only when that save succeeds.
     */
    override fun handleBackPress(): Boolean {
        if (super.handleBackPress()) return true
        if (TextUtils.isEmpty(AccountManager.getInstance().accessToken) || viewModel.isEditMode) return false
        syncContent()
        // 新提问或草稿有内容：询问是否保存草稿
        if (!viewModel.title.isNullOrEmpty() || !viewModel.content.isNullOrEmpty()) {
            CommonDialogs.buildAlertDialog(
                context = this,
                title = "提示",
                content = "是否保存内容再退出？",
                confirmText = "保存并退出",
                cancelText = "不保存",
                confirmClickCallback = { viewModel.saveDraft(SaveType.EXIT) },
                cancelClickCallback = CancelEditAction(this)
            )
            return true
        }
        return false
    }

    /**
     * Every save, validation and canSubmit check calls this first, so none of them reads stale
     * text.
     */
    private fun syncContent() {
        viewModel.title = mBinding.questionseditTitle.text.toString()
        viewModel.content = mRichEditor.html
    }

    /** 发布按钮在内容不满足提交条件时半透明 */
    private fun syncEditorState() {
        syncContent()
        mMenuPost.actionView?.alpha = if (viewModel.canSubmit()) 1f else 0.6f
    }

    private fun setEditorHtml(html: String?) {
        mRichEditor.setHtmlByVideoStatus(html, false)
    }

    private fun chooseForumOrGame() {
        // Official forums choose a game; any other board type opens the forum chooser.
        if (viewModel.bbsType == BbsType.OFFICIAL_BBS.value) {
            startActivityForResult(GameActivity.createIntent(this, "选择游戏"), REQUEST_CHOOSE_GAME)
        } else {
            ChooseForumActivity.start(this, "社区")
        }
    }

    private fun refreshForumHeader() {
        val community = viewModel.community
        val game = viewModel.game
        // No community shows a prompt worded by board type; an official forum with a game shows
        // that game; any other case shows the community's name and icon.
        when {
            community == null -> {
                mBinding.chooseForumTv.text = if (viewModel.bbsType == BbsType.OFFICIAL_BBS.value) "选择游戏" else "选择论坛"
                mBinding.forumIconView.visibility = View.GONE
            }

            viewModel.bbsType == BbsType.OFFICIAL_BBS.value && game != null -> {
                mBinding.chooseForumTv.text = game.displayName
                mBinding.forumIconView.visibility = View.VISIBLE
                mBinding.forumIconView.loadIcon(game.icon, game.iconSubscript)
            }

            else -> {
                mBinding.chooseForumTv.text = community.name
                mBinding.forumIconView.visibility = View.VISIBLE
                mBinding.forumIconView.loadIcon(community.icon, community.iconSubscript)
            }
        }
        // The background tells whether a forum still has to be chosen.
        mBinding.forumContainer.background =
            (if (community == null) R.drawable.button_round_primary_light else R.drawable.bg_shape_f5_radius_999).toDrawable(this)
        syncEditorState()
    }

    private fun refreshActivityLabel() {
        val label = viewModel.activityLabel
        mBinding.activityTv.text = label?.name ?: "添加话题标签"
        mBinding.activityTv.setTextColor((if (label != null) R.color.text_FA8500 else R.color.text_primary).toColor(this))
    }

    /**
     * clear=true puts the chip back to its unselected look and prompt and hides the clear icon;
     * false keeps the chosen name and shows the icon.
     */
    private fun updateSectionState(clear: Boolean) {
        mBinding.sectionContainer.background =
            (if (clear) R.drawable.button_round_primary_light else R.drawable.bg_shape_f5_radius_999).toDrawable(this)
        mBinding.sectionName.setTextColor((if (clear) R.color.text_theme else R.color.text_secondary).toColor(this))
        mBinding.clearIv.setGone(clear)
        if (clear) mBinding.sectionName.text = "选择子版块"
    }

    /**
     * Says why a draft save was requested; the saveResult observer picks the toast and whether to
     * exit from it.
     */
    enum class SaveType {
        /** 退出保存 */
        EXIT,

        /** 自动保存 */
        AUTO,

        /** 跳转到草稿箱 */
        SKIP
    }

    /** 从草稿打开编辑页 */
    object factory {
        fun newDraftIntent(context: Context, draft: CalbeTorEntity): Intent =
            Intent(context, QuestionEditActivity::class.java).putExtra(CalbeTorEntity::class.java.simpleName, draft)
    }

    companion object {
        private const val MSG_AUTO_SAVE = 1
        /**
         * The autosave period in milliseconds: 15000 ms is 15 s.
         */
        private const val SAVE_DELAY = 15000L
        private const val MAX_AUTO_SAVE_COUNT = 3
        private const val KEY_MODERATOR_EDIT = "moderator_edit"

        /**
         * Request codes matched in onExtraActivityResult.
         */
        const val REQUEST_CHOOSE_FORUM = 10
        const val REQUEST_CHOOSE_GAME = 102
        const val REQUEST_ACTIVITY_LABEL = 1102
        const val REQUEST_SECTION = 1106

        /**
         * DRAFT_CHANGE_TAG is posted after a draft is saved on exit, and POSTED_TAG after a new
         * question is published.
         */
        const val DRAFT_CHANGE_TAG = "ANSWER_DRAFT_CHANGE_TAG"
        const val POSTED_TAG = "QUESTION_POSTED_TAG"

        /** 论坛详情页发布提问：带入论坛与类型 */
        @JvmStatic
        fun getIntent(context: Context, forumDetail: ForumDetailEntity?, entrance: String): Intent =
            Intent(context, QuestionEditActivity::class.java).apply {
                // Without a forum detail, only the entrance is passed, so the editor opens with no
                // forum and the header asks for one.
                forumDetail?.let {
                    putExtra(CommunityEntity::class.java.simpleName, CommunityEntity(it.id, it.name).apply { icon = it.icon; type = it.type })
                    putExtra(BbsType::class.java.simpleName, it.type)
                }
                putExtra("entrance", entrance)
            }

        /** 作者修改已发布的提问 */
        @JvmStatic
        fun getEditIntent(context: Context, question: QuestionsDetailEntity): Intent =
            Intent(context, QuestionEditActivity::class.java).putExtra(QuestionsDetailEntity::class.java.simpleName, question)

        /** 版主修改提问的标签 */
        @JvmStatic
        fun getModeratorEditIntent(context: Context, question: QuestionsDetailEntity): Intent =
            getEditIntent(context, question).putExtra(KEY_MODERATOR_EDIT, true)
    }
}
