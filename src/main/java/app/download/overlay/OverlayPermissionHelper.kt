/*
 * Picks which download a floating overlay window should reflect, and tracks the overlay permission
 * flow. Downloads from DownloadManager are filtered by isExcludedDownload, ranked by
 * getDownloadPriority and compareDownloads, and the winner's status is mapped to a DownloadState.
 * Permission state is split in two: an in-memory requested flag, set by requestOverlayPermission
 * and cleared by resetOverlayRequest, and SettingsStore flags that persist across runs. The
 * first-shown source is stored only until markElleLioShown sets its flag.
 */
package app.download.overlay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.analytics.hasSimulatorGame
import app.analytics.isDualDownloadLocal
import app.analytics.isSimulatorDownload
import app.analytics.isSmoothOrVGame
import app.analytics.substringAfterLastDot
import app.download3.DownloadManager
import app.installed2.InstalledGameManager
import app.util2.SettingsStore
import com.gh.common.util.PackageChangeHelper
import download2.DownloadEntity
import download2.DownloadStatus
import download.DownloadState

object OverlayPermissionHelper {

    /**
     * Ranks used by compareDownloads, where higher wins. A pending install outranks a finished
     * file, which outranks an active download, and an already installed package ranks below
     * everything.
     */
    const val PRIORITY_EMPTY_PACKAGE = -1
    const val PRIORITY_OTHER = 0
    const val PRIORITY_DOWNLOADING = 1
    const val PRIORITY_DONE = 2
    const val PRIORITY_INSTALLED = 3

