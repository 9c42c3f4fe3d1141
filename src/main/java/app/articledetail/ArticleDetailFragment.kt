/*
 * Shows one community article as a list, with the article content first and its comments after it,
 * plus a toolbar, a bottom bar for like, favorite and comment, and a "more" panel of author and
 * moderator actions. onCreate builds the view model before the base onCreate and reads the
 * arguments. onViewCreated then wires the bottom bar, the toolbar and the LiveData observers, and
 * starts loadArticle. A SUCCESS state runs bindDetail. The other LiveData results show toasts and
 * change fields on the shared mViewModel.articleDetail object, which the event handlers and
 * onActivityResult also change. Results from other screens come back through onActivityResult by
 * request code, and two of those codes reuse menuClickListener and labelSelectListener.
 */
package app.articledetail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.common.entity.AdditionalParamsEntity
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.entity.NormalShareEntity
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.syncpage.SyncDataEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.FragmentArticleDetailBinding
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.entity.MenuItemEntity
import com.gh.gamecenter.entity.SpecialColumn
import com.gh.gamecenter.eventbus.EBDeleteCommentDetail
import com.gh.gamecenter.eventbus.EBDeleteDetail
import com.gh.gamecenter.eventbus.EBTopCommunityChanged
import com.gh.gamecenter.feature.entity.ArticleDraftEntity
import com.gh.gamecenter.feature.entity.CommentEntity
import com.gh.gamecenter.qa.article.edit.ArticleEditActivity
import com.gh.gamecenter.qa.comment.CommentActivity
import com.gh.gamecenter.qa.editor.FullScreenVideoActivity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.fenrovio.assistant.HaloApp
import app.comment2.ArticleCommentFragment
import app.comment2.CommentAdapter
import app.comment2.CommentViewModel
import app.analytics.CommonDialogs
import app.analytics.ForumTracker
import app.analytics.ShareManager
import app.analytics.checkAuditStatus
import app.analytics.checkLoginThen
import app.analytics.checkLoginThenFragment
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.observeNonNull
import app.analytics.setDebouncedClickListener
import app.analytics.toast
import app.analytics.setRoundedBackground
import app.analytics3.EventReporter
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import app.analytics3.ParcelableResultHelper
import app.history.HistoryRecorder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.paging.ListAdapter
import app.paging.LoadType
import app.activitypicker.ActivityChooseDialog
import app.activitypicker.SharePanel
import app.sync.SyncDataCache
import app.browse.timer.ValueTimerImpl
import app.browse.timer.bindValueTimer
import app.browse.timer.toSafeTimer
import app.user.AccountManager
import app.util2.CountdownTimer
import app.util2.ScreenUtil
import app.util2.ToastUtils
import app.analytics.stripHtml
import com.ethanhua.skeleton.Skeleton

/**
 * Typed on DetailPageState and ArticleDetailViewModel so the comment-list base class can drive
 * paging and the loading, empty and failed states. This class adds the article header, the toolbar
 * and the bottom actions.
 */
class ArticleDetailFragment : ArticleCommentFragment<DetailPageState, ArticleDetailViewModel>() {

    /**
     * Assigned in getContentView. Every view access in this class goes through it, so it must not
     * be read before the content view has been created.
     */
    private lateinit var mBinding: FragmentArticleDetailBinding

    /**
     * Assigned at the very start of onCreate, before super.onCreate, so it is already set for
     * anything the base class runs during its own onCreate. provideListAdapter needs it when it
     * builds the adapter.
     */
    private lateinit var mViewModel: ArticleDetailViewModel

    /**
     * Lifecycle-bound timer fed by labelLiveData (see onCreate). On start it logs a view of the
     * article. On result it logs the viewing duration in seconds, so a duration of 2500 becomes
     * 2.5. Missing fields are sent as "", and the forum type falls back to the general-forum
     * label.
     */
    private val detailObserver = ValueTimerImpl<ArticleDetailEntity?>().bindValueTimer(this)
        .setOnStart { theme ->
            ForumTracker.logViewArticle(theme?.user?.auth?.text ?: "", theme?.community?.id ?: "", theme?.community?.typeName ?: "综合论坛", theme?.tagActivityName ?: "", theme?.community?.game?.categoryName ?: "", "帖子", sourceEntrance)
        }
        .setOnResult { theme, duration ->
            ForumTracker.logViewArticleDuration(theme?.user?.auth?.text ?: "", theme?.community?.id ?: "", theme?.community?.typeName ?: "综合论坛", theme?.tagActivityName ?: "", theme?.community?.game?.categoryName ?: "", theme?.id ?: "", "帖子", sourceEntrance, duration / 1000.0)
        }

    /**
     * Created in onViewCreated. onDestroyView reads its tickCount as the exposure duration and
     * uses 0 when it was never created.
     */
    private var exposureHelper: CountdownTimer? = null
    /**
     * Taken from the "scroll_to_comment_area" argument. It is used at most once: the block and
     * subscribe observers clear it after they schedule a click on the comment icon.
     */
    var scrollToComment = false
    /**
     * Taken from the "isRecommendsContents" argument. It only decides how a deleted article is
     * reported: a result plus a closing dialog, or just a toast.
     */
    var fromRecommend = false

    /**
     * Only passed through to the article report sent in onDestroyView.
     */
    var specialColumn: SpecialColumn? = null

