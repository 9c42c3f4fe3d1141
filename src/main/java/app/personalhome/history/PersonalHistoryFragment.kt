/*
 * Shows a user's personal-home history as a paged list with tabs that filter by content type, and
 * keeps inline video playback in step with scrolling and the lifecycle. In onCreate, the arguments
 * packed by newInstance fill the user id, scene, counts and starting filter, and createViewModel
 * passes them to the view model factory. A tab click changes filterType and asks the view model to
 * reload; the view model's totalCount then flows back into the tab labels. A row click opens a
 * detail screen with a request code and the row position, and onActivityResult copies the returned
 * counts and text into that row. The video helper is released and reset whenever the list is
 * replaced, saves its playback position on pause and restores it on resume.
 */
package app.personalhome.history

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getOrNullSafe
import app.analytics.observeNonNull
import app.analytics.removeInternalContent
import app.analytics.removePlaceholderVideo
import app.analytics.stripHtml
import app.analytics3.AnalyticsEvents
import app.analytics3.ParcelableResultHelper
import app.config.AppExecutors
import androidx.core.os.bundleOf
import app.paging.ListAdapter
import app.personalhome.history.PersonalHistoryViewModel.FilterType
import app.personalhome.history.PersonalHistoryViewModel.Scene
import app.util2.Md5Util
import app.video.feed.PlayerCache
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.databinding.FragmentUserPublishBinding
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.feature.entity.CommentEntity
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.feature.entity.PersonalEntity
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.qa.video.detail.SolmeRoDetailActivity
import com.fenrovio.assistant.HaloApp
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import forum3.ArticleVideoAutoPlay

/**
 * 个人主页 - 历史记录列表
 * 按类型筛选：全部/视频/帖子/提问/回答
 */
class PersonalHistoryFragment : BaseListFragment<PersonalHistoryEntity, PersonalHistoryViewModel>() {

    /**
     * Bundle keys and source labels shared by newInstance, onCreate and the detail-screen intents.
     */
    companion object {
        const val USER_ID = "user_id"
        const val SCENE = "scene"
        const val COUNT = "count"
        const val DEFAULT_TYPE = "default_type"
        const val SOURCE_COMMENT = "个人主页-评论"
        const val SOURCE_QUESTION = "个人主页-问答"

        /**
         * Packs the arguments into a bundle; the filter is stored as its value string and turned
         * back into a FilterType by FilterType.fromValue in onCreate.
         */
        fun newInstance(
            userId: String,
            scene: Scene,
            count: PersonalEntity.Count,
            defaultType: FilterType
        ): PersonalHistoryFragment {
            return PersonalHistoryFragment().apply {
                withArguments(
                    bundleOf(
                        USER_ID to userId,
                        SCENE to scene,
                        COUNT to count,
                        DEFAULT_TYPE to defaultType.value
                    )
                )
            }
        }
    }

    /**
     * Drives autoplay of inline videos in the list; it is created in onCreate, so it is null
     * before that.
     */
    private var videoHelper: ArticleVideoAutoPlay? = null
    private var binding: FragmentUserPublishBinding? = null
    /**
     * Typed reference to the view model, set in createViewModel and read by the tab, video and
     * empty-state methods.
     */
    private var historyViewModel: PersonalHistoryViewModel? = null
    private var adapter: PersonalHistoryAdapter? = null
    /**
     * The default values apply only when the fragment has no arguments bundle.
     */
    private var userId: String = ""
    private var countInfo: PersonalEntity.Count = PersonalEntity.Count()
    private var scene: Scene = Scene.COMMENT
    /**
     * The tab that is currently selected; it changes only through a tab click or the starting
     * argument.
     */
    private var filterType: FilterType = FilterType.ALL

    /**
     * Returns no layout resource; the view is inflated through the binding in getContentView.
     */
    override fun getLayoutId(): Int = 0

