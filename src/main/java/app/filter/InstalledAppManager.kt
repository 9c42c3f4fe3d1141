/*
 * Keeps an in-memory record of which installed and virtual-space packages belong to known games,
 * and which of those games have updates. It publishes that record to InstalledGameManager and to
 * LiveData observers. fetchLatestVersion does the full refresh: it clears the shared lists, reads
 * both sets of package names and passes each set through a FilterRepository. It then pages through
 * getPackageGames with queryPackageGames, and each returned game goes through handleGameInstalled,
 * which fills gameInstalled, mInstalledGameList, gameUpdate and currentVersionList. When every
 * page has answered, onQueriesDone republishes; the onPackage* handlers patch the same state one
 * event at a time.
 */
package app.filter

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.toArrayList
import app.analytics3.DownloadStatusHelper
import app.analytics3.InstalledPackageFilter
import app.analytics3.PackageUtils
import app.config.dispatch
import app.device.DeviceInfo
import app.installed2.InstalledGameManager
import app.loghub.LoghubLogger
import app.platform.GameApkFilter
import app.region.RegionFilter
import app.user.AccountManager
import app.util.AppUtils
import app.util2.SettingsStore
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.ObservableUtil
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.AppEntity
import com.gh.gamecenter.entity.GameUpdateEntity
import com.gh.gamecenter.entity.PackageGame
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.GameInstall
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.vspace.VHelper
import com.fenrovio.assistant.HaloApp
import java.io.IOException
import java.util.Collections
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject

object InstalledAppManager {
    /**
     * Number of entries requested per getPackageGames page; queryPackageGames also divides the
     * package-name count by it to get the page count.
     */
    private const val PAGE_SIZE = 50
    /**
     * Set inside fetchLatestVersion and cleared from the zip observer, which may run on another
     * thread, so volatile makes the cleared value visible to the next call.
     */
    @Volatile private var isRequesting: Boolean = false
    /**
     * SettingsStore key for the last upload time, stored as whole seconds (currentTimeMillis /
     * 1000).
     */
    private const val LAST_UPLOAD_TIME_KEY = "last_upload_applist_time"

    private val app: Application = HaloApp.getInstance().application
    private val apiService = RetrofitManager.getInstance().api
    private val mNewApi = RetrofitManager.getInstance().newApi

    /**
     * Names of packages installed on the device, never virtual games; written from filter
     * callbacks and event handlers, and copied out by syncInstalledPkgSet.
     */
    private val mInstalledPkgSet: MutableSet<String> = Collections.synchronizedSet(HashSet())
    val updateListLiveData = MutableLiveData<List<GameUpdateEntity>>()
    val installListLiveData = MutableLiveData<List<GameInstall>>()
    /**
     * Filter used by the full device scan; its version is sent as the packageId of every page
     * request.
     */
    val packageFilterManager = FilterRepository()

    /**
     * Carries no data, only a signal posted after install and remove events; outside code sees it
     * through updateNotifyExposed.
     */
    private val updateNotifyLiveData = MutableLiveData<Unit>()
    val updateNotifyExposed: LiveData<Unit> = updateNotifyLiveData

    /**
     * Kept in step with gameInstalled: handleGameInstalled appends to both together, and
     * onPackageRemoved relies on entries at equal indexes belonging together.
     */
    private val mInstalledGameList = Collections.synchronizedList(mutableListOf<GameEntity>())
    val gameInstalled = Collections.synchronizedList(mutableListOf<GameInstall>())
    /**
     * Pending updates; a plain ArrayList, so most writers and refreshUpdateList lock on the list
     * itself.
     */
    val gameUpdate = arrayListOf<GameUpdateEntity>()
    /**
     * Records for APKs whose declared version equals the version already installed, added by
     * collectUpdatesForGame and pruned by onPackageRemoved.
     */
    val currentVersionList = arrayListOf<GameUpdateEntity>()
    var filteredPkgSet = HashSet<String>()
    var excludedPkgSet = HashSet<String>()

