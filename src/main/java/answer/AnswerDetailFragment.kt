/*
 * Shows one answer to a question: the answer body in a rich editor, its author, the question's
 * pictures or video, and a bottom bar for liking, saving and commenting. onCreate reads the
 * arguments, registers observers on AnswerViewModel and starts the load. Each result comes back
 * through LiveData and is drawn by bindAnswerDetail and its helpers. An activity-scoped
 * SelectionViewModel keeps the ordered list of answer ids that the user can page through by
 * pulling down or up, and the pull handlers save read progress before switching. Menu picks,
 * edits, comments and image-viewer visits return through onActivityResult, which updates the
 * cached answerDetail and redraws the parts that changed.
 */
package answer

import app.user.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.common.view.RichEditor
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.entity.NormalShareEntity
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.FragmentAnswerDetailBinding
import com.gh.gamecenter.databinding.PieceQuestionContentBinding
import com.gh.gamecenter.entity.MenuItemEntity
import com.gh.gamecenter.entity.SpecialColumn
import com.gh.gamecenter.feature.entity.CommunityVideoEntity
import com.gh.gamecenter.feature.entity.MeEntity
import com.gh.gamecenter.feature.entity.Questions
import com.gh.gamecenter.feature.entity.UserEntity
import com.gh.gamecenter.main.R
import com.gh.gamecenter.qa.answer.detail.AnswerDetailRefreshFooter
import com.gh.gamecenter.qa.answer.detail.AnswerDetailRefreshHeader
import com.gh.gamecenter.qa.comment.CommentActivity
import com.gh.gamecenter.qa.entity.AnswerDetailEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.fenrovio.assistant.HaloApp
import app.ui.DrawableFactory
import app.config.AppExecutors
import app.helpfeedback.HelpAndFeedbackHelper
import app.ui3.ToolbarFragment
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.CommonDialogs
import app.analytics.DarkModeManager
import app.analytics.ShareManager
import app.analytics.debounceActionWithInterval
import app.analytics.dip2px
import app.analytics.loadImage
import app.analytics.ifLogin
import app.analytics.initRichEditorSettings
import app.analytics.isProdEnv
import app.analytics.observeNonNull
import app.analytics.setForceDark
import app.analytics.setRoundedBackground
import app.analytics.toColor
import app.analytics.toResString
import app.analytics.visibleIf
import app.history.HistoryRecorder
import app.askanswer.EditorInsertHandler
import app.util.AppUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.activitypicker.SharePanel
import app.util2.CountFormatter
import app.util2.CountdownTimer
import app.util2.SettingsStore
import app.util2.TextUtil
import app.util2.ToastUtils
import app.analytics3.DialogHelper
import app.analytics3.GameNavigator
import app.analytics3.ErrorHandler
import app.analytics3.EventReporter
import app.analytics3.NewsUtils
import gamecenter.video.VideoVerifyViewHolder
import app.video.feed.VideoListViewModel
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet

/**
 * 回答详情
 *
 */
open class AnswerDetailFragment : ToolbarFragment() {
    /**
     * Holds the loaded answer as answerDetail and exposes one LiveData per action. Almost every
     * handler reads answerDetail, so most UI work is skipped or guarded until the first load
     * succeeds.
     */
    lateinit var mViewModel: AnswerViewModel

    /**
     * Scoped to the host activity, so every answer page in that activity shares one selectedIds
     * list. The first and last entries decide which paging directions are open.
     */
    private lateinit var mContainerViewModel: SelectionViewModel

    // 回答按钮的状态
    private var status = 0

    /**
     * Assigned in getContentView; it is lateinit, so any code that touches views must run after
     * that call.
     */
    lateinit var mBinding: FragmentAnswerDetailBinding

    private lateinit var mQuestionBinding: PieceQuestionContentBinding

    /**
     * Mirrors setUserVisibleHint. Together with isResumed it gates the toolbar menu, the more-menu
     * and the read-time counting.
     */
    private var userVisible = false

    /**
     * Read from the "isRecommendsContents" argument. When the answer turns out to be deleted, it
     * chooses a closing dialog with a result for the caller instead of a toast.
     */
    private var recommendsContents = false

    /** 进入详情页自动打开回答评论 */
    private var showAnswerComment = false

    /**
     * Parcelable passed under the "data" argument and forwarded unchanged with each read-progress
     * log.
     */
    private var specialColumn: SpecialColumn? = null

    /**
     * Kept as fields so updatePageSwitch can relabel them whenever the position in selectedIds
     * changes.
     */
    private var refreshHeader: AnswerDetailRefreshHeader? = null
    private var refreshFooter: AnswerDetailRefreshFooter? = null

    /**
     * Shown as soon as the view exists, hidden once the first detail is bound or the load fails,
     * and shown again on a retry.
     */
    private var skeletonScreen: SkeletonScreen? = null

    /**
     * Optional argument forwarded to the read-progress log; null is sent as an empty string.
     */
    private var path: String? = ""
    var mAnswerId: String = ""
    /**
     * Indexes into mAnswersImages that the image viewer reports as seen. onStart swaps those
     * placeholders for real images and then clears the set.
     */
    private var viewedImages: HashSet<Int> = HashSet()
    /**
     * URLs of the images inside the answer HTML, stripped of their query, in the order the editor
     * reports them. They supply the share image and the list for the image viewer.
     */
    private val mAnswersImages: ArrayList<String>? = ArrayList()
    /**
     * The three question thumbnails, in slot order, handed to the question image viewer along with
     * the image list.
     */
    private var answerImageViews: ArrayList<SimpleDraweeView>? = null
    /**
     * Counts read ticks only while the page is resumed and visible. saveReadProgress logs the
     * count and resets it.
     */
    private var impressionHelper: CountdownTimer? = null

    companion object {

        /**
         * Answer-button states set in updateStatusText: ONE means the viewer wrote this answer,
         * TWO means the viewer has an answer on the question but this is not it, THREE means no
         * answer yet, and FOUR means no answer but a saved draft.
         */
        const val STATUS_NONE = 0
        const val STATUS_ONE = 1
        const val STATUS_TWO = 2
        const val STATUS_THREE = 3
        const val STATUS_FOUR = 4

        /**
         * Request codes matched in onActivityResult; REQUEST_IMAGE_VIEW's value also appears there
         * as the literal 102.
         */
        const val REQUEST_ANSWER_EDIT = 100
        const val REQUEST_QUESTION_EDIT = 101
        const val REQUEST_IMAGE_VIEW = 102
        /**
         * Preference key that makes the paging hint dialog appear at most once per install.
         */
        const val SHOWN_DRAG_HINT_KEY = "shown_drag_hint"
        const val TAG = "ask.AnswerDetailFragment"
    }

    /**
     * Inflates the whole page through view binding and keeps a handle on the embedded question
     * block, so bindQuestion can reach those views directly.
     */
    override fun getContentView(): View? {
        mBinding = FragmentAnswerDetailBinding.inflate(layoutInflater, null, false)
        mQuestionBinding = mBinding.pieceQuestionContent
        return mBinding.root
    }

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Subclasses can return false to suppress the paging hint dialog entirely.
     */
    open fun isDragHintEnabled(): Boolean = true

