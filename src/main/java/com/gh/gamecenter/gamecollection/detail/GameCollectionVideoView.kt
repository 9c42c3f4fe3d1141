/*
 * A video player view, built on GSYVideoPlayer's StandardGSYVideoPlayer, for the game collection
 * detail screen. Each instance has its own key, which selects a player manager from PlayerCache,
 * so playback, mute and release all go through that manager. The mute state lives in the view
 * model; mute and unmute copy it into the icon and the manager. A system-settings observer
 * registered by bindFragment and a short polling timer started by startPlayback keep the three in
 * sync. The UI overrides show or hide an error panel and a replay panel, and most playback changes
 * send an analytics event with progress through reportPlayEvent.
 */
package com.gh.gamecenter.gamecollection.detail

import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.analytics3.EventTracker2
import app.video.autoplay.AutoPlayManager
import app.config.dispatch
import app.analytics.runIfNotDebounced
import app.util2.Md5Util
import app.video.feed.PlayerCache
import app.util.AppUtils
import app.gamecollection.detail.GameCollectionViewModel

import com.squareup.picasso.Picasso
import com.gh.gamecenter.entity.GamesCollectionDetailEntity
import com.gh.gamecenter.feature.R
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import app.analytics.NetworkUtils2
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import volume.VolumeCallback
import volume.VolumeObserver

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

class GameCollectionVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : StandardGSYVideoPlayer(context, attrs) {

    /**
     * A random id for each instance; key returns it, and key is read on every PlayerCache call, so
     * all manager lookups use the current uuid.
     */
    var uuid = UUID.randomUUID().toString()

    val key: String
        get() = uuid

    /**
     * Holds the mute flag; while null, isVideoMuted checks come out false and the view is treated
     * as unmuted.
     */
    var viewModel: GameCollectionViewModel? = null
    /**
     * Read by reportPlayEvent, startPlayback and the replay panel; the replay path dereferences it
     * with !!, so it must be set before playback completes.
     */
    var video: GamesCollectionDetailEntity.Video? = null

    private lateinit var volumeIcon: ImageView
    private lateinit var errorButton: TextView
    private lateinit var errorContainer: LinearLayout
    private lateinit var replayContainer: View
    private lateinit var replayIcon: ImageView
    private lateinit var backButton: ImageView

    /**
     * The polling subscription from startProgressTimer; it is nulled when disposed so a later
     * start can tell that none is running.
     */
    private var progressTimer: Disposable? = null

    /**
     * Records whether the last startPlayback call was automatic.
     */
    private var autoPlay = false

    /**
     * Set when the start button is tapped during playback; onVideoPause reads it to label the stop
     * as manual or automatic, then clears it.
     */
    private var manualStop = false

    var gameName = ""

    var gameCollectionId = ""

    var gameCollectionTitle = ""

    init {
        volumeIcon = findViewById(R.id.volume)
        errorButton = findViewById(R.id.errorBtn)
        errorContainer = findViewById(R.id.errorContainer)
        replayContainer = findViewById(R.id.replayContainer)
        replayIcon = findViewById(R.id.replayIv)
        backButton = findViewById(R.id.back)

        // Posted to the message queue, so it runs after construction finishes and reads the
        // fullscreen flag as it stands then.
        post {

            // 单击时切换控件的显示状态
            gestureDetector = GestureDetector(context.applicationContext,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        // A tap toggles the controls only when no seek, volume or brightness drag
                        // is in progress, so ending a drag does not also hide or show the
                        // controls.
                        if (!mChangePosition && !mChangeVolume && !mBrightness) {
                            onClickUiToggle(e)
                        }
                        return super.onSingleTapConfirmed(e)
                    }
                })

            if (mIfCurrentIsFullscreen){
                showFullscreenTitle()
            }else{
                resetFullscreenTitle()
            }

