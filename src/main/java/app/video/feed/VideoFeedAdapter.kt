/*
 * Turns a list of videos into a full-screen vertical feed: each row is one DetailPlayerView that
 * gets a player config, its video, thumbnail, watched marker and, when the video has a game, a
 * download button with an exposure event. Binding the row at the view model's offset starts a
 * report and, when autoPlay is on, starts playback, preloads the next videos and saves history. A
 * per-row FullscreenCallback and the fullscreen button share an OrientationUtils to move in and
 * out of landscape. Download events come in through onDownloadStatusChanged, refreshItem and
 * refreshItemsByGameId, which find on-screen rows and rebind only their download buttons.
 */
package app.video.feed

import app.analytics.getOrNullSafe
import app.analytics.setBusinessName
import app.analytics.setGone
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.squareup.picasso.Picasso
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.feature.view.DownloadButton
import com.gh.gamecenter.video.detail.DetailPlayerView
import com.fenrovio.assistant.HaloApp
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import download2.DownloadEntity
import app.download.exposure.ExposureProvider
import app.gamelist.GameAndPosition
import app.analytics3.GameDownloadHelper
import app.adapter.GameItemViewHolder
import app.analytics3.EventReporter
import preload.PreloadManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import videolog.VideoLogManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

class VideoFeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, ExposureProvider {

    var videoList: ArrayList<VideoEntity> = arrayListOf()

    private lateinit var mFragment: Fragment
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mRefreshLayout: SwipeRefreshLayout
    private lateinit var mViewModel: VideoListViewModel
    private lateinit var mBasicExposureSourceList: ArrayList<ExposureSource>

    var autoPlay: Boolean = false

    constructor(
            mFragment: Fragment,
            mRecyclerView: RecyclerView,
            mRefreshLayout: SwipeRefreshLayout,
            mViewModel: VideoListViewModel,
            mBasicExposureSourceList: ArrayList<ExposureSource>
    ) : super() {
        this.mFragment = mFragment
        this.mRecyclerView = mRecyclerView
        this.mRefreshLayout = mRefreshLayout
        this.mViewModel = mViewModel
        this.mBasicExposureSourceList = mBasicExposureSourceList
    }

    override fun onBindViewHolder(rvHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever makes DetailPlayerView items.
        val view = rvHolder.itemView as DetailPlayerView
        // Views are recycled, so progress and time left by an earlier video must be cleared first.
        view.resetProgressAndTime()

        // Nullable lookup: the placeholder's visibility follows mViewModel.loaded only in layouts
        // that contain it.
        val placeholderView = view.findViewById<View?>(R.id.placeholderView)
        placeholderView?.setGone(!mViewModel.loaded)

        // getOrNullSafe skips the player setup when position is out of range, but the autoplay and
        // report steps below still index videoList directly.
        videoList.getOrNullSafe(position)?.let { videoEntity ->
            val orientationUtils =
                    OrientationUtils(mFragment.requireContext() as Activity, view).apply {
                        // Sensor rotation is off; the screen only turns through resolveByClick on
                        // the fullscreen button.
                        isEnable = false
                    }

            view.setViewModel(mViewModel)

            // Build player config
            val builder =
                    GSYVideoOptionBuilder()
                            .setIsTouchWiget(false)
                            .setUrl(videoEntity.url)
                            .setRotateViewAuto(false)
                            .setCacheWithPlay(true)
                            .setRotateWithSystem(false)
                            .setReleaseWhenLossAudio(true)
                            .setLooping(false)
                            .setShowFullAnimation(false)
                            .setVideoAllCallBack(FullscreenCallback(orientationUtils, view, position))

            builder.build(view)

            view.bindVideo(videoEntity)
            view.loadThumbImage(videoEntity.snapshotUrl)
            view.updateMuteState()

            view.fullscreenButton.setOnClickListener {
                // Fullscreen taps are ignored while the pull-to-refresh is running.
                if (mRefreshLayout.isRefreshing) return@setOnClickListener

                // Entering fullscreen is tracked only when the helper reports portrait (isLand 0).
                if (orientationUtils.isLand == 0) {
                    view.trackVideoEvent("进入全屏")
                    videoList[position].title + "（${videoList[position].id}）"
                    view.reportPlayAction("全屏")
                }
                view.setFullscreen(true)
                orientationUtils.resolveByClick()

                // The fullscreen player is a separate view, so it gets the same settings observer,
                // view model, video and mute state as the inline one; a non-DetailPlayerView
                // result becomes null and all these steps are skipped.
                val dpv =
                        view
                                .startWindowFullscreen(mFragment.requireContext(), true, true)
                                .let { if (it is DetailPlayerView) it else null }

                dpv?.registerSettingsObserver(mFragment.requireContext() as AppCompatActivity)
                dpv?.setViewModel(mViewModel)
                dpv?.setFullscreen(true)
                dpv?.bindVideo(videoList[position])
                dpv?.updateMuteState()

                // 5 is the paused player state
                if (null != dpv && dpv.currentState == 5) {
                    // The fullscreen copy resumes at the inline view's position instead of from
                    // the start.
                    dpv.setCurrentPosition(view.getCurrentPosition())
                    dpv.onVideoResume(false)
                }
            }

            // Wifi data tips
            view.setNeedShowWifiTip(
                            HaloApp.getExtra(
                                    "should_show_video_mobile_warning",
                                    false
                            ) as Boolean? ?: false
                    )

            // Bind indicator view
            if (videoEntity.watched && !videoEntity.isFirstBind) {
                if (position == 0) {
                    view.watchedContainer.visibility = View.VISIBLE
                    view.watchedTv.text = "暂无关注up主动态，前往 “推荐” 查看更多视频"
                } else if (position - 1 >= 0 && !videoList[position - 1].watched) {
                    view.watchedContainer.visibility = View.VISIBLE
                    view.watchedTv.text = "上次看到这里，前往 “推荐” 查看更多视频"
                } else {
                    view.watchedContainer.visibility = View.GONE
                }
            } else {
                view.watchedContainer.visibility = View.GONE
            }

            // Later rebinds of this entity then take the else branch and hide the marker.
            videoEntity.isFirstBind = true
        }

        // Auto play the item at the current offset and preload the following ones
        if (position == mViewModel.offset && autoPlay) {
            // Up to two following videos and their snapshots are warmed up. With 10 items,
            // position 7 preloads 8 and 9, position 8 preloads only 9, and position 9 preloads
            // nothing.
            if (position + 2 <= videoList.size - 1) {
                PreloadManager.preload(videoList[position + 1].url)
                PreloadManager.preload(videoList[position + 2].url)

                Picasso.get().load(videoList[position + 1].snapshotUrl).fetch()
                Picasso.get().load(videoList[position + 2].snapshotUrl).fetch()
            } else if (position + 1 <= videoList.size - 1) {
                PreloadManager.preload(videoList[position + 1].url)
                Picasso.get().load(videoList[position + 1].snapshotUrl).fetch()
            }

            view.registerSettingsObserver(mFragment.requireContext() as AppCompatActivity)
            // Playback starts through the button's click so it follows the same start path as a
            // user tap.
            view.startButton.performClick()

            // Save watched play record
            mViewModel.saveVideoHistory(videoList[position])
            VideoLogManager.addRecordAsync(videoList[position].id)
        }

        // Start report
        if (position == mViewModel.offset) {
            EventReporter.reportVideoPlaying(
                    "开始播放-入口进入",
                    "",
                    mViewModel.path,
                    mViewModel.userId,
                    videoList[position].id,
                    mViewModel.channelId,
                    0.0,
                    0,
                    0,
                    "play"
            )
        }

        bindDownloadButton(view, position)
    }

