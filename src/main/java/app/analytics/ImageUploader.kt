/*
 * Uploads local image files to the upload API as multipart "Filedata" parts and reports the
 * returned URLs through listener interfaces. The single-image entry points wrap one request in a
 * Single. The batch entry points build an Observable on the io scheduler whose emitter gets one
 * map per file, keyed by local path with the server URL as value, and the observer receives those
 * maps on the main thread. A shared Ref holds the subscription's Disposable so the upload loops
 * can stop once the caller disposes it. Each response body is parsed as JSON for its "url" field,
 * and an empty body or empty url goes down the failure path.
 */
package app.analytics

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.FileRequestBody
import com.gh.gamecenter.common.retrofit.RetrofitCallback
import com.gh.gamecenter.common.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.File
import java.net.URLEncoder
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap

object ImageUploader {

    /**
     * Delegates to ImageCompressor. uploadCompressedImage uploads the returned File, so the
     * server-side name comes from the compressed file rather than from imgPath.
     */
    private fun compressImageFile(imgPath: String, compressGif: Boolean): File {
        return  ImageCompressor.compressImage(File(imgPath), compressGif)
    }

    /**
     * Compresses each path in input order, so result index i matches imgs[i]. There is one output
     * per input, duplicates included.
     */
    private fun compressImages(imgs: List<String>, compressGif: Boolean): List<File> {
        val fileList = mutableListOf<File>()
        imgs.forEach {
            val compressFile = ImageCompressor.compressImage(File(it), compressGif)
            fileList.add(compressFile)
        }
        return fileList
    }

    /**
     * The constant's name is sent as-is through type.name as the type argument of uploadImage, so
     * renaming a constant changes what the server receives.
     */
    enum class UploadType {
        // 社区文章
        community_article,
        // 问题
        question,
        // 回答
        answer,
        // 意见建议
        suggestion,
        // 更换头像
        icon,
        poster,
        game_upload,
        user_background,
        //身份证照片
        id_photo,
        //玩家的评论图片
        comment,
        game_list_poster
    }

