/*
 * Backs a paged list of reserved games: pages come from pageFlowable, and each list that lands in
 * listLiveData is flagged, indexed into positions and forwarded to idList. Batch actions (Wi‑Fi
 * auto-download, cancelling reservations) share one request body from buildRequestParams, then
 * patch or prune idList when the server succeeds, reloading instead when nothing would remain.
 * Single-game toggles go through toggleReservation, whose callback edits listLiveData rather than
 * idList. Batch subscriptions are held in one CompositeDisposable that onCleared disposes, and UI
 * signals are wrapped in Event.
 */
package reservation

import app.analytics.ForumTracker
import app.analytics.flowableIoToMainTransformer
import app.analytics.toJsonRequestBodyObject
import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.core.provider.IPushProvider
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import app.config.runOnUiThread
import app.download3.DownloadManager
import app.lifecycle.event.Event
import app.gamecache.GameIdCache
import okhttp3.ResponseBody
import io.reactivex.Observable
import io.reactivex.Single
import app.paging.ListViewModel
import app.paging.LoadType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.reserve.WechatRepository
import app.util.AppUtils
import app.analytics3.ReservationHelper
import com.alibaba.android.arouter.launcher.ARouter

class GameReservationViewModel(application: Application) : ListViewModel<GameEntity, GameEntity>(application) {

    /**
     * Holds the subscriptions from setWifiAutoDownload and cancelReservation so that disposing it
     * in onCleared stops their callbacks once the view model is gone.
     */
    private val disposables = CompositeDisposable()

    private val repository = WechatRepository.getInstance()

    /**
     * Set to the flag just sent, and only after setWifiAutoDownload succeeds.
     */
    private val mutableAppointmentStatus = MutableLiveData<Event<Boolean>>()

    val appointmentStatus: LiveData<Event<Boolean>> = mutableAppointmentStatus

    private val mutableReservationState = MutableLiveData<Event<ReuseListFragment.ReuseState>>()

    val reservationState: LiveData<Event<ReuseListFragment.ReuseState>> = mutableReservationState

    // key: package names of the game followed by its position; value: position
    var positions = hashMapOf<String, Int>()

