/*
 * Holds the network state for one game's cloud archives: on creation it loads the game digest, and
 * it offers backing up a new archive, overwriting an existing one and listing the user's archives.
 * Backup and replace both post their outcome to replaceResult and send an analytics event with the
 * archive id and name, so observers see one shared success flag. The archive list is exposed as
 * Event-wrapped LiveData, with a separate event when fewer than MIN_ARCHIVE_COUNT archives come
 * back. Requests run on the io scheduler and deliver on the main thread, and the disposables
 * collected in compositeDisposable are disposed in onCleared.
 */
package app.fenrirex

import app.analytics.toJsonRequestBodyObject
import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.ArchiveEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import app.lifecycle.event.Event
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.util2.JsonUtils
import app.platform.GameApkFilter
import app.analytics3.AnalyticsEvents
import app.util.AppUtils
import okhttp3.ResponseBody
import retrofit2.HttpException

class FenriRexViewModel(
    application: Application,
    val gameId: String,
    val gameName: String,
    configUrl: String) : ArchiveConfigLoader(application, configUrl) {

    /**
     * newApi serves the archive endpoints and api serves the game digest, both taken from the
     * shared RetrofitManager instance.
     */
    private val newApi = RetrofitManager.getInstance().newApi
    private val api = RetrofitManager.getInstance().api
    /**
     * Both backupArchive and replaceArchive write this value, so a value on its own does not tell
     * which call produced it.
     */
    val replaceResult = MutableLiveData<Boolean>()
    val gameDigest = MutableLiveData<GameEntity>()
    private val compositeDisposable = CompositeDisposable()

    /**
     * This block runs before archiveLimitState and archiveList further down are initialized,
     * because Kotlin initializes in declaration order, so code called from here must not touch
     * them.
     */
    init {
        fetchGameDigest()
    }

    private fun fetchGameDigest() {
        // The digest is mapped through GameApkFilter.gameFilter before delivery. A null response
        // posts nothing, so gameDigest keeps its previous value.
        api.getGameDigest(gameId)
            .map(GameApkFilter.gameFilter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<GameEntity>() {
                override fun onResponse(response: GameEntity?) {
                    response?.let {
                        gameDigest.postValue(it)
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    fun backupArchive(archiveEntity: ArchiveEntity) {
        // The same five archive fields are serialized to a JSON body here and in replaceArchive.
        newApi.createGameArchive(gameId, mapOf(
            "name" to archiveEntity.name,
            "url" to archiveEntity.url,
            "config_url" to archiveEntity.configUrl,
            "game_version" to archiveEntity.gameVersion,
            "md5" to archiveEntity.md5,
        ).toJsonRequestBodyObject())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(archiveBackupResponse: ResponseBody) {
                    // The new archive's id is read from the _id field of the raw JSON response so
                    // it can be reported to analytics.
                    val map = JsonUtils.fromJson(archiveBackupResponse.string(), Map::class.java)
                    val archiveId = (map as Map<String, Any>)["_id"] as String
                    // 埋点上报
                    AnalyticsEvents.trackCloudSaveDialogEvent(
                        gameId, gameName, archiveId, archiveEntity.name,true
                    )
                    replaceResult.postValue(true)
                }
                // On failure this posts false and reports an empty archive id, because no id is
                // available.
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    replaceResult.postValue(false)
                    // 埋点上报
                    AnalyticsEvents.trackCloudSaveDialogEvent(
                        gameId, gameName, "", archiveEntity.name, false
                    )
                }
            })
    }

    /**
     * Overwrites the server archive with archiveId using the given entity's fields. Unlike backup,
     * the id is known in advance, so it is reported in both outcomes.
     */
    fun replaceArchive(archiveEntity: ArchiveEntity, archiveId: String) {
        val disposable = newApi.replaceGameArchive(gameId, archiveId, mapOf(
            "name" to archiveEntity.name,
            "url" to archiveEntity.url,
            "config_url" to archiveEntity.configUrl,
            "game_version" to archiveEntity.gameVersion,
            "md5" to archiveEntity.md5,
        ).toJsonRequestBodyObject())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(archiveBackupResponse: ResponseBody) {
                    replaceResult.postValue(true)
                    // 埋点上报
                    AnalyticsEvents.trackCloudSaveDialogEvent(
                        gameId, gameName, archiveId, archiveEntity.name, true
                    )
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    replaceResult.postValue(false)
                    // 埋点上报
                    AnalyticsEvents.trackCloudSaveDialogEvent(
                        gameId, gameName, archiveId, archiveEntity.name, false
                    )
                }
            })

        // Keeping the subscription here lets onCleared cancel a pending replace.
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    fun loadArchives() {
        // Requests page 1 of the user's archives with the SORT_TIME_CREATE sort key.
        newApi.getUserGameArchives(gameId, 1, FenriRexViewModel.SORT_TIME_CREATE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: Response<MutableList<ArchiveEntity>>() {
                override fun onResponse(response: MutableList<ArchiveEntity>?) {
                    // With MIN_ARCHIVE_COUNT at 5, a list of 5 or more emits on archiveList, while
                    // 4 archives, an empty list or null emit on archiveLimitState instead.
                    if (response != null && response.size >= FenriRexViewModel.MIN_ARCHIVE_COUNT) {
                        // Setting value directly instead of using postValue works here because
                        // observeOn delivers this callback on the main thread.
                        archiveList.value = Event(response)
                    } else {
                        archiveLimitState.value = Event(Unit)
                    }
                }

                override fun onFailure(exception: HttpException?) {
                    // Only HTTP failures reach this toast, and both list LiveData are left
                    // unchanged.
                    AppUtils.showToastText(getApplication(), "上传失败!")
                }

                // Adding the disposable at subscription time lets onCleared cancel a pending list
                // request.
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }
            })


    }

    /**
     * Returns a FenriRexViewModel whatever modelClass is requested, taking the application from
     * HaloApp rather than from a parameter.
     */
    class Factory(val gameId: String, val gameName: String, val configUrl: String):ViewModelProvider.NewInstanceFactory(){
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FenriRexViewModel(HaloApp.getInstance().application, gameId, gameName, configUrl) as T
        }
    }

    /**
     * These private mutable LiveData are exposed only through their read-only Live counterparts,
     * so only this class emits events.
     */
    private val archiveLimitState = MutableLiveData<Event<Unit>>()
    val archiveLimitStateLive: LiveData<Event<Unit>> = archiveLimitState

    private val archiveList = MutableLiveData<Event<MutableList<ArchiveEntity>>>()
    val archiveListLive: LiveData<Event<MutableList<ArchiveEntity>>> = archiveList

    companion object {
        const val SORT_TIME_CREATE = "time.create:-1"
        const val MIN_ARCHIVE_COUNT = 5
    }
}
