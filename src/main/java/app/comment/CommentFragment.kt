/*
 * Shows a comment list with an input bar for answers, articles, questions, videos and game
 * collections. The target ids and mode come from arguments read in onCreate, which feed
 * CommentListViewModel's factory. Typing saves a draft for the current reply target. Sending
 * passes a throttle, a login check and a regulation dialog before uploadImagesAndPost;
 * resultLiveData then clears the input, bumps commentTotal, syncs counts, and refreshes the list
 * or finishes the activity. Keyboard height comes from window insets or KeyboardHeightProvider and
 * drives updateLayoutForKeyboard. commentEntity is the shared reply state: null means a top-level
 * comment, otherwise the comment being replied to.
 */
package app.comment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.RichTextHelper
import app.analytics.StoragePermissionHelper
import app.analytics.addTextChangedAction
import app.analytics.checkLoginThenFragment
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.observeNonNull
import app.analytics.setGone
import app.analytics.showRegulationTestDialogForFragment
import app.analytics3.DialogHelper
import app.analytics3.ErrorHandler
import app.article.CommentListener
import app.comment.ContentType.*
import app.ui3.BaseDialogFragment
import app.eventbus.EBCommentDelete
import com.zhihu.matisse.internal.utils.PathUtils
import com.zhihu.matisse.Matisse
import app.util.AppUtils
import app.util.KeyboardUtils
import app.util2.ClickThrottle
import app.util2.ValueChangeListener
import app.util2.KeyboardHeightProvider
import app.util2.ScreenUtil
import app.sync.SyncDataCache
import app.ui.IntervalItemDecoration
import app.localmedia.MediaType
import app.paging.ListAdapter
import com.gh.gamecenter.CommentDetailActivity
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.syncpage.SyncDataEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemCommentEditImageBinding
import com.gh.gamecenter.eventbus.EBCommentSuccess
import com.gh.gamecenter.feature.entity.CommentEntity
import com.gh.gamecenter.feature.selector.LocalMediaActivity
import com.gh.gamecenter.qa.comment.CommentActivity
import com.fenrovio.assistant.HaloApp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import kotlin.math.abs

/**
 * Acts as the list fragment, the adapter's comment and option listener, and the keyboard-height
 * listener, so one instance handles list events, input and layout changes.
 */
