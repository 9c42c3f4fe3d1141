/*
 * Backs one of three archive lists for a single game, chosen by mType: the user's own archives,
 * shared archives, or download history. Paging goes through the ListViewModel overrides, where
 * each type maps to either an Observable or a Single request, and setupParams reshapes every
 * loaded list before it reaches idList. The download type also reports local database rows to the
 * server when the ViewModel is built, and merges local-only rows into the list. Share, unshare,
 * delete and rename calls update the server; all but sharing reload the list with a refresh on
 * success, while sharing reports its outcome through shareResult.
 */
package app.fenrirex

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.toJsonRequestBodyObject
import app.analytics3.AnalyticsEvents
import app.fenrirex.MyArchiveFragment.ArchiveType.MY_ARCHIVE
import app.fenrirex.MyArchiveFragment.ArchiveType.MY_DOWNLOAD_ARCHIVE
import app.fenrirex.MyArchiveFragment.ArchiveType.MY_SHARE_ARCHIVE
import app.paging.ListViewModel
import app.paging.LoadState
import app.paging.LoadType
import app.util.AppUtils
import com.gh.vspace.db.VGameDatabase
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.ArchiveEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.vspace.db.VArchiveEntity
import com.fenrovio.assistant.HaloApp
import okhttp3.ResponseBody
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * gameId is sent with every request and stamped onto each loaded entity; mType defaults to
 * MY_ARCHIVE.
 */
