/*
 * Plays the top video of a game detail page on top of StandardGSYVideoPlayer, routes playback
 * through a per-view manager from PlayerCache keyed by uuid, keeps mute state in step with
 * GameDetailViewModel.videoMuted and reports play events. startPlay records whether play was
 * automatic, starts a short mute-polling timer and calls startPlayLogic. The base class then
 * reaches startPrepare, which hooks this view to the manager and prepares the url. The
 * setStateAndUi and changeUiTo overrides switch the error and replay containers. reportPlayEvent
 * is called on user actions, state changes and releaseVideos, so video and viewModel should be set
 * before playback begins.
 */
package com.gh.gamecenter.gamedetail.video

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import app.analytics.NetworkUtils2
import app.analytics.runIfNotDebounced
import app.analytics3.EventReporter
import app.config.dispatch
import app.config.runOnUiThread
import app.util.AppUtils
import app.util2.Md5Util
import app.util2.TextUtil
import app.video.autoplay.AutoPlayManager
import app.video.feed.PlayerCache
import com.squareup.picasso.Picasso
import com.gh.gamecenter.gamedetail.entity.Video
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge
import gamedetail.GameDetailViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import volume.VolumeCallback
import volume.VolumeObserver
import preload.PreloadManager
import java.util.UUID
import java.util.concurrent.TimeUnit
import com.gh.gamecenter.app.R

/**
 * 这里不继承 ListGSYVideoPlayer
 */
class TopVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : StandardGSYVideoPlayer(context, attrs) {

    /**
     * Supplies the url, ids, title and poster; reportPlayEvent does nothing while this is null or
     * has an empty url, and the auto-complete state dereferences it with !!.
     */
    var video: Video? = null
    /**
     * Holds videoMuted, the mute flag shared by mute, unmute, toggleMute and syncMuteState; while
     * this is null, writes to the flag are skipped and toggleMute treats the video as unmuted.
     */
    var viewModel: GameDetailViewModel? = null

    var gameName: String = ""

    private var progressDisposable: Disposable? = null

    /**
     * Cached size in megabytes, filled lazily by reportPlayEvent and never recomputed once it is
     * non-zero.
     */
    private var cacheSize = 0.0 // 用于播放事件埋点

    /**
     * Set by startPlay and read by reportPlayEvent to tell automatic from clicked playback.
     */
    private var autoStart = false // 用于标记是否自动播放

    /**
     * Timestamp in milliseconds that throttles the cache-size lookup to at most once every 5000
     * ms.
     */
    private var lastReportTime = 0L // 上次计算缓存大小的时间

    /**
     * Key under which PlayerCache hands out this view's manager; changing it switches which
     * manager playback, mute and release act on.
     */
    var uuid = UUID.randomUUID().toString()
        set(value) {
            field = value
        }

    fun getKey(): String {
        return uuid
    }

    /**
     * Mirrors the observed mute state into mute or unmute without isClick, so no toast or report
     * is made for changes that do not come from the user.
     */
    private val muteCallback = object : VolumeCallback {
        override fun onVolumeChanged(muted: Boolean) {
            if (muted) {
                mute()
            } else {
                unmute()
            }
        }
    }

    /**
     * Left null in edit mode; registerSettingsObserver dereferences it with !!, so it must not be
     * called in that mode.
     */
    private var settingsObserver = if (!isInEditMode) VolumeObserver(muteCallback) else null

    // 埋点事件名前缀
    private fun getMtaKeyPrefix(): String {
        return if (mIfCurrentIsFullscreen) "顶部视频（全屏）" else "顶部视频"
    }

    init {
        // Posted rather than run inline, so initView reads mIfCurrentIsFullscreen only after
        // construction has finished.
        post { initView() }

        setBackFromFullScreenListener { onFullscreenBackClick(it) }
        findViewById<View>(R.id.errorBtn)?.setOnClickListener { onErrorRetryClick(context, it) }
    }

