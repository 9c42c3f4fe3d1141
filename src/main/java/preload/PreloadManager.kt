package preload

import android.net.Uri
import app.config.AppHolder
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import java.util.concurrent.Executors
import java.util.concurrent.Future
import tv.danmaku.ijk.media.exo2.ExoSourceManager

/**
 * Fetches the head of upcoming videos into the players' shared cache, one at a time, so they can
 * start without waiting; entries are keyed by url, as the players' cache keys are.
 */
object PreloadManager {
    private const val PRELOAD_BYTES = 1024 * 1024L

    private val executor = Executors.newSingleThreadExecutor()
    private val tasks = HashMap<String, Pair<CacheWriter, Future<*>>>()

    private fun cache(): Cache = ExoSourceManager.getCacheSingleInstance(AppHolder.getApp(), null)

    @Synchronized
    fun preload(url: String) {
        if (url.isEmpty() || tasks.containsKey(url)) return
        val dataSource = CacheDataSource(cache(), DefaultHttpDataSource.Factory().createDataSource())
        val writer = CacheWriter(dataSource, DataSpec(Uri.parse(url), 0, PRELOAD_BYTES), null, null)
        val future = executor.submit {
            try {
                writer.cache()
            } catch (e: Exception) {
                // A failed or cancelled preload leaves what was fetched; the player loads the rest.
            } finally {
                synchronized(this) { tasks.remove(url) }
            }
        }
        tasks[url] = writer to future
    }

    @Synchronized
    fun cancel(url: String) {
        tasks.remove(url)?.let { (writer, future) ->
            writer.cancel()
            future.cancel(false)
        }
    }

    @Synchronized
    fun cancelAll() {
        tasks.values.forEach { (writer, future) ->
            writer.cancel()
            future.cancel(false)
        }
        tasks.clear()
    }

    /** Bytes of the video at url that are in the cache. */
    fun getCachedSize(url: String): Long = cache().getCachedBytes(url, 0, C.LENGTH_UNSET.toLong())
}
