package app.analytics

import com.gh.gamecenter.common.entity.OssEntity
import com.gh.gamecenter.common.retrofit.RetrofitManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ossclient.RequestClientBuilder
import app.request.RequestOptions
import ossconfig.ClientConfig
import osscredential.CollectionAdapter
import ossmodel.ObjectMetadata
import ossmodel.PutRequest
import java.io.File

object OssUploader {

    /**
     * Shared by all uploads, so concurrent uploads throttle each other's progress callbacks.
     */
    private var lastProgressTime = 0L

    @JvmOverloads
    @JvmStatic
    fun uploadFile(
        path: String,
        uploadType: UploadType,
        listener: UploadListener?,
        gameId: String = "",
        archiveMD5: String = ""
    ): Disposable {
        // Fetches a fresh upload config (bucket, key, temporary credentials) for each upload
        // before the file is sent.
        val disposable = getOssConfig(uploadType)
            .subscribeOn(Schedulers.io())
            .flatMap {
                Single.create<String> { emitter ->
                    val mOssEntity = it
                    val clientConfig = ClientConfig.newBuilder()
                        .connectTimeout(15000)
                        .readTimeout(15000)
                        .writeTimeout(15000)
                        .maxRetries(5)
                        .retryInterval(2)
                        .build()

                    val requestOptions = RequestOptions.builder()
                        .config(clientConfig)
                        .region(mOssEntity.region)
                        .endPoint(mOssEntity.endPoint)
                        .credentials(
                            CollectionAdapter(mOssEntity.accessKey, mOssEntity.secretKey)
                                .withSecurityToken(mOssEntity.securityToken)
                        )
                        .build()
                    val requestClient = RequestClientBuilder().build(requestOptions)
                    val mUploadFile = File(path)
                    val metadata = ObjectMetadata()
                        .setContentLength(mUploadFile.length())
                    // 存档上传规则：存储 key 为 key + 游戏id + "_" + md5 + ".zip"
                    val objectKey = if (uploadType == UploadType.GAME_ARCHIVE) {
                        mOssEntity.key + gameId + "_" + archiveMD5 + ".zip"
                    } else {
                        mOssEntity.key
                    }
                    val putRequest = if (uploadType == UploadType.GAME_ARCHIVE) {
                        PutRequest.builder()
                            .file(mUploadFile)
                            .bucket(mOssEntity.bucket)
                            .key(objectKey)
                            .metadata(metadata)
                            .progressListener {
                                val now = System.currentTimeMillis()
                                // 限制进度回调频率，至少间隔 200ms
                                if (now - lastProgressTime > 200L) {
                                    listener?.onProgress(it.transferred, it.total)
                                    lastProgressTime = now
                                }
                            }
                            .build()
                    } else {
                        PutRequest.builder()
                            .file(mUploadFile)
                            .bucket(mOssEntity.bucket)
                            .key(objectKey)
                            .metadata(metadata)
                            .progressListener {
                                val now = System.currentTimeMillis()
                                // 限制进度回调频率，至少间隔 200ms
                                if (now - lastProgressTime > 200L) {
                                    listener?.onProgress(it.transferred, it.total)
                                    lastProgressTime = now
                                }
                            }
                            .build()
                    }
                    try {
                        // Runs the blocking upload on the io thread; the resulting URL is the
                        // domain joined directly to the object key.
                        requestClient.closePool(putRequest)
                        emitter.onSuccess(mOssEntity.domain + objectKey)
                    } catch (e: Throwable) {
                        emitter.onError(e)
                    }
                }

            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { url, t ->
                if (!url.isNullOrBlank()) {
                    listener?.onSuccess(url!!)
                } else if (t != null) {
                    listener?.onError(t)
                }
            }
        // Callers should dispose this to stop listener calls after their screen goes away.
        return disposable
    }

    private fun getOssConfig(uploadType: UploadType): Single<OssEntity> {
        return RetrofitManager.getInstance()
            .getNewApi()
            .getOssUpdateConfig(uploadType.value)
            .subscribeOn(Schedulers.io())
    }

    enum class UploadType(val value: String) {
        GAME("game"),
        GAME_ARCHIVE("game_archive"), // 游戏存档
        GAME_VIDEO("game_video"), // 游戏视频
        VIDEO_UNPACKED("video_unpacked"),
        USER("user")
    }

    interface UploadListener {
        fun onProgress(progress: Long, total: Long) {}
        fun onError(throwable: Throwable?)
        fun onSuccess(url: String)
    }
}
