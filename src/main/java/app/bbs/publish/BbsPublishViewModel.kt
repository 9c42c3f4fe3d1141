/*
 * Runs the upload side of a forum post editor: chosen images, a cover image and local videos, with
 * status published through LiveData and a listener. Images go up as one batch, and each callback
 * turns its results into maps keyed by the md5 of the local path: a URL means the image uploaded,
 * an empty value means it failed or did not finish. Videos form a queue that runs one at a time.
 * uploadNextVideo makes the head of pendingVideos into currentVideo and uploads the file. A
 * thumbnail is then uploaded as its poster, postVideoInfo registers the video, and both success
 * and skip clear currentVideo and start the next. Subclasses supply getPostType, which with
 * bbsType picks the insert type and the image upload category.
 */
package app.bbs.publish

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.gh.gamecenter.common.entity.ErrorEntity
import com.gh.gamecenter.common.entity.LocalVideoEntity
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.entity.ForumDetailEntity
import com.gh.gamecenter.entity.QuoteCountEntity
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.JsonObject

import app.analytics.FileUtils
import app.analytics.ImageUploader
import app.analytics.ioToMainTransformer
import app.analytics.roundFloat
import app.analytics.toJsonRequestBodyObject
import app.analytics.toRawPath
import app.api.ApiService2
import app.bbs.BbsType
import app.config.runOnUiThread
import app.ui3.LoadingDialog
import app.upload.UploadListener
import app.upload.UploadManager
import app.util.AppUtils
import app.util2.JsonUtils
import app.util2.Md5Util
import app.util2.ToastUtils

import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.internal.utils.PathUtils

/**
 * Subclasses only need to supply getPostType; the video methods share the pendingVideos,
 * uploadedVideos and currentVideo fields and assume they are called from one thread.
 */
abstract class BbsPublishViewModel(application: Application) : AndroidViewModel(application) {
    val api: ApiService2 = RetrofitManager.getInstance().api
    val newApi: ApiService2 = RetrofitManager.getInstance().newApi

    // 上传状态，用于控制 LoadingDialog 的显示/隐藏
    val uploadState = MediatorLiveData<LoadingDialog.Params>()

    // 上传后的图片数据，拼接图片url
    val imageMapLiveData = MutableLiveData<LinkedHashMap<String, String>>() // Key:md5
    /**
     * Filled by the image callbacks with setValue. A non-empty value is the final URL, rewritten
     * for HEIC sources; an empty value marks an image that failed or got no result.
     */
    val processedImageMapLiveData = MutableLiveData<LinkedHashMap<String, String>>() // Key:md5 Value:url

    /**
     * Keys are the raw path of the rewritten URL for HEIC images, or the raw path of the
     * HTML-encoded local path for other images; each value is the plain uploaded URL.
     */
    val md5ToUrlMap = hashMapOf<String, String>()

    // 视频
    private var uploadVideoListener: StatisticsSink? = null
    /**
     * Queue of videos still to upload; its head is uploaded while currentVideo is set. Videos that
     * upload successfully are only removed from it.
     */
    val pendingVideos = arrayListOf<LocalVideoEntity>()
    /**
     * Receives videos dropped by skipCurrentVideo after a failure, so isAllVideosUploaded keeps
     * returning false while any remain here.
     */
    val uploadedVideos = arrayListOf<LocalVideoEntity>()
    /**
     * Non-null while a video upload is in flight; uploadNextVideo does nothing until it is
     * cleared.
     */
    var currentVideo: LocalVideoEntity? = null
    /**
     * Holds the disposable of the latest image or poster upload; each new upload replaces it.
     */
    var uploadTask: Disposable? = null

    var bbsType: String = ""
    var isModerator = false
    val maxPictureCount = 6
    val maxVideoCount = 6
    val maxTextLength = 10000
    val quoteCount = QuoteCountEntity()

    abstract fun getPostType(): ContentType

    fun setUploadVideoListener(uploadVideoListener: StatisticsSink) {
        this.uploadVideoListener = uploadVideoListener
    }

