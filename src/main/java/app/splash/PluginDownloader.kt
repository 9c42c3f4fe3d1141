/*
 * Decides which ad plugins still need fetching, starts a PluginDownloadTask through dispatch, and
 * receives the events of those downloads. Completion flags are kept in SettingsStore under each
 * plugin's key. onElapsedTime sets the flag for the key it receives and, for the CSJ key, runs and
 * clears the pending callback. onError drops the callback for CSJ and cancels the download. The
 * remaining listener methods do nothing.
 */
package app.splash

import app.config.dispatch
import app.download.DownloadController
import storage.DownloadStatusListener
import download.core.DownloadErrorCode
import download.core.DownloadStatus
import app.util2.SettingsStore
import com.lg.ndownload.DownloadRequest
import java.net.URLConnection

/**
 * 插件下载管理器
 * 负责下载CSJ插件和GDT插件
 */
object PluginDownloader : DownloadStatusListener {
    
    const val appId = "2011394667"
    const val gdtPluginPath = "gdt_plugin/gdtadv2.jar"
    const val appDownloadUrl = "https://cdn.example/android/static/$appId"
    const val gdtPluginUrl = "https://cdn.example/android/static/gdtadv2.jar"
    
    internal var pendingCallback: (() -> Unit)? = null
    /**
     * 检查是否需要下载插件，如需要则启动下载
     * @param isCsj 是否需要CSJ插件
     * @param isGdt 是否需要GDT插件
     * @param callback CSJ插件就绪后的回调
     */
    fun downloadPluginsIfNeeded(
        isCsj: Boolean = false,
        isGdt: Boolean = false,
        callback: (() -> Unit)? = null
    ) {
        // Both flags default to false, so the first call downloads every requested plugin.
        val isCsjPluginDownloaded = SettingsStore.getBoolean(appId, false)
        val isGdtPluginDownloaded = SettingsStore.getBoolean(gdtPluginPath, false)
        
        // If CSJ is wanted and already flagged, the callback runs at once and only a GDT download
        // may follow. If just GDT is wanted and flagged, nothing happens. Every other case
        // dispatches a task that carries the callback.
        if (isCsj && isCsjPluginDownloaded) {
            callback?.invoke()
            if (isGdt && !isGdtPluginDownloaded) {
                // Passing false for isCsj limits this task to GDT, and its null callback replaces
                // any pending one.
                dispatch(f = PluginDownloadTask(null, isCsjPluginDownloaded, false, this, isGdtPluginDownloaded, isGdt))
            }
            return
        }

        if (isGdt && isGdtPluginDownloaded && !isCsj) {
            return
        }

        dispatch(f = PluginDownloadTask(callback, isCsjPluginDownloaded, isCsj, this, isGdtPluginDownloaded, isGdt))
    }
    
    /**
     * 检查CSJ插件是否已下载
     */
    fun isPluginDownloaded(): Boolean = SettingsStore.getBoolean(appId, false)

    override fun onUrlRedirecting(k: String?, urlConnection: URLConnection?, request: DownloadRequest?) {
    }
    
    override fun onProgressSaved(k: String?, status: Float) {
    }
    
    override fun onSpeedChanged(k: String?, status: Float) {
    }
    
    override fun onThreadCountResolved(k: String?, statusCode: Int) {
    }
    
    override fun onStatusChanged(k: String?, status: DownloadStatus?) {
    }
    
    /**
     * Treated as completion: the flag is written for key k, so later checks skip that plugin. For
     * appId the callback runs once and is then cleared.
     */
    override fun onElapsedTime(k: String?, length: Long) {
        // 下载完成
        if (k != null) {
            SettingsStore.putBoolean(k, true)
            
            // 如果是CSJ插件，触发回调
            if (k == appId) {
                pendingCallback?.invoke()
                pendingCallback = null
            }
        }
    }
    
    override fun onUrlRedirected(k: String?, urlConnection: URLConnection?, checkMd5: String?) {
    }
    
    /**
     * No flag is written on failure, so the next downloadPluginsIfNeeded call starts the download
     * again.
     */
    override fun onError(k: String?, code: DownloadErrorCode?, e: Exception?) {
        // 下载出错
        if (k != null) {
            if (k == appId) {
                // CSJ插件下载失败，清理回调
                pendingCallback = null
            }
            DownloadController.cancelDownload(k)
        }
    }
    
    override fun onProgressUpdated(k: String?, length: Float) {
    }
    
    override fun onContentLength(k: String?, length: Long) {
    }
}
