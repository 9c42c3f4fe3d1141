/*
 * Runs extraction tasks for archive entries on a thread pool and relays their events to registered
 * listeners through the handler, which posts to the main looper by default. enqueue builds an
 * UnzipTask with this manager as its callback, stores it in tasks under the entry id and hands it
 * to the executor. Cancel, completion and error each remove the task from tasks, so a finished id
 * can be enqueued again; progress and extracted-file events leave it in place.
 */
package app.download6

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.install.ApkInstaller
import app.xapk.ApkInstallCallback
import app.xapk.XApkLoaderFactory
import app.xapk.XApkLoaderFactoryImpl
import app.xapk.XApkUnZipEntry
import app.xapk.XApkUnzipListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class TaskManager(
    /**
     * 构造安装器
     */
    private val outputFactory: XApkLoaderFactory,

    private val executor: ExecutorService = Executors.newCachedThreadPool(),

    private val handler: Handler = Handler(Looper.getMainLooper()),

    private val useFlawToUnzip: Boolean = false,
) : ApkInstallCallback {

    constructor(context: Context) : this(XApkLoaderFactoryImpl(context))

    /**
     * Live tasks keyed by entry id, held in a ConcurrentHashMap because worker threads remove
     * entries while callers enqueue or cancel.
     */
    private val tasks: MutableMap<String, UnzipTask> = ConcurrentHashMap()
    private val callbacks = mutableListOf<XApkUnzipListener>()

    /**
     * Invoked from UnzipTask.cancel on the cancelling thread: the task is dropped from tasks and
     * listeners receive onCancelled.
     */
    override fun onStart(task: UnzipTask) {
        tasks.remove(task.id)

        val listeners = handler
        val callbacks = callbacks

        listeners.post { callbacks.forEach { it.onCancelled(task.extractor) } }
    }

    override fun onProgress(task: UnzipTask, progress: Float) {
        handler.post { callbacks.forEach { it.onProgress(task.extractor, progress) } }
    }

    override fun onComplete(task: UnzipTask, installer: ApkInstaller) {
        tasks.remove(task.id)

        val listeners = handler
        val callbacks = callbacks

        listeners.post { callbacks.forEach { it.onSuccess(task.extractor, installer) } }
    }

    override fun onFileExtracted(task: UnzipTask, fileName: String) {
        handler.post { callbacks.forEach { it.onFileExtracted(task.extractor, fileName) } }
    }

    override fun onError(task: UnzipTask, exception: Throwable) {
        tasks.remove(task.id)

        val listeners = handler
        val callbacks = callbacks
        listeners.post { callbacks.forEach { it.onError(task.extractor, exception) } }
    }

    /**
     * 取消任务
     * @param id 任务ID
     * @return 是否存在这个任务
     */
    fun cancelTask(id: String): Boolean {
        // True only when a task with this id is still in tasks; its cancel then calls onStart,
        // which removes it.
        return tasks[id]?.also { it.cancel() } != null
    }

    fun addCallback(callback: XApkUnzipListener) {
        if (callbacks.contains(callback)) return
        callbacks.add(callback)
    }

    fun removeCallback(callback: XApkUnzipListener) {
        callbacks.remove(callback)
    }

    fun enqueue(entry: XApkUnZipEntry) {
        val tasks = tasks
        // An id already queued or running is ignored until that task completes, fails or is
        // cancelled.
        if (tasks.containsKey(entry.entryId)) return
        val task = UnzipTask(entry.entryId, entry.entryFile, useFlawToUnzip, outputFactory, this)
        tasks[entry.entryId] = task
        executor.execute(task)
    }
}
