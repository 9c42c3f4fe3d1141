/*
 * A video player view built on StandardGSYVideoPlayer that keeps its own player manager in
 * PlayerCache, keyed by a random uuid, so several instances do not share playback state.
 * Construction binds the layout in the init(Context) override, then wires error retry and notch
 * padding at once. The tap gesture, mute button and speed popup are wired in a posted block. The
 * state overrides show or hide the error and replay overlays. Mute state lives in videoIsMuted and
 * is mirrored into the manager's isNeedMute by mute and unmute. A 25 ms timer started on prepare
 * and replay re-applies that state repeatedly. Playback events are reported as action strings
 * through logCallback.
 */
package com.gh.gamecenter.qa.editor

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics.NetworkUtils2
import app.analytics.NotchUtils
import app.analytics.debounceActionWithInterval
import app.analytics.showPopupAtAnchor
import app.analytics.toColor
import app.video.feed.PlayerCache
import app.ui.BasePopupWindow
import app.util2.ToastUtils
import app.util2.Md5Util
import app.util2.SettingsStore
import forum3.ArticleVideoAutoPlay
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.LayoutFullScreenDetailVideoPortraitBinding
import com.gh.gamecenter.resources.R
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.UUID
import java.util.concurrent.TimeUnit
import volume.VolumeCallback
import volume.VolumeObserver

/**
 * 自己定制的一个 StandardGSYVideoPlayer
 *
 */
@SuppressLint("ViewConstructor")
class FullScreenVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : StandardGSYVideoPlayer(context, attrs) {

    // 是否静音开关
    var videoIsMuted: Boolean = SettingsStore.getBoolean("video_play_mute", true)
    /**
     * Assigned in the init(Context) override, which has to run before the init block below,
     * because that block reads binding directly.
     */
    private lateinit var binding: LayoutFullScreenDetailVideoPortraitBinding

    /**
     * Looked up during property initialization, after the superclass has inflated getLayoutId, so
     * the view already exists.
     */
    private val backBtn: View = findViewById(R.id.back)

    /**
     * Subscription of the mute-sync timer; startTimer disposes any previous one first, so at most
     * one interval drives refreshMuteState.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Most recent speed popup, kept so hideAllWidget can dismiss it when the controls hide.
     */
    private var speedPopup: PopupWindow? = null

    // 用作 PlayerCache 的 key
    var uuid = UUID.randomUUID().toString()

    // 系统音量变化监听
    private var volumeListener: VolumeCallback = object : VolumeCallback {
        // A true flag from the observer mutes the player and false unmutes it; neither path shows
        // a toast or reports an action.
        override fun onVolumeChanged(changeSystem: Boolean) {
            if (changeSystem) {
                mute()
            } else {
                unmute()
            }
        }
    }
    /**
     * Only takes effect after registerVolumeObserver registers it with the content resolver.
     */
    private var volumeObserver: VolumeObserver = VolumeObserver(volumeListener)

    // 播放行为回调
    var logCallback: ((String) -> Unit)? = null

