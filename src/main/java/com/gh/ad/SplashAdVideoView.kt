/*
 * A GSY video player subclass that plays a muted, full-screen splash ad video in its own layout.
 * Its player manager is taken from PlayerCache under a fixed key. playSplashAd switches
 * GSYVideoType to full-screen surface rendering, and releaseSplashAd switches it back to default
 * texture rendering before freeing the player and the cached manager. Because GSYVideoType holds
 * these settings statically, each play should be paired with a release.
 */
package com.gh.ad

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.WindowManager
import app.video.feed.PlayerCache
import com.gh.gamecenter.feature.R
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge

class SplashAdVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StandardGSYVideoPlayer(context, attrs) {

    /**
     * Left empty so that no preparing UI is shown.
     */
    override fun changeUiToPreparingShow() {

    }

    /**
     * This handles completion without calling super: it resets the saved time and the position to
     * 0, drops audio focus and keep-screen-on, notifies the callback and clears mHadPlay.
     */
    override fun onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE)
        mSaveChangeViewTIme = 0L
        mCurrentPosition = 0L
        // The last listener is cleared only when the player is not fullscreen.
        if (!mIfCurrentIsFullscreen) gsyVideoManager.setLastListener(null)
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener)
        if (mContext is Activity) {
            try {
                (mContext as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        releaseNetWorkState()
        if (mVideoAllCallBack != null && isCurrentMediaListener) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this)
        }
        mHadPlay = false
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_splash_ad_video
    }

    /**
     * Each call initializes the cached manager with the application context before returning it.
     */
    override fun getGSYVideoManager(): GSYVideoViewBridge {
        // 播放器内核初始化
        PlayerCache.getCustomManager(key).initContext(context.applicationContext)
        return PlayerCache.getCustomManager(key)
    }

    fun playSplashAd(url: String) {
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
        GSYVideoType.setRenderType(GSYVideoType.SUFRACE)
        PlayerCache.getCustomManager(key).setNeedMute(true)
        this.setUp(url, true, "")
        setNeedAutoAdaptation(false)
        startPlayLogic()
    }

    fun releaseSplashAd() {
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        GSYVideoType.setRenderType(GSYVideoType.TEXTURE)
        release()
        PlayerCache.release(key)
    }

    /**
     * The key is constant, so every instance shares one cached manager.
     */
    private val key: String
        get() = "splash_ad"
}
