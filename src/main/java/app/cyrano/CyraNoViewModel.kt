/*
 * Backs a searchable, paged list of platform requests for one game id. Keywords sent through
 * emitKeyword are debounced and then trigger a refresh, and pageObservable builds each page
 * request with the current keyword. Two one-shot calls sit beside the list: reportInstall
 * publishes its outcome through submitState, and queryGame reports through caller lambdas. Every
 * subscription is added to disposables, which onCleared disposes.
 */
package app.cyrano

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.paging.ListViewModel
import app.paging.LoadType
import app.util2.JsonUtils
import com.gh.gamecenter.common.retrofit.ApiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.CyraNoEntity
import com.gh.gamecenter.feature.entity.InstallGameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class CyraNoViewModel(application: Application, private val mGameId: String = "") :
    ListViewModel<CyraNoEntity, CyraNoEntity>(application) {

    /**
     * Posted true when the install report returns a body, and false only from onApiFailure.
     */
    val submitState = MutableLiveData<Boolean>()

    /**
     * Shared by the keyword stream and every request. Once onCleared disposes it, RxJava disposes
     * anything added later right away.
     */
    val disposables = CompositeDisposable()

    private val keywordSubject = PublishSubject.create<String>()

    /**
     * Read each time a page request is built, so it must be set before loadData runs.
     */
    var keyword = ""

    init {
        // Search only once the keyword has settled for 300 ms and actually changed
        val observable = keywordSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
        // Runs on the main thread. If the user edits the text and returns to "ab" within 300 ms of
        // the last search for "ab", distinctUntilChanged drops it and no request is made.
        disposables.add(observable.subscribe {
            search(it)
        })
    }

    /**
     * Goes through the debounce; calling search directly skips it.
     */
    fun emitKeyword(keyword: String) {
        keywordSubject.onNext(keyword)
    }

    fun reportInstall(url: String, installGameEntity: InstallGameEntity) {
        val map = HashMap<String, Any>()
        map["url"] = url
        map["package"] = "${installGameEntity.packageName}"
        // A missing format or version is sent as an empty string instead of being left out.
        map["format"] = installGameEntity.format ?: ""
        map["size_code"] = installGameEntity.gameSize.toInt()
        map["version"] = installGameEntity.gameVersion ?: ""
        map["version_code"] = installGameEntity.versionCode
        RetrofitManager.getInstance().api.postPlatformRequestApk(
                installGameEntity.platformRequestsId,
                RequestBody.create("application/json".toMediaTypeOrNull(),
                        JsonUtils.toJson(map))
            )
                .doOnSubscribe {
                    // Registering the subscription lets onCleared cancel a report that is still in
                    // flight.
                    disposables.add(it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onApiFailure(response: ApiResponse<ResponseBody>?) {
                    super.onApiFailure(response)
                    submitState.postValue(false)
                }

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    submitState.postValue(true)
                }
            })
    }

    fun search(keyword: String) {
        this.keyword = keyword
        // The keyword is stored first because pageObservable reads it when the refresh asks for a
        // page.
        loadData(LoadType.REFRESH)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    override fun setupParams() {
        // Every change to listLiveData is reposted unchanged to idList.
        idList.addSource(listLiveData) {
            idList.postValue(it)
        }
    }

    override fun pageObservable(page: Int): Observable<List<CyraNoEntity>> {
        // Uses the keyword held at the moment each page is requested, so pages loaded after a new
        // search use the new term.
        return RetrofitManager.getInstance().api.getElasticPlatformRequests(
            mGameId,
            page,
            keyword
        )
            .doOnSubscribe {
                disposables.add(it)
            }
    }

    fun queryGame(
        name: String,
        isReportDownloadUrl: Boolean,
        moreGame: Boolean,
        successCallback: (t: ResponseBody) -> Unit,
        failureCallback: (e: HttpException) -> Unit
    ) {
        val jsonObject = JSONObject()
        // If put fails, the exception is printed and the body falls back to an empty JSON object.
        try {
            jsonObject.put("name", name)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        // isReportDownloadUrl takes priority: with both flags true, createGamePlatformRequest is
        // called. Only that branch sends the JSON body, while the two search endpoints take name
        // directly.
        val d = if (isReportDownloadUrl) {
            RetrofitManager.getInstance().api.createGamePlatformRequest(body, mGameId)
        } else if (moreGame) {
            RetrofitManager.getInstance().api.searchMoreGames(name)
        } else {
            RetrofitManager.getInstance().api.searchGames(name)
        }
        d.doOnSubscribe {
            disposables.add(it)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CyraNoCallback(successCallback, failureCallback))

    }

    /**
     * The unchecked cast is needed because create returns the generic T while it always builds a
     * CyraNoViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    class Factory(private val gameId: String) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The requested modelClass is ignored; this factory always builds a CyraNoViewModel
         * for the stored game id.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val app = HaloApp.getInstance().application
            return CyraNoViewModel(app, gameId) as T
        }
    }

}
