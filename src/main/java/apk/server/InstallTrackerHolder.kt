package apk.server

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.analytics.CommonDialogs
import app.analytics.EventLogger
import app.json2.jsonObject
import app.util2.SettingsStore
import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.ShellActivity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import java.io.File

/**
 * Browser install: with "use_browser_to_install" on, a downloaded apk is served by [ApkServer] on
 * the device and opened in the browser, which hands it to the system installer. xapk packages
 * cannot go that way and keep the in-app installer.
 */
object InstallTrackerHolder {

    const val USE_BROWSER_TO_INSTALL = "use_browser_to_install"
    private const val SP_SWITCH_INSTALL_VISIBLE = "sp_switch_install_visible"
    private const val PORT = 8090

    /** The steps of the install method guide and setting that are reported. */
    enum class Event {
        SWITCH_INSTALL_GUIDE_ACCESS,
        SWITCH_INSTALL_GUIDE_QUIT,
        SWITCH_INSTALL_SETTING,
        SWITCH_INSTALL_SETTING_WEB,
        SWITCH_INSTALL_SETTING_APP
    }

    private var server: ApkServer? = null

    @JvmStatic
    fun isBrowserInstallEnabled(): Boolean = SettingsStore.getBoolean(USE_BROWSER_TO_INSTALL)

    /** Browser install is on but this game is an xapk, which the browser cannot install. */
    @JvmStatic
    fun isUnsupportedBrowser(game: GameEntity): Boolean = isBrowserInstallEnabled() && game.isXapk

    /** A browser that can open the served apk is on the device. */
    @JvmStatic
    fun hasBrowser(): Boolean {
        val context = HaloApp.getInstance().application
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:$PORT/"))
        return intent.resolveActivity(context.packageManager) != null
    }

    /** ACTION_INSTALL_PACKAGE is deprecated from Android Q; before it the installer takes it. */
    @JvmStatic
    fun isInstallPackageActionEnabled(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

    /** The game detail shows the install method hint until the player closes it. */
    @JvmStatic
    fun shouldShowInstallHint(): Boolean = !SettingsStore.getBoolean(SP_SWITCH_INSTALL_VISIBLE, false)

    /** Serves the apk at [path] and opens it in the browser. */
    @JvmStatic
    fun install(path: String) {
        val context = HaloApp.getInstance().application
        val running = server ?: ApkServer(PORT).also {
            it.start()
            server = it
        }
        running.inlineDisposition = false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:$PORT/" + Uri.encode(File(path).name)))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** An installed package whose apk went through the browser is reported as opened. */
    @JvmStatic
    fun onPackageInstalled(path: String?) {
        if (server != null && !path.isNullOrEmpty()) {
            ApkServer.reportExposureForPath(path, true)
        }
    }

    /** Reports that a browser install of a download was served or opened. */
    @JvmStatic
    fun trackExposure(event: ExposureEvent, downloadId: String?, isAppOpen: Boolean) {
        EventLogger.sendEvent(jsonObject {
            put(EventLogger.EVENT_KEY, if (isAppOpen) "browser_install_open" else "browser_install_download")
            put("game_id", event.payload.gameId ?: "")
            put("game_name", event.payload.gameName ?: "")
            put("download_id", downloadId ?: "")
            EventLogger.commonParams(this)
        })
    }

    @JvmStatic
    fun track(event: Event) {
        EventLogger.sendEvent(jsonObject {
            put(EventLogger.EVENT_KEY, event.name.lowercase())
            EventLogger.commonParams(this)
        })
    }

    /**
     * Before a download that will install through the browser, tells the player so and offers to
     * switch the install method; [skip] (xapk or virtual space downloads) goes straight on.
     */
    @JvmStatic
    fun showConfirmDialog(context: Context, game: GameEntity, skip: Boolean, onConfirm: () -> Unit) {
        if (skip || !isBrowserInstallEnabled()) {
            onConfirm()
            return
        }
        CommonDialogs.showTwoButtonDialog(
            context,
            "浏览器安装",
            "《${game.displayName ?: ""}》下载完成后将通过浏览器安装",
            cancelText = "切换安装方式",
            confirmText = "继续下载",
            confirmCallback = onConfirm,
            cancelCallback = { openSetting(context) }
        )
    }

    /** Opens the install method setting. */
    @JvmStatic
    fun openSetting(context: Context) {
        context.startActivity(ShellActivity.createIntent(context, ShellActivity.FragmentType.SWITCH_INSTALL_METHOD))
        track(Event.SWITCH_INSTALL_SETTING)
    }
}