class ArchiveListViewModel(application: Application,
                           private val mType: MyArchiveFragment.ArchiveType = MY_ARCHIVE,
                           val gameId: String): ListViewModel<ArchiveEntity, ArchiveEntity>(application) {

    private val api = RetrofitManager.getInstance().newApi
    /**
     * Receives true or false after each shareArchive call completes.
     */
    val shareResult = MutableLiveData<Boolean>()

    companion object {
        // Sort arguments passed to the server: SORT_CREATE for the user's own list,
        // SORT_SHARE_CREATE for the shared list.
        const val SORT_CREATE = "time.create:-1"
        const val SORT_SHARE_CREATE = "time.share:-1,time.create:-1"
    }

    init {
        // Runs once per ViewModel instance, and only for the download list.
        if (mType == MY_DOWNLOAD_ARCHIVE) {
            syncLocalArchives()
        }
    }

    @SuppressLint("CheckResult")
    fun shareArchive(archiveEntity: ArchiveEntity, shareName: String, shareDesc: String) {
        val map = mapOf("share_name" to shareName, "share_desc" to shareDesc, "is_shared" to true)
        api.updateGameArchive(gameId, archiveEntity.id, map.toJsonRequestBodyObject())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    // Both callbacks run on the main thread because of observeOn, so assigning
                    // value directly is allowed.
                    shareResult.value = true
                    AppUtils.showToastText(getApplication(), "分享成功")
                    AnalyticsEvents.trackShareResultEvent("分享成功")
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    shareResult.value = false
                    AppUtils.showToastText(getApplication(), "分享失败")
                    AnalyticsEvents.trackShareResultEvent("分享失败")
                }
            })

    }

    /**
     * Reports every database row with isLocal == 0 to the server, then sets those rows to isLocal
     * = 1 and writes them back, so a later call skips them. If the request fails, the rows stay at
     * 0 and are sent again on the next call.
     */
    @SuppressLint("CheckResult")
    fun syncLocalArchives() {
        val archiveIdList = hashSetOf<String>()
        // filterTo fills both the row list to update and the id set in a single pass; the set
        // drops duplicate ids.
        val vArchiveList = VGameDatabase.getInstance().archiveDao().getAll().filterTo(ArrayList<VArchiveEntity>()) {
            if (it.isLocal == 0) {
                archiveIdList.add(it.id)
                true
            } else {
                false
            }
        }
        api.postArchiveDownload(gameId, archiveIdList.toJsonRequestBodyObject())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BiResponse<ResponseBody>() {
                // No observeOn is applied, so this callback runs on the io scheduler thread, where
                // the database write happens.
                override fun onSuccess(data: ResponseBody) {
                    vArchiveList.forEach {
                        it.isLocal = 1
                    }
                    if (vArchiveList.isNotEmpty()) {
                        VGameDatabase.getInstance().archiveDao().insertAll(vArchiveList)
                    }
                }
            })
    }

    /**
     * Download history is fetched as a Single, 20 items per page; every other type returns null
     * here and is served by pageObservable.
     */
    override fun pageFlowable(page: Int): Single<List<ArchiveEntity>>? =
        when (mType) {
            MY_DOWNLOAD_ARCHIVE -> api.getArchiveDownloadHistories(gameId, page, 20)
            else -> null
        }

    /**
     * The when has no else branch, so it names each ArchiveType; the download type returns null
     * because pageFlowable serves it.
     */
    override fun pageObservable(page: Int): Observable<List<ArchiveEntity>>? =
        when (mType) {
            MY_ARCHIVE -> api.getUserGameArchives(gameId, page, SORT_CREATE)
            MY_DOWNLOAD_ARCHIVE -> null
            MY_SHARE_ARCHIVE -> api.getSharedArchives(gameId, page, SORT_SHARE_CREATE)
        }

    override fun setupParams() {
        // Every list emitted by listLiveData passes through here before reaching idList; each
        // entity first gets this ViewModel's gameId.
        idList.addSource(listLiveData) {
            it.forEach { archiveEntity ->
                archiveEntity.gameId = gameId
            }
            if (mType == MY_DOWNLOAD_ARCHIVE) {
                val deleteList = hashSetOf<String>()
                // For downloads, local database rows for this game with type 1 whose id is absent
                // from the server list are kept, converted into ArchiveEntity, and placed ahead of
                // the server entries. Example: server list [A, B] and local type-1 rows [B, C]
                // give [C, A, B].
                val archiveList = VGameDatabase.getInstance().archiveDao().getAll().filter { vArchiveEntity ->
                    if (vArchiveEntity.gameId == gameId && vArchiveEntity.type == 1) {
                        if (it.none { archiveEntity ->
                                archiveEntity.id == vArchiveEntity.id
                                })
                        {
                            deleteList.add(vArchiveEntity.id)
                            return@filter true
                        }
                    }
                    return@filter false
                }.mapTo(ArrayList()) { vArchiveEntity ->
                    ArchiveEntity(
                        id = vArchiveEntity.id,
                        name = vArchiveEntity.name,
                        gameId = vArchiveEntity.gameId,
                        desc = vArchiveEntity.descContent,
                        url = vArchiveEntity.url,
                        configUrl = vArchiveEntity.configUrl,
                        md5 = vArchiveEntity.md5,
                        time = ArchiveEntity.Time(vArchiveEntity.time),
                        gameVersion = vArchiveEntity.gameVersion
                    )
                }
                it.forEach { archiveEntity ->
                    if (!deleteList.contains(archiveEntity.id)) {
                        archiveList.add(archiveEntity)
                    }
                }
                // With any item in the merged list, status becomes LIST_LOADED even when the
                // server returned nothing and only local rows exist.
                if (archiveList.isNotEmpty()) {
                    status.value = LoadState.LIST_LOADED
                }
                idList.value = archiveList
            } else {
                // Other types pass the server list through unchanged apart from the gameId stamp.
                idList.value = it
            }
        }
    }

    @SuppressLint("CheckResult")
    fun cancelShare(archiveEntity: ArchiveEntity) {
        // Only clears the shared flag; the name and description set by shareArchive are not sent.
        val map = mapOf("is_shared" to false)
        api.updateGameArchive(gameId, archiveEntity.id, map.toJsonRequestBodyObject())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    loadData(LoadType.REFRESH)
                    AppUtils.showToastText(getApplication(), "取消分享成功")
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    AppUtils.showToastText(getApplication(), "取消分享失败")
                }
            })
    }

    @SuppressLint("CheckResult")
    fun deleteArchive(archiveEntity: ArchiveEntity) {
        // Deletes the archive itself on the server, whereas deleteArchiveRecord calls the
        // download-record endpoint instead.
        api.deleteGameArchive(gameId, archiveEntity.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    loadData(LoadType.REFRESH)
                    AppUtils.showToastText(getApplication(), "删除成功")
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    AppUtils.showToastText(getApplication(), "删除失败")
                }
            })
    }

    @SuppressLint("CheckResult")
    fun deleteArchiveRecord(archiveEntity: ArchiveEntity) {
        api.deleteArchiveDownloadRecord(gameId, archiveEntity.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    loadData(LoadType.REFRESH)
                    AppUtils.showToastText(getApplication(), "删除成功")
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    AppUtils.showToastText(getApplication(), "删除失败")
                }
            })
    }

    @SuppressLint("CheckResult")
    fun renameArchive(archiveEntity: ArchiveEntity) {
        // Sends the name already held by archiveEntity, so the caller must set the new name on it
        // before calling. Only success is handled here, by reloading the list.
        val map = mapOf("name" to archiveEntity.name)
        api.updateGameArchive(gameId, archiveEntity.id, map.toJsonRequestBodyObject())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    loadData(LoadType.REFRESH)
                }
            })
    }

    class ArchiveViewModelFactory(
        val type: MyArchiveFragment.ArchiveType = MY_ARCHIVE,
        val gameId: String
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is ignored: the factory always builds an ArchiveListViewModel with the stored
         * type and gameId, and the unchecked cast relies on callers requesting that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val application = HaloApp.getInstance().application
            return ArchiveListViewModel(application, type, gameId) as T
        }
    }
}
