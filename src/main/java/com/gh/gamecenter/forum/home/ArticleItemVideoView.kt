/*
 * Plays an article's video inside a feed item and in fullscreen on top of the GSY standard player,
 * and reports mute, progress, hide-timeout, fullscreen and share events to a listener. bindData
 * stores the video and wires the fullscreen button. That button creates a fullscreen copy, gives
 * it the same uuid and video object, and starts its mute timer. Because getGSYVideoManager looks
 * up PlayerCache by uuid, both views resolve the same cache entry, and the mute flag on the shared
 * ArticleVideoData carries across them. setStateAndUi schedules two mutually cancelling 3-second
 * callbacks on a main-thread Handler.
 */
package com.gh.gamecenter.forum.home

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.forum.R
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge
import app.util2.Md5Util
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import forum3.ArticleVideoAutoPlay
import app.video.feed.PlayerCache
import app.util.AppUtils
import app.analytics.NetworkUtils2
import app.analytics.logContent
import java.util.UUID
import java.util.concurrent.TimeUnit

class ArticleItemVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs) {

    /**
     * Null until bindData. Its videoIsMuted flag decides the mute state, and with null data
     * applyMuteState unmutes and toggleMute mutes.
     */
    var data: ArticleVideoData? = null

    private var listener: ArticleVideoListener? = null
    /**
     * The running mute-reapply interval from startProgressTimer, disposed before a new one starts
     * and when the view detaches.
     */
    private var timerDisposable: Disposable? = null

    var thumbImage: SimpleDraweeView
    var durationTv: TextView
    var completeContainer: View
    var replayTv: TextView
    var shareTv: TextView
    var volume: ImageView
    var remainingTv: TextView
    var back: ImageView
    var titleTv: TextView
    var pendingView: TextView

    // 取最大值
    private var maxProgress: Int = 0
    /**
     * Set when playback starts and cleared when it fires or is cancelled. setStateAndUi uses it to
     * tell whether a stop came within 3 seconds of starting.
     */
    private var pendingHideTask: Runnable? = null
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    // uuid 用于区分 gsy player
    var uuid: String = UUID.randomUUID().toString()

    /**
     * The PlayerCache key for this player. The fullscreen copy is given the same uuid, so both
     * views look up one entry.
     */
    fun getKey(): String = uuid

    init {
        // init standard UI
        thumbImage = findViewById(R.id.thumbImage)
        durationTv = findViewById(R.id.durationTv)
        completeContainer = findViewById(R.id.completeContainer)
        replayTv = findViewById(R.id.replayTv)
        shareTv = findViewById(R.id.shareTv)
        volume = findViewById(R.id.volume)
        remainingTv = findViewById(R.id.remainingTv)
        back = findViewById(R.id.back)
        titleTv = findViewById(R.id.title)
        pendingView = findViewById(R.id.pendingView)


        post {
            volume.setOnClickListener {
                toggleMute()
            }
        }

        // At construction data is still null, so showFullscreenTitle only changes the background
        // and back button, not the title.
        if (mIfCurrentIsFullscreen) {
            showFullscreenTitle()
        } else {
            resetTopLayout()
        }

        // Leaving fullscreen goes through the clearFullscreenLayout override, which reapplies the
        // mute state and resets the top bar.
        setBackFromFullScreenListener {
            clearFullscreenLayout()
        }
    }

    /**
     * "pending" and "fail" cover the player with a review message and hide the controls. Any other
     * status shows the start button and bottom bar again but leaves mBottomContainer as it was.
     */
    private fun setVideoStatus(state: String) {
        if (state == "pending" || state == "fail") {
            pendingView.text = if (state == "pending") "审核中...请耐心等待" else "审核不通过"
            pendingView.visibility = View.VISIBLE

            // hide widget
            mBottomContainer?.visibility = View.GONE
            mStartButton?.visibility = View.GONE
            mBottomProgressBar?.visibility = View.GONE
        } else {
            pendingView.visibility = View.GONE
            mStartButton?.visibility = View.VISIBLE
            mBottomProgressBar?.visibility = View.VISIBLE
        }
    }

    /**
     * Pushes the flag stored on data to the icon, the listener and the PlayerCache manager.
     */
    fun applyMuteState() {
        if (data?.videoIsMuted == true) {
            mute()
        } else {
            unmute()
        }
    }