    /**
     * A null view (row off-screen) skips every step here; videos without a game return before any
     * lookup.
     */
    private fun bindDownloadButton(view: DetailPlayerView?, position: Int) {
        val gameEntity = videoList[position].game ?: return
        val multiVersionDownloadTv = view?.findViewById<TextView>(R.id.multiVersionDownloadTv)
        val downloadTipsLottie = view?.findViewById<LottieAnimationView>(R.id.downloadTipsLottie)
        view?.findViewById<DownloadButton>(R.id.download_btn)?.let {
            val event = buildExposureEvent(gameEntity)
            // The event is stored on the game so getExposureAt can return it later for this
            // position.
            gameEntity.exposureEvent = event
            it.setBusinessName("视频Tab右下角游戏")
            GameDownloadHelper.bindDownloadButtonExposure(
                    mFragment.requireContext(),
                    it,
                    gameEntity,
                    0,
                    adapter = this,
                    entrance = mViewModel.path,
                    sourceEntrance = "视频流",
                    location = BaseActivity.joinEntranceAndPath(mViewModel.path, "视频详情"),
                    exposureEvent = event
            ) {
                // The click callback reads the button's current text to choose which game action
                // is tracked.
                if (it.text == "下载") {
                    view.trackVideoEvent("下载游戏")
                    "${videoList[position].title}（${videoList[position].id}）"
                } else if (it.text == "预约") {
                    view.trackVideoEvent("预约游戏")
                    "${videoList[position].title}（${videoList[position].id}）"
                }
                view.reportPlayAction("点击下载按钮", it.text.toString())
            }

            GameDownloadHelper.bindGameHolder(
                    mFragment.requireContext(),
                    gameEntity,
                    GameItemViewHolder(view).apply {
                        downloadButton = it
                        lottieView = downloadTipsLottie
                        infoText = multiVersionDownloadTv

                    }
            )
        }
    }

