/*
 * Runs games inside two virtual spaces: a separately installed delegate app reached through
 * VSpaceRemote, and an in-process plugin provider reached through vaProvider. Most entry points
 * first work out which space owns a package, using installRecords for the plugin side and
 * installedGamesInfo plus a one-time remote query for the delegate side, and then route the
 * install, launch or uninstall to that space. Shared state lives in this singleton's fields: a
 * cached VGameEntity list loaded from vGameDao, pending update entities for the 64- and 32-bit
 * space apps, and the spaceReady flag set by onVSpaceConnected. Work that needs the delegate
 * connection is queued in pendingActions by launchVSpace and drained on an IO thread by
 * onVSpaceConnected, so callers go through launchVSpace or runWhenVSpaceReady instead of calling
 * the remote service directly. initVSpaceAsync is the expected start: it loads entities and
 * records off the main thread, then registers listeners and restores update checks.
 */
package com.gh.vspace

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDiskIOException
import android.database.sqlite.SQLiteFullException
import android.os.Build
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.gh.vspace.VaDownloadListener
import app.download.DownloadController
import com.gh.gamecenter.BlockActivity
import com.gh.gamecenter.CollectionActivity
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.MainActivity
import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.SplashScreenActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.category2.CategoryV2Activity
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.discovery.DiscoveryActivity
import com.gh.gamecenter.entity.AppEntity
import com.gh.gamecenter.entity.GameUpdateEntity
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.entity.VSetting
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.InstallGameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.game.columncollection.detail.ColumnCollectionDetailActivity
import com.gh.gamecenter.gamecollection.detail.GameCollectionDetailActivity
import com.gh.gamecenter.gamecollection.mine.MyGameCollectionActivity
import com.gh.gamecenter.history.HistoryActivity
import com.gh.gamecenter.mygame.MyGameActivity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.subject.SubjectActivity
import com.gh.gamecenter.tag.TagsActivity
import com.gh.gamecenter.va.VCore
import com.gh.gamecenter.va.provider.IVa
import com.gh.gamecenter.wrapper.ToolbarWrapperActivity
import com.gh.vspace.db.VGameEntity
import com.fenrovio.assistant.HaloApp
import com.lg.ndownload.DownloadRequestBuilder
import com.lg.vspace.remote.model.AppInstallerInfo
import com.fenvifen.view.CheckableLinearLayout
import androidx.annotation.WorkerThread
import app.config.ApiConfig
import app.filter.FilterRepository
import app.filter.InstalledAppManager
import app.download.exposure.ExposureHelper
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.getCategoryChinese
import app.analytics.getGameCategory
import app.analytics.getMetaValue
import app.analytics.isSmoothOrVGame
import app.analytics.putMetaIfNotNull
import app.analytics.setDualDownloadVGame
import app.analytics.toArrayList
import io.reactivex.Completable
import app.history.HistoryRecorder
import app.platform.SentryReporter
import download2.DownloadEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.ui2.PageTracker
import org.greenrobot.eventbus.EventBus
import plugin.PluginEntry
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.analytics3.PackageUtils
import app.analytics3.TrackingEvents
import app.config.AppExecutors
import app.config.runOnIoThread
import app.installed2.InstalledGameManager
import app.util2.ActivityTracker
import app.util2.JsonUtils
import app.util2.SettingsStore
import app.util2.ToastUtils
import connection.HttpConnectionFactory
import app.vspace.ArchiveManager
import app.vspace.SuppressedFeedbackConfig
import app.vspace.VGameInstalledLaunchDialog
import app.vspace.VGameItemData
import app.vspace.VSpace32Dialog
import app.vspace.VSpaceDialogFragment
import app.vspace.VSpaceDownloadDialog
import app.download3.DownloadManager
import app.download3.PackageEventDispatcher
import app.vspace2.VGameDao
import app.device.DeviceInfo
import gapps.ui.GappsDownloadDialog
import vspace.VSpaceRemote
import app.splash.SplashAdManager
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

object VHelper {
    const val STATE_READY = 1
    const val STATE_PENDING = 2
    /**
     * Settings flag written by onVSpaceConnected; isVSpaceUsed treats it, or any stored V game, as
     * proof the space has been used.
     */
    const val VIS_USED_KEY = "v_is_used"
    /**
     * Meta key on a DownloadEntity; recordPlayTime stores the value as a millisecond count in
     * string form, and readers parse it back with toLong.
     */
    const val LAST_PLAYED_TIME_KEY = "last_played_time"
    /**
     * These keys hold the url + md5 of the last update alert shown for each arch, so
     * isUpdateNeeded does not repeat a non-forced alert for the same update.
     */
    const val LAST_ALERT_64_URL_KEY = "last_alert_64_update_url"
    const val LAST_ALERT_32_URL_KEY = "last_alert_32_update_url"
    const val TOTAL_PLAYED_TIME_KEY = "total_played_time"
    /**
     * Meta key incremented by recordPlayTime on each launch; launchVGame also passes its current
     * value to the guide intent.
     */
    const val LAUNCH_COUNT_KEY = "launch_count"
    /**
     * All three packages must be present in one space for hasGoogleServicesInVa or
     * hasGoogleServicesInDelegate to return true.
     */
    const val GMS_PACKAGE = "com.google.android.gms"
    const val VENDING_PACKAGE = "com.android.vending"
    const val GSF_PACKAGE = "com.google.android.gsf"
    /**
     * A download entity whose meta value here is exactly "on" needs the three packages above
     * before launchVGame will start it.
     */
    const val REQUIRED_G_APPS_KEY = "required_g_apps"
    const val G_APPS_MD5_HASH = "d673761a1dc031d40afc90d0a6efd25a"
    const val G_APPS_INSTALLED_MD5_KEY = "g_apps_installed_md5"
    const val VSPACE_TAG = "VSPACE"
    const val VSPACE_PACKAGE = "com.lg.vspace"
    const val VSPACE_ADDON_PACKAGE = "com.lg.vspace.addon"
    const val GH_ADDON_PACKAGE = "com.gh.gamecenter.addon"

    /**
     * Resolved on first access instead of when the object is initialised.
     */
    internal val delegateManager by lazy { VSpaceRemote.getInstance() }
    val pageNameLiveData = MutableLiveData<String>()
    /**
     * Posted true at the start of launchVGame; postValue lets it be set from a non-main thread.
     */
    var processingLiveData = MutableLiveData(false)
    /**
     * Packages that isDelegatePackageInstalled has already asked the remote service about; once
     * set, an entry's value is always true, and reloadInstalledGamesInfo clears the map.
     */
    private var packageCheckCache: MutableMap<String, Boolean> = LinkedHashMap()
    /**
     * Snapshot of the games installed in the delegate space; reloadInstalledGamesInfo replaces it
     * as a whole.
     */
    private var installedGamesInfo = ArrayList<AppInstallerInfo>()
    /**
     * Plugin-side install records; syncInstallRecords replaces the list reference instead of
     * mutating the list.
     */
    private var installRecords: List<PluginEntry> = ArrayList()
    /**
     * Time and package of the latest launchVGame call; showFeedbackIfNeeded reads it within 5
     * seconds and clears it once feedback is shown.
     */
    private var lastLaunch: Pair<Long, String>? = null
    /**
     * Direct-launch decision per package, recorded by launchDownloadedGame.
     */
    private var pendingRequirementMap: MutableMap<String, Boolean> = LinkedHashMap()
    /**
     * Database access for V game rows; vGameEntities below is the in-memory copy that
     * reloadVGameEntities refreshes.
     */
    val vGameDao: VGameDao by lazy { VDaoProvider() }
    /**
     * Cache that findVGameEntity reads without touching the database; it stays empty until
     * reloadVGameEntities first succeeds.
     */
    private var vGameEntities = ArrayList<VGameEntity>()
    /**
     * Latest update entities fetched by checkArchUpdate; while one is null, restorePendingUpdates
     * will fetch it again, and isUpdateNeeded treats null as no update.
     */
    internal var pendingUpdate64: AppEntity? = null
    internal var pendingUpdate32: AppEntity? = null
    /**
     * initialized guards the one-time listener setup in initVSpace, and coreInitialized guards the
     * archive setup.
     */
    private var initialized = false
    private var coreInitialized = false
    /**
     * Set true by onVSpaceConnected; it gates the remote query in isDelegatePackageInstalled and
     * decides whether runWhenVSpaceReady runs its callback at once.
     */
    internal var spaceReady = false
    /**
     * One-shot flag: disableAutoLaunch clears it, and launchDownloadedGame reads it once and then
     * restores it to true, so a disable affects only the next call.
     */
    var canAutoLaunch = true
        private set
    /**
     * File paths handed to installApk; a path already in the set makes installApk return early,
     * and isApkInstalling checks a download entity's path against it.
     */
    internal val pendingPackageSet: MutableSet<String> by lazy { HashSet() }
    internal val launchedPackageSet: MutableSet<String> by lazy { HashSet() }
    /**
     * Callbacks waiting for the delegate connection; CopyOnWriteArrayList lets launchVSpace add
     * entries while onVSpaceConnected removes them on an IO thread.
     */
    internal var pendingActions = CopyOnWriteArrayList<() -> Unit>()
    internal var installCount = 0
    /**
     * Callback parked by showArchUpdateDialog when a space app is missing; launchVGame clears it.
     */
    private var pendingCallback: (() -> Unit)? = null
    private var currentBitType = ""
    /**
     * installFromMap sets these: the file map, and the package whose owning space decides the
     * route in installApk.
     */
    private var installFileMap = HashMap<String, File>()
    private var triggerPackageName = ""
    /**
     * Receives (succeeded, needsInstallPermission): installApk reports (false, true) when install
     * permission is missing and (result, false) after a plugin install.
     */
    private var resultCallback: ((Boolean, Boolean) -> Unit)? = null
    private var installIndex = 0
    internal var silentMode = false
    private var updateRequired = false
    internal var bootDone = false
    /**
     * Null until supports64BitAbi first computes it, and then fixed for the process.
     */
    private var cached64BitSupport: Boolean? = null
    /**
     * Package name to game id, filled by launchDownloadedGame so that isApkInstalling can resolve
     * the download entity later.
     */
    private var packageGameIdMap = HashMap<String, String>()
    /**
     * Bottom-tab title to its current sub-tab title; putPageSourceExtra joins them as
     * "tab-subtab".
     */
    val tabTitleMap: MutableMap<String, String> = LinkedHashMap()
    /**
     * One-shot launch-source label; startVGameInstall and markDesktopShortcutLaunch set it, and
     * putPageSourceExtra consumes it when it matches.
     */
    private var pendingLaunchSource: String? = null
    /**
     * Install progress stream; subscribeInstallFinish reacts only to the first value emitted after
     * it subscribes.
     */
    val progressSubject: PublishSubject<Int> = PublishSubject.create<Int>()
    /**
     * Created lazily so that initVSpace registers one instance; on uninstall events it drops the
     * package from installRecords on an IO thread.
     */
    private val installObserver: PackageEventDispatcher.PackageListener by lazy {
        object : PackageEventDispatcher.PackageListener {
            override fun onPackageEvent(event: EBPackage) {
                if (event.type == EBPackage.TYPE_UNINSTALLED) {
                    runOnIoThread { syncInstallRecords(event.packageName) }
                }
            }
        }
    }
    val vaProvider: IVa by lazy { VCore.instance }

