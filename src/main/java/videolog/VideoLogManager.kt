/*
 * Collects the ids of watched videos in memory and in a Room table, and uploads them in batches.
 * init keeps the executor and, on that executor, refills the set from rows saved earlier.
 * addRecordAsync adds each record to both stores on the executor. When the set reaches the
 * threshold, the upload runs and the set and its rows are cleared. Nothing runs before init.
 */
package videolog

import android.annotation.SuppressLint
import android.app.Application
import android.database.sqlite.SQLiteFullException
import app.user.AccountManager
import com.gh.common.videolog.VideoRecordEntity
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.room.AppDatabase
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.analytics.logContent
import app.analytics.toJsonRequestBodyObject
import okhttp3.ResponseBody
import kotlin.jvm.JvmStatic
import java.util.HashSet
import java.util.concurrent.ExecutorService

object VideoLogManager {
    private var application: Application? = null
    private var executor: ExecutorService? = null
    /**
     * Only touched from tasks run on the executor, so additions and flushes run on executor
     * threads.
     */
    private val recordSet: HashSet<VideoRecordEntity> by lazy { HashSet() }

    private val dao by lazy {
        AppDatabase.getDatabase().videoRecordDao
    }

    private const val flushThreshold = 20

    @JvmStatic
    fun init(application: Application, executor: ExecutorService) {
        this.application = application
        this.executor = executor

        executor?.execute {
            loadFromDatabase()
        }
    }

    /**
     * A failed read leaves the set without the saved rows.
     */
    private fun loadFromDatabase() {
        try {
            dao.getAll().let { recordSet.addAll(it) }
        } catch (e: Throwable) {
        }
    }

    private fun addRecord(videoId: String) {
        try {
            // time is stored in seconds
            VideoRecordEntity(videoId = videoId, time = System.currentTimeMillis() / 1000).let {
                recordSet.add(it)
                dao.insert(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is SQLiteFullException) {
                logContent("数据库/磁盘已满，写入视频新日志失败")
            }
        }

        // E.g. 19 rows loaded at startup plus one new record makes 20, which triggers a flush.
        if (recordSet.size >= flushThreshold) {
            flushIfFull()
        }
    }

    /**
     * The upload reads the set before it is cleared, so the request carries these ids. Only the
     * snapshot is removed.
     */
    private fun flushPendingRecords() {
        uploadRecords()
        recordSet.toList().let {
            recordSet.removeAll(it)
            try {
                dao.deleteAll(it)
            } catch (e: SQLiteFullException) {
                logContent("数据库/磁盘已满，删除视频日志失败")
            }
        }
    }

    private fun flushIfFull() {
        // Returns when the set is empty or init has not run yet.
        if (recordSet.isEmpty() || application == null) {
            return
        }
        executor?.execute { flushPendingRecords() }
    }

    /**
     * Before init the executor is null, so the record is dropped.
     */
    fun addRecordAsync(videoId: String) {
        executor?.execute { addRecord(videoId) }
    }

    class UploadCallback : BiResponse<ResponseBody>() {
        override fun onSuccess(data: ResponseBody) {}
    }

    @SuppressLint("CheckResult")
    fun uploadRecords(time: Long = 0) {
        if (!AccountManager.getInstance().hasAccessToken()) {
            return
        }

        val map = hashMapOf<String, Any>(
            "g_id" to (HaloApp.getInstance().gameId ?: ""),
            "time" to time,
            "video_id" to recordSet.toList().map { it.videoId }
        )

        RetrofitManager
            .getInstance().api
            .postVideoLogs(map.toJsonRequestBodyObject())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UploadCallback())
    }
}
