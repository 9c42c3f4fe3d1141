/*
 * Shows one comment with its replies and a reply bar, inside an activity this screen can close.
 * The view model is built from fragment arguments and loads the comment detail in onCreate. A
 * state observer then switches between the content, deleted and failed layouts and fills in the
 * reply-bar text and reply count. Replies open CommentActivity for a result. onActivityResult then
 * applies the returned reply count, refreshes the list and saves the count to SyncDataCache so
 * other pages can pick it up.
 */
package app.article.comment2

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProviders
import app.analytics.observeNonNull
import app.analytics.runDelayed
import app.analytics.setDebouncedClickListener
import app.analytics.setRoundedBackground
import app.articledetail.DetailPageState
import app.comment2.ArticleCommentFragment
import app.comment2.CommentAdapter
import app.comment2.CommentViewModel
import app.config.AppExecutors
import app.paging.ListAdapter
import app.paging.LoadType
import app.sync.SyncDataCache
import app.user.AccountManager
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.syncpage.SyncDataEntity
import com.gh.gamecenter.databinding.FragmentArticleDetailCommentBinding
import com.gh.gamecenter.feature.entity.CommentEntity
import com.gh.gamecenter.qa.comment.CommentActivity
import com.fenrovio.assistant.HaloApp
import com.ethanhua.skeleton.Skeleton

class CommentDetailFragment : ArticleCommentFragment<DetailPageState, CommentDetailViewModel>() {

    /**
     * Assigned in onCreate before super.onCreate, so it is already set when the base class's
     * onCreate runs.
     */
    private lateinit var mViewModel: CommentDetailViewModel
    /**
     * Set only by getContentView; initViews and observeState read it and so must run after the
     * view is created.
     */
    private lateinit var mBinding: FragmentArticleDetailCommentBinding
    /**
     * Cached so that provideListAdapter returns the same adapter on repeated calls.
     */
    private var adapter: ArticleCommentAdapter? = null
    /**
     * Read from arguments in onCreate, before initViews uses it to hide the toolbar and remove the
     * container margins.
     */
    private var useAlternativeLayout = false

    // Applies the reply count returned by the comment page and syncs it to other pages
    private class ReplyCountSyncTask(private val commentCount: Int?, private val fragment: CommentDetailFragment) : () -> Unit {
        /**
         * A null count means no result Intent, and 0 is also getIntExtra's default for a missing
         * extra, so both skip the update. The reply count is written to the comment and the view
         * model, the list is refreshed and the toolbar text is redrawn before the count is saved
         * for sync under this comment's id.
         */
        override fun invoke() {
            if (commentCount != null && commentCount != 0) {
                fragment.mViewModel.comment?.reply = commentCount
                fragment.mViewModel.updateReplyCount(commentCount)
                fragment.mViewModel.loadData(LoadType.REFRESH)
                fragment.mBinding.toolbarContainer.dialogCountText.text = "${fragment.mViewModel.comment?.reply}条回复"
                SyncDataCache.saveSyncData(SyncDataEntity(fragment.mViewModel.commentId, "ARTICLE_COMMENT_REPLY_COUNT", commentCount))
            }
        }
    }

    override fun onLoadDone() {
        // The skeleton shown by initViews stays up until the first load finishes.
        setSkeletonVisible(false)
        super.onLoadDone()
    }

    override fun provideListAdapter(): ListAdapter<*> {
        return adapter ?: ArticleCommentAdapter(requireContext(), mViewModel, CommentAdapter.CommentKind.SUB_COMMENT, entrance) {
            // A tap on a reply written by the signed-in user only shows a toast; any other tap
            // opens the reply screen aimed at that reply.
            if (it.user.id == AccountManager.getInstance().userId) {
                showToast("不能回复自己")
            } else {
                startCommentActivity(it)
            }
        }.apply { adapter = this }
    }

    override fun getLayoutId(): Int = 0

    override fun shouldInterceptBack(): Boolean {
        // Finishes the host activity first, then still returns whatever the base class decides.
        requireActivity().finish()
        return super.shouldInterceptBack()
    }