    override fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    /**
     * Builds the adapter once and reuses it afterwards; the click callback chooses a detail
     * screen, and the request code it sends decides which branch of onActivityResult will update
     * the row.
     */
    override fun provideListAdapter(): ListAdapter<*> {
        if (adapter == null) {
            adapter = PersonalHistoryAdapter(
                requireContext(),
                viewModel as PersonalHistoryViewModel,
                entrance
            ) { data, pos ->
                if (scene == Scene.COMMENT) {
                    // In the comment scene every row opens the rating reply screen with request
                    // code 100, and no analytics event is sent.
                    ParcelableResultHelper.startFragmentWithPosition(
                        this,
                        RatingReplyActivity.createIntent(
                            requireContext(),
                            data.comment.game.id,
                            commentId = data.comment.id,
                            entrance = entrance,
                            path = SOURCE_COMMENT
                        ),
                        100,
                        pos
                    )
                } else {
                    // Both article types go to the article detail screen under request code 101;
                    // the remaining checks match type prefixes, so for example "video_xxx" goes to
                    // 104 and "question_xxx" goes to 103.
                    if (data.type == "community_article" || data.type == "community_article_vote") {
                        ParcelableResultHelper.startFragmentWithPosition(
                            this,
                            ArticleDetailActivity.createIntentWithColumn(
                                requireContext(),
                                data.community,
                                articleId = data.id,
                                entrance = entrance,
                                path = SOURCE_QUESTION,
                                sourceEntrance = "个人主页-发布"
                            ),
                            101,
                            pos
                        )

                    } else if (data.type.startsWith("video")) {
                        ParcelableResultHelper.startFragmentWithPosition(
                            this,
                            SolmeRoDetailActivity.createIntent(
                                requireContext(),
                                data.id, data.community.id,
                                sourceEntrance = "个人主页-发布"
                            ),
                            104,
                            pos
                        )
                    } else if (data.type.startsWith("question")) {
                        ParcelableResultHelper.startFragmentWithPosition(
                            this,
                            NewQuestionDetailActivity.createQuestionIntent(
                                requireContext(),
                                questionId = data.id,
                                entrance = entrance,
                                path = SOURCE_QUESTION
                            ),
                            103,
                            pos
                        )
                    } else {
                        // Any other type is opened as a top comment under its question with
                        // request code 102; an answer without a question id passes an empty
                        // string.
                        ParcelableResultHelper.startFragmentWithPosition(
                            this,
                            NewQuestionDetailActivity.createTopCommentIntent(
                                requireContext(),
                                questionId = data.question.id ?: "",
                                topCommentId = data.id,
                                entrance = entrance,
                                path = SOURCE_QUESTION,
                                sourceEntrance = "个人主页-发布"
                            ),
                            102,
                            pos
                        )
                    }
                    // This runs after whichever screen was launched, so every click outside the
                    // comment scene is tracked with the current tab label.
                    AnalyticsEvents.trackContentUserTabEvent(
                        data.type,
                        data.id,
                        data.user?.id ?: "",
                        filterLabel
                    )
                }
            }
        }
        return adapter!!
    }

    /**
     * Maps the selected tab to the label sent with the analytics event; the when is exhaustive, so
     * adding a FilterType needs a new label here.
     */
    private val filterLabel: String
        get() = when (filterType) {
            FilterType.ALL -> "全部"
            FilterType.VIDEO -> "视频"
            FilterType.COMMUNITY_ARTICLE -> "帖子"
            FilterType.QUESTION -> "提问"
            FilterType.ANSWER -> "回答"
        }

    // ==================== 生命周期 ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments are read before super.onCreate so that the fields createViewModel hands to
        // the factory are already set when the base class starts.
        arguments?.let {
            userId = it.getString(USER_ID, "")
            scene = it.getSerializable(SCENE) as Scene
            countInfo = it.getParcelable<PersonalEntity.Count>(COUNT) ?: PersonalEntity.Count()
            filterType = FilterType.fromValue(it.getString(DEFAULT_TYPE))
        }
        super.onCreate(savedInstanceState)
        videoHelper = ArticleVideoAutoPlay(R.id.horizontalVideoView, R.id.verticalVideoView, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the active player so that playback does not outlive the fragment.
        videoHelper?.playingView?.release()
    }