    override fun showContent() {
        super.showContent()
        mBinding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun showEmpty() {
        super.showEmpty()
        mBinding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun showFailed() {
        super.showFailed()
        mBinding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Loading is the only state that paints the root white, behind the skeleton. Content, empty
     * and failed all set it back to transparent.
     */
    override fun showLoading() {
        super.showLoading()
        mBinding.root.setBackgroundColor(Color.WHITE)
    }

    /**
     * Creates the binding that mBinding holds. It has to run before any other method here touches
     * mBinding.
     */
    override fun getContentView(): View {
        mBinding = FragmentArticleDetailBinding.inflate(layoutInflater, null, false)
        return mBinding.root
    }

    /**
     * Cached so the adapter is created once. Later code reaches the article view holder through
     * contentHolder on this same instance.
     */
    private var adapter: ArticleDetailAdapter? = null

    /**
     * Builds the adapter on first call and returns the cached one after that. It reads mViewModel,
     * so it depends on onCreate having already assigned it.
     */
    override fun provideListAdapter(): ListAdapter<*> {
        return adapter ?: ArticleDetailAdapter(requireContext(), childFragmentManager, mViewModel, CommentAdapter.CommentKind.COMMENT, entrance).also {
            adapter = it
        }
    }

    /**
     * The getter returns a new lambda on every read. It requires articleDetail to be loaded,
     * because it dereferences it with !!. The forum type falls back to the general-forum label
     * when the community is missing.
     */
    val labelSelectListener: (ActivityLabelEntity?) -> Unit
        get() = {
            val data = mViewModel.articleDetail!!
            submitActivityTag(data, it, mViewModel.articleDetail?.community?.typeName ?: "综合论坛")
        }

    /**
     * Dispatches on the item's text by comparing it with string resources, so the texts built in
     * showMoreMenu must match these resources exactly. A null item or an unmatched text does
     * nothing. The first matching branch wins.
     */
    val menuClickListener: (MenuItemEntity?) -> Unit
        get() = {
            when (it?.text) {
                getString(R.string.article_detail_more_edit_title) -> {
                    // Request code 123 is the one that the edit branch of onActivityResult listens
                    // for to take the edited article back.
                    startActivityForResult(ArticleEditActivity.getDetailEditIntent(requireContext(), mViewModel.articleDetail!!), 123)
                    EventTracker2.trackMorePanelClick("click_modification", mViewModel.articleDetail?.user?.id ?: "", "帖子", mViewModel.articleDetail?.id ?: "", mViewModel.articleDetail?.community?.id ?: "", mViewModel.articleDetail?.community?.typeName ?: "综合论坛")
                }
                getString(R.string.article_detail_more_complaint_title) -> {
                    checkLoginThenFragment(this, "帖子详情") {
                    }
                    EventTracker2.trackMorePanelClick("click_report", mViewModel.articleDetail?.user?.id ?: "", "帖子", mViewModel.articleDetail?.id ?: "", mViewModel.articleDetail?.community?.id ?: "", mViewModel.articleDetail?.community?.typeName ?: "综合论坛")
                }
                getString(R.string.article_detail_more_apply_select_title) -> {
                    // An "apply" status marks a pending essence request; the essence and edit
                    // observers set it after a request goes to review. While it is pending,
                    // another request only shows a toast.
                    if (mViewModel.articleDetail?.getNormalizedChoicenessStatus() == "apply") {
                        ToastUtils.showToast("申请加精审核中")
                    } else {
                        mViewModel.blockAuthor(mViewModel.articleId)
                        EventTracker2.trackMorePanelClick("click_apply_essence", mViewModel.articleDetail?.user?.id ?: "", "帖子", mViewModel.articleDetail?.id ?: "", mViewModel.articleDetail?.community?.id ?: "", mViewModel.articleDetail?.community?.typeName ?: "综合论坛")
                    }
                }
                getString(R.string.article_detail_more_select_title) -> {
                    if (mViewModel.articleDetail?.getNormalizedChoicenessStatus() == "apply") {
                        ToastUtils.showToast("加精审核中")
                    } else {
                        setEssence(true)
                        EventTracker2.trackMorePanelClick("click_essence", mViewModel.articleDetail?.user?.id ?: "", "帖子", mViewModel.articleDetail?.id ?: "", mViewModel.articleDetail?.community?.id ?: "", mViewModel.articleDetail?.community?.typeName ?: "综合论坛")
                    }
                }
                // Cancelling essence has no pending-status check. It goes straight to the confirm
                // dialog in setEssence.
                getString(R.string.article_detail_more_unselect_title) -> setEssence(false)
                // A label picked in this dialog can also come back through the
                // REQUEST_CHOOSE_ACTIVITY branch of onActivityResult, which feeds it to
                // labelSelectListener.
                getString(R.string.article_detail_more_edit_activity_tag_title) -> ActivityChooseDialog.show(requireActivity() as AppCompatActivity, ActivityChooseDialog.BbsLocation.BBS_ARTICLE, mViewModel.articleDetail?.community?.id ?: "", mViewModel.articleDetail?.tagActivityId, tag ?: "")
                // Delete and hide share one branch. The item's own text is put into the dialog
                // message and the confirm button, and confirming calls hideArticle in both cases.
                getString(R.string.article_detail_more_delete_title), getString(R.string.article_detail_more_hide_title) -> {
                    CommonDialogs.buildAlertDialog(requireContext(), "提示", "${it!!.text}帖子后，其中的所有评论及回复都将被${it.text}", it.text, "取消", confirmClickCallback = {
                        mViewModel.hideArticle()
                    }, options = CommonDialogs.DialogOptions(showAlternativeCancelStyle = true, showCloseIcon = true))
                    EventTracker2.trackMorePanelClick("click_delete", mViewModel.articleDetail?.user?.id ?: "", "帖子", mViewModel.articleDetail?.id ?: "", mViewModel.articleDetail?.community?.id ?: "", mViewModel.articleDetail?.community?.typeName ?: "综合论坛")
                }
                // The dialog hands back a category, and only its id is sent to the view model. The
                // topLiveData observer reports the outcome.
                getString(R.string.article_detail_more_top_title) -> TopCommunityCategoryDialog.show(childFragmentManager) { category ->
                    mViewModel.setTopCategory(category.id)
                }
                // Cancelling the top position asks for confirmation first. Only the confirm button
                // calls cancelCommunityTop.
                getString(R.string.article_detail_more_cancel_top_title) -> CommonDialogs.buildAlertDialog(
                    requireContext(),
                    getString(R.string.article_detail_cancel_top_dialog_title),
                    getString(R.string.article_detail_cancel_top_dialog_hint),
                    getString(R.string.article_detail_cancel_top_dialog_confirm),
                    getString(R.string.article_detail_cancel_top_dialog_cancel),
                    confirmClickCallback = {
                        mViewModel.cancelCommunityTop()
                    },
                    options = CommonDialogs.DialogOptions(showAlternativeCancelStyle = true, showCloseIcon = true)
                )
            }
        }

    /**
     * Builds the share payload from articleDetail, with "" for missing fields. additionalParams
     * carries the same forum and author tracking fields used elsewhere, plus the current user id
     * as refUserId.
     */
    private fun buildShareEntity(): NormalShareEntity {
        val additionalParams = AdditionalParamsEntity().apply {
            contentType = "帖子"
            contentId = mViewModel.articleDetail?.id ?: ""
            bbsId = mViewModel.articleDetail?.community?.id ?: ""
            bbsType = mViewModel.articleDetail?.community?.typeName ?: "综合论坛"
            customerType = mViewModel.articleDetail?.user?.auth?.text ?: ""
            activityTagName = mViewModel.articleDetail?.tagActivityName ?: ""
            gameForumType = mViewModel.articleDetail?.community?.game?.categoryName ?: ""
            refUserId = AccountManager.getInstance().userId
        }

        return NormalShareEntity(
            mViewModel.articleDetail?.id ?: "",
            requireContext().getString(R.string.share_community_article_url, mViewModel.articleDetail?.shortId),
            if (mViewModel.articleDetail?.images.isNullOrEmpty()) { requireContext().getString(R.string.share_ghzs_logo) } else { mViewModel.articleDetail?.images!![0] },
            mViewModel.articleDetail?.title ?: "",
            stripHtml(mViewModel.articleDetail?.content),
            ShareManager.ShareEntrance.communityArticle,
            additionalParams
        )
    }

    /**
     * Registers every view-model observer with the fragment as lifecycle owner. It is called from
     * onViewCreated after initBottomBar and initToolbar, so the views and followMenuItem that the
     * observers touch already exist.
     */
    private fun observeViewModel() {
        mViewModel.stateLiveData.observeNonNull(this@ArticleDetailFragment) {
            when (it) {
                // SUCCESS is the only state that runs bindDetail. Every other state goes to the
                // else branch, which hides the bottom bar.
                CommentViewModel.ResultState.SUCCESS -> {
                    setSkeletonVisible(false)
                    mBinding.root.setBackgroundColor(Color.TRANSPARENT)
                    bindDetail()
                }
                else -> {
                    // For a deleted article, the entry is removed from history and the exception
                    // layout is shown in place of the failed or empty one.
                    if (it == CommentViewModel.ResultState.DELETED) {
                        HistoryRecorder.deleteArticle(mViewModel.articleId)
                        failedLayout?.visibility = View.GONE
                        emptyLayout?.visibility = View.GONE
                        exceptionLayout?.visibility = View.VISIBLE
                        if (fromRecommend) {
                            // The caller gets the article id back under "answerId". The dialog has
                            // no cancel text, and its confirm button closes the activity.
                            val intent = Intent()
                            intent.putExtra("answerId", mViewModel.articleId)
                            requireActivity().setResult(Activity.RESULT_OK, intent)
                            CommonDialogs.buildAlertDialog(requireContext(), "提示", "很抱歉，内容可能已被删除", "关闭", "", confirmClickCallback = {
                                requireActivity().finish()
                            }, options = CommonDialogs.DialogOptions(showAlternativeCancelStyle = true, showCloseIcon = true))
                        } else {
                            toast(getString(R.string.content_delete_toast))
                        }
                        val menu = mBinding.toolbar.menu
                        if (menu != null) {
                            // Hides every toolbar item, including more and follow, so no action
                            // can run on the deleted article.
                            for (i in 0 until menu.size()) {
                                menu.getItem(i).isVisible = false
                            }
                        }
                    } else {
                        // Any other non-success state shows the failed layout. Its click listener
                        // replaces the one set in initBottomBar: it reloads and brings back the
                        // skeleton and the white background.
                        exceptionLayout?.visibility = View.GONE
                        failedLayout?.visibility = View.VISIBLE
                        emptyLayout?.visibility = View.GONE
                        failedLayout?.setOnClickListener {
                            mViewModel.loadArticle()
                            failedLayout?.visibility = View.GONE
                            setSkeletonVisible(true)
                            mBinding.root.setBackgroundColor(Color.WHITE)
                        }
                    }
                    // Runs for both deleted and failed states: the loader, the bottom bar, its
                    // shadow and the skeleton are all hidden.
                    loadingView?.visibility = View.GONE
                    mBinding.inputContainer.bottomContainer.visibility = View.GONE
                    mBinding.bottomShadowView.visibility = View.GONE
                    setSkeletonVisible(false)
                    mBinding.root.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }

        // Clears the skeleton. It jumps to the comments only for an article with no images and no
        // videos. For example, with 0 images, 0 videos and scrollToComment true, the comment icon
        // is clicked after 200 ms and the flag is cleared. With images, the flag stays set for the
        // subscribe observer.
        mViewModel.blockLiveData.observeNonNull(this@ArticleDetailFragment) {
            setSkeletonVisible(false)
            mBinding.root.setBackgroundColor(Color.TRANSPARENT)
            val article = mViewModel.articleDetail
            if (article?.images.isNullOrEmpty() && article?.videos.isNullOrEmpty() && scrollToComment) {
                mBinding.inputContainer.bottomCommentIv.postDelayed({ mBinding.inputContainer.bottomCommentIv.performClick() }, 200)
                scrollToComment = false
            }
        }

        // Same 200 ms jump to the comments, with no media check, and again only once per flag.
        mViewModel.subscribeLiveData.observeNonNull(this@ArticleDetailFragment) {
            if (scrollToComment) {
                mBinding.inputContainer.bottomCommentIv.postDelayed({ mBinding.inputContainer.bottomCommentIv.performClick() }, 200)
                scrollToComment = false
            }
        }

        // Both outcomes update the follow button inside the article holder. Only a successful
        // follow shows a toast. The toolbar follow item is hidden when the author is the current
        // user.
        mViewModel.followLiveData.observeNonNull(this@ArticleDetailFragment) {
            if (it) {
                toast(getString(R.string.concern_success))
                adapter?.contentHolder?.updateFollowButton(true)
            } else {
                adapter?.contentHolder?.updateFollowButton(false)
            }
            updateFollowState(it, mViewModel.articleDetail?.user?.id == AccountManager.getInstance().userId)
        }

        // The toast follows the vote flag already stored on articleDetail. Then the bottom bar is
        // redrawn with that flag and the stored vote count.
        mViewModel.voteLiveData.observeNonNull(this@ArticleDetailFragment) {
            if (mViewModel.articleDetail!!.me.isCommunityArticleVote) {
                ToastUtils.showToast("已赞同")
            } else {
                ToastUtils.showToast("取消赞同")
            }
            updateLikeState(mViewModel.articleDetail!!.me.isCommunityArticleVote, mViewModel.articleDetail!!.count.vote)
        }

        // On success, a highlight permission of 0 means the request goes to review: the status
        // becomes "apply" and nothing is redrawn. Any other value takes effect at once: the status
        // becomes "pass" and detailLiveData is posted so the article holder rebinds.
        mViewModel.essenceLiveData.observeNonNull(this@ArticleDetailFragment) {
            if (it) {
                if (mViewModel.articleDetail!!.me.moderatorPermissions.highlightCommunityArticle == 0) {
                    toast("提交成功")
                    mViewModel.articleDetail?.choicenessStatus = "apply"
                } else {
                    toast("操作成功")
                    mViewModel.articleDetail?.choicenessStatus = "pass"
                    mViewModel.detailLiveData.postValue(mViewModel.articleDetail)
                }
            } else {
                toast("权限错误，请刷新后重试")
            }
        }

        // This is the counterpart for cancelling essence. A cancel permission of 0 only shows the
        // submitted toast. Any other value sets the status to "cancel" and reposts detailLiveData.
        mViewModel.collectionLiveData.observeNonNull(this@ArticleDetailFragment) {
            if (it) {
                if (mViewModel.articleDetail!!.me.moderatorPermissions.cancelHighlightCommunityArticle == 0) {
                    toast("提交成功")
                } else {
                    toast("操作成功")
                    mViewModel.articleDetail?.choicenessStatus = "cancel"
                    mViewModel.detailLiveData.postValue(mViewModel.articleDetail)
                }
            } else {
                toast("权限错误，请刷新后重试")
            }
        }

        // A successful submission marks the essence status as "apply", which blocks repeat
        // requests from the menu.
        mViewModel.editLiveData.observeNonNull(this@ArticleDetailFragment) {
            if (it) {
                toast("提交成功")
                mViewModel.articleDetail?.choicenessStatus = "apply"
            } else {
                toast("提交失败")
            }
        }

        // On success with a loaded article, a moderator whose hide permission is 0 only gets the
        // submitted toast. Other moderators, and non-moderators, also post EBDeleteDetail. In
        // every one of these cases the activity finishes. A null article does nothing, and false
        // shows the permission error toast.
        mViewModel.sharedLiveData.observeNonNull(this@ArticleDetailFragment) {
            if (it) {
                val article = mViewModel.articleDetail
                if (article != null) {
                    if (article.me.isModerator) {
                        if (article.me.moderatorPermissions.hideCommunityArticle == 0) {
                            toast("提交成功")
                        } else {
                            toast("已隐藏")
                            EventBus.getDefault().post(EBDeleteDetail(article.id))
                        }
                    } else {
                        toast("已删除")
                        EventBus.getDefault().post(EBDeleteDetail(article.id))
                    }
                    requireActivity().finish()
                }
            } else {
                toast("权限错误，请刷新后重试")
            }
        }

        // Chooses the success toast for setting or cancelling the top position. Either way it
        // posts EBTopCommunityChanged with the article's community id.
        mViewModel.topLiveData.observeNonNull(this@ArticleDetailFragment) {
            toast(getString(if (it) R.string.article_detail_top_success_toast else R.string.article_detail_cancel_top_success_toast))
            mViewModel.articleDetail?.let { detail -> EventBus.getDefault().post(EBTopCommunityChanged(detail.communityId)) }
        }

        // On true it shows a toast and redraws the bottom bar with the vote flag set to false;
        // updateLikeState also writes that false back to articleDetail. On false it only shows a
        // toast.
        mViewModel.replyLiveData.observeNonNull(this@ArticleDetailFragment) {
            if (it) {
                toast("已反对")
                updateLikeState(false, mViewModel.articleDetail!!.count.vote)
            } else {
                toast("取消反对")
            }
        }

        // Rebinds the article holder whenever a detail is posted. The essence observers rely on
        // this to redraw.
        mViewModel.detailLiveData.observeNonNull(this@ArticleDetailFragment) { articleDetail ->
            adapter?.contentHolder?.bind(articleDetail)
        }
    }

    /**
     * The status bar is set dark in day mode and light at night, except inside a tab wrapper. All
     * items are redrawn for the new colors, and the back icon is set again.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        if (!isFromTabWrapper) {
            ScreenUtil.setStatusBarDarkMode(requireActivity(), !nightMode)
        }
        // If adapter is null, the safe call skips the whole call, so the !! in the argument is
        // only evaluated when adapter is non-null.
        adapter?.notifyItemRangeChanged(0, adapter!!.itemCount)
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_bar_back)
    }

    /**
     * Toolbar follow action, hidden at first. The scroll listener and updateFollowState decide
     * when it shows.
     */
    private var followMenuItem: MenuItem? = null

    /**
     * True once the list has scrolled past 56 dp. updateFollowState uses it as the visibility of
     * the follow item.
     */
    private var followVisible = false
    /**
     * The status bar view is shown only outside a tab wrapper. The more item opens the panel only
     * once the detail has loaded, and returns true in every case to consume the click.
     */
    private fun initToolbar() {
        mBinding.statusBar.visibility = if (!isFromTabWrapper) View.VISIBLE else View.GONE

        mBinding.toolbar.inflateMenu(R.menu.menu_article_detail)
        mBinding.toolbar.setNavigationOnClickListener { shouldInterceptBack() }
        mBinding.toolbar.menu.findItem(R.id.menu_more).setOnMenuItemClickListener {
            if (mViewModel.articleDetail != null) {
                showMoreMenu()
                EventTracker2.trackEventBbsPlain("click_article_detail_more")
                EventTracker2.trackMorePanelView("帖子详情页")
            }
            true
        }
        // Inside a main or tab wrapper the back icon is removed and both header containers are
        // shifted 16 dp along the x axis.
        if (isFromMainWrapper || isFromTabWrapper) {
            mBinding.toolbar.navigationIcon = null
            mBinding.userContainer.translationX = dpToPx(16f).toFloat()
            mBinding.forumContainer.translationX = dpToPx(16f).toFloat()
        }

        followMenuItem = mBinding.toolbar.menu.findItem(R.id.menu_follow)
        followMenuItem?.isVisible = false
    }

    /**
     * Sets up the skeleton and all bottom-bar handlers. Each text label forwards its click to its
     * icon, so each action has a single handler.
     */
    @SuppressLint("AddJavascriptInterface")
    private fun initBottomBar() {
        mBinding.reuseNoneData.reuseNoneDataTv.setText(R.string.content_delete_hint)
        mBinding.root.setBackgroundColor(Color.WHITE)

        // The skeleton shimmer uses an 18-degree angle, a 1200 ms cycle and a mask 0.8 of the
        // width, over the skeleton layout.
        skeleton = Skeleton.bind(skeletonView)
            .shimmer(true)
            .angle(18)
            .color(R.color.ui_skeleton_highlight)
            .duration(1200)
            .maskWidth(0.8f)
            .gradientCenterColorWidth(0.1f)
            .load(R.layout.fragment_article_detail_skeleton)
            .show()

        mBinding.inputContainer.bottomLikeIv.setOnClickListener {
            // Liking and favoriting run only after the login check passes.
            checkLoginThen(requireContext(), "帖子详情-赞同") {
                LikeArticleAction(this@ArticleDetailFragment).invoke()
            }
        }
        mBinding.inputContainer.bottomLikeTv.setOnClickListener { mBinding.inputContainer.bottomLikeIv.performClick() }
        mBinding.inputContainer.bottomStarIv.setOnClickListener {
            checkLoginThen(requireContext(), "帖子详情-收藏") {
                CollectArticleAction(this@ArticleDetailFragment).invoke()
            }
        }
        mBinding.inputContainer.bottomStarTv.setOnClickListener { mBinding.inputContainer.bottomStarIv.performClick() }
        mBinding.inputContainer.replyTv.apply {
            text = "说点什么吧"
            setRoundedBackground(R.color.ui_container_2, 19F)
            // The input box logs the click, then opens the comment page with no target comment,
            // but only if the audit check on the article status lets it through.
            setDebouncedClickListener {
                EventTracker2.trackContentOutcome("click_comment_area_comment_input_box", mViewModel.articleDetail?.user?.id ?: "", "帖子", mViewModel.articleDetail?.id ?: "", mViewModel.articleDetail?.community?.id ?: "", mViewModel.articleDetail?.community?.typeName ?: "综合论坛")
                checkAuditStatus(mViewModel.articleDetail?.status ?: "") {
                    openCommentPage(null)
                }
            }
        }

        // Initial retry handler. The failure branch of the state observer replaces it with one
        // that also shows the skeleton.
        failedLayout?.setOnClickListener {
            failedLayout?.visibility = View.GONE
            loadingView?.visibility = View.VISIBLE
            mViewModel.loadArticle()
        }

        // Position 1 is the item that the scroll listener treats as the head of the comment area.
        // The instant jump brings it near, and the posted smooth scroll runs after the next layout
        // to settle on it.
        mBinding.inputContainer.bottomCommentIv.setOnClickListener {
            recyclerView.scrollToPosition(1)
            recyclerView.post { recyclerView.smoothScrollToPosition(1) }
            EventTracker2.trackContentTypeEvent("帖子")
        }
        mBinding.inputContainer.bottomCommentTv.setOnClickListener { mBinding.inputContainer.bottomCommentIv.performClick() }
    }

    /**
     * If ParcelableResultHelper finishes with the article as a result, that ends the back
     * handling. Otherwise the activity is finished and the base result is returned.
     */
    override fun shouldInterceptBack(): Boolean {
        if (ParcelableResultHelper.finishWithResult(requireContext(), mViewModel.articleDetail)) {
            return true
        }
        requireActivity().finish()
        return super.shouldInterceptBack()
    }

    /**
     * Reads the article id, the forum id taken from the "communityData" parcelable, the recommend
     * id and the top comment id, each with "" as default. The factory passes these to a view model
     * scoped to this fragment.
     */
    override fun createViewModel(): ArticleDetailViewModel {
        val application = HaloApp.getInstance().application
        val extra = arguments?.getString("communityArticleId") ?: ""
        val data = arguments?.getParcelable<CommunityEntity>("communityData")
        val forumId = data?.id ?: ""
        val recommendId = arguments?.getString("recommend_id") ?: ""
        val topCommentId = arguments?.getString("top_comment_id") ?: ""
        return ViewModelProviders.of(this, ArticleDetailViewModel.Factory(application, extra, forumId, recommendId, topCommentId))[ArticleDetailViewModel::class.java]
    }

    /**
     * Returns 0 because the view comes from getContentView.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * The detail list does not page on scroll. After a new comment it is refreshed with
     * LoadType.REFRESH or a single insert.
     */
    override fun canLoadMore(): Boolean {
        return false
    }

    /**
     * The base class must not load on create; onViewCreated starts loadArticle itself.
     */
    override fun shouldLoadOnCreate(): Boolean {
        return false
    }

    /**
     * Sync updates are applied to the adapter returned by provideSyncAdapter, which is null until
     * provideListAdapter has run.
     */
    override fun shouldSubscribeSync(): Boolean {
        return true
    }

    override fun provideSyncAdapter(): ArticleDetailAdapter? {
        return adapter
    }

    /**
     * Builds the confirm dialog for adding or removing essence. The permission for the chosen mode
     * picks the message: 0 gives the review message, a value above 0 the immediate message, and -1
     * an empty message. For example, adding with a highlight permission of 2 gives the immediate
     * text.
     */
    private fun setEssence(isEssence: Boolean) {
        val contentEntity = mViewModel.articleDetail ?: return
        val permissions = contentEntity.me.moderatorPermissions
        // && binds tighter than ||, so each side pairs one mode with its own permission field.
        val message = if (isEssence && permissions.highlightCommunityArticle > -1 || !isEssence && permissions.cancelHighlightCommunityArticle > -1) {
            if (isEssence && permissions.highlightCommunityArticle == 0 || !isEssence && permissions.cancelHighlightCommunityArticle == 0) "你的操作将提交给小编审核，确定提交吗？"
            else "你的操作将立即生效，确定提交吗？"
        } else ""
        val title = if (isEssence) "加精帖子" else "取消精选"
        CommonDialogs.buildAlertDialog(requireContext(), title, message, "确定", "取消", confirmClickCallback = {
            mViewModel.setEssence(isEssence)
        }, options = CommonDialogs.DialogOptions(showAlternativeCancelStyle = true, showCloseIcon = true))
    }

    private fun showMoreMenu() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && mViewModel.articleDetail == null) {
            return
        }

        // Items are added in a fixed order, and that order is the order in the panel. A missing
        // permission is treated as -1, meaning the item is not offered.
        val list = mutableListOf<MenuItemEntity>().apply {
            // 申请加精：作者本人、非版主且帖子已审核通过
            if (mViewModel.articleDetail?.user?.id == AccountManager.getInstance().userId && mViewModel.articleDetail?.me?.isModerator == false && mViewModel.articleDetail?.status == "pass") {
                // When the article is already essence, the apply item still appears, but disabled
                // and with a greyed icon.
                val selected = mViewModel.articleDetail?.getNormalizedChoicenessStatus() != "pass"
                val selectTitle = getString(R.string.article_detail_more_apply_select_title)
                val selectIcon = if (selected) R.drawable.icon_more_panel_essence else R.drawable.icon_more_panel_essence_unenable
                add(MenuItemEntity(selectTitle, selectIcon, isEnable = selected))
            }

            // 修改帖子：只对作者自己可见
            if (mViewModel.articleDetail?.user?.id == AccountManager.getInstance().userId && mViewModel.articleDetail?.status == "pass") {
                val editTitle = getString(R.string.article_detail_more_edit_title)
                add(MenuItemEntity(editTitle, R.drawable.icon_more_panel_edit))
            }

            // 投诉：只有不是自己的时候才会显示
            if (mViewModel.articleDetail?.user?.id != AccountManager.getInstance().userId) {
                val complaintTitle = getString(R.string.article_detail_more_complaint_title)
                add(MenuItemEntity(complaintTitle, R.drawable.icon_gamedetail_copyright))
            }

            // 权限不存在或为 -1 时，表示没有对应的操作权限，不显示该项
            val permissions = mViewModel.articleDetail?.me?.moderatorPermissions
            // Moderators see essence actions only on an article whose status is "pass": cancel
            // when it is already essence, and apply otherwise, each gated by its own permission.
            if (mViewModel.articleDetail?.me?.isModerator == true) {
                if (mViewModel.articleDetail?.status == "pass") {
                    if (mViewModel.articleDetail?.getNormalizedChoicenessStatus() == "pass") {
                        if ((permissions?.cancelHighlightCommunityArticle ?: -1) > -1) {
                            val unselectTitle = getString(R.string.article_detail_more_unselect_title)
                            val unselectIcon = R.drawable.icon_more_panel_essence_cancel
                            add(MenuItemEntity(unselectTitle, unselectIcon))
                        }
                    } else {
                        if ((permissions?.highlightCommunityArticle ?: -1) > -1) {
                            val selectTitle = getString(R.string.article_detail_more_select_title)
                            val selectIcon = R.drawable.icon_more_panel_essence

                            add(MenuItemEntity(selectTitle, selectIcon))
                        }
                    }
                }
            }

            // 修改活动标签
            if (mViewModel.articleDetail?.me?.isModerator == true && (permissions?.updateArticleActivityTag ?: -1) > -1) {
                if (mViewModel.articleDetail?.status == "pass") {
                    val modifyActivityTagTitle = getString(R.string.article_detail_more_edit_activity_tag_title)
                    add(MenuItemEntity(modifyActivityTagTitle, R.drawable.icon_more_panel_modify_label))
                }
            }

            // 隐藏帖子：有权限的版主可以隐藏帖子，否则作者本人可以删除帖子
            if (mViewModel.articleDetail?.me?.isModerator == true && (permissions?.hideCommunityArticle ?: -1) > -1) {
                val hideTitle = getString(R.string.article_detail_more_hide_title)
                add(MenuItemEntity(hideTitle, R.drawable.icon_more_panel_delete))
            } else if (mViewModel.articleDetail?.user?.id == AccountManager.getInstance().userId) {
                val deleteTitle = getString(R.string.article_detail_more_delete_title)
                add(MenuItemEntity(deleteTitle, R.drawable.icon_more_panel_delete))
            }

            // 帖子置顶
            val topAllowed = mViewModel.articleDetail?.me?.isModerator == true && mViewModel.articleDetail?.me?.isCommunityTop == false
            if (topAllowed && (permissions?.topCommunityArticle ?: -1) > -1) {
                val topTitle = getString(R.string.article_detail_more_top_title)
                add(MenuItemEntity(topTitle, R.drawable.icon_more_panel_top))
            } else if (mViewModel.articleDetail?.me?.isModerator == true && mViewModel.articleDetail?.me?.isCommunityTop == true && (permissions?.cancelTopCommunityArticle ?: -1) > -1) {
                val cancelTopTitle = getString(R.string.article_detail_more_cancel_top_title)
                add(MenuItemEntity(cancelTopTitle, R.drawable.icon_more_panel_top_cancel))
            }
        }
        val activity = requireActivity() as AppCompatActivity
        val title = mViewModel.articleDetail?.title ?: ""
        val shareEntity = buildShareEntity()
        val status = mViewModel.articleDetail?.status ?: ""
        val tagName = tag ?: ""

        // The panel receives the action list, the share payload, the article status and this
        // fragment's tag, or "" when there is no tag.
        SharePanel.show(activity, list, title, shareEntity, status, tagName)
    }

    /**
     * Uses the same permission-to-message mapping as setEssence. bbsType is only sent with the
     * tracking event. The label can be null and is passed on as it is.
     */
    private fun submitActivityTag(contentEntity: ArticleDetailEntity, label: ActivityLabelEntity?, bbsType: String) {
        val permissions = contentEntity.me.moderatorPermissions
        val content = when {
            permissions.updateArticleActivityTag > -1 -> {
                if (permissions.updateArticleActivityTag == 0) {
                    "你的操作将提交给小编审核，确定提交吗？"
                } else {
                    "你的操作将立即生效，确定提交吗？"
                }
            }
            else -> ""
        }
        CommonDialogs.buildAlertDialog(requireContext(), "修改活动标签", content, "确定", "取消", confirmClickCallback = {
            mViewModel.updateActivityLabel(mViewModel.articleId, label)
            EventTracker2.trackMorePanelClick("click_modification_activity_tag", mViewModel.articleDetail?.user?.id ?: "", "帖子", mViewModel.articleDetail?.id ?: "", mViewModel.articleDetail?.community?.id ?: "", bbsType)
        }, options = CommonDialogs.DialogOptions(showAlternativeCancelStyle = true, showCloseIcon = true))
    }

    /**
     * Does nothing until the detail has loaded. It passes the current comment count, the community
     * id and an optional comment to reply to. The result returns through
     * CommentActivity.REQUEST_CODE.
     */
    fun openCommentPage(commentEntity: CommentEntity? = null) {
        val input = mViewModel.articleDetail ?: return
        startActivityForResult(CommentActivity.createArticleIntent(requireContext(), mViewModel.articleId, input.count.comment, true, input.community.id, commentEntity, true), CommentActivity.REQUEST_CODE)
    }

    /**
     * Only the bottom star icon and label change here. The flag stored on the article is not
     * touched.
     */
    fun updateCollectState(collected: Boolean) {
        if (collected) {
            mBinding.inputContainer.bottomStarTv.text = "已收藏"
            mBinding.inputContainer.bottomStarIv.setImageResource(R.drawable.ic_article_detail_stared_bottom_bar)
            mBinding.inputContainer.bottomStarTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_theme))
        } else {
            mBinding.inputContainer.bottomStarTv.text = "收藏"
            mBinding.inputContainer.bottomStarIv.setImageResource(R.drawable.ic_article_detail_star_bottom_bar)
            mBinding.inputContainer.bottomStarTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
        }
    }

    /**
     * Does nothing before initToolbar has set followMenuItem, and always hides the item on the
     * user's own article. Otherwise the item shows only after the scroll threshold, and its button
     * clicks the holder's follow button so both share one follow path.
     */
    private fun updateFollowState(isFollowed: Boolean, isUser: Boolean) {
        val menuItem = followMenuItem ?: return
        if (isUser) {
            menuItem.isVisible = false
            return
        }
        menuItem.isVisible = followVisible
        val followBtn = menuItem.actionView?.findViewById<TextView>(R.id.followBtn)
        followBtn?.setOnClickListener { adapter?.contentHolder?.binding?.followBtn?.performClick() }
        if (isFollowed) {
            followBtn?.text = "已关注"
            followBtn?.setRoundedBackground(R.color.ui_background, 999f)
            followBtn?.setTextColor(getColor(R.color.text_tertiary, requireContext()))
        } else {
            followBtn?.text = "关注"
            followBtn?.setRoundedBackground(R.color.text_EEF5FB, 999f)
            followBtn?.setTextColor(getColor(R.color.text_theme, requireContext()))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch handles only RESULT_OK. The edit screen's result replaces the article,
        // rebinds the holder and the header, and keeps any returned draft. Then a click on the
        // failed layout fires its current retry handler, which reloads the article.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val articleEntity = data.getParcelableExtra<ArticleDetailEntity>(ArticleDetailEntity::class.java.simpleName)
                if (articleEntity != null) {
                    mViewModel.articleDetail = articleEntity
                    adapter?.contentHolder?.bind(articleEntity)
                    bindDetail()
                }
            }
            if (data != null) {
                val draftEntity = data.getParcelableExtra<ArticleDraftEntity>(ArticleDraftEntity::class.java.simpleName)
                if (draftEntity != null) {
                    mViewModel.articleDetail?.me?.articleDraft = draftEntity
                }
            }
            failedLayout?.performClick()
        } else if (requestCode == 921 && resultCode == Activity.RESULT_OK) {
            // Expects a set of viewed image indices under "viewed_image" and casts it without a
            // check.
            val imgViewedIndex = data?.extras?.get("viewed_image") as HashSet<Int>
            val viewHolder = adapter?.contentHolder
            if (viewHolder != null && viewHolder.imageUrls.size > 0) {
                // When every image has been viewed, all default images are replaced in one call.
                // Otherwise each viewed index is mapped to its URL and replaced on its own. An
                // index at or beyond imageUrls.size throws.
                if (imgViewedIndex.size == viewHolder.imageUrls.size) {
                    viewHolder.editor.replaceAllDefaultImages()
                } else {
                    imgViewedIndex.forEach {
                        val url = viewHolder.imageUrls[it]
                        viewHolder.editor.replaceDefaultImageByUrl(url)
                    }
                }
            }
        } else if (requestCode == CommentActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A missing or zero count leaves every count as it is. Otherwise the new count updates
            // the article, initialCount, the bottom label and the filter header. For example, 12
            // sets the label to the 12-comment text.
            val commentCount = data?.getIntExtra("comment_count", 0)
            val subCommentID: String? = data?.getStringExtra("comment_id")
            if (commentCount != null && commentCount != 0) {
                mViewModel.articleDetail?.count?.comment = commentCount
                mViewModel.initialCount = commentCount
                val count = mViewModel.articleDetail?.count?.comment ?: 0
                mBinding.inputContainer.bottomCommentTv.text = mViewModel.formatCount(count, "评论")
                updateFilterHeader()
                if ("(启动弹窗)" == entrance) {
                    EventReporter.reportWelcomeDialogComment()
                }
            }
            // A returned comment id inserts just that comment. Without one, the whole comment list
            // is refreshed.
            if (!subCommentID.isNullOrEmpty()) {
                mViewModel.insertCommentById(subCommentID)
            } else {
                mViewModel.loadData(LoadType.REFRESH)
            }
        } else if (requestCode == SharePanel.REQUEST_MENU_ITEM && resultCode == Activity.RESULT_OK) {
            // These two request codes carry a chosen menu item or activity label back from
            // another screen and reuse the same handlers as the in-page panel.
            menuClickListener.invoke(data?.getParcelableExtra<MenuItemEntity>("data"))
        } else if (requestCode == ActivityChooseDialog.REQUEST_CHOOSE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            labelSelectListener.invoke(data?.getParcelableExtra<ActivityLabelEntity>("data"))
        } else if (requestCode == FullScreenVideoActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Runs only while the fragment is attached. A missing position defaults to -1 and is
            // ignored, as is an empty url.
            if (isAdded) {
                val url = data?.extras?.getString("url")
                val previewIndex = data?.extras?.getInt("position", -1) ?: -1
                if (!url.isNullOrEmpty() && previewIndex != -1) {
                    adapter?.contentHolder?.loadImageAt(url, previewIndex)
                }
            }
        }
    }

