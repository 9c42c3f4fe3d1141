package simulator.download

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import app.analytics.FileUtils
import app.analytics.hasSimulatorGame
import app.analytics3.PackageUtils
import app.config.AppExecutors
import app.download3.DownloadManager
import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.feature.entity.GameEntity
import download2.DownloadEntity
import download2.DownloadStatus
import java.io.File

/**
 * The download records of simulator games (rom files played in a simulator app): where they are
 * stored, how they are found and launched, and whether a simulator app is on the device.
 */
object DownloadRecordHelper {

    private const val SIMULATOR_DIR = "simulator"

    /** A simulator game is one of the "simulator" category; its apk entries are roms. */
    @JvmStatic
    fun isSimulatorGame(game: GameEntity): Boolean = "simulator" == game.category

    /** The folder the roms of one simulator type are downloaded to, created when missing. */
    @JvmStatic
    fun getSimulatorDir(type: String?): String {
        val dir = File(FileUtils.getGhFilesDir(HaloApp.getInstance().application), SIMULATOR_DIR + File.separator + (type ?: ""))
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    /** The download record of this url, or null. */
    @JvmStatic
    fun findByUrl(url: String?): DownloadEntity? {
        if (url.isNullOrEmpty()) return null
        return DownloadManager.getInstance().findEntryByUrl(url)
    }

    /**
     * A simulator app is on the device: an installed package of the app's simulators, which
     * declare a RequestPermissionActivity.
     */
    @JvmStatic
    fun isSimulatorInstalled(context: Context): Boolean {
        val packages = try {
            context.packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES)
        } catch (e: Exception) {
            return false
        }
        return packages.any { info ->
            info.packageName.contains("com.gh") &&
                    info.activities?.any { it.name.contains("RequestPermissionActivity") } == true
        }
    }

    /**
     * No simulator app is on the device yet, so the simulator's download dialog comes before a
     * simulator game is launched or downloaded.
     */
    @JvmStatic
    fun needsSimulatorDialog(context: Context): Boolean = !isSimulatorInstalled(context)

    /**
     * Shows the download (or update) dialog of the game's simulator; cancelCallback runs when the
     * user puts an update off.
     */
    @JvmStatic
    fun showSimulatorDialog(context: Context, game: GameEntity, cancelCallback: (() -> Unit)?) {
        SimulatorDownloadDialog.getInstance().showDownloadDialog(
            context, game.simulator, SimulatorDownloadDialog.Location.SIMULATOR_GAME,
            game.gameId, game.displayName ?: "", game.categoryLabel, cancelCallback
        )
    }

    /** The simulator list is asked from the server again while no simulator app is installed. */
    @JvmStatic
    fun shouldRequestSimulators(context: Context): Boolean = !isSimulatorInstalled(context)

    /** Opens the downloaded rom in the game's simulator app. */
    @JvmStatic
    fun launchSimulatorGame(downloadEntity: DownloadEntity, game: GameEntity) {
        val context = HaloApp.getInstance().application
        val packageName = game.simulator?.apk?.packageName
        if (packageName.isNullOrEmpty() || !PackageUtils.isInstalled(context, packageName)) {
            SimulatorDownloadDialog.getInstance().show(context, game.simulator, SimulatorDownloadDialog.Location.LAUNCH)
            return
        }
        val uri = FileProvider.getUriForFile(context, context.packageName, File(downloadEntity.path))
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "*/*")
            .setPackage(packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    /** Deletes the simulator game's download record and its rom, then calls back on the main thread. */
    @JvmStatic
    fun removeRecord(gameId: String, callback: () -> Unit) {
        AppExecutors.ioExecutor.execute {
            val entry = DownloadManager.getInstance().findEntryByUrlOrGameId(null, gameId)
            if (entry != null) {
                DownloadManager.getInstance().deleteDownloadTask(entry.url, true, false, true)
            }
            AppExecutors.uiExecutor.execute { callback() }
        }
    }

    /** Drops the finished simulator game records whose rom is no longer on disk. */
    @JvmStatic
    fun syncRecords() {
        AppExecutors.ioExecutor.execute {
            DownloadManager.getInstance().allEntries
                .filter { it.hasSimulatorGame() && it.status == DownloadStatus.done && !File(it.path).exists() }
                .forEach { DownloadManager.getInstance().deleteDownloadTask(it.url, true, false, true) }
        }
    }
}
