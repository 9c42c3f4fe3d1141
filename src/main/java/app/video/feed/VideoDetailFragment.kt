/*
 * Runs a vertically paged, full-screen video feed. onCreate copies the fragment arguments into a
 * fragment-scoped list view model. onLazyLoad wires the listeners and observers and starts the
 * first load. Each list emission builds the adapter once and tells the RecyclerView exactly which
 * rows changed. Page changes reported by the pager layout manager preload the next videos, restart
 * playback, save history and ask for more pages near either end. Visibility callbacks pause or
 * resume the player, register the download watcher and run a play-time timer that is uploaded on
 * hide. EventBus events and activity results push package, download, follow, comment and share
 * changes back into the items and the current player view.
 */
package app.video.feed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activitypicker.SharePanel
import app.analytics.ShareManager
import app.analytics.checkLoginThenFragment
import app.analytics.countOccurrences
import app.analytics.dpToPx
import app.analytics.getOrNullSafe
import app.analytics.observeNonNull
import app.analytics.toast
import app.analytics3.EventReporter
import app.analytics3.LoginGuard
import app.analytics3.ReportDialogHelper
import app.download.exposure.ExposureScrollListener
import app.download3.DownloadManager
import app.ui3.LazyFragment
import app.user.AccountManager
import app.user.UserInfoViewModel
import app.util.ActivityStack
import app.util2.ScreenUtil
import app.util2.TextUtil
import com.gh.gamecenter.common.entity.NormalShareEntity
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.eventbus.EBShare
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.qa.comment.CommentActivity
import com.squareup.picasso.Picasso
import com.gh.gamecenter.common.view.vertical_recycler.PagerLayoutManager
import com.gh.gamecenter.databinding.FragmentVideoDetailContainerBinding
import com.gh.gamecenter.entity.MenuItemEntity
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.eventbus.EBCommentSuccess
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.video.detail.DetailPlayerView
import com.fenrovio.assistant.HaloApp
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import download2.DownloadEntity
import download2.DownloadListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pager.PageChangeListener
import player.PlayerController
import preload.PreloadManager
import videolog.VideoLogManager
import java.util.concurrent.TimeUnit

class VideoDetailFragment : LazyFragment(), PlayerController {
    private lateinit var viewModel: VideoListViewModel
    private lateinit var userViewModel: UserInfoViewModel
    private lateinit var initialVideoId: String
    private lateinit var location: String
    private lateinit var adapter: VideoFeedAdapter
    private var exposureHelper: ExposureScrollListener? = null
    private lateinit var binding: FragmentVideoDetailContainerBinding
    /**
     * Position last handled by onPageSelected. It starts at -1, so the first selected page always
     * counts as a page change and restarts its player.
     */
    private var lastPosition = -1
    private lateinit var exposureSourceList: ArrayList<ExposureSource>
    private var referer = ""
    /**
     * True until a list emission has scrolled the feed to the view model offset. Pull-to-refresh
     * and logout set it back to true, so the next emission scrolls again.
     */
    private var firstLoad = true
    /**
     * Copy of the list that was last handed to the adapter. The next emission is compared with it
     * to choose between a range insert and a full refresh.
     */
    private val videoList = arrayListOf<VideoEntity>()
    private var timerDisposable: Disposable? = null
    /**
     * Milliseconds counted by startTimer since the page became visible. stopTimer reads it and
     * sets it back to zero.
     */
    private var playTime = 0L
    private var periodicDisposable: Disposable? = null
    private var isHomeVideo = false
    val layoutManager = PagerLayoutManager(context, LinearLayoutManager.VERTICAL)

