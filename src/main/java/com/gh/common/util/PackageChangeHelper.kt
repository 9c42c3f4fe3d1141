/*
 * Records one pending install or uninstall and settles it when an observed lifecycle resumes.
 * prepareInstall or markPendingUninstall stores the package, an expected state and the old
 * version. onResume compares that record with the package's current version name, then runs the
 * install or uninstall handler, or shows a HUD leading to the download manager while an install is
 * still outstanding. Both handlers refresh the installed-package filter and broadcast an
 * EBPackage. A new prepare or mark call overwrites any earlier record.
 */
package com.gh.common.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.gh.gamecenter.DownloadManagerActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import app.filter.InstalledAppManager
import app.analytics.EventLogger
import app.analytics.Analytics
import org.greenrobot.eventbus.EventBus
import app.analytics3.InstalledPackageFilter
import app.analytics3.PackageUtils
import app.analytics3.PackageWatcher
import app.analytics3.GameNavigator
import app.hud.HudManager
import app.hud.DownloadReporter
import app.installed2.InstalledGameManager
import app.download3.DownloadManager
import app.download3.PackageEventDispatcher
import app.util2.ActivityTracker

/**
 * 安装包变更辅助工具
 *
 * 用于处理应用安装/卸载事件，包括：
 * - 安装完成事件
 * - 卸载完成事件
 * - 待安装 HUD 提示
 */
object PackageChangeHelper : DefaultLifecycleObserver {

    private const val TAG = "PackageChangeHelper"

    private const val STATE_NOT_INSTALLED = 1
    private const val STATE_UNINSTALLING = 2
    private const val STATE_INSTALLED = 3

    /**
     * Holds the package name, one of the state codes, and the version name seen by prepareInstall
     * (empty for the other states); it is null when nothing is pending.
     */
    private var pendingState: Triple<String, Int, String>? = null
    /**
     * Game id from PackageUtils.getGameId, kept as text so onResume can spot a different build
     * with the same version name.
     */
    private var pendingVersion: String? = null
    /**
     * Limits the pending-install HUD to one showing per prepared install: prepareInstall resets it
     * and showPendingInstallDialog sets it.
     */
    private var hasPendingDialog = false

    /**
     * 处理应用安装事件
     * @param packageName 包名
     */
    fun notifyInstalled(packageName: String, entity: GameEntity? = null) {
        onPackageInstalled(packageName, entity)
    }

    /**
     * 标记待处理安装状态
     */
    fun prepareInstall(packageName: String) {
        // Whether InstalledGameManager already knows the package decides between a fresh install
        // and an update over an existing one.
        val installed = InstalledGameManager.findInstallByPackage(packageName)
        if (installed == null) {
            hasPendingDialog = false
            pendingState = Triple(packageName, STATE_NOT_INSTALLED, "")
        } else {
            // When getGameId returns null, pendingVersion is left as it was.
            PackageUtils.getGameId(packageName)?.let {
                pendingVersion = it.toString()
            }
            hasPendingDialog = false
            pendingState = Triple(packageName, STATE_INSTALLED, installed.version)
        }
    }

    /**
     * 处理应用卸载事件
     */
    fun uninstallPackage(packageName: String) {
        onPackageUninstalled(packageName)
    }

    /**
     * 标记待处理卸载状态
     */
    fun markPendingUninstall(packageName: String) {
        // Unlike prepareInstall, this leaves hasPendingDialog and pendingVersion untouched.
        pendingState = Triple(packageName, STATE_UNINSTALLING, "")
    }

    /**
     * 处理应用替换事件
     */
    fun onPackageReplaced(packageName: String, entity: GameEntity? = null) {
        // Runs the uninstall handler and then the install handler, each with fromSdk true, so both
        // sets of analytics are logged.
        onPackageUninstalled(packageName)
        onPackageInstalled(packageName, entity)
    }

    /**
     * 检查指定包名是否存在未完成的安装/卸载流程
     */
    fun isPendingFor(packageName: String): Boolean {
        return pendingState?.first == packageName
    }

    /**
     * 处理应用安装完成事件
     * @param packageName 包名
     * @param entity 可选的游戏实体
     */
    fun onPackageInstalled(packageName: String, entity: GameEntity? = null, fromSdk: Boolean = true) {
        // Game id and name come from the download entry; with no entry both are empty strings, and
        // analytics still runs.
        val downloadEntity = DownloadManager.getInstance().findEntryByPackageName(packageName)
        val gameId = downloadEntity?.gameId ?: ""
        val gameName = downloadEntity?.name ?: ""

        // fromSdk 为 true 时记录安装埋点
        if (fromSdk) {
            EventLogger.logGameInstallComplete(gameId, gameName)
            Analytics.trackGameInstallComplete(gameId, gameName)
        }

        PackageWatcher.getInstance().removeInstalled(packageName)
        InstalledPackageFilter.refreshFilter()
        // The same event goes to PackageEventDispatcher, with the optional entity, before it is
        // posted to EventBus subscribers.
        val ebPackage = EBPackage("安装", packageName, PackageUtils.getVersionName(packageName))
        PackageEventDispatcher.handlePackageEvent(ebPackage, entity)
        EventBus.getDefault().post(ebPackage)
    }

