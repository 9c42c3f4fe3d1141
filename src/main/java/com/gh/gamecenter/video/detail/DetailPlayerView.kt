package com.gh.gamecenter.video.detail

import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.analytics.Analytics
import app.analytics3.EventReporter
import app.video.feed.PlayerCache
import app.video.feed.VideoListViewModel
import com.gh.gamecenter.databinding.LayoutVideoDetailSurfaceBinding
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.res.R
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge
import com.squareup.picasso.Picasso
import volume.VolumeCallback
import volume.VolumeObserver

/**
 * One page of the video feed: the player with the video's author, title, counts and game over it.
 * Every page of a channel plays through the manager keyed "detail_" + channel id, the key the feed
 * releases, so only one video of the feed plays at a time.
 */
class DetailPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs) {

    private val binding = LayoutVideoDetailSurfaceBinding.bind(getChildAt(0))

    val watchedContainer: View
        get() = binding.watchedContainer
    val watchedTv: TextView
        get() = binding.watchedTv

    /** How many times the current video has replayed; the feed sets it back to 0 on a new page. */
    var repeatPlayCount = 0

    var currentIsFullscreen = false
        private set

    val videoAllCallBack: VideoAllCallBack
        get() = mVideoAllCallBack

    private var viewModel: VideoListViewModel? = null
    private var fragment: Fragment? = null
    private var video: VideoEntity? = null

    // The system volume turned to 0 mutes the video; turned up from 0 it unmutes.
    private val volumeObserver = VolumeObserver(object : VolumeCallback {
        override fun onVolumeChanged(mute: Boolean) {
            setMute(mute)
        }
    })

    init {
        binding.volume.setOnClickListener { setMute(video?.videoIsMuted != true) }
    }

    private val key: String
        get() = "detail_" + (viewModel?.channelId ?: "")

    override fun getLayoutId(): Int = R.layout.layout_video_detail_surface

    override fun getGSYVideoManager(): GSYVideoViewBridge {
        PlayerCache.getCustomManager(key).initContext(context.applicationContext)
        return PlayerCache.getCustomManager(key)
    }

    fun setViewModel(viewModel: VideoListViewModel) {
        this.viewModel = viewModel
    }

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    fun setFullscreen(fullscreen: Boolean) {
        currentIsFullscreen = fullscreen
        mIfCurrentIsFullscreen = fullscreen
    }

    fun registerSettingsObserver(activity: AppCompatActivity) {
        activity.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver)
    }

    fun unregisterSettingsObserver(activity: AppCompatActivity) {
        activity.contentResolver.unregisterContentObserver(volumeObserver)
    }

    /** Shows the video's author, title, counts and game; the player itself is set up by the feed. */
    fun bindVideo(video: VideoEntity) {
        this.video = video
        binding.videoTitleTv.text = video.title
        binding.usernameTv.text = video.user.name
        binding.userIconIv.setImageURI(video.user.icon)
        binding.attentionIv.visibility = if (video.me.isFollower) View.GONE else View.VISIBLE
        binding.commentCountTv.text = video.commentCount.toString()
        val game = video.game
        binding.gameContainer.visibility = if (game == null) View.GONE else View.VISIBLE
        binding.gameNameTv.text = video.displayGameName
        resetLikeAndShare()
    }

    fun resetLikeAndShare() {
        val video = video ?: return
        binding.likeIv.isSelected = video.me.isVoted
        binding.likeCountTv.text = video.vote.toString()
        binding.shareCountTv.text = video.shareCount.toString()
    }

    fun loadThumbImage(url: String) {
        if (url.isNotEmpty()) Picasso.get().load(url).into(binding.layoutVideoDetailBase.thumbImage)
    }

    /** Applies the video's own mute flag to the player and the volume icon. */
    fun updateMuteState() {
        setMute(video?.videoIsMuted == true)
    }

    private fun setMute(mute: Boolean) {
        video?.videoIsMuted = mute
        PlayerCache.getCustomManager(key).isNeedMute = mute
        binding.volume.setImageResource(
            if (mute) R.drawable.ic_article_video_volume_off else R.drawable.ic_article_video_volume_on
        )
    }

    /** Back to the start of the video, with the replay count cleared. */
    fun resetPlayer() {
        repeatPlayCount = 0
        mSeekOnStart = -1
        resetProgressAndTime()
    }

    public override fun resetProgressAndTime() {
        super.resetProgressAndTime()
        mCurrentPosition = 0
    }

    fun setCurrentPosition(position: Long) {
        mCurrentPosition = position
        mSeekOnStart = position
    }

    fun getCurrentPosition(): Long = mCurrentPosition

    fun trackVideoEvent(event: String, title: String = "") {
        Analytics.trackEvent("video_detail", "action", event, "video_id", video?.id, "title", title)
    }

    /** Reports an action on the playing video with where it was in the video, in seconds. */
    fun reportPlayAction(action: String, buttonText: String = "") {
        val viewModel = viewModel ?: return
        val video = video ?: return
        EventReporter.reportVideoPlaying(
            action, buttonText, viewModel.entrance, viewModel.path, video.id, viewModel.channelId,
            duration / 1000.0, 0, currentPositionWhenPlaying / 1000, "play"
        )
    }
}
