/*
 * Connects the DownloadManager2 engine to the app's DownloadEntity records. It builds and enqueues
 * requests, and then receives the engine's callbacks for redirects, progress, status, completion,
 * errors and speed, because it serves as the request's storage listener and error handler. Most
 * callbacks look the entity up by the id, which is passed to DownloadManager as a url. They then
 * change the entity's fields or meta, persist it with EntityStore update, and push it through
 * DownloadNotifier.dispatchEntry. Shared state is the per-id retry counters, the per-url start
 * times and one lazily created retry Timer. onUrlRedirecting must capture the Halo-ETag before
 * onUrlRedirected can compare it for hijack detection.
 */
package download.bridge

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import annotations.EntityLookup
import app.analytics.FileUtils
import app.analytics.NetworkUtils2
import app.analytics.copyEntity
import app.analytics.getMetaValue
import app.analytics.isDualDownloadVGame
import app.analytics.putMetaIfNotNull
import app.analytics3.InstallHelper
import app.config.AppExecutors
import app.download3.DownloadManager
import app.hud.DownloadReporter
import app.platform.DownloadLogger
import app.util2.JsonUtils
import app.util2.ToastUtils
import com.gh.ndownload.NDownloadService
import com.fenrovio.assistant.HaloApp
import com.lg.ndownload.DownloadException
import com.lg.ndownload.DownloadManager2
import com.lg.ndownload.DownloadRequest
import com.lg.ndownload.DownloadRequestBuilder
import com.lg.ndownload.ErrorHandler
import com.lg.ndownload.ForbiddenResourceException
import com.tencent.vasdolly.reader.ChannelReader
import com.tencent.vasdolly.writer.ChannelWriter
import download.core.DownloadErrorCode
import download.core.DownloadStatus as DownloadState
import storage.DownloadStatusListener
import download2.DownloadEntity
import download2.DownloadStatus
import download2.EntityStore
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import java.net.URL
import java.net.URLConnection
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject

object DownloadBridge : DownloadStatusListener, ErrorHandler {
    /**
     * Holds the count of consecutive no-network retry checks per id. RetryTask increments it. A
     * status change, an error, or a check that finds the network back all reset it to 0.
     */
    private val retryCounts: ConcurrentHashMap<String, Int> by lazy { ConcurrentHashMap<String, Int>() }
    /**
     * Holds the millisecond time a task was started or resumed. A value of 0 means the elapsed
     * time for that start has already been reported by onProgressUpdated.
     */
    private val startTimes: ConcurrentHashMap<String, Long> by lazy { ConcurrentHashMap<String, Long>() }
    private val progressFormat: DecimalFormat by lazy {
        DecimalFormat("#.#", DecimalFormatSymbols(Locale.CHINA))
    }
    private const val TAG = "NDownloadBridge"
    /**
     * RetryTask reschedules while the count is at most 5. With no network throughout, checks run
     * at 2, 4, 6, 8, 10 and 12 seconds, and the sixth check, with a count of 6, runs
     * pauseRunnable.
     */
    private const val MAX_RETRY_TIMES = 5
    private const val ERROR_RETRY_TIMES = 2
    /**
     * Created on the first confirm and shared by every task. A single Timer runs its scheduled
     * RetryTasks one after another on one thread.
     */
    private var retryTimer: Timer? = null

    /**
     * Written by onUrlRedirecting when the Halo-Format header differs from the entity's format,
     * and read by onElapsedTime to rename the finished file.
     */
    const val REAL_FORMAT_KEY = "real_format"
    /**
     * These two keys hold JSON string arrays that grow by one entry per Location header seen in
     * onUrlRedirecting.
     */
    const val REDIRECTED_HOST_LIST_KEY = "redirected_host_list"
    const val REDIRECTED_URL_LIST_KEY = "redirected_url_list"

    init {
        // Runs once, when the object is first accessed, so the engine never runs more than three
        // tasks at a time from then on.
        DownloadManager2.getInstance().maxConcurrent = 3
    }