open class CommentFragment : BaseListFragment<CommentEntity, CommentListViewModel>(), CommentListener, ValueChangeListener,
    CommentOptionClickListener {

    var answerId = ""
    var articleId = ""
    var communityId = ""
    var videoId = ""
    var questionId = ""
    var gameCollectionId = ""// 游戏单评论
    var gameCollectionTitle = ""
    var replyTargetId = ""
    var commentId = ""
    /**
     * When true, only the input bar is used: the list is not loaded, the list container is hidden,
     * and a successful post finishes the activity.
     */
    var showInputOnly = false
    var isVideoAuthor = false
    var showSoftKeyboardOnStartUp = false // true:显示键盘
    /**
     * Defaults to ANSWER and is replaced in onCreate by the serialized type in the arguments; it
     * selects analytics labels, sync keys and error titles.
     */
    var commentType = ANSWER

    lateinit var viewModel: CommentListViewModel
    private lateinit var commentEt: EditText
    private lateinit var commentSendBtn: TextView
    private var commentCountTv: TextView? = null
    var answerCommentContentContainer: View? = null
    lateinit var answerContent: LinearLayout
    lateinit var scrollView: ScrollView

    /**
     * Reply target. Null means the input posts a top-level comment. It also keys the draft that
     * getDraft and saveDraft read and write.
     */
    var commentEntity: CommentEntity? = null

    var loadingDialog: Dialog? = null
    var shadowView: View? = null

    private var commentLine: View? = null
    private var keyboardObserver: KeyboardHeightProvider? = null
    /**
     * Absolute keyboard height last reported while the keyboard was hidden; it is added to the
     * bottom margin whenever the keyboard is shown.
     */
    var inputOffset = 0

    private var imageBtn: ImageView? = null
    private var placeholderView: View? = null
    private var imageScrollView: View? = null
    private var imageContainer: LinearLayout? = null
    private var dividerView: View? = null

    open var commentContainer: View? = null
    /**
     * Local comment count, seeded from COMMENT_COUNT. It is incremented on each successful post
     * and decremented on each delete, then pushed to the count label and the listener.
     */
    var commentTotal: Int = 0
    var commentAdapter: ListAdapter<CommentEntity>? = null
    /**
     * A plain field set by the factory methods rather than stored in arguments, so a fragment
     * re-created from saved state starts with it null.
     */
    var commentListener : CommentActivity.CommentResultListener? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_comment
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return IntervalItemDecoration(context, 0f, true)
    }

    /**
     * In input-only mode the list is not fetched on creation, because the list container is hidden
     * anyway.
     */
    override fun shouldLoadOnCreate(): Boolean {
        return !showInputOnly
    }

    override fun showEmpty() {
        super.showEmpty()
        // A non-zero count with an empty list means comments exist but none can be shown, so the
        // empty text is swapped for the content-deleted hint.
        if (commentTotal != 0) {
            val text = rootView?.findViewById<TextView>(R.id.reuse_none_data_tv)
            text?.run {
                setText(R.string.content_delete_hint)
            }

        }
    }

    /**
     * Creates the adapter once and reuses it. The when is an exhaustive expression over
     * ContentType, so a new enum value needs a branch here before the code compiles.
     */
    override fun provideListAdapter(): ListAdapter<*> {
        if (commentAdapter == null) {
            val type = when(viewModel.commentType) {
                ANSWER, ANSWER_CONVERSATION -> "(答案详情-评论列表)"
                COMMUNITY_ARTICLE, COMMUNITY_ARTICLE_CONVERSATION -> "(文章详情-评论列表)"
                COMMUNITY_QUESTION, COMMUNITY_QUESTION_CONVERSATION -> "(问题详情-评论列表)"
                VIDEO, VIDEO_CONVERSATION -> "(视频详情-评论列表)"
                GAME_COLLECTION, GAME_COLLECTION_CONVERSATION -> "(游戏单详情-评论列表)"
            }
            commentAdapter = CommentAdapter(requireContext(), viewModel, true, this, this, type)
        }
        return commentAdapter!!
    }

    /**
     * Returns the login-prompt page label from the content type and from whether commentEntity is
     * set (reply) or null (new comment); DarkCommentFragment gets the video-stream label.
     */
    private fun getPageName(): String {
        val name = when(viewModel.commentType) {
            COMMUNITY_ARTICLE, COMMUNITY_ARTICLE_CONVERSATION -> {
                if (commentEntity == null) {
                    "社区文章详情-评论-写评论"
                } else {
                    "社区文章详情-评论-回复"
                }
            }
            ANSWER, ANSWER_CONVERSATION -> {
                if (commentEntity == null) {
                    "回答详情-评论-写评论"
                } else {
                    "回答详情-评论-回复"
                }
            }
            VIDEO, VIDEO_CONVERSATION -> {
                if (commentEntity == null) {
                    if (this is DarkCommentFragment) "视频流详情-评论-写评论" else "视频详情-评论-写评论"
                } else {
                    if (this is DarkCommentFragment) "视频流详情-评论-回复" else "视频详情-评论-回复"
                }

            }
            GAME_COLLECTION, GAME_COLLECTION_CONVERSATION -> {
                if (commentEntity == null) {
                    "游戏单详情-评论-写评论"
                } else {
                    "游戏单详情-评论-回复"
                }
            }
            COMMUNITY_QUESTION, COMMUNITY_QUESTION_CONVERSATION -> {
                if (commentEntity == null) {
                    "问题详情-评论-写评论"
                } else {
                    "问题详情-评论-回复"
                }
            }
        }
        return name
    }

    /**
     * Reads the id fields and commentType at call time, so they must already be filled from the
     * arguments, which onCreate does before super.onCreate.
     */
    override fun createViewModel(): CommentListViewModel {
        viewModel = ViewModelProviders
            .of(
                this,
                CommentListViewModel.Factory(
                    HaloApp.getInstance().application,
                    answerId,
                    replyTargetId,
                    articleId,
                    communityId,
                    videoId,
                    questionId,
                    gameCollectionId,
                    commentId,
                    isVideoAuthor,
                    commentType,
                )
            )
            .get(CommentListViewModel::class.java)
        return viewModel
    }

    /**
     * Switches into reply mode for the tapped comment, focuses the input (after the login check),
     * and loads that reply's draft; with no draft the input is cleared.
     */
    override fun onCommentSelected(commentEntity: CommentEntity) {
        //点击了某条回复
        this.commentEntity = commentEntity
        setInputFocus(true)
        viewModel.getDraft(this.commentEntity) { draft ->
            if (draft != null) {
                commentEt.setText(draft.draft)
                commentEt.setSelection(commentEt.text.length)
            } else {
                commentEt.setText("")
            }
        }
    }

    /**
     * Only the delete-comment label is acted on, and any other option string is ignored. The
     * confirm button passes the comment to fetchCommentDetail.
     */
    override fun onCommentOptionClick(comment: CommentEntity, option: String) {
        when (option) {
            "删除评论" -> {
                CommonDialogs.buildAlertDialog(requireContext(),
                    title = "提示",
                    content = "确定要删除评论吗？",
                    confirmText = "确定",
                    cancelText = "取消",
                    confirmClickCallback = {
                        viewModel.fetchCommentDetail(comment)
                    },
                    options = CommonDialogs.DialogOptions("", false, true, true)
                )
            }
        }
    }

    /**
     * Treats a positive height as keyboard shown and zero or negative as hidden. Updates are
     * skipped while the input container is missing or GONE.
     */
    override fun onValueChanged(height: Int, orientation: Int) {
        val contentContainer = answerCommentContentContainer ?: return
        if (contentContainer.visibility != View.GONE) {
            updateLayoutForKeyboard(height > 0, height)
        }
    }

    /**
     * 更新评论区域的布局
     * @param isShowKeyboard 是否展开键盘
     * @param keyboardHeight 键盘高度
     */
    open fun updateLayoutForKeyboard(isShowKeyboard: Boolean, keyboardHeight: Int) {
        // The divider line shows only with the keyboard down in full mode, and the shadow only
        // with the keyboard up in full mode; in input-only mode both are hidden.
        commentLine?.setGone(showInputOnly || isShowKeyboard)
        shadowView?.setGone(showInputOnly || !isShowKeyboard)
        //盖楼页面的遮罩
        if (requireActivity() is CommentDetailActivity){
            val commentDetailActivity = requireActivity() as CommentDetailActivity
            commentDetailActivity.shadowView.visibility = if (isShowKeyboard && !showInputOnly) View.VISIBLE else View.GONE
            ScreenUtil.setStatusBarDarkMode(requireActivity(), !isShowKeyboard)
            commentDetailActivity.shadowView.setOnClickListener {
                KeyboardUtils.hideSoftInput(activity)
            }
        }
        // Example: a hidden report of -48 stores inputOffset 48, so a later shown report of 800
        // gives a bottom margin of 800 + 48 - 12dp in full mode.
        if (!isShowKeyboard) {
            inputOffset = abs(keyboardHeight)
        }
        val contentLp = scrollView.layoutParams as LinearLayout.LayoutParams
        // The cast assumes the input container sits in a FrameLayout and the scroll view in a
        // LinearLayout; a layout change to either parent throws here.
        val contentContainerLp = answerCommentContentContainer?.layoutParams as FrameLayout.LayoutParams
        if (!showInputOnly) {
            // The input stacks above its buttons while the keyboard is up and sits in one row
            // otherwise.
            answerContent.orientation = if (isShowKeyboard) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            if (isShowKeyboard) {
                answerContent.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_shape_white_radius_10_top_only)
            } else {
                answerContent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
            }
            // With the keyboard down the scroll view gets width 0 and a 28dp height, which relies
            // on a layout weight in the horizontal row to size it.
            contentLp.width = if (!isShowKeyboard) 0 else ViewGroup.LayoutParams.MATCH_PARENT
            contentLp.height = dpToPx(if (isShowKeyboard) 64f else 28f)

            contentContainerLp.height = if (isShowKeyboard) dpToPx(130f) else ViewGroup.LayoutParams.WRAP_CONTENT
            // The 12dp subtraction lets the rounded top of the raised panel overlap slightly; when
            // hidden, the margin returns to 0.
            contentContainerLp.bottomMargin = if (isShowKeyboard) keyboardHeight + inputOffset - dpToPx(12f) else 0
        } else {
            // 只显示输入框
            answerContent.orientation = LinearLayout.VERTICAL
            answerContent.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_shape_white_radius_10_top_only)
            placeholderView?.visibility = View.VISIBLE
            // The image button is hidden while replying to a comment, and also for a top-level
            // comment on a game collection, where gameCollectionId is non-empty.
            imageBtn?.setGone((commentEntity == null && !gameCollectionId.isNullOrEmpty()) || commentEntity != null)
            contentLp.width = ViewGroup.LayoutParams.MATCH_PARENT
            contentLp.height = dpToPx(76f)
            contentLp.topMargin = dpToPx(4f)
            contentContainerLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Input-only mode keeps the bar above the keyboard by the full height plus the stored
            // offset, without the 12dp overlap used in full mode.
            contentContainerLp.bottomMargin = keyboardHeight + inputOffset
            answerContent.setPadding(0, dpToPx(12f), 0, 0)
        }
        scrollView.layoutParams = contentLp
        answerCommentContentContainer?.layoutParams = contentContainerLp
    }

    /**
     * Focusing is gated by checkLoginThenFragment, so a logged-out user gets the login flow and no
     * keyboard. Unfocusing also leaves reply mode.
     */
    protected fun setInputFocus(focus: Boolean) {
        if (focus) {
            checkLoginThenFragment(this, getPageName()) {
                val inputManager = (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                commentEt.isFocusable = true
                commentEt.isFocusableInTouchMode = true
                commentEt.requestFocus()

                // The hint names the replied-to user only when the reply target has a user;
                // otherwise the generic comment hint is used.
                if (commentEntity != null && commentEntity?.user != null) {
                    val user = commentEntity?.user
                    val userName = if (user != null) {
                        user.name
                    } else {
                        null
                    }
                    commentEt.hint = getString(R.string.comment_repty_hint, userName)
                } else {
                    commentEt.hint = getString(R.string.message_detail_comment_hint)
                }
            }
        } else {
            KeyboardUtils.hideSoftInput(context, commentEt)
            // commentEntity is cleared before setText(""), so the text watcher's saveDraft call
            // triggered by that setText writes to the top-level draft key, not the reply's.
            if (commentEntity != null) {
                commentEntity = null
                // 退出回复状态，清空输入框
                commentEt.hint = getString(R.string.message_detail_comment_hint)
                commentEt.setText("")
            }
        }
    }

    fun setResultListener(listener: CommentActivity.CommentResultListener) {
        commentListener = listener
    }

    /**
     * Closes the keyboard height observer when the fragment is destroyed; it is opened in
     * onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyboardObserver?.close()
    }

    override fun onPause() {
        super.onPause()
        // Detaches the keyboard listener while paused so layout updates stop in the background,
        // and posts the pause event after a one-second delay unless the activity is finishing.
        keyboardObserver?.setListener(null)
        if (activity?.isFinishing != true) {
            handler.postDelayed({
                EventBus.getDefault().post(EBReuse(COMMENT_PAUSE))
            }, 1000)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-attaches the listener that onPause removed and announces resume at once. The
        // isInitialized check guards against the EditText not being bound yet.
        keyboardObserver?.setListener(this)
        EventBus.getDefault().post(EBReuse(COMMENT_RESUME))
        // 输入框有内容时展示键盘
        if (::commentEt.isInitialized && commentEt.text.isNotEmpty()) {
            handler.postDelayed({
                KeyboardUtils.showSoftInputFor(context, commentEt)
            }, 200)
        }
    }

    /**
     * Arguments are copied into fields before super.onCreate. viewModel is used right after that
     * call, so the base class must have built it through createViewModel there, and that reads
     * these fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val bundle = arguments
        if (null != bundle) {
            showSoftKeyboardOnStartUp = bundle.getBoolean(SHOW_SOFT_KEYBOARD_ON_START_UP, false)
            answerId = bundle.getString(ANSWER_ID, "")
            articleId = bundle.getString(ARTICLE_ID, "")
            videoId = bundle.getString(VIDEO_ID, "")
            questionId = bundle.getString("question_id", "")
            gameCollectionId = bundle.getString("game_collection_id", "")
            gameCollectionTitle = bundle.getString("game_collection_title", "")
            commentId = bundle.getString("comment_id","")
            commentTotal = bundle.getInt(COMMENT_COUNT, 0)
            // A missing or wrongly typed COMMENT_TYPE falls back to ANSWER rather than failing.
            commentType = bundle.getSerializable(COMMENT_TYPE) as? ContentType?: ANSWER
            communityId = bundle.getString(COMMUNITY_ID, "")
            showInputOnly = bundle.getBoolean(SHOW_INPUT_ONLY, false)
            commentEntity = bundle.getParcelable(COMMENT_ENTITY)
            isVideoAuthor = bundle.getBoolean(IS_VIDEO_AUTHOR, false)
        }
        super.onCreate(savedInstanceState)

        // initViews runs in onCreate rather than onViewCreated, so rootView must already be
        // inflated by super.onCreate; every lateinit view below depends on this order.
        initViews()
        bindClickListeners()
        //请求一次新数据
        viewModel.loadDetailByType()

        // Handles the outcome of a post: data means success, httpException means a server error,
        // and anything else just closes the loading dialog.
        viewModel.resultLiveData.observe(this) {
            if (it == null) return@observe
            when {
                it.data != null -> {
                    loadingDialog?.dismiss()
                    showToast("发表成功")
                    // After a successful reply, the fragment returns to top-level mode and
                    // restores any saved top-level draft; after a top-level post, the input is
                    // simply cleared.
                    if (commentEntity != null) {
                        commentEntity = null
                        commentEt.hint = getString(R.string.message_detail_comment_hint)
                        viewModel.getDraft(commentEntity) { draft ->
                            commentEt.setText(draft?.draft ?: "")
                            commentEt.setSelection(commentEt.text.length)
                        }
                    } else {
                        commentEt.setText("")
                    }

                    commentTotal++
                    refreshCommentCount()
                    // The new comment id is reported only when the response JSON has an _id field.
                    // The listener's draft is reset to empty in either case.
                    commentListener?.let { commentListener ->
                        if (it.data?.has("_id") == true) {
                            val id = it.data.getString("_id")
                            commentListener.onCommentPosted(id)
                        }
                        commentListener.onCommentCountChanged(commentTotal)
                        commentListener.onDraftSaved("")
                    }
                    // The 100 ms delay lets the text and hint updates above settle before the
                    // keyboard is hidden and reply mode is left.
                    commentEt.postDelayed({
                        setInputFocus(false)
                    }, 100)

                    // Only top-level article and answer posts write counts into SyncDataCache, and
                    // only top-level video posts broadcast EBCommentSuccess; conversation types do
                    // neither.
                    when (commentType) {
                        COMMUNITY_ARTICLE -> {
                            SyncDataCache.saveSyncData(
                                SyncDataEntity(
                                    articleId,
                                    "ARTICLE_COMMENT_COUNT",
                                    commentTotal,
                                    false,
                                    false,
                                    true
                                )
                            )

                        }
                        ANSWER -> {
                            SyncDataCache.saveSyncData(
                                SyncDataEntity(
                                    answerId,
                                    "ANSWER_COMMENT_COUNT",
                                    commentTotal
                                )
                            )
                        }
                        VIDEO -> {
                            EventBus.getDefault().post(EBCommentSuccess())
                        }
                        else -> Unit
                    }
                    when {
                        showInputOnly -> {
                            //只显示输入框时直接关闭页面
                            requireActivity().finish()
                        }

                        else -> {
                            //刷新评论列表
                            onRefresh()
                        }
                    }
                }
                // The error body is read once inside try, because reading it can throw; the retry
                // action clicks the send button again, which repeats the full throttle and login
                // path.
                it.httpException != null -> {
                    loadingDialog?.dismiss()
                    var errorContent: String? = null
                    try {
                        errorContent = it.httpException?.response()?.errorBody()?.string()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The title chooses the real-name prompt wording: community content, game
                    // collections, or empty for question types.
                    val title = when(commentType) {
                        COMMUNITY_ARTICLE, ANSWER, VIDEO, COMMUNITY_ARTICLE_CONVERSATION, ANSWER_CONVERSATION, VIDEO_CONVERSATION -> "文章及帖子的评论和回复"
                        GAME_COLLECTION, GAME_COLLECTION_CONVERSATION -> "游戏单评论及回复"
                        else ->  ""
                    }
                    ErrorHandler.showError(
                        requireContext(),
                        errorContent,
                        false,
                        title,
                        "社区实名") {
                        commentSendBtn.performClick()
                    }
                    if (commentType == GAME_COLLECTION) {
                        Analytics.trackEvent("GameCollectDetailCommentClick", "result", "发表失败", "game_collect_title", gameCollectionTitle, "game_collect_id", gameCollectionId)
                    }
                }
                else -> {
                    loadingDialog?.dismiss()
                }
            }
        }

        // Deletion result. Conversation and dark video fragments forward it as EBCommentDelete and
        // leave list updates to the detail page; other fragments remove the row locally.
        viewModel.commentLiveData.observeNonNull(this) {
            if (this is AnswerCommentConversationFragment || this is DarkCommentFragment) { // 盖楼和二级视频评论，状态由详情页处理
                showLoading()
                EventBus.getDefault().post(EBCommentDelete(it))
            } else {
                // With no adapter the index defaults to 0; the count drops by one and the empty
                // state appears once the last row is gone.
                val indexOf = commentAdapter?.entityList?.indexOf(it) ?: 0
                commentAdapter?.entityList?.remove(it)
                commentAdapter?.notifyItemRemoved(indexOf)
                commentTotal -= 1
                commentListener?.onCommentCountChanged(commentTotal)
                refreshCommentCount()
                if (commentAdapter?.entityList?.isEmpty() == true) {
                    showEmpty()
                }
            }
            showToast("删除成功")
        }

        viewModel.imageUrlsLiveData.observeNonNull(this) {
            showPictures(it)
        }
    }

    /**
     * Receives deletions posted by nested conversation screens and removes the matching row by id.
     * AnswerCommentConversationFragment returns early, since it posts this event itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EBCommentDelete) {
        if (this is AnswerCommentConversationFragment) return
        //有盖楼删除
        val entity = commentAdapter?.entityList?.firstOrNull { it.id == event.comment.id }
        val index = commentAdapter?.entityList?.indexOf(entity) ?: 0
        commentAdapter?.entityList?.remove(entity)
        commentAdapter?.notifyItemRemoved(index)
        commentTotal -= 1
        commentListener?.onCommentCountChanged(commentTotal)
        refreshCommentCount()
        if (commentAdapter?.entityList?.isEmpty() == true) {
            showEmpty()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful image-picker results are processed; each selected URI is resolved to a
        // file path, and any URI that cannot be resolved is skipped.
        if (resultCode != Activity.RESULT_OK) return
        if (null != data) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                val paths = ArrayList<String>()
                Matisse.obtainResult(data).forEach {
                    val imagePath = PathUtils.getPath(requireContext(), it) ?: return@forEach
                    val file = File(imagePath)
                    // Files larger than the image cache size are rejected with a hint in whole
                    // megabytes; for instance, if the limit were 10485760 bytes, the hint shows
                    // 10.
                    if (file.length() > ImageUtils.getDefaultCacheSize()) {
                        AppUtils.showToastText(requireContext(),
                            this@CommentFragment.requireContext()
                                .getString(R.string.pic_max_hint,
                                    ImageUtils.getDefaultCacheSize() / 1024 / 1024))
                    } else {
                        paths.add(imagePath)
                    }
                }
                // Nothing changes when every pick was rejected; otherwise the accepted paths are
                // appended to the view model's list and the strip is redrawn.
                if (paths.size == 0) return
                viewModel.imageUrls.addAll(paths)
                showPictures(viewModel.imageUrls)
            }
        }
    }

    @SuppressLint("DefaultLocale")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Input-only mode hides the list container and focuses the input at once, with the hint
        // addressing the replied-to user when there is one.
        if (showInputOnly) {
            if (commentEntity != null) {
                commentEt.hint = ("回复 @"
                        + commentEntity?.user?.name)
            }
            commentContainer?.visibility = View.GONE
            commentEt.requestFocus()
        }
        commentEt.isFocusable = true
        commentEt.isFocusableInTouchMode = true
        // Each edit re-evaluates the send button, reports the raw text to the listener, and saves
        // the draft under the current reply target.
        commentEt.addTextChangedAction { _, _, _, _ ->
            updateSendButtonState()
            commentListener?.onDraftSaved(commentEt.text.toString())
            //临时缓存草单评论内容
            viewModel.saveDraft(commentEntity, commentEt.text.toString())
        }
        // Caps input at 9999 characters; RichTextHelper's filter shows the given message when the
        // cap is hit.
        commentEt.filters = arrayOf(RichTextHelper.createLengthFilter(9999, "评论不能多于9999字"))
        //获取草单的评论内容
        viewModel.getDraft(commentEntity) { draft ->
            if (draft != null) {
                commentEt.setText(draft.draft)
                // A saved draft restores the picture list too, replacing any images already in the
                // view model so they are not duplicated.
                if (!draft.pictureList.isNullOrEmpty()) {
                    viewModel.imageUrls.clear()
                    viewModel.imageUrls.addAll(draft.pictureList!!)
                    showPictures(viewModel.imageUrls)
                }
            }
            commentEt.setSelection(commentEt.text.length)
        }

        // The keyboard is forced open after 200 ms so the view can attach first; otherwise focus
        // is dropped to keep the keyboard closed.
        if (showSoftKeyboardOnStartUp) {
            //显示软键盘
            commentEt.postDelayed({
                val inputManager = HaloApp.getInstance().application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }, 200)
        } else {
            commentEt.clearFocus()
        }
        refreshCommentCount()
        // Sizes the list container to 488/640 of the screen height, multiplying before dividing to
        // keep integer precision; a 1920px screen gives 1464px.
        commentContainer?.run {
            val dm = DisplayMetrics()
            val mActivity = this@CommentFragment.context as Activity
            mActivity.windowManager.defaultDisplay.getMetrics(dm)
            // 按屏幕高度的 488/640 设置高度
            val layoutParams = layoutParams
            layoutParams?.height = dm.heightPixels * 488 / 640
            setLayoutParams(layoutParams)
        }

        // 分屏（magic-window）模式
        val strResConfig = requireContext().resources.configuration.toString()
        val isLandscape = strResConfig.contains("magic-window") || strResConfig.contains("window-magic")
        // 设置WindowInsets监听器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isLandscape) {
            ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView) { v, insets ->
                this.onValueChanged(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom, 0)
                insets
            }
        } else { // 其余情况通过 KeyboardHeightProvider 监听键盘高度
            keyboardObserver = KeyboardHeightProvider(activity)
            // The provider is shown only after the view is posted, so the window is set up before
            // it starts measuring.
            view.post {
                keyboardObserver?.show()
            }
        }

        // Overrides the shared empty-state texts and colour for comments; showEmpty may later
        // replace the main text with the deleted-content hint.
        val noDataTv = rootView?.findViewById<TextView>(R.id.reuse_none_data_tv)
        noDataTv?.run {
            text = "这里还没有人评论噢~"
            setTextColor(getColor(R.color.ui_surface, requireContext()))
        }

        val noDataDescTv = rootView?.findViewById<TextView>(R.id.reuse_none_data_desc_tv)
        noDataDescTv?.visibility = View.VISIBLE
        noDataDescTv?.text = "说说你的看法吧"
    }

    /**
     * Send is enabled when the text has any character above a space after trimming, or when at
     * least one image is attached; "  \n" with no images disables it.
     */
    private fun updateSendButtonState() {
        val text = commentEt.text.toString()
        val enable = text.trim { it <= ' ' }.isEmpty().not() || viewModel.imageUrls.isNotEmpty()
        commentSendBtn.isEnabled = enable
    }

    // 刷新评论数量
    private fun refreshCommentCount() {
        commentCountTv?.run {
            text = "%d条评论".format(commentTotal)
        }
    }

    /**
     * Rebuilds the whole thumbnail strip from the list. It hides the strip and divider when the
     * list is empty and saves the draft at the end, so the draft always includes the current
     * images.
     */
    private fun showPictures(imageUrls: ArrayList<String>) {
        imageContainer?.removeAllViews()
        imageScrollView?.setGone(imageUrls.isEmpty())
        dividerView?.setGone(imageUrls.isEmpty())
        var k = 0
        for (url in imageUrls) {
            val binding = ItemCommentEditImageBinding.inflate(LayoutInflater.from(requireContext()), null, false)
            ImageUtils.loadImageSimple(binding.pictureView, "file://$url")

            // The loop index is copied into a val so each delete listener keeps its own position.
            val index = k
            binding.deleteBtn.setOnClickListener {
                // Removing the first or last image redraws the whole strip, so the new edge
                // thumbnail gets the 12dp outer margin. A middle image only removes its own view,
                // then updates the send button and saves the draft itself.
                if (index == 0 || index == imageUrls.size - 1) {
                    viewModel.imageUrls.remove(url)
                    showPictures(viewModel.imageUrls)
                } else {
                    viewModel.imageUrls.remove(url)
                    imageContainer?.removeView(binding.root)
                    if (viewModel.imageUrls.isEmpty()) {
                        imageScrollView?.visibility = View.GONE
                        dividerView?.visibility = View.GONE
                    }
                    updateSendButtonState()
                    // save draft
                    viewModel.saveDraft(commentEntity, commentEt.text.toString())
                }
            }

            val params = LinearLayout.LayoutParams(dpToPx(56f), dpToPx(56f))
            // Edge thumbnails get 12dp on their outer side and 4dp inside, and middle ones get 4dp
            // on both sides. With a single image, index 0 matches first, so it gets left 12dp and
            // right 4dp.
            when (k) {
                0 -> {
                    params.leftMargin = dpToPx(12f)
                    params.rightMargin = dpToPx(4f)
                }
                imageUrls.size - 1 -> {
                    params.leftMargin = dpToPx(4f)
                    params.rightMargin = dpToPx(12f)
                }
                else -> {
                    params.leftMargin = dpToPx(4f)
                    params.rightMargin = dpToPx(4f)
                }
            }
            binding.root.layoutParams = params
            imageContainer?.addView(binding.root)
            updateSendButtonState()
            k++
        }
        viewModel.saveDraft(commentEntity, commentEt.text.toString())
    }

    /**
     * Blocks an empty post with a toast only when both the text is empty and there are no images.
     * Text made only of spaces still passes this check.
     */
    private fun sendCommentContent() {
        val content = commentEt.text.toString()
        if (content.isEmpty() && viewModel.imageUrls.isEmpty()) {
            showToast("评论内容不能为空！")
            return
        }
        loadingDialog = DialogHelper.showLoadingDialog(context, getString(R.string.post_dialog_hint))
        // A reply target without an id cannot be posted, so the loading dialog is cancelled and
        // sending stops.
        if (commentEntity != null && commentEntity?.id == null) {
            showToast("评论异常 id null")
            loadingDialog?.cancel()
            return
        }
        viewModel.uploadImagesAndPost(content, commentEntity)
    }

    /**
     * Binds view fields from rootView. The lateinit ones must exist in the layout, or later use
     * throws.
     */
    private fun initViews() {
        commentContainer = rootView.findViewById(R.id.comment_container)
        commentEt = rootView.findViewById(R.id.answer_comment_et)
        commentSendBtn = rootView.findViewById(R.id.answer_comment_send_btn)
        commentCountTv = rootView.findViewById(R.id.comment_dialog_count_tv)
        answerCommentContentContainer = rootView.findViewById(R.id.answer_comment_content_container)
        answerContent = rootView.findViewById(R.id.answer_content)
        scrollView = rootView.findViewById(R.id.scrollView)
        shadowView = rootView.findViewById(R.id.shadowView)
        commentLine = rootView.findViewById(R.id.comment_line)
        imageBtn = rootView.findViewById(R.id.imageBtn)
        placeholderView = rootView.findViewById(R.id.placeholderView)
        imageScrollView = rootView.findViewById(R.id.imageScrollView)
        imageContainer = rootView.findViewById(R.id.imageContainer)
        dividerView = rootView.findViewById(R.id.dividerView)
    }

    private fun bindClickListeners() {
        commentSendBtn.run {
            setOnClickListener {
                // If checkThrottle returns true for the send button id within the 5000 ms window,
                // the tap only shows the too-fast toast.
                if (ClickThrottle.checkThrottle(R.id.answer_comment_send_btn, 5000L)) {
                    showToast("操作太快，慢一点嘛")
                    return@setOnClickListener
                }
                KeyboardUtils.hideSoftInput(requireActivity())
                checkLoginThenFragment(this@CommentFragment, getPageName()) {
                    showRegulationTestDialogForFragment(this@CommentFragment) {
                        sendCommentContent()
                    }
                }
                // Runs on every tap that passes the throttle, even before login or the regulation
                // dialog has finished, and records whether the tap was a reply.
                viewModel.onSendClick(commentEntity != null)
            }
        }
        // Close is routed by container: a parent BaseDialogFragment gets a back press, and a host
        // CommentActivity is finished. Both checks run, so both can act.
        rootView.findViewById<View>(R.id.comment_close_iv)?.run {
            setOnClickListener {
                val parent = parentFragment
                //关闭评论详情页面
                if (parent is BaseDialogFragment) {
                    parent.onBackKeyPressed()
                }
                //关闭评论回复页面
                if (activity is CommentActivity) {
                    requireActivity().finish()
                }
            }
        }

        shadowView?.run {
            setOnClickListener {
                KeyboardUtils.hideSoftInput(requireContext(), commentEt)
                // Tapping the shadow always hides the keyboard; in input-only mode inside
                // CommentActivity it also closes the screen.
                if (showInputOnly && activity is CommentActivity) {
                    requireActivity().finish()
                }
            }
        }

        imageBtn?.setOnClickListener {
            StoragePermissionHelper.checkStoragePermissionForGame(requireActivity()) {
                // At most nine images: with three attached, the picker is opened allowing six
                // more, and with nine it only shows a toast.
                if (viewModel.imageUrls.size >= 9) {
                    showToast("至多上传9张")
                    return@checkStoragePermissionForGame
                }
                //选择图片的页面
                val num = 9 - viewModel.imageUrls.size
                val intent = LocalMediaActivity.createIntent(requireContext(), MediaType.IMAGE, num, "评论列表")
                KeyboardUtils.hideSoftInput(requireActivity())
                startActivityForResult(intent, REQUEST_PICK_IMAGE)
            }
        }
    }

    /**
     * Argument keys shared by the factory methods and onCreate. REQUEST_PICK_IMAGE ties
     * startActivityForResult to the onActivityResult branch.
     */
    companion object {

        const val COMMENT_PAUSE = "comment_pause"
        const val COMMENT_RESUME = "comment_resume"
        const val SHOW_SOFT_KEYBOARD_ON_START_UP = "showSoftKeyboardOnStartUp"
        const val ANSWER_ID = "answerId"
        const val ARTICLE_ID = "articleId"
        const val VIDEO_ID = "videoId"
        const val COMMENT_COUNT = "commentCount"
        const val COMMENT_TYPE = "commentType"
        const val COMMUNITY_ID = "communityId"
        const val SHOW_INPUT_ONLY = "showInputOnly"
        const val COMMENT_ENTITY = "commentEntity"
        const val IS_VIDEO_AUTHOR = "isVideoAuthor"
        const val IS_STAIRS_COMMENT = "is_stairs_comment"
        const val REQUEST_PICK_IMAGE = 100

        /**
         * Each factory builds the fragment, sets the result listener directly on the instance, and
         * puts only bundle-safe values into arguments for onCreate to read back.
         */
        fun newAnswerInstance(
            answerId: String,
            showSoftKeyboardOnStartUp: Boolean,
            commentCount: Int,
            showInputOnly: Boolean,
            listener: CommentActivity.CommentResultListener,
        ): CommentFragment {
            val commentFragment = CommentFragment()
            commentFragment.commentListener = listener
            val bundle = bundleOf(
                SHOW_SOFT_KEYBOARD_ON_START_UP to showSoftKeyboardOnStartUp,
                ANSWER_ID to answerId,
                COMMENT_COUNT to commentCount,
                COMMENT_TYPE to ANSWER,
                SHOW_INPUT_ONLY to showInputOnly,
            )
            commentFragment.arguments = bundle
            return commentFragment
        }

        fun newArticleInstance(
            articleId: String,
            communityId: String,
            showSoftKeyboardOnStartUp: Boolean,
            commentCount: Int,
            showInputOnly: Boolean,
            useReplyApi: Boolean,
            commentEntity: CommentEntity?,
            listener: CommentActivity.CommentResultListener,
        ): CommentFragment {
            val commentFragment = CommentFragment()
            commentFragment.commentListener = listener
            val bundle = bundleOf(
                SHOW_SOFT_KEYBOARD_ON_START_UP to showSoftKeyboardOnStartUp,
                ARTICLE_ID to articleId,
                COMMENT_COUNT to commentCount,
                COMMENT_TYPE to if (useReplyApi) COMMUNITY_ARTICLE_CONVERSATION else COMMUNITY_ARTICLE,
                COMMUNITY_ID to communityId,
                SHOW_INPUT_ONLY to showInputOnly,
                COMMENT_ENTITY to commentEntity
            )
            commentFragment.arguments = bundle
            return commentFragment
        }

        fun newQuestionInstance(
            questionId: String,
            communityId: String,
            showSoftKeyboardOnStartUp: Boolean,
            commentCount: Int,
            showInputOnly: Boolean,
            useReplyApi: Boolean,
            commentEntity: CommentEntity?,
            listener: CommentActivity.CommentResultListener,
        ): CommentFragment {
            val commentFragment = CommentFragment()
            commentFragment.commentListener = listener
            val bundle = bundleOf(
                SHOW_SOFT_KEYBOARD_ON_START_UP to showSoftKeyboardOnStartUp,
                "question_id" to questionId,
                COMMENT_COUNT to commentCount,
                COMMENT_TYPE to if (useReplyApi) COMMUNITY_QUESTION_CONVERSATION else COMMUNITY_QUESTION,
                COMMUNITY_ID to communityId,
                SHOW_INPUT_ONLY to showInputOnly,
                COMMENT_ENTITY to commentEntity
            )
            commentFragment.arguments = bundle
            return commentFragment
        }

        fun newGameCollectionInstance(
            gameCollectionId: String,
            gameCollectionTitle: String,
            commentId: String,
            showSoftKeyboardOnStartUp: Boolean,
            commentCount: Int,
            showInputOnly: Boolean,
            useReplyApi: Boolean,
            commentEntity: CommentEntity?,
            listener: CommentActivity.CommentResultListener,
        ): CommentFragment {
            val commentFragment = CommentFragment()
            commentFragment.commentListener = listener
            val bundle = bundleOf(
                SHOW_SOFT_KEYBOARD_ON_START_UP to showSoftKeyboardOnStartUp,
                "game_collection_id" to gameCollectionId,
                "game_collection_title" to gameCollectionTitle,
                "comment_id" to commentId,
                COMMENT_COUNT to commentCount,
                COMMENT_TYPE to if (useReplyApi) GAME_COLLECTION_CONVERSATION else GAME_COLLECTION,
                SHOW_INPUT_ONLY to showInputOnly,
                COMMENT_ENTITY to commentEntity
            )
            commentFragment.arguments = bundle
            return commentFragment
        }

        /**
         * Returns DarkCommentFragment for stairs comments, with type VIDEO and no input-only flag,
         * and returns CommentFragment otherwise.
         */
        fun newVideoInstance(
            videoId: String,
            showSoftKeyboardOnStartUp: Boolean,
            commentCount: Int,
            isVideoAuthor: Boolean,
            commentEntity: CommentEntity? = null,
            showInputOnly: Boolean,
            isStairsComment: Boolean,
            useReplyApi: Boolean,
            listener: CommentActivity.CommentResultListener,
        ): Fragment {
            return if (isStairsComment) {
                val commentFragment = DarkCommentFragment()
                commentFragment.commentListener = listener
                val bundle = bundleOf(
                    SHOW_SOFT_KEYBOARD_ON_START_UP to showSoftKeyboardOnStartUp,
                    VIDEO_ID to videoId,
                    COMMENT_COUNT to commentCount,
                    COMMENT_TYPE to VIDEO,
                    COMMENT_ENTITY to commentEntity,
                    IS_VIDEO_AUTHOR to isVideoAuthor,
                )
                commentFragment.arguments = bundle
                commentFragment
            } else {
                val commentFragment = CommentFragment()
                commentFragment.commentListener = listener
                // COMMENT_TYPE appears twice in this bundle; bundleOf puts the pairs in order, so
                // the value from useReplyApi, put last, is the one stored.
                val bundle = bundleOf(
                    SHOW_SOFT_KEYBOARD_ON_START_UP to showSoftKeyboardOnStartUp,
                    VIDEO_ID to videoId,
                    COMMENT_COUNT to commentCount,
                    COMMENT_TYPE to VIDEO,
                    COMMENT_ENTITY to commentEntity,
                    SHOW_INPUT_ONLY to showInputOnly,
                    IS_STAIRS_COMMENT to isStairsComment,
                    IS_VIDEO_AUTHOR to isVideoAuthor,
                    COMMENT_TYPE to if (useReplyApi) VIDEO_CONVERSATION else VIDEO
                )
                commentFragment.arguments = bundle
                commentFragment
            }
        }
    }
}
