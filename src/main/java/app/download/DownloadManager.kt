/*
 * Keeps an in-memory cache of download records loaded through the Room DAO and receives engine
 * callbacks as a DownloadStatusListener. Each callback looks up the cached entity by id, updates
 * and persists it, then forwards the change to that id's listener stack on the main executor.
 * Status changes also go to global listeners on the calling thread. initDao must run first,
 * because every persist and reload goes through the lateinit DAO. Each id keeps at most
 * MAX_LISTENERS listeners through BoundedStack.
 */
package app.download

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteException
import com.gh.download.simple.SimpleDownloadEntity
import com.lg.ndownload.DownloadRequest
import app.util2.ToastUtils
import download.core.DownloadErrorCode
import download.core.DownloadExecutors
import download.core.DownloadStatus
import storage.DownloadStatusListener
import java.net.URLConnection
import java.util.concurrent.ConcurrentHashMap

/**
 * 下载管理类，用于处理下载逻辑
 */
internal object DownloadManager : DownloadStatusListener {

    /**
     * 每个下载 id 保存的监听者上限
     */
    const val MAX_LISTENERS: Int = 5

    /**
     * 数据层StatusListener
     */
    private val globalListeners by lazy { ArrayList<(SimpleDownloadEntity, DownloadStatus) -> Unit>() }

    /**
     * 数据库操作dao
     */
    private lateinit var mDownloadDao: SimpleDownloadDao

    /**
     * 用户层按照downloadId保存的downloadListener
     */
    private var listenersById: ConcurrentHashMap<String, BoundedStack<DownloadListener>> = ConcurrentHashMap()

    /**
     * DownloadEntity内存
     */
    var entities: ArrayList<SimpleDownloadEntity> = arrayListOf()

    /**
     * Replaces the cache with a fresh copy of every row rather than refilling it, so entity
     * objects returned earlier by findEntity drop out of the cache after each reload; an
     * SQLiteException leaves an empty cache.
     */
    private fun loadEntities() {
        this.entities = try {
            @Suppress("IMPLICIT_CAST_TO_ANY")
            mDownloadDao.getAll()
                .run { ArrayList(this) }
        } catch (e: SQLiteException) {
            arrayListOf()
        }
    }

    /**
     * Global listeners are called synchronously from onStatusChanged on whichever thread delivers
     * the status, not on the main executor.
     */
    fun addGlobalListener(listener: (SimpleDownloadEntity, DownloadStatus) -> Unit) {
        globalListeners.add(listener)
    }

    /**
     * 添加下载的监听
     */
    fun addListener(downloadId: String, listener: DownloadListener) {
        // Registration happens on the caller's thread, while removal is posted to the main
        // executor. A sixth listener for the same id evicts the oldest one.
        val listeners = listenersById[downloadId]
        if (listeners == null) {
            val stack = BoundedStack<DownloadListener>(MAX_LISTENERS)
            stack.push(listener)
            listenersById[downloadId] = stack
        } else {
            listeners.push(listener)
        }
        // Replays the cached state at once, so a new listener does not wait for the next event;
        // the cached progress is already scaled to 0–100.
        findEntity(downloadId)?.let {
            listener.onProgress(it.progress)
            listener.onStatusChanged(it.status)
        }
    }

    /**
     * 移除下载监听
     */
    fun removeListener(downloadId: String, listener: DownloadListener) {
        // Deferred to the main executor, so dispatches already queued there can still reach this
        // listener.
        DownloadExecutors.getDefault().mainExecutor.execute { detachListener(downloadId, listener) }
    }

    private fun forEachListener(listeners: BoundedStack<DownloadListener>?, action: (DownloadListener) -> Unit) {
        listeners ?: return
        if (listeners.size <= 0) return
        // Iterates over a copy so that callbacks which add or remove listeners do not change the
        // stack being walked; addAll bypasses push, so nothing is evicted while copying.
        val copyListeners = BoundedStack<DownloadListener>(MAX_LISTENERS)
        copyListeners.addAll(listeners)
        copyListeners.filterNotNull().forEach {
            action(it)
        }
    }

    private fun dispatchProgress(listeners: BoundedStack<DownloadListener>?, progress: Float) {
        // The engine reports a fraction: 0.42 reaches listeners as 42.
        forEachListener(listeners) { it.onProgress(progress * 100) }
    }

    private fun dispatchError(listeners: BoundedStack<DownloadListener>?, code: DownloadErrorCode) =
        forEachListener(listeners) { it.onError(code) }

    private fun detachListener(downloadId: String, listener: DownloadListener) {
        val listeners = listenersById[downloadId]
        listeners?.remove(listener)
    }

    private fun dispatchStatus(listeners: BoundedStack<DownloadListener>?, status: DownloadStatus) =
        forEachListener(listeners) { it.onStatusChanged(status) }

    private fun dispatchSpeed(listeners: BoundedStack<DownloadListener>?, speed: Float) =
        forEachListener(listeners) { it.onSpeed(speed) }

    private fun dispatchTotalBytes(listeners: BoundedStack<DownloadListener>?, total: Long) =
        forEachListener(listeners) { it.onTotalBytes(total) }