    override fun setupParams() {
        // Every new listLiveData value rebuilds positions from scratch and then posts the same
        // list object on to idList.
        idList.addSource(listLiveData) {
            // Cleared first so keys from a previous list, whose positions may have shifted, do not
            // survive.
            positions.clear()
            it.forEachIndexed { index, gameEntity ->
                gameEntity.isHideSizeInsideDes = true
                cachePosition(gameEntity, index)
            }
            idList.postValue(it)
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * The key joins every valid apk package name, then the simulator apk package name, then the
     * position. For apks "a.b" and "c.d" with no simulator at position 3, the string template
     * appends "null", giving "a.bc.dnull3" mapped to 3.
     */
    fun cachePosition(gameEntity: GameEntity, position: Int) {
        var key = ""
        gameEntity.validApkList.forEach {
            key += it.packageName
        }
        key += gameEntity.simulator?.apk?.packageName
        positions[key + position] = position

        // Also attaches the download entries that DownloadManager finds under the game's display
        // name.
        gameEntity.entryMap = DownloadManager.getInstance().getEntriesByName(gameEntity.displayName)
    }

    /**
     * Logs one tracking event per game, then sends the whole set in a single request. The list is
     * only rewritten once the server answers.
     */
    fun setWifiAutoDownload(enable: Boolean, games: Set<GameEntity>) {
        if (enable) {
            games.forEach { ForumTracker.logWifiAutoDownloadEnabled(it.gameId, it.displayName ?: "", it.categoryLabel) }
        } else {
            games.forEach { ForumTracker.logWifiAutoDownloadDisabled(it.gameId, it.displayName ?: "", it.categoryLabel) }
        }
        val params = buildRequestParams(games).apply {
            put("wifi_auto_download", enable)
        }

        val observable = repository.setWifiAutoDownload(params.toJsonRequestBodyObject()).map {
            // With no idList value this maps an empty list, so onSuccess sets an empty list.
            val newData = (idList.value ?: mutableListOf<GameEntity>())
                    .map {
                        // Matches by gameId rather than identity, so the entities in the set need
                        // not be the same objects held in the list.
                        if (games.any { g -> g.gameId == it.gameId }) it.copyWithChanges(wifiAutoDownload = enable)
                        else it
                    }
            newData
        }.compose(flowableIoToMainTransformer())

        disposables.add(observable.subscribe(object : BiResponse<List<GameEntity>>() {
            override fun onSuccess(data: List<GameEntity>) {
                idList.value = data
                mutableAppointmentStatus.value = Event(enable)
            }
        }))
    }

    fun cancelReservation(games: Set<GameEntity>) {
        val params = buildRequestParams(games).apply {
            put("appointment", false)
        }

        // There is no observeOn here, so onSuccess may run on the io thread. That is why it uses
        // postValue and wraps loadData in runOnUiThread.
        disposables.add(repository
                .cancelReservations(params.toJsonRequestBodyObject())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        GameIdCache.refresh()
                        val newData = idList.value ?: mutableListOf<GameEntity>()
                        val mutableList = newData.toMutableList()
                        mutableList.removeAll { gameEntity -> games.any { g -> g.gameId == gameEntity.gameId } }
                        // With three games listed, cancelling all three leaves nothing and
                        // triggers a full REFRESH, while cancelling one posts the remaining two.
                        if (mutableList.isEmpty()) {
                            runOnUiThread {
                                loadData(LoadType.REFRESH)
                            }
                        } else {
                            idList.postValue(mutableList)
                        }
                    }
                }))
    }

    fun postReservationState(state: ReuseListFragment.ReuseState) {
        // Uses setValue, so callers must be on the main thread.
        mutableReservationState.value = Event(state)
    }

    fun buildRequestParams(games: Set<GameEntity>): HashMap<String, Any> {
        // Looks up the push provider by its router path. The id becomes an empty string when no
        // provider resolves or it returns null.
        val pushId = (ARouter.getInstance().build("/push/push").navigation() as? IPushProvider)
                ?.getRegistrationId(HaloApp.getInstance().application)
                ?: ""
        val gamesPushMap = games.map {
            // A regionSettingValue of -1 is sent as mirror_type 0, and any other value passes
            // through unchanged, so 2 stays 2.
            hashMapOf("_id" to it.gameId, "mirror_type" to it.regionSettingValue.let { type ->
                if (type == -1) 0 else type
            })
        }
        return hashMapOf<String, Any>(
                "jpush_id" to pushId,
                "games" to gamesPushMap)
    }

    @SuppressLint("CheckResult")
    fun toggleReservation(entity: GameEntity, deleteReservation: Boolean) {
        // Both branches build a request for this one game; only the cancel branch adds an observeOn step.
        val observer = if (deleteReservation) {
            RetrofitManager.getInstance().newApi.deleteGameAppointment(entity.gameId, ReservationHelper.buildPushRequest(entity, HaloApp.getInstance().application))
                    .subscribeOn(Schedulers.io())
        } else {
            RetrofitManager.getInstance().newApi.cancelGameAppointment(entity.gameId, ReservationHelper.buildPushRequest(entity, HaloApp.getInstance().application))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        // The callback receives the same flag. cancelGameReservation always passes false and so
        // takes the cancelGameAppointment branch.
        observer.subscribe(DeleteReservationCallback(deleteReservation, this, entity))
    }

    fun cancelGameReservation(game: GameEntity) {
        toggleReservation(game, false)
    }

    override fun pageFlowable(page: Int): Single<List<GameEntity>?> {
        // Sends the server time from AppUtils along with the page number.
        return RetrofitManager.getInstance().newApi.getAppointmentGames(page, AppUtils.getServerTime(getApplication()))
    }

    override fun pageObservable(page: Int): Observable<List<GameEntity>>? {
        return null
    }

    /**
     * This acts on listLiveData and mutates its current list in place. Removing the first game
     * with a matching gameId and posting the list re-triggers setupParams, which rebuilds
     * positions and idList.
     */
    private class DeleteReservationCallback(private val deleteReservation: Boolean,
                                            private val viewModel: GameReservationViewModel,
                                            private val entity: GameEntity) : BiResponse<ResponseBody>() {
        override fun onSuccess(data: ResponseBody) {
            GameIdCache.refresh()
            val mutableList = viewModel.listLiveData.value
            // 如果刷新后只有一条数据，则刷新列表
            if (mutableList?.size == 1) {
                // This callback can run on the io thread in the delete branch, so loadData is
                // moved onto the UI thread.
                runOnUiThread {
                    viewModel.loadData(LoadType.REFRESH)
                }
            } else {
                val game = mutableList?.firstOrNull { it.gameId == entity.gameId }
                if (game != null) {
                    mutableList?.remove(game)
                }
                viewModel.listLiveData.postValue(mutableList)
            }
        }

        override fun onFailure(exception: Exception) {
            // Shows the exception message as a toast and leaves the list untouched.
            AppUtils.showToastText(viewModel.getApplication(), exception.message)
            exception.printStackTrace()
        }
    }
}
