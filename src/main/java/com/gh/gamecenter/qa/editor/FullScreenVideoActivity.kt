/*
 * Plays one video full screen and hands back where playback stopped. start packs the url, start
 * position, title, poster and orientation into the intent, and onCreate reads them, plus optional
 * Q&A tracking extras, before building the player in initVideoPlayer. A progress listener keeps
 * the position field current. finish returns that position with the url as the activity result,
 * and both finish and the player's log callback turn it into analytics events. onPause also stores
 * the position under the url's MD5 digest, while the player cache entry for the view's key is
 * paused, resumed and released with the lifecycle.
 */
package com.gh.gamecenter.qa.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.databinding.ActivityFullScreenVideoBinding

import app.analytics.NetworkUtils2
import app.analytics.roundFloat
import app.analytics3.AnalyticsEvents
import app.util2.Md5Util
import app.util2.ScreenUtil
import app.video.feed.PlayerCache
import forum3.ArticleVideoAutoPlay
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

@Route(path = "/app/FullScreenVideoActivity")
class FullScreenVideoActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE = 10013

        /**
         * Only an Activity has startActivityForResult, so other contexts start the screen without
         * a result. A position of -1, the default, means no seek on start.
         */
        fun start(
                context: Context,
                title: String,
                url: String,
                poster: String,
                position: Long = -1,
                isLandscape: Boolean = true
        ) {
            val intent = Intent(context, FullScreenVideoActivity::class.java).apply {
                putExtra("url", url)
                putExtra("position", position)
                putExtra("navigationTitle", title)
                putExtra("posterPath", poster)
                putExtra("is_landscape", isLandscape)
            }

            if (context is Activity) {
                context.startActivityForResult(intent, REQUEST_CODE)
            } else {
                context.startActivity(intent)
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_full_screen_video

    private lateinit var binding: ActivityFullScreenVideoBinding

    private var videoUrl = ""
    private var isQaFeedback = false
    private var qaId = ""
    private var qaTitle = ""
    private var videoId = ""
    /**
     * Defaults to -1, so events report sequence + 1 = 0 when the extra is missing.
     */
    private var sequence = -1
    /**
     * Divisor of the progress ratio in every event, so a length of 0 turns all Q&A reporting off.
     */
    private var videoLength = 0

    /**
     * Last position given by the progress listener, and -1 until its first call.
     */
    private var position = -1

    override fun finish() {
        if (isQaFeedback && videoLength != 0) {
            // Example: position 45000 gives 45.0, and with videoLength 90 the event gets ratio 0.5
            // and whole value 45.
            val value = position / 1000f
            AnalyticsEvents.trackVideoPlayEvent("qa_video_shut", qaId, qaTitle, "帮助视频", sequence + 1, videoId, "点击播放", roundFloat(value / videoLength, 4), value.toInt())
        }
        // Sets the result only if the activity is not yet finishing, so a repeated finish call
        // leaves the first result alone.
        if (!isFinishing) {
            val intent = Intent()
            intent.putExtra("url", videoUrl)
            intent.putExtra("position", position)
            setResult(RESULT_OK, intent)
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // is_landscape defaults to true, matching start's default, so callers that omit it get
        // landscape.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Android 8.0 上不设置屏幕方向
            requestedOrientation = if (intent.getBooleanExtra("is_landscape", true)) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        ScreenUtil.setTranslucentStatusBar(this)
        ScreenUtil.setImmersiveLayout(this)

        binding = ActivityFullScreenVideoBinding.bind(contentView)

        videoUrl = intent.getStringExtra("url") ?: ""
        // start never puts these Q&A extras, so for its callers isQaFeedback stays false and no
        // events are sent.
        isQaFeedback = intent.getBooleanExtra("is_qa_feedback", false)
        qaId = intent.getStringExtra("id") ?: ""
        qaTitle = intent.getStringExtra("qa_title") ?: ""
        sequence = intent.getIntExtra("sequence", -1)
        videoId = intent.getStringExtra("videoId") ?: ""
        videoLength = intent.getIntExtra("video_length", 0)

        val posterPath = intent.getStringExtra("posterPath") ?: ""
        val title = intent.getStringExtra("navigationTitle") ?: ""
        // The start position as a Long (-1 means none); it shadows the progress field, which is
        // why the callbacks below name the field through this@FullScreenVideoActivity.
        val position = intent.getLongExtra("position", -1)

        binding.videoView.getBackBtn().setOnClickListener { finish() }

        // The view's mute default is changed only when video_mute is explicitly false.
        val videoIsMute = intent.getBooleanExtra("video_mute", true)
        if (!videoIsMute) {
            binding.videoView.videoIsMuted = false
        }
        initVideoPlayer(title, videoUrl, posterPath, position)

        // Maps the player's action labels to event names. Any other label maps to an empty string,
        // and that event is dropped.
        binding.videoView.logCallback = { action ->
            val event = when (action) {
                "拖动" -> "qa_video_drag_progress"
                "取消静音" -> "qa_video_cancel_mute"
                "开始播放" -> "qa_video_play"
                "播放完毕" -> "qa_video_finish"
                "暂停播放" -> "qa_video_pause"
                "点击静音" -> "qa_video_click_mute"
                "重新播放" -> "qa_video_replay"
                else -> ""
            }

            if (isQaFeedback && event.isNotEmpty() && videoLength != 0) {
                // Before the first progress callback the field is -1, giving -0.001. That value is
                // clamped to 0, so both the ratio and the whole value are sent as 0.
                val duration = this@FullScreenVideoActivity.position / 1000f
                AnalyticsEvents.trackVideoPlayEvent(event, qaId, qaTitle, "帮助视频", sequence + 1, videoId, "点击播放", roundFloat((if (duration < 0) 0f else duration) / videoLength, 4), (if (duration < 0) 0 else duration).toInt())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the cache entry for this view's key before releasing the view.
        PlayerCache.release(binding.videoView.getKey())
        binding.videoView.release()
    }

    override fun onPause() {
        super.onPause()
        PlayerCache.pause(binding.videoView.getKey())
        // Saved under the url's MD5 digest, so the same url always maps to the same stored
        // position.
        val position = binding.videoView.getCurrentPosition()
        val videoKey = Md5Util.stringMd5(videoUrl)
        ArticleVideoAutoPlay.savePlayPosition(videoKey, position.toLong())
    }

    override fun onResume() {
        super.onResume()
        PlayerCache.resume(binding.videoView.getKey())
    }

    /**
     * Turns off touch gestures, auto-rotation and the full-screen animation, and uses a seek ratio
     * of 1 with caching during play.
     */
    private fun initVideoPlayer(title: String, url: String, poster: String, position: Long) {
        val builder = GSYVideoOptionBuilder()
        builder.setIsTouchWigetFull(false)
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setShowFullAnimation(false)
                .setSeekRatio(1F)
                .setUrl(url)
                .setVideoTitle(title)
                .setCacheWithPlay(true)
        // Only the current position is kept, and finish and the log callback read it.
        builder.setGSYVideoProgressListener { _: Int, _: Int, currentPosition: Int, _: Int -> this@FullScreenVideoActivity.position = currentPosition }
        if (position != -1L) {
            builder.setSeekOnStart(position)
        }
        builder.build(binding.videoView)
        binding.videoView.loadThumbnail(poster)
        // Autoplays on Wi-Fi or whenever a start position was given. Example: position 12000 on
        // mobile data still starts and passes false, while position -1 on Wi-Fi passes true.
        if (NetworkUtils2.isWifi(this) || position != (-1).toLong()) {
            binding.videoView.startPlayWithSeek(position == (-1).toLong())
        }
        binding.videoView.registerVolumeObserver(this)
    }
}
