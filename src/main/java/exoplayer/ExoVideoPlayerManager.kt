/*
 * Adapts a CustomExoPlayer to the BasePlayerManager contract, forwarding the base class's playback
 * calls to one lazily created player. initVideoPlayer must run first: it creates or reinitializes
 * the player, prepares a placeholder surface and loads the source from the GSYModel in the
 * message, either through the cache manager or directly. Before that, or after release(), calls go
 * through the null player reference and return neutral values such as 0, 1 or false. release()
 * clears the player, the placeholder surface and the network-speed sampling state together.
 */
package exoplayer

import com.google.android.exoplayer2.Player
import android.content.Context
import android.net.TrafficStats
import android.net.Uri
import android.os.Message
import android.view.Surface
import com.google.android.exoplayer2.video.PlaceholderSurface
import com.shuyu.gsyvideoplayer.cache.ICacheManager
import com.shuyu.gsyvideoplayer.model.GSYModel
import com.shuyu.gsyvideoplayer.model.VideoOptionModel
import com.shuyu.gsyvideoplayer.player.BasePlayerManager
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Exoplayer管理者，封装了CustomExoPlayer
 */
class ExoVideoPlayerManager : BasePlayerManager() {

    private var player: CustomExoPlayer? = null
    private var context: Context? = null
    private var surface: Surface? = null
    private var dummySurface: PlaceholderSurface? = null


    /**
     * Kilobyte count and wall-clock time in milliseconds of the previous calculateNetSpeed sample;
     * the next call measures its change against these.
     */
    private var lastRxBytes: Long = 0
    private var lastSampleTime: Long = 0

    override fun getMediaPlayer(): IMediaPlayer? {
        return player
    }

    override fun initVideoPlayer(
        context: Context,
        msg: Message,
        vOption: List<VideoOptionModel>?,
        cacheManager: ICacheManager?
    ) {
        // Only the application context is kept, so the context check below and getNetSpeed()
        // compare against it and use it rather than the caller's context.
        this.context = context.applicationContext
        var mediaPlayer = player
        if (mediaPlayer == null) {
            mediaPlayer = CustomExoPlayer()
            player = mediaPlayer
        }
        //context变化时重新初始化播放器
        if (mediaPlayer.getContext() != context.applicationContext) {
            // A player whose stored context differs from the application context is released and
            // initialized again before any source is set, so the data source below goes to the
            // reinitialized player.
            mediaPlayer.release()
            mediaPlayer.initPlayer(context)
            mediaPlayer.setAudioStreamType(3)
        }

        // Created once. showDisplay() falls back to it when a message carries no surface.
        if (dummySurface == null) {
            dummySurface = PlaceholderSurface.newInstanceV17(context, false)
        }

        val gsyModel = msg.obj as GSYModel
        try {
            mediaPlayer.setLooping(gsyModel.isLooping)
            // The preview flag is true only for a non-empty header map; a null map yields false.
            mediaPlayer.setPreview(gsyModel.mapHeadData?.isNotEmpty() ?: false)
            // Caching through the manager needs both the model flag and a non-null manager;
            // otherwise the same cache flag and directory are applied to the player directly.
            if (gsyModel.isCache && cacheManager != null) {
                cacheManager.doCacheLogic(
                    context,
                    mediaPlayer,
                    gsyModel.url,
                    gsyModel.mapHeadData,
                    gsyModel.cachePath
                )
            } else {
                //是否开启缓存
                mediaPlayer.setCache(gsyModel.isCache)
                mediaPlayer.setCacheDir(gsyModel.cachePath)
                mediaPlayer.setOverrideExtension(gsyModel.overrideExtension)
                val dataSource = Uri.parse(gsyModel.url)
                mediaPlayer.setDataSource(context, dataSource, gsyModel.mapHeadData)
            }

            // Only a positive speed other than 1 is applied; 0, a negative value or 1 leaves the
            // player's speed unchanged.
            if (gsyModel.speed != 1f&& gsyModel.speed > 0) {
                mediaPlayer.setSpeed(gsyModel.speed, 1f)
            }
        } catch (e: Exception) {
            // Setup failures are only printed, and initSuccess below still runs, so the success
            // callback fires even if the source was never set.
            e.printStackTrace()
        }
        initSuccess(gsyModel)
    }