    /**
     * With inJustDecodeBounds set, only the header is decoded: outMimeType is filled but no bitmap
     * is allocated. For example, a GIF saved as "a.png" is sent as "<current millis>.gif", while
     * "photo 1.jpg" is URL-encoded to "photo+1.jpg". If decoding fails, outMimeType stays null and
     * the encoded name is used.
     */
    fun buildUploadFileName(file: File): String {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, options)
        val mime = options.outMimeType
        // The name is lowercased first, so "X.GIF" already counts as carrying the gif extension.
        return if (mime?.contains("gif") == true && !file.name.lowercase().contains(".gif".lowercase())) {
            System.currentTimeMillis().toString() + ".gif"
        } else {
            URLEncoder.encode(file.name, "utf-8")
        }
    }

    /**
     * Uploads the files uncompressed, in order. It emits a one-entry map of path to URL on success
     * and an empty map on failure, then completes the emitter.
     */
    private fun uploadEachBatch(imgs: List<String>, subscription: Ref.ObjectRef<Disposable?>, type: UploadType, emitter: ObservableEmitter<Map<String, String>>) {
        imgs.forEach {
            // After the caller disposes, the loop returns without calling onComplete, so the
            // listener's onFinish is not reached.
            if (subscription.element?.isDisposed == true) {
                return
            }
            val file = File(it)
            // The progress callback is empty, so batch mode reports no byte progress.
            val requestBody = FileRequestBody(file, object : RetrofitCallback<ResponseBody>() {
                override fun onProgress(written: Long, total: Long) {
                }
            })
            val body = MultipartBody.Part.createFormData("Filedata", buildUploadFileName(file), requestBody)


            RetrofitManager.getInstance().getUploadApi()
                .uploadImage(body, type.name)
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {

                        // A response that arrives after disposal is dropped instead of emitted.
                        if (subscription.element?.isDisposed == true) {
                            return
                        }

                        val json = data.string()
                        if (json.isNullOrEmpty()) {
                            // Calling onFailure here emits an empty map, which the observer's
                            // isNotEmpty check filters out.
                            onFailure(IllegalAccessException("HeHe"))
                            return
                        }
                        // JSONObject.getString throws JSONException when the key is absent.
                        val url = JSONObject(json).getString("url")
                        if (url.isNullOrEmpty()) {
                            onFailure(IllegalAccessException("HeHe"))
                            return
                        }
                        val feedbackImageUrl = mutableMapOf<String, String>().apply {
                            put(file.path, url)
                        }
                        emitter.onNext(feedbackImageUrl)
                    }

                    override fun onFailure(exception: Exception) {
                        // The empty map marks this file as failed, but the listener is never told
                        // which path failed.
                        emitter.onNext(Collections.emptyMap())
                    }
                })
        }
        emitter.onComplete()
    }

    /**
     * Observable.subscribe calls onSubscribe before it returns, so subscription.element is already
     * set when it is returned at the end. Disposing that value stops the remaining loop
     * iterations.
     */
    @SuppressLint("CheckResult")
    fun uploadImageBatch(type: UploadType, imgs: List<String>, compressGif: Boolean, listener: BatchUploadListener): Disposable? {
        // The mutable holder is shared between the observer, which writes it, and the emitter-side
        // loop, which reads it.
        val subscription = Ref.ObjectRef<Disposable?>()
        Observable.create<Map<String, String>> { emitter ->
            uploadEachBatch(imgs, subscription, type, emitter)
        }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Map<String, String>> {
                override fun onSubscribe(d: Disposable) {
                    // 存储 Disposable用来执行取消操作
                    subscription.element = d
                }

                override fun onNext(t: Map<String, String>) {
                    // 没有必要将 值为空的字典传给调用者
                    if (t.isNotEmpty()) {
                        listener.onBatchResult(t)
                    }
                }

                // Any error ends the stream with onError instead of onFinish, and the listener
                // receives no cause.
                override fun onError(e: Throwable) {
                    listener.onError()
                }

                override fun onComplete() {
                    listener.onFinish()
                }
            })

        return subscription.element
    }

    /**
     * Compresses everything first and hands the compressed absolute paths to onSuccessUrls before
     * any upload starts. It then sums the sizes and uploads each file.
     */
    private fun uploadAllWithProgress(
        imgs: List<String>,
        compressGif: Boolean,
        listener: MultiUploadListener,
        subscription: Ref.ObjectRef<Disposable?>,
        type: UploadType,
        errorMap: HashMap<String, Exception>,
        emitter: ObservableEmitter<Map<String, String>>
    ) {

        val fileList = compressImages(imgs, compressGif)

        // onSuccessUrls has an empty default body, so a listener may ignore it.
        listener.onSuccessUrls(fileList.map {
            it.absolutePath
        }.toList())

        // totalSize is the sum of the compressed lengths; for example, files of 300 and 700 bytes
        // give 1000.
        var totalSize = 0L
        var uploadedCount = 0L

        fileList?.forEach {
            totalSize += it.length()
        }

        // The loop stops early only when a Disposable has been stored and it is disposed.
        fileList?.forEach { file ->
            if (subscription.element != null && subscription.element?.isDisposed == true) {
                return
            }
            val rb = FileRequestBody(file, object : RetrofitCallback<ResponseBody>() {
                override fun onProgress(written: Long, total: Long) {
                    if (subscription.element?.isDisposed != true) {
                        // Reports the bytes of files already passed in the loop plus this
                        // callback's total argument. For the second file, after a 300-byte first
                        // file, it reports (1000, 300 + total).
                        listener.onProgress(totalSize, uploadedCount + total)
                    }
                }
            })

            val body = MultipartBody.Part.createFormData("Filedata", buildUploadFileName(file), rb)

            RetrofitManager.getInstance().getUploadApi()
                .uploadImage(body, type.name)
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {

                        if (subscription.element?.isDisposed == true) {
                            return
                        }

                        val json = data.string()

                        if (json.isNullOrEmpty()) {
                            onFailure(IllegalAccessException("HeHe"))
                            return
                        }
                        val url = JSONObject(json).getString("url")

                        if (url.isNullOrEmpty()) {
                            onFailure(IllegalAccessException("HeHe"))
                            return
                        }
                        val feedbackImageUrl = mutableMapOf<String, String>().apply {
                            put(file.path, url)
                        }
                        emitter.onNext(feedbackImageUrl)
                    }

                    override fun onFailure(exception: Exception) {
                        // Failures are keyed by the compressed file's path, not the original imgs
                        // entry, and are handed to the listener in onComplete.
                        errorMap[file.path] = exception
                    }
                })

            // Adds the whole file length after subscribe returns; this is the base offset for the
            // next file's progress.
            uploadedCount += file.length()
        }

        emitter.onComplete()
    }

    @SuppressLint("CheckResult")
    fun uploadImagesWithProgress(type: UploadType, imgs: List<String>, compressGif: Boolean, listener: MultiUploadListener): Disposable? {
        val subscription = Ref.ObjectRef<Disposable?>()
        // A LinkedHashMap keeps the successes in the order they were emitted.
        val finishedMap = LinkedHashMap<String, String>()
        val errorMap = hashMapOf<String, Exception>()
        Observable.create<Map<String, String>> { emitter ->
            uploadAllWithProgress(imgs, compressGif, listener, subscription, type, errorMap, emitter)
        }.subscribeOn(Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(object : Observer<Map<String, String>> {
            override fun onSubscribe(d: Disposable) {
                // 存储 Disposable用来执行取消操作
                subscription.element = d
            }

            override fun onNext(t: Map<String, String>) {
                // 没有必要将 值为空的字典传给调用者

                if (t.isNotEmpty()) {
                    listener.onPartialSuccess(t)
                    finishedMap.putAll(t)
                }
            }

            // Errors are swallowed, so neither onPartialFailure nor onFinished is called.
            override fun onError(ignore: Throwable) {
            }

            override fun onComplete() {
                // With no successes, onPartialFailure receives every recorded error; this map can
                // be empty, for example when imgs is empty. With at least one success, onFinished
                // receives both maps.
                if (finishedMap.size == 0) {
                    listener.onPartialFailure(errorMap)
                } else {
                    listener.onFinished(finishedMap, errorMap)
                }
            }
        })
        return subscription.element
    }

    /**
     * Callbacks for uploadImagesWithProgress, run on the main thread except onSuccessUrls and
     * onProgress, which are called from the upload side.
     */
    interface MultiUploadListener {
        fun onProgress(totalSize: Long, uploadedCount: Long)
        fun onPartialSuccess(imgs: Map<String, String>)
        fun onPartialFailure(errorImgs: Map<String, Exception>)
        fun onFinished(successImgs: LinkedHashMap<String, String>, errorImgs: Map<String, Exception>)
        fun onSuccessUrls(imageUrls: List<String>){

        }
    }

    /**
     * Callbacks for uploadImageBatch: one onBatchResult per successful file, then onFinish, or
     * onError instead.
     */
    interface BatchUploadListener {
        fun onBatchResult(result: Map<String, String>)
        fun onFinish()
        fun onError()
    }

    /**
     * Uploads the original file without compression. Because the upstream subscribeOn decides
     * where Single.just is subscribed, the flatMap body builds the request on the computation
     * scheduler. The result is delivered on the main thread.
     */
    fun uploadImage(type: UploadType, imgPath: String, listener: SingleUploadListener): Disposable {
        return Single.just(imgPath)
            .subscribeOn(Schedulers.computation()
            ).flatMap {
                val file = File(imgPath)
                val requestBody = FileRequestBody(file, object : RetrofitCallback<ResponseBody>() {
                    override fun onProgress(written: Long, total: Long) {
                        // Passes written and total in that order, matching the listener's
                        // (uploadedCount, totalSize) parameters.
                        listener.onProgress(written, total)
                    }
                })
                val body = MultipartBody.Part.createFormData("Filedata", buildUploadFileName(file), requestBody)
                RetrofitManager.getInstance().getUploadApi().uploadImage(body, type.name)

            }.subscribeOn(Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread()
            ).subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    // The body is read once here; the string is then parsed for "url".
                    val json = data.string()
                    if (json.isNullOrEmpty()) {
                        onFailure(IllegalAccessException("HeHe"))
                        return
                    }
                    val url = JSONObject(json).getString("url")
                    if (url.isNullOrEmpty()) {
                        onFailure(IllegalAccessException("HeHe"))
                        return
                    }

                    listener.onSuccess(url)
                }

                override fun onFailure(exception: Exception) {
                    listener.onError(exception)
                }
            })
    }

    /**
     * Same flow as uploadImage, except the file is first compressed inside flatMap and the
     * compressed file is what gets uploaded and named.
     */
    fun uploadCompressedImage(type: UploadType, imgPath: String, compressGif: Boolean, listener: SingleUploadListener): Disposable {
        return Single.just(imgPath)
            .subscribeOn(Schedulers.computation()
            ).flatMap {
                val file = compressImageFile(it, compressGif)
                val requestBody = FileRequestBody(file, object : RetrofitCallback<ResponseBody>() {
                    override fun onProgress(written: Long, total: Long) {
                        listener.onProgress(written, total)
                    }
                })
                val body = MultipartBody.Part.createFormData("Filedata", buildUploadFileName(file), requestBody)
                RetrofitManager.getInstance().getUploadApi().uploadImage(body, type.name)

            }.subscribeOn(Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread()
            ).subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    val json = data.string()
                    if (json.isNullOrEmpty()) {
                        onFailure(IllegalAccessException("HeHe"))
                        return
                    }
                    val url = JSONObject(json).getString("url")
                    if (url.isNullOrEmpty()) {
                        onFailure(IllegalAccessException("HeHe"))
                        return
                    }

                    listener.onSuccess(url)
                }

                override fun onFailure(exception: Exception) {
                    listener.onError(exception)
                }
            })
    }

    /**
     * Callbacks for single-image uploads. onSuccess receives the "url" value from the response,
     * and onError receives the exception passed to onFailure.
     */
    interface SingleUploadListener {
        fun onProgress(uploadedCount: Long, totalSize: Long)
        fun onError(error: Throwable?)
        fun onSuccess(url: String)
    }
}
