/*
 * Routes a downloaded game package to the right installer and handles the uninstall that must come
 * first when an install is refused. A download entry enters through installEntry or tryInstall. It
 * then goes to a virtual-game installer, an xapk unzipper, or installPackage. installPackage
 * either hands the file to a browser-based installer or shows a guide dialog before startInstall
 * opens the system installer. The object also keeps one list of install listeners, which
 * startInstall and installWithSession notify after they launch an install.
 */
package app.analytics3

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.analytics.CommonDialogs
import app.analytics.FileUtils
import app.analytics.getCategoryChinese
import app.analytics.getMetaValue
import app.analytics.substringAfterLastDot
import download2.DownloadEntity
import app.unzip.XApkInstaller
import app.util.ActivityStack
import app.util.AppUtils
import app.util2.Md5Util
import app.util2.ToastUtils
import apk.server.InstallTrackerHolder
import com.gh.common.util.PackageChangeHelper
import com.gh.common.util.PureModeHelper
import com.gh.common.xapk.XapkInstallReceiver
import com.gh.gamecenter.install.InstallService
import com.gh.vspace.VHelper
import com.fenrovio.assistant.HaloApp
import reserve.InstallPermissionDialog
import app.download3.DownloadManager
import java.io.File

/**
 * A process-wide singleton, so the listener list is shared by every caller for the whole life of
 * the process.
 */
object InstallHelper {

    // ==================== Install Listener ====================
    private val listeners = mutableListOf<InstallListener>()

    /**
     * The first argument is a package name that may be null, and the second is the file path.
     */
    interface InstallListener {
        fun onInstallStarted(packageName: String?, packagePath: String)
    }

    // ==================== Installer Packages ====================
    private val INSTALLER_PACKAGES = arrayOf(
        "com.android.packageinstaller",
        "com.miui.packageinstaller",
        "com.google.android.packageinstaller",
        "com.samsung.android.packageinstaller",
        "com.lenovo",
        "com.zhuoyi"
    )

    // ==================== Install Methods ====================

    /**
     * Returns an MD5 of the game name combined with the current time.
     */
    @JvmStatic
    fun generateTaskId(gameName: String?): String {
        // Adding the current time makes repeated calls for the same game give different ids. A
        // null gameName is concatenated as the text "null", so the input is still valid.
        return Md5Util.stringMd5(gameName + "_" + System.currentTimeMillis())
    }

    /**
     * Returns the download file path for [id] with an "apk" or "xapk" suffix chosen from [format].
     */
    @JvmStatic
    fun getDownloadFilePath(id: String, format: String?): String {
        // The file name is the id plus a suffix, for example "abc" with format "xapk(apks)" gives
        // "abc.xapk".
        val path = FileUtils.getDownloadPath(
            HaloApp.getInstance().application,
            id + "." + getSuffixByFormat(format)
        )
        return path
    }

    private fun getSuffixByFormat(format: String?): String {
        // Any other format, including null or an empty string, falls back to "apk".
        return if (format == "xapk" || format == "xapk(apks)") "xapk" else "apk"
    }

    /**
     * Starts the system installer for the APK at [url] and notifies listeners.
     */
    fun startInstall(context: Context, url: String, pkg: String?) {
        // Stores the path under "last_install_game" before the installer launches, so it is
        // recorded even if the launch later throws.
        HaloApp.putExtra("last_install_game", url)
        // Only on API levels above Tiramisu whose manufacturer name contains "xiaomi" is
        // InstallService started in the foreground before the installer opens.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            val brand = Build.MANUFACTURER.lowercase()
            if (brand.contains("xiaomi")) {
                val serviceIntent = Intent(context, InstallService::class.java)
                serviceIntent.putExtra("service_action", "start_foreground")
                context.startForegroundService(serviceIntent)
            }
        }

        context.startActivity(createInstallIntent(context, url))