    /**
     * Insert replaces on conflict, so this both creates and updates rows; without refreshCache the
     * in-memory list is left as it is.
     */
    fun persist(downloadEntity: SimpleDownloadEntity, refreshCache: Boolean = false) {
        mDownloadDao.insert(downloadEntity)
        if (refreshCache) {
            loadEntities()
        }
    }

    override fun onUrlRedirecting(downloadId: String?, connection: URLConnection?, request: DownloadRequest?) {
    }

    /**
     * Stores progress on the cached entity as a percentage and writes it; the listener dispatch
     * and the full reload are both skipped when no listener is registered for the id.
     */
    override fun onProgressSaved(downloadId: String, progress: Float) {
        val entity = findEntity(downloadId)
        entity ?: return
        entity.progress = progress * 100
        persist(entity)
        val listenerList = listenersById[downloadId] ?: return
        DownloadExecutors.getDefault().mainExecutor.execute { dispatchProgress(listenerList, progress) }

        loadEntities()
    }

    override fun onProgressUpdated(downloadId: String?, progress: Float) {
    }

    /**
     * Order: update the cached entity, record completions, persist and reload on the background
     * executor, call global listeners here, then post to per-id listeners on the main executor.
     * Unknown ids are ignored entirely.
     */
    override fun onStatusChanged(downloadId: String, status: DownloadStatus) {
        val entity = findEntity(downloadId)
        entity ?: return
        entity.status = status

        if (status == DownloadStatus.COMPLETED) {
            DownloadCompletionTracker.onCompleted()
        }
        DownloadExecutors.getDefault().backgroundExecutor.execute {
            persistAndReload(entity)
        }
        globalListeners.forEach {
            it(entity, status)
        }
        val listenerList = listenersById[downloadId] ?: return
        DownloadExecutors.getDefault().mainExecutor.execute { dispatchStatus(listenerList, status) }
    }

    override fun onThreadCountResolved(downloadId: String?, threadCount: Int) {
    }

    override fun onElapsedTime(downloadId: String?, elapsedTime: Long) {
    }

    /**
     * Keeps the redirected URL, so both the stored row and the reloaded cache hold the final
     * address.
     */
    override fun onUrlRedirected(downloadId: String, connection: URLConnection, redirectUrl: String) {
        val entity = findEntity(downloadId)
        entity ?: return
        entity.url = redirectUrl
        persist(entity, true)
    }

    override fun onError(downloadId: String, errorCode: DownloadErrorCode?, exception: Exception?) {
        // A null code returns before any toast or listener notification.
        errorCode ?: return
        // Only these three codes show a toast; any code is still dispatched when the id has
        // listeners.
        when (errorCode) {
            DownloadErrorCode.EMPTY_URL,
            DownloadErrorCode.HTTP_NOT_FOUND,
            DownloadErrorCode.CONTENT_LENGTH_IS_ZERO -> {
                ToastUtils.showToast("下载链接异常，请检查")
            }
            else -> {}
        }
        val listenerList = listenersById[downloadId]
        if (listenerList != null) {
            DownloadExecutors.getDefault().mainExecutor.execute { dispatchError(listenerList, errorCode) }
        }
    }

    /**
     * Because of this early return, the cached entity's speed is updated only when the id has at
     * least one listener.
     */
    override fun onSpeedChanged(downloadId: String, speed: Float) {
        val listenerList = listenersById[downloadId] ?: return
        DownloadExecutors.getDefault().mainExecutor.execute { dispatchSpeed(listenerList, speed) }
        val entity = findEntity(downloadId)
        entity?.speed = speed
    }

    override fun onContentLength(downloadId: String, totalBytes: Long) {
        // The return below exits onContentLength itself because run is inline, so the extra reload
        // is skipped when no listener exists; persist has already reloaded.
        findEntity(downloadId)?.run {
            this.totalBytes = totalBytes
            persist(this, true)
            val listenerList = listenersById[downloadId] ?: return
            DownloadExecutors.getDefault().mainExecutor.execute { dispatchTotalBytes(listenerList, totalBytes) }
            loadEntities()
        }
    }

    /**
     * 删除下载记录并刷新内存缓存
     */
    fun deleteEntity(downloadEntity: SimpleDownloadEntity) {
        mDownloadDao.delete(downloadEntity)
        loadEntities()
    }

    /**
     * Linear search of the cache; any exception during the search is printed and reported as not
     * found.
     */
    fun findEntity(downloadId: String): SimpleDownloadEntity? {
        return try {
            entities.find { it.id == downloadId }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @SuppressLint("CheckResult")
    fun initDao(downloadDao: SimpleDownloadDao) {
        // Only the first DAO is kept and later calls are ignored; every persist, delete, update
        // and reload needs this to have run, or the lateinit field throws.
        if (this::mDownloadDao.isInitialized) return
        this.mDownloadDao = downloadDao
        loadEntities()
    }

    /**
     * 更新下载记录并刷新内存缓存
     */
    fun updateEntity(downloadEntity: SimpleDownloadEntity) {
        mDownloadDao.update(downloadEntity)
        loadEntities()
    }

    /**
     * Called on the background executor from onStatusChanged, so the write and the reload happen
     * off the thread delivering the status.
     */
    private fun persistAndReload(downloadEntity: SimpleDownloadEntity) {
        persist(downloadEntity)
        loadEntities()
    }
}
