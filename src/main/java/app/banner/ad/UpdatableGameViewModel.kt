/*
 * Builds the list of installed games that have server-side digests and publishes it through
 * updatableGames. fillInstalledGames merges installs with completed downloads, resolves each game
 * id from package meta-data or third-party prefs, and sorts them newest first. It then requests
 * one digest per distinct id. The responses are merged so that one failure does not drop the rest,
 * then handed to filterGames. filterGames pairs each install with its digest, narrows multi-APK
 * games to the installed package and rebuilds packageIndexMap for package-name lookups.
 */
package app.banner.ad

import android.app.Application
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics3.DownloadStatusHelper
import app.analytics3.PackageUtils
import app.download3.DownloadManager
import app.installed2.InstalledGameManager
import app.platform.GameApkFilter
import app.region.RegionFilter
import app.util2.ThirdPartyPrefs
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.GameInstall
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * A ViewModel holding data for a fragment of list
 */
class UpdatableGameViewModel(application: Application) : AndroidViewModel(application) {
    val updatableGames = MutableLiveData<ArrayList<GameEntity>>()
    /**
     * Copy of the last install list given to fillInstalledGames, sorted newest first; filterGames
     * walks it to order the results.
     */
    val installs = ArrayList<GameInstall>()
    /**
     * Set to true once a non-empty result is produced; nothing here resets it.
     */
    var loaded = false
    /**
     * Maps an APK package name to the positions, in the last non-empty published list, of the
     * games that contain it.
     */
    val packageIndexMap = ArrayMap<String, ArrayList<Int>>()

    fun fillInstalledGames(installs: ArrayList<GameInstall>) {
        // The passed list is modified in place: completed downloads are appended to it before it
        // is copied into installs.
        val downloadingGames = DownloadManager.getInstance().completedEntries
        for (entity in downloadingGames) {
            installs.add(GameInstall(entity.gameId))
        }
        for (i in installs) {
            // Meta-data gh_id wins over the stored id and skips the third-party lookup; if it is
            // absent or equals the current id, a non-empty id from ThirdPartyPrefs is used
            // instead.
            if (!i.isVGame) {
                val gameId = PackageUtils.getMetaData(getApplication<Application>(), i.packageName, "gh_id")
                if (gameId != null && gameId != i.id) {
                    i.id = gameId.toString()
                    continue
                }
                val thirdPartyGameId = ThirdPartyPrefs.getGameId(i.packageName)
                if (!TextUtils.isEmpty(thirdPartyGameId)) i.id = thirdPartyGameId
            }
        }
        this.installs.clear()
        this.installs.addAll(installs)

        if (!this.installs.isEmpty()) {
            val gameNames = ArrayList<String>()
            // Newest install first
            this.installs.sortWith { lhs, rhs ->
                if (rhs != null && lhs != null) {
                    // Returning 1 when rhs is newer puts the larger installTime first, e.g.
                    // install times 5 and 9 sort as 9, 5.
                    if (rhs.installTime > lhs.installTime) 1 else if (rhs.installTime < lhs.installTime) -1 else 0
                } else 0
            }
            for (game in this.installs) {
                // Ids are kept once each, in install order, and region-filtered or null ids are
                // dropped; if all are dropped, the request list is empty and an empty result is
                // posted.
                if (!gameNames.contains(game.id) && !RegionFilter.isFilteredGame(game.id) && game.id != null) gameNames.add(game.id ?: "")
            }
            fetchGameDigests(gameNames)
        } else {
            // With no installs there is no network request; an empty list is posted directly.
            updatableGames.postValue(arrayListOf())
        }
    }