    /**
     * The view model must exist before super.onCreate. The argument flags are read before any view
     * exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 初始化 ViewModel
        mViewModel = createViewModel()
        super.onCreate(savedInstanceState)
        ArticleWebCache.preloadEditor(requireContext())
        scrollToComment = arguments?.getBoolean("scroll_to_comment_area", false) ?: false
        fromRecommend = arguments?.getBoolean("isRecommendsContents", false) ?: false
        sourceEntrance = arguments?.getString("source_entrance") ?: ""
        EventTracker2.trackEventBbsPlain("view_article_detail")
        // Each value from labelLiveData starts or ends the detailObserver view timer.
        mViewModel.labelLiveData.observe(this, detailObserver.toSafeTimer())
    }

    /**
     * Read only when the timer callbacks fire, long after onCreate has set it, so declaring it
     * after detailObserver does no harm.
     */
    private var sourceEntrance: String = ""

    /**
     * Unbinds the article holder. When a detail was loaded, it saves the article to history and
     * reports it with the exposure tick count as its duration.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter?.contentHolder?.unbind()

        if (mViewModel.articleDetail != null) {
            HistoryRecorder.saveArticle(mViewModel.articleDetail!!)
            val duration = exposureHelper?.tickCount ?: 0
            EventReporter.reportCommunityArticle(entrance, mViewModel.articleId, mViewModel.articleDetail?.title,
                duration, mViewModel.articleDetail?.community, specialColumn)
        }
    }

    /**
     * Decrements initialCount, refreshes the item at position 1 and stores the new count for sync.
     * If a comment with the event's id is in the list, it is removed. The article count also drops
     * by one, and posting SUCCESS runs bindDetail again to redraw the bottom label. For example, 5
     * comments becomes 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(entity: EBDeleteCommentDetail) {
        mViewModel.initialCount = mViewModel.initialCount - 1
        adapter?.notifyItemChanged(1)
        SyncDataCache.saveSyncData(SyncDataEntity(mViewModel.articleId, "ARTICLE_COMMENT_COUNT", mViewModel.initialCount, false, false, true))

        val item = adapter?.entityList?.find { it.commentNormal != null && it.commentNormal?.id == entity.id }
        val index = adapter?.entityList?.indexOf(item)
        if (item != null) {
            adapter?.entityList?.remove(item)
            adapter?.notifyItemRemoved(index!!)
        }

        mViewModel.articleDetail?.count?.apply {
            comment = (mViewModel.articleDetail?.count?.comment ?: 0) - 1
        }
        mViewModel.stateLiveData.postValue(CommentViewModel.ResultState.SUCCESS)
    }

    /**
     * A "login_tag" event reloads the article so the user-specific fields come from the new
     * account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        when {
            reuse.type == "login_tag" -> {
                mViewModel.loadArticle()
            }
        }
    }

    /**
     * Outside a tab wrapper, the status bar is made translucent on every resume and its dark mode
     * follows the night setting.
     */
    override fun onResume() {
        super.onResume()
        if (!isFromTabWrapper) {
            ScreenUtil.setTranslucentStatusBar(requireActivity())
            ScreenUtil.setStatusBarDarkMode(requireActivity(), !nightMode)
        }
    }