    override fun onMenuItemClick(item: MenuItem?) {
        super.onMenuItemClick(item)
        if (item?.itemId == R.id.menu_more) {
            val moreButton = (requireActivity() as? ToolBarActivity)?.getActionMenuView()
            if (mViewModel.comment != null && moreButton != null) {
                // The label depends on which id is set, checked in the order article, question,
                // video; this order differs from the one in startCommentActivity. With none set
                // the label is empty.
                val sectionName = if (mViewModel.articleId.isNotEmpty()) {
                    "帖子详情"
                } else if (mViewModel.questionId.isNotEmpty()) {
                    "问题详情"
                } else if (mViewModel.videoId.isNotEmpty()) {
                    "视频详情"
                } else {
                    ""
                }
                // The completion callback closes the whole activity, for example after the comment
                // is removed.
                CommentAdapter.CommentViewHolder.dispatchMoreAction(mViewModel, moreButton, mViewModel.comment!!, sectionName) {
                    requireActivity().finish()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val commentCount = data?.getIntExtra("comment_count", 0)
        // Runs for every result, whatever the request code, and the task itself ignores results
        // with no count.
        runDelayed(-1, ReplyCountSyncTask(commentCount, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel = createViewModel()
        super.onCreate(savedInstanceState)
        useAlternativeLayout = arguments?.getBoolean("use_alternative_layout") ?: false
        mViewModel.loadCommentDetail()
        // Defaults to -1 when no position argument was passed.
        mViewModel.commentIndex = arguments?.getInt("position") ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeState()
    }

    override fun getContentView(): FrameLayout {
        mBinding = FragmentArticleDetailCommentBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return mBinding.root
    }

    @SuppressLint("SetTextI18n")
    private fun observeState() {
        mViewModel.stateLiveData.observeNonNull(this) {
            when (it) {
                CommentViewModel.ResultState.SUCCESS -> {
                    failedLayout?.isVisible = false
                    loadingView?.isVisible = false
                    exceptionLayout?.isVisible = false
                    mBinding.inputContainer.bottomContainer.isVisible = true
                    mBinding.bottomShadowView.isVisible = true
                    arguments?.let {
                        if (it.getBoolean("show_key_board_if_needed")) {
                            // Simulates a tap on the reply bar, which opens the reply screen for
                            // the main comment as soon as the detail loads.
                            mBinding.inputContainer.replyTv.performClick()
                        }
                    }
                    mBinding.inputContainer.replyTv.text = "回复 @${mViewModel.comment?.user?.name}"
                    mBinding.toolbarContainer.dialogCountText.text = "${mViewModel.comment?.reply}条回复"
                    // Scroll to the first reply once the list has loaded
                    AppExecutors.uiExecutor.executeWithDelay({
                        // Scrolls only when the adapter holds more than two entries. With 3
                        // entries it scrolls to index 1, and with 2 or fewer it stays put. The 100
                        // ms delay gives the list a moment to be filled first.
                        if ((adapter?.entityList?.size ?: 0) > 2) {
                            recyclerView.smoothScrollToPosition(1)
                        }
                    }, 100)
                }
                // A deleted comment shows the exception layout and a toast, and the common code
                // below hides the reply bar.
                CommentViewModel.ResultState.DELETED -> {
                    failedLayout?.isVisible = false
                    emptyLayout?.isVisible = false
                    exceptionLayout?.isVisible = true
                    showToastRes(R.string.content_delete_toast)
                }
                else -> {
                    failedLayout?.isVisible = true
                    emptyLayout?.isVisible = false
                    exceptionLayout?.isVisible = false
                    // Retry reloads the detail and shows the skeleton again. The next state
                    // emitted runs this observer again.
                    failedLayout?.setOnClickListener {
                        mViewModel.loadCommentDetail()
                        failedLayout?.isVisible = false
                        setSkeletonVisible(true)
                    }
                }
            }
            // Runs after every state. Any state other than SUCCESS also hides the reply bar, its
            // shadow and the skeleton.
            loadingView?.isVisible = false
            if (it != CommentViewModel.ResultState.SUCCESS) {
                mBinding.inputContainer.bottomContainer.isVisible = false
                mBinding.bottomShadowView.isVisible = false
                setSkeletonVisible(false)
            }
        }
    }

    private fun initViews() {
        // The skeleton is shown at once and hidden again by onLoadDone or by a state that is not
        // SUCCESS.
        skeleton = Skeleton.bind(mBinding.skeleton)
                .shimmer(false)
                .load(R.layout.fragment_article_detail_comment_skeleton)
                .show()
        // The reply bar here only takes plain text replies, so the sticker, image, emoji, vote,
        // game-tag and hint views are hidden.
        mBinding.inputContainer.stickerBtn.isVisible = false
        mBinding.inputContainer.imageBtn.isVisible = false
        mBinding.inputContainer.emojiBtn.isVisible = false
        mBinding.inputContainer.voteBtn.isVisible = false
        mBinding.inputContainer.gameTagView.isVisible = false
        mBinding.inputContainer.hintView.isVisible = false
        if (useAlternativeLayout) {
            mBinding.toolbarContainer.root.isVisible = false
            mBinding.container.updateLayoutParams<FrameLayout.LayoutParams> {
                setMargins(0, 0, 0, 0)
            }
        }
        mBinding.inputContainer.replyTv.setRoundedBackground(R.color.ui_container_2, 19F)
        // Opens a reply to the main comment. Nothing opens while the detail has not loaded yet.
        mBinding.inputContainer.replyTv.setDebouncedClickListener {
            mViewModel.comment?.let {
                startCommentActivity(it)
            }
        }
        // With a top comment id, the screen uses the menu and drops the custom toolbar and its top
        // margin. Without one, the custom toolbar's close icon finishes the activity.
        if (!mViewModel.topCommentId.isBlank()) {
            inflateMenu(R.menu.menu_comment_detail)
            mBinding.container.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = 0 }
            mBinding.toolbarContainer.root.isVisible = false
        } else {
            mBinding.toolbarContainer.closeIcon.setOnClickListener {
                requireActivity().finish()
            }
        }
    }

    override fun createViewModel(): CommentDetailViewModel {
        val application = HaloApp.getInstance().application

        // Each missing argument becomes an empty string, and the rest of the screen tests for
        // emptiness to decide which content the comment belongs to.
        val articleId = arguments?.getString("communityArticleId") ?: ""
        val videoId = arguments?.getString("video_id") ?: ""
        val questionId = arguments?.getString("question_id") ?: ""
        val communityId = arguments?.getString("community_id") ?: ""
        val gameCollectionId = arguments?.getString("game_collection_id") ?: ""
        val commentId = arguments?.getString("comment_id") ?: ""
        val topCommentId = arguments?.getString("top_comment_id") ?: ""

        val factory = CommentDetailViewModel.CommentDetailViewModelFactory(
                application, articleId, videoId, questionId, communityId, gameCollectionId, commentId, topCommentId)

        // The factory is used only when no view model exists yet for this fragment; otherwise the
        // existing one is returned with its old ids.
        return ViewModelProviders.of(this, factory).get(CommentDetailViewModel::class.java)
    }

    private fun startCommentActivity(comment: CommentEntity) {
        // Exactly one reply target is used, chosen by the first non-empty id in order article,
        // video, question, game collection; with none set nothing opens. All use
        // CommentActivity.REQUEST_CODE, whose result is handled in onActivityResult.
        if (mViewModel.articleId.isNotEmpty()) {
            startActivityForResult(CommentActivity.createArticleReplyIntent(requireContext(),
                    mViewModel.articleId, mViewModel.comment?.reply, true, comment.id
                    ?: "", comment, true), CommentActivity.REQUEST_CODE)
        } else if (mViewModel.videoId.isNotEmpty()) {
            // The third argument tells the reply screen whether the target comment belongs to the
            // signed-in user.
            startActivityForResult(CommentActivity.createVideoReplyIntent(requireContext(),
                mViewModel.videoId,
                mViewModel.initialCount,
                comment.user.id == AccountManager.getInstance().userId,
                true,
                true,
                comment
            ), CommentActivity.REQUEST_CODE)
        } else if (mViewModel.questionId.isNotEmpty()) {
            startActivityForResult(CommentActivity.createQuestionReplyIntent(requireContext(),
                    mViewModel.questionId, "", mViewModel.initialCount, true, true, comment),
                    CommentActivity.REQUEST_CODE)
        } else if (mViewModel.gameCollectionId.isNotEmpty()) {
            // Passes the comment id from the arguments, not the id of the comment being replied
            // to.
            startActivityForResult(CommentActivity.createGameCollectionReplyIntent(requireContext(), mViewModel.gameCollectionId, arguments?.getString("comment_id") ?: "" ,mViewModel.initialCount, comment), CommentActivity.REQUEST_CODE)
        }
    }
}