    /**
     * 创建下载任务并加入下载队列
     */
    fun startDownload(downloadEntity: DownloadEntity) {
        val url = downloadEntity.url
        // For dual-download V game entities, appends smooth=true as a query parameter, so a url
        // ending in a.apk becomes a.apk?smooth=true. Other entities keep the url unchanged.
        val properUrl = if (isDualDownloadVGame(downloadEntity)) {
            Uri.parse(url).buildUpon().appendQueryParameter("smooth", "true").build()
                .toString()
        } else {
            url
        }

        // The unmodified url goes to withFilePath and the possibly extended one to withUrl. The
        // entity's meta map is passed as headers, and this object is registered as both storage
        // listener and error handler.
        val request = DownloadRequestBuilder()
            .withFilePath(url)
            .withUserAgent("")
            .withUrl(properUrl)
            .withChecksum(downloadEntity.path)
            .withListener(RequestHeaderSetter())
            .withThreadCount(2)
            .withStorage(this)
            .withErrorHandler(this)
            .withExecutor(AppExecutors.ioExecutor)
            .withHeaders(downloadEntity.meta)
            .withErrorHandler(this)
            .build()

        // The start time is keyed by url and recorded just before enqueueing, so the first
        // onProgressUpdated can compute the elapsed time.
        startTimes[downloadEntity.url] = System.currentTimeMillis()
        DownloadManager2.getInstance().addTask(request)
    }

    /**
     * 恢复下载任务并重新记录开始时间
     */
    fun resumeDownload(id: String?) {
        // A null id does nothing. If the lookup after resuming finds no entity, no start time is
        // recorded, so no elapsed time is reported for that resume.
        if (id != null) {
            DownloadManager2.getInstance().resumeTask(id)
            val entity = queryEntity(id)
            if (entity != null) {
                startTimes[entity.url] = System.currentTimeMillis()
            }
        }
    }

    /**
     * The id passed here is used as a url for the DownloadManager lookup. queryEntity differs only
     * in calling findEntryByUrl instead of getEntryByUrl.
     */
    @EntityLookup
    fun findEntity(id: String?): DownloadEntity? {
        return DownloadManager.getInstance().getEntryByUrl(id)
    }

    fun queryEntity(id: String?): DownloadEntity? {
        return DownloadManager.getInstance().findEntryByUrl(id)
    }


    /**
     * Strips one pair of surrounding double quotes, so "\"abc\"" becomes "abc". A value quoted on
     * only one side, such as "\"abc", is returned unchanged.
     */
    fun trimETag(originETag: String): String {
        var eTag = originETag
        if (eTag.isNotEmpty() && eTag.startsWith("\"") && eTag.endsWith("\"")) {
            eTag = eTag.substring(1, eTag.length - 1)
        }
        return eTag
    }

    private fun resetRetryCount(id: String) {
        retryCounts[id] = 0
    }

