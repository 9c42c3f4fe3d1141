/*
 * Handles game-activity events from a web page's JS bridge. It fetches a game's digest and keeps
 * it, along with an exposure event, in two shared fields. It then routes each event to reserve,
 * open an H5 link, download, install, launch or update, based on reservable state, the H5 link and
 * the download-button text. loadGameDigest and checkInstallOrUpdate reuse the cached game when its
 * id matches the event's, and otherwise fetch it and store the result. requestGameDigest primes
 * both fields and tracks the exposure, which handleGameActivity later reuses. checkInstallOrUpdate
 * answers through a CompletionHandler, and the cache is cleared only after a successful
 * reservation.
 */
package app.analytics3

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.analytics.Analytics
import app.analytics.gameStartInstall
import app.analytics.CommonDialogs
import app.analytics.EventLogger
import app.analytics.FileUtils
import app.analytics.HomeStatistics
import app.analytics.flowableIoToMainTransformer
import app.analytics.ioToMainTransformer
import app.analytics.isDualDownloadVGame
import app.config.ApiConfig
import app.config.AppExecutors
import app.config.runOnUiThread
import app.download.exposure.ExposureManager
import app.download3.DownloadManager
import app.download4.GameDownloadDialog
import app.gamecache.GameIdCache
import app.gamedetail.PermissionDialog
import app.history.HistoryRecorder
import app.platform.GameApkFilter
import app.user.AccountManager
import app.util.AppUtils
import app.util2.SettingsStore
import app.util2.ToastUtils
import apk.server.InstallTrackerHolder
import com.gh.common.DefaultJsApi
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.retrofit.ApiResponse
import com.gh.gamecenter.common.retrofit.EmptyResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.common.view.dsbridge.CompletionHandler
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PluginLocation
import com.gh.gamecenter.feature.entity.SimulatorEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.teenagermode.TeenagerModeActivity
import com.gh.vspace.VHelper
import download2.DownloadEntity
import event.EventType
import java.io.File
import simulator.download.DownloadRecordHelper
import simulator.download.SimulatorDownloadDialog

/**
 * 游戏安装助手类
 * 负责处理游戏的安装、更新、预约、启动等逻辑
 */
object GameInstallHelper {

    /**
     * Shared exposure for the current activity game. requestGameDigest replaces it,
     * handleGameActivity creates it only when null and otherwise reuses it as is, and
     * clearCachedState resets it.
     */
    private var exposureEvent: ExposureEvent? = null
    /**
     * Last fetched game digest. Its gameId is compared with the event's to skip a network call,
     * and the teenager-mode dialog reads it for analytics, falling back to empty strings when it
     * is null.
     */
    private var gameEntity: GameEntity? = null

    /**
     * 处理游戏活动
     * @param context 上下文
     * @param event 游戏活动事件
     * @param entity 游戏实体
     */
    private fun handleGameActivity(context: Context, event: DefaultJsApi.GameActivityEvent, entity: GameEntity) {
        // The teenager check runs before the exposure event is created, so a blocked tap creates
        // no exposure and starts no flow.
        if (checkTeenagerMode(context)) return

        // Both strings are threaded unchanged into login, download and dialog calls. For example,
        // activityTitle "A" and displayName "B" give location "游戏活动:A-B".
        val entrance = "(游戏活动[${event.activityTitle}])"
        val location = "游戏活动:${event.activityTitle}-${entity.displayName}"
        
        // 创建曝光事件
        exposureEvent = exposureEvent ?: ExposureEvent.create(entity, 
            arrayListOf(ExposureSource("游戏活动", "${event.activityTitle}+${event.activityId}")), 
            null, EventType.EXPOSURE)
        
        // Branch order matters: a reservable game is reserved even if it has apks. The H5 link is
        // opened only when no valid apk exists, and everything else is dispatched by button text.
        exposureEvent?.let { exposure ->
            if (entity.isReservable()) {
                // 处理预约逻辑
                reserveOrDownload(context, entity, entrance, exposure)
            } else if (entity.validApkList.size == 0 && entity.h5Link != null) {
                // 打开H5链接
                openLinkActivity(context, entity)
            } else {
                // 处理下载逻辑
                dispatchByButtonText(context, event, entity, entrance, location, exposure)
            }
        }
    }

