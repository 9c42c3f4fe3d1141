/*
 * Plays a game's top video inside a rounded card, built on the GSY standard player. Each instance
 * looks up its own player manager in PlayerCache by a random key, so mute flag, playback and
 * release are kept per view. Playback starts through startAutoPlay or startPlayLogic. When the
 * first surface update arrives while the thumbnail is showing, the thumbnail is hidden, the
 * detail-mask reveal is scheduled and a start action is reported. Two Rx timers are held:
 * progressDisposable keeps marking the manager as muted, and detailDisposable reveals the mask
 * after five seconds. cancelTimer, resetDetailState and detaching dispose them, and bindEntity
 * supplies the entity that every tracked action needs.
 */
package com.gh.gamecenter.home.video

import app.analytics3.EventReporter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.RadiusCardView
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.video.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge
import app.analytics.dpToPx
import app.ui.DrawableFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.facebook.drawee.generic.RoundingParams
import io.reactivex.disposables.Disposable
import app.video.feed.PlayerCache
import preload.PreloadManager
import app.config.dispatch
import app.config.runOnUiThread
import app.util2.RandomUtils
import app.util2.SettingsStore
import app.analytics.addStartListener
import java.util.UUID
import java.util.concurrent.TimeUnit

class AutomaticVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : StandardGSYVideoPlayer(context, attrs) {

    var thumbImage: SimpleDraweeView
    var containerView: RadiusCardView
    private var progressDisposable: Disposable? = null
    var detailBtn: TextView? = null
    private var detailDisposable: Disposable? = null
    /**
     * Cached megabytes for the top video's URL, filled lazily by trackVideoAction and then reused
     * while it stays nonzero.
     */
    private var cacheSize = 0.0
    /**
     * Time in milliseconds of the last cache-size lookup, which limits lookups to one every 5
     * seconds.
     */
    private var lastCheckTime: Long = 0
    private var gameEntity: GameEntity? = null
    private var bgColor: String? = null
    /**
     * Random per instance; every manager lookup and the final release use it, so two views never
     * share a manager through this key.
     */
    val key = UUID.randomUUID().toString()
    private var onVideoClickListener: OnClickListener? = null
    /**
     * False after a new texture view is added and true once the surface reports a size; while
     * false, progress callbacks keep forcing relayout.
     */
    private var surfaceSizeChanged = false
    /**
     * Set by startAutoPlay before playback and checked on the first rendered frame to decide
     * whether to schedule the detail-mask reveal.
     */
    private var pendingAutoPlay = true
    private var cornerRadius = 6f
    private var squareLeft = true
    /**
     * 0 means no color chosen yet; once picked at random it is kept, so one view keeps one default
     * color.
     */
    private var defaultBgColorRes = 0

    init {
        thumbImage = findViewById(R.id.thumbImage)
        containerView = findViewById(R.id.container)
        // Attributes are read by index: index 1 gives the corner radius (default 6) and index 0
        // gives squareLeft (default true).
        val ag = context.obtainStyledAttributes(attrs, com.gh.gamecenter.R.styleable.AutomaticVideoView)
        cornerRadius = ag.getFloat(1, 6f)
        squareLeft = ag.getBoolean(0, true)

        val radiusRight = if (squareLeft) 0f else cornerRadius
        val roundingParams = RoundingParams().setRoundAsCircle(false)
        thumbImage.hierarchy.setRoundingParams(roundingParams)
        // For example, with radius 6 and squareLeft true this is setRadii(6, 6, 0, 0), so the last
        // two corners are square.
        containerView.setRadii(cornerRadius, cornerRadius, radiusRight, radiusRight)
        // Recycled only after both values are read, because the typed array can't be used after
        // recycling.
        ag.recycle()
    }

    fun setOnVideoClickListener(listener: View.OnClickListener) {
        this.onVideoClickListener = listener
    }

    /**
     * The manager is initialised with the application context on each call, so callers such as
     * setStateAndUi always get a manager for this key that has a context set.
     */
    override fun getGSYVideoManager(): GSYVideoViewBridge {
        PlayerCache.getCustomManager(key).initContext(context.applicationContext)
        return PlayerCache.getCustomManager(key)
    }

    override fun addTextureView() {
        super.addTextureView()
        surfaceSizeChanged = false
    }

    fun getUrl(): String {
        return mUrl
    }