    /**
     * When the feed has loaded, the basic sources plus the feed source are used; otherwise the
     * first matching entrance or path check picks the source, so a path containing both "游戏详情" and
     * "推荐入口" gets only the first. "视频详情" is always appended last.
     */
    private fun buildExposureEvent(gameEntity: GameEntity): ExposureEvent {
        val exposureSourceList = arrayListOf<ExposureSource>().also {
            if (mViewModel.loaded) {
                it.addAll(mBasicExposureSourceList)
                it.add(ExposureSource("视频流"))
            } else {
                // This branch checks entrance, while the later branches check path.
                if (mViewModel.entrance.contains("首页-游戏")) {
                    it.add(ExposureSource("新首页"))
                    it.add(ExposureSource("游戏"))
                } else if (mViewModel.path.contains("首页-轮播图")) {
                    it.add(ExposureSource("新首页"))
                    it.add(ExposureSource("轮播图"))
                } else if (mViewModel.path.contains("游戏详情")) {
                    it.add(ExposureSource("游戏详情"))
                } else if (mViewModel.path.contains("推荐入口")) {
                    it.add(ExposureSource("问答", "推荐入口"))
                } else {
                    it.add(ExposureSource("其他"))
                }
            }
            it.add(ExposureSource("视频详情"))
        }
        return ExposureEvent.build(gameEntity, exposureSourceList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each row fills the RecyclerView in both directions, giving one video per screen.
        val layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT)
        val detailPlayerView = DetailPlayerView(mFragment.requireContext())
        detailPlayerView.layoutParams = layoutParams
        // The view needs the fragment set before its first bind.
        detailPlayerView.setFragment(mFragment)
        return PlayerViewHolder(detailPlayerView)
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    fun findItemsByPackageName(packageName: String): List<GameAndPosition> {
        val gamesWithPosition = mutableListOf<GameAndPosition>()
        // Keys match by substring, so one package name can match several keys, and each match with
        // a game adds one entry.
        for (key in mViewModel.positionMap.keys) {
            if (key.contains(packageName)) {
                // The key comes from the same map, so the lookup is not null.
                val position = mViewModel.positionMap[key]!!
                if (position >= videoList.size) {
                    return ArrayList()
                }
                videoList[position].game?.let {
                    gamesWithPosition.add(GameAndPosition(it, position))
                }
            }
        }
        return gamesWithPosition
    }

    fun onDownloadStatusChanged(status: EBDownloadStatus) {
        val gamesWithPosition = findItemsByPackageName(status.packageName)
        for (g in gamesWithPosition) {
            g.entity?.let {
                if (it.displayName == status.name) {
                    // Only games whose displayName equals the event's name lose the platform
                    // entry, before the button is rebound.
                    it.entryMap.remove(status.platform)
                }
            }
            // findViewHolderForAdapterPosition returns null for rows not laid out, and
            // bindDownloadButton then does nothing; the changed entry map is read on the next
            // normal bind.
            val view = mRecyclerView.findViewHolderForAdapterPosition(g.position)?.itemView?.let {
                if (it is DetailPlayerView) it else null
            }
            bindDownloadButton(view, g.position)
        }
    }

    fun refreshItem(position: Int) {
        val view = mRecyclerView.findViewHolderForAdapterPosition(position)?.itemView?.let {
            if (it is DetailPlayerView) it else null
        }
        bindDownloadButton(view, position)
    }

    /**
     * Every video whose game id equals the download's is rebound, so one game shown in several
     * videos updates all visible rows.
     */
    fun refreshItemsByGameId(download: DownloadEntity) {
        for (i in 0 until videoList.size) {
            if (videoList.getOrNullSafe(i)?.game?.gameId == download.gameId) {
                val view = mRecyclerView.findViewHolderForAdapterPosition(i)?.itemView?.let {
                    if (it is DetailPlayerView) it else null
                }
                bindDownloadButton(view, i)
            }
        }
    }

    fun hasShownTip(videoView: DetailPlayerView?): Boolean {
        videoView?.let {
            // A fullscreen view is first taken out of fullscreen through its own callback,
            // restoring orientation and tracking, before the cache check.
            if (it.currentIsFullscreen) {
                it.videoAllCallBack.onQuitFullscreen("")
            }
        }
        // The result comes from PlayerCache under a key built from "detail_" and the channel id.
        return PlayerCache.backFromFullScreen(mFragment.requireContext(), "detail_${mViewModel.channelId}")
    }

    /**
     * Returns null until the row's download button has been bound or when the video has no game;
     * an index past the list end throws.
     */
    override fun getExposureAt(pos: Int) = videoList[pos].game?.exposureEvent

    override fun getExposuresAt(pos: Int): List<ExposureEvent>? = null

    class PlayerViewHolder(view: DetailPlayerView) : RecyclerView.ViewHolder(view)

    private inner class FullscreenCallback(
            private val orientationUtils: OrientationUtils,
            private val view: DetailPlayerView,
            private val position: Int
    ) : GSYSampleCallBack() {
        override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
            // Returns to portrait first, then clears the inline view's fullscreen flag, before
            // tracking the exit.
            orientationUtils.backToProtVideo()
            view.setFullscreen(false)
            view.trackVideoEvent("全屏播放-退出全屏")
            videoList[position].title + "（${videoList[position].id}）"
            view.reportPlayAction("全屏播放-退出全屏")
        }
    }
}
