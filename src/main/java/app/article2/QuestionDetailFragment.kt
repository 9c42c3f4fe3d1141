/*
 * Shows one community question: its content, its answers and comments, a bottom action bar and a
 * toolbar that swaps to the author's header once the list is scrolled. onCreate builds the view
 * model from the fragment arguments and hooks a stay-duration timer to its detail stream.
 * onViewCreated sets up the bottom bar and toolbar, attaches observers and only then starts the
 * load. Observers react to load state, follow, favorite, delete and top changes by updating views,
 * posting EventBus events or finishing the activity. The more menu, the comment screen, the
 * editor, the video screen and the share panel all report back through onActivityResult, which
 * routes each result by request code.
 */
package app.article2

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.activitypicker.SharePanel
import app.analytics3.EventTracker2
import app.analytics3.ParcelableResultHelper
import app.analytics3.EventReporter
import app.articledetail.ArticleWebCache
import app.articledetail.DetailPageState
import app.articledetail.TopCommunityCategoryDialog
import app.browse.timer.ValueTimer
import app.browse.timer.ValueTimerImpl
import app.browse.timer.bindValueTimer
import app.browse.timer.toSafeTimer
import app.comment2.ArticleCommentFragment
import app.comment2.CommentAdapter
import app.comment2.CommentViewModel
import app.concern.ExtensionsHolder
import app.paging.ListAdapter
import app.paging.LoadType
import com.ethanhua.skeleton.Skeleton
import app.util2.ScreenUtil
import app.user.AccountManager
import app.analytics.CommonDialogs
import app.analytics.ForumTracker
import app.analytics.ShareManager
import app.analytics.checkAuditStatus
import app.analytics.debounceActionWithInterval
import app.analytics.dpToPx
import app.analytics.isProdEnv
import app.analytics.observeNonNull
import app.analytics.ifLogin
import app.analytics.setDebouncedClickListener
import app.analytics.setRoundedBackground
import app.analytics.toColor
import app.analytics.toDrawable
import app.analytics.toast
import com.gh.gamecenter.common.entity.AdditionalParamsEntity
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.entity.NormalShareEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.FragmentArticleDetailBinding
import com.gh.gamecenter.entity.MenuItemEntity
import com.gh.gamecenter.eventbus.EBDeleteDetail
import com.gh.gamecenter.eventbus.EBTopCommunityChanged
import com.gh.gamecenter.qa.comment.CommentActivity
import com.gh.gamecenter.qa.editor.FullScreenVideoActivity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity
import com.gh.gamecenter.resources.R
import com.fenrovio.assistant.HaloApp
import org.greenrobot.eventbus.EventBus

class QuestionDetailFragment : ArticleCommentFragment<DetailPageState, QuestionDetailViewModel>() {

    companion object {
        /**
         * Request code for the question editor; it is sent in buildMoreMenuAction and matched in
         * onActivityResult.
         */
        const val EDIT_REQUEST_CODE = 111
    }

    private lateinit var binding: FragmentArticleDetailBinding
    /**
     * Created lazily by provideListAdapter and kept for the fragment's life, so later calls reuse
     * the same instance.
     */
    private var adapter: ArticleDetailAdapter? = null
    /**
     * Toolbar follow action; it stays hidden until the list scrolls past 56dp and is never shown
     * for the viewer's own question.
     */
    private var followMenuItem: MenuItem? = null
    /**
     * One-shot request to scroll to the answers once content or comments have loaded; it is
     * cleared after the first scroll.
     */
    private var scrollToCommentArea = false
    private lateinit var viewModel: QuestionDetailViewModel
    /**
     * True while the scrolled header (avatar, author name, follow action) is shown; onScrolled
     * flips it only when the offset crosses the threshold, so views are not reset on every scroll
     * event.
     */
    private var followVisible: Boolean = false
    private var sourceEntrance: String = ""
    private var isRecommendsContents : Boolean = false

