/*
 * Shows the replies under one comment as a paged list, with a reply bar at the bottom and a header
 * showing the reply count. The view model is built from the fragment arguments, loads the comment
 * in onCreate and reports its outcome through stateLiveData, which observeState turns into
 * visibility changes for the loading, failure, empty and reply-bar views. Replies are written in
 * CommentActivity, started for a result, and the count it returns is written back into the view
 * model, the header and SyncDataCache. mViewModel must be assigned before any other member reads
 * it, because it is lateinit.
 */
package app.article.comment

import android.annotation.SuppressLint
import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.syncpage.SyncDataEntity
import com.gh.gamecenter.databinding.FragmentArticleDetailCommentBinding
import com.gh.gamecenter.feature.entity.CommentEntity
import com.gh.gamecenter.qa.comment.CommentActivity
import com.fenrovio.assistant.HaloApp
import app.analytics.CommonDialogs
import app.analytics.debounceActionWithInterval
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.observeNonNull
import app.analytics.setDebouncedClickListener
import app.analytics.setRoundedBackground
import app.analytics3.CommentPopupMenu
import app.comment.CommentOptionClickListener
import app.comment2.ArticleCommentFragment
import app.comment2.CommentAdapter
import app.comment2.CommentViewModel.ResultState
import app.config.AppExecutors
import app.paging.ListAdapter
import app.paging.LoadType
import app.sync.SyncDataCache
import app.user.AccountManager
import app.articledetail.DetailPageState
import com.ethanhua.skeleton.Skeleton

class ArticleDetailCommentFragment : ArticleCommentFragment<DetailPageState,ArticleCommentViewModel>() {
    /**
     * Cached so that provideListAdapter returns the same adapter on every call instead of building
     * a new one.
     */
    private var adapter: ArticleCommentAdapter? = null

    private lateinit var mViewModel: ArticleCommentViewModel

    private lateinit var mBinding: FragmentArticleDetailCommentBinding

