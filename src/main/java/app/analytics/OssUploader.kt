/*
 * Uploads a local file to object storage and reports progress, the file URL or an error.
 * uploadFile first fetches an OssEntity for the upload type from the API. Then, on an IO thread,
 * it builds a TOS client from that entity's region, endpoint and temporary credentials and puts
 * the file under a key derived from the entity. Progress is throttled through a shared timestamp
 * and posted to the main thread. The final URL is the entity domain followed by the object key,
 * and the returned Disposable lets the caller stop the chain.
 */
package app.analytics

import com.gh.gamecenter.common.entity.OssEntity
import com.gh.gamecenter.common.retrofit.RetrofitManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.volcengine.tos.TOSClientConfiguration
import com.volcengine.tos.TOSV2ClientBuilder
import com.volcengine.tos.auth.StaticCredentials
import com.volcengine.tos.model.`object`.ObjectMetaRequestOptions
import com.volcengine.tos.model.`object`.PutObjectFromFileInput
import com.volcengine.tos.transport.TransportConfig
import java.io.File

object OssUploader {

    /**
     * Time of the last progress report, shared by every upload in the process, so uploads running
     * at the same time throttle each other.
     */
    private var lastProgressTime = 0L

    /**
     * gameId and archiveMD5 are used only for GAME_ARCHIVE, where they form part of the object
     * key.
     */
    @JvmOverloads
    @JvmStatic
    fun uploadFile(
        path: String,
        uploadType: UploadType,
        listener: UploadListener?,
        gameId: String = "",
        archiveMD5: String = ""
    ): Disposable {
        val disposable = getOssConfig(uploadType)
            .subscribeOn(Schedulers.io())
            .flatMap {
                Single.create<String> { emitter ->
                    val mOssEntity = it
                    // Connect, read and write each wait up to 15 seconds, and the client retries
                    // up to 5 times.
                    val clientConfig = TransportConfig.builder()
                        .connectTimeoutMills(15000)
                        .readTimeoutMills(15000)
                        .writeTimeoutMills(15000)
                        .maxRetryCount(5)
                        .build()

                    val requestOptions = TOSClientConfiguration.builder()
                        .transportConfig(clientConfig)
                        .region(mOssEntity.region)
                        .endpoint(mOssEntity.endPoint)
                        .credentials(
                            StaticCredentials(mOssEntity.accessKey, mOssEntity.secretKey)
                                .withSecurityToken(mOssEntity.securityToken)
                        )
                        .build()
                    // A new client is built for each upload from the credentials just fetched.
                    val requestClient = TOSV2ClientBuilder().build(requestOptions)
                    val mUploadFile = File(path)
                    // The content length is read from the file when the request is built; a
                    // missing file gives length 0.
                    val metadata = ObjectMetaRequestOptions()
                        .setContentLength(mUploadFile.length())
                    // 存档上传规则：存储 key 为 key + 游戏id + "_" + md5 + ".zip"
                    val objectKey = if (uploadType == UploadType.GAME_ARCHIVE) {
                        // Example: key "saves/", game "42" and MD5 "ab12" give
                        // "saves/42_ab12.zip".
                        mOssEntity.key + gameId + "_" + archiveMD5 + ".zip"
                    } else {
                        mOssEntity.key
                    }
                    val putRequest = if (uploadType == UploadType.GAME_ARCHIVE) {
                        PutObjectFromFileInput.builder()
                            .file(mUploadFile)
                            .bucket(mOssEntity.bucket)
                            .key(objectKey)
                            .options(metadata)
                            .dataTransferListener {
                                val now = System.currentTimeMillis()
                                // 限制进度回调频率，至少间隔 200ms
                                if (now - lastProgressTime > 200L) {
                                    val consumed = it.consumedBytes
                                    val total = it.totalBytes
                                    // The report is posted to the main thread so that the listener
                                    // may touch the UI.
                                    AndroidSchedulers.mainThread().scheduleDirect { listener?.onProgress(consumed, total) }
                                    lastProgressTime = now
                                }
                            }
                            .build()
                    } else {
                        PutObjectFromFileInput.builder()
                            .file(mUploadFile)
                            .bucket(mOssEntity.bucket)
                            .key(objectKey)
                            .options(metadata)
                            .dataTransferListener {
                                val now = System.currentTimeMillis()
                                // 限制进度回调频率，至少间隔 200ms
                                if (now - lastProgressTime > 200L) {
                                    val consumed = it.consumedBytes
                                    val total = it.totalBytes
                                    AndroidSchedulers.mainThread().scheduleDirect { listener?.onProgress(consumed, total) }
                                    lastProgressTime = now
                                }
                            }
                            .build()
                    }
                    try {
                        requestClient.putObjectFromFile(putRequest)
                        // The URL is the domain string followed directly by the object key, with
                        // nothing added between them.
                        emitter.onSuccess(mOssEntity.domain + objectKey)
                    } catch (e: Throwable) {
                        // tryOnError skips delivery if the subscriber has already disposed,
                        // instead of raising an undeliverable error.
                        emitter.tryOnError(e)
                    }
                }

            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { url, t ->
                if (!url.isNullOrBlank()) {
                    // A non-blank URL takes precedence; a blank URL with no error calls neither
                    // listener method.
                    listener?.onSuccess(url!!)
                } else if (t != null) {
                    listener?.onError(t)
                }
            }
        // Disposing this stops the chain, so no further listener calls are made.
        return disposable
    }

    /**
     * Requests upload settings for uploadType.value; an error here reaches onError through the
     * same subscriber.
     */
    private fun getOssConfig(uploadType: UploadType): Single<OssEntity> {
        return RetrofitManager.getInstance()
            .getNewApi()
            .getOssUpdateConfig(uploadType.value)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Each value string is what getOssConfig sends to the API to pick the upload settings.
     */
    enum class UploadType(val value: String) {
        GAME("game"),
        GAME_ARCHIVE("game_archive"), // 游戏存档
        GAME_VIDEO("game_video"), // 游戏视频
        VIDEO_UNPACKED("video_unpacked"),
        USER("user")
    }

    /**
     * onProgress is optional. All three methods are called on the main thread.
     */
    interface UploadListener {
        fun onProgress(progress: Long, total: Long) {}
        fun onError(throwable: Throwable?)
        fun onSuccess(url: String)
    }
}
