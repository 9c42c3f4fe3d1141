/*
 * Shows the detail page of one game collection: a collapsing header with either a cover image or
 * an auto-playing video, a paged comment list below it, and a bottom bar for commenting, liking,
 * favoriting and sharing. Arguments read in onCreate configure the view model; onViewCreated calls
 * loadDetail, and when stateLiveData reports SUCCESS, loadGameCollection copies the entity into
 * gameCollection, binds the header and only then installs the scroll listeners. The app bar offset
 * drives isLightMode, which restyles the toolbar and status bar and pauses or resumes the video,
 * while list scrolling shows a pinned copy of the comment filter row. EventBus handlers, a
 * download watcher registered from onResume to onPause, and activity results keep counts, follow
 * state and download rows current, and onPause reports how long the page was viewed.
 */
package app.gamecollection.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.articledetail.DetailPageState
import app.callback2.RefreshableTab
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.CommonDialogs
import app.analytics.NetworkUtils2
import app.analytics.ShareEventLogger
import app.analytics.ShareManager
import app.analytics.checkLoginThenFragment
import app.analytics.dpToPx
import app.analytics.formatCount
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.goneIf
import app.analytics.goneIfOrElse
import app.analytics.isProdEnv
import app.analytics.observeNonNull
import app.analytics.runIfNotDebounced
import app.analytics.toBitmap
import app.analytics.toast
import app.download3.DownloadManager
import download2.DataWatcher
import download2.DownloadEntity
import app.download.exposure.ExposureScrollListener
import app.analytics3.AnalyticsEvents
import app.analytics3.DialogHelper
import app.analytics3.GameNavigator
import app.history.HistoryRecorder
import app.paging.LoadType
import app.video.feed.PlayerCache
import com.ethanhua.skeleton.Skeleton
import app.sync.SyncDataCache
import app.user.UserInfoViewModel
import app.analytics3.LoginGuard
import app.user.AccountManager
import app.util2.CenteredImageSpan
import app.util2.CountdownTimer
import app.util2.JsonUtils
import app.util2.Md5Util
import app.util2.ScreenUtil
import app.util2.SettingsStore
import app.video.autoplay.AutoPlayManager
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.common.entity.NormalShareEntity
import com.gh.gamecenter.common.entity.SensorsEvent
import com.gh.gamecenter.common.eventbus.EBShare
import com.gh.gamecenter.common.syncpage.SyncDataEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.SegmentedFilterView
import com.gh.gamecenter.databinding.FragmentGameCollectionDetailBinding
import com.gh.gamecenter.databinding.LayoutGameCollectionTagBinding
import com.gh.gamecenter.entity.GamesCollectionDetailEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.gamecollection.detail.GameCollectionPosterActivity
import com.gh.gamecenter.gamecollection.detail.GameCollectionVideoView
import com.gh.gamecenter.qa.comment.CommentActivity
import app.comment2.CommentAdapter
import app.comment2.CommentViewModel
import com.google.android.material.appbar.AppBarLayout
import com.fenrovio.assistant.HaloApp
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * The page is a BaseListFragment whose list holds the comment area, while the header is laid out
 * outside the list in the inflated binding.
 */
class GameCollectionDetailFragment : BaseListFragment<DetailPageState, GameCollectionViewModel>(), RefreshableTab {

    /**
     * Set in getContentView and reached only through safe calls, so view work attempted without a
     * binding becomes a no-op rather than a crash.
     */
    private var binding: FragmentGameCollectionDetailBinding? = null
    /**
     * Cached so that provideListAdapter hands back one adapter instance, which onViewCreated,
     * getCommentFilterViewHolder and checkCommentCount all depend on.
     */
    private var mAdapter: GameCollectionDetailAdapter? = null
    /**
     * Stays null until loadGameCollection copies the loaded entity from the view model; every
     * reader in this class tolerates null.
     */
    internal var gameCollection: GamesCollectionDetailEntity? = null
    private var userViewModel: UserInfoViewModel? = null
    /**
     * Comes from the "game_collection_id" argument, or "" when it is missing, and is passed to the
     * view model factory, the video view and the analytics calls.
     */
    internal var gameCollectionId: String = ""
    internal var gameCollectionTitle: String = ""
    /**
     * When true, every listLiveData emission simulates a tap on the comment icon, which jumps the
     * list to the comment area.
     */
    private var scrollToComment = false
    private var fromSquare = false
    /**
     * True while the header is still expanded enough that the toolbar should be transparent with
     * light icons; only onAppBarOffsetChanged changes it.
     */
    private var isLightMode = false
    /**
     * Set when collapsing the app bar paused a playing video; while it is set, onResume does not
     * restart playback, and fully expanding the app bar resumes the video and clears the flag.
     */
    private var isVideoFullscreen = false
    private var mOrientationUtils: OrientationUtils? = null
    /**
     * Set by a comment-icon tap and cleared 500 ms after scrollToCommentArea, so app bar offset
     * changes during that programmatic scroll do not restyle the toolbar.
     */
    private var isScrolling = false
    /**
     * Keeps the "view_game_collect_detail" event to at most one per fragment instance, whether it
     * is sent from trackViewOnce or from trackViewOnResume.
     */
    private var hasTrackedView: Boolean = false
    /**
     * Created in onViewCreated, reset and started in each onResume, and stopped in onPause, where
     * its tick count decides whether a stay event is logged.
     */
    private var stayTimer: CountdownTimer? = null

    /**
     * Registered with DownloadManager in onResume and removed in onPause, so download updates
     * reach the adapter only while the page is in the foreground.
     */
    private val downloadListener = object : DataWatcher {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            mAdapter?.onDownloadChanged(downloadEntity)
            // An unzip failure reported in the entity meta map additionally tries to show the
            // failure dialog, which happens only if the affected game's row is on screen.
            if (downloadEntity.meta["unzip_status"] == "FAILURE") {
                handleDownloadFailure(downloadEntity)
            }
        }