    override fun start() {
        player?.start()
    }

    override fun stop() {
        player?.stop()
    }

    override fun pause() {
        player?.pause()
    }

    override fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    override fun seekTo(time: Long) {
        player?.seekTo(time)
    }

    override fun release() {
        // Detaches the surface before releasing the player, then drops the placeholder and zeroes
        // the sampling baselines, so a later initVideoPlayer starts over.
        player?.setSurface(null)
        player?.release()
        player = null
        dummySurface?.release()
        dummySurface = null
        lastSampleTime = 0
        lastRxBytes = 0
    }

    override fun getCurrentPosition(): Long {
        return player?.currentPosition ?: 0
    }

    override fun getDuration(): Long {
        return player?.duration ?: 0
    }

    override fun releaseSurface() {
        surface = null
    }

    override fun showDisplay(msg: Message) {
        // A message without a surface switches output to the placeholder surface and leaves the
        // stored surface field unchanged.
        val holder = msg.obj ?: run {
            player?.setSurface(dummySurface)
            return
        }
        surface = holder as Surface
        player?.setSurface(surface)
    }

    override fun setNeedMute(mute: Boolean) {
        if (mute) {
            player?.setVolume(0f, 0f)
        } else {
            player?.setVolume(1f, 1f)
        }
    }

    override fun setSpeed(speed: Float, soundTouch: Boolean) {
        try {
            player?.setSpeed(speed, 1f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setSpeedPlaying(speed: Float, soundTouch: Boolean) {

    }

    override fun isSurfaceSupportLockCanvas(): Boolean {
        return false
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        player?.setVolume(leftVolume, rightVolume)
    }

    fun setPlaybackListener(listener: Player.Listener?) {
        player?.addListener(listener)
    }

    override fun getVideoSarNum(): Int {
        return player?.videoSarNum ?: 1
    }

    override fun getVideoSarDen(): Int {
        return player?.videoSarDen ?: 1
    }

    override fun getBufferedPercentage(): Int {
        return player?.bufferedPercentage ?: 0
    }

    override fun getNetSpeed(): Long {
        // Returns 0 before initialization; otherwise it samples with the stored application
        // context.
        return if (player != null) calculateNetSpeed(context) else 0
    }

    /**
     * 计算网络速度
     *
     * @param context 上下文
     * @return 网络速度，单位KB/s
     */
    fun calculateNetSpeed(context: Context?): Long {
        if (context == null) {
            return 0
        }
        // If per-uid byte stats are unsupported the sample counts as 0; otherwise the device-wide
        // received byte total, in kilobytes, is used.
        val uid = context.applicationInfo.uid
        val rxBytes = if (TrafficStats.getUidRxBytes(uid)
            == TrafficStats.UNSUPPORTED.toLong()) 0 else TrafficStats.getTotalRxBytes() / 1024
        val nowTimeStamp = System.currentTimeMillis()
        val timeInterval = nowTimeStamp - lastSampleTime
        // Two samples in the same millisecond return 0 and keep the old baseline, which avoids a
        // division by zero.
        if (timeInterval == 0L) {
            return timeInterval
        }
        // Kilobytes per second: for example, 512 KB more received over 2000 ms gives 512 * 1000 /
        // 2000 = 256. The baselines start at 0, so the first sample compares against zero.
        val speed = (rxBytes - lastRxBytes) * 1000 / timeInterval
        lastSampleTime = nowTimeStamp
        lastRxBytes = rxBytes
        return speed
    }

    override fun getVideoWidth(): Int {
        return player?.videoWidth ?: 0
    }

    override fun getVideoHeight(): Int {
        return player?.videoHeight ?: 0
    }

}
