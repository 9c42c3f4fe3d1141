/*
 * Shows a paged feed of forum articles with a horizontal row of recently visited forums above it,
 * and auto-plays videos inside the feed. onCreate reads the path argument, watches user info so a
 * login change triggers a refresh, and builds the video helper; onViewInflated adds the skeleton,
 * the forum-row observer and the scroll listeners. A refresh stops video, hides the forum row and
 * reloads forums from the database; onLoadDone shows the cached forums and, after 100 ms, binds
 * the visible videos. Visibility callbacks pause and resume the playing video, storing its
 * progress under the MD5 of its URL. EventBus handlers keep the feed and the forum row in step
 * with deletions, follow changes and forum visits.
 */
package forum3

import com.google.android.material.appbar.AppBarLayout
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getOrNullSafe
import app.analytics.observeNonNull
import app.analytics3.EventTracker2
import app.analytics3.LoginGuard
import app.callback2.RefreshableTab
import app.config.AppExecutors
import app.paging.LoadState
import com.ethanhua.skeleton.Skeleton
import app.user.UserInfoViewModel
import app.util2.Md5Util
import app.video.feed.PlayerCache
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.common.retrofit.ApiResponse
import com.gh.gamecenter.databinding.FragmentForumListBinding
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.eventbus.EBDeleteDetail
import com.gh.gamecenter.eventbus.EBForumRecordChange
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.login.entity.UserInfoEntity
import com.gh.gamecenter.resources.R
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class ForumListFragment : ListFragment<ArticleEntity, ForumViewModel2>(), RefreshableTab {

    /**
     * Set by createViewModel, so the adapter and every handler read the same instance; null until
     * that runs.
     */
    private var viewModel: ForumViewModel2? = null

    private var homeViewModel: UserInfoViewModel? = null

    private var binding: FragmentForumListBinding? = null

    private var adapter: ForumArticleAdapter? = null

    private var videoHelper: ArticleVideoAutoPlay? = null

    /**
     * Set from LoginGuard in each onLoadDone; onUserInfoChanged uses it to spot a logout.
     */
    private var isLoggedIn = false

    /**
     * Login state captured on the first onVisible and cleared on every later one, so a user
     * already logged in when the page first appears does not cause an extra refresh.
     */
    private var wasLoggedIn = false

    /**
     * True while the recent-forums row is dragged or settling; it keeps onAppBarOffsetChanged from
     * re-enabling pull-to-refresh mid-swipe.
     */
    private var isScrolling = false

    /**
     * Latest forum list from forumLiveData, kept even when not shown so onLoadDone can display it
     * after the feed loads.
     */
    private var forumList: List<ForumEntity> = emptyList()

    override fun getRealLayoutId(): Int {
        return R.layout.fragment_forum_list
    }

    override fun onStubInflated(inflatedView: View) {
        super.onStubInflated(inflatedView)
        binding = FragmentForumListBinding.bind(inflatedView)
    }

    /**
     * Returns the cached adapter if there is one; otherwise builds it, creating the view model
     * first if needed.
     */
    override fun createAdapter(): ForumArticleAdapter {
        return adapter ?: ForumArticleAdapter(
            requireContext(),
            entrance,
            path,
            viewModel ?: createViewModel()
        ).also { adapter = it }
    }

    fun getListAdapter(): ForumArticleAdapter? {
        return adapter
    }

    override fun getItemDecoration() = null

    private var path = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        path = arguments?.getString("path") ?: ""
        homeViewModel = ViewModelProviders.of(
            this,
            UserInfoViewModel.ViewModelFactory(requireActivity().application)
        ).get(UserInfoViewModel::class.java)
        homeViewModel?.userInfoLiveData?.observe(this) { onUserInfoChanged(it) }
        super.onCreate(savedInstanceState)

        videoHelper = ArticleVideoAutoPlay(
            R.id.horizontalVideoView,
            R.id.verticalVideoView,
            0
        )
    }

    /**
     * Refreshes when a user appears while neither flag is set, or when the user disappears while
     * isLoggedIn is true. Example: logged in at first visibility gives wasLoggedIn true, so the
     * first user info arrival does not refresh.
     */
    private fun onUserInfoChanged(response: ApiResponse<UserInfoEntity>?) {
        val user = response?.data
        // 登录状态发生变化时刷新列表
        if ((user != null && !isLoggedIn && !wasLoggedIn) || (user == null && isLoggedIn)) {
            onRefresh()
        }
    }

    override fun createViewModel(): ForumViewModel2 {
        // Stored in the field before returning, so later calls to createAdapter reuse it.
        viewModel = ViewModelProviders.of(this, null).get(ForumViewModel2::class.java)
        return viewModel!!
    }

    var isFirstResume = true

    /**
     * Video is resumed before the base class handles visibility; only the first call records login
     * state, and later calls clear it and reload forum status instead.
     */
    override fun onVisible() {
        // 处理小屏视频继续播放
        startVideoPlayback()

        super.onVisible()

        if (isFirstResume) {
            wasLoggedIn = LoginGuard.isLoggedIn()
            isFirstResume = false
        } else {
            wasLoggedIn = false
            // 非首次可见时刷新版块状态
            viewModel?.refreshForumStatus(false)
        }

        EventTracker2.trackBbsEventSimple("view_for_you_feed")
    }

    override fun onInvisible() {
        super.onInvisible()
        pauseVideoPlayback()

    }

    /**
     * 暂停视频播放并记录播放进度
     */
    private fun pauseVideoPlayback() {
        val helper = videoHelper ?: return
        val currentView = helper.playingView ?: return
        // Skips when the playing index is outside videoList, e.g. index 3 with three videos, so
        // getOrNullSafe is never asked past the end.
        if (helper.playingPosition < 0 || helper.playingPosition >= (viewModel?.videoList?.size ?: 0)) {
            return
        }

        // Pauses first so the position read next is the frozen one; it is saved under the MD5 of
        // the video URL for startVideoPlayback to find.
        currentView.onVideoPause()
        val videoPosition = currentView.getCurrentPosition()

        viewModel?.videoList?.getOrNullSafe(helper.playingPosition)?.let { videoEntity ->
            videoEntity.url.let { url ->
                ArticleVideoAutoPlay.savePlayPosition(
                    Md5Util.stringMd5(url),
                    videoPosition
                )
            }
        }
    }

    /**
     * 恢复视频播放
     */
    private fun startVideoPlayback() {
        val helper = videoHelper ?: return
        // Same bounds check as pauseVideoPlayback, plus a required playing view.
        if (helper.playingView == null ||
            helper.playingPosition < 0 ||
            helper.playingPosition >= (viewModel?.videoList?.size ?: 0)) {
            return
        }

        // Reads the saved progress now but acts 50 ms later through releaseVideo.
        viewModel?.videoList?.getOrNullSafe(helper.playingPosition)?.let { videoEntity ->
            val videoPosition = ArticleVideoAutoPlay.getPlayPosition(
                Md5Util.stringMd5(videoEntity.url)
            )

            // 延迟 50ms 后恢复播放
            handler.postDelayed({
                releaseVideo(videoPosition, helper)
            }, 50L)
        }
    }

    private fun reportVisibleRange() {
        // Stops without binding if the layout manager is missing; otherwise hands the first and
        // last visible positions to the video helper.
        val first = mLayoutManager?.findFirstVisibleItemPosition() ?: return
        val last = mLayoutManager?.findLastVisibleItemPosition() ?: return
        videoHelper?.bindVideos(viewModel?.videoList, first, last)
    }

    private fun releaseVideo(
        videoPosition: Long,
        thisRun: ArticleVideoAutoPlay
    ) {
        try {
            // A saved position of 0 releases the player; any other value resumes with seek only
            // when the player is paused. Any throwable is swallowed.
            if (videoPosition == 0L) {

                thisRun.playingView?.release()
            } else if (thisRun.playingView?.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {

                thisRun.playingView?.startPlaybackWithSeek(true)
            }
        } catch (e: Throwable) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // 释放播放器
        videoHelper?.playingView?.release()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(detail: EBDeleteDetail) {
        // Looks up the first article with the deleted id, then removes it and notifies that single
        // row.
        adapter?.let { adapter ->
            val deleted = adapter.entityList?.find { it.id == detail.id }
            // When no item has the deleted id, indexOf returns -1 and nothing is removed or
            // notified.
            val index = adapter.entityList?.indexOf(deleted) ?: 0
            if (index < 0) return@let
            adapter.entityList?.remove(deleted)
            adapter.notifyItemRemoved(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollow(change: EBUserFollow) {
        adapter?.let { adapter ->
            var count = 0
            // Updates the follower flag on every article by the followed user, counting matches to
            // decide on a redraw.
            adapter.entityList.forEach { entity ->
                if (entity.user.id == change.userId) {
                    count++
                    entity.me.isFollower = change.isFollow
                }
            }
            // Calls notifyDataSetChanged when at least one article by that user matched; with no
            // match the list is not redrawn here.
            if (count > 0) adapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForumRecordChange(change: EBForumRecordChange) {
        val binding = binding ?: return
        // 更新最近访问论坛标记
        if (binding.recordForumsContainer.visibility == View.VISIBLE) {
            viewModel.takeIf { it != null }?.let {
                val firstForum = it.forumList.getOrNullSafe(0)
                if (firstForum?.id == change.forumEntity.id){
                    if (firstForum?.unread == true){
                        firstForum?.unread = false
                    }
                    return
                }
                it.forumList.find { item -> item.id == change.forumEntity.id }?.takeIf { it != null }?.let { forum -> it.forumList.remove(forum) }
                it.forumList.add(0, change.forumEntity)
            }
        } else {
            viewModel.takeIf { it != null }?.let {
                it.setForumList(arrayListOf(change.forumEntity))
            }
        }
    }

    override fun onViewInflated() {
        super.onViewInflated()

        initSkeleton()

        viewModel.takeIf { it != null }?.forumLiveData?.observeNonNull(viewLifecycleOwner,{
            forumList = it.first
            // Stores every emission, but one whose second value is true is not drawn; it waits for
            // onLoadDone.
            if (it.second == true) return@observeNonNull
            showForumList(it.first)
        })

        binding?.let { binding ->
            binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                onAppBarOffsetChanged(verticalOffset)
            })
            mListRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // 处理视频播放逻辑
                    videoHelper?.let { helper ->
                        helper.onScrollStateChanged(mListRv, newState)
                    }
                    // 停止滚动时上报最后可见的位置
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Reports a one-based count of seen items: with no fully visible item and
                        // last visible position 5, last becomes 4 and 5 is reported.
                        var last = mLayoutManager?.findLastCompletelyVisibleItemPosition() ?: return
                        if (last == -1) {
                            last = (mLayoutManager?.findLastVisibleItemPosition() ?: 0) - 1
                        }

                        EventTracker2.trackIntEvent(last + 1)
                    }
                }


                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Rebinds visible videos only on vertical movement.
                    if (dy != 0) {
                        reportVisibleRange()
                    }
                    // 通知父 Fragment 垂直偏移变化
                    if (parentFragment is CommunityHomeFragment) {
                        // Passes the scroll offset, minus 8 dp, to the parent tab host.
                        val offset = recyclerView.computeVerticalScrollOffset() - 8f.dpToPx()
                        (parentFragment as CommunityHomeFragment).onTabOffsetChanged(offset)
                    }
                }
            })
        }
    }

    private fun onAppBarOffsetChanged(verticalOffset: Int) {
        // Pull-to-refresh works only within 2 px of a fully expanded app bar while the forum row
        // is idle: offset -1 enables it, -3 disables it. The result is kept for the row's listener
        // to restore.
        val isOffsetZero = abs(verticalOffset) <= 2 && !isScrolling
        isRefreshEnabled = isOffsetZero
        mListRefresh?.isEnabled = isOffsetZero
    }

    private var isRefreshEnabled = true

    override fun scrollToTop() {
        // Scrolls the list to the top and also expands the app bar.
        binding?.let { binding ->
            mListRv?.scrollToPosition(0)
            binding.appbar.setExpanded(true)
        }
    }

    private fun showForumList(forums: List<ForumEntity>) {
        // An empty list returns early, leaving the container as onRefresh left it, which is
        // hidden.
        if (forums.isEmpty()) return

        binding?.let { binding ->
            binding.recordForumsContainer.visibility = View.VISIBLE

            binding.recordForumsMore.setOnClickListener {
                EventTracker2.trackBbsEventSimple("click_recent_more")
                // 通知父 Fragment 切换页面
                (parentFragment as? CommunityHomeFragment)?.selectPage(2)
            }

            // Later calls update the existing adapter; the first call sets the horizontal layout,
            // the adapter and the swipe listener.
            if (binding.recordForumsRv.adapter != null) {
                (binding.recordForumsRv.adapter as? ForumRecordAdapter)?.updateForums(forums)
            } else {
                binding.recordForumsRv.layoutManager =
                    LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                binding.recordForumsRv.adapter =
                    ForumRecordAdapter(requireContext(), "社区-推荐-最近浏览",forums)

                binding.recordForumsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // A state other than idle means the row is being dragged or settling.
                        isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                        // 有右滑的时候隐藏下拉刷新
                        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                            binding.listRefresh.isEnabled = false
                        } else {
                            // Back to idle, refresh returns to whatever the app bar offset last
                            // allowed.
                            binding.listRefresh.isEnabled = isRefreshEnabled
                        }
                    }
                })
            }
        }
    }

    private fun initSkeleton() {
        // Builds a shimmer skeleton and stores it in the base class; onNightModeChanged calls it
        // again to build it anew.
        skeletonScreen = Skeleton.bind(binding?.listSkeleton)
            .shimmer(true)
            .angle(18)
            .color(R.color.ui_skeleton_highlight)
            .duration(1_200)
            .maskWidth(0.8f)
            .gradientCenterColorWidth(0.1f)
            .load(R.layout.fragment_forum_list_skeleton)
            .show()
    }

    override fun onRefresh() {
        // Playback is stopped and the helper reset before the base reload, so no stale player
        // survives the new data; forums are then reloaded from the database and shown through the
        // forumLiveData observer.
        videoHelper?.playingView?.release()
        // 如果存在正在播放的视频，先停止播放
        videoHelper?.reset()
        super.onRefresh()
        binding?.recordForumsContainer?.visibility = View.GONE
        viewModel?.loadForumsFromDb()
    }

    override fun onLoadDone() {
        super.onLoadDone()
        // Shows the forums held back while the feed loaded, then records login state for
        // onUserInfoChanged.
        showForumList(forumList)

        isLoggedIn = LoginGuard.isLoggedIn()

        // 延迟处理可见区域和视频播放
        AppExecutors.uiExecutor.executeWithDelay({
            try {
                reportVisibleRange()

                // 处理视频播放逻辑
                videoHelper?.let { helper ->
                    helper.onScrollStateChanged(mListRv, RecyclerView.SCROLL_STATE_IDLE)
                }
            } catch (e: Throwable) {
            }
        }, 100)
    }

    override fun shouldInterceptBack(): Boolean {
        // With a player present, the result depends only on it being fullscreen and
        // backFromFullScreen succeeding; the base class is not asked.
        videoHelper?.playingView?.let {
            return it.isIfCurrentIsFullscreen && PlayerCache.backFromFullScreen(requireActivity(), it.getKey())
        }
        return super.shouldInterceptBack()
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()

        // Resends the scroll offset to the parent, then rebuilds the skeleton, shows it only
        // during initial loading, and rebinds every row in both lists.
        if (parentFragment is CommunityHomeFragment) {
            mListRv?.let { recyclerView ->
                val offset = recyclerView.computeVerticalScrollOffset() - 8f.dpToPx()
                (parentFragment as CommunityHomeFragment).onTabOffsetChanged(offset)
            }
        }

        binding?.let { binding ->
            initSkeleton()
            showSkeleton(mListViewModel.status.value == LoadState.INIT_LOADING)
            binding.recordForumsRv.adapter?.let { recordAdapter ->
                recordAdapter.notifyItemRangeChanged(0, recordAdapter.itemCount)
            }
            mListRv?.let { recyclerView ->
                recyclerView.adapter?.let { listAdapter ->
                    listAdapter.notifyItemRangeChanged(0, listAdapter.itemCount)
                }
            }
        }
    }

    fun onFilterChanged(filter: String) {
        // The one label maps to "time.edit"; any other filter maps to "time.comment". A refresh
        // follows.
        viewModel?.setSortKey(if (filter == "最新发布") "time.edit" else "time.comment")
        onRefresh()
    }


    fun insertArticleAtTop(entity: ArticleEntity) {
        adapter?.let { adapter ->
            if (adapter.entityList == null) return

            // An empty list means a no-data or no-connection view may be showing, so the list is
            // shown again first.
            if (adapter.entityList.size == 0){
                mListRv?.visibility = View.VISIBLE
                mReuseNoData?.visibility = View.GONE
                mReuseNoConn?.visibility = View.GONE
            }

            // 添加到列表顶部
            adapter.entityList.add(0, entity)
            // The same item is prepended to videoList so video indices stay aligned with feed
            // positions.
            adapter.notifyDataSetChanged()

            // 同时更新videoList
            viewModel?.videoList?.add(0, entity.toSolmeRoEntity())

            scrollToTop()
        }
    }
}