    /**
     * For the action event, a community type of official_bbs is reported as "综合论坛" and any other
     * type as "游戏论坛". The stay event uses the community's typeName instead, and falls back to
     * "综合论坛" when it is null.
     */
    private val detailLiveData: ValueTimer<QuestionsDetailEntity> =
        ValueTimerImpl<QuestionsDetailEntity>().bindValueTimer(this).setOnStart { question ->
            ForumTracker.trackQuestionAction(question?.user?.auth?.text?:"",question?.community?.id?:"",if(question?.community?.type == "official_bbs") "综合论坛" else "游戏论坛",
                question?.tagActivityName?:"",question?.community?.game?.categoryName?:"","提问帖",sourceEntrance)
        }.setOnResult { entity, duration ->
            ForumTracker.trackStayDuration(entity?.user?.auth?.text ?: "", entity?.community?.id?:"",
                entity?.community?.typeName?:"综合论坛",entity?.tagActivityName?:"",entity?.community?.game?.categoryName?:"",entity?.id?:"","提问帖",sourceEntrance,duration / 1000.0)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate runs, so the field is already set while the base class's
        // onCreate executes.
        viewModel = createViewModel()
        super.onCreate(savedInstanceState)

        ArticleWebCache.preloadEditor(requireContext())
        // Each argument falls back to false or an empty string when the fragment was opened
        // without it.
        scrollToCommentArea = arguments?.getBoolean("scroll_to_comment_area", false) ?: false
        isRecommendsContents = arguments?.getBoolean("isRecommendsContents", false) ?: false
        sourceEntrance = arguments?.getString("source_entrance")?:""
        EventTracker2.trackPublishClick("view_question_detail")
        // The timer wraps the detail stream so each new question value starts a stay-duration
        // measure; the start callback reports the question action and the result callback reports
        // the elapsed duration in seconds, e.g. 4500 ms becomes 4.5.
        viewModel.questionDetailLiveData.observe(this, detailLiveData.toSafeTimer())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The bottom bar and toolbar are built before observers are attached, and the load starts
        // last, so every view the observers touch already exists.
        super.onViewCreated(view, savedInstanceState)
        setupBottomBar()
        setupToolbar()
        observeViewModel()
        viewModel.loadQuestionDetail()
    }