    /**
     * Runs once the page latch reaches zero. The update list is republished only when some game
     * reported an update change, or when nothing has been published yet, so observers always get a
     * first value; the installed list is republished every time.
     */
    private fun onQueriesDone(isNotifyUpdate: Boolean) {
        if (isNotifyUpdate || updateListLiveData.getValue() == null) {
            refreshUpdateList()
        }
        notifyInstalledChanged()
    }

    @JvmStatic
    fun uploadAppList() {
        uploadInstalledApps()
    }

    /**
     * The optional callback fires after installed package names are read and the daily upload
     * check has run, before filtering starts.
     */
    fun fetchLatestVersion(onPackageNameReceivedCallback: (() -> Unit)? = null) {
        // Only one refresh runs at a time; the flag clears when both the installed and the
        // virtual-game jobs succeed, or when either of them fails.
        if (isRequesting) return
        isRequesting = true
        dispatch {
            if (gameInstalled.isNotEmpty()) {
                gameInstalled.clear()
            }
            if (mInstalledGameList.isNotEmpty()) {
                mInstalledGameList.clear()
            }
            if (gameUpdate.isNotEmpty()) {
                gameUpdate.clear()
            }
            if (mInstalledPkgSet.isNotEmpty()) {
                mInstalledPkgSet.clear()
            }
            // This job emits as soon as the filter returns its list, before any page query
            // finishes, so the zip completes on filtering, not on querying. Its queries pass
            // updateInstallStatus and fromInit, so every matched game posts an install event.
            val installedJob = Single.create { emitter: SingleEmitter<Result<Any?>> ->
                val pkgNameList = InstalledPackageFilter.getInstalledPackageNames(app, 0)
                uploadInstalledApps()
                onPackageNameReceivedCallback?.invoke()
                filterPackages(pkgNameList) { filteredList ->
                    emitter.onSuccess(Result.success(null))
                    mInstalledPkgSet.addAll(filteredList)
                    syncInstalledPkgSet()
                    queryPackageGames(packageFilterManager.version, filteredList, false, true, true)
                }
            }
            // An empty cached virtual-game list is reloaded once before its package names are
            // read.
            val allVGames = Single.create { emitter: SingleEmitter<Result<Any?>> ->
                var vGameEntities = VHelper.getVGameEntities()
                if (vGameEntities.isEmpty()) {
                    VHelper.reloadVGameEntities()
                    vGameEntities = VHelper.getVGameEntities()
                }
                val allGamePkgNames = vGameEntities.map { entity -> entity.packageName }.toArrayList()
                // With no virtual-game package names this job emits at once, so the zip can still
                // succeed and clear isRequesting.
                if (allGamePkgNames.isNotEmpty()) {
                    // A fresh FilterRepository keeps virtual-game filtering and its version apart
                    // from the shared packageFilterManager.
                    val packageFilterManager = FilterRepository()
                    filterPackagesBy(packageFilterManager, allGamePkgNames) {
                        emitter.onSuccess(Result.success(null))
                        queryPackageGames(packageFilterManager.version, allGamePkgNames, true)
                    }
                } else {
                    emitter.onSuccess(Result.success(null))
                }
            }
            // Neither result is read; zip only waits for both jobs so that either outcome clears
            // isRequesting. No scheduler is set, so both create blocks run on the subscribing
            // thread in order.
            Single.zip(installedJob, allVGames) { gamesInstallResult: Result<Any?>, vgamesInstallResult: Result<Any?> ->
                Result.success(null)
            }
                .subscribe(object : SingleObserver<Result<Any?>> {
                    override fun onSuccess(value: Result<Any?>) {
                        isRequesting = false
                    }

                    override fun onError(e: Throwable) {
                        isRequesting = false
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
            // Started right after subscribing; the self-update check does not wait for the zip.
            requestLatestVersion()
        }
    }

    /**
     * Uses the shared repository with false as the second argument, where filterPackagesBy passes
     * true; the callback receives the filtered list.
     */
    private fun filterPackages(pkgNameList: List<String>, callback: ((ArrayList<String>) -> Unit)? = null) {
        packageFilterManager.syncPackages(pkgNameList, false, callback)
    }

    private fun requestLatestVersion() {
        val meoryVersionName = PackageUtils.getAppVersionName()
        val memoryVersionCode = PackageUtils.getAppVersionCode()
        // Asks the server about the running app's own version name, code, channel and SDK level;
        // the call runs on io and the answer arrives on the main thread.
        apiService.checkAppUpgrade(meoryVersionName, memoryVersionCode, HaloApp.getInstance().channel, Build.VERSION.SDK_INT)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<AppEntity>() {
                override fun onResponse(response: AppEntity?) {
                    // An entry is added only when the server's version code is higher than the
                    // running app's; it carries the app's own package name, the id string
                    // resource, a fixed name prefix and a fixed platform label, and is appended
                    // under the list's lock without a duplicate check.
                    if (response != null && response.versionCode > PackageUtils.getAppVersionCode()) {
                        val entity = GameUpdateEntity()
                        entity.name = "游戏中心V" + response.version!!
                        val pkgName = HaloApp.getInstance().application.packageName
                        entity.packageName = pkgName
                        entity.size = response.size
                        entity.version = response.version
                        entity.url = response.url
                        entity.platform = "官方版"
                        val id = HaloApp.getInstance().application.getString(R.string.ghzs_id)
                        entity.id = id
                        synchronized(gameUpdate) {
                            gameUpdate.add(entity)
                        }
                        refreshUpdateList()
                    }
                }
            })
    }

    /**
     * Requests the games for a filtered package set page by page and feeds each one to
     * handleGameInstalled. Only the size of pkgNameList is used; each request is keyed by
     * packageId. isNotifyUpdate becomes true if any game reports a change, and the latch's
     * completion callback reads it.
     */
    @SuppressLint("CheckResult")
    private fun queryPackageGames(packageId: String?, pkgNameList: ArrayList<String>, isVGame: Boolean = false, updateInstallStatus: Boolean = false, fromInit: Boolean = false) {
        var isNotifyUpdate = false
        // Example: 120 names give 120 / 50 = 2, plus 1 = 3 pages; 0 names still give 1 page, so
        // the latch can always complete.
        val totalPages = pkgNameList.size / PAGE_SIZE + 1
        // Counts down once per page, on success or failure, then calls onQueriesDone with the flag
        // as it stands at that moment.
        val latch = ObservableUtil.latch(totalPages, { onQueriesDone(isNotifyUpdate) }, Any())
        var page = 0
        // Pages are requested from 1 up to totalPages
        while (++page <= totalPages) {
            val entitySingle: Single<ArrayList<PackageGame>> = mNewApi.getPackageGames(packageId, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
            entitySingle.subscribe(
                object : BiResponse<List<PackageGame>>() {
                    override fun onSuccess(data: List<PackageGame>) {
                        if (data.isNotEmpty()) {
                            for (item in data) {
                                val pkgName = item.packageName
                                // The package's gh_id meta-data; when present, handleGameInstalled
                                // accepts only the game whose id matches it.
                                val ghId = PackageUtils.getMetaData(HaloApp.getInstance().application, pkgName, "gh_id")
                                // Region filtering comes first, then each game's uninstalled APKs
                                // are stripped before matching.
                                val games: List<GameEntity> = RegionFilter.filterGameEntities(item.games)
                                for (game in games) {
                                    GameApkFilter.filterUninstalledApks(game)
                                }
                                games.forEach { game ->
                                    val result = handleGameInstalled(ghId, game, pkgName, isVGame, updateInstallStatus, fromInit)
                                    // Once true it stays true; later false results from other
                                    // games do not reset it.
                                    if (!isNotifyUpdate && result) {
                                        isNotifyUpdate = true
                                    }
                                }
                            }
                        }
                        latch.countDown()
                    }

                    @Throws(IOException::class)
                    override fun onFailure(exception: Exception) {
                        // Failure still counts down, so one failed page cannot keep onQueriesDone
                        // from running.
                        super.onFailure(exception)
                        latch.countDown()
                    }
                }
            )
        }
    }

    /**
     * Copies gameInstalled twice so the manager and the LiveData each get their own list;
     * postValue lets this run on background threads.
     */
    fun notifyInstalledChanged() {
        InstalledGameManager.setInstalledGames(ArrayList(gameInstalled))
        installListLiveData.postValue(ArrayList(gameInstalled))
    }

    private fun refreshUpdateList() {
        // The snapshot is taken under the same lock the writers use, then copied again for each
        // consumer.
        val updates = synchronized(gameUpdate) { ArrayList(gameUpdate) }
        InstalledGameManager.setGameUpdates(ArrayList(updates))
        updateListLiveData.postValue(ArrayList(updates))
    }

    /**
     * Gives InstalledGameManager a new HashSet built from mInstalledPkgSet's current contents.
     */
    private fun syncInstalledPkgSet() {
        val pkgSet = HashSet<String>()
        for (pkgName in mInstalledPkgSet) {
            pkgSet.add(pkgName)
        }
        InstalledGameManager.setInstalledPackages(pkgSet)
    }

    /**
     * Removes only virtual-game updates with this id; ordinary updates sharing the id stay in the
     * list.
     */
    fun removeUpdateForGame(gameId: String, refresh: Boolean) {
        gameUpdate.removeAll { update -> update.id == gameId && update.isVGameUpdate }
        if (refresh) {
            refreshUpdateList()
        }
    }

    private fun filterPackagesBy(filter: FilterRepository, pkgNameList: List<String>, callback: ((ArrayList<String>) -> Unit)? = null) {
        filter.syncPackages(pkgNameList, true, callback)
    }

    fun isFilteredEmpty(): Boolean {
        return filteredPkgSet.isEmpty()
    }

    @SuppressLint("CheckResult")
    private fun uploadInstalledApps() {
        val lastUploadTime = SettingsStore.getLong(LAST_UPLOAD_TIME_KEY, 0L)
        val serverTime = AppUtils.getServerTime(app)
        // Upload at most once a day
        if (serverTime - lastUploadTime >= 24 * 60 * 60) {
            val installedPkgList = PackageUtils.getInstalledPackagesJson(app)
            val obj = JSONObject()
            val contentJson = JSONObject()
            try {
                // Builds the payload of device identifiers, user id, server time and the
                // installed-package JSON.
                obj.put("type", "PUT")
                obj.put("device_id", HaloApp.getInstance().deviceId)
                obj.put("oaid", HaloApp.getInstance().oaid)
                obj.put("app", installedPkgList)
                obj.put("jnfj", DeviceInfo.getDeviceId())
                obj.put("user_id", AccountManager.getInstance().userId)
                obj.put("time", AppUtils.getServerTime(HaloApp.getInstance().application))
                // The whole payload is serialized to a string and nested under content.
                contentJson.put("content", obj.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            LoghubLogger.enqueueJsonObject(contentJson, "halo-api-device-installed", true)
            // The timestamp is written right after enqueueing, so further calls within the window
            // skip the upload.
            SettingsStore.putLong(LAST_UPLOAD_TIME_KEY, System.currentTimeMillis() / 1000)
        }
    }

    /**
     * Accepts the game when the package has no gh_id or its gh_id equals the game's id. Returns
     * true when an installed APK yields an update or the virtual-game check changes updates;
     * queryPackageGames and onPackageInstalled use that result to refresh the update list.
     */
    private fun handleGameInstalled(ghId: Any?, game: GameEntity, pkgName: String, isVGame: Boolean, updateInstallStatus: Boolean, fromInit: Boolean = false): Boolean {
        var result = false
        if (ghId == null || (ghId == game.gameId)) {
            gameInstalled.add(GameInstall.fromGame(game, pkgName, isVGame))
            mInstalledGameList.add(game)
            // Both checks run before their results are combined, so each adds its own updates even
            // when the other already found one.
            val installed = matchesInstalledApk(game, pkgName)
            val vgameUpdate = checkVGameUpdates(game, isVGame)
            collectUpdatesForGame(game)
            if (updateInstallStatus) {
                val apkEntity: ApkEntity? = game.validApkList.firstOrNull()
                // The event carries the first valid APK's version, or null when the game has no
                // valid APK.
                EventBus.getDefault().post(EBPackage("安装", pkgName, apkEntity?.version, fromInit))
            }
            if (vgameUpdate || installed) {
                result = true
            }
        }
        return result
    }

    /**
     * For each valid APK whose version equals the installed package's version name, records a
     * current-version entry that combines APK and game fields.
     */
    private fun collectUpdatesForGame(entity: GameEntity) {
        for (apk in entity.validApkList) {
            val pkgName = apk.packageName
            val version = apk.version
            if (version == (PackageUtils.getVersionName(pkgName))) {
                // Skip when the declared signature matches none of the installed package's signatures
                if (!TextUtils.isEmpty(apk.signature) && (apk.signature != (PackageUtils.getCertInfo(app, pkgName).firstOrNull()) && (apk.signature != PackageUtils.getCertInfo(app, pkgName).getOrNull(1)))) {
                    continue
                }
                val updateEntity = GameUpdateEntity()
                updateEntity.id = entity.gameId
                updateEntity.name = (entity.displayName)
                updateEntity.icon = entity.icon
                updateEntity.packageName = pkgName
                updateEntity.size = apk.size
                updateEntity.version = version
                updateEntity.ghVersion = apk.ghVersion
                updateEntity.url = apk.url
                updateEntity.platform = apk.platformOrDefault
                updateEntity.etag = apk.etag
                updateEntity.brief = entity.brief
                updateEntity.tagStyle = entity.tagStyle
                updateEntity.indexPlugin = entity.indexPlugin ?: ""
                updateEntity.pluginDesc = entity.pluginDesc ?: ""
                updateEntity.format = apk.format
                val signature = apk.signature
                updateEntity.signature = signature ?: ""
                updateEntity.currentVersion = PackageUtils.getVersionName(pkgName)
                updateEntity.category = entity.category
                currentVersionList.add(updateEntity)
            }
        }
    }

    /**
     * Records a newly installed device package. With a known entity the game is matched at once
     * with its gh_id; otherwise the single name is filtered and queried, which ends in
     * onQueriesDone. The bare notify signal is posted either way.
     */
    fun onPackageInstalled(packageFilterManager: FilterRepository, pkgName: String, entity: GameEntity? = null) {
        mInstalledPkgSet.add(pkgName)
        syncInstalledPkgSet()
        if (entity != null) {
            val ghId = PackageUtils.getMetaData(HaloApp.getInstance().application, pkgName, "gh_id")
            // Only refreshes the update list if this game produced an update change.
            val result = handleGameInstalled(ghId, entity, pkgName, false, false)
            if (result) {
                refreshUpdateList()
            }
        } else {
            val list = arrayListOf(pkgName)
            filterPackagesBy(packageFilterManager, list) {
                queryPackageGames(packageFilterManager.version, list, updateInstallStatus = false)
            }
        }
        postUpdateNotify()
    }

    /**
     * Virtual-game names are never added to mInstalledPkgSet; for them only the notify signal is
     * posted before filtering.
     */
    fun onPackageListChanged(packageFilterManager: FilterRepository, pkgNameList: ArrayList<String>, isVGame: Boolean = false, updateInstallStatus: Boolean = false) {
        if (!isVGame) {
            mInstalledPkgSet.addAll(pkgNameList)
        } else {
            postUpdateNotify()
        }
        syncInstalledPkgSet()
        filterPackagesBy(packageFilterManager, pkgNameList) {
            queryPackageGames(packageFilterManager.version, pkgNameList, isVGame, updateInstallStatus)
        }
    }

    fun onPackageRemoved(pkgName: String, isVGame: Boolean) {
        // Virtual-game removals leave the installed-package set alone.
        if (!isVGame && !mInstalledPkgSet.isEmpty()) {
            mInstalledPkgSet.remove(pkgName)
        }

        // Any exception while pruning current-version entries is swallowed, so the rest of the
        // removal still runs.
        try {
            val iterator = currentVersionList.iterator()
            while (iterator.hasNext()) {
                val entity = iterator.next()
                if (entity.packageName == pkgName) {
                    iterator.remove()
                }
            }
        } catch (ignored: Throwable) {
        }

        syncInstalledPkgSet()
        var j = 0
        // j advances only when nothing is removed, because a removal shifts the next entry into
        // slot j. Updates are removed only when their virtual-game flag matches isVGame, and each
        // removal republishes the list.
        while (j < gameUpdate.size) {
            val updateEntity = gameUpdate[j]
            val updatePkgName = updateEntity.packageName
            if (updatePkgName == pkgName && updateEntity.isVGameUpdate == isVGame) {
                gameUpdate.remove(updateEntity)
                refreshUpdateList()
            } else {
                j++
            }
        }
        var i = 0
        // Same index walk over gameInstalled; the entry at the same index in mInstalledGameList is
        // removed with it, relying on both lists having been filled in tandem.
        while (i < gameInstalled.size) {
            val installedEntity = gameInstalled[i]
            val installedPkgName = installedEntity.packageName
            if (installedPkgName == pkgName) {
                gameInstalled.remove(installedEntity)
                if (mInstalledGameList.size > i) {
                    mInstalledGameList.remove(mInstalledGameList[i])
                }
            } else {
                i++
            }
        }
        notifyInstalledChanged()
        postUpdateNotify()
    }

    /**
     * Two updates count as duplicates when package name, id and virtual-game flag all match; the
     * check and the add happen under one lock.
     */
    private fun addUpdateIfAbsent(item: GameUpdateEntity) {
        synchronized(gameUpdate) {
            var duplicated = false
            gameUpdate.forEach { existing ->
                if (existing.packageName == item.packageName && existing.id == item.id && (existing.isVGameUpdate == item.isVGameUpdate)) {
                    duplicated = true
                }
            }
            if (!duplicated) {
                gameUpdate.add(item)
            }
        }
    }

    private fun postUpdateNotify() {
        updateNotifyLiveData.postValue(Unit)
    }

    /**
     * Looks for the first APK with the installed package name and a non-empty ghVersion whose
     * signature check passes, then adds an update built from it. Returns false without adding
     * anything when the game resolves to mirror info, the APK's plugin is close, or a sibling
     * package is installed.
     */
    private fun matchesInstalledApk(game: GameEntity, installedPkgName: String?): Boolean {
        var updateAvailable = false
        var iter = if (game.validApkList.isEmpty()) null else game.validApkList.iterator()
        while ((iter != null) && iter.hasNext()) {
            val apk = iter.next()
            // APKs for other packages, or with no ghVersion, are passed over.
            if (apk.packageName != installedPkgName || TextUtils.isEmpty(apk.ghVersion)) {
                continue
            }
            // When the signature is unverified, the loop moves on to the next APK.
            if (!PackageUtils.isSignatureUnverified(HaloApp.getInstance().application, apk.packageName)) {
                if (game.resolveUseMirrorInfo() || apk.plugin == "close") {
                    return false
                }
                var collectionPlugin = false
                val collections = game.collection
                val pkgIter = collections.iterator()
                while (pkgIter.hasNext()) {
                    val item = pkgIter.next()
                    if (item.packages.contains(apk.packageName)) {
                        val iter1 = item.packages.iterator()
                        while (iter1.hasNext()) {
                            val pkgName = iter1.next()
                            // Example: if the APK belongs to a collection whose packages include
                            // an installed package mapped to this same game id, that package
                            // counts as the sibling and no update is added.
                            if (InstalledGameManager.isInstalledPackage(pkgName) && PackageUtils.getGameId(pkgName).toString() == game.gameId) {
                                collectionPlugin = true
                                break
                            }
                        }
                    }
                }
                if (collectionPlugin) {
                    return false
                }

                val updateEntity: GameUpdateEntity = DownloadStatusHelper.buildGameUpdateEntity(game, apk)
                addUpdateIfAbsent(updateEntity)
                updateAvailable = true
                break
            }
        }
        return updateAvailable
    }

    /**
     * A non-empty built list adds each entry through the duplicate check and returns true. For a
     * virtual game with no entries, its existing virtual-game updates are removed without
     * refreshing, and it still returns true so the caller republishes the list.
     */
    private fun checkVGameUpdates(game: GameEntity, isVGame: Boolean): Boolean {
        val updateList = PackageUtils.buildUpdateList(game, isVGame)
        if (updateList.size > 0) {
            for (updateEntity in updateList) {
                addUpdateIfAbsent(updateEntity)
            }
            return true
        } else if (isVGame) {
            removeUpdateForGame(game.gameId, false)
            return true
        }
        return false
    }
}