        override fun onDataInit(downloadEntity: DownloadEntity) {
            mAdapter?.onDownloadChanged(downloadEntity)
        }
    }

    /**
     * Keeps the inflated binding for later view access; getLayoutId returns 0 because the content
     * view comes from here.
     */
    override fun getContentView(): RelativeLayout {
        return FragmentGameCollectionDetailBinding.inflate(layoutInflater).apply { binding = this }.root
    }

    /**
     * The arguments are read before super.onCreate, so gameCollectionId is already set by the time
     * the base class's onCreate runs, and createViewModel depends on that value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        gameCollectionId = arguments?.getString("game_collection_id") ?: ""
        fromSquare = arguments?.getBoolean("is_from_square", false) ?: false
        scrollToComment = arguments?.getBoolean("scroll_to_comment_area", false) ?: false
        // The user view model is scoped to this fragment and is observed later so that logging in
        // reloads the page.
        userViewModel = ViewModelProviders.of(
            this,
            UserInfoViewModel.ViewModelFactory(HaloApp.getInstance().application)
        ).get(UserInfoViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    /**
     * The factory receives the collection id and an optional "top_comment_id" ("" when absent);
     * ViewModelProviders returns the same instance for this fragment on later calls.
     */
    override fun createViewModel(): GameCollectionViewModel {
        return ViewModelProviders.of(
            this,
            GameCollectionViewModel.ViewModelFactory(gameCollectionId, arguments?.getString("top_comment_id") ?: "")
        ).get(GameCollectionViewModel::class.java)
    }

    /**
     * requireArguments throws when the fragment has no arguments; the exposure list is read on
     * every call but only used when the adapter is first built.
     */
    override fun provideListAdapter(): GameCollectionDetailAdapter {
        val exposureSources =
            requireArguments().getParcelableArrayList<ExposureSource>("exposure_source_list") ?: arrayListOf()
        return mAdapter ?: GameCollectionDetailAdapter(
            requireContext(), CommentAdapter.CommentKind.COMMENT, entrance,
            viewModel, exposureSources
        ).apply {
            mAdapter = this
        }
    }

    /**
     * Returning null means no divider decoration is added between rows.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    fun getCurrentAdapter(): GameCollectionDetailAdapter? {
        return mAdapter
    }

    fun useInflatedLayout(): Boolean = true

    override fun getLayoutId(): Int = 0

    /**
     * Views are set up before the observers are attached, and loadDetail starts the request whose
     * SUCCESS state binds the header; the exposure listener is given the same cached adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        viewModel.loadDetail()
        recyclerView.addOnScrollListener(ExposureScrollListener(this, provideListAdapter()))
        stayTimer = CountdownTimer(this)
    }

    /**
     * Posted two seconds after the first successful load; a pause during that delay skips the
     * event, so only views that last that long are counted, and any exception is swallowed.
     */
    private fun trackViewOnce() {
        try {
            if (isPaused || hasTrackedView) return
            hasTrackedView = true
            trackEvent("view_game_collect_detail")
        } catch (ignore: Throwable) {
        }
    }

    private fun setupViews() {
        binding?.run {
            // Moves the toolbar below the status bar by the top system bar inset; returning
            // CONSUMED stops the insets from being dispatched further down this view tree.
            ViewCompat.setOnApplyWindowInsetsListener(appbar) { _, insets ->
                val layoutParams = toolbar.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                WindowInsetsCompat.CONSUMED
            }
            root.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
            // The shimmering skeleton covers the page until loadGameCollection or applyDeleteState
            // hides it through setSkeletonVisible(false).
            skeleton = Skeleton.bind(listSkeleton)
                .shimmer(true)
                .angle(18)
                .color(R.color.ui_skeleton_highlight)
                .duration(1200)
                .maskWidth(0.8F)
                .gradientCenterColorWidth(0.1F)
                .load(R.layout.fragment_game_collection_detail_skeleton)
                .show()
            inputContainer.run {
                bottomContainer.visibility = View.VISIBLE
                replyTv.setBackgroundResource(R.drawable.bg_shape_ui_container_2_radius_999)
                replyTv.text = "说点什么吧"
                // Moves the like icon 28 dp in from the right edge of the bottom bar.
                val layoutParams = bottomLikeIv.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.rightMargin = 28F.dpToPx()
                binding?.inputContainer?.bottomLikeIv?.layoutParams = layoutParams
            }
            // The pinned filter bar is placed below the status bar plus a 48 dp toolbar, so it
            // lines up under the toolbar when it is shown.
            fixedTopFilterView.run {
                val layoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = ScreenUtil.getStatusBarHeight(resources) + 48F.dpToPx()
                root.layoutParams = layoutParams
                orderSfv.setItems(listOf("正序", "倒序"), 0)
                // Choosing an order in the pinned bar forwards the position to the list's own
                // filter row and then copies its texts back into the pinned bar.
                orderSfv.setOnCheckedCallback(object : SegmentedFilterView.OnCheckedListener {
                    override fun onChecked(position: Int) {
                        getCommentFilterViewHolder()?.binding?.orderSfv?.selectPosition(position)
                        refreshFilterBar()
                    }
                })
                commentHintTv.text = "玩家评论"
            }
        }
    }

    /**
     * Called from loadGameCollection once the header is bound, because both listeners read header
     * and view model state that exists only after a load.
     */
    private fun setupRecyclerScroll() {
        binding?.appbar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            onAppBarOffsetChanged(layout, verticalOffset)
        })
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // -1 (RecyclerView.NO_POSITION) means that no row is fully visible, for example
                // when the list is empty or a single row is taller than the viewport.
                val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (-1 == firstPosition) {
                    return
                }
                // Adapter position totalCount is treated as the comment filter row. Example: with
                // totalCount 5 the filter row is position 5; once the first fully visible position
                // is 6 or more and row 5 is no longer laid out, the pinned bar appears.
                val commentFilterView = layoutManager.findViewByPosition(viewModel.totalCount)
                if (firstPosition >= viewModel.totalCount + 1 && commentFilterView == null) {
                    binding?.fixedTopFilterView?.root?.visibility = View.VISIBLE
                    refreshFilterBar()
                } else if (commentFilterView != null) {
                    // The pinned bar is shown only when it goes from GONE to visible as the row
                    // reaches the top, and hidden again as soon as the row moves back down, so
                    // refreshFilterBar is not called on every scroll frame.
                    val isFilterViewAtCommentArea = commentFilterView.top <= 0
                    if (isFilterViewAtCommentArea && binding?.fixedTopFilterView?.root?.visibility == View.GONE) {
                        binding?.fixedTopFilterView?.root?.visibility = View.VISIBLE
                        refreshFilterBar()
                        return
                    }
                    val isFilterViewInGravitation = commentFilterView.top > 0
                    if (isFilterViewInGravitation && binding?.fixedTopFilterView?.root?.visibility == View.VISIBLE) {
                        binding?.fixedTopFilterView?.root?.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * The offset is zero or negative, so absOffset is the distance already collapsed. Without
     * video, with totalScrollRange 600 px and 44 dp equal to 132 px, light mode holds while
     * absOffset is below 468 px; with video, the limit is the player's bottom minus the status bar
     * and a 48 dp toolbar.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        if (!isAdded) return
        val absOffset = Math.abs(offset)
        val fullyCollapsedThreshold = appBarLayout.totalScrollRange
        binding?.run {
            val pastFullyCollapsedPoint = if (viewModel.hasVideo) {
                absOffset < videoItem.player.bottom - ScreenUtil.getStatusBarHeight(resources) - 48F.dpToPx()
            } else {
                absOffset < fullyCollapsedThreshold - 44F.dpToPx()
            }
            // Styling changes only when the mode actually flips; during a comment-icon scroll the
            // styling set by onClick is kept.
            if (isLightMode != pastFullyCollapsedPoint) {
                isLightMode = pastFullyCollapsedPoint
                if (!isScrolling) {
                    refreshFollowButton()
                    refreshStatusBar()
                }
            }
            // A playing video is paused only when the app bar is fully collapsed, and it is
            // resumed only after it has been auto-paused and the app bar is fully expanded again.
            if (viewModel.hasVideo) {
                // 2: playing, 5: paused
                if (absOffset == fullyCollapsedThreshold && videoItem.player.currentState == 2) {
                    pauseVideo()
                    isVideoFullscreen = true
                } else if (isVideoFullscreen && absOffset == 0 && videoItem.player.currentState == 5) {
                    resumeVideo()
                    isVideoFullscreen = false
                }
            }
        }
    }

    /**
     * Collapses the header and puts the filter row at the very top of the list; isScrolling is
     * cleared 500 ms later, once the offset callbacks from this jump have passed.
     */
    private fun scrollToCommentArea() {
        binding?.appbar?.setExpanded(false)
        layoutManager.scrollToPositionWithOffset(viewModel?.totalCount ?: 0, 0)
        recyclerView.postDelayed({
            try {
                isScrolling = false
            } catch (ignore: Throwable) {
            }
        }, 500L)
    }

    /**
     * Logged-in users see the played-games progress, and logged-out users see the tag strip
     * instead. Example: playedGame 3 of game 10 sets max 10 and progress 3; a missing count falls
     * back to 0.
     */
    private fun bindCollectionInfo() {
        binding?.run {
            val isLoggedIn = LoginGuard.isLoggedIn()
            tagContainer.goneIf(isLoggedIn)
            playedContainer.goneIf(!isLoggedIn)

            playedPro.max = gameCollection?.count?.game ?: 0
            playedPro.progress = gameCollection?.count?.playedGame ?: 0
            playedTv.text = "玩过 ${gameCollection?.count?.playedGame} / ${gameCollection?.count?.game} 款"

            toolbarUserIcon.bindImages("", gameCollection?.user?.icon, gameCollection?.user?.auth?.icon)
            toolbarUserName.text = gameCollection?.user?.name

            // The entry to the collection square is hidden when the page was opened from the
            // square itself.
            squareIv.goneIf(fromSquare)

            appbar.visibility = View.VISIBLE
            // viewModel.hasVideo selects exactly one of the two header layouts, and only that
            // layout is bound.
            if (!viewModel.hasVideo) {
                imageItem.root.visibility = View.VISIBLE
                videoItem.root.visibility = View.GONE
                bindImageItem()
            } else {
                imageItem.root.visibility = View.GONE
                videoItem.root.visibility = View.VISIBLE
                bindVideoItem()
            }

            // Tags are added only for logged-out users; the last tag is created without a trailing
            // divider.
            if (!LoginGuard.isLoggedIn()) {
                gameCollection?.tags?.forEachIndexed { index, tag ->
                    tagList.addView(createTagView(tag.name, index == gameCollection!!.tags!!.size - 1))
                }
            }
        }
    }

    /**
     * Fills the image header; tapping the poster opens the cover viewer.
     */
    private fun bindImageItem() {
        binding?.imageItem?.run {
            gameCollection?.let { gc ->
                bindNameWithAd(gc, nameTv)
                userNameTv.text = gc.user?.name
                ImageUtils.loadImage(poster, gc.cover)
                // The badge is hidden when display is empty; "special_choice" and "official" each
                // pick their own badge drawable below.
                tagIv.goneIf(gc.display.isEmpty())
                imageItemDesTv.text = if (gc.intro.isEmpty()) "暂无简介" else gc.intro
                imageActivityLabelTv.goneIf(gc.activityTags.isNullOrEmpty())
                authTv.goneIfOrElse(gc.user?.auth == null) {
                    authTv.text = gc.user?.auth?.text
                }
                // The IP region line is hidden when the entity has no source or the region text is
                // empty.
                ipRegionTv.goneIf(gc.source == null || gc.source.region.isEmpty())
                ipRegionTv.text = "IP属地：${gc.source?.region}"
                // When an activity label is shown, the title's margins are reset to 16 dp left, 30
                // dp right and 6 dp bottom to make room for it.
                if (!gc.activityTags.isNullOrEmpty()) {
                    imageActivityLabelTv.text = gc.activityTags!![0].name
                    val layoutParams = nameTv.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.setMargins(16F.dpToPx(), 0, 30F.dpToPx(), 6F.dpToPx())
                    nameTv.layoutParams = layoutParams
                }
                if (gc.display == "special_choice") {
                    tagIv.setBackgroundResource(R.drawable.ic_chosen_big)
                } else if (gc.display == "official") {
                    tagIv.setBackgroundResource(R.drawable.ic_official_big)
                }
                userIcon.bindImages("", gc.user?.icon, gc.user?.auth?.icon)
                poster.setOnClickListener {
                    onCoverClick(gc)
                }
            }
        }
    }

    /**
     * Fills the video header; the final call dereferences gc.video with !!, so this path throws if
     * the entity carries no video.
     */
    private fun bindVideoItem() {
        binding?.videoItem?.run {
            gameCollection?.let { gc ->
                tag.goneIf(gc.display.isEmpty())
                bindNameWithAd(gc, name)
                userName.text = gc.user?.name
                videoItemDes.text = if (gc.intro.isEmpty()) "暂无简介" else gc.intro
                videoActivityLabel.goneIf(gc.activityTags.isNullOrEmpty())
                auth.goneIfOrElse(gc.user?.auth == null) {
                    auth.text = gc.user?.auth?.text
                }
                ipRegion.goneIf(gc.source == null || gc.source.region.isEmpty())
                ipRegion.text = "IP属地：${gc.source?.region}"
                if (!gc.activityTags.isNullOrEmpty()) {
                    videoActivityLabel.text = gc.activityTags!![0].name
                    // When an activity label is shown, the user info block gets a 6 dp top margin
                    // so it sits below the label.
                    val layoutParams = userInfo.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.setMargins(0, 6F.dpToPx(), 0, 0)
                    userInfo.layoutParams = layoutParams
                }
                if (gc.display == "special_choice") {
                    tag.setBackgroundResource(R.drawable.ic_chosen_big)
                } else if (gc.display == "official") {
                    tag.setBackgroundResource(R.drawable.ic_official_big)
                }
                userIcon.bindImages("", gc.user?.icon, gc.user?.auth?.icon)
                setupVideoPlayer(gc.video!!)
            }
        }
    }

    /**
     * OrientationUtils is created but disabled, so device rotation does not switch to full screen;
     * touch gestures are turned off, seeking uses a ratio of 1, and the stream is cached while it
     * plays.
     */
    private fun setupVideoPlayer(video: GamesCollectionDetailEntity.Video) {
        binding?.videoItem?.player?.let { videoView ->
            mOrientationUtils = OrientationUtils(requireActivity(), videoView).also {
                it.setEnable(false)
            }
            GSYVideoOptionBuilder().setIsTouchWigetFull(false).setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setShowFullAnimation(false)
                .setSeekRatio(1F)
                .setUrl(video.url)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    // Leaving full screen returns the activity to portrait and reports the cancel
                    // event for the video.
                    override fun onQuitFullscreen(url: String?, vararg objects: Any) {
                        mOrientationUtils?.backToProtVideo()
                        videoView.reportPlayEvent("video_game_collect_detail_full_cancel")
                    }
                })
                .build(videoView)
            // The inline player receives the ids, view model and video entity so that it can
            // report its own playback events.
            videoView.gameCollectionId = gameCollectionId
            videoView.gameCollectionTitle = gameCollectionTitle
            videoView.viewModel = viewModel
            videoView.video = video
            videoView.loadThumbnail(video.poster)

            // The autoplay setting defaults to the wifi option, and null is treated the same way;
            // "video_option_all" always autoplays, the wifi option autoplays only on wifi, and any
            // other value leaves the video idle.
            var type = SettingsStore.getString("home_or_detail_video_option", "video_option_wifi")
            if (type == null) {
                type = "video_option_wifi"
            }

            if (type == "video_option_all") {
                videoView.startPlayback(true)
            } else if (type == "video_option_wifi" && NetworkUtils2.isWifi(requireContext())) {
                // On wifi, a video that is already cached starts at once; otherwise playback
                // starts after 500 ms, provided the activity is still alive.
                if (viewModel.isVideoCached(video.url)) {
                    videoView.startPlayback(true)
                } else {
                    postDelayedTask({
                        resumeVideoIfVisible(videoView)
                    }, 500L)
                }
            }

            videoView.fullscreenButton.setOnClickListener {
                enterFullscreen(videoView, video, it)
            }
            videoView.bindFragment(this)
        }
    }

    /**
     * Starts playback only while the fragment is attached to an activity that is not finishing,
     * because this check runs after a delay.
     */
    private fun resumeVideoIfVisible(video: GameCollectionVideoView) {
        if (activity != null) {
            if (activity?.isFinishing != true) {
                video.startPlayback(true)
            }
        }
    }

    /**
     * startWindowFullscreen returns a separate player instance; only a GameCollectionVideoView can
     * receive the ids, view model, entity and thumbnail, and any other result shows a toast and
     * stops.
     */
    private fun enterFullscreen(video: GameCollectionVideoView, videoEntity: GamesCollectionDetailEntity.Video, view: View) {
        val gsyVideoPlayer = video.startWindowFullscreen(requireContext(), true, true)
        val gsyVideoPlayerFull =
            if (gsyVideoPlayer is GameCollectionVideoView) gsyVideoPlayer else null
        if (gsyVideoPlayerFull == null) {
            toast("全屏失败，请向技术人员提供具体的操作步骤")
            return
        }
        mOrientationUtils?.resolveByClick()
        gsyVideoPlayerFull.uuid = video.uuid
        gsyVideoPlayerFull.viewModel = viewModel
        gsyVideoPlayerFull.video = videoEntity
        gsyVideoPlayerFull.loadThumbnail(videoEntity.poster)
        gsyVideoPlayerFull.showFullscreenTitle()
        video.reportPlayEvent("video_game_collect_detail_full")
    }

    /**
     * Routes every header, toolbar and bottom-bar view to this fragment's onClick, which
     * dispatches on the view id.
     */
    private fun collectViewsForClick() {
        binding?.run {
            listOf(
                toolbar,
                backIv,
                squareIv,
                imageItem.imageItemDesTv,
                videoItem.videoItemDes,
                toolbarUserContainer,
                imageItem.userIcon,
                imageItem.userInfo,
                videoItem.userIcon,
                videoItem.userInfo,
                toolbarFollowTv,
                imageItem.imageItemFollowTv,
                imageItem.imageItemFollowedTv,
                videoItem.videoItemFollow,
                videoItem.videoItemFollowed,
                inputContainer.replyTv,
                inputContainer.bottomCommentIv,
                inputContainer.bottomCommentTv,
                inputContainer.bottomStarIv,
                inputContainer.bottomStarTv,
                inputContainer.bottomLikeIv,
                inputContainer.bottomLikeTv,
                inputContainer.bottomShareIv,
                inputContainer.bottomShareTv,
            ).forEach {
                it.setOnClickListener(this@GameCollectionDetailFragment)
            }
        }
    }

    /**
     * The owner of the collection never sees follow buttons. Otherwise the toolbar button is
     * hidden in light mode and styled by follow state in the dark toolbar; a non-null argument
     * overrides the stored mode, as the comment tap does with false.
     */
    private fun refreshFollowButton(isLightMode: Boolean? = null) {
        if (gameCollection?.user?.id == AccountManager.getInstance().userId) {
            binding?.run {
                toolbarFollowTv.visibility = View.GONE
                imageItem.imageItemFollowTv.visibility = View.GONE
                videoItem.videoItemFollow.visibility = View.GONE
            }
            return
        }
        binding?.toolbarFollowTv?.run {
            val follower = gameCollection?.me?.isFollower ?: false
            if (isLightMode ?: this@GameCollectionDetailFragment.isLightMode) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = if (follower) "已关注" else "关注"
                setBackgroundResource(if (follower) R.drawable.button_round_f5f5f5 else R.drawable.button_round_2496ff_alpha_10)
                setTextColor(
                    if (follower) getColor(
                        R.color.text_tertiary,
                        requireContext()
                    ) else getColor(R.color.primary_theme, requireContext())
                )
            }
        }
        // The header's follow/followed pair is updated in either mode, only for the layout that
        // hasVideo selects.
        if (!viewModel.hasVideo) {
            refreshImageItem()
        } else {
            refreshVideoItem()
        }
    }

    /**
     * Exactly one of the two video header buttons is visible: "followed" when isFollower is true,
     * and "follow" otherwise, including when it is unknown.
     */
    private fun refreshVideoItem() {
        binding?.videoItem?.run {
            if (gameCollection?.me?.isFollower == true) {
                videoItemFollow.visibility = View.GONE
                videoItemFollowed.visibility = View.VISIBLE
            } else {
                videoItemFollow.visibility = View.VISIBLE
                videoItemFollowed.visibility = View.GONE
            }
        }
    }

    private fun refreshImageItem() {
        binding?.imageItem?.run {
            if (gameCollection?.me?.isFollower == true) {
                imageItemFollowTv.visibility = View.GONE
                imageItemFollowedTv.visibility = View.VISIBLE
            } else {
                imageItemFollowTv.visibility = View.VISIBLE
                imageItemFollowedTv.visibility = View.GONE
            }
        }
    }

    /**
     * The count texts come from the view model, so they reflect changes it makes after like,
     * favorite, share or comment actions.
     */
    private fun refreshCommentCount() {
        binding?.inputContainer?.run {
            bottomCommentTv.text = viewModel.getCommentText()
        }
    }

    private fun refreshShareCount() {
        binding?.inputContainer?.run {
            bottomShareTv.text = viewModel.getShareText()
        }
    }

    /**
     * The icon and text colour follow the entity's isVoted flag; a null or false flag shows the
     * not-liked state.
     */
    private fun refreshLikeButton() {
        binding?.inputContainer?.run {
            bottomLikeTv.text = viewModel.getVoteText()
            if (gameCollection?.me?.isVoted == true) {
                bottomLikeIv.setImageResource(R.drawable.ic_article_detail_liked_bottom_bar)
                bottomLikeTv.setTextColor(getColor(R.color.text_theme, requireContext()))
            } else {
                bottomLikeIv.setImageResource(R.drawable.ic_article_detail_like_bottom_bar)
                bottomLikeTv.setTextColor(getColor(R.color.text_secondary, requireContext()))
            }
        }
    }

    private fun refreshStarButton() {
        binding?.inputContainer?.run {
            bottomStarTv.text = viewModel.getFavoriteText()
            if (gameCollection?.me?.isFavorite == true) {
                bottomStarIv.setImageResource(R.drawable.ic_article_detail_stared_bottom_bar)
                bottomStarTv.setTextColor(getColor(R.color.text_theme, requireContext()))
            } else {
                bottomStarIv.setImageResource(R.drawable.ic_article_detail_star_bottom_bar)
                bottomStarTv.setTextColor(getColor(R.color.text_secondary, requireContext()))
            }
        }
    }

    /**
     * Copies the comment count, the selected order and the hint texts from the list's filter row
     * into the pinned bar; nothing happens until the adapter has bound that row and exposes
     * filterHolder.
     */
    private fun refreshFilterBar() {
        binding?.fixedTopFilterView?.let { filter ->
            getCommentFilterViewHolder()?.let { holder ->
                holder.binding.commentHintCountTv.text = createViewModel().commentCount.formatCount()
                filter.orderSfv.setChecked(getCommentFilterViewHolder()?.binding?.orderSfv?.getCurrentPosition() ?: 0)
                filter.commentHintTv.text = holder.binding.commentHintTv.text
                filter.commentHintCountTv.text = holder.binding.commentHintCountTv.text
            }
        }
    }

    /**
     * Reads the holder from the cached adapter; it is null until the filter row has been bound.
     */
    private fun getCommentFilterViewHolder(): CommentAdapter.FilterViewHolder? {
        return provideListAdapter().filterHolder
    }

    /**
     * Only a real install or uninstall counts, not initial package scanning; an install while
     * logged in reloads the detail when some games are still unplayed, so the played count can
     * rise, and all rows are redrawn to update their buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        if (!busFour.fromInit && busFour.isInstalledOrUninstalled()) {
            if ("安装" == busFour.type && LoginGuard.isLoggedIn()) {
                if ((gameCollection?.count?.playedGame ?: 0) < (gameCollection?.count?.game ?: 0)) {
                    viewModel?.loadDetail()
                }
            }
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The pinned filter bar is hidden first, because scrolling back to the top brings the list's
     * own filter row back into view.
     */
    override fun scrollToTop() {
        binding?.let { binding ->
            binding.fixedTopFilterView.root.visibility = View.GONE
            recyclerView.scrollToPosition(0)
            binding.appbar.setExpanded(true)
        }
    }

    /**
     * When the list holds fewer items than loadMoreThreshold, another page is requested right
     * away, since the page may be too short to trigger scroll-based loading.
     */
    private fun checkCommentCount() {
        if (provideListAdapter().itemCount < loadMoreThreshold) {
            onLoadMore()
        }
    }

    private fun openCommentActivity() {
        gameCollection?.let {
            // The request code is matched in onActivityResult to read back the comment count and
            // new comment id.
            startActivityForResult(
                CommentActivity.createGameCollectionIntent(
                    requireContext(),
                    it.id,
                    it.title,
                    it.count?.comment ?: 0
                ),
                CommentActivity.REQUEST_CODE
            )
        }
    }

    /**
     * The list stays visible with a transparent root even on failure, so the header bound earlier
     * remains on screen.
     */
    override fun showFailed() {
        super.showFailed()
        recyclerView.visibility = View.VISIBLE
        binding?.root?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun showEmpty() {
        recyclerView.visibility = View.VISIBLE
        binding?.root?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * After the content is shown, a short delay lets the list settle before checkCommentCount
     * decides whether more comments are needed.
     */
    override fun showContent() {
        failedLayout?.visibility = View.GONE
        emptyLayout?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        hideRefreshing()
        recyclerView.postDelayed({ checkCommentCount() }, getRefreshDelay().toLong())
        binding?.root?.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun resumeVideo() {
        if (viewModel.hasVideo) {
            binding?.videoItem?.player?.onVideoResume(false)
        }
    }

    private fun pauseVideo() {
        if (viewModel.hasVideo) {
            binding?.videoItem?.player?.onVideoPause()
        }
    }

    /**
     * Back first returns the screen to portrait; if PlayerCache handles leaving a full-screen
     * player for this video key, the back press is consumed here.
     */
    override fun shouldInterceptBack(): Boolean {
        mOrientationUtils?.backToProtVideo()
        if (PlayerCache.backFromFullScreen(requireActivity(), binding?.videoItem?.player?.key)) {
            return true
        }
        return super.shouldInterceptBack()
    }

    /**
     * Releases the player and stops its progress timer, and does nothing when the header has no
     * video.
     */
    private fun releaseVideo() {
        if (viewModel.hasVideo) {
            binding?.videoItem?.player?.release()
            binding?.videoItem?.player?.cancelProgressTimer()
        }
    }

    /**
     * Every analytics call made from this page carries the current title and id.
     */
    internal fun trackEvent(action: String, params: String = "") {
        ShareEventLogger.logCollectEvent(
            action, gameCollectionTitle, gameCollectionId, params
        )
    }

    /**
     * Each resume restarts the stay timer from zero and re-registers the download watcher; a video
     * that collapsing had paused stays paused, and view tracking is scheduled only once a
     * collection has loaded.
     */
    override fun onResume() {
        super.onResume()
        stayTimer?.resetTickCount()
        stayTimer?.start()
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
        if (!isVideoFullscreen) {
            resumeVideo()
        }
        if (!hasTrackedView && gameCollection != null) {
            postDelayedTask({ trackViewOnResume() }, 2000L)
        }
        viewModel.cacheGames()
    }

    /**
     * Same guard as trackViewOnce: hasTrackedView ensures that whichever delayed task runs first
     * logs the event, and the other one returns.
     */
    private fun trackViewOnResume() {
        try {
            if (isPaused || hasTrackedView) return
            hasTrackedView = true
            trackEvent("view_game_collect_detail")
        } catch (ignore: Throwable) {
        }
    }

    /**
     * Saves the video position under the MD5 of its URL so that playback can continue later, and
     * logs the seconds since lastResumeTime; for example, a resume 95,000 ms earlier reports 95.
     */
    override fun onPause() {
        super.onPause()
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
        pauseVideo()
        if (viewModel.hasVideo) {
            binding?.videoItem?.player?.let { videoView ->
                val position = videoView.getCurrentPosition()
                gameCollection?.video?.let { topVideo ->
                    AutoPlayManager.savePlayPosition(Md5Util.stringMd5(topVideo.url), position)
                }
            }
        }
        viewModel.gamesCollectionDetail?.let { gc ->
            val timeOnPage = (System.currentTimeMillis() - lastResumeTime) / 1000
            AnalyticsEvents.trackIdTitleEvent(timeOnPage, gc.id, gc.title)
        }
        stayTimer?.stop()
        // A stay event is logged only when the timer reached at least 3 ticks; a JSON error is
        // printed and the event is still sent.
        stayTimer?.let { timer ->
            if (timer.tickCount >= 3) {
                val payload = JSONObject()
                try {
                    payload.put("game_collect_title", gameCollectionTitle)
                    payload.put("game_collect_id", gameCollectionId)
                    payload.put("stay_length", stayTimer?.tickCount)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                Analytics.logJsonEvent("ViewGameCollectDetail", payload)
            }
        }
    }

    /**
     * Releases the player and recycles the adapter's share bitmap when the fragment itself is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseVideo()
        mAdapter?.shareBitmap?.recycle()
    }

    /**
     * The collection is written to browsing history only if its status is "pass" and it is not
     * visible only to its owner.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        gameCollection?.let {
            if (it.status == "pass" && it.display != "self_only") {
                HistoryRecorder.saveGamesCollection(it)
            }
        }
    }

    /**
     * Sharing is skipped unless the lifecycle is at least STARTED, so the dialog is not shown from
     * a background state.
     */
    private fun showShareDialog() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        gameCollection?.let {
            GameCollectionShareDialog.show(
                requireActivity() as AppCompatActivity,
                buildShareEntity(it)
            )
        }
    }

    /**
     * Picks the production or development page with isProdEnv and appends the collection id after
     * the fixed query string.
     */
    private fun buildShareEntity(entity: GamesCollectionDetailEntity): NormalShareEntity {
        val url = (if (isProdEnv()) "https://static.app.example/web/game_collection/index.html#/?from=app"
        else "https://dev-static.app.example/web/game_collection/index.html#/?from=app") + "&id=" + entity.id
        return NormalShareEntity(
            entity.id,
            url,
            entity.cover,
            entity.title,
            entity.intro,
            ShareManager.ShareEntrance.gameCollection
        )
    }

    /**
     * Most observers are bound to the fragment's lifecycle, while the user-info observer uses
     * viewLifecycleOwner; a SUCCESS state binds the page, and every other state goes to
     * applyDeleteState.
     */
    private fun observeViewModel() {
        viewModel.stateLiveData.observeNonNull(this) {
            when (it) {
                CommentViewModel.ResultState.SUCCESS -> loadGameCollection()
                else -> applyDeleteState(it)
            }
        }

        viewModel.concernLiveData.observeNonNull(this) {
            refreshFollowButton()
        }
        viewModel.collectLiveData.observeNonNull(this) {
            refreshStarButton()
        }
        viewModel.voteLiveData.observeNonNull(this) {
            refreshLikeButton()
        }
        viewModel.shareLiveData.observeNonNull(this) {
            refreshShareCount()
        }
        // User info that arrives after a collection has loaded, such as after logging in, reloads
        // both the detail and the comment list, so login-dependent parts refresh.
        userViewModel?.userInfoLiveData?.observeNonNull(
            viewLifecycleOwner
        ) {
            if (it.data != null && gameCollection != null) {
                viewModel.loadDetail()
                viewModel.loadData(LoadType.REFRESH)
            }
        }
        // scrollToComment is not reset here, so each list emission repeats the jump to the
        // comments.
        viewModel.listLiveData.observeNonNull(this) {
            if (scrollToComment) {
                binding?.inputContainer?.bottomCommentIv?.performClick()
            }
        }
    }

    /**
     * Hides the skeleton, stores the entity and title, and binds the page; the scroll listeners
     * are installed last because they read the bound header.
     */
    private fun loadGameCollection() {
        setSkeletonVisible(false)
        binding?.root?.setBackgroundColor(Color.TRANSPARENT)
        gameCollection = viewModel.gamesCollectionDetail
        gameCollectionTitle = viewModel.gamesCollectionDetail?.title ?: ""
        // A collection visible only to its owner is removed from browsing history, which matches
        // the check in onDestroyView.
        if (gameCollection?.display == "self_only") {
            HistoryRecorder.deleteGamesCollection(gameCollectionId)
        }
        if (!hasTrackedView) {
            postDelayedTask({ trackViewOnce() }, 2000L)
        }
        bindDetail()
        setupRecyclerScroll()
    }

    /**
     * bindCollectionInfo must run first because it decides which header layout is visible before
     * the follow and bottom-bar refreshes style it.
     */
    private fun bindDetail() {
        failedLayout?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        bindCollectionInfo()
        collectViewsForClick()
        refreshFollowButton()
        refreshCommentCount()
        refreshStarButton()
        refreshLikeButton()
        refreshShareCount()
        // Retrying from the failed layout shows the loading view and requests the detail again.
        failedLayout?.setOnClickListener {
            failedLayout?.visibility = View.GONE
            loadingView?.visibility = View.VISIBLE
            viewModel.loadDetail()
        }
    }

    /**
     * DELETED clears history and shows the empty layout with a toast; any other non-success state
     * shows a retry layout that restores the skeleton and surface background. In both cases the
     * status bar and toolbar are reset to the opaque style and the bottom bar is hidden.
     */
    private fun applyDeleteState(result: CommentViewModel.ResultState) {
        if (result == CommentViewModel.ResultState.DELETED) {
            HistoryRecorder.deleteGamesCollection(gameCollectionId)
            failedLayout?.visibility = View.GONE
            emptyLayout?.visibility = View.VISIBLE
            showToastRes(R.string.content_delete_toast)
        } else {
            failedLayout?.visibility = View.VISIBLE
            emptyLayout?.visibility = View.GONE
            failedLayout?.setOnClickListener {
                viewModel.loadDetail()
                failedLayout?.visibility = View.GONE
                setSkeletonVisible(true)
                binding?.root?.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
            }
        }
        ScreenUtil.setStatusBarColorAndMode(
            requireActivity(),
            R.color.ui_surface,
            !nightMode
        )
        binding?.toolbarContainer?.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        binding?.backIv?.setImageResource(R.drawable.ic_bar_back)

        loadingView?.visibility = View.GONE
        binding?.inputContainer?.bottomContainer?.visibility = View.GONE
        binding?.bottomShadowView?.visibility = View.GONE
        setSkeletonVisible(false)
        binding?.root?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Dispatches clicks from every view registered in collectViewsForClick by view id.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.backIv -> {
                requireActivity().finish()
            }

            // Forces the non-light toolbar styling before the jump and posts the scroll to the
            // next frame, with isScrolling blocking offset-driven restyling in the meantime.
            R.id.bottomCommentIv, R.id.bottomCommentTv -> {
                isScrolling = true
                refreshStatusBar(false)
                refreshFollowButton(false)
                recyclerView.post {
                    scrollToCommentArea()
                }
            }

            // Like, share, favorite and reply are blocked for owner-only collections; isSelfOnly
            // shows a toast and returns true.
            R.id.bottomLikeIv, R.id.bottomLikeTv -> {
                if (isSelfOnly()) return
                onCLickLike(v)
            }

            R.id.bottomShareIv, R.id.bottomShareTv -> {
                if (isSelfOnly()) return
                showShareDialog()
            }

            R.id.bottomStarIv, R.id.bottomStarTv -> {
                if (isSelfOnly()) return
                onCLickStar(v)
            }

            R.id.imageItemDesTv, R.id.videoItemDesTv -> {
                trackEvent("click_game_collect_detail_product")
                // If no collection has loaded yet, the poster screen receives an empty entity.
                startActivity(
                    GameCollectionPosterActivity.buildIntent(
                        requireContext(),
                        gameCollection ?: GamesCollectionDetailEntity()
                    )
                )
            }

            // The logged button text is always read from the video header's follow view, whichever
            // follow button was tapped.
            R.id.imageItemFollowTv, R.id.imageItemFollowedTv, R.id.toolbarFollowTv, R.id.videoItemFollowTv, R.id.videoItemFollowedTv -> {
                ForumTracker.logFollowClick(
                    gameCollection?.user?.id ?: "",
                    gameCollection?.user?.name ?: "",
                    binding?.videoItem?.videoItemFollow?.text.toString()
                )
                onCLickFollow()
            }

            // The reply button is debounced by view id, so rapid taps open the comment screen only
            // once.
            R.id.replyTv -> {
                if (isSelfOnly()) return
                runIfNotDebounced(v.id) {
                    openCommentActivity()
                }
            }

            R.id.squareIv -> {
                GameNavigator.directToGameCollectionSquare(
                    requireContext(),
                    "游戏单详情",
                    "",
                    gameCollectionTitle,
                    gameCollectionId
                )
            }

            R.id.toolbar -> {
                scrollToTop()
            }

            // The user-home IDs from both headers and the toolbar all open the same author page.
            R.id.toolbarUserContainer, R.id.userIcon, R.id.userInfo -> {
                GameNavigator.openUserHome(
                    requireContext(),
                    gameCollection?.user?.id,
                    "",
                    "游戏单详情-导航栏"
                )
            }
        }
    }

    /**
     * Requires login first. Only an explicit isFollower == false follows directly; a true or
     * unknown state shows a confirmation dialog whose confirm button unfollows.
     */
    private fun onCLickFollow() {
        checkLoginThenFragment(this, "游戏单详情") {
            if (gameCollection?.me?.isFollower == false) {
                trackEvent("click_game_collect_detail_follow")
                viewModel?.followUser(gameCollection?.user?.id ?: "", true)
            } else {
                CommonDialogs.buildAlertDialog(
                    requireContext(),
                    "取消关注",
                    "确定要取消关注 ${gameCollection?.user?.name} 吗？",
                    "确定取消",
                    "暂不取消",
                    { viewModel.followUser(gameCollection?.user?.id ?: "", false) },
                    options = CommonDialogs.DialogOptions(
                        centerTitle = true,
                        centerContent = true
                    )
                )
            }
        }
    }

    /**
     * Follow changes broadcast from anywhere update the local flag, so the buttons stay in step
     * without reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollow(change: EBUserFollow) {
        gameCollection?.me?.isFollower = change.isFollow()
        refreshFollowButton()
    }

    /**
     * Light mode uses a transparent status bar, light back and square icons, and hides the toolbar
     * author; otherwise the bars use the surface colour, dark status icons unless in night mode,
     * and the author is shown.
     */
    private fun refreshStatusBar(isLightMode: Boolean? = null) {
        binding?.run {
            if (isLightMode ?: this@GameCollectionDetailFragment.isLightMode) {
                ScreenUtil.setStatusBarColorAndMode(
                    requireActivity(),
                    R.color.transparent,
                    false
                )
                toolbarContainer.setBackgroundColor(Color.TRANSPARENT)
                backIv.setImageResource(R.drawable.ic_bar_back_light)
                squareIv.setImageResource(R.drawable.ic_game_collection_square_light)
                toolbarUserContainer.visibility = View.GONE
            } else {
                ScreenUtil.setStatusBarColorAndMode(
                    requireActivity(),
                    R.color.ui_surface,
                    !nightMode
                )
                toolbarContainer.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
                backIv.setImageResource(R.drawable.ic_bar_back)
                squareIv.setImageResource(if (!nightMode) R.drawable.ic_game_collection_square else R.drawable.ic_game_collection_square_light)
                toolbarUserContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Debounced by view id and gated on login before the view model toggles the vote.
     */
    private fun onCLickLike(view: View) {
        runIfNotDebounced(view.id) {
            checkLoginThenFragment(this, "游戏单详情") {
                viewModel.toggleVote()
            }
        }
    }

    /**
     * Same debounce and login gate as liking, applied to the favorite toggle.
     */
    private fun onCLickStar(v: View) {
        runIfNotDebounced(v.id) {
            checkLoginThenFragment(this, "游戏单详情") {
                viewModel.toggleFavorite()
            }
        }
    }

    /**
     * The toast is shown as a side effect, so callers only need to return when this is true.
     */
    private fun isSelfOnly(): Boolean {
        val isSelfOnly = gameCollection?.display == "self_only"
        if (isSelfOnly) {
            showToast("游戏单为仅自己可见状态")
        }
        return isSelfOnly
    }

    /**
     * Opens the cover in the image viewer with a save action; the save event carries the title,
     * the id and the current user id serialized as JSON.
     */
    private fun onCoverClick(gc: GamesCollectionDetailEntity) {
        val trackMap = mapOf(
            "game_collect_title" to gameCollection?.title,
            "game_collect_id" to gameCollection?.id,
            "mongold_id" to AccountManager.getInstance().userId
        )
        requireContext().startActivity(
            ImageViewerActivity.newIntentForUrl(
                requireContext(),
                gc.cover,
                true,
                "保存封面",
                null,
                SensorsEvent("GameCollectCoverSave", JsonUtils.toJson(trackMap))
            )
        )
    }

    /**
     * Only results for CommentActivity.REQUEST_CODE with RESULT_OK are handled; a missing count
     * reads as 0 and is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CommentActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val commentCount: Int? = data?.getIntExtra("comment_count", 0)
            val commentId = data?.getStringExtra("comment_id")

            // A non-zero count updates the entity, the view model's initial count and both count
            // displays, refreshes the list, and records the new count in SyncDataCache for other
            // pages.
            if (commentCount != 0 && commentCount != null) {
                gameCollection?.count?.comment = commentCount
                viewModel.initialCount = commentCount
                refreshCommentCount()
                refreshFilterBar()
                viewModel.loadData(LoadType.REFRESH)

                SyncDataCache.saveSyncData(
                    SyncDataEntity(
                        gameCollectionId, "ARTICLE_COMMENT_COUNT", gameCollection?.count?.comment,
                        checkFieldEntity = true
                    )
                )
            }

            // With a returned comment id the new comment is inserted directly and a success event
            // is logged; without one the list is refreshed instead.
            if (!commentId.isNullOrEmpty()) {
                viewModel.insertCommentById(commentId)
                Analytics.logEvent(
                    "GameCollectDetailCommentClick",
                    "result",
                    "发表成功",
                    "game_collect_title",
                    gameCollection?.title ?: "",
                    "game_collect_id",
                    gameCollection?.id ?: ""
                )
            } else {
                viewModel.loadData(LoadType.REFRESH)
            }
        }
    }

    /**
     * Counts a share only when it came from the game collection entrance and the fragment is still
     * attached; any exception is swallowed.
     */
    private fun handleShareResult(share: EBShare?) {
        try {
            if (share?.shareEntrance == ShareManager.ShareEntrance.gameCollection && isAdded) viewModel.shareGame()
        } catch (ignore: Throwable) {
        }
    }

    /**
     * Handled after a 200 ms delay rather than directly on the event delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(share: EBShare?) {
        postDelayedTask({
            handleShareResult(share)
        }, 200L)
    }

    /**
     * Only "delete" statuses are forwarded to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        if ("delete" == status.status) {
            mAdapter?.onDownloadDeleted(status)
        }
    }

    /**
     * Shows the unzip-failure dialog for the first mapped row whose key contains the package name
     * and whose position is currently laid out, and then stops; no dialog appears if that game is
     * off screen.
     */
    fun handleDownloadFailure(downloadEntity: DownloadEntity) {
        mAdapter?.positionAndPackageMap?.let { map ->
            for ((key, value) in map) {
                if (key.contains(downloadEntity.packageName) && layoutManager.findViewByPosition(value) != null) {
                    DialogHelper.showUnzipFailureDialog(requireContext(), downloadEntity)
                    return
                }
            }
        }
    }

    /**
     * Colours are re-resolved for the new mode: the bars, every list row and the like and favorite
     * states.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        refreshStatusBar()
        mAdapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
        refreshStarButton()
        refreshLikeButton()
    }

    /**
     * The divider is hidden on the last tag, so dividers appear only between tags.
     */
    private fun createTagView(tagName: String, isLastOne: Boolean): View {
        val binding = LayoutGameCollectionTagBinding.inflate(layoutInflater)
        binding.run {
            divider.goneIf(isLastOne)
            divider.setBackgroundColor(getColor(R.color.theme_alpha_20, requireContext()))
            contentView.text = tagName
            contentView.setTextColor(getColor(R.color.text_theme, requireContext()))
        }
        return binding.root
    }

    /**
     * Draws a small "AD" label into a bitmap and places it as an image span over a trailing space;
     * for a title of length 3 the span covers index 3 to 4, the added space. measure(0, 0)
     * measures the label unconstrained before it is converted to a bitmap.
     */
    private fun bindNameWithAd(gc: GamesCollectionDetailEntity, titleTv: TextView) {
        if (gc.adIconActive) {
            val adIcon = TextView(context)
            val adIconLayoutParams = FrameLayout.LayoutParams(21F.dpToPx(), 14F.dpToPx())
            adIconLayoutParams.leftMargin = 4F.dpToPx()
            adIcon.layoutParams = adIconLayoutParams
            adIcon.background = getDrawable(R.drawable.bg_ad_label, adIcon.context)
            adIcon.text = "AD"
            adIcon.textSize = 10F
            adIcon.setTextColor(Color.WHITE)
            adIcon.gravity = Gravity.CENTER
            adIcon.measure(0, 0)
            val layout = FrameLayout(requireContext())
            layout.addView(adIcon)
            val bitmap = layout.toBitmap()
            val spannableStringBuilder = SpannableStringBuilder(gc.title + " ")
            spannableStringBuilder.setSpan(
                CenteredImageSpan(context, bitmap),
                gc.title.length,
                gc.title.length + 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            titleTv.text = spannableStringBuilder
        } else {
            titleTv.text = gc.title
        }
    }
}