    /**
     * The four state overrides differ only in background: white while loading, where the skeleton
     * is shown, and transparent for content, empty and failed.
     */
    override fun showContent() {
        super.showContent()
        binding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun showEmpty() {
        super.showEmpty()
        binding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun showFailed() {
        super.showFailed()
        binding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun showLoading() {
        super.showLoading()
        binding.root.setBackgroundColor(Color.WHITE)
    }

    override fun shouldSubscribeSync(): Boolean {
        return true
    }

    override fun getContentView(): View {
        // Inflated without a parent; the base class decides where the returned root view is
        // attached.
        binding = FragmentArticleDetailBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return binding.root
    }

    override fun provideListAdapter(): ListAdapter<*> {
        // The adapter is built on first request with the current view model and entrance, and
        // later calls return that same adapter.
        if (adapter == null) {
            adapter = ArticleDetailAdapter(requireContext(),viewModel,CommentAdapter.CommentKind.COMMENT,entrance )
        }
        return adapter!!
    }

    /**
     * Returns null until provideListAdapter has run.
     */
    fun getItemAdapter(): ArticleDetailAdapter? {
        return adapter
    }

    private fun setupToolbar() {
        // The fragment's own status bar spacer is hidden when a tab wrapper hosts the page.
        binding.statusBar.isVisible = !isFromTabWrapper
        binding.toolbar.inflateMenu(R.menu.menu_article_detail)
        binding.toolbar.setNavigationOnClickListener { shouldInterceptBack() }
        binding.toolbar.menu.findItem(R.id.menu_more).setOnMenuItemClickListener {
            showMoreMenu()
            EventTracker2.trackPublishClick("click_question_detail_more")
            EventTracker2.trackMorePanelView("提问详情页")
            return@setOnMenuItemClickListener true
        }
        // Without a back arrow, the author and forum headers are shifted 16dp right so they do not
        // sit against the screen edge.
        if (isFromMainWrapper || isFromTabWrapper) {
            binding.toolbar.navigationIcon = null
            binding.userContainer.translationX = dpToPx(16f).toFloat()
            binding.forumContainer.translationX = dpToPx(16f).toFloat()
        }

        followMenuItem = binding.toolbar.menu.findItem(R.id.menu_follow)
        followMenuItem?.isVisible = false
    }

    /**
     * Hides the toolbar follow action for the viewer's own question; otherwise it is shown only
     * while the scrolled header is visible. The label and colours follow isFollowed.
     */
    private fun updateFollowButtonState(isFollowed: Boolean, isSelfQuestion: Boolean) {
        followMenuItem?.apply {
            if (isSelfQuestion){
                isVisible = false
            }else{
                isVisible = followVisible
                val followButton :TextView? = actionView?.findViewById(R.id.followBtn)
                // The toolbar button forwards to the follow button inside the question content
                followButton?.setOnClickListener {
                    adapter?.answerViewHolder?.binding?.followBtn?.performClick()
                }
                if (isFollowed) {
                    followButton?.text =  "已关注"
                    followButton?.setRoundedBackground(
                        R.color.ui_background, 999f)
                    followButton?.setTextColor(R.color.text_tertiary.toColor(requireContext()))
                } else {
                    followButton?.text =  "关注"
                    followButton?.setRoundedBackground(
                        R.color.text_EEF5FB, 999f)
                    followButton?.setTextColor(R.color.text_theme.toColor(requireContext()))
                }
            }

        }
    }

    /**
     * All three parts read the same favorite flag; a question that has not loaded yet, or a null
     * flag, shows the unfavorited icon, colour and label.
     */
    private fun updateCollectButtonState() {
        binding.inputContainer.bottomStarIv.setImageDrawable(
            (if (viewModel.questionDetail?.me?.isFavorite == true) R.drawable.ic_article_detail_stared_bottom_bar
            else R.drawable.ic_article_detail_star_bottom_bar).toDrawable(requireContext())
        )

        binding.inputContainer.bottomStarTv.setTextColor(
            (if(viewModel.questionDetail?.me?.isFavorite == true) R.color.text_theme else R.color.text_secondary).toColor(requireContext()))

        binding.inputContainer.bottomStarTv.text = if (viewModel.questionDetail?.me?.isFavorite == true) {
            "已收藏"
        } else {
            "收藏"
        }
    }

    /**
     * Configures the empty-state text, the loading skeleton and every bottom-bar control. Labels
     * that sit next to icons forward their clicks to those icons, so each action has a single
     * handler.
     */
    private fun setupBottomBar() {
        binding.reuseNoneData.reuseNoneDataTv.text = getString(R.string.content_delete_hint)
        binding.root.setBackgroundColor(R.color.ui_surface.toColor(requireContext()))

        // The shimmer skeleton is shown right away and is hidden by setSkeletonVisible(false) once
        // a load result arrives.
        skeleton = Skeleton.bind(skeletonView)
             .shimmer(true)
            .angle(18)
             .color(R.color.ui_skeleton_highlight)
             .duration(1200)
             .maskWidth(0.8f)
             .gradientCenterColorWidth(0.1f)
             .load(R.layout.fragment_article_detail_skeleton)
             .show()


        binding.inputContainer.replyTv.text = "说点什么吧"
        binding.inputContainer.replyTv.setRoundedBackground(R.color.ui_container_2, 19f)
        binding.inputContainer.replyTv.setDebouncedClickListener {
            // Writing a comment is gated by checkAuditStatus on the question's status; before the
            // question loads, an empty status is passed.
            checkAuditStatus(viewModel.questionDetail?.status ?: "") {
                openComment()
            }
        }
        binding.inputContainer.answerTv.text = "回答"
        binding.inputContainer.inviteTv.text = "邀请"
        binding.inputContainer.inviteIcon.setImageDrawable(R.drawable.ic_question_detail_invite.toDrawable(requireContext()))
        updateCollectButtonState()
        // Inviting does nothing until the question has loaded, because InviteAction2 needs the
        // loaded entity.
        binding.inputContainer.inviteIcon.setOnClickListener {
            val question = viewModel.questionDetail
            if (question != null) {
                checkAuditStatus(viewModel.questionDetail?.status ?: "") {
                    InviteAction2(this@QuestionDetailFragment, question).invoke()
                }
            }
        }

        binding.inputContainer.inviteTv.setOnClickListener {
            binding.inputContainer.inviteIcon.performClick()
        }


        // Debounced per view id. The requested state is the opposite of the current flag: a
        // missing flag counts as false, so a tap requests favoriting. The icon updates only when
        // favoriteLiveData emits true.
        binding.inputContainer.bottomStarIv.setOnClickListener { view ->
            debounceActionWithInterval(view.id) {
                val isFavorite = viewModel.questionDetail?.me?.isFavorite?:false
                viewModel.updateQuestionFavorite(!isFavorite)
            }
        }

        binding.inputContainer.bottomStarTv.setOnClickListener {
            binding.inputContainer.bottomStarIv.performClick()
        }

        // Jumps to the answer list right below the question content
        binding.inputContainer.replyButton.setOnClickListener {
            // The immediate jump brings row 1 into the layout, and the posted smooth scroll runs
            // after that layout pass to settle on it.
            recyclerView.scrollToPosition(1)
            recyclerView.post { recyclerView.smoothScrollToPosition(1) }
            EventTracker2.trackContentTypeEvent("提问帖")
        }

        binding.inputContainer.answerTv.setOnClickListener {
            binding.inputContainer.replyButton.performClick()
        }
        // This first retry listener is replaced by the one set in observeViewModel after a
        // non-deleted failure. Both reload the detail.
        failedLayout?.setOnClickListener {
            failedLayout?.isVisible = false
            loadingView?.isVisible = true
            viewModel.loadQuestionDetail()
        }
    }

    private fun observeViewModel() {
        // SUCCESS renders the question. Every other state hides the loading view, the answer bar,
        // the bottom shadow and the skeleton, and then shows either the deleted or the failed
        // layout.
        viewModel.stateLiveData.observeNonNull(this) { state ->
            when (state) {
                CommentViewModel.ResultState.SUCCESS -> {
                    setSkeletonVisible(false)
                    binding.root.setBackgroundColor(Color.TRANSPARENT)
                    renderQuestion()
                }

                else -> {
                    // For a deleted question, a page opened from recommended content returns
                    // RESULT_OK with the question id under answerId and shows a dialog whose close
                    // button finishes the activity. Any other entry only shows a toast. In both
                    // cases every toolbar menu item is hidden.
                    if (state == CommentViewModel.ResultState.DELETED) {
                        failedLayout?.isVisible = false
                        emptyLayout?.isVisible = true
                        if(isRecommendsContents){
                            val resultIntent = Intent().apply {
                                putExtra("answerId", viewModel.questionId)
                            }
                            requireActivity().setResult(Activity.RESULT_OK, resultIntent)
                            CommonDialogs.buildAlertDialog(requireContext(), "提示", "很抱歉，内容可能已被删除",
                                "关闭", "", { requireActivity().finish() },
                                options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
                        }else{
                        showToastRes(R.string.content_delete_toast)}
                        val menu = binding.toolbar.menu

                        if (menu != null) {
                            for (i in 0 until menu.size()) {
                                val menuItem = menu.getItem(i)
                                menuItem.isVisible = false
                            }
                        }
                    } else {
                        failedLayout?.isVisible = true
                        emptyLayout?.isVisible = false
                        // The retry listener installed here reloads the detail and brings back the
                        // skeleton on a white background until the next state arrives.
                        failedLayout?.setOnClickListener {
                            viewModel.loadQuestionDetail()
                            failedLayout?.isVisible = false
                            setSkeletonVisible(true)
                            binding.root.setBackgroundColor(Color.WHITE)
                        }
                    }
                    loadingView?.isVisible = false
                    binding.inputContainer.answerContainer.isVisible = false
                    binding.bottomShadowView.isVisible = false
                    setSkeletonVisible(false)
                    binding.root.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }

        viewModel.solveLiveData.observeNonNull(this) {
            setSkeletonVisible(false)
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            // The auto-scroll fires here only for questions with no images and no videos. For the
            // others it is left to commentsLoadedLiveData, once the comments have loaded.
            if (viewModel.questionDetail?.images.isNullOrEmpty()) {
                if (viewModel.questionDetail?.videos.isNullOrEmpty() && scrollToCommentArea) {
                    // The 200ms delay gives the freshly bound content time to lay out before
                    // replyButton scrolls to row 1; clearing the flag keeps it from happening
                    // twice.
                    binding.inputContainer.replyButton.postDelayed({
                        binding.inputContainer.replyButton.performClick()
                    }, 200L)
                    scrollToCommentArea = false
                }
            }
        }

        viewModel.commentsLoadedLiveData.observeNonNull(this) {
            if (scrollToCommentArea) {
                binding.inputContainer.replyButton.postDelayed({
                    binding.inputContainer.replyButton.performClick()
                }, 200L)
                scrollToCommentArea = false
            }
        }

        // Only a follow shows the success toast. Both outcomes update the follow button in the
        // content row, and the toolbar copy is refreshed with the own-question check.
        viewModel.followLiveData.observeNonNull(this) { isFollow ->
            if (isFollow) {
                showToastRes(R.string.concern_success)
                adapter?.answerViewHolder?.updateFollowButton(true)
            } else {
                adapter?.answerViewHolder?.updateFollowButton(false)
            }
            updateFollowButtonState(isFollow, viewModel.questionDetail?.user?.id == AccountManager.getInstance().userId)
        }

        // A moderator whose hideQuestion permission equals 0 gets a submitted toast and no event.
        // Any other moderator, or a non-moderator, gets a toast and an EBDeleteDetail carrying the
        // question id. The activity finishes in every case once the detail is loaded.
        viewModel.deleteLiveData.observeNonNull(this) {
            viewModel.questionDetail?.let { entity ->
                if (entity.me.isModerator) {
                    if (entity.me.moderatorPermissions.hideQuestion == 0) {
                        toast("提交成功")
                    } else {
                        toast("已隐藏")
                        EventBus.getDefault().post(EBDeleteDetail(entity.id))
                    }
                } else {
                    toast("已删除")
                    EventBus.getDefault().post(EBDeleteDetail(entity.id))
                }
                requireActivity().finish()
            }
        }

        // Only a true emission refreshes the bottom star; a false emission leaves it unchanged.
        viewModel.favoriteLiveData.observeNonNull(this) {
            if (it) {
                updateCollectButtonState()
            }
        }

        viewModel.updateDetailLiveData.observeNonNull(this) {
            adapter?.answerViewHolder?.bindData(it)
        }

        // The toast text depends on whether the question was topped or untopped, and in both cases
        // EBTopCommunityChanged is posted with the question's community id.
        viewModel.topLiveData.observeNonNull(this) { isTop ->
            val toastId = if (isTop) R.string.article_detail_top_success_toast
            else R.string.article_detail_cancel_top_success_toast
            toast(getString(toastId))
            viewModel.questionDetail?.let { entity ->
                EventBus.getDefault().post(EBTopCommunityChanged(entity.community.id))
            }
        }
    }

    /**
     * Builds the menu only while the fragment is at least STARTED and the question has loaded. For
     * example, a moderator on another user's passed question that is not topped, with hideQuestion
     * and topQuestion both 0, sees the report, edit and hide items and the top item, in that
     * order. The choice comes back through onActivityResult under SharePanel.REQUEST_MENU_ITEM.
     */
    private fun showMoreMenu() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            viewModel.questionDetail?.let { questionEntity ->
                val itemEntities = ArrayList<MenuItemEntity>()
                val permission= questionEntity.me.moderatorPermissions

                val shareEntity = buildShareEntity(questionEntity)
                if(questionEntity.user.id != AccountManager.getInstance().userId){
                    itemEntities.add(MenuItemEntity("投诉", R.drawable.icon_gamedetail_copyright))
                }
                // Only the author of a passed question can toggle the solved state; the label
                // shows the current state.
                if(questionEntity.user.id == AccountManager.getInstance().userId && questionEntity.status =="pass"){
                    val text = if (!questionEntity.finish) "解决" else "已解决"
                    itemEntities.add(MenuItemEntity(text, R.drawable.icon_more_panel_solve))
                }
                if((questionEntity.me.isModerator || questionEntity.user.id == AccountManager.getInstance().userId) && questionEntity.status =="pass"){
                    itemEntities.add(MenuItemEntity("编辑", R.drawable.icon_more_panel_edit))
                }
                // A moderator with hideQuestion above -1 gets the hide item instead of the delete
                // item, even on their own question.
                if (questionEntity.me.isModerator && permission.hideQuestion > -1) {
                    itemEntities.add(MenuItemEntity("隐藏", R.drawable.icon_more_panel_delete))
                } else if (questionEntity.user.id == AccountManager.getInstance().userId) {
                    itemEntities.add(MenuItemEntity("删除", R.drawable.icon_more_panel_delete))
                }
                // Top and cancel-top are exclusive: which one appears depends on isCommunityTop,
                // and each needs its own permission above -1.
                if (questionEntity.me.isModerator && !questionEntity.me.isCommunityTop && permission.topQuestion > -1) {
                    itemEntities.add(
                        MenuItemEntity(
                            getString(R.string.article_detail_more_top_title),
                            R.drawable.icon_more_panel_top
                        )
                    )
                }else if(questionEntity.me.isModerator && questionEntity.me.isCommunityTop  && permission.cancelTopQuestion > -1){
                    itemEntities.add(MenuItemEntity(getString(R.string.article_detail_more_cancel_top_title),R.drawable.icon_more_panel_top_cancel))
                }

                SharePanel.show(
                    requireActivity() as AppCompatActivity,
                    itemEntities,
                    questionEntity.title?:"",
                    shareEntity,
                    questionEntity.status,
                    tag ?: "",
                )
            }
        }
    }

    /**
     * Dispatches on the chosen item's label, so these strings must equal the labels added in
     * showMoreMenu. A null item, or an unknown label, matches no branch and does nothing.
     */
    private fun buildMoreMenuAction(questionEntity: QuestionsDetailEntity): (MenuItemEntity?) -> Unit {
        return { entity ->
            when (entity?.text) {
                "投诉" -> {
                    ifLogin("提问贴") {
                        ExtensionsHolder.reportAction(viewModel.questionDetail, "提问帖")
                    }
                    EventTracker2.trackMorePanelClick(
                        "click_report",
                        viewModel.questionDetail?.user?.id ?: "",
                        "提问帖",
                        viewModel.questionDetail?.id ?: "",
                        viewModel.questionDetail?.community?.id ?: "",
                        viewModel.questionDetail?.community?.typeName ?: "综合论坛"
                    )
                }

                "编辑" -> {
                    // Moderators open the editor in moderator mode. The edited entity comes back
                    // under EDIT_REQUEST_CODE in onActivityResult.
                    val intent = if (questionEntity.me.isModerator) {
                        QuestionEditActivity.getModeratorEditIntent(requireContext(), questionEntity)
                    } else {
                        QuestionEditActivity.getEditIntent(requireContext(), questionEntity)
                    }
                    startActivityForResult(intent, EDIT_REQUEST_CODE)
                    EventTracker2.trackMorePanelClick(
                        "click_modification_question",
                        viewModel.questionDetail?.user?.id ?: "",
                        "提问帖",
                        viewModel.questionDetail?.id ?: "",
                        viewModel.questionDetail?.community?.id ?: "",
                        viewModel.questionDetail?.community?.typeName ?: "综合论坛"
                    )
                }

                "删除", "隐藏" -> {
                    // The message repeats the chosen label; for "删除" it reads
                    // "删除问题后，其中的所有回答都将被删除". Confirming calls deleteQuestion, whose result reaches
                    // deleteLiveData.
                    CommonDialogs.buildAlertDialog(
                        requireContext(),
                        "提示",
                        entity!!.text + "问题后，其中的所有回答都将被" + entity.text,
                        entity.text,
                        "取消",
                        { viewModel.deleteQuestion() },
                        options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
                    )
                    EventTracker2.trackMorePanelClick(
                        "click_delete",
                        viewModel.questionDetail?.user?.id ?: "",
                        "提问帖",
                        viewModel.questionDetail?.id ?: "",
                        viewModel.questionDetail?.community?.id ?: "",
                        viewModel.questionDetail?.community?.typeName ?: "综合论坛"
                    )
                }

                "解决", "已解决" -> {
                    // Both the prompt and the tracking event follow the current finish flag, so
                    // the dialog always asks to flip the state.
                    val content = if (!questionEntity.finish) "该问题确定标记已解决？" else "该问题确定标记未解决？"
                    CommonDialogs.buildAlertDialog(
                        requireContext(),
                        "提示",
                        content,
                        "确定",
                        "取消",
                        { viewModel.updateSolveStatus(questionEntity) },
                        options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
                    )
                    EventTracker2.trackMorePanelClick(
                        if (!questionEntity.finish) "click_solve" else "click_resolved",
                        viewModel.questionDetail?.user?.id ?: "",
                        "提问帖",
                        viewModel.questionDetail?.id ?: "",
                        viewModel.questionDetail?.community?.id ?: "",
                        viewModel.questionDetail?.community?.typeName ?: "综合论坛"
                    )
                }

                getString(R.string.article_detail_more_top_title) -> {
                    // Topping needs a category first, picked in TopCommunityCategoryDialog and
                    // passed to topQuestion; the result reaches topLiveData.
                    TopCommunityCategoryDialog.show(childFragmentManager) { category ->
                        viewModel.topQuestion(category)
                    }
                }

                getString(R.string.article_detail_more_cancel_top_title) -> {
                    CommonDialogs.buildAlertDialog(
                        requireContext(),
                        getString(R.string.article_detail_cancel_top_dialog_title),
                        getString(R.string.article_detail_cancel_top_dialog_hint),
                        getString(R.string.article_detail_cancel_top_dialog_confirm),
                        getString(R.string.article_detail_cancel_top_dialog_cancel),
                        { viewModel.cancelTopQuestion() },
                        options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
                    )
                }
            }
        }
    }

    /**
     * Most tracking fields are read from viewModel.questionDetail, while the id, URL, icon, title
     * and summary come from the passed entity. Here a community type of game_bbs is reported as
     * "游戏论坛" and anything else as "综合论坛".
     */
    private fun buildShareEntity(questionEntity: QuestionsDetailEntity): NormalShareEntity {
        val param = AdditionalParamsEntity().apply {
            contentType = "提问帖"
            contentId = viewModel.questionDetail?.id ?: ""
            bbsId = viewModel.questionDetail?.community?.id ?: ""
            bbsType = if (viewModel.questionDetail?.community?.type == "game_bbs") "游戏论坛" else "综合论坛"
            customerType = viewModel.questionDetail?.user?.auth?.text ?: ""
            activityTagName = viewModel.questionDetail?.tagActivityName ?: ""
            gameForumType = viewModel.questionDetail?.community?.game?.categoryName ?: ""
            refUserId = AccountManager.getInstance().userId
        }
        // The production and development URL templates both take the question id. The icon is the
        // first image, or a logo string when there are none. An empty description falls back to a
        // default summary string.
        return NormalShareEntity(
            id = questionEntity.id ?: "",
            shareUrl = if (isProdEnv()) getString(R.string.share_questions_url, questionEntity.id) else getString(R.string.share_questions_url_dev, questionEntity.id),
            shareIcon = if (questionEntity.images.isNotEmpty()) questionEntity.images[0] else getString(R.string.share_ghzs_logo),
            shareTitle = questionEntity.title ?: "",
            shareSummary = if (TextUtils.isEmpty(questionEntity.description)) getString(R.string.ask_share_default_summary) else questionEntity.description!!,
            shareEntrance = ShareManager.ShareEntrance.askNormal,
            additionalParams = param
        )
    }

    private fun renderQuestion() {
        // Returns silently when no question is loaded. It also runs again after an edit result,
        // which adds another scroll listener.
        val question = viewModel.questionDetail ?: return
        updateCollectButtonState()
        updateFollowButtonState(question.me.isFollower, question.user.id == AccountManager.getInstance().userId)
        failedLayout?.isVisible = false
        loadingView?.isVisible = false
        binding.inputContainer.answerContainer.isVisible = true
        binding.inputContainer.answerTv.text = viewModel.formatCount(question.count.answer, "回答")
        ImageUtils.loadImageSimple(binding.userAvatar, question.user.icon)
        // The header shows the community name at first; onScrolled replaces it with the author's
        // name once the list passes the threshold.
        binding.userNameTv.text = question.community.name

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The view-comment event fires when row 1 has a positive top, meaning the answer
                // area is visible.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    // If row 1 is not laid out, its top counts as 0, so the location event reports
                    // false and no content-type event fires.
                    val answerView = layoutManager.findViewByPosition(1)
                    EventTracker2.trackLocationToggle("提问帖详情", "slide_question_detail_page", (answerView?.top ?: 0) > 0)
                    if((answerView?.top ?: 0) > 0){
                        EventTracker2.trackContentTypeEvent("提问帖")
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Crossing 56dp in either direction toggles the header exactly once. An offset of
                // 60dp shows the author and the follow action, and going back to 40dp hides them.
                if(!followVisible && recyclerView.computeVerticalScrollOffset() > dpToPx(56f)){
                    binding.userAvatar.isVisible = true
                    followMenuItem?.isVisible = question.user.id != AccountManager.getInstance().userId
                    binding.userNameTv.isVisible = true
                    binding.userNameTv.text = question.user.name
                    followVisible = true
                }else if(followVisible && recyclerView.computeVerticalScrollOffset() <= dpToPx(56f)){
                    binding.userAvatar.isVisible = false
                    followMenuItem?.isVisible = false
                    binding.userNameTv.isVisible = false
                    followVisible = false
                }
            }
        })
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the question content row release what it holds when the view is torn down; the
        // adapter itself is kept for reuse.
        adapter?.answerViewHolder?.unbind()
    }

    override fun onResume() {
        super.onResume()
        // The status bar style is applied only when no tab wrapper hosts the page; dark icons are
        // used unless night mode is on.
        if (!isFromTabWrapper) {
            ScreenUtil.setTranslucentStatusBar(requireActivity())
            ScreenUtil.setStatusBarDarkMode(requireActivity(), !nightMode)
        }
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        if (!isFromTabWrapper) {
            ScreenUtil.setStatusBarDarkMode(requireActivity(), !nightMode)
        }
        // Every row is rebound so colours follow the new mode, and the fixed filter's drawables
        // and text colours are set again for the same reason.
        adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
        val filter = binding.fixedTopFilterView.orderSfv
        filter.setContainerBackground(R.drawable.button_round_f5f5f5.toDrawable(requireContext()))
        filter.setIndicatorBackground(R.drawable.bg_game_collection_sfv_indicator.toDrawable(requireContext()))
        filter.updateTextColors(R.color.text_secondary.toColor(requireContext()), R.color.text_tertiary.toColor(requireContext()))

    }

    override fun onStop() {
        super.onStop()
        // Whole seconds by integer division; for example, 7800 ms since lastResumeTime gives 7.
        val duration = (System.currentTimeMillis() - lastResumeTime) / 1000
        EventTracker2.trackCommentAreaEvent(
            location = "提问帖详情",
            event = "jump_question_detail",
            duration = duration,
            bbsId = viewModel.questionDetail?.community?.id ?: "",
            bbsType = viewModel.questionDetail?.community?.typeName ?: "综合论坛",
            contentType = "提问帖",
            contentId = viewModel.questionDetail?.id ?: ""
        )
    }

    override fun createViewModel(): QuestionDetailViewModel {
        val app = HaloApp.getInstance().application
        // Every argument falls back to an empty string, and the factory receives them in this
        // fixed order.
        val questionsId = arguments?.getString("questionsId") ?: ""
        val communityId = arguments?.getParcelable<CommunityEntity>("communityData")?.id ?: ""
        val answerId = arguments?.getString("answerId") ?: ""
        val recommendId = arguments?.getString("recommend_id") ?: ""
        val topCommentId = arguments?.getString("top_comment_id") ?: ""
        return ViewModelProviders.of(
            this,
            QuestionDetailViewModel.Factory(app, questionsId,communityId,answerId,recommendId,topCommentId)
        ).get(QuestionDetailViewModel::class.java)
    }

    fun openComment() {
        // Does nothing until the question loads. The comment screen reports its new count under
        // CommentActivity.REQUEST_CODE.
        val data = viewModel.questionDetail ?: return
        startActivityForResult( CommentActivity.createQuestionIntent(
                requireContext(),
                data.id ?: "",
                data.count.answer,
                true,
                data.community.id,
                true
            ), CommentActivity.REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results that carry an Intent are handled; every other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            data?.let {
                when (requestCode) {
                    EDIT_REQUEST_CODE -> {
                        val entity = it.getParcelableExtra<QuestionsDetailEntity>(QuestionsDetailEntity::class.java.simpleName)
                        // The edited question replaces the view model's copy and is rebound and
                        // re-rendered. The click on the failed layout then also triggers a reload
                        // through whichever retry listener is installed.
                        entity?.let { question ->
                            viewModel.questionDetail = question
                           adapter?.answerViewHolder?.bindData(question)
                            renderQuestion()
                        }
                        failedLayout?.performClick()
                    }
                    921 -> {
                        if (resultCode == Activity.RESULT_OK) {
                            val bundle = it.extras
                            // For this code, the result holds a set of image indices. When every
                            // question image was viewed, all default images are replaced at once;
                            // otherwise each viewed index is inserted one by one. For example,
                            // with 3 images and {0, 2} viewed, the URLs at 0 and 2 are inserted.
                            val viewedImages = bundle?.get("viewed_image") as HashSet<Int>
                            adapter?.let { adapter ->
                                adapter.answerViewHolder?.let { holder ->
                                    if (holder.questionImgUrlList.size > 0) {
                                        if (viewedImages.size == holder.questionImgUrlList.size) {
                                            holder.editor.replaceAllDefaultImages()
                                        } else {
                                            viewedImages.forEach { insertIndex ->
                                                val url = holder.questionImgUrlList[insertIndex]
                                                holder.editor.insertImage(url)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    CommentActivity.REQUEST_CODE -> {
                        val comments = it.getIntExtra(
                            "comment_count",
                            0
                        )
                        val commentId = it.getStringExtra("comment_id")
                        // A count of 0 is treated as nothing to update. Otherwise the answer count
                        // is the total minus the replies; for example, 12 in total with 3 replies
                        // gives 9 answers.
                        if (comments != 0) {
                            viewModel.questionDetail?.count?.answer = (comments - (viewModel.questionDetail?.count?.reply ?: 0))
                            viewModel.initialCount = comments
                            binding.inputContainer.answerTv.text = viewModel.formatCount(viewModel.questionDetail?.count?.answer ?: 0, "回答")
                            updateFilterHeader()
                            if ("(启动弹窗)" == entrance) {
                                EventReporter.reportWelcomeDialogComment()
                            }
                            // Without a returned comment id the whole list refreshes; with one,
                            // only that comment is inserted.
                            if (commentId.isNullOrEmpty()) {
                                viewModel.loadData(LoadType.REFRESH)
                            } else {
                                viewModel.insertCommentById(commentId)
                            }
                        }
                    }
                    SharePanel.REQUEST_MENU_ITEM -> {
                        if (resultCode == Activity.RESULT_OK) {
                            viewModel.questionDetail?.let { question ->
                                buildMoreMenuAction(question)(it.getParcelableExtra("data"))
                            }
                        }
                    }
                    FullScreenVideoActivity.REQUEST_CODE -> {
                        // Results arriving after the fragment has been detached are dropped. Both
                        // a URL and a position other than -1 are needed before the row reloads the
                        // image.
                        if(!isAdded)return
                        val url = it.extras?.getString("url")
                        val position = it.extras?.getInt("position",-1)?:-1
                        if(!url.isNullOrEmpty() && position != -1)
                            adapter?.answerViewHolder?.loadImage(url,position)
                    }
                }
            }
        }
    }

    override fun shouldInterceptBack(): Boolean {
        // When the page was opened for a top comment, that comment's commentTop is handed back;
        // otherwise it is the question detail, which may be null before it loads.
        val toFinishIntent: Parcelable? = if(viewModel.topCommentId.isNotBlank()){
                                      viewModel.topComment?.commentTop
                                } else{
                                      viewModel.questionDetail
                                      }

        // If the helper finishes with the result, the back press is consumed here; otherwise the
        // activity is finished and the base class's answer is returned.
        if(ParcelableResultHelper.finishWithResult(requireContext(), toFinishIntent)){
            return true
        }

        requireActivity().finish()
        return super.shouldInterceptBack()
    }

    override fun getLayoutId(): Int {
        // Returns 0, since the view comes from the binding that getContentView inflates.
        return 0
    }

}
