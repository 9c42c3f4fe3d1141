/*
 * Extends the GSY standard video player into a portrait forum video view that plays one
 * SolmeRoEntity through its own player manager, keyed by a random uuid for each instance. State
 * changes pass through setStateAndUi, which schedules delayed play-start and play-stop analytics
 * on mainHandler and shows the replay panel on completion. Mute state lives in viewModel, and
 * mute/unmute push it to the keyed manager and a stored preference. startProgressTimer reapplies
 * that state repeatedly after playback starts, and a settings observer registered per fragment
 * feeds volume changes back in. Error paths show an error panel whose retry button checks the
 * network before restarting playback.
 */
package com.gh.gamecenter.qa.video.detail

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.gh.gamecenter.common.entity.AdditionalParamsEntity
import com.gh.gamecenter.common.entity.NormalShareEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.LayoutSolmeRoDetailVideoviewPortraitBinding
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.resource.R
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge
import video.SolmeRoViewModel
import app.analytics.Analytics
import app.analytics.NetworkUtils2
import app.analytics.ShareManager
import app.analytics.isProdEnv
import app.analytics.runIfNotDebounced
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.video.feed.PlayerCache
import app.activitypicker.SharePanel
import app.util2.ToastUtils
import app.user.AccountManager
import app.util2.Md5Util
import app.util2.SettingsStore
import forum3.ArticleVideoAutoPlay
import volume.VolumeCallback
import volume.VolumeObserver
import java.util.UUID
import java.util.concurrent.TimeUnit

class ForumTopVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : StandardGSYVideoPlayer(context, attrs) {

     private lateinit var mBinding: LayoutSolmeRoDetailVideoviewPortraitBinding
     /**
      * Backing field shared by mSolmeRoEntity and setSolmeRoEntity. Analytics, sharing, the title
      * and the resume position all read it, and each of them does nothing while it is null.
      */
     private var solmeRoEntity: SolmeRoEntity? = null
     var viewModel: SolmeRoViewModel? = null

     /**
      * Drawn once per instance and returned by key, so each view gets its own manager from
      * PlayerCache; changing it points the view at a different manager.
      */
     var uuid: String = UUID.randomUUID().toString()
     var parentTag: String = ""


    /**
     * Unlike setSolmeRoEntity, this setter neither updates the title nor touches stopReportTask.
     */
    var mSolmeRoEntity: SolmeRoEntity?
        get() = solmeRoEntity
        set(value) {
            solmeRoEntity = value
        }

    override fun init(context: Context?) {
        super.init(context)
        // Binds the inflated layout's root child; the init block and most methods dereference
        // mBinding, so it must be bound before they run.
        mBinding = LayoutSolmeRoDetailVideoviewPortraitBinding.bind(getChildAt(0))
    }

     val mainHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int = R.layout.layout_forum_video_detail_videoview_portrait

    override fun getShrinkImageRes(): Int = R.drawable.ic_game_detail_exit_full_screen
    override fun getEnlargeImageRes(): Int = R.drawable.ic_game_detail_enter_full_screen

    init {
        // Deferred with post so the gesture detector and title state are set up once the view's
        // message queue runs, when mIfCurrentIsFullscreen reflects the real mode.
        post {
            gestureDetector = GestureDetector(getContext().applicationContext, GestureListener(this))
            if (mIfCurrentIsFullscreen) {
                showFullscreenTitle()
            } else {
                hideFullscreenTitle()
            }

            mBinding.bottomControls.volumeIcon.setOnClickListener {
                toggleMute()
            }
        }
        // Leaving fullscreen goes through clearFullscreenLayout, which also reapplies mute and
        // hides the title.
        setBackFromFullScreenListener {
            clearFullscreenLayout()
        }

        mBinding.errorButton.setOnClickListener {
            // Repeated taps on the retry button within 1000 ms run only once.
            runIfNotDebounced(mBinding.errorButton.id, 1000) {
                // With no network, retry only warns and keeps the error panel up instead of
                // starting playback.
                if (!NetworkUtils.isAvailable(mContext)) {
                    ToastUtils.showToast(context, "网络异常，请检查手机网络状态")
                    setViewShowState(mStartButton, INVISIBLE)
                    mBinding.errorContainer.visibility = VISIBLE
                } else {
                    startPlayAfterConfirm(false)
                }
            }

        }
    }