    const val DRAW_OVERLAY_PERMISSION_KEY = "draw_overlay_permission_window_shown"
    private const val SUSPEND_WINDOW_FIRST_SHOWN_KEY = "download_suspend_window_first_shown"
    private const val SUSPEND_WINDOW_FIRST_SHOWN_SOURCE_KEY = "download_suspend_window_first_shown_source"
    /**
     * Held only in memory, so it starts false in each new process. It is set by
     * requestOverlayPermission on API 23+ and cleared by resetOverlayRequest.
     */
    private var overlayPermissionRequested = false

    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean {
        // Before API 23 there is no runtime overlay permission to check, so it is treated as
        // granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else {
            true
        }
    }

    @JvmStatic
    fun getDownloadPriority(entity: DownloadEntity): Int {
        return when {
            // Order matters. The installed check runs first, so an installed package gets the
            // lowest rank whatever its status, and a pending package change beats a done status.
            InstalledGameManager.isInstalledPackage(entity.packageName) -> PRIORITY_EMPTY_PACKAGE
            PackageChangeHelper.isPendingFor(entity.packageName) -> PRIORITY_INSTALLED
            entity.status == DownloadStatus.done -> PRIORITY_DONE
            entity.status == DownloadStatus.downloading -> PRIORITY_DOWNLOADING
            else -> PRIORITY_OTHER
        }
    }

    @JvmStatic
    fun getDownloadState(entity: DownloadEntity): DownloadState? = when (entity.status) {
        DownloadStatus.pause -> DownloadState.Resume
        DownloadStatus.downloading -> DownloadState.Downloading(entity.percent.toInt())
        DownloadStatus.done -> getPackageDownloadState(entity)
        DownloadStatus.download,
        DownloadStatus.waiting,
        DownloadStatus.add,
        DownloadStatus.subscribe -> DownloadState.Install
        // A cancelled entry shows Finish only when its package is installed, otherwise null.
        DownloadStatus.cancel -> getEmptyPackageState(entity)
        else -> null
    }

    @JvmStatic
    fun getPackageDownloadState(entity: DownloadEntity): DownloadState {
        return if (PackageChangeHelper.isPendingFor(entity.packageName)) {
            DownloadState.Installing
        } else {
            DownloadState.Install
        }
    }

    @JvmStatic
    fun getEmptyPackageState(entity: DownloadEntity): DownloadState? {
        return if (InstalledGameManager.isInstalledPackage(entity.packageName)) {
            DownloadState.Finish
        } else {
            null
        }
    }

    @JvmStatic
    fun getPackageState(entity: DownloadEntity): DownloadState {
        return if (InstalledGameManager.isInstalledPackage(entity.packageName)) {
            DownloadState.Finish
        } else {
            DownloadState.Install
        }
    }

    /**
     * Linear scan that keeps the best non-excluded entry. Because isHigherPriority needs a
     * strictly greater comparison, ties keep the entry seen first. Returns null when the list is
     * empty or every entry is excluded.
     */
    fun findHighestPriorityDownload(context: Context): DownloadEntity? {
        val downloads = DownloadManager.getInstance().allEntries
        if (downloads.isEmpty()) return null

        var candidate: DownloadEntity? = null
        for (download in downloads) {
            val isExcluded = isExcludedDownload(context, download)
            val shouldUse = !isExcluded
            val isHigherPriority = isHigherPriority(download, candidate)

            if (shouldUse && isHigherPriority) {
                candidate = download
            }
        }
        return candidate
    }

    fun countDownloads(context: Context): Int {
        return DownloadManager.getInstance().allEntries.count {
            !isExcludedDownload(context, it)
        }
    }

    fun countDownloadsExcludingDone(context: Context): Int {
        // Same filter as countDownloads, but over the manager's unfinished entries only.
        return DownloadManager.getInstance().unfinishedEntries.count {
            !isExcludedDownload(context, it)
        }
    }

    @JvmStatic
    fun isOverlayPermissionShown(): Boolean {
        return SettingsStore.getBoolean(DRAW_OVERLAY_PERMISSION_KEY, false)
    }

    @JvmStatic
    fun isOverlayPermissionRequested(): Boolean {
        return overlayPermissionRequested
    }

    @JvmStatic
    fun markOverlayPermissionShown() {
        SettingsStore.putBoolean(DRAW_OVERLAY_PERMISSION_KEY, true)
    }

    @JvmStatic
    fun requestOverlayPermission(activity: Activity, requestCode: Int, source: String) {
        // On older versions no settings screen is opened and the flag stays unchanged, yet the
        // source is still saved below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            overlayPermissionRequested = true
            activity.startActivityForResult(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity.packageName}")),
                requestCode
            )
        }
        saveSuspendSource(source)
    }

    @JvmStatic
    fun resetOverlayRequest() {
        overlayPermissionRequested = false
    }

    // Only the source of the first suspend window is recorded
    fun saveSuspendSource(source: String) {
        // Once the first-shown flag is set, later sources are ignored. Until then, each call
        // overwrites the stored value.
        if (isElleLioShown()) return
        SettingsStore.putString(SUSPEND_WINDOW_FIRST_SHOWN_SOURCE_KEY, source)
    }

    fun markElleLioShown() {
        SettingsStore.putBoolean(SUSPEND_WINDOW_FIRST_SHOWN_KEY, true)
    }

    fun isElleLioShown(): Boolean {
        return SettingsStore.getBoolean(SUSPEND_WINDOW_FIRST_SHOWN_KEY, false)
    }

    fun getSuspendSource(): String {
        // Falls back to a fixed default when nothing was saved or the stored value is null.
        return SettingsStore.getString(SUSPEND_WINDOW_FIRST_SHOWN_SOURCE_KEY, "其他") ?: "其他"
    }

    @JvmStatic
    fun isExcludedDownload(context: Context, entity: DownloadEntity): Boolean {
        // True for this app's own package, the two fixed packages listed, any path whose extension
        // is xapk, pluggable entries, and whatever the analytics helpers flag. Excluded entries
        // are never counted or chosen.
        return entity.packageName == context.packageName ||
                entity.packageName == "com.lg.vspace" ||
                entity.packageName == "com.lg.vspace.addon" ||
                substringAfterLastDot(entity.path) == "xapk" ||
                isSmoothOrVGame(entity) ||
                entity.isPluggable ||
                isSimulatorDownload(entity) ||
                hasSimulatorGame(entity) ||
                isDualDownloadLocal(entity)
    }

    @JvmStatic
    fun compareDownloads(left: DownloadEntity, right: DownloadEntity): Int {
        val leftPriority = getDownloadPriority(left)
        val rightPriority = getDownloadPriority(right)
        // The priority difference decides first. On a tie, right.start minus left.start makes the
        // earlier-started entry rank higher: left 100 and right 250 give 150, so left wins.
        if (leftPriority != rightPriority) return leftPriority - rightPriority
        return (right.start - left.start).toInt()
    }

    fun isHigherPriority(candidate: DownloadEntity, currentMax: DownloadEntity?): Boolean {
        // The first non-excluded entry always becomes the candidate.
        if (currentMax == null) return true
        return compareDownloads(candidate, currentMax) > 0
    }
}
