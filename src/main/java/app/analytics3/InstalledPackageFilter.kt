package app.analytics3

import android.app.AlertDialog
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import app.config.AppHolder
import app.util2.SettingsStore
import com.gh.gamecenter.feature.entity.GameEntity
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * The installed packages the app may know of. The package manager is read only after the user has
 * allowed the app list (asked once, at launch, or again from a screen that needs it); until then
 * every list is empty. The last list read is kept and follows installs and uninstalls.
 */
object InstalledPackageFilter {

    private const val KEY_ALLOWED = "installed_packages_allowed"
    private const val KEY_ASKED = "installed_packages_asked"

    private val installed: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    private var pending = false

    private val refreshTask = Runnable {
        pending = false
        refresh()
    }

    /** Whether the user has allowed the app list. */
    val isEnabled: Boolean
        get() = SettingsStore.getBoolean(KEY_ALLOWED)

    fun isPermissionGranted(): Boolean = isEnabled

    /** Names of the installed packages, read now; empty while the app list is not allowed. */
    fun getInstalledPackages(context: Context, flags: Int): List<String> {
        if (!isEnabled) return emptyList()
        val names = try {
            context.packageManager.getInstalledPackages(flags).map { it.packageName }
        } catch (e: Exception) {
            return installedPackages().toList()
        }
        update(names)
        return names
    }

    fun getPackageNames(context: Context, flags: Int): List<String> = getInstalledPackages(context, flags)

    fun getInstalledPackageNames(context: Context, flags: Int): List<String> = getInstalledPackages(context, flags)

    @JvmOverloads
    fun filter(context: Context, flags: Int = 0): List<String> = getInstalledPackages(context, flags)

    fun refresh() {
        getInstalledPackages(AppHolder.getApp(), 0)
    }

    fun refreshFilter() = refresh()

    /** Reads the list once [delayMillis] have passed, unless [clearPending] comes first. */
    fun scheduleRefresh(delayMillis: Long) {
        handler.removeCallbacks(refreshTask)
        pending = true
        handler.postDelayed(refreshTask, delayMillis)
    }

    fun isPending(): Boolean = pending

    fun clearPending() {
        handler.removeCallbacks(refreshTask)
        pending = false
    }

    /** The last list read (or given), as a copy. */
    fun installedPackages(): Set<String> = synchronized(installed) { LinkedHashSet(installed) }

    fun getInstalledPackageSet(): Set<String> = installedPackages()

    fun getMatchedPackages(): Set<String> = installedPackages()

    fun update(packages: Collection<String>) {
        synchronized(installed) {
            installed.clear()
            installed.addAll(packages)
        }
    }

    /** Games on screen, by the package names of their apks; the last game shown for a package wins. */
    private val shownGames: MutableMap<String, GameEntity> = ConcurrentHashMap()

    /** Forgets [games] once their list is gone; a package shown since by another game keeps that one. */
    fun removeGames(games: List<GameEntity>) {
        for (game in games) {
            for (apk in game.validApkList) {
                shownGames.remove(apk.packageName, game)
            }
        }
    }

    /** An install or uninstall seen by the app, kept until the next read. */
    fun updateInstallFlag(packageName: String, isInstalled: Boolean) {
        if (isInstalled) installed.add(packageName) else installed.remove(packageName)
    }

    /**
     * Keeps [games] as the games of their packages while a list shows them, looks their packages up
     * and records which of them are installed; no lookup while the app list is not allowed.
     */
    fun addGames(games: List<GameEntity>) {
        for (game in games) {
            for (apk in game.validApkList) {
                if (apk.packageName.isNotEmpty()) shownGames[apk.packageName] = game
            }
        }
        if (!isEnabled) return
        val packageManager = AppHolder.getApp().packageManager
        games.flatMap { it.getApk() }.map { it.packageName }.filter { it.isNotEmpty() }.forEach {
            val isInstalled = try {
                packageManager.getPackageInfo(it, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            updateInstallFlag(it, isInstalled)
        }
    }

    /**
     * Asks the user whether the app may read the app list. With [onlyOnce] the question is not
     * repeated once answered. [callback] runs after the answer (or at once when nothing is asked).
     */
    fun showDialog(activity: Activity, onlyOnce: Boolean, callback: () -> Unit) {
        if (onlyOnce && SettingsStore.getBoolean(KEY_ASKED)) {
            callback()
            return
        }
        requestPermission(activity) { callback() }
    }

    /** Asks for the app list; [callback] gets whether it is allowed. */
    fun requestPermission(activity: Activity, callback: (Boolean) -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle("读取应用列表")
            .setMessage("允许读取已安装的应用，以便显示游戏的安装和更新状态")
            .setPositiveButton("允许") { _, _ -> answer(true, callback) }
            .setNegativeButton("不允许") { _, _ -> answer(false, callback) }
            .setCancelable(false)
            .show()
    }

    private fun answer(allowed: Boolean, callback: (Boolean) -> Unit) {
        SettingsStore.putBoolean(KEY_ASKED, true)
        SettingsStore.putBoolean(KEY_ALLOWED, allowed)
        if (allowed) refresh() else update(emptyList())
        callback(allowed)
    }
}