    /**
     * Returns an empty string when bbsType matches neither forum kind or the post type is neither
     * ARTICLE nor QUESTION; for example, GAME_BBS with QUESTION gives the value of
     * GAME_BBS_QUESTION_INSERT.
     */
    fun getInsertType(): String {
        var insertType = ""
        when (bbsType) {
            BbsType.GAME_BBS.value -> {
                when (getPostType()) {
                    ContentType.ARTICLE -> insertType = BbsType.GAME_BBS_ARTICLE_INSERT.value
                    ContentType.QUESTION -> insertType = BbsType.GAME_BBS_QUESTION_INSERT.value
                    else -> {
                    }
                }
            }

            BbsType.OFFICIAL_BBS.value -> {
                when (getPostType()) {
                    ContentType.ARTICLE -> insertType = BbsType.OFFICIAL_BBS_ARTICLE_INSERT.value
                    ContentType.QUESTION -> insertType = BbsType.OFFICIAL_BBS_QUESTION_INSERT.value
                    else -> {
                    }
                }
            }
        }
        return insertType
    }

    /**
     * Acts only on the first HttpException with status 403 in errorMap, and shows one toast with
     * errorSize in it. Returning true tells the caller the failure was already reported, so the
     * generic count toast is skipped.
     */
    private fun handleUploadError(errorSize: Int, errorMap: Map<String, java.lang.Exception>): Boolean {
        // 检查是否有 403 违规图片错误
        for (exception in errorMap.values) {
            if (exception is HttpException && exception.code() == 403) {
                // Reading the error body consumes it. A missing body or JSON that fails to parse
                // leaves errorEntity null, and the violating-image message is shown.
                val errorEntity = exception.response()?.errorBody()?.string()?.let {
                    try {
                        JsonUtils.getGson().fromJson<ErrorEntity>(
                            it,
                            object : TypeToken<ErrorEntity>() {}.type,
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                // Only this exact code picks the width-or-height limit message; any other code or
                // a null entity gives the violating-image message.
                if (errorEntity?.code == 403017) {
                    ToastUtils.showToast("${errorSize}张图片的宽或高超过限制，请裁剪后上传")
                } else {
                    ToastUtils.showToast("${errorSize}张违规图片上传失败")
                }
                return true // 已处理，不需要再一起toast xxx张图片上传失败
            }
        }
        return false
    }

    /**
     * Posts Params with false, ending the loading state that uploadPoster began with true. It then
     * clears posterUrl and bbsId, so a later submitPoster returns early until the caller sets both
     * again.
     */
    private fun handleUploadPosterResult(showError: Boolean = false) {
        uploadState.postValue(LoadingDialog.Params("封面上传中...", false))
        if (showError) {
            ToastUtils.showToast("封面更改失败")
        }
        posterUrl = ""
        bbsId = ""
    }

    /**
     * The caller must set both before uploadPoster; submitPoster returns without a request if
     * either is empty.
     */
    var posterUrl = ""
    var bbsId = ""
    private fun submitPoster(poster: String) {
        if (posterUrl.isEmpty() || bbsId.isEmpty()) return
        val map = hashMapOf(
            "poster" to poster,
            "type" to getInsertType()
        )
        // Attaches the new poster URL to bbsId. On success the listener gets the previous
        // posterUrl together with the new one, before the fields are reset.
        api.postInsertVideo(bbsId, map.toJsonRequestBodyObject())
            .compose(ioToMainTransformer())
            .subscribe(object : Response<ResponseBody>() {
                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)
                    handleUploadPosterResult(true)
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    uploadVideoListener?.reportEvent(posterUrl, poster)
                    handleUploadPosterResult(false)
                }
            })
    }

    /**
     * Sends the uploaded video and poster URLs with metadata from currentVideo; without a
     * currentVideo, format is sent as an empty string and size and length as 0.
     */
    private fun postVideoInfo(videoUrl: String, poster: String) {
        val map = hashMapOf<String, Any>()
        map["poster"] = poster
        map["url"] = videoUrl
        map["format"] = currentVideo?.format ?: ""
        map["size"] = currentVideo?.size ?: 0L
        // Converts milliseconds to whole seconds by integer division, so 65400 becomes 65.
        map["length"] = (currentVideo?.duration ?: 0L) / 1000
        map["type"] = getInsertType()

        val body = map.toJsonRequestBodyObject()
        api.insertVideos(body)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<JsonObject>() {
                override fun onResponse(response: JsonObject?) {
                    super.onResponse(response)
                    response?.let { onVideoUploadSuccess(poster, videoUrl, it) }
                }

                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)
                    // A failed registration drops the video and moves the queue on to the next
                    // one.
                    skipCurrentVideo()
                }
            })
    }

    private fun uploadVideoCover(filePath: String, videoUrl: String) {
        // The thumbnail is written to a cache file named after the current time in milliseconds.
        // Any exception while making or writing it shows a toast and skips the video.
        val poster = getApplication<Application>().cacheDir.absolutePath + File.separator + "${System.currentTimeMillis()}.jpg"
        try {
            val bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND)
            FileOutputStream(poster).use { out ->
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ToastUtils.showToast("视频封面操作失败")
            skipCurrentVideo()
            return
        }

        // The uploaded cover URL feeds postVideoInfo; an upload error skips the video instead.
        uploadTask = ImageUploader.uploadCompressedImage(ImageUploader.UploadType.poster, poster, false, object : ImageUploader.SingleUploadListener {
            override fun onSuccess(imageUrl: String) {
                postVideoInfo(videoUrl, imageUrl)
            }

            override fun onError(e: Throwable?) {
                skipCurrentVideo()
            }

            override fun onProgress(current: Long, total: Long) {
                // 视频封面则不需要做什么
            }
        })
    }

    /**
     * Resolves the picked URIs to file paths, drops oversized files, and starts one batch upload.
     * successList and originList are captured by the callbacks below and outlive this call.
     */
    fun selectImages(data: Intent) {
        // 拿到图片真实路径
        val selectedUris = Matisse.obtainResult(data)
        val realPathList = arrayListOf<String>() // 用于上传图片
        val successList = arrayListOf<String>()
        val originList = arrayListOf<String>()

        selectedUris.forEach { uri ->
            PathUtils.getPath(getApplication<Application>(), uri)?.let { path ->
                val imageSize = File(path).length()
                // Files larger than ImageUtils.getDefaultCacheSize() are skipped with a toast; the
                // limit is shown in MB by integer division.
                if (imageSize > ImageUtils.getDefaultCacheSize()) {
                    val maxSize = ImageUtils.getDefaultCacheSize() / 1024 / 1024
                    AppUtils.showToastText(
                        getApplication<Application>(),
                        getApplication<Application>().getString(
                        R.string.pic_max_hint,
                        maxSize
                    )
                    )
                } else {
                    realPathList.add(path)
                }
            }
        }

        // With no usable paths the method returns before any LiveData changes or an upload starts.
        if (realPathList.size == 0) {
            return
        }
        // ARTICLE and QUESTION each have their own upload category; every other post type uses the
        // poster category.
        val uploadType = when (getPostType()) {
            ContentType.ARTICLE -> ImageUploader.UploadType.community_article
            ContentType.QUESTION -> ImageUploader.UploadType.question
            else -> ImageUploader.UploadType.poster
        }

        uploadTask = ImageUploader.uploadImagesWithProgress(uploadType, realPathList, false, object : ImageUploader.MultiUploadListener {

            override fun onSuccessUrls(imageUrls: List<String>) {
                // Emits an empty-valued placeholder per image, keyed by the md5 of its path, in
                // selection order.
                val map = linkedMapOf<String, String>()
                imageUrls.forEach { originUrl ->
                    map[Md5Util.stringMd5(originUrl)] = ""
                }
                // successList tracks paths still without a result; the later callbacks remove each
                // path once it gets a URL.
                successList.addAll(imageUrls)
                originList.addAll(imageUrls)
                imageMapLiveData.postValue(map)
            }

            override fun onProgress(current: Long, total: Long) {
            }

            // errorMap：上传失败的图片及失败原因
            override fun onFinished(imageUrlMap: LinkedHashMap<String, String>, errorMap: Map<String, java.lang.Exception>) {
                // Removes every path that got a URL, so what is left in successList never received
                // a result.
                imageUrlMap.entries.forEach { (originUrl, outputUrl) ->
                    if (successList.contains(originUrl)) {
                        successList.remove(originUrl)
                    }
                }
                // 上传是不是被中断
                if (originList.size - imageUrlMap.size > 0 || successList.isNotEmpty()) {
                    // Runs when some selected paths got no URL. For example, with 3 selected and 2
                    // in imageUrlMap, 3 - 2 = 1 > 0.
                    val results = linkedMapOf<String, String>()
                    // 处理失败的结果，value 为空字符串
                    errorMap.keys.forEach { key ->
                        results[Md5Util.stringMd5(key)] = ""
                    }
                    // 处理上传中断的结果，value 为空字符串
                    originList.forEach { originUrl ->
                        if (!imageUrlMap.containsKey(originUrl)) {
                            results[Md5Util.stringMd5(originUrl)] = ""
                        }
                    }
                    // 兼容不会返回失败图片数组的时候异常弹窗
                    val errorSize = if (errorMap.isEmpty()) results.size else errorMap.size + results.size
                    // setValue, unlike postValue, must run on the main thread, so these callbacks
                    // are expected to arrive there. With an empty errorMap and 3 selected, 2
                    // uploaded, results has one entry and errorSize is 1.
                    processedImageMapLiveData.setValue(results)
                    // A handled 403 has already shown its own toast, so the count toast below is
                    // skipped.
                    if (handleUploadError(errorSize, errorMap)) return
                    // 只有失败才进行异常通知弹窗
                    if (errorSize > 0) {
                        ToastUtils.showToast("${errorSize}张图片上传失败")
                    }
                }
            }

            // errorMap：上传失败的图片及失败原因
            override fun onPartialFailure(errorMap: Map<String, java.lang.Exception>) {
                // Every path still in successList is marked with an empty value. The count is
                // taken first and chooses the toast: 0 shows nothing, 1 shows the singular
                // message, more show the count.
                val beforeUploadMapSize = successList.size
                if (successList.size > 0) {
                    val results = linkedMapOf<String, String>()
                    successList.forEach { key ->
                        results[Md5Util.stringMd5(key)] = ""
                    }
                    processedImageMapLiveData.setValue(results)
                }
                if (handleUploadError(beforeUploadMapSize, errorMap)) return
                if (beforeUploadMapSize == 0) return
                if (beforeUploadMapSize == 1) ToastUtils.showToast("图片上传失败") else ToastUtils.showToast("${beforeUploadMapSize}张图片上传失败")
            }

            // imageUrlMap：上传结果，key 为原图路径，value 为图片地址
            override fun onPartialSuccess(imageUrlMap: Map<String, String>) {
                // Paths that got a URL leave successList, so a later onPartialFailure or
                // onFinished does not count them as failed.
                imageUrlMap.keys.forEach { key ->
                    if (successList.contains(key)) {
                        successList.remove(key)
                    }
                }
                val results = linkedMapOf<String, String>()
                imageUrlMap.keys.forEach { key ->
                    // 获取文件类型
                    val fileExtension = FileUtils.getMediaMimeType(getApplication<Application>(), key.toRawPath())
                    val isHeic = fileExtension?.lowercase(Locale.CHINA)?.contains("heic") == true
                    if (isHeic) {
                        // The 5000 passed here is the width for ImageUtils.buildImageUrlWithConfig; a
                        // null result becomes an empty string.
                        var imageUrl = ImageUtils.buildImageUrlWithConfig(imageUrlMap[key], 5000) ?: ""
                        results[Md5Util.stringMd5(key)] = imageUrl
                        md5ToUrlMap[imageUrl.toRawPath()] = imageUrlMap[key] ?: ""
                    } else {
                        results[Md5Util.stringMd5(key)] = imageUrlMap[key] ?: ""
                        md5ToUrlMap[TextUtils.htmlEncode(key)
                            .toRawPath()] = imageUrlMap[key] ?: ""
                    }
                }
                // Emits only this batch's entries, not a running total; observers must merge them.
                processedImageMapLiveData.setValue(results)
            }
        })
    }


    /**
     * Shows the loading state, uploads the picture, then submitPoster links it to bbsId. An upload
     * error resets the state and shows the failure toast.
     */
    fun uploadPoster(picturePath: String) {
        uploadState.postValue(LoadingDialog.Params("封面上传中...", true))
        uploadTask = ImageUploader.uploadCompressedImage(ImageUploader.UploadType.poster, picturePath, false, object : ImageUploader.SingleUploadListener {
            override fun onSuccess(imageUrl: String) {
                submitPoster(imageUrl)
            }

            override fun onError(e: Throwable?) {
                handleUploadPosterResult(true)
            }

            override fun onProgress(current: Long, total: Long) {
                // 视频封面则不需要做什么
            }
        })
    }

    // 上传下一个视频
    fun uploadNextVideo() {
        // The guard keeps one video upload at a time. currentVideo stays the head of pendingVideos
        // until success or skip removes it.
        if (currentVideo != null || pendingVideos.isEmpty()) return
        currentVideo = pendingVideos[0]
        UploadManager.startUpload(currentVideo?.filePath ?: "", object : UploadListener {
            override fun onProgress(uploadFilePath: String, currentSize: Long, totalSize: Long, percent: Long) {
                runOnUiThread {
                    // currentSize * 100 is computed as a Long before the float division; for
                    // example, 512 of 2048 gives 25.0. Because the division is floating point, a
                    // totalSize of 0 does not throw.
                    val progress = ((currentSize * 100).toFloat() / totalSize).roundFloat(1)
                    currentVideo?.id?.let { videoId ->
                        uploadVideoListener?.setValue(videoId, progress.toString())
                    }
                }
            }

            override fun onSuccess(uploadFilePath: String, url: String) {
                // Skipped when removeVideo has cleared currentVideo in the meantime.
                currentVideo?.let { uploadVideoCover(uploadFilePath, url) }
            }

            override fun onFailure(uploadFilePath: String, errorMsg: String) {
                skipCurrentVideo()
            }
        })
    }

    /**
     * The video moves from pendingVideos to uploadedVideos, its transfer is cancelled and its
     * progress cleared. currentVideo must be null before uploadNextVideo, otherwise the guard
     * returns and the queue stalls.
     */
    private fun skipCurrentVideo() {
        uploadState.postValue(LoadingDialog.Params("封面上传中...", false))
        currentVideo?.let { video ->
            runOnUiThread {
                uploadVideoListener?.clearValue(video.id)
            }
            uploadedVideos.add(video)
            pendingVideos.remove(video)
            UploadManager.cancelUpload(video.filePath)
        }
        currentVideo = null
        uploadNextVideo()
    }

    /**
     * A successful video is reported twice to the listener and removed from pendingVideos without
     * being added to uploadedVideos. The queue then moves on.
     */
    private fun onVideoUploadSuccess(poster: String, url: String, response: JsonObject) {
        uploadState.postValue(LoadingDialog.Params("封面上传中...", false))
        currentVideo?.let { video ->
            uploadVideoListener?.reportEvent(video.id, poster)
            uploadVideoListener?.reportEventWithParams(video.id, url, response)
            UploadManager.cancelUpload(video.filePath)
            pendingVideos.remove(video)
        }
        currentVideo = null
        uploadNextVideo()
    }

    // 检查视频是否都已上传完成
    fun isAllVideosUploaded(): Boolean {
        // Returns false while a video is still queued or one was dropped after a failure; each
        // false shows the same toast.
        if (pendingVideos.isNotEmpty() || uploadedVideos.isNotEmpty()) {
            ToastUtils.showToast("视频未上传完成，视频内容保存失败")
            return false
        }
        return true
    }

    // 移除视频
    fun removeVideo(videoId: String) {
        // Cancels the transfer only when UploadManager reports the file as uploading, then removes
        // the entry from whichever list holds it.
        if (pendingVideos.isNotEmpty()) {
            val toRemove = pendingVideos.firstOrNull { it.id == videoId }
            toRemove?.let {
                if (UploadManager.isUploading(it.filePath)) {
                    UploadManager.cancelUpload(it.filePath)
                }
                pendingVideos.remove(it)
            }
        }
        if (uploadedVideos.isNotEmpty()) {
            val toRemove = uploadedVideos.firstOrNull { it.id == videoId }
            toRemove?.let { uploadedVideos.remove(it) }
        }
        // If the removed video was in flight, clearing currentVideo lets uploadNextVideo start the
        // next queued one.
        if (currentVideo?.id == videoId) {
            currentVideo = null
            uploadNextVideo()
        }
    }

    val sectionList = MutableLiveData<List<ForumDetailEntity.Section>>()

    fun loadForumSections(bbsId: String) {
        newApi.getForumSections(bbsId)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<List<ForumDetailEntity.Section>?>() {
                override fun onResponse(response: List<ForumDetailEntity.Section>?) {
                    response?.let {
                        // A null response is ignored, so sectionList keeps its previous value.
                        sectionList.postValue(it)
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadModeratorStatus(bbsId: String) {
        api.getModeratorInfo(bbsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<JsonObject>() {
                override fun onSuccess(data: JsonObject) {
                    // The flag is stored in a plain field, not in LiveData, so callers must read
                    // isModerator after this request completes.
                    isModerator = data.get("is_moderators").asBoolean
                }
            })
    }
}
