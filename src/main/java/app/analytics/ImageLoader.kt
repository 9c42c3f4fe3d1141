/*
 * Queues image loads for Fresco views and passes them to ImageUtils.loadImage from a polling loop.
 * load() fills a pooled ImageRequest and enqueues it. Every 10 ms the worker drains the queue: it
 * loads requests whose view already has a width and defers the rest to later ticks. Each request
 * returns to the object pool as soon as its load call returns, so a caller must not touch a
 * request after enqueuing it.
 */
package app.analytics

import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.Postprocessor
import com.gh.gamecenter.common.utils.ImageUtils
import androidx.core.util.Pools
import io.reactivex.Observable
import app.util2.SafeLazy
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class ImageLoader private constructor() {
    companion object : SafeLazy<ImageLoader>(creator = { ImageLoader() })

    fun load(view: SimpleDraweeView?, url: String, animated: Boolean, processor: Postprocessor?) {
        try {
            ImageLoadThread.getInstance().let {
                it.enqueue(it.obtainRequest().apply {
                    this.view = view
                    this.url = url
                    this.loadAsAnimatedImage = animated
                    this.processor = processor
                })
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    class ImageLoadThread private constructor() : Thread("APP_LOOP_IMAGE_LOADER") {
        companion object : SafeLazy<ImageLoadThread>(creator = { ImageLoadThread() })

        private var isProcessing = false

        private val maxRetries = 3 // 设置最大重试次数
        private val intervalMillis = 10L

        private val queue = ArrayList<ImageRequest>()
        private val deferredQueue = ArrayList<ImageRequest>()

        /**
         * Keeps at most 15 released requests for reuse; obtainRequest creates a new ImageRequest
         * when the pool is empty.
         */
        private val imagePool = Pools.SynchronizedPool<ImageRequest>(15)

        init {
            start() // 启动后台线程
        }

        @Synchronized
        fun enqueue(image: ImageRequest) {
            if (isProcessing) {
                // 如果正在处理队列，则将请求添加到 deferredQueue
                deferredQueue.add(image)
            } else {
                // 否则，添加到主队列
                queue.add(image)
            }
        }

        private fun loadImage(request: ImageRequest, immediate: Boolean = false) {
            ImageUtils.loadImage(request.view, request.url, request.loadAsAnimatedImage, request.processor, immediate)
            // The fields are cleared right after the load call, so the next obtainRequest can hand
            // this same object out again.
            recycle(request)
        }

        fun obtainRequest(): ImageRequest {
            return imagePool.acquire() ?: ImageRequest()
        }

        private fun recycle(request: ImageRequest) {
            // 重置对象状态
            request.view = null
            request.url = ""
            request.loadAsAnimatedImage = false
            request.processor = null
            request.retryCount = 0
            imagePool.release(request) // 释放到对象池
        }

        @Synchronized
        private fun processQueue() {
            if (queue.isEmpty()) return

            isProcessing = true

            queue.forEach {
                // A missing view counts as width 0, the same as a view that has not been laid out
                // yet.
                val width = it.view?.width ?: 0
                if (width == 0) {
                    // With maxRetries 3, a zero-width request is deferred on passes one to three
                    // while retryCount climbs 0→1→2→3. On the fourth pass it is loaded anyway,
                    // with immediate set to true.
                    if (it.retryCount >= maxRetries) {
                        loadImage(it, true)
                    } else {
                        it.retryCount++
                        deferredQueue.add(it)
                    }
                } else {
                    // Records the first nonzero width seen under ImageUtils.tagIdKey; a tag that
                    // is already present is left unchanged.
                    if (it.view?.getTag(ImageUtils.tagIdKey) == null) {
                        it.view?.setTag(ImageUtils.tagIdKey, width)
                    }
                    loadImage(it)
                }
            }

            queue.clear() // 清空队列

            // 处理完成后，将 deferredQueue 中的内容移动到主队列
            if (deferredQueue.isNotEmpty()) {
                queue.addAll(deferredQueue)
                deferredQueue.clear() // 清空 deferredQueue
            }

            isProcessing = false
        }

        override fun run() {
            // 使用 RxJava 实现定时任务
            Observable.interval(0, intervalMillis, TimeUnit.MILLISECONDS).subscribe {
                try {
                    if (!isProcessing) {
                        processQueue()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