    override fun onResume() {
        // The saved position is restored before the base class resumes; resumeVideo itself waits
        // 50 ms before it acts.
        resumeVideo()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Saves the playback position after the base class has paused.
        pauseVideo()
    }

    override fun onRefresh() {
        // The current player is released and the helper reset before the base class reloads, so no
        // player stays bound to rows that are about to be replaced.
        videoHelper?.playingView?.release()
        videoHelper?.reset()
        super.onRefresh()
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Rebuilds the tab labels, highlight and listeners so that they take the colours of the
        // new mode.
        bindTabCounts()
        binding?.typeScrollView?.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tab 点击
        bindTabCounts()
        // 监听 ViewModel 的 totalCount 变化
        historyViewModel?.totalCount?.observeNonNull(viewLifecycleOwner) { total ->
            updateTabCount(total)
        }
        // Scroll-state changes go to the helper to choose a video, and any vertical movement
        // rebinds the visible range; purely horizontal scrolls (dy of 0) are ignored.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                super.onScrollStateChanged(recyclerView, state)
                videoHelper?.onScrollStateChanged(this@PersonalHistoryFragment.recyclerView, state)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy != 0)
                    syncVideoVisibility()

            }
        })
    }

    /**
     * Writes every tab label from countInfo, then attaches the click listeners and
     * programmatically clicks the tab that matches filterType. That click only highlights the tab:
     * because filterType already equals its type, switchFilter is skipped and the first load is
     * not repeated. For example, starting on VIDEO highlights index 1 and triggers no reload.
     */
    private fun bindTabCounts() {
        binding?.run {
            allType.text = "全部 ${countInfo.getTotal()}"
            videoType.text = "视频 ${countInfo.video}"
            articleType.text = "帖子 ${countInfo.communityArticle}"
            questionType.text = "提问 ${countInfo.question}"
            answerType.text = "回答 ${countInfo.answer}"

            listOf(
                FilterType.ALL to allType,
                FilterType.VIDEO to videoType,
                FilterType.COMMUNITY_ARTICLE to articleType,
                FilterType.QUESTION to questionType,
                FilterType.ANSWER to answerType
            ).forEachIndexed { index, pair ->
                pair.second.setOnClickListener {
                    highlightTab(index)
                    // Clicking the tab that is already selected only highlights it again and
                    // triggers no reload.
                    if (filterType != pair.first) {
                        filterType = pair.first
                        switchFilter(pair.first)
                    }
                }
                // 同步初始化选中状态（与 type 对应）
                if (filterType == pair.first) {
                    pair.second.performClick()
                }
            }
        }
    }

    /**
     * Stops and resets video playback before the view model switches type, because the old rows
     * and their players are about to be replaced.
     */
    private fun switchFilter(type: FilterType) {
        videoHelper?.playingView?.release()
        videoHelper?.reset()
        historyViewModel?.updateType(type)
    }

    override fun showContent() {
        super.showContent()
        // The visible range is read 100 ms after the content is shown, so the new rows are laid
        // out first; runCatching absorbs failures if the view is gone by then.
        AppExecutors.uiExecutor.executeWithDelay({
            kotlin.runCatching {
                syncVideoVisibility()
                videoHelper?.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE)
            }
        }, 100)
    }

    override fun showEmpty() {
        super.showEmpty()
        recyclerView.visibility = View.VISIBLE
        // When an unfiltered list is empty the type tabs are hidden. On a specific type the tabs
        // stay visible so the user can switch to another type.
        if (historyViewModel?.type == FilterType.ALL) {
            binding?.typeScrollView?.visibility = View.GONE
        } else
            binding?.typeScrollView?.visibility = View.VISIBLE
    }

    override fun showFailed() {
        super.showFailed()
        recyclerView.visibility = View.VISIBLE

    }

    /**
     * Stores the total for the selected type in countInfo so that a later bindTabCounts, for
     * example after a night-mode change, shows it. For example, a total of 7 on VIDEO sets
     * countInfo.video to 7 and the label to "视频 7". The ALL case only changes its label, because
     * that label is built from countInfo.getTotal().
     */
    @SuppressLint("SetTextI18n")
    private fun updateTabCount(total: Int) {
        binding?.run {
            when (filterType) {
                FilterType.ALL -> allType.text = "全部 $total"
                FilterType.VIDEO -> {
                    countInfo.video = total
                    videoType.text = "视频 $total"
                }

                FilterType.COMMUNITY_ARTICLE -> {
                    countInfo.communityArticle = total
                    articleType.text = "帖子 $total"
                }

                FilterType.QUESTION -> {
                    countInfo.question = total
                    questionType.text = "提问 $total"
                }

                FilterType.ANSWER -> {
                    countInfo.answer = total
                    answerType.text = "回答 $total"
                }

                else -> {}
            }
        }
    }

    // ==================== 工具方法 ====================

    fun highlightTab(pos: Int) {
        binding?.typeContainer?.let {
            if (pos >= it.childCount) return
            for (i in 0 until it.childCount) {
                val textView = it.getChildAt(i) as TextView
                if (i == pos) {
                    textView.background = getDrawable(
                        R.drawable.button_round_ebf5ff,
                        requireContext()
                    )
                    textView.setTextColor(getColor(
                        R.color.text_theme,
                        requireContext()
                    ))
                } else {
                    textView.background = getDrawable(
                        R.drawable.button_round_fafafa,
                        requireContext()
                    )
                    textView.setTextColor(getColor(
                        R.color.text_primary,
                        requireContext()
                    ))
                }
            }
        }
    }


    /**
     * Lets callers ask the helper to choose the playing video again, as if scrolling had just
     * stopped.
     */
    fun refreshVideoPosition() {
        videoHelper?.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE)
    }

    /**
     * When a video is playing (playingPosition 0 or higher), pauses it and saves its current
     * position under the MD5 of its URL, so resumeVideo can find it again.
     */
    private fun pauseVideo() {
        videoHelper?.run {
            if (playingPosition >= 0) {
                playingView?.onVideoPause()
                val position = playingView?.getCurrentPosition() ?: 0L
                bindItem(playingPosition)?.let {
                    ArticleVideoAutoPlay.savePlayPosition(Md5Util.stringMd5(it.url), position)
                }
            }
        }
    }

    /**
     * Looks up the position saved for the playing item's URL. After 50 ms it continues a paused
     * player with a seek, or releases the player if the saved position is 0. runCatching absorbs
     * failures in the delayed block.
     */
    private fun resumeVideo() {
        videoHelper?.run {
            if (playingView != null) {
                val entity = bindItem(playingPosition)
                entity?.let {
                    val position = ArticleVideoAutoPlay.getPlayPosition(Md5Util.stringMd5(it.url))
                    handler.postDelayed({
                        kotlin.runCatching {
                            if (position != 0L) {
                                if (playingView?.currentState == GSYVideoView.CURRENT_STATE_PAUSE) playingView?.startPlaybackWithSeek(
                                    true
                                )
                            } else {
                                playingView?.release()
                            }
                        }
                    }, 50)
                }

            }
        }
    }

    /**
     * While a player exists, the answer is decided here and super is not consulted: back is
     * consumed only if the player is fullscreen and PlayerCache.backFromFullScreen handles it.
     */
    override fun shouldInterceptBack(): Boolean {
        videoHelper?.run {
            playingView?.run {
                return isIfCurrentIsFullscreen && PlayerCache.backFromFullScreen(
                    requireActivity(),
                    getKey()
                )
            }
        }
        return super.shouldInterceptBack()
    }

    /**
     * Only OK results with data are used; the row position comes from the DATA_POSITION_TAG extra,
     * and nothing happens when the list is empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null || resultCode != Activity.RESULT_OK) return
        val pos = data.getIntExtra("DATA_POSITION_TAG", -1)
        if (adapter?.entityList?.isEmpty() == true) return
        val item = adapter?.entityList?.get(pos) as PersonalHistoryEntity?

        when (requestCode) {
            // A rating comment came back: its votes, replies, text, star rating and vote state are
            // copied, and missing values fall back to 0, empty text or false.
            100 -> {
                val comment = data.getParcelableExtra<RatingComment>(RatingComment::class.java.simpleName)
                if (item != null) {
                    item.count.vote = comment?.vote ?: 0
                    item.count.reply = comment?.reply ?: 0
                    item.comment.content = comment?.content ?: ""
                    item.comment.star = comment?.star ?: 0
                    item.me.isVoted = comment?.me?.isVoted ?: false
                }
            }

            // An article came back: the brief has placeholder videos and internal content removed
            // and its HTML stripped before it is stored.
            101 -> {
                val articleDetail = data.getParcelableExtra<ArticleDetailEntity>(ArticleDetailEntity::class.java.simpleName)
                if (item != null) {
                    item.count.vote = articleDetail?.count?.vote ?: 0
                    item.count.comment = articleDetail?.count?.comment ?: 0
                    item.title = articleDetail?.title ?: ""
                    item.brief = articleDetail?.content?.run {
                        removePlaceholderVideo()
                            ?.removeInternalContent()
                            ?.stripHtml()
                    } ?: ""
                    item.me.isCommunityArticleVote = articleDetail?.me?.isCommunityArticleVote ?: false
                }
            }

            // An answer came back: the reply count fills the row's comment count, and the
            // comment's own vote flag becomes the answer-voted flag.
            102 -> {
                val comment = data.getParcelableExtra<CommentEntity>(CommentEntity::class.java.simpleName)
                if (item != null) {
                    item.count.vote = comment?.vote ?: 0
                    item.count.comment = comment?.reply ?: 0
                    item.description = comment?.content ?: ""
                    item.me.isAnswerVoted = comment?.me?.isCommentVoted ?: false
                }
            }

            103 -> {
                val questionDetailEntity = data.getParcelableExtra<QuestionsDetailEntity>(QuestionsDetailEntity::class.java.simpleName)
                if (item != null) {
                    item.title = questionDetailEntity?.title ?: ""
                    // The answer count is derived as the question's answer total minus this item's
                    // reply count, e.g. answersCount 12 with reply 3 stores 9.
                    questionDetailEntity?.run { item.count.answer = answersCount - item.count.reply }
                }
            }

            // A video came back: its counts, description, title and vote state replace those of
            // the row.
            104 -> {
                val entity = data.getParcelableExtra<SolmeRoEntity>(SolmeRoEntity::class.java.simpleName)
                if (item != null) {
                    item.count.vote = entity?.count?.vote ?: 0
                    item.count.comment = entity?.count?.comment ?: 0
                    item.des = entity?.des ?: ""
                    item.title = entity?.title ?: ""
                    item.me.isVoted = entity?.me?.isVoted ?: false
                }
            }
        }
        // Redraws the updated row; this runs for every request code once the early returns are
        // passed.
        adapter?.notifyItemChanged(pos)

    }

    /**
     * Gives the helper the view model's video list together with the first and last visible
     * adapter positions, so it can decide which video to play.
     */
    private fun syncVideoVisibility() {
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        videoHelper?.bindVideos(
            historyViewModel?.videoList,
            firstVisible,
            lastVisible
        )
    }

    /**
     * The lookup may give null, and pauseVideo and resumeVideo then skip saving or restoring the
     * position.
     */
    private fun bindItem(position: Int): SolmeRoEntity? =
        historyViewModel?.videoList?.getOrNullSafe(position)

    /**
     * Builds the view model from the argument fields and keeps the typed instance in
     * historyViewModel; ViewModelProviders returns the same instance for this fragment while it is
     * retained.
     */
    override fun createViewModel(): PersonalHistoryViewModel {
        val factory = PersonalHistoryViewModel.ViewModelFactory(
            HaloApp.getInstance().getApplication(),
            userId,
            scene,
            filterType
        )
        historyViewModel = ViewModelProviders.of(this, factory)
            .get(PersonalHistoryViewModel::class.java)
        return historyViewModel!!
    }

    /**
     * Inflates the binding and keeps it; the tab and empty-state code uses binding and does
     * nothing while it is null.
     */
    override fun getContentView(): RelativeLayout {
        binding = FragmentUserPublishBinding.inflate(layoutInflater)
        return binding!!.root
    }
}