        // Listeners run after startActivity returns, so an exception from the launch means no
        // listener is told.
        notifyListeners(url, pkg)
    }

    /**
     * Commits an existing PackageInstaller session.
     */
    fun installWithSession(context: Context, pkgName: String, pkgPath: String, sessionId: Int = -1) {
        // Below Lollipop the method returns without committing and without notifying listeners.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }

        val packageInstaller = context.packageManager.packageInstaller
        // sessionId must name a session that already exists and holds the package data, because
        // this method only opens and commits it.
        val session = packageInstaller.openSession(sessionId)

        // Create install intent
        val intent = Intent(context, XapkInstallReceiver::class.java)
        intent.putExtra("package_path", pkgPath)

        // FLAG_MUTABLE is only added on Android 12+
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The session id doubles as the request code, so FLAG_CANCEL_CURRENT replaces any
            // earlier pending intent made for the same session.
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_CANCEL_CURRENT
        }

        val pendingIntent = PendingIntent.getActivity(context, sessionId, intent, flags)
        session.commit(pendingIntent.intentSender)

        // Notify listeners
        notifyListeners(pkgPath, pkgName)
    }

    // ==================== Entry Point Methods ====================

    @JvmStatic
    fun installEntry(context: Context, entity: DownloadEntity?) {
        // A null entity is ignored. Otherwise it installs with the unzip toast on and the chooser
        // off.
        if (entity != null) {
            tryInstall(context, entity, true, false)
        }
    }

    @JvmStatic
    fun tryInstall(context: Context, downloadEntity: DownloadEntity, showUnzipToast: Boolean, showChooser: Boolean) {
        // The type comes from the file extension, for example ".../game.xapk" gives "xapk". The
        // format stored on the entry is not used here.
        val isXapk = "xapk" == substringAfterLastDot(downloadEntity.path)

        val isVGame = getMetaValue(downloadEntity, "extra_download_type").let {
            it == "smooth_game" || it == "dual_download_vgame"
        }

        // Dialogs need a live activity, so with no top activity nothing is installed.
        val activity = ActivityStack.getInstance().topActivity ?: return

        // Virtual games skip the permission dialog entirely unless a chooser was requested.
        // installEntry always passes false for the chooser.
        if (!showChooser && isVGame) {
            VHelper.startGameInstall(activity, downloadEntity)
            return
        }

        // A top activity that is not an AppCompatActivity, or one that is finishing, also ends the
        // call silently.
        if (activity is AppCompatActivity) {
            if (activity.isFinishing) return

            // Restarts the app when requested on Android 12+, otherwise installs
            InstallPermissionDialog.show(activity, downloadEntity) { userChoice ->
                val meta = downloadEntity.meta
                // The entry is marked and saved before the branch, so even a restart choice counts
                // as triggered.
                meta.put("triggered_installation", "YES")
                DownloadManager.getInstance().updateEntryRecord(downloadEntity)

                // On Android 12 and above, a true choice restarts the app's launcher task and ends
                // the process. The !! throws if the app has no launch intent.
                if (userChoice == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val intent = Intent.makeRestartActivityTask(
                        context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component
                    )
                    context.startActivity(intent)
                    Runtime.getRuntime().exit(0)
                } else if (isXapk) {
                    XApkInstaller.installDownloadEntity(context, downloadEntity, showUnzipToast)
                } else {
                    installPackage(context, downloadEntity.isPlugin, downloadEntity.path, downloadEntity)
                }
            }
        }
    }

    @JvmStatic
    fun installPackage(
        context: Context,
        isPlugin: Boolean = false,
        pkgPath: String?,
        entity: DownloadEntity? = null
    ) {
        // Both a null path and an empty path stop here after showing a toast.
        if (pkgPath == null || pkgPath.isEmpty()) {
            ToastUtils.showToast("下载文件异常")
            return
        }

        // Determine package name
        var pkgName: String? = entity?.packageName
        // With no entity, or an entity without a package name, the name is read from the archive.
        // It may stay null, and then prepareInstall is skipped.
        if (pkgName == null) {
            pkgName = PackageUtils.getArchivePackageName(context, pkgPath)
        }

        // Prepare install
        if (pkgName != null) {
            PackageChangeHelper.prepareInstall(pkgName)
        }

        // Any exception thrown by the dialogs or the install calls below is shown as a toast with
        // its message.
        try {
            // When the browser installs, the allow check and every dialog are skipped.
            if (InstallTrackerHolder.isBrowserInstallEnabled()) {
                InstallTrackerHolder.install(pkgPath)
                return
            }

            // Check if install is allowed
            val isAllowed = PackageUtils.canInstall(context, pkgPath)
            // When canInstall fails, the user is offered an uninstall instead. The plugin and
            // regular cases differ only in which dialog is shown.
            if (isAllowed) {
                // Show install dialog
                val gameId = entity?.gameId ?: "unknown"
                val gameName = entity?.name ?: "unknown"
                // The install path defaults missing fields to "unknown", while the uninstall
                // dialogs below default them to an empty string.
                val category = entity?.let { getCategoryChinese(it) } ?: "unknown"
                showInstallDialog(context, pkgPath, entity?.packageName, gameId, gameName, category)
            } else {
                // Show uninstall dialog
                if (isPlugin) {
                    CommonDialogs.showPluginInstallDialog(
                        context,
                        entity?.pluginDesc,
                        entity?.gameId ?: "",
                        entity?.name ?: "",
                        entity?.let { getCategoryChinese(it) } ?: "",
                        entity?.platform ?: ""
                    ) {
                        // The package to remove is read from the new archive's path, so it is the
                        // installed app with the same package name.
                        uninstallByPath(context, pkgPath)
                    }
                } else {
                    CommonDialogs.showUninstallDialog(
                        context,
                        entity?.gameId ?: "",
                        entity?.name ?: "",
                        entity?.let { getCategoryChinese(it) } ?: ""
                    ) {
                        uninstallByPath(context, pkgPath)
                    }
                }
            }
        } catch (e: Exception) {
            AppUtils.showToastText(context, e.message)
        }
    }

    // ==================== Uninstall Methods ====================

    /**
     * Uninstalls the package that the APK file at [path] belongs to.
     */
    @JvmStatic
    fun uninstallByPath(context: Context, path: String) {
        // If the archive cannot be parsed, the name is null and uninstallPackage returns without
        // doing anything.
        val pkg = PackageUtils.getArchivePackageName(context, path)
        uninstallPackage(context, pkg)
    }

    @JvmStatic
    fun uninstallPackage(context: Context, packageName: String?) {
        // A null or empty name returns before any pending-uninstall mark is made.
        if (packageName == null || packageName.isEmpty()) return

        // Mark pending uninstall
        PackageChangeHelper.markPendingUninstall(packageName)

        // Create uninstall intent
        val intent = Intent().apply {
            action = Intent.ACTION_DELETE
            addCategory(Intent.CATEGORY_DEFAULT)
            if (context !is Activity) {
                // Starting an activity from a non-activity context needs a new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            data = Uri.parse("package:$packageName")
        }

        // Record the uninstall
        PackageWatcher.getInstance().markUninstalled(packageName)

        // The pending and uninstalled marks are set before the user confirms, so they hold even if
        // the system dialog is cancelled.
        context.startActivity(intent)
    }

    // ==================== Install with Dialog ====================

    fun showInstallDialog(
        context: Context,
        pkgPath: String,
        pkgName: String?,
        gameId: String,
        gameName: String,
        category: String
    ) {
        // Show pure mode guide, then install
        PureModeHelper.checkAndShowGuide(context, gameId, gameName, category) {
            // The installer opens only if PureModeHelper invokes this callback.
            startInstall(context, pkgPath, pkgName)
        }
    }

    // ==================== Listener Management ====================

    fun addListener(listener: InstallListener) {
        // Adding the same listener twice has no effect, so each listener is notified once per
        // install.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: InstallListener) {
        listeners.remove(listener)
    }

    // ==================== Utility Methods ====================

    /**
     * Builds the intent that opens the system installer for the APK at [path].
     */
    @JvmStatic
    fun createInstallIntent(context: Context, path: String): Intent {
        val apkFile = File(path)
        // The plain file URI is used only below Android N. From N on, a FileProvider content URI
        // replaces it.
        val uri = Uri.fromFile(apkFile)
        // The install action replaces ACTION_VIEW only when the tracker enables it. Both actions
        // carry the same APK MIME type.
        val install = if (InstallTrackerHolder.isInstallPackageActionEnabled()) {
            Intent("android.intent.action.INSTALL_PACKAGE")
        } else {
            Intent(Intent.ACTION_VIEW)
        }

        // Smartisan fix
        if ("smartisan" == Build.MANUFACTURER) {
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match a FileProvider declared in the manifest, or
            // getUriForFile throws.
            val contentUri = FileProvider.getUriForFile(
                context,
                "com.gh.gamecenter.a1",
                File(path)
            )
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            install.setDataAndType(contentUri, "application/vnd.android.package-archive")
            // The installer can read the content URI only because of this grant.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            val pkgName = PackageUtils.getArchivePackageName(context, path)
            // Before Android N, a new task is added when the archive is this app itself or when
            // the context is not an activity.
            if (pkgName == context.packageName || context !is Activity) {
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            install.setDataAndType(uri, "application/vnd.android.package-archive")
        }

        // The package restriction is applied after the data and type are set, because the
        // resolution it relies on depends on them.
        setInstallerPackage(context, install)
        // The package is recorded as installed when the intent is built, before the installer
        // runs. The archive is parsed again for the name.
        PackageWatcher.getInstance().markInstalled(PackageUtils.getArchivePackageName(context, path))
        return install
    }

    // Restricts the intent to the first known system installer that can handle it
    private fun setInstallerPackage(context: Context, intent: Intent) {
        val packageManager = context.packageManager
        // Resolution uses the intent as it stands at this point, so action, data and type must
        // already be set.
        val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

        for (resolveInfo in list) {
            var allowedPackage: String? = null

            for (installerPkg in INSTALLER_PACKAGES) {
                // Matching is by substring, so a resolved package "com.lenovo.safecenter" matches
                // the entry "com.lenovo". The match sets the resolved name, not the list entry.
                if (resolveInfo.activityInfo.packageName.contains(installerPkg)) {
                    allowedPackage = resolveInfo.activityInfo.packageName
                    break
                }
            }

            // A null result, meaning no known installer matched, skips to the next resolved
            // activity. The first resolved activity that matches wins.
            if (allowedPackage?.isEmpty() != false) continue

            // The package is set to the resolved activity's full package name. If nothing matches,
            // the intent is left unrestricted.
            intent.`package` = allowedPackage
            return
        }
    }

    private fun notifyListeners(path: String, pkg: String?) {
        for (listener in listeners) {
            // Listeners are called synchronously on the caller's thread, in the order they were
            // added.
            listener.onInstallStarted(pkg, path)
        }
    }

}