    /**
     * 青少年模式下弹窗提示并拦截下载
     * @param context 上下文
     * @return 是否处于青少年模式
     */
    private fun checkTeenagerMode(context: Context): Boolean {
        // Returns true whenever the "teenager_mode" setting is on, whichever dialog button the
        // user later picks. Each exit path (exit button, close button, dismiss) logs a click with
        // its own label.
        if (SettingsStore.getBoolean("teenager_mode")) {
            Analytics.trackTeenagerModeDialogShow(
                gameEntity?.gameId ?: "", gameEntity?.displayName ?: "", gameEntity?.categoryLabel ?: ""
            )
            CommonDialogs.buildAlertDialog(
                context,
                "提示",
                "当前处于儿童/青少年模式， \n暂不提供游戏下载",
                "退出青少年模式",
                "关闭",
                {
                    // The exit button opens the teenager-mode screen first, then logs the click.
                    context.startActivity(TeenagerModeActivity.createIntent(context))
                    Analytics.trackTeenagerModeDialogClick(
                        "退出青少年模式",
                        gameEntity?.gameId ?: "",
                        gameEntity?.displayName ?: "",
                        gameEntity?.categoryLabel ?: ""
                    )
                },
                {
                    Analytics.trackTeenagerModeDialogClick(
                        "关闭",
                        gameEntity?.gameId ?: "",
                        gameEntity?.displayName ?: "",
                        gameEntity?.categoryLabel ?: ""
                    )
                },
                dismissCallback = {
                    Analytics.trackTeenagerModeDialogClick(
                        "关闭弹窗",
                        gameEntity?.gameId ?: "",
                        gameEntity?.displayName ?: "",
                        gameEntity?.categoryLabel ?: ""
                    )
                },
                options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true)
            )
            return true
        }
        return false
    }

    /**
     * 预约游戏
     * @param context 上下文
     * @param entity 游戏实体
     * @param entrance 入口
     * @param exposure 曝光事件
     */
    private fun reserveOrDownload(context: Context, entity: GameEntity, entrance: String, exposure: ExposureEvent) {
        // A game id already in GameIdCache counts as reserved and only gets a toast. Otherwise the
        // user must log in, and exposure reporting and cache clearing run only in the
        // reservation's success callback.
        if (!GameIdCache.containsGameId(entity.gameId)) {
            LoginGuard.requireLoginOnly(context, entrance) {
                ReservationHelper.submitReservation(context, entity) {
                    EventReporter.reportGameExposure(entity, exposure)
                    // Dropping the cached game and exposure makes the next loadGameDigest fetch a
                    // fresh digest instead of reusing the pre-reservation one.
                    clearCachedState()
                }
            }
        } else {
            ToastUtils.showToast("游戏已成功预约")
        }
    }

    /**
     * 打开链接活动
     * @param context 上下文
     * @param entity 游戏实体
     */
    private fun openLinkActivity(context: Context, entity: GameEntity) {
        val h5Link = entity.h5Link
        // The caller reaches this method only when h5Link is non-null, which the !! relies on.
        // Only links of type "play" are written to the play history.
        val isPlay = "play" == h5Link!!.type
        
        // Only a "play" link is saved to history; the same flag is passed to WebActivity.
        if (isPlay) {
            HistoryRecorder.saveGame(entity)
        }
        
        context.startActivity(
            WebActivity.createCloseButtonIntent(context, entity.h5Link!!.link, 
                entity.displayName, isPlay, h5Link.closeButton)
        )
    }

    /**
     * 按按钮文本分发处理
     * @param context 上下文
     * @param event 游戏活动事件
     * @param entity 游戏实体
     * @param entrance 入口
     * @param location 位置
     * @param exposure 曝光事件
     */
    private fun dispatchByButtonText(context: Context, event: DefaultJsApi.GameActivityEvent, 
        entity: GameEntity, entrance: String, location: String, exposure: ExposureEvent) {
        
        // With removal enabled, pickApk strips non-matching platforms from entity.validApkList,
        // which mutates the cached gameEntity too. When no apk fits, the tap is ignored silently.
        val apk = pickApk(entity, event, true) ?: return
        // An existing download entry plus the computed button text decide the branch below; the
        // text is computed for PluginLocation.only_game.
        val entry = DownloadManager.getInstance().getEntryForGame(entity)
        val btnText = DownloadStatusHelper.getDownloadStatusText(context, entity, true, false, PluginLocation.only_game)
        
        // An entry whose text is neither install nor launch is treated as already queued and only
        // toasts. Install and launch skip this branch so the later branches can act on the
        // existing entry.
        if (entry != null && btnText != context.getString(R.string.install) && btnText != context.getString(R.string.launch)) {
            ToastUtils.showToast("${entity.displayName}已加入下载队列")
            if (InstallTrackerHolder.isUnsupportedBrowser(entity)) {
                val message = context.getString(R.string.unsupported_browser_install_hint)
                // The browser hint is posted one second after the queue toast.
                AppExecutors.uiExecutor.executeWithDelay({ ToastUtils.showToast(message) }, 1000L)
            }
        } else if (btnText == context.getString(R.string.download) || btnText == context.getString(R.string.attempt)) {
            showConfirmDialog(context, entity, apk, entrance, location, exposure)
        } else if (btnText == context.getString(R.string.smooth)) {
            openSmoothDownload(context, entity, apk, entrance, location, exposure)
        } else if (btnText.contains("化")) {
            handleLinkedGame(context, entity, apk, entrance, location, exposure)
        } else if (btnText == context.getString(R.string.install)) {
            installLocalApk(context, entity, apk, entry)
        } else if (btnText == context.getString(R.string.launch)) {
            launchGame(context, entity, apk, entrance, location, exposure)
        } else if (btnText == context.getString(R.string.update)) {
            updateGame(context, entity, apk, entrance, location, exposure)
        } else {
            // Any unmatched text only shows the queue toast; no download is started here.
            ToastUtils.showToast("${entity.displayName}已加入下载队列")
            if (InstallTrackerHolder.isUnsupportedBrowser(entity)) {
                val message = context.getString(R.string.unsupported_browser_install_hint)
                AppExecutors.uiExecutor.executeWithDelay({ ToastUtils.showToast(message) }, 1000L)
            }
        }
    }

    /**
     * 挑选APK
     * @param entity 游戏实体
     * @param event 游戏活动事件
     * @param isRemoveOther 是否移除其他版本
     * @return APK实体
     */
    private fun pickApk(entity: GameEntity, event: DefaultJsApi.GameActivityEvent, isRemoveOther: Boolean): ApkEntity? {
        var apk: ApkEntity? = null
        // With no valid apk there is nothing to choose, so null is returned before any platform
        // matching.
        if (entity.validApkList.isEmpty()) return null
        
        // A single apk is returned without checking its platform against event.platform.
        if (entity.validApkList.size == 1) {
            apk = entity.validApkList.firstOrNull()
        } else if (isRemoveOther) {
            // Removal mode walks the whole list, keeps every apk whose platform matches and
            // deletes the rest, returning the last match. For example, [a(p1), b(p2), c(p1)] with
            // platform p1 leaves [a, c] and returns c.
            val iterator = entity.validApkList.iterator()
            while (iterator.hasNext()) {
                val mApk = iterator.next()
                if (mApk.platformOrDefault == event.platform) {
                    apk = mApk
                } else {
                    iterator.remove()
                }
            }
        } else {
            // Non-removing mode returns the first apk with the event's platform and leaves the
            // list untouched.
            for (mApk in entity.validApkList) {
                if (mApk.platformOrDefault == event.platform) {
                    apk = mApk
                    break
                }
            }
        }
        // Null here means several apks exist and none has the event's platform.
        return apk
    }

    /**
     * 启动游戏
     * @param context 上下文
     * @param entity 游戏实体
     * @param apk APK实体
     * @param entrance 入口
     * @param location 位置
     * @param exposure 曝光事件
     */
    private fun launchGame(context: Context, entity: GameEntity, apk: ApkEntity, 
        entrance: String, location: String, exposure: ExposureEvent) {
        
        val isSimulatorGame = DownloadRecordHelper.isSimulatorGame(entity)
        if (isSimulatorGame) {
            // Without a simulator app its download dialog is shown with this entity instead of a
            // launch being attempted.
            if (DownloadRecordHelper.needsSimulatorDialog(context)) {
                DownloadRecordHelper.showSimulatorDialog(context, entity, null)
            } else {
                // The record is looked up by the first valid apk's url, not by the apk passed in.
                val firstApk = entity.validApkList.firstOrNull()
                val record = DownloadRecordHelper.findByUrl(firstApk?.url)
                // With no record nothing happens. A record whose file is gone triggers a fresh,
                // non-update download without confirmation, and an existing file launches through
                // the simulator.
                if (record != null) {
                    if (!File(record.path).exists()) {
                        startDownload(context, entity, apk, false, false, entrance, location, exposure)
                    } else {
                        AnalyticsEvents.trackSimulatorGameCardClick("启动")
                        DownloadRecordHelper.launchSimulatorGame(record, entity)
                    }
                }
            }
        } else {
            // Games that are not simulator games are launched directly by GameLauncher.
            GameLauncher.launchGame(context, entity)
        }
    }

    /**
     * 分发游戏下载
     * @param context 上下文
     * @param entity 游戏实体
     * @param apk APK实体
     * @param entrance 入口
     * @param location 位置
     * @param isUpdate 是否更新
     * @param showConfirmation 是否显示确认
     * @param exposure 曝光事件
     */
    private fun startDownload(context: Context, entity: GameEntity, apk: ApkEntity, isUpdate: Boolean, showConfirmation: Boolean, 
        entrance: String, location: String, exposure: ExposureEvent) {
        
        // An empty error text means storage fits apk.size. Any other text is toasted and no task
        // is created.
        val error = FileUtils.checkStorageForSizeText(context, apk.size)
        if (TextUtils.isEmpty(error)) {
            // isTypeThree fills the flag slot that startLinkedGameDownload and startUpdateDownload
            // pass as false.
            DownloadManager.startDownloadTask(context, apk, entity, isUpdate, entity.isTypeThree, 
                entrance, location, showConfirmation, exposure)
            ToastUtils.showToast("${entity.displayName}已加入下载队列")
            if (InstallTrackerHolder.isUnsupportedBrowser(entity)) {
                val message = context.getString(R.string.unsupported_browser_install_hint)
                AppExecutors.uiExecutor.executeWithDelay({ ToastUtils.showToast(message) }, 1000L)
            }
        } else {
            ToastUtils.showToast(error)
        }
    }

    /**
     * 处理关联游戏
     * @param context 上下文
     * @param entity 游戏实体
     * @param apk APK实体
     * @param entrance 入口
     * @param location 位置
     * @param exposure 曝光事件
     */
    private fun handleLinkedGame(context: Context, entity: GameEntity, apk: ApkEntity, 
        entrance: String, location: String, exposure: ExposureEvent) {
        
        // Games with a pluggable collection get the download dialog so the user can choose.
        // Otherwise the network check's confirmed flag becomes showConfirmation for the download.
        if (entity.pluggableCollection != null) {
            GameDownloadDialog.show(context, entity, exposure, entrance, location)
        } else {
            DialogHelper.checkDownloadNetwork(context, apk.size, entity.gameId, entity.displayName, entity.categoryLabel) { confirmed ->
                startLinkedGameDownload(context, entity, apk, entrance, location, confirmed, exposure)
            }
        }
    }

    /**
     * 检查存储空间后下载关联游戏
     */
    private fun startLinkedGameDownload(context: Context, entity: GameEntity, apk: ApkEntity, 
        entrance: String, location: String, showConfirmation: Boolean, exposure: ExposureEvent) {
        
        // Same storage gate as startDownload, but both the update flag and the isTypeThree slot
        // are fixed to false.
        val error = FileUtils.checkStorageForSizeText(context, apk.size)
        if (TextUtils.isEmpty(error)) {
            DownloadManager.startDownloadTask(context, apk, entity, false, false, 
                entrance, location, showConfirmation, exposure)
            ToastUtils.showToast("${entity.displayName}已加入下载队列")
            if (InstallTrackerHolder.isUnsupportedBrowser(entity)) {
                val message = context.getString(R.string.unsupported_browser_install_hint)
                AppExecutors.uiExecutor.executeWithDelay({ ToastUtils.showToast(message) }, 1000L)
            }
        } else {
            ToastUtils.showToast(error)
        }
    }

    /**
     * 安装本地APK
     * @param context 上下文
     * @param entity 游戏实体
     * @param apk APK实体
     * @param entry 下载实体
     */
    private fun installLocalApk(context: Context, entity: GameEntity, apk: ApkEntity, entry: DownloadEntity?) {
        // Install analytics come from the download entry, with empty strings when there is no
        // entry.
        EventLogger.logGameInstall(entry?.gameId ?: "", entry?.name ?: "", "主动安装")
        gameStartInstall(entry?.gameId ?: "", entry?.name ?: "", "主动安装")
        
        // The download record is looked up by the chosen apk's url and is used only in the
        // simulator gate below.
        val download = DownloadRecordHelper.findByUrl(apk.url)
        if (entity.simulator != null) {
            // This assumes that simulator always carries an apk; a null apk would throw.
            val availableApk = entity.simulator!!.apk!!
            val isAppInstalled = PackageUtils.isInstalled(context, availableApk.packageName)
            val isSimulatorRunning = DownloadRecordHelper.isSimulatorInstalled(context)
            val isSimulatorInstalled = DownloadRecordHelper.isSimulatorInstalled(context)
            
            var commonSimulator: SimulatorEntity? = entity.simulator
            // The server-configured simulator replaces the game's own simulator only when no
            // simulator is installed and the config is active.
            val config = ApiConfig.getNewApiSettings()?.simulator
            if (!isSimulatorInstalled && config != null && config.active) {
                commonSimulator = config
            }
            
            // The simulator download dialog is shown instead of installing only when a record
            // exists, the game is a simulator game, its app is not installed and the simulator
            // check is false.
            if (download != null && DownloadRecordHelper.isSimulatorGame(entity) && !isAppInstalled && !isSimulatorRunning) {
                SimulatorDownloadDialog.getInstance().showDownloadDialog(
                    context, commonSimulator, SimulatorDownloadDialog.Location.LAUNCH,
                    entity.gameId, entity.displayName!!, entity.categoryLabel, null
                )
                return
            }
        }
        // A dual-download entry installs through VHelper, and any other entry installs from its
        // file. Without an entry, nothing is installed after the analytics calls.
        if (entry != null && entry.isDualDownloadVGame) {
            VHelper.startGameInstall(context, entry)
        } else if (entry != null) {
            installFromFile(context, entity, apk, entry)
        }
    }

    /**
     * 从文件安装
     * @param context 上下文
     * @param entity 游戏实体
     * @param apk APK实体
     * @param entry 下载实体
     */
    private fun installFromFile(context: Context, entity: GameEntity, apk: ApkEntity, entry: DownloadEntity) {
        val path = entry.path
        // For a missing file, the download is deleted and the entity's entry for this platform is
        // removed, so the next status check no longer sees an installable download.
        if (FileUtils.isFileMissing(path)) {
            AppUtils.showToastById(context, R.string.install_failure_hint)
            DownloadManager.getInstance().deleteDownload(entry.url)
            entity.entryMap.remove(apk.platformOrDefault)
        } else if (PackageUtils.isPlainInstalledApk(apk)) {
            CommonDialogs.showPluginInstallDialog(context, entity.pluginDesc, entity.gameId, entity.displayName ?: "",
                entity.categoryLabel, apk.platformOrDefault ?: "") {
                InstallHelper.uninstallByPath(context, path)
            }
        } else {
            // Every other case hands the entry to InstallHelper.installEntry.
            InstallHelper.installEntry(context, entry)
        }
    }

    /**
     * 更新游戏
     * @param context 上下文
     * @param entity 游戏实体
     * @param apk APK实体
     * @param entrance 入口
     * @param location 位置
     * @param exposure 曝光事件
     */
    private fun updateGame(context: Context, entity: GameEntity, apk: ApkEntity, entrance: String, location: String, exposure: ExposureEvent) {
        // The network check's confirmed flag is forwarded as showConfirmation to the update
        // download.
        DialogHelper.checkDownloadNetwork(context, apk.size, entity.gameId, entity.displayName, entity.categoryLabel) { confirmed ->
            startUpdateDownload(context, entity, apk, entrance, location, confirmed, exposure)
        }
    }

    /**
     * 开始更新下载
     */
    private fun startUpdateDownload(context: Context, entity: GameEntity, apk: ApkEntity, 
        entrance: String, location: String, showConfirmation: Boolean, exposure: ExposureEvent) {
        
        // Unlike startDownload, this path has no storage check and passes false for both the
        // update flag and the isTypeThree slot.
        DownloadManager.startDownloadTask(context, apk, entity, false, false, entrance, location, showConfirmation, exposure)
        ToastUtils.showToast("${entity.displayName}已加入下载队列")
        if (InstallTrackerHolder.isUnsupportedBrowser(entity)) {
            val message = context.getString(R.string.unsupported_browser_install_hint)
            AppExecutors.uiExecutor.executeWithDelay({ ToastUtils.showToast(message) }, 1000L)
        }
    }

    /**
     * 显示确认对话框
     * @param context 上下文
     * @param entity 游戏实体
     * @param apk APK实体
     * @param entrance 入口
     * @param location 位置
     * @param exposure 曝光事件
     */
    private fun showConfirmDialog(context: Context, entity: GameEntity, apk: ApkEntity, 
        entrance: String, location: String, exposure: ExposureEvent) {
        
        // The cast requires an AppCompatActivity context; any other Context throws
        // ClassCastException. The download starts only after the permission dialog and network
        // check both call back.
        PermissionDialog.show(context as AppCompatActivity, entity, entity.info) {
            DialogHelper.checkDownloadNetwork(context, apk.size, entity.gameId, entity.displayName, entity.categoryLabel) { confirmed ->
                startDownload(context, entity, apk, false, confirmed, entrance, location, exposure)
            }
        }
        // The dialog-show statistic is sent right after the dialog is requested, without waiting
        // for user input.
        HomeStatistics.trackDialogShow(context, entity.gameId, entity.displayName, entrance)
    }

    /**
     * 打开流畅下载
     * @param context 上下文
     * @param entity 游戏实体
     * @param apk APK实体
     * @param entrance 入口
     * @param location 位置
     * @param exposure 曝光事件
     */
    private fun openSmoothDownload(context: Context, entity: GameEntity, apk: ApkEntity, 
        entrance: String, location: String, exposure: ExposureEvent) {
        
        // Only after VHelper's callback fires does the usual permission and network chain run,
        // ending in startDownload with the update flag set to true.
        VHelper.startInstallWithCallback(context, entity.firstApkLink, entity) {
            PermissionDialog.show(context as AppCompatActivity, entity, entity.info) {
                DialogHelper.checkDownloadNetwork(context, apk.size, entity.gameId, entity.displayName, entity.categoryLabel) { confirmed ->
                    startDownload(context, entity, apk, true, confirmed, entrance, location, exposure)
                }
            }
        }
    }

    /**
     * 加载游戏摘要
     */
    fun loadGameDigest(context: Context, event: DefaultJsApi.GameActivityEvent) {
        val gameId = event.gameId
        // On a cache hit, handling is posted to the UI thread so both paths run on the main
        // thread, as the fetch path does after ioToMainTransformer.
        if (gameEntity != null && gameEntity!!.gameId == gameId) {
            runOnUiThread { handleGameActivity(context, event, gameEntity!!) }
        } else {
            // Fetched digests pass through GameApkFilter.gameFilter before use, and the result is
            // delivered on the main thread.
            RetrofitManager.getInstance().api.getGameDigest(gameId)
                .map(GameApkFilter.gameFilter)
                .compose(ioToMainTransformer())
                .subscribe(object : Response<GameEntity>() {
                    override fun onResponse(response: GameEntity?) {
                        // The cache is overwritten even with null, so a null response also clears
                        // any previous game; handling runs only for a non-null game.
                        gameEntity = response
                        if (response != null) {
                            handleGameActivity(context, event, response)
                        }
                    }
                })
        }
    }

    /**
     * 请求游戏摘要
     */
    fun requestGameDigest(event: DefaultJsApi.GameActivityEvent) {
        RetrofitManager.getInstance().api.getGameDigest(event.gameId)
            .map(GameApkFilter.gameFilter)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<GameEntity>() {
                override fun onResponse(response: GameEntity?) {
                    // Always replaces both cached fields for this event's game and tracks the new
                    // exposure immediately; handleGameActivity later reuses that exposure instead
                    // of creating one.
                    gameEntity = response
                    if (response != null) {
                        exposureEvent = ExposureEvent.create(response,
                            arrayListOf(ExposureSource("游戏活动", "${event.activityTitle}+${event.activityId}")),
                            null, EventType.EXPOSURE)
                        exposureEvent?.let { ExposureManager.trackEvent(it) }
                    }
                }
            })
    }

    /**
     * 清除缓存状态
     */
    private fun clearCachedState() {
        // Both fields are reset together, so the next event refetches its game and builds a new
        // exposure.
        exposureEvent = null
        gameEntity = null
    }

    /**
     * 提交活动任务
     */
    @SuppressLint("CheckResult")
    fun reserveGame(gameId: String) {
        val newApi = RetrofitManager.getInstance().newApi
        // Logged-in users submit through the normal endpoint and others through the no-login one.
        // The result goes to an EmptyResponse.
        val observable = if (AccountManager.getInstance().hasAccessToken()) {
            newApi.submitActivityTask(gameId)
        } else {
            newApi.submitNoLoginActivityTask(gameId)
        }
        observable.compose(flowableIoToMainTransformer()).subscribe(EmptyResponse())
    }

    /**
     * 检查安装或更新
     */
    @SuppressLint("CheckResult")
    fun checkInstallOrUpdate(context: Context, event: DefaultJsApi.GameActivityEvent, completionHandler: CompletionHandler<Any>) {
        // A game id already in GameIdCache short-circuits: the task is submitted and true is
        // returned without fetching the game.
        if (GameIdCache.containsGameId(event.gameId)) {
            reserveGame(event.gameId)
            completionHandler.complete(true)
            return
        }
        // The cached game is reused only when its id matches the event's; otherwise it is fetched
        // and cached, even as null.
        if (gameEntity != null && gameEntity?.gameId == event.gameId) {
            checkInstallable(context, gameEntity, event, completionHandler)
        } else {
            RetrofitManager.getInstance().api.getGameDigest(event.gameId)
                .map(GameApkFilter.gameFilter)
                .compose(ioToMainTransformer())
                .subscribe(object : Response<GameEntity>() {
                    override fun onResponse(response: GameEntity?) {
                        gameEntity = response
                        checkInstallable(context, response, event, completionHandler)
                    }

                    // After the default failure handling, false is reported, so every fetch
                    // outcome completes the handler.
                    override fun onApiFailure(response: ApiResponse<GameEntity>?) {
                        super.onApiFailure(response)
                        completionHandler.complete(false)
                    }
                })
        }
    }

    /**
     * 检查可安装性
     */
    private fun checkInstallable(context: Context, game: GameEntity?, event: DefaultJsApi.GameActivityEvent, completionHandler: CompletionHandler<Any>) {
        // Exactly one complete call happens per invocation, and true is reported only on the
        // installed, up-to-date path.
        if (game == null) {
            completionHandler.complete(false)
        } else {
            // Non-removing mode leaves the cached game's apk list intact for later
            // handleGameActivity calls.
            val apk = pickApk(game, event, false)
            if (apk == null) {
                completionHandler.complete(false)
            } else {
                // The game must be launchable with neither a version-code nor a version-name
                // update pending; only then is the activity task submitted and true returned.
                val isInstalled = PackageUtils.canLaunch(context, apk.packageName)
                if (isInstalled) {
                    if (!PackageUtils.isUpdateAvailable(apk, event.gameId) && !PackageUtils.isVersionNameUpdateAvailable(apk, game)) {
                        reserveGame(event.gameId)
                        completionHandler.complete(true)
                    } else {
                        completionHandler.complete(false)
                    }
                } else {
                    completionHandler.complete(false)
                }
            }
        }
    }
}
