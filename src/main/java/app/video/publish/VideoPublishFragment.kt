/*
 * Runs a screen for composing and submitting a video post: the user picks a local video, the video
 * uploads through UploadManager, and the user sets a poster, forum or game, section, activity
 * label, original/reprint status, title and description. The form has three starting modes, chosen
 * in setupInitialState: editing an existing SolmeRoEntity, where most controls are locked;
 * restoring a PrivoRioEntity; or starting fresh. Child activities and dialogs report back through
 * onActivityResult, which is keyed by request code and writes into the shared
 * VideoPublishViewModel and localVideo. The posting rules are in two places: isPostEnabled only
 * dims the post menu item, while postVideo repeats the checks and hands the built entity to the
 * view model for poster upload and submission.
 */
package app.video.publish

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.activitypicker.ActivityChooseDialog
import app.activitypicker.ChooseSectionDialog
import app.activitypicker.InputUrlDialog
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.FileUtils
import app.analytics.NotificationHintHelper
import app.analytics.RichTextHelper
import app.analytics.StoragePermissionHelper
import app.analytics.debounceActionWithInterval
import app.analytics.getColorById
import app.analytics.observeNonNull
import app.analytics.ifLogin
import app.analytics.setGone
import app.analytics.showErrorToast
import app.analytics.toColor
import app.analytics.toDrawable
import app.analytics3.EventTracker2
import app.analytics3.ErrorHandler
import app.bbs.BbsType
import app.config.AppExecutors
import app.config.runOnUiThread
import resource.Status
import app.localmedia.MediaType
import app.video.VideoSource
import app.ui3.LoadingDialog
import app.ui3.ToolbarFragment
import app.upload.UploadListener
import app.upload.UploadManager
import app.user.AccountManager
import app.util.KeyboardUtils
import app.util2.DurationFormat
import app.util2.KeyboardHeightProvider
import app.util2.RegexUtils
import app.util2.ToastUtils
import app.util2.ValueChangeListener
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.entity.LocalVideoEntity
import com.gh.gamecenter.common.entity.NotificationUgc
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.FragmentVideoPublishBinding
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.entity.ForumDetailEntity
import com.gh.gamecenter.entity.PrivoRioEntity
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.selector.LocalMediaActivity
import com.gh.gamecenter.qa.dialog.ChooseForumActivity
import com.gh.gamecenter.qa.editor.GameActivity
import com.gh.gamecenter.video.poster.PosterEditActivity
import com.gh.gamecenter.video.videomanager.PrivoRioActivity
import java.io.File

/**
 * Implements ValueChangeListener so that KeyboardHeightProvider can report keyboard height
 * changes, which feed mIsOpen.
 */
class VideoPublishFragment : ToolbarFragment(), ValueChangeListener {

    companion object {
        const val REQUEST_VIDEO_CLIP = 101
        const val REQUEST_GAME = 102
        const val REQUEST_DRAFT = 103
        /**
         * Argument key. When it is true for a fresh post whose bbsId is game_bbs,
         * setupInitialState disables the forum picker.
         */
        const val FORUM_SELECTION_DISABLE_KEY: String = "is_forum_selection_disable"

        /**
         * Argument key. Combined with a preset community it sets isChoiceCommunity, which blocks
         * forum changes for game_bbs in the forum click handler.
         */
        const val FORM_COMMUNITY_ACTIVITY_KEY: String = "is_form_community_activity"
    }

    lateinit var mBinding: FragmentVideoPublishBinding
    private lateinit var mViewModel: VideoPublishViewModel
    private var mLoadingDialog: LoadingDialog? = null
    private var mKeyboardHeightProvider: KeyboardHeightProvider? = null
    /**
     * True while the keyboard height reported to onValueChanged is above zero. Dialog openers use
     * it to hide the keyboard and wait 200 ms first.
     */
    private var mIsOpen: Boolean = false
    /**
     * Holds the picked video. A local pick starts with path set and url null; url is filled only
     * when the upload succeeds. isPostEnabled treats an empty url as not ready.
     */
    var localVideo: VideoSource? = null
    private lateinit var mMenuPost: MenuItem
    private lateinit var mMenuDraft: MenuItem
    var isForumSelectionDisabled: Boolean = false
    private var isFormCommunity: Boolean = false
    private var isChoiceCommunity: Boolean = false
    /**
     * File path of the poster returned by PosterEditActivity. Empty means the poster was not
     * edited, and postVideo then may skip the poster upload.
     */
    private var mVideoCachePath: String = ""


    override fun getContentView(): View {
        mBinding = FragmentVideoPublishBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return mBinding.root
    }

    override fun getLayoutId() = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSubtitle("发视频")
        // The menu items are looked up before setupInitialState and refreshPostMenuAlpha run,
        // because both read the lateinit mMenuPost and would throw if it were not yet set.
        inflateMenu(R.menu.menu_answer_post)
        mMenuDraft = findMenuItem(R.id.menu_draft)
        mMenuPost = findMenuItem(R.id.menu_answer_post)

        mViewModel = ViewModelProviders.of(this, null).get(VideoPublishViewModel::class.java)

        // Copies the launch arguments into the view model. Any missing argument leaves null, and
        // bbsId falls back to an empty string.
        mViewModel.privoRio = arguments?.getParcelable(PrivoRioEntity::class.java.simpleName)
        mViewModel.video = arguments?.getParcelable(SolmeRoEntity::class.java.simpleName)
        mViewModel.community = arguments?.getParcelable(CommunityEntity::class.java.simpleName)
        mViewModel.game = arguments?.getParcelable(GameEntity::class.java.simpleName)
        mViewModel.activityLabel = arguments?.getParcelable(ActivityLabelEntity::class.java.simpleName)
        mViewModel.bbsId = arguments?.getString(BbsType::class.java.simpleName) ?: ""
        isForumSelectionDisabled = arguments?.getBoolean(FORUM_SELECTION_DISABLE_KEY) ?: false
        isFormCommunity = arguments?.getBoolean(FORM_COMMUNITY_ACTIVITY_KEY) ?: false
        // True only when the screen was opened with FORM_COMMUNITY_ACTIVITY_KEY and a community
        // was also supplied.
        isChoiceCommunity = isFormCommunity && mViewModel.community != null