            volumeIcon.setOnClickListener {
                toggleVolume()
            }
        }

        // Leaving fullscreen goes through the clearFullscreenLayout override, which also resyncs
        // the volume icon and hides the back button.
        setBackFromFullScreenListener {
            clearFullscreenLayout()
        }

        errorButton.setOnClickListener {
            // Debounced for 1000 ms by the button id. While offline, the start button stays hidden
            // and the error panel stays up; otherwise playback restarts as a manual play.
            runIfNotDebounced(errorButton.id, 1000) {
                if (!NetworkUtils.isAvailable(mContext)) {
                    AppUtils.showToastText(context, "网络异常，请检查手机网络状态")
                    setViewShowState(mStartButton, View.INVISIBLE)
                    errorContainer.visibility = View.VISIBLE
                    return@runIfNotDebounced
                }
                startPlayback(false)
            }
        }
    }

    /**
     * 监听是视频是否静音，并同意静音按钮状态
     */
    private val videoListener = object : VolumeCallback {
        // Calls mute or unmute with the default showToast of false, so changes that come from
        // system settings show no toast and report no event.
        override fun onVolumeChanged(mute: Boolean) {
            if (mute) {
                mute()
            } else {
                unmute()
            }
        }
    }

    /**
     * Wraps videoListener; bindFragment registers it on system settings and removes it when the
     * fragment is destroyed.
     */
    private var settingsObserver = VolumeObserver(videoListener)

    /**
     * Writes the state to three places: the view model flag, the icon and this key's manager. Only
     * toggleVolume passes showToast = true, which also sends the mute event.
     */
    fun mute(showToast: Boolean = false) {
        viewModel?.setVideoMuted(true)
        volumeIcon.setImageResource(R.drawable.ic_game_detail_volume_off)
        PlayerCache.getCustomManager(key).setNeedMute(true)
        if (showToast) {
            AppUtils.showToastText(context, "当前处于静音状态")
            reportPlayEvent("video_game_collect_detail_mute", "", "")
        }
    }

    /**
     * Registers on Settings.System with descendants included, so any system setting change reaches
     * VolumeObserver. With a null fragment, or one without a context or manager, nothing is
     * registered.
     */
    fun bindFragment(fragment: Fragment?) {
        fragment?.context?.applicationContext?.contentResolver?.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            settingsObserver
        )

        fragment?.fragmentManager?.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                // The callbacks fire for every fragment this manager holds directly, so
                // destruction of any other fragment is ignored.
                if (f != fragment) {
                    return
                }
                fragment.context?.applicationContext?.contentResolver
                    ?.unregisterContentObserver(settingsObserver)

                // Removes these callbacks as well, so cleanup runs only once for the bound
                // fragment.
                fragment.fragmentManager?.unregisterFragmentLifecycleCallbacks(this)
            }
        }, false)
    }


    fun showFullscreenTitle() {
        mTopContainer.background = ContextCompat.getDrawable(context, R.drawable.video_title_bg)
        backButton.visibility = View.VISIBLE
    }

    fun resetFullscreenTitle() {
        mTopContainer?.setBackgroundResource(0)
        backButton.visibility = View.GONE
    }

    /**
     * The order is: start the icon polling, report the play event, set the resume position for
     * auto play, then start. For auto play, the position comes from AutoPlayManager under the MD5
     * of the video url.
     */
    fun startPlayback(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        startProgressTimer()
        reportPlayEvent("video_game_collect_detail_play", if (autoPlay) "自动播放" else "手动播放", "")
        if (autoPlay) {
            seekOnStart = AutoPlayManager.getPlayPosition(Md5Util.stringMd5(video?.url))
        }
        startPlayLogic()
    }

    /**
     * 切换静音状态
     */
    fun toggleVolume() {
        // A null viewModel falls to the else branch, so a tap with no view model mutes.
        if (viewModel?.isVideoMuted() == true) {
            unmute(true)
        } else {
            mute(true)
        }
    }


    fun unmute(showToast: Boolean = false) {
        viewModel?.setVideoMuted(false)
        volumeIcon.setImageResource(R.drawable.ic_game_detail_volume_on)
        PlayerCache.getCustomManager(key).setNeedMute(false)
        if (showToast) {
            reportPlayEvent("video_game_collect_detail_mute_cancel", "", "")
        }
    }


    /**
     * Reapplies the view model's flag to the icon and the manager without a toast; the progress
     * timer calls this on every tick.
     */
    fun updateVolumeIcon() {
        if (viewModel?.isVideoMuted() == true) {
            mute()
        } else {
            unmute()
        }
    }


    fun loadThumbnail(poster: String) {
        Picasso.get()
            .load(poster)
            .fit()
            .into(findViewById<ImageView>(R.id.thumbImage))
    }

    /**
     * Any earlier timer is disposed first, so only one runs at a time.
     */
    fun startProgressTimer() {
        progressTimer?.run {
            dispose()
            progressTimer = null
        }

        progressTimer = Observable.interval(0, 25, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Ticks start at 0 and come every 25 ms, so tick 400 arrives after about 10 s and
                // stops the timer; that last tick still updates the icon.
                if (it >= 400) {
                    progressTimer?.dispose()
                    progressTimer = null
                }

                updateVolumeIcon()
            }
    }

    /**
     * The error panel is hidden in every UI state except error.
     */
    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        errorContainer.visibility = View.GONE
    }

    override fun changeUiToError() {
        super.changeUiToError()
        setViewShowState(mStartButton, View.INVISIBLE)
        errorContainer.visibility = View.VISIBLE
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        errorContainer.visibility = View.GONE
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        errorContainer.visibility = View.GONE
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        errorContainer.visibility = View.GONE
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        errorContainer.visibility = View.GONE
    }

    /**
     * Debounces the checkout task: each call drops the pending run and schedules a new one 300 ms
     * later.
     */
    override fun checkoutState() {
        removeCallbacks(mCheckoutTask)
        postDelayed(mCheckoutTask, 300)
    }

    override fun clearFullscreenLayout() {
        super.clearFullscreenLayout()
        updateVolumeIcon()
        resetFullscreenTitle()
    }

    fun getCurrentPosition(): Long {
        return mCurrentPosition.toLong()
    }

    /**
     * Returns the manager for this view's key and hands it the application context on every
     * access.
     */
    override fun getGSYVideoManager(): GSYVideoViewBridge {
        PlayerCache.getCustomManager(key).initContext(context.applicationContext)
        return PlayerCache.getCustomManager(key)
    }

    /**
     * No mobile-data prompt for local file or android.resource URLs, or while on Wi-Fi; otherwise
     * the base class's flag decides.
     */
    override fun isShowNetConfirm(): Boolean {
        return if (mOriginUrl.startsWith("file")) {
            false
        } else if (mOriginUrl.startsWith("android.resource")) {
            false
        } else if (CommonUtil.isWifiConnected(context)) {
            false
        } else {
            mNeedShowWifiTip
        }
    }

    override fun netWorkErrorLogic() {
        super.netWorkErrorLogic()
        AppUtils.showToastText(context, "网络错误，视频播放失败")
        setViewShowState(mStartButton, View.INVISIBLE)
        errorContainer.visibility = View.VISIBLE
    }

    override fun onAutoCompletion() {
        val currentPosition = getGSYVideoManager().currentPosition / 1000
        // A buffer point other than 0 or 100 means completion came with the video only partly
        // buffered. If the view is visible, the player is released and shown as preparing, and
        // after 10 s it switches to the error state if still offline.
        if (mBufferPoint != 0 && mBufferPoint != 100) {
            if (isShown) {
                getGSYVideoManager().releaseMediaPlayer()
                changeUiToPreparingShow()
                postDelayed({
                    if (!NetworkUtils.isAvailable(mContext)) {
                        AppUtils.showToastText(context, "网络错误，视频播放失败")
                        changeUiToError()
                    }
                }, 10 * 1000)
            }
        }
        reportPlayEvent("video_game_collect_detail_stop", "", "播放完毕")
        super.onAutoCompletion()
    }

    override fun onClick(v: View) {
        // Tapping start while playing marks the coming pause as manual; tapping it while paused
        // reports a resume before the base class toggles playback.
        if (v.id == R.id.start) {
            if (currentState == CURRENT_STATE_PLAYING) {
                manualStop = true
            } else if (currentState == CURRENT_STATE_PAUSE) {
                reportPlayEvent("video_game_collect_detail_play", "继续播放", "")
            }
            super.onClick(v)
        } else {
            super.onClick(v)
        }
    }

    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        AppUtils.showToastText(context, "网络错误，视频播放失败")
        setViewShowState(mStartButton, View.INVISIBLE)
        errorContainer.visibility = View.VISIBLE
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When not fullscreen, stops parents from intercepting touches, so a scrolling container
        // does not take the player's drag gestures.
        if (!isIfCurrentIsFullscreen) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onLossAudio() {
        // Audio focus loss is ignored while muted, so muted playback keeps running.
        if (!PlayerCache.getCustomManager(key).isNeedMute()) {
            super.onLossAudio()
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        reportPlayEvent("video_game_collect_detail_progress_drag", "", "")
    }

    override fun onSurfaceUpdated(surface: Surface) {
        super.onSurfaceUpdated(surface)
        // Sets the visibility directly, because the setViewShowState override blocks hiding the
        // thumbnail.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
            mThumbImageViewLayout.visibility = View.INVISIBLE
        }
    }

    override fun onVideoPause() {
        super.onVideoPause()
        reportPlayEvent("video_game_collect_detail_stop", "", if (manualStop) "手动停止" else "自动停止")
        manualStop = false
    }

    override fun onVideoResume(seek: Boolean) {
        super.onVideoResume(seek)
        reportPlayEvent("video_game_collect_detail_play", "继续播放", "")
    }

    /**
     * Release goes through PlayerCache for this view's key.
     */
    override fun releaseVideos(): Unit = PlayerCache.release(key)

    fun cancelProgressTimer() {
        if (progressTimer != null && !progressTimer!!.isDisposed()) {
            progressTimer?.dispose()
            progressTimer = null
        }
    }

    /**
     * Sends nothing if video or its url is missing or empty. Seconds come from integer division,
     * e.g. 1500 ms becomes 1 s. Progress is a percentage, e.g. 30 s of 120 s gives 25; it is 0
     * when the duration is under 1 s.
     */
    fun reportPlayEvent(event: String, playAction: String = "", stopAction: String = "") {
        if (video == null) {
            return
        }
        if (video?.url.isNullOrEmpty()) {
            return
        }
        val playSeconds = currentPositionWhenPlaying / 1000
        val totalSeconds = duration / 1000
        val process = if (totalSeconds != 0) playSeconds.toFloat() / totalSeconds * 100 else 0f

        dispatch {
            val progress = DecimalFormat("#.00", DecimalFormatSymbols(Locale.US)).format(process).toDouble()
            EventTracker2.trackGameCollectPlay(
                event,
                gameCollectionTitle,
                gameCollectionId,
                progress,
                playSeconds,
                playAction,
                stopAction
            )
        }
    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        // On completion, the controls are hidden and the replay panel and top bar are shown.
        // Replay clicks the start button, restarts icon polling and reports a replay. The poster
        // is reloaded as the thumbnail.
        if (state == CURRENT_STATE_AUTO_COMPLETE) {
            hideAllWidget()
            replayContainer.visibility = View.VISIBLE
            mTopContainer.visibility = View.VISIBLE
            replayIcon.setOnClickListener {
                startButton.performClick()
                startProgressTimer()
                reportPlayEvent("video_game_collect_detail_play", "再次播放", "")
            }
            loadThumbnail(video!!.poster)

        } else {
            replayContainer.visibility = View.GONE
        }
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        // Calls from the base class that would hide the thumbnail are dropped; only making it
        // visible passes through.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }

    /**
     * No dialog is shown: playback starts at once. After 100 ms, a toast warns about being offline
     * or on mobile data, unless the source is a cached file.
     */
    override fun showWifiDialog() {
        startPlayback(false)
        postDelayed({
            if (!NetworkUtils.isAvailable(mContext) && !getGSYVideoManager().isCacheFile)
                AppUtils.showToastText(context, "网络异常，请检查手机网络状态")
            else if (!NetworkUtils2.isWifi(mContext) && !getGSYVideoManager().isCacheFile)
                AppUtils.showToastText(context, "当前为非Wi-Fi环境，请注意流量消耗")
        }, 100)
    }

    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            // The pause icon shows only while playing; the error state and every other state show
            // the play icon.
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> {
                    imageView.setImageResource(R.drawable.ic_game_detail_pause)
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

    override fun getEnlargeImageRes(): Int {
        return R.drawable.ic_game_detail_enter_full_screen
    }

    override fun getLayoutId(): Int {
        // This layout must contain the views that init looks up by id, since the lateinit fields
        // are set from it.
        return R.layout.layout_game_detail_video_portrait
    }

    override fun getShrinkImageRes(): Int {
        return R.drawable.ic_game_detail_exit_full_screen
    }

    /**
     * Transient audio focus loss is ignored, so playback continues.
     */
    override fun onLossTransientAudio() {}

    /**
     * Double taps do nothing; the base class's double-tap handling is turned off.
     */
    override fun touchDoubleUp(e: MotionEvent?) {}
}