    /**
     * The flag is saved before the dialog is built, so even a dialog that never renders counts as
     * shown. The dialog cannot be cancelled by back or by an outside tap; only the OK button
     * dismisses it. updatePageSwitch calls this only when a next answer exists.
     */
    fun showDragHint() {
        if (!isDragHintEnabled()) return
        val shown = SettingsStore.getBoolean(SHOWN_DRAG_HINT_KEY, false)
        if (shown) return
        SettingsStore.putBoolean(SHOWN_DRAG_HINT_KEY, true)

        val dialog = Dialog(requireContext(), R.style.DialogWindowTransparent)
        dialog.setCancelable(false)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.show()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_answer_drag_hint, null)
        view.findViewById<View>(R.id.tv_ok).setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(view)
    }

    /**
     * Subclasses override this to hide the bottom action bar; resetViews applies it on each bind.
     */
    open fun isBottomBarVisible(): Boolean {
        return true
    }

    /**
     * Runs only when the follow button is showing and the viewer does not own the answer. The hint
     * fades in over 750 ms and is hidden after 3000 ms, but only if the activity still exists and
     * is not finishing, so a delayed run cannot touch a closed page.
     */
    fun showFollowTip() {
        if (mBinding.followTv.visibility == View.VISIBLE) {
            val entity = mViewModel.answerDetail!!
            if (!entity.me.isContentOwner) {
                mBinding.followHintTv.visibility = View.VISIBLE
                mBinding.followHintTv.alpha = 0.0f
                mBinding.followHintTv.animate()
                    .alpha(1.0f)
                    .setDuration(750)
                    .start()
                AppExecutors.uiExecutor.executeWithDelay({
                    if (activity != null && !requireActivity().isFinishing) {
                        mBinding.followHintTv.visibility = View.GONE
                    }
                }, 3000)
            }
        }
    }

    fun openCommentPage(showKeyboard: Boolean) {
        val intent = CommentActivity.createAnswerInputIntent(
            requireContext(),
            mAnswerId,
            mViewModel.answerDetail?.commentCount ?: 0,
            showKeyboard,
            showKeyboard
        )
        // The request is started from the activity, so the result reaches the activity first. The
        // comment-count branch in onActivityResult depends on that result being passed down to this
        // fragment.
        requireActivity().startActivityForResult(intent, CommentActivity.REQUEST_CODE)
    }

    /**
     * Builds the action list from the viewer's role. A viewer who is not the author gets the
     * complaint item. Moderators get highlight, which is disabled if the answer is already
     * highlighted or is their own, and fold. The author gets a toggle to close or reopen comments.
     * Moderators and the author get delete. The picked item comes back through onActivityResult
     * under SharePanel.REQUEST_MENU_ITEM and is dispatched by createMenuAction on its text, so the
     * labels here must match that when block exactly.
     */
    fun showMoreMenu(entity: AnswerDetailEntity) {
        if (isPageVisible()) {
            val items = ArrayList<MenuItemEntity>()
            if (entity.user.id != AccountManager.getInstance().userId) {
                items.add(MenuItemEntity("投诉", R.drawable.icon_gamedetail_copyright))
            }
            if (entity.me.isModerator) {
                val essenceDisabled =
                    entity.isHighlighted || entity.user.id == AccountManager.getInstance().userId
                items.add(
                    MenuItemEntity(
                        "加精",
                        if (essenceDisabled) R.drawable.icon_more_panel_essence_unenable else R.drawable.icon_more_panel_essence,
                        isEnable = !essenceDisabled
                    )
                )
                items.add(MenuItemEntity("折叠", R.drawable.icon_more_panel_fold))
            }
            if (entity.user.id == AccountManager.getInstance().userId) {
                items.add(
                    MenuItemEntity(
                        if (entity.commentable) "关闭评论" else "恢复评论",
                        if (entity.commentable) R.drawable.icon_more_panel_close_comment_enable else R.drawable.icon_more_panel_close_comment_unenable
                    )
                )
            }
            if (entity.me.isModerator || entity.user.id == AccountManager.getInstance().userId) {
                items.add(MenuItemEntity("删除", R.drawable.icon_more_panel_delete))
            }
            SharePanel.show(
                requireActivity() as AppCompatActivity,
                items,
                entity.question.title ?: "",
                buildShareEntity(entity),
                "",
                tag ?: ""
            )
        }
    }

    /**
     * The production URL takes only the answer id, while the other environment also needs the
     * question id. The image is the first image collected from the answer, or the logo string if
     * there are none. The summary is the editor text, or a default when it is empty.
     */
    fun buildShareEntity(answer: AnswerDetailEntity): NormalShareEntity {
        return NormalShareEntity(
            mAnswerId,
            if (isProdEnv()) getString(R.string.share_answers_url, mAnswerId) else getString(
                R.string.share_answers_url_dev, answer.question.id, mAnswerId
            ),
            if (mAnswersImages!!.size > 0) mAnswersImages[0] else getString(R.string.share_ghzs_logo),
            getString(
                R.string.ask_share_answers_title,
                answer.user.name,
                answer.question.title,
                answer.vote
            ),
            if (TextUtils.isEmpty(mBinding.richEditor.text)) getString(R.string.ask_share_default_summary) else mBinding.richEditor.text,
            ShareManager.ShareEntrance.answerNormal
        )
    }

    /**
     * Opens the question's images, not the answer's, passing the thumbnail views for the
     * transition. The position is an index into question.images, so callers subtract one when a
     * video occupies the first slot.
     */
    fun openImageViewer(position: Int) {
        val images = ArrayList(mViewModel.answerDetail?.question?.images)
        // The check is <, so only a position inside the image list opens the viewer.
        if (position < images.size) {
            val context = requireContext()
            startActivity(
                ImageViewerActivity.newIntentWithViews(
                    context,
                    images,
                    position,
                    answerImageViews,
                    "$entrance+(回答详情)"
                )
            )
        }
    }

    /**
     * Example: myAnswerId is empty and hasDraft is true, so the status is STATUS_FOUR and the
     * button shows the continue-writing label with the edit icon. The owner and draft tests read
     * mViewModel.answerDetail, while the follow button below uses the MeEntity passed in.
     */
    private fun updateStatusText(entity: MeEntity) {
        status =
            if (!TextUtils.isEmpty(mViewModel.answerDetail!!.me.myAnswerId)) {
                if (mViewModel.answerDetail!!.me.isContentOwner) {
                    STATUS_ONE
                } else {
                    STATUS_TWO
                }
            } else {
                if (mViewModel.answerDetail!!.me.hasDraft) {
                    STATUS_FOUR
                } else {
                    STATUS_THREE
                }
            }
        when (status) {
            STATUS_ONE -> {
                mBinding.statusTv.setTextColor(R.color.text_theme.toColor(mBinding.statusTv.context))
                DrawableFactory.setTextViewDrawable(
                    mBinding.statusTv,
                    R.drawable.community_question_edit_my_answer,
                    "修改回答"
                )
            }

            STATUS_TWO -> {
                mBinding.statusTv.setTextColor(R.color.text_tertiary.toColor(mBinding.statusTv.context))
                DrawableFactory.setTextViewDrawable(
                    mBinding.statusTv,
                    R.drawable.question_detail_myanswer_icon,
                    "我的回答"
                )
            }

            STATUS_THREE -> {
                mBinding.statusTv.setTextColor(R.color.text_theme.toColor(mBinding.statusTv.context))
                DrawableFactory.setTextViewDrawable(
                    mBinding.statusTv,
                    R.drawable.community_question_edit_icon,
                    "我来回答"
                )
            }

            STATUS_FOUR -> {
                mBinding.statusTv.setTextColor(R.color.text_theme.toColor(mBinding.statusTv.context))
                DrawableFactory.setTextViewDrawable(
                    mBinding.statusTv,
                    R.drawable.community_question_edit_icon,
                    "继续回答"
                )
            }
        }

        // An author never sees a follow button for their own answer. For anyone else, the button
        // is re-enabled and its look is taken from isFollower.
        if (entity.isContentOwner) {
            mBinding.followTv.visibility = View.GONE
        } else {
            mBinding.followTv.isEnabled = true
            updateFollowButton(entity.isFollower)
        }
    }

    /**
     * Logs the ticks collected since the last reset, then zeroes them, so each page switch or view
     * teardown reports only its own reading time. Nothing happens before the answer has loaded.
     */
    fun saveReadProgress() {
        mViewModel.answerDetail?.let { entity ->
            if (impressionHelper?.tickCount != 0) {
                mViewModel.logAnswerClick(
                    mAnswerId,
                    entity,
                    impressionHelper?.tickCount ?: 0,
                    entrance,
                    path ?: "",
                    specialColumn
                )
            }
            impressionHelper?.resetTickCount()
        }
    }

    fun observeViewModel() {
        // On success, the answer id joins selectedIds if it is new, and the text is rendered at
        // once. The heavier binding runs immediately when the page is visible, or after 1000 ms
        // when it is not. The delayed block checks that the activity is still alive, because the
        // fragment may be gone by then.
        mViewModel.peekAnswerDetailResult().observe(this) { response ->
            mBinding.scrollView.visibility = View.VISIBLE
            if (response == null) return@observe
            if (response.data != null) {
                val answerDetail = response.data
                val answerId = answerDetail.id
                if (answerId.isNotEmpty() && !mContainerViewModel.selectedIds.contains(answerId)) {
                    mContainerViewModel.addSelectedId(answerId)
                }
                updateContent(answerDetail)
                AppExecutors.uiExecutor.executeWithDelay({
                    if (activity != null && !requireActivity().isFinishing) {
                        bindAnswerDetail(answerDetail)
                        updatePageSwitch()
                        skeletonScreen?.hide()
                    }
                }, if (isPageVisible()) 0 else 1000)
            } else if (response.httpException != null) {
                // A 404 with a non-empty error body is treated as deleted content. The answer is
                // removed from history, everything except the empty-state view is hidden, and the
                // user sees either a closing dialog (with the answer id set as the activity
                // result) or a toast. Any other HTTP error shows the no-connection view, which
                // retries on tap. Reading the error body can throw IOException, which is caught
                // below.
                val httpException = response.httpException
                skeletonScreen?.hide()
                try {
                    if (httpException != null && httpException.code() == 404
                        && httpException.response()?.errorBody()!!.string().isNotEmpty()
                    ) {
                        HistoryRecorder.deleteAnswer(mAnswerId)
                        mBinding.bottomController.root.visibility = View.GONE
                        mBinding.reuseNoneData.reuseNoneDataTv.setText(R.string.content_delete_hint)
                        mBinding.reuseNoneData.root.visibility = View.VISIBLE
                        mBinding.reuseNoConnection.root.visibility = View.GONE
                        mBinding.reuseDataException.root.visibility = View.GONE
                        mBinding.scrollView.visibility = View.GONE
                        mBinding.bottomShadowView.visibility = View.GONE
                        mBinding.bottomDividerView.visibility = View.GONE
                        if (recommendsContents) {
                            activity?.let { activity ->
                                val intent = Intent()
                                intent.putExtra("answerId", mAnswerId)
                                activity.setResult(Activity.RESULT_OK, intent)
                                CommonDialogs.buildAlertDialog(
                                    requireContext(),
                                    "提示",
                                    "很抱歉，内容可能已被删除",
                                    "关闭",
                                    "",
                                    confirmClickCallback = { activity.finish() },
                                    options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
                                )
                            }
                        } else {
                            AppUtils.showToastById(context, R.string.content_delete_toast)
                        }
                    } else {
                        mBinding.reuseNoConnection.root.visibility = View.VISIBLE
                        mBinding.scrollView.visibility = View.GONE
                        mBinding.bottomController.root.visibility = View.GONE
                        mBinding.bottomShadowView.visibility = View.GONE
                        mBinding.bottomDividerView.visibility = View.GONE
                    }
                    // On any failure, toolbar actions are hidden when this page is the one the
                    // user sees, because there is no answer for them to act on.
                    if (activity is ToolBarActivity && userVisible) {
                        val menu = (activity as ToolBarActivity).actionMenuView?.menu
                        if (menu != null) {
                            for (i in 0 until menu.size()) {
                                menu.getItem(i).isVisible = false
                            }
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        // The commentable flag and comment count are re-read from answerDetail rather than from
        // the emitted value, so the bottom bar follows the cached entity.
        mViewModel.peekCommentableResult().observeNonNull(this) { _ ->
            mViewModel.answerDetail?.let { entity ->
                setCommentCount(
                    entity.commentable,
                    entity.commentCount
                )
            }
        }

        mViewModel.peekCollectionResult().observeNonNull(this) { isFavorite ->
            if (isFavorite) {
                showToastRes(R.string.collection_success)
            } else {
                showToastRes(R.string.collection_cancel)
            }
            updateCollectButton(isFavorite)
        }

        // The toast and the button follow entity.me.isAnswerVoted as it stands when the response
        // arrives. On an HTTP error, the custom handler redraws the like button from the same
        // entity. When the response asks for it, the follow tip is shown after a successful vote.
        mViewModel.peekVoteResult().observe(this) { response ->
            if (response == null) return@observe
            if (mViewModel.answerDetail == null) return@observe
            val entity = mViewModel.answerDetail!!
            if (response.data != null) {
                if (entity.me.isAnswerVoted) {
                    ToastUtils.showToast("已赞同")
                    updateDisagree(false)
                } else {
                    ToastUtils.showToast("取消赞同")
                }
                updateLikeButton(entity.me.isAnswerVoted, entity.vote)
                if (response.data.isGuideFollow) {
                    showFollowTip()
                }
            } else if (response.httpException != null) {
                ErrorHandler.handleError(
                    requireContext(),
                    response.httpException.response()?.errorBody()?.string(),
                    false,
                    customizedHandler = { updateLikeButton(entity.me.isAnswerVoted, entity.vote) }
                )
            }
        }

        mViewModel.peekFollowResult().observe(this) { success ->
            if (success != null) {
                if (success) {
                    showToastRes(R.string.concern_success)
                    updateFollowButton(true)
                    mBinding.followHintTv.visibility = View.GONE
                } else {
                    updateFollowButton(false)
                }
            }
        }

        // A foldAnswer permission of 0 means the action only went to review, so the page stays.
        // Any other level finishes the activity with result code 9528.
        mViewModel.foldLiveData.observeNonNull(this) { success ->
            if (success) {
                val entity = mViewModel.answerDetail!!
                if (entity.me.moderatorPermissions.foldAnswer == 0) {
                    showToast("提交成功")
                } else {
                    showToast("操作成功")
                    requireActivity().setResult(9528, null)
                    requireActivity().finish()
                }
            }
        }

        // Deletion always closes the page. With a hideAnswer level other than 0, it also reloads
        // the answer and sets result code 9528 first.
        mViewModel.peekHideResult().observeNonNull(this) { success ->
            if (success) {
                val entity = mViewModel.answerDetail!!
                if (entity.me.moderatorPermissions.hideAnswer == 0) {
                    showToast("提交成功")
                } else {
                    showToast("操作成功")
                    mViewModel.loadAnswerDetail(mAnswerId)
                    requireActivity().setResult(9528, null)
                }
                requireActivity().finish()
            }
        }

        // A highlight with immediate effect closes the page; one sent for review leaves the page
        // open.
        mViewModel.highlightLiveData.observeNonNull(this) { success ->
            if (success) {
                val entity = mViewModel.answerDetail!!
                if (entity.me.moderatorPermissions.highlightAnswer == 0) {
                    showToast("提交成功")
                } else {
                    showToast("操作成功")
                    requireActivity().finish()
                }
            }
        }

        // A successful oppose also turns the like button off while keeping the current vote count.
        mViewModel.peekLikeResult().observeNonNull(this) { success ->
            if (success) {
                showToast("已反对")
                updateLikeButton(false, mViewModel.answerDetail!!.vote)
            } else {
                showToast("取消反对")
            }
            updateDisagree(success)
        }
    }

    private fun updateDisagree(disagree: Boolean) {
    }

    /**
     * Always makes the button visible. The followed state removes the icon and greys the text. The
     * unfollowed state sets a rounded background, the theme color and the follow icon.
     */
    fun updateFollowButton(followed: Boolean) {
        mBinding.followTv.visibility = View.VISIBLE
        if (followed) {
            DrawableFactory.setTextViewDrawable(mBinding.followTv, null, "已关注")
            mBinding.followTv.setTextColor(R.color.text_tertiary.toColor(mBinding.followTv.context))
        } else {
            mBinding.followTv.background =
                DrawableFactory.createResColorDrawable(R.color.ui_background, 2.0f)
            mBinding.followTv.setTextColor(R.color.text_theme.toColor(mBinding.followTv.context))
            DrawableFactory.setTextViewDrawable(
                mBinding.followTv,
                R.drawable.answer_detail_follow_icon,
                R.string.concern.toResString()
            )
        }
    }

    private fun updateCollectButton(isCollected: Boolean) {
        if (isCollected) {
            mBinding.bottomController.bottomStarIv.setImageResource(R.drawable.ic_article_detail_stared_bottom_bar)
            mBinding.bottomController.bottomStarTv.text = "已收藏"
            mBinding.bottomController.bottomStarTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_theme
                )
            )
        } else {
            mBinding.bottomController.bottomStarIv.setImageResource(R.drawable.ic_article_detail_star_bottom_bar)
            mBinding.bottomController.bottomStarTv.text = "收藏"
            mBinding.bottomController.bottomStarTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_secondary
                )
            )
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateLikeButton(isLiked: Boolean, vote: Int) {
        if (isLiked) {
            mBinding.bottomController.bottomLikeIv.setImageResource(R.drawable.ic_article_detail_liked_bottom_bar)
            mBinding.bottomController.bottomLikeTv.text = CountFormatter.formatCountWan(vote)
            mBinding.bottomController.bottomLikeTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_theme
                )
            )
        } else {
            mBinding.bottomController.bottomLikeIv.setImageResource(R.drawable.ic_article_detail_like_bottom_bar)
            mBinding.bottomController.bottomLikeTv.text = "赞同"
            mBinding.bottomController.bottomLikeTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_secondary
                )
            )
        }
    }

    /**
     * Example: a commentable answer with 0 comments shows the plain comment label, while 12
     * comments shows "12". When comments are closed, the icon and a grey label replace the count
     * whatever its value.
     */
    private fun setCommentCount(isCommentable: Boolean, commentCount: Int) {
        if (isCommentable) {
            mBinding.bottomController.bottomCommentIv
                .setImageResource(R.drawable.ic_article_detail_comment_bottom_bar)
            mBinding.bottomController.bottomCommentTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_secondary
                )
            )
            mBinding.bottomController.bottomCommentTv.text =
                if (commentCount > 0) commentCount.toString() else "评论"
        } else {
            mBinding.bottomController.bottomCommentIv
                .setImageResource(R.drawable.community_content_detail_comment_close)
            mBinding.bottomController.bottomCommentTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_b3b3b3
                )
            )
            mBinding.bottomController.bottomCommentTv.text = "评论已关闭"
        }
    }

    /**
     * The author and already-highlighted answers are refused with a toast before any dialog
     * appears. The dialog text tells a level-0 moderator that the action goes to review; the
     * outcome arrives in the highlightLiveData observer.
     */
    private fun favoriteAnswer(entity: AnswerDetailEntity) {
        if (entity.me.isContentOwner) {
            showToast("不能加精自己的回答")
        } else if (entity.isHighlighted) {
            showToast("回答已经加精")
        } else {
            CommonDialogs.buildAlertDialog(
                requireContext(),
                "加精回答",
                if (entity.me.moderatorPermissions.highlightAnswer == 0) "你的操作将提交给小编审核，确定提交吗？"
                else "你的操作将立即生效，确定提交吗？（你的管理权限为：高级）",
                "确定",
                "取消",
                confirmClickCallback = { mViewModel.postHighlight(mAnswerId) },
                options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
            )
        }
    }

    /**
     * fold is nullable, and only an explicit true counts as already folded. The result is handled
     * by the foldLiveData observer.
     */
    private fun foldAnswer(entity: AnswerDetailEntity) {
        if (entity.fold == true) {
            AppUtils.showToastText(requireContext(), "回答已经折叠")
        } else {
            CommonDialogs.buildAlertDialog(
                requireContext(),
                "折叠回答",
                if (entity.me.moderatorPermissions.foldAnswer == 0) "你的操作将提交给小编审核，确定提交吗？"
                else "你的操作将立即生效，确定提交吗？（你的管理权限为：高级）",
                "确定",
                "取消",
                confirmClickCallback = { mViewModel.postFold(mAnswerId) },
                options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
            )
        }
    }

    /**
     * An item with any positive disableIcon shows that icon, tertiary text and a disabled view;
     * otherwise it uses normalIcon. Every item after the first gets a 1 dp top margin, so index 0
     * sits flush and later rows are separated by a hairline.
     */
    fun createMenuItemView(index: Int, item: MenuItemEntity): View {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.item_detail_more_menu, null, false)
        val iconIv = view.findViewById<ImageView>(R.id.iconIv)
        val actionNameTv = view.findViewById<TextView>(R.id.actionNameTv)
        iconIv.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (item.disableIcon > 0) item.disableIcon else item.normalIcon
            )
        )
        actionNameTv.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (item.disableIcon > 0) R.color.text_tertiary else R.color.text_primary
            )
        )
        view.isEnabled = item.disableIcon == 0
        actionNameTv.text = item.text
        if (index > 0) {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.topMargin = 1F.dip2px()
            view.layoutParams = params
        }
        return view
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    fun bindAnswerDetail(entity: AnswerDetailEntity) {
        setupToolbar()
        resetViews()
        bindUser(entity.user)
        updateStatusText(entity.me)
        bindQuestion(entity.question)
        updateDisagree(entity.me.isAnswerOpposed)
        updateCollectButton(entity.me.isAnswerFavorite)
        updateLikeButton(entity.me.isAnswerVoted, entity.vote)
        setCommentCount(entity.commentable, entity.commentCount)
        mBinding.timeTv.text = if (entity.publishTime == entity.updateTime) String.format(
            "发布于 %s",
            NewsUtils.getRelativeDate(entity.publishTime)
        ) else String.format(
            "修改于 %s",
            NewsUtils.getRelativeDate(entity.updateTime)
        )
        //如果需要，自动打开回答评论
        if (showAnswerComment) {
            // The flag is cleared before the click, so later rebinds, such as after a question
            // edit, do not open the comments again.
            showAnswerComment = false //重置标志位
            mBinding.bottomController.bottomCommentIv.performClick()
        }
        // Example for the scroll listener: once the scroll passes the title row, a 15-character
        // question title becomes its first 10 characters plus "...". Above that row, the default
        // page title comes back.
        mBinding.richEditor.clearFocus()

        // 滚过作者信息后，标题栏显示问题标题
        mBinding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            try {
                if (mBinding.scrollView.scrollY > mBinding.answerDetailTitleRl.top) {
                    var title = entity.question.title
                    if (title != null && title.length > 10) {
                        title = title.substring(0, 10) + "..."
                    }
                    setSubtitle(title)
                } else {
                    setSubtitle(getString(R.string.answer_detail_title))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Hides the no-connection view and shows the content again. The bottom bar follows
     * isBottomBarVisible.
     */
    fun resetViews() {
        mBinding.reuseNoConnection.root.visibility = View.GONE
        mBinding.bottomController.root.visibility = if (isBottomBarVisible()) View.VISIBLE else View.GONE
        mBinding.scrollView.visibility = View.VISIBLE
    }

    /**
     * A zero rebound and no over-scroll bounce make the pull act as a page switch rather than an
     * elastic refresh. A drag rate of 0.6 makes the pull feel heavier.
     */
    fun initRefresh() {
        refreshHeader = AnswerDetailRefreshHeader(requireContext())
        refreshFooter = AnswerDetailRefreshFooter(requireContext())
        mBinding.refreshLayout.setRefreshHeader(refreshHeader!!)
        mBinding.refreshLayout.setRefreshFooter(refreshFooter!!)
        mBinding.refreshLayout.setReboundDuration(0)
        mBinding.refreshLayout.setEnableOverScrollBounce(false)
        mBinding.refreshLayout.setDragRate(0.6f)
        updatePageSwitch()
    }

    /**
     * Example: with selectedIds [a, b, c] and this page showing b, both pulls are active. On a,
     * only the pull-up is active; on c, only the pull-down. An empty list disables both. Each
     * active handler saves read progress before flipping the container state, and each inactive
     * handler just ends the gesture at once.
     */
    fun updatePageSwitch() {
        if (mContainerViewModel.selectedIds.isNotEmpty()
            && mContainerViewModel.selectedIds.first() != mAnswerId
        ) {
            refreshHeader?.pullDownLabel = "下拉查看上一个回答"
            refreshHeader?.releaseToRefreshLabel = "松开查看上一个回答"
            mBinding.refreshLayout.setOnRefreshListener {
                saveReadProgress()
                mBinding.refreshLayout.finishRefresh(0)
                mContainerViewModel.setStateOn()
            }
        } else {
            refreshHeader?.pullDownLabel = "不能向上翻页了"
            refreshHeader?.releaseToRefreshLabel = "不能向上翻页了"
            refreshHeader?.setArrowDrawable(null)
            mBinding.refreshLayout.setOnRefreshListener {
                mBinding.refreshLayout.finishRefresh(0)
            }
        }

        if (mContainerViewModel.selectedIds.isNotEmpty()
            && mContainerViewModel.selectedIds.last() != mAnswerId
        ) {
            showDragHint()
            refreshFooter?.pullUpLabel = "上拉查看下一个回答"
            refreshFooter?.releaseToLoadLabel = "松开查看下一个回答"
            refreshFooter?.initProgressDrawable()
            mBinding.refreshLayout.setOnLoadMoreListener {
                saveReadProgress()
                mContainerViewModel.setStateOff()
                mBinding.refreshLayout.finishLoadMore(0)
                // Scrolls back to the top 300 ms after the switch, guarded against a finished
                // activity.
                AppExecutors.uiExecutor.executeWithDelay({
                    if (activity != null && !requireActivity().isFinishing) {
                        mBinding.scrollView.scrollTo(0, 0)
                    }
                }, 300)
            }
        } else {
            refreshFooter?.pullUpLabel = "不能向下翻页了"
            refreshFooter?.releaseToLoadLabel = "不能向下翻页了"
            refreshFooter?.setArrowDrawable(null)
            mBinding.refreshLayout.setOnLoadMoreListener {
                mBinding.refreshLayout.finishLoadMore(0)
            }
        }
    }

    /**
     * Derives the same URL, image and summary as buildShareEntity, but opens ShareManager's popup
     * anchored to this fragment's view. Nothing happens until the answer has loaded.
     */
    fun shareAnswer() {
        val imageUrl =
            if (mAnswersImages!!.size > 0) mAnswersImages[0] else getString(R.string.share_ghzs_logo)
        val imageText = mBinding.richEditor.text
        val summary =
            if (TextUtils.isEmpty(imageText)) getString(R.string.ask_share_default_summary) else imageText
        mViewModel.answerDetail?.let { answerEntity ->
            val answerShareUrl =
                if (isProdEnv()) getString(R.string.share_answers_url, mAnswerId)
                else getString(R.string.share_answers_url_dev,
                    answerEntity.question.id,
                    mAnswerId)
            ShareManager.getInstance(context)
                .showPopupMenuWithParams(
                    activity, view, answerShareUrl, imageUrl, getString(
                        R.string.ask_share_answers_title,
                        answerEntity.user.name,
                        answerEntity.question.title,
                        answerEntity.vote
                    ), summary, ShareManager.ShareEntrance.answerNormal, mAnswerId
                )
        }
    }

    /**
     * Only the page the user sees rebuilds the shared activity toolbar, which requires the host to
     * be a ToolBarActivity. The Q&A item is shown only when the app-level extra is present.
     */
    fun setupToolbar() {
        if (isPageVisible()) {
            (requireActivity() as ToolBarActivity).clearMenu()
            inflateMenu(R.menu.menu_answer)
            // 导航栏问答按钮
            findMenuItem(R.id.menu_question_and_answer).isVisible =
                HaloApp.getExtra("game_detail_come_in", false) != null
        }
    }

    /**
     * True only when the fragment is resumed and also marked visible, so off-screen pages in a
     * pager do not claim the toolbar or the menu.
     */
    fun isPageVisible(): Boolean {
        return isResumed && userVisible
    }

    /**
     * The more item opens the action panel only after the answer has loaded. The Q&A item clears
     * the app-level extra so it appears once, reports the access and opens the answer's community.
     */
    override fun onMenuItemClick(menuItem: MenuItem) {
        when (menuItem.itemId) {
            R.id.menu_more -> {
                mViewModel.answerDetail?.let { showMoreMenu(it) }
            }

            R.id.menu_question_and_answer -> {
                HaloApp.removeExtra("game_detail_come_in")
                val community = mViewModel.answerDetail?.community
                val communityKey = "${community?.name}+" + TextUtil.concat(
                    mViewModel.answerDetail?.content,
                    mViewModel.answerDetail?.brief
                )
                EventReporter.reportQaAccess("回答详情-进入问答", community)
                GameNavigator.navigateToCommunity(requireContext(), community)
            }

            else -> {}
        }
    }

    /**
     * Every listener reads mViewModel.answerDetail when it fires, not when it is set up, so these
     * can be bound in onCreate before any data exists.
     */
    fun bindClickListeners() {
        // This offset is read at each click, so it reflects the question of the loaded answer.
        fun videoOffset() = if (mViewModel.answerDetail?.question?.videos.isNullOrEmpty()) 0 else 1
        // Tapping the no-connection view retries the load and brings the skeleton back.
        mBinding.reuseNoConnection.root.setOnClickListener {
            mBinding.reuseNoConnection.root.visibility = View.GONE
            skeletonScreen?.show()
            mViewModel.loadAnswerDetail(mAnswerId)
        }
        // Toggles the saved state through the view model after a login check; the observer then
        // updates the button and shows a toast.
        mBinding.bottomController.bottomStarIv.setOnClickListener {
            ifLogin("回答详情-收藏") {
                mViewModel.answerDetail?.let {
                    if (it.me.isAnswerFavorite) {
                        mViewModel.cancelCollection(mAnswerId)
                    } else {
                        mViewModel.collectAnswer(mAnswerId)
                    }
                }
            }
        }
        mBinding.answerCountContainer.setOnClickListener {
            if (mViewModel.answerDetail != null) {
                startActivity(
                    NewQuestionDetailActivity.createQuestionIntent(
                        requireContext(),
                        mViewModel.answerDetail!!.question.id ?: "",
                        entrance,
                        "回答详情"
                    )
                )
            }
        }
        // Repeated taps within 1000 ms are collapsed into one vote toggle.
        mBinding.bottomController.bottomLikeIv.setOnClickListener {
            debounceActionWithInterval(R.id.container_like, 1000) {
                mViewModel.answerDetail?.let {
                    if (it.me.isAnswerVoted) {
                        mViewModel.cancelVote(mAnswerId)
                    } else {
                        mViewModel.upvoteAnswer(mAnswerId)
                    }
                }
            }
        }
        mBinding.bottomController.bottomCommentIv.setOnClickListener { openCommentPage(false) }
        // The reply box opens comments with the keyboard, but only while comments are open; the
        // comment icon opens the page without the keyboard.
        mBinding.bottomController.replyTv.setOnClickListener {
            mViewModel.answerDetail?.let {
                if (it.commentable) {
                    openCommentPage(true)
                } else {
                    showToast("作者已关闭评论")
                }
            }
        }
        mBinding.userIconIv.setOnClickListener {
            GameNavigator.openUserHome(
                requireContext(),
                mViewModel.answerDetail!!.user.id,
                entrance,
                "回答详情"
            )
        }
        mBinding.followTv.setOnClickListener {
            ForumTracker.logFollowClick(
                mViewModel.answerDetail?.user?.id ?: "",
                mViewModel.answerDetail?.user?.name ?: "",
                mBinding.followTv.text.toString()
            )
            ifLogin("回答详情-[关注]用户") {
                mViewModel.answerDetail?.let {
                    if (it.me.isFollower) {
                        mViewModel.unfollowUser(it.user.id ?: "")
                    } else {
                        mViewModel.followUser(it.user.id ?: "")
                    }
                }
            }
        }
        // When the question has a video, the first slot is that video: a passed video opens its
        // detail page. A pending video, or a failed one seen by someone who is neither its owner
        // nor a moderator, shows the in-review toast. A failed video shows the rejected toast only
        // to its owner or a moderator. Without a video, the slot opens the first image.
        mBinding.pieceQuestionContent.itemPic1.setOnClickListener {
            val question = mViewModel.answerDetail?.question!!
            if (!question.videos.isNullOrEmpty()) {
                val video = question.videos[0] as CommunityVideoEntity
                if (video.status == "pass") {
                    GameNavigator.openVideoDetail(
                        requireContext(),
                        video.id,
                        VideoListViewModel.VideoLocation.SINGLE_VIDEO.value, false,
                        path = "回答详情"
                    )
                } else if (video.status == "pending"
                    || (!question.me.isContentOwner && !question.me.isModerator && video.status == "fail")
                ) {
                    showToast("视频正在审核中")
                } else if (video.status == "fail") {
                    showToast("视频审核未通过")
                }
            } else {
                openImageViewer(0)
            }
        }
        // Example: with a video, slot 2 opens image index 0 and slot 3 opens index 1; without one,
        // they open 1 and 2.
        mBinding.pieceQuestionContent.itemPic2.setOnClickListener { openImageViewer(1 - videoOffset()) }
        mBinding.pieceQuestionContent.itemPic3.setOnClickListener { openImageViewer(2 - videoOffset()) }
    }

    /**
     * The badge icon and name are shown together or hidden together. Tapping the name forwards to
     * the icon, whose dialog can lead to the user's badge list.
     */
    fun bindUser(entity: UserEntity) {
        mBinding.usernameTv.text = entity.name
        mBinding.userIconIv
            .bindImages(entity.border, entity.icon, entity.auth?.icon)
        if (entity.badge != null) {
            mBinding.sdvUserBadge.visibility = View.VISIBLE
            mBinding.tvBadgeName.visibility = View.VISIBLE
            ImageUtils.loadImage(mBinding.sdvUserBadge, entity.badge?.displayIcon)
            mBinding.tvBadgeName.text = entity.badge?.name
        } else {
            mBinding.sdvUserBadge.visibility = View.GONE
            mBinding.tvBadgeName.visibility = View.GONE
        }

        mBinding.sdvUserBadge.setOnClickListener {
            DialogHelper.showBadgeDialog(requireContext(), entity.badge) {
                GameNavigator.navigateToUserBadges(requireContext(), entity.id, entity.name, entity.icon)
            }
        }

        mBinding.tvBadgeName.setOnClickListener {
            mBinding.sdvUserBadge.performClick()
        }
    }

    /**
     * Renders only the title and body, with no dependence on view state, so the result observer
     * can call it at once and onActivityResult can call it after edits.
     */
    fun updateContent(entity: AnswerDetailEntity?) {
        mBinding.titleTv.text = entity?.question?.title
        updateEditor(mBinding.richEditor, entity)
    }

    /**
     * Empty or null content hides the editor. Otherwise the owner flag is set before the HTML is
     * loaded, so the video rendering can depend on who is viewing.
     */
    fun updateEditor(editor: RichEditor, entity: AnswerDetailEntity?) {
        if (TextUtils.isEmpty(entity?.content)) {
            editor.visibility = View.GONE
        } else {
            editor.setContentOwner(entity?.me?.isContentOwner ?: false)
            editor.setHtmlByVideoStatus(entity?.content, true)
            editor.visibility = View.VISIBLE
        }
    }

    /**
     * Video, pictures and description share three thumbnail slots, with a video always taking the
     * first one.
     */
    @SuppressLint("SetTextI18n")
    fun bindQuestion(question: Questions) {
        // video
        val noVideos = question.videos.isNullOrEmpty()
        val offset = if (noVideos) 0 else 1
        val cv = if (noVideos) null else question.videos[0] as CommunityVideoEntity
        mQuestionBinding.videoPlay.visibleIf(cv != null)
        mQuestionBinding.videoStatus.visibleIf(cv != null && cv.status != "pass")
        mQuestionBinding.videoDuration.visibleIf(cv?.status == "pass")
        if (cv?.status == "pass") {
            mQuestionBinding.videoDuration.background =
                DrawableFactory.createResColorDrawable(R.color.black_alpha_50, 999.0f)
            mQuestionBinding.videoDuration.text = cv.duration
        } else {
            // A failed video is shown as pending to anyone who is neither its owner nor a
            // moderator, matching the toast in the slot 1 click handler.
            val status = if (!question.me.isContentOwner && !question.me.isModerator && cv?.status == "fail") {
                "pending"
            } else {
                cv?.status ?: ""
            }
            VideoVerifyViewHolder.showStatus(mQuestionBinding.videoStatus, status)
        }
        if (cv != null) {
            if (cv.status == "pass") {
                mQuestionBinding.itemPic1.loadImage(cv.poster)
            } else {
                mQuestionBinding.itemPic1.setImageResource(R.drawable.community_video_default_poster)
            }
        }
        // pics
        val imagePath = question.images
        // The slot index is the image index plus the video offset. Example: a video and 4 images
        // give image 0 in slot 2 and image 1 in slot 3. Slot 3 then gets a "+2" overlay, because 4
        // + 1 - 3 = 2, and the remaining images have no slot.
        for (i in imagePath.indices) {
            val nPosition = i + offset
            val pathPosition = nPosition - offset
            if (imagePath.size > pathPosition) {
                if (nPosition == 0) {
                    ImageUtils.loadImage(
                        mQuestionBinding.itemPic1,
                        imagePath[pathPosition] as String?
                    )
                } else if (nPosition == 1) {
                    ImageUtils.loadImage(
                        mQuestionBinding.itemPic2,
                        imagePath[pathPosition] as String?
                    )
                } else if (nPosition == 2) {
                    ImageUtils.loadImage(
                        mQuestionBinding.itemPic3,
                        imagePath[pathPosition] as String?
                    )
                    if (imagePath.size + offset > 3) {
                        mQuestionBinding.itemPic3Mask.visibility = View.VISIBLE
                        mQuestionBinding.itemPic3Desc.visibility = View.VISIBLE
                        mQuestionBinding.itemPic3Desc.text =
                            "+" + (imagePath.size + offset - 3).toString()
                    }
                }
            }
        }
        // The picture row is shown if there is at least one image or a video.
        if (imagePath.size + offset > 0) {
            mQuestionBinding.itemPicLl.visibility = View.VISIBLE
        } else {
            mQuestionBinding.itemPicLl.visibility = View.GONE
        }

        // description
        val des = question.description
        mQuestionBinding.itemDes.visibility = if (des.isNullOrEmpty()) {
            View.GONE
        } else {
            // The collapsible description is given the screen width minus 40 dp and a limit of 3
            // lines.
            mQuestionBinding.itemDes.initWidth(
                resources.displayMetrics.widthPixels - 40F.dip2px()
            )
            mQuestionBinding.itemDes.maxLines = 3
            mQuestionBinding.itemDes.setOriginalText(question.description)
            View.VISIBLE
        }

        // count
        mBinding.answerCountTv.text =
            String.format("查看全部%d个回答", question.answerCount)

        // The question block appears only on the first answer in selectedIds, so paged answers
        // after it show only the answer itself.
        if (mContainerViewModel.selectedIds.isNotEmpty()
            && mAnswerId == mContainerViewModel.selectedIds.first()
        ) {
            mBinding.questionContainer.visibility = View.VISIBLE
        } else {
            mBinding.questionContainer.visibility = View.GONE
        }
    }

    /**
     * Returns a handler that SharePanel's result feeds in onActivityResult. It matches on the item
     * text, so an unknown or null item does nothing. Delete, and closing or reopening comments,
     * each ask for confirmation first. Highlight and fold run their own checks before their
     * dialogs.
     */
    fun createMenuAction(answer: AnswerDetailEntity): (MenuItemEntity?) -> Unit {
        return { entity ->
            when (entity?.text) {
                "加精" -> favoriteAnswer(answer)
                "删除" -> {
                    CommonDialogs.buildAlertDialog(
                        requireContext(),
                        "提示",
                        "删除回答后，其中的所有回复都将被删除",
                        "删除",
                        "取消",
                        confirmClickCallback = { mViewModel.hideAnswer(mAnswerId) },
                        options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
                    )
                }

                "折叠" -> foldAnswer(answer)
                "投诉" -> {
                    HelpAndFeedbackHelper.openFeedbackWithHint(
                        context, SuggestType.APP, "report", "回答投诉（$mAnswerId）："
                    )
                }

                "关闭评论", "恢复评论" -> {
                    // The current state picks the dialog: an open answer offers to close comments
                    // and a closed one offers to reopen them. Each confirm sends the opposite
                    // flag.
                    val isCommentable = mViewModel.answerDetail?.commentable!!
                    if (isCommentable) {
                        CommonDialogs.buildAlertDialog(
                            requireContext(),
                            "提示",
                            "关闭评论之后，该回答将无法查看和发表评论，确定关闭吗？",
                            "确定",
                            "取消",
                            confirmClickCallback = { mViewModel.setCommentable(mAnswerId, false) },
                            options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
                        )
                    } else {
                        CommonDialogs.buildAlertDialog(
                            requireContext(),
                            "提示",
                            "确定恢复评论吗？",
                            "确定",
                            "取消",
                            confirmClickCallback = { mViewModel.setCommentable(mAnswerId, true) },
                            options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Puts the default page title back once the activity exists; the scroll listener in
     * bindAnswerDetail changes it later.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setSubtitle(getString(R.string.answer_detail_title))
    }

    /**
     * Results with no data, or arriving after the activity is gone, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        if (activity == null) return
        // After an answer edit with a matching answer id, the new content is written into the
        // cached entity and redrawn. For either edit code, the data is passed on as the activity's
        // result.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_ANSWER_EDIT || requestCode == REQUEST_QUESTION_EDIT)) {
            // 答案已编辑
            if (mViewModel.answerDetail != null && requestCode == REQUEST_ANSWER_EDIT && mAnswerId == data.getStringExtra(
                    "answerId"
                )
            ) {
                mViewModel.answerDetail?.content = data.getStringExtra("answerContent") ?: ""
                updateContent(mViewModel.answerDetail)
            }
            activity?.setResult(Activity.RESULT_OK, data)
        } else if (requestCode == 921 && resultCode == Activity.RESULT_OK) {
            // 921 is the code onImageClick uses for the answer image viewer. The returned set of
            // viewed indexes is used in onStart.
            viewedImages =
                @Suppress("UNCHECKED_CAST")
                (data.extras?.get("viewed_image") as HashSet<Int>)
        } else if (requestCode == CommentActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A count of 0 is ignored, so the label keeps its previous text. Any other count is
            // saved and shown as formatted by CountFormatter.
            val commentCount = data.getIntExtra("comment_count", 0)
            if (commentCount != 0) {
                mViewModel.answerDetail?.commentCount = commentCount
                mBinding.bottomController.bottomCommentTv.text =
                    CountFormatter.formatCountWan(mViewModel.answerDetail?.commentCount ?: 0)
                if ("(启动弹窗)" == entrance) {
                    EventReporter.reportWelcomeDialogComment()
                }
            }
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // Copies the edited question title and description into the cached answer, using empty
            // strings when absent, then rebinds the whole page.
            val question: QuestionsDetailEntity? =
                data.getParcelableExtra(QuestionsDetailEntity::class.java.simpleName)
            mViewModel.answerDetail?.question?.title = question?.title ?: ""
            mViewModel.answerDetail?.question?.description = question?.description ?: ""
            updateContent(mViewModel.answerDetail)
            mViewModel.answerDetail?.let { bindAnswerDetail(it) }
        } else if (requestCode == SharePanel.REQUEST_MENU_ITEM && resultCode == Activity.RESULT_OK) {
            mViewModel.answerDetail?.let {
                createMenuAction(it).invoke(
                    data.getParcelableExtra("data")
                )
            }
        }
    }

    /**
     * lateinit mBinding is read further down, so getContentView must have run by the time
     * super.onCreate returns. Observers and listeners are attached before the first load starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel =
            ViewModelProviders.of(this, null).get(AnswerViewModel::class.java)
        // Creates or reuses the SelectionViewModel held by the host activity, so the answer pages
        // in that activity share it.
        mContainerViewModel =
            if ("".isEmpty()) ViewModelProviders.of(requireActivity(), null)
                .get(SelectionViewModel::class.java) else ViewModelProviders.of(requireActivity(), null)
                .get("", SelectionViewModel::class.java)
        observeViewModel()
        bindClickListeners()
        // Without arguments, mAnswerId stays empty and no load starts.
        arguments?.let {
            mAnswerId = it.getString("answerId") ?: ""
            showAnswerComment = it.getBoolean("showAnswerComment", false)
            recommendsContents = it.getBoolean("isRecommendsContents", false)
            path = it.getString("path")
            specialColumn = it.getParcelable("data")
            mViewModel.loadAnswerDetail(mAnswerId)
        }

        // The editor is display-only, with dark mode following the system setting.
        mBinding.richEditor.setForceDark(DarkModeManager.isSystemDarkMode(requireContext()))
        mBinding.richEditor.initRichEditorSettings()
        mBinding.richEditor.setInputEnabled(false)
        mBinding.richEditor.setPadding(20, 15, 20, 15)
        mBinding.bottomController.replyTv.text = "说点什么吧"
        mBinding.bottomController.replyTv.setRoundedBackground(R.color.ui_container_2, 19f)

        // The counter is stopped right after creation, so ticks accumulate only once
        // setUserVisibleHint starts it on a resumed page.
        impressionHelper = CountdownTimer(this)
        impressionHelper?.stop()

        initRefresh()
    }

    /**
     * Logs the remaining reading time when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        saveReadProgress()
    }

    /**
     * After a login event, the answer is reloaded so the viewer-specific fields reflect the new
     * account. An empty answer id skips the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        if (reuse.type == "login_tag" && !TextUtils.isEmpty(mAnswerId)) {
            mViewModel.loadAnswerDetail(mAnswerId)
        }
    }

    /**
     * Bridges image events from the rich editor: clicks open the viewer, and array callbacks build
     * mAnswersImages.
     */
    inner class ImageListener : RichEditor.ImageListener {

        /**
         * A click on the placeholder image replaces every placeholder, and the work is posted to
         * handler rather than run inline. Otherwise, the position is the last stored URL contained
         * in the clicked URL, or 0 when none matches.
         */
        override fun onImageClick(url: String) {
            if (url.contains("web_load_dfimg_icon.png")) {
                handler.post { mBinding.richEditor.replaceAllDefaultImages() }
            } else {
                var position = 0
                for (i in mAnswersImages!!.indices) {
                    if (url.contains(mAnswersImages[i])) {
                        position = i
                    }
                }
                val openImageIntent = ImageViewerActivity.newIntent(
                    requireContext(),
                    mAnswersImages,
                    position,
                    "$entrance+(回答详情[${mBinding.titleTv.text}])"
                )
                startActivityForResult(openImageIntent, 921)
            }
        }

        /**
         * Example: "img/a.jpg?w=100" is stored as "img/a.jpg". Duplicates and the placeholder
         * image are skipped, so indexes stay stable for the viewer.
         */
        override fun onImageArray(url: String) {
            val imagePath = url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0]
            if (!mAnswersImages!!.contains(imagePath) && !url.contains("web_load_dfimg_icon.png")) {
                mAnswersImages.add(imagePath)
            }
        }
    }

    /**
     * Starts or stops read-time counting only while resumed; visibility changes on a page that is
     * not resumed just update the flag.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (!isVisibleToUser && isResumed) {
            impressionHelper?.stop()
        } else if (isVisibleToUser && isResumed) {
            impressionHelper?.start()
        }
    }

    /**
     * When the viewer reports every image as seen, all placeholders are replaced at once;
     * otherwise only those at the reported indexes are. The set is cleared, so it is applied only
     * once.
     */
    override fun onStart() {
        super.onStart()
        if (mAnswersImages != null && mAnswersImages.size > 0) {
            if (viewedImages.size == mAnswersImages.size) {
                mBinding.richEditor.replaceAllDefaultImages()
            } else {
                for (i in viewedImages) {
                    mBinding.richEditor.replaceDefaultImageByUrl(mAnswersImages[i])
                }
            }
            viewedImages.clear()
        }
    }

    @SuppressLint("AddJavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The link handler receives this page's entrance and the detail-page label for the links
        // it opens.
        mBinding.richEditor.setImageListener(ImageListener())
        mBinding.richEditor.setOnLinkClickListener(
            EditorInsertHandler(
                requireContext(),
                "",
                "",
                entrance,
                "回答详情"
            )
        )
        // The skeleton covers the content until the first answer is bound or the load fails.
        skeletonScreen =
            Skeleton.bind(mBinding.skeletonMask).load(R.layout.fragment_answer_detail_skeleton)
                .shimmer(false).show()
        answerImageViews =
            arrayListOf(
                view.findViewById(R.id.questionsdetail_item_pic1),
                view.findViewById(R.id.questionsdetail_item_pic2),
                view.findViewById(R.id.questionsdetail_item_pic3)
            )
    }

}
