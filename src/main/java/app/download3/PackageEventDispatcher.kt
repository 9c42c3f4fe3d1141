/*
 * Reacts to package install and uninstall events. handlePackageEvent first picks the matching
 * download entry and game id, then runs the install or uninstall branch, notifies registered
 * listeners and reports the change. The install branch files the package with the lazily built
 * filter manager, cleans up the download task, may follow the game and calls reportInstall off the
 * main thread. The uninstall branch updates the filter, may start an automatic reinstall and calls
 * reportUninstall.
 */
package app.download3

import android.annotation.SuppressLint
import android.text.TextUtils
import app.analytics.Analytics
import app.analytics.gameStartInstall
import app.analytics.EventLogger
import app.analytics.isDualDownloadLocal
import app.analytics.isDualDownloadVGame
import app.analytics.isSmoothOrVGame
import app.analytics3.InstallHelper
import app.analytics3.PackageUtils
import app.analytics3.RealNameHelper
import app.analytics3.TrackingEvents
import app.config.AppExecutors
import app.filter.FilterViewModel
import app.filter.InstalledAppManager
import app.installed2.InstalledGameManager
import app.loghub.LoghubLogger
import app.user.AccountManager
import app.platform.InstallChecker
import app.unzip.XApkInstaller
import app.util.AppUtils
import app.util2.PairJoiner
import app.util2.SettingsStore
import app.util2.ThirdPartyPrefs
import apk.server.InstallTrackerHolder
import com.gh.gamecenter.common.retrofit.EmptyResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.GameDigestEntity
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.vspace.VHelper
import com.fenrovio.assistant.HaloApp
import download2.DownloadEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

object PackageEventDispatcher {
    /**
     * Copy-on-write list, so listeners can be added or removed while handlePackageEvent is
     * iterating; each loop sees a snapshot.
     */
    private val listeners = CopyOnWriteArrayList<PackageListener>()
    /**
     * Built on first access of manager, using the application context.
     */
    private val managerLazy = lazy {
        FilterViewModel(HaloApp.getInstance().application, InstalledAppManager)
    }
    val manager get() = managerLazy.value

