/*
 * Launches a game either through VHelper's install-from-entity flow or by starting the installed
 * package directly. launchGame picks the route from gameDownloadButtonMode and installation
 * checks, and hands direct launches to startGame. startGame reports an analytics event, then fires
 * the package's launch intent, and turns each failure into a toast rather than an exception.
 */
package app.analytics3

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.analytics.isDualDownloadVGame
import app.download3.DownloadManager
import app.installed2.InstalledGameManager
import app.util2.ToastUtils
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.GameInstall
import com.gh.vspace.VHelper

/**
 * 游戏启动器
 */
object GameLauncher {

    /**
     * 启动游戏
     *
     * @param context     上下文
     * @param gameEntity  游戏实体
     * @param source      打开来源
     */
    @JvmStatic
    fun launchGame(context: Context, gameEntity: GameEntity, source: String? = null) {
        val packageName: String
        // Proceeds only when there is exactly one valid APK; an empty list or several APKs return
        // silently with no feedback.
        if (gameEntity.validApkList.isEmpty() || gameEntity.validApkList.size > 1) return

        packageName = gameEntity.validApkList.first().packageName

        // Values other than 1, 2 and 3 do nothing. Branches that call VHelper cast context to
        // AppCompatActivity, so callers must pass an activity there.
        when (gameEntity.gameDownloadButtonMode) {
            2 -> {
                VHelper.startGameInstallFromEntity(context as AppCompatActivity, gameEntity, source)
            }
            1 -> {
                startGame(context, gameEntity, packageName)
            }
            // If the package is both installed per VHelper and launchable, smooth download mode
            // goes to VHelper and otherwise it starts directly. Installed only goes to VHelper,
            // and launchable only starts directly. With neither, a dual-download entry goes to
            // VHelper and anything else shows an error toast.
            3 -> {
                val isInstall = VHelper.isPackageInstalledAnywhere(packageName)
                val canLaunch = PackageUtils.canLaunch(context, packageName)
                if (isInstall && canLaunch) {
                    if (gameEntity.isSmoothDownloadMode) {
                        VHelper.startGameInstallFromEntity(context as AppCompatActivity, gameEntity, source)
                    } else {
                        startGame(context, gameEntity, packageName)
                    }
                } else if (isInstall) {
                    VHelper.startGameInstallFromEntity(context as AppCompatActivity, gameEntity, source)
                } else if (canLaunch) {
                    startGame(context, gameEntity, packageName)
                } else {
                    val entry = DownloadManager.getInstance().getEntryForGame(gameEntity)
                    if (entry != null && isDualDownloadVGame(entry)) {
                        VHelper.startGameInstallFromEntity(context as AppCompatActivity, gameEntity, source)
                    } else {
                        ToastUtils.showToast("下载异常，请重新下载")
                    }
                }
            }
        }
    }

    /**
     * 通过包名启动已安装的游戏
     *
     * @param context     上下文
     * @param entity      游戏实体（可为 null）
     * @param packageName 包名
     */
    @JvmStatic
    fun startGame(context: Context, entity: GameEntity? = null, packageName: String?) {
        if (packageName.isNullOrEmpty()) {
            ToastUtils.showToast("启动失败")
            return
        }
        val gameInstall: GameInstall?
        if (entity == null) {
            // Without an entity, the record is looked up in the installed list by package name; if
            // none matches, no event is reported but the launch still proceeds.
            gameInstall = InstalledGameManager.getInstalledList().firstOrNull { it.packageName == packageName }
        } else {
            gameInstall = GameInstall.fromGame(entity, packageName)
        }
        // 上报 打开游戏的事件
        gameInstall?.let {
            // A missing id, name or category is reported as "unknown"; a downloadStatus of "demo"
            // is labelled 试玩, and anything else 下载.
            AnalyticsEvents.trackDownloadStatusEvent(
                    it.id ?: "unknown",
                    it.name ?: "unknown",
                    it.category ?: "unknown",
                    if (it.downloadStatus == "demo") "试玩" else "下载")
        }
        // A null launch intent and any exception while starting both give the same 启动失败 toast as
        // an empty package name.
        try {
            val intent = context.applicationContext.packageManager.getLaunchIntentForPackage(packageName)
            if (intent != null) {
                context.startActivity(intent)
            } else {
                ToastUtils.showToast("启动失败")
            }
        } catch (e: Exception) {
            ToastUtils.showToast("启动失败")
        }
    }
}
