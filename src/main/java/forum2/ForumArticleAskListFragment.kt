/*
 * Shows a paged list of forum answers and articles for one forum and path, with inline videos that
 * start and stop as the list scrolls. The base ListFragment drives loading and state screens,
 * while this class swaps the placeholder panels from the binding and keeps one
 * ArticleVideoAutoPlay helper in step with the view model's video list. Playback positions are
 * saved on pause and read again on resume, keyed by the MD5 of the video URL. Sort order and
 * section live in the view model; changing either runs refresh, which drops the current player
 * before reloading. A parent fragment, if it implements ParentFragmentCallback, is told when
 * refreshing ends and whether the list is scrolled to its top.
 */
package forum2

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.getOrNullSafe
import app.analytics3.EventTracker2
import app.callback2.RefreshableTab
import app.util2.Md5Util
import app.video.feed.PlayerCache
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.databinding.FragmentForumArticleAskListBinding
import com.gh.gamecenter.entity.ForumDetailEntity
import com.gh.gamecenter.eventbus.EBDeleteDetail
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.ethanhua.skeleton.Skeleton
import forum3.ArticleVideoAutoPlay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ForumArticleAskListFragment : ListFragment<AnswerEntity, AnswerListViewModel>(), RefreshableTab {
    private var answerAdapter: ForumDetailAdapter? = null
    private var viewModel: AnswerListViewModel? = null

    private var videoHelper: ArticleVideoAutoPlay? = null
    private var mBinding: FragmentForumArticleAskListBinding? = null

    private var path : String = "";
    private var bbsId:String = "";
    /**
     * True while the list cannot scroll further up; it is updated only when the scroll state
     * changes and is passed to the parent as the question button state.
     */
    private var atTop = true
    var replyText = "回复"
    var recommendText = "推荐"

    override fun onCreate(savedInstanceState: Bundle?) {
        // bbsId and path are set before super.onCreate. createViewModel and createAdapter both
        // read them, so they must be filled before either one runs.
        bbsId = arguments?.getString("bbs_id", "") ?: ""
        path = arguments?.getString("path") ?: ""
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        videoHelper?.playingView?.release()
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Every item is rebound so views pick up colors for the new night mode.
        answerAdapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
    }

    override fun showSkeleton() {
        super.showSkeleton()
        mBinding?.let { mBinding ->
            mBinding.nestedScrollNoConnection.root.visibility = View.GONE
            mBinding.nestedScrollNoneData.root.visibility = View.GONE
            mBinding.nestedScrollDataException.root.visibility = View.GONE
        }
        view?.setBackgroundColor(Color.TRANSPARENT)
        // After 100 ms the visible rows are bound to videos again and an idle scroll state is
        // replayed, so autoplay picks a view without a real scroll. Any error in this delayed step
        // is swallowed.
        handler.postDelayed({
            try {
                updateVisibleVideos()
                videoHelper?.onScrollStateChanged(mListRv, RecyclerView.SCROLL_STATE_IDLE)
            } catch (_: Throwable) {}
        }, 100L)
    }

    override fun showNoneData() {
        super.showNoneData()
        mBinding?.let { mBinding ->
            mBinding.nestedScrollNoConnection.root.visibility = View.GONE
            mBinding.nestedScrollNoneData.root.visibility = View.VISIBLE
            mBinding.nestedScrollDataException.root.visibility = View.GONE
        }
        view?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun showNoConnection() {
        super.showNoConnection()
        mBinding?.let {mBinding ->
            mBinding.nestedScrollNoConnection.root.visibility = View.VISIBLE
            mBinding.nestedScrollNoneData.root.visibility = View.GONE
            mBinding.nestedScrollDataException.root.visibility = View.GONE
        }
        view?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun showContent() {
        super.showContent()
        mBinding?.let {mBinding ->
            mBinding.nestedScrollNoConnection.root.visibility = View.GONE
            mBinding.nestedScrollNoneData.root.visibility = View.GONE
            mBinding.nestedScrollDataException.root.visibility = View.GONE
        }

        view?.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
    }

    override fun showDataException() {
        super.showDataException()
        mBinding?.let {mBinding ->
            mBinding.nestedScrollNoConnection.root.visibility = View.GONE
            mBinding.nestedScrollNoneData.root.visibility = View.GONE
            mBinding.nestedScrollDataException.root.visibility = View.VISIBLE
        }
    }

    /**
     * The playing view is released and the helper reset before reloading, so no player stays tied
     * to rows of the old list.
     */
    override fun refresh() {
        videoHelper?.playingView?.release()
        videoHelper?.reset()
        onRefresh()

    }

    override fun shouldInterceptBack(): Boolean {
        val playingView = videoHelper?.playingView
        // When a player exists, back is intercepted only if it is fullscreen and
        // PlayerCache.backFromFullScreen returns true; a non-fullscreen player gives false without
        // asking the base class.
        return if (playingView != null) {
            playingView.isIfCurrentIsFullscreen && PlayerCache.backFromFullScreen(requireActivity(), playingView.getKey())
        } else super.shouldInterceptBack()
    }

    override fun getRealLayoutId(): Int = R.layout.fragment_forum_article_ask_list

    override fun onStubInflated(inflatedView: View) {
        super.onStubInflated(inflatedView)
        // mBinding stays null until the stub is inflated. onLazyLoad dereferences it with !!, so
        // inflation must happen first.
        mBinding = FragmentForumArticleAskListBinding.bind(inflatedView)

    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        mListRv?.overScrollMode = View.OVER_SCROLL_NEVER
        mListRefresh?.isEnabled = false
        mListRv?.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        videoHelper = ArticleVideoAutoPlay(
            R.id.horizontalVideoView,
            R.id.verticalVideoView, 0
        )
        view?.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        // The skeleton is shown, and showContent then hides the three placeholder panels and sets
        // the surface background.
        skeletonScreen = Skeleton.bind(mBinding!!.listSkeleton).shimmer(true)
            .angle(18).color(R.color.ui_skeleton_highlight).duration(1200).maskWidth(0.8f).gradientCenterColorWidth(0.1f)
            .load(R.layout.forum_article_ask_list_skeleton).show()
        showContent()

        mListRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(-1) is false only when no content lies above, so atTop is
                // true at the very top.
                atTop = !recyclerView.canScrollVertically(-1)
                setParentVisible(atTop);

                videoHelper?.onScrollStateChanged(mListRv, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The reported index is one past the first fully visible row. For example, row
                    // 3 fully visible reports 4; if no row is fully visible and the last visible
                    // row is 5, first becomes 4 and 5 is reported. With no layout manager, -1 is
                    // reported as 0.
                    var first = mLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
                    if (first == -1) {
                        first = (mLayoutManager?.findLastVisibleItemPosition() ?: 0) - 1
                    }
                    EventTracker2.trackIntEventBbs(first + 1)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only vertical movement changes which rows are on screen, so horizontal scrolls
                // skip the rebind.
                if (dy != 0) {
                    updateVisibleVideos()
                }
            }
        })
    }


    override fun onInvisible() {
        super.onInvisible()
        pauseVideo()
    }

    override fun onVisible() {
        // This tries to resume the last player before the base class handles visibility;
        // onInvisible pauses it and saves its position.
        playFirstVideo()
        super.onVisible()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(detail: EBDeleteDetail) {
        // The answer is matched by id against the event, and the adapter is told which index was
        // removed.
        val answerEntity = answerAdapter?.entityList?.firstOrNull { it.id == detail.id }
        val index = answerAdapter?.entityList?.indexOf(answerEntity) ?: 0
        answerAdapter?.entityList?.remove(answerEntity)
        if (index >= 0) {
            answerAdapter?.notifyItemRemoved(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollow(change: EBUserFollow) {
        answerAdapter?.let {
            var count = 0
            it.entityList.forEach { answerEntity ->

                if (answerEntity.user.id == change.userId) {
                    count++
                    answerEntity.me.isFollower = change.isFollow
                }
            }
            // A full rebind happens when at least one answer by that user matched. The
            // follow flag is still updated on every match.
            if (count > 0) {
                it.notifyDataSetChanged()
            }
        }
    }

    /**
     * Inserts a newly posted answer at adapter index 1, but only when the current section is empty
     * or the answer lists that section id. On an empty list a blank AnswerEntity is added first to
     * fill index 0. The matching video goes in at index 0 of the view model's video list, so that
     * list runs one index behind the adapter.
     */
    fun addAnswer(entity: AnswerEntity) {
        answerAdapter?.entityList?.let {
            val isNewestFolder = entity.sectionIdList.contains(viewModel?.section?.id) || viewModel?.section?.id.isNullOrEmpty()
            if (!isNewestFolder) {
                return
            }
            val index = 1
            if (answerAdapter!!.entityList.isEmpty()) {
                mListRv?.visibility = View.VISIBLE
                mReuseNoData?.visibility = View.GONE
                mReuseNoConn?.visibility = View.GONE
                answerAdapter!!.entityList.add(AnswerEntity())
            }
            answerAdapter!!.entityList.add(index, entity)
            answerAdapter!!.notifyDataSetChanged()
            viewModel?.videos?.add(index - 1, entity.toSolmeRoEntity())
            mListRv?.scrollToPosition(index)
            // The delayed rebind lets the scroll to the new row settle before visible videos are
            // bound.
            handler.postDelayed({
                try {
                    updateVisibleVideos()
                    videoHelper?.onScrollStateChanged(mListRv, RecyclerView.SCROLL_STATE_IDLE)
                } catch (_: Throwable) {}
            }, 100)
        }
    }

    // 应用新的筛选
    fun applyFilter(filter: String) {
        // Only paths "全部" and "问答" change reply order: filter "发布" picks "time.create" and any
        // other filter picks "time.reply". The "视频" path changes upload order the same way with
        // "推荐". Other paths just refresh.
        if (path == "全部" || path == "问答") {
            replyText = filter
            viewModel?.replyOrder = if (filter == "发布")  "time.create" else "time.reply"
        }
        if (path == "视频") {
            recommendText = filter
            viewModel?.uploadOrder = if (filter == "推荐")  "recommend" else "time.upload"
        }
        refresh();
    }

    /**
     * Switching section reloads the list; addAnswer reads this section to decide whether a new
     * answer belongs in it.
     */
    fun applySection(section: ForumDetailEntity.Section){
        viewModel?.section = section
        refresh();
    }

    fun isAtTop(): Boolean = atTop

    /**
     * This does nothing when the parent fragment does not implement ParentFragmentCallback.
     */
    fun setParentVisible(atTop: Boolean) {
        val parentCallback = parentFragment as? ParentFragmentCallback
        parentCallback?.setQuestionButtonEnabled(atTop)
    }

    override fun onRefreshEnd() {
        val parentCallback = parentFragment as? ParentFragmentCallback
        parentCallback?.stopRefresh()
    }

    /**
     * Always null and always false; these are fixed values with no backing state.
     */
    val headerAdapter: Void?
        get() = null

    val isCacheEnabled: Boolean
        get() = false

    override fun isRefreshEnabled(): Boolean = true

    val adapter: ForumDetailAdapter?
        get() = answerAdapter

    /**
     * The adapter is built once and cached. It needs viewModel, so createViewModel must have run
     * first, or the !! throws. Its filter callback sends choices back to applyFilter.
     */
    override fun createAdapter(): ForumDetailAdapter {
        if (answerAdapter == null) {
            answerAdapter =  ForumDetailAdapter(requireContext(), bbsId, entrance, path, viewModel!!)
                { filter -> applyFilter(filter) }
        }
        return answerAdapter!!;
    }

    override fun createViewModel(): AnswerListViewModel {
        if (viewModel == null) {
            // The factory passes bbsId and path, so they must already be set by onCreate.
            viewModel = ViewModelProviders.of(
                this,
                AnswerListViewModel.AnswerListViewModelFactory(bbsId, path)
            ).get(
                AnswerListViewModel::class.java
            )
        }
        return viewModel!!
    }

    override fun scrollToTop() {
        mListRv?.scrollToPosition(0)
    }

    /**
     * Resumes only when the helper has a playing view whose position is inside the video list. The
     * 50 ms delay runs after the view becomes visible. A saved position of 0, meaning none was
     * stored or playback was at the start, releases the player instead of resuming.
     */
    private fun playFirstVideo() {
        videoHelper?.let { helper ->
            val view = helper.playingView
            val position = helper.playingPosition

            if (view == null || position < 0 || position >= (viewModel?.videos?.size ?: 0)) {
                return
            }

            val video = viewModel?.videos?.getOrNullSafe(helper.playingPosition)
            if (video != null) {
                // Positions are keyed by the MD5 of the URL, the same key pauseVideo writes with.
                val md5 = Md5Util.stringMd5(video.url)
                val lastPosition = ArticleVideoAutoPlay.getPlayPosition(md5)
                handler.postDelayed({
                    try {
                        // 有播放记录时，状态为 5 的视频继续播放；没有记录则释放
                        if (lastPosition != 0L) {
                            if (helper.playingView?.currentState == 5) {
                                helper.playingView?.startPlaybackWithSeek(true)
                            }
                        } else {
                            helper.playingView?.release()
                        }
                    } catch (_: Throwable) {}
                }, 50)
            }
        }
    }

    /**
     * With no layout manager both bounds are -1, and the helper is still called with them.
     */
    fun updateVisibleVideos() {
        val investigateIconLayoutManager: LinearLayoutManager? = mLayoutManager
        val findFirstVisibleItemPosition = investigateIconLayoutManager?.findFirstVisibleItemPosition() ?: -1
        val findLastVisibleItemPosition = investigateIconLayoutManager?.findLastVisibleItemPosition() ?: -1
        videoHelper?.bindVideos(viewModel?.videos, findFirstVisibleItemPosition, findLastVisibleItemPosition)
    }

    /**
     * Applies the same bounds check as playFirstVideo. It pauses first, then stores the current
     * position, or 0 when the view gives none.
     */
    private fun pauseVideo() {
        videoHelper?.let { helper ->
            val view = helper.playingView
            val position = helper.playingPosition

            if (view == null || position < 0 || position >= (viewModel?.videos?.size ?: 0)) {
                return
            }

            helper.playingView?.onVideoPause()
            val currentPosition = helper.playingView?.getCurrentPosition() ?: 0L
            val video = viewModel?.videos?.getOrNullSafe(helper.playingPosition)
            if (video != null) {
                val md5 = Md5Util.stringMd5(video.url)
                ArticleVideoAutoPlay.savePlayPosition(md5, currentPosition)
            }
        }
    }

    /**
     * Releasing goes through refresh, so it also resets the helper and reloads the list.
     */
    fun releaseVideo() {
        refresh()
    }


    /**
     * This runs the same delayed rebind and idle replay as showSkeleton and addAnswer, without
     * reloading any data.
     */
    fun scheduleRefresh() {
        handler.postDelayed({
            try {
                updateVisibleVideos()
                videoHelper?.onScrollStateChanged(mListRv, RecyclerView.SCROLL_STATE_IDLE)
            } catch (_: Throwable) {}
        }, 100)
    }
}
