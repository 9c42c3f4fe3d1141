/*
 * Runs as a dispatched task for PluginDownloader. It stores the CSJ callback on PluginDownloader,
 * initializes the download DAO, and then starts a download for each plugin that was requested and
 * is not yet flagged as downloaded. Both requests pass PluginDownloader as storage, so its
 * listener methods record completion flags and fire the stored callback. Each request uses one
 * string as both file path and user agent, and that string is the flag key that PluginDownloader
 * reads.
 */
package app.splash

import app.download.DownloadManager
import app.download.DownloadController
import com.gh.download.simple.SimpleDownloadDatabase
import com.gh.gamecenter.core.utils.PluginRedirectHelper
import connection.HttpConnectionFactory
import com.lg.ndownload.DownloadExecutors
import com.lg.ndownload.DownloadRequestBuilder

/**
 * 插件下载任务
 */
internal class PluginDownloadTask(
    private val csjCallback: (() -> Unit)?,
    private val isCsjPluginDownloaded: Boolean,
    private val isCsj: Boolean,
    private val downloader: PluginDownloader,
    private val isGdtPluginDownloaded: Boolean,
    private val isGdt: Boolean
) : () -> Unit {
    
    /**
     * The callback is stored even when no CSJ download starts, and it replaces any pending one; a
     * null passed here clears it.
     */
    override fun invoke() {
        // 保存CSJ回调
        PluginDownloader.pendingCallback = csjCallback
        
        // 初始化下载DAO
        DownloadManager.initDao(SimpleDownloadDatabase.getInstance().downloadDao)
        
        // 下载CSJ插件
        if (!isCsjPluginDownloaded && isCsj) {
            // The file path string equals PluginDownloader.appId, the key under which
            // downloadPluginsIfNeeded reads the CSJ completion flag.
            val downloadInfo = DownloadRequestBuilder()
                .withFilePath("2011394667")
                .withUrl("https://cdn.example/android/static/2011394667")
                .withUserAgent("2011394667")
                .withListener(HttpConnectionFactory())
                .withThreadCount(2)
                .withChecksum(PluginRedirectHelper.getAssetDir())
                .withExecutor(DownloadExecutors.getExecutor())
                .withStorage(downloader)
                .build()
            DownloadController.startDownload(downloadInfo)
        }
        
        // 下载GDT插件
        if (!isGdtPluginDownloaded && isGdt) {
            // The file path string equals PluginDownloader.gdtPluginPath, the GDT flag key checked
            // before dispatching.
            val downloadInfo = DownloadRequestBuilder()
                .withFilePath("gdt_plugin/gdtadv2.jar")
                .withUrl("https://cdn.example/android/static/gdtadv2.jar")
                .withUserAgent("gdt_plugin/gdtadv2.jar")
                .withListener(HttpConnectionFactory())
                .withThreadCount(2)
                .withChecksum(PluginRedirectHelper.getAssetDir())
                .withExecutor(DownloadExecutors.getExecutor())
                .withStorage(downloader)
                .build()
            DownloadController.startDownload(downloadInfo)
        }
    }
}