    fun bindData(video: ArticleVideoData, listener: ArticleVideoListener) {
        this.listener = listener

        pendingShowTask = null
        // maxProgress is kept only when the same url is bound again, so the progress reported
        // later covers the whole viewing of one video.
        if (data?.url != video.url) {
            maxProgress = 0
        }
        data = video

        // The title is shown only in fullscreen, and the inline bar stays empty.
        titleTv.text = if (mIfCurrentIsFullscreen) video.title else ""

        ImageUtils.loadImageSimple(thumbImage, video.poster)

        // The fullscreen copy skips this block, so it never sets the duration, the review status
        // or its own fullscreen button.
        if (!mIfCurrentIsFullscreen) {
            durationTv.text = video.duration
            setVideoStatus(video.status)
            fullscreenButton.setOnClickListener {
                // 切换到全屏
                val player = startWindowFullscreen(context, true, true) as? ArticleItemVideoView
                // startWindowFullscreen can return a player that is not this class; then the
                // failure is logged and nothing else happens.
                if (player == null) {
                    logContent("全屏失败，请向技术人员提供具体的操作步骤")

                    return@setOnClickListener
                }
                this.listener?.onFullscreenEnter()

                // The uuid is copied before bindData and the timer, so every manager lookup on the
                // copy hits the same PlayerCache entry as the inline view.
                player.uuid = uuid
                player.bindData(video, listener)
                // 启动计时器
                player.startProgressTimer()
                player.showPreparingState()
            }
        }
    }