    /**
     * 处理响应头：记录 ETag、真实文件格式和重定向信息
     */
    override fun onUrlRedirecting(
        id: String,
        connection: URLConnection?,
        request: DownloadRequest?
    ) {
        // Records the Halo-ETag only for entities that already carry an eTag. A missing header is
        // stored as the trimmed empty value, and onUrlRedirected later compares against it.
        val entity = findEntity(id)
        entity?.run entityNotNull@{

            if (!TextUtils.isEmpty(entity.eTag)) {
                val eTagFromServer = connection?.getHeaderField("Halo-ETag") ?: ""
                entity.haloEtag = trimETag(eTagFromServer)
            }

            // The catch covers only NullPointerException. The entity is dispatched afterwards even
            // if this block stops partway.
            try {
                val format = connection?.getHeaderField("Halo-Format")
                // The real format is stored only when the header is present, non-empty and
                // different from the entity's declared format.
                if (format != null && format.isNotEmpty() && entity.format != format) {
                    putMetaIfNotNull(entity, REAL_FORMAT_KEY, format)
                }

                var redirectedHostList: ArrayList<String>? = null
                // A missing or unparsable stored value leaves the list null, and it is then
                // replaced by an empty list. Each redirect therefore appends to the history from
                // earlier calls instead of replacing it.
                val hostStr = getMetaValue(entity, REDIRECTED_HOST_LIST_KEY)
                try {
                    redirectedHostList = JsonUtils.getGson()
                        .fromJson<ArrayList<String>>(hostStr, RedirectHostListType().type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (redirectedHostList == null) {
                    redirectedHostList = ArrayList()
                }

                var redirectedUrlList: ArrayList<String>? = null
                val urlStr = getMetaValue(entity, REDIRECTED_URL_LIST_KEY)
                try {
                    redirectedUrlList = JsonUtils.getGson()
                        .fromJson<ArrayList<String>>(urlStr, RedirectUrlListType().type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (redirectedUrlList == null) {
                    redirectedUrlList = ArrayList()
                }

                // Each Location header appends its host and full url. Duplicates are kept, so two
                // redirects through the same host list that host twice.
                if (connection != null) {
                    val locationHeader = connection.getHeaderField("Location")
                    if (locationHeader != null) {
                        val locationUrl = URL(locationHeader)
                        redirectedHostList.add(locationUrl.host)
                        redirectedUrlList.add(locationUrl.toString())
                    }
                }

                // Both lists are written back as JSON strings before the single store update below
                // persists them together.
                putMetaIfNotNull(
                    entity,
                    REDIRECTED_HOST_LIST_KEY,
                    JsonUtils.toJson(redirectedHostList)
                )

                putMetaIfNotNull(
                    entity,
                    REDIRECTED_URL_LIST_KEY,
                    JsonUtils.toJson(redirectedUrlList)
                )
                EntityStore.getInstance(HaloApp.getInstance()).update(entity, false)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

            DownloadNotifier.dispatchEntry(entity)
        }
    }

    /**
     * 更新下载进度，百分比保留一位小数
     */
    override fun onProgressSaved(id: String?, percent: Float) {
        // The percent value is a fraction, used both for the byte count and, multiplied by 100,
        // for display. For example, with a size of 200,000,000 and 0.4567, progress becomes about
        // 91,340,000 and percent becomes 45.7.
        queryEntity(id)?.run {

            val percentStr = progressFormat.format(percent * 100.0)
            val progressDouble = percentStr.toDouble()

            progress = (size * percent).toLong()
            this.percent = progressDouble

            // Any saved progress forces the status to downloading, so an entity that was waiting
            // or redirected shows as active again.
            if (DownloadStatus.downloading != status) {
                status = DownloadStatus.downloading
            }

            EntityStore.getInstance(HaloApp.getInstance()).update(this, false)
            DownloadNotifier.dispatchEntry(this)
        }
    }

    /**
     * Reports the time from start or resume to the first progress update only once. Setting the
     * value to 0 makes later updates skip the report until the next startDownload or
     * resumeDownload.
     */
    override fun onProgressUpdated(id: String?, percent: Float) {
        if (id == null) {
            return
        }
        val startTime = startTimes[id] ?: 0
        if (startTime > 0) {
            val endTime = System.currentTimeMillis()
            DownloadReporter.report(id, endTime - (startTimes[id] ?: 0))
            startTimes[id] = 0
        }
    }


    /**
     * Stores the engine's resolved thread count as a string in meta and persists it without
     * dispatching.
     */
    override fun onThreadCountResolved(id: String?, threadSize: Int) {
        val entity = findEntity(id)
        if (entity != null) {
            entity.meta["download_thread_size"] = threadSize.toString()
            EntityStore.getInstance(HaloApp.getInstance()).update(entity, false)
        }
    }

    /**
     * Resets the retry count on every status change. QUEUED and WAITINGWIFI both map to waiting.
     * Statuses with no branch still persist and dispatch the entity unchanged.
     */
    override fun onStatusChanged(id: String, status: DownloadState?) {
        resetRetryCount(id)
        val entity = findEntity(id)
        if (entity != null) {
            when (status) {
                DownloadState.DOWNLOADING -> {
                    entity.status = download2.DownloadStatus.downloading
                    DownloadManager.getInstance().onEntryAdded(entity)
                }
                DownloadState.QUEUED -> {
                    entity.status = download2.DownloadStatus.waiting
                }
                DownloadState.WAITINGWIFI -> {
                    entity.status = download2.DownloadStatus.waiting
                }
                // Pausing clears the speed and lets the service start the next waiting task, so
                // the freed slot is reused.
                DownloadState.PAUSED -> {
                    entity.speed = 0
                    entity.status = download2.DownloadStatus.pause
                    val service = NDownloadService.getInstance()
                    service?.resumeNextWaiting(entity.url)
                }
                // A cancelled task is deleted by url before the manager is told of the update, and
                // the next waiting task is then started.
                DownloadState.CANCELLED -> {
                    deleteEntity(entity)
                    DownloadManager.getInstance().onEntryUpdated(entity)
                    val baseDownloadService = NDownloadService.getInstance()
                    baseDownloadService?.resumeNextWaiting(entity.url)
                }
                else -> {
                }
            }

            EntityStore.getInstance(HaloApp.getInstance()).update(entity, false)
            DownloadNotifier.dispatchEntry(entity)
        }
    }

    /**
     * Handles completion. The entity is copied and the copy is marked done at 100 percent with its
     * size as progress and an end time. If either the lookup or the copy returns null, nothing
     * happens.
     */
    override fun onElapsedTime(id: String?, elapsedTime: Long) {
        val entity = findEntity(id) ?: return
        val copiedEntity = copyEntity(entity) ?: return
        copiedEntity.speed = 0
        copiedEntity.progress = copiedEntity.size
        copiedEntity.percent = 100.0
        copiedEntity.end = System.currentTimeMillis()
        copiedEntity.status = download2.DownloadStatus.done

        putMetaIfNotNull(copiedEntity, "key_download_elapsed_time", elapsedTime.toString())

        val format = copiedEntity.format
        val realFormat = getMetaValue(copiedEntity, REAL_FORMAT_KEY)

        // When a different real format was recorded, the file is renamed to a path built from the
        // task id for the entity name and that format. The copy's path and format then point to
        // the new file.
        if (!realFormat.isNullOrEmpty() && format != realFormat) {
            val filePath = InstallHelper.getDownloadFilePath(InstallHelper.generateTaskId(copiedEntity.name), getMetaValue(copiedEntity, REAL_FORMAT_KEY))
            File(copiedEntity.path).renameTo(File(filePath))
            copiedEntity.path = filePath
            copiedEntity.format = realFormat
        }

        // 为改版游戏的安装包写入渠道信息
        if (getMetaValue(copiedEntity, "extra_is_modded_game") == "true") {
            // The channel string is "o|" followed by the app's oaid. V2-signed files always
            // receive it. V1-only files receive it only if they carry no channel yet. Files with
            // neither signature are left alone.
            val file = File(copiedEntity.path)
            val channelInfo = "o|" + HaloApp.getInstance().oaid
            try {
                if (ChannelReader.containV2Signature(file)) {
                    ChannelWriter.addChannelByV2(file, channelInfo, true)
                } else {
                    if (ChannelReader.containV1Signature(file)) {
                        if (ChannelReader.getChannelByV1(file).isEmpty()) {
                            ChannelWriter.addChannelByV1(file, channelInfo)
                        }
                    }
                }
            } catch (ex: Exception) {
                // A failure to write the channel is only logged, and completion continues.
                DownloadLogger.logEvent("ADD_CHANNEL_FAILED", "game_id", copiedEntity.gameId, "error_digest", ex.localizedMessage)
            }
        }

        // Only on API level 23, the finished file is made readable by all users. A
        // SecurityException is printed and otherwise ignored.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            try {
                File(copiedEntity.path).setReadable(true, false)
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
        // The copy is removed from the manager, the next waiting task is started, and then the
        // copy is persisted and dispatched, so listeners see the final done state.
        DownloadManager.getInstance().onEntryRemoved(copiedEntity)
        NDownloadService.getInstance()?.resumeNextWaiting(copiedEntity.url)
        EntityStore.getInstance(HaloApp.getInstance()).update(copiedEntity, false)
        DownloadNotifier.dispatchEntry(copiedEntity)
    }

    /**
     * The id is dropped from the notifier's pending urls before the engine removes the task. A
     * null id does nothing.
     */
    fun cancelTask(id: String?) {
        if (id != null) {
            DownloadNotifier.pendingUrls.remove(id)
            DownloadManager2.getInstance().removeTask(id)
        }
    }

    fun stopTask(id: String?) {
        if (id != null) {
            DownloadManager2.getInstance().pauseTask(id)
        }
    }

    /**
     * Stores the final url and persists the host and path meta. The redirected or hijack status is
     * set after that store update, so it reaches listeners only through dispatchEntry.
     */
    override fun onUrlRedirected(id: String, connection: URLConnection?, redirectedUrl: String?) {
        val entity = findEntity(id) ?: return
        entity.finalRedirectedUrl = redirectedUrl

        // 保存重定向后的主机和路径
        var redirectUrl: URL? = null
        redirectUrl = URL(redirectedUrl)
        val host = redirectUrl!!.host
        val path = redirectUrl.path
        if (host != null && path != null) {
            entity.meta["download_host_key"] = host
            entity.meta["download_path_key"] = path
            EntityStore.getInstance(HaloApp.getInstance()).update(entity, false)
        }

        entity.status = download2.DownloadStatus.redirected

        val hasETag = !TextUtils.isEmpty(entity.eTag)
        val eTagFromServer = connection?.getHeaderField("ETag")
        // Marks a hijack when the entity has an eTag and the server sends an ETag whose trimmed
        // value differs from the haloEtag captured earlier. For example, "\"abd\"" against "abc"
        // is a hijack.
        if (hasETag && !TextUtils.isEmpty(eTagFromServer) && trimETag(eTagFromServer!!) != entity.haloEtag) {
            // hijack
            entity.status = download2.DownloadStatus.hijack
        }
        DownloadNotifier.dispatchEntry(entity)
    }

    /**
     * Resets the retry count, then maps each error code to a status. In most branches the entity
     * is deleted first, and the new status reaches listeners through the final dispatchEntry.
     */
    override fun onError(
        id: String,
        errorCode: DownloadErrorCode?,
        exception: Exception?
    ) {
        resetRetryCount(id)
        val entity = findEntity(id) ?: return
        when (errorCode) {
            DownloadErrorCode.EMPTY_URL, DownloadErrorCode.CONTENT_LENGTH_IS_ZERO, DownloadErrorCode.HTTP_NOT_FOUND -> {
                deleteEntity(entity)
                entity.status = download2.DownloadStatus.notfound
            }
            DownloadErrorCode.RESOURCE_IS_FORBIDDEN -> {
                val extra = exception?.message
                // A non-empty message on an exception other than ForbiddenResourceException is
                // parsed as the server's JSON error by applyServerError. Otherwise the task is
                // marked unavailable with a "403" pause extra. It is deleted if no bytes were
                // received, and kept for resuming if some were.
                if (extra?.isNotEmpty() == true && exception !is ForbiddenResourceException) {
                    applyServerError(entity, extra)
                    deleteEntity(entity)
                } else {
                    putMetaIfNotNull(entity, "download_pause_extra", "403")
                    entity.status = download2.DownloadStatus.resourceUnavailable
                    if (entity.progress == 0L) {
                        deleteEntity(entity)
                    } else {
                        EntityStore.getInstance(HaloApp.getInstance()).update(entity, false)
                    }
                    ToastUtils.showToast("游戏下载太火爆了，请稍后再试")
                }
            }
            DownloadErrorCode.HIJACKED -> {
                deleteEntity(entity)
                entity.status = download2.DownloadStatus.hijack
            }
            DownloadErrorCode.DOWNLOAD_SIZE_NOT_MATCH_CONTENT_LENGTH -> {
                deleteEntity(entity)
                entity.status = download2.DownloadStatus.overflow
                DownloadManager.getInstance().onEntryStatusChanged(entity)
            }
            // A corrupted file or a deleted previous download both end as cancel, with a toast
            // asking for a new download.
            DownloadErrorCode.FILE_CORRUPTED, DownloadErrorCode.PREVIOUS_DOWNLOAD_IS_DELETED -> {
                deleteEntity(entity)
                ToastUtils.showToast("文件已损坏，请重新下载")
                entity.status = download2.DownloadStatus.cancel
            }
            // A full disk keeps the entity and its progress, and frees the slot for the next
            // waiting task.
            DownloadErrorCode.DISK_IS_FULL -> {
                entity.status = download2.DownloadStatus.diskisfull
                NDownloadService.getInstance()?.resumeNextWaiting(entity.url)
                EntityStore.getInstance(HaloApp.getInstance()).update(entity, false)
            }
            DownloadErrorCode.PERSONAL_NO_CERTIFICATION -> {
                deleteEntity(entity)
                entity.status = download2.DownloadStatus.uncertificated
            }
            DownloadErrorCode.PERSONAL_TEENAGER -> {
                deleteEntity(entity)
                entity.status = download2.DownloadStatus.unqualified
            }
            DownloadErrorCode.DISK_IO_ERROR -> {
                entity.status = download2.DownloadStatus.diskioerror
                DownloadManager.getInstance().onEntryStatusChanged(entity)
                NDownloadService.getInstance()?.resumeNextWaiting(entity.url)
                EntityStore.getInstance(HaloApp.getInstance()).update(entity, false)
            }
            DownloadErrorCode.PRE_DOWNLOAD_CONNECTION_ERROR,
            DownloadErrorCode.PRE_DOWNLOAD_INTERNAL_ERROR,
            DownloadErrorCode.DOWNLOAD_CONNECTION_ERROR -> {
                // A DownloadException marks the resource unavailable and stores its message as the
                // pause extra. Any other exception counts as a network error and lets the next
                // waiting task run. Both paths are persisted below.
                if (exception is DownloadException) {
                    entity.status = download2.DownloadStatus.resourceUnavailable
                    putMetaIfNotNull(entity, "download_pause_extra", exception.message.toString())
                    if (entity.progress == 0L) {
                        deleteEntity(entity)
                    } else {
                        EntityStore.getInstance(HaloApp.getInstance()).update(entity, false)
                    }
                    ToastUtils.showToast("游戏下载异常，请稍后再试 ${exception.message}")
                } else {
                    entity.status = download2.DownloadStatus.neterror
                    DownloadManager.getInstance().onEntryStatusChanged(entity)
                    val baseDownloadService = NDownloadService.getInstance()
                    baseDownloadService?.resumeNextWaiting(entity.url)
                }
                EntityStore.getInstance(HaloApp.getInstance()).update(entity, false)
            }
            else -> {}
        }
        DownloadNotifier.dispatchEntry(entity)
    }

    /**
     * The free space check applies only to IOExceptions. For example, 9.5 MB free with an
     * IOException returns 2, while 50 MB free falls through to the network check.
     */
    override fun handleError(
        id: String,
        exception: Exception?
    ): Int {
        // 返回 2：资源被禁止、下载异常或可用空间不足 10；
        // 返回 1：无网络连接且不是移动网络；其余返回 0
        val entity = EntityStore.getInstance(HaloApp.getInstance()).getByUrl(id)
        entity ?: return 0
        return if (exception is ForbiddenResourceException ||
            exception is DownloadException ||
            (exception is IOException && FileUtils.getAvailableSpaceMb(entity.path) < 10.0f)
        ) {
            2
        } else if (!NetworkUtils2.isNetworkAvailable(HaloApp.getInstance()) && !isMobileNetwork(entity)) {
            1
        } else {
            0
        }
    }

    /**
     * The speed is truncated toward zero, so 1536.9 becomes 1536. It is dispatched but not
     * persisted.
     */
    override fun onSpeedChanged(id: String, speed: Float) {
        val self = queryEntity(id)
        self?.run {
            speed.toLong().let {
                this.speed = it
                Unit
            }
            DownloadNotifier.dispatchEntry(this)
        }
    }

    /**
     * Every confirmation schedules a RetryTask 2000 ms later on the shared timer. The task itself
     * calls confirm again to keep polling.
     */
    override fun confirm(id: String, retryRunnable: Runnable, pauseRunnable: Runnable) {
        if (retryTimer == null) {
            retryTimer = Timer()
        }
        retryTimer?.schedule(RetryTask(id, retryRunnable, pauseRunnable), 2000)
    }

    private class RetryTask(
        val id: String,
        val retryRunnable: Runnable,
        val pauseRunnable: Runnable
    ) : TimerTask() {
        /**
         * If the network is back, the counter is reset and the retry runs. Otherwise the counter
         * for this id is incremented and the check is rescheduled until the count passes
         * MAX_RETRY_TIMES, and then the pause runs.
         */
        override fun run() {
            if (NetworkUtils2.isNetworkAvailable(HaloApp.getInstance())) {
                resetRetryCount(id)
                retryRunnable.run()
            } else {
                var retryTimes = retryCounts[id]
                retryTimes = (retryTimes ?: 0) + 1
                retryCounts[id] = retryTimes
                retryTimes = retryCounts[id]!!
                if (retryTimes <= MAX_RETRY_TIMES) {
                    confirm(id, retryRunnable, pauseRunnable)
                } else {
                    resetRetryCount(id)
                    pauseRunnable.run()
                }
            }
        }
    }

    /**
     * These TypeToken subclasses carry the ArrayList<String> generic type that Gson needs to parse
     * the stored redirect lists.
     */
    private class RedirectHostListType : TypeToken<ArrayList<String?>?>()
    private class RedirectUrlListType : TypeToken<ArrayList<String?>?>()

    /**
     * Deletes through DownloadManager by the entity's url. Callers set the entity's status
     * afterwards, and that status is then dispatched.
     */
    fun deleteEntity(entity: DownloadEntity) {
        DownloadManager.getInstance().deleteDownload(entity.url)
    }

    /**
     * Maps the server's JSON code to a status; for example, {"code":"403004"} becomes banned. For
     * 403001 and 403002, a force value of false also sets force_real_name to "false". An unknown
     * code leaves the status unchanged, and invalid JSON or a missing code is caught as a
     * JSONException.
     */
    private fun applyServerError(entity: DownloadEntity, extra: String) {
        try {
            val jsonObject = JSONObject(extra)
            val errorCode = jsonObject.getString("code")
            if ("403001" == errorCode) {
                if (jsonObject.has("force") && !jsonObject.getBoolean("force")) {
                    entity.meta["force_real_name"] = "false"
                }
                entity.status = download2.DownloadStatus.uncertificated
            } else if ("403002" == errorCode) {
                if (jsonObject.has("force") && !jsonObject.getBoolean("force")) {
                    entity.meta["force_real_name"] = "false"
                }
                entity.status = download2.DownloadStatus.unqualified
            } else if ("403003" == errorCode) {
                entity.status = download2.DownloadStatus.unavailable
            } else if ("403004" == errorCode) {
                entity.status = download2.DownloadStatus.banned
            } else if ("403005" == errorCode) {
                entity.status = download2.DownloadStatus.isCertificating
            }
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }
    }

    /**
     * Uses a substring test against the stored network status, so "4G" and even "G3" count as
     * mobile, while "wifi" or a missing value does not.
     */
    private fun isMobileNetwork(entity: DownloadEntity?): Boolean {
        val networkStatus = entity?.meta?.get("network_status_key")
        return if (networkStatus != null) "2G3G4G5G".contains(networkStatus) else false
    }

    /**
     * The content length becomes the entity's size, which onProgressSaved multiplies by the
     * fraction to get the byte progress.
     */
    override fun onContentLength(id: String?, size: Long) {
        val entity = findEntity(id)
        if (entity != null) {
            entity.size = size
            EntityStore.getInstance(HaloApp.getInstance()).update(entity, false)
        }
    }
}