    /**
     * 处理应用卸载完成事件
     * @param packageName 包名
     */
    fun onPackageUninstalled(packageName: String, fromSdk: Boolean = true) {
        // Ids here come from InstalledGameManager rather than the download list, and a missing
        // record gives empty strings.
        val installEntity = InstalledGameManager.findInstallByPackage(packageName)
        val gameId = installEntity?.id ?: ""
        val gameName = installEntity?.name ?: ""

        // fromSdk 为 true 时记录卸载埋点
        if (fromSdk) {
            EventLogger.logGameUninstallComplete(gameId, gameName)
            Analytics.trackGameUninstallComplete(gameId, gameName)
        }

        PackageWatcher.getInstance().removeUninstalled(packageName)
        InstalledPackageFilter.refreshFilter()
        val ebPackage = EBPackage("卸载", packageName, "")
        PackageEventDispatcher.handlePackageEvent(ebPackage)
        EventBus.getDefault().post(ebPackage)
    }

    /**
     * 显示待安装 HUD 弹窗
     */
    private fun showPendingInstallDialog(packageName: String) {
        // Each guard returns silently: the HUD was already shown, there is no download entry,
        // there is no tracked activity, or the download manager is already on screen.
        if (hasPendingDialog) return
        val downloadEntity = DownloadManager.getInstance().findEntryByPackageName(packageName) ?: return
        val activity = ActivityTracker.currentActivity ?: return
        if (activity is DownloadManagerActivity) return

        // The flag is set before showing, so a later resume cannot stack a second HUD.
        hasPendingDialog = true
        // Uses the entry's icon, or an empty string when it is missing. Showing reports a download
        // retry, and a click opens the download manager with source "HUD" and reports a download.
        HudManager.show(
            activity,
            downloadEntity.icon ?: "",
            activity.getString(R.string.hud_has_pending_install_game),
            activity.getString(R.string.hud_head_to_download_manager),
            showingCallback = {
                DownloadReporter.reportDownloadRetryFromSource(
                    downloadEntity,
                    "游戏下载"
                )
            },
            clickedCallback = {
                GameNavigator.openDownloadManager(
                    activity,
                    "HUD"
                )
                DownloadReporter.reportDownloadFromSource(
                    downloadEntity,
                    "游戏下载"
                )
            }
        )
    }

    /**
     * 应用恢复时处理待处理的安装/卸载状态
     * 检查应用是否已安装/卸载，并触发相应事件
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (pendingState == null) return

        val packageName = pendingState?.first ?: return
        val notInstall = pendingState?.second == STATE_NOT_INSTALLED
        val waitForUnInstall = pendingState?.second == STATE_UNINSTALLING
        val alreadyInstall = pendingState?.second == STATE_INSTALLED
        val oldVersion = pendingState?.third ?: ""

        // A null version name is taken to mean the package is not installed.
        val appVersion = PackageUtils.getVersionName(packageName)
        val isPackageInstalled = appVersion != null

        when {
            // Example: prepareInstall found no install, and on resume the version name is
            // non-null, so the record is cleared and the install flow runs once.
            notInstall -> {
                if (isPackageInstalled) {
                    pendingState = null
                    pendingVersion = null
                    InstalledAppManager.onPackageInstalled(
                        InstalledAppManager.packageFilterManager,
                        packageName
                    )
                    InstalledPackageFilter.updateInstallFlag(packageName, true)
                    onPackageInstalled(packageName, fromSdk = true)
                } else {
                    // With no download entry left, the record is dropped. Otherwise it stays and
                    // the HUD is offered, to be checked again on the next resume.
                    if (DownloadManager.getInstance().findEntryByPackageName(packageName) == null) {
                        pendingState = null
                    } else {
                        showPendingInstallDialog(packageName)
                    }
                }
            }
            waitForUnInstall -> {
                // While the package is still present, the record is kept, so each later resume
                // checks again.
                if (!isPackageInstalled) {
                    pendingState = null
                    pendingVersion = null
                    InstalledPackageFilter.updateInstallFlag(packageName, false)
                    onPackageUninstalled(packageName)
                }
            }
            alreadyInstall -> {
                var versionChanged = false
                // Example: "2.0" was recorded and is still "2.0", but the saved game id differs
                // from the current one, so it counts as changed. Any other version name counts as
                // changed directly.
                if (appVersion == oldVersion) {
                    if (!pendingVersion.isNullOrEmpty() && pendingVersion != PackageUtils.getGameId(
                            packageName
                        ).toString()
                    ) {
                        versionChanged = true
                    }
                } else {
                    // 版本与之前不同
                    versionChanged = true
                }
                // The record is cleared before branching, so any HUD shown below is not retried on
                // later resumes.
                pendingState = null
                pendingVersion = null
                if (versionChanged) {
                    onPackageUninstalled(packageName)
                    onPackageInstalled(packageName, fromSdk = true)
                } else {
                    if (DownloadManager.getInstance().findEntryByPackageName(packageName) == null) {
                        pendingState = null
                    } else {
                        showPendingInstallDialog(packageName)
                    }
                }
                InstalledPackageFilter.updateInstallFlag(packageName, true)
            }
        }
    }
}