    /**
     * Despite its name, this reapplies the mute state every 25 ms from time zero. Ticks run 0, 1,
     * 2 and so on, and the timer stops after tick 400, so it runs 401 times over about 10 seconds
     * (400 × 25 ms). Any earlier timer is disposed first, so only one runs.
     */
    fun startProgressTimer() {
        timerDisposable?.dispose()
        timerDisposable = null

        timerDisposable = Observable.interval(0, 25, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it >= 400) {
                    timerDisposable?.dispose()
                    timerDisposable = null
                }
                applyMuteState()
            }
    }

    /**
     * In fullscreen the bottom bar is hidden when controls clear; inline it stays as the base
     * class leaves it.
     */
    override fun changeUiToPlayingClear() {
        super.changeUiToPlayingClear()
        if (mIfCurrentIsFullscreen) {
            setViewShowState(mBottomProgressBar, View.GONE)
        }
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        if (!mIfCurrentIsFullscreen) {
            setViewShowState(mBottomProgressBar, View.VISIBLE)
        }
    }

    /**
     * Removing the pending task first means repeated calls within 300 ms collapse into one run.
     */
    override fun checkoutState() {
        removeCallbacks(mCheckoutTask)
        postDelayed(mCheckoutTask, 300)
    }

    override fun clearFullscreenLayout() {
        super.clearFullscreenLayout()
        applyMuteState()
        resetTopLayout()
    }

    override fun getLayoutId(): Int = R.layout.layout_article_item_video

    fun getCurrentPosition(): Long = mCurrentPosition

    /**
     * The manager is initialised with the application context on every lookup before it is
     * returned.
     */
    override fun getGSYVideoManager(): GSYVideoViewBridge {
        PlayerCache.getCustomManager(getKey()).initContext(context.applicationContext)
        return PlayerCache.getCustomManager(getKey())
    }

    // 播放中点击时切换控件显示
    override fun onClickUiToggle(e: MotionEvent?) {
        // Taps do nothing while the video is under review or has failed review. While playing, the
        // start button's visibility decides whether controls are cleared or shown.
        if (data?.status == "pending" || data?.status == "fail") {
            // 审核中，不能点
        } else {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                if (mStartButton.visibility == View.VISIBLE) {
                    changeUiToPlayingClear()
                } else {
                    changeUiToPlayingShow()
                }
            } else {
                super.onClickUiToggle(e)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timerDisposable?.dispose()
    }

    /**
     * When the shared manager is flagged to mute, losing audio focus skips the base handling, so
     * muted playback goes on.
     */
    override fun onLossAudio() {
        if (!PlayerCache.getCustomManager(getKey()).isNeedMute()) {
            super.onLossAudio()
        }
    }

    override fun onLossTransientAudio() {}

    // 禁止双击
    override fun touchDoubleUp(e: MotionEvent?) {}

    /**
     * Keeps the largest progress seen, so seeking back does not lower the value later sent to
     * onProgress.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)
        if (maxProgress < progress) {
            maxProgress = progress
        }
    }

    /**
     * Hides the thumbnail once frames reach the surface. setViewShowState refuses to hide it by
     * any other route.
     */
    override fun onSurfaceUpdated(surface: Surface) {
        super.onSurfaceUpdated(surface)
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == VISIBLE) {
            mThumbImageViewLayout.visibility = INVISIBLE
        }
    }

    /**
     * Inline top bar: no background, no back button, empty title.
     */
    fun resetTopLayout() {
        mTopContainer?.setBackgroundResource(0)
        back.visibility = View.GONE
        titleTv.text = ""
    }

    /**
     * The mute timer starts right after preparing, so the stored mute state is reapplied while the
     * manager sets up playback.
     */
    override fun prepareVideo() {
        super.prepareVideo()
        startProgressTimer()
    }

    /**
     * Notifies the listener, stores the flag on the shared data, swaps the icon and tells the
     * manager to mute, in that order.
     */
    fun mute() {
        this.listener?.onVolumeChanged(true)
        this.data?.videoIsMuted = true
        volume.setImageResource(R.drawable.ic_article_video_volume_off)
        PlayerCache.getCustomManager(getKey()).setNeedMute(true)
    }

    /**
     * Releases only this player's PlayerCache entry.
     */
    override fun releaseVideos() {
        PlayerCache.release(getKey())
    }

    private var pendingShowTask: Runnable? = null

    /**
     * 显示进度条与时间，隐藏底部进度条、剩余时间和时长
     */
    fun showPreparingState() {
        // Used on the fullscreen copy: it shows the seek bar and both times, and hides the inline
        // bottom bar, remaining time and duration.
        mProgressBar.visibility = VISIBLE
        mCurrentTimeTextView.visibility = VISIBLE
        mTotalTimeTextView.visibility = VISIBLE

        mBottomProgressBar.visibility = GONE
        remainingTv.visibility = GONE
        durationTv.visibility = GONE
    }

    override fun setProgressAndTime(
        progress: Int,
        secProgress: Int,
        currentTime: Int,
        totalTime: Int,
        forcePthreadHandler: Boolean
    ) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forcePthreadHandler)
        if (remainingTv.visibility == VISIBLE) {
            // For example, totalTime 90000 and currentTime 30000 pass 60000 to stringForTime.
            remainingTv.text = CommonUtil.stringForTime(totalTime - currentTime)
        }
    }

    override fun setStateAndUi(state: Int) {
        // These checks run before super, so currentState is still the old state. Entering PLAYING
        // from anything but buffering start cancels the pending progress report and schedules
        // onHideTimeout 3000 ms later.
        if (state != currentState && state == CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PLAYING_BUFFERING_START) {
            this@ArticleItemVideoView.pendingShowTask?.let {
                mainHandler.removeCallbacks(it)
            }
            if (data != null) {
                val pendingHideTask = Runnable {
                    this.listener?.onHideTimeout()
                    this.pendingHideTask = null
                }
                this.pendingHideTask = pendingHideTask
                mainHandler.postDelayed(pendingHideTask, 3000)
            }
        } else if (currentState != state && (state == CURRENT_STATE_AUTO_COMPLETE || state == CURRENT_STATE_ERROR || state == CURRENT_STATE_PAUSE || currentState == CURRENT_STATE_PLAYING && state == CURRENT_STATE_NORMAL)) {
            this@ArticleItemVideoView.pendingHideTask?.let {
                mainHandler.removeCallbacks(it)
                this@ArticleItemVideoView.pendingHideTask = null
            } ?: run {
                if (data != null) {
                    val pendingShowTask = Runnable {
                        this.listener?.onProgress(maxProgress)
                    }
                    this.pendingShowTask = pendingShowTask
                    mainHandler.postDelayed(pendingShowTask, 3000)
                }
            }
        }
        super.setStateAndUi(state)
        // After super, currentState holds the new state.
        if (currentState == CURRENT_STATE_PREPAREING) {
            setViewShowState(durationTv, View.GONE)
        }
        // Completion hides the controls and shows the replay/share overlay with the top bar.
        // Replay clicks the start button and restarts the mute timer.
        if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            hideAllWidget()
            setViewShowState(completeContainer, View.VISIBLE)

            mTopContainer.visibility = VISIBLE

            replayTv.setOnClickListener {
                startButton.performClick()
                startProgressTimer()
            }

            shareTv.setOnClickListener {
                listener?.onShareClicked(this)
            }
        } else {
            setViewShowState(completeContainer, View.GONE)
        }
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        // The thumbnail can be shown here but never hidden; onSurfaceUpdated hides it directly.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }

    /**
     * Starts playback without seeking instead of showing a dialog. 100 ms later it toasts about no
     * network, or else about a non-Wi-Fi network, unless the video is cached. Any exception there
     * is swallowed.
     */
    override fun showWifiDialog() = startPlaybackWithSeek(false).also {
        postDelayed({
            try {
                if (!NetworkUtils.isAvailable(mContext) && !this.gsyVideoManager.isCacheFile) {
                    AppUtils.showToastText(context, "网络异常，请检查手机网络状态")
                } else {
                    if (!NetworkUtils2.isWifi(mContext) && !this.gsyVideoManager.isCacheFile) {
                        AppUtils.showToastText(context, "当前为非Wi-Fi环境，请注意流量消耗")
                    }
                }
            } catch (throwable: Throwable) {
            }
        }, 100L)
    }

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        // 防止全屏滑动
        mChangePosition = false
        mChangeVolume = false
        mBrightness = false
    }

    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            // Only PLAYING shows the pause icon; error and every other state show the play icon.
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> {
                    imageView.setImageResource(R.drawable.icon_preview_video_pause)
                }
                CURRENT_STATE_ERROR -> {
                    imageView.setImageResource(R.drawable.icon_preview_video_play)
                }
                else -> {
                    imageView.setImageResource(R.drawable.icon_preview_video_play)
                }
            }
        }
    }

    fun showFullscreenTitle() {
        mTopContainer.background =
            ContextCompat.getDrawable(context, R.drawable.video_title_bg)
        back.visibility = View.VISIBLE
        // The title is replaced only when data is bound.
        data?.title?.let {
            titleTv.text = it
        }
    }

    private var seekOnStart = false
    fun startPlaybackWithSeek(seek: Boolean) {
        this.seekOnStart = seek
        // With seek true, the url's MD5 is the key for the position stored by
        // ArticleVideoAutoPlay, which playback then starts from.
        if (seek) {
            val md5 = Md5Util.stringMd5(data?.url)
            val position = ArticleVideoAutoPlay.getPlayPosition(md5)
            setSeekOnStart(position)
        }
        startPlayLogic()
    }

    fun toggleMute() {
        // Null data counts as unmuted, so toggling mutes.
        if (data?.videoIsMuted == true) {
            unmute()
        } else {
            mute()
        }
    }

    /**
     * Mirrors mute: listener, stored flag, icon, then the manager.
     */
    fun unmute() {
        this.listener?.onVolumeChanged(false)
        data?.videoIsMuted = false

        volume.setImageResource(R.drawable.ic_article_video_volume_on)
        PlayerCache.getCustomManager(getKey()).setNeedMute(false)
    }

    /**
     * videoIsMuted is mutable. The inline player and its fullscreen copy hold the same instance,
     * so a mute in one is seen by the other.
     */
    data class ArticleVideoData(
        val url: String,
        val title: String,
        val status: String,
        val poster: String,
        val duration: String,
        var videoIsMuted: Boolean
    )

    companion object {
        /**
         * Copies the entity field by field into the player's data class.
         */
        fun SolmeRoEntity.fromEntity(): ArticleVideoData {
            return ArticleVideoData(
                url,
                title,
                status,
                poster,
                duration,
                videoIsMuted,
            )
        }
    }

    /**
     * onProgress receives maxProgress. onHideTimeout fires 3 s after playback starts unless it
     * stops sooner. onShareClicked passes the player that showed the completion overlay.
     */
    interface ArticleVideoListener {
        fun onProgress(progress: Int)
        fun onFullscreenEnter()
        fun onHideTimeout()
        fun onVolumeChanged(mute: Boolean)
        fun onShareClicked(player: ArticleItemVideoView)
    }
}