    /**
     * The adapter only exists after the first list emission, so download callbacks that arrive
     * earlier are dropped by the isInitialized check. The listener is registered in onVisible and
     * unregistered in onInvisible.
     */
    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            if (this@VideoDetailFragment::adapter.isInitialized) {
                adapter.refreshItemsByGameId(downloadEntity)
            }
        }

        override fun onDataInit(downloadEntity: DownloadEntity) {
            onDataChanged(downloadEntity)
        }
    }

    override fun getContentView(): View {
        binding = FragmentVideoDetailContainerBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return binding.root
    }

    override fun getLayoutId() = 0

    /**
     * When the feed is not the home tab, it shows a back arrow that finishes the activity and
     * turns off pull-to-refresh.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        viewModel.setRecyclerView(binding.recyclerview)
        setupListeners()
        if (!isHomeVideo) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_white)
            binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
            binding.refresh.isEnabled = false
        }
        binding.smartRefreshLayout.setEnableAutoLoadMore(true)
        // Move the loading indicator (hereinafter referred to as the indicator) down 50dp and add a status bar height
        binding.refresh.setProgressViewOffset(false, 0, dpToPx(50F) + ScreenUtil.getStatusBarHeight(requireContext().resources))
        observeViewModel()
        // The follow feed does not load here. The userInfo observer further down starts its load,
        // and only when a user is logged in.
        if (location != VideoListViewModel.VideoLocation.VIDEO_ATTENTION.value) {
            viewModel.dispatchLoad(initialVideoId, location, isLoadNext = true)
        }
        binding.loginBtn.setOnClickListener {
            LoginGuard.requireLoginOnly(requireContext(), "视频流-关注", null)
        }
    }

    /**
     * Missing string arguments become empty strings, except pageKey, which falls back to "type".
     * The list view model is scoped to this fragment, so each feed instance keeps its own list.
     * The user view model is scoped to the activity, so login state is shared across fragments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exposureSourceList = arguments?.getParcelableArrayList("exposure_source_list") ?: arrayListOf()
        initialVideoId = arguments?.getString("id") ?: ""
        location = arguments?.getString("location") ?: ""
        referer = arguments?.getString("referer") ?: ""
        val model = UserInfoViewModel.ViewModelFactory(HaloApp.getInstance().getApplication())
        userViewModel = if ("".isEmpty()) ViewModelProviders.of(requireActivity(), model).get(UserInfoViewModel::class.java) else ViewModelProviders.of(requireActivity(), model).get("", UserInfoViewModel::class.java)

        viewModel = ViewModelProviders.of(this, null).get(VideoListViewModel::class.java)
        viewModel.path = arguments?.getString("path") ?: ""
        viewModel.entrance = arguments?.getString("entrance") ?: ""
        viewModel.userId = arguments?.getString("referer") ?: ""
        viewModel.uuid = arguments?.getString("uuid") ?: ""
        viewModel.gameId = arguments?.getString("gameId") ?: ""
        viewModel.activityType = arguments?.getString("type") ?: ""
        viewModel.activityId = arguments?.getString("activityName") ?: ""
        viewModel.pageKey = arguments?.getString("paginationType") ?: "type"
        viewModel.gameFilter = arguments?.getString("field_id") ?: ""
        viewModel.gameTag = arguments?.getString("section_name") ?: ""
        isHomeVideo = arguments?.getBoolean("isHomeVideo") ?: false
        viewModel.isFollowing = arguments?.getBoolean("showComment") ?: false
        viewModel.location = location
        viewModel.isHomeVideo = isHomeVideo
        viewModel.initialLoad = true
        // This assigns a static field, so once it runs the text applies to every ClassicsFooter in
        // the process, not just this feed.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有内容了"
    }

    /**
     * True while the playing video is shown full screen; the detail activity keeps the back key
     * then.
     */
    fun isFullScreen(): Boolean {
        return getPlayerView()?.isIfCurrentIsFullscreen == true
    }

    /**
     * Returns null before the binding is inflated. It also returns null when the holder at the
     * current position is not laid out or its item view is not a DetailPlayerView.
     */
    fun getPlayerView(): DetailPlayerView? {
        return if (this::binding.isInitialized) {
            val position = getCurrentPosition()
            binding.recyclerview.findViewHolderForAdapterPosition(position)?.itemView as? DetailPlayerView
        } else null
    }

    /**
     * Returns the item height and the distance scrolled from the top, and assumes all pages have
     * the same height. Example: first visible item 3, height 2000, top -500 gives 3 * 2000 + 500 =
     * 6500.
     */
    private fun computeScrollInfo(): Pair<Int, Int> {
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val view = layoutManager.findViewByPosition(firstPos)
        val itemHeight = view?.height ?: 0
        val top = view?.top ?: 0
        return itemHeight to (firstPos * itemHeight - top)
    }

    /**
     * Mid-swipe no page is fully visible, so the last-completely-visible lookup gives -1. It then
     * falls back to the page being scrolled toward: the last visible one going forward, the first
     * visible one going back.
     */
    private fun getCurrentPosition(): Int {
        var position = layoutManager.findLastCompletelyVisibleItemPosition()
        if (position == -1) {
            position = if (layoutManager.isScrollingForward) layoutManager.findLastVisibleItemPosition() else layoutManager.findFirstVisibleItemPosition()
        }
        return position
    }

    private fun setupListeners() {
        if (binding.recyclerview == null) return

        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val (itemHeight, distanceCur) = computeScrollInfo()
                if (itemHeight <= 0) return
                // The fraction of the current page still on screen. Using the example above, 6500
                // % 2000 = 500, so alpha = 1 - 500 / 2000 = 0.75. It returns to 1 exactly on a
                // page boundary.
                val alpha = 1 - (distanceCur % itemHeight).toFloat() / itemHeight
                (parentFragment as? HomeVideoFragment)?.setOverlayAlpha(alpha)
            }
        })

        // Refresh reloads around the current video with isLoadNext false. It hides any running
        // toast and sets firstLoad, so the reply scrolls back to the view model offset.
        binding.refresh.setOnRefreshListener {
            periodicDisposable?.dispose()
            binding.toastTv.alpha = 0F
            firstLoad = true
            viewModel.dispatchLoad(viewModel.currentVideo?.id ?: "", location, isLoadNext = false)
            getPlayerView()?.reportPlayAction("视频流刷新")
        }

        layoutManager.pageChangeListener = object : PageChangeListener {
            // Called for the page being left. It cancels that page's preload, clears its mute flag
            // and reports the start of the neighbouring page in the swipe direction. It then
            // resets the leaving page's player view. The index checks stop a report past either
            // end of the list.
            override fun onPageRelease(isNext: Boolean, position: Int) {
                val list = viewModel.videoListLiveData.value
                val videoEntity = list?.getOrNullSafe(position)
                videoEntity?.apply {
                    PreloadManager.cancel(url)
                    TextUtil.summarize(title, id)
                    videoIsMuted = false
                    if (isNext) {
                        if (position + 1 < (viewModel.videoListLiveData.value?.size ?: 0)) {
                            EventReporter.reportVideoPlaying("开始播放-下滑", "", viewModel.entrance, viewModel.path, viewModel.videoListLiveData.value?.get(position + 1)?.id, viewModel.channelId, 0.0, 0, 0, "play")
                        }
                    } else {
                        if (position - 1 >= 0) {
                            EventReporter.reportVideoPlaying("开始播放-上滑", "", viewModel.entrance, viewModel.path, viewModel.videoListLiveData.value?.get(position - 1)?.id, viewModel.channelId, 0.0, 0, 0, "play")
                        }
                    }
                    binding.recyclerview.findViewHolderForAdapterPosition(position)?.itemView?.let {
                        setupPlayerView(it as? DetailPlayerView)
                    }
                }
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                // Load-more is offered only on the last page, and never in the CHOICENESS
                // location.
                val enableLoadMore = isBottom && location != VideoListViewModel.VideoLocation.VIDEO_CHOICENESS.value
                binding.smartRefreshLayout.setEnableLoadMore(enableLoadMore)
                binding.smartRefreshLayout.setEnableAutoLoadMore(enableLoadMore)
                this@VideoDetailFragment.onPageSelected()
            }

            override fun onInitComplete() {
            }
        }
    }

    /**
     * Clears per-page state on a player view that is leaving or being reset. It also unregisters
     * the settings observer that onPageSelected registers for the current page.
     */
    private fun setupPlayerView(playerView: DetailPlayerView?) {
        playerView?.apply {
            repeatPlayCount = 0
            unregisterSettingsObserver(requireActivity() as AppCompatActivity)
            resetLikeAndShare()
            watchedContainer?.visibility = View.GONE
        }
    }

    private fun observeViewModel() {
        viewModel.videoListLiveData.observeNonNull(this) { it ->
            hideOverlay()
            binding.recyclerview.visibility = View.VISIBLE
            binding.attentionNoDataContainer.visibility = View.GONE

            // The adapter, exposure listener and layout manager are attached once, on the first
            // emission. Later emissions only swap the adapter's list.
            if (!this::adapter.isInitialized) {
                adapter = VideoFeedAdapter(this, binding.recyclerview, binding.refresh, viewModel, exposureSourceList)
                exposureHelper = ExposureScrollListener(this, adapter)
                binding.recyclerview.addOnScrollListener(exposureHelper!!)
                binding.recyclerview.setAdapter(adapter)
                binding.recyclerview.setLayoutManager(layoutManager)
            }
            adapter.videoList = it

            if (firstLoad) {
                // Autoplay is enabled only if the fragment is visible at this moment. The view
                // model offset is used as the starting index for both the current video and the
                // initial scroll.
                adapter.autoPlay = isVisibleNow()
                viewModel.currentVideo = it[viewModel.offset]
                binding.recyclerview.scrollToPosition(viewModel.offset)
                EventReporter.reportEnteringVideoStreaming(viewModel.entrance, referer, viewModel.currentVideo?.id, viewModel.channelId)
                firstLoad = false
            }

            // A finished pull-to-refresh shows the toast fade, resets the current player and drops
            // preloads and the player cache. It clears the snapshot, so the check below falls
            // through to a full refresh.
            if (binding.refresh.isRefreshing) {
                binding.refresh.setRefreshing(false)
                startFadeAnimation()
                setupPlayerView(getPlayerView())
                PreloadManager.cancelAll()
                PlayerCache.release("detail_" + viewModel.channelId)
                videoList.clear()
            }

            if (videoList.isEmpty()) {
                adapter.notifyDataSetChanged()
            } else {
                // Example: old [a,b,c] and new [x,y,a,b,c] give position 2, so two rows are
                // inserted at 0. New [a,b,c,d,e] gives position 0, so rows are inserted at 3 with
                // count 2. If a is gone, position is -1 and everything is refreshed. Position 0
                // with an equal size sends no notify at all.
                val position = it.indexOf(videoList.first())
                // When items were put in front, it notifies an insert of that many rows at index
                // 0, so the rows already on screen keep their views and playback is not reset.
                // Items added at the end are inserted after the old rows.
                if (position > 0) adapter.notifyItemRangeInserted(0, position)
                else if (position == 0 && it.size > videoList.size) adapter.notifyItemRangeInserted(videoList.size, it.size - videoList.size)
                else if (position < 0) adapter.notifyDataSetChanged()
            }
            // The snapshot is replaced only after the notify, because the comparison above needs
            // the previous contents.
            videoList.clear()
            videoList.addAll(it)
        }

        // On a network error it shows the no-connection view, whose click retries the initial load
        // forward.
        viewModel.errorLiveData.observeNonNull(this) {
            if (it) {
                showBottomBar()
                toast("网络异常")
            }
        }

        // In the follow feed an empty result swaps the list for the no-data view and empties the
        // adapter. Other feeds keep the list and show the not-found view with a toast.
        viewModel.emptyLiveData.observeNonNull(this) {
            if (it) {
                if (location == VideoListViewModel.VideoLocation.VIDEO_ATTENTION.value) {
                    PlayerCache.release("detail_" + viewModel.channelId)
                    binding.attentionNoDataContainer.visibility = View.VISIBLE
                    binding.attentionNoLoginContainer.visibility = View.GONE
                    binding.recyclerview.visibility = View.GONE
                    binding.refresh.setRefreshing(false)
                    if (this::adapter.isInitialized) {
                        adapter.videoList.clear()
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    showSideBar()
                    toast("内容可能已被删除")
                }
            }
        }

        // Only the on-screen player view is rebound. Other rows pick up the change when they are
        // next bound.
        viewModel.videoUpdateLiveData.observeNonNull(this) {
            getPlayerView()?.bindVideo(it)
        }

        viewModel.followUpdateLiveData.observeNonNull(this) {
            updateFollowStateForAll(it.user.id ?: "", it.me.isFollower)
        }

        viewModel.refreshTipLiveData.observeNonNull(this) {
            if (it) binding.refresh.setRefreshing(false)
        }

        // Observed with the activity as owner, so the callback follows the activity's lifecycle,
        // not this fragment's. It acts only in the follow feed. Logging in enables refresh and
        // loads. Logging out clears the list, resets view model state and firstLoad, and shows the
        // login prompt.
        userViewModel.userInfoLiveData.observe(requireActivity()) { response ->
            if (location == VideoListViewModel.VideoLocation.VIDEO_ATTENTION.value) {
                binding.refresh.isEnabled = response != null
                if (response != null) {
                    binding.attentionNoLoginContainer.visibility = View.GONE
                    viewModel.dispatchLoad(initialVideoId, location, isLoadNext = false)
                } else {
                    if (this::adapter.isInitialized) {
                        binding.recyclerview.visibility = View.GONE
                        firstLoad = true
                        viewModel.resetState()
                        adapter.videoList.clear()
                        adapter.notifyDataSetChanged()
                    }
                    binding.errorContainer.visibility = View.GONE
                    binding.attentionNoLoginContainer.visibility = View.VISIBLE
                    binding.attentionNoDataContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Does nothing while no page can be resolved. Preloading, the player restart, history and the
     * play record happen only while the fragment is visible. Paging and the offset update run
     * either way.
     */
    private fun onPageSelected() {
        val currentPosition = getCurrentPosition()
        if (currentPosition == -1) return
        val playerView = getPlayerView()
        playerView?.apply { registerSettingsObserver(requireActivity() as AppCompatActivity) }
        if (isVisibleNow()) {
            // Preloads and prefetches covers for up to two following pages. Example with 10 items:
            // at 7 it preloads 8 and 9. At 8 it preloads only 9. At 9 it preloads nothing.
            val pos = currentPosition + 2
            if (pos <= adapter.videoList.size - 1) {
                PreloadManager.preload(adapter.videoList[currentPosition + 1].url)
                PreloadManager.preload(adapter.videoList[pos].url)
                Picasso.get().load(adapter.videoList[currentPosition + 1].snapshotUrl).fetch()
                Picasso.get().load(adapter.videoList[pos].snapshotUrl).fetch()
            } else if ((currentPosition + 1) <= adapter.videoList.size - 1) {
                PreloadManager.preload(adapter.videoList[currentPosition + 1].url)
                Picasso.get().load(adapter.videoList[currentPosition + 1].snapshotUrl).fetch()
            }

            // Only runs on a real page change. The new page's preload is cancelled and the player
            // cache released before its start button is clicked. A player reset is posted 500 ms
            // later.
            if (lastPosition != currentPosition) {
                PreloadManager.cancel(adapter.videoList[currentPosition].url)
                PlayerCache.release("detail_" + viewModel.channelId)
                playerView?.startButton?.performClick()
                handler.postDelayed({
                    playerView?.resetPlayer()
                }, 500)
            }
            lastPosition = currentPosition
            viewModel.saveVideoHistory(adapter.videoList[currentPosition])
            VideoLogManager.addRecordAsync(adapter.videoList[currentPosition].id)
        }
        val list = viewModel.videoListLiveData.value
        list?.apply {
            // Offset still holds the previous page here, so this branch means the user moved
            // forward. HOT and CHOICENESS page from the initial id, while other locations page
            // from the last item's id. Example: with 20 items, reaching index 15 requests the next
            // page.
            if (currentPosition > viewModel.offset) {
                val nextId = if (location == VideoListViewModel.VideoLocation.VIDEO_CHOICENESS.value ||
                        location == VideoListViewModel.VideoLocation.VIDEO_HOT.value) {
                    initialVideoId
                } else {
                    list[list.size - 1].id
                }
                if (currentPosition == (size - 5)) viewModel.dispatchLoad(nextId, location, isLoadNext = true)
                // CHOICENESS and ATTENTION also request again when the very last item is reached,
                // in case the earlier request did not extend the list.
                if (currentPosition == (size - 1) && (location == VideoListViewModel.VideoLocation.VIDEO_CHOICENESS.value ||
                                location == VideoListViewModel.VideoLocation.VIDEO_ATTENTION.value)) viewModel.dispatchLoad(nextId, location, isLoadNext = true)
                (parentFragment as? HomeVideoFragment)?.refreshAds(currentPosition)
            } else if (currentPosition == 4) {
                val firstId = get(0).id
                viewModel.dispatchLoad(firstId, location, isLoadNext = false)
            }
            // The offset and current video are updated last, so the forward check above compares
            // against the page that was left.
            viewModel.offset = currentPosition
            viewModel.currentVideo = adapter.videoList[viewModel.offset]
        }
    }

    /**
     * Returns without a panel when there is no current video, because the share entity is then
     * null. The favourite item toggles with the video's favourite state, and the complaint item is
     * always added. The chosen item comes back through onActivityResult with REQUEST_MENU_ITEM.
     */
    fun showMoreMenu() {
        if (!this::viewModel.isInitialized) return
        val videoEntity = viewModel.currentVideo
        val shareEntity = buildShareEntity() ?: return
        val list = arrayListOf<MenuItemEntity>()
        videoEntity?.apply {
            if (!me.isVideoFavorite) {
                list.add(MenuItemEntity("收藏", R.drawable.icon_function_collect))
            } else {
                list.add(MenuItemEntity("取消收藏", R.drawable.icon_function_collected))
            }
            list.add(MenuItemEntity("投诉", R.drawable.icon_gamedetail_copyright))
            SharePanel.newInstance(list, shareEntity.shareTitle, shareEntity, "", this@VideoDetailFragment.tag ?: "").show(childFragmentManager, SharePanel::class.java.name)
        }
    }

    /**
     * Dispatches on the item text, so these labels must match the ones built in showMoreMenu.
     * Unknown or null items do nothing. Without an access token, the favourite actions only report
     * the action and route to login.
     */
    private fun createMenuClickHandler(video: VideoEntity): (MenuItemEntity?) -> Unit {
        return {
            TextUtil.summarize(video.displayGameName, video.id)
            when (it?.text) {
                "收藏" -> {
                    if (AccountManager.getInstance().hasAccessToken()) {
                        getPlayerView()?.apply {
                            trackVideoEvent("更多-收藏")
                            reportPlayAction("更多-收藏")
                        }
                        viewModel.collectCurrentVideo()
                    } else {
                        getPlayerView()?.reportPlayAction("更多-收藏-跳转登录")
                        LoginGuard.requireLoginOnly(context, "(视频详情)") {
                        }
                    }
                }
                "取消收藏" -> {
                    if (AccountManager.getInstance().hasAccessToken()) {
                        getPlayerView()?.apply {
                            trackVideoEvent("更多-取消收藏")
                            reportPlayAction("更多-取消收藏")
                        }
                        viewModel.refreshCurrentVideo()
                    } else {
                        getPlayerView()?.reportPlayAction("更多-收藏-跳转登录")
                        LoginGuard.requireLoginOnly(context, "(视频详情)") {
                        }
                    }
                }
                "投诉" -> {
                    // A complaint needs login first. The report dialog opens only after that check
                    // passes.
                    checkLoginThenFragment(this, "视频详情") {
                        ReportDialogHelper.showReportDialog(video.id)
                    }
                }
            }
        }
    }

    /**
     * Returns null when there is no current video. The link is built from the video's shortId
     * through a string resource.
     */
    private fun buildShareEntity(): NormalShareEntity? {
        return viewModel.currentVideo?.let { video ->
            NormalShareEntity(video.id, requireContext().getString(R.string.share_community_video_url, video.shortId), video.poster, video.title, "@" + video.user.name + " 在星河游戏盒发布了游戏小视频，快点开看看吧", ShareManager.ShareEntrance.video)
        }
    }

    /**
     * Hides the error overlays and restores the white back arrow outside the home tab.
     */
    private fun hideOverlay() {
        if (!isHomeVideo) binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_white)
        binding.errorContainer.visibility = View.GONE
        binding.reuseNoConnection.root.visibility = View.GONE
    }

    /**
     * Shows the no-connection overlay with a dark back arrow. Tapping it repeats the initial
     * forward load.
     */
    private fun showBottomBar() {
        if (!isHomeVideo) binding.toolbar.setNavigationIcon(R.drawable.ic_bar_back)
        binding.errorContainer.visibility = View.VISIBLE
        binding.reuseNoConnection.root.visibility = View.VISIBLE
        binding.reuseNoConnection.root.setOnClickListener {
            viewModel.dispatchLoad(initialVideoId, location, isLoadNext = true)
        }
    }

    /**
     * Shows the empty-data overlay. Unlike the no-connection overlay, it sets no retry action.
     */
    private fun showSideBar() {
        if (!isHomeVideo) binding.toolbar.setNavigationIcon(R.drawable.ic_bar_back)
        binding.errorContainer.visibility = View.VISIBLE
        binding.reuseNoneData.root.visibility = View.VISIBLE
    }

    /**
     * Any previous run is disposed first, so repeated refreshes never stack fade-outs. The toast
     * fades in over 200 ms after a 150 ms delay. It fades out once the 1 ms interval has ticked
     * 2000 times.
     */
    private fun startFadeAnimation() {
        periodicDisposable?.dispose()
        binding.toastTv.alpha = 0F
        binding.toastTv.animate().alpha(1F).setDuration(200).setStartDelay(150).start()
        periodicDisposable = Observable.interval(0, 1, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it >= 2000) {
                binding.toastTv.animate().alpha(0F).setDuration(200).start()
                periodicDisposable?.dispose()
            }
        }
    }

    /**
     * The first tick fires at once, so playTime is 1000 straight away. After ticks 0, 1 and 2 it
     * is 3000, which rounds each visit up to whole seconds.
     */
    private fun startTimer() {
        timerDisposable?.dispose()
        playTime = 0
        timerDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            playTime = (it + 1) * 1000
        }
    }

    /**
     * Uploads whole seconds, for example 3000 ms becomes 3. Nothing is uploaded if the timer never
     * ticked.
     */
    private fun stopTimer() {
        timerDisposable?.dispose()
        timerDisposable = null
        if (playTime == 0L) return
        VideoLogManager.uploadRecords(playTime / 1000)
        timerDisposable?.dispose()
        playTime = 0
    }

    /**
     * Before the first list emission there is no adapter, so back is never intercepted.
     */
    override fun shouldInterceptBack(): Boolean {
        return if (this::adapter.isInitialized) adapter.hasShownTip(getPlayerView()) else false
    }

    /**
     * When initialLoad is set, a playing video is paused and a stopped one has its cache released.
     * With no player view the cache is released directly. Preloads are cancelled and the play time
     * is uploaded after the base class handles the hide.
     */
    override fun onInvisible() {
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
        getPlayerView()?.apply {
            reportPlayAction("暂停页面")
            if (viewModel.initialLoad) {
                if (isInPlayingState()) onVideoPause()
                else PlayerCache.release("detail_" + viewModel.channelId)
            }
        } ?: PlayerCache.release("detail_" + viewModel.channelId)
        super.onInvisible()
        PreloadManager.cancelAll()
        stopTimer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Anything other than an OK result with data is ignored.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            CommentActivity.REQUEST_CODE -> {
                // A count of -1 means the extra was missing, so the video at the offset is left
                // unchanged.
                val commentCount = data.getIntExtra("comment_count", -1)
                if (this::adapter.isInitialized && commentCount >= 0) {
                    val video = adapter.videoList[viewModel.offset]
                    video.commentCount = commentCount
                    getPlayerView()?.bindVideo(video)
                    if (viewModel.gameDetailId.contains("(启动弹窗)")) {
                        // The welcome-dialog comment is reported only when the marker is present
                        // and gameDetailId has at most one "+".
                        if (viewModel.gameDetailId.countOccurrences("+") <= 1) {
                            EventReporter.reportWelcomeDialogComment()
                        }
                    }
                }
                getPlayerView()?.reportPlayAction("关闭评论弹窗")
            }
            // Replays the menu item picked in the share panel against the current video.
            SharePanel.REQUEST_MENU_ITEM -> viewModel.currentVideo?.run { createMenuClickHandler(this).invoke(data.getParcelableExtra("data")) }
        }

    }

    /**
     * The player cache is released now and again after 500 ms. That is the same delay as the
     * player reset posted by onPageSelected.
     */
    override fun onDestroyView() {
        getPlayerView()?.reportPlayAction("退出页面")
        PlayerCache.release("detail_" + viewModel.channelId)
        handler.postDelayed({PlayerCache.release("detail_" + viewModel.channelId)}, 500)
        super.onDestroyView()
        PreloadManager.cancelAll()
    }

    /**
     * Refreshes every row whose game has the installed or removed package.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        if (!this::adapter.isInitialized) return
        adapter.findItemsByPackageName(busFour.packageName).forEach {
            if (this::adapter.isInitialized) adapter.refreshItem(it.position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only "delete" status changes are passed on to the adapter.
        if ("delete" == status.status && this::adapter.isInitialized) {
            adapter.onDownloadStatusChanged(status)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(commentSuccess: EBCommentSuccess) {
        getPlayerView()?.reportPlayAction("提交评论")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBReuse) {
        val playerView = getPlayerView()
        when (status.type) {
            "comment_pause" -> {
                // Pauses when privacy is not accepted or when this activity is more than one step
                // below the top of the stack.
                val topActivityIndex = ActivityStack.getInstance().getIndexFromTop(requireActivity())
                if (!HaloApp.getInstance().isPrivacyAccepted || topActivityIndex > 1) {
                    playerView?.onVideoPause()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(follow: EBUserFollow?) {
        follow?.let {
            updateFollowStateForAll(it.userId, it.isFollow)
        }
    }

    /**
     * Every video by the user gets the new follow flag. The current video's view is rebound in
     * place so its player is not recreated, while other rows get an item-changed notify.
     */
    private fun updateFollowStateForAll(userId: String, isFollow: Boolean) {
        adapter.videoList.forEachIndexed { index, videoEntity ->
            if (userId == videoEntity.user.id) {
                videoEntity.me.isFollower = isFollow
                val playerView = binding.recyclerview.findViewHolderForAdapterPosition(index)?.itemView as? DetailPlayerView
                if (viewModel.currentVideo == videoEntity) {
                    playerView?.bindVideo(videoEntity)
                } else {
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(share: EBShare?) {
        // Waits 200 ms, then counts the share only for video-entrance shares while the feed is
        // visible, and refreshes the like and share display.
        postDelayedTask({
            if (share != null && share.shareEntrance == ShareManager.ShareEntrance.video && isVisibleNow()) {
                viewModel.shareVideo(viewModel.currentVideo)
                getPlayerView()?.resetLikeAndShare()
            }
        }, 200)
    }

    override fun onVisible() {
        getPlayerView()?.apply {
            reportPlayAction("恢复页面")
        }
        DownloadManager.getInstance().registerDataWatcher(downloadListener)

        // When initialLoad is set, a playing video resumes and a stopped one is started by
        // clicking its start button. Otherwise nothing is resumed this time and the flag is set,
        // so the next show resumes.
        if (viewModel.initialLoad) {
            getPlayerView()?.apply {
                if (isInPlayingState()) {
                    onVideoResume(false)
                } else {
                    startButton?.performClick()
                }
            }
        } else {
            viewModel.initialLoad = true
        }

        // For the home feed outside the tab wrapper, the status bar mode is set 100 ms after
        // showing.
        if (isHomeVideo && !isFromTabWrapper) {
            postDelayedTask({
                ScreenUtil.setStatusBarDarkModeInternal(requireActivity(), false, false)
            }, 100)
        }

        super.onVisible()
        // The play-time timer starts after the base class handles the show. stopTimer in
        // onInvisible uploads it.
        startTimer()
    }
}