    private fun fetchGameDigests(gameNames: List<String>) {
        val mods = ArrayList<GameEntity>()
        val requestList = mutableListOf<Observable<GameEntity>>()
        gameNames.forEach { requestList.add(RetrofitManager.getInstance().api.getGameDigest(it)) }
        // mergeDelayError lets every request finish before an error is signalled, so digests
        // already received stay in mods; with no ids, the merged stream completes at once.
        Observable.mergeDelayError(requestList)
                .map(GameApkFilter.gameFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<GameEntity>() {
                    override fun onNext(gameEntity: GameEntity) {
                        GameApkFilter.filterUninstalledApks(gameEntity)
                        mods.add(gameEntity)
                    }

                    override fun onComplete() {
                        filterGames(mods)
                    }

                    override fun onFailure(exception: HttpException?) {
                        // A failed request still publishes whatever digests arrived.
                        filterGames(mods)
                    }
                })
    }

    /**
     * Rebuild index map for Package names
     */
    private fun rebuildPackageIndex(games: List<GameEntity>) {
        // Example: games [A(pkg a, b), B(pkg c), C(pkg a)] produce a→[0, 2], b→[0], c→[1].
        packageIndexMap.clear()
        val numOfGames = games.size
        for (i in 0 until numOfGames) {
            val apk = games[i]
            if (apk.validApkList.size == 0) continue
            for (pa in apk.validApkList) {
                var indices = packageIndexMap[pa.packageName]
                if (indices == null) {
                    indices = ArrayList()
                    packageIndexMap.put(pa.packageName, indices)
                }
                indices.add(i)
            }
        }
    }

    private fun filterGames(mods: List<GameEntity>) {
        val filteredGames = ArrayList<GameEntity>()
        if (!mods.isEmpty()) {
            // The outer loop runs over installs, so the result keeps the newest-first order and
            // holds at most one entity per install.
            for (i in installs.indices) {
                val gameId = installs[i].id
                for (entity in mods) {
                    if (entity.gameId == gameId) {
                        val newEntity = entity.copyWithChanges()

                        // This continue moves on to the next digest for the same install, not to
                        // the next install.
                        if (entity.resolveUseMirrorInfo()) continue

                        // With several APKs, the copy is reduced to the one whose package is
                        // installed; if none matches, it keeps all of them.
                        if (newEntity.validApkList.size > 1) {
                            for (apk in newEntity.validApkList) {
                                if (installs[i].packageName == apk.packageName) {
                                    val apks = ArrayList<ApkEntity>()
                                    val packageName = installs[i].packageName
                                    apks.add(apk)
                                    newEntity.setApk(apks)
                                    newEntity.clearApkLists()
                                    // For a plainly installed APK, a collection found for the
                                    // package in the original entity is attached to the copy.
                                    if (PackageUtils.isPlainInstalledApk(apk)) {
                                        val collectionInstalled = DownloadStatusHelper.findCollectionForPackage(entity, packageName)
                                        if (collectionInstalled != null) {
                                            newEntity.pluggableCollection = collectionInstalled
                                        }
                                    }
                                    break
                                }
                            }
                        }
                        // Single-APK entities of these two kinds are kept only when the value read
                        // from firstApkLink is an installed package, and then get the default
                        // download status.
                        if (newEntity.validApkList.size == 1 && (newEntity.isTypeThree || newEntity.isSmoothDownloadMode)) {
                            val packageName: String? = newEntity.firstApkLink

                            if (!InstalledGameManager.isInstalledPackage(packageName)) continue

                            newEntity.setDefaultDownloadStatus()
                        }
                        filteredGames.add(newEntity)
                        break
                    }
                }
            }

            for (entity in filteredGames) {
                // Each kept game is linked to its download entries, looked up by display name.
                entity.entryMap = DownloadManager.getInstance().getEntriesByName(entity.displayName)
            }
        }
        // An empty result leaves loaded and packageIndexMap unchanged but still posts the empty
        // list.
        if (filteredGames.isNotEmpty()) {
            loaded = true
            rebuildPackageIndex(filteredGames)
        }
        // postValue can be called from any thread; observers receive the latest value on the main
        // thread.
        updatableGames.postValue(filteredGames)
    }
}