    override fun setProgressAndTime(progress: Int, secProgress: Int, currentTime: Int, totalTime: Int, forceChange: Boolean) {
        // Progress is forwarded only while the state is PLAYING, not while buffering or paused.
        if (mGSYVideoProgressListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, currentTime, totalTime)
        }

        // surface 尺寸还未变化时，逐级向上请求重新布局
        val isPlaying = currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PLAYING_BUFFERING_START
        if (!surfaceSizeChanged && isPlaying) {
            try {
                // If the relayout chain throws an exception or runs out of memory, playback is
                // ended through onCompletion instead of crashing the view.
                requestLayoutRecursive(this)
            } catch (exception: Exception) {
                onCompletion()
            } catch (error: OutOfMemoryError) {
                onCompletion()
            }
        }
    }

    override fun onSurfaceSizeChanged(surface: Surface?, width: Int, height: Int) {
        super.onSurfaceSizeChanged(surface, width, height)
        surfaceSizeChanged = true
    }

    fun cancelTimer() {
        // A reference that is already disposed is left in place; only a live timer is disposed and
        // cleared.
        if (progressDisposable != null && !progressDisposable!!.isDisposed) {
            progressDisposable?.dispose()
            progressDisposable = null
        }
    }

    override fun onLossAudio() {
        // The base audio-loss handling runs only when this view's manager is not muted.
        if (!PlayerCache.getCustomManager(key).isNeedMute()) {
            super.onLossAudio()
        }
    }

    /**
     * Transient audio loss is ignored, so playback goes on when another app briefly takes focus.
     */
    override fun onLossTransientAudio() {}

    fun enableManagerState() {
        // Set repeatedly by scheduleFadeOut's ticks and read by onLossAudio.
        PlayerCache.getCustomManager(key).isNeedMute = true
    }

    fun disableManagerState() {
        PlayerCache.getCustomManager(key).isNeedMute = false
    }

    fun setCurrentPosition(position: Long) {
        mCurrentPosition = position
    }

    fun getCurrentPosition(): Long {
        return mCurrentPosition
    }

    override fun onClick(view: View?) {
        // Clicks go only to the external listener, not to the base player's own click handling.
        onVideoClickListener?.onClick(view)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both timers are stopped on detach, so neither callback touches this view after it leaves
        // the window.
        cancelTimer()
        resetDetailState()
    }

    fun trackVideoAction(action: String, hasDetailMask: Boolean? = null) {
        val topVideo = gameEntity?.topVideo ?: return
        if (topVideo.url.isEmpty()) {
            return
        }
        // Integer seconds: for example, 37,500 ms played out of 120,000 ms gives 37 and 120, and
        // progress 37 / 120 × 100 ≈ 30.8, reported as 30.
        val videoPlayTs = currentPositionWhenPlaying / 1000
        val videoTotalTime = duration / 1000
        dispatch(background = true) {
            val progress = if (videoTotalTime != 0) (videoPlayTs / videoTotalTime.toFloat()) * 100 else 0f
            // The cache size is looked up only while it is still zero, at most once per 5 seconds.
            // For example, 3,145,728 cached bytes become 3.0 MB.
            if (cacheSize == 0.0) {
                val now = System.currentTimeMillis()
                if (now - lastCheckTime > 5000) {
                    lastCheckTime = now
                    cacheSize = PreloadManager.getCachedSize(topVideo.url) / 1024.0 / 1024.0
                }
            }
            runOnUiThread {
                // When hasDetailMask is null, the report uses the detail button's current
                // visibility, and false if there is no button.
                EventReporter.reportHomeVideoPlaying(
                    action,
                    hasDetailMask ?: (detailBtn?.isVisible ?: false),
                    topVideo.id,
                    topVideo.title,
                    gameEntity?.gameId,
                    gameEntity?.displayName,
                    cacheSize,
                    videoTotalTime,
                    videoPlayTs,
                    progress.toInt()
                )
            }
        }
    }

    override fun onAutoCompletion() {
        super.onAutoCompletion()
        // Reports after the base completion handling has run.
        trackVideoAction("播放完毕")
    }

    override fun releaseVideos() {
        // Reports while the manager still exists, then releases the manager held under this key.
        trackVideoAction("结束播放")
        PlayerCache.release(key)
    }

    override fun onSurfaceUpdated(surface: Surface) {
        super.onSurfaceUpdated(surface)
        mThumbImageViewLayout?.run {
            // Only the first update while the thumbnail is visible counts as playback start.
            // Hiding the thumbnail keeps later surface updates from reporting again.
            if (visibility == View.VISIBLE) {
                visibility = View.INVISIBLE
                if (pendingAutoPlay) {
                    scheduleDetailReveal()
                    pendingAutoPlay = true
                }
                trackVideoAction("开始播放")
            }
        }
    }

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        // Horizontal or vertical drags on the surface are neutralised after the base logic runs.
        mChangePosition = false // 不改变进度
        mChangeVolume = false // 不改变音量
        mBrightness = false // 不改变亮度
    }

    /**
     * Double taps do nothing, so play and pause can't be toggled by gesture.
     */
    override fun touchDoubleUp(event: MotionEvent?) {}

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        // The state is stored again after super, so the checks below see the new state.
        mCurrentState = state

        if (mCurrentState == CURRENT_STATE_NORMAL && isCurrentMediaListener ||
                mCurrentState == CURRENT_STATE_AUTO_COMPLETE ||
                mCurrentState == CURRENT_STATE_ERROR) {
            // The prepared flag is cleared on a reset by the current listener, on completion and
            // on error.
            mHadPrepared = false
        }

        when (mCurrentState) {
            CURRENT_STATE_NORMAL -> {
                if (isCurrentMediaListener) {
                    cancelTimer()
                    // Only the view that is the manager's current listener stops playback and
                    // gives up audio focus.
                    getGSYVideoManager().stop()
                    mBufferPoint = 0
                    mSaveChangeViewTIme = 0
                    mAudioManager?.abandonAudioFocus(onAudioFocusChangeListener)
                }
                releaseNetWorkState()
            }
            CURRENT_STATE_PREPAREING -> resetProgressAndTime()
            // Entering play as the current listener, or pausing, restarts the mute timer.
            CURRENT_STATE_PLAYING -> if (isCurrentMediaListener) {
                scheduleFadeOut()
            }
            CURRENT_STATE_PAUSE -> scheduleFadeOut()
            CURRENT_STATE_ERROR -> if (isCurrentMediaListener) {
                getGSYVideoManager().stop()
            }
            CURRENT_STATE_AUTO_COMPLETE -> cancelTimer()
        }
        resolveUIState(state)
        // The UI is resolved first, then the external state listener is told.
        mGsyStateUiListener?.onStateChanged(state)
    }

    override fun resolveUIState(state: Int) {
        when (state) {
            // Only these three states force the thumbnail visible; other states leave it as it is,
            // and onSurfaceUpdated hides it once frames render.
            CURRENT_STATE_NORMAL, CURRENT_STATE_AUTO_COMPLETE, CURRENT_STATE_ERROR -> when (thumbImageViewLayout.visibility) {
                View.VISIBLE -> Unit
                else -> setViewShowState(thumbImageViewLayout, View.VISIBLE)
            }
        }
    }

    override fun startPlayLogic() {
        mVideoAllCallBack?.onClickStartThumb(mOriginUrl, mTitle, this)
        prepareVideo()
        // The mute timer runs only if the setting "video_play_mute" is true, which is its default.
        if (SettingsStore.getBoolean("video_play_mute", true)) {
            scheduleFadeOut()
        }
        // Hides any mask left from a previous run and stops its pending reveal.
        resetDetailState()
    }

    override fun getLayoutId(): Int {
        return R.layout.empty_control_video
    }

    fun startAutoPlay(autoPlay: Boolean) {
        pendingAutoPlay = autoPlay
        startPlayLogic()
    }

    fun requestLayoutRecursive(view: Any?) {
        // Walks up the parent chain and stops at the first parent that isn't a View.
        if (view is View) {
            view.requestLayout()
            requestLayoutRecursive(view.getParent())
        }
    }

    fun scheduleFadeOut() {
        if (progressDisposable != null) {
            progressDisposable?.dispose()
            progressDisposable = null
        }
        // Ticks every 25 ms from 0; at tick 400, about 10 seconds, the timer is disposed, and that
        // same tick still sets the mute flag.
        progressDisposable = Observable.interval(0, 25, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it >= 400) {
                        progressDisposable?.dispose()
                        progressDisposable = null
                    }
                    enableManagerState()
                }
    }

    fun loadThumbImage(url: String) {
        ImageUtils.loadImageSimple(thumbImage, url)
    }

    fun applyDefaultBackground(bg: View?, top: Boolean = true) {
        if (defaultBgColorRes == 0) {
            defaultBgColorRes = RandomUtils.pickRandomChoice()
        }
        // With top true the first two radii are 0; otherwise all four radii equal cornerRadius.
        val radius = if (top) 0f else cornerRadius
        bg?.background = DrawableFactory.createRoundedDrawable(
            ContextCompat.getColor(context, defaultBgColorRes),
            radius, radius, cornerRadius, cornerRadius
        )
    }

    fun applyBackgroundColor(bg: View?, top: Boolean = true) {
        if (bgColor.isNullOrEmpty()) {
            applyDefaultBackground(bg, top)
            return
        }
        // Only a 9-character value is treated as having an alpha part, which is dropped.
        val ac = (bgColor?.length ?: 0) == 9 // #FF312013 -> #312013
        var c = if (ac) "#" + bgColor!!.substring(3) else bgColor
        // Values shorter than 7 characters fall back to the default color before parsing.
        if (c == null || c.length < 7) {
            applyDefaultBackground(bg, top)
            return
        }
        try {
            val radius = if (top) 0f else cornerRadius
            val backgroundColor = Color.parseColor(c)
            bg?.background = DrawableFactory.createRoundedDrawable(
                backgroundColor,
                radius, radius, cornerRadius, cornerRadius
            )
        } catch (e: java.lang.Exception) {
            // Any string that Color.parseColor rejects also falls back to the default color.
            applyDefaultBackground(bg, top)
        }
    }

    fun bindEntity(gameEntity: GameEntity?, bgColor: String?, shouldShowDetail: Boolean = false) {
        this.gameEntity = gameEntity
        this.bgColor = bgColor
        // The thumbnail layout gets the bound color with all four corners rounded.
        applyBackgroundColor(mThumbImageViewLayout, false)
    }

    fun scheduleDetailReveal() {
        // The parent must be a ViewGroup holding R.id.detailBtn; the cast fails otherwise, and
        // detailBtn is null if the id is missing.
        detailBtn = (parent as ViewGroup).findViewById<TextView?>(R.id.detailBtn)

        if (detailDisposable != null) {
            detailDisposable?.dispose()
            detailDisposable = null
        }

        // 重置遮罩
        applyBackgroundColor(detailBtn)

        // 5s 后显示遮罩
        val timeInSeconds = 5L
        var subscribe: Disposable? = null
        // Ticks at 0, 1, 2 … seconds; the reveal runs on the tick whose count reaches 5, about 5
        // seconds after scheduling.
        subscribe = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it >= timeInSeconds) {
                        val maxHeight = dpToPx(44f)
                        containerView.setRadii(cornerRadius, cornerRadius, if (squareLeft) 0f else cornerRadius, if (squareLeft) 0f else cornerRadius)
                        detailBtn?.let { btn ->
                            var params = btn.layoutParams as ConstraintLayout.LayoutParams
                            // The button starts at zero height and fully transparent, so the
                            // animation grows it from nothing.
                            params.height = 0
                            btn.layoutParams = params
                            btn.alpha = 0f
                            btn.visibility = View.VISIBLE

                            val animator1 = ValueAnimator.ofFloat(0f, maxHeight.toFloat())
                            animator1.addUpdateListener { va ->
                                params = btn.layoutParams as ConstraintLayout.LayoutParams
                                params.height = (va.animatedValue as Float).toInt()
                                btn.layoutParams = params
                            }
                            val animator2 = ValueAnimator.ofFloat(0f, 1f)
                            animator2.addUpdateListener { va -> btn.alpha = va.animatedValue as Float }

                            val set = AnimatorSet()
                            // Over 300 ms the height grows to 44 dp while the alpha goes from 0 to
                            // 1.
                            set.playTogether(animator1, animator2)
                            set.duration = 300
                            set.addStartListener {
                                // The mask action is reported when the animation starts, not when
                                // it ends.
                                trackVideoAction("出现遮罩")
                            }
                            set.start()
                        }
                        // The timer disposes itself after the first reveal, so the mask is shown
                        // once per scheduling.
                        if (subscribe != null && subscribe?.isDisposed == false) {
                            subscribe?.dispose()
                        }
                    }
                }
        detailDisposable = subscribe
    }

    fun resetDetailState() {
        detailBtn?.visibility = View.GONE
        // Restores the card's radii, then cancels any reveal that is still waiting.
        containerView.setRadii(cornerRadius, cornerRadius, if (squareLeft) 0f else cornerRadius, if (squareLeft) 0f else cornerRadius)
        if (detailDisposable != null && detailDisposable?.isDisposed == false) {
            detailDisposable?.dispose()
            detailDisposable = null
        }
    }
}