    fun setSolmeRoEntity(solmeRoEntity: SolmeRoEntity?) {
        stopReportTask = null
        this.solmeRoEntity = solmeRoEntity
        // The title text is shown only in fullscreen; in portrait it is cleared to an empty
        // string.
        mBinding.titleView.text = if (mIfCurrentIsFullscreen) solmeRoEntity?.title else ""
    }

     class GestureListener(val view: ForumTopVideoView) : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // A tap toggles the controls only when no seek, volume or brightness drag is in
            // progress, so ending a drag does not also flip the UI.
            if (!view.mChangePosition && !view.mChangeVolume && !view.mBrightness) {
                view.onClickUiToggle(e)
            }
            return super.onSingleTapConfirmed(e)
        }
    }

     /**
      * Set from startPlayAfterConfirm's argument; when true, playback resumes from a saved
      * position.
      */
     var seekPending = false

    override fun startPlayLogic() {
        super.startPlayLogic()
        isLooping()
    }

    fun startProgressTimer() {
        if (timerDisposable != null) {
            timerDisposable?.dispose()
            timerDisposable = null
        }
        // 每 25 毫秒同步一次静音状态，第 400 次后停止
        timerDisposable = Observable.interval(0, 25, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it >= 400) {
                        if (timerDisposable != null) {
                            timerDisposable?.dispose()
                            timerDisposable = null
                        }
                    }
                    restoreMuteState()
                }
    }

    fun cancelProgressTimer() {
        // Safe to call repeatedly: once disposed, the field is null and the check skips it.
        if (timerDisposable != null && timerDisposable?.isDisposed == false) {
            timerDisposable?.dispose()
            timerDisposable = null
        }
    }

    override fun clearFullscreenLayout() {
        super.clearFullscreenLayout()
        restoreMuteState()
        hideFullscreenTitle()
    }

    fun showFullscreenTitle() {
        mTopContainer.background = ContextCompat.getDrawable(context, R.drawable.video_title_bg)
        mBinding.backButton.visibility = VISIBLE
        if (solmeRoEntity != null) {
            mBinding.titleView.text = solmeRoEntity!!.title
        }

    }

    fun hideFullscreenTitle() {
        // Safe-call because mTopContainer may be null here, whereas showFullscreenTitle
        // dereferences it directly.
        mTopContainer?.setBackgroundResource(0)
        mBinding.backButton.visibility = GONE
        mBinding.titleView.text = ""
    }

    fun loadThumbnail(url: String) {
        ImageUtils.loadImageSimple(mBinding.thumbImage, url)
    }

    override fun netWorkErrorLogic() {
        super.netWorkErrorLogic()
        ToastUtils.showToast(context, "网络错误，视频播放失败")
        setViewShowState(mStartButton, INVISIBLE)
        mBinding.errorContainer.visibility = VISIBLE
    }


    override fun touchDoubleUp(event: MotionEvent?) {}


    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)
        // Keeps the highest progress reached, which the stop report compares against 95 to decide
        // whether the video was watched through.
        if (maxProgress < progress) {
            maxProgress = progress
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        trackAction("拖动")
    }

    override fun getGSYVideoManager(): GSYVideoViewBridge {
        // 每个播放器按 key 使用各自的管理器
        PlayerCache.getCustomManager(key).initContext(context.applicationContext)
        return PlayerCache.getCustomManager(key)
    }

    override fun setViewShowState(view: View?, visibility: Int) {

        // 缩略图层只允许被设为可见
        if (view === mThumbImageViewLayout && visibility != VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }


    override fun isShowNetConfirm(): Boolean {
        // Local file and android.resource sources never ask, and network sources ask only off
        // Wi-Fi while mNeedShowWifiTip is set.
        return (!mOriginUrl.startsWith("file") && !mOriginUrl.startsWith("android.resource")
                && !CommonUtil.isWifiConnected(context) && mNeedShowWifiTip)
    }

    override fun showWifiDialog() {
        // No dialog is shown: playback starts at once and the network warning follows as a toast.
        startPlayAfterConfirm(false)

        postDelayed({
            // Checked 100 ms after starting. Without a network or off Wi-Fi a toast warns the
            // user, and neither warning appears when the manager reports a cached file.
            if (!NetworkUtils.isAvailable(mContext) &&
                    !gsyVideoManager.isCacheFile) {
                ToastUtils.showToast(context, "网络异常，请检查手机网络状态")
            } else if (!NetworkUtils2.isWifi(mContext) && !gsyVideoManager.isCacheFile) {
                ToastUtils.showToast(context, "当前为非Wi-Fi环境，请注意流量消耗")
            }
        }, 100)
    }

    private var timerDisposable: Disposable? = null

     var maxProgress = 0

     var playReportTask: Runnable? = null

     var stopReportTask: Runnable? = null

    fun trackAction(action: String){
        //不做任何事
    }

    override fun setStateAndUi(state: Int) {
        // Repeated calls with the current state skip the analytics logic, so duplicates do not
        // reschedule reports.
        if (state != getCurrentState()){
            // Entering PLAYING from buffering is a resume after a stall, not a new start, so it
            // schedules no new start report.
            if (state == CURRENT_STATE_PLAYING && getCurrentState() != CURRENT_STATE_PLAYING_BUFFERING_START){
                // Cancels a stop report still waiting out its delay, so pausing and resuming
                // within 3 seconds reports neither stop nor restart.
                stopReportTask?.let {
                    mainHandler.removeCallbacks(it)
                }

                // 开始播放 3 秒后上报
                solmeRoEntity?.let { videoData ->
                    val reportTask = Runnable {
                        Analytics.trackPlayStart(
                            videoData.user.auth?.text ?: "",
                            videoData.id,
                            "视频贴",
                            videoData.id,
                            videoData.bbs?.id ?: "",
                            videoData.bbs?.typeName ?: "综合论坛",
                            videoData.tagActivityName,
                            videoData.bbs?.game?.categoryName ?: "",
                            videoData.duration
                        )
                        playReportTask = null
                    }
                    playReportTask = reportTask
                    // The start report fires only if playback lasts 3 seconds; a pause, error or
                    // completion before then cancels it in the branch below.
                    mainHandler.postDelayed(reportTask, 3000)
                }
            }else if (state == CURRENT_STATE_AUTO_COMPLETE
                            || state == CURRENT_STATE_ERROR || state == CURRENT_STATE_PAUSE || (getCurrentState() == CURRENT_STATE_PLAYING
                        && state == CURRENT_STATE_NORMAL)) {
                val reportTask = playReportTask
                // A start report still pending means under 3 seconds were played. Both reports are
                // then dropped: the start is cancelled and no stop is scheduled.
                if (reportTask != null){
                    mainHandler.removeCallbacks(reportTask)
                    playReportTask = null
                }else{
                    solmeRoEntity?.let { videoData ->
                        val stopTask = Runnable {
                            Analytics.trackPlayStop(
                                videoData.user.auth?.text ?: "",
                                videoData.id,
                                "视频贴",
                                videoData.id,
                                videoData.bbs?.id ?: "",
                                videoData.bbs?.typeName ?: "综合论坛",
                                videoData.tagActivityName,
                                videoData.bbs?.game?.categoryName ?: "",
                                videoData.duration,
                                if (maxProgress >= 95) "是" else "否"
                            )
                        }
                        stopReportTask = stopTask
                        // Delayed 3 seconds so a resume within that window cancels it through the
                        // stop-task removal above.
                        mainHandler.postDelayed(stopTask, 3000)
                    }
                }
            }
        }
        super.setStateAndUi(state)
        // Runs after the base class has applied its UI for the state, so the replay panel is laid
        // over the completed-state controls.
        if (state == CURRENT_STATE_AUTO_COMPLETE){
            hideAllWidget()
            mBinding.replayContainer.root.visibility = VISIBLE
            mTopContainer.visibility = VISIBLE
            mBinding.replayContainer.replayTv.setOnClickListener {
                // Replays through the start button's own click handling, then restarts the mute
                // sync so the new run picks up the current mute state.
                startButton.performClick()
                startProgressTimer()
                trackAction("重新播放")
            }
            mBinding.replayContainer.shareTv.setOnClickListener {
                share()
            }
        }else{
            // Every state other than completion hides the replay panel.
            mBinding.replayContainer.root.visibility = GONE
        }
    }

     val key get() = uuid

    fun getCurrentPosition(): Long {
        return mCurrentPosition
    }

    override fun onVideoPause() {
        super.onVideoPause()
        trackAction("暂停播放")
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        mBinding.errorContainer.visibility = GONE
    }

    override fun changeUiToError() {
        super.changeUiToError()
        setViewShowState(mStartButton, INVISIBLE)
        mBinding.errorContainer.visibility = VISIBLE
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        mBinding.errorContainer.visibility = GONE
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        mBinding.errorContainer.visibility = GONE
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        mBinding.errorContainer.visibility = GONE
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        mBinding.errorContainer.visibility = GONE
    }

    override fun onAutoCompletion() {
        // 缓冲未完成就收到播放完成时，重新准备，10 秒后仍无网络则显示错误
        if (mBufferPoint != 0 && mBufferPoint != 100 && isShown) {
            gsyVideoManager.releaseMediaPlayer()
            changeUiToPreparingShow()
            postDelayed({
                if (!NetworkUtils.isAvailable(mContext)) {
                    ToastUtils.showToast(context, "网络错误，视频播放失败")
                    changeUiToError()
                }
            }, 10000)
        }
        trackAction("播放完毕")
        super.onAutoCompletion()
    }

    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        ToastUtils.showToast(context, "网络错误，视频播放失败")
        setViewShowState(mStartButton, INVISIBLE)
        mBinding.errorContainer.visibility = VISIBLE
    }

    override fun onLossAudio() {
        // While this view's manager is muted, losing audio focus skips the base class's handling.
        if (!PlayerCache.getCustomManager(key).isNeedMute()) {
            super.onLossAudio()
        }
    }

    override fun onLossTransientAudio() {
        // 短暂失去音频焦点时不做处理
    }

    override fun onSurfaceUpdated(surface: Surface) {
        super.onSurfaceUpdated(surface)
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == VISIBLE) {
            // The first surface update with the thumbnail visible hides it directly, bypassing
            // setViewShowState, which refuses to hide it.
            mThumbImageViewLayout.visibility = INVISIBLE
            trackAction("开始播放")
        }
    }

    override fun releaseVideos() {
        trackAction("结束播放")
        // Releases only the manager for this view's key, leaving other players' managers alone.
        PlayerCache.release(key)
    }

    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            // Only PLAYING shows the pause icon; error and every other state show the play icon.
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

    fun startPlayAfterConfirm(needHideBottomContainer: Boolean) {
        // The argument decides whether to resume from a saved position, despite its name.
        seekPending = needHideBottomContainer
        startProgressTimer()
        if (seekPending) {
            solmeRoEntity?.let {
                // The saved position is looked up by the MD5 of the video URL and must be set
                // before startPlayLogic so the player seeks when it starts.
                val position = ArticleVideoAutoPlay.getPlayPosition(Md5Util.stringMd5(it.url))
                setSeekOnStart(position)
            }
        }
        startPlayLogic()
    }

    override fun checkoutState() {
        // Restarts the 300 ms delay on every call, so bursts of calls run mCheckoutTask once, 300
        // ms after the last.
        removeCallbacks(mCheckoutTask)
        postDelayed(mCheckoutTask, 300)
    }

    fun share() {
        solmeRoEntity?.let { videoData ->
            NormalShareEntity(
                id = videoData.id,
                shareUrl = if (isProdEnv()) "https://m.video-share.example/video/${videoData.id}"
                else "https://dev-static.video-share.example/page/video_play/video/video.html?video=${videoData.id}",
                shareIcon = videoData.poster,
                shareTitle = videoData.title,
                shareSummary = videoData.des,
                shareEntrance = ShareManager.ShareEntrance.video,
                additionalParams = AdditionalParamsEntity().apply {
                    // These fields repeat the values sent in the play analytics events, so a share
                    // is tagged the same way as the plays.
                    contentType = "视频帖"
                    contentId = videoData.id
                    bbsId = videoData.bbs?.id ?: ""
                    bbsType = videoData.bbs?.typeName ?: "综合论坛"
                    customerType = videoData.user.auth?.text ?: ""
                    activityTagName = videoData.tagActivityName
                    gameForumType = videoData.bbs?.game?.categoryName ?: ""
                    refUserId = AccountManager.getInstance().userId
                }
            ).apply {
                // The view's context must be an AppCompatActivity, or this cast throws.
                SharePanel.show(context as AppCompatActivity, arrayListOf(), shareTitle, this, "", parentTag)
            }
        }
    }

    private var muteListener = object : VolumeCallback {
        override fun onVolumeChanged(muted: Boolean) {
            // A volume callback reporting muted mutes the player; any other report unmutes it,
            // both without a toast.
            if (muted) mute() else unmute()
        }
    }

    private var settingsObserver = VolumeObserver(muteListener)

    fun registerObservers(fragment: Fragment?) {
        // Watches all System settings URIs and their descendants; with a null fragment or context
        // nothing is registered.
        fragment?.context?.applicationContext?.contentResolver?.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            settingsObserver
        )
        fragment?.fragmentManager?.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, detachedFragment: Fragment) {
                // Unregisters the observer and this callback only when the fragment passed in
                // detaches, not when other fragments in the same manager detach. Each call to
                // registerObservers adds another pair.
                if (detachedFragment === fragment) {
                    fragment.context?.applicationContext?.contentResolver?.unregisterContentObserver(
                        settingsObserver
                    )
                    fragment.fragmentManager?.unregisterFragmentLifecycleCallbacks(this)
                }
            }
        }, false)
    }

    fun restoreMuteState() {
        // A null viewModel counts as not muted, so the player is unmuted.
        if (viewModel?.muted == true) mute() else unmute()
    }

    /**
     * Sets the flag in four places, viewModel, icon, keyed manager and the stored video_play_mute
     * preference, and unmute mirrors each step so they stay in sync.
     */
    fun mute(showToast: Boolean = false) {
        viewModel?.muted = true
        mBinding.bottomControls.volumeIcon.setImageResource(R.drawable.ic_game_detail_volume_off)
        PlayerCache.getCustomManager(key).setNeedMute(true)
        SettingsStore.putBoolean("video_play_mute", true)
        if (showToast) {
            ToastUtils.showToast(context, "当前处于静音状态")
            trackAction("点击静音")
        }
    }

    fun unmute(showToast: Boolean = false) {
        viewModel?.muted = false
        mBinding.bottomControls.volumeIcon.setImageResource(R.drawable.ic_game_detail_volume_on)
        PlayerCache.getCustomManager(key).setNeedMute(false)
        SettingsStore.putBoolean("video_play_mute", false)
        if (showToast) trackAction("取消静音")
    }

    fun toggleMute() {
        // With a null viewModel this always mutes, since muted is not true.
        if (viewModel?.muted == true) unmute(true) else mute(true)
    }

    fun setVideoStatus(status: String) {
        // Only pending and fail show the notice and hide the controls; any other status, including
        // empty, restores them.
        if (status == "pending" || status == "fail") {
            mBinding.pendingView.text = if (status == "pending") "审核中...请耐心等待" else "审核不通过"
            mBinding.pendingView.visibility = VISIBLE

            mBottomContainer?.visibility = GONE
            mStartButton?.visibility = GONE
            mBottomProgressBar?.visibility = GONE
        } else {
            mBinding.pendingView.visibility = GONE

            mBottomContainer?.visibility = VISIBLE
            mStartButton?.visibility = VISIBLE
            mBottomProgressBar?.visibility = VISIBLE
        }
    }

    fun getPlayStateText(): String {
        return when (mCurrentState) {
            CURRENT_STATE_PAUSE -> "pause"
            // Buffering and preparing count as play, and every state other than pause or these
            // gives an empty string.
            CURRENT_STATE_PLAYING, CURRENT_STATE_PLAYING_BUFFERING_START, CURRENT_STATE_PREPAREING -> "play"
            else -> ""
        }
    }
}
