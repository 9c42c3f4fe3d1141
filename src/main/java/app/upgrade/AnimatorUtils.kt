package app.upgrade

import app.analytics.FileUtils
import app.download3.DownloadManager
import app.util.ActivityStack
import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.entity.AppEntity
import download2.DownloadEntity
import java.io.File

/**
 * The app's own update package: where it is downloaded, whether it is there, its download through
 * the download manager, and leaving the app when a forced update is declined.
 */
object AnimatorUtils {

    /** The update package of the version in the download folder. */
    @JvmStatic
    fun getApkPath(appEntity: AppEntity): String =
        FileUtils.getDownloadPath(HaloApp.getInstance().application, "光环助手V${appEntity.version}.apk")

    /** The package of this version has been downloaded in full and its file is there. */
    @JvmStatic
    fun isDownloaded(appEntity: AppEntity): Boolean =
        File(getApkPath(appEntity)).exists() && DownloadManager.getInstance().isDownloadComplete(appEntity.url)

    /**
     * Downloads the package of the version. The entry is named after the app, which is how the update
     * dialog knows its events. automatic is true when the app starts it by itself (on Wi-Fi); both
     * start the same way.
     */
    @JvmStatic
    fun startDownload(appEntity: AppEntity, automatic: Boolean) {
        val entry = DownloadEntity()
        entry.url = appEntity.url
        entry.name = "光环助手V${appEntity.version}"
        entry.path = getApkPath(appEntity)
        entry.packageName = HaloApp.getInstance().application.packageName
        entry.versionName = appEntity.version
        DownloadManager.getInstance().addDownload(entry)
    }

    /** Finishes every screen and ends the process. */
    @JvmStatic
    fun exitApp() {
        ActivityStack.getInstance().exitApp()
    }
}
