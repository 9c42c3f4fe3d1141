/*
 * Backs a game list with two modes chosen by typeFilter: virtual-space games from VHelper, or
 * entries from DownloadManager. Refresh requests go into a PublishSubject and are debounced before
 * loadData runs on the main thread. pageFlowable then builds the whole list inside a Single for
 * the current mode. Each emitted list is mirrored into idList. The batch uninstall and pause
 * methods look up games in idList by gameId, so they only see what was last loaded. The
 * subscription is disposed in onCleared.
 */
package app.vspace

import app.analytics.formatFileSize
import android.app.Application
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.vspace.VHelper
import app.config.dispatch
import app.config.runOnUiThread
import app.download3.DownloadManager
import app.download3.PackageEventDispatcher
import download2.DownloadStatus
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import app.paging.ListViewModel
import app.paging.LoadType
import app.util2.CountFormatter
import app.util2.ToastUtils
import java.util.concurrent.TimeUnit

/**
 * 虚拟空间游戏列表（已导入游戏 / 下载管理）的 ViewModel
 **/
class VSpaceGameListViewModel(application: Application) :
    ListViewModel<GameEntity, GameEntity>(application) {

    /**
     * 当前列表类型
     * - [TYPE_DOWNLOADED]:已导入游戏
     * - [TYPE_DOWNLOADING]:下载管理
     **/
    var typeFilter = ""

    /**
     * 下载管理页面是否为编辑模式的标识
     **/
    var isSelectionMode = false

    /**
     * 处理刷新事件的 [PublishSubject]
     * 通过此 [PublishSubject] 处理请求事件的防抖
     */
    var loadPublishSubject: PublishSubject<LoadType> = PublishSubject.create()
    /**
     * Subscription created in init; it is kept only so onCleared can dispose it.
     */
    val loadDisposable: Disposable

    /**
     * 订阅 [PublishSubject] 的任务
     */
    init {
        // debounce keeps only the last LoadType of a 300 ms burst.
        loadDisposable = loadPublishSubject
            .debounce(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { loadData(it) }
    }

    /**
     * Copies every value of listLiveData into idList. This keeps idList in step with the shown
     * rows for the gameId lookups in uninstallGames and selectApkForIds.
     */
    override fun setupParams() {
        idList.addSource(listLiveData) {
            idList.value = it
        }
    }

    override fun pageObservable(page: Int): Observable<List<GameEntity>>? {
        return null
    }

    /**
     * page is ignored, so each call rebuilds the full list. Any typeFilter other than
     * TYPE_DOWNLOADED, including the empty default, selects the download list.
     */
    override fun pageFlowable(page: Int): Single<List<GameEntity>> {
        return if (typeFilter == TYPE_DOWNLOADED) createPlayedGamesSingle()
        else createDownloadedGamesSingle()
    }

    fun createPlayedGamesSingle(): Single<List<GameEntity>> {
        return Single.create(::emitPlayedGames)
    }

    fun createDownloadedGamesSingle(): Single<List<GameEntity>> {
        return Single.create(::emitCompletedDownloads)
    }

    /**
     * 请求刷新数据
     */
    fun requestRefresh() {
        // Three calls within 300 ms lead to a single loadData(REFRESH) call.
        loadPublishSubject.onNext(LoadType.REFRESH)
    }

    /**
     * 在后台线程中交给 [VHelper] 处理包名对应的游戏
     */
    fun removeVGame(packageName: String?) {
        dispatch {
            VHelper.uninstallVGame(packageName)
        }
    }

    /**
     * 卸载游戏
     * @param id             下载任务对应的 id
     * @param packageName     游戏包名
     */
    fun uninstallGame(id: String?, packageName: String?) {
        // The download task is paused, then deleted, using the given id. The virtual game is
        // uninstalled on the calling thread. Only the event posting and the toast are moved to the
        // UI thread.
        DownloadManager.getInstance().pauseDownload(id)
        DownloadManager.getInstance().deleteDownload(id)
        VHelper.uninstallVGame(packageName)
        runOnUiThread {
            // A null packageName is sent as an empty string in the uninstall event.
            val ebPackage = EBPackage("卸载", packageName ?: "", "unknown")
            ebPackage.isVGame = true
            EventBus.getDefault().post(ebPackage)
            PackageEventDispatcher.handlePackageEvent(ebPackage)
            ToastUtils.showToast("已删除 1 款游戏")
        }
    }

    /**
     * 卸载多个游戏
     * @param idList 游戏的 id 列表
     */
    fun uninstallGames(idList: ArrayList<String>) {
        val apkList = ArrayList<ApkEntity>()
        val packageNames = ArrayList<String>()
        // The parameter shadows the property, hence this.idList. Ids with no match in the loaded
        // list, or with no valid apk, are skipped. Only the first valid apk of each game is used.
        idList.forEach { gameId ->
            this.idList.value?.find {
                gameId == it.gameId
            }?.let { item ->
                item.validApkList?.let { gameEntities ->
                    gameEntities.firstOrNull()?.let { entity ->
                        apkList.add(entity)
                    }
                }
            }
        }
        // Unlike uninstallGame, downloads here are paused and deleted by apk url.
        apkList.forEach { entity ->
            DownloadManager.getInstance().pauseDownload(entity.url)
            DownloadManager.getInstance().deleteDownload(entity.url)
            packageNames.add(entity.packageName)
            VHelper.uninstallVGame(entity.packageName)
        }
        runOnUiThread {
            packageNames.forEach { packageName ->
                val ebPackage = EBPackage("卸载", packageName, "unknown")
                ebPackage.isVGame = true
                EventBus.getDefault().post(ebPackage)
                PackageEventDispatcher.handlePackageEvent(ebPackage)
            }
            // The count covers only the apks collected. For example, 3 ids with one unmatched give
            // "已删除 2 款游戏".
            ToastUtils.showToast("已删除 ${packageNames.size} 款游戏")
        }
    }

    /**
     * 暂停多个下载中的游戏
     * @param idList  游戏的 id 列表
     */
    fun selectApkForIds(idList: ArrayList<String>) {
        // Only the first valid apk of each matched game is paused. An unmatched id passes a null
        // url to pauseDownload.
        idList.forEach { gameId ->
            val apk = this.idList.value?.find {
                gameId == it.gameId
            }?.validApkList?.let {
                it.firstOrNull()
            }
            DownloadManager.getInstance().pauseDownload(apk?.url)
        }
    }

    /**
     * 获取已导入的筛选游戏
     * @param emitter 回调发射器
     */
    private fun emitPlayedGames(emitter: SingleEmitter<List<GameEntity>>) {
        val gameEntities = ArrayList<GameEntity>()
        // Sorted by downloadEntity.start in descending order, so the most recently started game
        // comes first.
        val vGames = VHelper.getAllVGames().sortedWith { e0, e1 ->
            compareValues(
                e1.downloadEntity.start,
                e0.downloadEntity.start
            )
        }

        if (vGames.isEmpty()) {
            emitter.onSuccess(gameEntities)
            return
        }

        for (vGameEntity in vGames) {
            // A game that also has a download entry with the same gameId not yet done is left out
            // here. emitCompletedDownloads always includes non-done entries, so that game appears
            // in the download list instead.
            if (DownloadManager.getInstance().smoothGameEntries.any { item ->
                    item.gameId == vGameEntity.downloadEntity.gameId && item.status != DownloadStatus.done
                }) {

                continue
            }

            val gameEntity = VHelper.getDownloadEntityToGame(vGameEntity.downloadEntity)
            // playedTime is divided by 1000 before formatting, so for example 90000 becomes 90.
            if (gameEntity.playedTime != 0L) {
                gameEntity.des =
                    "已畅玩${CountFormatter.formatDurationChinese(gameEntity.playedTime / 1000)}"
            } else {
                // When this call returns 0, the size of the download entity is shown instead.
                var fileSize = VHelper.getPlayTimeOfPackage(vGameEntity.downloadEntity.packageName)
                if (fileSize == 0L) {
                    fileSize = vGameEntity.downloadEntity.size
                }
                gameEntity.des = "已占用 " + fileSize.formatFileSize()
            }
            gameEntities.add(gameEntity)
        }
        emitter.onSuccess(gameEntities)
    }

    /**
     * 获取下载任务中的游戏（已下载完成且已导入的除外）
     * @param emitter 回调发射器
     */
    private fun emitCompletedDownloads(emitter: SingleEmitter<List<GameEntity>>) {
        val downloadedGame = DownloadManager.getInstance().smoothGameEntries
        val gameEntities = ArrayList<GameEntity>()

        for (downloadEntity in downloadedGame) {
            // Finished downloads are hidden when their package is already among
            // VHelper.getVGameEntities(). Unfinished ones are always listed. For example, a done
            // entry for an imported package is skipped, while a paused one stays.
            if (downloadEntity.status == DownloadStatus.done) {
                if (VHelper.getVGameEntities().find {
                        it.packageName == downloadEntity.packageName
                    } != null) {
                    continue
                }
            }
            gameEntities.add(VHelper.getDownloadEntityToGame(downloadEntity))
        }
        emitter.onSuccess(gameEntities)
    }

    /**
     * 当前列表类型是否为已导入游戏
     */
    fun isDownloadedType(): Boolean = typeFilter == TYPE_DOWNLOADED

    // ########################################################################
    // 析构 部分
    // ########################################################################

    override fun onCleared() {
        super.onCleared()
        // Stops the debounce subscription so no loadData calls arrive after the ViewModel is
        // cleared.
        loadDisposable.dispose()
    }

    /**
     * The two TYPE_ values are the ones typeFilter is compared against.
     */
    companion object {
        const val TYPE_KEY = "type"
        const val TYPE_DOWNLOADED = "type_downloaded"
        const val TYPE_DOWNLOADING = "type_downloading"
    }
}
