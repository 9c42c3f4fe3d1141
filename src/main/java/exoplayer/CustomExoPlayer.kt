/*
 * Wraps one ExoPlayer behind the IMediaPlayer calls: initPlayer builds it, the setters record
 * looping, cache and extension choices, and setDataSource turns them into a media source and
 * prepares it. Every playback call and getter goes through the nullable player, so before
 * initPlayer or after release they do nothing or report zero or false. Looping is stored as well
 * as applied, because setDataSource sets the repeat mode again.
 */
package exoplayer

import android.content.Context
import android.net.Uri
import android.view.Surface
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import java.io.File
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * The media player ExoVideoPlayerManager drives: an ExoPlayer made for the context given to
 * initPlayer, playing from the shared cache when caching is on.
 */
class CustomExoPlayer : IMediaPlayer {
    private var context: Context? = null
    private var player: ExoPlayer? = null
    /**
     * Exposed through getExoHelper; the static cache instance of its class backs setDataSource
     * when caching is on.
     */
    private val exoHelper = ExoSourceManager()
    private var isLooping = false
    private var isPreview = false
    private var isCache = false
    private var cacheDir: File? = null
    private var overrideExtension: String? = null

    /**
     * Pixel aspect ratio is always reported as 1:1.
     */
    val videoSarNum: Int = 1
    val videoSarDen: Int = 1

    /** The application context of the current ExoPlayer; null before initPlayer. */
    fun getContext(): Context? = context

    fun initPlayer(context: Context) {
        // Only the application context is kept, and the player is built from it as well.
        this.context = context.applicationContext
        player = ExoPlayer.Builder(context.applicationContext).build()
    }

    fun getExoHelper(): ExoSourceManager = exoHelper

    fun setAudioStreamType(streamType: Int) {
        // The false leaves audio focus unmanaged by ExoPlayer.
        player?.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(Util.getAudioUsageForStreamType(streamType))
                .setContentType(Util.getAudioContentTypeForStreamType(streamType))
                .build(), false
        )
    }

    fun setLooping(looping: Boolean) {
        isLooping = looping
        player?.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    fun setPreview(preview: Boolean) {
        isPreview = preview
    }

    fun setCache(cache: Boolean) {
        isCache = cache
    }

    fun setCacheDir(cacheDir: File?) {
        this.cacheDir = cacheDir
    }

    fun setOverrideExtension(overrideExtension: String?) {
        this.overrideExtension = overrideExtension
    }

    /** Sets the media and prepares it; the headers go with every http request. */
    fun setDataSource(context: Context, uri: Uri, headers: Map<String, String>?) {
        // Nothing is prepared before initPlayer or after release.
        val exoPlayer = player ?: return
        val httpFactory = DefaultHttpDataSource.Factory().setDefaultRequestProperties(headers ?: emptyMap())
        // http(s) goes through the factory above with the headers; other URI schemes go through
        // the default sources.
        var dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(context, httpFactory)
        if (isCache) {
            // Cache in front of the sources: hits come from the shared cache, misses from the
            // upstream factory.
            dataSourceFactory = CacheDataSource.Factory()
                .setCache(ExoSourceManager.getCacheSingleInstance(context, cacheDir))
                .setUpstreamDataSourceFactory(dataSourceFactory)
        }
        val item = MediaItem.Builder().setUri(uri)
        val extension = overrideExtension
        // An extension overrides type detection: "m3u8" gives HLS, "mpd" DASH, "ism"
        // SmoothStreaming; any other value leaves the type to be inferred from the URI.
        if (!extension.isNullOrEmpty()) {
            when (Util.inferContentTypeForExtension(extension)) {
                C.CONTENT_TYPE_HLS -> item.setMimeType(MimeTypes.APPLICATION_M3U8)
                C.CONTENT_TYPE_DASH -> item.setMimeType(MimeTypes.APPLICATION_MPD)
                C.CONTENT_TYPE_SS -> item.setMimeType(MimeTypes.APPLICATION_SS)
            }
        }
        exoPlayer.setMediaSource(DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(item.build()))
        // Re-applies a looping choice made before the player existed.
        exoPlayer.repeatMode = if (isLooping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        exoPlayer.prepare()
    }

    fun setSpeed(speed: Float, pitch: Float) {
        player?.playbackParameters = PlaybackParameters(speed, pitch)
    }

    fun start() {
        player?.play()
    }

    fun stop() {
        player?.stop()
    }

    fun pause() {
        player?.pause()
    }

    val isPlaying: Boolean
        get() = player?.isPlaying ?: false

    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    val currentPosition: Long
        get() = player?.currentPosition ?: 0

    /**
     * TIME_UNSET, reported while the duration is unknown, becomes 0.
     */
    val duration: Long
        get() = player?.duration?.takeIf { it != C.TIME_UNSET } ?: 0

    val bufferedPercentage: Int
        get() = player?.bufferedPercentage ?: 0

    val videoWidth: Int
        get() = player?.videoSize?.width ?: 0

    val videoHeight: Int
        get() = player?.videoSize?.height ?: 0

    fun setSurface(surface: Surface?) {
        player?.setVideoSurface(surface)
    }

    fun setVolume(leftVolume: Float, rightVolume: Float) {
        // ExoPlayer has one volume, so the two channels are averaged: 1.0 and 0.5 give 0.75.
        player?.volume = (leftVolume + rightVolume) / 2
    }

    fun addListener(listener: Player.Listener?) {
        // Listeners attach to the current player only; a player built by a later initPlayer does
        // not get them.
        listener?.let { player?.addListener(it) }
    }

    fun release() {
        player?.release()
        // Clearing the reference turns later calls into no-ops until initPlayer runs again.
        player = null
    }
}