    /**
     * Returns 0 because the view comes from getContentView, which inflates the binding.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun provideListAdapter(): ListAdapter<*> {

        // The reply callback compares the comment author with the logged-in user and shows a toast
        // instead of opening the reply page when they match.
        return adapter ?: ArticleCommentAdapter(requireContext(), mViewModel, CommentAdapter.CommentKind.SUB_COMMENT, entrance, { entity ->
            if(entity.user.id == AccountManager.getInstance().getUserId()) {
                showToast("不能回复自己")
            } else {
                startReplyActivity(entity)
            }
        }).also { adapter = it}
    }

    override fun createViewModel(): ArticleCommentViewModel {
        val application = HaloApp.getInstance().application
        // A missing argument becomes an empty string rather than null, so the view model always
        // gets three non-null ids.
        val gameCollectionId = arguments?.getString("game_collection_id") ?: ""
        val commentId = arguments?.getString("comment_id") ?: ""
        val topCommentId = arguments?.getString("top_comment_id") ?: ""
        val factory = ArticleCommentViewModel.ViewModelFactory(application, gameCollectionId, commentId, topCommentId)
        return ViewModelProviders.of(this, factory).get(ArticleCommentViewModel::class.java)
    }

    override fun showContent() {
        setSkeletonVisible(false)
        super.showContent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so that base-class code running during creation finds the
        // lateinit field set instead of throwing.
        mViewModel = createViewModel()
        super.onCreate(savedInstanceState)

        mViewModel.loadComment()
        // With no arguments the index is -1, but Bundle.getInt returns 0 when only the "position"
        // key is missing.
        mViewModel.highlightIndex = arguments?.getInt("position") ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeState()
    }

    override fun getContentView(): FrameLayout {
        // Inflated with no parent and not attached, and the binding is kept in mBinding for the
        // later view setup.
        return FragmentArticleDetailCommentBinding.inflate(LayoutInflater.from(requireContext()), null, false)
            .apply { mBinding = this }.root
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // The theme may change before the view has been created
        if (this::mBinding.isInitialized) {
            // Every themed colour and drawable is applied again here, because views inflated under
            // the old theme keep their old values.
            mBinding.container.background = getDrawable(R.drawable.game_detail_more_dialog_background, requireContext())
            mBinding.toolbarContainer.dialogCountText.setTextColor(getColor(R.color.text_primary, requireContext()))
            mBinding.inputContainer.bottomContainer.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
            mBinding.inputContainer.replyTv.setRoundedBackground(R.color.ui_container_2, 19.0f)
            mBinding.inputContainer.replyTv.setTextColor(getColor(R.color.text_instance, requireContext()))
            mBinding.inputContainer.bottomShareTv.setTextColor(getColor(R.color.text_secondary, requireContext()))
            mBinding.inputContainer.bottomLikeTv.setTextColor(getColor(R.color.text_secondary, requireContext()))
            mBinding.inputContainer.bottomStarTv.setTextColor(getColor(R.color.text_secondary, requireContext()))
            mBinding.inputContainer.bottomCommentTv.setTextColor(getColor(R.color.text_secondary, requireContext()))
            mBinding.fixedTopFilterView.filterView.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
            mBinding.fixedTopFilterView.divider.setBackgroundColor(getColor(R.color.ui_divider, requireContext()))
            mBinding.fixedTopFilterView.commentHintTv.setTextColor(getColor(R.color.text_primary, requireContext()))
            mBinding.fixedTopFilterView.commentHintCountTv.setTextColor(getColor(R.color.text_tertiary, requireContext()))
            mBinding.fixedTopFilterView.orderSfv.setContainerBackground(getDrawable(R.drawable.button_round_f5f5f5, requireContext()))
            mBinding.fixedTopFilterView.orderSfv.setIndicatorBackground(getDrawable(R.drawable.bg_game_collection_sfv_indicator, requireContext()))
            mBinding.fixedTopFilterView.orderSfv.updateTextColors(getColor(R.color.text_secondary, requireContext()),getColor(R.color.text_tertiary, requireContext()))
        }
    }

    override fun shouldInterceptBack(): Boolean {
        // Finishes the host activity first and then returns whatever the base class decides about
        // the back press.
        requireActivity().finish()
        return super.shouldInterceptBack()
    }

    override fun onMenuItemClick(item: MenuItem?) {
        super.onMenuItemClick(item)

        if(item?.itemId == R.id.menu_more) {
            val menuView = (requireActivity() as? ToolBarActivity)?.actionMenuView
            // The popup needs both the loaded comment and the activity's action menu view, so it
            // is skipped until both exist.
            if(mViewModel.comment == null || menuView == null) {
                return
            }
            CommentPopupMenu.showForGameCollection(menuView, mViewModel.comment!!, mViewModel.gameCollectionId, object : CommentOptionClickListener {
                override fun onCommentOptionClick(entity: CommentEntity, option: String) {
                    // Only the delete option is handled; it asks for confirmation, and after a
                    // successful delete the host activity is closed.
                    if(option == "删除评论") {
                        CommonDialogs.buildAlertDialog(requireContext(), "提示", "删除评论后，评论下所有的回复都将被删除", "删除", "取消", confirmClickCallback = {
                            mViewModel.deleteComment(mViewModel.comment!!, callback = {
                                requireActivity().finish()
                            })
                        }, options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
                    }
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reply count reported back by the reply page
        val commentCount = data?.getIntExtra("comment_count", 0)
        debounceActionWithInterval(-1) {
            // For example, if the reply page returns 5, the comment's reply field and initialCount
            // become 5, the list reloads, the header reads "5条回复" and a sync entry keyed by
            // commentId records 5.
            if(commentCount != null && commentCount != 0) {
                mViewModel.comment?.reply = commentCount
                mViewModel.initialCount = commentCount
                mViewModel.loadData(LoadType.REFRESH)
                mBinding.toolbarContainer.dialogCountText.text ="${mViewModel.comment?.reply}条回复"
                SyncDataCache.saveSyncData(SyncDataEntity(mViewModel.commentId, "ARTICLE_COMMENT_REPLY_COUNT", commentCount))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeState() {

        observeNonNull(mViewModel.stateLiveData, this) {
            when(it) {
                // On success the failure and loading views are hidden and the reply bar and its
                // shadow are shown.
                ResultState.SUCCESS -> {
                    failedLayout?.visibility = View.GONE
                    loadingView?.visibility = View.GONE
                    mBinding.inputContainer.bottomContainer.isVisible = true
                    mBinding.bottomShadowView.isVisible = true
                    if(arguments?.getBoolean("show_key_board_if_needed") == true) {
                        // Clicking the reply text runs the listener set in initViews, which opens
                        // the reply page at once when the caller asked for the keyboard.
                        mBinding.inputContainer.replyTv.performClick()
                    }
                    mBinding.inputContainer.replyTv.text = "回复 @${mViewModel.comment?.user?.name}"
                    mBinding.toolbarContainer.dialogCountText.text = "${mViewModel.comment?.reply}条回复"
                    // After a 100 ms delay the list scrolls to position 1, but only when it holds
                    // more than two entries.
                    AppExecutors.uiExecutor.executeWithDelay({
                        if((adapter?.entityList?.size ?: 0) > 2) {
                            recyclerView.smoothScrollToPosition(1)
                        }
                    }, 100)
                }
                else -> {
                    // A deleted comment shows the empty layout and a toast instead of the failure
                    // layout.
                    if (it == ResultState.DELETED) {
                        failedLayout?.visibility = View.GONE
                        emptyLayout?.visibility = View.VISIBLE
                        showToastRes(R.string.content_delete_toast)
                    } else {
                        failedLayout?.visibility = View.VISIBLE
                        emptyLayout?.visibility = View.GONE

                        // Retrying reloads the comment and shows the skeleton again until a new
                        // state arrives.
                        failedLayout?.setOnClickListener {
                            mViewModel.loadComment()
                            failedLayout?.visibility = View.GONE
                            setSkeletonVisible(true)
                        }
                    }
                    loadingView?.visibility = View.GONE
                    // In every non-success state the reply bar is hidden, so there is nothing to
                    // reply to.
                    mBinding.inputContainer.bottomContainer.isVisible = false
                    mBinding.bottomShadowView.isVisible = false
                    setSkeletonVisible(false)
                }
            }
        }
    }

    private fun initViews() {
        // The skeleton stays visible from here until showContent or a failed state hides it.
        skeleton = Skeleton.bind(skeletonView)
            .shimmer(false)
            .load(R.layout.fragment_article_detail_comment_skeleton)
            .show()
        // The comment, like and star controls are hidden, so apart from the share controls only
        // the reply text stays in the bottom bar.
        mBinding.inputContainer.bottomCommentIv.isVisible = false
        mBinding.inputContainer.bottomCommentTv.isVisible = false
        mBinding.inputContainer.bottomLikeIv.isVisible = false
        mBinding.inputContainer.bottomLikeTv.isVisible = false
        mBinding.inputContainer.bottomStarIv.isVisible = false
        mBinding.inputContainer.bottomStarTv.isVisible = false
        mBinding.inputContainer.replyTv.setRoundedBackground(R.color.ui_container_2, 19.0f)
        // Does nothing until the comment has loaded, since mViewModel.comment is still null before
        // then.
        mBinding.inputContainer.replyTv.setDebouncedClickListener {
            mViewModel.comment?.let { comment -> startReplyActivity(comment) }
        }
        // With a top comment id the page uses the activity's menu and drops its own toolbar and
        // top margin; without one, the fragment's own close icon finishes the activity.
        if(!mViewModel.topCommentId.isBlank()) {
            inflateMenu(R.menu.menu_comment_detail)
            mBinding.container.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = 0
                layoutParams = params
            }
            mBinding.toolbarContainer.root.isVisible = false
        } else {
            mBinding.toolbarContainer.closeIcon.setOnClickListener {
                requireActivity().finish()
            }
        }
    }

    private fun startReplyActivity(entity: CommentEntity) {
        // Passes the "comment_id" argument and the current initialCount; the reply page's result
        // comes back through onActivityResult, which updates the count.
        startActivityForResult(CommentActivity.createGameCollectionReplyIntent(
            requireContext(), mViewModel.gameCollectionId, arguments?.getString("comment_id") ?: "", mViewModel.initialCount, entity), CommentActivity.REQUEST_CODE
        )
    }
}
