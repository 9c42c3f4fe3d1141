/*
 * Runs one file upload to TOS object storage on its own thread, using the bucket, key and
 * temporary credentials from an OssEntity. run builds a checkpointed multipart request and a
 * client, then blocks in uploadFile. It reports success with domain plus key, or failure with the
 * exception message. SDK progress is throttled and divided by 1000 before it reaches the listener,
 * together with a computed speed, and cancel() reaches the running request through the stored
 * uploader.
 */
package app.upload

import app.analytics.NetworkUtils2
import com.gh.gamecenter.common.entity.OssEntity
import com.fenrovio.assistant.HaloApp
import java.io.File
import com.volcengine.tos.TOSClientConfiguration
import com.volcengine.tos.TOSV2ClientBuilder
import com.volcengine.tos.auth.StaticCredentials
import com.volcengine.tos.comm.event.DataTransferStatus
import com.volcengine.tos.model.`object`.UploadFileV2Input
import com.volcengine.tos.transport.TransportConfig

// 控制上传、错误重试、进度回传
class UploadThread(private val ossEntity: OssEntity, private val listener: UploadListener) :
    Thread() {

    private val maxRetries: Int = 3
    private var retryCount: Int = 0

    private var uploader: UploadFileV2Input? = null
    private var isLive = true

    private var lastSpeedTime: Long = 0
    private var lastSpeedSize: Long = 0

    private var lastProgressTime: Long = 0

    /**
     * Until run has built its request, uploader is null and only the flag changes.
     */
    fun cancel() {
        isLive = false
        uploader?.cancelHook?.cancel(false)
    }

    /**
     * The first call only stores a baseline and returns 0. Later calls divide the size change by
     * the elapsed milliseconds and scale the result to per second. Example: 600 more units after
     * 300 ms gives 600 * 1000 / 300 = 2000 per second.
     */
    fun calculateSpeed(currentSize: Long): Long {
        val speed: Long
        val tempTimeInterval = System.currentTimeMillis()
        if (tempTimeInterval != lastSpeedTime && lastSpeedTime != 0L) {
            val timeInterval = tempTimeInterval - lastSpeedTime
            val sizeInterval = currentSize - lastSpeedSize
            speed = sizeInterval * 1000 / timeInterval
            lastSpeedTime = tempTimeInterval
            lastSpeedSize = currentSize
        } else if (lastSpeedTime == 0L) {
            speed = 0
            lastSpeedTime = System.currentTimeMillis()
            lastSpeedSize = currentSize
        } else {
            speed = lastSpeedSize * 1000 / lastSpeedTime
        }
        return speed
    }

    private fun reportProgress(progress: DataTransferStatus) {
        val now = System.currentTimeMillis()
        // Reports at most once every 200 ms. lastProgressTime starts at 0, so the first SDK
        // callback always reports. Byte counts are divided by 1000, so 5,242,880 consumed bytes is
        // reported as 5242.
        if (now - lastProgressTime > 200) {
            listener.onProgress(
                ossEntity.uploadFilePath,
                progress.consumedBytes / 1000,
                progress.totalBytes / 1000,
                calculateSpeed(progress.consumedBytes / 1000)
            )
            lastProgressTime = now
        }
    }

    override fun run() {
        super.run()
        // The SDK is given this directory for its checkpoint records, so the directory is created
        // first.
        val recordDir =
            HaloApp.getInstance().getFilesDir().getAbsolutePath() + "/oss_record/";
        val file = File(recordDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            // Files go in 10 MiB parts, two at a time. The cancel hook is what lets cancel() stop
            // the transfer.
            val request = UploadFileV2Input()
                .setKey(ossEntity.key)
                .setBucket(ossEntity.bucket)
                .setFilePath(ossEntity.uploadFilePath)
                .setEnableCheckpoint(true)
                .setCancelHook(true)
                .setCheckpointFile(recordDir)
                .setPartSize(10 * 1024 * 1024)
                .setTaskNum(2)
                .setDataTransferListener(this::reportProgress)
            uploader = request
            val clientConfig = TransportConfig.builder()
                // 设置建立连接的超时时间
                .connectTimeoutMills(15000)
                // 设置socket超时时间
                .readTimeoutMills(15000)
                // 设置连接池超时时间
                .idleConnectionTimeMills(15000)
                // 设置最大连接数
                .maxConnections(2)
                .build()
            // uploadFile blocks this thread until the file is uploaded or an exception is thrown.
            // Any Throwable is reported as a failure, using its message or, if there is none, its
            // string form.
            TOSV2ClientBuilder().build(
                TOSClientConfiguration.builder()
                    .transportConfig(clientConfig)
                    .region(ossEntity.region)
                    .endpoint(ossEntity.endPoint)
                    .credentials(
                        StaticCredentials(
                            ossEntity.accessKey,
                            ossEntity.secretKey
                        ).withSecurityToken(ossEntity.securityToken)
                    )
                    .build()
            ).uploadFile(request)
            retryCount = 0
            isLive = false
            // The URL is the plain concatenation of domain and key.
            listener.onSuccess(ossEntity.uploadFilePath, ossEntity.domain + ossEntity.key)
        } catch (e: Throwable) {
            isLive = false
            listener.onFailure(ossEntity.uploadFilePath, e.message ?: "$e")
        }
        if (isLive) {
            if (File(ossEntity.uploadFilePath).exists() && NetworkUtils2.isNetworkAvailable(HaloApp.getInstance().application)) {
                if (retryCount <= maxRetries) {
                    sleep(2000)
                    run()
                }
                retryCount++
            } else {
                listener.onFailure(ossEntity.uploadFilePath, "not error body")
            }
        }
    }
}