        mKeyboardHeightProvider = KeyboardHeightProvider(requireActivity())

        // Posting to the title view delays show() until the view's message queue runs, so the
        // provider starts after the view is attached.
        mBinding.title.post {
            mKeyboardHeightProvider?.show()
        }

        // setupInitialState runs before the text watchers below are attached, so filling the title
        // and description from an existing entity does not trigger them. refreshPostMenuAlpha is
        // called explicitly afterwards.
        setupInitialState()
        initObserver()
        refreshPostMenuAlpha()
        initFilter()

        mBinding.title.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // setText inside onTextChanged runs this callback again with the cleaned text,
                // which then reaches the else branch and refreshes the menu. For example, pressing
                // Enter at position 5 removes the newline and leaves the cursor at 5.
                if (s != null && s.contains("\n")) {
                    // 标题不允许换行
                    mBinding.title.setText(s.toString().replace("\n", ""))
                    mBinding.title.setSelection(start)
                } else if (RegexUtils.containsEmoji(s.toString())) {
                    mBinding.title.setText(RegexUtils.filterEmoji(s.toString()))
                    mBinding.title.setSelection(start)
                } else {
                    refreshPostMenuAlpha()
                }
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        mBinding.videoDes.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshPostMenuAlpha()
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        initHint()
        initEvent()