    /** 此处负责更新指定游戏的信息 */
    @JvmStatic
    fun applyPendingUpdate(gameEntity: GameEntity) {
        // The update is found by game id, and the stored V game is then found by the update's
        // package name; the download restarts with the update's data only when both lookups
        // succeed.
        val update = InstalledGameManager.getGameUpdates().firstOrNull { it.id == gameEntity.gameId }
        if (update != null) {
            val vGameEntity = findVGameEntity(gameEntity.gameId, update.packageName)
            if (vGameEntity != null) {
                applyGameUpdate(vGameEntity.downloadEntity, update)
            }
        }
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun initVSpaceAsync(context: Context) {
        // The database read and the plugin sync run on IO, and initVSpace runs on the main thread
        // only after both finish, so its isVSpaceUsed check sees the loaded entities.
        Completable.fromAction {
            reloadVGameEntities()
            syncInstallRecords()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { initVSpace(context) }
    }

    @JvmStatic
    fun startGameInstallFromEntity(context: Context, gameEntity: GameEntity, source: String? = null) {
        // Arguments are positional: firstApkLink fills the packageName slot and firstApkName fills
        // the bit type; null names and categories become empty strings.
        startVGameInstall(
            context,
            gameEntity.firstApkLink ?: "",
            gameEntity.gameId,
            gameEntity.displayName ?: "",
            gameEntity.category ?: "",
            gameEntity.firstApkName,
            source
        )
    }

    @JvmStatic
    fun uninstallVGame(packageName: String?) {
        if (packageName.isNullOrBlank()) return
        // Delegate-owned games are removed through the remote service; if it is not connected, the
        // removal is queued behind launchVSpace and runs when onVSpaceConnected drains the queue.
        if (isDelegatePackageInstalled(packageName)) {
            val uninstallTask = {
                try {
                    if (VSpaceRemote.getInstance().removeGame(packageName)) {
                        // After a successful removal, refreshes the snapshot and clears the
                        // remote-query cache so the removed game no longer reads as installed.
                        reloadInstalledGamesInfo()
                    }
                } catch (e: Exception) {
                    ToastUtils.showToast(e.localizedMessage ?: "")
                }
            }
            if (delegateManager.isConnected()) {
                uninstallTask()
            } else {
                launchVSpace(noUpdate = false, silentMode = false, onVSpaceReady = uninstallTask)
            }
        } else if (isVaPackageInstalled(packageName)) {
            vaProvider.isPluginRunning(packageName)
        }
    }

    /**
     * Launches an installed V game in the space that owns it. Unless ignoreGAppsCheck is set, a
     * game that needs the Google service packages but lacks them in its space gets the download
     * dialog instead of a launch. Otherwise it reports the launch and starts the game, either
     * through a guide intent or directly. On an IO thread it then records play time and inserts a
     * VGameEntity if the package has no row yet.
     */
    @JvmStatic
    fun launchVGame(
        context: Context,
        packageName: String,
        ignoreGAppsCheck: Boolean = false,
        launchWithGuide: Boolean = true
    ) {
        processingLiveData.postValue(true)
        // Decided once up front; the services check and the launch route both use this answer.
        val isDelegateGame = isDelegatePackageInstalled(packageName)
        pendingCallback = null
        // An empty game id means the lookup matches by package name only; missing fields fall back
        // to the literal "unknown".
        val downloadEntity = resolveDownloadEntity("", packageName)
        val gameId = downloadEntity?.gameId ?: "unknown"
        val gameName = downloadEntity?.name ?: "unknown"
        val iconUrl = downloadEntity?.icon ?: "unknown"

        // When neither the current activity nor the context is an AppCompatActivity, the method
        // returns with no dialog and no launch.
        if (!ignoreGAppsCheck && requiresGoogleServices(downloadEntity) &&
            if (isDelegateGame) !hasGoogleServicesInDelegate() else !hasGoogleServicesInVa()
        ) {
            val activity = ActivityTracker.currentActivity as? AppCompatActivity
                ?: context as? AppCompatActivity
                ?: return
            GappsDownloadDialog.newInstance(packageName, gameId, gameName)
                .show(activity.supportFragmentManager, "G_APPS_FRAGMENT")
            return
        }

        try {
            // 上报进入游戏
            val gameCategory = downloadEntity?.let { getGameCategory(it) } ?: ""
            trackGameLaunch(gameId, gameName, gameCategory, packageName)
            // 启动游戏
            if (launchWithGuide) {
                val thirdPartyAd = SplashAdManager.helperLaunchAdConfig?.thirdPartyAd
                // The delegate manager builds the guide intent for both spaces; plugin-space games
                // then get a new component target and plugin details added.
                val redirectIntent = delegateManager.createFastLaunchIntent(
                    packageName, // 包名
                    gameId, // 游戏 id
                    gameName, // 游戏名
                    iconUrl, // 游戏图标
                    DeviceInfo.isNightMode().toString(),
                    HaloApp.getInstance().gameId,
                    "5.38.4",
                    HaloApp.getInstance().channel,
                    thirdPartyAd?.slotId,
                    thirdPartyAd?.displaySize,
                    "2.0.6",
                    HaloApp.getInstance().oaid
                )
                if (!isDelegateGame) {
                    putPageSourceExtra(context, redirectIntent)
                    redirectIntent.component = ComponentName(
                        "com.gh.gamecenter.a1",
                        "com.lg.vspace.launcher.RemoteGuideActivity"
                    )
                    // With no plugin path, the intent carries the storage dir as pluginUrl, and an
                    // empty dir throws, which the outer catch shows as a toast. Otherwise it
                    // carries the configured plugin id and version name, when configured.
                    if (vaProvider.getPluginPath().isEmpty()) {
                        val pluginUrl = vaProvider.getPluginStorageDir()
                        if (pluginUrl.isEmpty()) {
                            throw IllegalStateException("插件是必须配置的参数，请检查是否配置正确")
                        }
                        redirectIntent.putExtra("pluginUrl", pluginUrl)
                    } else {
                        ApiConfig.getVNewSetting()?.vaPlugin?.let { plugin ->
                            redirectIntent.putExtra("pluginId", plugin.id)
                            redirectIntent.putExtra("pluginVersionName", plugin.versionName)
                        }
                    }
                    // Read before the IO task below increments it, so the extra is the count
                    // before this launch: stored "3" sends 3 and leaves "4" in meta. A missing
                    // entity, a missing value or a non-number gives 0.
                    val launchCount = findVGameEntity(null, packageName)
                        ?.downloadEntity
                        ?.let { getMetaValue(it, LAUNCH_COUNT_KEY) }
                        ?.toIntOrNull() ?: 0
                    redirectIntent.putExtra(LAUNCH_COUNT_KEY, launchCount)
                }
                // Needed because the context may not be an Activity, and starting an activity from
                // a non-Activity context requires a new task.
                redirectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(redirectIntent)
            } else if (isDelegateGame) {
                VSpaceRemote.getInstance().launch(packageName)
            } else {
                // A failing plugin launch is ignored, so the play-time bookkeeping below still
                // runs.
                try {
                    vaProvider.launchGame(packageName)
                } catch (e: Exception) {
                }
            }
            // 记录游戏时间和尝试结果
            lastLaunch = Pair(System.currentTimeMillis(), packageName)
            // Records the launch time and total play time, then checks whether either space now
            // holds the package; if one does and the database has no row for it, a row built from
            // the resolved download entity is inserted and the cache reloaded.
            runOnIoThread {
                recordPlayTime(packageName, System.currentTimeMillis(), getTotalPlayTime(packageName))
                // If the provider query throws, the cached install records answer instead.
                val success = try {
                    vaProvider.isPluginInstalled(packageName)
                } catch (e: Exception) {
                    isVaPackageInstalled(packageName)
                }
                if (success || isDelegatePackageInstalled(packageName)) {
                    val exists = getAllVGames().any { it.packageName == packageName }
                    if (!exists && downloadEntity != null) {
                        vGameDao.insert(VGameEntity.fromDownloadEntity(downloadEntity))
                        reloadVGameEntities()
                    }
                }
            }
        } catch (e: Exception) {
            ToastUtils.showToast(e.localizedMessage ?: "")
        }
    }

    /**
     * Returns early when the space app is not installed on the device, which also drops
     * onVSpaceReady. Otherwise the callback joins pendingActions before connecting, so
     * onVSpaceConnected finds it when it drains the queue; noUpdate is passed to
     * VaInstallCallback.
     */
    fun launchVSpace(noUpdate: Boolean = false, silentMode: Boolean = false, onVSpaceReady: (() -> Unit)? = null) {
        if (!PackageUtils.isInstalled(HaloApp.getInstance().applicationContext, "com.lg.vspace")) return
        if (!silentMode) {
            // The toast appears only if the space is still not ready after the delay.
            scheduleLaunchToast()
        }
        if (onVSpaceReady != null) {
            pendingActions.add(onVSpaceReady)
        }
        delegateManager.connectAsync(VaInstallCallback(noUpdate))
    }

    /**
     * Searches only the in-memory cache. The package must match exactly, so null matches only
     * null, and a null or empty gameId skips the id check: findVGameEntity(null, "p") returns the
     * first row for "p" whatever its game id.
     */
    @JvmStatic
    fun findVGameEntity(gameId: String? = null, packageName: String? = null): VGameEntity? {
        return vGameEntities.firstOrNull { item ->
            item.packageName == packageName && (gameId.isNullOrEmpty() || item.downloadEntity.gameId == gameId)
        }
    }

    @JvmStatic
    fun findDownloadEntity(gameId: String?, packageName: String?): DownloadEntity? {
        return findVGameEntity(gameId, packageName)?.downloadEntity
    }

    /**
     * Tries three sources in order: the download manager by game id with an empty url, then the
     * stored V games, then the download manager by package name, whose entry is accepted only when
     * isSmoothOrVGame holds. Callers that pass an empty gameId still query the first source with
     * "".
     */
    private fun resolveDownloadEntity(gameId: String, packageName: String): DownloadEntity? {
        return DownloadManager.getInstance().findEntryByUrlOrGameId("", gameId)
            ?: findDownloadEntity(gameId, packageName)
            ?: DownloadManager.getInstance().findEntryByPackageName(packageName)?.takeIf { e -> isSmoothOrVGame(e) }
    }

    /**
     * Returns the first three-part dotted number in the text: "x/app-2.10.3.apk" gives "2.10.3",
     * and text without one gives "".
     */
    internal fun extractVersionName(url: String): String {
        val matcher = Pattern.compile("\\d+\\.\\d+\\.\\d+").matcher(url)
        return if (matcher.find()) matcher.group() else ""
    }

    fun setResultCallback(callback: ((Boolean, Boolean) -> Unit)?) {
        resultCallback = callback
    }

    /**
     * Merges stored V games with the download manager's smooth entries, skipping smooth entries
     * whose game id is already stored. The entry with the latest of start time and last played
     * time goes first; then never-played entries by start time, newest first; then played entries
     * by last played time, newest first; at most 8 in all. Example: A(start 100, never played),
     * B(start 50, played 300), C(start 200, never played) gives B, C, A.
     */
    fun getRecentGames(): List<VGameItemData> {
        val rawList = DownloadManager.getInstance().smoothGameEntries
        val vList = getVGameEntities()
        val downloadEntities = ArrayList<DownloadEntity>()
        var mostRecent: VGameItemData? = null
        val noTimeList = ArrayList<VGameItemData>()
        val withTimeList = ArrayList<VGameItemData>()
        val recentPlayedGames = ArrayList<VGameItemData>()
        val sameGames = HashSet<String>()

        for (game in vList) {
            sameGames.add(game.downloadEntity.gameId)
            downloadEntities.add(game.downloadEntity)
        }
        for (entity in rawList) {
            if (sameGames.contains(entity.gameId)) continue
            downloadEntities.add(entity)
        }
        sameGames.clear()

        for (rawEntity in downloadEntities) {
            val playedTime = getLastPlayedTimeOf(rawEntity)
            val lastTime = Math.max(rawEntity.start, getLastPlayedTimeOf(rawEntity))
            val current = mostRecent
            // The strict comparison keeps the earlier entry on a tie.
            if (current == null) {
                mostRecent = VGameItemData.create(rawEntity)
            } else if (lastTime > Math.max(current.downloadEntity.start, getLastPlayedTimeOf(current.downloadEntity))) {
                mostRecent = VGameItemData.create(rawEntity)
            }
            if (playedTime == 0L) {
                noTimeList.add(VGameItemData.create(rawEntity))
            } else {
                withTimeList.add(VGameItemData.create(rawEntity))
            }
        }

        val recent = mostRecent
        if (recent != null) {
            recentPlayedGames.add(recent)
            // Removal is by game id, so other entries sharing the leader's id are dropped from
            // both lists too.
            noTimeList.removeAll { it.downloadEntity.gameId == recent.downloadEntity.gameId }
            withTimeList.removeAll { it.downloadEntity.gameId == recent.downloadEntity.gameId }
        }

        recentPlayedGames.addAll(noTimeList.sortedWith { o1, o2 ->
            o2.downloadEntity.start.compareTo(o1.downloadEntity.start)
        })
        recentPlayedGames.addAll(withTimeList.sortedWith { o1, o2 ->
            getLastPlayedTimeOf(o2.downloadEntity).compareTo(getLastPlayedTimeOf(o1.downloadEntity))
        })

        return recentPlayedGames.take(8)
    }

    /**
     * Missing or empty meta means 0; non-numeric text throws NumberFormatException.
     */
    fun getLastPlayedTimeOf(downloadEntity: DownloadEntity): Long {
        val t = getMetaValue(downloadEntity, LAST_PLAYED_TIME_KEY)
        return if (t.isNullOrEmpty()) 0L else t.toLong()
    }

    /**
     * Plugin-installed packages ask the provider; any other package reads the delegate snapshot,
     * with 0 when the package is absent.
     */
    private fun getPlayedTimeOf(packageName: String): Long {
        return if (isVaPackageInstalled(packageName)) {
            vaProvider.getTotalPlayTime(packageName)
        } else {
            val pkgInfo = installedGamesInfo.firstOrNull { it.packageName == packageName }
            pkgInfo?.totalPlayTime ?: 0L
        }
    }

    val isVSpaceState: Boolean
        get() {
            // When server settings exist, only their gameSmooth value "on" counts; local usage is
            // consulted only when settings are null.
            return (ApiConfig.getSettings()?.let { "on" == it.gameSmooth } ?: isVSpaceUsed())
        }

    @JvmStatic
    fun isVSpaceEnabled(): Boolean {
        // Host support and a 64-bit ABI are both required; beyond that, the "GH_jzcs" channel
        // enables the space whatever isVSpaceState says.
        return vaProvider.isHostSupported() && supports64BitAbi() &&
                (HaloApp.getInstance().channel == "GH_jzcs" || isVSpaceState)
    }

    fun isVSpaceUsed(): Boolean {
        return SettingsStore.getBoolean(VIS_USED_KEY) || getVGameEntities().isNotEmpty()
    }

    @JvmStatic
    fun isVaPackageInstalled(packageName: String?): Boolean {
        return installRecords.any { it.packageName == packageName }
    }

    /**
     * Checks the snapshot first, and asks the remote service only when the package is absent, the
     * space is ready and the connection is up. Each package is asked once until
     * reloadInstalledGamesInfo clears packageCheckCache, and later calls fall back to the snapshot
     * answer. A RuntimeException leaves the result false and leaves the cache unset, so the next
     * call asks again.
     */
    @JvmStatic
    fun isDelegatePackageInstalled(packageName: String?): Boolean {
        var isFound = installedGamesInfo.any { it.packageName == packageName }
        if (!isFound && spaceReady) {
            if (delegateManager.isConnected() && packageName != null) {
                try {
                    // 每个包只向远程服务查询一次
                    if (packageCheckCache[packageName] != true) {
                        isFound = delegateManager.isInstalled(packageName)
                        packageCheckCache[packageName] = true
                    }
                } catch (e: RuntimeException) {
                }
            }
        }
        return isFound
    }

    @JvmStatic
    fun isPackageInstalledAnywhere(packageName: String?): Boolean {
        return isVaPackageInstalled(packageName) || isDelegatePackageInstalled(packageName)
    }

    /**
     * Unlike getPlayedTimeOf, a non-plugin package is asked live from the delegate service, and
     * any failure gives 0.
     */
    fun getPlayTimeOfPackage(packageName: String): Long {
        return if (isVaPackageInstalled(packageName)) {
            vaProvider.getPlayTime(packageName)
        } else {
            try {
                delegateManager.getPlayTime(packageName)
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        }
    }

    fun isVSpaceInstalled(context: Context): Boolean {
        return PackageUtils.isInstalled(context, "com.lg.vspace")
    }

    /**
     * Falls back to the current snapshot when the remote call throws; either way the result is a
     * new ArrayList separate from its source.
     */
    @WorkerThread
    fun loadInstalledGamesInfo(): ArrayList<AppInstallerInfo> {
        val list: List<AppInstallerInfo> = try {
            delegateManager.installedGamesInfo
        } catch (e: Exception) {
            installedGamesInfo
        }
        return ArrayList(list)
    }

    fun getInstalledPackageNames(): ArrayList<String> {
        val result = arrayListOf<String>()
        installedGamesInfo.forEach { it.packageName?.let(result::add) }
        return result
    }

    /**
     * Checks readiness twice: nothing is scheduled if the space is already ready, and the delayed
     * task checks again so the toast shows only if the space is still not connected.
     */
    fun scheduleLaunchToast(delayMs: Long = 3000L) {
        if (!spaceReady) {
            AppExecutors.uiExecutor.executeWithDelay({
                if (!spaceReady) {
                    ToastUtils.showToast("允许启动畅玩助手才能继续游戏哦~ ")
                }
            }, delayMs)
        }
    }

    /**
     * Only the first value emitted after subscribing triggers the removal; values emitted before
     * the subscription are not replayed, since this is a PublishSubject.
     */
    fun subscribeInstallFinish(gameId: String) {
        progressSubject.take(1L).observeOn(Schedulers.io()).subscribe {
            InstalledAppManager.removeUpdateForGame(gameId, true)
        }
    }

    /**
     * The install is deduplicated by file path: a path already pending returns at once. On Android
     * 10 and later without install permission, it reports (false, true) and stops before recording
     * the path. If the trigger package belongs to the delegate, an install intent starts and the
     * path is also recorded as launched; otherwise the provider installs on IO and reports
     * (result, false). Exceptions are ignored.
     */
    private fun installApk(context: Context, file: File) {
        val fileExtension = file.extension
        val downloadFilePath = file.path
        if (pendingPackageSet.contains(downloadFilePath)) return
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !PackageUtils.isInstallPermissionGranted(context)) {
                resultCallback?.invoke(false, true)
                return
            }
            pendingPackageSet.add(downloadFilePath)
            if (isDelegatePackageInstalled(triggerPackageName)) {
                launchedPackageSet.add(downloadFilePath)
                context.startActivity(VSpaceRemote.createInstallIntent(context, downloadFilePath, fileExtension))
            } else {
                runOnIoThread {
                    val success = vaProvider.installApk(downloadFilePath, fileExtension)
                    resultCallback?.invoke(success, false)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Chooses between launching at once and showing the installed-launch dialog. Delegate games
     * launch when auto-launch is allowed, the space is not ready or useHelper is set, and the
     * Google packages are present or not required; plugin games need useHelper too. Example: a
     * delegate game with canAutoLaunch true, spaceReady true and useHelper false gets the dialog.
     */
    fun launchDownloadedGame(context: Context, downloadEntity: DownloadEntity, useHelper: Boolean = false) {
        val isInstalled = isDelegatePackageInstalled(downloadEntity.packageName)
        "${downloadEntity.packageName} ${if (isInstalled) "是旧畅玩助手的游戏" else "是新畅玩组件的游戏"}"
        packageGameIdMap[downloadEntity.packageName] = downloadEntity.gameId
        val directLaunch = if (isInstalled) {
            canAutoLaunch && (!spaceReady || useHelper) &&
                    (!requiresGoogleServices(downloadEntity) || hasGoogleServicesInDelegate())
        } else {
            canAutoLaunch && useHelper &&
                    (!requiresGoogleServices(downloadEntity) || hasGoogleServicesInVa())
        }
        // Restored right after being read, so one disableAutoLaunch call affects only this call.
        canAutoLaunch = true
        pendingRequirementMap[downloadEntity.packageName] = directLaunch
        val onReady = {
            if (directLaunch) {
                launchVGame(context, downloadEntity.packageName)
            } else {
                showInstallDialogFragment(downloadEntity)
            }
        }
        // Delegate games run the action through launchVSpace's queue even when already connected,
        // and nothing runs if the space app is not installed; plugin games run it at once.
        if (isInstalled) {
            launchVSpace(noUpdate = false, silentMode = false) { onReady() }
        } else {
            onReady()
        }
    }

    /**
     * Shows the installed-launch dialog for the package once the delegate is connected, or at once
     * for non-delegate packages; nothing shows when no download entity resolves.
     */
    fun launchGameByPackage(packageName: String?) {
        if (packageName.isNullOrBlank()) return
        val isInstalled = isDelegatePackageInstalled(packageName)
        val onReady = {
            resolveDownloadEntity("", packageName)?.let { showInstallDialogFragment(it) }
        }
        if (isInstalled) {
            if (delegateManager.isConnected()) {
                onReady()
            } else {
                launchVSpace(noUpdate = false, silentMode = false) { onReady() }
            }
        } else {
            onReady()
        }
    }

    /**
     * Does nothing while the space is disabled; otherwise it refreshes plugin records on IO, plus
     * the delegate snapshot when syncAddon is set.
     */
    fun syncSpaceState(syncAddon: Boolean) {
        if (!isVSpaceEnabled()) return
        runOnIoThread {
            syncInstallRecords()
            if (syncAddon) {
                reloadInstalledGamesInfo()
            }
        }
    }

    /**
     * Refreshes the records through the provider's filter, then drops the given package from the
     * result if one is passed, as the uninstall listener and runPackageTask do.
     */
    internal fun syncInstallRecords(packageName: String? = null) {
        synchronized(installRecords) {
            val latest = vaProvider.filterPlugins(installRecords)
            if (latest != installRecords) {
                installRecords = latest
            }
            if (packageName != null) {
                installRecords = installRecords.filter { it.packageName != packageName }
            }
        }
    }

    /**
     * Builds a minimal GameEntity marked "smooth" whose single ApkEntity carries the package name
     * and bit type, for the checks in startInstallWithCallback. Once they pass, the callback
     * launches through launchDownloadedGame when a download entity resolves, or directly
     * otherwise.
     */
    private fun startVGameInstall(
        context: Context,
        packageName: String,
        gameId: String,
        gameName: String,
        gameCategory: String?,
        bitType: String?,
        source: String?
    ) {
        pendingLaunchSource = source
        if (source != null) {
            logLaunchEntry(packageName, gameId, gameName, gameCategory, source)
        }
        val game = GameEntity()
        game.id = gameId
        game.name = gameName
        game.downloadStatus = "smooth"
        game.category = gameCategory
        game.setApk(arrayListOf(ApkEntity(packageName, bit = bitType ?: "")))
        startInstallWithCallback(context, packageName, game) {
            val downloadEntity = resolveDownloadEntity(gameId, packageName)
            if (downloadEntity != null) {
                launchDownloadedGame(context, downloadEntity)
            } else {
                launchVGame(context, packageName)
            }
        }
    }

    /**
     * True only for a record that exists and is not completed; an unknown package gives false.
     */
    fun isInstallPending(packageName: String): Boolean {
        val record = installRecords.firstOrNull { it.packageName == packageName }
        return record != null && !record.isCompleted
    }

    /**
     * Install time comes from the delegate snapshot and is 0 for games that are not in it.
     */
    fun getInstallGameEntities(): ArrayList<InstallGameEntity> {
        return getVGameEntities().map { item ->
            val game = InstallGameEntity()
            game.gameId = item.downloadEntity.gameId
            game.gameIcon = item.downloadEntity.icon
            game.gameName = getMetaValue(item.downloadEntity, "game_name")
            game.gameVersion = item.downloadEntity.versionName
            game.packageName = item.packageName
            game.installTime = installedGamesInfo.firstOrNull { it.packageName == item.packageName }?.installTime ?: 0L
            game
        }.toArrayList()
    }

    /**
     * Reads the database on each call, unlike getVGameEntities, which copies the cache.
     */
    @WorkerThread
    fun getAllVGames(): List<VGameEntity> {
        return vGameDao.getAll()
    }

    /**
     * Returns a copy, so callers can change the list without touching the shared cache.
     */
    fun getVGameEntities() = ArrayList<VGameEntity>(vGameEntities)

    fun startGameInstall(context: Context, downloadEntity: DownloadEntity, source: String? = null) {
        // An empty name is reported as an event, but the install still continues with an empty
        // name.
        if (downloadEntity.name.isNullOrEmpty()) {
            SentryReporter.sendSentryEvent(
                "V_GAME_DOWNLOAD_ENTITY_NAME_EMPTY",
                "game_id", downloadEntity.gameId,
                "location", source ?: ""
            )
        }
        startVGameInstall(
            context,
            downloadEntity.packageName,
            downloadEntity.gameId,
            downloadEntity.name ?: "",
            getGameCategory(downloadEntity),
            getMetaValue(downloadEntity, "bit"),
            source
        )
    }

    fun disableAutoLaunch() {
        canAutoLaunch = false
    }

    /**
     * Delegate games need a ready space: when it is not ready, the space is launched silently and
     * false is returned without applying the config, so the caller must retry. Remote failures
     * also give false. Plugin games pass the config to the provider together with whether their
     * install is still pending.
     */
    fun startArchiveInstall(packageName: String, archiveConfigStr: String): Boolean {
        return if (isDelegatePackageInstalled(packageName)) {
            if (!spaceReady) {
                launchVSpace(noUpdate = false, silentMode = true)
                false
            } else {
                try {
                    delegateManager.applyArchiveConfig(packageName, archiveConfigStr)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
        } else {
            vaProvider.launchPlugin(packageName, archiveConfigStr, isInstallPending(packageName))
        }
    }

    /**
     * Synchronized on the object so concurrent reloads from IO tasks do not interleave; on a disk
     * IO error the old cache stays and a toast is shown.
     */
    @WorkerThread
    @Synchronized
    fun reloadVGameEntities() {
        try {
            vGameEntities = ArrayList(vGameDao.getAll())
        } catch (e: SQLiteDiskIOException) {
            ToastUtils.showToast("磁盘出现异常，请稍后再试")
            e.printStackTrace()
        }
    }

    /**
     * Clears the remote-query cache together with the snapshot, so isDelegatePackageInstalled may
     * ask the remote service again.
     */
    internal fun reloadInstalledGamesInfo() {
        installedGamesInfo = loadInstalledGamesInfo()
        packageCheckCache.clear()
    }

    /**
     * Runs the callback on the caller's thread when the space is ready; otherwise it is queued and
     * later runs on the thread that drains pendingActions in onVSpaceConnected.
     */
    @JvmStatic
    fun runWhenVSpaceReady(callback: () -> Unit) {
        if (spaceReady) {
            callback()
        } else {
            launchVSpace(noUpdate = false, silentMode = false, onVSpaceReady = callback)
        }
    }

    @JvmStatic
    fun markDesktopShortcutLaunch() {
        // putPageSourceExtra consumes this label only when the launching context is MainActivity.
        pendingLaunchSource = "桌面快捷启动"
    }

    /**
     * Prefers the live play time and uses the stored meta only when that is 0: live 0 with meta
     * "5000" gives 5000, while live 1200 gives 1200 whatever the meta says. launchVGame passes no
     * entity, so there the live value is used.
     */
    private fun getTotalPlayTime(packageName: String, downloadEntity: DownloadEntity? = null): Long {
        val playedTime = getPlayedTimeOf(packageName)
        val totalPlayedTime = downloadEntity?.let { getMetaValue(it, TOTAL_PLAYED_TIME_KEY) }
        return if (playedTime == 0L && !totalPlayedTime.isNullOrEmpty()) totalPlayedTime.toLong() else playedTime
    }

    /**
     * Uses the PackageInfoFlags overload on Android 13 and later and the int-flag overload before
     * that; gives null when the space app is not installed.
     */
    fun getVSpaceVersionName(context: Context): String? {
        var result: String? = null
        try {
            val info =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getPackageInfo(
                        "com.lg.vspace", PackageManager.PackageInfoFlags.of(0L)
                    )
                } else {
                    context.packageManager.getPackageInfo("com.lg.vspace", 0)
                }
            result = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return result
    }

    fun openGameSquare(context: Context, exposureEvent: ExposureEvent? = null) {
        GameNavigator.openSubject(
            context, SubjectRecommendEntity(
                "62fc8047b07e0c0bb63058c2",
                "畅玩广场",
                "畅玩广场"
            ),
            "", exposureEvent
        )
    }

    /**
     * The download dialog gets default 64- and 32-bit entities built from the server settings.
     */
    fun launchVSpaceForGame(
        context: Context,
        game: GameEntity?
    ) {
        VSpaceDownloadDialog.show(context, buildAppEntity(true), buildAppEntity(false), game)
    }

    /**
     * Rebuilds a display GameEntity from the stored download entity and its meta fields, and also
     * carries play times and the download manager's entries for the game's name.
     */
    fun getDownloadEntityToGame(downloadEntity: DownloadEntity): GameEntity {
        val lastPlayedTime = getMetaValue(downloadEntity, LAST_PLAYED_TIME_KEY)
        val game = GameEntity(downloadEntity.gameId, downloadEntity.name)
        game.setApk(
            arrayListOf(
                ApkEntity(
                    downloadEntity.packageName,
                    size = getMetaValue(downloadEntity, "apk_size"),
                    url = downloadEntity.url,
                    platform = downloadEntity.platform,
                    version = downloadEntity.versionName
                )
            )
        )
        game.icon = downloadEntity.icon
        game.rawIcon = getMetaValue(downloadEntity, "raw_game_icon")
        game.iconSubscript = getMetaValue(downloadEntity, "game_icon_subscript")
        // An empty or missing meta value maps to 0; any other non-numeric text throws on toLong.
        game.lastPlayedTime = if (lastPlayedTime.isNullOrEmpty()) 0L else lastPlayedTime.toLong()
        game.playedTime = getTotalPlayTime(downloadEntity.packageName, downloadEntity)
        game.downloadStatus = "smooth"
        game.entryMap = DownloadManager.getInstance().getEntriesByName(game.displayName)
        return game
    }

    /**
     * Returns early when a valid archive with the provider's file name already sits in the cache
     * dir. Otherwise, under the md5 as its key, it cancels any earlier download, registers a
     * VaDownloadListener, and starts a two-thread download on the IO executor; the host params
     * then go to the provider along with the event fields.
     */
    internal fun downloadVSpaceApk(
        apkUrl: String,
        md5: String,
        targetVaVersion: String,
        gameId: String
    ) {
        val fileName: String = vaProvider.getApkFileName(apkUrl)
        val downloadFile = File(HaloApp.getInstance().cacheDir, fileName)
        if (downloadFile.exists() && vaProvider.isArchiveValid(downloadFile)) return

        // A download under the same key is cancelled before the listener is added, so two
        // downloads never share one listener slot.
        DownloadController.cancelDownload(md5)

        val params = vaProvider.buildHostParams(
            HaloApp.getInstance().gameId,
            HaloApp.getInstance().oaid,
            "5.38.4",
            HaloApp.getInstance().channel
        )

        app.download.DownloadManager.addListener(md5, VaDownloadListener(md5, gameId, targetVaVersion, params))

        val downloadRequest = DownloadRequestBuilder()
            .withFilePath(md5)
            .withUserAgent(fileName)
            .withUrl(apkUrl)
            .withChecksum(HaloApp.getInstance().cacheDir.absolutePath + File.separator)
            .withListener(HttpConnectionFactory())
            .withThreadCount(2)
            .withStorage(app.download.DownloadManager)
            .withExecutor(AppExecutors.ioExecutor)
            .build()

        DownloadController.startDownload(downloadRequest)

        val eventParams = LinkedHashMap<String, String>()
        eventParams["event"] = "va_download"
        eventParams["game_id"] = gameId
        eventParams["target_va_version"] = targetVaVersion
        // The event fields are put first, so a param with the same key overrides them.
        eventParams.putAll(params)
        vaProvider.setGlobalParams(eventParams)
    }

    /**
     * A null entity gives false, since null never equals "on".
     */
    private fun requiresGoogleServices(downloadEntity: DownloadEntity?): Boolean {
        return downloadEntity?.let { getMetaValue(it, REQUIRED_G_APPS_KEY) } == "on"
    }

    /**
     * Chooses the page_source label for the guide intent and consumes pendingLaunchSource where it
     * matches. A source starting with "最近在玩" keeps the default label, and the install-complete
     * dialog source passes through. In MainActivity a desktop-shortcut source passes through;
     * otherwise the label is the checked bottom tab's text, joined with its tabTitleMap entry
     * except for the ranking tab, so tab "A" mapped to "B" gives "A-B". Other activities map by
     * type, and "其他" is the fallback.
     */
    private fun putPageSourceExtra(context: Context, intent: Intent) {
        var pageSource = "最近在玩"
        if (pendingLaunchSource?.startsWith("最近在玩") == true) {
            pendingLaunchSource = null
        } else if (pendingLaunchSource == "安装完成提示启动弹窗") {
            pendingLaunchSource = null
            pageSource = "安装完成提示启动弹窗"
        } else if (context is MainActivity) {
            if (pendingLaunchSource == "桌面快捷启动") {
                pendingLaunchSource = null
                pageSource = "桌面快捷启动"
            } else {
                pageSource = "其他"
                val container =
                    context.window.decorView.findViewById<LinearLayout>(R.id.bottomTabContainer)
                if (container != null) {
                    for (idx in 0 until container.childCount) {
                        val v = container.getChildAt(idx)
                        if (v is CheckableLinearLayout && v.isChecked) {
                            val text = v.findViewById<TextView>(R.id.tabTv)?.text
                            if (text != null) {
                                pageSource = text.toString()
                                if (pageSource != "排行榜") {
                                    pageSource = pageSource + "-" + tabTitleMap[pageSource]
                                }
                            }
                        }
                    }
                }
            }
        } else {
            pageSource = when (context) {
                is VDownloadManagerActivity -> "畅玩管理"
                is MyGameActivity -> "我的游戏"
                is GameDetailActivity -> "游戏详情"
                is SearchActivity -> "搜索"
                is ColumnCollectionDetailActivity -> "排行榜"
                is SubjectActivity -> "专题"
                is GameCollectionDetailActivity,
                is ToolbarWrapperActivity,
                is BlockActivity,
                is CategoryV2Activity,
                is HistoryActivity,
                is TagsActivity,
                is MyGameCollectionActivity,
                is CollectionActivity,
                is DiscoveryActivity -> "二级自定义页面"

                else -> "其他"
            }
        }
        intent.putExtra("page_source", pageSource)
    }

    /**
     * First makes sure the space apps exist; when a missing-arch dialog or toast was shown, the
     * callback is parked in pendingCallback and the method returns. Otherwise it compares
     * installed version codes with pendingUpdate64 and pendingUpdate32, and either runs the
     * callback at once or shows an update alert: a non-forced cancel continues with the callback,
     * and confirming opens the download dialog.
     */
    private fun showArchUpdateDialog(context: Context, game: GameEntity?, callback: () -> Unit) {
        val isArchMissing = showArchMissingDialogIfNeeded(
            context,
            game?.gameId ?: "",
            game?.displayName ?: "",
            game?.categoryLabel ?: "",
            game?.firstApkName ?: ""
        )
        if (isArchMissing) {
            currentBitType = game?.firstApkName ?: ""
            pendingCallback = callback
            return
        }
        val arch64 = ApiConfig.getVSetting()?.va?.arch64
        val arch32 = ApiConfig.getVSetting()?.va?.arch32
        val installed64VersionCode = PackageUtils.getVersionCode(arch64?.packageName)
        val installed32VersionCode = PackageUtils.getVersionCode(arch32?.packageName)
        // A 32-bit update counts only for 32-bit games; the related 64-bit update is checked only
        // when a 32-bit update is needed and has a relation, and that check skips the alert-once
        // rule.
        val need64Update = isUpdateNeeded(pendingUpdate64, installed64VersionCode)
        val need32Update = if (game?.firstApkName == "32") {
            isUpdateNeeded(pendingUpdate32, installed32VersionCode)
        } else {
            false
        }
        val needRelatedUpdate = if (need32Update && pendingUpdate32?.relation != null) {
            isUpdateNeeded(pendingUpdate32?.relation, installed64VersionCode, true)
        } else {
            false
        }
        if (!need32Update && !need64Update) {
            callback()
            return
        }
        val bit = game?.firstApkName
        // Non-null by construction: need32Update is true only for 32-bit games with a non-null
        // pendingUpdate32, and when it is false need64Update must be true, which needs a non-null
        // pendingUpdate64.
        val updateEntity = (if (bit == "32" && need32Update) pendingUpdate32 else pendingUpdate64)!!
        val updateType = if (updateEntity.isForce) "强制更新" else "提示更新"
        AnalyticsEvents.trackUpdateDialogShow(
            game?.gameId ?: "",
            game?.displayName ?: "",
            if (bit == "32") "32位" else "64位",
            updateEntity.version ?: ""
        )
        // Written before the dialog shows, so isUpdateNeeded will not alert again for this url+md5
        // unless the update is forced.
        SettingsStore.putString(
            if (updateEntity.bit == "32-bit") LAST_ALERT_32_URL_KEY else LAST_ALERT_64_URL_KEY,
            updateEntity.url + updateEntity.md5
        )
        // Picks the 64-bit package for the dialog. For a 32-bit game with a related update, the
        // general 64-bit update wins only if it is needed and newer than the relation (64-bit code
        // 120 over relation 110 picks it); otherwise the relation is used if needed. Without a
        // relation, the general update is used when needed and, for 32-bit games, only when no
        // 32-bit update is needed.
        val update64: AppEntity? = if (bit == "32" && need32Update && pendingUpdate32?.relation != null) {
            if (need64Update &&
                (pendingUpdate64?.versionCode ?: 0) > (pendingUpdate32?.relation?.versionCode ?: 0)
            ) {
                pendingUpdate64
            } else if (needRelatedUpdate) {
                pendingUpdate32?.relation
            } else {
                null
            }
        } else if ((bit != "32" && need64Update) || (bit == "32" && need64Update && !need32Update)) {
            pendingUpdate64
        } else {
            null
        }
        val update32 = if (need32Update) updateEntity else null
        val updateBitText = when {
            update64 != null && update32 != null -> "32位&64位"
            update64 != null -> "64位"
            else -> "32位"
        }
        // The version name shown prefers the 64-bit update.
        val updateVersionName = update64?.version ?: update32?.version ?: ""
        CommonDialogs.buildAlertDialog(
            context,
            "服务工具更新提示",
            updateEntity.content.toString(),
            cancelText = if (updateEntity.isForce) "取消" else "继续游戏",
            confirmText = "立即更新",
            cancelClickCallback = {
                if (!updateEntity.isForce) {
                    callback()
                }
            },
            confirmClickCallback = {
                VSpaceDownloadDialog.show(
                    context,
                    update64 ?: buildAppEntity(true),
                    update32 ?: buildAppEntity(false),
                    game
                )
            }
        )
    }

    /**
     * Only 32-bit games are checked; all others run the callback at once. With no 32-bit arch
     * configured it shows a toast and stops. If the 32-bit space app is missing, the install
     * dialog offers the pending update when its version code beats the configured one (210 over
     * 200), or the configured build otherwise. If the app is installed but older than the pending
     * update, an alert offers it, and a non-forced cancel continues.
     */
    fun ensureSpaceInstalled(context: Context, game: GameEntity?, callback: () -> Unit) {
        val bit = game?.firstApkName ?: ""
        if (bit == "32") {
            val arch = ApiConfig.getVNewSetting()?.va?.arch32
            if (arch == null) {
                ToastUtils.showToast("畅玩助手空间暂未上线")
                return
            }
            val updateEntity = pendingUpdate32
            if (!PackageUtils.isInstalled(context, arch.packageName)) {
                val appEntity = AppEntity()
                if (updateEntity != null && updateEntity.versionCode > arch.versionCode) {
                    appEntity.versionCode = updateEntity.versionCode
                    appEntity.version = updateEntity.version
                    appEntity.url = updateEntity.url
                } else {
                    appEntity.versionCode = arch.versionCode
                    appEntity.version = arch.versionName
                    appEntity.url = arch.url
                }
                VSpace32Dialog.showDialog(
                    context,
                    appEntity,
                    game?.gameId ?: "",
                    game?.displayName ?: ""
                )
                return
            }
            // Here confirming starts the APK download directly instead of opening the download
            // dialog.
            if (updateEntity != null && PackageUtils.getVersionCode(arch.packageName) < updateEntity.versionCode) {
                val updateType = if (updateEntity.isForce) "强制更新" else "提示更新"
                AnalyticsEvents.trackUpdateDialogShow(
                    game?.gameId ?: "", game?.displayName ?: "",
                    "32位", updateEntity.version ?: ""
                )
                CommonDialogs.buildAlertDialog(
                    context,
                    "服务工具更新提示",
                    updateEntity.content.toString(),
                    cancelText = if (updateEntity.isForce) "取消" else "继续游戏",
                    confirmText = "立即更新",
                    cancelClickCallback = {
                        if (!updateEntity.isForce) {
                            callback()
                        }
                    },
                    confirmClickCallback = {
                        downloadVSpaceApk(
                            updateEntity.url ?: "",
                            updateEntity.md5 ?: "",
                            updateEntity.version ?: "",
                            game?.gameId ?: ""
                        )
                    }
                )
                return
            }
        }
        callback()
    }

    /**
     * Marks the space ready and used, then on IO refreshes the snapshot, pushes the installed list
     * unless noUpdate is set, and runs the queued actions in order. Each action is removed before
     * it runs, so an action that queues another is also run by this loop; a throwing action ends
     * the loop and leaves the rest queued.
     */
    fun onVSpaceConnected(noUpdate: Boolean = false) {
        spaceReady = true
        SettingsStore.putBoolean(VIS_USED_KEY, true)
        runOnIoThread {
            reloadInstalledGamesInfo()
            if (!noUpdate) {
                refreshInstalledGames()
            }
            while (pendingActions.isNotEmpty()) {
                pendingActions.removeAt(0).invoke()
            }
        }
    }

    /**
     * Returns true when it showed a toast or dialog and the caller must stop. The 64-bit app is
     * checked first, so a missing 64-bit app shows the full download dialog even for 32-bit games.
     */
    fun showArchMissingDialogIfNeeded(
        context: Context,
        gameId: String,
        gameName: String,
        gameType: String,
        bit: String
    ): Boolean {
        val va = ApiConfig.getVSetting()?.va
        if (va == null) {
            ToastUtils.showToast("畅玩空间暂未上线")
            return true
        }
        val has64 = PackageUtils.isInstalled(context, va.arch64?.packageName)
        val has32 = PackageUtils.isInstalled(context, va.arch32?.packageName)
        if (!has64) {
            VSpaceDownloadDialog.showForGame(
                context,
                buildAppEntity(true),
                buildAppEntity(false),
                true,
                gameId = gameId,
                gameName = gameName,
                gameType = gameType,
                bit = bit
            )
            return true
        }
        if (bit == "32" && !has32) {
            VSpaceDialogFragment.showInActivity(context, buildAppEntity(false), gameId, gameName)
            return true
        }
        return false
    }

    /**
     * Without server settings the entity has version code 0 and null version and url.
     */
    private fun buildAppEntity(is64Bit: Boolean): AppEntity {
        val entity = AppEntity()
        val setting = ApiConfig.getVSetting()
        val arch = if (is64Bit) setting?.va?.arch64 else setting?.va?.arch32
        entity.versionCode = arch?.versionCode ?: 0
        entity.version = arch?.versionName
        entity.url = arch?.url
        return entity
    }

    /**
     * Fetches updates only for arches that are installed and have no fetched update yet.
     */
    private fun restorePendingUpdates(context: Context) {
        val va = ApiConfig.getVSetting()?.va
        val arch64 = va?.arch64
        if (arch64 != null && pendingUpdate64 == null && PackageUtils.isInstalled(context, arch64.packageName)) {
            checkArchUpdate(arch64, true)
        }
        val arch32 = va?.arch32
        if (arch32 != null && pendingUpdate32 == null && PackageUtils.isInstalled(context, arch32.packageName)) {
            checkArchUpdate(arch32, false)
        }
    }

    fun showFeedbackIfNeeded(activity: AppCompatActivity) {
        if (isVSpaceEnabled()) {
            val launchTime = lastLaunch?.first
            val recentPackage = lastLaunch?.second
            // Shows feedback only within 5 seconds of a launchVGame call, never on the splash
            // screen, for a package that is not suppressed and still has a stored row: a launch at
            // t followed by a return at t+3000 qualifies. lastLaunch is cleared only when the
            // dialog shows.
            if (activity !is SplashScreenActivity && launchTime != null && recentPackage != null &&
                System.currentTimeMillis() - launchTime < 5000L &&
                !SuppressedFeedbackConfig().isSuppressed(recentPackage)
            ) {
                val vGameEntity = findVGameEntity(null, recentPackage)
                if (vGameEntity != null) {
                    VFeedbackDialogFragment.show(activity, getDownloadEntityToGame(vGameEntity.downloadEntity))
                    lastLaunch = null
                }
            }
        }
    }

    /**
     * Queries the server with the installed version; the result is written to pendingUpdate64 or
     * pendingUpdate32 on an IO thread, so readers may see null until it arrives.
     */
    @SuppressLint("CheckResult")
    private fun checkArchUpdate(arch: VSetting.VaArch, is64Bit: Boolean) {
        val versionName = PackageUtils.getVersionName(arch.packageName)
        val versionCode = PackageUtils.getVersionCode(arch.packageName)
        RetrofitManager.getInstance().vApi.getUpgrade(versionName, versionCode, arch.packageName)
            .subscribeOn(Schedulers.io())
            .subscribe { update ->
                if (is64Bit) {
                    pendingUpdate64 = update
                } else {
                    pendingUpdate32 = update
                }
            }
    }

    private fun initVSpace(context: Context) {
        // The archive downloads' listener is set up once per process, even when the space is
        // disabled.
        if (!coreInitialized) {
            coreInitialized = true
            ArchiveManager.initArchives()
        }
        // The enabled-space setup runs once per process: it connects with noUpdate if the space
        // was used before, listens for uninstalls, and refreshes the delegate snapshot each time
        // the app comes to the foreground after connecting. restorePendingUpdates runs on every
        // call.
        if (isVSpaceEnabled()) {
            if (!initialized) {
                initialized = true
                if (isVSpaceUsed()) {
                    launchVSpace(noUpdate = true)
                }
                PackageEventDispatcher.addListener(installObserver)
                ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        if (spaceReady) {
                            runOnIoThread { reloadInstalledGamesInfo() }
                        }
                    }
                })
            }
            restorePendingUpdates(context)
        }
    }

    /**
     * Action 0 also reloads the stored games and pushes the installed list; any other value only
     * syncs the records.
     */
    fun runPackageTask(packageName: String, action: Int) {
        runOnIoThread {
            syncInstallRecords(packageName)
            if (action == 0) {
                reloadVGameEntities()
                refreshInstalledGames()
            }
        }
    }

    @Deprecated("不再使用这个后缀来区分游戏，保留只是为了兼容旧数据")
    fun removeVSuffix(vUrl: String?): String {
        // Strips only a trailing "&type=v" or "?type=v": "a?x=1&type=v" gives "a?x=1", a "type=v"
        // elsewhere is left in place, and null gives "".
        if (vUrl != null && vUrl.contains("type=v")) {
            return vUrl.removeSuffix("&type=v").removeSuffix("?type=v")
        }
        return vUrl ?: ""
    }

    fun launchVSpaceFromStart() {
        if (!spaceReady) {
            launchVSpace(noUpdate = false, silentMode = true)
        }
    }

    /**
     * Keeps only delegate-installed packages that have a stored V game, then reports that list as
     * the installed set.
     */
    private fun refreshInstalledGames() {
        val packageNames = getInstalledPackageNames()
        val filtered = ArrayList<String>()
        for (packageName in packageNames) {
            if (findVGameEntity(null, packageName) != null) {
                filtered.add(packageName)
            }
        }
        InstalledAppManager.onPackageListChanged(FilterRepository(), filtered, true)
    }

    fun installFromMap(
        context: Context,
        installMap: HashMap<String, File>,
        triggerPackageName: String
    ) {
        this.triggerPackageName = triggerPackageName
        installFileMap = installMap
        installIndex = 0
        // Takes the first value in the HashMap's unspecified iteration order; an empty map throws
        // NoSuchElementException.
        installApk(context, installMap.values.first())
    }

    fun supports64BitAbi(): Boolean {
        if (cached64BitSupport == null) {
            // Computed once; below Android 8.0 (API 26) it reports false whatever ABIs the device
            // lists.
            cached64BitSupport = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                Build.SUPPORTED_ABIS.any { abi -> Build.SUPPORTED_64_BIT_ABIS.contains(abi) }
            } else {
                false
            }
        }
        return cached64BitSupport!!
    }

    /**
     * Updates meta on the cached entity object, bumps the launch count ("2" becomes "3"), writes
     * the row and reloads the cache. On a full disk a toast shows, and the in-memory entity keeps
     * the new meta that was not saved. The reuse event is posted even when no row exists.
     */
    private fun recordPlayTime(packageName: String, lastPlayedTime: Long, totalPlayedTime: Long) {
        val vGame = findVGameEntity(null, packageName)
        if (vGame != null) {
            putMetaIfNotNull(vGame.downloadEntity, LAST_PLAYED_TIME_KEY, lastPlayedTime.toString())
            putMetaIfNotNull(vGame.downloadEntity, TOTAL_PLAYED_TIME_KEY, totalPlayedTime.toString())
            val launchCount = (getMetaValue(vGame.downloadEntity, LAUNCH_COUNT_KEY)?.toIntOrNull() ?: 0) + 1
            putMetaIfNotNull(vGame.downloadEntity, LAUNCH_COUNT_KEY, launchCount.toString())
            try {
                vGameDao.insert(vGame)
                reloadVGameEntities()
                InstalledAppManager.notifyInstalledChanged()
            } catch (e: SQLiteFullException) {
                ToastUtils.showToast("设备存储空间不足，请清理后重试")
            }
        }
        EventBus.getDefault().post(EBReuse("vgame"))
    }

    fun GameEntity?.is32BitGame(): Boolean {
        return this?.firstApkName == "32"
    }

    fun hasGoogleServicesInVa(): Boolean {
        return isVaPackageInstalled(GMS_PACKAGE)
                && isVaPackageInstalled(GSF_PACKAGE)
                && isVaPackageInstalled(VENDING_PACKAGE)
    }

    fun hasGoogleServicesInDelegate(): Boolean {
        return isDelegatePackageInstalled(GMS_PACKAGE)
                && isDelegatePackageInstalled(GSF_PACKAGE)
                && isDelegatePackageInstalled(VENDING_PACKAGE)
    }

    /**
     * Delegate-owned packages go through the update check for both arches; all other packages go
     * only through the 32-bit space check.
     */
    fun startInstallWithCallback(context: Context, packageName: String?, game: GameEntity?, callback: () -> Unit) {
        if (isDelegatePackageInstalled(packageName)) {
            showArchUpdateDialog(context, game, callback)
        } else {
            ensureSpaceInstalled(context, game, callback)
        }
    }

    fun isApkInstalling(packageName: String): Boolean {
        // Uses the game id that launchDownloadedGame recorded when present, and "" otherwise; an
        // unresolved entity counts as not installing.
        val downloadEntity = resolveDownloadEntity(packageGameIdMap[packageName] ?: "", packageName)
            ?: return false
        return pendingPackageSet.contains(downloadEntity.path)
    }

    /**
     * When the passed category is empty, the reported category comes from installed apps by
     * package; otherwise it comes from the resolved download entity, and stays "" when neither
     * yields one.
     */
    private fun trackGameLaunch(gameId: String, gameName: String, gameCategory: String, packageName: String) {
        var category = ""
        val downloadEntity = resolveDownloadEntity("", packageName)
        if (gameCategory.isEmpty() && packageName.isNotEmpty()) {
            val install = InstalledAppManager.gameInstalled.firstOrNull { it.packageName == packageName }
            install?.category?.let { category = it }
        } else if (downloadEntity != null) {
            getGameCategory(downloadEntity)?.let { category = it }
        }
        AnalyticsEvents.trackDownloadStatusEvent(gameId, gameName, category, "畅玩")
    }

    fun logLaunchEntry(
        packageName: String,
        gameId: String? = null,
        gameName: String? = null,
        gameCategory: String? = null,
        location: String
    ) {
        // Explicit id and name win over the resolved entity's values; the category follows the
        // same empty-check order as trackGameLaunch.
        val downloadEntity = resolveDownloadEntity("", packageName)
        val category = if (gameCategory.isNullOrEmpty() && packageName.isNotEmpty()) {
            InstalledAppManager.gameInstalled.firstOrNull { it.packageName == packageName }?.category ?: ""
        } else if (downloadEntity == null) {
            ""
        } else {
            getGameCategory(downloadEntity) ?: ""
        }
        AnalyticsEvents.logVGameLaunchEntry(
            gameId ?: downloadEntity?.gameId ?: "",
            gameName ?: downloadEntity?.name ?: "",
            location,
            category,
            "畅玩"
        )
    }

    /**
     * With an update, overwrites the entity's identity and download fields from it and clears the
     * game's pending update; with none, the existing entity restarts as a fresh download. Either
     * way progress resets, the entity is queued with the download manager, and events are sent
     * labelled as an update or a download.
     */
    fun applyGameUpdate(originDownloadEntity: DownloadEntity, update: GameUpdateEntity? = null) {
        if (update != null) {
            originDownloadEntity.url = update.url
            originDownloadEntity.gameId = update.id
            originDownloadEntity.name = update.name
            originDownloadEntity.setETag(update.etag)
            originDownloadEntity.icon = update.icon
            // Reset along with progress and percent so the new download starts from nothing.
            originDownloadEntity.size = 0L
            originDownloadEntity.platform = update.platform
            originDownloadEntity.packageName = update.packageName
            originDownloadEntity.versionName = update.version
            originDownloadEntity.setUpdate(true)
            originDownloadEntity.tags = update.tagStyle.map { it.name }
            putMetaIfNotNull(originDownloadEntity, "raw_game_icon", update.rawIcon)
            putMetaIfNotNull(originDownloadEntity, "game_icon_subscript", update.iconSubscript)
            putMetaIfNotNull(originDownloadEntity, "apk_md5", update.md5)
            if (update.iconFloat != null) {
                putMetaIfNotNull(originDownloadEntity, "game_icon_float_top", update.iconFloat?.upperLeftText)
                putMetaIfNotNull(originDownloadEntity, "game_icon_float_top_color", update.iconFloat?.upperLeftColor)
                putMetaIfNotNull(originDownloadEntity, "game_icon_float_bottom", update.iconFloat?.bottomText)
            }
            InstalledAppManager.removeUpdateForGame(update.id, true)
        }
        originDownloadEntity.progress = 0L
        originDownloadEntity.finalRedirectedUrl = ""
        originDownloadEntity.percent = 0.0
        val downloadType = if (update == null) {
            ExposureHelper.DownloadType.FUN_DOWNLOAD
        } else {
            ExposureHelper.DownloadType.FUN_UPDATE
        }
        val game = GameEntity(originDownloadEntity.gameId, originDownloadEntity.name)
        game.gameVersion = originDownloadEntity.versionName ?: ""
        val event = ExposureHelper.createDownloadExposure(game, originDownloadEntity.platform, null, downloadType)
        originDownloadEntity.exposureTrace = JsonUtils.toJson(event)
        setDualDownloadVGame(originDownloadEntity)
        HistoryRecorder.saveGame(game)
        DownloadManager.getInstance().addDownloadInternal(originDownloadEntity, true)
        TrackingEvents.reportDownload(HaloApp.getInstance(), originDownloadEntity, "开始")
        Analytics.logEvent(
            "HaloFunGameDownloadClick",
            "game_name", originDownloadEntity.name,
            "game_id", originDownloadEntity.gameId,
            "game_type", getCategoryChinese(originDownloadEntity),
            "game_schema_type", if (getMetaValue(originDownloadEntity, "bit") == "32") "32位" else "64位"
        )
        Analytics.trackEvent(
            "DownloadProcessBegin",
            "source", event.source,
            "game_id", originDownloadEntity.gameId,
            "game_name", originDownloadEntity.name ?: "",
            "game_type", getCategoryChinese(originDownloadEntity),
            "game_label", originDownloadEntity.tags.joinToString(","),
            "page_name", PageTracker.getCurrentPage().pageName,
            "page_id", PageTracker.getCurrentPage().pageId,
            "page_business_id", PageTracker.getCurrentPage().pageBusinessId,
            "last_page_name", PageTracker.getPreviousPage().pageName,
            "last_page_id", PageTracker.getPreviousPage().pageId,
            "last_page_business_id", PageTracker.getPreviousPage().pageBusinessId,
            "download_type", "畅玩下载"
        )
    }

    /**
     * Related updates skip the alert checks; forced ones alert on every call. Otherwise the update
     * needs a non-empty alert and a url+md5 that differs from the stored key: installed 100,
     * update 105, with a stored key equal to url+md5, gives false, and a changed md5 gives true.
     */
    private fun isUpdateNeeded(
        updateEntity: AppEntity?,
        installedSpaceVersionCode: Int,
        isRelatedUpdate: Boolean = false
    ): Boolean {
        if (updateEntity == null) return false
        if (installedSpaceVersionCode >= updateEntity.versionCode) return false
        if (isRelatedUpdate) return true
        if (updateEntity.isForce) return true
        val alertKey = updateEntity.url + updateEntity.md5
        return !updateEntity.alert.isNullOrEmpty() && SettingsStore.getString(
            if (updateEntity.bit == "32-bit") LAST_ALERT_32_URL_KEY else LAST_ALERT_64_URL_KEY
        ) != alertKey
    }

    /**
     * Nothing shows when no activity is tracked, when it is finishing, or when the loading
     * activity is on top.
     */
    private fun showInstallDialogFragment(downloadEntity: DownloadEntity) {
        val topActivity = ActivityTracker.currentActivity ?: return
        if (!topActivity.isFinishing && topActivity !is VSpaceLoadingActivity) {
            VGameInstalledLaunchDialog.showIfInstalled(topActivity.fragmentManager, downloadEntity)
        }
    }
}
