/*
 * Loads images for a big-image viewer through the app's Fresco pipeline and reports to the
 * viewer's callback. loadImage first looks up the request's encoded cache key in Fresco's main
 * disk cache, and on a hit it hands that file straight over. On a miss it fetches the encoded
 * bytes, copies them into a file under the app cache dir and reports that file. Fetches in flight
 * are kept in requests by request id so that cancel and cancelAll can close them, and each fetch
 * that finishes or fails removes its own entry.
 */
package com.gh.gamecenter.common.utils

import android.content.Context
import android.net.Uri
import app.config.AppExecutors
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.memory.PooledByteBufferInputStream
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.request.ImageRequest
import com.github.piasy.biv.loader.ImageLoader
import com.github.piasy.biv.metadata.ImageInfoExtractor
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * The loader of every BigImageView, over the app's Fresco pipeline: an image in Fresco's disk cache
 * is handed over as that file; any other is fetched encoded and written to a file in the cache dir.
 */
class FrescoBigImageLoader(context: Context) : ImageLoader {

    /**
     * Taken from the application context, so the loader keeps no Activity context alive.
     */
    private val cacheDir = context.applicationContext.cacheDir

    /**
     * Holds open fetches by request id, from the fetch's start until it finishes, fails or is
     * cancelled; subscriber callbacks on the IO executor remove entries while callers add and
     * cancel them.
     */
    private val requests = ConcurrentHashMap<Int, DataSource<CloseableReference<PooledByteBuffer>>>()

    override fun loadImage(requestId: Int, uri: Uri, callback: ImageLoader.Callback) {
        // A uri that cannot be parsed fails at once, without touching the pipeline.
        val request = ImageRequest.fromUri(uri) ?: return callback.onFail(IOException("Bad image uri: $uri"))
        val cached = cachedFile(request)
        // On a cache hit the viewer gets onCacheHit and onSuccess with the disk-cache file itself,
        // with no onStart or progress calls.
        if (cached != null) {
            callback.onCacheHit(ImageInfoExtractor.getImageType(cached), cached)
            callback.onSuccess(cached)
            return
        }

        callback.onStart()
        callback.onProgress(0)
        val dataSource = Fresco.getImagePipeline().fetchEncodedImage(request, null)
        // Registered before subscribing, so a cancel that comes right after loadImage can still
        // close the fetch.
        requests[requestId] = dataSource
        dataSource.subscribe(object : BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            override fun onNewResultImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                // Intermediate results are ignored; only the final result is written to a file.
                if (!dataSource.isFinished) return
                requests.remove(requestId)
                // A finished source without a result is reported as a failure.
                val result = dataSource.result ?: return callback.onFail(IOException("No image data: $uri"))
                try {
                    // The file is named by request id, so a later load with the same id writes
                    // over the same file.
                    val file = File(cacheDir, "big_image_$requestId")
                    PooledByteBufferInputStream(result.get()).use { input ->
                        file.outputStream().use { input.copyTo(it) }
                    }
                    callback.onCacheMiss(ImageInfoExtractor.getImageType(file), file)
                    callback.onFinish()
                    callback.onSuccess(file)
                } catch (e: IOException) {
                    callback.onFail(e)
                } finally {
                    // The pooled buffer reference is closed whether or not the copy worked, which
                    // hands its memory back to Fresco.
                    CloseableReference.closeSafely(result)
                }
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                requests.remove(requestId)
                callback.onFail(Exception(dataSource.failureCause))
            }

            override fun onProgressUpdate(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                // Fresco reports progress from 0 to 1, so 0.37 becomes 37.
                callback.onProgress((dataSource.progress * 100).toInt())
            }
        }, AppExecutors.ioExecutor)
    }

    override fun prefetch(uri: Uri) {
        val request = ImageRequest.fromUri(uri) ?: return
        // Only warms the disk cache, so that a later loadImage for this uri can find the file
        // through cachedFile.
        Fresco.getImagePipeline().prefetchToDiskCache(request, null)
    }

    override fun cancel(requestId: Int) {
        // Closing the data source cancels the fetch; an id that is unknown or already finished
        // makes remove return null, and nothing happens.
        requests.remove(requestId)?.close()
    }

    override fun cancelAll() {
        requests.values.forEach { it.close() }
        requests.clear()
    }

    private fun cachedFile(request: ImageRequest): File? {
        val key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null)
        val resource = ImagePipelineFactory.getInstance().mainFileCache.getResource(key)
        // Only a file-backed resource yields a File; a missing entry or any other resource type
        // gives null, which loadImage treats as a miss.
        return (resource as? FileBinaryResource)?.file
    }
}