        // Only a community type of "official_bbs" gives the first label; any other type, or a null
        // community, logs the second label.
        val bbsType = if (mViewModel.community?.type == "official_bbs") "综合论坛" else "游戏论坛"
        Analytics.logEvent(
                "ViewPostArticle",
                "source_entrance", entrance,
                "article_type", "视频贴",
                "bbs_type", bbsType,
                "bbs_id", mViewModel.community?.id ?: ""
        )
    }

    private fun initFilter() {
        // Caps the title at 50 characters through RichTextHelper's filter, which is given the
        // message to use when the limit is hit.
        mBinding.title.filters = arrayOf<InputFilter>(RichTextHelper.createLengthFilter(50, "标题最多50个字"))
    }

    private fun initObserver() {
        // While a loading dialog is showing, a new show state only updates its message instead of
        // stacking a second dialog. A hide state dismisses whichever dialog was last created.
        mViewModel.loadingState.observeNonNull(this) {
            if (it.show) {
                if (mLoadingDialog?.getDialog()?.isShowing == true) {
                    mLoadingDialog?.setMessage(it.message)
                } else {
                    mLoadingDialog = LoadingDialog.newInstanceCancelable(it.message, false)
                    mLoadingDialog?.show(childFragmentManager, null)
                }
            } else {
                mLoadingDialog?.dismiss()
            }
        }

        // A successful poster result closes the screen. On error the raw error body of the HTTP
        // response is passed to ErrorHandler.
        mViewModel.posterResult.observeNonNull(this) {
            if (it.status == Status.SUCCESS) {
                showToast("保存成功")
                requireActivity().finish()
            } else if (it.status == Status.ERROR) {
                ErrorHandler.showError(requireContext(), it.error?.response()?.errorBody()?.string())
            }
        }

        // On success the returned entity gets the current, untrimmed title and description, is
        // returned as a RESULT_OK extra and the activity finishes. After that a notification hint
        // is scheduled 1000 ms later and the upload record for the local path is deleted.
        mViewModel.videoResult.observeNonNull(this) {
            if (it.status == Status.SUCCESS) {
                showToast("提交成功，审核通过即可生效")
                val video = it.data
                val intent = Intent()
                video?.title = mBinding.title.text.toString()
                video?.des = mBinding.videoDes.text.toString()
                intent.putExtra(SolmeRoEntity::class.java.simpleName, video)
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
                AppExecutors
                        .uiExecutor
                        .executeWithDelay({ NotificationHintHelper.checkAndShowHint(NotificationUgc.VIDEO) }, 1000)
                UploadManager.deleteUploadRecord(localVideo?.path)
            } else if (it.status == Status.ERROR) {
                // The trailing lambda passed to ErrorHandler re-runs the post action through
                // onMenuItemClick. The isInitialized check guards against the menu item not being
                // set.
                ErrorHandler.showError(requireContext(), it.error?.response()?.errorBody()?.string(), false, "发帖子（视频）", "社区实名", "视频贴") {
                    if (this::mMenuPost.isInitialized) {
                        onMenuItemClick(mMenuPost)
                    }
                }
            }
        }

        // An empty section list hides both the arrow and the section picker.
        mViewModel.sections.observeNonNull(this) {
            mBinding.arrowIv.setGone(it.isEmpty())
            mBinding.sectionContainer.setGone(it.isEmpty())
        }
    }


    private fun initHint() {
        mBinding.uploadButton.setOnClickListener {
            ifLogin("发视频帖") {
                // Opens the local media picker for one video, with request code 121. The matching
                // branch in onActivityResult reads the chosen video.
                startActivityForResult(LocalMediaActivity.createIntent(requireContext(), MediaType.VIDEO, 1, "发视频帖"), 121)
            }
        }

        mBinding.videoPosterPatchHint.setOnClickListener {
            // Tapping the poster hint goes through the storage permission check before the poster
            // editor opens.
            pickLocalVideo()
        }
    }

    override fun onResume() {
        super.onResume()
        // The keyboard listener is registered only while the fragment is resumed, so mIsOpen is
        // not updated while the fragment is paused.
        mKeyboardHeightProvider?.setListener(this)
    }

    override fun onPause() {
        super.onPause()
        mKeyboardHeightProvider?.setListener(null)
    }

    override fun onValueChanged(currentValue: Int, maxValue: Int) {
        // Any height above zero counts as open. For example, onValueChanged(0, max) marks the
        // keyboard closed.
        this.mIsOpen = currentValue > 0
    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        // When the screen was opened from a community activity with a preset game_bbs community,
        // the forum cannot be changed and only a toast is shown. Every other case falls through to
        // selectForum.
        mBinding.forumContainer.setOnClickListener(View.OnClickListener {
            if (isFormCommunity && isChoiceCommunity) {
                if (mViewModel.bbsId == BbsType.GAME_BBS.value) {
                    ToastUtils.showToast("当前活动不支持修改论坛噢~")
                    return@OnClickListener
                }
            }
            selectForum()
        })

        mBinding.chooseActivityContainer.setOnClickListener {
            // The activity picker needs a community first. A non-null community whose id is null
            // also passes this check, because null != true evaluates to true.
            if (mViewModel.community != null && mViewModel.community?.id?.isEmpty() != true) {
                // 键盘弹起时先收起键盘再打开弹窗
                val delay = if (mIsOpen) {
                    KeyboardUtils.hideSoftInput(requireActivity())
                    // Waits 200 ms after hiding the keyboard before opening the dialog.
                    200L
                } else {
                    0L
                }
                AppExecutors.uiExecutor.executeWithDelay({ openActivitySelector() }, delay)
            } else {
                showToast("请先选择论坛")
                selectForum()
            }
        }

        mBinding.deleteVideoIv.setOnClickListener {
            // On confirmation the picked video is dropped and the upload area is reset, which also
            // dims the post menu because localVideo is now null.
            CommonDialogs.buildAlertDialog(requireContext(), "提示", "确定删除吗？", "确定", "取消", {
                localVideo = null
                resetVideoView()
            })
        }

        // Tapping the checked "original" option unchecks it and leaves neither option checked.
        // postVideo then sends an empty original value. Tapping it while unchecked selects
        // original and clears reprint.
        mBinding.originalTv.setOnClickListener {
            if (mBinding.originalTv.isChecked) {
                mBinding.originalTv.isChecked = false
            } else {
                setReprintToggle(true)
            }
        }

        // Unchecking reprint also hides the source URL field. Checking it selects reprint, clears
        // original and shows the URL field through setReprintToggle.
        mBinding.reprintTv.setOnClickListener {
            if (mBinding.reprintTv.isChecked) {
                mBinding.reprintTv.isChecked = false
                mBinding.reprintUrlTv.setVisibility(View.GONE)
            } else {
                setReprintToggle(false)
            }
        }

        mBinding.reprintUrlTv.setOnClickListener {
            val url = mBinding.reprintUrlTv.text.toString()
            // Opens the URL dialog prefilled with the current source text and tagged with this
            // fragment's tag, or an empty tag when it has none.
            InputUrlDialog.show(requireActivity() as AppCompatActivity, url, tag
                    ?: "")
        }

        mBinding.sectionName.setOnClickListener {
            val delay = if (mIsOpen) {
                KeyboardUtils.hideSoftInput(requireActivity())
                200L
            } else {
                0L
            }
            AppExecutors.uiExecutor.executeWithDelay({
                // The dialog receives the community id, the currently selected section id and the
                // moderator flag from the view model. Missing ids are passed as empty strings.
                ChooseSectionDialog.show(requireActivity() as AppCompatActivity, mViewModel.community?.id
                        ?: "", mViewModel.section?.id ?: "", mViewModel.moderator, tag
                        ?: "")
            }, delay)
        }

        mBinding.clearIv.setOnClickListener {
            // 清除版块
            setSectionSelected(true)
            mViewModel.section = null
        }

    }

    private fun openActivitySelector() {
        // Opens the activity-label chooser for the video location, scoped to the current community
        // and preselecting the current label id.
        ActivityChooseDialog.show(requireActivity() as AppCompatActivity, ActivityChooseDialog.BbsLocation.BBS_VIDEO, mViewModel.community?.id
                ?: "", mViewModel.activityLabel?.id, tag ?: "")
    }

    /**
     * 检查存储权限后打开封面编辑
     */
    private fun pickLocalVideo() {
        try {
            // Exceptions thrown while checking or requesting the permission are caught and shown
            // as a hint toast instead of crashing.
            StoragePermissionHelper.checkStoragePermissionForGame(requireContext()) {

                openPosterEditor()
            }
        } catch (e: Exception) {
            showToastRes(R.string.media_image_hint)
            e.printStackTrace()
        }
    }

    @Suppress("DEPRECATION")
    private fun openPosterEditor() {
        // An uploaded url is preferred and is passed as a VideoEntity with its length. Otherwise a
        // local path is used. For example, a restored entry with path "" and a url goes to the
        // first branch. With neither, an error toast is shown and no editor opens.
        val intent = when {
            localVideo?.url?.isNotEmpty() == true -> {
                val videoEntity = VideoEntity(
                        url = localVideo?.url ?: "",
                        length = localVideo?.length ?: 0L
                )
                PosterEditActivity.createIntentFromEntity(requireContext(), videoEntity)
            }
            localVideo?.path?.isNotEmpty() == true -> PosterEditActivity.createIntent(requireContext(), localVideo?.path ?: "")
            else -> {
                "video not found".showErrorToast()
                null
            }
        }
        // A null intent returns from the method before startActivityForResult is called.
        startActivityForResult(intent ?: return, REQUEST_VIDEO_CLIP)
    }


    /**
     * Marks the video as uploaded: progress is set to the full value of 360, the url is stored on
     * localVideo, and the post menu is re-evaluated. If localVideo is null the url is not stored.
     */
    fun showUploadingVideo(url: String) {
        mBinding.uploadButton.visibility = View.GONE
        mBinding.uploadInfoContainer.visibility = View.GONE
        mBinding.uploadHint.visibility = View.GONE
        mBinding.videoPosterPatchHint.visibility = View.VISIBLE
        mBinding.deleteVideoIv.visibility = View.VISIBLE
        mBinding.uploadProgress.setProgress(360, "")
        localVideo?.url = url
        refreshPostMenuAlpha()
    }

    /**
     * Shows the upload button and hint again without clearing localVideo or the poster preview.
     */
    fun showUploadPlaceholder() {
        mBinding.uploadButton.visibility = View.VISIBLE
        mBinding.uploadInfoContainer.visibility = View.GONE
        mBinding.uploadHint.visibility = View.VISIBLE
    }

    /**
     * Returns the upload area to its empty state and refreshes the menu, which is dimmed once
     * localVideo has no url.
     */
    fun resetVideoView() {
        mBinding.deleteVideoIv.visibility = View.GONE
        mBinding.uploadButton.visibility = View.VISIBLE
        mBinding.uploadHint.visibility = View.VISIBLE
        mBinding.uploadInfoContainer.visibility = View.GONE
        mBinding.videoPosterPatchHint.visibility = View.GONE
        refreshPostMenuAlpha()
    }

    /**
     * In the official forum with a community already chosen, this step picks a game (REQUEST_GAME)
     * instead of a forum. Otherwise it opens the forum chooser and records that a video post is
     * being prepared.
     */
    fun selectForum() {
        if (mViewModel.bbsId == BbsType.OFFICIAL_BBS.value && mViewModel.community != null) {
            // 综合区选择游戏
            startActivityForResult(GameActivity.createIntent(requireContext(), "选择游戏"), REQUEST_GAME)
            return
        }
        ChooseForumActivity.start(requireActivity(), "社区")
        EventTracker2.trackPublishContentTypeReady("发视频帖")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, and results without data, are ignored for every request code.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            REQUEST_VIDEO_CLIP -> {
                // The clipped poster is previewed from its file path and remembered so that
                // postVideo uploads it. A missing extra stores an empty path.
                val path = data.getStringExtra("result_clip_path")
                mBinding.videoPoster.setImageURI("file://$path")
                mVideoCachePath = path ?: ""
            }
            REQUEST_GAME -> {
                data.getParcelableExtra<GameEntity>(GameEntity::class.java.simpleName)?.let {
                    mViewModel.game = it
                    showForumIcon()
                }
            }
            121 -> {
                // Only the first selected video is used, which matches the picker being opened
                // with a limit of 1.
                val videos = data.getParcelableArrayListExtra<LocalVideoEntity>(LocalVideoEntity::class.java.name)
                        ?: arrayListOf()
                if (videos.isNotEmpty()) {
                    fillVideo(videos[0].filePath, videos[0].poster)
                }

            }
            10 -> {
                // A game_bbs community carries its own game, so any game picked earlier is
                // cleared. The forum display is then redrawn, the section is reset and sections
                // are reloaded for the new community.
                val community = data.getParcelableExtra<CommunityEntity>("communityData")
                mViewModel.community = community
                mViewModel.bbsId = community?.type ?: ""
                if (mViewModel.bbsId == BbsType.GAME_BBS.value) mViewModel.game = null
                showForumIcon()
                applyCommunitySelection()
            }
            REQUEST_DRAFT -> {
                // A returned PrivoRioEntity replaces the current one and its fields are loaded
                // into the form.
                data.getParcelableExtra<PrivoRioEntity>(PrivoRioEntity::class.java.simpleName)?.let {
                    mViewModel.privoRio = it
                    fillDraftData()
                }
            }
            ActivityChooseDialog.REQUEST_CHOOSE_ACTIVITY -> {
                // A null label from the result resets the label text and color to the unselected
                // state.
                createActivityLabelSetter().invoke(data.getParcelableExtra("data"))
            }
            1104 -> {
                createReprintUrlSetter().invoke(
                        data.getStringExtra("data")
                                ?: ""
                )
            }
            ChooseSectionDialog.REQUEST_CODE -> {
                // Stores the chosen section and switches the section picker to its selected style.
                data.getParcelableExtra<ForumDetailEntity.Section>("data")?.let {
                    mBinding.sectionName.text = it.name
                    mViewModel.section = it
                    setSectionSelected(false)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the upload for this screen's video only if it is still in progress, so a
        // finished upload is not touched.
        val path = localVideo?.path
        if (path != null) {
            if (UploadManager.isUploading(path)) {
                UploadManager.cancelUpload(path)
            }
        }
    }

    /**
     * Returning true means this fragment handled back, either by showing a dialog or by leaving a
     * dialog open. Returning false lets back proceed. Users who are not logged in always leave
     * without a prompt.
     */
    override fun shouldInterceptBack(): Boolean {
        trackClickEvent("click_video_cancel")
        if (TextUtils.isEmpty(AccountManager.getInstance().getAccessToken())) {
            return false
        }

        // For a fresh post the prompt appears only when the title or description has text. A post
        // with only an uploaded video exits without asking.
        if (mViewModel.video == null && mViewModel.privoRio == null) {
            if (mBinding.title.text.isNotEmpty() || mBinding.videoDes.text.isNotEmpty()) {
                Analytics.logEvent("ArticleCancelDialogShow")
                CommonDialogs.buildAlertDialog(
                        requireContext(),
                        "提示",
                        "是否保存内容再退出？",
                        "保存并退出",
                        "不保存",
                        {
                            Analytics.logEvent("ArticleCancelDialogClick", "button_name", "保存并退出")
                            postVideo(true)
                        },
                        {
                            Analytics.logEvent("ArticleCancelDialogClick", "button_name", "不保存")
                            requireActivity().finish()
                        },
                        options = CommonDialogs.DialogOptions(showCloseIcon = true, centerTitle = true, centerContent = true)
                )
                return true
            }
        }

        if (mViewModel.video != null && mViewModel.privoRio == null) {
            // When editing, leaving without changes is allowed. The untrimmed text is compared
            // with the stored title and description.
            if (mViewModel.video?.title == mBinding.title.text.toString()
                    && mViewModel.video?.des == mBinding.videoDes.text.toString()) {
                return false
            }
            showSaveDraftDialog()
            return true
        }

        return showDraftSaveDialogIfChanged()
    }

    /**
     * Prompts only when a privoRio entity is loaded and its title or description differs from the
     * form. Without one, back proceeds.
     */
    private fun showDraftSaveDialogIfChanged(): Boolean {
        if (mViewModel.privoRio != null) {
            if (mViewModel.privoRio?.title == mBinding.title.text.toString()
                    && mViewModel.privoRio?.des == mBinding.videoDes.text.toString()) {
                return false
            }
            showSaveDraftDialog()
            return true
        }
        return false
    }

    override fun onMenuItemClick(menuItem: MenuItem?) {
        super.onMenuItemClick(menuItem)
        val itemId = menuItem?.itemId
        if (itemId == R.id.menu_answer_post) {
            // Posting is wrapped in debounceActionWithInterval, keyed by the menu id with a 3000
            // ms interval.
            debounceActionWithInterval(R.id.menu_answer_post, 3000L) {
                trackClickEvent("click_video_post_button")
                val bbsType = if (mViewModel.community?.type == "official_bbs") "综合论坛" else "游戏论坛"
                Analytics.logEvent(
                        "ArticlePostClick",
                        "bbs_id", mViewModel.community?.id ?: "",
                        "bbs_type", bbsType,
                        "activity_tag", mViewModel.activityLabel?.name ?: "",
                        "article_type", "视频贴"
                )
                postVideo(false)
            }
        } else if (itemId == R.id.menu_draft) {
            // The menu entry opens PrivoRioActivity with REQUEST_DRAFT. An entity returned from it
            // is loaded into the form in onActivityResult.
            EventTracker2.trackPrivoRioClick()
            startActivityForResult(PrivoRioActivity.createIntent(requireContext()), REQUEST_DRAFT)
        }
    }

    private fun refreshPostMenuAlpha() {
        // Runs 100 ms later so the text and state changes that triggered it are applied first.
        // Nothing happens if the menu has no action view. The item is only dimmed to 0.6 alpha and
        // not disabled, so postVideo still runs its own checks.
        mMenuPost.actionView?.postDelayed({
            val enabled = isPostEnabled()
            mMenuPost.actionView?.alpha = if (enabled) 1.0F else 0.6F
        }, 100L)
    }

    private fun isPostEnabled(): Boolean {
        val title = mBinding.title.text.toString()
        val des = mBinding.videoDes.text.toString()
        // Requires an uploaded url, a target (either the edited video or a chosen community) and a
        // title. For example, editing a video with its title and description unchanged returns
        // false, so the menu stays dimmed.
        if (localVideo?.url.isNullOrEmpty()) return false
        if (mViewModel.video == null && mViewModel.community == null) return false
        if (title.isEmpty()) return false
        if (mViewModel.video != null
                && mViewModel.video?.title == title
                && mViewModel.video?.des == des) {
            return false
        }
        return true
    }

    private fun postVideo(isDraft: Boolean) {
        if (mViewModel.video == null) {
            // Applies only when a video was picked but has no url yet. If its file is gone,
            // continuing would wait on an upload that cannot finish.
            if (!isDraft && localVideo != null && localVideo?.url.isNullOrEmpty()) {
                // The picked file may have been deleted before its upload finished, so the upload
                // state is reset to the placeholder.
                if (!File(localVideo?.path ?: "").exists()) {
                    showToast("提交失败，视频文件不存在")
                    showUploadPlaceholder()
                    return
                }
            }
            // Also triggered when no video was picked at all, because localVideo?.url is then
            // null.
            if (!isDraft && localVideo?.url == null) {
                showToast("视频尚未上传完成")
                return
            }
            if (!isDraft) {
                // A missing community, or one with an empty id, sends the user to pick a forum
                // instead of submitting.
                if (mViewModel.community == null) {
                    selectForum()
                    return
                }
                if (mViewModel.community?.id?.isEmpty() == true) {
                    selectForum()
                    return
                }
            }
        }

        // The title is trimmed before validation, so a title of only spaces counts as empty when
        // posting but not when saving with isDraft.
        val title = mBinding.title.text.trim()
        if (!isDraft && title.isEmpty()) {
            showToast("请填写标题")
            return
        }

        if (!isDraft && mViewModel.video == null) {
            // An activity label whose original flag is set requires the "original" option to be
            // checked on a new post.
            if (mViewModel.activityLabel?.original == true && !mBinding.originalTv.isChecked) {
                showToast("本次话题内容要求原创")
                return
            }
        }

        if (!isDraft && mViewModel.video == null) {
            // A checked reprint option needs a non-empty source URL.
            if (mBinding.reprintTv.isChecked && mBinding.reprintUrlTv.text.isEmpty()) {
                showToast("请填写转载来源")
                return
            }
        }

        val des = mBinding.videoDes.text.trim()
        if (mViewModel.video != null) {
            if (mViewModel.video?.title == title && mViewModel.video?.des == des) {
                return
            }
        }

        val videoEntity: SolmeRoEntity
        // When editing, the view model's own entity is updated in place with the trimmed text and
        // submitted.
        if (mViewModel.video != null) {
            mViewModel.video!!.title = title.toString()
            mViewModel.video!!.des = des.toString()
            videoEntity = mViewModel.video!!
        } else {
            // Maps the two checkboxes to "yes" for original, "no" for reprint, or an empty string
            // when neither is checked.
            val original = if (mBinding.originalTv.isChecked) {
                "yes"
            } else if (mBinding.reprintTv.isChecked) {
                "no"
            } else {
                ""
            }
            val source = if (mBinding.reprintTv.isChecked) mBinding.reprintUrlTv.text.toString() else ""
            // The id and poster come from the loaded privoRio entity when there is one, otherwise
            // they are empty. gameId prefers a picked game and falls back to the community's game,
            // so an official-forum post carries the game chosen through REQUEST_GAME.
            videoEntity = SolmeRoEntity(
                    id = mViewModel.privoRio?.id ?: "",
                    title = title.toString(),
                    des = des.toString(),
                    poster = mViewModel.privoRio?.poster ?: "",
                    url = localVideo?.url ?: "",
                    size = localVideo?.size ?: 0L,
                    length = localVideo?.length ?: 0L,
                    format = localVideo?.format ?: "",
                    tagActivityId = mViewModel.activityLabel?.id ?: "",
                    tagActivityName = mViewModel.activityLabel?.name ?: "",
                    bbsId = mViewModel.community?.id ?: "",
                    gameId = mViewModel.game?.id ?: mViewModel.community?.game?.id ?: "",
                    type = mViewModel.bbsId,
                    original = original,
                    source = source
            )
        }

        // 未修改封面且已有封面时直接提交，否则先上传封面
        if (mVideoCachePath.isEmpty() && videoEntity.poster.isNotEmpty()) {
            mViewModel.submitVideo(isDraft, videoEntity, localVideo?.path)
        } else {
            // A draft with no picked video is submitted directly even though it has no poster to
            // upload. For example, saving a fresh post with only a title takes this path.
            if (isDraft && localVideo == null) {
                mViewModel.submitVideo(isDraft, videoEntity, localVideo?.path)
                return
            }
            // Uploads the edited poster from mVideoCachePath first, then submits with the local
            // video path.
            mViewModel.uploadPosterThenSubmit(isDraft, videoEntity, mVideoCachePath, localVideo?.path)
        }
    }

    /**
     * Returns a lambda, so the code that handles the result can apply a label, or clear it with
     * null, without repeating the color logic.
     */
    private fun createActivityLabelSetter(): (data: ActivityLabelEntity?) -> Unit = {
        mViewModel.activityLabel = it
        mBinding.activityTv.text = it?.name ?: "添加话题标签"
        mBinding.activityTv.setTextColor(
                (if (it != null) {
                    R.color.text_FA8500
                } else {
                    R.color.text_primary
                }).toColor(requireContext()))
    }

    private fun createReprintUrlSetter(): (url: String) -> Unit = {
        mBinding.reprintUrlTv.text = (it)
    }

    /**
     * Colors and backgrounds set in code are not themed automatically, so each one is recomputed
     * from the current state whenever the night mode changes.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        setSectionSelected(mViewModel.section == null)
        mBinding.activityTv.setTextColor(
                (if (mViewModel.activityLabel != null) {
                    R.color.text_FA8500
                } else {
                    R.color.text_primary
                }).toColor(requireContext()))

        // The forum picker keeps its highlighted style until a community is chosen, the same rule
        // showForumSelected applies.
        mBinding.forumContainer.background =
                (if (mViewModel.community == null) {
                    R.drawable.button_round_primary_light
                } else {
                    R.drawable.bg_shape_f5_radius_999
                }).toDrawable(requireContext())

        mBinding.chooseForumTv.setTextColor(
                if (mViewModel.community == null) {
                    R.color.text_theme.toColor(requireContext())
                } else {
                    R.color.text_secondary.toColor(requireContext())
                }
        )
    }

    /**
     * Chooses the starting mode. An existing video takes priority over a privoRio entity, and only
     * a fresh post may open the media picker automatically.
     */
    private fun setupInitialState() {

        val video = mViewModel.video
        val videoCache = mViewModel.privoRio

        if (video != null) {
            setSubtitle("编辑视频")
            fillFromSolmeRo(video)
        } else if (videoCache != null) {
            setSubtitle("发视频")
            fillDraftData()
        } else {
            setSubtitle("发视频")

            if (mViewModel.community != null) {
                showForumIcon()
                applyCommunitySelection()
                // Locks forum selection for a fresh post in a preset game forum when the launch
                // arguments ask for it.
                if (isForumSelectionDisabled && mViewModel.bbsId == BbsType.GAME_BBS.value) {
                    mBinding.forumContainer.isEnabled = false
                }
            }

            if (mViewModel.activityLabel != null) {
                mBinding.activityTv.text = mViewModel.activityLabel?.name ?: ""
                mBinding.activityTv.setTextColor(
                        if (mViewModel.activityLabel != null) {
                            R.color.text_FA8500.toColor(requireContext())
                        } else {
                            R.color.text_primary.toColor(requireContext())
                        })
            }

            // The picker opens automatically only if read permission is already granted. No
            // permission prompt is shown here.
            if (requireContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(LocalMediaActivity.createIntent(requireContext(), MediaType.VIDEO, 1, "发视频帖"), 121)
            }
        }
    }

    /**
     * Resets the section through clearIv's click handler, then loads sections and moderator status
     * for the community id. Nothing is loaded when the community or its id is null.
     */
    private fun applyCommunitySelection() {
        mBinding.clearIv.performClick()
        mViewModel.community?.id?.let {
            mViewModel.loadSections(it)
            mViewModel.loadModeratorStatus(it)
        }
    }

    /**
     * In a game forum the community's name and icon are shown. In the official forum the picked
     * game is shown, or the "select game" state when no game has been picked. Without a community
     * only the label text changes.
     */
    private fun showForumIcon() {
        if (mViewModel.community != null) {
            if (mViewModel.bbsId == BbsType.GAME_BBS.value) {
                mBinding.chooseForumTv.text = mViewModel.community?.name
                mBinding.forumIconView.loadIcon(mViewModel.community?.icon, mViewModel.community?.iconSubscript)
                showForumSelected()
            } else if (mViewModel.bbsId == BbsType.OFFICIAL_BBS.value) {
                if (mViewModel.game == null) {
                    mBinding.chooseForumTv.text = "选择游戏"
                    mBinding.forumIconView.visibility = View.GONE
                } else {
                    mBinding.chooseForumTv.text = mViewModel.game?.displayName
                    mBinding.forumIconView.loadIcon(mViewModel.game?.icon, mViewModel.game?.iconSubscript)
                    showForumSelected()
                }
            }
        } else {
            if (mViewModel.bbsId == BbsType.GAME_BBS.value) {
                mBinding.chooseForumTv.text = "选择论坛"
            } else if (mViewModel.bbsId == BbsType.OFFICIAL_BBS.value) {
                mBinding.chooseForumTv.text = "选择游戏"
            }
        }
        refreshPostMenuAlpha()
    }

    /**
     * Switches the forum picker to its selected style. This must stay in line with the
     * community-based choice in onNightModeChanged.
     */
    private fun showForumSelected() {
        mBinding.forumIconView.visibility = View.VISIBLE
        mBinding.forumContainer.background = R.drawable.bg_shape_f5_radius_999.toDrawable(requireContext())
        mBinding.chooseForumTv.setTextColor(R.color.text_secondary.toColor(requireContext()))
    }


    /**
     * Saving from this dialog goes through postVideo with isDraft set to true, which skips the
     * publishing checks. Declining closes the activity without saving.
     */
    private fun showSaveDraftDialog() {
        CommonDialogs.buildAlertDialog(
                requireContext(),
                "提示",
                "是否保存修改内容用于下次编辑？",
                "保存并退出",
                "不保存",
                {
                    postVideo(true)
                },
                {
                    requireActivity().finish()
                },
                options = CommonDialogs.DialogOptions(showCloseIcon = true, centerTitle = true, centerContent = true)
        )
    }

    /**
     * Upload callbacks are switched back to the UI thread before any views are touched: progress
     * updates go through handler.post, and success or failure go through runOnUiThread.
     */
    private fun uploadVideo(videoPath: String) {
        mBinding.uploadStatus.text = "视频上传中..."

        UploadManager.startUpload(videoPath, object : UploadListener {
            override fun onProgress(uploadFilePath: String, uploadedSize: Long, totalSize: Long, speed: Long) {
                handler.post {
                    mBinding.uploadInfoContainer.visibility = View.VISIBLE
                    mBinding.uploadStatus.text = "视频上传中..."
                    mBinding.uploadSpeed.visibility = View.VISIBLE
                    mBinding.pauseButton.visibility = View.VISIBLE
                    mBinding.uploadSpeed.text = DurationFormat.formatSpeed(speed) + "预计还需" +
                            DurationFormat.formatRemainingTime(totalSize, uploadedSize, speed)
                    // 进度以 360 为满值
                    mBinding.uploadProgress.setProgress((360 * uploadedSize / totalSize).toInt(), "")
                }
            }

            override fun onSuccess(uploadFilePath: String, url: String) {
                runOnUiThread { showUploadingVideo(url) }
            }

            override fun onFailure(uploadFilePath: String, errorMsg: String) {
                runOnUiThread { showUploadPlaceholder() }
            }
        })
    }

    /**
     * Does nothing beyond showing the placeholder when the path is null or the file no longer
     * exists. Otherwise it shows a poster, or a frame thumbnail when the poster is empty, and
     * starts the upload.
     */
    private fun fillVideo(videoPath: String?, poster: String) {
        if (videoPath != null && File(videoPath).exists()) {
            if (poster.isNotEmpty()) {
                ImageUtils.loadImageSimple(mBinding.videoPoster, poster)
            } else {
                val bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 1)
                mBinding.videoPoster.setImageBitmap(bitmap)
            }
            mBinding.uploadButton.visibility = View.GONE
            mBinding.uploadHint.visibility = View.GONE
            // The same button pauses the upload by cancelling it and resumes it by uploading again
            // from the start through uploadVideo. Resuming checks that the file still exists.
            mBinding.pauseButton.setOnClickListener {
                if (UploadManager.isUploading(videoPath)) {
                    mBinding.uploadStatus.text = "上传已暂停"
                    mBinding.uploadInfoContainer.visibility = View.VISIBLE
                    mBinding.uploadSpeed.visibility = View.GONE
                    mBinding.pauseButton.setImageResource(R.drawable.upload_resume)
                    mBinding.pauseButton.visibility = View.VISIBLE
                    UploadManager.cancelUpload(videoPath)
                } else if (File(videoPath).exists()) {
                    mBinding.uploadStatus.text = "视频上传中..."
                    mBinding.uploadInfoContainer.visibility = View.VISIBLE
                    mBinding.pauseButton.setImageResource(R.drawable.upload_pause)
                    mBinding.pauseButton.visibility = View.VISIBLE
                    uploadVideo(videoPath)
                } else {
                    showUploadPlaceholder()
                    showToast("上传失败，视频文件不存在")
                }
            }

            val file = File(videoPath)
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(requireContext(), Uri.fromFile(file))
            val durationValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // The duration metadata is in milliseconds and is cut down to whole seconds. For
            // example, "83500" becomes 83. Missing metadata gives 0.
            val duration = (durationValue ?: "0").toLong() / 1000
            retriever.release()

            var format = ""
            try {
                val mimeType = FileUtils.getMediaMimeType(requireContext(), videoPath)
                if (mimeType != null) {
                    // Keeps the subtype of the MIME type, so "video/mp4" gives "mp4". A value
                    // without a slash is kept whole. Any error leaves the format empty.
                    val parts = mimeType.split("/")
                    format = if (parts.size >= 2) parts[1] else mimeType
                }
            } catch (e: Throwable) {
            }

            // A new VideoSource with a null url replaces any previous one, so posting stays dimmed
            // until onSuccess supplies the url.
            localVideo = VideoSource(videoPath, null, poster, duration, file.length(), format)
            uploadVideo(videoPath)
            return
        }
        showUploadPlaceholder()
    }

    private fun fillDraftData() {
        mViewModel.privoRio?.apply {
            // With a forum id and a game, a CommunityEntity is rebuilt from the game's name and
            // icons so the forum display and sections can work.
            if (bbsId.isNotEmpty() && game != null) {
                mViewModel.community = CommunityEntity(
                        bbsId,
                        game?.displayName ?: "",
                        icon = game?.icon,
                        iconSubscript = game?.iconSubscript)
                mViewModel.game = game
            }

            mViewModel.game = game
            // The forum type is taken from the entity's type field, which drives the branches of
            // showForumIcon.
            mViewModel.bbsId = type
            mBinding.title.setText(title)
            mBinding.videoDes.setText(des)
            if (tagActivityId.isNotEmpty() && tagActivityName.isNotEmpty()) {
                mBinding.activityTv.text = tagActivityName
                mBinding.activityTv.setTextColor(getColorById(R.color.text_FA8500))
                mViewModel.activityLabel = ActivityLabelEntity(tagActivityId, tagActivityName)
            }

            // An entity that already has an uploaded url shows it as uploaded straight away.
            // localVideo is created only if none exists, and it has an empty path.
            if (url.isNotEmpty()) {
                ImageUtils.loadImageSimple(mBinding.videoPoster, poster)
                if (localVideo == null) {
                    localVideo = VideoSource("", url, poster, length, size, "")
                }
                showUploadingVideo(url)
            }

            if (original == "yes") {
                setReprintToggle(true)
            } else if (original == "no") {
                setReprintToggle(false)
                mBinding.reprintUrlTv.text = source
            }
            // If the entity's localPath file still exists, fillVideo replaces localVideo with a
            // new one whose url is null and starts the upload again. Otherwise fillVideo shows the
            // upload placeholder views.
            fillVideo(localPath, poster)

            showForumIcon()
            applyCommunitySelection()
        }
    }

    /**
     * Editing an existing video locks the forum, section, activity, original/reprint and delete
     * controls and hides the menu entry that opens PrivoRioActivity. Only the title and
     * description stay editable. The community comes from the video, with its icon taken from the
     * video's game.
     */
    private fun fillFromSolmeRo(video: SolmeRoEntity) {
        mMenuDraft.isVisible = false
        mViewModel.bbsId = video.type
        mViewModel.game = video.game
        mViewModel.community = video.bbs
        mViewModel.community?.icon = mViewModel.game?.icon
        mViewModel.community?.iconSubscript = mViewModel.game?.iconSubscript
        mBinding.forumContainer.isEnabled = false
        mBinding.sectionName.isEnabled = false
        mBinding.clearIv.isEnabled = false
        mBinding.deleteVideoIv.visibility = View.GONE

        mBinding.title.setText(video.title)
        mBinding.videoDes.setText(video.des)
        mBinding.activityTv.text = video.tagActivityName
        mBinding.chooseActivityContainer.isEnabled = false
        ImageUtils.loadImageSimple(mBinding.videoPoster, video.poster)

        mBinding.originalTv.isEnabled = false
        mBinding.reprintTv.isEnabled = false

        if (video.original == "yes") {
            setReprintToggle(true)
        } else if (video.original == "no") {
            setReprintToggle(false)
            mBinding.reprintUrlTv.text = video.source
            mBinding.reprintUrlTv.isEnabled = false
        }

        if (localVideo == null) {
            localVideo = VideoSource("", video.url, video.poster, video.length, video.length, video.format)
        }
        showUploadingVideo(video.url)
        mBinding.deleteVideoIv.visibility = View.GONE

        showForumIcon()
        applyCommunitySelection()
    }

    /**
     * Keeps the two options mutually exclusive and shows the source URL field only for reprints.
     */
    private fun setReprintToggle(isOriginal: Boolean) {
        mBinding.originalTv.isChecked = isOriginal
        mBinding.reprintTv.isChecked = !isOriginal
        mBinding.reprintUrlTv.setGone(isOriginal)
    }

    /**
     * Switches the section picker between its empty and selected styles. The label text is reset
     * only when clearing, because a selection sets its own name.
     */
    private fun setSectionSelected(isNoSelection: Boolean) {

        mBinding.sectionContainer.background =
                (if (isNoSelection) {
                    R.drawable.button_round_primary_light
                } else {
                    R.drawable.bg_shape_f5_radius_999
                }).toDrawable(requireContext())

        mBinding.sectionName.setTextColor(
                (if (isNoSelection) {
                    R.color.text_theme
                } else {
                    R.color.text_secondary
                }).toColor(requireContext()))

        mBinding.clearIv.setGone(isNoSelection)

        if (isNoSelection) {
            // 无选择
            mBinding.sectionName.text = "选择子版块"
        }
    }

    private fun trackClickEvent(eventName: String) {
        // An empty bbsId logs an empty forum label. Otherwise only "game_bbs" maps to the
        // game-forum label and any other value maps to the other label.
        val forumLabel = if (mViewModel.bbsId.isNotEmpty()) {
            if (mViewModel.bbsId == "game_bbs") "游戏论坛" else "综合论坛"
        } else {
            ""
        }

        // Both options unchecked logs the unchecked label, and so would the case where both are
        // checked.
        val original = if (mBinding.originalTv.isChecked && !mBinding.reprintTv.isChecked) {
            "原创"
        } else if (!mBinding.originalTv.isChecked && mBinding.reprintTv.isChecked) {
            "转载"
        } else {
            "未勾选"
        }
        EventTracker2.trackActivityEvent(eventName, mViewModel.community?.id
                ?: "", forumLabel, mViewModel.activityLabel?.name
                ?: "", mBinding.videoDes.text.toString().length, original)

    }
}