    /**
     * The duration is in whole seconds by integer division, so 65400 ms since the last resume
     * becomes 65.
     */
    override fun onStop() {
        super.onStop()
        val duration = (System.currentTimeMillis() - lastResumeTime) / 1000
        EventTracker2.trackCommentAreaEvent("帖子详情页", "jump_article_detail", duration, mViewModel.articleDetail?.community?.id ?: "", mViewModel.articleDetail?.community?.typeName ?: "综合论坛", "帖子", mViewModel.articleDetail?.id ?: "")
    }

    /**
     * The bottom bar and the toolbar are set up before the observers, since the observers touch
     * their views. The exposure timer is created last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomBar()
        initToolbar()
        observeViewModel()
        // loadArticle starts the detail load here, since the base load on create is turned off.
        mViewModel.loadArticle()
        exposureHelper = CountdownTimer(this)
    }

    /**
     * Writes isLike back to articleDetail so later reads and toasts agree with what the bar shows.
     * The label text comes from getLikeText with the given count.
     */
    @SuppressLint("SetTextI18n")
    private fun updateLikeState(isLike: Boolean, likeCount: Int) {
        mBinding.inputContainer.bottomLikeTv.text = mViewModel.getLikeText(likeCount)
        mViewModel.articleDetail?.me?.isCommunityArticleVote = isLike
        if (isLike) {
            mBinding.inputContainer.bottomLikeIv.setImageResource(R.drawable.ic_article_detail_liked_bottom_bar)
            mBinding.inputContainer.bottomLikeTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_theme))
        } else {
            mBinding.inputContainer.bottomLikeIv.setImageResource(R.drawable.ic_article_detail_like_bottom_bar)
            mBinding.inputContainer.bottomLikeTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
        }
    }

    /**
     * Returns early without a detail. It hides the failure views, shows the bottom bar, and fills
     * the header with the avatar and the forum chip. The chip is hidden when the entrance contains
     * the forum-detail marker.
     */
    private fun bindDetail() {
        val articleDetail = mViewModel.articleDetail ?: return
        updateFollowState(articleDetail.me.isFollower, articleDetail.user.id == AccountManager.getInstance().userId)
        failedLayout?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        mBinding.inputContainer.bottomContainer.visibility = View.VISIBLE
        mBinding.inputContainer.bottomCommentTv.text = mViewModel.formatCount(mViewModel.articleDetail?.count?.comment ?: 0, "评论")
        ImageUtils.loadImage(mBinding.userAvatar, articleDetail.user.icon)
        if (!entrance.contains("论坛详情")) {
            mBinding.forumContainer.visibility = View.VISIBLE
            mBinding.userContainer.visibility = View.GONE
        }
        // The community's own subscript and icon are used first. When they are null or empty, the
        // game's subscript and icon URL are used instead.
        val icon = if (articleDetail.community.iconSubscript.isNullOrEmpty()) articleDetail.community.game?.iconSubscript else articleDetail.community.iconSubscript
        val bg = if (articleDetail.community.icon.isNullOrEmpty()) articleDetail.community.game?.iconUrl else articleDetail.community.icon
        mBinding.forumIv.loadIcon(bg, icon, articleDetail.community.game?.iconFloat)
        mBinding.forumNameTv.text = articleDetail.community.name
        mBinding.forumContainer.setOnClickListener {
            GameNavigator.openForumDetail(requireContext(), articleDetail.community.id, "帖子详情")
        }

        // When scrolling stops, the listener reports whether the comment head at position 1 still
        // sits below the top of the list. It treats a missing view as top 0.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val headView = layoutManager.findViewByPosition(1)
                    EventTracker2.trackLocationToggle("帖子详情页", "slide_article_detail_page", (headView?.top ?: 0) > 0)
                    if ((headView?.top ?: 0) > 0) {
                        EventTracker2.trackContentTypeEvent("帖子")
                    }
                }
            }

            // followVisible makes each switch happen once per crossing of 56 dp. Above it, the
            // header shows the author and the follow item, which stays hidden on the user's own
            // article; at or below it, the forum chip comes back.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!followVisible && recyclerView.computeVerticalScrollOffset() > dpToPx(56f)) {
                    mBinding.userAvatar.visibility = View.VISIBLE
                    followMenuItem?.isVisible = articleDetail.user.id != AccountManager.getInstance().userId
                    mBinding.userNameTv.visibility = View.VISIBLE
                    mBinding.userNameTv.text = articleDetail.user.name
                    followVisible = true
                    if (!entrance.contains("论坛详情")) {
                        mBinding.forumContainer.visibility = View.GONE
                        mBinding.userContainer.visibility = View.VISIBLE
                    }
                } else if (followVisible && recyclerView.computeVerticalScrollOffset() <= dpToPx(56f)) {
                    mBinding.userAvatar.visibility = View.GONE
                    followMenuItem?.isVisible = false
                    mBinding.userNameTv.visibility = View.GONE
                    followVisible = false
                    if (!entrance.contains("论坛详情")) {
                        mBinding.forumContainer.visibility = View.VISIBLE
                        mBinding.userContainer.visibility = View.GONE
                    }
                }
            }
        })

        // Fills the bottom bar from the stored vote flag, vote count and favorite flag.
        updateLikeState(articleDetail.me.isCommunityArticleVote, articleDetail.count.vote)
        updateCollectState(articleDetail.me.isFavorite)
    }
}