    fun addListener(listener: PackageListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PackageListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun handlePackageEvent(busFour: EBPackage, entity: GameEntity? = null) {

        val context = HaloApp.getInstance().application

        val packageName = busFour.packageName
        val versionName = busFour.versionName
        val gameId = busFour.gameId

        var entry: DownloadEntity? = null
        var flag = false
        var localId = ""
        var result = ""

        // Among entries with the event's package name (and its gameId, when the event gives one),
        // an entry stops the search if the event has no versionName or the entry's path equals the
        // "last_install_game" extra. Otherwise the loop keeps the last match in entry and the game
        // id of a version-matching one in result. Example: with A(v1) then B(v2) and an event for
        // v1, entry ends as B and localId as A's id.
        for (localEntry in DownloadManager.getInstance().allEntries) {
            if (busFour.packageName == localEntry.packageName) {
                if (gameId != null && gameId != localEntry.gameId) {
                    continue
                }
                localId = localEntry.gameId
                if (TextUtils.isEmpty(busFour.versionName) || localEntry.path == HaloApp.getExtra("last_install_game", false)) {
                    entry = localEntry
                    flag = true
                    break
                } else if (versionName == localEntry.versionName) {
                    result = localId
                }
                entry = localEntry
            }
        }
        // Without an early break, the version-matched game id wins over the id of the last entry
        // seen.
        if (!flag && result.isNotEmpty()) {
            localId = result
        }

        if ("安装" == busFour.type) {
            // Filtering and install tracking run only for events that are not VGame events.
            if (!busFour.isVGame) {
                manager.addPackageFilter(packageName, entity)
                InstallTrackerHolder.onPackageInstalled(entry?.path)
            }

            if (entry != null) {
                // The game id is stored only when the installed app has no gh_id meta-data.
                if (PackageUtils.getMetaData(context, entry.packageName, "gh_id") == null) {
                    ThirdPartyPrefs.setGameId(entry.packageName, entry.gameId)
                }

                if ("xapk" == entry.format) {
                    XApkInstaller.completeUnzipTask(entry.path)
                }

                if (isDualDownloadVGame(entry) || isDualDownloadLocal(entry)) {
                    // && binds tighter than ||, so this reads isUpdate || (installed here &&
                    // installed anywhere).
                    if (entry.isUpdate || InstalledGameManager.isInstalledPackage(packageName) && VHelper.isPackageInstalledAnywhere(packageName)) {
                        DownloadManager.getInstance().deleteDownloadTask(entry.url, true, true, false)
                    } else if (busFour.isVGame && RealNameHelper.currentCode != 2) {
                        DownloadManager.getInstance().deleteDownloadTask(entry.url, true, true, false)
                    }
                } else {
                    DownloadManager.getInstance().deleteDownloadTask(entry.url, true, true, false)
                }

                // Following the game is on by default when the setting has never been written.
                if (SettingsStore.getBoolean("concerngame", true)) {
                    // entry is a var, so it is copied into a val before the callback can use it as
                    // non-null.
                    val downloadEntity = entry
                    RetrofitManager.getInstance().getApi().getGameDigests(PairJoiner.joinPairs("package", packageName))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Response<List<GameDigestEntity?>>() {
                            override fun onResponse(list: List<GameDigestEntity?>?) {
                                // The !! throws if the response body is null.
                                for (digest in list!!) {
                                    // Only digests whose id equals the download entry's game id
                                    // are followed.
                                    if (!TextUtils.isEmpty(digest?.id) && digest?.id == downloadEntity.gameId) {
                                        InstallChecker.follow(digest?.id ?: "", null, false)
                                    }
                                }
                            }
                        })

                }
            }

            // localId may be empty here; reportInstall then sends only the device record.
            AppExecutors.ioExecutor.execute {
                reportInstall(localId, packageName)
            }
        }
        if ("卸载" == busFour.type) {
            // Uninstall branch: the package is first removed from the filter, with its VGame flag
            // passed on.
            manager.setPackageFilter(packageName, busFour.isVGame)

            if (entry != null && !isSmoothOrVGame(entry)) {
                // Starts an automatic reinstall for pluggable entries, or for update entries whose
                // package can no longer be launched. Smooth or VGame entries are skipped.
                if (entry.isPluggable || (entry.isUpdate && !PackageUtils.canLaunch(context, entry.packageName))) {
                    EventLogger.logGameInstall(entry.gameId, entry.name, "自动安装")
                    gameStartInstall(entry.gameId, entry.name, "自动安装")
                    InstallHelper.installEntry(context, entry)
                }
            }

            reportUninstall(packageName)
        }

        // Listeners are called for every event type, after the branches above.
        for (listener in listeners) {
            listener.onPackageEvent(busFour)
        }

        TrackingEvents.reportInstallChange(context, busFour.type, busFour.packageName)
    }

    @SuppressLint("CheckResult")
    fun reportUninstall(packageName: String) {
        InstalledAppManager.uploadAppList()
        val json = JSONObject()
        val content = JSONObject()
        try {
            json.put("type", "DELETE")
            json.put("device_id", HaloApp.getInstance().gameId)
            json.put("oaid", HaloApp.getInstance().oaid)
            json.put("package", packageName)
            json.put("time", AppUtils.getServerTime(HaloApp.getInstance().application))
            content.put("content", json.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        LoghubLogger.log(content, "halo-api-device-installed", true)
    }

    @SuppressLint("CheckResult")
    fun reportInstall(gameId: String, packageName: String) {
        InstalledAppManager.uploadAppList()
        val appObj = PackageUtils.getAppInfoJson(packageName)
        val json = JSONObject()
        val content = JSONObject()
        try {
            json.put("type", "POST")
            json.put("device_id", HaloApp.getInstance().gameId)
            json.put("oaid", HaloApp.getInstance().oaid)
            json.put("app", appObj)
            json.put("time", AppUtils.getServerTime(HaloApp.getInstance().application))
            content.put("content", json.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        LoghubLogger.log(content, "halo-api-device-installed", true)

        // 上报新安装游戏关系
        if (TextUtils.isEmpty(gameId)) return
        if (AccountManager.getInstance().hasAccessToken()) {
            val rel = JSONObject()
            try {
                rel.put("game_id", gameId)
                rel.put("package", packageName)
                val relStr = rel.toString()
                val requestBody = relStr.toRequestBody("application/json".toMediaType())
                // Sent without waiting: subscribed on io and handled by an EmptyResponse.
                RetrofitManager.getInstance().getApi().postPlayedGames(AccountManager.getInstance().getUserId(), requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(EmptyResponse())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Implemented by code that wants every EBPackage after handlePackageEvent has processed it.
     */
    interface PackageListener {
        fun onPackageEvent(event: EBPackage)
    }
}