    /**
     * Wiring that needs binding and the player's widgets runs at once, while the gesture and
     * button setup is posted to run after construction finishes.
     */
    init {
        // Replacing gestureDetector sends single taps through TapGestureListener, so a confirmed
        // single tap toggles the controls.
        post {
            // 单击才切换 UI
            gestureDetector =
                GestureDetector(getContext().applicationContext, TapGestureListener())

            showTopBackground()

            binding.layoutBottom.volume.setOnClickListener { toggleMute() }

            binding.layoutBottom.speedTv.visibility = View.VISIBLE
            binding.layoutBottom.speedTv.setOnClickListener {
                // Auto-hide of the controls is paused while the popup is open and resumed by the
                // dismiss listener below.
                cancelDismissControlViewTimer()

                val popupWindow = createSpeedPopup(
                    mContext,
                    speed,
                    binding.layoutBottom.root
                )
                speedPopup = popupWindow
                speedPopup?.setOnDismissListener {
                    startDismissControlViewTimer()
                }
            }
        }

        // 隐藏全屏按钮
        mFullscreenButton.visibility = GONE

        // Leaving fullscreen goes through clearFullscreenLayout, which also re-applies the mute
        // state and clears the top bar background.
        setBackFromFullScreenListener {
            clearFullscreenLayout()
        }

        binding.errorButton.setOnClickListener {
            // Taps are debounced with a 1000 ms interval, keyed on the button id.
            debounceActionWithInterval(binding.errorButton.id, 1000L) {
                // When offline, the error overlay stays up and the start button stays hidden. When
                // online, playback restarts with startPlay false, so no saved position is applied.
                if (!NetworkUtils.isAvailable(mContext)) {
                    ToastUtils.showToast(context, "网络异常，请检查手机网络状态")
                    setViewShowState(mStartButton, INVISIBLE)
                    binding.errorContainer.visibility = VISIBLE
                } else {
                    startPlayWithSeek(false)
                }
            }
        }

        // The navigation view is shown only on API 17 and above, and only where NotchUtils reports
        // a notch size greater than zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
            && NotchUtils.getNotchSize(context) > 0
        ) {
            binding.layoutBottom.navigationView.visibility = View.VISIBLE
        }
    }

    override fun init(context: Context?) {
        super.init(context)
        // The first child is the root inflated from getLayoutId, so the binding covers the whole
        // custom layout.
        binding = LayoutFullScreenDetailVideoPortraitBinding.bind(getChildAt(0))
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_full_screen_detail_video_portrait
    }

    override fun getEnlargeImageRes(): Int {
        return R.drawable.ic_game_detail_enter_full_screen
    }

    override fun getShrinkImageRes(): Int {
        return R.drawable.ic_game_detail_exit_full_screen
    }

    /*********************** 播放视频相关方法 Start ******************************/

    override fun getGSYVideoManager(): GSYVideoViewBridge {
        // Every call resolves the manager for this view's uuid and re-initializes it with the
        // application context before returning it.
        PlayerCache.getCustomManager(getKey()).initContext(context.applicationContext)
        return PlayerCache.getCustomManager(getKey())
    }

    /**
     * Only the playing state shows the pause icon; every other state, including buffering and
     * error, shows the play icon.
     */
    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.ic_game_detail_pause)
            } else {
                imageView.setImageResource(R.drawable.ic_game_detail_play)
            }
        }
    }

    // 播放完毕后的显示
    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // 隐藏错误展示布局
        binding.errorContainer.visibility = GONE
    }

    override fun changeUiToError() {
        super.changeUiToError()
        setViewShowState(mStartButton, INVISIBLE)
        binding.errorContainer.visibility = VISIBLE
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        binding.errorContainer.visibility = GONE
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        binding.errorContainer.visibility = GONE
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        binding.errorContainer.visibility = GONE
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        // 隐藏错误展示布局
        binding.errorContainer.visibility = GONE
    }

    // 已播放视频的位置 ms
    fun getCurrentPosition(): Long {
        return mCurrentPosition
    }

    fun getKey(): String {
        return uuid
    }

    // start gsyvideoplayer code

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        // On completion all controls hide and the replay overlay and top bar appear. Any other
        // state hides the replay overlay. The click listener is set again on each completion.
        if (state == CURRENT_STATE_AUTO_COMPLETE) {
            hideAllWidget()
            binding.replayContainer.root.visibility = VISIBLE
            mTopContainer.visibility = VISIBLE
            binding.replayContainer.replayContainer.setOnClickListener {
                // 点击重新播放后重新计时
                startButton.performClick()
                startTimer()
                notifyAction("重新播放")
            }
        } else {
            binding.replayContainer.root.visibility = GONE
        }
    }

    private inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // 单击才使用手势
            if (mChangePosition || mChangeVolume || mBrightness) {
                return super.onSingleTapConfirmed(e)
            }
            onClickUiToggle(e)
            return super.onSingleTapConfirmed(e)
        }
    }

    override fun isShowNetConfirm(): Boolean {
        // Local file and resource URLs never ask for confirmation. Other URLs ask only when Wi-Fi
        // is off and mNeedShowWifiTip is set.
        if (mOriginUrl.startsWith("file") || mOriginUrl.startsWith("android.resource")) {
            return false
        }
        return !CommonUtil.isWifiConnected(context) && mNeedShowWifiTip
    }

    override fun showWifiDialog() {
        // Instead of a dialog, playback starts immediately. After 100 ms a toast warns about no
        // network or non-Wi-Fi, unless the manager reports a cached file.
        startPlayWithSeek(false)
        postDelayed({
            if (!NetworkUtils.isAvailable(mContext) && !getGSYVideoManager().isCacheFile) {
                ToastUtils.showToast(context, "网络异常，请检查手机网络状态")
            } else if (!NetworkUtils2.isWifi(mContext) && !getGSYVideoManager().isCacheFile) {
                ToastUtils.showToast(context, "当前为非Wi-Fi环境，请注意流量消耗")
            }
        }, 100L)
    }

    // 网络错误处理
    override fun netWorkErrorLogic() {
        super.netWorkErrorLogic()
        ToastUtils.showToast(context, "网络错误，视频播放失败")
        setViewShowState(mStartButton, INVISIBLE)
        binding.errorContainer.visibility = VISIBLE
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        // The cover can only be made visible through this method. Hiding it happens in
        // onSurfaceUpdated, which sets visibility directly.
        if (view == mThumbImageViewLayout) {
            // 封面布局只允许被设置为可见
            if (visibility != VISIBLE) {
                return
            } else {
                super.setViewShowState(view, visibility)
            }
        } else {
            super.setViewShowState(view, visibility)
        }
    }

    fun startPlayWithSeek(startPlay: Boolean) {
        // With startPlay true, playback resumes from the position ArticleVideoAutoPlay holds under
        // the MD5 of mOriginUrl.
        if (startPlay) {
            setSeekOnStart(
                ArticleVideoAutoPlay.getPlayPosition(
                    Md5Util.stringMd5(
                        mOriginUrl
                    )
                )
            )
        }
        startPlayLogic()
    }

    /**
     * Updates the flag, the icon and the manager's isNeedMute together. shouldToast only reports
     * the action here; it never shows a toast.
     */
    fun unmute(shouldToast: Boolean = false) {
        videoIsMuted = false
        binding.layoutBottom.volume.setImageResource(R.drawable.ic_game_detail_volume_on)
        PlayerCache.getCustomManager(getKey()).isNeedMute = false
        if (shouldToast) {
            notifyAction("取消静音")
        }
    }

    /**
     * With shouldToast true, this shows a toast and reports the action. Callers such as the timer
     * and the volume observer pass false to stay silent.
     */
    fun mute(shouldToast: Boolean = false) {
        videoIsMuted = true
        binding.layoutBottom.volume.setImageResource(R.drawable.ic_game_detail_volume_off)
        PlayerCache.getCustomManager(getKey()).isNeedMute = true
        if (shouldToast) {
            ToastUtils.showToast(context, "当前处于静音状态")
            notifyAction("点击静音")
        }
    }

    override fun onVideoPause() {
        super.onVideoPause()
        notifyAction("暂停播放")
    }

    // 切换静音
    fun toggleMute() {
        // This is the user-facing path, so both branches pass true and report the change.
        if (videoIsMuted) {
            unmute(true)
        } else {
            mute(true)
        }
    }

    override fun onSurfaceUpdated(surface: Surface) {
        super.onSurfaceUpdated(surface)
        // 画面开始渲染后隐藏封面
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == VISIBLE) {
            mThumbImageViewLayout.visibility = INVISIBLE
            notifyAction("开始播放")
        }
    }

    /**
     * Re-applies the current flag without toasts, which is what the timer and
     * clearFullscreenLayout rely on.
     */
    fun refreshMuteState() {
        if (videoIsMuted) {
            mute()
        } else {
            unmute()
        }
    }

    override fun prepareVideo() {
        super.prepareVideo()
        startTimer()
    }

    // 开始播放后的一段时间内定时同步静音状态
    fun startTimer() {
        if (timerDisposable != null) {
            timerDisposable?.dispose()
            timerDisposable = null
        }
        // Ticks are numbered from 0 every 25 ms. At tick 400 (about 10 s in) the subscription is
        // disposed, but that tick still runs refreshMuteState, so 401 refreshes happen in all.
        // Results are observed on the main thread because the refresh touches views.
        timerDisposable = Observable.interval(0L, 25L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it >= 400L) {
                    timerDisposable?.dispose()
                    timerDisposable = null
                }
                refreshMuteState()
            }
    }

    fun cancelTimer() {
        // Only a live subscription is disposed and cleared.
        if (timerDisposable != null) {
            if (!timerDisposable!!.isDisposed) {
                timerDisposable?.dispose()
                timerDisposable = null
            }
        }
    }

    // 播放完毕触发
    override fun onAutoCompletion() {
        // 播放完成时判断加载loading布局是否显示
        if (mBufferPoint != 0 && mBufferPoint != 100) {
            if (isShown) {
                val gsyVideoManager = getGSYVideoManager()
                gsyVideoManager.releaseMediaPlayer()
                changeUiToPreparingShow()
                postDelayed({
                    if (!NetworkUtils.isAvailable(mContext)) {
                        ToastUtils.showToast(context, "网络错误，视频播放失败")
                        changeUiToError()
                    }
                }, 10 * 1000L)
            }
        }
        notifyAction("播放完毕")
        super.onAutoCompletion()
    }

    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        ToastUtils.showToast(context, "网络错误，视频播放失败")
        setViewShowState(mStartButton, INVISIBLE)
        binding.errorContainer.visibility = VISIBLE
    }

    /**
     * The superclass release is not called. Only the manager cached under this view's uuid is
     * released.
     */
    override fun releaseVideos() {
        notifyAction("结束播放")
        PlayerCache.release(getKey())
    }

    /**
     * 注册系统音量变化监听
     */
    fun registerVolumeObserver(activity: Activity?) {
        // The observer watches Settings.System and its descendants. Any Throwable during
        // registration is swallowed, so registration can silently not happen.
        try {
            activity?.applicationContext?.contentResolver?.registerContentObserver(
                Settings.System.CONTENT_URI,
                true,
                volumeObserver
            )
            // 注册ActivityLifecycleCallbacks 生命周期监听
            activity?.run {
                // The callbacks are registered on the application, so they receive events from
                // every activity, not only the one passed in.
                this.application?.registerActivityLifecycleCallbacks(
                    object : Application.ActivityLifecycleCallbacks {
                        override fun onActivityCreated(
                            activity: Activity,
                            savedInstanceState: Bundle?,
                        ) {
                        }

                        override fun onActivityStarted(activity: Activity) {}
                        override fun onActivityResumed(activity: Activity) {}
                        // The first pause of any activity unregisters the observer and removes
                        // these callbacks. After that, registerVolumeObserver must be called again
                        // to keep listening.
                        override fun onActivityPaused(activity: Activity) {
                            activity.applicationContext?.contentResolver?.unregisterContentObserver(
                                volumeObserver
                            )
                            activity.application?.unregisterActivityLifecycleCallbacks(this)
                        }

                        override fun onActivityStopped(activity: Activity) {}
                        override fun onActivitySaveInstanceState(
                            activity: Activity,
                            outState: Bundle,
                        ) {
                        }

                        override fun onActivityDestroyed(activity: Activity) {}
                    })
            }
        } catch (ignore: Throwable) {
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        notifyAction("拖动")
    }

    fun loadThumbnail(coverUrl: String) {
        ImageUtils.loadImageSimple(binding.thumbImage, coverUrl)
    }

    // 回调播放行为
    fun notifyAction(action: String) {
        logCallback?.invoke(action)
    }

    /**
     * Preparing, playing and buffering-start all map to "play", pause maps to "pause", and every
     * other state yields an empty string.
     */
    fun getPlayStateName(): String {
        return when (mCurrentState) {
            CURRENT_STATE_PREPAREING, CURRENT_STATE_PLAYING, CURRENT_STATE_PLAYING_BUFFERING_START -> "play"
            CURRENT_STATE_PAUSE -> "pause"
            else -> ""
        }
    }

    override fun touchDoubleUp(e: MotionEvent?) {
        // 不响应双击
    }

    /**
     * Transient focus loss is ignored, so short interruptions do not pause playback.
     */
    override fun onLossTransientAudio() {
    }

    /**
     * Loss of focus pauses only when the manager is not muted; transient losses are ignored
     * entirely.
     */
    override fun onLossAudio() {
        val gsyVideoManager = PlayerCache.getCustomManager(getKey())
        if (!gsyVideoManager.isNeedMute()) {
            super.onLossAudio()
        }
    }
    // end gsyvideoplayer code

    override fun hideAllWidget() {
        super.hideAllWidget()
        // Keeps the speed popup from staying on screen after the controls auto-hide.
        speedPopup?.dismiss()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Outside fullscreen, the parent is asked not to intercept, so a scrolling container does
        // not take over drag gestures on the player.
        if (!isIfCurrentIsFullscreen) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("SetTextI18n")
    fun createSpeedPopup(
        context: Context,
        currentSpeed: Float,
        anchorView: View,
    ): PopupWindow {
        // Speeds are listed from fastest to slowest. Only an exact float match with currentSpeed
        // is highlighted, so a current speed of 1.25 would highlight no item.
        val speedList = arrayListOf(2F, 1.5F, 1F, 0.75F, 0.5F)
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.popup_video_play_speed, null)
        val popupWindow = BasePopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val container = contentView.findViewById<LinearLayout>(R.id.container)
        for (speed in speedList) {
            val itemView = inflater.inflate(R.layout.item_video_play_speed, container, false)
            container.addView(itemView)
            val titleTv = itemView.findViewById<TextView>(R.id.titleTv)
            titleTv.text = "${speed}X"

            if (speed == currentSpeed) {
                titleTv.setTextColor(R.color.text_aw_primary.toColor(context))
                titleTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            } else {
                titleTv.setTextColor(R.color.text_aw_secondary.toColor(context))
                titleTv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            }
            itemView.setOnClickListener {
                setSpeed(speed)
                // Picking 1x restores the default label in normal weight. Any other speed shows
                // its item text, such as "1.5X", in bold.
                val isNormal = speed == 1F
                if (!isNormal) {
                    binding.layoutBottom.speedTv.text = titleTv.text
                    binding.layoutBottom.speedTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                } else {
                    binding.layoutBottom.speedTv.text = resources.getString(R.string.video_speed)
                    binding.layoutBottom.speedTv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                }
                popupWindow.dismiss()
            }
        }

        // The popup is made touchable and focusable so its items receive taps. It is shown right
        // away and returned so the caller can attach a dismiss listener.
        popupWindow.run {
            isTouchable = true
            isFocusable = true
        }

        popupWindow.showPopupAtAnchor(anchorView)

        return popupWindow
    }

    fun showTopBackground() {
        mTopContainer.background = ContextCompat.getDrawable(context, R.drawable.video_title_bg)
        binding.topMask.visibility = VISIBLE
    }

    fun hideTopBar() {
        // Resource 0 clears the background set by showTopBackground, and the mask is hidden to
        // match.
        mTopContainer?.setBackgroundResource(0)
        binding.topMask.visibility = GONE
    }

    // region =================== 以下是外部方法 ===================

    override fun clearFullscreenLayout() {
        super.clearFullscreenLayout()
        refreshMuteState()
        hideTopBar()
    }

    // 对外公开返回按钮
    fun getBackBtn(): View {
        return backBtn
    }

    override fun checkoutState() {
        // Any pending checkout task is removed before rescheduling, so repeated calls leave a
        // single run, 300 ms after the latest call.
        removeCallbacks(mCheckoutTask)
        postDelayed(mCheckoutTask, 300L)
    }

    // endregion 以上是外部方法
}