    private fun initView() {
        // Replaces the base detector so that a single tap toggles the controls only when no seek,
        // volume or brightness drag is in progress.
        val myDetector = GestureDetector(context.applicationContext, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    onClickUiToggle(e)
                }
                return super.onSingleTapConfirmed(e)
            }
        })
        gestureDetector = myDetector

        if (mIfCurrentIsFullscreen) {
            showFullscreenTitleBar()
        } else {
            hideTopBar()
        }

        findViewById<View>(R.id.volume).setOnClickListener { onVolumeClick(it) }
    }

    private fun onVolumeClick(view: View) {
        toggleMute()
    }

    /**
     * Restarts through the start button, restarts mute polling, because the earlier timer may have
     * stopped, and then reports the replay.
     */
    private fun onReplayClick(view: View) { // 重新播放
        "${getMtaKeyPrefix()}-点击重新播放"
        getCombinedTitleAndId()
        startButton.performClick() // 点击开始播放按钮
        startProgressTimer() // 重新启动计时器
        reportPlayEvent("重新播放")
    }

    /**
     * Both the fullscreen and the back button end in clearFullscreenLayout; only the analytics
     * branch differs.
     */
    private fun onFullscreenBackClick(view: View) {
        if (view.id == R.id.fullscreen) {
            "${getMtaKeyPrefix()}-退出全屏"
            getCombinedTitleAndId()
        } else if (view.id == R.id.back) {
            "${getMtaKeyPrefix()}-点击返回"
            getCombinedTitleAndId()
        }
        clearFullscreenLayout()
    }

    private fun onErrorRetryClick(context: Context, view: View) {
        // Debounced per view id for 1000 ms, so repeated taps within a second run once; offline it
        // keeps the error UI, otherwise it restarts as clicked play.
        view.id.runIfNotDebounced(1000L) {
            if (!NetworkUtils.isAvailable(mContext)) {
                AppUtils.showToastText(context, "网络异常，请检查手机网络状态")
                // 隐藏播放按钮
                setViewShowState(mStartButton, View.INVISIBLE)
                findViewById<View>(R.id.errorContainer)?.visibility = View.VISIBLE
            } else {
                startPlay(false)
            }
        }
    }

    /**
     * Run 10 s after an early completion in onAutoCompletion; if the network is still down, the
     * error UI is shown.
     */
    private fun checkNetworkAfterComplete() {
        if (!NetworkUtils.isAvailable(mContext)) {
            AppUtils.showToastText(context, "网络错误，视频播放失败")
            changeUiToError()
        }
    }

    /**
     * Skips both toasts when the manager is playing a cached file, since no traffic is used then.
     */
    private fun checkNetworkAndWifi() {
        if (!NetworkUtils.isAvailable(mContext) && !getGSYVideoManager().isCacheFile) {
            AppUtils.showToastText(context, "网络异常，请检查手机网络状态")
        } else if (!NetworkUtils2.isWifi(mContext) && !getGSYVideoManager().isCacheFile) {
            AppUtils.showToastText(context, "当前为非Wi-Fi环境，请注意流量消耗")
        }
    }

    fun loadPoster(url: String) {
        Picasso.get().load(url).fit().into(findViewById<ImageView>(R.id.thumbImage))
    }

    /**
     * Stops the mute-polling timer started by startProgressTimer.
     */
    fun cancelProgressTimer() {
        if (progressDisposable != null && progressDisposable?.isDisposed == false) {
            progressDisposable?.dispose()
            progressDisposable = null
        }
    }

    fun hideTopBar() {
        mTopContainer?.setBackgroundResource(0)
        findViewById<View>(R.id.back)?.visibility = View.GONE
    }

    /**
     * Writes the shared flag, the icon and the manager's mute flag together; isClick adds a toast
     * and a report, and syncMuteState calls this without it.
     */
    fun mute(isClick: Boolean = false) {
        viewModel?.videoMuted = true
        findViewById<ImageView>(R.id.volume)?.setImageResource(R.drawable.ic_game_detail_volume_off)
        PlayerCache.getCustomManager(getKey()).setNeedMute(true)
        if (isClick) {
            AppUtils.showToastText(context, "当前处于静音状态")

            reportPlayEvent("点击静音")
            "${getMtaKeyPrefix()}-点击静音"
            getCombinedTitleAndId()
        }
    }

    /**
     * Registers for changes under Settings.System including descendants, and undoes both
     * registrations the first time that fragment pauses, so it must be called again after each
     * resume to keep observing.
     */
    fun registerSettingsObserver(frag: androidx.fragment.app.Fragment?) {
        frag?.context?.applicationContext?.contentResolver?.registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver!!)

        frag?.fragmentManager?.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPaused(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment) {
                if (f == frag) {
                    frag.context?.applicationContext?.contentResolver?.unregisterContentObserver(settingsObserver!!)
                    frag.fragmentManager?.unregisterFragmentLifecycleCallbacks(this)
                }
            }
        }, false)
    }

    fun showFullscreenTitleBar() {
        mTopContainer.background = ContextCompat.getDrawable(context, R.drawable.video_title_bg)
        findViewById<View>(R.id.back)?.visibility = View.VISIBLE
    }

    /**
     * Shows the thumbnail layout with the current frame; failures are swallowed, and a missing or
     * zero-size bitmap leaves the earlier image in place.
     */
    fun showCurrentFrameAsCover() {
        mThumbImageViewLayout.visibility = View.VISIBLE
        kotlin.runCatching {
            val bitmap = mTextureView?.initCover()
            if (bitmap != null && bitmap.width != 0 && bitmap.height != 0) {
                findViewById<ImageView>(R.id.thumbImage).setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Automatic play resumes from the position AutoPlayManager stores under the MD5 of the url;
     * clicked play starts from where the base class would.
     */
    fun startPlay(isAuto: Boolean) {
        autoStart = isAuto
        startProgressTimer()

        if (isAuto) { // 自动播放增加埋点信息
            getCombinedTitleAndId()
        }

        if (isAuto) {
            setSeekOnStart(AutoPlayManager.getPlayPosition(Md5Util.stringMd5(video?.url)))
        }

        startPlayLogic()
    }

    fun toggleMute() {
        if (viewModel?.videoMuted == true) {
            unmute(true)
        } else {
            mute(true)
        }
    }

    /**
     * Unlike mute, this also requests transient audio focus so the now-audible stream is not
     * played over other audio.
     */
    fun unmute(isClick: Boolean = false) {
        viewModel?.videoMuted = false
        findViewById<ImageView>(R.id.volume)?.setImageResource(R.drawable.ic_game_detail_volume_on)
        PlayerCache.getCustomManager(getKey()).setNeedMute(false)
        mAudioManager.requestAudioFocus(
            onAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
        if (isClick) {
            reportPlayEvent("取消静音")
            "${getMtaKeyPrefix()}-解除静音"
            getCombinedTitleAndId()
        }
    }

    /**
     * 根据 viewModel 中的静音状态同步播放器与按钮。
     */
    fun syncMuteState() {
        if (viewModel?.videoMuted == true) {
            mute()
        } else {
            unmute()
        }
    }

    fun reportPlayEvent(actionType: String) {
        if (video == null || video?.url.isNullOrEmpty()) {
            return
        }

        // Position and duration are read here, before releaseVideos drops the manager; the cache
        // lookup runs off the UI thread. The report itself is posted back to the UI thread.
        val videoPlayTs = getCurrentPositionWhenPlaying() / 1000
        val videoTotalTime = getDuration() / 1000
        dispatch(useFallback = true) {
            // A non-null mOrientationUtils is reported as fullscreen play regardless of autoStart.
            val videoPlayModel = if (mOrientationUtils == null) {
                if (autoStart) "自动播放" else "点击播放"
            } else "全屏播放"
            // Example: position 30500 ms gives 30 s, duration 120000 ms gives 120 s, so progress
            // is 30/120*100 = 25.0, sent as 25; zero duration gives 0.
            val playProgress = if (videoTotalTime != 0) videoPlayTs * 1.0f / videoTotalTime * 100 else 0.0f
            // Only looked up while still 0.0 and at least 5000 ms after the last lookup; for
            // example 5242880 cached bytes give 5.0 MB.
            if (cacheSize == 0.0) {
                val current = System.currentTimeMillis()
                if (current - lastReportTime > 5000) {
                    lastReportTime = current
                    cacheSize = PreloadManager.getCachedSize(video!!.url) / 1024.0 / 1024
                }
            }

            // The cache lookup runs in the dispatched block, but the report is sent from the UI
            // thread.
            runOnUiThread {
                EventReporter.reportTopVideoPlaying(
                    actionType, video?.videoId, video?.title,
                    viewModel?.game?.gameId, viewModel?.game?.displayName,
                    videoPlayModel, getPlayState(), cacheSize, videoTotalTime, videoPlayTs,
                    playProgress.toInt()
                )
            }
        }
    }

    /**
     * Preparing and buffering count as play; every state other than pause and the playing states
     * reports an empty string.
     */
    fun getPlayState(): String {
        return when (mCurrentState) {
            CURRENT_STATE_PLAYING, CURRENT_STATE_PLAYING_BUFFERING_START, CURRENT_STATE_PREPAREING -> "play"
            CURRENT_STATE_PAUSE -> "pause"
            else -> ""
        }
    }

    // 更新 mute 状态
    fun startProgressTimer() {
        // Disposes any running timer first so that restarts never stack several pollers.
        progressDisposable?.dispose()
        progressDisposable = null

        // Ticks every 25 ms from 0; at tick 400, about 10 s, it disposes itself, and syncMuteState
        // still runs on that last tick.
        progressDisposable = Observable.interval(0, 25, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it >= 400) {// 约 10 秒后停止轮询
                progressDisposable?.dispose()
                progressDisposable = null
            }
            syncMuteState()
        }
    }

    /**
     * Every changeUiTo override except changeUiToError hides the error container, so it shows only
     * in the error state.
     */
    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        findViewById<LinearLayout>(R.id.errorContainer)?.visibility = View.GONE
    }

    override fun changeUiToError() {
        super.changeUiToError()
        // 隐藏播放按钮
        setViewShowState(mStartButton, View.INVISIBLE)
        findViewById<LinearLayout>(R.id.errorContainer)?.visibility = View.VISIBLE
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        findViewById<LinearLayout>(R.id.errorContainer)?.visibility = View.GONE
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        findViewById<LinearLayout>(R.id.errorContainer)?.visibility = View.GONE
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        findViewById<LinearLayout>(R.id.errorContainer)?.visibility = View.GONE
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        findViewById<LinearLayout>(R.id.errorContainer)?.visibility = View.GONE
    }

    override fun checkoutState() {
        // Removes any pending check before scheduling, so rapid calls collapse into one run 300 ms
        // after the last.
        removeCallbacks(mCheckoutTask)
        postDelayed(mCheckoutTask, 300L)
    }

    override fun clearFullscreenLayout() {
        // After leaving fullscreen the small view syncs its mute icon and manager with the shared
        // flag and drops the title bar.
        super.clearFullscreenLayout()
        syncMuteState()
        hideTopBar()
    }

    fun getCombinedTitleAndId(): String {
        return TextUtil.concat(video?.title, video?.videoId)
    }

    override fun getEnlargeImageRes(): Int {
        return R.drawable.ic_game_detail_enter_full_screen
    }

    fun getCurrentPosition(): Long {
        return mCurrentPosition
    }

    override fun getGSYVideoManager(): GSYVideoViewBridge {
        // Each call re-initialises the keyed manager with the application context before returning
        // it.
        PlayerCache.getCustomManager(getKey()).initContext(context.applicationContext)
        return PlayerCache.getCustomManager(getKey())
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_game_detail_video_portrait
    }

    override fun getShrinkImageRes(): Int {
        return R.drawable.ic_game_detail_exit_full_screen
    }

    override fun isShowNetConfirm(): Boolean {
        // Local file and resource urls never prompt; other urls prompt only off Wi-Fi and while
        // mNeedShowWifiTip is set.
        return !mOriginUrl.startsWith("file") && !mOriginUrl.startsWith("android.resource") && !CommonUtil.isWifiConnected(context) && mNeedShowWifiTip
    }

    override fun netWorkErrorLogic() {
        // Like onError, this adds a toast and swaps the start button for the error container.
        super.netWorkErrorLogic()
        AppUtils.showToastText(context, "网络错误，视频播放失败")
        // 隐藏播放按钮
        setViewShowState(mStartButton, View.INVISIBLE)
        findViewById<LinearLayout>(R.id.errorContainer)?.visibility = View.VISIBLE
    }

    // 播放完毕
    override fun onAutoCompletion() {
        val totalDuration = getGSYVideoManager().currentPosition / 1000

        getCombinedTitleAndId()

        // A completion with a buffer percentage that is neither 0 nor 100 while the view is shown
        // releases the player, shows preparing and checks the network again after 10 s.
        if (mBufferPoint != 0 && mBufferPoint != 100 && isShown) {
            getGSYVideoManager().releaseMediaPlayer()
            changeUiToPreparingShow()

            postDelayed({ checkNetworkAfterComplete() }, 10000L)
        }

        // Reported before super so the position and state still reflect the finished playback.
        reportPlayEvent("播放完毕")
        super.onAutoCompletion()
    }

    override fun onClick(v: View) {
        // Only the start button gets analytics keyed on the current state; every click still goes
        // to super.
        if (v.id == R.id.start) {
            if (currentState == CURRENT_STATE_PLAYING) {
                "${getMtaKeyPrefix()}-点击暂停"
                getCombinedTitleAndId()
            } else {
                "${getMtaKeyPrefix()}-点击播放"
                getCombinedTitleAndId()
            }

            super.onClick(v)
        } else {
            super.onClick(v)
        }
    }

    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        AppUtils.showToastText(context, "网络错误，视频播放失败")
        // 隐藏播放按钮
        setViewShowState(mStartButton, View.INVISIBLE)
        findViewById<LinearLayout>(R.id.errorContainer)?.visibility = View.VISIBLE
    }

    /** 不允许列表滑动 */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Outside fullscreen the parent is asked not to intercept, so dragging on the video does
        // not scroll the enclosing list.
        if (!isIfCurrentIsFullscreen) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(ev)
    }

    // 静音时不处理音频焦点丢失
    override fun onLossAudio() {
        // While the manager is muted, losing focus must not pause playback.
        if (PlayerCache.getCustomManager(getKey()).isNeedMute()) {
            return
        }
        super.onLossAudio()
    }

    /**
     * Transient focus loss is ignored entirely, so playback continues.
     */
    override fun onLossTransientAudio() {
        // do nothing
    }

    override fun onSeekComplete() {
        super.onSeekComplete()
        "${getMtaKeyPrefix()}-拖动进度条"
        getCombinedTitleAndId()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        // Reported after super has applied the drag, so the report carries the new position.
        reportPlayEvent("拖动")
    }

    override fun onSurfaceUpdated(surface: Surface) {
        super.onSurfaceUpdated(surface)
        // The first surface update while the thumbnail is visible marks the first rendered frame;
        // hiding the thumbnail here, past setViewShowState, makes the start report fire once.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
            mThumbImageViewLayout.visibility = View.INVISIBLE
            reportPlayEvent("开始播放")
        }
    }

    override fun onVideoPause() {
        super.onVideoPause()
        reportPlayEvent("暂停播放")
    }

    // 屏蔽双击操作
    override fun touchDoubleUp(event: MotionEvent?) {
        // 不需要
    }

    public override fun releaseVideos() {
        // Reports first, because the release drops the keyed manager that supplies position and
        // duration.
        reportPlayEvent("结束播放")
        PlayerCache.release(getKey())
    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        when (state) {
            CURRENT_STATE_PLAYING -> {
                // Focus is requested on every switch to playing unless the manager is muted, which
                // matches the mute check in onLossAudio.
                if (!PlayerCache.getCustomManager(getKey()).isNeedMute()) {
                    mAudioManager.requestAudioFocus(
                        onAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                    )
                }
            }

            CURRENT_STATE_AUTO_COMPLETE -> {
                // Replaces the controls with the replay container and reloads the poster; the
                // replay tap goes to onReplayClick.
                hideAllWidget()
                findViewById<LinearLayout>(R.id.replayContainer)?.visibility = View.VISIBLE
                mTopContainer.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.replayIv).setOnClickListener(::onReplayClick)
                loadPoster(video!!.poster)
            }

            else -> {
                findViewById<LinearLayout>(R.id.replayContainer)?.visibility = View.GONE
            }
        }
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        // Requests to hide the thumbnail layout are dropped here, so only onSurfaceUpdated hides
        // it.
        if (view == mThumbImageViewLayout && visibility != View.VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }

    override fun showWifiDialog() {
        // The Wi-Fi dialog is skipped: playback starts at once and the network toast appears 100
        // ms later.
        startPlay(false)
        postDelayed({ checkNetworkAndWifi() }, 100L)
    }

    override fun startPrepare() {
        // Notifies the manager's previous listener of completion so that player resets before this
        // view takes the listener over.
        if (getGSYVideoManager().listener() != null) {
            getGSYVideoManager().listener().onCompletion()
        }
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onStartPrepared")
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this)
        }
        getGSYVideoManager().setListener(this)
        getGSYVideoManager().setPlayTag(mPlayTag)
        getGSYVideoManager().setPlayPosition(mPlayPosition)

        // Focus is requested only when viewModel is set and reports unmuted; a null viewModel
        // skips it.
        if (viewModel != null && viewModel?.videoMuted == false) {
            mAudioManager.requestAudioFocus(
                onAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }

        // Keeps the screen on during playback when the context is an Activity; failures are only
        // logged.
        try {
            if (mContext is Activity) {
                (mContext as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mBackUpPlayingBufferState = -1

        // Missing headers are passed as an empty map; the state then moves to preparing.
        getGSYVideoManager().prepare(mUrl, mMapHeadData ?: HashMap(), mLooping, mSpeed, mCache, mCachePath, mOverrideExtension)
        setStateAndUi(CURRENT_STATE_PREPAREING)
    }

    override fun updateStartImage() {
        // Only the playing state shows the pause icon; pause, error and every other state show the
        // play icon.
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> {
                    imageView.setImageResource(R.drawable.ic_game_detail_pause)
                }

                CURRENT_STATE_PAUSE -> {
                    imageView.setImageResource(R.drawable.ic_game_detail_play)
                }

                CURRENT_STATE_ERROR -> {
                    imageView.setImageResource(R.drawable.ic_game_detail_play)
                }

                else -> {
                    imageView.setImageResource(R.drawable.ic_game_detail_play)
                }
            }
        }
    }
}
